package com.zenrimex.secd.login;

import static com.zenrimex.secd.TestSupport.awaitToast;
import static com.zenrimex.secd.TestSupport.click;
import static com.zenrimex.secd.TestSupport.idleUntil;
import static com.zenrimex.secd.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.zenrimex.secd.R;
import com.zenrimex.secd.TestSupport;
import com.zenrimex.secd.dao.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("登录失败,"));
        assertFalse(activity.isFinishing());
        assertNull(TestSupport.currentUser());
    }
}
