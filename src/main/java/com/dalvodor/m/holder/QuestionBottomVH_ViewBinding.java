/*
 * Wires QuestionBottomVH to its layout. It fills the two help layouts, their two text views and
 * the chat layout, and fails if any id is missing. Only the chat layout gets a debounced listener,
 * which calls onLlChatClicked; the holder handles clicks on the normal help layout itself. unbind
 * clears all five fields and the chat listener, and may run only once.
 */
package com.dalvodor.m.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RoundButton;
import com.tendcloud.dot.DotOnclickListener;

public class QuestionBottomVH_ViewBinding implements Unbinder {
  private QuestionBottomVH target;

  private View llChatView;

  public QuestionBottomVH_ViewBinding(QuestionBottomVH target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the view up and checks it against the given class, so a
    // different widget type under that id fails here.
    target.mLlHelpNormal = Utils.findRequiredViewAsType(source, R.id.ll_help_normal, "field 'mLlHelpNormal'", LinearLayout.class);
    target.mBtHelpNormal = Utils.findRequiredViewAsType(source, R.id.btn_help_normal, "field 'mBtHelpNormal'", TextView.class);
    target.mLlHelpLike = Utils.findRequiredViewAsType(source, R.id.ll_help_like, "field 'mLlHelpLike'", LinearLayout.class);
    target.mBtHelpLike = Utils.findRequiredViewAsType(source, R.id.btn_help_like, "field 'mBtHelpLike'", RoundButton.class);
    view = Utils.findRequiredView(source, R.id.ll_chat, "field 'mLlChat' and method 'onLlChatClicked'");
    target.mLlChat = Utils.castView(view, R.id.ll_chat, "field 'mLlChat'", LinearLayout.class);
    llChatView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlChatClicked();
      }
    });
  }

  @Override
  public void unbind() {
    QuestionBottomVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlHelpNormal = null;
    target.mBtHelpNormal = null;
    target.mLlHelpLike = null;
    target.mBtHelpLike = null;
    target.mLlChat = null;

    // As with the holder fields, the stored view reference is dropped once its listener has been
    // replaced.
    llChatView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    llChatView = null;
  }
}
