/*
 * Fetches the address list with an OkHttp GET and reports to an IAddressList view held weakly.
 * fetchAddresses shows progress and enqueues the request. The OkHttp callbacks and the raw Volley
 * listener both end in deliverResult. That method hops to the UI thread to hide progress and call
 * onAddressListResult with a code and either the data or the server message.
 */
package com.zenrimex.secd.api.presenter;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenrimex.secd.api.ProjectApi;
import com.zenrimex.secd.api.view.IAddressList;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.log.Logger;
import com.zenrimex.secd.net.OKHttpClient;
import com.zenrimex.secd.parser.JsonParser;
import com.zenrimex.secd.parser.exception.JsonParserException;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * 获取地址列表
 */
public class AddressList implements Response.ErrorListener, Response.Listener, IPresenterBase, Callback {

	private WeakReference<IAddressList> viewRef;
	private ProjectApi projectApi;
	private String tag = AddressList.class.getSimpleName();

	public AddressList(Context context, IAddressList view) {
		projectApi = ProjectApi.getInstance(context);
		viewRef = new WeakReference<IAddressList>(view);
	}

	public void fetchAddresses(String params) {
		if (isViewInvalid()) {

			return;
		}

		viewRef.get().showProgress();
        // params is appended to the path as is, so it must be a ready-made query string that
        // includes its leading separator.
        String urlString = "http://api.example:8080/secd/user/getAddress" + params;

        okhttp3.Request request = OKHttpClient.createGetRequest(urlString);
        OKHttpClient.enqueue(request, this);
	}

	public boolean isViewInvalid() {
		return viewRef.get() == null || viewRef.get().isDetached();
	}

	public void deliverResult(final int code, final String message) {
		if (isViewInvalid()) {
			return;
		}

		// Cancels anything ProjectApi still holds under this tag before handing over the result.
		projectApi.cancelRequests(tag);
		viewRef.get().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				viewRef.get().hideProgress();
				viewRef.get().onAddressListResult(code, message);
			}
		});
	}

	@Override
	public void onFailure(Call call, IOException e) {
		deliverResult(HttpJsonResult.RESULT_ERROR, "网络连接失败");
	}

	@Override
	public void onResponse(Call call, okhttp3.Response response) throws IOException {

		String body = response.body().string();
		try {
			final HttpJsonResult jsonResult = JsonParser
					.fromJsonString(body, HttpJsonResult.class);
			// On RESULT_OK the data in mData becomes the message; otherwise the server's mMessage
			// does.
			if (jsonResult != null) {
				deliverResult(
						jsonResult.mCode,
						jsonResult.mCode == HttpJsonResult.RESULT_OK ? jsonResult.mData
								: jsonResult.mMessage);
			} else {
				// A body that parses to null is reported like a parse error.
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
	public void onResponse(Object response) {
		// The raw listener type gives an Object, which is cast to String and parsed like an OkHttp
		// body.
		parseResponse((String) response);
	}

	/**
	 * Shared parsing for the Volley path; unlike the OkHttp path, it also logs parse errors.
	 */
	public void parseResponse(String result) {
		try {
			final HttpJsonResult jsonResult = JsonParser
					.fromJsonString(result, HttpJsonResult.class);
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
