/*
 * Drives a search screen with two panels: an idle panel (mFlSearch) showing saved search words
 * plus hot strategy and hot product lists fetched once in initData, and a results panel
 * (mFlResult) filled from a keyword request. A search starts when the keyboard's search action
 * fires on non-blank input or when a history word is tapped. onTextChange then swaps the panels,
 * saves the word to a per-city history file, clears the old result views and requests new results,
 * which are kept in searchResponse for the later "more" tap. Clearing the input, by hand or
 * through a SearchEvent, swaps back to the idle panel and reloads the history. The inner adapters
 * render hot items, history words, regions and products, and region taps go through search, which
 * records a second history and opens a list or detail screen.
 */
package com.dalvodor.m.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.FragmentActivity;
import com.dalvodor.m.activity.HouseDetailActivity;
import com.dalvodor.m.activity.StrategyDetailActivity;
import com.dalvodor.m.adapter.AfBaseAdapter;
import com.dalvodor.m.base.BaseFragment;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.event.SearchEvent;
import com.dalvodor.m.holder.AfViewHolder;
import com.dalvodor.m.model.SearchIndexResponse.SearchBean;
import com.dalvodor.m.model.StrateSearchIndex;
import com.dalvodor.m.model.request.HouseSearchRequest;
import com.dalvodor.m.model.search.SearchResponse;
import com.dalvodor.m.model.search.SearchResponse.ProductsBean.SProductsBean;
import com.dalvodor.m.model.search.SearchStrategyResponse;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.FileUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.ToastUtils;
import com.dalvodor.m.utilities.Utils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.EmptyView;
import com.dalvodor.m.view.RoundButton;
import com.dalvodor.m.view.SearchView;
import com.dalvodor.m.view.home.FlowLayout;
import com.dalvodor.m.view.strategy.StrategySearchAdapter;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements OnKeyListener so that the header's EditText can hand its key events to onKey.
 */
public class SearchFragment extends BaseFragment implements View.OnKeyListener {

    /**
     * mEdit, mClearView and mCancel live in the title-bar layout inflated in initHeaderView, not
     * in the fragment body, so they are assigned there rather than by ButterKnife and stay null
     * until it runs.
     */
    public EditText mEdit;
    public View mClearView;
    public TextView mCancel;
    /**
     * The results panel; every path that shows it hides mFlSearch, and the reverse, so only one of
     * the two panels is visible at a time.
     */
    @BindView(R.id.fl_result)
    public FrameLayout mFlResult;
    @BindView(R.id.fl_search)
    FrameLayout mFlSearch;
    @BindView(R.id.fl_strategy_history)
    FlowLayout mFlStrategyHistory;
    @BindView(R.id.ll_strategy_hot1)
    LinearLayout mLlStrategyHot1;
    @BindView(R.id.tv_strategy_hot1_title)
    TextView mTvStrategyHot1Title;
    @BindView(R.id.fl_strategy_hot1)
    FlowLayout mFlStrategyHot1;
    @BindView(R.id.fl_hot1)
    FlowLayout mFlHot1;
    @BindView(R.id.tv_hot1_title)
    TextView mTvHot1Title;
    @BindView(R.id.ll_hot1)
    LinearLayout mLLHot1;

    @BindView(R.id.ll_strategy_history)
    LinearLayout mLlStrategyHistory;
    @BindView(R.id.iv_clear)
    AppCompatImageView mIvClear;
    @BindView(R.id.ll_strategy_sum_result)
    LinearLayout mLlStragegySumResult;

    @BindView(R.id.v_line)
    View mVline;
    @BindView(R.id.tv_strategy_title)
    TextView mTvStrategyTitle;
    @BindView(R.id.fl_strategy_sum_result)
    FlowLayout mFlStrategySumResult;
    @BindView(R.id.ll_product_result)
    LinearLayout mLlProductResult;

    @BindView(R.id.fl_search_region)
    FlowLayout mFlSearchRegion;

