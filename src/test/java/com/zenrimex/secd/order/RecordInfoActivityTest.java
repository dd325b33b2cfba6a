/*
 * Checks that tapping an order-list row opens that order's detail and that each field shows the
 * order's stored values. The order is placed through OrderSteps for a freshly registered buyer
 * with one address, so every field is known in advance.
 */
package com.zenrimex.secd.order;

import static com.zenrimex.secd.order.OrderSteps.addAddress;
import static com.zenrimex.secd.order.OrderSteps.orderRow;
import static com.zenrimex.secd.order.OrderSteps.orders;
import static com.zenrimex.secd.order.OrderSteps.placeOrder;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.zenrimex.secd.R;
import com.zenrimex.secd.setting.SettingSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordInfoActivityTest {

    /** J30: a row of the order list opens the order's detail. */
    @Test
    public void orderDetailFromTheList() {
        SettingSupport.register("13655590401");
        addAddress("张三", "13655590401");
        String orderId = placeOrder("g3", "13655590401");
        OrderListActivity list = orders("0");
        // The row's item layout carries the click handler that starts the detail screen.
        orderRow(list, orderId).findViewById(R.id.m_adapter_order_item_ll).performClick();
        // The started intent is only recorded, so the detail screen is built here from it.
        RecordInfoActivity detail = Robolectric.buildActivity(RecordInfoActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("订单详情", text(detail, R.id.m_normal_title_title_tv));
        assertEquals(orderId, text(detail, R.id.m_record_id_tv));
        assertEquals("g3", text(detail, R.id.m_record_goodid_tv));
        // One item at 128.00 with a 0.00 voucher gives 128.00 for both the total and the final
        // price.
        assertEquals("128.00", text(detail, R.id.m_record_price_tv));
        assertEquals("1", text(detail, R.id.m_record_numb_tv));
        assertEquals("0.00", text(detail, R.id.m_record_voucher_tv));
        assertEquals("128.00", text(detail, R.id.m_record_total_price_tv));
        assertEquals("128.00", text(detail, R.id.m_record_final_price_tv));
        // The address line is the four address parts passed to addAddress joined with no
        // separators.
        assertEquals("广东省深圳市南山区科技园1号", text(detail, R.id.m_record_address_tv));
        assertEquals("张三", text(detail, R.id.m_record_name_tv));
        assertEquals("13655590401", text(detail, R.id.m_record_phone_tv));
        assertEquals("已下单，待支付。", text(detail, R.id.m_record_status_tv));
    }

    static String text(RecordInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
