package com.dalvodor.m.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.fragment.InfoDialogFragment;
import com.dalvodor.m.model.home.HomeInfoNewResponse;
import com.dalvodor.m.utilities.AppUtils;
import com.google.gson.Gson;

/**
 * Deal prices (查成交价), opened from a home shortcut with the entry as a JSON DataDTO under
 * "af.data": the entry's title in the title bar and the note on where deal data comes from.
 */
public class DealPriceActivity extends BaseActivity {

    String json;
    HomeInfoNewResponse.DataDTO bean;

    public static Intent create(Context context, String json) {
        return new Intent(context, DealPriceActivity.class).putExtra("af.data", json);
    }

    public static void go(Context context, String json) {
        context.startActivity(create(context, json));
    }

    @Override
    protected void initIntent(Bundle bundle) {
        super.initIntent(bundle);
        json = bundle.getString("af.data");
        bean = new Gson().fromJson(json, HomeInfoNewResponse.DataDTO.class);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("af.data", json);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        setTitle(TextUtils.isEmpty(bean.title) ? "查成交价" : bean.title);
    }

    @Override
    protected int getContentLayout() {
        return 0;
    }

    @Override
    protected void initContentView(View contentView) {
        super.initContentView(contentView);
        TextView note = new TextView(this);
        int padding = AppUtils.dp2px(this, 16);
        note.setPadding(padding, padding, padding, padding);
        note.setText(InfoDialogFragment.TEXT_HOME);
        mContentView.addView(note);
    }
}