    @BindView(R.id.fl_search_product)
    FlowLayout mFlSearchProduct;
    @BindView(R.id.tv_more_product)
    TextView mTvMoreProduct;
    @BindView(R.id.ll_single_strategy)
    LinearLayout mLlSingleStrategy;
    @BindView(R.id.ll_single_product)
    LinearLayout mLlSingleProduct;
    @BindView(R.id.empty_sum)
    EmptyView mEmptySum;

    /**
     * Returned by ButterKnife.bind in initContentView and released in onDestroyView.
     */
    Unbinder unbinder;

    StrategySearchAdapter strategySearchAdapter;
    StrateSearchIndex strateSearchIndex;
    SearchView searchView;
    /**
     * The latest keyword result. It is replaced on each successful response, and onClick reads it
     * again when the "more" view is tapped, so it must be set before that view can appear.
     */
    SearchResponse searchResponse;
    /**
     * Cap on the combined count of regions and products shown before the "more" view appears. It
     * is static, so a change applies to every instance.
     */
    public static int maxCount = 6;

    /**
     * Base history file names. initData appends the current city code, so each city keeps its own
     * files. mHistoryFile holds SearchBean entries recorded by search, and mHistoryNewStrategyFile
     * holds typed keywords.
     */
    public String mHistoryFile = "search2_history_";
    public String mHistoryNewStrategyFile = "strategy_search2_new_history_";

    @Override
    protected int getContentLayout() {
        return R.layout.search_fragment;
    }

    /**
     * Any SearchEvent posted on the default EventBus empties the input; setText(null) fires the
     * text watcher, which then shows the idle panel and reloads the history.
     */
    @Subscribe
    public void onEvent(Object event) {
        if (event instanceof SearchEvent) {
            mEdit.setText(null);
        }
    }

