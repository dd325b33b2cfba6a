/*
 * Loads the goods type list with a GET and hands the outcome to an IGoodsTypeList view held
 * through a weak reference. loadGoodsTypes queues the call with this object as the OkHttp
 * callback. The OkHttp callbacks post to the UI thread, where parseResult turns the JSON into a
 * code and text and passes them to notifyResult. notifyResult calls the view on whatever thread it
 * runs on, so the OkHttp callbacks have to wrap it in runOnUiThread. The Volley listener methods
 * feed the same parseResult and notifyResult path.
 */
package com.zenrimex.secd.api.presenter;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenrimex.secd.api.ProjectApi;
import com.zenrimex.secd.api.view.IGoodsTypeList;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.log.Logger;
import com.zenrimex.secd.net.OKHttpClient;
import com.zenrimex.secd.parser.JsonParser;
import com.zenrimex.secd.parser.exception.JsonParserException;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;

public class GoodsTypeList implements Response.ErrorListener, Response.Listener<String>, IPresenterBase, Callback {

	private ProjectApi api;
	/**
	 * A weak reference, so this presenter never keeps the view alive; once the view is collected
	 * or detached, every entry point returns early.
	 */
	private WeakReference<IGoodsTypeList> view;
	private String tag = "GoodsTypeList";
	
	private String suffix;
	
	public GoodsTypeList(Context context, IGoodsTypeList view) {
		api = ProjectApi.getInstance(context);
		this.view = new WeakReference<IGoodsTypeList>(view);
	}
	
	/**
	 * query is appended raw, so it must carry its own separator: "?page=2" gives
	 * .../goodsTypeList?page=2, and an empty string requests the bare path.
	 */
	public void loadGoodsTypes(String query) {
		if (isViewDetached()) return;
		
		suffix = query;

		Request request = OKHttpClient.createGetRequest("http://app.backend.example:8080/secd/goods/goodsTypeList" + query);
		OKHttpClient.enqueue(request, this);
	}
	
	public void parseResult(String json) {
		try {
			HttpJsonResult result = JsonParser.fromJsonString(json, HttpJsonResult.class);
			if (result != null) {
				// With RESULT_OK the view gets mData as its message; any other code is passed
				// through with mMessage. A null parse and a parser exception both become
				// RESULT_ERROR with "JSONException".
				notifyResult(result.mCode, result.mCode == HttpJsonResult.RESULT_OK ? result.mData : result.mMessage);
			} else {
				notifyResult(HttpJsonResult.RESULT_ERROR, "JSONException");
			}
		} catch (JsonParserException e) {
			e.printStackTrace();
			Logger.logInfo(getClass().getSimpleName(), e.toString());
			notifyResult(HttpJsonResult.RESULT_ERROR, "JSONException");
		}
	}
	
	
	@Override
	public void onErrorResponse(VolleyError error) {
		notifyResult(HttpJsonResult.RESULT_ERROR, "网络连接失败");
	}

	@Override
	public void onResponse(String response) {
		parseResult(response);
	}

	public boolean isViewDetached() {
		return view.get() == null || view.get().isDetached();
	}

	public void notifyResult(int code, String message) {
		if (isViewDetached()) return;
		
		api.cancelRequests(tag);
		view.get().onGoodsTypeListResult(code, message);
	}

	@Override
	public void onFailure(Call call, IOException e) {
		if (isViewDetached()) return;
		
		view.get().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				notifyResult(HttpJsonResult.RESULT_ERROR, "网络连接失败");
			}
		});
	}

	@Override
	public void onResponse(Call call, okhttp3.Response response) throws IOException {
		// The body is read on OkHttp's worker thread before the detach check, and the runnable
		// parses this captured string.
		final String body = response.body().string();
		if (isViewDetached()) return;

		view.get().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				parseResult(body);
			}
		});
	}

}
