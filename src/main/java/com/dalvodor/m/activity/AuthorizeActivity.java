/*
 * Shows a permission notice screen with no title bar. Its text view gets a fixed notice followed
 * by two tappable agreement titles, each opening a web page screen; the submit button starts the
 * guide screen and closes this one. The views are bound in initContentView before any listener or
 * text is set, so mBtSubmit and mTvper stay null until then. create builds an intent that launches
 * this screen with a URL extra.
 */
package com.dalvodor.m.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvodor.m.R;
import com.dalvodor.m.base.BaseActivity;

/**
 * 功能: 权限页
 */
public class AuthorizeActivity extends BaseActivity {

    int _talking_data_codeless_plugin_modified;
    /**
     * Holds the binding made in initContentView; calling unbind on it sets both view fields back
     * to null.
     */
    Unbinder unbinder;
    @BindView(R.id.btn_submit)
    AppCompatButton mBtSubmit;
    @BindView(R.id.tv_per)
    TextView mTvper;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_authorize;
    }

    @Override
    protected void initInitData() {
        super.initInitData();
        setShowTitleBar(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Compared by identity because onClick is the shared click handler from the base class;
        // any other view is left to super.
        if (view == mBtSubmit) {
            startActivity(new Intent(this, GuideActivity.class));
            // Finishing removes this screen from the back stack, so Back from the guide does not
            // come back here.
            finish();
        }
    }

    @Override
    protected void initContentView(View v) {
        super.initContentView(v);
        // Binding has to come before setOnClickListener, which would otherwise be handed a null
        // button.
        unbinder = ButterKnife.bind(this, v);
        setOnClickListener(mBtSubmit);
        SpannableString spanAgreementA = new SpannableString("《买哪儿用户服务协议》");
        // The span runs from 0 to the full length, so the whole title is tappable;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps later appended text from joining it.
        spanAgreementA.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = H5Activity.create(AuthorizeActivity.this, "http://mp.vendor.example/m/agreementa", "买哪儿用户服务协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Underline is turned off and the primary color applied, so the link shows as
                // themed text instead of the default link style.
                ds.setUnderlineText(false);
                ds.setColor(getColor(R.color.colorPrimary));
            }
        }, 0, spanAgreementA.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        SpannableString spanAgreementB = new SpannableString("《买哪儿用户隐私协议》");
        spanAgreementB.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = H5Activity.create(AuthorizeActivity.this, "http://mp.vendor.example/m/agreementb", "买哪儿用户隐私协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getColor(R.color.colorPrimary));
            }
        }, 0, spanAgreementB.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        mTvper.setText("您也可以在系统设置里面关闭以上权限，部分权限的关闭会影响功能的正常使用，您在使用买哪儿购房指南前查看并同意 ");

        mTvper.append(spanAgreementA);
        mTvper.append(spanAgreementB);
        // Without LinkMovementMethod, taps on the ClickableSpans are never delivered to their
        // onClick.
        mTvper.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static Intent create(Context context, String url) {
        Intent intent = new Intent(context, AuthorizeActivity.class);
        // Stored under the key "af.data"; nothing in this class reads it back.
        intent.putExtra("af.data", url);
        // If this screen is already in the task, the screens above it are cleared instead of a
        // second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
