/*
 * Connects StrategyDetailActivity's view fields to views in a root view and later clears them. The
 * constructor looks up each id with findRequiredViewAsType, which fails with an error naming the
 * field when the view is absent or of another type. unbind nulls every field and clears the stored
 * target, and a second call throws. The one-argument constructor uses the window's decor view as
 * the root, so the layout must already be set.
 */
package com.dalvodor.m.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RatioImageView;
import com.dalvodor.m.view.RoundButton;
import com.dalvodor.m.view.RoundImageView;
import com.dalvodor.m.view.VScrollView;
import com.dalvodor.m.view.home.FlowLayout;

public class StrategyDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private StrategyDetailActivity target;

    public StrategyDetailActivity_ViewBinding(StrategyDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StrategyDetailActivity_ViewBinding(StrategyDetailActivity target, View source) {
        this.target = target;

        // The quoted text only names the field in the error raised when the view is missing or has
        // the wrong type.
        target.mFlTags = Utils.findRequiredViewAsType(source, R.id.fl_tags, "field 'mFlTags'", FlowLayout.class);
        target.tv_view_number = Utils.findRequiredViewAsType(source, R.id.tv_view_number, "field 'tv_view_number'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.ll_assis_one = Utils.findRequiredViewAsType(source, R.id.ll_assis_one, "field 'll_assis_one'", LinearLayout.class);
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", RoundImageView.class);
        target.one_assis_name = Utils.findRequiredViewAsType(source, R.id.one_assis_name, "field 'one_assis_name'", TextView.class);
        target.one_assis_info = Utils.findRequiredViewAsType(source, R.id.one_assis_info, "field 'one_assis_info'", TextView.class);
        target.rg_assis = Utils.findRequiredViewAsType(source, R.id.rg_assis, "field 'rg_assis'", RecyclerView.class);
        target.other_strategy = Utils.findRequiredViewAsType(source, R.id.other_strategy, "field 'other_strategy'", LinearLayout.class);
        target.btn_order = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'btn_order'", RoundButton.class);
        target.img_find =  Utils.findRequiredViewAsType(source, R.id.img_find, "field 'img_find'", RatioImageView.class);
        target.ll_other = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'll_other'", LinearLayout.class);
        // The fields mFlTags, ah_view and mFlContent are each checked against FlowLayout, though
        // they come from different ids.
        target.ah_view = Utils.findRequiredViewAsType(source, R.id.ah_view, "field 'ah_view'", FlowLayout.class);
        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FlowLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // After this line every listed field holds a view; if any lookup fails, the constructor
        // throws partway and the fields after it stay unset.
        target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", VScrollView.class);
    }

    @Override
    public void unbind() {
        StrategyDetailActivity target = this.target;
        // Checked before clearing, so calling unbind twice fails rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field drops the activity's references to its views; code that uses a field
        // after unbind sees null.
        target.mFlTags = null;
        target.tv_view_number = null;
        target.tv_time=null;
        target.ll_assis_one=null;
        target.iv_icon=null;
        target.one_assis_name=null;
        target.one_assis_info=null;
        target.rg_assis=null;
        target.other_strategy=null;
        target.btn_order=null;
        target.img_find=null;
        target.ll_other=null;
        target.ah_view=null;
        target.mFlContent = null;
        target.mTvTitle = null;
        target.svContent = null;
    }
}
