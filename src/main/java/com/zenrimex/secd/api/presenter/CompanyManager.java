/*
 * Turns JSON replies from the server into a result code plus text and hands them to an
 * ICompanyManager view on its UI thread. OkHttp callbacks and Volley listeners all end in
 * deliverResult, so either client can use the same instance. The view is held weakly, and every
 * delivery first checks that it still exists and is attached.
 */
package com.zenrimex.secd.api.presenter;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenrimex.secd.api.ProjectApi;
import com.zenrimex.secd.api.view.ICompanyManager;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.log.Logger;
import com.zenrimex.secd.parser.JsonParser;
import com.zenrimex.secd.parser.exception.JsonParserException;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Callback;

public class CompanyManager implements Response.ErrorListener, Response.Listener<String>,
        IPresenterBase, Callback {

    private String tag;
    private WeakReference<ICompanyManager> view;
    private ProjectApi api;

    public CompanyManager(Context context, ICompanyManager view) {
        this.api = ProjectApi.getInstance(context);
        this.view = new WeakReference<>(view);
        this.tag = "CompanyManager";
    }

    public boolean isViewUnavailable() {
        return view.get() == null || view.get().isDetached();
    }

    @Override
    public void onFailure(Call call, IOException e) {
        deliverResult(HttpJsonResult.RESULT_ERROR, "网络连接失败");
    }

    @Override
    public void onResponse(Call call, okhttp3.Response response) throws IOException {
        // Runs on an OkHttp worker thread; string() reads the whole body into memory, and an
        // IOException here leaves the method before any result reaches the view.
        String body = response.body().string();
        try {
            HttpJsonResult result = JsonParser.fromJsonString(body, HttpJsonResult.class);
            if (result != null) {
                // A successful reply hands the view mData; any other code hands it mMessage, e.g.
                // a non-OK mCode with mMessage "no permission" arrives as that code and that text.
                deliverResult(result.mCode, result.mCode == HttpJsonResult.RESULT_OK ? result.mData : result.mMessage);
            } else {
                deliverResult(HttpJsonResult.RESULT_ERROR, "JSONException");
            }
        } catch (JsonParserException e) {
            e.printStackTrace();
            deliverResult(HttpJsonResult.RESULT_ERROR, "JSONException");
        }
    }

    public void deliverResult(final int code, final String result) {
        if (isViewUnavailable()) return;
        this.api.cancelRequests(tag);
        // Posted because OkHttp callbacks arrive on a worker thread; hideProgress runs in the same
        // task just before the result, so progress is cleared first.
        view.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.get().hideProgress();
                view.get().onCompanyManagerResult(code, result);
            }
        });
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
                deliverResult(result.mCode, result.mCode == HttpJsonResult.RESULT_OK ? result.mData : result.mMessage);
            } else {
                deliverResult(HttpJsonResult.RESULT_ERROR, "JSONException");
            }
        } catch (JsonParserException e) {
            e.printStackTrace();
            Logger.logInfo(getClass().getSimpleName(), e.toString());
            deliverResult(HttpJsonResult.RESULT_ERROR, "JSONException");
        }
    }
}
