/*
 * Holds one post in the personal activity feed: who posted it (uid, name, headurl, city), when it
 * was posted, its text, its counters, its classification and its images. Counters such as like,
 * comment and participate are kept as Strings, so any arithmetic on them works on text. isLike is
 * the only boolean and starts false; imgpaths starts null rather than empty, so readers must check
 * it before iterating.
 */
package com.ixmelio.everydaytaichi.bean;

import java.util.List;

/**
 * 个人动态
 */
public class Trends {
    private String id;
    private String uid;
    /**
     * lookuid is a separate user id string stored beside uid; nothing in this class links the two.
     */
    private String lookuid;
    private String name;
    private String headurl;
    private String city;
    private String time;
    private String msg;
    /**
     * Counts arrive as text; for example MathExtends.add(getLike(), "1") turns "5" into "6", which
     * is then passed back to setLike.
     */
    private String like;
    private String comment;
    private String participate;
    private String type;
    private String classification;
    private boolean isLike;
    /**
     * The setter stores the caller's list reference without copying it, so later changes to that
     * list show up here as well.
     */
    private List<String> imgpaths;
    private String imgtype;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getLookuid() {
        return lookuid;
    }

    public void setLookuid(String lookuid) {
        this.lookuid = lookuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getParticipate() {
        return participate;
    }

    public void setParticipate(String participate) {
        this.participate = participate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    public List<String> getImgpaths() {
        return imgpaths;
    }

    public void setImgpaths(List<String> imgpaths) {
        this.imgpaths = imgpaths;
    }

    public String getImgtype() {
        return imgtype;
    }

    public void setImgtype(String imgtype) {
        this.imgtype = imgtype;
    }
}
