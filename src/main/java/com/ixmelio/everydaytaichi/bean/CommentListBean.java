/*
 * count is a string kept apart from list, so "25" next to a page of 10 comments is a consistent
 * state. The list is not copied.
 */
package com.ixmelio.everydaytaichi.bean;

import java.util.List;

/**
 * 评论列表: the comment count and one page of comments.
 */
public class CommentListBean {
    private String count;
    private List<CommentBean> list;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<CommentBean> getList() {
        return list;
    }

    public void setList(List<CommentBean> list) {
        this.list = list;
    }
}
