/*
 * Carries the two scale values for the bar chart: the peak bar value as a float and the width
 * divisor as a double.
 */
package com.ixmelio.everydaytaichi.bean;

/**
 * 训练柱的比例: the highest bar value and the width divisor.
 */
public class Trainnumerical {
    private float height;
    private double wight;

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public double getWight() {
        return wight;
    }

    public void setWight(double wight) {
        this.wight = wight;
    }
}
