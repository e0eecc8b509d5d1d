/*
 * Holds one like notification: the liking user's uid, avatar, name, city and a time string, each
 * set and read as given with no parsing.
 */
package com.ixmelio.everydaytaichi.bean;

/**
 * 点赞消息
 */
public class LikeBean {
    private String uid;
    private String head;
    private String name;
    private String city;
    /**
     * time stays text, so sorting or formatting it requires parsing by the reader.
     */
    private String time;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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
