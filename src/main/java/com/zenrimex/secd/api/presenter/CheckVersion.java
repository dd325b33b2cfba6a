/*
 * Checks the app version through ProjectApi's requestVersion and reports the answer to an
 * ICheckVersion view. checkVersion passes the version string, tagged with moduleName, and uses
 * this object as both the success and the error listener. Responses are parsed into
 * HttpJsonResult. deliverResult then calls onCheckVersionResult directly, with no progress
 * indicator and no thread switch.
 */
package com.zenrimex.secd.api.presenter;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenrimex.secd.api.ProjectApi;
import com.zenrimex.secd.api.view.ICheckVersion;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.log.Logger;
import com.zenrimex.secd.parser.JsonParser;
import com.zenrimex.secd.parser.exception.JsonParserException;

import java.lang.ref.WeakReference;

public class CheckVersion implements Response.ErrorListener, Response.Listener, IPresenterBase {
    private ProjectApi projectApi;
    private WeakReference<ICheckVersion> viewRef;
    private String moduleName = "CheckVersion";

    public CheckVersion(Context context, ICheckVersion view) {
        projectApi = ProjectApi.getInstance(context);
        viewRef = new WeakReference<ICheckVersion>(view);
    }

    /**
     * The last version string passed to checkVersion, stored before the request goes out.
     */
    private String versionName;
    /**
     * 检测应用版本
     * @param version 版本号
     */
    public void checkVersion(String version) {
        if (isViewInvalid()) {
            return;
        }

        this.versionName = version;

        // moduleName is the same name that deliverResult later passes to cancelRequests.
        projectApi.requestVersion(moduleName, version, this, this);
    }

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
    public void onErrorResponse(VolleyError error) {
        deliverResult(HttpJsonResult.RESULT_ERROR, "网络连接失败");
    }

    public boolean isViewInvalid() {
        return (viewRef.get() == null) || viewRef.get().isDetached();
    }

    /**
     * Calls the view on the calling thread. This relies on Volley delivering listener callbacks on
     * the main thread, unlike the OkHttp-based classes, which post through runOnUiThread.
     */
    public void deliverResult(int code, String result) {
        if (isViewInvalid()) {
            return;
        }

        projectApi.cancelRequests(moduleName);
        viewRef.get().onCheckVersionResult(code, result);
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }
}
