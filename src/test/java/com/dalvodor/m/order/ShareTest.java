/*
 * Routes WeChat share requests into ShadowWXAPIFactory.SENT through the @Config shadow and empties
 * that list before each test. The share helper taps the screen's private mShare view, picks a row
 * of the share dialog by position, and waits until exactly one request has arrived. One test
 * shares a house detail page to the timeline as a web page. The other opens the matched-houses
 * result screen and shares it to a chat as an image.
 */
package com.dalvodor.m.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalvodor.m.activity.HouseDetailActivity;
import com.dalvodor.m.fragment.HouseMatchResultFragment;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Sharing hands the WeChat open SDK a request built from the stand-in's share info; a
 * list of matched houses is shared as a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWXAPIFactory.class)
public class ShareTest extends LeadTestBase {

    @Before
    public void nothingSent() {
        // SENT is static and outlives each test. Without clearing it, a later test would also see
        // earlier requests and fail the count of one.
        ShadowWXAPIFactory.SENT.clear();
    }

    /** Taps the screen's share icon, picks the WeChat target and waits for the request. */
    static SendMessageToWX.Req share(Object screen, int target) throws InterruptedException {
        ((View) ReflectionHelpers.getField(screen, "mShare")).performClick();
        idle();
        // The list position picks the target. This file uses 1 for the timeline and 0 for a chat
        // session.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, target, target);
        // The thumb image loads on the image loader's own threads.
        for (int i = 0; i < 100 && ShadowWXAPIFactory.SENT.isEmpty(); i++) {
            Thread.sleep(50);
            idle();
        }
        // The wait gives up after 100 rounds of 50 ms, about five seconds. This line then reports
        // whether nothing or more than one request arrived.
        assertEquals(1, ShadowWXAPIFactory.SENT.size());
        return (SendMessageToWX.Req) ShadowWXAPIFactory.SENT.get(0);
    }

    @Test
    public void houseShareBuildsAWechatPageWithTheShareTitleAndLink() throws Exception {
        HouseDetailActivity detail = start(HouseDetailActivity.class,
                HouseDetailActivity.create(RuntimeEnvironment.getApplication(), "101"));
        SendMessageToWX.Req req = share(detail, 1);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("示例·滨江府", req.message.title);
        // The link carries the house id 101, city id 2 and the client tag.
        assertEquals("https://w.realty.example/product/101?cityid=2&client=MAndroid",
                ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }

    @Test
    public void matchedHousesAreSharedAsAScreenshot() throws Exception {
        Activity host = start(Activity.class, new Intent());
        // The result screen is opened through its static go method from a bare host activity, with
        // the search condition passed as JSON.
        HouseMatchResultFragment.go(host, "{\"purchaseregion\":\"江宁\"}");
        com.dalvodor.m.activity.FragmentActivity result = next(host);
        SendMessageToWX.Req req = share(result.getFragment(), 0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("我的找房结果", req.message.title);
        // Only the image's presence is checked, as a non-empty byte array.
        assertTrue(((WXImageObject) req.message.mediaObject).imageData.length > 0);
    }
}
