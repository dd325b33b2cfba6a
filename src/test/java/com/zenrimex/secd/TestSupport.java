/*
 * Collects the steps the screen tests share: starting the Backend, pumping the main looper until a
 * condition holds, typing, tapping, logging in and preparing camera storage. Network replies are
 * delivered from other threads and posted to the main looper, so each wait alternates idle runs
 * with short real sleeps. login chains the helpers the way a user would and then reads the stored
 * user from the local database. Each test builds its own activities, so nothing here keeps state
 * between calls.
 */
package com.zenrimex.secd;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.login.LoginActivity;
import com.zenrimex.secd.login.utils.LoginUtils;
import com.zenrimex.secd.sqlite.DatabaseImp;
import com.zenrimex.secd.widget.LoadingProgress;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Shared steps of the job tests: the backend stand-in, waiting for replies, typing and tapping.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static void startBackend() {
        Backend.start();
    }

    /** Runs the main looper until the condition holds; replies arrive from OkHttp's threads. */
    public static void idleUntil(BooleanSupplier condition) {
        // A 10 s real-time deadline, checked after each idle run; the condition is tested at least
        // once even if the deadline has already passed.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // The latest toast text is added to the failure message because screens report
                // errors through toasts.
                fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupted sleep fails the test rather than looping on.
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until a toast with this text shows. */
    public static void awaitToast(String text) {
        // Only the latest toast is checked, and the match must be exact.
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * setText changes the text directly without key events, so only text watchers react and no IME
     * or key listeners run.
     */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Taps a view once its window is up (ButterKnife's debouncer re-arms through the view's
     * message queue) and lets the debouncer re-arm.
     */
    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(View view) {
        // The idle before the tap lets the window come up and any pending re-arm run; the idle
        // after lets the click's posted work and the re-arm run.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view and returns the loading spinner it put up, still showing while the reply is on its way. */
    public static Dialog clickForSpinner(View view) {
        // Unlike click, there is no idle after the tap, so the request reply has not been handled
        // and the spinner is still up to return.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner instanceof LoadingProgress && spinner.isShowing());
        return spinner;
    }

    /** Logs in through the login screen, as a user does, and returns the stored user. */
    public static User login(String phone, String password) {
        startBackend();
        // setup() runs create, start and resume, so the login screen is fully shown before typing.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.m_login_account_et, phone);
        type(activity, R.id.m_login_password_et, password);
        click(activity, R.id.m_login_action_bn);
        // The login screen finishing is the sign that the reply arrived and the user was stored.
        idleUntil(activity::isFinishing);
        return currentUser();
    }

    /**
     * The camera and storage a device gives: permissions granted, storage mounted. Each test has its
     * own storage folder, while FileProvider keeps the first folder it saw, so its cache is cleared.
     */
    public static void prepareCamera() throws ReflectiveOperationException {
        // The cache is static and keyed by authority, so without clearing it a later test would
        // still resolve paths to the first test's storage folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    public static User currentUser() {
        Context context = RuntimeEnvironment.getApplication();
        // Reads the user whose uid LoginUtils holds, so it reflects the most recent login.
        return DatabaseImp.getUser(context, LoginUtils.getUid(context));
    }
}
