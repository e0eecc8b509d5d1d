/*
 * One line of a training detail list, where the int type picks the row layout and so which of
 * time, title and content the row shows. Fields default to 0 and null until set.
 */
package com.ixmelio.everydaytaichi.bean;

/**
 * 训练详情行; type 1 time, 2 highlighted content, 3 content and time.
 */
public class Trainingdetails {
    /**
     * Unlike Trainhistory, the type here is an int, so an unset row reads as 0.
     */
    private int type;
    private String time;
    private String title;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
