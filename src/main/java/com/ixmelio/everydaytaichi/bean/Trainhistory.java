/*
 * Holds one row of the training history list, where the type string decides which fields matter:
 * header rows carry the month with its total minutes and count, entry rows a name, minutes, count
 * and grade. Every value is a String stored as given, so nothing here converts, checks or formats
 * numbers.
 */
package com.ixmelio.everydaytaichi.bean;

/**
 * 训练记录; type "1" is a header row, "2" an entry.
 */
public class Trainhistory {
    /**
     * Compared as text, so "1" and "2" must be matched with equals, not as ints.
     */
    private String type;
    private String month;
    private String allminute;
    private String allfrequency;
    private String name;
    private String minute;
    private String frequency;
    private String grade;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getAllminute() {
        return allminute;
    }

    public void setAllminute(String allminute) {
        this.allminute = allminute;
    }

    public void setAllfrequency(String allfrequency) {
        this.allfrequency = allfrequency;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
}
