package com.solvodex.student.Model;

import java.io.Serializable;

/** A section of a course: its video file (fname) or live room, and its times. */
public class ClassSectionModel implements Serializable {
    private String id;
    private String name;
    private String start_time;
    private String end_time;
    private String fname;
    private String roomid;
    private String is_stream;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getIs_stream() {
        return is_stream;
    }

    public void setIs_stream(String is_stream) {
        this.is_stream = is_stream;
    }
}
