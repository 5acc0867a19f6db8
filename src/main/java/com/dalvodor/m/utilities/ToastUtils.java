/*
 * Shares one static Toast across the process, so a new message replaces the text of the current
 * one instead of stacking another. The first showToast creates it with LENGTH_LONG. setGravity,
 * setDuration and hide act on it only after that and do nothing while it is null.
 */
package com.dalvodor.m.utilities;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {


    public static Toast mToast;

    public static void showToast(Context ctx, CharSequence text) {

        if (ctx == null) {
            return;
        }

        if (null == mToast) {
            // Built with the first non-null context; later calls reuse it even when given a
            // different context.
            mToast = Toast.makeText(ctx, text, Toast.LENGTH_LONG);
        } else {
            mToast.setText(text);
        }
        mToast.show();

    }

    /**
     * 隐藏toast
     *
     * @param ctx context
     */
    public static void hide(Context ctx) {

        if (ctx == null) {
            return;
        }

        if (mToast != null) {
            mToast.cancel();
        }

    }

    public static void showToast(Context ctx, int resId) {
        if (ctx != null) {
            // Resolves the string resource, then reuses the shared Toast through the text
            // overload.
            showToast(ctx, ctx.getString(resId));
        }

    }

    /**
     * 可以调节的toast
     *
     * @param gravity gravity
     * @param xOffset x
     * @param yOffset y
     */
    public static void setGravity(int gravity, int xOffset, int yOffset) {
        if (mToast != null) {
            mToast.setGravity(gravity, xOffset, yOffset);
        }
    }

    /**
     * @param duration duration
     */
    public static void setDuration(int duration) {
        if (mToast != null) {
            // Calls setDuration only when the value differs from the current one.
            if (mToast.getDuration() != duration) {
                mToast.setDuration(duration);
            }
        }
    }

    public static Toast getToast() {
        return mToast;
    }
}
