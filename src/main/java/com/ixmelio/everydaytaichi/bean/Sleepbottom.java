/*
 * Holds one row of sleep detail: a layout selector, the minute, week, hour and fewweek strings,
 * and the bars for a ShortColumnChart.
 */
package com.ixmelio.everydaytaichi.bean;

import com.ixmelio.everydaytaichi.view.ShortColumnChart;

import java.util.List;

/**
 * 睡眠详情行; istop 0 or 1 picks the row layout.
 */
public class Sleepbottom {
    /**
     * An int rather than a boolean that reads 0 until setIstop runs, so a row built without it
     * gets layout 0.
     */
    private int istop;
    private String minute;
    private String week;
    private String hour;
    private String fewweek;
    /**
     * The list is stored and returned without copying, so edits made through any holder of the
     * reference show here as well.
     */
    private List<ShortColumnChart.ShortColumnBean> list;

    public int istop() {
        return istop;
    }

    public void setIstop(int istop) {
        this.istop = istop;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getFewweek() {
        return fewweek;
    }

    public void setFewweek(String fewweek) {
        this.fewweek = fewweek;
    }

    public List<ShortColumnChart.ShortColumnBean> getList() {
        return list;
    }

    public void setList(List<ShortColumnChart.ShortColumnBean> list) {
        this.list = list;
    }
}
