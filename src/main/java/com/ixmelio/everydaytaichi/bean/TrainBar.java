/*
 * Carries one bar of the training chart: text fields for time, day, minute and second, plus the
 * numeric bar value and a selection flag. Objects are filled by setters and read by getters with
 * no checks, so each String stays null until set, num starts at 0 and isflag at false.
 */
package com.ixmelio.everydaytaichi.bean;

/**
 * 训练柱; num is the bar value, isflag marks the selected bar.
 */
public class TrainBar {
    private String time;
    private String day;
    private String minute;
    private String second;
    private int num;
    private boolean isflag;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isflag() {
        return isflag;
    }

    public void setIsflag(boolean isflag) {
        this.isflag = isflag;
    }
}
