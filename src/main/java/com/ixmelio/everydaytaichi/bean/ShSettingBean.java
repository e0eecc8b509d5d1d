/*
 * Serializable entry for a settings list. It holds an integer id, an int icon value, a display
 * name, an on/off flag, a remark string and an int colour for that remark.
 */
package com.ixmelio.everydaytaichi.bean;

import java.io.Serializable;

/**
 * 设置列表实体
 */
public class ShSettingBean implements Serializable {

    private int id;
    private int icon;
    private String name;
    private boolean offOn;
    private String remark;
    /**
     * Set from the constructor's color argument and read back with getRemartColor.
     */
    private int remartColor;

    public int getRemartColor() {
        return remartColor;
    }

    public void setRemartColor(int remartColor) {
        this.remartColor = remartColor;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    /**
     * The only constructor, so every field is set at creation. The last argument, color, is stored
     * in remartColor, and the setters can later replace single values.
     */
    public ShSettingBean(int id, int icon, String name, boolean offOn, String remark, int color) {
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.offOn = offOn;
        this.remark = remark;
        this.remartColor = color;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isOffOn() {
        return offOn;
    }

    public void setOffOn(boolean offOn) {
        this.offOn = offOn;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
