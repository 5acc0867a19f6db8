/*
 * Shows an about screen whose contact rows are filled from the city record for the currently
 * configured city, and handles taps on those rows. The privacy and agreement rows hand off to
 * V3Utils, and the phone row asks for confirmation before dialling. The two social rows copy their
 * summary text to the clipboard and then show the nested WechatDialog. That dialog gets a type
 * string, "1" or "2", through its arguments, picks its wording from it, and on its second button
 * opens the matching app before dismissing. View fields exist only between onCreateView and
 * onDestroyView.
 */
package com.dalvodor.m.fragment;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalvodor.m.R;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.locate.CityInfo;
import com.dalvodor.m.locate.CityUtils;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.DialogUtils;
import com.dalvodor.m.utilities.Utils;
import com.dalvodor.m.utilities.V3Utils;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AboutFragment extends com.dalvodor.m.fragment.InlineTitleFragment {


    @BindView(R.id.tv_value)
    TextView tvValue;
    Unbinder unbinder;
    @BindView(R.id.web)
    com.dalvodor.m.view.Preference web;
    @BindView(R.id.phone)
    com.dalvodor.m.view.Preference phone;
    @BindView(R.id.tv_agree)
    com.dalvodor.m.view.Preference tvAgree;
    @BindView(R.id.wechat)
    com.dalvodor.m.view.Preference wechat;
    @BindView(R.id.bytedance)
    com.dalvodor.m.view.Preference bytedance;

    /**
     * Whatever title is passed, the header text is overwritten with the same fixed text that
     * getTitle returns, once the title view exists.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mTitleTextView != null)
            mTitleTextView.setText("关于我们");
    }

    /**
     * Binding must follow super.onCreateView, because the parent inflates the view being bound. A
     * summary is replaced only when a city record exists and, for the two social rows, its value
     * is not blank. With no record, all three rows keep their layout text. doWechat later copies
     * these summaries, so what is shown here is what gets copied.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        AppUtils.getColor(getContext(), R.color.colorPrimary);
        tvValue.setText("V0.1.0");
        CityInfo cityInfo = CityUtils.getCity(getContext(), DalvodorConfig.getCurrentCity());
        if (cityInfo != null) {
            phone.getSummaryWidget().setText(cityInfo.getPhoneLabel());
        }
        if (cityInfo != null && StringUtils.isNotBlank(cityInfo.wechat_account)) {
            wechat.getSummaryWidget().setText(cityInfo.wechat_account);
        }
        if (cityInfo != null && StringUtils.isNotBlank(cityInfo.tik_tok_number)) {
            bytedance.getSummaryWidget().setText(cityInfo.tik_tok_number);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, so no handler may touch them.
        unbinder.unbind();
    }

    /**
     * The phone summary is read again on every resume, so it follows whichever city DalvodorConfig
     * reports now, not only the city seen at creation.
     */
    @Override
    public void onResume() {
        super.onResume();
        //设置电话提示
        CityInfo cityInfo = CityUtils.getCity(getContext(), DalvodorConfig.getCurrentCity());
        if (cityInfo != null) {
            phone.getSummaryWidget().setText(cityInfo.getPhoneLabel());
        }
    }

    @OnClick(R.id.web)
    public void onWebClicked() {
        V3Utils.goYinsi(getContext());
    }

    /**
     * Type "1" selects the wechat row and dialog wording; "2", used by the bytedance row, selects
     * the other.
     */
    @OnClick(R.id.wechat)
    public void onWechatClicked() {
        doWechat("1");
    }

    @OnClick(R.id.bytedance)
    public void onBytedanceClicked() {
        doWechat("2");
    }

    /**
     * The string resource is used only when no city record exists; with a record, whatever
     * getPhone returns is shown and dialled. String.valueOf turns a null number into the text
     * "null" rather than failing. The negative button only closes the dialog.
     */
    @OnClick(R.id.phone)
    public void onPhoneClicked() {
        String descString = getResources().getString(R.string.settings_contact_phone);
        CityInfo cityInfo = CityUtils.getCity(getContext(), DalvodorConfig.getCurrentCity());
        descString = cityInfo != null ? cityInfo.getPhone() : descString;
        // A final copy lets the anonymous listener capture the number.
        final String finalDescString = descString;
        new AlertDialog.Builder(getContext())
                .setMessage(String.valueOf(descString))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Utils.call(getContext(), finalDescString);
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create().show();
    }

    @OnClick(R.id.tv_agree)
    public void onTvAgreeClicked() {
        V3Utils.goAgree(getContext());
    }


    /**
     * Wraps a browsable VIEW intent in a chooser, and NEW_TASK lets a non-activity context start
     * it. A failure to start becomes a toast, and the method returns false in every case.
     */
    public boolean openWeb(Context context, Uri uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(uri);
            Intent chooserIntent = Intent.createChooser(intent, "请选择浏览器");
            context.startActivity(chooserIntent);
        } catch (Exception e) {
            DialogUtils.showToast(context.getApplicationContext(), "无法打开浏览器");
        }
        return false;

    }

    /**
     * Copies the wechat summary by default, or the bytedance summary for type "2". The dialog is
     * shown only if the clipboard service was obtained. getActivity must be non-null here, so this
     * runs only while the fragment is attached.
     */
    private void doWechat(String type) {
        // 我的复制内容
        CharSequence copyMsg = wechat.getSummaryWidget().getText();
        if (type.equals("2")) {
            copyMsg = bytedance.getSummaryWidget().getText();
        }
        // 1.构造ClipData
        ClipData mClipData = new ClipData("",
                new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, new ClipData.Item(copyMsg));

        // 2.调用setPrimaryClip()方法, 将ClipData put to 系统的剪切板
        ClipboardManager mClipboardManager = (ClipboardManager) getActivity()
                .getSystemService(Context.CLIPBOARD_SERVICE);

        if (mClipboardManager != null) {
            mClipboardManager.setPrimaryClip(mClipData);
            // 3.完成
            WechatDialog wechatDialog = WechatDialog.create(type);
            // Overrides the Dialog_Full style that create sets, so this dialog uses the dimmed
            // when-large style.
            wechatDialog.setStyle(AfDialogFragment.STYLE_NO_TITLE,
                    R.style.Dialog_WhenLarge_Dim);
            wechatDialog.show(getFragmentManager(), false);
        }
    }

    @Override
    public CharSequence getTitle() {
        return "关于我们";
    }

    @Override
    protected int getContentLayout() {
        return R.layout.my_fragment_about;
    }

    /**
     * Both onCreateView and onViewClicked call type.equals, so initIntent must already have read
     * the type that create stored in the arguments.
     */
    public static class WechatDialog extends AfDialogFragment<AfDialogFragment.DefaultDialogListener> {

        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.btn1)
        TextView btn1;
        @BindView(R.id.btn2)
        TextView btn2;
        Unbinder unbinder;
        String type;

        @Override
        protected void initIntent(Bundle args) {
            super.initIntent(args);
            type = args.getString(Intent.EXTRA_TEXT);
        }

        /**
         * Width and height are set on the window's own attribute object and then reapplied, so the
         * dialog spans the screen width and fits its content in height.
         */
        @Override
        public void onResume() {
            ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(
                    (WindowManager.LayoutParams) params);
            super.onResume();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInst) {
            View contentView = super.onCreateView(inflater, container, savedInst);
            unbinder = ButterKnife.bind(this, contentView);
            // Only "1" gets the wechat wording; every other type, including "2", gets the other
            // app's text.
            if (type.equals("1")) {
                tvDesc.setText("公众号已复制，快去打开微信搜索");
                btn2.setText("打开微信");
            } else {
                tvDesc.setText("抖音号已复制 快去打开抖音搜索");
                btn2.setText("打开抖音");
            }
            return contentView;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            unbinder.unbind();
        }

        @Override
        protected int getContentLayout() {
            return R.layout.my_dialog_wechat;
        }

        /**
         * btn1 only dismisses. btn2 logs an event, tries to open the app for the current type,
         * then dismisses whether or not the launch happened. For types other than "1" it first
         * checks that the package is installed and shows a toast when it is not.
         */
        @OnClick({R.id.btn1, R.id.btn2})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.btn1:
                    dismiss();
                    break;
                case R.id.btn2:
                    if (type.equals("1")) {
                        V3Utils.onEvent(getContext(), "打开公众号", "");
                        WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID")
                                .openWXApp();
                    } else {

                        // The check guards getLaunchIntentForPackage, which returns null for a
                        // package it cannot launch.
                        if (checkAppInstalled(getContext(), "com.ss.android.ugc.aweme")) {
                            V3Utils.onEvent(getContext(), "打开抖音", "");
                            Intent launchIntent = getContext().getPackageManager()
                                    .getLaunchIntentForPackage(
                                            "com.ss.android.ugc.aweme");
                            startActivity(launchIntent);
                        } else {
                            Toast.makeText(getContext(), "未安装此抖音", Toast.LENGTH_SHORT).show();
                        }
                    }
                    dismiss();
                    break;
            }
        }

        /**
         * The type goes into the arguments under EXTRA_TEXT, so it survives re-creation of the
         * fragment and initIntent can read it back.
         */
        public static com.dalvodor.m.fragment.AboutFragment.WechatDialog create(String type) {
            com.dalvodor.m.fragment.AboutFragment.WechatDialog dialog = new com.dalvodor.m.fragment.AboutFragment.WechatDialog();
            Bundle args = new Bundle();
            Intent intent = new Intent();
            args.putString(Intent.EXTRA_TEXT, type);
            dialog.setArguments(args);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setStyle(AfDialogFragment.STYLE_NO_TITLE, R.style.Dialog_Full);

            return dialog;
        }

        /**
         * 检查应用程序是否安装
         *
         * @param pkgName 包名
         * @return true: 已安装<br>false: 未安装
         */
        private boolean checkAppInstalled(Context context, String pkgName) {
            // Scans the whole installed-package list for an exact name match. A null or empty
            // name, or an empty list, counts as not installed.
            if (pkgName == null || pkgName.isEmpty()) {
                return false;
            }
            List<PackageInfo> packageInfos = context.getPackageManager()
                    .getInstalledPackages(0);
            if (packageInfos == null || packageInfos.isEmpty()) {
                return false;
            }
            for (int i = 0; i < packageInfos.size(); i++) {
                if (pkgName.equals(packageInfos.get(i).packageName)) {
                    return true;
                }
            }
            return false;
        }
    }
}
