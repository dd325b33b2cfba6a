/*
 * Fetches user data for an IUserInfo view through two requests: loadInfo sends a GET for one
 * user's info, and loadUserList POSTs a parameter map for a user list. Both enqueue on
 * OKHttpClient with this object as the callback and report through the same onUserInfoResult. The
 * view therefore gets a code and a message without knowing which request produced them.
 * deliverResult hides progress and delivers on the view's UI thread, and is skipped when the
 * weakly held view is gone or detached.
 */
package com.zenrimex.secd.api.presenter;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenrimex.secd.api.ProjectApi;
import com.zenrimex.secd.api.view.IUserInfo;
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

public class UserInfo implements Response.ErrorListener, Response.Listener, IPresenterBase, Callback {

	private String tag = "UserInfo";
	
	private ProjectApi api;
	
	private WeakReference<IUserInfo> viewRef;
	
	public UserInfo(Context context, IUserInfo view){
		api = ProjectApi.getInstance(context);
		viewRef = new WeakReference<IUserInfo>(view);
	}
	
	/**
	 * query is concatenated directly onto the path, so it must start with its own separator, for
	 * example ?uid=5.
	 */
	public void loadInfo(String query){
		if (isViewUnavailable()) return;
		
		viewRef.get().showProgress();
		
		OKHttpClient.enqueue(OKHttpClient.createGetRequest("http://app.host.example:8080/secd/user/getUserInfo" + query), this);
	}
	
	/**
	 * Sends params as a POST. A call made while another is pending shares this callback, so both
	 * results reach the view in whichever order they complete.
	 */
	public void loadUserList(Map<String, Object> params){
		if (isViewUnavailable()) return;
		
		viewRef.get().showProgress();
		
		OKHttpClient.enqueue(OKHttpClient.createPostRequest("http://app.host.example:8080/secd/user/getUserListWithUid", params), this);
	}

	public boolean isViewUnavailable() {
		if(viewRef.get() == null || viewRef.get().isDetached()) return true;
		return false;
	}

	public void deliverResult(final int code, final String msg) {
		if (isViewUnavailable()) return;
		
		
		// Cancels requests registered in ProjectApi under this tag before the result is posted.
		api.cancelRequests(tag);
		
		// Posted because OkHttp calls back off the UI thread; hideProgress runs before the result
		// is passed on.
		viewRef.get().runOnUiThread(new Runnable()
        {
            public void run()
            {
            	viewRef.get().hideProgress();
            	viewRef.get().onUserInfoResult(code, msg);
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
		HttpJsonResult result;
		try {
			result = JsonParser.fromJsonString(body, HttpJsonResult.class);
			// RESULT_OK yields mData and any other code yields mMessage; a null parse result
			// yields RESULT_ERROR with the text JSONException.
			if (result != null) 
				deliverResult(result.mCode, (result.mCode == HttpJsonResult.RESULT_OK) ? result.mData : result.mMessage);
			  else  
				deliverResult(HttpJsonResult.RESULT_ERROR, "JSONException");	
		} catch (JsonParserException e) {
			e.printStackTrace();
			deliverResult(HttpJsonResult.RESULT_ERROR, "JSONException");
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		deliverResult(HttpJsonResult.RESULT_ERROR, "网络连接失败");
		 
	}

	/**
	 * The raw listener receives an Object, which is cast to String before it reaches
	 * parseResponse.
	 */
	@Override
	public void onResponse(Object response) {
		parseResponse((String)response);
		
	}
	
	
	/**
	 * A JsonParserException here is both printed and logged under the class's simple name before
	 * being reported as RESULT_ERROR.
	 */
	public void parseResponse(String response){
		HttpJsonResult result;
		try {
			result = JsonParser.fromJsonString(response, HttpJsonResult.class);
			if (result != null) 
				deliverResult(result.mCode, (result.mCode == HttpJsonResult.RESULT_OK) ? result.mData : result.mMessage);
			  else  
				deliverResult(HttpJsonResult.RESULT_ERROR, "JSONException");	
		} catch (JsonParserException e) {
			e.printStackTrace();
			Logger.logInfo(getClass().getSimpleName(), e.toString());
			deliverResult(HttpJsonResult.RESULT_ERROR, "JSONException");
		}
	}
}
