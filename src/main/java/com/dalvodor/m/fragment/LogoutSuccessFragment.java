/*
 * Final screen after account deletion: shows the logout_success layout with the fixed title
 * "注销完成". Tapping the header's left view opens HomeActivity. ButterKnife is bound in onCreateView
 * and released in onDestroyView. The checked-change callbacks mirror LogoutOneFragment's, except
 * that an empty selection leaves checkList as it was.
 */
package com.dalvodor.m.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.HomeActivity;
import com.dalvodor.m.adapter.AfBaseAdapter;
import com.dalvodor.m.view.home.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class LogoutSuccessFragment extends InlineTitleFragment implements FlowLayout.OnCheckedChangeListener, FlowLayout.OnCheckedChangeListener2  {
    Unbinder unbinder;

    List<String> checkList = new ArrayList<>();

    float startX;
    float startY;

    @Override
    public void setTitle(CharSequence title) {
        // Runs after the inline-title logic has blanked the header, so the header shows "注销完成"
        // again.
        super.setTitle(title);
        if (mTitleTextView != null) {
            mTitleTextView.setText("注销完成");
        }
    }

    @Override
    protected void initContentView(View v) {
        super.initContentView(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Bound on the view returned by the base class, before initContentView-based setup is
        // relied on; the unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only the left header view is handled, and super.onClick is not called, so other clicks
        // do nothing in this fragment.
        if (mTitleLeftView == v){
            startActivity(new Intent(getBaseActivity(), HomeActivity.class));
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Same as LogoutOneFragment.OptionAdapter but with the checkbox3 layout; ids start at 100 and
     * each label doubles as the tag.
     */
    public static class OptionAdapter extends AfBaseAdapter<String> {

        @Override
        public int getLayout() {
            return R.layout.house_match_option_checkbox3;
        }

        @Override
        public void onUpdateView(View host, int position) {
            TextView tv = (TextView) host;
            tv.setId(position + 100);
            tv.setText(getItem(position));
            tv.setTag(getItem(position));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; calling unbind twice would throw.
        unbinder.unbind();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.logout_success;
    }

    @Override
    public CharSequence getTitle() {
        return "注销完成";
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCheckedChanged(FlowLayout parent, int checkedId) {
        // Only a non-empty selection replaces checkList; an empty one keeps the last non-empty
        // list, unlike LogoutOneFragment.
        List list = (parent).getCheckedValues();
        if (list.size() > 0) {
            checkList = list;
        }
    }

    @Override
    public void onCheckedChanged(FlowLayout parent, CompoundButton child, int checkedId) {
        // Same rule as the other callback: an empty selection leaves checkList unchanged.
        List list = (parent).getCheckedValues();
        if (list.size() > 0) {
            checkList = list;
        }
    }
}
