/*
 * Serializable search-filter configuration: ConfigBean holds four ConfigItem filters that can be
 * looked up by field name, and each ConfigItem turns its comma-separated index or value string
 * into positions in its options list. getInitOptions reads those positions through getIndex, which
 * caches them in indexList. It also clears and refills initLabels, so getInitLabels reflects only
 * the latest getInitOptions call.
 */
package com.dalvodor.m.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class HouseFindConfigResponse implements Serializable {

    public ConfigBean config;
    public String describe;
    public String value;

    public HomeInfoResponse.IconsFourBean banner;

    public List<String> sort;

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public List<String> getSort() {
        return sort;
    }

    public void setSort(List<String> sort) {
        this.sort = sort;
    }

    public static class ConfigBean implements Serializable {

        public ConfigItem price;
        public ConfigItem area;
        public ConfigItem demand;
        public ConfigItem region;

        /**
         * Looks up a field by name with reflection; a name other than price, area, demand or
         * region returns null instead of throwing.
         */
        public ConfigItem getByField(String fieldName) {
            try {
                Field name = this.getClass().getDeclaredField(fieldName);
                name.setAccessible(true);
                return (ConfigItem) name.get(this);
            } catch (Exception e) {
                return null;
            }
        }

    }

    public static class ConfigItem implements Serializable {

        public boolean is_multi;
        public String title;
        /**
         * Gson fills this from the JSON key default, a Java keyword that cannot be a field name.
         */
        @SerializedName("default")
        public List<Integer> de_faults;

        /**
         * Parses index once into indexList and silently drops parts that are not integers, spaces
         * included: "0,x,2" gives [0, 2] and "0, 2" gives [0]. If nothing survives, getIndex1
         * builds positions from value instead.
         */
        public List<Integer> getIndex() {
            if (indexList == null) {
                List<Integer> list = new ArrayList<>();
                if (!TextUtils.isEmpty(index)) {
                    String[] is = index.split(",");
                    for (String i : is) {
                        try {
                            list.add(Integer.parseInt(i));
                        } catch (Exception e) {

                        }
                    }
                }
                indexList = list;
            }

            // Runs on every call, so an empty cached list is rebuilt from value each time.
            if (indexList.size() == 0) {
                indexList = getIndex1();
            }
            return indexList;
        }

        /**
         * Returns the cache when it is non-empty. Otherwise it walks options in order and records
         * the position of each option whose value equals a comma part of value; e.g. value "c,b"
         * with option values [a, b, c] gives [1, 2], in options order. A repeated part such as
         * "b,b" gives [1, 1].
         */
        public List<Integer> getIndex1() {
            if (indexList == null || indexList.size() <= 0) {
                List<Integer> list = new ArrayList<>();
                if (!TextUtils.isEmpty(value)) {
                    String[] is = value.split(",");
                    for (Options i : options) {
                        for (String s : is) {
                            if (i.value.equals(s)) {
                                try {
                                    list.add(options.indexOf(i));
                                } catch (Exception e) {

                                }
                            }
                        }
                    }
                }
                indexList = list;
            }

            return indexList;
        }

        /**
         * Filled only by getInitOptions, which clears it first; read before that call, it is
         * empty.
         */
        public List<String> initLabels = new ArrayList<>();

        public Options[] getInitOptions() {
            initLabels.clear();
            List<Options> result = new ArrayList<>();
            // Skips positions below zero or past the end of options, and skips all of them when
            // options is null, so each added option gets a matching label in initLabels.
            for (int i : getIndex()) {
                if (i >= 0) {
                    if (options != null) {
                        if (i < options.size()) {
                            result.add(options.get(i));
                            initLabels.add(options.get(i).label);
                        }
                    }
                }
            }
            // The array is sized from initLabels, which has exactly one entry per added option, so
            // toArray fills it in place.
            return result.toArray(new Options[initLabels.size()]);
        }

        public List<String> getInitLabels() {
            return initLabels;
        }

        public String key;
        public String type;
        /**
         * Cache shared by getIndex and getIndex1, where null means not yet computed; setIndex does
         * not reset it, so a new index string takes effect only while indexList is null or empty.
         */
        public List<Integer> indexList = null;
        public int step;
        public String index;
        public String value;

        public int max_price;
        public int min_price;
        public List<Options> options;

        public boolean isIs_multi() {
            return is_multi;
        }

        public void setIs_multi(boolean is_multi) {
            this.is_multi = is_multi;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public List<Options> getOptions() {
            return options;
        }

        public void setOptions(List<Options> options) {
            this.options = options;
        }

    }

    /**
     * getIndex1 matches value against the parts of ConfigItem.value; getInitOptions copies label
     * into initLabels.
     */
    public static class Options {

        public String value;
        public String label;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
