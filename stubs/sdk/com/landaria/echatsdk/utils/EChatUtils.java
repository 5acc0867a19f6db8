package com.landaria.echatsdk.utils;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;

/**
 * Stand-in for the EChat chat SDK's helpers. The stand-in runs no separate chat process, so the
 * app's own process is the chat process.
 */
public class EChatUtils {

    public static boolean isChatProcess() {
        return true;
    }

    public static boolean isContent(String path) {
        return path != null && path.startsWith("content://");
    }

    /**
     * Opens the content URI for reading; null when it cannot be opened.
     */
    public static FileDescriptor getUri2Fd(Context context, Uri uri) {
        try {
            ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r");
            return pfd != null ? pfd.getFileDescriptor() : null;
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
