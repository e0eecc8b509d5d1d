/*
 * Holds one course category's id, cover image URL, name and course count, all as strings.
 */
package com.ixmelio.everydaytaichi.bean;

/**
 * 课程分类; num is the course count.
 */
public class ClassificationBean {
    private String id;
    private String imgurl;
    private String name;
    /**
     * The count is text, for example "8", so a reader needing a number must parse it and handle
     * null.
     */
    private String num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
