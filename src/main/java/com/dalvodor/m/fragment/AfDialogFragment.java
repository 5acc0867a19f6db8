/*
 * A DialogFragment base whose subclasses supply a layout, fill it in initContentView, read their
 * inputs in initIntent and report back through the typed listener field. It is shown with one of
 * the show overloads, which tag it with the class name. The outside-touch flag may be set before
 * or after the dialog is created.
 */
package com.dalvodor.m.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tendcloud.dot.DotOnclickListener;

/**
 * Dialog base with the same hooks as BaseFragment: initIntent gets the saved state or else the
 * arguments, and initContentView the view inflated from getContentLayout. L is the type of the
 * listener that subclasses call back.
 */
public abstract class AfDialogFragment<L> extends DialogFragment implements View.OnClickListener {

    public L listener;
    private boolean mCanceledOnTouchOutside = true;

    public void setDialogListener(L listener) {
        this.listener = listener;
    }

    /**
     * May be called before the dialog exists; it is applied when the dialog is created.
     */
    public void setCanceledOnTouchOutside(boolean cancel) {
        mCanceledOnTouchOutside = cancel;
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancel);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the saved state wins over the arguments; with neither, initIntent is
        // not called at all.
        Bundle b = savedInstanceState != null ? savedInstanceState : getArguments();
        if (b != null) {
            initIntent(b);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Applies the flag kept by setCanceledOnTouchOutside, so a value set before the dialog
        // existed still takes effect.
        dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment adds the returned view to its container
        // itself.
        View v = inflater.inflate(getContentLayout(), container, false);
        initContentView(v);
        return v;
    }

    protected abstract int getContentLayout();

    protected void initIntent(Bundle bundle) {
    }

    protected void initContentView(View contentView) {
    }

    @Override
    public void onClick(View v) {
    }

    protected void setOnClickListener(View... views) {
        for (View v : views) {
            if (v != null) {
                v.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            }
        }
    }

    public void show(Activity activity, boolean allowStateLoss) {
        show(activity.getFragmentManager(), allowStateLoss);
    }

    /**
     * Uses the manager the given fragment is attached to, so the dialog is added beside it, not as
     * its child.
     */
    public void show(Fragment fragment, boolean allowStateLoss) {
        show(fragment.getFragmentManager(), allowStateLoss);
    }

    public void show(FragmentManager manager, boolean allowStateLoss) {
        // Every instance of one subclass gets the same tag.
        String tag = getClass().getName();
        if (allowStateLoss) {
            // Committing with state loss avoids the exception a plain commit throws once the host
            // has saved its state, but the dialog may then not be restored.
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        } else {
            show(manager, tag);
        }
    }

    /**
     * Listener for dialogs that only report back a result bundle.
     */
    public interface DefaultDialogListener {
        void onDialogResult(AfDialogFragment dialog, Bundle data);
    }
}
