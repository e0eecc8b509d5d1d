/*
 * Holds one bar's time label, a sleep length and a selected flag that starts false.
 */
package com.ixmelio.everydaytaichi.bean;

/**
 * 睡眠柱; sleeptime in minutes.
 */
public class SleepTop {
    private String time;
    /**
     * Whole minutes: for example, 450 means 7 h 30 min, since 450 / 60 = 7 with 30 left over.
     */
    private int sleeptime;
    private boolean isselect;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getSleeptime() {
        return sleeptime;
    }

    public void setSleeptime(int sleeptime) {
        this.sleeptime = sleeptime;
    }

    public boolean isselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }
}
