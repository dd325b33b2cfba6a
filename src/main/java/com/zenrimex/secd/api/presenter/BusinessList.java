/*
 * Fetches businesses for one category or for all categories and reports them to an IBusinessList
 * view. Both fetch methods call the same endpoint and differ only in the query: type=1 for all,
 * type=2 for a category, optionally with an id. Each stores that type code in requestType before
 * enqueueing. When the reply comes back through OkHttp or Volley, it is parsed into
 * HttpJsonResult. deliverResult then uses the stored code on the UI thread to pick
 * onAllBusinessListResult or onBusinessListResult, and passes the code along too.
 */
package com.zenrimex.secd.api.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenrimex.secd.api.ProjectApi;
import com.zenrimex.secd.api.view.IBusinessList;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.log.Logger;
import com.zenrimex.secd.net.OKHttpClient;
import com.zenrimex.secd.parser.JsonParser;
import com.zenrimex.secd.parser.exception.JsonParserException;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Callback;

public class BusinessList implements Response.ErrorListener, Response.Listener, IPresenterBase, Callback {
    private ProjectApi projectApi;
    private WeakReference<IBusinessList> viewRef;
    private String moduleName = "BusinessList";

    public BusinessList(Context context, IBusinessList view) {
        projectApi = ProjectApi.getInstance(context);
        viewRef = new WeakReference<IBusinessList>(view);
    }

    /**
     *  获取某一类商家
     * @param type 商家分类ID
     */
    public void fetchBusiness(String type) {
        if (isViewInvalid()) {
            return;
        }

        // requestType mirrors the type value in the query, so the reply can be routed to the
        // category callback.
        this.requestType = "2";
        this.typeId = type;

        String param;
        // An empty or null type drops the id: type "5" yields "?type=2&id=5", while "" yields just
        // "?type=2".
        if (!TextUtils.isEmpty(type)) {
            param = "?type=2&id=" + type;
        } else {
            param = "?type=2";
        }

        viewRef.get().showProgress();
        OKHttpClient.enqueue(OKHttpClient.createGetRequest(
                "http://app.shop.example:8080/secd/business/getBusiness" + param), this);
    }

    private String typeId;
    /**
     * 获取所有的商家
     */
    public void fetchAllBusiness() {
        if (isViewInvalid()) {
            return;
        }

        // typeId is left as it was, and the query is only "?type=1".
        this.requestType = "1";

        String param = "?type=1";

        viewRef.get().showProgress();
        OKHttpClient.enqueue(OKHttpClient.createGetRequest(
                "http://app.shop.example:8080/secd/business/getBusiness" + param), this);
    }

    public boolean isViewInvalid() {
        return (viewRef.get() == null) || viewRef.get().isDetached();
    }

    /**
     * Holds "1" or "2" from the most recent fetch. It is read later on the UI thread, so a second
     * fetch made before the first reply arrives retargets that reply.
     */
    private String requestType;
    public void deliverResult(final int code, final String result) {
        if (isViewInvalid()) {
            return;
        }

        projectApi.cancelRequests(moduleName);

        viewRef.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewRef.get().hideProgress();
                // The type code is forwarded with the result. A null or any other value reaches no
                // callback beyond hideProgress.
                if (TextUtils.equals(requestType, "1")) {
                    viewRef.get().onAllBusinessListResult(requestType, code, result);
                } else if (TextUtils.equals(requestType, "2")) {
                    viewRef.get().onBusinessListResult(requestType, code, result);
                }
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        deliverResult(HttpJsonResult.RESULT_ERROR, "网络连接失败");
    }

    @Override
    public void onResponse(Call call, okhttp3.Response response) throws IOException {
        String data = response.body().string();

        try {
            HttpJsonResult result = JsonParser.fromJsonString(data, HttpJsonResult.class);

            if (result != null) {
                // Forwards mData on RESULT_OK and mMessage otherwise, with mCode unchanged.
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
        // Volley errors are reported the same way as OkHttp failures.
        deliverResult(HttpJsonResult.RESULT_ERROR, "网络连接失败");
    }

    /**
     * 处理请求结果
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
        handleResponse((String) response);
    }
}
