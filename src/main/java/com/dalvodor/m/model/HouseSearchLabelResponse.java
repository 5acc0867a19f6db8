/*
 * Serializable search option; Gson maps the JSON key value to val, and toString returns label for
 * display.
 */
package com.dalvodor.m.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HouseSearchLabelResponse implements Serializable {

    public String label;
    @SerializedName(value = "value")
    public String val;
    public String type;

    @Override
    public String toString() {
        return label;
    }

}
