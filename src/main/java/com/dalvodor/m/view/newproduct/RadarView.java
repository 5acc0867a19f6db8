/*
 * Draws a radar chart from a list of RadarData. setDataList swaps in the list and invalidates the
 * view. onDraw computes the centre and radius from the view size, then draws in order: web rings,
 * spokes, the value polygon filled and then stroked, and finally the labels, all placed through
 * the x and y helpers. With fewer than three entries, or a view too small to leave room for the
 * labels, nothing is drawn.
 */
package com.dalvodor.m.view.newproduct;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Radar chart: one axis per RadarData, evenly spread from the top clockwise, a web of LAYERS
 * rings, and the values (0 to MAX_VALUE) joined as a filled polygon. Labels sit outside the
 * axis ends.
 */
public class RadarView extends View {

    static final int LAYERS = 4;
    static final double MAX_VALUE = 100;

    private List<RadarData> mDataList = new ArrayList<>();
    private final Paint mWebPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mWebPaint.setStyle(Paint.Style.STROKE);
        mWebPaint.setColor(0xffdddddd);
        mWebPaint.setStrokeWidth(1);
        mValuePaint.setColor(0xff27b15f);
        mTextPaint.setColor(0xff666666);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setDataList(List<RadarData> dataList) {
        // A null list becomes an empty one, so onDraw never checks for null; the given list itself
        // is kept, so later changes to it show on the next draw.
        mDataList = dataList == null ? new ArrayList<RadarData>() : dataList;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mDataList.size();
        // Fewer than three axes cannot form a polygon.
        if (count < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float textSize = mTextPaint.getTextSize();
        // Two text sizes are kept free on each side for the labels; for example, a 300x200 view
        // with 36px text gives a radius of 100 - 72 = 28.
        float radius = Math.min(getWidth(), getHeight()) / 2f - textSize * 2;
        if (radius <= 0) {
            return;
        }
        // Angle between neighbouring axes; 6 entries give pi/3, or 60 degrees.
        double step = 2 * Math.PI / count;

        for (int layer = 1; layer <= LAYERS; layer++) {
            // Rings are evenly spaced; with a radius of 100 and four layers they sit at 25, 50, 75
            // and 100.
            float r = radius * layer / LAYERS;
            Path path = new Path();
            for (int i = 0; i < count; i++) {
                float x = x(cx, r, step * i);
                float y = y(cy, r, step * i);
                if (i == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            path.close();
            canvas.drawPath(path, mWebPaint);
        }
        for (int i = 0; i < count; i++) {
            canvas.drawLine(cx, cy, x(cx, radius, step * i), y(cy, radius, step * i), mWebPaint);
        }

        Path valuePath = new Path();
        for (int i = 0; i < count; i++) {
            // Values are clamped to 0..MAX_VALUE, so 150 reaches the outer ring and a negative
            // value sits at the centre; a value of 40 with radius 100 lands at 40.
            double value = Math.max(0, Math.min(MAX_VALUE, mDataList.get(i).value));
            float r = (float) (radius * value / MAX_VALUE);
            float x = x(cx, r, step * i);
            float y = y(cy, r, step * i);
            if (i == 0) valuePath.moveTo(x, y);
            else valuePath.lineTo(x, y);
        }
        valuePath.close();
        // Fill and stroke share mValuePaint, so style and alpha are set before each pass: the fill
        // at alpha 80 of 255, the outline fully opaque.
        mValuePaint.setStyle(Paint.Style.FILL);
        mValuePaint.setAlpha(80);
        canvas.drawPath(valuePath, mValuePaint);
        mValuePaint.setStyle(Paint.Style.STROKE);
        mValuePaint.setAlpha(255);
        mValuePaint.setStrokeWidth(2);
        canvas.drawPath(valuePath, mValuePaint);

        for (int i = 0; i < count; i++) {
            // Labels sit one text size beyond each axis end, inside the margin kept when the
            // radius was computed.
            float r = radius + textSize;
            float x = x(cx, r, step * i);
            // Shifting the baseline down by a third of the text size roughly centres the text
            // vertically on its point; the CENTER alignment set in the constructor centres it
            // horizontally.
            float y = y(cy, r, step * i) + textSize / 3;
            String title = mDataList.get(i).title;
            canvas.drawText(title == null ? "" : title, x, y, mTextPaint);
        }
    }

    /**
     * Axis 0 points straight up; angles grow clockwise.
     */
    private static float x(float cx, float r, double angle) {
        return (float) (cx + r * Math.sin(angle));
    }

    /**
     * y is subtracted because screen y grows downward; at angle 0 this gives cy - r, the top.
     */
    private static float y(float cy, float r, double angle) {
        return (float) (cy - r * Math.cos(angle));
    }
}
