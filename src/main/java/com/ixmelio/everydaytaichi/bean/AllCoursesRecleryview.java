/*
 * Wraps a list of CoursesRecleryview entries in one Serializable object; the list is stored and
 * returned as given.
 */
package com.ixmelio.everydaytaichi.bean;

import java.io.Serializable;
import java.util.List;

public class AllCoursesRecleryview implements Serializable{

    private List<CoursesRecleryview> list;

    public List<CoursesRecleryview> getList() {
        return list;
    }

    public void setList(List<CoursesRecleryview> list) {
        this.list = list;
    }
}
