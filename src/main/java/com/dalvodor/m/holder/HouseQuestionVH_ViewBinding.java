/*
 * Finds each view of a HouseQuestionVH row by id inside the given root and stores it in the
 * holder's fields, then clears those fields again in unbind. Required lookups fail when the view
 * is missing, and the quoted field name identifies which one. tvDesc and tvRank are optional
 * lookups and may end up null. unbind can run only once per binding.
 */
package com.dalvodor.m.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.home.FlowLayout;

public class HouseQuestionVH_ViewBinding implements Unbinder {
    private HouseQuestionVH target;

    /**
     * source is the row's root view, and every id is searched for beneath it.
     */
    public HouseQuestionVH_ViewBinding(HouseQuestionVH target, View source) {
        this.target = target;

        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvXian = Utils.findRequiredViewAsType(source, R.id.tv_xian, "field 'tvXian'", TextView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvZhe = Utils.findRequiredViewAsType(source, R.id.tv_zhe, "field 'tvZhe'", TextView.class);
        target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tvLine1'", TextView.class);
        target.flTag1 = Utils.findRequiredViewAsType(source, R.id.fl_tag1, "field 'flTag1'", FlowLayout.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
        target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
        target.tvPrice4 = Utils.findRequiredViewAsType(source, R.id.tv_price4, "field 'tvPrice4'", TextView.class);
        // Optional lookups: a layout without tv_desc or tv_rank leaves these fields null instead
        // of failing.
        target.tvDesc = Utils.findOptionalViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvRank = Utils.findOptionalViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
        target.tvUsage = Utils.findRequiredViewAsType(source, R.id.tv_usage, "field 'tvUsage'", TextView.class);
    }

    @Override
    public void unbind() {
        HouseQuestionVH target = this.target;
        // Clearing target before the fields means a second call finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field lets the holder drop its references to the row's views.
        target.ivIcon = null;
        target.tvXian = null;
        target.tvTag = null;
        target.tvTitle = null;
        target.tvZhe = null;
        target.tvLine1 = null;
        target.flTag1 = null;
        target.tvPrice = null;
        target.tvPrice1 = null;
        target.tvPrice2 = null;
        target.tvPrice4 = null;
        target.tvDesc = null;
        target.tvRank = null;
        target.tvUsage = null;
    }
}
