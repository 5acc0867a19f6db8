/*
 * Base for model classes that can fill themselves with sample data: mockObject and mockList build
 * instances through the public no-argument constructor, then call by reflection a mock method
 * declared on that exact class.
 */
package com.dalvodor.m.model;

import com.dalvodor.m.utilities.RandomUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseInfo  implements Serializable {
    /**
     * Returns null only when the instance cannot be created; a missing or failing mock method is
     * ignored, and the unfilled instance is returned.
     */
    public static <T> T mockObject(Class<T> clz) {
        T data;
        try {
            data = clz.newInstance();
        } catch (Exception e) {
            return null;
        }
        try {
            clz.getDeclaredMethod("mock").invoke(data);
        } catch (Exception e) {

        }
        return data;
    }

    public static <T> List<T> mockList(int count, Class<T> clz) {
        // The list length comes from RandomUtils.genInt(count), not from count itself; unlike
        // mockObject, an item whose mock lookup or call fails is dropped and its stack trace
        // printed.
        int len = RandomUtils.genInt(count);
        List<T> list = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            T data;
            try {
                data = clz.newInstance();
                clz.getDeclaredMethod("mock").invoke(data);
                list.add(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Does nothing by default; getDeclaredMethod finds only a mock that the subclass declares
     * itself, not this inherited one.
     */
    public void mock() {
    }
}
