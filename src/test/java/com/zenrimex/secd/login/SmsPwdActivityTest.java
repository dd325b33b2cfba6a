/*
 * Resets an existing account's password through the SMS screen reached from the login screen's
 * forgot-password link. The test then proves the change took effect. The old password must now
 * give the failure toast with nobody logged in, and TestSupport.login with the new password must
 * return that account. The SMS code is read from Backend once the screen has requested it.
 */
package com.zenrimex.secd.login;

import static com.zenrimex.secd.TestSupport.click;
import static com.zenrimex.secd.TestSupport.idleUntil;
import static com.zenrimex.secd.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.zenrimex.secd.R;
import com.zenrimex.secd.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SmsPwdActivityTest {

    @Test
    public void resetPasswordLogsInAndTheOldOneFails() {
        TestSupport.startBackend();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.m_login_forget_password_tv);
        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        SmsPwdActivity activity = Robolectric.buildActivity(SmsPwdActivity.class, next).setup().get();

        String phone = "13800000005";
        // The suffix varies per run through nanoTime % 100000, so each run sets a password
        // different from the previous one.
        String password = "new_" + (System.nanoTime() % 100000);
        type(activity, R.id.m_sms_phone_et, phone);
        click(activity, R.id.m_sms_time_tv);
        // The wait is on Backend rather than the screen, since only the recorded code is needed
        // before typing it.
        idleUntil(() -> Backend.smsCode(phone) != null);
        type(activity, R.id.m_sms_password_et, password);
        type(activity, R.id.m_sms_sms_et, Backend.smsCode(phone));
        click(activity, R.id.m_sms_action_bn);
        idleUntil(activity::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // A new LoginActivity starts with empty fields, so the old password is typed from scratch.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, R.id.m_login_account_et, phone);
        type(again, R.id.m_login_password_et, "123456");
        click(again, R.id.m_login_action_bn);
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("登录失败,"));
        assertNull(TestSupport.currentUser());

        // This login goes through TestSupport rather than a screen, and the uid shows the new
        // password opens the same account.
        assertEquals("u1005", TestSupport.login(phone, password).getUid());
    }
}
