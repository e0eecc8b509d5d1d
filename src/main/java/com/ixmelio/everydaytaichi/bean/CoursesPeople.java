/*
 * Holds one practitioner shown on a course: display name, message text and image string, each with
 * a plain getter and setter and no checks.
 */
package com.ixmelio.everydaytaichi.bean;

/**
 * 课程的练习者
 */
public class CoursesPeople {
    private String name;
    private String msg;
    private String img;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
