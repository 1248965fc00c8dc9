/*
 * Holds a question bank's id and name; Serializable, so PaperActivity can receive a list through
 * Intent extras.
 */
package com.solvodex.student.Model;

import java.io.Serializable;

/** A question bank. */
public class QuestionBankModel implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
