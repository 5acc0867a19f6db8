/*
 * Drives the house detail screen under Robolectric. Each test opens a house by id through
 * openHouse, reads the rendered text, taps views and checks which screen or dialog follows. The
 * AppTestBase helpers (start, text, idle, next, tap) carry that flow, and idle lets queued work
 * run so that clicks and loads take effect before the assertions. Ids 101 and 102 load full houses
 * and 999 loads an error answer, so the tests depend on the data served for those ids.
 */
package com.dalvodor.m.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvodor.m.AppTestBase;
import com.dalvodor.m.R;
import com.dalvodor.m.activity.HouseAlbumImageActivity;
import com.dalvodor.m.activity.HouseDetailActivity;
import com.dalvodor.m.fragment.HouseMatch3Fragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** House detail, its photo album and its special-price suites. */
@RunWith(RobolectricTestRunner.class)
public class HouseDetailTest extends AppTestBase {

    /**
     * Builds the launch Intent with HouseDetailActivity.create, so the screen gets the same extras
     * a real caller would pass.
     */
    static HouseDetailActivity openHouse(String id) {
        return start(HouseDetailActivity.class, HouseDetailActivity.create(RuntimeEnvironment.getApplication(), id));
    }

    /**
     * Joins the tab texts with commas and no leading comma: tabs A, B and C give "A,B,C", and a
     * layout with no tabs gives an empty string.
     */
    static String tabs(TabLayout tabs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            sb.append(i == 0 ? "" : ",").append(tabs.getTabAt(i).getText());
        }
        return sb.toString();
    }

    @Test
    public void detailShowsTheHouseAndItsSections() {
        HouseDetailActivity a = openHouse("102");
        String shown = text(a);
        // title bar and info1: name, average price, area, total, address
        for (String s : new String[]{"示例·河西府", "31000元/㎡", "89-120㎡", "260-380万", "建邺-建邺区江东中路8号",
                // info2, special suites, floor plans, evaluation, news, recommendations (productRecommendLists)
                "开盘时间", "1#-601 89㎡", "2室2厅1卫 89㎡", "交通 4.5分", "样板间开放", "示例·滨江府"}) {
            // These are substring checks on the whole screen text, so they prove only that each
            // piece is present, not its order. The failure message prints the full text so a
            // maintainer can see what was rendered.
            assertTrue(s + " not shown in:\n" + shown, shown.contains(s));
        }
        assertFalse(shown.contains("示例·沭阳府")); // recommendations come from the same city
        // nothing on this page fills the assistant block, so it is not shown empty
        assertEquals(View.GONE, a.findViewById(R.id.layout_assist).getVisibility());
        // Pins both which tabs exist and their order, from 详情 down to 推荐.
        assertEquals("详情,特价房,户型,测评,动态,推荐", tabs(a.findViewById(R.id.tablayout_real)));
    }

    @Test
    public void unknownHouseShowsTheServersMessage() {
        HouseDetailActivity a = openHouse("999");
        // When the load fails, the toast carries the server's own message and no tabs are built.
        assertEquals("楼盘不存在或已下架", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((TabLayout) a.findViewById(R.id.tablayout_real)).getTabCount());
        assertTrue(text(a).contains("真尾房 真特卖")); // the title bar keeps its first title
        // 参考均价 is a label in the info block, so its absence shows that the house fields were never
        // bound.
        assertFalse(text(a).contains("参考均价"));
    }

    @Test
    public void tabsJumpToSectionsAndFollowTheScroll() {
        HouseDetailActivity a = openHouse("102");
        TabLayout tabs = a.findViewById(R.id.tablayout_real);
        View scroll = a.findViewById(R.id.sv_content);
        View news = a.findViewById(R.id.layout_house_news);
        // The height is read once after layout and is used to take the sticky tab bar out of the
        // section positions.
        int tabsHeight = tabs.getHeight();

        tabs.getTabAt(4).select(); // 动态
        // Waits long enough for the smooth scroll to finish before the offset is read.
        idleFor(1000);
        // titleBar is the gap left above the tab bar once the section reaches the top. For
        // example, news at 2400, tabs 120 high and a scroll of 2200 give 80, which falls inside
        // the 0 to 200 window.
        int titleBar = news.getTop() - tabsHeight - scroll.getScrollY();
        assertTrue("scrolled to " + scroll.getScrollY() + ", news at " + news.getTop(),
                titleBar > 0 && titleBar < 200);

        // the user scrolls to the evaluation: its tab is marked, not the news tab
        View evaluation = a.findViewById(R.id.layout_house_evaluation);
        // The touch-down is sent before scrolling so that the scroll begins as a user gesture,
        // which is what the section-following tabs react to.
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Places the evaluation section 5px past the line under the tab bar, using the titleBar
        // gap measured above. That makes it the section at the top while the news section is still
        // below.
        scroll.scrollTo(0, evaluation.getTop() - titleBar - tabsHeight + 5);
        idle();
        assertTrue(tabs.getTabAt(3).view.isSelected());
        assertFalse(tabs.getTabAt(4).view.isSelected());
    }

    @Test
    public void bottomBarOffersConsultAndViewing() {
        HouseDetailActivity a = openHouse("102");
        a.findViewById(R.id.btn3).performClick(); // 在线咨询
        idle();
        Intent consult = shadowOf(a).getNextStartedActivity();
        // The consult screen is a fragment host, so the fragment to show travels as the
        // "af.fragment" extra and the class name is checked there.
        assertEquals(HouseMatch3Fragment.class.getName(), consult.getStringExtra("af.fragment"));

        a.findViewById(R.id.btn2).performClick(); // 预约看房 starts the enquiry flow
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        // Checks only that a dialog is showing, not what it contains.
        assertTrue(d != null && d.isShowing());
    }

    @Test
    public void headerPictureOpensTheAlbumAtThatPicture() {
        HouseDetailActivity a = openHouse("102");
        ViewPager pager = a.findViewById(R.id.view_pager2);
        // Jumps without animation so the page at position 2 is laid out and can be found by its
        // position tag.
        pager.setCurrentItem(2, false); // third picture: the first of 实景图
        idle();
        pager.findViewWithTag(2).performClick();
        idle();
        HouseAlbumImageActivity album = next(a);
        // The album counter runs over all four pictures: position 2 reads 3/4, and the radio group
        // marks that picture's type.
        assertTrue(text(album).contains("3/4"));
        RadioGroup types = album.findViewById(R.id.fl_type);
        assertEquals("实景图", ((RadioButton) types.findViewById(types.getCheckedRadioButtonId())).getText());

        ((RadioButton) types.getChildAt(2)).setChecked(true); // 户型图
        idle();
        assertTrue(text(album).contains("4/4"));
    }

    @Test
    public void specialSuitesListTheHousesSuitesAndStartTheEnquiry() {
        HouseDetailActivity a = openHouse("101");
        tap(a.getWindow().getDecorView(), "更多特价"); // the block lists 3 of the 4 suites
        Activity suites = next(a);
        String shown = text(suites);
        for (String s : new String[]{"特价房", "2#-1201 118㎡", "5#-802 143㎡", "6#-1502 168㎡", "430万"}) {
            assertTrue(s + " not shown in:\n" + shown, shown.contains(s));
        }
        RecyclerView list = suites.findViewById(R.id.match_recycler_view);
        assertEquals(5, list.getAdapter().getItemCount()); // the note and the 4 suites
        // Row 0 is the note, so row 1 is the first suite, and it carries the enquiry button.
        View button = list.getChildAt(1).findViewById(R.id.btn_submit);
        assertNotNull(button);
        button.performClick();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
    }
}
