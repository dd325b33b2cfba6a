/*
 * Loads the order list by appending a caller query to the fixed order-list endpoint and enqueueing
 * a GET. No progress indicator is shown, and deliverResult calls onOrderListResult directly, so it
 * must run on the UI thread. The okhttp3 callbacks arrange this by reading the body first and then
 * posting parseResponse, or the failure report, through runOnUiThread. The Volley listener methods
 * call parseResponse and deliverResult without posting. Every step checks that the weakly held
 * view is still present and not detached.
 */
package com.zenrimex.secd.api.presenter;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenrimex.secd.api.ProjectApi;
import com.zenrimex.secd.api.view.IOrderList;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.log.Logger;
import com.zenrimex.secd.net.OKHttpClient;
import com.zenrimex.secd.parser.JsonParser;
import com.zenrimex.secd.parser.exception.JsonParserException;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class OrderList implements Response.ErrorListener, Response.Listener<String>,
        IPresenterBase, okhttp3.Callback {

    private WeakReference<IOrderList> view;
    private ProjectApi api;
    private String tag = OrderList.class.getSimpleName();
    /**
     * Holds the query from the most recent loadOrders call.
     */
    private String query;

    @Override
    public void onResponse(String response) {
        // Not posted to the UI thread, so it runs on the thread that invokes the Volley listener.
        parseResponse(response);
    }

    public OrderList(Context ctx, IOrderList view) {
        this.api = ProjectApi.getInstance(ctx);
        this.view = new WeakReference<>(view);
    }

    /**
     * 获取订单列表
     * @param query url后面加的参数
     */
    public void loadOrders(String query) {
        if(isViewDetached()) return;
        this.query = query;
        // An empty query requests the bare endpoint; otherwise the query is appended unchanged,
        // e.g. "?status=1" gives ".../orderList?status=1".
        String url = "http://api.example:8080/secd/order/orderList" + query;
        okhttp3.Request request = OKHttpClient.createGetRequest(url);
        OKHttpClient.enqueue(request, this);
    }

    public boolean isViewDetached() {
        return view.get() == null || view.get().isDetached();
    }

    public void parseResponse(String response) {
        try {
            HttpJsonResult result = JsonParser.fromJsonString(response, HttpJsonResult.class);
            if(result != null) {
                int state = result.mCode;
                // RESULT_OK yields mData for the view; any other code yields mMessage.
                String message = state == HttpJsonResult.RESULT_OK? result.mData : result.mMessage;
                deliverResult(state, message);
            }
            else {
                deliverResult(HttpJsonResult.RESULT_ERROR, "JSONException");
            }
        } catch (JsonParserException e) {
            e.printStackTrace();
            Logger.logInfo(getClass().getSimpleName(), e.toString());
            deliverResult(HttpJsonResult.RESULT_ERROR, "JSONException");
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        deliverResult(HttpJsonResult.RESULT_ERROR, "网络连接失败");
    }

    public void deliverResult(final int code, final String message) {
        if(isViewDetached()) return;
        api.cancelRequests(tag);
        // Called without a thread switch, so callers must already be on the UI thread.
        view.get().onOrderListResult(code, message);
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        if(isViewDetached()) return;
        // The failure is posted to the UI thread because deliverResult does not switch threads
        // itself.
        view.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                deliverResult(HttpJsonResult.RESULT_ERROR, "网络连接失败");
            }
        });
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // The body is read on the callback thread; string() consumes it once, and only the
        // resulting String goes into the Runnable.
        final String result = response.body().string();

        // Checked after reading, so the body is consumed even when the view is gone, but it is
        // then never parsed.
        if(isViewDetached()) return;
        view.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                parseResponse(result);
            }
        });
    }
}
