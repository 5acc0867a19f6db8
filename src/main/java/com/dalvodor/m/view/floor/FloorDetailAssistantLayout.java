/*
 * Shows an assistant card with a fixed title, a row of tags, a description that collapses to three
 * lines, and an order button. setInfo binds the model or hides the whole card. A description's
 * line count exists only after layout, so setInfo starts detectLineCount, which polls on a worker
 * thread and then posts applyLineCount back to the view's queue. applyLineCount clamps long text
 * and shows an arrow toggle and a text toggle, storing a drawable id in each toggle's tag as its
 * collapsed or expanded state. onClick reads those tags to switch between full and clamped text;
 * the order button runs a config sequence and then opens online chat.
 */
package com.dalvodor.m.view.floor;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.HouseAbsDetailActivity;
import com.dalvodor.m.holder.DetailBottomVH;
import com.dalvodor.m.model.floor.FloorDetailNewModel;
import com.dalvodor.m.utilities.Utils;
import com.dalvodor.m.view.RBTag;
import com.dalvodor.m.view.RoundButton;
import com.dalvodor.m.view.RoundFrameLayout;
import com.dalvodor.m.view.home.FlowLayout;
import com.tendcloud.dot.DotOnclickListener;
import com.trello.rxlifecycle4.components.RxActivity;

public class FloorDetailAssistantLayout extends RoundFrameLayout implements View.OnClickListener {
    /**
     * Number of description lines shown while collapsed, and also the line count above which the
     * toggles appear.
     */
    public static final int DESC_MAX_LINE = 3;
    public TextView mALevel;
    public ImageView mHead;
    public RoundButton mBtnOrder;
    public TextView mDescTv;
    public ImageView mDescMoreView;
    public TextView mDescMoreTv;
    public TextView mTvTitle;
    RxActivity activity;
    FlowLayout fl_floor_tag;
    FloorDetailNewModel floorDetail;
    int _talking_data_codeless_plugin_modified;

    public FloorDetailAssistantLayout(Context context) {
        super(context);
    }

