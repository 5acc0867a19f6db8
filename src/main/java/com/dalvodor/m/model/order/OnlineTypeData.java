/*
 * Collects key-value pairs through chained addPara calls, starting from builder(), and turns the
 * collected map into a JSON object string with Gson when toJson is called.
 */
package com.dalvodor.m.model.order;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class OnlineTypeData implements Serializable {
    /**
     * Backed by a HashMap, so a repeated key keeps only the last value and the JSON key order is
     * not fixed.
     */
    Map<String, Object> map = new HashMap<>();

    public OnlineTypeData addPara(String key, Object value) {
        map.put(key, value);
        return this;
    }

    public String toJson() {
        return new Gson().toJson(map);
    }
    public static OnlineTypeData builder(){
        return new OnlineTypeData();
    }
}
