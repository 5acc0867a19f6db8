/*
 * Shows two lists, followed products and followed strategies, and a row of check boxes in the
 * title bar picks which one is visible. The starting type arrives as an intent extra through go
 * and initIntent, and it is saved again in onSaveInstanceState. initCheck marks the matching box
 * once the content view is bound. initData calls load, which fetches both lists in one myFollow
 * request, fills the two adapters, and shows each EmptyView's empty layout when its list is null
 * or empty. The checked-change listener updates type and shows only the matching section.
 */
package com.dalvodor.m.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.LinearLayout;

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
import com.dalvodor.m.holder.DetailNewsVH;
import com.dalvodor.m.model.MatchProductResponse;
import com.dalvodor.m.model.MyFollowResponse;
import com.dalvodor.m.model.NewItem;
import com.dalvodor.m.model.StrategyResponse;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.view.EmptyView;
import com.dalvodor.m.view.home.FlowLayout;

import java.util.HashMap;

public class MyFollowFragment extends BaseFragment {
    @BindView(R.id.match_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.match_recycler_view1)
    RecyclerView recyclerView1;
    @BindView(R.id.ll_product)
    LinearLayout ll_product;
    @BindView(R.id.ll_strategy)
    LinearLayout ll_strategy;
    @BindView(R.id.empty_product)
    EmptyView empty_product;
    @BindView(R.id.empty_strategy)
    EmptyView empty_strategy;

    /**
     * Set only in initHeaderView, so initHeaderView must run before initContentView, whose
     * initCheck reads it.
     */
    FlowLayout flowLayout;

    Unbinder unbinder;

    DetailBottomVH mBottomVH;

