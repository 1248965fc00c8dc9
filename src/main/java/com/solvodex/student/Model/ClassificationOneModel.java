/*
 * Holds an exam class's id and name as strings, read only through getters.
 */
package com.solvodex.student.Model;

import java.io.Serializable;

/** A first-level exam class. */
public class ClassificationOneModel implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
