/*
 * Holds one teacher as parsed from the API: id, name, introduction and face image. With getters
 * only, it is filled by reflection-based parsing such as Gson.
 */
package com.solvodex.student.Model;

import java.io.Serializable;

/** A teacher. */
public class TeacherModel implements Serializable {
    private String id;
    private String name;
    private String intro;
    private String face;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getFace() {
        return face;
    }
}
