/*
 * Holds one video clip's name, time, detail, file and img. detail and img can be set but have no
 * getters. It is Serializable so clip lists can travel between screens.
 */
package com.ixmelio.everydaytaichi.bean;

import java.io.Serializable;

/**
 * 视频片段; time is in seconds as a decimal string.
 */
public class Movide implements Serializable {
    private String name;
    /**
     * Parse before use: for example, Float.parseFloat("12.5") gives 12.5 seconds, and a null
     * string throws there.
     */
    private String time;
    private String detail;
    private String file;
    private String img;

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

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
