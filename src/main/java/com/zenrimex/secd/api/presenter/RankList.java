/*
 * Parses an OkHttp reply for a rank list and passes a code and message to a weakly held IRankList
 * view. Nothing in this class starts a request; it acts only as the Callback. Both callbacks end
 * in deliverResult, which cancels requests under the tag and then calls the view on the same
 * thread, without posting to the UI thread.
 */
package com.zenrimex.secd.api.presenter;

import android.content.Context;

import com.zenrimex.secd.api.ProjectApi;
import com.zenrimex.secd.api.view.IRankList;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.log.Logger;
import com.zenrimex.secd.parser.JsonParser;
import com.zenrimex.secd.parser.exception.JsonParserException;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class RankList implements IPresenterBase, Callback {
	private WeakReference<IRankList> viewRef;
	private ProjectApi api;
	private String tag;

	public RankList(Context context, IRankList view) {
		api = ProjectApi.getInstance(context);
		viewRef = new WeakReference<IRankList>(view);
		// Literal key for cancelRequests, equal to the class's simple name.
		tag = "RankList";
	}

	public boolean isViewInvalid() {
		return viewRef.get() == null || viewRef.get().isDetached();
	}

	public void deliverResult(final int code, final String msg) {
		if (isViewInvalid()) {
			return;
		}

		api.cancelRequests(tag);
		// No runOnUiThread step is taken, so the view method runs on whatever thread delivered the
		// callback.
		viewRef.get().onRankListResult(code, msg);
	}

	@Override
	public void onFailure(Call call, IOException e) {
		deliverResult(HttpJsonResult.RESULT_ERROR, "网络连接失败");
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		// The full body is read once and then parsed.
		final String result = response.body().string();
		try {
			HttpJsonResult jsonResult = JsonParser.fromJsonString(result,
					HttpJsonResult.class);
			if (jsonResult != null) {
				int code = jsonResult.mCode;
				// When the code is RESULT_OK the view receives mData; for any other code it
				// receives mMessage. A null parse result or a parser exception becomes
				// RESULT_ERROR.
				deliverResult(code, code == HttpJsonResult.RESULT_OK ? jsonResult.mData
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
