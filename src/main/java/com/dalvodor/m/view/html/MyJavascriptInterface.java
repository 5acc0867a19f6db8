/*
 * Receives image taps from a page's JavaScript and opens the tapped image in the app's image
 * browser. openImage drops certain tap types and one image file name, wraps the source URL in a
 * one-item list and starts the browser at index zero, using the context given to the constructor.
 */
package com.dalvodor.m.view.html;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.dalvodor.m.activity.ImageBrowserActivity;
import com.dalvodor.m.model.house.HouseDetailResponse;
import com.dalvodor.m.view.ImagePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * JavaScript与JAVA交互的类
 */

public class MyJavascriptInterface {

    private Context context;

    public MyJavascriptInterface(Context context) {
        this.context = context;
    }


    /**
     * 需要定义一个方法来执行JavaScript中的图片点击方法
     *
     * @param src
     */
    @JavascriptInterface
    public void openImage(String src, String type) {
        System.out.println(src);
        // Taps of type find-house or img-special1, or on a source containing this file name, open
        // nothing.
        if ("find-house".equals(type) || src.contains("145618xei5cs.png") || "img-special1".equals(type)) {
            return;
        }

        List<ImagePagerAdapter.IImage> images = new ArrayList<>();
        HouseDetailResponse.PicType picType = new HouseDetailResponse.PicType();
        images.add(new HouseDetailResponse.Image(src, picType));

        ImageBrowserActivity.go(context, images, 0);
        System.out.println(src);
    }
}
