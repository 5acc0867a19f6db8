/*
 * Hosts SearchFragment as the whole screen, with the title bar hidden. The intent extras are
 * passed on as the fragment's arguments. The fragment is pushed only on a fresh start; after
 * recreation the restored one is kept.
 */
package com.dalvodor.m.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalvodor.m.R;
import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.fragment.SearchFragment;

public class SearchActivity extends BaseActivity {

    public static Intent create(Context context, String data) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("af.data", data);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.base_content;
    }

    @Override
    protected void initInitData() {
        super.initInitData();
        // The title bar is hidden during data setup, so the fragment draws its own header area.
        setShowTitleBar(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the earlier fragment; pushing again would
        // stack a duplicate.
        if (null == savedInstanceState) {
            SearchFragment sf = new SearchFragment();
            // Every intent extra, including "af.data" from create, becomes the fragment's
            // arguments.
            sf.setArguments(getIntent().getExtras());
            pushFragments(sf,false,false, SearchFragment.class.getName());
        }
    }

    @Override
    protected void initContentView(View content) {
        super.initContentView(content);
    }
}
