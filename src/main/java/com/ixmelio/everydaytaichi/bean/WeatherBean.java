/*
 * Holds one weather reading as plain Strings: city, wendu, high, low, type, chenglian and the air
 * quality trio of pm25, quality and aqi. Values are stored exactly as set with no validation or
 * conversion, so callers must check the three nullable air quality fields before calling methods
 * on them.
 */
package com.ixmelio.everydaytaichi.bean;

/**
 * 天气; pm25, quality and aqi may be null.
 */
public class WeatherBean {
    private String city;
    private String wendu;
    /**
     * Null here means no reading rather than zero; a String keeps that difference, which an int
     * field would lose.
     */
    private String pm25;
    private String quality;
    private String aqi;
    private String high;
    private String low;
    private String type;
    private String chenglian;

    public void setCity(String city) {
        this.city = city;
    }

    public String getWendu() {
        return wendu;
    }

    public void setWendu(String wendu) {
        this.wendu = wendu;
    }

    public String getPm25() {
        return pm25;
    }

    public void setPm25(String pm25) {
        this.pm25 = pm25;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getAqi() {
        return aqi;
    }

    public void setAqi(String aqi) {
        this.aqi = aqi;
    }

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getLow() {
        return low;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChenglian() {
        return chenglian;
    }

    public void setChenglian(String chenglian) {
        this.chenglian = chenglian;
    }
}
