/*
 * Shows a review text in a rounded card and folds it to three lines with a "more / collapse"
 * toggle when it runs longer. Each setInfo overload puts text from a different model into mDescTv,
 * shows or hides the whole card, and then calls detectLineCount. That method waits on a background
 * thread until the text has been laid out, then posts applyLineCount back to the view.
 * applyLineCount decides whether to truncate and stores the toggle state in the toggle views'
 * tags, which onClick reads and flips. The order and chat buttons prepare a DetailBottomVH.Config
 * first; the order button then opens online chat, and the chat button logs an analytics event.
 */
package com.dalvodor.m.view.floor;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.HouseAbsDetailActivity;
import com.dalvodor.m.activity.HouseDetailActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.holder.DetailBottomVH;
import com.dalvodor.m.locate.CityInfo;
import com.dalvodor.m.locate.CityUtils;
import com.dalvodor.m.model.house.AInfo;
import com.dalvodor.m.model.house.FloorDetail;
import com.dalvodor.m.model.house.HouseDetailResponse;
import com.dalvodor.m.utilities.Utils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.RoundButton;
import com.dalvodor.m.view.RoundFrameLayout;
import com.tendcloud.dot.DotOnclickListener;
import com.trello.rxlifecycle4.components.RxActivity;

import java.util.HashMap;
import java.util.Map;

/**
 房源的点评的视图View
 */
public class DetailAssistantLayout extends RoundFrameLayout implements View.OnClickListener{

    /**
     * 点评详情，默认显示行数
     */
    public static final int DESC_MAX_LINE = 3;
    /**
     * Holds the review text; its line count after layout decides whether the card is folded.
     */
    private TextView mDescTv;
    /**
     * The arrow toggle; its tag holds arrow_text_down when folded and arrow_text_up when expanded,
     * and onClick reads that tag as the state.
     */
    private ImageView mDescMoreView;
    /**
     * The text toggle; it keeps the same tag convention as mDescMoreView, but its state is tracked
     * separately.
     */
    private TextView mDescMoreTv;
    private ImageView mHead;
    private TextView mALevel;
    private RoundButton mBtnOrder;
    public TextView mTvTitle;
    private TextView mBtnChat;
    /**
     * Set only by setInfo(HouseDetailResponse, RxActivity).
     */
    RxActivity activity;

    public DetailAssistantLayout(Context context) {
        super(context);
    }

    public DetailAssistantLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailAssistantLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DetailAssistantLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHead = (ImageView) findViewById(R.id.head);
        mALevel = (TextView) findViewById(R.id.a_level);
        mBtnOrder = (RoundButton) findViewById(R.id.btn_order);
        mDescTv = (TextView) findViewById(R.id.a_intro);

        mDescMoreView = (ImageView) findViewById(R.id.iv_arrow);
        if (mDescMoreView != null) {
            // Both toggles and the buttons send their clicks to this.onClick through the
            // DotOnclickListener wrapper.
            mDescMoreView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        }
        mDescMoreTv = (TextView) findViewById(R.id.tv_arrow);
        if (mDescMoreTv != null) {
            mDescMoreTv.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        }
        if (mBtnOrder != null) {
            mBtnOrder.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        }

