/*
 * Shows one product's special-price suites as a list, reading the product from a serialized
 * "af.data" entry. initContentView builds a two-delegate adapter and starts three requests: the
 * suite list, a stats report and share info. The list fills when the suite request succeeds.
 * HeaderDelegate claims position 0 and fills it from the product's specialSuites title and
 * subtitle, while SaleDelegate binds suite rows. The header share icon acts only after the
 * share-info response has been stored, and it needs mBottomVH from initBottomView, because onClick
 * reads both.
 */
package com.dalvodor.m.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.FragmentActivity;
import com.dalvodor.m.adapter.AdapterDelegate;
import com.dalvodor.m.adapter.AfRecyclerAdapter;
import com.dalvodor.m.base.BaseFragment;
import com.dalvodor.m.holder.DetailBottomVH;
import com.dalvodor.m.holder.DetailSaleSuiteVH;
import com.dalvodor.m.model.house.DetailSaleSuiteInfo;
import com.dalvodor.m.model.house.StatsRequest;
import com.dalvodor.m.model.newproduct.HouseDetailNewResponse;
import com.dalvodor.m.model.newproduct.ShareInfoResponse;
import com.dalvodor.m.model.question.QuestionResponse;
import com.dalvodor.m.model.share.ShareInfo;
import com.dalvodor.m.model.share.ShareType;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.ObjectUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.ShareUtils;
import com.dalvodor.m.utilities.ToastUtils;
import com.dalvodor.m.utilities.V3Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailSaleSuiteFragment extends BaseFragment {
    @BindView(R.id.match_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.match_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Created in initContentView through generateAdapter; load replaces its whole data list on
     * success.
     */
    public AfRecyclerAdapter<DetailSaleSuiteInfo.SpecialSuiteDetail> mAdapter;
    /**
     * Taken from mInfo.specialSuites in initIntent; HeaderDelegate reads its title and subTitle.
     */
    DetailSaleSuiteInfo mSale;
    HouseDetailNewResponse mInfo;
    protected ImageView mShare;
    /**
     * Stays null until the share-info request succeeds, and onClick ignores taps on the share icon
     * while it is null.
     */
    ShareInfoResponse shareInfoResponse;

    Unbinder unbinder;
    /**
     * Created in initBottomView; onClick dereferences its config, so the bottom view must exist
     * before a share tap.
     */
    DetailBottomVH mBottomVH;

    @Override
    protected void initIntent(Bundle bundle) {
        super.initIntent(bundle);
        // The bundle must hold a HouseDetailNewResponse under "af.data" (go puts one there as an
        // intent extra); without it the next line throws on null.
        mInfo = (HouseDetailNewResponse) bundle.getSerializable("af.data");
        mSale = mInfo.specialSuites;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes mInfo back under the same key initIntent reads, so a restored state bundle
        // carries the product again.
        outState.putSerializable("af.data", mInfo);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        setTitle("特价房");
        int padding = AppUtils.dp2px(getBaseActivity(), 10);
        mShare = createRightIcon(R.mipmap.icon_header_share_black, true);
        mShare.setImageResource(R.mipmap.icon_header_share_black);
        // setPadding takes pixels: left, top and bottom get 10dp converted by dp2px, while the
        // right edge gets a raw 20 pixels.
        mShare.setPadding(padding, padding, 20, padding);
    }

    /**
     * Hook called from initContentView; a subclass can override it to supply its own adapter,
     * which then receives the same delegates.
     */
    protected AfRecyclerAdapter<DetailSaleSuiteInfo.SpecialSuiteDetail> generateAdapter() {
        return new AfRecyclerAdapter<>();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.base_fresh;
    }

    @Override
    protected void initContentView(View contentView) {
        super.initContentView(contentView);
        unbinder = ButterKnife.bind(this, contentView);
        mAdapter = generateAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        // The header delegate uses view type -2 and claims position 0 as a row of its own, so
        // every item goes to SaleDelegate.
        mAdapter.registerDelegate(-2, new HeaderDelegate());
        mAdapter.registerDelegate(new SaleDelegate());
        recyclerView.setAdapter(mAdapter);
        // Starts the suite request only after mAdapter is created and attached, so onSuccess has
        // an adapter to fill.
        load(false);
        // Pull-to-refresh and load-more are both off, so nothing in this class triggers load again
        // after this call.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        // Reports a "special_suite" view with the product id turned into a string; both callbacks
        // are empty, so the result never affects the screen.
        StatsRequest request = new StatsRequest("special_suite", mInfo.basic.data.productId + "");
        RequestUtils.statsAdd(getBaseActivity(), ObjectUtils.objectToMap(request), new ServerBaseObserver<QuestionResponse>() {
            @Override
            public void onFailure(Throwable t, String errorMsg) {

            }

            @Override
            public void onSuccess(QuestionResponse response) {

            }
        });
        getShareInfo();
    }

    /**
     * Requests share data for this product under the PRODUCT_DETAIL online type; a failure is
     * ignored and leaves shareInfoResponse null, which keeps sharing off.
     */
    public void getShareInfo() {
        Map<String, Object> body = new HashMap<>();
        body.put("onlineType", ShareType.PRODUCT_DETAIL.getValue());
        body.put("onlineTypeId", mInfo.basic.data.productId);
        RequestUtils.getShareInfo(getBaseActivity(), body, new ServerBaseObserver<ShareInfoResponse>() {
            @Override
            public void onSuccess(ShareInfoResponse response) {
                shareInfoResponse = response;
            }

            @Override
            public void onFailure(Throwable t, String errorMsg) {

            }
        });
    }

    /**
     * Asks for the special suites of mInfo's product. On success the whole adapter list is
     * replaced and redrawn, and a null response keeps the current rows. A failure shows the
     * server's message as a toast.
     */
    protected void load(final boolean clear) {

        Map<String, Object> body = new HashMap<>();
        body.put("productId", mInfo.basic.data.productId);
        RequestUtils.productSpecialSuiteLists(getBaseActivity(), body, new ServerBaseObserver<List<DetailSaleSuiteInfo.SpecialSuiteDetail>>() {
            @Override
            public void onSuccess(List<DetailSaleSuiteInfo.SpecialSuiteDetail> response) {
                if (response != null) {
                    mAdapter.setDataList(response);
                    mAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(Throwable t, String errorMsg) {
                ToastUtils.showToast(getContext(), errorMsg);
            }
        });

    }

    /**
     * Binds one suite row from the list item layout; the holder receives the whole product first
     * and the suite second.
     */
    public class SaleDelegate extends AdapterDelegate<DetailSaleSuiteInfo.SpecialSuiteDetail> {

        @Override
        protected RecyclerView.ViewHolder instanceViewHolder(View itemView) {
            return new DetailSaleSuiteVH(itemView);
        }

        @Override
        public int getLayout() {
            return R.layout.list_item_detail_sale_suite;
        }

        @Override
        public void onUpdateView(RecyclerView.ViewHolder vh, DetailSaleSuiteInfo.SpecialSuiteDetail product, int position) {

            DetailSaleSuiteVH holder = (DetailSaleSuiteVH) vh;
            holder.setHouseInfo(mInfo);
            holder.setInfo(product);
        }
    }

    /**
     * Matches only position 0 and ignores the item it is given; it fills its header layout from
     * mSale, not from the list data.
     */
    public class HeaderDelegate extends AdapterDelegate<DetailSaleSuiteInfo.SpecialSuiteDetail> {

        @Override
        public boolean isForViewType(DetailSaleSuiteInfo.SpecialSuiteDetail item, int position) {
            return position == 0;
        }

        @Override
        public int getLayout() {
            return R.layout.list_item_detail_sale_suite_header;
        }

        @Override
        public void onUpdateView(RecyclerView.ViewHolder vh, DetailSaleSuiteInfo.SpecialSuiteDetail item, int position) {
            View mView = vh.itemView;
            TextView title = (TextView) mView.findViewById(R.id.tv_title);
            TextView desc = (TextView) mView.findViewById(R.id.tv_desc);
            title.setText(mSale.title);
            // The subtitle gets the "注：" prefix, so a subTitle of "A" shows as "注：A".
            desc.setText(String.format("注：%s", mSale.subTitle));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Other clicks go only to the superclass, and a tap on the share icon before the share
        // info arrives does nothing.
        if (mShare == v && shareInfoResponse != null) {
            // pd is read only after postAttach has run on the same config, and it is then merged
            // into the server's share info.
            mBottomVH.config.postAttach();
            ShareInfo info = mBottomVH.config.pd;
            V3Utils.onEvent(getBaseActivity(), "分享楼盘", "");
            ShareInfo shareInfo = shareInfoResponse.getShareInfo(info);
            ShareUtils.showShare(getBaseActivity(), shareInfo);

        }
    }


    @Override
    protected void initBottomView() {
        super.initBottomView();
        // Inflated without a parent, then added to mBottomBar at full width and content height;
        // the holder wraps this same view.
        View view = View.inflate(getContext(), R.layout.house_detail_bottom2, null);
        mBottomBar.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mBottomVH = new DetailBottomVH(view);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    /**
     * Launches FragmentActivity hosting this fragment, with the product stored under "af.data",
     * the key initIntent reads.
     */
    public static void go(Context ctx, HouseDetailNewResponse info) {
        Intent intent = FragmentActivity.create(ctx, DetailSaleSuiteFragment.class, false);
        intent.putExtra("af.data", info);
        ctx.startActivity(intent);

    }

    /**
     * Product id as a string, e.g. id 123 becomes "123".
     */
    public String getPid() {
        return String.valueOf(mInfo.basic.data.productId);
    }

    /**
     * Starts from mInfo.getPD() and overwrites description, shareTitle and ext; a title "A" gives
     * the share title "【A】特价房".
     */
    public ShareInfo getPD() {
        ShareInfo pd = mInfo.getPD();
        pd.description = "特价房源咨询";
        pd.shareTitle = String.format("【%s】特价房", pd.title);
        pd.ext = "";
        return pd;
    }

}
