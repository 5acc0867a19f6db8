/*
 * Finds each view of the search screen in the given root by resource id and stores it in the
 * matching field of a SearchFragment, then clears those fields again on unbind. The constructor
 * does every lookup at once and remembers the fragment as its target. unbind may run only once
 * after that, because a second call finds the target already null and throws. Each lookup is
 * required, so a missing id or a view of the wrong type stops binding with an exception that names
 * the field from the description string.
 */
package com.dalvodor.m.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.EmptyView;
import com.dalvodor.m.view.home.FlowLayout;

public class SearchFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields were filled by the constructor; unbind sets it to null, so null here
     * means the bindings have already been released.
     */
    private SearchFragment target;

    /**
     * source is the root of the inflated layout and each lookup searches its subtree; if one
     * lookup throws, the fields above it are already set and the ones below it stay unset.
     */
    public SearchFragment_ViewBinding(SearchFragment target, View source) {
        this.target = target;

        // The quoted string is used only in the error message, so it names the field rather than
        // the id.
        target.mIvClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'mIvClear'", AppCompatImageView.class);
        target.mLlStrategyHot1 = Utils.findRequiredViewAsType(source, R.id.ll_strategy_hot1, "field 'mLlStrategyHot1'", LinearLayout.class);
        target.mFlStrategyHot1 = Utils.findRequiredViewAsType(source, R.id.fl_strategy_hot1, "field 'mFlStrategyHot1'", FlowLayout.class);
        target.mFlStrategyHistory = Utils.findRequiredViewAsType(source, R.id.fl_strategy_history, "field 'mFlStrategyHistory'", FlowLayout.class);
        target.mLlStrategyHistory = Utils.findRequiredViewAsType(source, R.id.ll_strategy_history, "field 'mLlStrategyHistory'", LinearLayout.class);
        target.mTvHot1Title = Utils.findRequiredViewAsType(source, R.id.tv_hot1_title, "field 'mTvHot1Title'", TextView.class);
        target.mTvStrategyHot1Title = Utils.findRequiredViewAsType(source, R.id.tv_strategy_hot1_title, "field 'mTvStrategyHot1Title'", TextView.class);
        target.mFlHot1 = Utils.findRequiredViewAsType(source, R.id.fl_hot1, "field 'mFlHot1'", FlowLayout.class);
        target.mLLHot1 = Utils.findRequiredViewAsType(source, R.id.ll_hot1, "field 'mLLHot1'", LinearLayout.class);
        target.mFlSearchRegion = Utils.findRequiredViewAsType(source, R.id.fl_search_region, "field 'mFlSearchRegion'", FlowLayout.class);
        target.mFlSearchProduct = Utils.findRequiredViewAsType(source, R.id.fl_search_product, "field 'mFlSearchProduct'", FlowLayout.class);
        target.mFlStrategySumResult = Utils.findRequiredViewAsType(source, R.id.fl_strategy_sum_result, "field 'mFlStrategySumResult'", FlowLayout.class);
        target.mFlSearch = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'mFlSearch'", FrameLayout.class);
        target.mFlResult = Utils.findRequiredViewAsType(source, R.id.fl_result, "field 'mFlResult'", FrameLayout.class);
        target.mLlStragegySumResult = Utils.findRequiredViewAsType(source, R.id.ll_strategy_sum_result, "field 'mLlStragegySumResult'", LinearLayout.class);
        target.mLlProductResult = Utils.findRequiredViewAsType(source, R.id.ll_product_result, "field 'mLlProductResult'", LinearLayout.class);
        // Looked up without a type, so whatever View subclass sits at v_line is accepted.
        target.mVline = Utils.findRequiredView(source, R.id.v_line, "field 'mVline'");
        target.mTvStrategyTitle = Utils.findRequiredViewAsType(source, R.id.tv_strategy_title, "field 'mTvStrategyTitle'", TextView.class);
        target.mEmptySum = Utils.findRequiredViewAsType(source, R.id.empty_sum, "field 'mEmptySum'", EmptyView.class);
        target.mTvMoreProduct = Utils.findRequiredViewAsType(source, R.id.tv_more_product, "field 'mTvMoreProduct'", TextView.class);
        target.mLlSingleProduct = Utils.findRequiredViewAsType(source, R.id.ll_single_product, "field 'mLlSingleProduct'", LinearLayout.class);
        target.mLlSingleStrategy = Utils.findRequiredViewAsType(source, R.id.ll_single_strategy, "field 'mLlSingleStrategy'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied, checked and nulled before any field is cleared, so a repeated
        // unbind throws instead of clearing a fragment a second time.
        SearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the fragment's references to the views, so the fragment no
        // longer holds the released view tree; code in the fragment that touches these fields
        // after this point sees null.
        target.mIvClear = null;
        target.mLlStrategyHot1 = null;
        target.mFlStrategyHot1 = null;
        target.mFlStrategyHistory = null;
        target.mLlStrategyHistory = null;
        target.mTvHot1Title = null;
        target.mTvStrategyHot1Title = null;
        target.mFlHot1 = null;
        target.mLLHot1 = null;
        target.mFlSearchRegion = null;
        target.mFlSearchProduct = null;
        target.mFlStrategySumResult = null;
        target.mFlSearch = null;
        target.mFlResult = null;
        target.mLlStragegySumResult = null;
        target.mLlProductResult = null;
        target.mVline = null;
        target.mTvStrategyTitle = null;
        target.mEmptySum = null;
        target.mTvMoreProduct = null;
        target.mLlSingleProduct = null;
        target.mLlSingleStrategy = null;
    }
}
