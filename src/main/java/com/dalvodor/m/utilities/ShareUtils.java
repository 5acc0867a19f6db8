/*
 * Shares content through the WeChat open SDK. Each public entry point first shows a chooser
 * dialog, which turns the user's pick into a WeChat scene. It then gets a bitmap, either one it
 * was given or one loaded by URL, and finally builds a WXMediaMessage and sends it. withImage can
 * call back after an asynchronous image load, so sending happens inside nested callbacks rather
 * than in the entry method. view2Bitmap is a separate helper that renders a view into a bitmap so
 * it can be shared as an image.
 */
package com.dalvodor.m.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.model.share.ShareInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle4.components.RxActivity;

import org.apache.commons.lang3.StringUtils;

/**
 * Shares through WeChat: the user picks a friend or Moments, then a WXMediaMessage goes out with
 * the open SDK. A friend gets the mini-program page (wxaPage, with the web link as fallback),
 * Moments gets the web page (path) or an image.
 */
public class ShareUtils {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String MINI_PROGRAM_ID = "YOUR_WECHAT_MINI_PROGRAM_ID";
    /**
     * Parallel to SCENES: the dialog item at index i sends scene SCENES[i], so the two arrays must
     * keep the same order and length.
     */
    static final String[] TARGETS = {"微信好友", "微信朋友圈"};
    static final int[] SCENES = {SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline};
    /**
     * Width in pixels of every thumbnail; send scales the height to keep the aspect ratio.
     */
    static final int THUMB_SIZE = 150;

    interface OnScene {
        void onScene(int scene);
    }

    /**
     * A page card: its thumb is the bitmap, else the image at shareImage or url.
     */
    public static void showShare(RxActivity activity, ShareInfo info) {
        // The thumbnail comes from info.bitmap when present; otherwise it is loaded from
        // shareImage, or from url when shareImage is empty.
        choose(activity, scene -> withImage(info.bitmap, StringUtils.defaultIfEmpty(info.shareImage, info.url),
                thumb -> sendPage(activity, info, scene, thumb)));
    }

    /**
     * A screenshot (info.bitmap) as an image; with no screenshot it is shared as a page card.
     */
    public static void showShareOne(BaseActivity activity, ShareInfo info) {
        if (info.bitmap == null) {
            showShare(activity, info);
            return;
        }
        // The screenshot is both the shared image and its thumbnail.
        choose(activity, scene -> send(activity, new WXImageObject(info.bitmap), info, info.bitmap, scene));
    }

    /**
     * An expert or video: a friend gets the page card, Moments the poster image at info.url (the
     * captured bitmap when it has none).
     */
    public static void showProfessorShare(BaseActivity activity, ShareInfo info) {
        choose(activity, scene -> {
            // The friend scene gets the same page card as showShare; every other scene, which from
            // this dialog means Moments, goes to the image branch.
            if (scene == SendMessageToWX.Req.WXSceneSession) {
                withImage(info.bitmap, StringUtils.defaultIfEmpty(info.shareImage, info.url), thumb -> sendPage(activity, info, scene, thumb));
            } else {
                // Passing null forces a load from info.url, so the captured bitmap is used only
                // when that load fails or the URL is empty.
                withImage(null, info.url, poster -> {
                    Bitmap image = poster != null ? poster : info.bitmap;
                    if (image != null) {
                        send(activity, new WXImageObject(image), info, image, scene);
                    } else {
                        // With neither a poster nor a bitmap, it falls back to a page card with no
                        // thumbnail.
                        sendPage(activity, info, scene, null);
                    }
                });
            }
        });
    }

    /**
     * Draws the view, or the whole content of a scroll view, on white. Null before the view has a
     * size.
     */
    public static Bitmap view2Bitmap(View view) {
        if (view == null) {
            return null;
        }
        int width = view.getWidth();
        int height = view.getHeight();
        View target = view;
        // For a scroll view the drawn target is its first child, because the child holds the full
        // scrollable height while the scroll view itself is only as tall as the screen area; the
        // width stays the outer view's width.
        if ((view instanceof ScrollView || view instanceof NestedScrollView) && ((ViewGroup) view).getChildCount() > 0) {
            target = ((ViewGroup) view).getChildAt(0);
            height = target.getHeight();
        }
        // A view that has not been laid out yet has zero size, and Bitmap.createBitmap would throw
        // for a zero dimension.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill first gives transparent areas of the view a white background in the
        // bitmap.
        canvas.drawColor(Color.WHITE);
        target.draw(canvas);
        return bitmap;
    }

    /**
     * The dialog's item click is the only path into onScene; dismissing the dialog sends nothing.
     */
    static void choose(Activity activity, OnScene onScene) {
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(TARGETS, (dialog, which) -> onScene.onScene(SCENES[which]))
                .show();
    }

    interface OnImage {
        void onImage(Bitmap bitmap);
    }

    /**
     * Hands over the bitmap if given, else loads the image at url; null when neither works.
     */
    static void withImage(Bitmap bitmap, String url, OnImage onImage) {
        // A given bitmap wins. With no bitmap and no URL the callback gets null at once. In both
        // cases the callback runs synchronously on the caller's thread.
        if (bitmap != null || TextUtils.isEmpty(url)) {
            onImage.onImage(bitmap);
            return;
        }
        // Only this path is asynchronous: the callback runs when the image loader finishes, with
        // the loaded bitmap, or with null on failure.
        ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                onImage.onImage(loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                onImage.onImage(null);
            }
        });
    }

    static void sendPage(Activity activity, ShareInfo info, int scene, Bitmap thumb) {
        WXMediaMessage.IMediaObject object;
        // A mini-program card is sent only to a friend and only when wxaPage is set; Moments, or
        // an empty wxaPage, gets a plain web page.
        if (scene == SendMessageToWX.Req.WXSceneSession && !TextUtils.isEmpty(info.wxaPage)) {
            WXMiniProgramObject miniProgram = new WXMiniProgramObject();
            // The web link is set as webpageUrl on the mini-program object as well.
            miniProgram.webpageUrl = info.path;
            miniProgram.userName = MINI_PROGRAM_ID;
            miniProgram.path = info.wxaPage;
            object = miniProgram;
        } else {
            object = new WXWebpageObject(info.path);
        }
        send(activity, object, info, thumb, scene);
    }

    static void send(Activity activity, WXMediaMessage.IMediaObject object, ShareInfo info, Bitmap thumb, int scene) {
        WXMediaMessage message = new WXMediaMessage(object);
        // shareTitle takes priority; title is used when shareTitle is null or empty.
        message.title = StringUtils.defaultIfEmpty(info.shareTitle, info.title);
        message.description = info.description;
        if (thumb != null) {
            // Height keeps the aspect ratio at width 150: a 300x600 bitmap becomes 150x300. Both
            // Math.max(1, …) guards stop a division by zero and a zero height, which
            // createScaledBitmap would reject.
            int height = Math.max(1, THUMB_SIZE * thumb.getHeight() / Math.max(1, thumb.getWidth()));
            message.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, height, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = scene;
        // A fresh API object is created and registered for every send.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID);
        api.registerApp(APP_ID);
        api.sendReq(req);
    }
}
