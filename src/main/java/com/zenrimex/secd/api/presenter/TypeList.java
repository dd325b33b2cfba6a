/*
 * Turns a Volley string response for a type list into a code and message for a weakly held
 * ITypeList view. onResponse parses the JSON, and onErrorResponse reports a fixed
 * connection-failure text. Both end in deliverResult, which returns early if the view is gone,
 * then cancels requests under the tag and calls the view without posting to another thread.
 */
package com.zenrimex.secd.api.presenter;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenrimex.secd.api.ProjectApi;
import com.zenrimex.secd.api.view.ITypeList;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.log.Logger;
import com.zenrimex.secd.parser.JsonParser;
import com.zenrimex.secd.parser.exception.JsonParserException;

import java.lang.ref.WeakReference;

public class TypeList implements Response.ErrorListener, Response.Listener<String>,
		IPresenterBase {
	private WeakReference<ITypeList> viewRef;
	private ProjectApi api;
	private String tag;

	public TypeList(Context context, ITypeList view) {
		api = ProjectApi.getInstance(context);
		viewRef = new WeakReference<ITypeList>(view);
		// Literal key for cancelRequests, equal to the class's simple name.
		tag = "TypeList";
	}

	@Override
	public void onResponse(String response) {
		try {
			HttpJsonResult result = JsonParser.fromJsonString(response,
					HttpJsonResult.class);
			if (result != null) {
				int code = result.mCode;
				// If the code is RESULT_OK, mData goes to the view; any other code sends mMessage.
				deliverResult(code, code == HttpJsonResult.RESULT_OK ? result.mData
						: result.mMessage);
			} else {
				// A null parse result is treated the same as a parser exception.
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

		api.cancelRequests(tag);
		// The view is called on the thread that delivered the Volley callback.
		viewRef.get().onTypeListResult(code, msg);
	}
}
