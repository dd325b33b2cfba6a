/*
 * Resubmits a payment through a separate OkHttp POST and reports the outcome to an IGoodsPay view.
 * It uses the same onGoodsPayResult callback as GoodsPay, so one view can serve both.
 * submitPayAgain shows progress and enqueues the request, and every callback, OkHttp or
 * Volley-style, ends in deliverResult, which posts hideProgress and the result onto the view's UI
 * thread. A collected or detached view causes both the send and the delivery to be skipped.
 */
package com.zenrimex.secd.api.presenter;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenrimex.secd.api.ProjectApi;
import com.zenrimex.secd.api.view.IGoodsPay;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.log.Logger;
import com.zenrimex.secd.net.OKHttpClient;
import com.zenrimex.secd.parser.JsonParser;
import com.zenrimex.secd.parser.exception.JsonParserException;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

public class GoodsPayAgain implements Response.ErrorListener, Response.Listener<String>,
        IPresenterBase, Callback {

    private String tag = "GoodsPayAgain";
    private ProjectApi api;
    /**
     * Weak so that this presenter does not keep the payment view alive while a request is pending.
     */
    private WeakReference<IGoodsPay> view;

    private Map<String, Object> params;

    public GoodsPayAgain(Context context, IGoodsPay view) {
        this.api = ProjectApi.getInstance(context);
        this.view = new WeakReference<IGoodsPay>(view);
    }

    public void submitPayAgain(Map<String, Object> params) {
        // Checking first keeps progress from being shown on a view that can no longer hide it.
        if (isViewUnavailable()) {
            return;
        }
        this.params = params;
        view.get().showProgress();
        // The params go into the POST unchanged, with no validation here.
        okhttp3.Request request = OKHttpClient.createPostRequest("http://api.shop.example:8080/secd/goods/payAgain", params);
        OKHttpClient.enqueue(request, this);
    }

    public boolean isViewUnavailable() {
        return view.get() == null || view.get().isDetached();
    }

    public void deliverResult(final int code, final String result) {
        if (isViewUnavailable()) {
            return;
        }
        api.cancelRequests(tag);
        // The OkHttp callbacks below run off the main thread, so the view is touched only in this
        // posted Runnable.
        view.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.get().hideProgress();
                view.get().onGoodsPayResult(code, result);
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        deliverResult(HttpJsonResult.RESULT_ERROR, "网络连接失败");
    }

    @Override
    public void onResponse(Call call, okhttp3.Response response) throws IOException {
        String responseStr = response.body().string();
        // Records the entire raw response at debug level under the PayActivity tag, which GoodsPay
        // also uses, so both presenters' replies appear in one log stream.
        Logger.logDebug("PayActivity","out "+responseStr);
        try {
            HttpJsonResult jsonResult = JsonParser.fromJsonString(responseStr,
                    HttpJsonResult.class);
            if (jsonResult != null) {
                // RESULT_OK sends mData; any other code sends mMessage together with that code.
                deliverResult(jsonResult.mCode,
                        jsonResult.mCode == HttpJsonResult.RESULT_OK ? jsonResult.mData : jsonResult.mMessage);
            } else {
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
            HttpJsonResult jsonResult = JsonParser.fromJsonString(response,
                    HttpJsonResult.class);
            if (jsonResult != null) {
                deliverResult(jsonResult.mCode,
                        jsonResult.mCode == HttpJsonResult.RESULT_OK ? jsonResult.mData : jsonResult.mMessage);
            } else {
                deliverResult(HttpJsonResult.RESULT_ERROR, "JSONException");
            }
        } catch (JsonParserException e) {
            e.printStackTrace();
            Logger.logInfo(this.getClass().getSimpleName(), e.toString());
            deliverResult(HttpJsonResult.RESULT_ERROR, "JSONException");
        }
    }
}
