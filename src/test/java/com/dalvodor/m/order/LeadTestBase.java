package com.dalvodor.m.order;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.dalvodor.m.AppTestBase;
import com.dalvodor.m.R;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.model.newproduct.LoginNewResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Steps of the lead flow (sign-in by captcha, confirm, success) that the enquiry and find-house
 * tests share, and what the backend stand-in keeps of them.
 */
public abstract class LeadTestBase extends AppTestBase {

    @After
    public void noCarrier() {
        System.clearProperty("quicklogin.mobile");
        System.clearProperty("quicklogin.token");
    }

    /** The captcha the stand-in sent to phone and keeps until it is used. */
    protected static String codeFor(String phone) {
        Map<String, String> codes = ReflectionHelpers.getField(server, "codes");
        String code = codes.get(phone);
        assertNotNull("no captcha sent to " + phone, code);
        return code;
    }

    /** The window of the dialog shown last; it must be showing. */
    protected static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no dialog shown", d != null && d.isShowing());
        return d.getWindow().getDecorView();
    }

    /** In the order dialog: the phone, "get code", the code the stand-in sent, the agreement, submit. */
    protected static void signInWithCode(String phone) {
        View d = dialog();
        ((EditText) d.findViewById(R.id.et_phone)).setText(phone);
        d.findViewById(R.id.btn_code).performClick();
        idle();
        ((EditText) d.findViewById(R.id.et_code)).setText(codeFor(phone));
        d.findViewById(R.id.ck_agree).performClick();
        d.findViewById(R.id.btn_submit).performClick();
        idle();
    }

    /** Confirms the order in the confirm dialog and closes the success dialog; returns its text. */
    protected static String confirmOrder() {
        dialog().findViewById(R.id.btn_submit).performClick();
        idle();
        View success = dialog();
        String shown = text(success);
        success.findViewById(R.id.btn_submit).performClick();
        idle();
        return shown;
    }

    /** Signs in as phone straight at the stand-in, as a past session would have. */
    protected static void signedIn(String phone) throws Exception {
        OkHttpClient http = new OkHttpClient();
        http.newCall(new Request.Builder().url(server.url() + "forestage/v1.0/captcha/send")
                .post(new FormBody.Builder().add("phone", phone).build()).build()).execute().close();
        String body = http.newCall(new Request.Builder().url(server.url() + "forestage/v1.0/login/captcha-login")
                .post(new FormBody.Builder().add("phone", phone).add("captcha", codeFor(phone)).build()).build())
                .execute().body().string();
        JsonObject data = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
        DalvodorConfig.onLogin(new Gson().fromJson(data, LoginNewResponse.class));
    }

    /** The orders the stand-in has recorded so far. */
    @SuppressWarnings("unchecked")
    protected static List<JsonObject> orders() {
        List<JsonObject> orders = ReflectionHelpers.getField(server, "orders");
        synchronized (orders) {
            return new ArrayList<>(orders);
        }
    }
}
