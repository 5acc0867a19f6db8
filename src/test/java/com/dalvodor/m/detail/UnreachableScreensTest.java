/*
 * Starts screens that no other screen opens, each one through its own create helper, and checks
 * that it loads and renders. Each test builds the Intent directly, sometimes from a house model
 * built in memory or a URL on the test server, then reads the screen text or the WebView's last
 * loaded URL. findWeb walks the view tree depth first to reach the WebView without knowing its id.
 */
package com.dalvodor.m.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.amap.api.services.poisearch.PoiSearch;
import com.dalvodor.m.AppTestBase;
import com.dalvodor.m.R;
import com.dalvodor.m.activity.AuthorizeActivity;
import com.dalvodor.m.activity.FragmentActivity;
import com.dalvodor.m.activity.GuideActivity;
import com.dalvodor.m.activity.HouseDetailMapActivity;
import com.dalvodor.m.activity.HouseListActivity;
import com.dalvodor.m.activity.HouseMapActivity;
import com.dalvodor.m.activity.ProductDynamicActivity;
import com.dalvodor.m.activity.STDetailH5Activity;
import com.dalvodor.m.fragment.SpecialHouseStateFragment;
import com.dalvodor.m.model.house.HouseDetailResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Screens nothing in the tree starts, each started with its own Intent. */
@RunWith(RobolectricTestRunner.class)
public class UnreachableScreensTest extends AppTestBase {

    /**
     * Application context shared by every create call below.
     */
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void assertShows(Activity a, String... texts) {
        String shown = text(a);
        for (String s : texts) {
            assertTrue(s + " not shown in:\n" + shown, shown.contains(s));
        }
    }

    @Test
    public void houseMapFindsTheHouseAndListsTheChosenFacilities() {
        // Builds the house in memory with the fields handed to the map screen; the address must
        // match the place registered below.
        HouseDetailResponse house = new HouseDetailResponse();
        house.product_id = 102;
        house.title = "示例·河西府";
        house.address = "建邺区江东中路8号";
        // Registers a location for that address with the place search used by the map, so the
        // house can be found.
        PoiSearch.addPlace("建邺区江东中路8号", 32.04, 118.73);
        Activity map = start(HouseMapActivity.class, HouseMapActivity.create(app(), house));
        assertShows(map, "周边配套", "交通", "教育"); // mapList

        ViewGroup kinds = map.findViewById(R.id.first_ll);
        // Child 0 of the kinds row is the first facility kind; tapping it loads that kind's detail
        // list.
        kinds.getChildAt(0).performClick(); // 交通
        idle();
        assertShows(map, "地铁", "地铁站", "建邺附近", "600m"); // mapDetail
    }

    @Test
    public void productDynamicAndSpecialSuiteStatesLoad() {
        // Counting requests before start means the later check proves this screen made a new call,
        // whatever earlier tests sent.
        int asked = server.hits("/api/v6.0/dynamic/lists");
        Activity dynamic = start(ProductDynamicActivity.class, ProductDynamicActivity.create(app(), "102"));
        assertTrue(server.hits("/api/v6.0/dynamic/lists") > asked);
        assertShows(dynamic, "楼盘动态", "暂无楼盘动态~"); // the answer only ends the load-more

        // SpecialHouseStateFragment.create returns an Intent for the generic FragmentActivity
        // host.
        Activity special = start(FragmentActivity.class, SpecialHouseStateFragment.create(app()));
        // days, latest first, each with its houses and their suites
        assertShows(special, "特价房动态", "2024-06-18\n示例·滨江府", "示例·河西府", "1#-601房89㎡");
    }

    @Test
    public void webScreensLoadTheirPages() {
        String url = server.url() + "h5/map";
        Activity map = start(HouseDetailMapActivity.class, HouseDetailMapActivity.create(app(), url, "周边地图"));
        assertShows(map, "周边地图");
        WebView web = findWeb(map.getWindow().getDecorView());
        // Shows that the exact URL passed through the Intent reached the WebView.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        ViewGroup frame = (ViewGroup) web.getParent();
        // The last child of the WebView's parent frame is the chat button, tapped here with no
        // house passed to the screen.
        frame.getChildAt(frame.getChildCount() - 1).performClick(); // the chat button, with no house passed

        Activity strategy = start(STDetailH5Activity.class, STDetailH5Activity.create(app(), "1", "1"));
        assertShows(strategy, "攻略详情", "预约咨询"); // the bottom bar shows once strategyInfoNew answers
        // The page URL is built from the first id, with a query string appended.
        assertTrue(shadowOf(findWeb(strategy.getWindow().getDecorView())).getLastLoadedUrl().contains("recommend/1?"));
    }

    @Test
    public void houseListAndAuthorizeScreensWork() {
        // Null arguments start the list with no preset filter.
        Activity list = start(HouseListActivity.class, HouseListActivity.create(app(), null, null));
        assertShows(list, "区域", "低总价", "示例·滨江府"); // filters, the 特色 row, the first house

        Activity authorize = start(AuthorizeActivity.class, AuthorizeActivity.create(app(), null));
        assertShows(authorize, "《买哪儿用户服务协议》");
        authorize.findViewById(R.id.btn_submit).performClick();
        idle();
        Intent guide = shadowOf(authorize).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        // Agreeing starts the guide screen and finishes this one, so Back does not return here.
        assertTrue(authorize.isFinishing());
    }

    /**
     * Depth first, and the first WebView found wins; returns null when the tree holds none.
     */
    static WebView findWeb(android.view.View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWeb(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
