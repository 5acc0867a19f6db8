/*
 * Builds on H5Activity by computing mUrl and mTitle in initIntent, which H5Activity's
 * initContentView then loads. It also lays a note over the bottom of the web view. The entry's
 * JSON is written back on save, so a recreated screen parses the same entry.
 */
package com.dalvodor.m.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.fragment.InfoDialogFragment;
import com.dalvodor.m.model.home.HomeInfoNewResponse;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.Server.RetrofitManager;
import com.google.gson.Gson;

import okhttp3.HttpUrl;

/**
 * Deal prices (查成交价), opened from a home shortcut with the entry as a JSON DataDTO under
 * "af.data": the current city's deal-price page, the entry's title in the title bar and the note
 * on where deal data comes from.
 */
public class DealPriceActivity extends H5Activity {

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
        // Super reads the "url" and "title" extras, which this screen never sets; both fields are
        // overwritten just below.
        super.initIntent(bundle);
        json = bundle.getString("af.data");
        bean = new Gson().fromJson(json, HomeInfoNewResponse.DataDTO.class);
        // A null or empty title falls back to the fixed label.
        mTitle = TextUtils.isEmpty(bean.title) ? "查成交价" : bean.title;
        // The path starts with a slash, so resolve replaces any path apiHost carries and keeps
        // only its scheme, host and port. The city code is read each time the screen is created,
        // so it follows the city that is current at that moment.
        mUrl = HttpUrl.get(RetrofitManager.apiHost()).resolve(String.format(
                "/h5/deal-price?cityid=%s&client=MAndroid", DalvodorConfig.getCurrentCityCode())).toString();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved under the same key initIntent reads, so a recreated screen gets the entry from the
        // saved bundle.
        outState.putString("af.data", json);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initContentView(View contentView) {
        super.initContentView(contentView);
        TextView note = new TextView(this);
        int padding = AppUtils.dp2px(this, 16);
        note.setPadding(padding, padding, padding, padding);
        note.setBackgroundColor(Color.WHITE);
        note.setText(InfoDialogFragment.TEXT_HOME);
        // BOTTOM gravity in the FrameLayout pins the note over the lower edge of the full-size
        // WebView, so it covers that part of the page rather than shrinking it.
        mContentView.addView(note, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }
}
