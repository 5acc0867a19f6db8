/*
 * A badge that is measured, laid out and drawn by hand instead of being added to a layout: the
 * host view must call draw on it from its own drawing code. setBadgeCount updates the text and
 * visibility, measures and lays out the badge at its natural size, then invalidates the host so
 * the change appears.
 */
package com.dalvodor.m.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dalvodor.m.graphics.RoundedColorDrawable;
import com.dalvodor.m.utilities.AppUtils;

/**
 * A red count badge that its host view draws itself (it is not added to a layout). A count of 0
 * or less hides it; counts above 99 show "99+".
 */
public class BadgeView2 extends TextView {

    private final View mHost;

    public BadgeView2(View host) {
        super(host.getContext());
        mHost = host;
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int padding = AppUtils.dp2px(host.getContext(), 4);
        setPadding(padding, 0, padding, 0);
        setMinWidth(AppUtils.dp2px(host.getContext(), 16));
        new RoundedColorDrawable(Integer.MAX_VALUE, Color.RED).applyTo(this);
        // Starts at 0, so a new badge is hidden.
        setBadgeCount(0);
    }

    public void setBadgeCount(int count) {
        setText(count > 99 ? "99+" : String.valueOf(count));
        setVisibility(count > 0 ? VISIBLE : GONE);
        // With no parent nobody else measures or lays out this view, so it sizes itself to its
        // wrapped text here; without this its width and height would stay 0.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        // The badge is drawn by its host, so the host must be redrawn for the new count to show.
        mHost.invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // Needed because visibility checks normally happen in the parent, which this view does not
        // have; GONE must stop it from drawing.
        if (getVisibility() == VISIBLE) {
            super.draw(canvas);
        }
    }
}
