/*
 * Lazily built singleton that holds the app's network helpers. An HttpPerformer sends tagged
 * string requests such as the version check, and a Netroid queue feeds a file downloader.
 * Presenters reach it through getInstance, mostly to cancel tagged requests.
 */
package com.zenrimex.secd.api;

import android.content.Context;

import com.android.volley.Response;
import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.RequestQueue;
import com.duowan.mobile.netroid.request.FileDownloadRequest;
import com.duowan.mobile.netroid.toolbox.FileDownloader;
import com.zenrimex.secd.net.HttpPerformer;
import com.zenrimex.secd.net.Netroid;

public class ProjectApi {
	private static ProjectApi instance;
	private HttpPerformer httpPerformer;

	private RequestQueue requestQueue;
	private FileDownloader fileDownloader;

	private ProjectApi(Context context) {

		httpPerformer = new HttpPerformer(context);

		requestQueue = Netroid.createRequestQueue(context, null);

		// The 1 allows one download at a time. Each request asks for identity encoding, so the
		// saved bytes arrive uncompressed.
		fileDownloader = new FileDownloader(requestQueue, 1) {

			@Override
			public FileDownloadRequest buildRequest(final String storeFilePath,
					String url) {
				return new FileDownloadRequest(storeFilePath, url) {
					@Override
					public void prepare() {
						addHeader("Accept-Encoding", "identity");
						super.prepare();
					}
				};
			}
		};
	}

	public FileDownloader.DownloadController downloadFile(String storeFilePath, String url,
			Listener<Void> listener) {
		return fileDownloader.add(storeFilePath, url, listener);
	}

	public static ProjectApi getInstance(Context context) {
		// Double-checked creation: only the first caller's context is used, and later ones are
		// ignored.
		if (null == instance) {
			synchronized (ProjectApi.class) {
				if (null == instance) {
					instance = new ProjectApi(context);
				}
			}
		}

		return instance;
	}

	public void requestVersion(String tag, String condition,
			Response.Listener<String> successListener, Response.ErrorListener errorListener) {
		StringBuilder urlBuilder = new StringBuilder("http://api.example:8080/secd/version/getVersion");
		// condition is appended as is, so it must bring its own separators.
		urlBuilder.append(condition);
		httpPerformer.executeRequest(tag, urlBuilder.toString(),
				successListener, errorListener);
	}

	public void cancelRequests(Object tag) {
		httpPerformer.cancelRequests(tag);
	}
}
