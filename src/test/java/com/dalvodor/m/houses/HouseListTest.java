/*
 * Drives the houses tab of the home screen under Robolectric and checks which house titles its
 * lists show after each filter, sort, refresh or tap. openHousesTab opens the tab and stores its
 * view in page and filterBar, and every helper reads those fields. choose and popup act on the
 * application's latest PopupWindow, so a tab has to be clicked and the looper idled before its
 * list or panel is read. The request checks depend on the app logging each GET under the
 * "ServerLog" tag. choose and houses are static so that ListHouseTest can reuse them.
 */
package com.dalvodor.m.houses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvodor.m.AppTestBase;
import com.dalvodor.m.R;
import com.dalvodor.m.activity.H5Activity;
import com.dalvodor.m.activity.HomeActivity;
import com.dalvodor.m.activity.HouseDetailActivity;
import com.dalvodor.m.activity.special.SpecialRecommendDetailActivity;
import com.dalvodor.m.model.HomeInfoResponse;
import com.dalvodor.m.model.home.HomeInfoNewResponse;
import com.dalvodor.m.model.request.HouseSearchRequest;
import com.dalvodor.m.utilities.AdJumper;
import com.dalvodor.m.view.home.ActivityAutoPlayView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The houses tab of HomeActivity (HouseListFragment) with its filter bar, against the
 * stand-in's houses of the default city (南京: 滨江府 101, 河西府 102, 山语苑 103, 公园里 104).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class HouseListTest extends AppTestBase {

    /**
     * Row titles of the four houses, listed in the order the unfiltered list shows them.
     */
    static final String BINJIANG = "示例·滨江府", HEXI = "示例·河西府", SHANYU = "示例·山语苑", GONGYUAN = "示例·公园里";

    HomeActivity home;
    View page;
    ViewGroup filterBar;

    @Before
    public void openHousesTab() {
        home = start(HomeActivity.class, new Intent());
        // nav(1) switches to the houses tab, and idle() lets its fragment build a view before
        // getItem(1).getView() reads it.
        home.nav(1);
        idle();
        page = home.mAdapter.getItem(1).getView();
        filterBar = page.findViewById(R.id.filter_layout);
    }

    @Test
    public void priceFilterNarrowsTheListAndARowOpensTheHouse() {
        // The fifth, empty label is the sort tab, which filtersAddUpAndSortOrdersTheList reaches
        // as the bar's last child.
        assertEquals(Arrays.asList(BINJIANG, HEXI, SHANYU, GONGYUAN), houses(R.id.product_recycler_view));
        assertEquals(Arrays.asList("区域", "总价", "户型", "筛选", ""), tabs());

        // Picking a row relabels its tab with the row's text, so a later lookup by label must use
        // the new text.
        choose(tab("总价"), "150-250万");

        assertEquals(Arrays.asList(SHANYU), houses(R.id.product_recycler_view));
        assertEquals(Arrays.asList("区域", "150-250万", "户型", "筛选", ""), tabs());

        // row() finds the row by its tv_title text, and a click on it starts the detail screen
        // with the house id as an EXTRA_UID string.
        row(R.id.product_recycler_view, SHANYU).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(HouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("103", detail.getStringExtra(Intent.EXTRA_UID));
    }

    @Test
    public void filtersAddUpAndSortOrdersTheList() {
        // Filters combine: 江宁 leaves 山语苑 and 公园里, and 一室 then narrows that to 公园里.
        choose(tab("区域"), "江宁");
        assertEquals(Arrays.asList(SHANYU, GONGYUAN), houses(R.id.product_recycler_view));
        choose(tab("户型"), "一室");
        assertEquals(Arrays.asList(GONGYUAN), houses(R.id.product_recycler_view));

        // The tabs are now found by the labels they took from the picks, and 不限 returns each one
        // to no filter.
        choose(tab("江宁"), "不限");
        choose(tab("一室"), "不限");
        assertEquals(4, houses(R.id.product_recycler_view).size());

        // the 特色 row above the list: its 地铁房 ticks the advanced panel's feature tag and applies it
        find(page.findViewById(R.id.ll_tese), "地铁房").performClick();
        idle();
        assertEquals(Arrays.asList(BINJIANG, HEXI, GONGYUAN), houses(R.id.product_recycler_view));
        // the advanced panel shows it ticked: untick it, then OK
        tab("筛选").performClick();
        idle();
        // The advanced panel is the latest popup window, the same one popup() returns for the list
        // tabs.
        View panel = popup().getContentView();
        find(panel, "地铁房").performClick();
        find(panel, "确定").performClick();
        idle();
        assertEquals(4, houses(R.id.product_recycler_view).size());
        // The feature tag is ticked again so the sort works on the three-house list and yields
        // 公园里, 河西府, 滨江府.
        find(page.findViewById(R.id.ll_tese), "地铁房").performClick();
        idle();

        choose(filterBar.getChildAt(filterBar.getChildCount() - 1), "均价从低到高");
        assertEquals(Arrays.asList(GONGYUAN, HEXI, BINJIANG), houses(R.id.product_recycler_view));
    }

    @Test
    public void typedPriceRangeFiltersAndWrongRangesAreRefused() {
        // priceRange types into the 总价 panel: 100 to 140 leaves only 公园里, and the tab shows the
        // range as "100~140万".
        priceRange("100", "140");
        assertEquals(Arrays.asList(GONGYUAN), houses(R.id.product_recycler_view));
        assertEquals("100~140万", tabs().get(1));

        // A refused range only shows a toast, and the list stays on the previous filter.
        priceRange("300", "200");
        assertEquals("最高值需大于最低值", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(GONGYUAN), houses(R.id.product_recycler_view));

        // An empty maximum with a very large minimum is refused for size rather than for order.
        priceRange("99999999999", "");
        assertEquals("输入的数值过大", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(GONGYUAN), houses(R.id.product_recycler_view));

        // An empty maximum leaves the range open above, so 400 keeps only 滨江府 and the tab ends in
        // 以上.
        priceRange("400", "");
        assertEquals(Arrays.asList(BINJIANG), houses(R.id.product_recycler_view));
        assertEquals("400万以上", tabs().get(1));

        // Two empty fields clear the price filter and set the tab back to its 总价 label.
        priceRange("", "");
        assertEquals(4, houses(R.id.product_recycler_view).size());
        assertEquals("总价", tabs().get(1));
    }

    @Test
    public void pullToRefreshAndLoadMoreKeepTheFilteredList() {
        choose(tab("总价"), "150-250万");
        // the list's own end-of-refresh work runs before the user pulls
        idleFor(1000);
        SmartRefreshLayout refresh = page.findViewById(R.id.product_refresh_layout);

        // The count is taken before the pull so the check can require exactly one more request.
        int sent = listRequests().size();
        assertTrue(refresh.autoRefresh());
        idleFor(3000);
        assertEquals(sent + 1, listRequests().size());
        // listRequests decodes each URL, so the range matches as plain "150~250". page=1 shows
        // that a refresh starts again from the first page.
        assertTrue(last(listRequests()).contains("price=150~250&"));
        assertTrue(last(listRequests()).contains("&page=1&"));
        assertEquals(Arrays.asList(SHANYU), houses(R.id.product_recycler_view));
        // State None means the refresh has finished and the layout is back at rest.
        assertEquals(RefreshState.None, refresh.getState());

        // Load-more sends the same price filter with page=2.
        assertTrue(refresh.autoLoadMore());
        idleFor(3000);
        // the stand-in has no second page of these: the first page stays as it was
        assertTrue(last(listRequests()).contains("price=150~250&"));
        assertTrue(last(listRequests()).contains("&page=2&"));
        assertEquals(Arrays.asList(SHANYU), houses(R.id.product_recycler_view));
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void noResultShowsRecommendationsWithTheEmptyRow() {
        // 建邺 together with 150-250万 matches no house, so the main list is hidden and the
        // recommendation list takes its place.
        choose(tab("区域"), "建邺");
        choose(tab("总价"), "150-250万");

        assertEquals(View.GONE, page.findViewById(R.id.product_refresh_layout).getVisibility());
        View recommend = page.findViewById(R.id.product_recommend_refresh_layout);
        assertEquals(View.VISIBLE, recommend.getVisibility());
        assertTrue(text(recommend).contains("暂无符合条件的楼盘"));
        assertEquals(Arrays.asList(BINJIANG, HEXI, SHANYU, GONGYUAN), houses(R.id.product_recommend_recycler_view));

        find(recommend, "帮我找房").performClick();
        Intent form = shadowOf(home).getNextStartedActivity();
        assertEquals("com.dalvodor.m.fragment.HouseMatch3Fragment", form.getStringExtra("af.fragment"));
        // The form screen gets "1" as its EXTRA_ASSIST_UID here, while SearchTest's empty result
        // sends "6".
        assertEquals("1", form.getStringExtra(Intent.EXTRA_ASSIST_UID));

        // Clearing the conditions resets every tab label and brings the main list back with all
        // four houses.
        find(recommend, "清空条件").performClick();
        idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.product_refresh_layout).getVisibility());
        assertEquals(View.GONE, recommend.getVisibility());
        assertEquals(4, houses(R.id.product_recycler_view).size());
        assertEquals(Arrays.asList("区域", "总价", "户型", "筛选", ""), tabs());
    }

    /** The list asks for ads (ad=1): the city's ad row shows among the houses and opens its link. */
    @Test
    public void adRowOpensItsLink() {
        // Child 2 of the list is the ad, an ImageView. houses() skips it because it has no
        // tv_title.
        View ad = ((RecyclerView) page.findViewById(R.id.product_recycler_view)).getChildAt(2);
        assertTrue(ad instanceof ImageView);
        ad.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), intent.getComponent().getClassName());
        // The ad's link is resolved against the test server's base URL.
        assertEquals(server.url() + "h5/house-fair", intent.getStringExtra(H5Activity.EXTRA_URL));
        assertEquals("秋季房展会", intent.getStringExtra(H5Activity.EXTRA_TITLE));
    }

    /** The list's banner, filled from productBanner; a tap opens what the banner's type names. */
    @Test
    public void bannerOpensTheScreenItsTypeNames() {
        assertEquals(View.VISIBLE, page.findViewById(R.id.home_header).getVisibility());
        // The banners are pages of the ViewPager inside ActivityAutoPlayView, and banner() finds
        // them by their tag.
        ViewPager pager = ((ActivityAutoPlayView) page.findViewById(R.id.auto_play_activity)).getViewPager();

        // The banner's type picks the screen: house detail gets the id as EXTRA_UID, the
        // special-recommend screen gets "af.id", and H5Activity gets the URL.
        banner(pager, "滨江府5号楼加推").performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(HouseDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("101", intent.getStringExtra(Intent.EXTRA_UID));

        banner(pager, "本周特价房").performClick();
        intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SpecialRecommendDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("701", intent.getStringExtra("af.id"));

        banner(pager, "免费专车看房").performClick();
        intent = shadowOf(home).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals(server.url() + "h5/service", intent.getStringExtra(H5Activity.EXTRA_URL));
    }

    /** The banner types the stand-in does not send, each to the screen it names. */
    @Test
    public void adJumperNamesTheScreenOfEachBannerType() {
        // Each pair is a banner type and the component class name AdJumper.jump is expected to
        // return for it.
        String[][] screens = {
                {"53", "com.dalvodor.m.fragment.StrategyFragment"},
                {"54", "com.dalvodor.m.fragment.StrategyListFragment"},
                {"56", "com.dalvodor.m.activity.HouseQuestionActivity"},
                {"57", "com.dalvodor.m.activity.OpenProductActivity"},
                {"58", "com.dalvodor.m.activity.DealPriceActivity"},
                {"59", "com.dalvodor.m.activity.StrategyDetailActivity"},
                {"61", "com.dalvodor.m.activity.bigv.ProfessorIndexActivity"},
        };
        for (String[] s : screens) {
            // These types are tested with no wxaLink.
            assertEquals(s[1], jump(Integer.parseInt(s[0]), null).getComponent().getClassName());
        }
        // Type 38 opens ListHouseFragment with a HouseSearchRequest whose product_ids joins the
        // banner's productIds with commas, so ["101","102"] becomes "101,102".
        Intent list = jump(38, null);
        assertEquals("com.dalvodor.m.fragment.ListHouseFragment", list.getStringExtra("af.fragment"));
        assertEquals("101,102", ((HouseSearchRequest) list.getSerializableExtra(Intent.EXTRA_RETURN_RESULT)).product_ids);
        // Type 52 picks its screen by the path in wxaLink, and with no link it gives a null
        // intent, as type 0 does.
        assertEquals("com.dalvodor.m.activity.SpaceCollectionActivity",
                jump(52, "/page/packA/pages/ranking-list?id=801").getComponent().getClassName());
        assertEquals("com.dalvodor.m.activity.SpecialDetailH5Activity",
                jump(52, "/page/multi-project?id=9").getComponent().getClassName());
        assertNull(jump(52, null));
        assertNull(jump(0, null));
        // any other type asks for the find-house form
        assertEquals("com.dalvodor.m.fragment.HouseMatch3Fragment", jump(28, null).getStringExtra("af.fragment"));
    }

    // ---------------------------------------------------------------- helpers

    private Intent jump(int type, String wxaLink) {
        // Builds the smallest banner that jump needs: a fixed title, a data object with id "9",
        // and product ids 101 and 102, which type 38 reads.
        HomeInfoResponse.TopBannerBean banner = new HomeInfoResponse.TopBannerBean();
        banner.type = type;
        banner.title = "t";
        banner.wxaLink = wxaLink;
        banner.data = new HomeInfoNewResponse.DataDTO("9", null);
        banner.data.productIds = Arrays.asList("101", "102");
        return AdJumper.jump(home, banner);
    }

    /** The banner page showing the banner with that title. */
    private static View banner(ViewPager pager, String title) {
        // Only pages the ViewPager currently holds as children are searched, and each is matched
        // by the TopBannerBean title in its tag.
        for (int i = 0; i < pager.getChildCount(); i++) {
            Object tag = pager.getChildAt(i).getTag();
            if (tag instanceof HomeInfoResponse.TopBannerBean && title.equals(((HomeInfoResponse.TopBannerBean) tag).title)) {
                return pager.getChildAt(i);
            }
        }
        // Fails with the title when no page carries it.
        throw new AssertionError("no banner " + title);
    }

    /** The house-list requests the app logged, decoded. */
    private static List<String> listRequests() {
        List<String> sent = new ArrayList<>();
        // Keeps only lines that start with "GET " and hit /product/lists, decoded so query
        // parameters can be matched as plain text.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ServerLog")) {
            if (item.msg.startsWith("GET ") && item.msg.contains("/product/lists")) {
                sent.add(Uri.decode(item.msg));
            }
        }
        return sent;
    }

    private static String last(List<String> list) {
        // Throws IndexOutOfBoundsException on an empty list, so callers must first make sure a
        // request was sent.
        return list.get(list.size() - 1);
    }

    private List<String> tabs() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < filterBar.getChildCount(); i++) {
            // Every child of the filter bar is cast to TextView, so a child of any other kind
            // would throw ClassCastException.
            list.add(((TextView) filterBar.getChildAt(i)).getText().toString());
        }
        return list;
    }

    private View tab(String label) {
        View v = find(filterBar, label);
        // Turns a missing tab into a failure that names the label.
        assertNotNull("no tab " + label, v);
        return v;
    }

    static PopupWindow popup() {
        // The latest popup window the application has shown, which is the one opened by the most
        // recent tab click.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens a tab's list and picks the row with that label. */
    static void choose(View tab, String label) {
        tab.performClick();
        idle();
        // Rows are matched by String.valueOf of each adapter item. getChildAt(i) is taken as the
        // view for position i, which holds while the list shows from its first row.
        ListView list = popup().getContentView().findViewById(R.id.listView);
        for (int i = 0; i < list.getCount(); i++) {
            if (label.equals(String.valueOf(list.getItemAtPosition(i)))) {
                list.performItemClick(list.getChildAt(i), i, i);
                idle();
                return;
            }
        }
        // Fails naming the label when no row carries it.
        throw new AssertionError("no row " + label);
    }

    private void priceRange(String min, String max) {
        // The price tab is found by its current label, the bar's second entry, so this works
        // whatever range it shows.
        tab(tabs().get(1)).performClick();
        idle();
        View panel = popup().getContentView();
        ((TextView) panel.findViewById(R.id.et_minprice)).setText(min);
        ((TextView) panel.findViewById(R.id.et_maxprice)).setText(max);
        panel.findViewById(R.id.btn_price_ok).performClick();
        idle();
    }

    private List<String> houses(int listId) {
        return houses(page, listId);
    }

    /** Titles of the house rows the list under {@code root} shows. */
    static List<String> houses(View root, int listId) {
        // Only laid-out children are read. Hidden rows and rows without tv_title, such as the ad,
        // are left out.
        RecyclerView list = root.findViewById(listId);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.tv_title);
            if (row.getVisibility() == View.VISIBLE && title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    private View row(int listId, String title) {
        RecyclerView list = page.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_title);
            // contentEquals compares the String with the CharSequence that getText returns.
            if (t != null && title.contentEquals(t.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }
}
