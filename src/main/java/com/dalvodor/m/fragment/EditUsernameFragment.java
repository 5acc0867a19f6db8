/*
 * Lets the user edit a nickname, prefilled from the stored user. A text watcher shows the clear
 * icon only while there is text, and submit sends the trimmed name to the server. On success the
 * stored user's nickname is updated and saved, a toast confirms, and the host activity closes. On
 * failure the server's message is shown.
 */
package com.dalvodor.m.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalvodor.m.R;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.model.UserInfo;
import com.dalvodor.m.model.request.BasePostRequest;
import com.dalvodor.m.utilities.DialogUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.Utils;
import com.dalvodor.m.view.RoundButton;

import java.util.Map;

public class EditUsernameFragment extends InlineTitleFragment {

  @BindView(R.id.et_text)
  EditText etText;
  @BindView(R.id.iv_close)
  ImageView ivClose;
  @BindView(R.id.btn_submit)
  RoundButton btnSubmit;
  /**
   * Set in onCreateView and released in onDestroyView, which therefore relies on onCreateView
   * having run.
   */
  Unbinder unbinder;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = super.onCreateView(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    // Hidden at first; the watcher is attached before the prefill, so setting a non-empty nickname
    // turns the icon visible.
    ivClose.setVisibility(View.GONE);
    etText.addTextChangedListener(watcher);
    if (DalvodorConfig.getUser() != null) {
      etText.setText(DalvodorConfig.getUser().nickname);
      // An empty stored nickname is replaced by Utils.getDUName(); with no stored user nothing is
      // prefilled.
      if (TextUtils.isEmpty(etText.getText()))
        etText.setText(Utils.getDUName());
    }
    etText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        if (TextUtils.isEmpty(editable)) {
        }
      }
    });
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }





  @Override
  protected void initData() {
    super.initData();
  }

  @OnClick(R.id.iv_close)
  public void onIvCloseClicked() {
    // Clearing the text also hides this icon again through the watcher.
    etText.setText("");
  }

  @OnClick(R.id.btn_submit)
  public void onBtnSubmitClicked() {
    // Empty input sends nothing and shows nothing; surrounding spaces are trimmed first, so " Bob
    // " is sent as "Bob".
    if (!TextUtils.isEmpty(etText.getText())) {
      Map<String, Object> body = new BasePostRequest().toMap();
      body.put("nickname", etText.getText().toString().trim());
      RequestUtils.updateUserInfo(getBaseActivity(), body, new ServerBaseObserver<UserInfo>() {
        @Override
        public void onSuccess(UserInfo response) {
          DialogUtils.showToast(getContext(), "修改成功");
          if (DalvodorConfig.getUser() != null) {
            // The field is read and trimmed again here, then the stored user is persisted with
            // save.
            DalvodorConfig.getUser().nickname = etText.getText().toString().trim();
            DalvodorConfig.getUser().save(getContext());
          }

          getActivity().finish();
        }

        @Override
        public void onFailure(Throwable t, final String errorMsg) {
          DialogUtils.showToast(EditUsernameFragment.this.getContext(), errorMsg);
        }
      });
    }
  }

  @Override
  protected int getContentLayout() {
    return R.layout.my_fragment_edit_uname;
  }

  @Override
  public CharSequence getTitle() {
    return "个人资料";
  }
  /**
   * Built at field initialisation, so it exists before onCreateView attaches it; each change sets
   * ivClose to VISIBLE or GONE.
   */
  private TextWatcher watcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      if (!TextUtils.isEmpty(s)) {
        ivClose.setVisibility(View.VISIBLE);
      } else {
        ivClose.setVisibility(View.GONE);
      }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
  };
}
