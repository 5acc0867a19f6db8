/*
 * Attaches the eleven views of an OpenItemVH card to the holder's fields and detaches them again.
 * The constructor looks each view up by id under the given root and assigns it with the expected
 * type. unbind first drops the stored holder, so a repeated call is rejected, then nulls every
 * field it set.
 */
package com.dalvodor.m.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RatioImageView;

public class OpenProductActivity$OpenItemVH_ViewBinding implements Unbinder {
    private OpenProductActivity.OpenItemVH target;

    public OpenProductActivity$OpenItemVH_ViewBinding(OpenProductActivity.OpenItemVH target, View source) {
        this.target = target;
        // Each lookup fails with an exception naming the field if the id is absent or the view has
        // another class, so the item layout must contain all eleven ids.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvUsage = Utils.findRequiredViewAsType(source, R.id.tv_usage, "field 'tvUsage'", TextView.class);
        target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // The three picture slots must be RatioImageView in the layout, not plain ImageView, or
        // the typed lookup fails.
        target.mIvImg1 = Utils.findRequiredViewAsType(source, R.id.iv_img1, "field 'mIvImg1'", RatioImageView.class);
        target.mIvImg2 = Utils.findRequiredViewAsType(source, R.id.iv_img2, "field 'mIvImg2'", RatioImageView.class);
        target.mIvImg3 = Utils.findRequiredViewAsType(source, R.id.iv_img3, "field 'mIvImg3'", RatioImageView.class);
        target.rbOrder = Utils.findRequiredViewAsType(source, R.id.rb_order, "field 'rbOrder'", TextView.class);
        target.mLlOpen = Utils.findRequiredViewAsType(source, R.id.ll_open, "field 'mLlOpen'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OpenProductActivity.OpenItemVH target = this.target;
        // The null check makes unbind one-shot: a second call finds target already cleared and
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvTitle = null;
        target.tvPrice = null;
        target.tvUsage = null;
        target.tvRate = null;
        target.tvCount = null;
        target.tvContent = null;
        target.mIvImg1 = null;
        target.mIvImg2 = null;
        target.mIvImg3 = null;
        target.rbOrder = null;
        target.mLlOpen = null;
    }
}
