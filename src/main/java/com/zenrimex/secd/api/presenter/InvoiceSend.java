/*
 * Sends an invoice-send POST and reports the result to an IInvoiceSend view held through a weak
 * reference. sendInvoice shows progress and queues the request with this object as the OkHttp
 * callback. Replies and failures are reduced to a code and message for notifyResult. notifyResult
 * posts to the UI thread, where it hides progress and calls onInvoiceSendResult. The Volley
 * listener methods apply the same mapping as the OkHttp ones.
 */
package com.zenrimex.secd.api.presenter;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenrimex.secd.api.ProjectApi;
import com.zenrimex.secd.api.view.IInvoiceSend;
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
import okhttp3.Request;

public class InvoiceSend implements Response.ErrorListener, Response.Listener<String>,
		IPresenterBase, Callback {

	/**
	 * Weak so the view can be collected; after that, isViewDetached is true and nothing is sent or
	 * delivered.
	 */
	private WeakReference<IInvoiceSend> view;
	private ProjectApi api;
	/**
	 * Handed to ProjectApi.cancelRequests every time a result is delivered.
	 */
	private String tag = "InvoiceSend";

	/**
	 * The map passed to the latest sendInvoice call.
	 */
	private Map<String, Object> params;

	public InvoiceSend(Context context, IInvoiceSend view) {
		api = ProjectApi.getInstance(context);
		this.view = new WeakReference<IInvoiceSend>(view);
	}

	/**
	 * Returns without effect if the view is detached. Otherwise progress appears before the POST
	 * is queued, and notifyResult removes it when any callback completes.
	 */
	public void sendInvoice(Map<String, Object> params) {
		if (isViewDetached())
			return;
		
		this.params = params;
		view.get().showProgress();

		Request request = OKHttpClient.createPostRequest("http://app.backend.example:8080/secd/invoice/send", params);
		OKHttpClient.enqueue(request, this);
	}

	
	public boolean isViewDetached() {
		return view.get() == null || view.get().isDetached();
	}

	/**
	 * The detach check happens on the calling thread; the view methods run afterwards on the UI
	 * thread with the captured arguments.
	 */
	public void notifyResult(final int code, final String message)  {
		if (isViewDetached())
			return;
		
		api.cancelRequests(tag);
		
		view.get().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				view.get().hideProgress();
				view.get().onInvoiceSendResult(code, message);
			}
		});
	}

	@Override
	public void onResponse(String response) {
		
				try {
					HttpJsonResult result = JsonParser.fromJsonString(response,
							HttpJsonResult.class);
					if (result != null) {
						notifyResult(result.mCode,
								result.mCode == HttpJsonResult.RESULT_OK ? result.mData : result.mMessage);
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
	public void onFailure(Call call, IOException e) {
		// Any I/O failure maps to RESULT_ERROR with the fixed network-failure message, and the
		// exception is not passed on.
		notifyResult(HttpJsonResult.RESULT_ERROR, "网络连接失败");
	}

	@Override
	public void onResponse(Call call, okhttp3.Response response) throws IOException {
		// Reads the whole body once. RESULT_OK delivers mData and other codes deliver mMessage; a
		// null or unparsable reply delivers RESULT_ERROR with "JSONException".
		final String body = response.body().string();
		try {
			HttpJsonResult result = JsonParser.fromJsonString(body,
					HttpJsonResult.class);
			if (result != null) {
				notifyResult(result.mCode,
						result.mCode == HttpJsonResult.RESULT_OK ? result.mData : result.mMessage);
			} else {
				notifyResult(HttpJsonResult.RESULT_ERROR, "JSONException");
			}
		} catch (JsonParserException e) {
			e.printStackTrace();
			notifyResult(HttpJsonResult.RESULT_ERROR, "JSONException");
		}
	}

}
