package com.zenrimex.secd.order;

import static com.zenrimex.secd.TestSupport.click;
import static com.zenrimex.secd.TestSupport.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.zenrimex.secd.R;
import com.zenrimex.secd.TestSupport;
import com.zenrimex.secd.api.presenter.AddressAdd;
import com.zenrimex.secd.api.view.IAddressAdd;
import com.zenrimex.secd.entity.GoodsEntity;
import com.zenrimex.secd.wxapi.WXPayEntryActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;

/** Steps the goods and order tests share: the goods page, a delivery address, an order placed through the confirm screen. */
public final class OrderSteps {

    private OrderSteps() {
    }

    /** Opens the goods page as the lists do and waits until the goods have loaded. */
    public static GoodsInfoActivity goodsPage(Intent intent) {
        ActivityController<GoodsInfoActivity> c = Robolectric.buildActivity(GoodsInfoActivity.class, intent).setup();
        idleUntil(() -> c.get().goodsEntity != null);
        return c.get();
    }

    public static Intent goodsIntent(String goodsId) {
        return new Intent(RuntimeEnvironment.getApplication(), GoodsInfoActivity.class).putExtra("goodsId", goodsId);
    }

    /** The page's own JavaScript object, as the goods page calls it. */
    public static GoodsInfoActivity page(GoodsInfoActivity activity) {
        return (GoodsInfoActivity) shadowOf(activity.webView).getJavascriptInterface("xiaoming");
    }

    /** The dialog just shown, once it is attached (a tap before that would leave ButterKnife's debouncer disarmed). */
    public static Dialog shownDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** One row of a list as its adapter draws it (its buttons carry their position). */
    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Adds an address for the logged-in user through the app's own AddressAdd presenter. */
    public static void addAddress(String name, String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("country", "广东省");
        params.put("province", "深圳市");
        params.put("city", "南山区");
        params.put("other", "科技园1号");
        params.put("zipCodeId", "518000");
        params.put("name", name);
        params.put("phone", phone);
        params.put("token", TestSupport.currentUser().getToken());
        int[] code = {-99};
        IAddressAdd view = new IAddressAdd() {
            public void onAddressAddResult(int c, String msg) {
                code[0] = c;
            }

            public void showProgress() {
            }

            public void hideProgress() {
            }

            public void runOnUiThread(Runnable r) {
                r.run();
            }

            public boolean isDetached() {
                return false;
            }
        };
        new AddressAdd(RuntimeEnvironment.getApplication(), view).addAddress(params);
        idleUntil(() -> code[0] == 1);
    }

    /** The confirm screen for goods as the goods page starts it. */
    public static ActivityController<WXPayEntryActivity> confirmScreen(GoodsEntity goods) {
        Context context = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(WXPayEntryActivity.class,
                new Intent(context, WXPayEntryActivity.class).putExtra("Goods", goods)).setup();
    }

    /** Places an unpaid order for the logged-in user (who has an address) and returns its id. */
    public static String placeOrder(String goodsId, String buyerPhone) {
        GoodsEntity goods = new GoodsEntity();
        goods.mGoodsId = goodsId;
        WXPayEntryActivity activity = confirmScreen(goods).get();
        idleUntil(() -> activity.findViewById(R.id.m_goods_confirm_address_tv).isShown()
                && !((android.widget.TextView) activity.findViewById(R.id.m_goods_confirm_address_tv)).getText().toString().isEmpty());
        int before = Backend.rows("orders", buyerPhone).length();
        click(activity, R.id.m_goods_confirm_action_bn);
        idleUntil(() -> Backend.rows("orders", buyerPhone).length() > before);
        return Backend.rows("orders", buyerPhone).optJSONObject(before).optString("orderId");
    }
}
