/*
 * Displays images loaded through Universal Image Loader with rounded corners, where a bit mask
 * picks which corners are rounded. display may crop the bitmap to the view's aspect ratio and
 * rescale the radius, then wraps the bitmap in CornerDrawable. CornerDrawable lets RoundedDrawable
 * round every corner and then paints square patches back over the corners whose bits are clear.
 * Only the low four bits of the mask are read.
 */
package com.dalvodor.m.view.home;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Rounds only the chosen corners (bit 1 top-left, 2 top-right, 4 bottom-left, 8 bottom-right;
 * all four by default, so 3 rounds the top ones). For views that crop (centerCrop), the bitmap is
 * first cut to the view's aspect ratio so the rounded corners stay visible.
 */
public class FlexibleRoundedBitmapDisplayer extends RoundedBitmapDisplayer {

    private final int mCorners;

    public FlexibleRoundedBitmapDisplayer(int cornerRadiusPixels) {
        // 15 sets all four corner bits, so every corner is rounded.
        this(cornerRadiusPixels, 15);
    }

    public FlexibleRoundedBitmapDisplayer(int cornerRadiusPixels, int corners) {
        super(cornerRadiusPixels);
        mCorners = corners;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        float radius = cornerRadius;
        int vw = imageAware.getWidth();
        int vh = imageAware.getHeight();
        if (imageAware.getScaleType() == ViewScaleType.CROP && vw > 0 && vh > 0) {
            // scale is the factor a centre crop applies, and cw by ch is the part of the bitmap
            // that stays visible; for example, a 400x200 bitmap in a 100x100 view gives scale
            // max(0.25, 0.5) = 0.5 and a centred 200x200 cut starting at x 100.
            float scale = Math.max((float) vw / bitmap.getWidth(), (float) vh / bitmap.getHeight());
            int cw = Math.min(bitmap.getWidth(), Math.round(vw / scale));
            int ch = Math.min(bitmap.getHeight(), Math.round(vh / scale));
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - cw) / 2, (bitmap.getHeight() - ch) / 2, cw, ch);
            // The view shrinks the cut by the same scale, so dividing by scale keeps the radius at
            // the requested pixels on screen; in the example, a radius of 10 becomes 20 in bitmap
            // pixels.
            radius = cornerRadius / scale;
        }
        // CornerDrawable takes an int radius, so the scaled value is rounded here.
        imageAware.setImageDrawable(new CornerDrawable(bitmap, Math.round(radius), mCorners));
    }

    private static class CornerDrawable extends RoundedDrawable {
        private final int mCorners;

        CornerDrawable(Bitmap bitmap, int cornerRadius, int corners) {
            // Margin 0 is passed, so the rounded rectangle fills the drawable's bounds.
            super(bitmap, cornerRadius, 0);
            mCorners = corners;
        }

        @Override
        public void draw(Canvas canvas) {
            // The fully rounded image is drawn first; the patches must come after it so they cover
            // its rounded corners.
            super.draw(canvas);
            // Corners that stay square are filled over the rounding with the bitmap itself.
            float r = cornerRadius;
            // A clear bit means the corner stays square; for example, mask 5 rounds top-left and
            // bottom-left, so only the top-right and bottom-right patches are drawn.
            if ((mCorners & 1) == 0) {
                canvas.drawRect(mRect.left, mRect.top, mRect.left + r, mRect.top + r, paint);
            }
            if ((mCorners & 2) == 0) {
                canvas.drawRect(mRect.right - r, mRect.top, mRect.right, mRect.top + r, paint);
            }
            if ((mCorners & 4) == 0) {
                canvas.drawRect(mRect.left, mRect.bottom - r, mRect.left + r, mRect.bottom, paint);
            }
            if ((mCorners & 8) == 0) {
                canvas.drawRect(mRect.right - r, mRect.bottom - r, mRect.right, mRect.bottom, paint);
            }
        }
    }
}
