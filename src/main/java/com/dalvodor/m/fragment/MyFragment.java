/*
 * Shows the personal-center screen: a header with the user's name, avatar and follow counts, plus
 * rows for settings, about, contact, feedback and house matching, filled from DalvodorConfig's
 * login state and the user info fetched by loadUserInfo. While the user is logged out, a carrier
 * number pre-fetch runs through app.quickLogin: once on view creation, then every two minutes from
 * the timer, and again after a Logout event. Tapping the login area or a follow row runs
 * doOnePass, whose access code is passed through a fresh prefetchNumber call into onceLogin. A
 * successful login stores the response, closes the quick-login screen and reloads user info, which
 * redraws the header. When quick login is unavailable or returns no token, LoginActivity is opened
 * instead.
 */
package com.dalvodor.m.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalvodor.m.MNEApplication;
import com.dalvodor.m.R;
import com.dalvodor.m.activity.LoginActivity;
import com.dalvodor.m.activity.quicklogin.QuickLoginUiConfig;
import com.dalvodor.m.base.BaseFragment;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.event.CityEvent;
import com.dalvodor.m.event.Logout;
import com.dalvodor.m.locate.CityInfo;
import com.dalvodor.m.locate.CityUtils;
import com.dalvodor.m.model.CheckResponse;
import com.dalvodor.m.model.LoginResponse;
import com.dalvodor.m.model.UserInfo;
import com.dalvodor.m.model.login.LoginOnceRequest;
import com.dalvodor.m.model.newproduct.LoginNewResponse;
import com.dalvodor.m.model.request.BasePostRequest;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.DialogUtils;
import com.dalvodor.m.utilities.FileUtils;
import com.dalvodor.m.utilities.ObjectUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.ToastUtils;
import com.dalvodor.m.utilities.Utils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.BadgeView2;
import com.dalvodor.m.view.Preference;
import com.dalvodor.m.view.chat.MsgDialog;
import com.dalvodor.m.view.home.FlowLayout;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class MyFragment extends BaseFragment {
    public static final String TAG = "QuickLoginaaaaaaab";
    int _talking_data_codeless_plugin_modified;

    @BindView(R.id.tv_nmae)
    TextView mTvName;
    @BindView(R.id.tv_tip)
    TextView mTvTip;

    @BindView(R.id.fl_follow)
    FlowLayout mFlFollow;
    @BindView(R.id.tv_follow)
    TextView mtvFollow;

    @BindView(R.id.fl_strategy)
    FlowLayout mFlStrategy;
    @BindView(R.id.tv_strategy)
    TextView mTvStrategy;

    @BindView(R.id.pf_set)
    Preference pfSet;

    @BindView(R.id.pf_about)
    Preference mTvAbout;

    @BindView(R.id.pf_contact)
    Preference mTvContact;

    @BindView(R.id.pf_feedback)
    Preference mTvFeedback;

    @BindView(R.id.pf_find)
    Preference mTvFind;

    BadgeView2 mCardBadge;

    public View mCardIV;

    public TextView mActionSettings;

    public ImageView mIvIcon;

    public LinearLayout mLayerLogin;
    /**
     * Holds the ButterKnife binding made in initContentView.
     */
    Unbinder unbinder;
    /**
     * Runs task on its own background thread; it is cancelled in onDestroyView.
     */
    Timer timer = new Timer();
    /**
     * Set in initContentView; every quick-login call and the shared YDToken and isQuickLogin
     * values go through this application object.
     */
    private MNEApplication app;
    // Keeps refreshing the carrier token while the user is logged out
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // Runs on the Timer thread, not the UI thread; prefetchNumber only starts the request,
            // and its callbacks post UI work through runOnUiThread.
            if (DalvodorConfig.isLogin() == false) {
                prefetchNumber(false, null);
            }
        }
    };

    @OnClick(R.id.pf_find)
    public void onFindClicked() {
        V3Utils.onEvent(getContext(), "帮我找房-个人中心", "");
        HouseMatch3Fragment.go(getBaseActivity(), "3");
    }

    /**
     * Fetches user info only when already logged in; the logged-out header is drawn by updateUI
     * from onResume or onUserVisible.
     */
    @Override
    protected void initInitData() {
        super.initInitData();
        if (DalvodorConfig.isLogin()) {
            loadUserInfo();
        }
        setOverlay(true);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        mActionSettings = createRightText("设置", false);
        mActionSettings.setTextColor(AppUtils.getColor(getContext(), R.color.white));
        setTitle("");
        // Hides the left title view and makes the title bar fully transparent (alpha 0 in
        // 0x00000000), so the content behind it shows through; settings stay reachable through the
        // white right-hand text.
        mTitleLeftView.setVisibility(View.INVISIBLE);
        mTitleBar.setBackgroundColor(0x00000000);
    }

    @OnClick(R.id.pf_feedback)
    public void onSuggestClicked() {
        V3Utils.onEvent(getContext(), "点击意见反馈", "");
        startFragment(FeedbackFragment.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return super.onCreateView(inflater, viewGroup, bundle);
    }

    /**
     * Order matters: views are bound, the EventBus subscription is made and app is read before the
     * first pre-fetch, because prefetchNumber dereferences app.quickLogin.
     */
    @Override
    protected void initContentView(View contentView) {
        super.initContentView(contentView);
        unbinder = ButterKnife.bind(this, contentView);
        mLayerLogin = contentView.findViewById(R.id.layer_login);
        mIvIcon = contentView.findViewById(R.id.iv_icon);
        setOnClickListener(mLayerLogin);
        // Undone in onDestroyView; because onEventMainThread and onEvnet both take Object, each of
        // them receives every event posted to the default bus.
        EventBus.getDefault().register(this);
        app = (MNEApplication) getBaseActivity().getApplication();
        prefetchNumber(false, null);
        // Runs task at once and then every 120000 ms (2 minutes); the first run is ignored if the
        // pre-fetch started on the line above is still pending.
        timer.schedule(task, 0, 120000);
    }


    /**
     * Returns 1 only when a cached user exists and its is_red_spot is 1; otherwise it returns 0,
     * including when no user is stored.
     */
    public int getCardMyBadge() {
        if (DalvodorConfig.getUser() != null && DalvodorConfig.getUser().is_red_spot == 1) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Allows one carrier number pre-fetch at a time: getToken is set before the request and
     * cleared in both callbacks, so a call made while one is pending is ignored along with its
     * isLogin and accessCode. isLogin decides whether an error sends the user to LoginActivity; a
     * non-null accessCode makes a success continue into onceLogin.
     */
    private void prefetchNumber(final boolean isLogin, final String accessCode) {
        if (getToken == false) {
            getToken = true;
            app.quickLogin.prefetchMobileNumber(new QuickLoginPreMobileListener() {
                @Override
                public void onGetMobileNumberSuccess(final String YDToken, final String mobileNumber) {
                    Log.d(TAG, "[获取运营商token onGetMobileNumberSuccess]callback mobileNumber is:" + mobileNumber);
                    Log.d(TAG, "[获取运营商token onGetMobileNumberSuccess]callback YDToken is:" + YDToken);
                    // Stores the token on the application so that onceLogin sends this most recent
                    // value.
                    app.YDToken = YDToken;
                    getToken = false;
                    // The fragment may have lost its activity by the time the callback fires; the
                    // token is still saved, but no login follows.
                    if (getBaseActivity() == null) {
                        return;
                    }
                    getBaseActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the pre-fetch started from doOnePass's token success carries an
                            // accessCode; calls from the timer, Logout and the retry in onceLogin
                            // pass null and stop here.
                            if (accessCode != null) {
                                onceLogin(YDToken, accessCode);
                            }
                        }
                    });

                }

                //预取号失败回调
                @Override
                public void onGetMobileNumberError(String YDToken, final String msg) {
                    Log.e(TAG, "[获取运营商token onGetMobileNumberError]callback error msg is:" + msg);
                    getToken = false;
                    if (getBaseActivity() == null) {
                        return;
                    }
                    getBaseActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // While this stays false, doOnePass skips the quick-login flow and
                            // opens LoginActivity directly.
                            app.isQuickLogin = false;
                            Log.e(TAG, "2314321423423dfadsfasfsda");
                            // Only a pre-fetch tied to a login attempt closes the quick-login
                            // screen and opens the regular login; background refreshes fail
                            // without any UI change.
                            if (isLogin) {
                                if (app.quickLogin != null) {
                                    app.quickLogin.quitActivity();
                                }
                                ToastUtils.hide(getBaseActivity());
                                LoginActivity.go(getBaseActivity());
                            }


                        }
                    });

                }
            });
        }

    }


    /**
     * Guard for prefetchNumber: true while a pre-fetch request is pending.
     */
    boolean getToken = false;


    /**
     * Opens the quick-login flow when app.isQuickLogin is set, otherwise LoginActivity. A token
     * success does not log in directly: it shows a loading toast and re-runs prefetchNumber with
     * isLogin true, so a fresh YDToken and the accessCode reach onceLogin together; a token error
     * opens LoginActivity, and a cancel is only logged.
     */
    private void doOnePass() {
        if (app.isQuickLogin) {
            app.quickLogin.onePass(new QuickLoginTokenListener() {
                @Override
                public void onGetTokenSuccess(String ydToken, String accessCode) {
                    Log.d(TAG, String.format("yd token is:%s accessCode is:%s", ydToken, accessCode));
                    DialogUtils.showToast(getBaseActivity(), "登录中...");
                    prefetchNumber(true, accessCode);
                }

                @Override
                public void onGetTokenError(String ydToken, String msg) {
                    Log.e(TAG, "获取运营商token失败:" + msg);
                    LoginActivity.go(getBaseActivity());

                }

                @Override
                public boolean onExtendMsg(JSONObject json) {
                    Log.e(TAG, "未知" + json);
                    // Leaves the return value to the listener's default handling after logging the
                    // message.
                    return super.onExtendMsg(json);
                }

                @Override
                public void onCancelGetToken() {
                    Log.e(TAG, "用户取消登录");

                }
            });
        }else{
            LoginActivity.go(getBaseActivity());
            Log.d(TAG, "nulldsafdsafds");
        }
    }

    /**
     * Sends the one-click login request; when app.YDToken is set it replaces the oneClickToken
     * argument. On the path from prefetchNumber both are the same value, since the success
     * callback stores the token just before calling here.
     */
    public void onceLogin(final String oneClickToken, String oneClickAccessToken) {
        LoginOnceRequest request = new LoginOnceRequest();
        request.oneClickAccessToken = oneClickAccessToken;
        if (app.YDToken != null) {
            Log.e(TAG, "[获取运营商token onGetMobileNumberError]用了YDToken:" + app.YDToken + "-----\n原来token：" + oneClickToken);
            request.oneClickToken = app.YDToken;
        } else {
            request.oneClickToken = oneClickToken;
        }

        RequestUtils.newOneClickLogin(getBaseActivity(), request, new ServerBaseObserver<LoginNewResponse>() {
            @Override
            public void onSuccess(LoginNewResponse response) {
                // Copies newToken and uid into new_token and user_id before the response is handed
                // to DalvodorConfig.onLogin.
                response.new_token = response.newToken;
                response.user_id = response.uid;
                DalvodorConfig.onLogin(response);
                ToastUtils.hide(getBaseActivity());
                if (app.quickLogin != null) {
                    app.quickLogin.quitActivity();
                }
                // Redraws the header with the newly logged-in user's info.
                loadUserInfo();

            }

            @Override
            public void onFailure(Throwable ex, String error) {
                DialogUtils.showToast(getBaseActivity(), "登录超时，请重试!");
                if (app.quickLogin != null) {
                    app.quickLogin.quitActivity();
                }
                // Retries with isLogin true and no access code: a pre-fetch error then opens
                // LoginActivity, while a success only refreshes the stored token.
                prefetchNumber(true, null);


            }
        });
    }

    /**
     * The settings text and left title view open SettingsFragment and return early, skipping
     * super.onClick. The login layer first re-applies the quick-login UI config, whose switch
     * callback closes the quick-login screen and opens LoginActivity, then opens UserInfoFragment
     * when logged in or starts doOnePass otherwise.
     */
    @Override
    public void onClick(View view) {
        if (view == mActionSettings || view == mTitleLeftView) {
            startFragment(SettingsFragment.class);
            return;
        } else if (view == mLayerLogin) {
            app.quickLogin.setUnifyUiConfig(QuickLoginUiConfig.getUiConfig(getBaseActivity().getApplicationContext(), ()->{
                //切换登录页面
                app.quickLogin.quitActivity();
                LoginActivity.go(getBaseActivity());
            }));
            if (DalvodorConfig.isLogin()) {
                startFragment(UserInfoFragment.class);
            } else {
                DialogUtils.showToast(getBaseActivity(), "加载中");
                doOnePass();
            }
        }
        super.onClick(view);
    }


    @OnClick(R.id.pf_contact)
    public void onCallClicked() {
        V3Utils.onEvent(getContext(), "点击联系我们", "");
        String phone = getResources().getString(R.string.settings_contact_phone);
        // The city's phone replaces the default settings_contact_phone string only when the
        // current city resolves to a CityInfo.
        CityInfo city = CityUtils.getCity(getContext(), DalvodorConfig.getCurrentCity());
        if (city != null) {
            phone = city.getPhone();
        }
        // Copied into a final local because the anonymous listener must capture an effectively
        // final value, and phone is reassigned above.
        final String finalPhone = phone;
        new AlertDialog.Builder(getContext()).setMessage(String.valueOf(phone)).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                Utils.call(getContext(), finalPhone);
            }
        }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();
    }


    @OnClick(R.id.pf_about)
    public void onRateClicked() {
        startFragment(AboutFragment.class);
        V3Utils.onEvent(getContext(), "点击关于我们", "");
    }

    @OnClick(R.id.pf_set)
    public void onCacheClicked() {
        V3Utils.onEvent(getContext(), "点击设置", "");
        startFragment(SettingsFragment.class);
    }

    @OnClick(R.id.fl_follow)
    public void onProductFolowClicked() {
        V3Utils.onEvent(getContext(), "点击关注楼盘", "");
        // Logged-in users open MyFollowFragment with "1"; others are sent into the quick-login
        // flow.
        if (DalvodorConfig.isLogin()) {
            MyFollowFragment.go(getBaseActivity(), "1");
        } else {
            doOnePass();
        }
    }

    /**
     * After a Logout event the pre-fetch is restarted, so a token is ready for the next login.
     */
    @Subscribe
    public void onEventMainThread(Object object) {
        if (object instanceof Logout) {
            prefetchNumber(false, null);
        }
    }


    @OnClick(R.id.fl_strategy)
    public void onStrategyFollowClicked() {
        V3Utils.onEvent(getContext(), "点击关注攻略", "");
        if (DalvodorConfig.isLogin()) {
            // Same flow as the other follow row, but MyFollowFragment gets "2".
            MyFollowFragment.go(getBaseActivity(), "2");
        } else {
            doOnePass();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadAdBar();
    }

    /**
     * Re-applies the quick-login UI config on every resume, then either reloads user info (logged
     * in) or draws the logged-out header, and refreshes the settings icon.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i("dsafsdfsdafsa", "dsafdsafsdafsda");
        app.quickLogin.setUnifyUiConfig(QuickLoginUiConfig.getUiConfig(getBaseActivity().getApplicationContext(), ()->{
            //切换登录页面
            app.quickLogin.quitActivity();
            LoginActivity.go(getBaseActivity());
        }));
        if (DalvodorConfig.isLogin()) {
            loadUserInfo();
        } else {
            updateUI();
        }
        initBadge();

    }

    public void loadAdBar() {

    }

    public void toggleRed(int id) {

    }

    public void showTips() {
        // Shows a MsgDialog whose result callback does nothing.
        MsgDialog.create(new AfDialogFragment.DefaultDialogListener() {
            @Override
            public void onDialogResult(AfDialogFragment dialog, Bundle bundle) {
            }
        }).show(this, false);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.my_fragment_my;
    }

    /**
     * Draws the header the first time the fragment becomes visible; later visits rely on onResume
     * and loadUserInfo.
     */
    @Override
    protected void onUserVisible(boolean isFirstVisible) {
        super.onUserVisible(isFirstVisible);

        if (isFirstVisible) {
            updateUI();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops event delivery and the pre-fetch timer before the base class tears the view down.
        EventBus.getDefault().unregister(this);
        timer.cancel();
        super.onDestroyView();
    }

    /**
     * Logged in: counts, avatar and nickname come from the cached user, and the tip text is set
     * even when no user is cached yet. Logged out: counts reset to 0, and the default icon and the
     * sign-in prompt are shown. It writes to bound views, so it must run after initContentView.
     */
    public void updateUI() {
        if (DalvodorConfig.isLogin()) {
            if (DalvodorConfig.getUser() != null) {
                mtvFollow.setText(DalvodorConfig.getUser().think_look_num + "");
                mTvStrategy.setText(DalvodorConfig.getUser().strategy_num + "");
                ImageLoader.getInstance().displayImage(DalvodorConfig.getUser().photo, mIvIcon, V3Utils.getUserOption());
            }
            mTvName.setText("");
            mTvTip.setText("查看并编辑个人资料");
            if (DalvodorConfig.getUser() != null) {
                mTvName.setText(DalvodorConfig.getUser().nickname);
            }
            if (mCardIV != null) {
                mCardIV.setVisibility(getCardMyBadge() > 0 ? View.VISIBLE : View.GONE);
            }

        } else {
            mtvFollow.setText("0");
            mTvStrategy.setText("0");
            mIvIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_photo));
            mTvName.setText("注册/登录");
            mTvTip.setText("欢迎来到买哪儿房产导购平台");
            if (mCardIV != null) {
                mCardIV.setVisibility(View.GONE);
            }

        }
    }

    public void clearBadge() {
        if (DalvodorConfig.isLogin()) {
            if (mCardIV == null || mCardIV.getVisibility() != View.VISIBLE) {
                return;
            }
        }
    }

    @Override
    protected void initBottomView() {
        super.initBottomView();

    }

    public void loadUserInfo() {
        // Posts an empty BasePostRequest converted to a map; on success the result is cached in
        // DalvodorConfig and the header is redrawn, while a failure leaves the previous header in
        // place.
        RequestUtils.userInfo(getBaseActivity(), ObjectUtils.objectToMap(new BasePostRequest()), new ServerBaseObserver<UserInfo>() {

            @Override
            public void onSuccess(UserInfo response) {
                DalvodorConfig.setUser(response);
                updateUI();
            }

            @Override
            public void onFailure(Throwable ex, String error) {

            }
        });
    }

    @Subscribe
    public void onEvnet(Object obj) {
        // A LoginResponse reloads user info only if DalvodorConfig now reports a login; a
        // CheckResponse refreshes the settings icon.
        if (obj instanceof LoginResponse) {
            if (DalvodorConfig.isLogin()) {
                loadUserInfo();
            }
        } else if (obj instanceof CityEvent) {

        } else if (obj instanceof CheckResponse) {
            initBadge();
        }

    }

    public void initBadge() {
        // Reads the CheckResponse cached under "update" in internal storage; the settings row gets
        // the selected icon only when one exists and its up check passes, and the plain icon
        // otherwise, including when nothing is cached.
        CheckResponse checkResponse = (CheckResponse) FileUtils.readObject(FileUtils.getInternal(getContext()), "update");
        if (checkResponse != null && checkResponse.up(getContext())) {
            pfSet.mTvTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.my_set_selected, 0, 0, 0);
        } else {
            pfSet.mTvTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.my_set, 0, 0, 0);
        }
    }

    @Override
    protected void onFirstUserVisible() {
        super.onFirstUserVisible();
        // Set once the fragment is first shown to the user; nothing in this class resets it.
        this.created = true;
    }

    public boolean created = false;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
