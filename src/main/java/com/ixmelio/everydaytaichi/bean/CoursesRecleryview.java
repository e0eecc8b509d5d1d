/*
 * Describes one course section with its name, time, cover image, introduction and list of Action
 * steps. It is Serializable so a whole section can be passed to another screen.
 */
package com.ixmelio.everydaytaichi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程小节
 */
public class CoursesRecleryview implements Serializable {
    private String name;
    private String time;
    private String imgurl;
    private String introduce;
    /**
     * Every Action in this list is serialized with the section, and the list itself must be a
     * Serializable type such as ArrayList.
     */
    private List<Action> list;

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

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public List<Action> getList() {
        return list;
    }

    public void setList(List<Action> list) {
        this.list = list;
    }
}