    /**
     * mAdapter holds products (view type 1) for recyclerView; mAdapter1 holds strategies (view
     * type 0) for recyclerView1.
     */
    public AfRecyclerAdapter<MatchProductResponse.HouseInfo> mAdapter;
    public AfRecyclerAdapter<StrategyResponse.StrategyItemBean> mAdapter1;

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        // The title bar's minimum height is 54dp, converted to pixels for this device.
        mTitleBar.getConfig().setMinHeight(AppUtils.dp2px(getContext(),54));
        View view= LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my_follow_header,mTitleBar,false);
        mTitleBar.setMiddle(view);
         flowLayout=view.findViewById(R.id.follow_type);
        flowLayout.setChoiceMode(1);
        flowLayout.setOnCheckedChangeListener(new FlowLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FlowLayout flowLayout, int checkedId) {
                // Every child is cast to CheckBox, so the header layout must hold only CheckBox
                // children.
                int count = flowLayout.getChildCount();
                for (int i = 0; i < count; i++) {
                    CheckBox box = (CheckBox) flowLayout.getChildAt(i);
                    if (box.isChecked()) {
                        // If several boxes are checked, the last one's tag wins; if none is
                        // checked, type keeps its previous value.
                        type = (String) box.getTag();
                        //修改选中项的字体样式
                        CheckBox cb=(CheckBox) flowLayout.getChildAt(i);
                        // A checked box gets 20dp text, 8dp top padding and a drawable below its
                        // text; unchecked boxes get 16dp, 7dp padding and no drawable.
                        cb.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
                        cb.setPadding(0,AppUtils.dp2px(getContext(),8),0,0);
                        Drawable drawable = getContext().getResources().getDrawable(R.mipmap.heng);
                        cb.setCompoundDrawablesWithIntrinsicBounds(null,null,null,drawable);

                    } else {
                        ((CheckBox) flowLayout.getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
                        CheckBox cb=(CheckBox) flowLayout.getChildAt(i);
                        cb.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                        cb.setPadding(0,AppUtils.dp2px(getContext(),7),0,0);
                    }
                }
                // Only the exact string "1" shows the product section; any other type shows the
                // strategy section.
                if(type.equals("1")){
                    ll_product.setVisibility(View.VISIBLE);
                    ll_strategy.setVisibility(View.GONE);
                }else{
                    ll_product.setVisibility(View.GONE);
                    ll_strategy.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    /**
     * Checks each Checkable child whose tag equals type, and leaves the other children as they
     * are. A null type matches no tag, so nothing gets checked.
     */
    public void initCheck(){
        int childCount = flowLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // 获取到流式布局中的每一个子view
            View childView = flowLayout.getChildAt(i);
            // 判断child是否是能够被勾选的
            if (childView instanceof Checkable) {
                // 获取到Tag标签与其一致则设置标签为勾选
                if (null != childView.getTag()) {
                    if (childView.getTag().equals(type)) {
                        ((Checkable) childView).setChecked(true);
                    }
                }
            }
        }
    }
    @Override
    protected void initContentView(View rootView) {
        super.initContentView(rootView);
        // Must come before any use of the bound fields below; the returned Unbinder later clears
        // them.
        unbinder = ButterKnife.bind(this, rootView);
        mAdapter = generateAdapter1();
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        // HouseInfo rows are drawn by HouseListFragment's delegate under key 1; StrategyItemBean
        // rows are drawn by PageContainerTab2's delegate under key 0.
        mAdapter.registerDelegate(1, new HouseListFragment.HouseDelegate());
        recyclerView.setAdapter(mAdapter);
        mAdapter1 = generateAdapter();
        recyclerView1.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        mAdapter1.registerDelegate(0, new PageContainerTab2.StrategyDelegate());
        recyclerView1.setAdapter(mAdapter1);
        empty_product.setImage(2,R.mipmap.empty_product_follow);
        // The product list's empty text reads "no browsing records yet" and the strategy list's
        // reads "no follows yet".
        empty_product.setDesc(2,"还没有任何浏览记录~");
        empty_strategy.setImage(2,R.mipmap.empty_strategy_follow);
        empty_strategy.setDesc(2,"还没有任何关注~");
        initCheck();
    }
    /**
     * generateAdapter builds mAdapter1 and generateAdapter1 builds mAdapter; subclasses can
     * override either one to supply their own adapter.
     */
    protected AfRecyclerAdapter generateAdapter() {
        return new AfRecyclerAdapter();
    }
    protected AfRecyclerAdapter generateAdapter1() {
        return new AfRecyclerAdapter();
    }
    @Override
    protected void initData() {
        load(false);
    }
    /**
     * Opens FragmentActivity hosting this fragment, passing type under EXTRA_TITLE with
     * FLAG_ACTIVITY_CLEAR_TOP set.
     */
    public static void go(Context context,String type) {
        Intent intent = FragmentActivity.create(context, MyFollowFragment.class, false);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(Intent.EXTRA_TITLE, type);
        context.startActivity(intent);
    }
    protected String type;
    @Override
    protected void initIntent(Bundle arguments) {
        // EXTRA_TITLE is the key that go writes and onSaveInstanceState reuses.
        type = arguments.getString(Intent.EXTRA_TITLE);
        super.initIntent(arguments);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored under the same key that initIntent reads.
        outState.putString(Intent.EXTRA_TITLE, type);
        super.onSaveInstanceState(outState);
    }

    /**
     * Both sections show a loading layout before the request, and the request sends an empty
     * parameter map.
     */
    protected void load(boolean refresh) {
        HashMap<String, Object> values = new HashMap<>();
        empty_product.showLoadingLayout();
        empty_strategy.showLoadingLayout();
        RequestUtils.myFollow(getBaseActivity(), values, new ServerBaseObserver<MyFollowResponse>() {

            @Override
            public void onSuccess(MyFollowResponse model) {
                empty_product.hideLoadingLayout();
                empty_strategy.hideLoadingLayout();
                // Lists are handed to the adapters even when null; the checks below then show the
                // empty layout for a null or zero-size list.
                mAdapter.setDataList(model.products);
                mAdapter.notifyDataSetChanged();
                mAdapter1.setDataList(model.strategies);
                mAdapter1.notifyDataSetChanged();
                if(model.products==null||model.products.size()<=0){
                    empty_product.showEmptyLayout();
                }
                if(model.strategies==null||model.strategies.size()<=0){
                    empty_strategy.showEmptyLayout();
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // On failure only the loading layouts are hidden, so the adapters keep whatever
                // data they held and no empty layout appears.
                empty_product.hideLoadingLayout();
                empty_strategy.hideLoadingLayout();
            }
        });
    }

    /**
     * Binds a NewItem and its adapter position to a DetailNewsVH inflated from
     * list_item_detail_news_v4; its click callback does nothing.
     */
    public class NewsDelegate extends AdapterDelegate<NewItem> implements DetailNewsVH.Callback {

        @Override
        public void onUpdateView(RecyclerView.ViewHolder holder, NewItem info, int position) {
            ((DetailNewsVH) holder).setInfo(info);
            ((DetailNewsVH) holder).setPosition(position);
        }

        @Override
        public Class<? extends RecyclerView.ViewHolder> getViewHolderClass() {
            return DetailNewsVH.class;
        }

        @Override
        public int getLayout() {
            return R.layout.list_item_detail_news_v4;
        }

        @Override
        public void onClick() {
        }
    }

    @Override
    protected int getContentLayout() {
        // This layout must contain every id bound by MyFollowFragment_ViewBinding.
        return R.layout.my_follow_fresh;
    }
}
