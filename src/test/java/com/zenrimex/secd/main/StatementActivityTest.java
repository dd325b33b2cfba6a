/*
 * Tests the splash screen in two launches. The first launch has no cached advert, so it forwards
 * to MainActivity at once and finishes. Meanwhile it downloads the advert into drawable_cache.png
 * in the app's files directory. The second launch shows that image first and only forwards after a
 * delay.
 */
package com.zenrimex.secd.main;

import static com.zenrimex.secd.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import com.zenrimex.secd.R;
import com.zenrimex.secd.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StatementActivityTest {

    @Test
    public void splashGoesOnAtOnceWithoutAdThenShowsTheCachedAdvertFirst() {
        TestSupport.startBackend();
        StatementActivity first = Robolectric.buildActivity(StatementActivity.class).setup().get();
        // getNextStartedActivity removes the intent it returns, so later checks see only newer
        // starts.
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());
        // the first advert is fetched and kept for the next launch
        File cached = new File(first.getFilesDir(), "drawable_cache.png");
        // The image is written in the background, so the test polls until the file exists before
        // it launches again.
        idleUntil(cached::isFile);

        StatementActivity second = Robolectric.buildActivity(StatementActivity.class).setup().get();
        // A non-null drawable right after setup shows the image is read from the file when the
        // screen is created.
        assertNotNull(((ImageView) second.findViewById(R.id.m_statement_iv)).getDrawable());
        // Together with the 100 ms step below, this pins the forward delay between 2400 ms and
        // 2500 ms: nothing has started after 2400 ms, and MainActivity has started by 2500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertNull(shadowOf(second).getNextStartedActivity());
        assertFalse(second.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }
}
