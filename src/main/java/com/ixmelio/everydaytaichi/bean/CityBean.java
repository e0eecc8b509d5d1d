/*
 * Holds one province's code, name and list of city names, set and read as given.
 */
package com.ixmelio.everydaytaichi.bean;

import java.util.List;

/**
 * 省份: its area code, name and city names.
 */
public class CityBean {
    private String citycode;
    private String cityname;
    /**
     * Cities are bare name strings, with no codes of their own.
     */
    private List<String> list;

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
