/*
 * Builds a one-button AlertDialog as the fragment's dialog and reports a tap on OK to the listener
 * passed to create. The listener goes through setDialogListener of the base fragment, and the OK
 * handler reads it from the listener field when the button is tapped.
 */
package com.dalvodor.m.view.first;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvodor.m.fragment.AfDialogFragment;

/**
 * Notice shown once on the huawei channel after the permission request: permissions can be
 * changed in the system settings. OK reports to the listener.
 */
public class HuaweiDialog extends AfDialogFragment<HuaweiDialog.OrderListener> {

    public static HuaweiDialog create(OrderListener orderListener) {
        HuaweiDialog f = new HuaweiDialog();
        // An empty bundle, so the fragment always has arguments.
        f.setArguments(new Bundle());
        f.setDialogListener(orderListener);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("您可以在系统设置里开启或关闭定位、电话、存储等权限，部分权限的关闭会影响功能的正常使用。")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Checked for null, since nothing in create rejects a null listener;
                        // AlertDialog closes itself after the button tap either way.
                        if (listener != null) listener.onOk();
                    }
                })
                .create();
    }

    /** The AlertDialog brings its own content. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected int getContentLayout() {
        return 0;
    }

    public interface OrderListener {
        void onOk();
    }
}
