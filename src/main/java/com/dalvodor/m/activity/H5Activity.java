/*
 * Base for the app's web screens. initIntent fills mUrl and mTitle from the extras or saved state.
 * initHeaderView puts the title in place and adds the hidden share icon. initContentView creates
 * the WebView, applies settings and loads. Subclasses compute mUrl in initIntent, take links
 * through shouldOverrideUrlLoading or change settings in initWebViewSettings. Both keys are
 * written back on save so a recreated screen reloads the same page.
 */
package com.dalvodor.m.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.dalvodor.m.R;
import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.model.share.ShareInfo;

/**
 * The app's web page: shows the title passed in its title bar and loads the URL in a WebView.
 * Subclasses set mUrl themselves and call load(); the share icon stays hidden until one shows it.
 */
public class H5Activity extends BaseActivity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    public WebView mWebView;
    public String mUrl;
    protected String mTitle;
    public ShareInfo mShare;
    public View mShareIv;

    public static Intent create(Context context, String url, String title) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    public static void go(Context context, String url, String title) {
        context.startActivity(create(context, url, title));
    }

    @Override
    protected void initIntent(Bundle bundle) {
        super.initIntent(bundle);
        mUrl = bundle.getString(EXTRA_URL);
        // Either value may be null; a null title leaves the title bar empty.
        mTitle = bundle.getString(EXTRA_TITLE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written under the extras' own keys, so initIntent reads them back unchanged on
        // recreation.
        outState.putString(EXTRA_URL, mUrl);
        outState.putString(EXTRA_TITLE, mTitle);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getContentLayout() {
        // No layout: the WebView is added in code.
        return 0;
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        setTitle(mTitle);
        // True adds the icon to the title bar right away; it is hidden at once and stays hidden
        // until a subclass makes it visible.
        mShareIv = createRightIcon(R.mipmap.icon_header_share_black, true);
        mShareIv.setVisibility(View.GONE);
    }

    @Override
    protected void initContentView(View contentView) {
        super.initContentView(contentView);
        mWebView = new WebView(this);
        // Fills the whole content frame; subclasses lay further views on top of it.
        mContentView.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        initWebViewSettings();
        // Settings are applied first so the first page already loads with JavaScript, DOM storage
        // and these clients in place.
        load();
    }

    protected void initWebViewSettings() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new H5WebViewClient());
        mWebView.setWebChromeClient(new H5WebChromeClient());
        mWebView.setDownloadListener(new SystemDownloadListener(this));
    }

    /** Loads mUrl; does nothing while a subclass has not set it yet. */
    protected void load() {
        // Null and empty both skip loading, leaving a blank WebView.
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
    }

    /** Hook for a subclass to report a tap inside its page. */
    public void event() {
    }

    /** Whether the app handles a link itself; by default the WebView opens it. */
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        // False lets the WebView follow the link in place.
        return false;
    }

    public class H5WebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Forwards to the activity so a subclass overrides one method instead of replacing the
            // client.
            return H5Activity.this.shouldOverrideUrlLoading(view, url);
        }
    }

    public class H5WebChromeClient extends WebChromeClient {
    }

    /** Hands a download link to the system, which opens it in a browser. */
    public static class SystemDownloadListener implements DownloadListener {
        private final Context context;

        public SystemDownloadListener(Context context) {
            this.context = context;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            // Every download URL is opened with ACTION_VIEW; if no app handles it, startActivity
            // throws ActivityNotFoundException.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
