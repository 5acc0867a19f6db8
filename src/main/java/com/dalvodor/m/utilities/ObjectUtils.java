/*
 * Builds a name-to-value map from an object's fields by reflection, for use as request parameters.
 */
package com.dalvodor.m.utilities;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

public class ObjectUtils {

    /**
     * Request parameters from an object's fields, its superclasses' included: field name to
     * value. Static, transient and null fields are left out.
     */
    public static Map<String, Object> objectToMap(Serializable object) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Reads the subclass first, then each superclass up to Object, and the containsKey check
        // keeps the first name seen, so a subclass field hides a same-named superclass field.
        // Unlike BaseRequest.toMap(), this skips transient fields, keeps field order in a
        // LinkedHashMap, and throws instead of skipping a field it cannot read.
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || map.containsKey(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    // Primitives come back boxed, so an int field holding 0 is still added; only
                    // null references are dropped.
                    Object value = field.get(object);
                    if (value != null) {
                        map.put(field.getName(), value);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return map;
    }
}
