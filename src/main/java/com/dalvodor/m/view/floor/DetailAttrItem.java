/*
 * Draws one label/value row. setInfo formats the label, and may align it to the width of four
 * characters and add a colon. It styles the value with an optional color, an optional typeface
 * style and number highlighting through V3Utils.hlnum. The info icon is shown only when the
 * AttrInfo has info text, and tapping it opens an InfoDialogFragment with that text. align and
 * colon only change fields, so they must be called before setText or setInfo to take effect.
 */
package com.dalvodor.m.view.floor;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvodor.m.R;
import com.dalvodor.m.fragment.InfoDialogFragment;
import com.dalvodor.m.model.BaseInfo;
import com.dalvodor.m.utilities.V3Utils;
import com.tendcloud.dot.DotOnclickListener;

public class DetailAttrItem extends LinearLayout implements View.OnClickListener {

   public static final int C1 = 0xFFFF7979;
   public static final int C2 = 0xFFFD3434;

    public TextView tvLabel;
    public TextView tvValue;
    public View ivInfo;

    /**
     * True by default, so labels are padded to four widths unless align(false) is called.
     */
    public boolean align4 = true;
    /**
     * Added after every label; it is empty by default.
     */
    public String colon = "";

    /**
     * The last AttrInfo passed to setInfo; the click handler reads it.
     */
    public AttrInfo info;
    public TextView tvInfo;

    public DetailAttrItem(Context context) {
        super(context);
    }

    public DetailAttrItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailAttrItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DetailAttrItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        tvLabel = (TextView) findViewById(R.id.tv_label);
        tvValue = (TextView) findViewById(R.id.tv_value);
        ivInfo = findViewById(R.id.iv_info);
        if (ivInfo != null) {
            ivInfo.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        }
        tvInfo = (TextView) findViewById(R.id.tv_info);
    }

    @Override
    public void onClick(View v) {
        if (v == ivInfo) {
            // A tap before setInfo, or after setText alone, does nothing because info is still
            // null.
            if (info != null) {
                InfoDialogFragment infoDialogFragment = InfoDialogFragment.create(info.info);
                // The dialog is shown only when the view's context is an Activity itself.
                if (v.getContext() instanceof Activity) {
                    infoDialogFragment.show(((Activity) v.getContext()).getFragmentManager(), false);
                }
            }
        }
    }

    public void setText(CharSequence label, CharSequence value) {
        // Unlike setInfo, this applies no value styling and leaves info and the icon unchanged.
        tvLabel.setText(getLabel(label) + colon);
        tvValue.setText(value);
    }

    public TextView getLabelWidget() {
        return tvLabel;
    }

    public TextView getTvValue() {
        return tvValue;
    }

    public TextView getTvInfo() {
        return tvInfo;
    }

    /**
     * 标签是否四字对齐
     */
    public DetailAttrItem align(boolean align4) {
        this.align4 = align4;
        return this;
    }

    /**
     * 标签后是否需要添加冒号
     *
     */
    public DetailAttrItem colon(String colon) {
        this.colon = colon;
        return this;
    }

    public CharSequence getLabel(CharSequence label) {
        if (label == null) {
            return "";
        }
        if (!align4) {
            return label;
        }
        int len = label.length();
        if (len == 2) {
            return String.format("%s%s%s%s", label.charAt(0), "\u3000", "\u3000", label.charAt(1));
        } else if (len == 3) {
            return String.format("%s%s%s%s%s", label.charAt(0), "  ",
                    label.charAt(1), "  ", label.charAt(2));
        }
        return label;
    }

    public CharSequence getStyled(AttrInfo attrInfo) {
        // value must be non-null, because its length is used for the span ranges.
        SpannableStringBuilder ssb = new SpannableStringBuilder(attrInfo.value);
        // A color of 0 means no color, so a fully transparent color can never be applied.
        if (attrInfo.color != 0) {
            ForegroundColorSpan span = new ForegroundColorSpan(attrInfo.color);
            ssb.setSpan(span, 0, attrInfo.value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Typeface.NORMAL is 0, so only BOLD, ITALIC or BOLD_ITALIC add a span.
        if (attrInfo.style > 0) {
            StyleSpan styleSpan = new StyleSpan(attrInfo.style);
            ssb.setSpan(styleSpan, 0, attrInfo.value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The spanned text goes through V3Utils.hlnum with the numsp and numcolor settings, and
        // that result is what gets displayed.
        return V3Utils.hlnum(ssb, attrInfo.numsp, attrInfo.numcolor);
    }

    /**
     * Holds the data for one row; the setters return this so calls can be chained.
     */
    public static class AttrInfo extends BaseInfo {
        public String label;
        public CharSequence value;
        public String info;

        public int style;
        public int color;
        public int numsp;
        public int numcolor;

        public AttrInfo(String label, CharSequence value) {
            this.label = label;
            this.value = value;
        }

        public AttrInfo(String label, CharSequence value, String info) {
            this.label = label;
            this.value = value;
            this.info = info;
        }

        public AttrInfo setStyle(int style) {
            this.style = style;
            return this;
        }

        public AttrInfo setColor(int color) {
            this.color = color;
            return this;
        }

        public AttrInfo hlnum(int numsp, int numcolor) {
            this.numcolor = numcolor;
            this.numsp = numsp;
            return this;
        }
    }


    /**
     * ai must be non-null. Its info is kept for the icon's click handler.
     */
    public void setInfo(AttrInfo ai) {
        info = ai;
        tvLabel.setText(getLabel(ai.label) + colon);
        tvValue.setText(getStyled(ai));
        if (ivInfo != null) {
            ivInfo.setVisibility(TextUtils.isEmpty(ai.info) ? View.GONE : View.VISIBLE);
        }
    }
}
