/*
 * Shows the signed-in user's orders for one status and moves each order to its next step. onCreate
 * builds the six presenters, the adapter over the shared orders list and two dialogs, then calls
 * loadOrders; the list presenter answers in onOrderListResult, which parses the JSON into
 * OrderEntity objects and passes them to showOrders. Row buttons go to handleOrderClick, which
 * picks an action from the order's status and whether the user is the seller (mToUid): it sends a
 * request, opens a dialog or starts another activity. Each successful change callback calls
 * loadOrders again, so the list is refetched from the server rather than patched locally.
 */
package com.zenrimex.secd.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrimex.secd.BaseActivity;
import com.zenrimex.secd.R;
import com.zenrimex.secd.api.presenter.OrderCancel;
import com.zenrimex.secd.api.presenter.OrderDispute;
import com.zenrimex.secd.api.presenter.OrderList;
import com.zenrimex.secd.api.presenter.OrderReceive;
import com.zenrimex.secd.api.presenter.OrderRefund;
import com.zenrimex.secd.api.presenter.OrderSend;
import com.zenrimex.secd.api.view.IOrderCancel;
import com.zenrimex.secd.api.view.IOrderDispute;
import com.zenrimex.secd.api.view.IOrderList;
import com.zenrimex.secd.api.view.IOrderReceive;
import com.zenrimex.secd.api.view.IOrderRefund;
import com.zenrimex.secd.api.view.IOrderSend;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.entity.OrderEntity;
import com.zenrimex.secd.log.Logger;
import com.zenrimex.secd.order.adapter.OrderAdapter;
import com.zenrimex.secd.order.widget.ConfirmationDialog;
import com.zenrimex.secd.order.widget.EditSendDialog;
import com.zenrimex.secd.parser.JsonParser;
import com.zenrimex.secd.utils.DateUtil;
import com.zenrimex.secd.widget.LoadingProgress;
import com.zenrimex.secd.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class OrderListActivity extends BaseActivity implements IOrderCancel, IOrderDispute, IOrderList, IOrderReceive, IOrderRefund, IOrderSend {

    public final static String TAG = "OrderListActivity";

    @Bind(R.id.m_normal_title_back_rl)
    RelativeLayout mNormalTitleBackRl;
    @Bind(R.id.m_normal_title_title_tv)
    TextView mNormalTitleTitleTv;
    @Bind(R.id.m_normal_title_r_icon_iv)
    ImageView mNormalTitleRIconIv;
    @Bind(R.id.m_normal_title_msg_tv)
    TextView mNormalTitleMsgTv;
    @Bind(R.id.m_order_list_lv)
    ListView mOrderListLv;

    /**
     * Comes from getCurrentUser; every request method returns early when it is null, and its uid
     * is compared with mToUid and mFromUid to tell seller from buyer.
     */
    User user;
    /**
     * Read from the launching intent's "status" extra and sent unchanged as the status query
     * value.
     */
    String orderStatus;
    OrderList orderListPresenter;
    OrderAdapter orderAdapter;
    /**
     * Shared with OrderAdapter; it is only cleared and refilled in place, never reassigned,
     * because it is the object handed to the adapter in onCreate.
     */
    List<OrderEntity> orders = new ArrayList<OrderEntity>();
    EditSendDialog editSendDialog;
    ConfirmationDialog confirmationDialog;

    /**
     * One request map reused by all five change requests; each builder clears it first so keys
     * such as logistics from a ship request do not carry into a later receive or cancel.
     */
    Map<String, Object> params = new HashMap<String, Object>();
    LoadingProgress loadingProgress;
    OrderSend orderSendPresenter;
    /**
     * Order whose row button was pressed last; the confirmation dialog's onConfirm reads it later
     * to choose the request.
     */
    OrderEntity selectedOrder;
    OrderReceive orderReceivePresenter;
    OrderDispute orderDisputePresenter;
    OrderRefund orderRefundPresenter;
    OrderCancel orderCancelPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list_layout);
        // Binding must come before setTitleText and setAdapter, which use the bound views.
        ButterKnife.bind(this);
        setTitleText("我的订单");

        loadingProgress = new LoadingProgress(this);
        Intent intent = getIntent();
        orderStatus = intent.getStringExtra("status");
        user = getCurrentUser();
        // Each presenter gets the application context and this activity as its callback view.
        orderListPresenter = new OrderList(getApplicationContext(), this);
        orderSendPresenter = new OrderSend(getApplicationContext(), this);
        orderReceivePresenter = new OrderReceive(getApplicationContext(), this);
        orderDisputePresenter = new OrderDispute(getApplicationContext(), this);
        orderRefundPresenter = new OrderRefund(getApplicationContext(), this);
        orderCancelPresenter = new OrderCancel(getApplicationContext(), this);
        orders.clear();
        orderAdapter = new OrderAdapter(user, orders);
        mOrderListLv.setAdapter(orderAdapter);
        // Positions index straight into orders; a plain row click opens RecordInfoActivity with
        // the whole order as the "order" extra, and the left, center and right buttons pass 0, 1
        // and 2 to handleOrderClick.
        orderAdapter.setOnItemClickListener(new OrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(OrderListActivity.this, RecordInfoActivity.class);
                intent.putExtra("order", orders.get(position));
                startActivity(intent);
            }

            @Override
            public void onLeftItemClick(int position) {
                handleOrderClick(0, orders.get(position));
            }

            @Override
            public void onCenterItemClick(int position) {
                handleOrderClick(1, orders.get(position));
            }

            @Override
            public void onRightItemClick(int position) {
                handleOrderClick(2, orders.get(position));
            }
        });

        // onSend returns the order id the dialog was tagged with plus the typed tracking number
        // and location; the dialog is dismissed before shipOrder checks them, so an empty field
        // shows a toast and the user must reopen it.
        editSendDialog = new EditSendDialog(this, new EditSendDialog.OnEditSendDialogClickListener() {

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onSend(Dialog dialog, String orderId, String logisticsId, String logistics) {
                dialog.dismiss();
                shipOrder(orderId, logisticsId, logistics);
            }
        });

        // One dialog serves several prompts. On confirm, the action is chosen again from
        // selectedOrder's status and the user's role: status 2 buyer receives, status 1, 3 or 4 buyer
        // disputes, and status 5 or 6 seller refunds.
        confirmationDialog = new ConfirmationDialog(this, new ConfirmationDialog.OnConfirmationDialogClickListener() {

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                // Null only when confirm fires before any row button has set selectedOrder.
                if (selectedOrder == null) {
                    return;
                }
                // Buyer checks here use mFromUid, whereas handleOrderClick treats any uid other
                // than mToUid as the buyer; a status and role that match no branch close the
                // dialog without a request.
                if (selectedOrder.mStatus == 2
                        && TextUtils.equals(user.getUid(), selectedOrder.mFromUid)) {
                    receiveOrder(selectedOrder.mOrderId);//确认已收货
                } else if (selectedOrder.mStatus == 1
                        && TextUtils.equals(user.getUid(), selectedOrder.mFromUid)) {//申请退款
                    disputeOrder(selectedOrder.mOrderId);
                } else if ((selectedOrder.mStatus == 3 || selectedOrder.mStatus == 4)
                        && TextUtils.equals(user.getUid(), selectedOrder.mFromUid)) {//申请退货退款
                    disputeOrder(selectedOrder.mOrderId);
                } else if ((selectedOrder.mStatus == 5 || selectedOrder.mStatus == 6)
                        && TextUtils.equals(user.getUid(), selectedOrder.mToUid)) {//同意买家退货并且退款
                    refundOrder(selectedOrder.mOrderId);
                }
            }
        });

        // Runs after the adapter is built, since results end in showOrders, which notifies it.
        loadOrders();
    }

    /**
     * Returns without a request when either field is empty, checking the tracking number first;
     * for example logisticsId "SF123" with an empty logistics shows only the second toast.
     */
    private void shipOrder(String orderId, String logisticsId, String logistics) {
        if (user == null) {
            return;
        }
        if (TextUtils.isEmpty(logisticsId)) {
            showToast("请填写快递单");
            return;
        }
        if (TextUtils.isEmpty(logistics)) {
            showToast("请填写快递当前到达地址");
            return;
        }
        params.clear();
        params.put("logistics", logistics);
        params.put("logisticsId", logisticsId);
        params.put("orderId", orderId);
        params.put("token", user.getToken());
        // The loading dialog is closed again from the presenter's hideProgress callback.
        loadingProgress.showProgressDialog("正在更改订单状态,请稍候...");
        orderSendPresenter.sendOrder(params);
    }

    private void receiveOrder(String orderId) {
        if (user == null) {
            return;
        }
        params.clear();
        params.put("orderId", orderId);
        params.put("token", user.getToken());
        loadingProgress.showProgressDialog("正在更改订单状态,请稍候...");
        orderReceivePresenter.receiveOrder(params);
    }

    /**
     * Sent straight from a row button with no prompt, for a buyer on status 0 or a seller on
     * status 7.
     */
    private void cancelOrder(String orderId) {
        if (user == null) {
            return;
        }
        params.clear();
        params.put("orderId", orderId);
        params.put("token", user.getToken());
        loadingProgress.showProgressDialog("正在更改订单状态,请稍候...");
        orderCancelPresenter.cancelOrder(params);
    }

    /**
     * Serves both the refund request (status 1) and the return-and-refund request (status 3 or 4);
     * only the prompt text differs.
     */
    private void disputeOrder(String orderId) {
        if (user == null) {
            return;
        }
        params.clear();
        params.put("orderId", orderId);
        params.put("token", user.getToken());
        loadingProgress.showProgressDialog("正在更改订单状态,请稍候...");
        orderDisputePresenter.disputeOrder(params);
    }

    private void refundOrder(String orderId) {
        if (user == null) {
            return;
        }
        params.clear();
        params.put("orderId", orderId);
        params.put("token", user.getToken());
        Logger.logDebug(TAG, " refundOrder oid " + orderId);
        // Logs whether a token exists, not its value.
        Logger.logDebug(TAG, " refundOrder token present " + !TextUtils.isEmpty(user.getToken()));
        loadingProgress.showProgressDialog("正在更改订单状态,请稍候...");
        orderRefundPresenter.refundOrder(params);
    }

    private void loadOrders() {
        if (user == null) {
            return;
        }
        // This local String shadows the params map, which the list request does not use; for token
        // "abc" and status "2" the presenter gets "?token=abc&status=2".
        String params = "?token=" + user.getToken() + "&status=" + orderStatus;
        orderListPresenter.loadOrders(params);
    }

    /**
     * Null or empty input still clears the shown rows and shows a toast, so refetching a status
     * with no orders empties the list instead of keeping old rows.
     */
    private void showOrders(List<OrderEntity> list) {
        orders.clear();
        if (list != null && list.size() > 0) {
            orders.addAll(list);
        } else {
            showToast("暂无订单");
        }
        // Sorting runs on the field list after the copy, so the order of the incoming list does
        // not matter.
        DateUtil.sortDescending(orders);
        if (orderAdapter != null) {
            orderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Null or empty text leaves both title views as the layout set them.
     */
    private void setTitleText(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        mNormalTitleMsgTv.setVisibility(View.GONE);
        mNormalTitleTitleTv.setVisibility(View.VISIBLE);
        mNormalTitleTitleTv.setText(msg);
    }

    /**
     * This dismisses the loading dialog that the request methods open; showProgress does nothing.
     */
    @Override
    public void hideProgress() {
        loadingProgress.dismissProgressDialog();
    }

    @Override
    public void showProgress() {
    }

    /**
     * Reached through the binder's debouncing listener; the id check lets only the back row finish
     * the activity.
     */
    @OnClick(R.id.m_normal_title_back_rl)
    public void onClick(View v) {
        if (v.getId() == R.id.m_normal_title_back_rl) {
            finish();
        }

    }

    @Override
    public void onOrderListResult(int resultCode, String result) {
        Logger.logDebug(TAG, "onOrderListResult " + resultCode + " result " + result);
        // On failure result is taken as a message and shown as a toast instead of being parsed.
        if (resultCode == HttpJsonResult.RESULT_OK) {
            try {
                // This local list shadows the orders field; showOrders copies it into the field
                // list.
                List<OrderEntity> orders = new ArrayList<OrderEntity>();
                if (!TextUtils.isEmpty(result)) {
                    JSONArray jsonArray = new JSONArray(result);
                    if (jsonArray != null && jsonArray.length() > 0) {
                        OrderEntity order;
                        JSONArray imageArray;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            order = JsonParser.fromJsonObject(jsonArray.getJSONObject(i), OrderEntity.class);
                            // Elements that JsonParser returns as null are skipped.
                            if (order != null) {
                                // mGoodsImage holds a JSON array of image URLs
                                if (!TextUtils.isEmpty(order.mGoodsImage)) {
                                    // mImageList stays unset when the string is empty or the array
                                    // has no entries.
                                    imageArray = new JSONArray(order.mGoodsImage);
                                    if (imageArray != null && imageArray.length() > 0) {
                                        order.mImageList = new ArrayList<String>();
                                        for (int j = 0; j < imageArray.length(); j++) {
                                            order.mImageList.add(imageArray.getString(j));
                                        }
                                    }
                                }
                                orders.add(order);
                            }
                        }
                    }
                }
                // Reached with an empty list when result is empty, so old rows are still cleared;
                // a JSONException anywhere, including in one order's image array, skips this call
                // and leaves the previous rows shown.
                showOrders(orders);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            showToast(result);
        }
    }

    /**
     * The center button (1) matches no branch in any status, and statuses outside 0 to 8 do
     * nothing; selectedOrder is set first so a dialog opened here confirms against this order. For
     * example status 2 with the buyer pressing right shows the receive prompt, while left opens
     * RecordInfoActivity.
     */
    protected void handleOrderClick(int whichBtn, OrderEntity order) {// 0,left;1,center;2,right
        selectedOrder = order;
        switch (order.mStatus) {
            // Buyer left cancels at once, buyer right starts WXPayEntryActivity with the order as
            // "Goods"; the seller gets no action.
            case 0:
                if (!TextUtils.equals(user.getUid(), order.mToUid)) {//购买者
                    if (whichBtn == 0) {//买家取消订单
                        cancelOrder(order.mOrderId);
                    } else if (whichBtn == 2) {//付款
                        Intent intent = new Intent(OrderListActivity.this, WXPayEntryActivity.class);
                        intent.putExtra("Goods", order);
                        startActivity(intent);
                    }
                }

                break;
            // Seller left opens the ship dialog tagged with the order id so onSend gets it back;
            // buyer left asks to confirm a refund request.
            case 1:
                if (TextUtils.equals(user.getUid(), order.mToUid)) {//提供者
                    //确认发货
                    if (whichBtn == 0) {
                        editSendDialog.setTag(order.mOrderId);
                        if (editSendDialog != null) {
                            editSendDialog.show();
                        }
                    }
                } else {//购买者
                    if (whichBtn == 0) {//申请退款
                        if (confirmationDialog != null) {
                            confirmationDialog.setContentHint("您确定申请退款？");
                            confirmationDialog.show();
                        }
                    }
                }
                break;
            case 2:
                if (!TextUtils.equals(user.getUid(), order.mToUid)) {//购买者
                    if (whichBtn == 0) {
                        Intent intent = new Intent(OrderListActivity.this, RecordInfoActivity.class);
                        intent.putExtra("order", order);
                        startActivity(intent);
                    } else if (whichBtn == 2) {
                        if (confirmationDialog == null) {
                            return;
                        }
                        confirmationDialog.setContentHint("您确定已收到商品并收货？");
                        confirmationDialog.show();

                    }
                }

                break;
            // Statuses 3 and 4 act the same: buyer left asks to confirm return and refund, buyer
            // right opens GoodsInfoActivity with the goods id, and the seller gets no action.
            case 3:
                if (!TextUtils.equals(user.getUid(), order.mToUid)) {//购买者
                    if (whichBtn == 0) {//申请退货退款
                        if (confirmationDialog != null) {
                            confirmationDialog.setContentHint("您确定申请退货,并且退款？");
                            confirmationDialog.show();
                        }
                    } else if (whichBtn == 2) {//了解商品详情
                        Intent intent = new Intent(OrderListActivity.this, GoodsInfoActivity.class);
                        intent.putExtra("goodsId", order.mGoodsId);
                        startActivity(intent);

                    }
                }
                break;
            case 4:
                if (!TextUtils.equals(user.getUid(), order.mToUid)) {//购买者
                    if (whichBtn == 0) {
                        if (confirmationDialog != null) {
                            confirmationDialog.setContentHint("您确定申请退货,并且退款？");
                            confirmationDialog.show();
                        }
                    } else if (whichBtn == 2) {//了解商品详情
                        Intent intent = new Intent(OrderListActivity.this, GoodsInfoActivity.class);
                        intent.putExtra("goodsId", order.mGoodsId);
                        startActivity(intent);
                    }
                }
                break;
            // Statuses 5 and 6 act the same: seller left asks to confirm agreeing to the return,
            // which onConfirm turns into refundOrder, and buyer left opens RecordInfoActivity.
            case 5:
                if (TextUtils.equals(user.getUid(), order.mToUid)) {//提供者
                    if (whichBtn == 0) {
                        if (confirmationDialog != null) {
                            confirmationDialog.setContentHint("您确定同意买家退货,并且退款？");
                            confirmationDialog.show();
                        }
                    }
                } else {//购买者
                    if (whichBtn == 0) {
                        Intent intent = new Intent(OrderListActivity.this, RecordInfoActivity.class);
                        intent.putExtra("order", order);
                        startActivity(intent);
                    }
                }
                break;
            case 6:
                if (TextUtils.equals(user.getUid(), order.mToUid)) {//提供者
                    if (whichBtn == 0) {
                        if (confirmationDialog != null) {
                            confirmationDialog.setContentHint("您确定同意买家退货,并且退款？");
                            confirmationDialog.show();
                        }
                    }
                } else {//购买者
                    if (whichBtn == 0) {
                        Intent intent = new Intent(OrderListActivity.this, RecordInfoActivity.class);
                        intent.putExtra("order", order);
                        startActivity(intent);
                    }
                }
                break;
            // Seller left cancels with no prompt; buyer left opens the goods page.
            case 7:
                if (TextUtils.equals(user.getUid(), order.mToUid)) {//提供者
                    if (whichBtn == 0) {
                        cancelOrder(order.mOrderId);
                    }
                } else {//购买者
                    if (whichBtn == 0) {

                        Intent intent = new Intent(OrderListActivity.this, GoodsInfoActivity.class);
                        intent.putExtra("goodsId", order.mGoodsId);
                        startActivity(intent);
                    }
                }
                break;
            // Only the buyer gets an action here: left opens the goods page.
            case 8:
                if (!TextUtils.equals(user.getUid(), order.mToUid)) {//购买者
                    if (whichBtn == 0) {

                        Intent intent = new Intent(OrderListActivity.this, GoodsInfoActivity.class);
                        intent.putExtra("goodsId", order.mGoodsId);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * Success refetches the whole list so the row shows the server's new status; on failure result
     * is shown as the toast text and the list is left as it was.
     */
    @Override
    public void onOrderSendResult(int resultCode, String result) {
        if (resultCode == HttpJsonResult.RESULT_OK) {
            //发货
            loadOrders();
        } else {
            showToast(result);
        }
    }

    @Override
    public void onOrderReceiveResult(int resultCode, String result) {
        if (resultCode == HttpJsonResult.RESULT_OK) {
            // 收货
            loadOrders();
        } else {
            showToast(result);
        }
    }

    /**
     * Reloads on success and shows result as a toast otherwise, like the other change callbacks.
     */
    @Override
    public void onOrderDisputeResult(int resultCode, String result) {
        if (resultCode == HttpJsonResult.RESULT_OK) {
            loadOrders();
        } else {
            showToast(result);
        }
    }

    @Override
    public void onOrderRefundResult(int resultCode, String result) {
        // Logs the raw result before branching, on success and failure alike.
        Logger.logDebug(TAG, "onOrderRefundResult " + result);
        if (resultCode == HttpJsonResult.RESULT_OK) {
            loadOrders();
        } else {
            showToast(result);
        }
    }

    @Override
    public void onOrderCancelResult(int resultCode, String result) {
        // Logs the raw result first; a successful cancel then reloads the list, which drops or
        // updates the row.
        Logger.logDebug(TAG, "onOrderCancelResult " + result);
        if (resultCode == HttpJsonResult.RESULT_OK) {
            loadOrders();
        } else {
            showToast(result);
        }
    }
}
