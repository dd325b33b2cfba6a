/*
 * Steps the goods and order tests call to drive real screens and presenters instead of setting
 * backend rows by hand. Screens are built with Robolectric, and each helper idles until the data
 * it depends on has arrived, so callers can act on the result at once. addAddress must run before
 * placeOrder, since the confirm screen waits for a delivery address to show. placeOrder and
 * orderRow link a new backend order row to its listed row through the order id.
 */
package com.zenrimex.secd.order;

import static com.zenrimex.secd.TestSupport.click;
import static com.zenrimex.secd.TestSupport.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrimex.secd.R;
import com.zenrimex.secd.TestSupport;
import com.zenrimex.secd.api.presenter.AddressAdd;
import com.zenrimex.secd.api.view.IAddressAdd;
import com.zenrimex.secd.entity.GoodsEntity;
import com.zenrimex.secd.entity.OrderEntity;
import com.zenrimex.secd.wxapi.WXPayEntryActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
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
        // goodsEntity is filled in once the goods request returns; reading the page before then
        // would find no goods.
        idleUntil(() -> c.get().goodsEntity != null);
        return c.get();
    }

    public static Intent goodsIntent(String goodsId) {
        return new Intent(RuntimeEnvironment.getApplication(), GoodsInfoActivity.class).putExtra("goodsId", goodsId);
    }

    /** The page's own JavaScript object, as the goods page calls it. */
    public static GoodsInfoActivity page(GoodsInfoActivity activity) {
        // The activity registers itself as the page's JavaScript interface under this name, so the
        // cast holds and calls go straight to its own methods.
        return (GoodsInfoActivity) shadowOf(activity.webView).getJavascriptInterface("xiaoming");
    }

    /** The spec dialog's tag groups, once the page's prices and tags have loaded. */
    public static RecyclerView specGroups(GoodsInfoActivity activity) {
        RecyclerView groups = activity.choosePriceDialog.findViewById(R.id.m_dialog_content_rv);
        // The dialog's list gets its adapter only once prices and tags have loaded, so an adapter
        // means they are ready.
        idleUntil(() -> groups.getAdapter() != null);
        return groups;
    }

    /** The dialog just shown, once it is attached (a tap before that would leave ButterKnife's debouncer disarmed). */
    public static Dialog shownDialog() {
        // Idling the main looper runs the posted work that attaches and shows the dialog before it
        // is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** One row of a list as its adapter draws it (its buttons carry their position). */
    public static View row(ListView list, int position) {
        // A null convertView makes the adapter inflate and bind a fresh row each time, so rows
        // from two calls are never shared.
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
        // -99 is a starting value that is never 1, so the wait below lasts until the presenter
        // reports its result code.
        int[] code = {-99};
        IAddressAdd view = view(IAddressAdd.class, code);
        new AddressAdd(RuntimeEnvironment.getApplication(), view).addAddress(params);
        idleUntil(() -> code[0] == 1);
    }

    /** A presenter's view for a test's own request: never detached, runs results at once and keeps the result code. */
    public static <T> T view(Class<T> type, int[] code) {
        // A dynamic proxy stands in for the view interface, so any presenter view can be faked
        // without writing a class.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getName().equals("isDetached")) {
                return false;
            } else if (method.getName().equals("runOnUiThread")) {
                ((Runnable) args[0]).run();
            } else if (method.getName().endsWith("Result")) {
                // Any method whose name ends in "Result" must take an Integer code as its first
                // argument; a different first argument makes this cast throw.
                code[0] = (Integer) args[0];
            }
            // All other methods, including runOnUiThread after it has run the task, return null.
            return null;
        }));
    }

    /** The order list of one tab, as the mine screen opens it, once its rows have loaded. */
    public static OrderListActivity orders(String tab) {
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("status", tab)).setup().get();
        ListView list = activity.findViewById(R.id.m_order_list_lv);
        // A tab with no orders never gets past this wait, so callers must make sure the tab lists
        // at least one.
        idleUntil(() -> list.getAdapter().getCount() > 0);
        return activity;
    }

    /** The listed row of the order with that id. */
    public static View orderRow(OrderListActivity activity, String orderId) {
        ListView list = activity.findViewById(R.id.m_order_list_lv);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are matched on the entity's mOrderId; the first match is drawn with row, and no
            // match throws with the id in the message.
            if (orderId.equals(((OrderEntity) list.getAdapter().getItem(i)).mOrderId)) {
                return row(list, i);
            }
        }
        throw new AssertionError(orderId + " not listed");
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
        // Only the goods id is set on the entity; the confirm screen fetches whatever else it
        // shows.
        WXPayEntryActivity activity = confirmScreen(goods).get();
        TextView address = activity.findViewById(R.id.m_goods_confirm_address_tv);
        // The confirm button is pressed only once the delivery address has loaded; otherwise the
        // order would go out without one.
        idleUntil(() -> address.getText().length() > 0);
        // The buyer's order count before the tap gives both the wait condition and the index of
        // the new row.
        int before = Backend.rows("orders", buyerPhone).length();
        click(activity, R.id.m_goods_confirm_action_bn);
        idleUntil(() -> Backend.rows("orders", buyerPhone).length() > before);
        // The new order is the row at index before, so this assumes the backend appends new orders
        // at the end of the buyer's list.
        return Backend.rows("orders", buyerPhone).optJSONObject(before).optString("orderId");
    }
}
