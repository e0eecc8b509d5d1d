/*
 * Serializable comment record that carries images, an article id, content, a creation time, its
 * own id and pid, the user behind it and a nested CommentBean. All values are strings or object
 * references, stored as set with no checks. Java serialization of an instance also writes listImg,
 * commentBean and user, so those objects must be serializable too, or writing fails.
 */
package com.ixmelio.everydaytaichi.bean;

import java.io.Serializable;
import java.util.List;

public class CommentBean implements Serializable {
    private List<ImgBean> listImg;
    private String artId;
    /**
     * Holds another CommentBean of the same type, so instances can form a chain that serialization
     * walks in full.
     */
    private CommentBean commentBean;
    private String content;
    private String createTime;
    private String id;
    private String pid;

    public List<ImgBean> getListImg() {
        return listImg;
    }

    public void setListImg(List<ImgBean> listImg) {
        this.listImg = listImg;
    }

    private UserBean user;

    public String getArtId() {
        return artId;
    }

    public void setArtId(String artId) {
        this.artId = artId;
    }

    public CommentBean getCommentBean() {
        return commentBean;
    }

    public void setCommentBean(CommentBean commentBean) {
        this.commentBean = commentBean;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}
