/*
 * A plain holder pairing a title with its content; both fields start null and are only set and
 * read through the accessors.
 */
package com.ixmelio.everydaytaichi.bean;

/**
 * 目标
 */
public class Target {
    private String title;
    private String content;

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
