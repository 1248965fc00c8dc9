package com.solvodex.student.Model;

import java.io.Serializable;

/** An exam class under a first-level one, with its exam date and the days left to it. */
public class ClassificationTwoModel implements Serializable {
    private String id;
    private String name;
    private String test_time;
    /**
     * test_days comes from the server as text; it is not worked out here from test_time.
     */
    private String test_days;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTest_time() {
        return test_time;
    }

    public String getTest_days() {
        return test_days;
    }
}
