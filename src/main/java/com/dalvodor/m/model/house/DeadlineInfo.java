/*
 * Holds a deadline's state: remaining days, hours, minutes and total seconds as strings, plus an
 * is_overdue flag and a time string.
 */
package com.dalvodor.m.model.house;

import com.dalvodor.m.model.BaseInfo;

import java.io.Serializable;

public class DeadlineInfo extends BaseInfo {
    public RemainInfo remain;
    public boolean is_overdue;
    public String time;


    public static class RemainInfo implements Serializable {
        public String days;
        public String hours;
        public String minutes;
        public String total_seconds;
    }
}
