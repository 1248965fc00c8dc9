/*
 * Holds a category's id and name as read-only strings; CategoryTwoModel inherits both fields and
 * getters.
 */
package com.solvodex.student.Model;

import java.io.Serializable;

/** A top-level course category. */
public class CategoryModel implements Serializable {
    private String id;
    private String cat_name;

    public String getId() {
        return id;
    }

    public String getCat_name() {
        return cat_name;
    }
}
