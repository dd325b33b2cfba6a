/*
 * Opens the about page from the settings screen and checks the URL its WebView loaded. The WebView
 * is taken as the first child of the web screen's container, and Robolectric's shadow records the
 * last URL loaded into it.
 */
package com.zenrimex.secd.web;

import static com.zenrimex.secd.TestSupport.click;
import static com.zenrimex.secd.setting.SettingSupport.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.zenrimex.secd.R;
import com.zenrimex.secd.TestSupport;
import com.zenrimex.secd.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void aboutPageLoadsItsUrl() {
        TestSupport.login("13800000001", "123456");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Tapping the about row starts WebActivity; open builds it from that intent and checks
        // that the class matches.
        click(settings, R.id.m_setting_about_rl);
        WebActivity web = open(settings, WebActivity.class);
        // The WebView has to stay the container's first child for this lookup to find it.
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.m_web_rl)).getChildAt(0);
        assertEquals("http://www.company.example:1080/mp/other/about_h5.html", shadowOf(page).getLastLoadedUrl());
    }
}
