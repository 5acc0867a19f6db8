/*
 * File helpers on the app's own directories. One helper pair uses Java serialisation to keep one
 * object in each named file under a given directory. The cache helpers measure and empty the
 * internal and external cache directories by walking them recursively, taking an Activity only to
 * reach those directories.
 */
package com.dalvodor.m.utilities;

import android.app.Activity;
import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DecimalFormat;

public class FileUtils {

    public static File getInternal(Context context) {
        return context.getFilesDir();
    }

    public static File getExternal(Context context, String type) {
        // getExternalFilesDir can return null when shared storage is not available. type picks a
        // subfolder, and null gives the root folder.
        return context.getExternalFilesDir(type);
    }

    /**
     * The object serialised in dir/name, or null when there is none or it cannot be read.
     */
    public static Object readObject(File dir, String name) {
        File file = new File(dir, name);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // The stored class must still match the current one. Any failure, including a changed
            // class or a corrupt file, is caught and read as null, so a caller cannot tell a
            // missing entry from an unreadable one.
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Serialises the object to dir/name, replacing what was there. Failures are only logged.
     */
    public static void writeObject(File dir, String name, Object object) {
        // FileOutputStream truncates an existing file, so a write that stops partway leaves a
        // partial file, which readObject then reports as null.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, name)))) {
            out.writeObject(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Size in bytes of the app's internal and/or external cache directories.
     */
    public static long getCacheSize(Activity activity, boolean internal, boolean external) {
        long size = 0;
        if (internal) {
            // sizeOf treats a null or missing directory as 0, so a device with no external cache
            // directory adds nothing.
            size += sizeOf(activity.getCacheDir());
        }
        if (external) {
            size += sizeOf(activity.getExternalCacheDir());
        }
        return size;
    }

    /**
     * Deletes the contents of the app's internal and/or external cache directories.
     */
    public static void clearCache(Activity activity, boolean internal, boolean external) {
        if (internal) {
            deleteContents(activity.getCacheDir());
        }
        if (external) {
            deleteContents(activity.getExternalCacheDir());
        }
    }

    /**
     * e.g. 0 -> "0B", 1536 -> "1.50KB", 3 * 1024 * 1024 -> "3.00MB".
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // The thresholds are checked in order, so 1023 gives "1023B" and 1024 gives "1.00KB".
        // Anything from 1024^3 up is shown in GB.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * A recursive total of file lengths; directories add nothing themselves, and one whose
     * listFiles() returns null counts as 0.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied first because File.delete() removes a directory only when
                // it is empty. The directory passed in is kept, and a failed delete is ignored.
                deleteContents(child);
                child.delete();
            }
        }
    }
}
