/*
 * Drives the bottom bar of a question detail page. It has a "helpful" control that sends a praise
 * request and a chat entry that opens HouseMatch3Fragment. initView stores the question item and
 * renders the helpful state through initLike. A successful praise response updates that same item
 * and renders it again. A BaseFragment found inside a FragmentActivity takes priority over the
 * activity as host for getContext.
 */
package com.dalvodor.m.holder;

import android.app.Fragment;
import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.FragmentActivity;
import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.base.BaseFragment;
import com.dalvodor.m.fragment.HouseMatch3Fragment;
import com.dalvodor.m.model.question.QuestionResponse;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.RoundButton;

import java.util.HashMap;
import java.util.Map;

public class QuestionBottomVH extends AfViewHolder {

    @BindView(R.id.btn_help_normal)
    public TextView mBtHelpNormal;

    @BindView(R.id.btn_help_like)
    public RoundButton mBtHelpLike;

    @BindView(R.id.ll_help_like)
    public LinearLayout mLlHelpLike;

    @BindView(R.id.ll_help_normal)
    public LinearLayout mLlHelpNormal;

    @BindView(R.id.ll_chat)
    public LinearLayout mLlChat;

    public BaseFragment mHostFragment;
    public BaseActivity mHostActivity;
    /**
     * Question item currently shown; onClick and onLlChatClicked dereference it, so initView must
     * run before either click.
     */
    QuestionResponse.QuestionItem info;

    public QuestionBottomVH(View convertView) {
        super(convertView);
        ButterKnife.bind(this,convertView);
        // The listener is set after ButterKnife.bind because mLlHelpNormal is null until binding
        // fills it; the binding class sets no listener on this view.
        mLlHelpNormal.setOnClickListener(this);
        if (convertView.getContext() instanceof BaseActivity) {
            setHost((BaseActivity) convertView.getContext());
        }
    }

    public void setHost(BaseFragment host) {
        mHostFragment = host;
        setButtonNames();
    }

    public void setButtonNames() {
    }

    /**
     * A BaseFragment found inside a FragmentActivity becomes the host instead, and mHostActivity
     * then stays null.
     */
    public void setHost(BaseActivity host) {
        if (host instanceof FragmentActivity) {
            Fragment fragment = ((FragmentActivity)host).getFragment();
            if (fragment != null && (fragment instanceof BaseFragment)) {
                setHost((BaseFragment)fragment);
                return;
            }
        }

        mHostActivity = host;
        setButtonNames();
    }

    public void initView(QuestionResponse.QuestionItem info){
        this.info = info;
        initLike();
    }

    /**
     * Builds one label for both text views: the count format when praiseNumber is above zero, for
     * example 3 fills 3 into the format, otherwise the fixed helpful label. is_praise equal to 1
     * shows the liked layout and hides the normal one, and any other value does the reverse. With
     * info null the views keep their current state.
     */
    public void initLike() {
        String text = "";
        if (info != null){
            if (info.praiseNumber>0){
                text = String.format("%s人觉得有帮助",info.praiseNumber);
            }else {
                text = "有帮助";
            }
            if (info.is_praise == 1) {
                mLlHelpNormal.setVisibility(View.GONE);
                mLlHelpLike.setVisibility(View.VISIBLE);
                mBtHelpNormal.setText(text);
                mBtHelpLike.setText(text);
            } else {
                mLlHelpNormal.setVisibility(View.VISIBLE);
                mLlHelpLike.setVisibility(View.GONE);
                mBtHelpLike.setText(text);
                mBtHelpNormal.setText(text);
            }
        }

    }

    @Override
    public Context getContext() {
        Context context = null;
        if (mHostFragment != null) {
            context = mHostFragment.getContext();
        } else {
            context = mHostActivity;
        }
        if(context != null)
            return context;
        else
            return super.getContext();
    }

    //问答点赞接口
    @Override
    public void onClick(View v) {
        // Only the normal, not-yet-liked layout starts a praise request.
        if (v == mLlHelpNormal){
            Map map = new HashMap<>();
            map.put("id",info.id);
            // On success the item is updated locally, with the count raised by one (for example 3
            // becomes 4) and is_praise set to 1, and initLike then switches to the liked layout. A
            // failure leaves the view unchanged.
            RequestUtils.answersPraise(mHostActivity, map, new ServerBaseObserver<QuestionResponse>() {
                @Override
                public void onSuccess(QuestionResponse result) {
                    info.praiseNumber += 1;
                    info.is_praise = 1;
                    initLike();
                }

                @Override
                public void onFailure(Throwable e, String errorMessage) {

                }
            });
            // The event is logged when the click is handled, before the request result arrives.
            V3Utils.onEvent(getContext(),"点击有帮助","",new Pair<>("触发位置", "详情页"));
        }
        // Every click is also passed on to the base holder's handling.
        super.onClick(v);
    }

    @OnClick({R.id.ll_chat})
    public void onLlChatClicked() {
        Map map = new HashMap();
        map.put("title",info.question);        //参数 title 提问的标题
        map.put("online_type","questionDetail");             //参数 online_type 触发弹窗的来源
        // Opens HouseMatch3Fragment with the argument "6", then logs the bottom-position event.
        HouseMatch3Fragment.go(getContext(), "6");
        V3Utils.onEvent(getContext(), "帮我找房-买房问答内容底部", "", new Pair<>("触发位置", "底部"));
    }
}
