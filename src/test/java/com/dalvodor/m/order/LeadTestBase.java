/*
 * Shared steps for tests that go through the order dialogs. dialog() always returns the latest
 * showing dialog. signInWithCode fills the sign-in dialog and confirmOrder then completes the
 * confirm and success dialogs. Each step idles after it submits, so the next dialog has become the
 * latest before the following call reads it.
 */
package com.dalvodor.m.order;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.dalvodor.m.AppTestBase;
import com.dalvodor.m.R;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

/**
 * Steps of the lead flow (sign-in by captcha, confirm, success) that the enquiry and find-house
 * tests share.
 */
public abstract class LeadTestBase extends AppTestBase {

    @After
    public void noCarrier() {
        // Clears both system properties after each test, because they belong to the whole test
        // process and would otherwise carry into the next test.
        System.clearProperty("quicklogin.mobile");
        System.clearProperty("quicklogin.token");
    }

    /** The window of the dialog shown last; it must be showing. */
    protected static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails when the latest dialog has been dismissed, so a step never acts on a dialog that
        // has already closed.
        assertTrue("no dialog shown", d != null && d.isShowing());
        return d.getWindow().getDecorView();
    }

    /** In the order dialog: the phone, "get code", the code the stand-in sent, the agreement, submit. */
    protected static void signInWithCode(String phone) {
        View d = dialog();
        ((EditText) d.findViewById(R.id.et_phone)).setText(phone);
        d.findViewById(R.id.btn_code).performClick();
        // Idles after "get code" so the code request has run before codeFor supplies the code for
        // the phone.
        idle();
        ((EditText) d.findViewById(R.id.et_code)).setText(codeFor(phone));
        d.findViewById(R.id.ck_agree).performClick();
        d.findViewById(R.id.btn_submit).performClick();
        idle();
    }

    /** Confirms the order in the confirm dialog and closes the success dialog; returns its text. */
    protected static String confirmOrder() {
        // The confirm and success dialogs share the btn_submit id, so dialog() is called again
        // after idle() to reach the success dialog.
        dialog().findViewById(R.id.btn_submit).performClick();
        idle();
        View success = dialog();
        String shown = text(success);
        success.findViewById(R.id.btn_submit).performClick();
        idle();
        return shown;
    }
}
