package com.solvodex.student.Model;

import java.io.Serializable;
import java.util.List;

/** A mock exam of a class: its subjects, the applicants' count and the student's application state. */
public class GetMockExamModel implements Serializable {
    private String id;
    private String cid;
    private String name;
    private String count;
    private String analysis_time;
    private String is_apply;
    private List<SubjectModel> subjectModels;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getAnalysis_time() {
        return analysis_time;
    }

    public void setAnalysis_time(String analysis_time) {
        this.analysis_time = analysis_time;
    }

    public String getIs_apply() {
        return is_apply;
    }

    public void setIs_apply(String is_apply) {
        this.is_apply = is_apply;
    }

    public List<SubjectModel> getSubjectModels() {
        return subjectModels;
    }

    public void setSubjectModels(List<SubjectModel> subjectModels) {
        this.subjectModels = subjectModels;
    }
}
