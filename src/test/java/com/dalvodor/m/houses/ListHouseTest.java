/*
 * Checks the pre-filtered house list that home tiles, the "more" link and search regions open.
 * Each tap is followed by next(...) to get the screen it started. HouseListTest's static choose
 * and houses do the popup and row work, and thin wrappers here point them at an Activity's filter
 * bar and window.
 */
package com.dalvodor.m.houses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;


import com.dalvodor.m.AppTestBase;
import com.dalvodor.m.R;
import com.dalvodor.m.activity.FragmentActivity;
import com.dalvodor.m.activity.HomeActivity;
import com.dalvodor.m.activity.SearchActivity;
import com.dalvodor.m.fragment.ListHouseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * A pre-filtered house list (ListHouseFragment) as the home tiles and the search regions
 * open it, against the stand-in's houses of 南京 (滨江府 101, 河西府 102, 山语苑 103, 公园里 104).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ListHouseTest extends AppTestBase {

    /**
     * Row titles of the four houses, in unfiltered list order.
     */
    static final String BINJIANG = "示例·滨江府", HEXI = "示例·河西府", SHANYU = "示例·山语苑", GONGYUAN = "示例·公园里";

    @Test
    public void homeTilesOpenTheListOfTheirHouses() {
        HomeActivity home = start(HomeActivity.class, new Intent());
        // Page 0 of the home adapter holds the tiles and the tv_more link.
        View homePage = home.mAdapter.getItem(0).getView();

        // the tile names its houses: 101, 102, 104
        tap(homePage, "地铁房");
        FragmentActivity list = next(home);
        // The tile opens a FragmentActivity that hosts ListHouseFragment.
        assertTrue(list.getFragment() instanceof ListHouseFragment);
        assertTrue(text(list).contains("南京楼盘"));
        // Only the houses the tile names are listed, 滨江府, 河西府 and 公园里, and not 山语苑.
        assertEquals(Arrays.asList(BINJIANG, HEXI, GONGYUAN), houses(list, R.id.product_recycler_view));

        // a filter there searches the whole city, as the houses tab does
        choose(list, "区域", "江宁");
        assertEquals(Arrays.asList(SHANYU, GONGYUAN), houses(list, R.id.product_recycler_view));

        // "more" opens the unfiltered list
        homePage.findViewById(R.id.tv_more).performClick();
        list = next(home);
        assertEquals(Arrays.asList(BINJIANG, HEXI, SHANYU, GONGYUAN), houses(list, R.id.product_recycler_view));
    }

    @Test
    public void searchRegionOpensThatRegionsListAndNoResultOffersTheForm() {
        // Opens the search screen with an empty starting keyword.
        SearchActivity search = start(SearchActivity.class, SearchActivity.create(RuntimeEnvironment.getApplication(), ""));
        EditText input = search.findViewById(R.id.et_input_text);
        input.setText("江宁");
        // The search is fired through the keyboard's search action and then run by idle().
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        tap(search.findViewById(R.id.fl_result), "江宁");
        FragmentActivity list = next(search);

        assertEquals(Arrays.asList(SHANYU, GONGYUAN), houses(list, R.id.product_recycler_view));
        // The region from search is already applied, so the bar starts with 江宁 in place of 区域.
        // text() joins the labels with newlines.
        assertTrue(text(list.findViewById(R.id.filter_layout)).startsWith("江宁\n总价\n"));

        // 江宁 together with 400万以上 matches nothing, which switches the list to its recommendation
        // layout.
        choose(list, "总价", "400万以上");
        View recommend = list.findViewById(R.id.product_recommend_refresh_layout);
        assertEquals(View.VISIBLE, recommend.getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.product_refresh_layout).getVisibility());
        assertTrue(text(recommend).contains("暂无符合条件的楼盘"));
        tap(recommend, "帮我找房");
        // The form is started by the list screen, so the next started activity is read from list
        // rather than from search.
        Intent form = shadowOf(list).getNextStartedActivity();
        assertEquals("com.dalvodor.m.fragment.HouseMatch3Fragment", form.getStringExtra("af.fragment"));
        assertEquals("1", form.getStringExtra(Intent.EXTRA_ASSIST_UID));
    }

    // ---------------------------------------------------------------- helpers

    /** Opens a filter tab's list and picks the row with that label. */
    private static void choose(Activity a, String tab, String label) {
        // Finds the tab by label inside the activity's filter_layout and hands it to
        // HouseListTest.choose.
        HouseListTest.choose(find(a.findViewById(R.id.filter_layout), tab), label);
    }

    private static List<String> houses(Activity a, int listId) {
        // Searches the whole decor view, so both the main list and the recommendation list can be
        // read.
        return HouseListTest.houses(a.getWindow().getDecorView(), listId);
    }
}
