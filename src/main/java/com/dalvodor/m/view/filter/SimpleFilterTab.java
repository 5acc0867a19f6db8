/*
 * Toggle-button tab that, when it has a right compound drawable, shifts its whole drawing left by
 * half the width left over after the text, drawable padding and icon, drawing text and icon
 * together toward the middle.
 */
package com.dalvodor.m.view.filter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatToggleButton;

public class SimpleFilterTab extends AppCompatToggleButton {
    public SimpleFilterTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SimpleFilterTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleFilterTab(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            // Index 2 of getCompoundDrawables is the right drawable; without one, drawing is
            // unchanged.
            Drawable rightDrawable = drawables[2];
            if (rightDrawable != null) {
                //text width and padding and icon width
                float bodyWidth = getPaint().measureText(getText().toString());
                // Empty text falls back to the hint width, so a placeholder tab shifts the same
                // way.
                if (bodyWidth == 0 && getHint() != null) {
                    bodyWidth = getPaint().measureText(getHint().toString());
                }
                bodyWidth += getCompoundDrawablePadding();
                bodyWidth += rightDrawable.getIntrinsicWidth();

                float contentWidth = getMeasuredWidth();
                // Example: width 300, text 100, padding 8 and icon 24 give a body of 132 and an 84
                // px shift; a body as wide as the view or wider gets no shift.
                float translateX = (contentWidth - bodyWidth) / 2;
                if (translateX > 0) {
                    canvas.translate(-translateX, 0);
                }
            }
        }
        super.onDraw(canvas);
    }
}
