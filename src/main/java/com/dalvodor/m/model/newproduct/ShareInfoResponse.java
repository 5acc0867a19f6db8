/*
 * Holds share text, a cover URL and an optional bitmap, and copies them into a ShareInfo. getPD
 * builds a new ShareInfo with a fixed web path and the given page. getShareInfo fills one supplied
 * by the caller.
 */
package com.dalvodor.m.model.newproduct;

import android.graphics.Bitmap;

import com.dalvodor.m.model.BaseInfo;
import com.dalvodor.m.model.share.ShareInfo;

public class ShareInfoResponse extends BaseInfo {

    public String title;
    public String coverUrl;
    public String comment;

    /**
     * Set it through setBitmap before either share method is called, otherwise the share data gets
     * whatever value it holds at that moment.
     */
    public Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public ShareInfo getPD(String wxaPage) {
        ShareInfo shareInfo = new ShareInfo();

        shareInfo.title = this.title;
        shareInfo.description = this.comment;
        shareInfo.url = this.coverUrl;

        shareInfo.path = "https://w.realty.example/";
        shareInfo.wxaPage = wxaPage;

        shareInfo.shareTitle = this.title;
        shareInfo.bitmap = bitmap;

        return shareInfo;
    }

    /**
     * Changes and returns the object passed in, leaving its path and wxaPage as they were; a null
     * argument throws a NullPointerException.
     */
    public ShareInfo getShareInfo(ShareInfo shareInfo) {

        shareInfo.title = this.title;
        shareInfo.description = this.comment;
        shareInfo.url = this.coverUrl;

        shareInfo.shareTitle = this.title;
        shareInfo.bitmap = bitmap;

        return shareInfo;
    }
}
