/*
 * A read-only record of one mock exam, with getters only; every field except the subject list is a
 * string, including the applicant count and the application state.
 */
package com.solvodex.student.Model;

import java.io.Serializable;
import java.util.List;

/** A mock exam of a class: its subjects, the applicants' count and the student's application state. */
public class GetMockExamModel implements Serializable {
    private String id;
    private String cid;
    private String name;
    /**
     * Kept as a string, so any numeric use needs parsing by the reader.
     */
    private String count;
    private String analysis_time;
    /**
     * A string too; a reader must compare its text rather than test a boolean.
     */
    private String is_apply;
    private List<SubjectModel> subjectModels;

    public String getId() {
        return id;
    }

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }

    public String getAnalysis_time() {
        return analysis_time;
    }

    public String getIs_apply() {
        return is_apply;
    }

    public List<SubjectModel> getSubjectModels() {
        return subjectModels;
    }
}
