/*
 * Holds one row's title, an int drawable id, an int count and a boolean flag.
 */
package com.ixmelio.everydaytaichi.bean;

/**
 * 列表行 (settings, message list, weekdays); img is a drawable id.
 */
public class Setting {
    private String title;
    /**
     * img and messagenum are ints that read 0 until set, and whether 0 shows an icon or a badge is
     * up to the list adapter.
     */
    private int img;
    private int messagenum;
    private boolean isFlag;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public int getMessagenum() {
        return messagenum;
    }

    public void setMessagenum(int messagenum) {
        this.messagenum = messagenum;
    }

    public boolean isFlag() {
        return isFlag;
    }

    public void setIsFlag(boolean isFlag) {
        this.isFlag = isFlag;
    }
}
