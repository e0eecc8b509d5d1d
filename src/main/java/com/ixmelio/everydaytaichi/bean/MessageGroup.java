/*
 * Holds one group message with its own id and msgid, the sender's uid, a type, the avatar URL, the
 * name and the message text.
 */
package com.ixmelio.everydaytaichi.bean;

/**
 * 群组消息; type "1" is a join request, "2" an invitation.
 */
public class MessageGroup {
    /**
     * id can be set but not read here, while msgid has both a getter and a setter.
     */
    private String id;
    private String msgid;
    private String uid;
    /**
     * type is a String, so it must be compared with equals, for example "1".equals(type). Using ==
     * against a literal fails for strings built from parsed data.
     */
    private String type;
    private String headurl;
    private String name;
    private String message;

    public void setId(String id) {
        this.id = id;
    }

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
