/*
 * Image view whose height follows its measured width divided by a ratio, which is read from the
 * RatioImageView styled attributes or set in code.
 */
package com.dalvodor.m.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.dalvodor.m.R;

public class RatioImageView extends AppCompatImageView {
    /**
     * Width-to-height ratio. It stays 1 when the view is built without attributes but becomes 0
     * when attributes are given without a ratio, and 0 or below turns off the height adjustment.
     */
    public float mRatio = 1f;
    public void init(Context context, @Nullable AttributeSet attrs) {
        if(attrs!=null){

            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.RatioImageView);
            // Reads the first attribute of the styleable, with 0 as the default.
            mRatio = typedArray.getFloat(0, 0f);
            typedArray.recycle();
        }
    }
    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The new value is used on the next measure pass.
     */
    public void setRatio(float ratio){
        this.mRatio = ratio;
    }

    public float getRatio(){
        return this.mRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth();
        // Keeps the parent's measured width and replaces the height, truncated: width 300 with
        // ratio 1.5 gives 200.
        if(mRatio>0){
            setMeasuredDimension(w, (int) (w / mRatio));
        }
    }
}
