package com.solvodex.student.Tool;

import android.app.Activity;

/** Where the push setup keeps the activity that started it. */
public class DemoApplication {
    /**
     * Static and null until set, so readers must check for null.
     */
    public static Activity demoActivity;
}
