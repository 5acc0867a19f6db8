/*
 * Shows a no-title dialog fragment with the Dialog_Full theme whose content is a single card
 * layout, and tapping the card's image closes it. create is the entry point that applies the style
 * and attaches the listener before the fragment is shown.
 */
package com.dalvodor.m.view.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dalvodor.m.R;
import com.dalvodor.m.fragment.AfDialogFragment;

public class MsgDialog extends AfDialogFragment<AfDialogFragment.DefaultDialogListener> {

    private ImageView mIvImage;

    @Override
    protected int getContentLayout() {
        return R.layout.home_dialog_card;
    }

    @Override
    protected void initContentView(View view) {
        super.initContentView(view);
        mIvImage = (ImageView) view.findViewById(R.id.iv_image);
        setOnClickListener(mIvImage);
    }

    @Override
    protected void initIntent(Bundle bundle) {
        super.initIntent(bundle);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        // A tap on the card image dismisses the dialog first. That click, like clicks on any other
        // view, is then still passed to the superclass handler.
        if(v == mIvImage) {
            dismiss();
        }
        super.onClick(v);
    }

    /**
     * The arguments bundle stays empty, and only the window style, the theme and the dialog
     * listener are set before returning.
     */
    public static MsgDialog create(AfDialogFragment.DefaultDialogListener dialogFragmentListener) {
        MsgDialog dialogFragment = new MsgDialog();
        Bundle args = new Bundle();
        dialogFragment.setArguments(args);
        dialogFragment.setStyle(STYLE_NO_TITLE, R.style.Dialog_Full);
        dialogFragment.setDialogListener(dialogFragmentListener);
        return dialogFragment;
    }


}
