/*
 * Fills a property-detail header view from a HouseDetailNewResponse and handles its taps. After
 * inflation, onFinishInflate binds the annotated views through ButterKnife. setInfo then stores
 * the response in info, writes title, sale-status tag, rank or comment, prices, area, usage, tags
 * and address, and finally makes the view visible. Tapping the rank text opens
 * SpaceCollectionActivity with info's rankingId, so setInfo must run first. The price-change and
 * add-push buttons each log an event and show a subscribe NotifyDialog; on OK, showDialog either
 * shows a toast or shows a follow-up dialog. Every dialog goes through showResult, which needs a
 * BaseActivity context.
 */
package com.dalvodor.m.view.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.SpaceCollectionActivity;
import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.fragment.AfDialogFragment;
import com.dalvodor.m.model.DialogConfig;
import com.dalvodor.m.model.newproduct.HouseDetailNewResponse;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.Utils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.DrawableCenterTextView;
import com.dalvodor.m.view.RBTag;
import com.dalvodor.m.view.RoundButton;
import com.dalvodor.m.view.notify.NotifyDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DetailInfo1Layout extends LinearLayout {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.line1)
    FlowLayout line1;
    /**
     * Bound with an optional lookup, so this stays null when the inflated layout has no tv_tag
     * view.
     */
    @BindView(R.id.tv_tag)
    RoundButton tvTag;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_usage)
    RoundButton tvUsage;
    @BindView(R.id.ll_dao)
    LinearLayout ll_dao;
    @BindView(R.id.tv_tag_pl2)
    RoundButton tvTagPl2;
    @BindView(R.id.tv_tag_pl3)
    RoundButton tvTagPl3;
    RelativeLayout llSale;

    @BindView(R.id.tv_fl_label1)
    TextView tvFlLabel1;

    @BindView(R.id.tv_fl_label2)
    TextView tvFlLabel2;

    @BindView(R.id.tv_fl_label3)
    TextView tvFlLabel3;

    @BindView(R.id.tv_val1)
    TextView tvVal1;

    @BindView(R.id.tv_val2)
    TextView tvVal2;
    @BindView(R.id.tv_val3)
    TextView tvVal3;
    @BindView(R.id.fl_tag1)
    FlowLayout flTag1;
    @BindView(R.id.tv_tag_zaishou)
    RoundButton tvTagZaishou;
    @BindView(R.id.tv_tag_daishou)
    RoundButton tvTagDaiShou;
    @BindView(R.id.tv_tag_shouqin)
    RoundButton tvTagShouQin;
    @BindView(R.id.tv_tag_sheng)
    RoundButton tvTagSheng;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_sale_status)
    TextView tvSaleStatus;
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.rb_price_change)
    DrawableCenterTextView rbPriceChange;
    @BindView(R.id.rb_add_change)
    DrawableCenterTextView rbAddChange;

    public DetailInfo1Layout(Context context) {
        super(context);
    }

    public DetailInfo1Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailInfo1Layout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DetailInfo1Layout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Done here and not in a constructor because the child views exist only once inflation
        // finishes. ButterKnife runs DetailInfo1Layout_ViewBinding with this as both target and
        // source, which fills the @BindView fields and wires the @OnClick methods.
        ButterKnife.bind(this, this);
    }

    /**
     * Null gives an empty string. A two-character label gets two ideographic spaces between its
     * characters, and a three-character label gets two ASCII spaces after each of its first two
     * characters. Any other length is returned unchanged, e.g. a four-character label passes
     * through as is.
     */
    public CharSequence getLabel(CharSequence charSequence) {
        if (charSequence == null) return "";
        int length = charSequence.length();
        if (length == 2) {
            charSequence = String.format("%s%s%s%s", charSequence.charAt(0), "　", "　", charSequence.charAt(1));
        } else if (length == 3) {
            charSequence = String.format("%s%s%s%s%s", charSequence.charAt(0), "  ", charSequence.charAt(1), "  ", charSequence.charAt(2));
        }
        return charSequence;
    }

    /**
     * info, info.basic, info.basic.data and data.saleStatusName must be non-null: a switch on a
     * null String throws NullPointerException, and the other reads dereference these objects
     * directly.
     */
    public void setInfo(HouseDetailNewResponse info) {
        this.info = info;
        HouseDetailNewResponse.BasicBean.BasicInfoNew data = info.basic.data;
        tvTitle.setText(info.basic.data.title);
        // All three status tags are hidden first, so a reused view drops the previous status. A
        // saleStatusName matching none of the three cases leaves all three hidden.
        tvTagZaishou.setVisibility(GONE);
        tvTagDaiShou.setVisibility(GONE);
        tvTagShouQin.setVisibility(GONE);
        switch (info.basic.data.saleStatusName) {
            case "在售":
                tvTagZaishou.setVisibility(VISIBLE);
                break;
            case "待售":
                tvTagDaiShou.setVisibility(VISIBLE);
                break;
            case "售罄":
                tvTagShouQin.setVisibility(VISIBLE);
                break;
        }
        tvSaleStatus.setText(data.getSaleStatusName());
        tvBeginTime.setText(data.getBeginTime());
        // A non-blank rankingLabel takes priority: the comment is shown only when there is no
        // ranking label, so at most one of the two is made visible here.
        if (StringUtils.isNotBlank(data.rankingLabel)) {
            tvRank.setText(data.rankingLabel);
            tvRank.setVisibility(VISIBLE);
        } else if (StringUtils.isNotBlank(data.comment)) {
            tvDesc.setText(data.comment);
            tvDesc.setVisibility(VISIBLE);
        }

        // 18dp in pixels, passed as hlnum's size argument.
        int hlSize = AppUtils.dp2px(getContext(), 18);
        // With rangePrice "120-150", the text passed to hlnum is "120-150万". With an empty range,
        // the fixed placeholder is shown in bold instead.
        if (!V3Utils.isEmpty(data.rangePrice)) {
            SpannableStringBuilder builder = V3Utils.hlnum(data.rangePrice + "万", hlSize, 0, 1);
            tvVal3.setText(builder);
        } else {
            tvVal3.setText("售价待定");
            tvVal3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        if (!Utils.isBlank(data.usageName)) {
            tvUsage.setText(data.usageName);
            tvUsage.setVisibility(VISIBLE);
        } else {
            tvUsage.setVisibility(GONE);
        }

        // The first value cell falls back in order: discountPrice with the discount label, then
        // avgPrice with the reference label, then the bold placeholder text under the reference
        // label.
        if (!V3Utils.isEmpty(data.discountPrice)) {
            tvFlLabel1.setText("折扣均价");
            SpannableStringBuilder builder = V3Utils.hlnum(data.discountPrice + "元/㎡", hlSize, 0, 1);
            tvVal1.setText(builder);
        } else {
            tvFlLabel1.setText("参考均价");
            if (!V3Utils.isEmpty(data.avgPrice)) {
                SpannableStringBuilder builder = V3Utils.hlnum(data.avgPrice + "元/㎡", hlSize, 0, 1);
                tvVal1.setText(builder);
            } else {
                tvVal1.setText("售价待定");
                tvVal1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }

        if (!V3Utils.isEmpty(data.rangeArea)) {
            SpannableStringBuilder builder = V3Utils.hlnum(data.rangeArea + "㎡", hlSize, 0, 1);
            tvVal2.setText(builder);
        } else {
            tvVal2.setText("--");
            tvVal2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            int dp6 = AppUtils.dp2px(getContext(), 6);
        }

        // Tags are rebuilt only when the response reports a non-empty tag list; otherwise flTag1
        // keeps whatever it held before.
        if (info.isNotEmptyTag()) {
            List<String> list = info.basic.data.tagList;
            RBTag.reset2020(flTag1, 1, list);
        }

        // Both parts are joined with a hyphen even when one of them is empty, e.g. an empty
        // address gives "area-".
        tvAddress.setText(data.areaTitle + "-" + data.address);
        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(data.areaTitle)) {
            list.add(data.areaTitle);
        }
        if (!TextUtils.isEmpty(data.address)) {
            list.add(data.address);
        }
        // Made visible only after every field is written, so a call that throws partway leaves the
        // visibility as it was.
        setVisibility(VISIBLE);
    }

    /**
     * Set by setInfo and read by onRankClicked; null until setInfo has been called.
     */
    HouseDetailNewResponse info;

    @OnClick(R.id.tv_rank)
    public void onRankClicked() {
        // create may return null, in which case the tap does nothing.
        Intent activity = SpaceCollectionActivity.create(getContext(), String.valueOf(info.basic.data.rankingId));
        if (activity != null) {
            getContext().startActivity(activity);
        }
    }

    @OnClick(R.id.rb_price_change)
    public void onPriceChange() {
        // The event is logged before the dialog is shown, so it is recorded even when showResult
        // drops the dialog for a non-BaseActivity context.
        V3Utils.onEvent(getContext(), "点击变价提醒", "");
        showResult(NotifyDialog.create(new DialogConfig("变价提醒", "楼盘销售的房源价格有变动时，第一时间通知我", "立即订阅",
                DialogConfig.NotifyType.DIALOG_TYPE_PRICE), new NotifyDialog.OrderListener() {
            @Override
            public void onOk() {
                showPriceChangeSuccess();
            }
        }));
    }


    /**
     * Reached only from the subscribe dialog's onOk; the config passed here is used only when
     * showDialog does not take its toast path.
     */
    public void showPriceChangeSuccess() {
        showDialog(new DialogConfig("订阅成功", "记得开启通知，避免错过变价消息", "开启通知",
                DialogConfig.NotifyType.DIALOG_TYPE_PRICE_SUCCESS));
    }

    /**
     * The dialog is silently dropped when the context is not a BaseActivity, for example when the
     * view was inflated with a wrapped or application context.
     */
    public void showResult(AfDialogFragment dialog) {
        if (getContext() instanceof BaseActivity) {
            dialog.show((BaseActivity) getContext(), false);
        }
    }

    @OnClick(R.id.rb_add_change)
    public void onAddChange() {
        V3Utils.onEvent(getContext(), "点击加推提醒", "");
        showResult(NotifyDialog.create(new DialogConfig("加推提醒", "该楼盘有最新加推提醒时，第一时间通知我", "立即订阅",
                DialogConfig.NotifyType.DIALOG_TYPE_ADD), new NotifyDialog.OrderListener() {
            @Override
            public void onOk() {
                showAddChangeSuccess();
            }
        }));
    }


    public void showAddChangeSuccess() {
        showDialog(new DialogConfig("订阅成功", "记得开启通知，避免错过加推消息", "开启通知", DialogConfig.NotifyType.DIALOG_TYPE_ADD_SUCCESS));
    }

    /**
     * When AppUtils.isOn returns true, only a toast appears and c is ignored. Otherwise c is shown
     * as a NotifyDialog whose OK does nothing further here.
     */
    public void showDialog(DialogConfig c) {
        if (AppUtils.isOn(getContext())) {
            AppUtils.showToast(getContext(), "订阅成功");
        } else {
            showResult(NotifyDialog.create(c, new NotifyDialog.OrderListener() {
                @Override
                public void onOk() {
                }
            }));
        }
    }

    @OnClick(R.id.ll_dao)
    public void onViewClicked() {
    }
}
