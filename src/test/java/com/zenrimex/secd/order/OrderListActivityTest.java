/*
 * Walks orders through their states by tapping the buttons in each order-list tab, switching the
 * signed-in user between buyer and seller as each step needs. Two orders are placed for a freshly
 * registered buyer, and one of them is marked paid straight in the backend. After each tap the
 * test waits on the order's status field as the backend stores it, not on the screen. tap finds a
 * row by order id and checks the button's label first, so a row in an unexpected state fails there
 * instead of running the wrong action.
 */
package com.zenrimex.secd.order;

import static com.zenrimex.secd.TestSupport.awaitToast;
import static com.zenrimex.secd.TestSupport.click;
import static com.zenrimex.secd.TestSupport.idleUntil;
import static com.zenrimex.secd.order.OrderSteps.addAddress;
import static com.zenrimex.secd.order.OrderSteps.orderRow;
import static com.zenrimex.secd.order.OrderSteps.orders;
import static com.zenrimex.secd.order.OrderSteps.placeOrder;
import static com.zenrimex.secd.order.OrderSteps.shownDialog;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.zenrimex.secd.R;
import com.zenrimex.secd.TestSupport;
import com.zenrimex.secd.setting.SettingSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    /** J29: the buyer cancels an unpaid order; a paid one is shipped, received, returned, agreed and refunded by buyer and seller in turn. */
    @Test
    public void buyerAndSellerMoveOrdersThroughTheirStates() throws Exception {
        SettingSupport.register("13655590301");
        addAddress("赵四", "13655590301");
        String unpaid = placeOrder("g1", "13655590301");
        String paid = placeOrder("g1", "13655590301");
        // Marking one order paid in the backend skips the payment flow, so the seller's tab can
        // list it as ready to ship.
        Backend.markPaid(paid);

        // Each orders(tab) call builds a fresh list activity for that tab and waits until it holds
        // at least one row.
        tap(orders("0"), unpaid, R.id.m_adapter_order_left_item_tv, "取消订单");
        idleUntil(() -> status(unpaid) == 8);

        TestSupport.login("13800000003", "123456");
        OrderListActivity seller = orders("1");
        tap(seller, paid, R.id.m_adapter_order_left_item_tv, "发货");
        Dialog send = shownDialog();
        ((TextView) send.findViewById(R.id.m_dialog_send_msg_et)).setText("顺丰速运");
        click(send.findViewById(R.id.m_dialog_send_sure_tv));
        awaitToast("请填写快递单");
        // Tapping ship again shows a dialog whose carrier field still holds the earlier text; only
        // the tracking number is added before confirming.
        tap(seller, paid, R.id.m_adapter_order_left_item_tv, "发货");
        ((TextView) shownDialog().findViewById(R.id.m_dialog_send_id_et)).setText("SF1001");
        click(send.findViewById(R.id.m_dialog_send_sure_tv));
        idleUntil(() -> status(paid) == 2);
        assertEquals("SF1001", order(paid).getString("logisticsId"));
        assertEquals("顺丰速运", order(paid).getString("logistics"));

        // Back as the buyer, whose password comes from SettingSupport.register.
        TestSupport.login("13655590301", "abc123");
        tap(orders("2"), paid, R.id.m_adapter_order_right_item_tv, "确认收货");
        click(shownDialog().findViewById(R.id.m_dialog_confirmation_sure_tv));
        idleUntil(() -> status(paid) == 3);
        tap(orders("3"), paid, R.id.m_adapter_order_left_item_tv, "退货");
        click(shownDialog().findViewById(R.id.m_dialog_confirmation_sure_tv));
        idleUntil(() -> status(paid) == 5);

        TestSupport.login("13800000003", "123456");
        tap(orders("4"), paid, R.id.m_adapter_order_left_item_tv, "同意退货");
        click(shownDialog().findViewById(R.id.m_dialog_confirmation_sure_tv));
        idleUntil(() -> status(paid) == 6);
        // Refunding is done from the same tab as agreeing to the return, with the same left-hand
        // button now carrying a different label.
        tap(orders("4"), paid, R.id.m_adapter_order_left_item_tv, "退款");
        click(shownDialog().findViewById(R.id.m_dialog_confirmation_sure_tv));
        idleUntil(() -> status(paid) == 8);
    }

    /** Taps a row's button (checking its label) for the order with that id. */
    static void tap(OrderListActivity activity, String orderId, int button, String label) {
        View row = orderRow(activity, orderId);
        assertEquals(label, ((TextView) row.findViewById(button)).getText().toString());
        row.findViewById(button).performClick();
    }

    /**
     * Passes null for the owner argument to Backend.rows, then scans the rows in order for the
     * first matching orderId; no match throws an AssertionError carrying the id.
     */
    static JSONObject order(String orderId) throws Exception {
        JSONArray all = Backend.rows("orders", null);
        for (int i = 0; i < all.length(); i++) {
            JSONObject o = all.getJSONObject(i);
            if (orderId.equals(o.getString("orderId"))) {
                return o;
            }
        }
        throw new AssertionError(orderId);
    }

    /**
     * Turns JSON errors into an unchecked AssertionError so it can be called inside idleUntil
     * conditions.
     */
    static int status(String orderId) {
        try {
            return order(orderId).getInt("status");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
