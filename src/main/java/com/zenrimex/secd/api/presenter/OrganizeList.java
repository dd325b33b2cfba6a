/*
 * Requests the organize list with a GET built from the caller's query and reports the result to an
 * IOrganizeList view held through a weak reference. The OkHttp callbacks read the reply, return
 * early if the view is gone or detached, and otherwise post to its UI thread. On that thread,
 * parseResponse turns the JSON into a code plus mData or mMessage, and deliverResult cancels
 * tagged requests before calling the view. The Volley listener methods feed the same parseResponse
 * and deliverResult path.
 */
package com.zenrimex.secd.api.presenter;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenrimex.secd.api.ProjectApi;
import com.zenrimex.secd.api.view.IOrganizeList;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.log.Logger;
import com.zenrimex.secd.net.OKHttpClient;
import com.zenrimex.secd.parser.JsonParser;
import com.zenrimex.secd.parser.exception.JsonParserException;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Callback;

public class OrganizeList implements Response.ErrorListener, Response.Listener,
		IPresenterBase, Callback {
	private WeakReference<IOrganizeList> viewRef;
	private ProjectApi api;
	private String tag = OrganizeList.class.getSimpleName();
	private String query;

	public OrganizeList(Context context, IOrganizeList view) {
		api = ProjectApi.getInstance(context);
		viewRef = new WeakReference<>(view);
	}

	public void fetchList(String query) {
		if (isViewInvalid()) {
			return;
		}

		this.query = query;
		// The query is concatenated directly onto the endpoint, so an empty query requests the
		// bare address.
		OKHttpClient.enqueue(OKHttpClient.createGetRequest("http://app.example:8080/secd/organize/organizeList" + query), this);
	}

	@Override
	public void onResponse(Object response) {
		// The cast assumes Volley delivered a String; any other type throws ClassCastException.
		parseResponse((String) response);
	}

	public void parseResponse(String response) {
		try {
			HttpJsonResult result = JsonParser.fromJsonString(response,
					HttpJsonResult.class);
			if (result != null) {
				int code = result.mCode;
				// For mCode equal to RESULT_OK the view gets mData; otherwise it gets mMessage.
				deliverResult(code, code == HttpJsonResult.RESULT_OK ? result.mData
						: result.mMessage);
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
		return viewRef.get() == null || viewRef.get().isDetached();
	}

	public void deliverResult(int code, String msg) {
		if (isViewInvalid()) {
			return;
		}

		// Cancellation happens before the view is called, using the class-name tag.
		api.cancelRequests(tag);
		viewRef.get().onOrganizeListResult(code, msg);
	}

	@Override
	public void onFailure(Call call, IOException e) {
		if (isViewInvalid()) {
			return;
		}

		// deliverResult does not change thread, so failures are posted to the UI thread here
		// first.
		viewRef.get().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				deliverResult(HttpJsonResult.RESULT_ERROR, "网络连接失败");
			}
		});
	}

	@Override
	public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
		// Reading the body before the view check keeps the blocking read off the UI thread.
		final String result = response.body().string();

		if (isViewInvalid()) {
			return;
		}

		viewRef.get().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				parseResponse(result);
			}
		});
	}
}
