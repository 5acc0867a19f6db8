/*
 * Shows a list item with an avatar image, a name spaced out character by character, and a
 * description that collapses to three lines. setInfo binds the model or hides the item, then calls
 * detectLineCount. detectLineCount waits off the main thread until the text has been laid out and
 * posts applyLineCount. applyLineCount clamps long text and shows an arrow whose tag records its
 * state. onClick reads that tag to switch between full and clamped text.
 */
package com.dalvodor.m.view.floor;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvodor.m.R;
import com.dalvodor.m.model.house.AInfo;
import com.dalvodor.m.model.share.ShareInfo;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.Utils;
import com.dalvodor.m.view.RoundButton;
import com.tendcloud.dot.DotOnclickListener;

public class SuiteAssistListItem extends LinearLayout implements View.OnClickListener {
    /**
     * Collapsed line count, and the line count above which the arrow is shown.
     */
    public static final int DESC_MAX_LINE = 3;

    private View mHeader;
    private ImageView mHead;
    private TextView mAName;
    private TextView mALevel;
    private RoundButton mBtnOrder;
    private TextView mDescTv;
    private ImageView mDescMoreView;

    private ShareInfo shareInfo;
    int _talking_data_codeless_plugin_modified;

    public SuiteAssistListItem(Context context) {
        super(context);
    }

    public SuiteAssistListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuiteAssistListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SuiteAssistListItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHeader = findViewById(R.id.view1);
        mHead = findViewById(R.id.head);
        mAName = findViewById(R.id.a_name);
        mALevel = findViewById(R.id.a_level);
        mBtnOrder = findViewById(R.id.btn_order);
        mDescTv = findViewById(R.id.a_intro);
        mDescMoreView = findViewById(R.id.iv_arrow);
        // The arrow is optional here, but applyLineCount uses it without a null check. Any layout
        // bound through setInfo with a non-empty remark must therefore include R.id.iv_arrow.
        if (mDescMoreView != null)
            mDescMoreView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        if (mBtnOrder != null)
            mBtnOrder.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    public void setInfo(AInfo info, int position) {
        // TextUtils.isEmpty lets a whitespace-only remark through, so such an item is still shown
        // and measured.
        if (info == null || TextUtils.isEmpty(info.remark)) {
            setVisibility(View.GONE);
            return;
        }
        mDescTv.setText(info.remark);
        mAName.setText(getName(info.name));
        int size = mHead.getMeasuredWidth() == 0 ? AppUtils.dp2px(getContext(), 60) : mHead.getMeasuredWidth();
        Utils.loadFresco(mHead, info.photo, 0);
        setVisibility(View.VISIBLE);
        detectLineCount();
    }

    /**
     * Puts two spaces between every pair of characters regardless of length, e.g. "ABC" becomes "A
     * B  C". Null or empty input is returned as is.
     */
    private String getName(String name) {
        if (!TextUtils.isEmpty(name)) {
            char[] chars = name.toCharArray();
            boolean first = true;
            StringBuilder builder = new StringBuilder();
            for (char c : chars) {
                if (first) {
                    first = false;
                    builder.append(c);
                } else {
                    builder.append("  ");
                    builder.append(c);
                }
            }
            return builder.toString();
        }
        return name;
    }

    private void detectLineCount() {
        // Polls every 40 ms for at most 101 rounds, about 4 s, until the text reports a line
        // count, then posts applyLineCount to the view's queue.
        new Thread() {
            @Override
            public void run() {
                int i = 0;
                while (!TextUtils.isEmpty(mDescTv.getText())
                        && mDescTv.getLineCount() == 0 && i <= 100) {
                    try {
                        Thread.sleep(40);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    ++i;
                }
                mDescTv.post(new Runnable() {
                    @Override
                    public void run() {
                        applyLineCount();
                    }
                });
            }
        }.start();
    }

    private void applyLineCount() {
        int lineCount = mDescTv.getLineCount();
        // There is no zero check, so a count still 0 after polling falls into the else branch and
        // hides the arrow. Example: four lines exceed three, so the text is clamped with an
        // ellipsis and the arrow shows house_detail_arrow_down.
        if (lineCount > DESC_MAX_LINE) {
            mDescTv.setEllipsize(TextUtils.TruncateAt.END);
            mDescTv.setMaxLines(DESC_MAX_LINE);
            mDescMoreView.setVisibility(View.VISIBLE);
            mDescMoreView.setImageResource(R.mipmap.house_detail_arrow_down);
            // The drawable id in the tag is the state that onClick reads: down means collapsed and
            // up means expanded.
            mDescMoreView.setTag(R.mipmap.house_detail_arrow_down);
        } else {
            mDescMoreView.setVisibility(View.GONE);
            mDescMoreView.setImageResource(R.mipmap.house_detail_arrow_up);
            mDescMoreView.setTag(R.mipmap.house_detail_arrow_up);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mDescMoreView) {
            if (mDescMoreView.getVisibility() == View.VISIBLE && mDescMoreView.getTag() != null) {
                int v1 = (int) mDescMoreView.getTag();
                if (v1 == R.mipmap.house_detail_arrow_down) {
                    // Expanding removes the line cap. Collapsing restores three lines with an
                    // ellipsis. The icon and the tag always flip together, so the next click
                    // reverses the change.
                    mDescTv.setMaxLines(Integer.MAX_VALUE);
                    mDescTv.postInvalidate();
                    mDescMoreView.setImageResource(R.mipmap.house_detail_arrow_up);
                    mDescMoreView.setTag(R.mipmap.house_detail_arrow_up);
                } else if (v1 == R.mipmap.house_detail_arrow_up) {
                    mDescTv.setMaxLines(DESC_MAX_LINE);
                    mDescTv.setEllipsize(TextUtils.TruncateAt.END);
                    mDescMoreView.setImageResource(R.mipmap.house_detail_arrow_down);
                    mDescMoreView.setTag(R.mipmap.house_detail_arrow_down);
                }
            }
        }
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }
}
