/*
 * Drives the search screen: its idle panel, keyword results, per-city keyword history, and the
 * screen each kind of result opens. open() starts a fresh screen with an empty keyword, and
 * search() types a keyword and fires the keyboard's search action. History outlives a screen and
 * is kept per DalvodorConfig city, so a test that switches city sets 南京 back before going on.
 */
package com.dalvodor.m.houses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dalvodor.m.AppTestBase;
import com.dalvodor.m.R;
import com.dalvodor.m.activity.HomeActivity;
import com.dalvodor.m.activity.HouseDetailActivity;
import com.dalvodor.m.activity.SearchActivity;
import com.dalvodor.m.activity.StrategyDetailActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.model.request.HouseSearchRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The search screen, against the stand-in's data of the default city 南京 (regions 鼓楼,
 * 建邺, 江宁; houses 滨江府 101, 河西府 102, 山语苑 103, 公园里 104; strategy 504 江宁刚需盘怎么选).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestBase {

    @Test
    public void searchFromTheTitleBarsFindsTheHouseAndOpensIt() {
        HomeActivity home = start(HomeActivity.class, new Intent());
        // The home page's bt_search starts the search screen, which next(home) returns.
        home.mAdapter.getItem(0).getView().findViewById(R.id.bt_search).performClick();
        SearchActivity search = next(home);

        // idle panel from strateSearchIndex2
        String idle = text(search);
        // text() keeps the screen order with newlines, so the contains checks also check the order
        // of the hot houses.
        assertTrue(idle, idle.contains("热门楼盘\n示例·滨江府\n示例·河西府\n示例·山语苑\n示例·公园里"));
        assertTrue(idle, idle.contains("热门攻略") && idle.contains("首次购房全流程"));
        assertEquals("搜索楼盘、区域、攻略", input(search).getHint().toString());

        search(search, "滨江");
        String result = text(search.findViewById(R.id.fl_result));
        // A result row shows the title, the unit price and then region and type.
        assertTrue(result, result.contains("示例·滨江府\n38000元/㎡\n鼓楼-住宅"));
        assertFalse(result, result.contains("示例·河西府"));

        tap(search, "示例·滨江府");
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(HouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra(Intent.EXTRA_UID));

        // the houses tab's title bar opens the same screen
        home.nav(1);
        idle();
        home.mAdapter.getItem(1).getView().findViewById(R.id.tv_hint_text).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void keywordHistoryIsKeptPerCityAndCleared() {
        SearchActivity search = open();
        assertFalse(text(search).contains("搜索历史"));
        search(search, "江宁");
        // History is shown only while the input is empty, so the input is cleared after the
        // search.
        input(search).setText("");
        assertTrue(text(search).contains("搜索历史\n江宁\n"));

        // read back by a new search screen; a tap on the word searches it again
        search = open();
        assertTrue(text(search).contains("搜索历史\n江宁\n"));
        tap(search, "江宁");
        assertTrue(text(search.findViewById(R.id.fl_result)).contains("示例·山语苑"));

        // another city keeps its own history
        DalvodorConfig.setCurrentCity("盐城");
        search = open();
        assertFalse(text(search).contains("搜索历史"));
        assertTrue(text(search).contains("示例·盐城一号院"));

        DalvodorConfig.setCurrentCity("南京");
        search = open();
        // iv_clear removes the stored history as well as the shown one, as the fresh screen opened
        // next confirms.
        search.findViewById(R.id.iv_clear).performClick();
        assertFalse(text(search).contains("搜索历史"));
        assertFalse(text(open()).contains("搜索历史"));
    }

    @Test
    public void eachKindOfResultOpensItsScreen() {
        SearchActivity search = open();
        // With no keyword, the idle panel's hot houses and strategies can be tapped.
        tap(search, "示例·河西府");
        assertEquals("102", shadowOf(search).getNextStartedActivity().getStringExtra(Intent.EXTRA_UID));
        tap(search, "首次购房全流程");
        Intent strategy = shadowOf(search).getNextStartedActivity();
        assertEquals(StrategyDetailActivity.class.getName(), strategy.getComponent().getClassName());
        assertEquals("501", strategy.getStringExtra("af.id"));

        search(search, "江宁");
        View result = search.findViewById(R.id.fl_result);
        tap(result, "江宁刚需盘怎么选");
        strategy = shadowOf(search).getNextStartedActivity();
        assertEquals(StrategyDetailActivity.class.getName(), strategy.getComponent().getClassName());
        assertEquals("504", strategy.getStringExtra("af.id"));

        // a region opens the house list of that region
        tap(result, "江宁");
        Intent list = shadowOf(search).getNextStartedActivity();
        assertEquals("com.dalvodor.m.fragment.ListHouseFragment", list.getStringExtra("af.fragment"));
        // A region result opens ListHouseFragment with a HouseSearchRequest whose region field
        // carries the region's id as a string.
        assertEquals("13", ((HouseSearchRequest) list.getSerializableExtra(Intent.EXTRA_RETURN_RESULT)).region);

        // strategies alone: a link to all strategies
        search(search, "公积金");
        // A keyword that matches only strategies offers a link to the full strategy list.
        tap(search.findViewById(R.id.fl_result), "只看攻略");
        assertEquals("com.dalvodor.m.fragment.StrategyFragment",
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noMatchOffersTheFindHouseFormAndABlankKeywordSearchesNothing() {
        SearchActivity search = open();
        // A blank keyword keeps the idle panel, shows no results and adds nothing to history.
        search(search, "   ");
        assertEquals(View.VISIBLE, search.findViewById(R.id.fl_search).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.fl_result).getVisibility());
        assertFalse(text(search).contains("搜索历史"));

        search(search, "无此楼盘");
        String result = text(search.findViewById(R.id.fl_result));
        // No match shows no strategy section and offers the find-house form, which gets "6" as its
        // EXTRA_ASSIST_UID.
        assertTrue(result, result.contains("没有搜索到相关内容"));
        assertFalse(result, result.contains("相关攻略"));
        tap(search.findViewById(R.id.fl_result), "帮我找房");
        Intent form = shadowOf(search).getNextStartedActivity();
        assertEquals("com.dalvodor.m.fragment.HouseMatch3Fragment", form.getStringExtra("af.fragment"));
        assertEquals("6", form.getStringExtra(Intent.EXTRA_ASSIST_UID));
    }

    // ---------------------------------------------------------------- helpers

    private static SearchActivity open() {
        return start(SearchActivity.class, SearchActivity.create(RuntimeEnvironment.getApplication(), ""));
    }

    private static EditText input(SearchActivity search) {
        return search.findViewById(R.id.et_input_text);
    }

    /** Types the keyword and presses the keyboard's search key. */
    private static void search(SearchActivity search, String keyword) {
        // The text is set before the search action so the screen reads the new keyword, and idle()
        // lets the search request complete.
        input(search).setText(keyword);
        input(search).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    private static void tap(SearchActivity search, String label) {
        // Searches the whole decor view, which covers both the idle panel and the result panel.
        tap(search.getWindow().getDecorView(), label);
    }
}
