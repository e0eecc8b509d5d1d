/*
 * Pairs a reminder time string with a list of Setting rows. The list is kept and returned as the
 * same object, not a copy.
 */
package com.ixmelio.everydaytaichi.bean;

import java.util.List;

/**
 * 练习提醒: reminder time ("H:mm") and its weekday rows.
 */
public class AboutmePractice {
    private String time;
    private List<Setting> list;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<Setting> getList() {
        return list;
    }

    public void setList(List<Setting> list) {
        this.list = list;
    }
}
