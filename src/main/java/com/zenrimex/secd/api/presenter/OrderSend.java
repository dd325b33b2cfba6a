/*
 * Posts an order's parameter map to the server and reports the reply to an IOrderSend view that is
 * held only weakly, so a pending request does not keep a closed screen alive. sendOrder shows the
 * view's progress and enqueues the POST with this object as the callback. The OkHttp and Volley
 * handlers all end in deliverResult, which cancels requests under the tag, hides progress and
 * passes on a code and a message. A reply whose mCode equals RESULT_OK yields mData, any other
 * code yields mMessage, and parse or network failures yield RESULT_ERROR with a fixed text.
 */
package com.zenrimex.secd.api.presenter;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenrimex.secd.api.ProjectApi;
import com.zenrimex.secd.api.view.IOrderSend;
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

public class OrderSend implements Response.ErrorListener, Response.Listener<String>,
		IPresenterBase, Callback {
	private WeakReference<IOrderSend> viewRef;
	private ProjectApi api;
	/**
	 * Key under which ProjectApi.cancelRequests is called each time a result is delivered.
	 */
	private String tag = OrderSend.class.getSimpleName();
	private Map<String, Object> params;

	public OrderSend(Context context, IOrderSend view) {
		api = ProjectApi.getInstance(context);
		viewRef = new WeakReference<>(view);
	}

	public void sendOrder(Map<String, Object> params) {
		if (isViewInvalid()) {
			return;
		}

		this.params = params;
		// Progress is shown only after the view check passes, and deliverResult is the only place
		// that hides it again.
		viewRef.get().showProgress();
		OKHttpClient.enqueue(OKHttpClient.createPostRequest("http://app.example:8080/secd/order/sendOrder", params), this);
	}

	public boolean isViewInvalid() {
		// Returns true when the view has been collected or reports itself detached; the null test
		// comes first, so isDetached is never called on a null reference.
		return viewRef.get() == null || viewRef.get().isDetached();
	}

	public void deliverResult(final int code, final String msg) {
		if (isViewInvalid()) {
			return;
		}

		api.cancelRequests(tag);
		// The view is reached through runOnUiThread, so hideProgress and the result call run on
		// its UI thread whichever thread called deliverResult.
		viewRef.get().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				viewRef.get().hideProgress();
				viewRef.get().onOrderSendResult(code, msg);
			}
		});
	}

	@Override
	public void onResponse(String response) {
		try {
			HttpJsonResult result = JsonParser.fromJsonString(response,
					HttpJsonResult.class);
			if (result != null) {
				int code = result.mCode;
				// If mCode equals RESULT_OK, the view receives mData; for any other code, such as
				// RESULT_ERROR, it receives the server's mMessage instead.
				deliverResult(code, code == HttpJsonResult.RESULT_OK ? result.mData
						: result.mMessage);
			} else {
				// A parser that returns null is reported the same way as a parse exception.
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

	@Override
	public void onFailure(Call call, IOException e) {
		deliverResult(HttpJsonResult.RESULT_ERROR, "网络连接失败");
	}

	@Override
	public void onResponse(Call call, final okhttp3.Response response) throws IOException {
		// string() reads the whole body on the callback's thread and consumes it, so the body can
		// be read only once.
		final String result = response.body().string();

		try {
			HttpJsonResult jsonResult = JsonParser.fromJsonString(result,
					HttpJsonResult.class);
			if (jsonResult != null) {
				int code = jsonResult.mCode;
				deliverResult(code, code == HttpJsonResult.RESULT_OK ? jsonResult.mData
						: jsonResult.mMessage);
			} else {
				deliverResult(HttpJsonResult.RESULT_ERROR, "JSONException");
			}
		} catch (JsonParserException e) {
			e.printStackTrace();

			deliverResult(HttpJsonResult.RESULT_ERROR, "JSONException");
		}
	}
}
