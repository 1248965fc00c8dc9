package com.solvodex.student.Model;

import java.io.Serializable;

/** An exam class under a first-level one, with its exam date and the days left to it. */
public class ClassificationTwoModel implements Serializable {
    private String id;
    private String name;
    private String test_time;
    private String test_days;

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

    public String getTest_time() {
        return test_time;
    }

    public void setTest_time(String test_time) {
        this.test_time = test_time;
    }

    public String getTest_days() {
        return test_days;
    }

    public void setTest_days(String test_days) {
        this.test_days = test_days;
    }
}
