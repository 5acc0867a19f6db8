/*
 * Follows the ranking badge on house 101's detail to the ranking list and checks the list's order
 * and text. It then opens the map picture in the image viewer and opens a ranked house's detail.
 * Rows are found by position in fl_list_space_collection, so child 1 is the second house in the
 * list.
 */
package com.dalvodor.m.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.dalvodor.m.AppTestBase;
import com.dalvodor.m.R;
import com.dalvodor.m.activity.HouseDetailActivity;
import com.dalvodor.m.activity.ImageBrowserActivity;
import com.dalvodor.m.activity.SpaceCollectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ranking list, from a ranked house's detail. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest extends AppTestBase {

    @Test
    public void rankingListsItsHousesAndOpensThem() {
        HouseDetailActivity house = start(HouseDetailActivity.class,
                HouseDetailActivity.create(RuntimeEnvironment.getApplication(), "101"));
        house.findViewById(R.id.tv_rank).performClick(); // 鼓楼热销榜第1名
        idle();
        SpaceCollectionActivity ranking = next(house);
        String shown = text(ranking);
        assertTrue(shown, shown.contains("优居排行榜"));
        // Checks the ranking order: the name with the smaller index is shown higher up the list.
        assertTrue(shown, shown.indexOf("示例·滨江府") < shown.indexOf("示例·河西府"));
        assertTrue(shown, shown.contains("成交21套") && shown.contains("河西成熟配套"));

        ranking.findViewById(R.id.iv_img).performClick(); // the map picture
        idle();
        ImageBrowserActivity viewer = next(ranking);
        // 1/1 shows the viewer was given a single picture.
        assertTrue(text(viewer).contains("1/1"));

        ViewGroup rows = ranking.findViewById(R.id.fl_list_space_collection);
        // Row 1 is the second-ranked house, and its product area opens that house's detail.
        rows.getChildAt(1).findViewById(R.id.rl_product).performClick();
        idle();
        HouseDetailActivity second = next(ranking);
        assertEquals("102", second.mId);
    }
}
