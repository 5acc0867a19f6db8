/*
 * Builds the two NetEase quick-login authorization page configurations: a full-screen portrait
 * page and a dialog-mode page. Each static method inflates its own custom layout and wires one tap
 * target in it to the caller's ChangeListener. It then feeds colours, drawables, text and vertical
 * offsets into a UnifyUiConfig.Builder and attaches the layout as the custom view tagged
 * "relative". Both register lifecycle callbacks that log each stage of the authorization activity
 * under the tag "quicklogin1" and call ToastUtils.hide when it is created. No state is kept
 * between calls; every call creates new views and a new config.
 */
package com.dalvodor.m.activity.quicklogin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvodor.m.R;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.ToastUtils;
import com.dalvodor.m.utilities.Utils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.RatioImageView;
import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.ActivityLifecycleCallbacks;
import com.netease.nis.quicklogin.listener.ClickEventListener;
import com.tendcloud.dot.DotOnclickListener;

/**
 * 配置授权页UI
 */
public class QuickLoginUiConfig {

    /**
     * Callback for the caller: onOk runs when the user taps the custom view's tap target, which is
     * the title text in the full-screen page and the iv_change image in the dialog page.
     */
    public interface ChangeListener {
        void onOk();
    }

    /**
     * 全屏竖屏
     */
    public static UnifyUiConfig getUiConfig(final Context context, final ChangeListener listener) {
        ImageView iv_change = new ImageView(context);
        iv_change.setImageResource(R.mipmap.dia_close);
        iv_change.setScaleType(ImageView.ScaleType.FIT_XY);
        iv_change.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams ivParams = new RelativeLayout.LayoutParams(50, 50);
        ivParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL);
        ivParams.topMargin = 30;
        ivParams.rightMargin = 50;
        iv_change.setLayoutParams(ivParams);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so the XML root's own layout attributes are not applied;
        // the RelativeLayout.LayoutParams built next are what place this block on the
        // authorization page.
        RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.custom_other_login_full_bottom, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Keeps 230 dp above the block and 130 dp below it, horizontally centred, with both
        // margins converted to pixels by Utils.dip2px so the spacing scales with screen density.
        layoutParams.setMargins(0, Utils.dip2px(context, 230f), 0, Utils.dip2px(context, 130f));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP);
        relativeLayout.setLayoutParams(layoutParams);
        TextView title = relativeLayout.findViewById(R.id.title);
        // The handler is wrapped by DotOnclickListener before it is set, and the null check lets a
        // caller pass no listener, in which case the tap does nothing.
        title.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onOk();
            }
        }));

        // Offsets stack the page from the top: the logo at 50 with height 45 ends at 95, the
        // masked number at 105 leaves a gap of 10, then the slogan at 135 and the 280 by 43 login
        // button at 180. The privacy row is placed from the bottom instead, 10 up, and its text is
        // built as start text, then the protocol text linked to V3Utils.PRI_URL, then end text.
        // The checkbox starts unchecked here, unlike the dialog page. The login button background
        // is passed by resource name as a string, not by resource id.
        return new UnifyUiConfig.Builder()
                .setStatusBarColor(AppUtils.getColor(context, R.color.white))
                .setStatusBarDarkColor(true)
                .setNavigationTitle("免密登录")
                .setNavigationTitleColor(AppUtils.getColor(context, R.color.black_222222))
                .setNavigationBackgroundColor(AppUtils.getColor(context, R.color.white))
                .setNavigationBackIconWidth(30)
                .setNavigationBackIconHeight(30)
                .setHideNavigation(false)
                .setNavigationIconDrawable(AppUtils.getDrawable(context, R.mipmap.title_back_black))
                .setLogoIconDrawable(AppUtils.getDrawable(context, R.mipmap.quick_login))
                .setLogoWidth(50)
                .setLogoHeight(45)
                .setLogoXOffset(0)
                .setLogoTopYOffset(50)
                .setHideLogo(false)
                .setMaskNumberColor(AppUtils.getColor(context, R.color.black_050607))
                .setMaskNumberSize(18)
                .setMaskNumberTopYOffset(105)
                .setMaskNumberXOffset(0)
                .setSloganSize(12)
                .setSloganColor(AppUtils.getColor(context, R.color.black_999999))
                .setSloganTopYOffset(135)
                .setSloganXOffset(0)
                .setLoginBtnText("确定登录")
                .setLoginBtnTextColor(AppUtils.getColor(context, R.color.white))
                .setLoginBtnBackgroundRes("bg_quick_btn")
                .setLoginBtnWidth(280)
                .setLoginBtnHeight(43)
                .setLoginBtnTextSize(15)
                .setLoginBtnXOffset(0)
                .setLoginBtnTopYOffset(180)
                .setLoginBtnBottomYOffset(0)
                .setPrivacyTextStart("我已经阅读并同意")
                .setProtocolText("《用户隐私协议》")
                .setProtocolLink(V3Utils.PRI_URL)
                .setPrivacyTextEnd("并授权示例应用获得本机号码")
                .setPrivacyTextColor(AppUtils.getColor(context, R.color.black_999999))
                .setPrivacyProtocolColor(AppUtils.getColor(context, R.color.colorPrimary))
                .setHidePrivacyCheckBox(false)
                .setPrivacyMarginLeft(30)
                .setPrivacyMarginRight(30)
                .setPrivacyTextMarginLeft(20)
                .setPrivacyState(false)
                .setPrivacySize(12)
                .setPrivacyCheckBoxHeight(20)
                .setPrivacyCheckBoxWidth(20)
                .setPrivacyBottomYOffset(10)
                .setPrivacyTextGravityCenter(false)
                .setCheckedImageDrawable(AppUtils.getDrawable(context, R.drawable.checkbox_quick_selected))
                .setUnCheckedImageDrawable(AppUtils.getDrawable(context, R.drawable.checkbox_quick_normal))
                .setClickEventListener(new ClickEventListener() {
                    @Override
                    public void onClick(int i, int i1) {
                        // 控件的点击事件回调，此处不做处理
                    }
                })
                .setActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                    @Override
                    public void onCreate(Activity activity) {
                        // Runs when the authorization activity is created and calls
                        // ToastUtils.hide with the context captured by getUiConfig. The remaining
                        // callbacks only log their lifecycle stage.
                        ToastUtils.hide(context);
                        Log.i("quicklogin1", "onCreate");
                    }

                    @Override
                    public void onResume(Activity activity) {
                        Log.i("quicklogin1", "onResume");
                    }

                    @Override
                    public void onStart(Activity activity) {
                        Log.i("quicklogin1", "onStart");
                    }

                    @Override
                    public void onPause(Activity activity) {
                        Log.i("quicklogin1", "onPause");
                    }

                    @Override
                    public void onStop(Activity activity) {
                        Log.i("quicklogin1", "onStop");
                    }

                    @Override
                    public void onDestroy(Activity activity) {
                        Log.i("quicklogin1", "onDestroy");
                    }
                })
                .addCustomView(relativeLayout, "relative", 0, null)
                .build(context);
    }

    /**
     * 弹窗模式
     */
    public static UnifyUiConfig getDialogUiConfig(final Activity context, final ChangeListener listener) {
        ImageView iv_change = new ImageView(context);
        iv_change.setImageResource(R.mipmap.dia_close);
        iv_change.setScaleType(ImageView.ScaleType.FIT_XY);
        iv_change.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams ivParams = new RelativeLayout.LayoutParams(60, 60);
        ivParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL);
        ivParams.topMargin = 30;
        ivParams.rightMargin = 50;
        iv_change.setLayoutParams(ivParams);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent like the full-screen layout, so the params below decide
        // where the block sits inside the dialog.
        RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.test_custom_other_login, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pins the block to the bottom of its parent, horizontally centred, with a 220 dp bottom
        // margin converted to pixels by Utils.dip2px.
        layoutParams.setMargins(0, 0, 0, Utils.dip2px(context, 220f));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeLayout.setLayoutParams(layoutParams);
        // The layout's iv_change view is cast to RatioImageView; it is the tap target that
        // forwards to listener.onOk.
        RatioImageView iv_other = (RatioImageView) relativeLayout.findViewById(R.id.iv_change);
        final View relative1 = relativeLayout.findViewById(R.id.relative1);

        relative1.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));

        // Wrapped by DotOnclickListener like the full-screen title; with a null listener the tap
        // does nothing.
        iv_other.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onOk();
            }
        }));
        final DisplayMetrics dm = new DisplayMetrics();
        context.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // widthDp comes from Utils.getScreenDpWidth and heightDp is 120 passed through
        // AppUtils.dp2px. Both go to setDialogMode at the end of the chain as the dialog's width
        // and height.
        int widthDp = Utils.getScreenDpWidth(context);
        int heightDp = AppUtils.dp2px(context, 120);

        // Same element order as the full-screen page, but tighter: the logo at 15 ends at 60 with
        // height 45, the number sits at 70, the slogan at 100, and the 300 by 40 login button at
        // 150. The navigation title is empty, the back icon uses the dia_close image, and a
        // background drawable replaces the status bar and navigation colours. The privacy checkbox
        // starts checked. No click event listener is set, and build receives the application
        // context rather than the activity.
        return new UnifyUiConfig.Builder()
                .setNavigationTitle("")
                .setBackgroundImageDrawable(AppUtils.getDrawable(context, R.drawable.bg_quick_login))
                .setNavigationTitleColor(AppUtils.getColor(context, R.color.white))
                .setNavigationIconDrawable(AppUtils.getDrawable(context, R.mipmap.dia_close))
                .setHideNavigationBackIcon(false)
                .setLogoIconDrawable(AppUtils.getDrawable(context, R.mipmap.quick_login))
                .setLogoWidth(50)
                .setLogoHeight(45)
                .setLogoXOffset(0)
                .setLogoTopYOffset(15)
                .setHideLogo(false)
                .setMaskNumberColor(AppUtils.getColor(context, R.color.black_050607))
                .setMaskNumberSize(18)
                .setMaskNumberTopYOffset(70)
                .setMaskNumberXOffset(0)
                .setSloganSize(12)
                .setSloganColor(AppUtils.getColor(context, R.color.black_999999))
                .setSloganTopYOffset(100)
                .setSloganXOffset(0)
                .setLoginBtnText("确定登录")
                .setLoginBtnTextColor(AppUtils.getColor(context, R.color.white))
                .setLoginBtnBackgroundRes("bg_quick_btn")
                .setLoginBtnWidth(300)
                .setLoginBtnHeight(40)
                .setLoginBtnTextSize(15)
                .setLoginBtnXOffset(0)
                .setLoginBtnTopYOffset(150)
                .setPrivacyTextStart("我已经阅读并同意")
                .setProtocolText("《用户隐私协议》")
                .setProtocolLink(V3Utils.PRI_URL)
                .setPrivacyTextEnd("并授权示例应用获得本机号码")
                .setPrivacyTextColor(AppUtils.getColor(context, R.color.black_999999))
                .setPrivacyProtocolColor(AppUtils.getColor(context, R.color.colorPrimary))
                .setHidePrivacyCheckBox(false)
                .setPrivacyMarginLeft(30)
                .setPrivacyMarginRight(30)
                .setPrivacyTextMarginLeft(20)
                .setPrivacyState(true)
                .setPrivacySize(12)
                .setPrivacyCheckBoxHeight(20)
                .setPrivacyCheckBoxWidth(20)
                .setPrivacyBottomYOffset(10)
                .setPrivacyTextGravityCenter(false)

                .setCheckedImageDrawable(AppUtils.getDrawable(context, R.drawable.checkbox_quick_selected))
                .setUnCheckedImageDrawable(AppUtils.getDrawable(context, R.drawable.checkbox_quick_normal))
                .setActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                    @Override
                    public void onCreate(Activity activity) {
                        // Same lifecycle hooks as the full-screen page; ToastUtils.hide here
                        // receives the activity passed to getDialogUiConfig.
                        ToastUtils.hide(context);
                        Log.i("quicklogin1", "onCreate");
                    }

                    @Override
                    public void onResume(Activity activity) {
                        Log.i("quicklogin1", "onResume");
                    }

                    @Override
                    public void onStart(Activity activity) {
                        Log.i("quicklogin1", "onStart");
                    }

                    @Override
                    public void onPause(Activity activity) {
                        Log.i("quicklogin1", "onPause");
                    }

                    @Override
                    public void onStop(Activity activity) {
                        Log.i("quicklogin1", "onStop");
                    }

                    @Override
                    public void onDestroy(Activity activity) {
                        Log.i("quicklogin1", "onDestroy");
                    }
                })
                .addCustomView(relativeLayout, "relative", 0, null)
                .setDialogMode(true, widthDp, heightDp, 0, 0, true)
                .build(context.getApplicationContext());
    }

}
