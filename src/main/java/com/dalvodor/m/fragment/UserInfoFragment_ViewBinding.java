/*
 * Built with the fragment and its root view, it fills the fragment's Preference fields and hooks
 * three rows to the fragment's handler methods; unbind later clears them. The constructor must run
 * after the view exists, and unbind may run only once, since a second call throws.
 */
package com.dalvodor.m.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.Preference;
import com.tendcloud.dot.DotOnclickListener;

/**
 * Binds UserInfoFragment's four rows and routes clicks on the icon, name and phone rows to its
 * handler methods.
 */
public class UserInfoFragment_ViewBinding implements Unbinder {
    private UserInfoFragment target;

    /**
     * The clicked views are kept here because unbind clears the fragment's fields before it resets
     * their listeners.
     */
    private View iconView;
    private View nameView;
    private View phoneView;

    public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the id is absent, and castView fails if
        // the view is not a Preference.
        view = Utils.findRequiredView(source, R.id.icon, "field 'icon' and method 'onIconClicked'");
        target.icon = Utils.castView(view, R.id.icon, "field 'icon'", Preference.class);
        iconView = view;
        // Debounced, so taps that arrive before the first one has been handled are ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIconClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onNameClicked'");
        target.name = Utils.castView(view, R.id.name, "field 'name'", Preference.class);
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNameClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onPhoneClicked'");
        target.phone = Utils.castView(view, R.id.phone, "field 'phone'", Preference.class);
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPhoneClicked();
            }
        });
        // wechat is only bound as a field, with no click handler.
        target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", Preference.class);
    }

    @Override
    public void unbind() {
        UserInfoFragment target = this.target;
        // Guards against a second unbind, after which target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.name = null;
        target.phone = null;
        target.wechat = null;

        // Each row's listener is replaced with the one DotOnclickListener gives for null, so the
        // debounced listener holding target is dropped.
        iconView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        iconView = null;
        nameView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        nameView = null;
        phoneView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        phoneView = null;
    }
}
