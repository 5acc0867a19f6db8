/*
 * Waits for the consent dialog to detach and then checks the stored flag. Only when
 * first_login_state has turned false does it open HomeActivity and finish, so the guide screen
 * does not stay in the back stack.
 */
package com.dalvodor.m.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;

import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.utilities.SharedPrefsUtils;
import com.dalvodor.m.view.upgrade.FirstDialog;

/**
 * First-run screen: shows the consent dialog (FirstDialog). Once the user has agreed, which
 * stores first_login_state=false and closes the dialog, the home screen opens.
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void initInitData() {
        super.initInitData();
        setShowTitleBar(false);
    }

    @Override
    protected int getContentLayout() {
        return 0;
    }

    @Override
    protected void initData() {
        super.initData();
        // Registered before the dialog is shown so its detach is caught; false limits this to
        // fragments directly in this manager, not nested ones.
        getFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDetached(FragmentManager fm, Fragment f) {
                // The flag defaults to true when unset, so a dialog that goes away without consent
                // leaves the user on this screen.
                if (f instanceof FirstDialog && !SharedPrefsUtils.getBoolean("first_login_state", true)) {
                    startActivity(new Intent(GuideActivity.this, HomeActivity.class));
                    finish();
                }
            }
        }, false);
        FirstDialog dialog = FirstDialog.create(null);
        // Not cancelable, so back or an outside tap cannot close it without a choice.
        dialog.setCancelable(false);
        dialog.show(this, false);
    }
}
