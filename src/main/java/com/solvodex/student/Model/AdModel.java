package com.solvodex.student.Model;

import java.io.Serializable;

/** An ad of the banners; content is the address of its picture. */
public class AdModel implements Serializable {
    /**
     * Set only when the server's answer is parsed; the field name must match the server's key.
     */
    private String content;

    public String getContent() {
        return content;
    }
}
