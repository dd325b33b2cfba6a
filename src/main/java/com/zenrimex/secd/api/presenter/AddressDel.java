/*
 * Deletes an address through an OkHttp POST and reports the outcome to an IAddressDel view held
 * weakly. deleteAddress checks the view, shows progress and enqueues the request. Either network
 * path, OkHttp or Volley, parses an HttpJsonResult and funnels into deliverResult, which runs
 * hideProgress and onAddressDelResult on the UI thread.
 */
package com.zenrimex.secd.api.presenter;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenrimex.secd.api.ProjectApi;
import com.zenrimex.secd.api.view.IAddressDel;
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

public class AddressDel implements Response.ErrorListener, Response.Listener<String> , IPresenterBase, Callback {
	
	/**
	 * Weak reference: the screen may close while the delete is in flight, and later calls then see
	 * null.
	 */
	private WeakReference<IAddressDel> viewRef;
	private ProjectApi projectApi;
	private String tag = AddressDel.class.getSimpleName();
	private Map<String, Object> params;

	public AddressDel(Context context, IAddressDel view) {
		projectApi = ProjectApi.getInstance(context);
		this.viewRef = new WeakReference<IAddressDel>(view);
	}

	public void deleteAddress(Map<String, Object> params) {
		if (isViewInvalid()) {
			return;
		}
		this.params = params;
		viewRef.get().showProgress();

		okhttp3.Request request = OKHttpClient.createPostRequest("http://api.example:8080/secd/user/deleteAddress",  params);
		OKHttpClient.enqueue(request, this);

	}

	public boolean isViewInvalid() {
		// True if the view was collected or says it is detached; every entry point checks this
		// first.
		return viewRef.get() == null || viewRef.get().isDetached();
	}

	public void deliverResult(final int code, final String message) {
		// A result for a closed screen is dropped silently, progress included.
		if (isViewInvalid()) {
			return;
		}

		projectApi.cancelRequests(tag);
		// Callbacks run on a network thread, so view calls are posted to the UI thread.
		viewRef.get().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				viewRef.get().hideProgress();
				viewRef.get().onAddressDelResult(code, message);
			}
		});
	}

	@Override
	public void onFailure(Call call, IOException e) {
		// Any transport failure, such as no connection or a timeout, maps to RESULT_ERROR with the
		// network-failure text.
		deliverResult(HttpJsonResult.RESULT_ERROR, "网络连接失败");
	}

	@Override
	public void onResponse(Call call, okhttp3.Response response) throws IOException {

		// string() reads the whole body into memory and can be called only once.
		String body = response.body().string();
		try {
			final HttpJsonResult jsonResult = JsonParser
					.fromJsonString(body, HttpJsonResult.class);
			if (jsonResult != null) {
				// For example, a reply with code RESULT_OK passes mData on, while a reply with any
				// other code passes mMessage.
				deliverResult(
						jsonResult.mCode,
						jsonResult.mCode == HttpJsonResult.RESULT_OK ? jsonResult.mData
								: jsonResult.mMessage);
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

	@Override
	public void onResponse(String response) {
		try {
			final HttpJsonResult jsonResult = JsonParser
					.fromJsonString(response, HttpJsonResult.class);
			if (jsonResult != null) {
				deliverResult(
						jsonResult.mCode,
						jsonResult.mCode == HttpJsonResult.RESULT_OK ? jsonResult.mData
								: jsonResult.mMessage);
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
