/*
 * Keeps one process-wide SharedPreferences instance in a static field and wraps it in static
 * helpers that read, write and remove values by string key. init must run before any other helper:
 * it records the file name and opens the preferences once. Every later call reads the cached field
 * through the no-argument getSharedPreferences. Writes use commit, which writes to disk before
 * returning. putObject and getObject store any Serializable value by Java-serializing it and
 * saving the bytes as a Base64 string under the key.
 */
package com.dalvodor.m.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;

public final class SharedPrefsUtils {

    /**
     * Keeps its previous value, null at first, when init is given an empty or null name.
     */
    public static String FILE_NAME;
    public static SharedPreferences sharedPreferences;

    public static void init(Context context, String sharePreferencesFileName) {
        if (!TextUtils.isEmpty(sharePreferencesFileName)) {
            FILE_NAME = sharePreferencesFileName;
        }
        // The context overload opens a file only while the cache is null, so a second init with a
        // different name changes FILE_NAME but keeps the instance opened first.
        sharedPreferences = getSharedPreferences(context);
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        // Opens lazily, once per process; the first file opened stays in use for every later
        // helper.
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(FILE_NAME,
                    Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    /**
     * Returns the cache without opening anything, so it is null until init or the context overload
     * has run.
     */
    public static SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    /**
     * 保存int数据
     *
     * @param key keyStr
     * @param value value
     */
    public static void putInt(String key, int value) {
        SharedPreferences sp = getSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * 获取int数据
     *
     * @param key keyStr
     */
    public static int getInt(String key) {
        int result = 0;
        SharedPreferences sp = getSharedPreferences();
        // A missing key and a stored 0 both return 0.
        result = sp.getInt(key, 0);
        return result;
    }

    /**
     * 保存字符串类型数据
     *
     * @param key keyStr
     * @param value value
     */
    public static void putString(String key, String value) {
        SharedPreferences sp = getSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * 获取字符串数据
     *
     * @param key keyStr
     */
    public static String getString(String key) {
        SharedPreferences sp = getSharedPreferences();
        // Returns null for a missing key, unlike the numeric getters, which fall back to 0.
        return sp.getString(key, null);
    }

    /**
     * 获取Long 数据
     *
     * @param key keyStr
     */
    public static long getLong(String key) {
        SharedPreferences sp = getSharedPreferences();
        return sp.getLong(key, 0);
    }

    /**
     * 向SharedPreferences存储一个long型的变量key。
     *
     * @param key keyStr
     * @param value value
     */
    public static void putLong(String key, long value) {
        SharedPreferences sp = getSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * 保存boolean数据
     *
     * @param key
     *            keyStr
     * @param value
     *            boolean
     *
     */
    public static void putBoolean(String key,
                                  boolean value) {
        SharedPreferences sp = getSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 返回key对应的boolean数据.
     *
     * @param key
     *            keyStr
     * @param defValue
     *            默认值
     * @return 查询结果
     */
    public static boolean getBoolean(String key,
                                     boolean defValue) {
        SharedPreferences sp = getSharedPreferences();
        // The caller's defValue is returned only when the key is absent.
        return sp.getBoolean(key, defValue);
    }

    /**
     * 删除key对应的东西
     *
     * @param key keyStr
     */
    public static void remove(String key) {
        SharedPreferences sp = getSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }

    /***
     * 把序列化obj对象以Base64字符串存放到SharedPreferences
     *
     * @param key keyStr
     * @param obj 可序列化对象
     * @return 是否保存成功
     */
    public static boolean putObject(String key, Object obj) {
        // A null value stores nothing and reports failure; a non-Serializable value also falls
        // through to the false at the end.
        if (obj == null) {
            return false;
        }
        if (obj instanceof Serializable) {
            SharedPreferences sp = getSharedPreferences();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                ObjectOutputStream out = new ObjectOutputStream(baos);
                // Serializes the whole object graph; a field that is not serializable throws
                // NotSerializableException, an IOException, which is caught below and returns
                // false.
                out.writeObject(obj);
                // Base64.DEFAULT breaks the output into lines; getObject decodes with flag 0,
                // which is the same DEFAULT mode, so the line breaks are accepted.
                String objBase64 = new String(Base64.encodeToString(
                        baos.toByteArray(), Base64.DEFAULT));
                SharedPreferences.Editor editor = sp.edit();
                editor.putString(key, objBase64);
                editor.commit();
                // Returns true whatever commit returned.
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /***
     * 读取putObject存储的序列化对象
     *
     * @param key keyStr
     * @return 反序列化得到的对象，失败时为null
     */
    public static Object getObject(String key) {
        SharedPreferences sp = getSharedPreferences();
        Object obj = null;
        // 获取上面存储的数据
        String objBase64 = sp.getString(key, "");
        byte[] base64 = Base64.decode(objBase64.getBytes(), 0);
        ByteArrayInputStream bais = new ByteArrayInputStream(base64);
        try {
            ObjectInputStream in = new ObjectInputStream(bais);
            try {
                obj = in.readObject();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return obj;
    }


}
