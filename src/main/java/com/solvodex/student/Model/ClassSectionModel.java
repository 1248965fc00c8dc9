package com.solvodex.student.Model;

import java.io.Serializable;

/** A section of a course: its video file (fname) or live room, and its times. */
public class ClassSectionModel implements Serializable {
    private String name;
    private String start_time;
    /**
     * Times are kept as the text the server sends; nothing here parses or orders them.
     */
    private String end_time;
    private String fname;
    private String roomid;
    /**
     * is_stream is kept as the server's text; no value of it is interpreted here.
     */
    private String is_stream;

    public String getName() {
        return name;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getFname() {
        return fname;
    }

    public String getRoomid() {
        return roomid;
    }

    public String getIs_stream() {
        return is_stream;
    }
}
