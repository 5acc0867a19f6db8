/*
 * Image view that draws a BadgeView2 over itself after the image, at the top edge and
 * right-aligned by the badge's measured width. The badge is created once in init, and counts are
 * passed on through setBadgeCount.
 */
package com.dalvodor.m.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageBadgeView extends AppCompatImageView {
    protected BadgeView2 badge;

    public ImageBadgeView(Context context) {
        this(context, null);
    }

    public ImageBadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        badge = new BadgeView2(this);
    }

    public BadgeView2 getBadge() {
        return badge;
    }

    public void setBadgeCount(int count) {
        badge.setBadgeCount(count);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBadge(canvas);
    }

    private void drawBadge(Canvas canvas) {
        Point point = getBadgePosition();
        // save and restore keep the translation from reaching later drawing on the same canvas.
        canvas.save();
        canvas.translate(point.x, point.y);
        badge.draw(canvas);
        canvas.restore();
    }

    /**
     * Subclasses can override this to move the badge; x is the view width minus the badge width.
     */
    protected Point getBadgePosition() {
        int x = getMeasuredWidth() - badge.getMeasuredWidth();
        getDrawable();
        return new Point(x, 0);
    }
}
