/*
 * Tests the mine tab of MainActivity. Logged out, every shortcut starts LoginActivity for a
 * result, and a RESULT_OK reply fills in the profile. A plain user sees assets and order badges. A
 * customer sees a company part and their manager, and a manager sees a manager part instead.
 * Accounts come from TestSupport.login, and setup such as an address or orders goes through
 * Screens.post.
 */
package com.zenrimex.secd.main.fragment;

import static com.zenrimex.secd.TestSupport.click;
import static com.zenrimex.secd.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zenrimex.secd.R;
import com.zenrimex.secd.TestSupport;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.invoice.CustomerManagerActivity;
import com.zenrimex.secd.login.LoginActivity;
import com.zenrimex.secd.main.MainActivity;
import com.zenrimex.secd.main.Screens;
import com.zenrimex.secd.main.collection.CollectionListActivity;
import com.zenrimex.secd.net.OKHttpClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Every clickable entry of the tab that needs a login; adding an entry here also checks that
     * it is guarded.
     */
    private static final int[] SHORTCUTS = {R.id.m_mine_company_finance_rl, R.id.m_mine_company_inquire_rl,
            R.id.m_mine_company_tax_rl, R.id.m_mine_header_rl, R.id.m_mine_manager_client_rl, R.id.m_mine_manager_msg_rl,
            R.id.m_mine_manager_phone_iv, R.id.m_mine_message_iv, R.id.m_mine_setting_iv, R.id.m_mine_status_address_ll,
            R.id.m_mine_status_collection_ll, R.id.m_mine_status_dispute_ll, R.id.m_mine_status_pay_ll,
            R.id.m_mine_status_qr_ll, R.id.m_mine_status_receive_ll, R.id.m_mine_status_review_ll,
            R.id.m_mine_status_send_ll, R.id.m_mine_status_team_ll, R.id.m_mine_status_voucher_ll, R.id.mine_buy_ll,
            R.id.mine_integral_ll, R.id.mine_total_ll};

    /**
     * The tab is shown by clicking its foot button, which also starts loading the user's data.
     */
    private static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.m_main_foot_mine_ll);
        return main;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void everyShortcutAsksForLoginFirst() {
        TestSupport.startBackend();
        MainActivity main = mineTab();
        assertEquals("未登录", text(main, R.id.m_mine_header_tv));
        // The last login request is kept, so the test can answer it with a result.
        ShadowActivity.IntentForResult login = null;
        for (int id : SHORTCUTS) {
            click(main.findViewById(id));
            // Each click must start its own login request, since getNextStartedActivityForResult
            // removes the one it returns.
            login = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        }
        TestSupport.login("13800000004", "123456");
        // Replying RESULT_OK to the login request makes the tab read the logged-in user again.
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, null);
        // The name is asserted at once, while points and the manager line arrive later and are
        // polled for.
        assertEquals("赵四", text(main, R.id.m_mine_header_tv));
        idleUntil(() -> "200".equals(text(main, R.id.m_mine_integral_tv))
                && "财税管家: 李管家".equals(text(main, R.id.m_mine_manager_name_tv)));
        click(main, R.id.m_mine_status_collection_ll);
        assertEquals(CollectionListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mineTabShowsProfileAssetsAndOrderBadges() {
        User user = TestSupport.login("13800000006", "123456");
        // addAddress returns the new address's id in its data, which the orders below need.
        String addressId = ((JSONObject) Screens.post("user/addAddress", "token", user.getToken(), "name", "孙六",
                "phone", "13800000006", "country", "北京市", "province", "北京市", "city", "海淀区", "other", "示例路6号"))
                .optString("addressId");
        for (String goodsId : new String[]{"g1", "g2"}) {
            // Each pay call places an order for one unit, and these two orders are what the pay
            // badge counts.
            Screens.post("goods/pay", "token", user.getToken(), "goodsId", goodsId, "addressId", addressId, "number", "1");
        }
        MainActivity main = mineTab();
        idleUntil(() -> "5.49".equals(text(main, R.id.m_mine_total_tv))
                && main.findViewById(R.id.m_mine_status_pay_tv).getVisibility() == View.VISIBLE);
        assertEquals("孙六", text(main, R.id.m_mine_header_tv));
        // 148 equals the points rows 20 and 128 that RecordListActivityTest lists for the same
        // user.
        assertEquals("148", text(main, R.id.m_mine_integral_tv));
        // 147.90 is the sum of the spending rows 19.90 and 128.00 listed for this user; the total
        // above, 5.49, is the sum of the asset rows 1.99 and 3.50.
        assertEquals("147.90", text(main, R.id.m_mine_buy_tv));
        assertEquals("2", text(main, R.id.m_mine_status_pay_tv));
        // With no order waiting to be sent, the send badge is hidden rather than showing 0.
        assertEquals(View.GONE, main.findViewById(R.id.m_mine_status_send_tv).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.m_mine_enterprise_rl).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.m_mine_manager_rl).getVisibility());
    }

    @Test
    public void companyPartForACustomerAndManagerPartForTheManager() {
        // This account is a customer, so the company part shows and the manager part stays hidden.
        TestSupport.login("13800000001", "123456");
        MainActivity customer = mineTab();
        idleUntil(() -> "财税管家: 李管家".equals(text(customer, R.id.m_mine_manager_name_tv))
                && customer.findViewById(R.id.m_mine_enterprise_rl).getVisibility() == View.VISIBLE);
        assertEquals("示例科技有限公司", text(customer, R.id.m_mine_company_name_tv));
        assertEquals("基础套餐", text(customer, R.id.m_mine_package_name_tv));
        assertEquals(View.GONE, customer.findViewById(R.id.m_mine_manager_rl).getVisibility());
        click(customer, R.id.m_mine_manager_phone_iv);
        assertEquals("tel:13800000002", shadowOf(customer).getNextStartedActivity().getDataString());

        // Logging in again as the manager's phone and building a new MainActivity shows that
        // role's layout.
        TestSupport.login("13800000002", "123456");
        MainActivity manager = mineTab();
        idleUntil(() -> manager.findViewById(R.id.m_mine_manager_rl).getVisibility() == View.VISIBLE);
        // the manager's result asks for nothing more: once its replies are handled, no request is left
        idleUntil(() -> OKHttpClient.getClient().dispatcher().runningCallsCount() == 0);
        // The replies' callbacks run on the main looper, and running them here lets the next line
        // check that handling them started no new call.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, OKHttpClient.getClient().dispatcher().runningCallsCount());
        assertEquals(View.GONE, manager.findViewById(R.id.m_mine_enterprise_rl).getVisibility());
        click(manager, R.id.m_mine_manager_client_rl);
        Intent intent = shadowOf(manager).getNextStartedActivity();
        assertEquals(CustomerManagerActivity.class.getName(), intent.getComponent().getClassName());
    }
}
