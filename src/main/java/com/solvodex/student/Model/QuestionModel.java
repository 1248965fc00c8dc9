package com.solvodex.student.Model;

import java.io.Serializable;

/** A question of a bank or exam: its text, choices a to d and the letter of the right one. */
public class QuestionModel implements Serializable {
    /**
     * Gson fills these fields by their JSON keys and there are no setters, so a renamed field
     * stays null.
     */
    private String id;
    private String title;
    private String a;
    private String b;
    private String c;
    private String d;
    /**
     * Holds a letter from a to d. The wrong-question list shows it as "正确答案：C".
     */
    private String answer;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    public String getD() {
        return d;
    }

    public String getAnswer() {
        return answer;
    }
}
