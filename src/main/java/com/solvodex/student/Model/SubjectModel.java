package com.solvodex.student.Model;

import java.io.Serializable;

/** A subject of a mock exam and its time. */
public class SubjectModel implements Serializable {
    private String name;
    /**
     * star_time keeps the JSON key's spelling. Renaming it would leave it null after parsing.
     */
    private String star_time;
    private String end_time;

    public String getName() {
        return name;
    }

    public String getStar_time() {
        return star_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
