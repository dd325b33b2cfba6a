/*
 * Tests BusinessActivity, opened for business b1. The screen loads a page for that business in a
 * WebView and shows a draggable floating consult button. Logged out, a tap on the button asks for
 * login. Logged in, it opens a message dialog that checks its fields in order and stores the
 * message for the business owner. The dialog also offers a dial button, and the page title brings
 * up a share icon. Each test first waits for the business, and where needed its manager, to arrive
 * from the backend.
 */
package com.zenrimex.secd.main.business;

import static com.zenrimex.secd.TestSupport.awaitToast;
import static com.zenrimex.secd.TestSupport.click;
import static com.zenrimex.secd.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenrimex.secd.R;
import com.zenrimex.secd.TestSupport;
import com.zenrimex.secd.login.LoginActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class BusinessActivityTest {

    /**
     * The extras Business and type select what is loaded; the method returns only once
     * businessEntity is set, so later steps can rely on the loaded business.
     */
    private static BusinessActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessActivity.class)
                .putExtra("Business", "b1").putExtra("type", "2");
        BusinessActivity activity = Robolectric.buildActivity(BusinessActivity.class, intent).setup().get();
        idleUntil(() -> activity.businessEntity != null);
        return activity;
    }

    /** Presses the floating consult button the activity shows in its window at (20, 20), moves it to (x, y) and releases it there. */
    private static void dragFloat(BusinessActivity activity, float x, float y) throws Exception {
        // floatView is private to the float manager and is read by reflection, so renaming that
        // field makes this helper throw NoSuchFieldException.
        Field f = activity.floatViewManager.getClass().getDeclaredField("floatView");
        f.setAccessible(true);
        View button = (View) f.get(activity.floatViewManager);
        // The three events share down time 0 and are 25 ms apart; the button tells a tap from a
        // drag by whether the pointer moved between down and up.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 25, MotionEvent.ACTION_MOVE, x, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs anything the touch handling posted to the main looper, such as a click or a
        // position update.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapFloat(BusinessActivity activity) throws Exception {
        // A down and an up at the same point with no movement in between counts as a tap.
        dragFloat(activity, 20, 20);
    }

    /**
     * Each call rewrites all three fields, so a test can fill them in one at a time to walk
     * through the checks.
     */
    private static void send(Dialog dialog, String content, String name, String contact) {
        ((TextView) dialog.findViewById(R.id.m_dialog_message_content_et)).setText(content);
        ((TextView) dialog.findViewById(R.id.m_dialog_message_name_et)).setText(name);
        ((TextView) dialog.findViewById(R.id.m_dialog_message_contact_et)).setText(contact);
        // A lookup of the fields by id assumes the dialog is still showing after an earlier
        // rejected send.
        click(dialog.findViewById(R.id.m_dialog_message_sure_tv));
    }

    @Test
    public void loggedOutConsultOpensLogin() throws Exception {
        // Only the backend is started, so no user is logged in.
        TestSupport.startBackend();
        BusinessActivity activity = open();
        // The page address carries the Business extra b1 as business_id.
        assertEquals("http://app.example:1080/ad/adh5.html?business_id=b1",
                shadowOf((WebView) activity.mBusinessRootRl.getChildAt(0)).getLastLoadedUrl());
        // a sideways drag moves the button and is no tap
        dragFloat(activity, 220, 22);
        // The 500 ms wait gives any delayed click time to fire before the test checks that nothing
        // was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        tapFloat(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Login is started for a result, so the screen can continue after the user comes back.
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void messageTheManagerWithInputChecksDialAndShare() throws Exception {
        TestSupport.login("13800000001", "123456");
        BusinessActivity activity = open();
        // The manager is loaded after the business, so the test waits a second time.
        idleUntil(() -> activity.managerUser != null);
        assertEquals("u1002", activity.managerUser.getUid());
        tapFloat(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The checks run content first, then name, then contact, and each toast names the first
        // empty field; here all three are empty, so the content toast appears.
        send(dialog, "", "", "");
        awaitToast("请输入咨询内容");
        send(dialog, "想订十人包间", "", "");
        awaitToast("请输入姓名");
        send(dialog, "想订十人包间", "张三", "");
        awaitToast("请输入联系方式");
        send(dialog, "想订十人包间", "张三", "13800000001");
        awaitToast("提交成功。");
        // The message is stored under the owner's phone 13800000003, the same account the last
        // test shows being refused as the manager.
        JSONArray messages = Backend.rows("messages", "13800000003");
        // The last row is the newest, so this checks the message just sent and no older one.
        assertEquals("想订十人包间", messages.getJSONObject(messages.length() - 1).getString("textContent"));

        tapFloat(activity);
        // The dial button starts an intent whose tel: URI holds the manager's phone.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.m_dialog_message_phone_iv));
        assertEquals("tel:13800000002", shadowOf(activity).getNextStartedActivity().getDataString());

        // the page's title shows the share icon; WeChat is not on this device
        WebView web = (WebView) activity.mBusinessRootRl.getChildAt(0);
        // Calling the chrome client directly plays the part of the page reporting its title, which
        // the screen copies into its title bar.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "老王小馆");
        assertEquals("老王小馆", activity.mNormalTitleTitleTv.getText().toString());
        click(activity, R.id.m_normal_title_r_icon_iv);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.m_dialog_share_friend_rl));
        // Sharing to a WeChat friend checks first whether WeChat is installed and stops with a
        // toast when it is not.
        awaitToast("微信未安装");
    }

    @Test
    public void theBusinessOwnerIsNotSentHisOwnMessage() throws Exception {
        // Logged in as the owner's own phone, the send is refused before anything is stored.
        TestSupport.login("13800000003", "123456");
        BusinessActivity activity = open();
        idleUntil(() -> activity.managerUser != null);
        tapFloat(activity);
        send(ShadowDialog.getLatestDialog(), "你好", "王老板", "13800000003");
        awaitToast("您自己是该管理员，不用再发送给自己啦");
    }
}
