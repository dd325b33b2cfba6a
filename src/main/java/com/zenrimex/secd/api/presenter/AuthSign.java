/*
 * Sends a login request as a POST built from a parameter map and reports the server's answer to an
 * IUserSign view. login stores the map, shows progress and enqueues the request with this object
 * as the OkHttp callback. onResponse parses the body into HttpJsonResult, and onFailure maps
 * transport errors to RESULT_ERROR. The Volley listeners follow the same parse-and-deliver path.
 * The view is held through a WeakReference, so every use first checks that it still exists and is
 * not detached.
 */
package com.zenrimex.secd.api.presenter;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenrimex.secd.api.ProjectApi;
import com.zenrimex.secd.api.view.IUserSign;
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

public class AuthSign implements Response.ErrorListener, Response.Listener<String>, IPresenterBase, Callback {
    private ProjectApi projectApi;
    /**
     * Weak, so a pending request does not keep the screen alive; get() may return null once the
     * view is collected.
     */
    private WeakReference<IUserSign> viewRef;
    private Map<String, Object> params;
    private String moduleName = "AuthSign";

    public AuthSign(Context context, IUserSign view) {
        projectApi = ProjectApi.getInstance(context);
        viewRef = new WeakReference<IUserSign>(view);
    }

    /**
     * 微信 OAuth2 登录
     * @param params 请求参数
     */
    public void login(Map<String, Object> params) {
        if (isViewInvalid()) {
            return;
        }

        this.params = params;
        // Dereferenced directly because the isViewInvalid check just above has seen a non-null
        // view.
        viewRef.get().showProgress();

        // The map is passed to createPostRequest along with the endpoint, and this instance
        // receives the callback.
        OKHttpClient.enqueue(OKHttpClient.createPostRequest(
                "http://app.shop.example:8080/secd/user/wxOauth2Login", params), this);
    }

    public boolean isViewInvalid() {
        return (viewRef.get() == null) || viewRef.get().isDetached();
    }

    /**
     * Runs on the network thread. The UI work is posted to the view's thread, where hideProgress
     * runs before onUserSignResult.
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
                viewRef.get().onUserSignResult(code, result);
            }
        });
    }

    @Override
    public void onResponse(Call call, okhttp3.Response response) throws IOException {
        String data = response.body().string();

        try {
            HttpJsonResult result = JsonParser.fromJsonString(data, HttpJsonResult.class);

            if (result != null) {
                // code passes through unchanged; the string is mData for RESULT_OK and mMessage
                // for anything else.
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
    public void onFailure(Call call, IOException e) {
        // Any IOException becomes RESULT_ERROR with one fixed network-failure message.
        deliverResult(HttpJsonResult.RESULT_ERROR, "网络连接失败");
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        deliverResult(HttpJsonResult.RESULT_ERROR, "网络连接失败");
    }

    @Override
    public void onResponse(String response) {
        try {
            HttpJsonResult result = JsonParser.fromJsonString(response, HttpJsonResult.class);

            if (result != null) {
                deliverResult(result.mCode, (result.mCode == HttpJsonResult.RESULT_OK ? result.mData : result.mMessage));
            } else {
                deliverResult(HttpJsonResult.RESULT_ERROR, "JSONException");
            }
        } catch (JsonParserException e) {
            e.printStackTrace();
            // Only this Volley path also logs the parser error through Logger before reporting it.
            Logger.logInfo(getClass().getSimpleName(), e.toString());
            deliverResult(HttpJsonResult.RESULT_ERROR, "JSONException");
        }
    }
}
