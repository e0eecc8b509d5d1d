/*
 * Holds the user's profile as seven plain strings, including the avatar in head. Each field has a
 * getter and a setter, except head, which can only be set.
 */
package com.ixmelio.everydaytaichi.bean;

/**
 * 个人资料 (profile fields shown and edited on the profile screens).
 */
public class Aboutme {
    private String head;
    private String name;
    /**
     * sex and birthday are free strings, and nothing here checks their form, so any parsing is up
     * to the reader.
     */
    private String sex;
    private String birthday;
    private String signature;
    /**
     * province and city are stored separately, and nothing keeps city consistent with province
     * when only one of them changes.
     */
    private String province;
    private String city;

    public void setHead(String head) {
        this.head = head;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getProvince() {
        return province;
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
}
