package com.solvodex.student.Model;

import java.io.Serializable;

/** A student's application for a mock exam. */
public class ApplyMockExam implements Serializable {
    private String id;
    private String sid;
    private String mid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }
}
