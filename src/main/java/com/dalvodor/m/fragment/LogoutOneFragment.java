/*
 * First step of account deletion: the user checks one or more reasons from a fixed list in a
 * FlowLayout. Submit moves on to LogoutTwoFragment only when at least one reason is checked. Both
 * checked-change callbacks rebuild checkList from the layout's checked values. On resume a
 * logged-out user is sent to HomeActivity, and a result with request code 1 finishes the host
 * activity.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.HomeActivity;
import com.dalvodor.m.adapter.AfBaseAdapter;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.utilities.DialogUtils;
import com.dalvodor.m.view.home.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class LogoutOneFragment extends InlineTitleFragment implements FlowLayout.OnCheckedChangeListener, FlowLayout.OnCheckedChangeListener2  {
    @BindView(R.id.fl_reason)
    FlowLayout fl_reason;

    @BindView(R.id.btn_submit)
    AppCompatButton btn_submit;

    @BindView(R.id.et_text)
    EditText et_text;
    Unbinder unbinder;

    /**
     * Replaced rather than changed in place by the checked-change callbacks; empty means no reason
     * is chosen.
     */
    List<String> checkList = new ArrayList<>();

    /**
     * Runs after the inline-title logic, which blanks the header title when tv_title exists, so
     * the header shows "注销账号" again.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mTitleTextView != null) {
            mTitleTextView.setText("注销账号");
        }
    }

    @OnClick(R.id.btn_submit)
    public void onLogoutClicked() {
        // Only the selected reasons gate the next step; the text in et_text plays no part here.
        if (checkList!=null && checkList.size()>0){
           startFragment(LogoutTwoFragment.class);
        }else {
            DialogUtils.showToast(this, "请选择您想注销的原因");
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 finishes the host activity, and super still receives every result.
        if (requestCode == 1) {
            getBaseActivity().finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initContentView(View v) {
        super.initContentView(v);
        // Kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // 2: multiple choice
        fl_reason.setChoiceMode(2);
        // The six fixed reason labels; OptionAdapter also sets each label as its view's tag.
        List<String> lists = new ArrayList<>();
        lists.add("房源太少");
        lists.add("功能不好用");
        lists.add("买房顾问频繁打扰");
        lists.add("已买好房");
        lists.add("买房顾问服务差");
        lists.add("其他");

        OptionAdapter adapter = new OptionAdapter();
        adapter.setDataList(lists);

        fl_reason.setAdapter(adapter);
        // Both listener interfaces are registered, and each recomputes checkList the same way, so
        // either kind of event keeps it in sync.
        fl_reason.setOnCheckedChangeListener(this);
        fl_reason.setOnCheckedChangeListener2(this);
    }

    public static class OptionAdapter extends AfBaseAdapter<String> {

        @Override
        public int getLayout() {
            return R.layout.house_match_option_checkbox5;
        }
        @Override
        public void onUpdateView(View host, int position) {
            TextView tv = (TextView) host;
            // Ids start at 100, so the third option (position 2) gets id 102 and every option has
            // its own id inside the FlowLayout.
            tv.setId(position + 100);
            tv.setText(getItem(position));
            tv.setTag(getItem(position));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the view is gone; a second unbind would throw.
        unbinder.unbind();
    }

    /**
     * 打开应用市场中本应用的详情页
     */
    public static void goToMarket(Context ctx) {
        if (ctx == null) {
            return;
        }
        String url = "market://details?id=" + ctx.getPackageName();
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            ctx.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.logout_one;
    }

    @Override
    public CharSequence getTitle() {
        return "注销账号";
    }

    @Override
    public void onResume() {
        super.onResume();
        // A logged-out user is sent to HomeActivity; this fragment stays in its activity.
        if (DalvodorConfig.isLogin()) {

        } else {
            startActivity(new Intent(getBaseActivity(), HomeActivity.class));
        }
    }

    @Override
    public void onCheckedChanged(FlowLayout parent, int checkedId) {
        // A non-empty checked list is stored as returned; an empty one is replaced with a fresh
        // empty list, so the submit check sees size 0.
        List list = (parent).getCheckedValues();
        if (list.size() > 0) {
            checkList = list;
        }else {
            checkList = new ArrayList<>();
        }
    }

    @Override
    public void onCheckedChanged(FlowLayout parent, CompoundButton child, int checkedId) {
        List list = (parent).getCheckedValues();
        if (list.size() > 0) {
            checkList = list;
        }else {
            checkList = new ArrayList<>();
        }
    }
}
