/*
 * A ButterKnife Unbinder for ProfessorInfoHotItemVH. The constructor fills the nine annotated view
 * fields by id and type from source, and unbind clears them again and may be called only once.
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

public class ProfessorInfoHotItemVH_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the fields have already been cleared.
     */
    private ProfessorInfoHotItemVH target;

    public ProfessorInfoHotItemVH_ViewBinding(ProfessorInfoHotItemVH target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field when the id is missing from
        // the layout or the view has another class.
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", RoundImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", RatioImageView.class);
        target.mRbLabel = Utils.findRequiredViewAsType(source, R.id.rb_label, "field 'mRbLabel'", RoundButton.class);
        target.mRbTime = Utils.findRequiredViewAsType(source, R.id.rb_time, "field 'mRbTime'", RoundButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvOnlineTime = Utils.findRequiredViewAsType(source, R.id.tv_online_time, "field 'mTvOnlineTime'", TextView.class);
        target.mTvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'mTvPraise'", TextView.class);
        target.mClView = Utils.findRequiredViewAsType(source, R.id.cl_view, "field 'mClView'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        ProfessorInfoHotItemVH target = this.target;
        // Calling unbind again throws instead of repeating the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvIcon = null;
        target.mTvName = null;
        target.mIvImg = null;
        target.mRbLabel = null;
        target.mRbTime = null;
        target.mTvTitle = null;
        target.mTvOnlineTime = null;
        target.mTvPraise = null;
        target.mClView = null;
    }
}
