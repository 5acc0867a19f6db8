/*
 * Exercises the quick-find card on the home page and on the houses tab. Each card field opens a
 * popup whose labels are picked and confirmed, and submitting signs the user in if needed, by one
 * tap or by a code, then opens the match results. Choices are kept per city, so the first test
 * switches the static city fields in DalvodorConfig and restores them in finally, keeping later
 * tests on the original city. The last test opens a match first, then checks that the houses-tab
 * card shows those saved choices and links to the results and to the form.
 */
package com.dalvodor.m.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.FragmentActivity;
import com.dalvodor.m.activity.HomeActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.fragment.HouseMatch3Fragment;
import com.dalvodor.m.fragment.HouseMatchResultFragment;
import com.dalvodor.m.order.LeadTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The quick-find card on the home page (HomeNewFindVH) and on the houses tab
 * (HomeHeaderLayout).
 */
@RunWith(RobolectricTestRunner.class)
public class QuickFindTest extends LeadTestBase {

    static HomeActivity openHome() {
        return start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    static View popup() {
        // Robolectric keeps the latest popup window on the application shadow, so this is the
        // popup the last click opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Picks the labels in the popup the view opens and confirms. */
    static void choose(View opener, String... labels) {
        // The click must come before popup(), since the popup read is the one this click opens;
        // idle runs the work the click posted.
        opener.performClick();
        idle();
        View popup = popup();
        for (String label : labels) {
            FindFormTest.labelled(popup, label).performClick();
        }
        // Confirms once, after every label has been clicked.
        popup.findViewById(R.id.btn_submit).performClick();
        idle();
    }

    static String shown(View card, int id) {
        // The cast means id must name a TextView inside card.
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void homeCardKeepsTheChoicesOfEachCity() {
        View card = openHome().findViewById(R.id.ll_home_new_find);
        choose(card.findViewById(R.id.tv_home_find_region), "江宁");
        choose(card.findViewById(R.id.tv_demand), "地铁");
        assertEquals("江宁", shown(card, R.id.tv_home_find_region));
        // No budget was picked, yet the demand line starts with 总价100-300万, so that range is the
        // card's default, joined to the chosen need with a slash.
        assertEquals("总价100-300万/地铁", shown(card, R.id.tv_demand));

        // The city fields are static and shared with later tests, so they are saved here and put
        // back in finally even if an assertion fails.
        String city = DalvodorConfig.currentCity;
        int code = DalvodorConfig.currentCityCode;
        try {
            DalvodorConfig.currentCity = "盐城";
            DalvodorConfig.currentCityCode = 60;
            card = openHome().findViewById(R.id.ll_home_new_find);
            // Choices made in the original city do not carry over to city code 60, so the card
            // starts empty there.
            assertEquals("", shown(card, R.id.tv_home_find_region));
            assertEquals("", shown(card, R.id.tv_demand));
        } finally {
            DalvodorConfig.currentCity = city;
            DalvodorConfig.currentCityCode = code;
        }
        // Back in the original city, a fresh home screen shows the choices saved before the
        // switch.
        card = openHome().findViewById(R.id.ll_home_new_find);
        assertEquals("江宁", shown(card, R.id.tv_home_find_region));
        assertEquals("总价100-300万/地铁", shown(card, R.id.tv_demand));
    }

    @Test
    public void homeCardSubmitSignsInWithOneTapThenShowsTheMatches() {
        // These properties supply the masked number and token for the one-tap login; the test
        // expects DalvodorConfig.phone to hold the full number that appears in the token.
        System.setProperty("quicklogin.mobile", "139****2401");
        System.setProperty("quicklogin.token", "carrier-13900182401");
        HomeActivity home = openHome();
        View card = home.findViewById(R.id.ll_home_new_find);
        // Two regions are picked in one popup, and both must appear on the results page.
        choose(card.findViewById(R.id.tv_home_find_region), "鼓楼", "建邺");
        card.findViewById(R.id.btn_submit).performClick();
        idle();
        assertTrue(DalvodorConfig.isLogin());
        assertEquals("13900182401", DalvodorConfig.phone);
        FragmentActivity result = next(home);
        assertTrue(result.getFragment() instanceof HouseMatchResultFragment);
        String shown = text(result);
        assertTrue(shown, shown.contains("为您匹配楼盘（1）") && shown.contains("示例·河西府")
                && shown.contains("鼓楼") && shown.contains("建邺"));
    }

    @Test
    public void housesTabCardSubmitSignsInByCaptchaThenShowsTheMatches() {
        HomeActivity home = openHome();
        // nav(1) switches to the houses tab, whose header holds its own copy of the card.
        home.nav(1);
        idle();
        View header = home.findViewById(R.id.home_header);
        choose(header.findViewById(R.id.tv_home_find_region), "建邺");
        header.findViewById(R.id.btn_submit).performClick();
        idle();
        // No one-tap properties are set in this test, so signing in goes through signInWithCode
        // before the results open.
        signInWithCode("13900182402");
        assertTrue(DalvodorConfig.isLogin());
        FragmentActivity result = next(home);
        String shown = text(result);
        assertTrue(shown, shown.contains("为您匹配楼盘（1）") && shown.contains("示例·河西府") && shown.contains("建邺"));
    }

    @Test
    public void housesTabCardShowsTheSavedChoicesThenOpensMatchesAndForm() throws Exception {
        logIn("13900182403");
        Activity host = start(Activity.class, new Intent());
        // A signed-in user opens a match first, which saves the choices that the houses-tab card
        // then reads back.
        HouseMatchResultFragment.go(host, "{\"purchaseregion\":\"江宁\",\"purchasebudget\":\"100-200\"}");
        next(host);

        HomeActivity home = openHome();
        home.nav(1);
        idle();
        View header = home.findViewById(R.id.home_header);
        String shown = text(header);
        assertTrue(shown, shown.contains("江宁") && shown.contains("总价100-200万")
                && shown.contains("示例·山语苑") && shown.contains("示例·公园里"));

        // btn_go reopens the results for the saved choices, which match two houses.
        header.findViewById(R.id.btn_go).performClick();
        idle();
        FragmentActivity result = next(home);
        assertTrue(text(result), text(result).contains("为您匹配楼盘（2）"));

        header.findViewById(R.id.bt_edit).performClick();
        idle();
        FragmentActivity form = next(home);
        assertTrue(form.getFragment() instanceof HouseMatch3Fragment);
    }
}
