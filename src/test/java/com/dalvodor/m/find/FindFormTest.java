/*
 * Exercises the find-house form that HouseMatch3Fragment.go opens. The tests pick a region from a
 * popup, drag the price bar, tap feature labels, then search. The search goes through the
 * LeadTestBase lead flow: a code sign-in or an earlier logIn, then order confirmation. That flow
 * records a find_house order, after which the matched-houses screen opens. The helpers find views
 * by their visible text and drive touch events by hand, so they depend on the rendered labels and
 * on the bar's geometry.
 */
package com.dalvodor.m.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.FragmentActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.fragment.HouseMatch3Fragment;
import com.dalvodor.m.fragment.HouseMatchResultFragment;
import com.dalvodor.m.order.LeadTestBase;
import com.google.gson.JsonObject;
import com.jaygoo.widget.RangeSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The find-house form opened by HouseMatch3Fragment.go builds its sections from the
 * stand-in's config; the search goes through the lead flow and then shows the matched houses.
 */
@RunWith(RobolectricTestRunner.class)
public class FindFormTest extends LeadTestBase {

    /**
     * HouseMatch3Fragment.go needs an Activity to start from, so a bare Activity is started with
     * an empty Intent. next then returns the FragmentActivity it launched.
     */
    static FragmentActivity openForm() {
        Activity host = start(Activity.class, new Intent());
        HouseMatch3Fragment.go(host, "1");
        return next(host);
    }

    /** What a tap on the first shown text reading exactly label reaches: it or its clickable parent. */
    static View labelled(View root, String label) {
        View v = find(root, label);
        if (v == null) {
            throw new AssertionError("nothing reads " + label);
        }
        // Climbs to the nearest clickable ancestor, since the label is often a text view inside a
        // clickable chip; some ancestor must be clickable.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Drags the price bar's left thumb from one price to another (in 万). */
    static void dragLeftThumb(RangeSeekBar bar, float from, float to) {
        // The thumbs are inset by a 10dp radius, so the track runs from radius to width minus
        // radius.
        float radius = 10 * bar.getResources().getDisplayMetrics().density;
        // Splits the track into 1000 steps of one 万 each. For example, a width of 1020px at
        // density 1 gives a radius of 10 and a step of 1, so 100万 sits at x=110.
        float step = (bar.getWidth() - 2 * radius) / 1000f;
        long t = SystemClock.uptimeMillis();
        // A down, a move and an up with the same timestamps form one drag, and y=5 keeps the
        // touches inside the bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, radius + from * step, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, radius + to * step, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, radius + to * step, 5, 0));
    }

    static FragmentActivity search(FragmentActivity form) {
        form.findViewById(R.id.btn_search).performClick();
        idle();
        return form;
    }

    @Test
    public void priceAndRegionSubmittedSignedOutGiveTheMatchedHouses() {
        FragmentActivity form = openForm();
        HouseMatch3Fragment fragment = (HouseMatch3Fragment) form.getFragment();
        String shown = text(form);
        assertTrue(shown, shown.contains("意向区域") && shown.contains("总价预算") && shown.contains("100-300万")
                && shown.contains("面积需求") && shown.contains("核心需求"));

        // Tapping the value text opens the region popup, which is then reached as the
        // application's latest popup window.
        fragment.vhRegion.mTvValue.performClick();
        idle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        labelled(popup, "江宁").performClick();
        popup.findViewById(R.id.btn_submit).performClick();
        idle();
        // The value shows the city followed by the chosen area.
        assertEquals("南京 江宁", fragment.vhRegion.mTvValue.getText().toString());
        dragLeftThumb(fragment.vhPrice.mSeekTotalprice, 100, 200);
        // Moving only the lower thumb leaves the upper bound, so the text still ends in -300万.
        assertTrue(fragment.vhPrice.mTvTotalPriceVal.getText().toString().endsWith("-300万"));
        labelled(form.getWindow().getDecorView(), "地铁").performClick();
        labelled(form.getWindow().getDecorView(), "低总价").performClick();

        // Counting orders first makes the check independent of orders that earlier tests left.
        int before = orders().size();
        search(form);
        // Signed out, the search asks for a sign-in first, and the code sign-in then continues
        // into the order.
        signInWithCode("13900182301");
        assertTrue(confirmOrder().contains("预约成功"));
        List<JsonObject> orders = orders();
        assertEquals(before + 1, orders.size());
        assertEquals("find_house", orders.get(before).get("type").getAsString());
        // The new order carries the uid that the sign-in set.
        assertEquals(DalvodorConfig.uid, orders.get(before).get("uid").getAsString());

        // The result screen is read only after the order flow is done.
        FragmentActivity result = next(form);
        assertTrue(result.getFragment() instanceof HouseMatchResultFragment);
        shown = text(result);
        assertTrue(shown, shown.contains("为您匹配楼盘（1）") && shown.contains("示例·山语苑"));
        assertTrue(shown, shown.contains("江宁") && shown.contains("地铁") && shown.contains("低总价"));
        // The region, subway and low-price choices filter out houses that do not match them.
        assertFalse(shown, shown.contains("示例·公园里"));
    }

    @Test
    public void noChoiceSignedInSearchesEveryRegionWithTheDefaultBudget() throws Exception {
        // Signed in beforehand, the search goes straight to the confirmation dialog.
        logIn("13900182302");
        FragmentActivity form = search(openForm());
        assertTrue(text(dialog()).contains("确认预约"));
        confirmOrder();
        String shown = text(next(form));
        // With nothing chosen, the result covers every region with the default 100-300万 budget.
        assertTrue(shown, shown.contains("为您匹配楼盘（3）") && shown.contains("区域不限")
                && shown.contains("总价100-300万"));
        assertFalse(shown, shown.contains("示例·滨江府"));
        // Someone who has asked for a consultant gets no first-time popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup == null || !popup.isShowing());
    }
}
