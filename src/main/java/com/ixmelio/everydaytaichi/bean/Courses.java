/*
 * Groups a course id, name, time and its Movide clips. Only setters exist, so nothing reads these
 * values back through this class.
 */
package com.ixmelio.everydaytaichi.bean;

import java.util.List;

/**
 * 课程
 */
public class Courses {
    private String id;
    private String name;
    private String time;
    private List<Movide> movides;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setMovides(List<Movide> movides) {
        this.movides = movides;
    }
}
