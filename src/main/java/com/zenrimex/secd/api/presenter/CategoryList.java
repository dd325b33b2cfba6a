/*
 * Requests the business category list and returns it to an ICategoryList view, together with the
 * query that produced it. fetchList saves the caller's params in query, shows progress and
 * enqueues a GET to the category endpoint with params appended. OkHttp's onResponse and onFailure,
 * and the Volley listener methods, all reduce the outcome to a code and a string and call
 * deliverResult. deliverResult hides progress on the UI thread and invokes onCategoryListResult
 * with the saved query.
 */
package com.zenrimex.secd.api.presenter;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenrimex.secd.api.ProjectApi;
import com.zenrimex.secd.api.view.ICategoryList;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.log.Logger;
import com.zenrimex.secd.net.OKHttpClient;
import com.zenrimex.secd.parser.JsonParser;
import com.zenrimex.secd.parser.exception.JsonParserException;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Callback;

public class CategoryList implements Response.ErrorListener, Response.Listener, IPresenterBase, Callback {
    private ProjectApi projectApi;
    private WeakReference<ICategoryList> viewRef;
    private String moduleName = "CategoryList";

    public CategoryList(Context context, ICategoryList view) {
        projectApi = ProjectApi.getInstance(context);
        viewRef = new WeakReference<ICategoryList>(view);
    }

    /**
     * The last params string passed to fetchList, echoed back with each result. It is read when
     * the result is posted, so it reflects the most recent call, not necessarily the one that
     * produced the reply.
     */
    private String query;
    /**
     *  获取商家分类列表
     * @param params 请求参数
     */
    public void fetchList(String params) {
        if (isViewInvalid()) {
            return;
        }

        // Stored before the request is enqueued, so it is already set when any callback fires.
        this.query = params;

        viewRef.get().showProgress();
        OKHttpClient.enqueue(OKHttpClient.createGetRequest(
                "http://app.shop.example:8080/secd/category/getCategoryList" + params), this);
    }

    public boolean isViewInvalid() {
        return (viewRef.get() == null) || viewRef.get().isDetached();
    }

    /**
     * Returns quietly when the view is gone or detached; the result is discarded and hideProgress
     * is not called.
     */
    public void deliverResult(final int code, final String result) {
        if (isViewInvalid()) {
            return;
        }

        projectApi.cancelRequests(moduleName);

        viewRef.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewRef.get().hideProgress();
                // CategoryList.this.query reads the field when the Runnable runs, not when
                // deliverResult was called.
                viewRef.get().onCategoryListResult(CategoryList.this.query, code, result);
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        deliverResult(HttpJsonResult.RESULT_ERROR, "网络连接失败");
    }

    @Override
    public void onResponse(Call call, okhttp3.Response response) throws IOException {
        // A body the parser rejects ends in the catch below, and a null parse ends in the else
        // branch; both report JSONException.
        String data = response.body().string();

        try {
            HttpJsonResult result = JsonParser.fromJsonString(data, HttpJsonResult.class);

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

    @Override
    public void onErrorResponse(VolleyError error) {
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
            Logger.logInfo(getClass().getSimpleName(), e.toString());
            deliverResult(HttpJsonResult.RESULT_ERROR, "JSONException");
        }
    }

    @Override
    public void onResponse(Object response) {
        // Casts the Volley payload to String before parsing.
        handleResponse((String) response);
    }
}
