/*
 * Holds three lists of strings set by callers; typeList can be set but has no getter.
 */
package com.ixmelio.everydaytaichi.bean;

import java.util.List;

/**
 * 广告: the banner images with their types and target ids, index by index.
 */
public class BannerBean {
    private List<String> imgList;
    private List<String> typeList;
    /**
     * No check keeps the lists the same size, so reading urlList at an imgList index is valid only
     * when both were filled together.
     */
    private List<String> urlList;

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public void setTypeList(List<String> typeList) {
        this.typeList = typeList;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }
}
