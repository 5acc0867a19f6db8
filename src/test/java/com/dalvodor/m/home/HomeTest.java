/*
 * Drives HomeActivity through Robolectric: the three tabbed pages, location driven by permissions,
 * city switching, daily prompts, reports to the backend, the home feed, routing of shortcuts and
 * tiles, the first-home popup and double back to exit. The Geocoder shadow resolves every location
 * to one chosen locality. grantAndLocate grants what was asked, feeds a GPS location and answers
 * the permission callback. home() tears down any running instance before building a new one, so
 * repeated calls act as restarts. Once-a-day prompts are retested by backdating their saved date
 * in SharedPrefsUtils, and opened reduces the next started intent to a simple class name.
 */
package com.dalvodor.m.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvodor.m.AppTestBase;
import com.dalvodor.m.R;
import com.dalvodor.m.activity.DealPriceActivity;
import com.dalvodor.m.activity.H5Activity;
import com.dalvodor.m.activity.HomeActivity;
import com.dalvodor.m.activity.HouseDetailActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.fragment.HouseListFragment;
import com.dalvodor.m.fragment.MainFragmentV3;
import com.dalvodor.m.fragment.MyFragment;
import com.dalvodor.m.model.home.HomeInfoNewResponse;
import com.dalvodor.m.utilities.SharedPrefsUtils;
import com.dalvodor.m.utilities.location.LocationUtils;
import com.dalvodor.m.view.bigv.IndexProfessorDialog;
import com.dalvodor.m.view.first.HuaweiDialog;
import com.dalvodor.m.view.home.HomeNavLayout;
import com.dalvodor.m.view.order.CitySwitchDialog;
import com.dalvodor.m.view.upgrade.UpgradeDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The home screen: its pages, location and city, prompts, feed, shortcuts, reporting and exit. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeTest.ShadowPlace.class)
public class HomeTest extends AppTestBase {

