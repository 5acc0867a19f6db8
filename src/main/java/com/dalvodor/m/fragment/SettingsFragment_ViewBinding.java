/*
 * Connects SettingsFragment's annotated fields and click handlers to the views of its layout. For
 * each clickable row the constructor finds the view by id, casts it into the fragment field, keeps
 * it in a private field, and attaches a listener that calls the matching handler; fl is only
 * looked up. unbind nulls the fragment's fields, replaces each kept view's listener with
 * DotOnclickListener.getDotOnclickListener(null), then drops the kept views, and throws if called
 * twice.
 */
package com.dalvodor.m.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.Preference;
import com.dalvodor.m.view.home.FlowLayout;
import com.tendcloud.dot.DotOnclickListener;

public class SettingsFragment_ViewBinding implements Unbinder {
    int _talking_data_codeless_plugin_modified;
    private SettingsFragment target;

    public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
        this.target = target;

        View view;
        // Finding and casting are split so the same View instance fills the field and receives the
        // listener; the description names both the field and the method for the failure message.
        view = Utils.findRequiredView(source, R.id.cache, "field 'cache' and method 'onCacheClicked'");
        target.cache = Utils.castView(view, R.id.cache, "field 'cache'", Preference.class);
        cacheView = view;
        // ButterKnife's debouncing listener drops further clicks until the current one has been
        // handled, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCacheClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.version, "field 'version' and method 'onVersionClicked'");
        target.version = Utils.castView(view, R.id.version, "field 'version'", Preference.class);
        versionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVersionClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onLogoutClicked'");
        target.logout = Utils.castView(view, R.id.logout, "field 'logout'", Preference.class);
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLogoutClicked();
            }
        });
        // fl has no click method, so it is looked up by type and not kept for unbind.
        target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FlowLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_loginout, "field 'mbTLoginOut' and method 'onLoginOut'");
        target.mbTLoginOut = Utils.castView(view, R.id.bt_loginout, "field 'mbTLoginOut'", AppCompatButton.class);
        loginOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoginOut();
            }
        });
    }

    @Override
    public void unbind() {
        SettingsFragment target = this.target;
        // Same one-time guard as any unbinder: the target is nulled before fields are cleared, so
        // a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cache = null;
        target.version = null;
        target.logout = null;
        target.fl = null;
        target.mbTLoginOut = null;

        // The old listener holds the fragment, so replacing it stops later clicks from reaching a
        // fragment whose fields are already null.
        cacheView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        cacheView = null;
        versionView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        versionView = null;
        logoutView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        logoutView = null;
        loginOutView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        loginOutView = null;
    }

    /**
     * Kept only so unbind can reach the clicked views after the fragment's own fields have been
     * cleared.
     */
    private View cacheView;

    private View versionView;

    private View logoutView;

    private View loginOutView;
}
