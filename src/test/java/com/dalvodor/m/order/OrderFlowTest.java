/*
 * Drives the house detail screen's bottom bar through Robolectric and checks both the dialogs it
 * shows and the order records it leaves behind. Each booking test opens house 101, counts the
 * orders, taps the booking button and then confirms. assertBooked can therefore demand exactly one
 * new order and inspect only the newest one. The booking tests differ in how the user becomes
 * signed in: already signed in, signed in by SMS code inside the dialog, or signed in by a carrier
 * token given through system properties. The other tests check that bad input signs no one in and
 * books nothing, and follow the consult button to the find-house form.
 */
package com.dalvodor.m.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.FragmentActivity;
import com.dalvodor.m.activity.HouseDetailActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.fragment.HouseMatch3Fragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Booking and consulting from the house detail's bottom bar: "预约看房" runs the lead flow of
 * OrderProcessor, "电话咨询" opens the find-house form.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderFlowTest extends LeadTestBase {

    /**
     * Builds the intent with the activity's own create factory, so the house id reaches the screen
     * the way the app passes it.
     */
    static HouseDetailActivity house(String id) {
        return start(HouseDetailActivity.class, HouseDetailActivity.create(RuntimeEnvironment.getApplication(), id));
    }

    /**
     * btn2 is the booking button. idle() runs the work the tap posts, so the dialog or sign-in it
     * starts is in place before the caller looks.
     */
    static void book(HouseDetailActivity detail) {
        detail.findViewById(R.id.btn2).performClick();
        idle();
    }

    /** The stand-in has one more order than before: by the signed-in user, on house 101. */
    static void assertBooked(int ordersBefore) {
        List<JsonObject> orders = orders();
        assertEquals(ordersBefore + 1, orders.size());
        // The newest order is taken as the last element, so this relies on the list keeping
        // insertion order. With ordersBefore 3, it demands 4 orders and reads index 3.
        JsonObject order = orders.get(orders.size() - 1);
        // Comparing with DalvodorConfig.uid after the booking also covers the paths where that uid
        // was only set during the test by a sign-in.
        assertEquals(DalvodorConfig.uid, order.get("uid").getAsString());
        assertEquals("loupan", order.get("type").getAsString());
        assertEquals("101", order.get("type_id").getAsString());
    }

    @Test
    public void signedInBookingConfirmsAndIsRecorded() throws Exception {
        logIn("13900181001");
        HouseDetailActivity detail = house("101");
        // Counted before the tap, so assertBooked can require exactly one more order.
        int before = orders().size();
        book(detail);
        String confirm = text(dialog());
        // The confirmation shows the signed-in number masked to its first three and last four
        // digits, so 13900181001 becomes 139****1001. The shown text is passed as the failure
        // message.
        assertTrue(confirm, confirm.contains("确认预约") && confirm.contains("139****1001"));
        assertTrue(confirmOrder().contains("预约成功"));
        assertBooked(before);
    }

    @Test
    public void signedOutBookingSignsInByCaptchaThenBooks() {
        HouseDetailActivity detail = house("101");
        int before = orders().size();
        book(detail);
        // Signed out, the booking tap opens the code sign-in dialog instead of a confirmation.
        assertTrue(text(dialog()).contains("获取验证码"));
        signInWithCode("13900181002");
        assertTrue(DalvodorConfig.isLogin());
        assertTrue(confirmOrder().contains("预约成功"));
        assertBooked(before);
    }

    @Test
    public void carrierTokenSignsInWithOneTapThenBooks() {
        // The one-tap result is supplied as a masked number plus a token. The full number expected
        // below, 13900181003, appears only inside the token.
        System.setProperty("quicklogin.mobile", "139****1003");
        System.setProperty("quicklogin.token", "carrier-13900181003");
        HouseDetailActivity detail = house("101");
        int before = orders().size();
        book(detail);
        // No dialog is touched before this check, so the booking tap alone must have signed the
        // user in.
        assertTrue(DalvodorConfig.isLogin());
        assertEquals("13900181003", DalvodorConfig.phone);
        assertTrue(confirmOrder().contains("预约成功"));
        assertBooked(before);
    }

    @Test
    public void emptyPhoneOrWrongCodeKeepsTheDialogOpen() {
        HouseDetailActivity detail = house("101");
        int before = orders().size();
        book(detail);
        View d = dialog();
        // Asking for a code while the phone field is still empty must be refused with the
        // phone-number toast.
        d.findViewById(R.id.btn_code).performClick();
        idle();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // The agreement box is ticked and a code is typed, so the submit below can fail only on
        // the empty phone.
        d.findViewById(R.id.ck_agree).performClick();
        ((EditText) d.findViewById(R.id.et_code)).setText("1234");
        d.findViewById(R.id.btn_submit).performClick();
        idle();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) d.findViewById(R.id.et_phone)).setText("13900181004");
        d.findViewById(R.id.btn_code).performClick();
        idle();
        // Picks a code that surely differs from the one issued for this number: 0000, or 1111 when
        // 0000 is the real code.
        String wrong = codeFor("13900181004").equals("0000") ? "1111" : "0000";
        ((EditText) d.findViewById(R.id.et_code)).setText(wrong);
        d.findViewById(R.id.btn_submit).performClick();
        idle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(DalvodorConfig.isLogin());
        // Looking the dialog up again after the failed submit checks that it is still there.
        dialog();
        // Neither the empty-phone nor the wrong-code submit may create an order.
        assertEquals(before, orders().size());
    }

    @Test
    public void phoneConsultOpensTheFindHouseForm() {
        HouseDetailActivity detail = house("101");
        // btn3 is the consult button. It leads to a FragmentActivity hosting HouseMatch3Fragment,
        // which is recognised below by its heading, area field and start-button texts.
        detail.findViewById(R.id.btn3).performClick();
        idle();
        FragmentActivity form = next(detail);
        assertTrue(form.getFragment() instanceof HouseMatch3Fragment);
        String shown = text(form);
        assertTrue(shown, shown.contains("帮我找房") && shown.contains("意向区域") && shown.contains("开始找房"));
    }
}
