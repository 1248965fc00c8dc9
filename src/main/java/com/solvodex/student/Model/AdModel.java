package com.solvodex.student.Model;

import java.io.Serializable;

/** An ad of the banners; content is the address of its picture. */
public class AdModel implements Serializable {
    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
