/*
 * Shows the account-cancellation screen and, once the user confirms in a LogOutDialog, clears the
 * login, broadcasts a Logout event, closes the host activity and opens LogoutSuccessFragment.
 * Views are bound with ButterKnife in onCreateView and released in onDestroyView, so the bound
 * button exists only between those calls. The FlowLayout checked-change callbacks keep the latest
 * non-empty selection in checkList, and onResume sends the user to HomeActivity whenever no login
 * is present.
 */
package com.dalvodor.m.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.FragmentActivity;
import com.dalvodor.m.activity.HomeActivity;
import com.dalvodor.m.adapter.AfBaseAdapter;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.event.Logout;
import com.dalvodor.m.view.home.FlowLayout;
import com.dalvodor.m.view.order.LogOutDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LogoutTwoFragment extends InlineTitleFragment implements FlowLayout.OnCheckedChangeListener, FlowLayout.OnCheckedChangeListener2 {

    @BindView(R.id.btn_submit)
    AppCompatButton btn_submit;

    Unbinder mUnbinder;


    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The superclass applies the passed title first; this then overwrites the text view with
        // the fixed account-cancellation text, so any caller's title never shows.
        if (mTitleTextView != null) {
            mTitleTextView.setText("注销账号");
        }
    }

    @OnClick(R.id.btn_submit)
    public void onLogoutClicked() {


        // Nothing is cleared until the user confirms in the dialog; only onOrder acts, and the
        // other two callbacks do nothing.
        LogOutDialog dialog = LogOutDialog.create(new LogOutDialog.OrderListener() {
            @Override
            public void onOrder() {
                // Local login state is cleared before the Logout event goes out and before the
                // host activity is finished.
                DalvodorConfig.logout(getContext(), true);
                EventBus.getDefault().post(new Logout());
                getBaseActivity().finish();

                // The success screen is started after finish() has been requested on the host
                // activity.
                Intent intent = FragmentActivity.create(getBaseActivity(), LogoutSuccessFragment.class, false);
                startActivityForResult(intent, 1);

            }

            @Override
            public void onGetCode() {

            }

            @Override
            public void onGetPhone() {

            }
        });
        dialog.setRx(getBaseActivity());
        dialog.show(getBaseActivity().getFragmentManager(), false);


    }

    @Override
    protected void initContentView(View contentView) {
        super.initContentView(contentView);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view inflated by super.onCreateView; the returned Unbinder is released
        // in onDestroyView.
        mUnbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initData() {
        super.initData();

    }

    public static class OptionAdapter extends AfBaseAdapter<String> {

        @Override
        public void onUpdateView(View view, int i) {
            TextView check_button = (TextView) view;
            // View ids are offset by 100 from the position, so item 0 gets id 100 and item 3 gets
            // id 103; the item string is also stored as the tag.
            check_button.setId(i + 100);
            check_button.setText(getItem(i));
            check_button.setTag(getItem(i));
        }

        @Override
        public int getLayout() {
            return R.layout.house_match_option_checkbox3;
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the button reference and its click handler so they do not outlive the view.
        mUnbinder.unbind();
    }


    @Override
    public CharSequence getTitle() { //设置默认标题
        return "注销账号";
    }

    @Override
    protected int getContentLayout() {
        return R.layout.logout_two;
    }

    /**
     * Holds the last non-empty checked values reported by a FlowLayout.
     */
    List<String> checkList = new ArrayList<>();

    public static void goToMarket(Context context) {
        // A null context is ignored.
        if (context == null) {
            return;
        }
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Starts HomeActivity when logged out but does not finish this screen.
        if (!DalvodorConfig.isLogin()) {
            startActivity(new Intent(getBaseActivity(),HomeActivity.class));
        }
    }

    @Override
    public void onCheckedChanged(FlowLayout flowLayout, CompoundButton compoundButton, int i) {
        List condition = flowLayout.getCheckedValues();
        // Only a non-empty selection replaces checkList, so if A is checked and then unchecked,
        // checkList still holds [A].
        if (condition.size() > 0) {
            checkList = condition;
        }

    }

    @Override
    public void onCheckedChanged(FlowLayout flowLayout, int i) {
        List condition1 = flowLayout.getCheckedValues();
        // Same rule as the other callback: an empty selection leaves the previous list in place.
        if (condition1.size() > 0) {
            checkList = condition1;
        }
    }

}
