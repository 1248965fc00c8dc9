package com.solvodex.student.Model;

import java.io.Serializable;

/** A top-level course category. */
public class CategoryModel implements Serializable {
    private String id;
    private String cat_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }
}
