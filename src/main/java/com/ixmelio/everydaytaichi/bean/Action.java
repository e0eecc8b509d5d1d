/*
 * Carries one action's image URL and description. Being Serializable lets it go into Intent extras
 * on its own or inside the lists of CoursesRecleryview and AllAction.
 */
package com.ixmelio.everydaytaichi.bean;

import java.io.Serializable;

/**
 * 动作分解: one action of a course section.
 */
public class Action implements Serializable {
    private String imgurl;
    private String introduce;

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
}
