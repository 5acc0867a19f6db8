package com.landaria.echatsdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileDescriptor;

/**
 * Stand-in for the EChat chat SDK's image decoding.
 */
public class ImageUtils {

    public static Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap getBitmap(FileDescriptor fd) {
        return fd != null ? BitmapFactory.decodeFileDescriptor(fd) : null;
    }
}
