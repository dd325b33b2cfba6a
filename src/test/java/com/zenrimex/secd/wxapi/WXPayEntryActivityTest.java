/*
 * Tests the order confirm and pay screen, reached from the goods page or from the unpaid-order
 * list, using OrderSteps for the shared purchase steps. The first test walks through login, spec,
 * address, count, voucher and points, and checks the order row's amounts in cents. The second
 * checks the minimum count and the refusal when no address is set. The third pays through the
 * WeChat SDK, counts its refusals from Robolectric's log, and pays the same unpaid order again
 * from the list. Fields such as integralProportion, assetsList, voucherList and addressList are
 * read straight from the activity to tell when its loads have finished.
 */
package com.zenrimex.secd.wxapi;

import static com.zenrimex.secd.TestSupport.awaitToast;
import static com.zenrimex.secd.TestSupport.click;
import static com.zenrimex.secd.TestSupport.clickForSpinner;
import static com.zenrimex.secd.TestSupport.idleUntil;
import static com.zenrimex.secd.order.OrderSteps.addAddress;
import static com.zenrimex.secd.order.OrderSteps.confirmScreen;
import static com.zenrimex.secd.order.OrderSteps.goodsIntent;
import static com.zenrimex.secd.order.OrderSteps.goodsPage;
import static com.zenrimex.secd.order.OrderSteps.orderRow;
import static com.zenrimex.secd.order.OrderSteps.orders;
import static com.zenrimex.secd.order.OrderSteps.page;
import static com.zenrimex.secd.order.OrderSteps.row;
import static com.zenrimex.secd.order.OrderSteps.shownDialog;
import static com.zenrimex.secd.order.OrderSteps.specGroups;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrimex.secd.R;
import com.zenrimex.secd.TestSupport;
import com.zenrimex.secd.setting.SettingSupport;
import com.zenrimex.secd.entity.GoodsEntity;
import com.zenrimex.secd.login.LoginActivity;
import com.zenrimex.secd.order.GoodsInfoActivity;
import com.zenrimex.secd.order.OrderListActivity;
import com.zenrimex.secd.setting.address.AddAddressActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /** J27: buying from the goods page asks for a login, then a spec, and address, count, a claimed voucher and points on the confirm screen. */
    @Test
    public void chooseSpecAndConfirmOrder() throws Exception {
        GoodsInfoActivity goodsPage = goodsPage(goodsIntent("g1"));
        // Buying while logged out starts the login screen first.
        page(goodsPage).buyDiv();
        Intent toLogin = shadowOf(goodsPage).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        TestSupport.login("13800000001", "123456");
        addAddress("张三", "13800000001");
        // The login happened behind the goods page; answering the login intent with RESULT_OK lets
        // the page continue as a logged-in user.
        shadowOf(goodsPage).receiveResult(toLogin, Activity.RESULT_OK, null);
        RecyclerView groups = specGroups(goodsPage);
        page(goodsPage).buyDiv();
        Dialog spec = shownDialog();
        // Spec groups load after the dialog shows; waiting for one group makes sure its tags exist
        // before they are clicked.
        idleUntil(() -> groups.getChildCount() == 1);
        click(spec.findViewById(R.id.m_dialog_action_bn));
        // Confirming without a spec tag is refused.
        awaitToast("请选择属性");
        ViewGroup tags = groups.getChildAt(0).findViewById(R.id.m_adapter_price_choose_content_tfl);
        click(tags.getChildAt(0));
        click(spec.findViewById(R.id.m_dialog_action_bn));

        // The confirm screen is built from the intent the goods page started once a spec was
        // chosen.
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class,
                shadowOf(goodsPage).getNextStartedActivity()).setup().get();
        // All four loads must finish first: the default address, the points ratio, the points
        // assets and the vouchers.
        idleUntil(() -> !text(pay, R.id.m_goods_confirm_address_tv).isEmpty() && pay.integralProportion > 0
                && pay.assetsList.size() == 1 && pay.voucherList.size() == 1);
        assertEquals("张三", text(pay, R.id.m_goods_confirm_address_name_tv));
        assertEquals("广东省深圳市南山区科技园1号", text(pay, R.id.m_goods_confirm_address_tv));
        assertEquals("￥19.90", text(pay, R.id.m_goods_confirm_goods_price_tv));
        click(pay, R.id.m_goods_confirm_address_root);
        click(shownDialog().findViewById(R.id.m_address_choose_add_tv));
        // Adding an address from the address dialog starts the add form; the test keeps this
        // intent and answers it later.
        Intent toAdd = shadowOf(pay).getNextStartedActivity();
        assertEquals(AddAddressActivity.class.getName(), toAdd.getComponent().getClassName());

        // Two taps on plus take the count from 1 to 3.
        click(pay, R.id.m_goods_confirm_goods_add_iv);
        click(pay, R.id.m_goods_confirm_goods_add_iv);
        // The address count is taken before an address is added in the backend, so the reload
        // after the answered intent can be detected.
        int addresses = pay.addressList.size();
        addAddress("张三", "13800000001");
        shadowOf(pay).receiveResult(toAdd, Activity.RESULT_OK, null);
        idleUntil(() -> pay.addressList.size() == addresses + 1);
        assertEquals("x3", text(pay, R.id.m_goods_confirm_goods_count_tv));
        // 3 × 19.90 = 59.70, before the voucher and points are applied.
        assertEquals("￥59.70", text(pay, R.id.m_goods_confirm_total_tv));
        click(pay, R.id.m_goods_confirm_voucher_ll);
        ListView vouchers = shownDialog().findViewById(R.id.m_voucher_choose_list);
        // The voucher row starts unclaimed. The first tap claims it, and once its label changes to
        // use, the second tap applies it.
        assertEquals("获取", text(row(vouchers, 0), R.id.m_adapter_voucher_use_tv));
        row(vouchers, 0).findViewById(R.id.m_adapter_voucher_use_tv).performClick();
        idleUntil(() -> "使用".equals(text(row(vouchers, 0), R.id.m_adapter_voucher_use_tv)));
        row(vouchers, 0).findViewById(R.id.m_adapter_voucher_use_tv).performClick();
        // The applied voucher shows 5.00, which is the 500 cents taken off the total below.
        assertEquals("￥5.00", text(pay, R.id.m_goods_confirm_voucher_tv));
        click(pay, R.id.m_goods_confirm_integral_ll);
        ListView assets = shownDialog().findViewById(R.id.m_address_choose_list);
        row(assets, 0).findViewById(R.id.m_adapter_assets_use_tv).performClick();
        // The points shown are the sum of assetsPrice over this account's INTEGRAL records in the
        // backend, so the test follows whatever balance earlier activity left.
        long points = 0;
        JSONArray records = Backend.rows("records", "13800000001");
        for (int i = 0; i < records.length(); i++) {
            if (records.getJSONObject(i).getString("assetsId").equals("INTEGRAL")) {
                points += records.getJSONObject(i).getLong("assetsPrice");
            }
        }
        assertEquals("积分 " + points, text(pay, R.id.m_goods_confirm_integral_tv));
        // Total in cents is 3 × 1990 − 500 − points. For example, with 0 points it is 5470, which
        // the format below turns into ￥54.70.
        long total = 3 * 1990 - 500 - points;
        assertEquals(String.format("￥%d.%02d", total / 100, total % 100), text(pay, R.id.m_goods_confirm_total_tv));

        // The new order is the row at index before, the first row past those that existed earlier.
        int before = Backend.rows("orders", "13800000001").length();
        click(pay, R.id.m_goods_confirm_action_bn);
        idleUntil(() -> Backend.rows("orders", "13800000001").length() > before);
        JSONObject order = Backend.rows("orders", "13800000001").getJSONObject(before);
        assertEquals("黑色", order.getString("goodsDescription"));
        assertEquals(3, order.getInt("number"));
        // The voucher and the points are stored in cents, matching the total computed above.
        assertEquals(500, order.getLong("voucher"));
        assertEquals(points, order.getLong("integral"));
        assertEquals(total, order.getLong("finalPrice"));
        assertEquals("广东省深圳市南山区科技园1号", order.getString("address"));
    }

    /** The confirm screen's input checks: the count stays at one, and no order without an address. */
    @Test
    public void countBelowOneAndNoAddressAreRefused() {
        // A fresh account has no address, which the last check relies on.
        SettingSupport.register("13655590202");
        GoodsEntity goods = new GoodsEntity();
        goods.mGoodsId = "g2";
        // confirmScreen builds the confirm screen for goods g2 without going through the goods
        // page.
        WXPayEntryActivity pay = confirmScreen(goods).get();
        idleUntil(() -> pay.integralProportion > 0);
        // Minus at a count of 1 is refused, and the count stays 1.
        click(pay, R.id.m_goods_confirm_goods_delete_iv);
        awaitToast("数量不能少于1");
        assertEquals("1", text(pay, R.id.m_goods_confirm_goods_count));
        click(pay, R.id.m_goods_confirm_action_bn);
        awaitToast("请选择收货地址");
        // No order row was created for the account.
        assertEquals(0, Backend.rows("orders", "13655590202").length());
    }

    /** J28: paying hands the prepay to the real WeChat SDK, which refuses (no WeChat here); the order stays unpaid and is paid again from the list. */
    @Test
    public void payWithWeChatThenPayTheUnpaidOrderAgain() throws Exception {
        SettingSupport.register("13655590201");
        // The address is added before the screen opens, so the screen shows it by default.
        addAddress("赵四", "13655590201");
        GoodsEntity goods = new GoodsEntity();
        goods.mGoodsId = "g3";
        WXPayEntryActivity pay = confirmScreen(goods).get();
        idleUntil(() -> !text(pay, R.id.m_goods_confirm_address_tv).isEmpty());
        // The toast count is saved to show later that the failed payment adds no toast.
        int toasts = ShadowToast.shownToastCount();
        Dialog spinner = clickForSpinner(pay.findViewById(R.id.m_goods_confirm_action_bn));
        // The SDK's failure shows only in the log; one refusal means the pay request was handed to
        // it.
        idleUntil(() -> weChatRefusals() == 1);
        assertFalse(spinner.isShowing());
        assertFalse(pay.isFinishing());
        assertEquals(toasts, ShadowToast.shownToastCount());
        JSONArray orders = Backend.rows("orders", "13655590201");
        JSONObject order = orders.getJSONObject(orders.length() - 1);
        // The newest order keeps status 0, the same value the list below filters on.
        assertEquals(0, order.getInt("status"));

        OrderListActivity list = orders("0");
        View row = orderRow(list, order.getString("orderId"));
        assertEquals("已下单，待支付。", text(row, R.id.m_adapter_order_status_text_tv));
        assertEquals("继续支付", text(row, R.id.m_adapter_order_right_item_tv));
        // The right-hand action on an unpaid row restarts payment.
        row.findViewById(R.id.m_adapter_order_right_item_tv).performClick();

        WXPayEntryActivity again = Robolectric.buildActivity(WXPayEntryActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The repeated confirm screen is filled from the order itself: it shows the same total and
        // address as the first attempt.
        assertEquals("￥128.00", text(again, R.id.m_goods_confirm_total_tv));
        assertEquals("广东省深圳市南山区科技园1号", text(again, R.id.m_goods_confirm_address_tv));
        click(again, R.id.m_goods_confirm_action_bn);
        // A second refusal in the log means the retry also reached the SDK, and the order's status
        // stays 0.
        idleUntil(() -> weChatRefusals() == 2);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(0, Backend.rows("orders", "13655590201").getJSONObject(orders.length() - 1).getInt("status"));
    }

    /**
     * Counts log entries whose message contains sendReq failed. The count covers the logs of the
     * current test, so the two payments in one test see 1 and then 2.
     */
    static int weChatRefusals() {
        int n = 0;
        for (ShadowLog.LogItem l : ShadowLog.getLogs()) {
            if (l.msg.contains("sendReq failed")) n++;
        }
        return n;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
