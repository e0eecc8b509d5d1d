/*
 * Holds one follower notification: the follower's uid as vid, plus their avatar, name, city and a
 * time string.
 */
package com.ixmelio.everydaytaichi.bean;

/**
 * 粉丝消息; vid is the follower's uid.
 */
public class Fansmsg {
    private String vid;
    private String head;
    private String name;
    private String city;
    /**
     * time is stored as text exactly as given, and nothing here parses or orders it, so sorting
     * messages by time needs parsing first.
     */
    private String time;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
