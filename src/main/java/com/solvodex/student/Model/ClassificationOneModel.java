package com.solvodex.student.Model;

import java.io.Serializable;

/** A first-level exam class. */
public class ClassificationOneModel implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
