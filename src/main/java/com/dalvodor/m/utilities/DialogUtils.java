/*
 * Shows feedback to the user. showToast accepts a Context or a framework Fragment, and a resource
 * id or any object. showProgress puts a ProgressDialogFragment on screen through the activity's
 * fragment manager; the fragment builds its layout in code from its arguments and passes a cancel
 * on to the listener given to showProgress.
 */
package com.dalvodor.m.utilities;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Toasts and the loading dialog.
 */
public class DialogUtils {

    /**
     * Shows a toast. host is a Context or a Fragment; msg is a string resource id or any text.
     */
    public static void showToast(Object host, Object msg) {
        // Any host other than a framework Fragment is cast to Context, so passing another type
        // throws ClassCastException. An androidx Fragment is not an android.app.Fragment, so it
        // fails here too.
        Context context = host instanceof Fragment ? ((Fragment) host).getActivity() : (Context) host;
        if (msg instanceof Integer) {
            // An Integer is taken as a string resource id. Any other value, null included, is
            // shown as its String.valueOf text, so null appears as "null".
            ToastUtils.showToast(context, (int) (Integer) msg);
        } else {
            ToastUtils.showToast(context, String.valueOf(msg));
        }
    }

    /**
     * Shows a loading dialog: a progress bar in the given style beside the text. The returned
     * fragment dismisses it.
     */
    public static DialogFragment showProgress(Activity activity, int style, String text,
                                              DialogInterface.OnCancelListener cancelListener) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        // Style and text go into the arguments Bundle, so the dialog can be rebuilt from them if
        // the fragment is re-created.
        args.putInt("style", style);
        args.putString("text", text);
        fragment.setArguments(args);
        fragment.cancelListener = cancelListener;
        // show() commits a fragment transaction under the tag "progress". The caller keeps the
        // returned fragment so it can dismiss it later.
        fragment.show(activity.getFragmentManager(), "progress");
        return fragment;
    }

    public static class ProgressDialogFragment extends DialogFragment {
        /**
         * Set only by showProgress and not stored in the arguments, so it is null after the system
         * re-creates the fragment; onCancel checks for that.
         */
        DialogInterface.OnCancelListener cancelListener;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Context context = getActivity();
            LinearLayout content = new LinearLayout(context);
            content.setGravity(Gravity.CENTER_VERTICAL);
            // The same 16dp is used around the content and as the gap between the bar and the
            // text.
            int padding = AppUtils.dp2px(context, 16);
            content.setPadding(padding, padding, padding, padding);
            // The style goes in as the constructor's default style resource, so it should name a
            // ProgressBar style.
            content.addView(new ProgressBar(context, null, 0, getArguments().getInt("style")));
            TextView tv = new TextView(context);
            tv.setPadding(padding, 0, 0, 0);
            tv.setText(getArguments().getString("text"));
            content.addView(tv);

            Dialog dialog = new Dialog(context);
            dialog.setContentView(content);
            return dialog;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // Called when the user backs out or touches outside, not when dismiss() is called, so
            // the listener hears only user cancels.
            super.onCancel(dialog);
            if (cancelListener != null) {
                cancelListener.onCancel(dialog);
            }
        }
    }
}
