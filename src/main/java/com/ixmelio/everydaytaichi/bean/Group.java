/*
 * Holds one group's id, name and image, and its grade, people and post values, all as strings with
 * plain getters and setters.
 */
package com.ixmelio.everydaytaichi.bean;

/**
 * 群组
 */
public class Group {
    private String id;
    private String name;
    private String img;
    private String grade;
    /**
     * people and post are text, so a value such as "42" must be parsed before arithmetic or
     * comparison. Comparing them as strings would order "9" after "42".
     */
    private String people;
    private String post;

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

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getPeople() {
        return people;
    }

    public void setPeople(String people) {
        this.people = people;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }
}
