/*
 * Checks the voucher list for a fresh account. The list is empty at first; after one voucher is
 * claimed by calling the GoodsVoucher presenter directly, the list shows it. The row's use button
 * leads to the goods page. The claim bypasses the screens: the test hands the code array to
 * OrderSteps.view and polls it until the claim reports 1.
 */
package com.zenrimex.secd.voucher;

import static com.zenrimex.secd.TestSupport.awaitToast;
import static com.zenrimex.secd.TestSupport.idleUntil;
import static com.zenrimex.secd.order.OrderSteps.row;
import static com.zenrimex.secd.order.OrderSteps.view;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrimex.secd.R;
import com.zenrimex.secd.TestSupport;
import com.zenrimex.secd.setting.SettingSupport;
import com.zenrimex.secd.api.presenter.GoodsVoucher;
import com.zenrimex.secd.api.view.IGoodsVoucher;
import com.zenrimex.secd.order.GoodsInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VoucherListActivityTest {

    /** J31: no vouchers yet, then a claimed one listed; its "use" opens the goods. */
    @Test
    public void myVouchers() {
        SettingSupport.register("13655590501");
        // The first screen is built only to see the empty toast; a second one is built after the
        // claim so that it loads the new voucher.
        Robolectric.buildActivity(VoucherListActivity.class).setup();
        awaitToast("暂无数据");

        Map<String, Object> params = new HashMap<>();
        params.put("goodsId", "g3");
        params.put("token", TestSupport.currentUser().getToken());
        // -99 is a start value that the claim's reply replaces; the test waits for 1.
        int[] code = {-99};
        IGoodsVoucher claim = view(IGoodsVoucher.class, code);
        // The presenter claims the voucher for goods g3 with the current user's token, running
        // with the application context instead of a screen.
        new GoodsVoucher(RuntimeEnvironment.getApplication(), claim).requestVoucher(params);
        idleUntil(() -> code[0] == 1);

        VoucherListActivity activity = Robolectric.buildActivity(VoucherListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.m_voucher_list_lv);
        idleUntil(() -> list.getAdapter().getCount() == 1);
        View row = row(list, 0);
        assertEquals("茶叶礼盒", text(row, R.id.m_adapter_voucher_name_tv));
        // The amount shows a yuan sign, a space and two decimals.
        assertEquals("￥ 10.00", text(row, R.id.m_adapter_voucher_money_tv));
        assertEquals("使用", text(row, R.id.m_adapter_voucher_use_tv));
        // Clicking use starts the goods page with the voucher's goods id in the goodsId extra.
        row.findViewById(R.id.m_adapter_voucher_use_tv).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g3", next.getStringExtra("goodsId"));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
