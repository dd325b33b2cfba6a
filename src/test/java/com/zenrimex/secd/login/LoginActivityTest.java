/*
 * Exercises LoginActivity against the backend that TestSupport.startBackend starts before each
 * test, using a fresh activity each time. Phone and password login must finish the screen with
 * RESULT_OK and leave TestSupport.currentUser as that account. A wrong password must show the
 * server's failure toast and leave nobody logged in. Malformed input must be refused locally, in a
 * fixed order of checks. The WeChat test plays both sides: the button fails to reach WeChat, then
 * a reply fed to WXEntryActivity.onResp must complete the login screen that is still open.
 */
package com.zenrimex.secd.login;

import static com.zenrimex.secd.TestSupport.click;
import static com.zenrimex.secd.TestSupport.idleUntil;
import static com.zenrimex.secd.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zenrimex.secd.R;
import com.zenrimex.secd.TestSupport;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    LoginActivity activity;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void phoneAndPasswordLogIn() {
        type(activity, R.id.m_login_account_et, "13800000001");
        type(activity, R.id.m_login_password_et, "123456");
        click(activity, R.id.m_login_action_bn);
        idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        User user = TestSupport.currentUser();
        assertEquals("u1001", user.getUid());
        assertEquals("13800000001", user.getContact());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        type(activity, R.id.m_login_account_et, "13800000001");
        type(activity, R.id.m_login_password_et, "654321");
        click(activity, R.id.m_login_action_bn);
        // String.valueOf turns a missing toast into "null", which fails startsWith instead of
        // throwing.
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("登录失败,"));
        assertFalse(activity.isFinishing());
        assertNull(TestSupport.currentUser());
    }

    @Test
    public void inputIsCheckedBeforeAnyRequest() {
        click(activity, R.id.m_login_action_bn);
        // No idleUntil is used here, so each refusal toast must be shown synchronously by the
        // click, before any request.
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.m_login_account_et, "12345");
        click(activity, R.id.m_login_action_bn);
        // The order traced: empty account first, then the 5-digit account fails the phone format.
        // Next the 5-character password fails the 6-16 length, then the 7-character password
        // passes the length but fails the character set because of its hyphen.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.m_login_account_et, "13800000001");
        type(activity, R.id.m_login_password_et, "12345");
        click(activity, R.id.m_login_action_bn);
        assertEquals("密码6－16位", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.m_login_password_et, "12345-6");
        click(activity, R.id.m_login_action_bn);
        assertEquals("密码只能输入数字、字母、下划线", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void weChatReplyLogsIn() {
        // The button hands a SendAuth request to the real SDK, which finds no WeChat here.
        click(activity, R.id.m_login_fast_login_tv);
        // The SDK's log line is the only sign the request was attempted, since no WeChat app is
        // present under Robolectric.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("sendReq failed")));
        assertFalse(activity.isFinishing());
        // WeChat's part: it opens the entry screen with its reply, which reaches onResp.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        // errCode 0 is the SDK's success code, and the unique code keeps Backend from seeing the
        // same code twice.
        resp.code = "wx-code-" + System.nanoTime();
        entry.onResp(resp);
        assertTrue(entry.isFinishing());

        // The login screen finishes only after the reply's code has been exchanged, so this wait
        // covers that request.
        idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        User user = TestSupport.currentUser();
        assertEquals("微信用户", user.getName());
        // The uid is issued by the server for this WeChat user, so only its presence is checked.
        assertTrue(user.getUid().length() > 0);
    }
}
