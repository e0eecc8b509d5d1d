/*
 * Holds one image's id, relative path and urlId. It is Serializable so a list of them can be put
 * in an Intent extra.
 */
package com.ixmelio.everydaytaichi.bean;

import java.io.Serializable;

/**
 * 图片; path is relative to Util.IMGURL.
 */
public class ImgBean implements Serializable {
    private String id;
    private String path;
    private String urlId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrlId() {
        return urlId;
    }

    public void setUrlId(String urlId) {
        this.urlId = urlId;
    }
}
