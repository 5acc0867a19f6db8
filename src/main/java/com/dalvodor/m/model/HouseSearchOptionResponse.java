/*
 * Serializable set of search filter groups, each an OptionInfo with a title, a flat options list
 * and optional named groups; Gson fills sort from the JSON key default_sort.
 */
package com.dalvodor.m.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HouseSearchOptionResponse implements Serializable {

    @SerializedName("default_sort")
    public OptionInfo sort;

    /**
     * Replaces a missing sort with a placeholder whose title is a single space and whose options
     * list is empty, then stores it, so later calls return the same non-null object.
     */
    public OptionInfo getSort() {
        if (sort == null) {
            sort = new OptionInfo();
            sort.title = " ";
            sort.options = new ArrayList<>();
        }
        return sort;
    }

    public OptionInfo region;
    public OptionInfo price;
    public OptionInfo decorate;
    public OptionInfo lou_pan;
    public OptionInfo sale_status;
    public OptionInfo usage;
    public OptionInfo room;
    public OptionInfo business;
    public OptionInfo floor;
    public OptionInfo area;
    public OptionInfo sale_type;
    public OptionInfo sale_type2;

    public static class OptionInfo implements Serializable {

        public String title;
        public List<HouseSearchLabelResponse> options;

        public List<GroupInfo> groups;

    }

    public static class GroupInfo extends BaseInfo {

        public String name;
        public List<HouseSearchLabelResponse> options;

        /**
         * Treats a null options list as zero entries.
         */
        public int getOptionCount() {
            return options == null ? 0 : options.size();
        }
    }
}
