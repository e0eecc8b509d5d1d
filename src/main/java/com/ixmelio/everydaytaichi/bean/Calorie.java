/*
 * Mutable holder for one calorie entry: an int count, time, caloried and frweek strings, a
 * selection flag and an istop marker. Every field is private and is reached only through its plain
 * getter or setter.
 */
package com.ixmelio.everydaytaichi.bean;

public class Calorie {
    private int calorie;
    private String time;
    private boolean isselect;

    private String caloried;

    public String getFrweek() {
        return frweek;
    }

    public void setFrweek(String frweek) {
        this.frweek = frweek;
    }

    /**
     * istop starts at 0 until setIstop is called; calorie also defaults to 0, the strings to null
     * and isselect to false.
     */
    private int istop=0;

    private String frweek;

    public int getIstop() {
        return istop;
    }

    public void setIstop(int istop) {
        this.istop = istop;
    }

    public String getCaloried() {
        return caloried;
    }

    public void setCaloried(String caloried) {
        this.caloried = caloried;
    }

    public boolean isselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }
}
