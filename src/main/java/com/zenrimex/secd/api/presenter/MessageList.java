/*
 * Fetches the message list for a view and hands the outcome back to it. loadMessages shows
 * progress and enqueues a GET to the fixed message-list endpoint with the caller's query appended.
 * The reply comes back through either the okhttp3 callback or the Volley listener methods. Both
 * success paths parse the body into HttpJsonResult and call deliverResult, which hides progress
 * and passes a code and a string to the view on its UI thread. The view is held only weakly, and
 * each entry point first checks isViewDetached.
 */
package com.zenrimex.secd.api.presenter;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenrimex.secd.api.ProjectApi;
import com.zenrimex.secd.api.view.IMessageList;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.log.Logger;
import com.zenrimex.secd.net.OKHttpClient;
import com.zenrimex.secd.parser.JsonParser;
import com.zenrimex.secd.parser.exception.JsonParserException;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class MessageList implements Response.ErrorListener, Response.Listener<String>,
        IPresenterBase, okhttp3.Callback {

    /**
     * Held weakly so this presenter does not keep the view alive; get() returns null once the view
     * has been collected.
     */
    private WeakReference<IMessageList> view;
    private ProjectApi api;
    /**
     * Tag handed to api.cancelRequests on every delivery; it is the simple class name,
     * "MessageList".
     */
    private String tag = MessageList.class.getSimpleName();

    @Override
    public void onResponse(String response) {
        // Volley string responses reuse the same parse-and-deliver path as the okhttp3 callback.
        parseResponse(response);
    }

    public MessageList(Context ctx, IMessageList view) {
        this.api = ProjectApi.getInstance(ctx);
        this.view = new WeakReference<>(view);
    }

    /**
     * 获取站内信列表
     * @param query url后面追加的参数
     */
    public void loadMessages(String query) {
        if(isViewDetached()) return;
        view.get().showProgress();
        // The query is concatenated unchanged, so an empty query requests the bare endpoint and a
        // non-empty one must bring its own separator, e.g. "?page=1" gives
        // ".../messageList?page=1".
        String url = "http://api.example:8080/secd/message/messageList" + query;
        okhttp3.Request request = OKHttpClient.createGetRequest(url);
        OKHttpClient.enqueue(request, this);
    }

    public boolean isViewDetached() {
        return view.get() == null || view.get().isDetached();
    }

    public void deliverResult(final int code, final String message) {
        if(isViewDetached()) return;

        // This runs on whatever thread delivered the result, before the view update is posted.
        api.cancelRequests(tag);
        // The okhttp3 callbacks can run off the UI thread, so hideProgress and the result call are
        // posted together rather than run here.
        view.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.get().hideProgress();
                view.get().onMessageListResult(code, message);
            }
        });
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        deliverResult(HttpJsonResult.RESULT_ERROR, "网络连接失败");
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        String result = null;
        try {
            // string() reads the whole body once. A read failure throws IOException out of this
            // callback instead of reaching deliverResult.
            result = response.body().string();

            HttpJsonResult resData = JsonParser.fromJsonString(result, HttpJsonResult.class);
            if(resData != null) {
                int state = resData.mCode;
                // On RESULT_OK the view receives mData, the payload; any other code passes
                // mMessage, so what message means depends on code.
                String message = state == HttpJsonResult.RESULT_OK? resData.mData : resData.mMessage;
                deliverResult(state, message);
            }
            else {
                // A null parse result is reported the same way as a parse exception, with the
                // fixed "JSONException" text.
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
            HttpJsonResult result = JsonParser.fromJsonString(response, HttpJsonResult.class);
            if(result != null) {
                int state = result.mCode;
                String message = state == HttpJsonResult.RESULT_OK? result.mData : result.mMessage;
                deliverResult(state, message);
            }
            else {
                deliverResult(HttpJsonResult.RESULT_ERROR, "JSONException");
            }
        } catch (JsonParserException e) {
            e.printStackTrace();
            // Only this Volley-side parser also writes the exception text to Logger under the
            // class name.
            Logger.logInfo(getClass().getSimpleName(), e.toString());
            deliverResult(HttpJsonResult.RESULT_ERROR, "JSONException");
        }
    }
}
