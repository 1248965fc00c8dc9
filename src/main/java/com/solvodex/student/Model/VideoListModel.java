/*
 * Holds one course or package as the API lists it. Every field stays a string, price and count
 * included, so a caller must parse numbers itself. With getters only, the values come from
 * reflection-based parsing such as Gson in ResultCallback.
 */
package com.solvodex.student.Model;

import java.io.Serializable;

/** A course or package, with whether the student has bought it (is_buys) and its introduction. */
public class VideoListModel implements Serializable {
    private String id;
    private String name;
    private String price;
    private String count;
    private String face;
    private String teacher_names;
    private String is_buys;
    private String type;
    private String date_time;
    private String intro;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getCount() {
        return count;
    }

    public String getFace() {
        return face;
    }

    public String getTeacher_names() {
        return teacher_names;
    }

    /**
     * The server's raw string is returned as it is; this class does not turn it into a boolean.
     */
    public String getIs_buys() {
        return is_buys;
    }

    public String getType() {
        return type;
    }

    public String getDate_time() {
        return date_time;
    }

    public String getIntro() {
        return intro;
    }
}
