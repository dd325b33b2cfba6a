package com.zenrimex.secd.api.presenter;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenrimex.secd.api.ProjectApi;
import com.zenrimex.secd.api.view.IAddressUpdate;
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

public class AddressUpdate implements Response.ErrorListener, Response.Listener<String>, IPresenterBase, Callback {

    private WeakReference<IAddressUpdate> viewRef;
    private ProjectApi projectApi;
    private String tag = AddressUpdate.class.getSimpleName();
    private Map<String, Object> params;

    public AddressUpdate(Context context, IAddressUpdate view) {
        projectApi = ProjectApi.getInstance(context);
        viewRef = new WeakReference<IAddressUpdate>(view);
    }

    public void updateAddress(Map<String, Object> params) {
        if (isViewInvalid()) {
            return;
        }
        this.params = params;
        viewRef.get().showProgress();

        okhttp3.Request call = OKHttpClient.createPostRequest("http://api.example:8080/secd/user/updateAddress", params);
        OKHttpClient.enqueue(call, this);
    }

    public boolean isViewInvalid() {
        return viewRef.get() == null || viewRef.get().isDetached();
    }

    public void deliverResult(final int code, final String message) {
        if (isViewInvalid()) {
            return;
        }

        projectApi.cancelRequests(tag);
        viewRef.get().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                viewRef.get().hideProgress();
                viewRef.get().onAddressUpdateResult(code, message);
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException arg1) {
        deliverResult(-1, "网络连接失败");
    }

    @Override
    public void onResponse(Call call, okhttp3.Response response) throws IOException {

        String m = response.body().string();
        try {
            final HttpJsonResult jsonResult = JsonParser
                    .fromJsonString(m, HttpJsonResult.class);
            if (jsonResult != null) {
                deliverResult(
                        jsonResult.mCode,
                        jsonResult.mCode == 1 ? jsonResult.mData
                                : jsonResult.mMessage);
            } else {
                deliverResult(-1, "JSONException");
            }
        } catch (JsonParserException e) {
            e.printStackTrace();
            deliverResult(-1, "JSONException");
        }
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        deliverResult(-1, "网络连接失败");
    }

    @Override
    public void onResponse(String m) {
        try {
            final HttpJsonResult jsonResult = JsonParser
                    .fromJsonString(m, HttpJsonResult.class);
            if (jsonResult != null) {
                deliverResult(
                        jsonResult.mCode,
                        jsonResult.mCode == 1 ? jsonResult.mData
                                : jsonResult.mMessage);
            } else {
                deliverResult(-1, "JSONException");
            }
        } catch (JsonParserException e) {
            e.printStackTrace();
            Logger.logInfo(getClass().getSimpleName(), e.toString());
            deliverResult(-1, "JSONException");
        }
    }
}
