/*
 * Pager adapter in which each page shows one image from an IImage item. Resource URIs are loaded
 * straight into the ImageView, and other URLs go through V3Utils.showImage. Each page gets this
 * adapter as its click listener, passed through DotOnclickListener.getDotOnclickListener first.
 */
package com.dalvodor.m.view;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.dalvodor.m.R;
import com.dalvodor.m.adapter.AfPagerAdapter;
import com.dalvodor.m.utilities.V3Utils;
import com.tendcloud.dot.DotOnclickListener;

import java.io.Serializable;

public class ImagePagerAdapter extends AfPagerAdapter<ImagePagerAdapter.IImage> implements View.OnClickListener {
    @Override
    public void onUpdateView(View view, int pos) {
        ImageView imageView = (ImageView) view;
        IImage item = getItem(pos);
        // A null item or URL skips loading, but the click listener is still set.
        if (item != null && item.getUrl() != null) {
            String url = item.getUrl();
            // Resource URIs are resolved by setImageURI itself, not passed to the image loader.
            if (item.getUrl().startsWith("android.resource://")) {
                imageView.setImageURI(Uri.parse(url));
            } else {
                V3Utils.showImage(imageView, url);
            }
        }
        imageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    @Override
    public int getLayout() {
        return R.layout.common_pager_item_image;
    }

    @Override
    public void onClick(View v) {

    }

    public interface IImage extends Serializable {
        String getUrl();
    }

    public static class Image implements IImage {
        public String url;

        public Image(String url) {
            this.url = url;
        }

        @Override
        public String getUrl() {
            return url;
        }

        /**
         * Instance method that builds a new Image the same way the constructor does, so it needs
         * an existing Image to call it on.
         */
        public Image from(String url) {
            return new Image(url);
        }
    }
}
