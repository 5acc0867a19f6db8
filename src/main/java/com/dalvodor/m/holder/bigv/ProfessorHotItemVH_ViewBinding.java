/*
 * A ButterKnife Unbinder for ProfessorHotItemVH. The constructor looks up the eleven annotated
 * views under source by id and type and assigns them to the holder's fields; unbind sets those
 * fields back to null and can run only once.
 */
package com.dalvodor.m.holder.bigv;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RatioImageView;
import com.dalvodor.m.view.RoundButton;
import com.dalvodor.m.view.RoundImageView;

public class ProfessorHotItemVH_ViewBinding implements Unbinder {
    /**
     * Holds the holder only until unbind; null afterwards marks the binding as cleared.
     */
    private ProfessorHotItemVH target;

    public ProfessorHotItemVH_ViewBinding(ProfessorHotItemVH target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is absent or the
        // view is not of the given class, so a mismatched layout fails here at bind time.
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", RoundImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'mTvHot'", TextView.class);
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", RatioImageView.class);
        target.mRbLabel = Utils.findRequiredViewAsType(source, R.id.rb_label, "field 'mRbLabel'", RoundButton.class);
        target.mRbTime = Utils.findRequiredViewAsType(source, R.id.rb_time, "field 'mRbTime'", RoundButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvOnlineTime = Utils.findRequiredViewAsType(source, R.id.tv_online_time, "field 'mTvOnlineTime'", TextView.class);
        target.mTvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'mTvPraise'", TextView.class);
        target.mClInfo = Utils.findRequiredViewAsType(source, R.id.cl_info, "field 'mClInfo'", ConstraintLayout.class);
        target.mClView = Utils.findRequiredViewAsType(source, R.id.cl_view, "field 'mClView'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        ProfessorHotItemVH target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped first, and the local copy is used to clear the fields.
        this.target = null;

        target.mIvIcon = null;
        target.mTvName = null;
        target.mTvHot = null;
        target.mIvImg = null;
        target.mRbLabel = null;
        target.mRbTime = null;
        target.mTvTitle = null;
        target.mTvOnlineTime = null;
        target.mTvPraise = null;
        target.mClInfo = null;
        target.mClView = null;
    }
}
