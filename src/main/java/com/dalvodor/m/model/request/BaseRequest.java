/*
 * Base for request objects whose fields become request parameters by reflection. A subclass only
 * declares fields and inherits toMap().
 */
package com.dalvodor.m.model.request;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the request objects. page and current both count from 1; list screens advance one of
 * them. toMap() gives the set fields as request parameters.
 */
public class BaseRequest implements Serializable {
    public int page = 1;
    public int current = 1;

    /**
     * A new map of every non-null field of this object, its subclass fields included.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        // Walks from the runtime class up to, but not including, Object, so subclass fields are
        // read first. The containsKey check then lets a subclass field hide a superclass field of
        // the same name.
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || map.containsKey(f.getName())) {
                    continue;
                }
                // A field that cannot be read is skipped without notice, and the map is still
                // returned.
                try {
                    f.setAccessible(true);
                    // Primitive fields come back boxed and are never null, so page and current are
                    // always in the map (both 1 unless changed). Unset String or List fields are
                    // left out.
                    Object value = f.get(this);
                    if (value != null) {
                        map.put(f.getName(), value);
                    }
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        return map;
    }
}
