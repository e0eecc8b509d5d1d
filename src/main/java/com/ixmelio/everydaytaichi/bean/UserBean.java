/*
 * Describes a user for lists and profile views: id, name, head image path, location and a distance
 * string. Because it implements Serializable, it can be passed whole in an Intent extra or Bundle;
 * all of its fields are Strings, which serialize without extra work.
 */
package com.ixmelio.everydaytaichi.bean;

import java.io.Serializable;

/**
 * 用户
 */
public class UserBean implements Serializable {
    private String id;
    private String name;
    private String headImg;
    private String province;
    private String city;
    /**
     * Kept as text exactly as received; nothing here parses or computes it.
     */
    private String distance;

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

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
