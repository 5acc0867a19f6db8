/*
 * Plain holder for one radar axis; RadarView clamps the value when drawing, so out-of-range values
 * are not rejected here.
 */
package com.dalvodor.m.view.newproduct;

/**
 * One axis of the radar chart: its label and a value from 0 to RadarView's maximum (100).
 */
public class RadarData {

    public String title;
    public double value;

    public RadarData(String title, double value) {
        this.title = title;
        this.value = value;
    }
}
