/*
 * Raises a dispute on an order and reports the outcome to a view. disputeOrder shows progress,
 * stores the parameter map and enqueues a POST built from it to the fixed dispute endpoint. The
 * reply reaches either the okhttp3 callback or the Volley listener, both of which decode
 * HttpJsonResult and call deliverResult. deliverResult cancels requests under this class's tag and
 * posts hideProgress plus onOrderDisputeResult to the view's UI thread. The view is held weakly,
 * and a collected or detached view stops both sending and delivery.
 */
package com.zenrimex.secd.api.presenter;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenrimex.secd.api.ProjectApi;
import com.zenrimex.secd.api.view.IOrderDispute;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.log.Logger;
import com.zenrimex.secd.net.OKHttpClient;
import com.zenrimex.secd.parser.JsonParser;
import com.zenrimex.secd.parser.exception.JsonParserException;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;

public class OrderDispute implements Response.ErrorListener, Response.Listener<String>,
        IPresenterBase, okhttp3.Callback {

    /**
     * A null get() means the view was collected; isViewDetached treats that the same as detached.
     */
    private WeakReference<IOrderDispute> view;
    private ProjectApi api;
    private String tag = OrderDispute.class.getSimpleName();

    public OrderDispute(Context ctx, IOrderDispute view) {
        this.api = ProjectApi.getInstance(ctx);
        this.view = new WeakReference<>(view);
    }

    /**发起订单争议*/
    public void disputeOrder(Map<String, Object> params) {
        // Checked before showProgress, so a gone view gets neither a spinner nor a request.
        if(isViewDetached()) return;
        this.params = params;
        view.get().showProgress();
        String url = "http://api.example:8080/secd/order/disputeOrder";
        okhttp3.Request request = OKHttpClient.createPostRequest(url, params);
        OKHttpClient.enqueue(request, this);
    }

    public boolean isViewDetached() {
        return view.get() == null
                || view.get().isDetached();
    }

    public void deliverResult(final int code, final String message) {
        if(isViewDetached()) return;
        // Runs before the UI hop, on whichever thread delivered the result.
        api.cancelRequests(tag);
        // Progress is hidden in the same posted Runnable that delivers the result, so the two UI
        // changes happen together on the UI thread.
        view.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.get().hideProgress();
                view.get().onOrderDisputeResult(code, message);
            }
        });
    }

    private Map<String, Object> params;

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // Transport failures lose their exception detail and reach the view as RESULT_ERROR with
        // the fixed connection-failure text.
        deliverResult(HttpJsonResult.RESULT_ERROR, "网络连接失败");
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        String result = null;
        try {
            result = response.body().string();

            HttpJsonResult resData = JsonParser.fromJsonString(result, HttpJsonResult.class);
            if(resData != null) {
                int state = resData.mCode;
                // With mCode equal to RESULT_OK the view gets mData; otherwise it gets mMessage,
                // so message is payload or error text depending on code.
                String message = state == HttpJsonResult.RESULT_OK? resData.mData : resData.mMessage;
                deliverResult(state, message);
            }
            else {
                // A null parse result is treated the same as a parse exception.
                deliverResult(HttpJsonResult.RESULT_ERROR, "JSONException");
            }
        } catch (JsonParserException e) {
            e.printStackTrace();

            deliverResult(HttpJsonResult.RESULT_ERROR, "JSONException");
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        deliverResult(HttpJsonResult.RESULT_ERROR, "网络连接失败");
    }

    @Override
    public void onResponse(String response) {
        try {
            HttpJsonResult result = JsonParser.fromJsonString(response, HttpJsonResult.class);
            if(result != null) {
                int state = result.mCode;
                String message = state == HttpJsonResult.RESULT_OK? result.mData : result.mMessage;
                deliverResult(state, message);
            }
            else {
                deliverResult(HttpJsonResult.RESULT_ERROR, "JSONException");
            }
        } catch (JsonParserException e) {
            e.printStackTrace();
            // The Volley path logs parse failures through Logger in addition to printing the stack
            // trace.
            Logger.logInfo(getClass().getSimpleName(), e.toString());
            deliverResult(HttpJsonResult.RESULT_ERROR, "JSONException");
        }
    }
}
