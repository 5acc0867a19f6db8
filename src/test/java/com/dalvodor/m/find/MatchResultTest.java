/*
 * Opens the match result screen through HouseMatchResultFragment.go, from a bare activity or from
 * the home screen, with a JSON of choices, then reads the text of the screen started next. The
 * first test checks the match count, a house name, one chip per choice with defaults for choices
 * that were not set, and the first-time popup. It also checks that tapping a house or the edit
 * label starts the detail screen or the form. The second test checks that a signed-in home card
 * fills in once a match is opened.
 */
package com.dalvodor.m.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.FragmentActivity;
import com.dalvodor.m.activity.HomeActivity;
import com.dalvodor.m.activity.HouseDetailActivity;
import com.dalvodor.m.fragment.HouseMatch3Fragment;
import com.dalvodor.m.fragment.HouseMatchResultFragment;
import com.dalvodor.m.order.LeadTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * HouseMatchResultFragment.go(ctx, json) shows the stand-in's matches for the choices,
 * one chip per choice, the first-time popup, and opens a house or the form.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchResultTest extends LeadTestBase {

    /**
     * go only starts the screen, so next(from) must follow to get the FragmentActivity it started.
     */
    static FragmentActivity open(Activity from, String json) {
        HouseMatchResultFragment.go(from, json);
        return next(from);
    }

    @Test
    public void matchesShowWithChipsAndFirstTimePopupAndOpenHouseOrForm() {
        FragmentActivity result = open(start(Activity.class, new Intent()),
                "{\"purchaseregion\":\"江宁\",\"purchasebudget\":\"100-300\"}");
        String shown = text(result);
        assertTrue(shown, shown.contains("为您匹配楼盘（2）") && shown.contains("示例·山语苑"));
        // The JSON has no area key, so the area chip shows its unrestricted default, and the
        // budget 100-300 is shown as a total-price range in 万.
        assertTrue(shown, shown.contains("江宁") && shown.contains("总价100-300万") && shown.contains("面积不限"));
        // Robolectric keeps the most recently shown popup window on the application shadow, so
        // this reads the popup the result screen just opened.
        PopupWindow first = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(first.isShowing() && text(first.getContentView()).contains("帮您精准找房"));
        // The popup is closed before the taps on the result page that follow.
        first.getContentView().findViewById(R.id.btn_close).performClick();
        idle();

        FindFormTest.labelled(result.getWindow().getDecorView(), "示例·山语苑").performClick();
        idle();
        HouseDetailActivity house = next(result);
        // The house card must carry uid 103 in EXTRA_UID, so the detail screen opens the house
        // behind that card.
        assertEquals("103", house.getIntent().getStringExtra(Intent.EXTRA_UID));

        // next(result) now returns the second screen started from result, after the house detail.
        FindFormTest.labelled(result.getWindow().getDecorView(), "修改").performClick();
        idle();
        FragmentActivity form = next(result);
        assertTrue(form.getFragment() instanceof HouseMatch3Fragment);
    }

    @Test
    public void matchingRefreshesTheSignedInHomeCard() throws Exception {
        // The card's signed-in section ll_login starts hidden, so the login comes first and the
        // section is checked before and after a match is opened.
        logIn("13900182501");
        HomeActivity home = start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        View card = home.findViewById(R.id.ll_home_new_find);
        assertEquals(View.GONE, card.findViewById(R.id.ll_login).getVisibility());
        open(home, "{\"purchaseregion\":\"鼓楼\",\"hexinxuqiu\":\"地铁\"}");
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_login).getVisibility());
        String shown = text(card);
        assertTrue(shown, shown.contains("鼓楼") && shown.contains("地铁") && shown.contains("示例·滨江府"));
        // Only 鼓楼 and 地铁 were sent, so a house the backend does not match for them must not show
        // on the card.
        assertFalse(shown, shown.contains("示例·河西府"));
    }
}