    @Override
    protected void initInitData() {
        super.initInitData();
        setShowTitleBar(true);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        // The minimum height of 40dp is converted to pixels for the current screen density.
        mTitleBar.getConfig().setMinHeight(AppUtils.dp2px(getContext(), 40));
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.search_top_layout, mTitleBar, false);
        mTitleBar.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mTitleBar.getConfig().setLeftWeight(0);
        mTitleBar.getConfig().setRightWeight(0);
        mTitleBar.setPadding(0, 0, 0, 0);
        mTitleBar.setBottomDrawable(null);
        // These views are found in the inflated header, which ButterKnife's bind on the body view
        // does not cover.
        mEdit = view.findViewById(R.id.et_input_text);
        mClearView = view.findViewById(R.id.mbt_clear);
        mEdit.setOnKeyListener(this);
        // Clear and cancel taps are wrapped by DotOnclickListener and arrive in this fragment's
        // onClick.
        mClearView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        mCancel = view.findViewById(R.id.btn_cancel);
        mCancel.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        // A search starts only for the IME search action on non-blank text; returning false leaves
        // the editor's default handling in place.
        mEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH && StringUtils.isNotBlank(mEdit.getText())) {
                onTextChange(mEdit.getText().toString());
            }
            return false;
        });
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button follows the raw text, while the panel swap below uses the
                // trimmed text: typing "  " shows the clear button and also switches to the idle
                // panel.
                if (!TextUtils.isEmpty(s)) {
                    mClearView.setVisibility(View.VISIBLE);
                } else {
                    mClearView.setVisibility(View.GONE);
                }
                String word = s.toString().trim();
                if (TextUtils.isEmpty(word)) {
                    mFlSearch.setVisibility(View.VISIBLE);
                    mFlResult.setVisibility(View.GONE);
                    // The history is reloaded here because a search made while results were shown
                    // may have added a word.
                    loadSearchStrategyHistory();
                }
            }
        });
        searchView = view.findViewById(R.id.tv_search);
        searchView.tvCity.setText(DalvodorConfig.getCurrentCity());
        mTitleLeftView.setVisibility(View.GONE);
        mTitleBar.setMiddle(view);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }


    @Override
    protected void initContentView(View view) {
        super.initContentView(view);
        // Binding must come first, because every @BindView field used below is null until then.
        unbinder = ButterKnife.bind(this, view);
        // Registration is paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
        strategySearchAdapter = new StrategySearchAdapter();
        mFlStrategySumResult.setAdapter(strategySearchAdapter);
        // Sets up the empty-result view; its retry button logs an analytics event and opens the
        // house match screen with "6".
        mEmptySum.setImage(2, R.mipmap.empty_search_all);
        mEmptySum.setDesc(2, "没有搜索到相关内容");
        mEmptySum.setColor(AppUtils.getColor(getContext(), R.color.black_99B3B1));
        mEmptySum.setButton("帮我找房");
        mEmptySum.findViewById(R.id.ptr_empty_tv_error_retry1).setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            Pair<String, String> pair = new Pair<>("触发位置", String.format("%s_%s",DalvodorConfig.getCurrentCity(),"帮我找房"));
            V3Utils.onEvent(getActivity(), "点击搜索结果","", pair);
            HouseMatch3Fragment.go(getContext(), "6");
        }));
        setOnClickListener(mIvClear, mTvMoreProduct, mLlSingleStrategy,mLlSingleProduct);
    }

    @Override
    protected void initData() {
        super.initData();
        // Appends the city code to both names, so history reads and writes below target per-city
        // files.
        mHistoryFile = mHistoryFile + DalvodorConfig.getCurrentCityCode();
        mHistoryNewStrategyFile = mHistoryNewStrategyFile + DalvodorConfig.getCurrentCityCode();
        HashMap<String, Object> hashMap = new HashMap<>();
        // Fetches the hot index with no parameters. On success it sets the input hint, then fills
        // each hot section or hides it when its list is null or empty. A title is replaced only
        // when the server sends a non-blank one, so otherwise the layout's own text stays.
        RequestUtils.strateSearchIndex2(getBaseActivity(), hashMap, new ServerBaseObserver<StrateSearchIndex>() {
            @Override
            public void onFailure(Throwable e, String errorMsg) {
                ToastUtils.showToast(getBaseActivity(), errorMsg);
            }

            @Override
            public void onSuccess(StrateSearchIndex response) {
                if (response != null) {
                    strateSearchIndex = response;
                    mEdit.setHint(strateSearchIndex.placeholder);
                    if (strateSearchIndex.hot_strategy == null || strateSearchIndex.hot_strategy.list == null
                            || strateSearchIndex.hot_strategy.list.size() <= 0) {
                        mLlStrategyHot1.setVisibility(View.GONE);
                    } else {
                        if (StringUtils.isNotBlank(strateSearchIndex.hot_strategy.title)) {
                            mTvStrategyHot1Title.setText(strateSearchIndex.hot_strategy.title);
                        }
                        // Type 1 is below 3, so HotStraAdapter shows rank badges for these items.
                        mFlStrategyHot1.setAdapter(new HotStraAdapter(1, strateSearchIndex.hot_strategy.list));
                        mLlStrategyHot1.setVisibility(View.VISIBLE);
                    }

                    if (strateSearchIndex.hot_product == null || strateSearchIndex.hot_product.list == null
                            || strateSearchIndex.hot_product.list.size() <= 0) {
                        mLLHot1.setVisibility(View.GONE);
                    } else {
                        if (StringUtils.isNotBlank(strateSearchIndex.hot_product.title)) {
                            mTvHot1Title.setText(strateSearchIndex.hot_product.title);
                        }
                        mFlHot1.setAdapter(new HotProductAdapter(strateSearchIndex.hot_product.list));
                        mLLHot1.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the history row in step with the stored file whenever
        // the fragment returns to the foreground.
        loadSearchStrategyHistory();
    }

    @Override
    public void onDestroyView() {
        // Stops events reaching this fragment before its bound views are cleared.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Dispatch is by view identity, covering the header's clear and cancel views and the body
        // views wired in initContentView.
        if (v == mClearView) {
            clearInput();
        } else if (v == mIvClear) {
            clearSearchHistory();
        } else if (v == mCancel) {
            V3Utils.onEvent(v.getContext(), "取消搜索", "");
            getBaseActivity().finish();
        } else if (v == mTvMoreProduct) {
            // The "more" tap rebuilds both lists from the full lists of the last response, undoing
            // the truncation in initSearchContent, and then hides itself.
            mFlSearchProduct.setAdapter(new HouseSearchAdapter(searchResponse.products.list, 2));
            mFlSearchRegion.setAdapter(new RegionAdapter(1, searchResponse.regions.list));
            mTvMoreProduct.setVisibility(View.GONE);
        } else if (v == mLlSingleStrategy) {
            // These two links are shown only when the other kind of result is empty; see
            // initProductAndStrategyView.
            StrategyFragment.go(getContext(),null);
        } else if (v == mLlSingleProduct){
            HouseMatch3Fragment.go(getContext(), "6");
        }
    }

    public void clearInput() {
        mEdit.setText("");
    }

    /**
     * Clears the previous result rows and hides both result sections, so stale results are not
     * shown while a new request is pending.
     */
    public void hideView() {
        mFlStrategySumResult.removeAllViews();
        mFlSearchRegion.removeAllViews();
        mFlSearchProduct.removeAllViews();
        mLlProductResult.setVisibility(View.GONE);
        mLlStragegySumResult.setVisibility(View.GONE);
    }

    protected void onTextChange(String text) {
        // The request uses the trimmed key, while the history below stores the text as passed in.
        final String key = text.trim();
        if (TextUtils.isEmpty(key)) {
            mFlSearch.setVisibility(View.VISIBLE);
            mFlResult.setVisibility(View.GONE);
            loadSearchStrategyHistory();
            return;
        }
        mFlSearch.setVisibility(View.GONE);
        mFlResult.setVisibility(View.VISIBLE);
        V3Utils.onEvent(getBaseActivity(), "输入搜索内容", "");
        Map<String, Object> param = new HashMap<>();
        param.put("keyword", key);
        //如果不为空添加到历史
        addSearchStrategyHistory(text);
        hideView();
        RequestUtils.searchResult(getBaseActivity(), param, new ServerBaseObserver<SearchResponse>() {
            @Override
            public void onFailure(Throwable e, String errorMsg) {
                ToastUtils.showToast(getBaseActivity(), errorMsg);
            }

            @Override
            public void onSuccess(SearchResponse response) {
                searchResponse = response;
                // If the input was emptied while the request was pending, the response is stored
                // but not drawn, and the idle panel stays on screen.
                if (TextUtils.isEmpty(mEdit.getText())) {
                    return;
                }
                initProductAndStrategyView();
                initSearchContent(key);
            }
        });
    }


    /**
     * The parameter receives the trimmed keyword from onTextChange, which is written into each
     * strategy item's color field. With strategies present and more than maxCount regions plus
     * products, only part of the list is shown. For example, with maxCount 6, 2 regions and 10
     * products, all 2 regions and the first 4 products appear and the "more" view is shown.
     */
    public void initSearchContent(String color) {
        if (searchResponse.getTotalCount() > 0) {
            mEmptySum.setVisibility(View.GONE);
            if (searchResponse.getStrategyCount() > 0) {
                searchResponse.strategy.list.stream().forEach(bean -> bean.color = color);
            }
            // Everything is shown when there are no strategies or when regions plus products fit
            // within maxCount.
            if (searchResponse.strategyIsEmpty() || searchResponse.getProductAndRegionCount() <= maxCount) {
                mFlSearchRegion.setAdapter(new RegionAdapter(1, searchResponse.regions.list));
                mFlSearchProduct.setAdapter(new HouseSearchAdapter(searchResponse.products.list, 2));
                mTvMoreProduct.setVisibility(View.GONE);
            } else {
                // With more than six regions, only the first six are shown. The product list is
                // not set here, so it stays empty (hideView removed its rows) until "more" is
                // tapped.
                if (searchResponse.regions.size > maxCount) {
                    mFlSearchRegion.setAdapter(new RegionAdapter(1, searchResponse.regions.list.subList(0, 6)));
                } else {
                    mFlSearchRegion.setAdapter(new RegionAdapter(1, searchResponse.regions.list));
                    mFlSearchProduct.setAdapter(new HouseSearchAdapter(searchResponse.products.list.subList(0, maxCount - searchResponse.regions.size), 2));
                }
                mTvMoreProduct.setVisibility(View.VISIBLE);
            }
            // The strategy list is handed to its adapter whether or not it was truncated above.
            strategySearchAdapter.setDataList(searchResponse.strategy.list);
            strategySearchAdapter.notifyDataSetChanged();
        } else {
            // A total of zero shows the empty layout, whose button leads to the house match
            // screen.
            mEmptySum.setVisibility(View.VISIBLE);
            mEmptySum.showEmptyLayout();
        }
    }

    public void initProductAndStrategyView() {
        // The product section appears when there is any region or product. Its single-product link
        // appears only when there are no strategies.
        if (searchResponse.getProductAndRegionCount() <= 0) {
            mLlProductResult.setVisibility(View.GONE);
        } else {
            mLlProductResult.setVisibility(View.VISIBLE);
            if (searchResponse.strategyIsEmpty()) {
                mLlSingleProduct.setVisibility(View.VISIBLE);
            } else {
                mLlSingleProduct.setVisibility(View.GONE);
            }
        }

        // The strategy section and its divider appear together. The single-strategy link appears
        // only when there are neither products nor regions.
        if (searchResponse.getStrategyCount() <= 0) {
            mVline.setVisibility(View.GONE);
            mLlStragegySumResult.setVisibility(View.GONE);
        } else {
            mLlStragegySumResult.setVisibility(View.VISIBLE);
            if (searchResponse.productIsEmpty() && searchResponse.regionIsEmpty()){
                mLlSingleStrategy.setVisibility(View.VISIBLE);
            } else {
                mLlSingleStrategy.setVisibility(View.GONE);
            }
            mVline.setVisibility(View.VISIBLE);
        }
    }

    public void loadSearchStrategyHistory() {
        // The list is null on first use and after clearSearchHistory, which stores null; the
        // adapter is still created, and the row is hidden.
        List<String> list = getList(mHistoryNewStrategyFile);
        mFlStrategyHistory.setAdapter(new HisStrategyAdapter(list));
        if (list == null || list.isEmpty()) {
            mLlStrategyHistory.setVisibility(View.GONE);
        } else {
            mLlStrategyHistory.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Deserializes whatever was written under fileName in internal storage. The cast is unchecked,
     * so callers must read a file with the element type it was written with.
     */
    public List getList(String fileName) {
        return (List) FileUtils.readObject(FileUtils.getInternal(getContext()), fileName);
    }

    /**
     * Records a tapped region or product newest-first. List.contains uses equals, so a bean
     * already present is left where it is rather than moved to the front.
     */
    public void addSearchHistory(SearchBean bean) {
        List<SearchBean> list = getList(mHistoryFile);
        if (list == null) {
            list = new ArrayList<>(1);
        }
        if (!list.contains(bean)) {
            list.add(0, bean);
        }
        // Caps the list at six: a seventh entry inserted at index 0 pushes the oldest to index 6,
        // which is then dropped.
        if (list.size() > 6) {
            list.remove(6);
        }
        saveSearchHistory(list);
    }


    /**
     * Same rule as addSearchHistory for typed words. For example, with six saved words, a new word
     * goes to index 0 and the word now at index 6 is removed, while a repeated word leaves the
     * list unchanged.
     */
    public void addSearchStrategyHistory(String string) {
        List<String> list = getList(mHistoryNewStrategyFile);
        if (list == null) {
            list = new ArrayList<>(1);
        }
        if (!list.contains(string)) {
            list.add(0, string);
        }
        if (list.size() > 6) {
            list.remove(6);
        }
        saveSearchStrategyHistory(list);
    }

    public void saveSearchHistory(List<SearchBean> list) {
        FileUtils.writeObject(FileUtils.getInternal(getContext()), mHistoryFile, list);
    }

    public void saveSearchStrategyHistory(List<String> list) {
        FileUtils.writeObject(FileUtils.getInternal(getContext()), mHistoryNewStrategyFile, list);
    }

    public void clearSearchHistory() {
        // Only the keyword history is wiped; mHistoryFile is left as it is. Storing null makes the
        // reload below hide the row.
        saveSearchStrategyHistory(null);
        loadSearchStrategyHistory();
    }

    public void search(int searchType, SearchBean searchBean) {
        String key = this.mEdit.getText().toString().trim();
        // Only types 1 and 2 stamp the bean and record it in mHistoryFile. Any other value skips
        // the history and keeps the bean's own type for the branch below.
        if (searchType > 0 && searchType <= 2) {
            searchBean.type = searchType;
            addSearchHistory(searchBean);
        }
        // Hides the keyboard before another screen opens.
        Utils.hideSoftInput(mEdit);
        // Type 1 is a region: its id becomes the region filter of a house list screen. Any other
        // type opens the detail screen for that id.
        if (searchBean.type == 1) {
            HouseSearchRequest request = new HouseSearchRequest();
            request.region = String.valueOf(searchBean.id);
            Intent intent = ListHouseFragment.create(getContext(), request, null, 2);
            getContext().startActivity(intent);
        } else {
            startActivity(HouseDetailActivity.create(getContext(), String.valueOf(searchBean.id)));

        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            Utils.isBlank(mEdit.getText());
        }
        // Returns false for every key, so each event still reaches the EditText's own handling.
        return false;
    }

    /**
     * Each row is itself a TextView. Its tag holds the item so that the one shared click listener
     * knows which product was tapped.
     */
    public class HotProductAdapter extends AfBaseAdapter<StrateSearchIndex.ProductItem> implements View.OnClickListener {

        public HotProductAdapter(List<StrateSearchIndex.ProductItem> customizations) {
            setDataList(customizations);
        }

        @Override
        public void onUpdateView(View convertView, int position) {
            StrateSearchIndex.ProductItem bean = getItem(position);
            TextView textView = (TextView) convertView;
            textView.setText(bean.title);
            textView.setTag(bean);
            textView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        }

        @Override
        public int getLayout() {
            return R.layout.search2_hot_item;
        }

        @Override
        public void onClick(View v) {
            Pair<String, String> pair = new Pair<>("触发位置", String.format("%s_%s", DalvodorConfig.getCurrentCity(), "热销楼盘"));
            V3Utils.onEvent(getActivity(), "点击搜索结果","", pair);
            StrateSearchIndex.ProductItem bean = (StrateSearchIndex.ProductItem) v.getTag();
            HouseDetailActivity.go(SearchFragment.this.getContext(), String.valueOf(bean.id));
        }
    }


    /**
     * For type below 3, each row shows a 1-based rank badge. Positions 0, 1 and 2 get their own
     * colours and later rows a grey one; for example, position 0 shows "1" in red_F34A55. Types of
     * 3 or more hide the badge.
     */
    public class HotStraAdapter extends AfBaseAdapter<SearchStrategyResponse> implements View.OnClickListener {
        public int type;

        public HotStraAdapter(int type, List<SearchStrategyResponse> customizations) {
            this.type = type;
            setDataList(customizations);
        }

        @Override
        public void onUpdateView(View convertView, int position) {
            SearchStrategyResponse bean = getItem(position);
            TextView textView = (TextView) convertView.findViewById(R.id.tv_title);
            textView.setText(bean.title);
            if (type < 3) {
                RoundButton button = (RoundButton) convertView.findViewById(R.id.rb_number);
                button.setText(String.valueOf(position + 1));
                if (position == 0) {
                    button.setTextColor(AppUtils.getColor(SearchFragment.this.getContext(), R.color.red_F34A55));
                } else if (position == 1) {
                    button.setTextColor(AppUtils.getColor(SearchFragment.this.getContext(), R.color.red_FD7D58));
                } else if (position == 2) {
                    button.setTextColor(AppUtils.getColor(SearchFragment.this.getContext(), R.color.yellow_FCA94D));
                } else if (position > 2) {
                    button.setTextColor(AppUtils.getColor(SearchFragment.this.getContext(), R.color.black_9AB3A7));
                }
                button.setVisibility(View.VISIBLE);
            } else {
                RoundButton button = (RoundButton) convertView.findViewById(R.id.rb_number);
                button.setVisibility(View.GONE);
            }
            LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.ll_search_item);
            layout.setTag(bean);
            layout.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        }

        @Override
        public int getLayout() {
            return R.layout.search_hot_stra_list_item;
        }

        @Override
        public void onClick(View v) {
            SearchStrategyResponse bean = (SearchStrategyResponse) v.getTag();
            if (bean != null) {
                Pair<String, String> pair = new Pair<>("触发位置", String.format("%s_%s", DalvodorConfig.getCurrentCity(), "热门攻略"));
                V3Utils.onEvent(getActivity(), "点击搜索结果","", pair);
                StrategyDetailActivity.go(getBaseActivity(), String.valueOf(bean.id), String.valueOf(bean.recommend_type));
            }
        }
    }


    /**
     * Built on demand by HouseSearchAdapter and cached in the row's tag. ButterKnife.bind fills
     * its fields through the view-binding class for this holder.
     */
    class HouseSearchVH extends AfViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_price_search)
        RoundButton tv_price_search;
        @BindView(R.id.tv_region_usage)
        TextView tv_region_usage;
        SProductsBean info;
        int type;

        public HouseSearchVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * An empty price or "0" shows "售价待定" in grey; otherwise, for example, "12000" becomes
         * "12000元/㎡". The title is then highlighted with the characters of the current input.
         */
        public void setInfo(SProductsBean info, int type) {
            this.info = info;
            this.type = type;
            tvTitle.setText(info.title);
            String price = info.avg_price;
            boolean priceflag = true;
            if (TextUtils.isEmpty(price) || "0".equals(price)) {
                priceflag = false;
            }
            tv_price_search.setText(String.format("%s元/㎡", price));
            if (!priceflag) {
                tv_price_search.setText("售价待定");
                tv_price_search.setTextColor(AppUtils.getColor(getContext(), R.color.black_A7ADB4));
            }
            tv_region_usage.setText(info.areaTitle + "-" + info.usageName);
            String key = SearchFragment.this.mEdit.getText().toString().trim();
            hl(tvTitle, info.title, key, AppUtils.getColor(getContext(), R.color.colorPrimary));
        }

        @Override
        public void onClick(View v) {
            // A SearchBean is built from the row only to name the result in the analytics event;
            // the detail screen opens before the base class handles the click.
            SearchBean bean = new SearchBean();
            bean.type = type;
            bean.title = info.title;
            bean.id = info.product_id;
            Pair<String, String> pair1 = new Pair<>("搜索结果", String.format("%s_%s",DalvodorConfig.getCurrentCity(),bean.title));
            Pair<String, String> pair2 = new Pair<>("触发位置", String.format("%s_%s", DalvodorConfig.getCurrentCity(), "搜索结果"));
            V3Utils.onEvent(getContext(), "点击搜索结果","", pair1, pair2);
            HouseDetailActivity.go(getContext(), String.valueOf(info.productId));
            super.onClick(v);
        }
    }

    /**
     * Tapping a saved word puts it in the input, which fires the text watcher, and then searches
     * it at once through onTextChange.
     */
    public class HisStrategyAdapter extends AfBaseAdapter<String> implements View.OnClickListener {

        public HisStrategyAdapter(List<String> customizations) {
            setDataList(customizations);
        }

        @Override
        public void onUpdateView(View convertView, int position) {
            String word = getItem(position);
            TextView textView = (TextView) convertView;
            textView.setText(word);
            textView.setTag(word);
            textView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        }

        @Override
        public int getLayout() {
            return R.layout.search2_hot_item;
        }

        @Override
        public void onClick(View v) {
            final String word = (String) v.getTag();
            if (word != null) {
                mEdit.setText(word);
                onTextChange(word);
            }
        }
    }

    /**
     * Builds an intent that hosts this fragment in FragmentActivity, with the keyword carried in
     * EXTRA_TITLE.
     */
    public static Intent create(Context context, String keyword) {
        Intent intent = FragmentActivity.create(context, SearchFragment.class, false);
        intent.putExtra(Intent.EXTRA_TITLE, keyword);
        return intent;
    }

    public class HouseSearchAdapter extends AfBaseAdapter<SearchResponse.ProductsBean.SProductsBean> implements View.OnClickListener {
        public int type;

        public HouseSearchAdapter(List<SearchResponse.ProductsBean.SProductsBean> customizations, int type) {
            this.type = type;
            setDataList(customizations);
        }

        @Override
        public void onUpdateView(View convertView, int position) {
            SearchResponse.ProductsBean.SProductsBean bean = getItem(position);
            // Holders are reused: the first bind of a recycled row creates one and stores it in
            // the tag, and later binds only refill it.
            HouseSearchVH searchVH = (HouseSearchVH) convertView.getTag();
            if (searchVH == null) {
                searchVH = new HouseSearchVH(convertView);
                convertView.setTag(searchVH);
            }
            searchVH.setInfo(bean, type);
        }

        @Override
        public int getLayout() {
            return R.layout.search2_list_item;
        }

        @Override
        public void onClick(View v) {
        }
    }


    /**
     * Each row's tag is a type-1 SearchBean copied from the region. A tap logs analytics and calls
     * search with the adapter's type; callers pass 1, so the region is recorded in mHistoryFile
     * and a house list opens.
     */
    public class RegionAdapter extends AfBaseAdapter<SearchResponse.RegionsBean.SRegion> implements View.OnClickListener {
        public int type;

        public RegionAdapter(int type, List<SearchResponse.RegionsBean.SRegion> customizations) {
            this.type = type;
            setDataList(customizations);
        }

        @Override
        public void onUpdateView(View convertView, int position) {
            SearchResponse.RegionsBean.SRegion bean = getItem(position);
            SearchBean searchBean = new SearchBean();
            searchBean.type = 1;
            searchBean.id = bean.id;
            searchBean.title = bean.title;
            TextView textView = (TextView) convertView.findViewById(R.id.tv_title);
            textView.setText(bean.title);
            textView.setTag(searchBean);
            textView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            // Highlights the region title with the current input, trimmed, matching HouseSearchVH.
            String key = SearchFragment.this.mEdit.getText().toString().trim();
            hl(textView, bean.title, key, AppUtils.getColor(convertView.getContext(), R.color.colorPrimary));
        }

        @Override
        public int getLayout() {
            return R.layout.search2_list_item2;
        }

        @Override
        public void onClick(View v) {
            SearchBean bean = (SearchBean) v.getTag();
            if (bean != null) {
                Pair<String, String> pair1 = new Pair<>("搜索结果", String.format("%s_%s", DalvodorConfig.getCurrentCity(), bean.title));
                Pair<String, String> pair2 = new Pair<>("触发位置", String.format("%s_%s", DalvodorConfig.getCurrentCity(), "搜索结果"));
                V3Utils.onEvent(SearchFragment.this.getContext(), "点击搜索结果","", pair1, pair2);
                search(type, bean);
            }
        }
    }


    // Colors every occurrence of each character of key inside text
    public static void hl(TextView textView, String text, String key, int color) {
        // Matching is per character, not per substring. For text "abca" and key "ac", spans cover
        // index 0 and 3 for "a" and index 2 for "c". An empty key adds no spans, but the text is
        // still set as a SpannableString.
        if (text != null) {
            SpannableString spannableString = new SpannableString(text);
            char[] keys = key.toCharArray();
            for (int i = 0; i < keys.length; i++) {
                // Quoting makes a key character such as "." or "*" match only itself, not act as a
                // regex operator.
                Pattern pattern = Pattern.compile(Pattern.quote(String.valueOf(keys[i])));
                Matcher matcher = pattern.matcher(text);
                while (matcher.find()) {
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                    spannableString.setSpan(colorSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // A null TextView is allowed; the spans are then built and discarded.
            if (textView != null) {
                textView.setText(spannableString);
            }
        } else {
            // Null text skips highlighting and is passed to setText as it is.
            if (textView != null) {
                textView.setText(text);
            }
        }
    }
}
