/*
 * Collects free-text feedback and posts it with the base request fields under "content". Empty
 * input only shows a reminder toast. A successful post shows a thank-you toast and finishes the
 * host activity. Any failure shows a fixed retry message instead of the server's text. create
 * builds the launching intent with a title extra.
 */
package com.dalvodor.m.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.FragmentActivity;
import com.dalvodor.m.base.BaseFragment;
import com.dalvodor.m.graphics.RoundedColorDrawable;
import com.dalvodor.m.model.request.BasePostRequest;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.DialogUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.view.RoundButton;

import java.util.Map;

public class FeedbackFragment extends BaseFragment {


  @BindView(R.id.et_text)
  EditText etText;
  @BindView(R.id.btn_submit)
  RoundButton btnSubmit;
  Unbinder unbinder;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = super.onCreateView(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);

    // Gives the input a rounded background in a resource color; etText is usable here only because
    // bind ran on the line above.
    new RoundedColorDrawable(AppUtils.getColor(getContext(), R.color.black_f2f2f2)).applyTo(etText);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void onResume() {
    super.onResume();
  }


  @OnClick(R.id.btn_submit)
  public void onBtnSubmitClicked() {
    // The early return keeps empty input from reaching the request below.
    if (TextUtils.isEmpty(etText.getText())) {

      DialogUtils.showToast(getContext(), "您还没写下您的投诉或建议哦");
      return;
    }
    if (!TextUtils.isEmpty(etText.getText())) {
      Map<String, Object> body = new BasePostRequest().toMap();
      // Text is sent exactly as typed, without trimming.
      body.put("content", etText.getText().toString());
      RequestUtils.userSuggest(getBaseActivity(), body, new ServerBaseObserver<Object>() {
        @Override
        public void onSuccess(Object response) {
          // The response must be a Map; any other type throws ClassCastException here, before the
          // toast and finish.
          Map<String, Object> map = (Map<String, Object>) response;
          String prompt = (String) map.get("prompt");
          DialogUtils.showToast(getContext(), "衷心感谢，我一定会进步的！");
          getActivity().finish();
        }

        @Override
        public void onFailure(Throwable t, final String errorMsg) {

          DialogUtils.showToast(FeedbackFragment.this.getContext(), "提交失败，请重试");
        }
      });
    }
  }

  /**
   * Returns the intent without starting it; the caller starts it, and the title travels as
   * Intent.EXTRA_TITLE.
   */
  public static Intent create(Context ctx, String title) {
    Intent intent = FragmentActivity.create(ctx, FeedbackFragment.class, false);
    intent.putExtra(Intent.EXTRA_TITLE, title);
    return intent;
  }

  @Override
  protected int getContentLayout() {
    return R.layout.my_fragment_feedback;
  }

  @Override
  public CharSequence getTitle() {
    return "意见反馈";
  }
}
