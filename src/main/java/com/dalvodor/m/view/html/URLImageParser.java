/*
 * Serves as an Html.ImageGetter that returns an empty placeholder drawable at once and fills it
 * when the image loader finishes fetching the URL. On completion the bitmap is shrunk to the
 * TextView's width if it is wider, then stored on the placeholder with matching bounds. The
 * TextView's text is then set again so the layout is measured with the real image size.
 * URLDrawable draws only once its bitmap is set.
 */
package com.dalvodor.m.view.html;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 本类可以异步的方式加载一个网络图片显示 <br>
 *
 */
public class URLImageParser implements Html.ImageGetter {
    /**
     * the target textview
     */
    TextView mTextView;

    /**
     * construct a URLImageParser
     *
     * @param textView
     */
    public URLImageParser(TextView textView) {
        this.mTextView = textView;
    }

    /**
     * 加载指定URL的图片
     */
    @Override
    public Drawable getDrawable(String urlString) {
        // Returned before loading finishes; its bounds start empty, so it takes no space until the
        // callback sets them.
        final URLDrawable urlDrawable = new URLDrawable();
        ImageLoader.getInstance().loadImage(urlString, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                float max = mTextView.getWidth();
                // Scales down only, keeping the aspect ratio; a view width of zero, as before
                // layout, keeps the original size. Example: a 1600x900 image in a 400-wide view
                // gives scale 0.25 and bounds 400x225.
                if (max > 0 && loadedImage.getWidth() > max) {
                    float scale = max / loadedImage.getWidth();
                    int width = (int) (loadedImage.getWidth() * scale);
                    int height = (int) (loadedImage.getHeight() * scale);

                    urlDrawable.setBounds(0, 0, width, height);
                    urlDrawable.bitmap = resizeBitmap(loadedImage, width, height);

                } else {
                    urlDrawable.setBounds(0, 0, loadedImage.getWidth(), loadedImage.getHeight());
                    urlDrawable.bitmap = loadedImage;
                }

                // redraw the image by invalidating the container
                mTextView.invalidate();
                // Setting the same text again makes the spans lay out with the new bounds, so the
                // image no longer overlaps the text after it.
                mTextView.setText(mTextView.getText()); // 解决图文重叠
            }
        });

        return urlDrawable;
    }

    /**
     * 调整图片的大小
     *
     * @param bitmap    图片
     * @param newWidth
     * @param newHeight
     * @return
     */
    private Bitmap resizeBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        // calculate the scale
        float scaleWidth = ((float) newWidth) / w;
        float scaleHeight = ((float) newHeight) / h;

        // create matrix for the maniple
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        // Example: 1600x900 to 400x225 gives both factors 0.25; the true flag filters while
        // scaling.
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }

    public static class URLDrawable extends BitmapDrawable {
        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            // override the draw to facilitate refresh function later
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }
}
