package com.solvodex.student.Until;

import java.util.List;

/**
 * One answer of the API: {"code":200,"msg":"...","data":...}. The data is a list of models, or a
 * plain string for the paths that answer with one value.
 */
public class ResualtMode<T> {
    private int code;
    private String msg;
    /**
     * ResultCallback always sets an empty list rather than null, even when "data" was a string or
     * absent.
     */
    private List<T> data;
    /**
     * Set only when "data" was a plain value. Otherwise it stays null.
     */
    private String dataString;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public String getDataString() {
        return dataString;
    }

    public void setDataString(String dataString) {
        this.dataString = dataString;
    }
}