    /** The device's geocoder: every fix is at {@link #locality}. */
    @Implements(Geocoder.class)
    public static class ShadowPlace {
        /**
         * Static so that grantAndLocate can set it before the location is simulated.
         */
        static String locality;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Any coordinates give one Address with this locality, so the located city depends
            // only on locality.
            Address address = new Address(Locale.CHINA);
            address.setLocality(locality);
            return Collections.singletonList(address);
        }
    }

    /**
     * Kept so that the next home() call can close this instance before starting another.
     */
    private ActivityController<HomeActivity> running;

    /** Starts the home screen; one shown before is closed first, as when the app is left and started again. */
    private HomeActivity home() {
        if (running != null) {
            // Runs pause, stop and destroy in lifecycle order, so only one home screen is live at
            // a time.
            running.pause().stop().destroy();
        }
        // setup takes the screen through create, start, resume and visible; idle then runs the
        // work and responses that were posted.
        running = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        idle();
        HomeActivity home = running.get();
        // the system's permission prompt is not one of the app's screens
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    private static <T extends DialogFragment> T shown(Activity activity, Class<T> cls) {
        // Dialogs are found by their class name used as tag, so this returns null when that dialog
        // is not showing.
        return cls.cast(activity.getFragmentManager().findFragmentByTag(cls.getName()));
    }

    private static View view(DialogFragment dialog) {
        // The decor view holds all of the dialog's content, so text and tap search the whole
        // dialog.
        return dialog.getDialog().getWindow().getDecorView();
    }

    /** The device is at {@code locality}; the user grants what the home screen asked for. */
    private static void grantAndLocate(HomeActivity home, String locality) {
        // Reads the last permission request, so home() must have asked before this helper is
        // called.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        ShadowPlace.locality = locality;
        LocationManager lm = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled before the location is simulated on it.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(33.35);
        fix.setLongitude(120.16);
        shadowOf(lm).simulateLocation(fix);
        // A new int array is all zeros, which is PERMISSION_GRANTED for every permission asked;
        // the callback is called by hand as the user's answer.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        idle();
    }

    /** Where a tap went: the screen's class, or for a framework-fragment host the fragment's class. */
    private static String opened(Activity from) {
        // Takes the next started intent off the queue, so each call consumes one launch; null
        // means nothing was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        // Screens hosted as fragments carry the fragment class in af.fragment, which is used in
        // place of the host activity's class.
        String fragment = intent.getStringExtra("af.fragment");
        String cls = fragment != null ? fragment : intent.getComponent().getClassName();
        // Keeps only the simple name, e.g. com.dalvodor.m.activity.H5Activity gives H5Activity.
        return cls.substring(cls.lastIndexOf('.') + 1);
    }

    @Test
    public void threePagesShowUnderTheirTabs() {
        HomeActivity home = home();
        assertTrue(home.mAdapter.getItem(0) instanceof MainFragmentV3);
        assertTrue(home.mAdapter.getItem(1) instanceof HouseListFragment);
        assertTrue(home.mAdapter.getItem(2) instanceof MyFragment);
        View tabs = home.mBottomTab;
        // The tab bar's text is each tab label followed by a newline.
        assertEquals("首页\n楼盘\n我的\n", text(tabs));

        tap(tabs, "楼盘");
        assertEquals(1, home.mViewPager.getCurrentItem());
        assertTrue(text(home.mAdapter.getItem(1).getView()).contains("示例·滨江府"));
        tap(tabs, "我的");
        assertEquals(2, home.mViewPager.getCurrentItem());
        // No one is signed in, so the 我的 page offers 注册/登录.
        assertTrue(text(home.mAdapter.getItem(2).getView()).contains("注册/登录"));
        tap(tabs, "首页");
        assertEquals(0, home.mViewPager.getCurrentItem());
        assertTrue(text(home.mAdapter.getItem(0).getView()).contains("南京买房攻略"));
    }

    @Test
    public void grantedPermissionsLocateTheCity() {
        HomeActivity home = home();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // The request must use REQ_PERMISSION as its code and include fine location among the
        // permissions asked.
        assertEquals(HomeActivity.REQ_PERMISSION, asked.requestCode);
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));

        grantAndLocate(home, "盐城市");
        // The locality 盐城市 becomes the current city 盐城 without its suffix, while realCity keeps
        // the full locality.
        assertEquals("盐城", DalvodorConfig.getCurrentCity());
        assertEquals("盐城市", SharedPrefsUtils.getString("realCity"));
        // The default channel shows no permissions notice.
        assertNull(shown(home, HuaweiDialog.class));
        // the open pages reload in the located city
        assertTrue(text(home.mAdapter.getItem(0).getView()).contains("盐城买房攻略"));
        assertTrue(text(home.mAdapter.getItem(1).getView()).contains("示例·盐城"));
    }

    @Test
    public void locationOutcomes() {
        // no permission: the default city stays, with a note
        HomeActivity home = home();
        // Empty arrays mean nothing was granted, as when the request is denied or dismissed.
        home.onRequestPermissionsResult(HomeActivity.REQ_PERMISSION, new String[0], new int[0]);
        idle();
        assertEquals("定位未开启，已自动将您切换为默认城市", ShadowToast.getTextOfLatestToast());
        assertEquals("南京", DalvodorConfig.getCurrentCity());

        // on a new install, located in a city the app does not serve
        SharedPrefsUtils.putBoolean("first_main_state", true);
        // LocationUtils keeps a single instance; clearing uniqueInstance makes the next home
        // screen build a new one and locate again.
        ReflectionHelpers.setStaticField(LocationUtils.class, "uniqueInstance", null);
        home = home();
        grantAndLocate(home, "北京市");
        // 北京市 is not a served city, so the default city stays.
        assertEquals("您所在城市未开通业务，已为您改为默认城市", ShadowToast.getTextOfLatestToast());
        assertEquals("南京", DalvodorConfig.getCurrentCity());
    }

    @Test
    public void huaweiChannelExplainsPermissionsOnce() {
        // This channel value is the one that shows the notice; finally sets it back to null so
        // later tests use the default channel.
        DalvodorConfig.setPhoneChannel("huawei");
        try {
            HomeActivity home = home();
            grantAndLocate(home, "南京市");
            // The notice appears after locating, even though permission was granted.
            HuaweiDialog notice = shown(home, HuaweiDialog.class);
            assertTrue(text(view(notice)).contains("您可以在系统设置里开启或关闭定位"));
            // later starts: the permissions are granted and the notice has been read
            assertNull(shown(home(), HuaweiDialog.class));
        } finally {
            DalvodorConfig.setPhoneChannel(null);
        }
    }

    @Test
    public void switchToLocatedCityReloadsThePages() {
        // the city was chosen on an earlier run, so a new fix is only offered
        SharedPrefsUtils.putBoolean("FIRST_LOCATION", false);
        // init reloads settings, so the flag written above takes effect before the home screen
        // starts.
        DalvodorConfig.init(RuntimeEnvironment.getApplication());
        HomeActivity home = home();
        grantAndLocate(home, "盐城市");
        CitySwitchDialog prompt = shown(home, CitySwitchDialog.class);
        assertTrue(text(view(prompt)).contains("定位显示您在盐城"));
        // Keeping the current city closes the prompt and leaves the city unchanged.
        tap(view(prompt), "继续浏览南京");
        assertNull(shown(home, CitySwitchDialog.class));
        assertEquals("南京", DalvodorConfig.getCurrentCity());
        // offered once a day
        home = home();
        // The decline was saved with today's date, so a restart on the same day shows no prompt.
        assertNull(shown(home, CitySwitchDialog.class));

        // Backdating the saved day makes the next start offer the switch again.
        SharedPrefsUtils.putString("SWITCH_CITY_TIME", "2000-01-01");
        home = home();
        prompt = shown(home, CitySwitchDialog.class);
        // The count is taken before the switch, so the check below expects exactly one new
        // change-city report.
        int changes = server.hits("/forestage/v1.0/umeng-device/change-city");
        tap(view(prompt), "切换到盐城");
        assertNull(shown(home, CitySwitchDialog.class));
        assertEquals("盐城", DalvodorConfig.getCurrentCity());
        // Both the home page and the houses list reload for the new city, and the old city's house
        // is gone from the list.
        String homePage = text(home.mAdapter.getItem(0).getView());
        assertTrue(homePage.contains("盐城买房攻略"));
        assertTrue(homePage.contains("盐城学区房选购指南"));
        String houses = text(home.mAdapter.getItem(1).getView());
        assertTrue(houses.contains("示例·盐城一号院"));
        assertFalse(houses.contains("示例·滨江府"));
        assertEquals(changes + 1, server.hits("/forestage/v1.0/umeng-device/change-city"));
    }

    @Test
    public void updatePromptShowsOnceADay() {
        HomeActivity home = home();
        UpgradeDialog prompt = shown(home, UpgradeDialog.class);
        assertTrue(text(view(prompt)).contains("1. 新增大V聊房"));
        // Dismissing it saves the day, so a restart on the same day shows no prompt; backdating
        // UPGRADE_DATE brings it back.
        tap(view(prompt), "以后再说");
        assertNull(shown(home, UpgradeDialog.class));

        assertNull(shown(home(), UpgradeDialog.class));

        SharedPrefsUtils.putString("UPGRADE_DATE", "2000-01-01");
        assertNotNull(shown(home(), UpgradeDialog.class));
    }

    @Test
    public void backgroundReportsReachTheBackend() {
        // The counts are read first so that the checks compare differences, not totals.
        int devices = server.hits("/forestage/v1.0/umeng-device/info");
        int points = server.hits("/forestage/v1.0/app-point/android");
        int stats = server.hits("/api/v6.1/stats/add");

        HomeActivity home = home();
        assertEquals(devices + 1, server.hits("/forestage/v1.0/umeng-device/info"));
        int afterStart = server.hits("/forestage/v1.0/app-point/android");
        // A start may post several points, so only an increase is required; a tab switch then adds
        // exactly one.
        assertTrue(afterStart > points);
        tap(home.mBottomTab, "我的");
        assertEquals(afterStart + 1, server.hits("/forestage/v1.0/app-point/android"));

        start(HouseDetailActivity.class, HouseDetailActivity.create(home, "101"));
        // Opening a house detail sends at least one stats report.
        assertTrue(server.hits("/api/v6.1/stats/add") > stats);
    }

    @Test
    public void homeFeedWithChannelsAndMoreGuides() {
        // Saves 沭阳 as the city and reloads settings, so the home page opens with that city's feed.
        SharedPrefsUtils.putString("locate.city", "沭阳");
        DalvodorConfig.init(RuntimeEnvironment.getApplication());
        HomeActivity home = home();
        View page = home.mAdapter.getItem(0).getView();
        String shown = text(page);
        for (String s : new String[]{"帮我找房", "买房攻略", "买房问答", "查成交价", "开盘动态", "大V聊房",
                "学区房", "购房攻略", "推荐", "新房攻略", "政策解读", "市场行情", "沭阳买房攻略"}) {
            assertTrue(s, shown.contains(s));
        }
        assertFalse(shown.contains("热销榜")); // 南京's tiles stay in 南京
        assertEquals("搜索楼盘、区域、攻略", ((TextView) home.findViewById(R.id.tv_hint_text)).getText().toString());

        RecyclerView guides = page.findViewById(R.id.recycler_view);
        // The first page of guides holds 10 items.
        assertEquals(10, guides.getAdapter().getItemCount());
        // the list is scrolled to its end
        SmartRefreshLayout refresh = page.findViewById(R.id.swipe_refresh_layout);
        // autoLoadMore starts loading as if the list had reached its end; idleFor gives the
        // request and animation time to finish, adding 3 items.
        refresh.autoLoadMore();
        idleFor(2000);
        assertEquals(13, guides.getAdapter().getItemCount());

        tap(page.findViewById(R.id.fl_channel), "市场行情");
        // Picking a channel replaces the list with that channel's 6 guides rather than appending
        // them.
        assertEquals(6, guides.getAdapter().getItemCount());
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        HomeActivity home = home();
        View page = home.mAdapter.getItem(0).getView();
        HomeNavLayout nav = page.findViewById(R.id.home_nav);
        // Each row pairs an icon type with the simple class name it must open; type 99 also opens
        // HouseMatch3Fragment, and type 0 opens nothing.
        Object[][] types = {
                {60, "H5Activity"}, {53, "StrategyFragment"}, {54, "StrategyListFragment"}, {55, "StrategyListFragment"},
                {58, "DealPriceActivity"}, {61, "ProfessorIndexActivity"}, {56, "HouseQuestionActivity"},
                {28, "HouseMatch3Fragment"}, {59, "StrategyDetailActivity"}, {57, "OpenProductActivity"},
                {22, "HouseDetailActivity"}, {99, "HouseMatch3Fragment"}, {0, null},
        };
        for (Object[] t : types) {
            HomeInfoNewResponse.FourIconDTO icon = new HomeInfoNewResponse.FourIconDTO();
            icon.type = (Integer) t[0];
            icon.title = "入口";
            icon.link = server.url() + "h5/x";
            // Every icon carries a link and data id 501, so types that need either one can start
            // their screen.
            icon.data = new HomeInfoNewResponse.DataDTO("501", null);
            nav.go(icon);
            // opened consumes the launch, so each type is checked only against its own tap.
            assertEquals("type " + t[0], t[1], opened(home));
        }
        HomeInfoNewResponse.FourIconDTO houses = new HomeInfoNewResponse.FourIconDTO();
        // Type 38 switches to the houses tab in place instead of starting a screen.
        houses.type = 38;
        nav.go(houses);
        assertEquals(1, home.mViewPager.getCurrentItem());
        assertNull(opened(home));

        // the banner and the promo tiles (a tile takes its taps on the whole tile)
        page.findViewById(R.id.iv_propaganda).performClick();
        assertEquals("H5Activity", opened(home));
        String[][] tiles = {
                {"特价房", "SpecialRecommendDetailActivity"}, {"热销榜", "SpaceCollectionActivity"},
                {"地铁房", "ListHouseFragment"}, {"购房攻略", "StrategyListFragment"},
        };
        for (String[] t : tiles) {
            View tile = find(page, t[0]);
            // Walks up from the label to its ll_layout ancestor, since the whole tile, not the
            // label, takes the click.
            while (tile.getId() != R.id.ll_layout) {
                tile = (View) tile.getParent();
            }
            tile.performClick();
            idle();
            assertEquals(t[0], t[1], opened(home));
        }
        tap(page, "更多");
        assertEquals("ListHouseFragment", opened(home));
    }

    @Test
    public void expertPopupOnFirstHomeOnly() {
        HomeActivity home = home();
        IndexProfessorDialog popup = shown(home, IndexProfessorDialog.class);
        assertNotNull(popup);
        // Tapping the image closes the popup; the home() that follows shows none, because it
        // appears only on the first home screen.
        view(popup).findViewById(R.id.iv_image).performClick();
        idle();
        assertNull(shown(home, IndexProfessorDialog.class));

        assertNull(shown(home(), IndexProfessorDialog.class));
    }

    @Test
    public void dealPricesOfTheCurrentCityFromTheHomeIcon() {
        HomeActivity home = home();
        tap(home.mAdapter.getItem(0).getView(), "查成交价");
        DealPriceActivity deals = next(home);
        String shown = text(deals);
        assertTrue(shown.contains("查成交价"));
        assertTrue(shown.contains("成交数据由市场决定"));
        // Opening deal prices saves a look time.
        assertTrue(SharedPrefsUtils.getLong("DEAL_PRICE_LOOK_TIME") > 0);
        // Checks the page as the backend serves it for the loaded URL, not as the web view would
        // render it.
        String nanjing = page(deals);
        assertTrue(nanjing, nanjing.contains("示例·滨江府") && nanjing.contains("已售128套"));

        // After selectCity, the same icon loads the other city's deal prices.
        home.selectCity("盐城");
        tap(home.mAdapter.getItem(0).getView(), "查成交价");
        String yancheng = page(next(home));
        assertTrue(yancheng, yancheng.contains("示例·盐城一号院") && !yancheng.contains("示例·滨江府"));
    }

    /** The page the screen's web view loaded, as the backend serves it. */
    private static String page(H5Activity a) {
        // Strips the server base from the loaded URL and fetches the rest, so the URL must start
        // with server.url().
        return get(shadowOf(a.mWebView).getLastLoadedUrl().substring(server.url().length()));
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        HomeActivity home = home();
        home.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // 2100 ms passes the two-second window, so the next back shows the note again instead of
        // exiting.
        idleFor(2100);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // This press comes within one second of the last one, so it finishes the screen.
        idleFor(1000);
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
