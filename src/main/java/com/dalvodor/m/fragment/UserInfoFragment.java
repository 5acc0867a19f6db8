/*
 * Profile screen that shows the logged-in user's avatar, nickname, phone and WeChat photo from the
 * user held in DalvodorConfig. initData fetches fresh user info and stores it, onResume redraws
 * from the stored user, and both paths go through updateUI. Tapping the avatar starts a pick, crop
 * and upload sequence across two onActivityResult request codes, after which the new photo URL is
 * stored and the screen redrawn. The EventBus registration spans onCreateView to onDestroyView,
 * and a LoginResponse event only shows a toast.
 */
package com.dalvodor.m.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalvodor.m.R;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.model.LoginResponse;
import com.dalvodor.m.model.UserInfo;
import com.dalvodor.m.model.request.BasePostRequest;
import com.dalvodor.m.utilities.ContentUtils;
import com.dalvodor.m.utilities.DialogUtils;
import com.dalvodor.m.utilities.FileUtils;
import com.dalvodor.m.utilities.ObjectUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.Preference;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserInfoFragment extends InlineTitleFragment {
    @BindView(R.id.icon)
    Preference icon;
    @BindView(R.id.name)
    Preference name;
    @BindView(R.id.phone)
    Preference phone;
    @BindView(R.id.wechat)
    Preference wechat;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // INVISIBLE rather than GONE hides the WeChat summary text but keeps its space in the row.
        wechat.getSummaryWidget().setVisibility(View.INVISIBLE);
        EventBus.getDefault().register(UserInfoFragment.this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the bindings are released, the reverse of the order in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void initData() {
        super.initData();

        // The request body is just a bare BasePostRequest converted to a map.
        RequestUtils.userInfo(getBaseActivity(), ObjectUtils.objectToMap(new BasePostRequest()), new ServerBaseObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                DalvodorConfig.setUser(userInfo);
                updateUI();
            }

            @Override
            public void onFailure(Throwable throwable, String s) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from the stored user on every return, so changes stored while another screen was
        // on top show without a new request.
        updateUI();
    }

    private void updateUI() {
        // Both checks matter, because the lines here and updateWechat call getUser() without
        // further null checks.
        if (DalvodorConfig.isLogin() && DalvodorConfig.getUser() != null) {
            ImageLoader.getInstance().displayImage(DalvodorConfig.getHeadIconUrl(), icon.getArrowWidget(), V3Utils.getUserOption());
            name.getSummaryWidget().setText(DalvodorConfig.getUser().nickname);
            phone.getSummaryWidget().setText(V3Utils.hidePhone(DalvodorConfig.getUser().phone));
            updateWechat();
        }
    }

    private void updateWechat() {
        // A blank wechat_photo hides the whole row. Otherwise the photo loads into the arrow
        // widget and the summary is cleared. The tag records "yes" or "no" for whether a photo is
        // shown.
        if (StringUtils.isNotBlank(DalvodorConfig.getUser().wechat_photo)) {
            wechat.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(DalvodorConfig.getUser().wechat_photo, getArrow(wechat), V3Utils.getUserOption());
            wechat.getSummaryWidget().setText("");
            getArrow(wechat).setVisibility(View.VISIBLE);
            wechat.setTag("yes");
        } else {
            wechat.setVisibility(View.GONE);
            wechat.setTag("no");
        }
    }

    /**
     * Changes the stored user's nickname and persists it with save; with no stored user, nothing
     * happens.
     */
    private void updateNickName(String newName) {
        if (DalvodorConfig.getUser() != null) {
            DalvodorConfig.getUser().nickname = newName;
            DalvodorConfig.getUser().save(getContext());
        }
    }

    @OnClick(R.id.phone)
    public void onPhoneClicked() {
    }

    @OnClick(R.id.name)
    public void onNameClicked() {
        startFragment(EditUsernameFragment.class);
    }

    @OnClick(R.id.icon)
    public void onIconClicked() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 1 marks this gallery pick for onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1: photo picked from the gallery, 2: cropped result
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();
                // The picked image is cropped to a square of at most 300 by 300 pixels and written
                // to avatar.jpg in the folder FileUtils.getExternal returns; the crop result comes
                // back to this fragment under request code 2.
                UCrop.of(uri, Uri.fromFile(new File(FileUtils.getExternal(getContext(), null), "avatar.jpg")))
                        .withAspectRatio(1, 1)
                        .withMaxResultSize(300, 300)
                        .start(getContext(), UserInfoFragment.this, 2);
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = UCrop.getOutput(data);
                // The cropped file is uploaded as a multipart part named "file", typed image/png
                // and carrying the file's own name.
                String imagePath = ContentUtils.getPath(getContext(), resultUri);
                File imageFile = new File(imagePath);
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), imageFile);
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", imageFile.getName(), requestFile);
                RequestUtils.updateUserIcon(getBaseActivity(), body, new ServerBaseObserver<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo response) {
                        // On success, the returned photo URL becomes the stored avatar before the
                        // redraw; a null response is reported as a failure.
                        if (response != null) {
                            DalvodorConfig.setUserIcon(response.photo);
                            UserInfoFragment.this.updateUI();
                            DialogUtils.showToast(getBaseActivity(), "修改成功");
                        } else {
                            DialogUtils.showToast(getBaseActivity(), "修改失败");
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, String s) {
                        DialogUtils.showToast(getBaseActivity(), s);
                    }
                });
            } else if (resultCode == UCrop.RESULT_ERROR) {
                // A crop error shows its message, while a cancelled crop ends without any message.
                final Throwable cropError = UCrop.getError(data);
                DialogUtils.showToast(getContext(), cropError.getMessage());
            }
        }
        // Called for every request code so that the base class still sees results meant for it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.my_fragment_userinfo;
    }

    @Override
    public CharSequence getTitle() {
        return "个人资料";
    }

    /**
     * Avatar and WeChat images are drawn into the Preference's arrow widget.
     */
    ImageView getArrow(Preference preference) {
        return preference.getArrowWidget();
    }

    /**
     * Authorization listener for WeChat platform info; each outcome only shows a long toast, and
     * failures include the error message.
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(getBaseActivity(), "成功了", Toast.LENGTH_LONG).show();
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getBaseActivity(), "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getBaseActivity(), "取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Requests WeChat user info only when the WeChat client is installed; otherwise it shows a
     * toast asking the user to install it.
     */
    private void doWechat() {
        if (UMShareAPI.get(getBaseActivity()).isInstall(getBaseActivity(), SHARE_MEDIA.WEIXIN)) {
            UMShareAPI.get(getBaseActivity()).getPlatformInfo(getBaseActivity(), SHARE_MEDIA.WEIXIN, authListener);
        } else {
            DialogUtils.showToast(this, "错误：您的设备上未安装微信客户端，请安装后再试");
        }
    }

    @Subscribe
    public void onEventMainThread(Object object) {
        // Only LoginResponse events trigger anything: a toast saying WeChat binding succeeded and
        // user info is being updated.
        if (object instanceof LoginResponse) {
            new BasePostRequest().toMap();
            DialogUtils.showToast(getContext(), "微信绑定成功，正在更新用户信息...");
        }
    }
}
