/*
 * Describes one post or article with its text, counters, author, liked-by users, images, and flags
 * for liked, collected and system posts. Every field has a plain getter and setter with no checks
 * and no copying. A list stored here is therefore the caller's own object, and edits through
 * either reference show in both.
 */
package com.ixmelio.everydaytaichi.bean;

import java.util.List;

/**
 * 帖子/文章 (a post or an article).
 */
public class CircleBean {
    private String id;
    private String title;
    /**
     * context is the post's body text as a String, not an android Context.
     */
    private String context;
    private String share;
    /**
     * likeNum, share, view, comments and imgNum are counters kept as strings. Updating one means
     * parsing it, for example "9" becomes 10 after a like, then writing the new string back.
     */
    private String likeNum;
    private String createTime;
    private String view;
    /**
     * isLike is independent of likeUser: setIsLike neither adds nor removes a UserBean, so a
     * screen changing one must change the other too.
     */
    private boolean isLike;
    private List<ImgBean> img;
    private String comments;
    private String type;
    private String url;
    private String docImg;
    private boolean isCollet;
    private UserBean user;
    private List<UserBean> likeUser;
    /**
     * imgNum is kept apart from img, so it can differ from img.size() when only one of them is
     * updated.
     */
    private String imgNum;
    /**
     * isSystem and systemImg are independent fields, and nothing here links setting one to the
     * other.
     */
    private boolean isSystem;
    private String systemImg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    public List<ImgBean> getImg() {
        return img;
    }

    public void setImg(List<ImgBean> img) {
        this.img = img;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDocImg() {
        return docImg;
    }

    public void setDocImg(String docImg) {
        this.docImg = docImg;
    }

    public boolean isCollet() {
        return isCollet;
    }

    public void setIsCollet(boolean isCollet) {
        this.isCollet = isCollet;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public List<UserBean> getLikeUser() {
        return likeUser;
    }

    public void setLikeUser(List<UserBean> likeUser) {
        this.likeUser = likeUser;
    }

    public String getImgNum() {
        return imgNum;
    }

    public void setImgNum(String imgNum) {
        this.imgNum = imgNum;
    }

    public boolean isSystem() {
        return isSystem;
    }

    public void setIsSystem(boolean isSystem) {
        this.isSystem = isSystem;
    }

    public String getSystemImg() {
        return systemImg;
    }

    public void setSystemImg(String systemImg) {
        this.systemImg = systemImg;
    }
}
