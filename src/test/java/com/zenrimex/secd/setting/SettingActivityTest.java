/*
 * Checks the settings screen's rows and its sign-out flow for a signed-in user. Each test starts
 * from a fresh login and a newly built SettingActivity, taps rows and reads the intents
 * Robolectric records. Dialog buttons are pressed through SettingSupport.clickInDialog, and
 * screens started from settings are built with SettingSupport.open.
 */
package com.zenrimex.secd.setting;

import static com.zenrimex.secd.TestSupport.click;
import static com.zenrimex.secd.setting.SettingSupport.clickInDialog;
import static com.zenrimex.secd.setting.SettingSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.zenrimex.secd.R;
import com.zenrimex.secd.TestSupport;
import com.zenrimex.secd.login.SmsPwdActivity;
import com.zenrimex.secd.login.utils.LoginUtils;
import com.zenrimex.secd.setting.feedback.FeedbackActivity;
import com.zenrimex.secd.setting.personal.PersonalActivity;
import com.zenrimex.secd.setting.version.VersionInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    SettingActivity activity;

    /**
     * Logging in before the screen is built means it starts with a current user.
     */
    @Before
    public void setUp() {
        TestSupport.login("13800000001", "123456");
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void logOutAsksFirstThenClearsTheUser() {
        click(activity, R.id.m_setting_exit_bn);
        // Cancel closes the dialog only: the screen stays open and the same user remains signed
        // in.
        clickInDialog(R.id.m_sec_cancel_tv);
        assertFalse(activity.isFinishing());
        assertEquals("u1001", TestSupport.currentUser().getUid());

        click(activity, R.id.m_setting_exit_bn);
        // Confirming signs out, clears the stored user and uid, and finishes with RESULT_OK so the
        // caller can refresh.
        clickInDialog(R.id.m_sec_sure_tv);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNull(TestSupport.currentUser());
        assertEquals("", LoginUtils.getUid(activity));
    }

    @Test
    public void versionInfoShowsTheInstalledVersion() {
        click(activity, R.id.m_setting_version_rl);
        // The version screen is built from the intent the settings row started.
        VersionInfoActivity info = open(activity, VersionInfoActivity.class);
        assertEquals("当前版本 V2.1.3", ((TextView) info.findViewById(R.id.m_version_info_tv)).getText().toString());
    }

    @Test
    public void rowsOpenTheirScreensAndPassOnAProfileChange() {
        click(activity, R.id.m_setting_feedback_rl);
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.m_setting_pwd_rl);
        assertEquals(SmsPwdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.m_setting_info_rl);
        IntentForResult info = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PersonalActivity.class.getName(), info.intent.getComponent().getClassName());
        // A RESULT_OK from the profile screen is passed on as the settings screen's own result,
        // while settings stays open.
        shadowOf(activity).receiveResult(info.intent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(activity.isFinishing());
    }
}
