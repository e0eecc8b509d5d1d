/*
 * Plain mutable record for a reply to a comment. It holds ids, two groups of name and message
 * strings, a head, a city, a type and a creation time, all as strings, plus one boolean flag.
 * Unlike several neighbouring beans it does not implement Serializable, so it cannot be put into
 * an Intent or Bundle as a Serializable extra.
 */
package com.ixmelio.everydaytaichi.bean;

/**
 * 评论回复
 */
public class Replycomment {
    private String replyid;
    private String replycommentid;
    /**
     * The me* and reply* fields form two parallel groups of strings; each is stored exactly as
     * set, and null is allowed.
     */
    private String mename;
    private String memessage;
    private String replyname;
    private String replyhead;
    private String replymessage;
    private String replycity;
    private String type;
    /**
     * The creation time is kept as the raw string given; nothing here parses or validates it.
     */
    private String creatTime;

    /**
     * Defaults to false until setIsWZ is called; the getter is named isWZ.
     */
    private boolean isWZ;

    public boolean isWZ() {
        return isWZ;
    }

    public void setIsWZ(boolean isWZ) {
        this.isWZ = isWZ;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReplyid() {
        return replyid;
    }

    public void setReplyid(String replyid) {
        this.replyid = replyid;
    }

    public String getReplycommentid() {
        return replycommentid;
    }

    public void setReplycommentid(String replycommentid) {
        this.replycommentid = replycommentid;
    }

    public String getMename() {
        return mename;
    }

    public void setMename(String mename) {
        this.mename = mename;
    }

    public String getMemessage() {
        return memessage;
    }

    public void setMemessage(String memessage) {
        this.memessage = memessage;
    }

    public String getReplyname() {
        return replyname;
    }

    public void setReplyname(String replyname) {
        this.replyname = replyname;
    }

    public String getReplyhead() {
        return replyhead;
    }

    public void setReplyhead(String replyhead) {
        this.replyhead = replyhead;
    }

    public String getReplymessage() {
        return replymessage;
    }

    public void setReplymessage(String replymessage) {
        this.replymessage = replymessage;
    }

    public String getReplycity() {
        return replycity;
    }

    public void setReplycity(String replycity) {
        this.replycity = replycity;
    }
}
