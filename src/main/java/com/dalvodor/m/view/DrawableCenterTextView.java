/*
 * Centres a left compound drawable together with its text by shifting the canvas before TextView
 * draws; without a left drawable, drawing is unchanged.
 */
package com.dalvodor.m.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawableCenterTextView extends TextView {
    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if(null != drawables) {
            // Left drawable
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                CharSequence charSequence = getText();
                if (TextUtils.isEmpty(charSequence)) {
                    charSequence = getHint();
                }
                // Text width, or hint width when the text is empty, plus icon and gap gives the
                // block, e.g. view 200, text 80, icon 24, padding 8 gives block 112 and a shift of
                // 44. The shift only applies when positive, so overflowing content stays at the
                // left.
                float textWidth = TextUtils.isEmpty(charSequence) ? 0 : getPaint().measureText(charSequence.toString());
                int drawablePadding = getCompoundDrawablePadding();
                float bodyWidth = textWidth + drawableLeft.getIntrinsicWidth() + drawablePadding;
                float left = (getMeasuredWidth() - bodyWidth) / 2;
                if(left > 0) {
                    canvas.translate(left, 0);
                }
            }
        }
        super.onDraw(canvas);
    }
}