        // mHead is used here without a null check, so the inflated layout must contain R.id.head.
        mHead.setImageResource(R.mipmap.mo);
        mTvTitle = (TextView)  findViewById(R.id.tv_title);
        if(mTvTitle != null){
            mTvTitle.setText("楼盘点评");
        }
        mBtnChat = (TextView) findViewById(R.id.btn_chat);
        if(mBtnChat!=null){
            mBtnChat.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        }

    }

    /**
     * Only checks that info is non-null and does not read it; the remark alone decides whether the
     * card is visible.
     */
    public void setInfo(AInfo info, String remark) {
        if (info != null && !TextUtils.isEmpty(remark)) {
            mDescTv.setText(remark);
            setVisibility(View.VISIBLE);
            detectLineCount();
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * info must be non-null because getTabs() is called on it at once. It is stored so the chat
     * click can build an itemid.
     */
    public void setInfo(HouseDetailResponse info, RxActivity activity) {
        this.activity = activity;
        this.info = info;
        // assistant_remarks.lists is read without a check, so it must be non-null whenever
        // assistant_remarks is.
        if (info.getTabs() != null && info.getTabs().assistant_remarks != null
                && !TextUtils.isEmpty(info.getTabs().assistant_remarks.lists.remark)) {
            HouseDetailResponse.AssistantRemarksBean assistantRemarks = info.getTabs().assistant_remarks;
            mDescTv.setText(assistantRemarks.lists.remark);
            setVisibility(View.VISIBLE);
            detectLineCount();
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * For a one- or two-character name, puts two spaces between the characters, so "ab" becomes "a
     * b" and a single character stays the same. Empty names and longer names are returned
     * unchanged.
     */
    private String getName(String name) {
        if (!TextUtils.isEmpty(name) && name.length() <= 2) {
            char[] chars = name.toCharArray();
            StringBuilder sb = new StringBuilder();
            boolean start = true;
            for (char c : chars) {
                if (start) {
                    start = false;
                } else {
                    sb.append("  ");
                }
                sb.append(c);
            }
            name = sb.toString();
        }
        return name;
    }



    /**
     * getLineCount() stays 0 until the TextView has been laid out, so this polls on a new thread
     * instead of reading the count right after setText.
     */
    private void detectLineCount() {
        new Thread() {
            @Override
            public void run() {
                // 等待文本完成排版，最多约 4 秒
                int i = 0;
                // The loop ends as soon as the text is empty, a line count appears, or 101 tries
                // have passed, whichever comes first.
                while (!TextUtils.isEmpty(mDescTv.getText()) && mDescTv.getLineCount() == 0
                        && i <= 100) {
                    try {
                        Thread.sleep(40);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    i++;
                }

                // post runs applyLineCount on the view's UI thread, where maxLines and visibility
                // may be changed.
                mDescTv.post(new Runnable() {
                    @Override
                    public void run() {
                        applyLineCount();
                    }
                });
            }
        }.start();
    }

    /**
     * Folds long text to DESC_MAX_LINE and sets up the toggles to match.
     */
    private void applyLineCount() {

        int lines = mDescTv.getLineCount();
        // A count that is still 0 after polling means layout never finished, so the card is left
        // as it is.
        if (lines == 0) {
            return;
        }

        // For example, five lines become three lines with an ellipsis and both toggles appear in
        // the folded state. Exactly three lines take the else branch.
        if (lines > DESC_MAX_LINE) {
            mDescTv.setEllipsize(TextUtils.TruncateAt.END);
            mDescTv.setMaxLines(DESC_MAX_LINE);
            if (mDescMoreView != null) {
                mDescMoreView.setVisibility(VISIBLE);
                mDescMoreView.setImageResource(R.mipmap.arrow_text_down);
                mDescMoreView.setTag(R.mipmap.arrow_text_down);
            }

            if (mDescMoreTv != null) {
                mDescMoreTv.setVisibility(VISIBLE);
                mDescMoreTv.setText("更多");
                mDescMoreTv.setTag(R.mipmap.arrow_text_down);
            }
        } else {
            // Short text hides both toggles. They are tagged "up", but onClick ignores them
            // because it checks visibility first.
            if (mDescMoreView != null) {
                mDescMoreView.setVisibility(GONE);
                mDescMoreView.setImageResource(R.mipmap.arrow_text_up);
                mDescMoreView.setTag(R.mipmap.arrow_text_up);
            }

            if (mDescMoreTv != null) {
                mDescMoreTv.setVisibility(GONE);
                mDescMoreTv.setText("收起");
                mDescMoreTv.setTag(R.mipmap.arrow_text_up);
            }

        }
    }


    @Override
    public void onClick(View view) {
        // Used only to decide whether expanding from the text toggle logs an analytics event.
        boolean in = getContext() instanceof HouseAbsDetailActivity;
        if (view == mDescMoreView) {
            if (mDescMoreView.getVisibility() == View.VISIBLE) {
                if (mDescMoreView.getTag() != null) {
                    // The tag was stored as a boxed Integer resource id, so this unboxing expects
                    // one of the two arrow ids.
                    int resId = (int) mDescMoreView.getTag();
                    if (resId == R.mipmap.arrow_text_down) {
                        // Integer.MAX_VALUE removes the line limit so the full review shows.
                        mDescTv.setMaxLines(Integer.MAX_VALUE);
                        mDescTv.postInvalidate();
                        mDescMoreView.setImageResource(R.mipmap.arrow_text_up);
                        mDescMoreView.setTag(R.mipmap.arrow_text_up);
                    } else if (resId == R.mipmap.arrow_text_up) {
                        // Restores the folded state that applyLineCount set up.
                        mDescTv.setMaxLines(DESC_MAX_LINE);
                        mDescTv.setEllipsize(TextUtils.TruncateAt.END);
                        mDescMoreView.setImageResource(R.mipmap.arrow_text_down);
                        mDescMoreView.setTag(R.mipmap.arrow_text_down);
                    }
                }
            }

        } else if (view == mDescMoreTv) {
            if (mDescMoreTv.getVisibility() == View.VISIBLE) {
                if (mDescMoreTv.getTag() != null) {
                    int resId = (int) mDescMoreTv.getTag();
                    if (resId == R.mipmap.arrow_text_down) {
                        mDescTv.setMaxLines(Integer.MAX_VALUE);
                        mDescTv.postInvalidate();
                        mDescMoreTv.setText("收起");
                        mDescMoreTv.setTag(R.mipmap.arrow_text_up);
                        // The expand event is logged only when the card sits inside a
                        // HouseAbsDetailActivity. Folding the text again never logs anything.
                        if (in) {
                            HouseAbsDetailActivity a = (HouseAbsDetailActivity) getContext();
                            a.getTCEventId();
                            V3Utils.onEvent(getContext(), "展开楼盘点评", "");
                        }
                    } else if (resId == R.mipmap.arrow_text_up) {
                        mDescTv.setMaxLines(DESC_MAX_LINE);
                        mDescTv.setEllipsize(TextUtils.TruncateAt.END);
                        mDescMoreTv.setText("更多");
                        mDescMoreTv.setTag(R.mipmap.arrow_text_down);
                    }
                }
            }
        } else if (view == mBtnOrder) {
            // Runs the same Config sequence as the chat branch: attach, then postAttach, then
            // postAttachLayout(this).
            DetailBottomVH.Config conf = new DetailBottomVH.Config();
            conf.attach(getContext());
            conf.postAttach();
            conf.postAttachLayout(this);
            Utils.onlinechat(getContext());
        }  else if (view == mBtnChat) {
            DetailBottomVH.Config conf = new DetailBottomVH.Config();
            conf.attach(getContext());
            conf.postAttach();
            conf.postAttachLayout(this);
            // Builds an itemid from product id, a fixed "loupan", the city abbreviation and 0. For
            // example, product 12 in city "ab" gives "12_loupan_ab_0_MAndroid". It is added only
            // when info came from the HouseDetailResponse overload and the current city resolves.
            CityInfo city = CityUtils.getCity(getContext(), DalvodorConfig.getCurrentCity());
            Map<String, Object> m = new HashMap<>();
            if (info != null && city != null) {
                m.put("itemid", String.format("%s_%s_%s_%s_MAndroid", info.product_id, "loupan", city.abbr, 0));
            }
            // conf.pd is read after the attach calls and is used without a check here, so it must
            // be non-null by this point.
            m.put("title", conf.pd.title);
            m.put("pic", conf.pd.url);
            m.put("usage", conf.pd.usage);
            m.put("region", conf.pd.region);
            m.put("avg_price", conf.pd.avg_price);
            m.put("path", conf.pd.path);
            m.put("online_type", "loupan");
            // The event carries a pair naming where the click came from, in this case the project
            // review card.
            Pair<String, Object> pair = new Pair<String, Object>("触发位置", "楼盘点评");
            V3Utils.onEvent(getContext(), "点击在线咨询", "", pair);
        }
    }


    /**
     * Stays null unless setInfo(HouseDetailResponse, RxActivity) has been called. The chat click
     * checks this before building the itemid.
     */
    HouseDetailResponse info;

    public void setInfo(FloorDetail detail) {
        // mTvTitle is used here without the null check that onFinishInflate has, so this overload
        // needs R.id.tv_title to be present.
        mTvTitle.setText("户型点评");
        if (detail.assistant_remark != null) {
            // The card is made visible first; the AfInfo overload may then hide it again if the
            // remark is empty.
            setVisibility(VISIBLE);
            setInfo(detail.assistant_remark);
        } else {
            setVisibility(GONE);
        }
    }

    public void setInfo(HouseDetailResponse.AfInfo assistantInfo) {
        if (TextUtils.isEmpty(assistantInfo.remark)) {
            assistantInfo.remark = assistantInfo.remark;
        }
        if (assistantInfo != null && !TextUtils.isEmpty(assistantInfo.remark)) {
            // Only inside HouseDetailActivity does the text get a bold label in front of the
            // remark.
            if (getContext() instanceof HouseDetailActivity) {
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                SpannableString spannableString = new SpannableString("楼盘点评：");
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD); // Span to make text bold
                // The range 0 to 5 covers exactly the five characters of the label, so only the
                // label is bold and the appended remark is not.
                spannableString.setSpan(styleSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(spannableString);
                ssb.append(assistantInfo.remark);
                mDescTv.setText(ssb);
            } else {
                mDescTv.setText(assistantInfo.remark);
            }
            setVisibility(View.VISIBLE);
            detectLineCount();
        } else {
            setVisibility(View.GONE);
        }
    }


}
