/*
 * Fetches a finance list for an IFinanceList view and hands back either the server's payload or an
 * error message. loadList shows progress and enqueues an OkHttp GET. Both OkHttp callbacks and the
 * Volley-style listener methods end in deliverResult, which posts hideProgress and
 * onFinanceListResult to the view's UI thread. The view is held weakly and checked before each
 * step, so a collected or detached view silently drops the request or its result.
 */
package com.zenrimex.secd.api.presenter;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenrimex.secd.api.ProjectApi;
import com.zenrimex.secd.api.view.IFinanceList;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.log.Logger;
import com.zenrimex.secd.net.OKHttpClient;
import com.zenrimex.secd.parser.JsonParser;
import com.zenrimex.secd.parser.exception.JsonParserException;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Callback;

public class FinanceList implements Response.ErrorListener, Response.Listener,
        IPresenterBase, Callback {

    private String tag = "FinanceList";
    private ProjectApi api;
    /**
     * Weak so that a pending request does not keep the view alive; every use is guarded by
     * isViewUnavailable.
     */
    private WeakReference<IFinanceList> view;

    private String query;

    @Override
    public void onResponse(Object response) {
        // The untyped listener passes an Object; the cast assumes a String body, and the parsing
        // is shared with parseResponse.
        parseResponse((String) response);
    }

    public FinanceList(Context context, IFinanceList view) {
        this.api = ProjectApi.getInstance(context);
        this.view = new WeakReference<IFinanceList>(view);
    }

    /**
     * 零钱明细list
     */
    public void loadList(String query) {
        // Returning before showProgress means a detached view is never left with a spinner that
        // nothing will hide.
        if (isViewUnavailable()) {
            return;
        }
        this.query = query;
        view.get().showProgress();
        // The query is appended verbatim, so it must carry its own leading '?' and encoding:
        // "?page=2" is added as is, and an empty query requests the bare endpoint.
        okhttp3.Request request = OKHttpClient.createGetRequest("http://api.shop.example:8080/secd/finance/financeList" + query);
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
        // OkHttp invokes its callbacks on a background thread, so the view is touched only inside
        // this posted Runnable.
        view.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.get().hideProgress();
                view.get().onFinanceListResult(code, result);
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
        try {
            HttpJsonResult jsonResult = JsonParser.fromJsonString(responseStr,
                    HttpJsonResult.class);
            if (jsonResult != null) {
                // If mCode equals RESULT_OK the view receives mData; any other code sends mMessage
                // along with that same code.
                deliverResult(jsonResult.mCode,
                        jsonResult.mCode == HttpJsonResult.RESULT_OK ? jsonResult.mData : jsonResult.mMessage);
            } else {
                // A null parse and a JsonParserException both become RESULT_ERROR with the fixed
                // text JSONException.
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


    public void parseResponse(String response) {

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
