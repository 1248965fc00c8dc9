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

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getTeacher_names() {
        return teacher_names;
    }

    public void setTeacher_names(String teacher_names) {
        this.teacher_names = teacher_names;
    }

    public String getIs_buys() {
        return is_buys;
    }

    public void setIs_buys(String is_buys) {
        this.is_buys = is_buys;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
