/*
 * Price tab that adds typed minimum and maximum fields to the list popup of SimpleFilterTabView.
 * Confirming validates both fields, builds a range string such as "100~300" into price and reports
 * it to the host's listener with position -1. Picking a list item or clearing the tab empties the
 * fields and price. initPrice does the reverse, splitting a stored range back into the fields.
 */
package com.dalvodor.m.view.filter;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalvodor.m.R;
import com.dalvodor.m.graphics.RoundedColorDrawable;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.ToastUtils;
import com.dalvodor.m.utilities.Utils;
import com.tendcloud.dot.DotOnclickListener;

import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class PriceFilterTabView<T> extends SimpleFilterTabView implements View.OnClickListener {

    protected TextView mEtMinPrice;
    protected TextView mEtMaxPrice;
    protected TextView mBtpriceOk;
    /**
     * Typed range as "min~max", empty when a list item or nothing is chosen; the host listener
     * reads it after a pos -1 event.
     */
    public String price="";

    public PriceFilterTabView(FilterTabHost filterTabHost) {
        super(filterTabHost);
    }

    public PriceFilterTabView(FilterTabHost filterTabHost, CharSequence beforeTitle, FilterTabView.OnPopupItemClickListener onPopupItemClickListener, List<T> data) {
        super(filterTabHost, beforeTitle, onPopupItemClickListener, data);
    }


    @Override
    public void initContentView(View view) {
        super.initContentView(view);

        mEtMinPrice =   view.findViewById(R.id.et_minprice);
        mEtMaxPrice =   view.findViewById(R.id.et_maxprice);
        mBtpriceOk = view.findViewById(R.id.btn_price_ok);
        mBtpriceOk.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        new RoundedColorDrawable(AppUtils.dp2px(getContext(),5),0xfff6f6f6).applyTo(mEtMaxPrice);
        new RoundedColorDrawable(AppUtils.dp2px(getContext(),5),0xfff6f6f6).applyTo(mEtMinPrice);
    }

    /**
     * Blank strings are ignored, so the tab keeps its current text.
     */
    public void setTitleDiy(String str){
        if(!Utils.isBlank(str)){
            mFilterTabHost.setSelectTabText(str);
        }
    }

    /**
     * Splits on "~": "100~300" fills both fields, while "100" fills only the minimum. Either view
     * may be null if the popup content was never built.
     */
    public void initPrice(String str){
        this.price=str;
        String[] prices=str.split("~");
        if(mEtMaxPrice!=null&&prices.length>1){
            mEtMaxPrice.setText(prices[1]);
        }
        if(mEtMinPrice!=null){
        mEtMinPrice.setText(prices[0]);}
    }

    @Override
    public void clearChoice() {
        super.clearChoice();
        price="";
        mEtMinPrice.setText("");
        mEtMaxPrice.setText("");

    }

    /**
     * A list pick replaces any typed range, so the fields and price are cleared after the base
     * handling.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        price="";
        mEtMinPrice.setText(null);
        mEtMaxPrice.setText(null);

    }

    /**
     * Accepts digits only, so "-5" and "1.5" fail. The empty string also matches, which is why
     * callers check for emptiness first.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");

        boolean matches = pattern.matcher(str).matches();
        if (!matches) {
            return false;
        }
        return true;
    }

    /**
     * Empty counts as fitting. Rejects digit strings beyond int range, such as "99999999999",
     * which would otherwise throw in the later parseInt calls.
     */
    private static boolean fitsInt(String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        }
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Checks run in order, and the first failure shows a toast. They are: non-digits in either
     * field, values beyond int range, a maximum of 0 or less, then a minimum above the maximum
     * (e.g. 300 and 200). On success the popup closes and price is set.
     */
    @Override
    public void onClick(View v) {
        if (v == mBtpriceOk) {
            String minprice=TextUtils.isEmpty(mEtMinPrice.getText())?"":mEtMinPrice.getText().toString();
            String maxprice=TextUtils.isEmpty(mEtMaxPrice.getText())?"":mEtMaxPrice.getText().toString();
            String txtstr = "";
            String show="";
            boolean isok = true;
            if (TextUtils.isEmpty(mEtMinPrice.getText())==false&&!isNumeric(mEtMinPrice.getText().toString())) {
                isok = false;
                ToastUtils.showToast(getContext(),"不支持小数，请输入整数范围");
            }else
            if  (TextUtils.isEmpty(mEtMaxPrice.getText())==false&&!isNumeric(mEtMaxPrice.getText().toString())) {
                isok = false;
                ToastUtils.showToast(getContext(),"不支持小数，请输入整数范围");
            }else
            if (!fitsInt(minprice) || !fitsInt(maxprice)) {
                isok = false;
                ToastUtils.showToast(getContext(), "输入的数值过大");
            }else

            if  (TextUtils.isEmpty(mEtMaxPrice.getText())==false&&Integer.parseInt(mEtMaxPrice.getText().toString())<= 0) {
                isok = false;
                ToastUtils.showToast(getContext(), "最高值需大于0万");
            }

            if (isok==true&&TextUtils.isEmpty(mEtMinPrice.getText())==false&&TextUtils.isEmpty(mEtMaxPrice.getText())==false
                   && Integer.parseInt(mEtMinPrice.getText().toString()) > Integer.parseInt(mEtMaxPrice.getText().toString())  ) {
                    isok = false;
                    ToastUtils.showToast(getContext(), "最高值需大于最低值");
                }


            // Builds the range: a minimum of "50" alone gives "50~99999" with the title "50万以上",
            // and a maximum of "200" alone gives "0~200". Both fields give "min~max". A minimum of
            // 0 with no maximum leaves the title blank.
            if (TextUtils.isEmpty(mEtMinPrice.getText())==false||TextUtils.isEmpty(mEtMaxPrice.getText())==false) {

                if(StringUtils.isNotBlank(minprice)&&StringUtils.isBlank(maxprice))
                {txtstr=String.format("%s~%s",minprice,"99999");
                if(isok&&Integer.parseInt(minprice)>0){
                show=String.format("%s万以上", minprice);}
                }

                    else  if(StringUtils.isNotBlank(maxprice)&&StringUtils.isBlank(minprice))
                    {txtstr=String.format("%s~%s",0,maxprice);
                        show=String.format("%s~%s万",0,maxprice);
                    }
                    else
                        {txtstr=String.format("%s~%s",mEtMinPrice.getText().toString(),mEtMaxPrice.getText().toString());
                    show=String.format("%s~%s万", mEtMinPrice.getText().toString(), mEtMaxPrice.getText().toString());}
            }
            if (isok) {
                hideExpandableView();
                price=txtstr;
                if (!Utils.isBlank(show)) {
                    if (mOnPopupItemClickListener != null) {
                        mOnPopupItemClickListener.onPopupItemClick(this, null, -1);
                    }
                    mFilterTabHost.setSelectTabText(show);

                } else {
                    // A blank title, from both fields empty or a lone zero minimum, clears the
                    // tab. The uncheck comes after the listener call so that it overrides the
                    // listener's setTabChecked(true).
                    clearChoice();
                    if (mOnPopupItemClickListener != null) {
                        mOnPopupItemClickListener.onPopupItemClick(this, null, -1);
                    }
                    this.mFilterTabHost.setSelectTabText(beforeTitle);
                    this.mFilterTabHost.setTabChecked(false);
                }
            }
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.price_filter_tab;
    }
}
