/*
 * Shared steps for the settings tests. register drives the register screen against the test
 * backend and leaves a freshly logged-in user. open and giveBack pass intents and results between
 * Robolectric activities in the order Android would. Call open only after the source screen has
 * started the target, and giveBack only after the child has set its result. clickInDialog acts on
 * whichever dialog was shown most recently, so it must follow the tap that shows that dialog.
 */
package com.zenrimex.secd.setting;

import static com.zenrimex.secd.TestSupport.click;
import static com.zenrimex.secd.TestSupport.idleUntil;
import static com.zenrimex.secd.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zenrimex.secd.R;
import com.zenrimex.secd.TestSupport;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.login.RegisterActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;


import backend.Backend;

/**
 * Steps the settings tests share: a fresh account (so no other test's rows show), and passing
 * screens on and back as Android does.
 */
public final class SettingSupport {

    private SettingSupport() {
    }

    /** Registers the phone through the register screen; the new user is then logged in. */
    public static User register(String phone) {
        // The backend has to be running before the register screen sends any request.
        TestSupport.startBackend();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.m_register_phone_et, phone);
        // Tapping the countdown view asks the backend for an SMS code; the next line waits until
        // the backend has a code on record for this phone.
        click(activity, R.id.m_register_time_tv);
        idleUntil(() -> Backend.smsCode(phone) != null);
        type(activity, R.id.m_register_password_et, "abc123");
        type(activity, R.id.m_register_repwd_et, "abc123");
        // The code is read back from the backend, so the test needs no knowledge of how codes are
        // made.
        type(activity, R.id.m_register_sms_et, Backend.smsCode(phone));
        click(activity, R.id.m_register_action_bn);
        // The register screen finishing marks the end of registration, so currentUser then returns
        // the new account.
        idleUntil(activity::isFinishing);
        return TestSupport.currentUser();
    }

    /** Starts the screen that {@code from} started last, with the intent it sent. */
    public static <T extends Activity> T open(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the recorded intent, so each started screen can be
        // opened only once. The assert fails when the screen actually started is not the one the
        // caller expects.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands a finished screen's result back to the screen that started it. */
    public static void giveBack(Activity child, Activity parent) {
        // receiveResult delivers the child's launching intent together with the code and data the
        // child set. This drives the parent's result handling as if the child had returned.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        // The condition is already true, so this call only gives queued main-thread work from the
        // result a pass through idleUntil before the caller checks anything.
        idleUntil(() -> true);
    }

    /** Taps a view of the dialog shown last. */
    public static void clickInDialog(int id) {
        // Only the latest dialog is searched, so a dialog opened after the intended one would
        // receive this click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog.findViewById(id);
        click(view);
    }
}
