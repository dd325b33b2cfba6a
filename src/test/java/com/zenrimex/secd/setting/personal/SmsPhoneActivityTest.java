/*
 * Covers changing the account's phone with an SMS code. requestCode types the new number, taps the
 * code button, and waits until the countdown label shows its first value. The happy path moves the
 * same uid to the new number. The other test checks each refusal in order and confirms the account
 * keeps its old phone.
 */
package com.zenrimex.secd.setting.personal;

import static com.zenrimex.secd.TestSupport.awaitToast;
import static com.zenrimex.secd.TestSupport.click;
import static com.zenrimex.secd.TestSupport.idleUntil;
import static com.zenrimex.secd.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.zenrimex.secd.R;
import com.zenrimex.secd.TestSupport;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.setting.SettingSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SmsPhoneActivityTest {

    /** Asks a code for the new phone and waits for the countdown to start. */
    private static void requestCode(SmsPhoneActivity activity, String phone) {
        type(activity, R.id.m_sms_phone_et, phone);
        click(activity, R.id.m_sms_time_tv);
        // The wait ends when the label reads 119S, the text the countdown shows once it is
        // running.
        idleUntil(() -> "119S".equals(((TextView) activity.findViewById(R.id.m_sms_time_tv)).getText().toString()));
    }

    @Test
    public void changesThePhoneWithTheSmsCode() {
        User user = SettingSupport.register("13655500101");
        SmsPhoneActivity activity = Robolectric.buildActivity(SmsPhoneActivity.class).setup().get();
        requestCode(activity, "13655500102");
        // The code is read from the backend for the new number, not the old one.
        type(activity, R.id.m_sms_sms_et, Backend.smsCode("13655500102"));
        click(activity, R.id.m_sms_action_bn);
        awaitToast("修改成功");
        idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("13655500102", TestSupport.currentUser().getContact());
        // The backend moves the account: the new number carries the original uid and the old
        // number no longer resolves.
        assertEquals(user.getUid(), Backend.user("13655500102").optString("uid"));
        assertNull(Backend.user("13655500101"));
    }

    @Test
    public void missingPhoneOrCodeAndAWrongCodeAreRefused() {
        SettingSupport.register("13655500103");
        SmsPhoneActivity activity = Robolectric.buildActivity(SmsPhoneActivity.class).setup().get();
        // Asking for a code with an empty phone field is refused on the spot.
        click(activity, R.id.m_sms_time_tv);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.m_sms_action_bn);
        // Submitting with no phone gives a different message from the code button's.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        requestCode(activity, "13655500104");
        click(activity, R.id.m_sms_action_bn);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The code cannot match because it is the real one with an x in front. Unlike the local
        // checks above, this refusal comes back from the backend, so the toast is awaited.
        type(activity, R.id.m_sms_sms_et, "x" + Backend.smsCode("13655500104"));
        click(activity, R.id.m_sms_action_bn);
        awaitToast("验证码错误");
        assertFalse(activity.isFinishing());
        // After the failed attempt the logged-in user still has the original phone.
        assertEquals("13655500103", TestSupport.currentUser().getContact());
    }
}
