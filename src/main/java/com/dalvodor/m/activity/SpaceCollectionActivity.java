/*
 * Shows one ranked collection: a cover image, an optional map image and a flow of product items.
 * The id comes from "af.id" and is saved back under that key. initData asks spaceInfo for that id.
 * On success it fills the header, shows or hides the map row, and gives the product list to
 * SpaceItemAdapter for the FlowLayout. Tapping the map image logs an event and opens the image
 * browser on that single picture, using the loaded info.
 */
package com.dalvodor.m.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.R;
import com.dalvodor.m.adapter.AfBaseAdapter;
import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.holder.SpaceCollectionVH;
import com.dalvodor.m.model.SpaceCollectionResponse;
import com.dalvodor.m.model.house.HouseDetailResponse;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.ImagePagerAdapter;
import com.dalvodor.m.view.RatioImageView;
import com.dalvodor.m.view.home.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SpaceCollectionActivity extends BaseActivity {

    @BindView(R.id.iv_head)
    RatioImageView mIvHead;
    @BindView(R.id.iv_img)
    AppCompatImageView mIvImage;
    @BindView(R.id.fl_list_space_collection)
    FlowLayout mFlSpaceCollection;
    @BindView(R.id.rl_img)
    RelativeLayout mRlImg;
    /**
     * Set in the spaceInfo success callback; onClick reads its title and map URL.
     */
    public SpaceCollectionResponse info;
    SpaceItemAdapter spaceItemAdapter;
    String id;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_space_collection;
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        setTitle("优居排行榜");
    }

    @Override
    protected void initContentView(View content) {
        super.initContentView(content);
        // No Unbinder is kept, so the bound fields are never cleared by this class.
        ButterKnife.bind(this);
        setOnClickListener(mIvImage);
        spaceItemAdapter = new SpaceItemAdapter();
        // Each row's view holder receives this activity through the adapter.
        spaceItemAdapter.setRxActivity(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // An anonymous HashMap subclass whose initializer puts the id; as an inner class it holds
        // a reference to this activity.
        RequestUtils.spaceInfo(this, new HashMap<String, Object>() {
            {
                put("id", id);
            }
        }, new ServerBaseObserver<SpaceCollectionResponse>() {
            @Override
            public void onSuccess(SpaceCollectionResponse info) {
                SpaceCollectionActivity.this.info = info;
                V3Utils.showImage(mIvHead, info.coverUrl);
                // isBlank treats null, empty and whitespace-only URLs alike, hiding the whole map
                // row.
                if (StringUtils.isBlank(info.mapImageUrl)) {
                    mRlImg.setVisibility(View.GONE);
                } else {
                    mRlImg.setVisibility(View.VISIBLE);
                    V3Utils.showImage(mIvImage, info.mapImageUrl);
                }
                // The list is set before the adapter is attached, so the layout builds its
                // children from the complete list.
                spaceItemAdapter.setDataList(info.products);
                mFlSpaceCollection.setAdapter(spaceItemAdapter);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // info is dereferenced here, so this branch relies on spaceInfo having already succeeded.
        if (v == mIvImage) {
            V3Utils.onEvent(this, "排行榜点击地图图片", "", new Pair<String, Object>("专题楼盘名称", String.format("%s_%s", DalvodorConfig.getCurrentCity(), info.title)));
            List<ImagePagerAdapter.IImage> pics = new ArrayList<>();
            // Wraps the map URL as a single Image with an empty PicType; the browser opens at
            // index 0, the only entry.
            HouseDetailResponse.Image image = new HouseDetailResponse.Image(info.mapImageUrl, new HouseDetailResponse.PicType());
            pics.add(image);
            ImageBrowserActivity.go(this, pics, 0);
        }
    }

    @Override
    protected void initIntent(Bundle data) {
        super.initIntent(data);

        id = data.getString("af.id");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("af.id", id);
    }

    public static void go(Context rxActivity, String data) {
        rxActivity.startActivity(create(rxActivity, data));
    }

    public static Intent create(Context context, String data) {
        Intent intent = new Intent(context, SpaceCollectionActivity.class);
        intent.putExtra("af.id", data);
        return intent;
    }

    /**
     * Fills FlowLayout children from SpaceCollectionResponse products.
     */
    public static class SpaceItemAdapter extends AfBaseAdapter<SpaceCollectionResponse.ProductsBean> {
        BaseActivity rxActivity;

        public void setRxActivity(BaseActivity rxActivity) {
            this.rxActivity = rxActivity;
        }

        @Override
        public void onUpdateView(View convertView, int position) {
            // Builds a fresh view holder on every update and fills convertView from the item at
            // position.
            new SpaceCollectionVH(convertView).setInfo(getItem(position), position, rxActivity);
        }

        @Override
        public int getLayout() {
            return R.layout.item_space_collection;
        }
    }
}
