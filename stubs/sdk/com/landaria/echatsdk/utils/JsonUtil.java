package com.landaria.echatsdk.utils;

import com.google.gson.Gson;

/**
 * Stand-in for the EChat chat SDK's JSON writer.
 */
public class JsonUtil {

    public static String toJSON(Object object) {
        return new Gson().toJson(object);
    }
}
