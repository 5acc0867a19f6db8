/*
 * Maps a home banner to an Intent by its numeric type but does not start it; the caller starts the
 * result. Several types pass the banner's data on as JSON with the banner title copied in, and
 * others read only data.id or data.productIds. Type 52 chooses a topic screen by matching words in
 * the mini-program link. Any positive type not listed opens the house-match screen.
 */
package com.dalvodor.m.utilities;

import android.content.Context;
import android.content.Intent;

import com.dalvodor.m.activity.DealPriceActivity;
import com.dalvodor.m.activity.FragmentActivity;
import com.dalvodor.m.activity.H5Activity;
import com.dalvodor.m.activity.HouseDetailActivity;
import com.dalvodor.m.activity.HouseQuestionActivity;
import com.dalvodor.m.activity.OpenProductActivity;
import com.dalvodor.m.activity.SpaceCollectionActivity;
import com.dalvodor.m.activity.SpecialDetailH5Activity;
import com.dalvodor.m.activity.StrategyDetailActivity;
import com.dalvodor.m.activity.bigv.ProfessorIndexActivity;
import com.dalvodor.m.activity.special.SpecialRecommendDetailActivity;
import com.dalvodor.m.fragment.HouseMatch3Fragment;
import com.dalvodor.m.fragment.ListHouseFragment;
import com.dalvodor.m.fragment.StrategyFragment;
import com.dalvodor.m.fragment.StrategyListFragment;
import com.dalvodor.m.model.HomeInfoResponse;
import com.dalvodor.m.model.home.HomeInfoNewResponse;
import com.dalvodor.m.model.request.HouseSearchRequest;
import com.google.gson.Gson;

import org.apache.commons.lang3.StringUtils;

/**
 * Turns a banner into the Intent of the screen its type names, with the same type numbers as the
 * home shortcuts (HomeNavLayout.go, HomeSnailTabVH). Returns null when there is nothing to open.
 */
public class AdJumper {

    public static Intent jump(Context context, HomeInfoResponse.TopBannerBean banner) {
        // A missing banner, or a type of 0 or below, opens nothing. Every positive type yields an
        // Intent except 52 when its link does not match.
        if (banner == null || banner.type <= 0) {
            return null;
        }
        // With no data a blank DataDTO is used, so the cases below read its default values instead
        // of failing on null.
        HomeInfoNewResponse.DataDTO data = banner.data == null ? new HomeInfoNewResponse.DataDTO() : banner.data;
        switch (banner.type) {
            case 60:
                return H5Activity.create(context, banner.link, banner.title);
            case 53:
                return StrategyFragment.create(context);
            case 54:
            case 55:
                // Writes the title into banner.data itself when the banner has data, so this call
                // changes the banner object. The JSON then carries the title to the list screen
                // under "af.data".
                data.title = banner.title;
                return StrategyListFragment.create(context).putExtra("af.data", new Gson().toJson(data));
            case 61:
                return new Intent(context, ProfessorIndexActivity.class);
            case 56:
                data.title = banner.title;
                return HouseQuestionActivity.create(context, new Gson().toJson(data));
            case 57:
                data.title = banner.title;
                return OpenProductActivity.create(context, new Gson().toJson(data));
            case 59:
                return StrategyDetailActivity.create(context, data.id, "0");
            case 22:
                return HouseDetailActivity.create(context, data.id);
            case 38:
                // The ids are joined with "," into the single product_ids parameter of the search
                // request.
                HouseSearchRequest searchRequest = new HouseSearchRequest();
                searchRequest.product_ids = Utils.join(",", data.productIds);
                return ListHouseFragment.create(context, searchRequest, null, 2);
            case 52:
                // The checks run in this order and the first match wins, so a link containing both
                // "recommend" and "ranking-list" opens the recommend screen. A blank or unmatched
                // link gives null.
                if (StringUtils.isNotBlank(banner.wxaLink)) {
                    if (banner.wxaLink.contains("multi-project"))
                        return SpecialDetailH5Activity.create(context, data.id, "1");
                    if (banner.wxaLink.contains("single-project"))
                        return SpecialDetailH5Activity.create(context, data.id, "2");
                    if (banner.wxaLink.contains("recommend"))
                        return SpecialRecommendDetailActivity.create(context, data.id);
                    if (banner.wxaLink.contains("ranking-list"))
                        return SpaceCollectionActivity.create(context, data.id);
                }
                return null;
            case 58:
                data.title = banner.title;
                return DealPriceActivity.create(context, new Gson().toJson(data));
            default:
                // With clear-top, if a FragmentActivity is already in the task, the activities
                // above it are closed rather than a new copy being stacked. The extra under
                // Intent.EXTRA_ASSIST_UID is set to "1" for the opened screen.
                Intent intent = FragmentActivity.create(context, HouseMatch3Fragment.class, false);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(Intent.EXTRA_ASSIST_UID, "1");
                return intent;
        }
    }
}
