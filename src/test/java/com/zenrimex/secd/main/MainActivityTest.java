/*
 * Drives MainActivity's home and shopping tabs, its customer-service dialog and its self-update.
 * setUp starts the backend and grants camera and storage permissions before each test, and start
 * builds the activity with full setup. The tab tests wait for lists to fill, compare texts read by
 * view id, then click items and check the intents that are started. The update test publishes
 * version 11 to Backend and steps the main looper one task at a time to record each text the
 * download dialog shows. Across further MainActivity instances it then checks signature handling,
 * the install intent and that an installed version is not fetched again. The finally block
 * restores the locale and Backend's version.
 */
package com.zenrimex.secd.main;

import static com.zenrimex.secd.TestSupport.click;
import static com.zenrimex.secd.TestSupport.idleUntil;
import static com.zenrimex.secd.main.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenrimex.secd.R;
import com.zenrimex.secd.TestSupport;
import com.zenrimex.secd.entity.OrganizeEntity;
import com.zenrimex.secd.main.business.BusinessActivity;
import com.zenrimex.secd.main.organize.OrganizeListActivity;
import com.zenrimex.secd.order.GoodsInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    MainActivity activity;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        // Permissions are granted before any activity exists, so checks made while it is created
        // already see them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void start() {
        // setup() runs create through resume, so the tab tests' first loads start at once.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void homeTabShowsTagsBannerNoticeAndBusinessesOfTheChosenTag() {
        start();
        RecyclerView businesses = activity.findViewById(R.id.m_home_business_list);
        AdapterView<?> tags = activity.findViewById(R.id.m_home_title_list);
        // The banner container holds its ViewPager as the first child, so it is fetched by
        // position.
        ViewPager banner = (ViewPager) ((ViewGroup) activity.findViewById(R.id.m_home_adv_list)).getChildAt(0);
        TextView tips = activity.findViewById(R.id.m_home_tips_tv);
        // The three loads finish independently, so the wait covers all of them before any
        // assertion.
        idleUntil(() -> businesses.getChildCount() == 2 && banner.getAdapter() != null && tips.length() > 0);
        assertEquals(List.of("老王小馆", "街角咖啡"), texts(businesses, R.id.m_adapter_business_title_tv));
        assertEquals(List.of("餐饮美食", "财税服务", "教育培训", "+"), texts(tags, R.id.m_adapter_tag_title_tv));
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals("新店开业，全场包邮", tips.getText().toString());

        // The second tag is chosen by position, after which the list must show only that tag's
        // business.
        tags.performItemClick(null, 1, 1);
        idleUntil(() -> texts(businesses, R.id.m_adapter_business_title_tv).equals(List.of("诚信财税")));

        click(businesses.getChildAt(0));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusinessActivity.class.getName(), intent.getComponent().getClassName());
        // The business id and type travel as string extras; the banner click below carries type
        // "1" instead.
        assertEquals("b2", intent.getStringExtra("Business"));
        assertEquals("2", intent.getStringExtra("type"));
        click(banner.getChildAt(0));
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("type"));
    }

    @Test
    public void shoppingTabShowsTypesGoodsBannerAndOpensASectionsOrganizeList() {
        start();
        click(activity, R.id.m_main_foot_shopping_ll);
        AdapterView<?> types = activity.findViewById(R.id.m_shopping_type_list);
        RecyclerView goods = activity.findViewById(R.id.m_shopping_goods_list_rv);
        ViewPager banner = (ViewPager) ((ViewGroup) activity.findViewById(R.id.m_shopping_adv_list)).getChildAt(0);
        idleUntil(() -> goods.getChildCount() == 2 && banner.getAdapter() != null);
        assertEquals(List.of("办公用品", "食品"), texts(types, R.id.m_adapter_goods_type_tv));
        assertEquals(List.of("签字笔", "笔记本"), texts(goods, R.id.m_adapter_goods_title_tv));
        assertEquals(List.of("19.90", "35.00"), texts(goods, R.id.m_adapter_goods_current_price_tv));
        assertEquals(2, banner.getAdapter().getCount());
        click(banner.getChildAt(0));
        assertEquals("g1", shadowOf(activity).getNextStartedActivity().getStringExtra("goodsId"));

        // Choosing the second type hides m_shopping_head_ll, and returning to the first shows it
        // again.
        types.performItemClick(null, 1, 1);
        idleUntil(() -> texts(goods, R.id.m_adapter_goods_title_tv).equals(List.of("茶叶礼盒")));
        assertEquals(View.GONE, activity.findViewById(R.id.m_shopping_head_ll).getVisibility());
        types.performItemClick(null, 0, 0);
        idleUntil(() -> goods.getChildCount() == 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.m_shopping_head_ll).getVisibility());

        int[] sections = {R.id.m_shopping_hot_ll, R.id.m_shopping_great_ll, R.id.m_shopping_timing_ll, R.id.m_shopping_vip_ll};
        String[] names = {"热货推荐", "优品好货", "限时抢购", "会员日"};
        // shown.get(i) lists, in order, the goods the i-th section must show; the fourth section
        // holds all three.
        List<List<String>> shown = List.of(List.of("笔记本", "茶叶礼盒"), List.of("签字笔", "笔记本"),
                List.of("签字笔", "茶叶礼盒"), List.of("签字笔", "笔记本", "茶叶礼盒"));
        OrganizeListActivity organize = null;
        RecyclerView list = null;
        for (int i = 0; i < sections.length; i++) {
            click(activity, sections[i]);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(names[i], ((OrganizeEntity) intent.getSerializableExtra("Organize")).mName);
            organize = Robolectric.buildActivity(OrganizeListActivity.class, intent).setup().get();
            // rows is a fresh local for the lambda below, while list keeps the last section's view
            // for use after the loop.
            RecyclerView rows = list = organize.findViewById(R.id.m_organize_list_rv);
            int count = shown.get(i).size();
            idleUntil(() -> rows.getChildCount() == count);
            assertEquals(names[i], ((TextView) organize.findViewById(R.id.m_normal_title_title_tv)).getText().toString());
            assertEquals(shown.get(i), texts(rows, R.id.m_adapter_goods_title_tv));
        }
        // After the loop, list belongs to the fourth section, whose third row must open goods g3.
        click(list.getChildAt(2).findViewById(R.id.m_adapter_goods_root));
        Intent intent = shadowOf(organize).getNextStartedActivity();
        assertEquals(GoodsInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("g3", intent.getStringExtra("goodsId"));
    }

    @Test
    public void customerServiceCallDialsTheServicePhone() {
        start();
        click(activity, R.id.m_main_foot_shopping_ll);
        click(activity, R.id.m_shopping_msg_iv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("客服电话", ((TextView) dialog.findViewById(R.id.m_sec_msg_tv)).getText().toString());
        assertEquals("0000-00000000", ((TextView) dialog.findViewById(R.id.m_sec_extra_tv)).getText().toString());
        click(dialog.findViewById(R.id.m_sec_sure_tv));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:0000-00000000", intent.getDataString());
        // Confirming both dials the number and dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void selfUpdateDownloadsWithProgressRejectsAnUnsignedApkAndInstallsASignedOne() throws Exception {
        // The bytes offered for version 11 are read from the build's resource archive file.
        Backend.publishVersion(11, "2.2.0", Files.readAllBytes(Paths.get("target/resources.ap_")));
        Locale locale = Locale.getDefault();
        try {
            // sizes still read back where the decimal separator is a comma
            Locale.setDefault(Locale.GERMANY);
            // created without the idling of setup(), so no reply is handled before the loop below
            activity = Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null).resume().get();
            List<String> seen = new ArrayList<>();
            // The ten-second wall-clock cap ends the loop if the dialog never closes.
            long end = System.currentTimeMillis() + 10000;
            Dialog dialog = null;
            // one main-thread task at a time, so each progress step can be read off the dialog
            while ((dialog == null || dialog.isShowing()) && System.currentTimeMillis() < end) {
                Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
                // Zero means nothing is queued, and a later time means the next task is delayed.
                // Either way the thread sleeps 5 ms and rechecks, which leaves time for the
                // download thread to post more progress.
                if (next.isZero() || next.toMillis() > SystemClock.uptimeMillis()) {
                    Thread.sleep(5);
                    continue;
                }
                shadowOf(Looper.getMainLooper()).runOneTask();
                dialog = ShadowDialog.getLatestDialog();
                String text = dialog == null ? "" : ((TextView) dialog.findViewById(R.id.download_tv)).getText().toString();
                // A text equal to the last recorded one is dropped, so seen holds each distinct
                // step once, in order. The first text is always added.
                if (dialog != null && !text.equals(seen.isEmpty() ? null : seen.get(seen.size() - 1))) {
                    seen.add(text);
                }
            }
            assertFalse(dialog.isShowing());
            // Index 0 is the dialog's first text. Index 1 must already be a progress line, and
            // more than two entries means at least one step between start and end.
            assertTrue(seen.toString(), seen.size() > 2 && seen.get(1).startsWith("下载中...("));
            // The backreference \1 forces the downloaded and total sizes to be the same string,
            // for example 1.25MB/1.25MB. [0-9.] matches only if the size uses a dot even under the
            // German locale.
            assertTrue(seen.toString(), seen.get(seen.size() - 1).matches("下载完成\\(([0-9.]+)MB/\\1MB\\)"));
            assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.download_pb)).getProgress());
            // the archive carries no signature of this app: deleted, nothing installed
            assertFalse(new File(activity.mDownloadDir, "secd-11.apk").exists());
            // A null next intent means no installer was started.
            assertNull(shadowOf(activity).getNextStartedActivity());

            // storage not mounted: a package signed like this app lands in the private folder and goes to the installer
            TestSupport.prepareCamera();
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
            PackageInfo signed = new PackageInfo();
            signed.packageName = activity.getPackageName();
            signed.signatures = new Signature[]{new Signature("0a0b0c")};
            // The installed package gets the same signatures as the archive, so the comparison
            // between them finds a match.
            shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(signed.packageName).signatures = signed.signatures;
            // Archive info is registered for the path under getFilesDir, where the file is
            // expected to land when storage is unmounted.
            shadowOf(activity.getPackageManager()).setPackageArchiveInfo(new File(activity.getFilesDir(), "secd-11.apk").getPath(), signed);
            MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
            // peek leaves the intent in place, so the next line can still take it.
            idleUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
            Intent install = shadowOf(again).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The install intent points at a FileProvider content URI rather than a file path.
            assertEquals("content://com.zenrimex.secd.fileprovider/files/secd-11.apk", install.getDataString());

            // once version 11 is installed, the same version is not fetched again
            shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(signed.packageName).versionCode = 11;
            Dialog shown = ShadowDialog.getLatestDialog();
            // setup() idles once; the sleep gives background work time to post, and the later idle
            // runs what it posted.
            Robolectric.buildActivity(MainActivity.class).setup();
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            // The same latest dialog means no new download dialog was shown.
            assertSame(shown, ShadowDialog.getLatestDialog());
        } finally {
            Locale.setDefault(locale);
            // This runs even when an assertion fails, so the German locale and version 11 do not
            // carry into later tests.
            Backend.publishVersion(10, "2.1.3", new byte[0]);
        }
    }
}
