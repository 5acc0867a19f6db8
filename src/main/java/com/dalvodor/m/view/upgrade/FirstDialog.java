/*
 * Shows a first-run dialog that lists the permissions the app will ask for and links to the user
 * privacy agreement. initContentView binds the views, writes the notice and adds a tappable
 * agreement title to the consent line. onViewClicked handles both buttons; on one phone channel
 * the submit button is relabelled as a refusal and, instead of closing, opens an alert that can
 * end the app. Closing stores false under first_login_state and dismisses. create builds the
 * fragment with an empty argument bundle, a no-title style and the listener.
 */
package com.dalvodor.m.view.upgrade;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.GuideActivity;
import com.dalvodor.m.activity.H5Activity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.fragment.AfDialogFragment;
import com.dalvodor.m.utilities.SharedPrefsUtils;
import com.dalvodor.m.view.RoundButton;
import com.trello.rxlifecycle4.components.RxActivity;

public class FirstDialog extends AfDialogFragment<FirstDialog.OrderListener> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_submit)
    RoundButton btnSubmit;
    @BindView(R.id.btn_right)
    RoundButton btnRight;
    @BindView(R.id.tv_agree)
    TextView tv_agree;
    /**
     * Set in initContentView and released in onDestroyView, so binding must have happened before
     * the view is destroyed.
     */
    Unbinder       unbinder;
    RxActivity     rx;

    @Override
    protected void initContentView(View contentView) {
        super.initContentView(contentView);
        unbinder = ButterKnife.bind(this, contentView);
        // The notice names five permissions (location, phone calls, photos and storage,
        // microphone, push notifications), why each is needed, and how to revoke them.
        tvTitle.setText("在您使用示例购房指南APP前，我们需要告知您，我们会在您使用APP期间向您申请以下权限：\n" + "\n" + "1、位置权限\n" + "通过向您申请位置授权信息，我们希望可以更准确地给您推荐您所在城市的买房攻略内容、新房房源信息\n" + "\n" + "2、拨打电话\n" + "若您对特定房源想咨询更多信息时，可直接拨打电话给平台买房顾问，买房顾问无法获取您的真实号码，此时我们会跟您申请拨打电话权限；\n" + "\n" + "3、相册文件/SD卡权限\n" + "您在平台上与在线客服交流时，需要上传一些照片或文件信息，平台会向您申请文件相册权限；同时为了更好浏览信息，我们会将部分内容进行缓存处理，比如一些首页图片，这时需要申请SD卡读取写入权限；\n" + "\n" + "4、麦克风/录音权限\n" + "若您在与平台在线客服交流时发送语音内容，我们会申请麦克风权限，同时为了保障服务质量，我们也会适当记录你的语音通话内容。\n" + "\n" + "5、推送通知\n" + "通过向您申请推送通知权限信息，我们希望可以更准确地给您推送您所订阅的楼盘信息。\n" + "\n" + "以上权限都会在你使用平台服务过程中跟您申请授权，若您后续想要关闭授权，可以在系统中进行操作，也可以在APP中进行个人账号的注销；关闭一些权限会影响到部分功能正常使用");
        tv_agree.setText("继续使用产品表示您已认真阅读并同意");
        // The agreement title is its own SpannableString so that the ClickableSpan covers only
        // that title and not the leading consent sentence.
        SpannableString mSpannableString = new SpannableString("《示例用户隐私协议》");
        ClickableSpan mClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the agreement in H5Activity, with the agreement name as the page title.
                Intent intent = H5Activity.create(getContext(), "http://mp.company.example/m/agreementb", "示例用户隐私协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);//去掉下划线
                // The link takes the app's primary color instead of the default link color.
                ds.setColor(getContext().getResources().getColor(R.color.colorPrimary));
            }
        };
        // The span runs from 0 to the full length, so every character of the title responds to
        // taps.
        mSpannableString.setSpan(mClickableSpan, 0, mSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agree.append(mSpannableString);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and the
        // link would do nothing.
        tv_agree.setMovementMethod(LinkMovementMethod.getInstance());
        // Only on the channel matched here does the submit button read "不同意" (disagree). Its click
        // behaviour in onViewClicked checks the same value.
        if ("huawei".equals(DalvodorConfig.phoneChannel)) {
            btnSubmit.setText("不同意");
        }

    }

  /*---------------   Activity UI Events  ----------------*/

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btn_submit, R.id.btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Same channel test as in initContentView, so the refusal label and the alert
                // always go together. On any other channel submit closes the dialog just as
                // btn_right does.
                if ("huawei".equals(DalvodorConfig.phoneChannel)) {
                    new AlertDialog.Builder(getContext())
                            .setMessage("您需要同意示例隐私政策，才能使用示例购房指南，否则我们无法为您提供服务")
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                // Does nothing beyond the alert's default dismissal, so the user
                                // returns to the still-open first-run dialog.
                                public void onClick(DialogInterface dialog, int whichButton) {

                                }
                            })
                            .setNegativeButton("关闭APP", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The host context is cast to Activity. The app is finished
                                    // and the process exited with code 0 only when that host is a
                                    // GuideActivity; any other host gets no action.
                                    Activity activity = (Activity) getContext();
                                    if (activity instanceof GuideActivity) {
                                        ((GuideActivity) activity).finish();
                                        System.exit(0);
                                    }
                                }
                            }).create().show();
                } else {
                    close();
                }
                break;
            case R.id.btn_right:
                close();
                break;
        }
    }

    public void close() {
        // Stores the flag before dismissing. The listener is not called on this path.
        SharedPrefsUtils.putBoolean("first_login_state", false);
        dismiss();
    }

    /**
     * Dismisses and then calls onOk if a listener was set. Neither button handler in onViewClicked
     * calls this method.
     */
    public void doSubmit() {
        dismiss();
        // 判断 orderListener 是否存在，然后调下面方法，如果需要
        if (listener != null) listener.onOk();
    }


    /*---------------   Business Relative Methods  ----------------*/

    @Override
    protected void initIntent(Bundle intent) {
        super.initIntent(intent);
    }

    /**
     * The bundle is empty but is still set as arguments. STYLE_NO_TITLE removes the window title,
     * and the listener is handed to the base class.
     */
    public static FirstDialog create(OrderListener orderListener) {
        FirstDialog f = new FirstDialog();
        f.setArguments(new Bundle());
        f.setStyle(STYLE_NO_TITLE, R.style.Dialog_WhenLarge);
        f.setDialogListener(orderListener);
        return f;
    }

    public interface OrderListener {
        void onOk();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected int getContentLayout() {
        return R.layout.first;
    }


}
