/*
 * Holds one course card: ids, name, type, fit text, counts, cover URL, a Float difficulty and two
 * state flags. Each field has a plain getter and setter.
 */
package com.ixmelio.everydaytaichi.bean;

/**
 * 课程卡片
 */
public class Curriculum {
    private String id;
    private String name;
    private String type;
    private String careid;
    private String fit;
    private String courses;
    /**
     * peoplenum, courses and frequency are counts stored as strings, for example "120", so callers
     * parse them before any arithmetic.
     */
    private String peoplenum;
    private String imgurl;
    /**
     * time is a free string, and nothing here fixes its unit or format.
     */
    private String time;
    private String frequency;
    /**
     * difficulty is a boxed Float and defaults to null, so unboxing it to float throws
     * NullPointerException when it was never set.
     */
    private Float difficulty;
    /**
     * isadd and isDown are primitives and read false until a setter runs. They change only through
     * setIsadd and setIsDown.
     */
    private boolean isadd;
    private boolean isDown;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCareid() {
        return careid;
    }

    public void setCareid(String careid) {
        this.careid = careid;
    }

    public String getFit() {
        return fit;
    }

    public void setFit(String fit) {
        this.fit = fit;
    }

    public String getCourses() {
        return courses;
    }

    public void setCourses(String courses) {
        this.courses = courses;
    }

    public String getPeoplenum() {
        return peoplenum;
    }

    public void setPeoplenum(String peoplenum) {
        this.peoplenum = peoplenum;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public Float getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(Float difficulty) {
        this.difficulty = difficulty;
    }

    public boolean isadd() {
        return isadd;
    }

    public void setIsadd(boolean isadd) {
        this.isadd = isadd;
    }

    public boolean isDown() {
        return isDown;
    }

    public void setIsDown(boolean isDown) {
        this.isDown = isDown;
    }
}
