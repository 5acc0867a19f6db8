/*
 * Copies the activity's @BindView views, looked up by id, into its fields, and sets those fields
 * to null again on unbind. The one-argument constructor searches the window's decor view. The
 * two-argument one searches any given root, as ButterKnife.bind(this, root) does in
 * initContentView. mShare is not bound here.
 */
package com.dalvodor.m.activity.bigv;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RoundImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ProfessorInfoActivity_ViewBinding implements Unbinder {
    private ProfessorInfoActivity target;

    public ProfessorInfoActivity_ViewBinding(ProfessorInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProfessorInfoActivity_ViewBinding(ProfessorInfoActivity target, View source) {
        this.target = target;
        // Each lookup is required: a missing id or a view of the wrong type throws, and the
        // message names the field.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.special_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source,R.id.special_recycler_view,"field 'recyclerView'", RecyclerView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source,R.id.iv_icon,"field 'mIvIcon'",RoundImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source,R.id.tv_name,"field 'mTvName'",TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source,R.id.tv_desc,"field 'mTvDesc'",TextView.class);
        target.mTvPraise = Utils.findRequiredViewAsType(source,R.id.tv_praise,"field 'mTvPraise'",TextView.class);
        target.mTvProfessorNumber = Utils.findRequiredViewAsType(source,R.id.tv_professor_number,"field 'mTvProfessorNumber'",TextView.class);
        target.mTvConsult = Utils.findRequiredViewAsType(source,R.id.tv_consult,"field 'mTvConsult'",TextView.class);
        target.mSvContent = Utils.findRequiredViewAsType(source,R.id.sv_content,"field 'mSvContent'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        ProfessorInfoActivity target = this.target;
        // target is set to null first, so a second unbind throws; the activity's onDestroy calls
        // it once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Setting every bound field to null drops the activity's references to its views.
        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.mIvIcon = null;
        target.mTvName = null;
        target.mTvDesc = null;
        target.mTvPraise = null;
        target.mTvProfessorNumber = null;
        target.mTvConsult = null;
        target.mSvContent = null;
    }
}
