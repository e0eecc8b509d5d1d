/*
 * Holds one leaderboard row's avatar URL and name, plus two counts stored as strings.
 */
package com.ixmelio.everydaytaichi.bean;

/**
 * 排行榜 row; frequency and setbacks are integer strings.
 */
public class Charts {
    private String imgurl;
    private String name;
    /**
     * Counts need parsing before use: for example, Integer.parseInt("12") gives 12, and a null or
     * non-numeric string throws NumberFormatException there.
     */
    private String frequency;
    private String setbacks;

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

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getSetbacks() {
        return setbacks;
    }

    public void setSetbacks(String setbacks) {
        this.setbacks = setbacks;
    }
}
