/*
 * FrameLayout for one filter tag; setText writes to its tv_label child, which is looked up once
 * inflation finishes.
 */
package com.dalvodor.m.view.filter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvodor.m.R;

public class HouseFilterTagView extends FrameLayout {


    public HouseFilterTagView(Context context) {
        super(context);
    }

    public HouseFilterTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HouseFilterTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HouseFilterTagView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        labelView= (TextView) findViewById(R.id.tv_label);
    }
    TextView labelView;

    /**
     * Does nothing until onFinishInflate has found tv_label, or if the layout has none.
     */
    public void setText(CharSequence text){
        if(labelView!=null){labelView.setText(text);}
    }
}