    public FloorDetailAssistantLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloorDetailAssistantLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FloorDetailAssistantLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHead = findViewById(R.id.head);
        mALevel = findViewById(R.id.a_level);
        mBtnOrder = findViewById(R.id.btn_order);
        mDescTv = findViewById(R.id.a_intro);
        mDescMoreView = findViewById(R.id.iv_arrow);
        // Both toggles and the order button are optional in the layout. Each one gets this view as
        // its listener, wrapped by DotOnclickListener, and onClick tells them apart by identity.
        if (mDescMoreView != null)
            mDescMoreView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        mDescMoreTv = findViewById(R.id.tv_arrow);
        if (mDescMoreTv != null)
            mDescMoreTv.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        if (mBtnOrder != null)
            mBtnOrder.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        // The head image is set without a null check, so the inflated layout must contain
        // R.id.head.
        mHead.setImageResource(R.mipmap.mo);
        mTvTitle = findViewById(R.id.tv_title);
        if (mTvTitle != null)
            mTvTitle.setText("户型解析");
        fl_floor_tag = findViewById(R.id.fl_floor_tag);
    }

    public void setInfo(FloorDetailNewModel.AssistantDataDTO info, FloorDetailNewModel floorDetail, RxActivity activity) {
        // floorDetail and activity are stored before the empty check, so they are replaced even
        // when this call ends up hiding the card.
        this.floorDetail = floorDetail;
        this.activity = activity;
        // A null info or a remark that Utils.isBlank rejects hides the card and skips tag and text
        // binding, so the hidden views keep whatever they showed before.
        if (info == null || Utils.isBlank(info.remark)) {
            setVisibility(View.GONE);
            return;
        }
        RBTag.reset1811(fl_floor_tag, 1, info.floorTagList);
        mDescTv.setText(info.remark);

        // The card is made visible before measuring starts, so the text view can be laid out and
        // report a line count.
        setVisibility(View.VISIBLE);
        detectLineCount();
    }

    /**
     * Spaces out a name of one or two characters by putting two spaces between them, e.g. "AB"
     * becomes "A  B". Longer, null or empty names come back unchanged.
     */
    public String getName(String name) {
        if (!TextUtils.isEmpty(name)) {
            if (name.length() <= 2) {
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
                name = builder.toString();
            }
        }
        return name;
    }

    public void detectLineCount() {
        // getLineCount stays 0 until the text has been laid out, so a worker thread polls every 40
        // ms. Because i runs from 0 to 100, it gives up after at most 101 sleeps, about 4 s, and
        // hands over to applyLineCount on the view's queue either way.
        new Thread() {
            @Override
            public void run() {
                int i = 0;
                // The wait also ends at once when the text is empty. An interrupt is only logged,
                // so the counter still advances.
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

    public void applyLineCount() {
        int lineCount = mDescTv.getLineCount();
        // A count of 0 means the text was not laid out within the poll window, and the toggles are
        // left as they were.
        if (lineCount == 0) {
            return;
        }
        // Example: five laid-out lines exceed three, so the text is clamped to three with a
        // trailing ellipsis and both toggles show the collapsed state. With three or fewer lines
        // the toggles are hidden but still tagged as expanded.
        if (lineCount > DESC_MAX_LINE) {
            mDescTv.setEllipsize(TextUtils.TruncateAt.END);
            mDescTv.setMaxLines(DESC_MAX_LINE);
            if (mDescMoreView != null) {
                mDescMoreView.setVisibility(View.VISIBLE);
                mDescMoreView.setImageResource(R.mipmap.arrow_text_down);
                // The tag holds a drawable id as the toggle's state: arrow_text_down means
                // collapsed and arrow_text_up means expanded.
                mDescMoreView.setTag(R.mipmap.arrow_text_down);
            }
            if (mDescMoreTv != null) {
                mDescMoreTv.setVisibility(View.VISIBLE);
                mDescMoreTv.setText("更多");
                mDescMoreTv.setTag(R.mipmap.arrow_text_down);
            }
        } else {
            if (mDescMoreView != null) {
                mDescMoreView.setVisibility(View.GONE);
                mDescMoreView.setImageResource(R.mipmap.arrow_text_up);
                mDescMoreView.setTag(R.mipmap.arrow_text_up);
            }
            if (mDescMoreTv != null) {
                mDescMoreTv.setVisibility(View.GONE);
                mDescMoreTv.setText("收起");
                mDescMoreTv.setTag(R.mipmap.arrow_text_up);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mDescMoreView) {
            // A click acts only while the toggle is visible and tagged, which applyLineCount sets
            // up once the text is long enough.
            if (mDescMoreView.getVisibility() == View.VISIBLE && mDescMoreView.getTag() != null) {
                int v1 = (int) mDescMoreView.getTag();
                if (v1 == R.mipmap.arrow_text_down) {
                    // Expanding lifts the line cap entirely, and the tag flips to arrow_text_up so
                    // the next click collapses.
                    mDescTv.setMaxLines(Integer.MAX_VALUE);
                    mDescTv.postInvalidate();
                    mDescMoreView.setImageResource(R.mipmap.arrow_text_up);
                    mDescMoreView.setTag(R.mipmap.arrow_text_up);
                    // When the host is a HouseAbsDetailActivity, expanding also calls its
                    // getTCEventId.
                    if (this.getContext() instanceof HouseAbsDetailActivity)
                        ((HouseAbsDetailActivity) getContext()).getTCEventId();
                } else if (v1 == R.mipmap.arrow_text_up) {
                    mDescTv.setMaxLines(DESC_MAX_LINE);
                    mDescTv.setEllipsize(TextUtils.TruncateAt.END);
                    mDescMoreView.setImageResource(R.mipmap.arrow_text_down);
                    mDescMoreView.setTag(R.mipmap.arrow_text_down);
                }
            }
        } else if (v == mDescMoreTv) {
            if (mDescMoreTv.getVisibility() == View.VISIBLE && mDescMoreTv.getTag() != null) {
                int v1 = (int) mDescMoreTv.getTag();
                if (v1 == R.mipmap.arrow_text_down) {
                    mDescTv.setMaxLines(Integer.MAX_VALUE);
                    mDescTv.postInvalidate();
                    mDescMoreTv.setText("收起");
                    mDescMoreTv.setTag(R.mipmap.arrow_text_up);
                    if (this.getContext() instanceof HouseAbsDetailActivity)
                        ((HouseAbsDetailActivity) getContext()).getTCEventId();
                } else if (v1 == R.mipmap.arrow_text_up) {
                    mDescTv.setMaxLines(DESC_MAX_LINE);
                    mDescTv.setEllipsize(TextUtils.TruncateAt.END);
                    mDescMoreTv.setText("更多");
                    mDescMoreTv.setTag(R.mipmap.arrow_text_down);
                }
            }
        } else if (v == mBtnOrder) {
            // The config is attached to the context, then post-attached, then attached to this
            // view, and only after that does Utils.onlinechat run; keep this order.
            DetailBottomVH.Config config = new DetailBottomVH.Config();
            config.attach(getContext());
            config.postAttach();
            config.postAttachLayout(this);
            Utils.onlinechat(getContext());

        }
    }


}
