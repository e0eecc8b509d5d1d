/*
 * Holds one row of a fans or following list: user id, name, avatar URL, autograph text and two
 * flags.
 */
package com.ixmelio.everydaytaichi.bean;

/**
 * 粉丝/关注
 */
public class FansorFollow {
    private String id;
    private String name;
    private String headimg;
    private String autograph;
    /**
     * isFollow and isInvitaion default to false and are independent, so a row can carry both,
     * either or neither. Each changes only through its own setter.
     */
    private boolean isFollow;
    private boolean isInvitaion;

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

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    public boolean isInvitaion() {
        return isInvitaion;
    }

    public void setIsInvitaion(boolean isInvitaion) {
        this.isInvitaion = isInvitaion;
    }
}
