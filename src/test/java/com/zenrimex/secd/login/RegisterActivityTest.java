/*
 * Tests registration by SMS code. setUp opens RegisterActivity the way LoginActivity does, from
 * the intent it started for a result with request code 102. requestCode types a phone number,
 * requests a code and reads the code Backend recorded for that phone. fill types the password, its
 * repeat and the code, then submits. A correct code must register, log in and let both screens
 * finish with RESULT_OK. Mismatched passwords and a wrong code must be refused, leaving nobody
 * logged in.
 */
package com.zenrimex.secd.login;

import static com.zenrimex.secd.TestSupport.awaitToast;
import static com.zenrimex.secd.TestSupport.click;
import static com.zenrimex.secd.TestSupport.clickForSpinner;
import static com.zenrimex.secd.TestSupport.idleUntil;
import static com.zenrimex.secd.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.zenrimex.secd.R;
import com.zenrimex.secd.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    LoginActivity login;
    RegisterActivity activity;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.m_login_fast_regist_tv);
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        // The request code is pinned so the result LoginActivity later receives is tied to this
        // launch.
        assertEquals(102, started.requestCode);
        activity = Robolectric.buildActivity(RegisterActivity.class, started.intent).setup().get();
    }

    private String requestCode(String phone) {
        type(activity, R.id.m_register_phone_et, phone);
        Dialog spinner = clickForSpinner(activity.findViewById(R.id.m_register_time_tv));
        // Both conditions must hold: the code is in Backend and the spinner has closed, so the
        // reply has been handled on screen before typing starts.
        idleUntil(() -> Backend.smsCode(phone) != null && !spinner.isShowing());
        return Backend.smsCode(phone);
    }

    private void fill(String password, String repeat, String code) {
        type(activity, R.id.m_register_password_et, password);
        type(activity, R.id.m_register_repwd_et, repeat);
        type(activity, R.id.m_register_sms_et, code);
        click(activity, R.id.m_register_action_bn);
    }

    @Test
    public void smsCodeRegistersAndLogsIn() {
        // For a non-negative nanoTime, % 10000 + 10000 lies in 10000 to 19999. That gives an
        // 11-digit phone such as 13900012345, unlikely to be registered already.
        String phone = "139000" + (System.nanoTime() % 10000 + 10000);
        String code = requestCode(phone);
        fill("pass_123", "pass_123", code);
        idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(phone, TestSupport.currentUser().getContact());

        // The login screen that opened it closes with the result too.
        shadowOf(login).receiveResult(new Intent(login, RegisterActivity.class), Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void wrongCodeAndMismatchedPasswordsAreRefused() {
        String phone = "137000" + (System.nanoTime() % 10000 + 10000);
        String code = requestCode(phone);
        fill("pass_123", "pass_124", code);
        // The password mismatch is caught locally, so the toast is read at once without waiting.
        assertEquals("密码不一致", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Any six digits other than the real code will do; 111111 is used only when the real code
        // happens to be 000000.
        fill("pass_123", "pass_123", code.equals("000000") ? "111111" : "000000");
        awaitToast("验证码错误");
        assertFalse(activity.isFinishing());
        assertNull(TestSupport.currentUser());
    }
}
