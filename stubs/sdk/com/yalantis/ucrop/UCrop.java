package com.yalantis.ucrop;

import android.app.Activity;
import android.app.Fragment;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Replacement for uCrop without its crop screen: start() crops the source image around its
 * centre to the asked aspect ratio, scales it down to the maximum size, writes it as JPEG to the
 * destination, and hands the fragment's onActivityResult RESULT_OK with the output Uri (read by
 * getOutput), or RESULT_ERROR with the cause (read by getError).
 */
public class UCrop {

    /**
     * This is Activity.RESULT_FIRST_USER, that is 1, while uCrop's RESULT_ERROR is 96. Code that
     * compares against the constant works either way, but a literal 96 never matches an error
     * here.
     */
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER;

    private static final String EXTRA_OUTPUT_URI = "ucrop.output";
    private static final String EXTRA_ERROR = "ucrop.error";

    private final Uri source;
    private final Uri destination;
    private float aspectX;
    private float aspectY;
    private int maxWidth;
    private int maxHeight;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        aspectX = x;
        aspectY = y;
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        maxWidth = width;
        maxHeight = height;
        return this;
    }

    /**
     * Crops after the current main-thread work, as a result arrives after a started screen.
     */
    public void start(final Context context, final Fragment fragment, final int requestCode) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent result = new Intent();
                try {
                    crop(context.getContentResolver());
                    result.putExtra(EXTRA_OUTPUT_URI, destination);
                    fragment.onActivityResult(requestCode, Activity.RESULT_OK, result);
                } catch (IOException | RuntimeException e) {
                    result.putExtra(EXTRA_ERROR, e);
                    fragment.onActivityResult(requestCode, RESULT_ERROR, result);
                }
            }
        });
    }

    private void crop(ContentResolver resolver) throws IOException {
        Bitmap bitmap;
        try (InputStream in = resolver.openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode image " + source);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            // Keep the largest centred area of the asked shape.
            if (width * aspectY > height * aspectX) {
                width = Math.round(height * aspectX / aspectY);
            } else {
                height = Math.round(width * aspectY / aspectX);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                (bitmap.getHeight() - height) / 2, width, height);
        float scale = 1f;
        if (maxWidth > 0 && maxHeight > 0) {
            scale = Math.min(1f, Math.min((float) maxWidth / width, (float) maxHeight / height));
        }
        if (scale < 1f) {
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)),
                    Math.max(1, Math.round(height * scale)), true);
        }
        try (OutputStream out = resolver.openOutputStream(destination)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static Throwable getError(Intent intent) {
        return (Throwable) intent.getSerializableExtra(EXTRA_ERROR);
    }
}
