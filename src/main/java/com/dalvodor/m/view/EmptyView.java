/*
 * A placeholder FrameLayout that builds its own children: a spinner, an empty-state column and an
 * error-state column. showOnly keeps at most one of them visible. Each show method first makes the
 * whole view visible, while hideLoadingLayout hides the view and all three states. Taps are
 * forwarded to the RetryListener: anywhere on the empty state calls onDataEmptyClick, and the
 * retry text on the error state calls onErrorClick.
 */
package com.dalvodor.m.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvodor.m.R;
import com.dalvodor.m.utilities.AppUtils;

/**
 * Placeholder over a list: a loading spinner, an empty state (image, text, optional button) or an
 * error state (image, text, retry). Type 2 in setImage/setDesc is the empty state, any other type
 * the error state. hideLoadingLayout hides the whole view.
 */
public class EmptyView extends FrameLayout {

    private ProgressBar mLoadingView;
    private LinearLayout mEmptyLayout;
    private ImageView mEmptyImage;
    private TextView mEmptyDesc;
    private TextView mEmptyButton;
    private LinearLayout mErrorLayout;
    private ImageView mErrorImage;
    private TextView mErrorDesc;
    private RetryListener mRetryListener;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLoadingView = new ProgressBar(context);
        // The spinner is sized to its content and centred.
        addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // createStateLayout always puts the image at index 0 and the text at index 1, which the
        // casts below rely on.
        mEmptyLayout = createStateLayout(R.id.ptr_empty_layout_empty);
        mEmptyImage = (ImageView) mEmptyLayout.getChildAt(0);
        mEmptyDesc = (TextView) mEmptyLayout.getChildAt(1);
        // The empty-state button stays hidden until setButton gives it text.
        mEmptyButton = createText(R.id.ptr_empty_tv_error_retry1, null);
        mEmptyButton.setVisibility(GONE);
        mEmptyLayout.addView(mEmptyButton);
        // The click listener is on the whole empty column, so a tap on its image, text or button
        // all reach onDataEmptyClick.
        mEmptyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRetryListener != null) {
                    mRetryListener.onDataEmptyClick();
                }
            }
        });

        // Default error text, shown until showErrorLayout or setDesc replaces it.
        mErrorLayout = createStateLayout(R.id.ptr_empty_layout_error);
        mErrorImage = (ImageView) mErrorLayout.getChildAt(0);
        mErrorDesc = (TextView) mErrorLayout.getChildAt(1);
        mErrorDesc.setText("加载失败");
        TextView retry = createText(R.id.ptr_empty_tv_error_retry, "点击重试");
        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRetryListener != null) {
                    mRetryListener.onErrorClick();
                }
            }
        });
        mErrorLayout.addView(retry);
        // All three states start hidden, though the view itself stays visible until a show or hide
        // call.
        showOnly(null);
    }

    private LinearLayout createStateLayout(int id) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setId(id);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ImageView(getContext()));
        layout.addView(createText(0, null));
        // Each state column fills the view, and its centre gravity places the content in the
        // middle.
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return layout;
    }

    private TextView createText(int id, String text) {
        TextView tv = new TextView(getContext());
        // An id of 0 leaves the view without an id.
        if (id != 0) {
            tv.setId(id);
        }
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        int padding = AppUtils.dp2px(getContext(), 10);
        tv.setPadding(padding, padding, padding, padding);
        return tv;
    }

    /**
     * Passing null, or any view that is not one of the three states, hides all three.
     */
    private void showOnly(View shown) {
        mLoadingView.setVisibility(shown == mLoadingView ? VISIBLE : GONE);
        mEmptyLayout.setVisibility(shown == mEmptyLayout ? VISIBLE : GONE);
        mErrorLayout.setVisibility(shown == mErrorLayout ? VISIBLE : GONE);
    }

    public void showLoadingLayout() {
        setVisibility(VISIBLE);
        showOnly(mLoadingView);
    }

    public void hideLoadingLayout() {
        // Hiding the whole view alone would leave the old state visible the next time the view is
        // shown; clearing the states avoids that.
        setVisibility(GONE);
        showOnly(null);
    }

    public void showEmptyLayout() {
        setVisibility(VISIBLE);
        showOnly(mEmptyLayout);
    }

    /**
     * A null message keeps the current error text.
     */
    public void showErrorLayout(String message) {
        // An empty string is not null and replaces the text.
        if (message != null) {
            mErrorDesc.setText(message);
        }
        setVisibility(VISIBLE);
        showOnly(mErrorLayout);
    }

    /**
     * Type 2 changes the empty state; every other value changes the error state.
     */
    public void setImage(int type, int resId) {
        (type == 2 ? mEmptyImage : mErrorImage).setImageResource(resId);
    }

    public void setDesc(int type, String desc) {
        (type == 2 ? mEmptyDesc : mErrorDesc).setText(desc);
    }

    /**
     * Text colour of both descriptions.
     */
    public void setColor(int color) {
        mEmptyDesc.setTextColor(color);
        mErrorDesc.setTextColor(color);
    }

    /**
     * Shows a button with this text under the empty state.
     */
    public void setButton(String text) {
        // Once shown, the button stays visible; no method here hides it again.
        mEmptyButton.setText(text);
        mEmptyButton.setVisibility(VISIBLE);
    }

    public void setRetryListener(RetryListener listener) {
        mRetryListener = listener;
    }

    /**
     * Both methods are called only while a listener is set; with none, taps do nothing.
     */
    public interface RetryListener {
        void onErrorClick();

        void onDataEmptyClick();
    }
}
