/*
 * Fetches the advertisement list over OkHttp and hands the outcome to an IAdvertisementList view.
 * fetchList shows progress and enqueues a GET whose URL is a fixed endpoint followed by the
 * caller's params string. OkHttp then calls onResponse or onFailure on a background thread. Those
 * two paths and the Volley listener methods all reduce the outcome to a code and a string and call
 * deliverResult. deliverResult posts hideProgress and the result callback onto the view's UI
 * thread; the view is held by a strong reference, not a WeakReference.
 */
package com.zenrimex.secd.api.presenter;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenrimex.secd.api.ProjectApi;
import com.zenrimex.secd.api.view.IAdvertisementList;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.net.OKHttpClient;
import com.zenrimex.secd.parser.JsonParser;
import com.zenrimex.secd.parser.exception.JsonParserException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

public class AdvertisementList implements Response.ErrorListener, Response.Listener, IPresenterBase, Callback {
    private ProjectApi projectApi;
    private IAdvertisementList view;
    private String moduleName = "AdvertisementList";

    public AdvertisementList(Context context, IAdvertisementList view) {
        projectApi = ProjectApi.getInstance(context);
        this.view = view;
    }

    /**
     *  获取广告列表
     * @param params 请求参数
     */
    public void fetchList(String params) {
        // Returns without showing progress or sending anything when there is no view or it reports
        // itself detached.
        if (isViewInvalid()) {
            return;
        }

        if (view != null) {
            view.showProgress();
        }

        // params is appended verbatim, so it must carry its own leading '?' or path text; an empty
        // string requests the bare endpoint.
        OKHttpClient.enqueue(OKHttpClient.createGetRequest(
                "http://app.shop.example:8080/secd/advertisement/advertisementList" + params), this);
    }

    public boolean isViewInvalid() {
        return view == null || view.isDetached();
    }

    /**
     * Reached from network callback threads, so it rechecks the view, which may have detached
     * while the request was in flight. It then moves to the UI thread, since hideProgress and the
     * result callback touch the view.
     */
    public void deliverResult(final int code, final String result) {
        if (isViewInvalid()) {
            return;
        }

        if (view != null) {
            projectApi.cancelRequests(moduleName);

            view.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    view.hideProgress();
                    view.onAdvertisementListResult(code, result);
                }
            });
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        deliverResult(HttpJsonResult.RESULT_ERROR, "网络连接失败");
    }

    @Override
    public void onResponse(Call call, okhttp3.Response response) throws IOException {
        // The whole body is read as text. On success the server's data field is forwarded,
        // otherwise its message: a parsed mCode of RESULT_OK passes mData, and any other code
        // passes mMessage.
        String data = response.body().string();

        try {
            HttpJsonResult result = JsonParser.fromJsonString(data, HttpJsonResult.class);

            if (result != null) {
                deliverResult(result.mCode, (result.mCode == HttpJsonResult.RESULT_OK ? result.mData : result.mMessage));
            } else {
                // A null parse is treated like a parser exception: it reports RESULT_ERROR with
                // the text JSONException.
                deliverResult(HttpJsonResult.RESULT_ERROR, "JSONException");
            }
        } catch (JsonParserException e) {
            e.printStackTrace();
            deliverResult(HttpJsonResult.RESULT_ERROR, "JSONException");
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        deliverResult(HttpJsonResult.RESULT_ERROR, "网络连接失败");
    }

    /**
     * 处理解析结果
     * @param response 响应内容
     */
    public void handleResponse(String response) {
        try {
            HttpJsonResult result = JsonParser.fromJsonString(response, HttpJsonResult.class);

            if (result != null) {
                deliverResult(result.mCode, (result.mCode == HttpJsonResult.RESULT_OK ? result.mData : result.mMessage));
            } else {
                deliverResult(HttpJsonResult.RESULT_ERROR, "JSONException");
            }
        } catch (JsonParserException e) {
            e.printStackTrace();
            deliverResult(HttpJsonResult.RESULT_ERROR, "JSONException");
        }
    }

    /**
     * Volley entry point; the raw Object is cast to String, so the request feeding this listener
     * must produce string responses.
     */
    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }
}
