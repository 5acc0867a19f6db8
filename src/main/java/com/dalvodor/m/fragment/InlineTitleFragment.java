/*
 * Base fragment that shows its title in a tv_title view inside the content layout, and clears the
 * header title when that view exists so the title is not shown twice.
 */
package com.dalvodor.m.fragment;

import android.view.View;
import android.widget.TextView;

import com.dalvodor.m.R;
import com.dalvodor.m.base.BaseFragment;

public abstract  class InlineTitleFragment extends BaseFragment {

    @Override
    public void setTitle(CharSequence title) {
        // Before initContentView finds tv_title, only the base title is set; initContentView then
        // calls setTitle again.
        super.setTitle(title);
        if (mInlineTitle != null) {
            mInlineTitle.setText(title);
            if (mTitleTextView != null) {
                mTitleTextView.setText(null);
            }
        }
    }

    protected TextView mInlineTitle;

    @Override
    protected void initContentView(View v) {
        super.initContentView(v);
        mInlineTitle = v.findViewById(R.id.tv_title);
        setTitle(getTitle());
    }
}
