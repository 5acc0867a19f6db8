/*
 * Connects DetailInfo1Layout's fields and click handlers to the views inside a source view, and
 * undoes that link. The constructor looks up each view by id and casts it to the field's type. A
 * required lookup throws when the id is absent or the view has another type, while a missing
 * tv_tag only leaves tvTag null. For ll_dao, tv_rank, rb_price_change and rb_add_change, it also
 * keeps the view in its own field and installs a debouncing listener that calls the matching
 * handler on target. unbind clears target, nulls every bound field and replaces those four
 * listeners, and it may run only once.
 */
package com.dalvodor.m.view.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.DrawableCenterTextView;
import com.dalvodor.m.view.RoundButton;
import com.tendcloud.dot.DotOnclickListener;

public class DetailInfo1Layout_ViewBinding implements Unbinder {
    int _talking_data_codeless_plugin_modified;
    /**
     * Holds the bound layout until unbind; null afterwards, which is how a second unbind is
     * detected.
     */
    private DetailInfo1Layout target;
    /**
     * These four views are kept only so unbind can replace their click listeners after the
     * target's fields are cleared.
     */
    private View llDaoView;
    private View rankView;
    private View priceChangeView;
    private View addChangeView;

    public DetailInfo1Layout_ViewBinding(DetailInfo1Layout target) {
        // Searches the layout's own view tree, the case produced by ButterKnife.bind(this, this)
        // in onFinishInflate.
        this(target, target);
    }

    public DetailInfo1Layout_ViewBinding(final DetailInfo1Layout target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTagSheng = Utils.findRequiredViewAsType(source, R.id.tv_tag_sheng, "field 'tvTagSheng'", RoundButton.class);
        target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", FlowLayout.class);
        target.flTag1 = Utils.findRequiredViewAsType(source, R.id.fl_tag1, "field 'flTag1'", FlowLayout.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvUsage = Utils.findRequiredViewAsType(source, R.id.tv_usage, "field 'tvUsage'", RoundButton.class);
        target.tvTagPl2 = Utils.findRequiredViewAsType(source, R.id.tv_tag_pl2, "field 'tvTagPl2'", RoundButton.class);
        target.tvTagPl3 = Utils.findRequiredViewAsType(source, R.id.tv_tag_pl3, "field 'tvTagPl3'", RoundButton.class);
        // The only optional lookup: tvTag stays null instead of an exception being thrown when the
        // layout lacks tv_tag.
        target.tvTag = Utils.findOptionalViewAsType(source, R.id.tv_tag, "field 'tvTag'", RoundButton.class);
        View view;
        // Fetched as a plain View first so the same object can be cast into the field, stored for
        // unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.ll_dao, "field 'll_dao' and method 'onViewClicked'");
        target.ll_dao = Utils.castView(view, R.id.ll_dao, "field 'll_dao'", LinearLayout.class);
        llDaoView = view;
        // The debouncing listener ignores repeat clicks that arrive before it re-enables, so a
        // fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

        target.tvFlLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_fl_label1, "field 'tvFlLabel1'", TextView.class);
        target.tvFlLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_fl_label2, "field 'tvFlLabel2'", TextView.class);
        target.tvFlLabel3 = Utils.findRequiredViewAsType(source, R.id.tv_fl_label3, "field 'tvFlLabel3'", TextView.class);
        target.tvVal1 = Utils.findRequiredViewAsType(source, R.id.tv_val1, "field 'tvVal1'", TextView.class);
        target.tvVal2 = Utils.findRequiredViewAsType(source, R.id.tv_val2, "field 'tvVal2'", TextView.class);
        target.tvVal3 = Utils.findRequiredViewAsType(source, R.id.tv_val3, "field 'tvVal3'", TextView.class);
        target.tvTagZaishou = Utils.findRequiredViewAsType(source, R.id.tv_tag_zaishou, "field 'tvTagZaishou'", RoundButton.class);
        target.tvTagDaiShou = Utils.findRequiredViewAsType(source, R.id.tv_tag_daishou, "field 'tvTagDaiShou'", RoundButton.class);
        target.tvTagShouQin = Utils.findRequiredViewAsType(source, R.id.tv_tag_shouqin, "field 'tvTagShouQin'", RoundButton.class);
        // Same pattern as ll_dao: tvRank gets both its field and the click that calls
        // onRankClicked, which reads target.info.
        view = Utils.findRequiredView(source, R.id.tv_rank, "field 'tvRank' and method 'onRankClicked'");
        target.tvRank = Utils.castView(view, R.id.tv_rank, "field 'tvRank'", TextView.class);
        rankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRankClicked();
            }
        });

        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvSaleStatus = Utils.findRequiredViewAsType(source, R.id.tv_sale_status, "field 'tvSaleStatus'", TextView.class);
        target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
        // Both subscribe buttons are cast to DrawableCenterTextView; a view of another type under
        // these ids makes the cast throw.
        view = Utils.findRequiredView(source, R.id.rb_price_change, "field 'rbPriceChange' and method 'onPriceChange'");
        target.rbPriceChange = Utils.castView(view, R.id.rb_price_change, "field 'rbPriceChange'", DrawableCenterTextView.class);
        priceChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPriceChange();
            }
        });

        view = Utils.findRequiredView(source, R.id.rb_add_change, "field 'rbAddChange' and method 'onAddChange'");
        target.rbAddChange = Utils.castView(view, R.id.rb_add_change, "field 'rbAddChange'", DrawableCenterTextView.class);
        addChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddChange();
            }
        });
    }

    @Override
    public void unbind() {
        DetailInfo1Layout target = this.target;
        // Calling unbind twice is an error, because target was already cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this binding no longer holds a reference to the layout.
        this.target = null;


        target.tvTitle = null;
        target.tvTagSheng = null;
        target.line1 = null;
        target.flTag1 = null;
        target.tvAddress = null;
        target.tvUsage = null;
        target.tvTagPl2 = null;
        target.tvTagPl3 = null;
        // Nulling is harmless even when tvTag was never found.
        target.tvTag = null;
        target.ll_dao = null;
        target.tvFlLabel1 = null;
        target.tvFlLabel2 = null;
        target.tvFlLabel3 = null;
        target.tvVal1 = null;
        target.tvVal2 = null;
        target.tvVal3 = null;
        target.tvTagZaishou = null;
        target.tvTagDaiShou = null;
        target.tvTagShouQin = null;
        target.tvRank = null;
        target.tvDesc = null;
        target.tvSaleStatus = null;
        target.tvBeginTime = null;
        target.rbPriceChange = null;
        target.rbAddChange = null;

        // Replaces each stored view's listener with the result of getDotOnclickListener(null), so
        // the old debouncing listeners, which hold target, are no longer attached; the view
        // reference is then dropped.
        llDaoView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        llDaoView = null;
        rankView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        rankView = null;
        priceChangeView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        priceChangeView = null;
        addChangeView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        addChangeView = null;
    }
}
