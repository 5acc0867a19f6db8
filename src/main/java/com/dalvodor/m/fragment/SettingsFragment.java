/*
 * Shows the settings screen: the cache size, the app version with an update marker, and logout
 * controls that appear only while signed in. onCreateView inflates through the parent class, binds
 * the annotated views with ButterKnife, and fills them from DalvodorConfig and a CheckResponse
 * saved under "update" in internal storage. onDestroyView releases those bindings. onResume
 * measures the cache on an AsyncTask, the cache row clears it the same way, and both write back
 * only while the view is still bound. Signing out clears login state, posts a Logout event and
 * finishes the host activity 2000 ms later through a Handler.
 */
package com.dalvodor.m.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalvodor.m.R;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.event.Logout;
import com.dalvodor.m.model.CheckResponse;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.DialogUtils;
import com.dalvodor.m.utilities.FileUtils;
import com.dalvodor.m.utilities.Utils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.Preference;
import com.dalvodor.m.view.home.FlowLayout;

import org.greenrobot.eventbus.EventBus;

public class SettingsFragment extends InlineTitleFragment {

    @BindView(R.id.cache)
    Preference cache;
    @BindView(R.id.version)
    Preference version;

    @BindView(R.id.logout)
    Preference logout;
    @BindView(R.id.fl)
    FlowLayout fl;
    @BindView(R.id.bt_loginout)
    AppCompatButton mbTLoginOut;
    /**
     * Set in onCreateView and used in onDestroyView, so each created view gets its own binding and
     * releases it.
     */
    Unbinder unbinder;

    @Override
    public void setTitle(CharSequence title) {
        // Whatever title is passed in, the header text is replaced with the fixed "设置" once
        // mTitleTextView exists.
        super.setTitle(title);
        if (mTitleTextView != null) {
            mTitleTextView.setText("设置");
        }
    }

    @Override
    public CharSequence getTitle() {
        return "设置";
    }

    @Override
    protected int getContentLayout() {
        return R.layout.my_fragment_settings;
    }

    @Override
    protected void initContentView(View view) {
        super.initContentView(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to follow super.onCreateView because the fields are looked up in the view it
        // returns; each field use below depends on it.
        unbinder = ButterKnife.bind(this, view);
        version.getSummaryWidget().setText("当前V" + AppUtils.getAppVersion(getContext()));
        // The logout row and the sign-out button follow the same flag, so both are visible or both
        // are gone.
        if (DalvodorConfig.isLogin()) {
            logout.setVisibility(View.VISIBLE);
            mbTLoginOut.setVisibility(View.VISIBLE);
        } else {
            logout.setVisibility(View.GONE);
            mbTLoginOut.setVisibility(View.GONE);
        }
        // A missing saved response gives null, and up() returning false also leaves the title
        // without the new_tips marker; passing all zeros removes any drawable set before.
        CheckResponse checkResponse = (CheckResponse) FileUtils.readObject(FileUtils.getInternal(getContext()), "update");
        if (checkResponse != null && checkResponse.up(getContext())) {
            version.getTitleWidget().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.new_tips, 0);
        } else {
            version.getTitleWidget().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is why the async tasks check cache before
        // writing.
        unbinder.unbind();
    }

    @OnClick(R.id.cache)
    public void onCacheClicked() {
        clearCache();
    }

    @OnClick(R.id.version)
    public void onVersionClicked() {
        // Same saved-response check as in onCreateView; the analytics pair records which branch
        // ran ("有" or "没有") before the app either opens the store or shows a toast.
        CheckResponse checkResponse = (CheckResponse) FileUtils.readObject(FileUtils.getInternal(getContext()), "update");
        if (checkResponse != null && checkResponse.up(getContext())) {
            V3Utils.onEvent(getContext(), "点击检查新版本", "", new Pair("是否有提醒", "有"));
            Utils.goMarket(getContext());
        } else {
            V3Utils.onEvent(getContext(), "点击检查新版本", "", new Pair("是否有提醒", "没有"));
            DialogUtils.showToast(getActivity(), "当前版本已经是最新版本");
        }
    }


    @OnClick(R.id.bt_loginout)
    public void onLoginOut() {
        // DalvodorConfig.logout runs before the Logout event is posted. The activity is finished
        // 2000 ms later, so the toast has time to show.
        DalvodorConfig.logout(getContext(), true);
        EventBus.getDefault().post(new Logout());
        V3Utils.onEvent(getContext(), "退出登录", "");
        DialogUtils.showToast(getActivity(), "正在退出");
        handler.postDelayed(runnable, 2000);
    }

    @OnClick(R.id.logout)
    public void onLogoutClicked() {
        // Opens LogoutOneFragment through the base class's startFragment; this row does not sign
        // out itself.
        startFragment(LogoutOneFragment.class);
    }

    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that constructs the
     * fragment.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The fragment can lose its activity during the 2000 ms wait, so finish is skipped
            // when getBaseActivity() returns null.
            if (getBaseActivity() != null) {
                getBaseActivity().finish();
            }
            // Two presses of the button post the runnable twice; the first run removes any copy
            // still pending.
            handler.removeCallbacks(runnable);
        }
    };

    /**
     * 前往应用商店
     *
     * @param context
     */
    public static void goToMarket(Context context) {
        // A null context returns at once, and if no app handles the market: URI the exception is
        // only printed, so callers never see a failure.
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
        // Measured again on every resume so the summary reflects cache changes made while the
        // screen was hidden.
        calcCache();
    }

    /**
     * 计算缓存的文件大小
     */
    public long calcSync() {
        // Blocks while it walks the cache, so it is called only from doInBackground.
        return FileUtils.getCacheSize(getActivity(), true, true);
    }

    /**
     * 计算缓存的文件大小
     */
    public void calcCache() {
        final Activity mActivity = getActivity();
        // doInBackground runs off the main thread and onPostExecute runs on it, so only the
        // formatted string crosses back to the view.
        new AsyncTask<Object, Object, String>() {
            @Override
            protected String doInBackground(Object... params) {
                long localCacheSize = calcSync();
                return FileUtils.formatFileSize(localCacheSize);
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (cache != null) {
                    cache.getSummaryWidget().setText(result);
                }
            }
        }.execute();
    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        final Activity mActivity = getActivity();
        new AsyncTask<Object, Object, String>() {
            @Override
            protected String doInBackground(Object... params) {
                // The cache is measured again after clearing, so the summary shows what actually
                // remains rather than assuming zero.
                FileUtils.clearCache(getActivity(), true, true);
                long localCacheSize = calcSync();
                return FileUtils.formatFileSize(localCacheSize);
            }

            protected void onPreExecute() {
                super.onPreExecute();
                // Runs on the main thread before the background work starts, using the activity
                // captured when clearCache was called.
                Toast.makeText(mActivity, "正在清空缓存，请稍候...", Toast.LENGTH_SHORT).show();
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // the view may already be unbound when the task finishes
                if (cache != null) {
                    cache.getSummaryWidget().setText(result);
                }
                // Shown even if the view was unbound in the meantime, since it uses the captured
                // activity and not the bound view.
                Toast.makeText(mActivity, "缓存已清空！", Toast.LENGTH_SHORT).show();
            }
        }.execute();
    }
}
