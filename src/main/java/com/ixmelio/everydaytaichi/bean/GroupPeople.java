/*
 * Holds one group member with id, name, image, jurisdiction and follow flag, plus a pinyin sort
 * key derived lazily from the name.
 */
package com.ixmelio.everydaytaichi.bean;

import com.ixmelio.everydaytaichi.util.CharacterParser;

/**
 * 群成员
 */
public class GroupPeople {
    private String id;
    private String name;
    private String img;
    private String jurisdiction;
    private String pinyin;
    private boolean isfollow;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getJurisdiction() {
        return jurisdiction;
    }

    public void setJurisdiction(String jurisdiction) {
        this.jurisdiction = jurisdiction;
    }

    /**
     * Unless set, the lower-case pinyin of the name, or "#" when it does not start with a letter
     * (the member list sorts "#" last and heads its sections with the upper-cased first letter).
     */
    public String getPinyin() {
        // Computed once and cached. A later setName does not refresh it, while setPinyin(null)
        // makes the next call derive it again.
        if (pinyin == null) {
            String s = CharacterParser.getInstance().getSelling(name).toLowerCase();
            // For example, if getSelling yields "Zhang", it is lowered to "zhang" and kept. If it
            // yields "3d" or "", the first-character test fails and "#" is stored.
            pinyin = s.isEmpty() || s.charAt(0) < 'a' || s.charAt(0) > 'z' ? "#" : s;
        }
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public boolean isfollow() {
        return isfollow;
    }

    public void setIsfollow(boolean isfollow) {
        this.isfollow = isfollow;
    }
}
