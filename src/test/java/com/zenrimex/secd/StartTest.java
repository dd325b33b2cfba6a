/*
 * Boots the app from its real launch intent under Robolectric with the Backend running and dumps
 * the resulting main screen. It sets up the manifest's launcher activity and advances virtual time
 * so that activity starts its successor. It then sets up that next activity and waits until its
 * business list has rows and its pictures have had time to load. Finally it prints every visible
 * text in tree order and saves a PNG of the content view.
 */
package com.zenrimex.secd;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import backend.Backend;

/**
 * The README's start command (not part of the normal test run): the launcher under Robolectric with the backend
 * stand-in; prints the main screen's texts and writes a PNG of it to target/start-main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    /**
     * The 360x640dp xhdpi qualifiers give a 720x1280 pixel screen, and native graphics mode makes
     * the draw call produce real pixels for the PNG.
     */
    @Test
    public void start() throws Exception {
        Backend.start();
        // the storage grant a user gives at first launch
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The launcher activity comes from the manifest, so the test follows whatever screen the
        // app declares as its entry point.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        // Advances the main looper 2500 ms of virtual time so the delayed start of the next screen
        // has run before it is read below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        RecyclerView businesses = main.findViewById(R.id.m_home_business_list);
        TestSupport.idleUntil(() -> businesses.getChildCount() > 0);
        // Real sleeps let images loaded on background threads post their results, and each idle
        // runs them on the main thread; 40 rounds of 50 ms give about 2 s.
        for (int i = 0; i < 40; i++) { // pictures arrive from the stand-in
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // the content below the status bar (its tint view would cover the top here, where no insets are applied)
        View root = main.findViewById(android.R.id.content);
        System.out.println("== " + splash.getClass().getSimpleName() + " -> " + main.getClass().getSimpleName());
        print(root);
        // The content view must already be laid out, since createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream does not create the
        // target folder, so that folder must exist.
        File png = new File("target/start-main.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    private static void print(View view) {
        // A view that is not VISIBLE, whether INVISIBLE or GONE, is skipped together with all its
        // children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their labels and contents are printed as
        // well.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
