/*
 * Holds one notice with its id, the sender's uid, avatar and name, a time, the message text and an
 * optional image.
 */
package com.ixmelio.everydaytaichi.bean;

/**
 * 通知消息; img stays null when the message has none.
 */
public class Notice {
    /**
     * id and uid can be set but have no getters, so only head, name, time, msg and img are read
     * back.
     */
    private String id;
    private String uid;
    private String head;
    private String name;
    /**
     * time is text as given, and nothing here parses it.
     */
    private String time;
    private String msg;
    private String img;

    public void setId(String id) {
        this.id = id;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
