/*
 * Checks the floor-plan detail screen in three ways: reached from a house's plan cards, reached
 * from the all-plans list, and started directly with a plan id. It also checks that the screen
 * links back to its house. Views inside layout_suite2 are reached by child position, so a change
 * to that section's view nesting breaks these lookups. Plan id 1021 loads a known plan and 9999
 * loads a not-found answer.
 */
package com.dalvodor.m.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvodor.m.AppTestBase;
import com.dalvodor.m.R;
import com.dalvodor.m.activity.HouseDetailActivity;
import com.dalvodor.m.activity.HouseFloorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Floor-plan detail, from the floor-plan rows of a house. */
@RunWith(RobolectricTestRunner.class)
public class HouseFloorTest extends AppTestBase {

    static HouseDetailActivity openHouse(String id) {
        return start(HouseDetailActivity.class, HouseDetailActivity.create(RuntimeEnvironment.getApplication(), id));
    }

    /**
     * Reads the screen text once and reports the first missing piece along with the full text; it
     * checks presence only, not order.
     */
    static void assertShows(Activity a, String... texts) {
        String shown = text(a);
        for (String s : texts) {
            assertTrue(s + " not shown in:\n" + shown, shown.contains(s));
        }
    }

    @Test
    public void tappingAFloorPlanOpensItWithItsHouse() {
        HouseDetailActivity house = openHouse("102");
        ViewGroup section = house.findViewById(R.id.layout_suite2);
        // Child 0 of the section is its header, and child 1 holds a row whose first child contains
        // the plan cards.
        ViewGroup cards = (ViewGroup) ((ViewGroup) section.getChildAt(1)).getChildAt(0);
        cards.getChildAt(1).performClick(); // the second plan: 3室2厅1卫 105㎡
        idle();
        HouseFloorActivity floor = next(house);
        // The plan screen shows both the plan's own figures and its house's name and address.
        assertShows(floor, "户型详情", "3室2厅1卫 105㎡", "均价 31000元/㎡", "总价 326万/套起", "98万", "3成",
                "两梯四户", "3.0m", "2#、4#", "所属楼盘", "示例·河西府", "建邺区江东中路8号");

        floor.findViewById(R.id.layout_belong).performClick();
        idle();
        HouseDetailActivity owner = next(floor);
        // mId on the screen opened from the belong row proves the link carries the house id, not
        // the plan id.
        assertEquals("102", owner.mId);
    }

    @Test
    public void allFloorPlansListOpensThePlanTapped() {
        HouseDetailActivity house = openHouse("102");
        View more = house.findViewById(R.id.layout_suite2);
        ((ViewGroup) ((ViewGroup) more).getChildAt(0)).getChildAt(1).performClick(); // 全部户型
        idle();
        Activity list = next(house);
        // The filter labels group the plans by room count above the rows.
        assertShows(list, "全部", "二居", "三居", "2室2厅1卫");
        RecyclerView rows = list.findViewById(R.id.match_recycler_view);
        // Three rows for this house's plans; row 0 is the two-room plan, and its total price
        // appears on the opened screen.
        assertEquals(3, rows.getAdapter().getItemCount());
        rows.getChildAt(0).performClick();
        idle();
        HouseFloorActivity floor = next(list);
        assertShows(floor, "2室2厅1卫 89㎡", "总价 276万/套起");
    }

    @Test
    public void infoIconOpensTheInfoDialog() {
        HouseFloorActivity floor = start(HouseFloorActivity.class,
                HouseFloorActivity.create(RuntimeEnvironment.getApplication(), "1021"));
        // Started directly with a plan id, without going through a house.
        View info = floor.findViewById(R.id.iv_info); // on the 首付 row, which has the ratio as its info
        assertNotNull(info);
        assertEquals(View.VISIBLE, info.getVisibility());
        info.performClick();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        // The dialog text is the row's info value, the down-payment ratio.
        assertEquals("3成", ((TextView) d.findViewById(R.id.tv_desc)).getText().toString());
        d.findViewById(R.id.btn_submit).performClick(); // 知道了
        idle();
        // The 知道了 button dismisses the dialog.
        assertFalse(d.isShowing());
    }

    @Test
    public void unknownFloorPlanShowsTheServersMessage() {
        HouseFloorActivity floor = start(HouseFloorActivity.class,
                HouseFloorActivity.create(RuntimeEnvironment.getApplication(), "9999"));
        assertEquals("户型不存在", ShadowToast.getTextOfLatestToast());
        // A failed load leaves the price rows unbound, so 均价 never appears.
        assertFalse(text(floor).contains("均价"));
    }
}
