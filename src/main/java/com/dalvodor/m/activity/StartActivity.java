/*
 * Launch screen that starts background setup and then forwards to the guide or the home screen. If
 * the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT it finishes at once; otherwise it requests the
 * region list and stores it, and for a logged-in user checks the saved uid and token, logging out
 * when the server marks them invalid. Navigation is a chain of messages on mHandler: after 800 ms
 * MSG_FINISH_LAUNCHERACTIVITY runs init, which posts GO_GUIDE or GO_HOME 30 ms later depending on
 * a stored first-run flag. The move on does not wait for either request.
 */
package com.dalvodor.m.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.dalvodor.m.MNEApplication;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.locate.CityInfo;
import com.dalvodor.m.locate.CityUtils;
import com.dalvodor.m.model.request.BaseRequest;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.SharedPrefsUtils;
import com.trello.rxlifecycle4.components.RxActivity;

import java.util.List;
import java.util.Map;

public class StartActivity extends RxActivity {

    /**
     * Its value 500 differs from GO_HOME and GO_GUIDE, so one switch can dispatch all three
     * messages.
     */
    public final int MSG_FINISH_LAUNCHERACTIVITY = 500;


    private static final String SHAREDPREFERENCES_NAME = "first_pref";

    /**
     * Delay in milliseconds between init and the jump to the next screen.
     */
    private static final long SPLASH_DELAY_MILLIS = 30;

    boolean isFirstIn = false;

    private static final int GO_HOME = 1000;
    private static final int GO_GUIDE = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the task is merely brought to the front, this screen closes before any request or
        // message is started.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        RequestUtils.getRegion(this, new ServerBaseObserver<List<CityInfo>>() {
            @Override
            public void onSuccess(List<CityInfo> response) {
                CityUtils.saveCityList(MNEApplication.getInstance(),response);
                Log.e("城市列表", "onSuccess: "+new Gson().toJson(response));
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                Log.e("城市列表", "onFailure: "+errorMsg);
            }
        });
        if (DalvodorConfig.isLogin()) {
            Map map = new BaseRequest().toMap();
            map.put("uid", DalvodorConfig.uid);
            map.put("token", DalvodorConfig.token);
            RequestUtils.userCheck(this, map, new ServerBaseObserver<Map<String, Object>>() {
                @Override
                public void onSuccess(Map<String, Object> response) {
                    // The flag is compared as the string "0"; a missing key, another value or a
                    // null response keeps the user logged in.
                    if (response != null && "0".equals(response.get("is_valid"))) {
                            DalvodorConfig.logout(null, false);
                    }
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {

                }
            });
        }

        // First step of the chain: about 800 ms plus 30 ms pass before the next screen starts.
        mHandler.sendEmptyMessageDelayed(MSG_FINISH_LAUNCHERACTIVITY, 800);
    }

    private void init() {
        // Defaults to true, so with nothing stored the guide is shown.
        isFirstIn = SharedPrefsUtils.getBoolean("first_login_state", true);
        SharedPrefsUtils.getString("client.version");
        String currentVersion = AppUtils.getAppVersion(this);


        // 判断程序与第几次运行，如果是第一次运行则跳转到引导界面，否则跳转到主界面
        if (isFirstIn) {
            mHandler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS);
            // The current version is stored only on the first-run path.
            SharedPrefsUtils.putString("client.version", currentVersion);
        } else if (!isFirstIn) {
            mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
        }
    }

    /**
     * Created during construction with no looper argument, so it runs on the thread that builds
     * the activity.
     */
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FINISH_LAUNCHERACTIVITY:
                    init();
                    break;
                case GO_HOME:
                    // Each target method finishes this activity, so back navigation does not
                    // return to the launch screen.
                    goHome();
                    break;
                case GO_GUIDE:
                    goAuthor();
                    break;
            }
            super.handleMessage(msg);

        }
    };

    private void goHome() {
        Intent intent = new Intent(StartActivity.this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    private void goAuthor() {
        Intent intent = new Intent(StartActivity.this, GuideActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }
}
