/*
 * Presenter that loads the user's voucher list. loadVouchers shows the view's progress and posts
 * params to a fixed URL through OKHttpClient. The reply arrives at this class's OkHttp onResponse
 * or onFailure; the Volley listener methods take the same route. Each path ends in notifyResult,
 * which hands the view a code and a string on its UI thread. The view is held only weakly, and
 * every entry point first checks isViewUnavailable.
 */
package com.zenrimex.secd.api.presenter;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenrimex.secd.api.ProjectApi;
import com.zenrimex.secd.api.view.IVoucherList;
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

/**
 * @Title: VoucherList
 * @Description: 我的代金券
 */
public class VoucherList implements Response.ErrorListener, Response.Listener<String>, IPresenterBase, Callback {
    private String TAG = "VoucherList";
    /**
     * Weak, so a pending request does not keep a closed screen alive; get() may return null later,
     * hence isViewUnavailable.
     */
    private WeakReference<IVoucherList> viewRef;
    private ProjectApi projectApi;
    private Map<String, Object> params;

    public VoucherList(Context context, IVoucherList view) {
        projectApi = ProjectApi.getInstance(context);
        viewRef = new WeakReference<IVoucherList>(view);
    }

    /**
     * 加载代金券列表
     *
     * @param params
     */
    public void loadVouchers(Map<String, Object> params) {
        if (isViewUnavailable()) {
            return;
        }
        this.params = params;
        // Progress is shown before the request starts; notifyResult hides it on every success or
        // failure path.
        viewRef.get().showProgress();

        // Asynchronous: this object is the Callback, so the result comes back through onFailure or
        // onResponse.
        OKHttpClient.enqueue(OKHttpClient.createPostRequest("http://api.example:8080/secd/user/getVouchers",
                params), this);
    }

    public boolean isViewUnavailable() {
        return viewRef.get() == null || viewRef.get().isDetached();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        notifyResult(HttpJsonResult.RESULT_ERROR, "网络连接失败");
    }

    /**
     * 通知View层结果
     *
     * @param code
     * @param msg
     */
    public void notifyResult(final int code, final String msg) {
        if (isViewUnavailable()) {
            return;
        }
        // 取消网络请求
        projectApi.cancelRequests(TAG);
        // OkHttp calls back off the main thread, so view methods run through the view's
        // runOnUiThread.
        viewRef.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewRef.get().hideProgress();
                viewRef.get().onVoucherListResult(code, msg);
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        notifyResult(HttpJsonResult.RESULT_ERROR, "网络连接失败");
    }

    @Override
    public void onResponse(Call call, okhttp3.Response response) throws IOException {
        // The whole body is read as one string and parsed whatever the HTTP status.
        String json = response.body().string();
        try {
            final HttpJsonResult httpJsonResult = JsonParser.fromJsonString(json, HttpJsonResult.class);
            // On RESULT_OK the view gets mData; otherwise it gets mCode with mMessage. A null
            // result or a parse exception becomes RESULT_ERROR with "JSONException".
            if (httpJsonResult != null)
                notifyResult(httpJsonResult.mCode, (httpJsonResult.mCode == HttpJsonResult.RESULT_OK) ? httpJsonResult.mData
                        : httpJsonResult.mMessage);
            else
                notifyResult(HttpJsonResult.RESULT_ERROR, "JSONException");
        } catch (JsonParserException e) {
            e.printStackTrace();
            notifyResult(HttpJsonResult.RESULT_ERROR, "JSONException");
        }
    }

    @Override
    public void onResponse(String response) {
        try {
            final HttpJsonResult httpJsonResult = JsonParser.fromJsonString(response, HttpJsonResult.class);
            if (httpJsonResult != null)
                notifyResult(httpJsonResult.mCode, (httpJsonResult.mCode == HttpJsonResult.RESULT_OK) ? httpJsonResult.mData
                        : httpJsonResult.mMessage);
            else
                notifyResult(HttpJsonResult.RESULT_ERROR, "JSONException");
        } catch (JsonParserException e) {
            e.printStackTrace();
            Logger.logInfo(this.getClass().getSimpleName(), e.toString());
            notifyResult(HttpJsonResult.RESULT_ERROR, "JSONException");
        }
    }
}
