/*
 * Holds the logged-in student's profile as parsed from the API, and WGApplication keeps it in its
 * userModel list for the screens. The id has only a getter, while name, phone, sex, face and the
 * QQ id have setters, so the profile can be edited in place after login.
 */
package com.solvodex.student.Model;

import java.io.Serializable;

/** The logged-in student. */
public class UserModel implements Serializable {
    private String id;
    private String name;
    private String tel;
    private String sex;
    private String face;
    private String qq_id;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getQq_id() {
        return qq_id;
    }

    public void setQq_id(String qq_id) {
        this.qq_id = qq_id;
    }
}
