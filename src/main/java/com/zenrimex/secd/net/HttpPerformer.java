/*
 * Sends HTTP requests for callers. executeRequest adds a Volley GET string request, tagged for
 * later cancelling, to one RequestQueue that every instance shares. PatchTask sends a PATCH
 * through Apache HttpClient on an AsyncTask worker thread, with the performer's params as a UTF-8
 * form body, and reports the result to a NetworkListener. ParamsRequest hands the performer's
 * params map to Volley through getParams. The static queue is created by the first constructor
 * call and reused after that.
 */
package com.zenrimex.secd.net;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPatch;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpPerformer {

    /**
     * Static and built from the application context, so the queue outlives any single instance or
     * activity.
     */
    private static RequestQueue requestQueue;
    private static int timeoutMs = 25000;
    Map<String,String> params=new HashMap<>();
    private Context context;

    private Map<String,String> headers=new HashMap<>();

    List<NameValuePair> nameValuePairs =new ArrayList<>();

    UrlEncodedFormEntity formEntity;
    HttpClient httpClient =new DefaultHttpClient();



    public HttpPerformer(Context context) {
        // Holding the application context rather than the caller's keeps an activity from being
        // retained through this object and the static queue.
        this.context = context.getApplicationContext();
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this.context);
        }
    }

    public void executeRequest(Object tag, String url,
                               Response.Listener<String> listener,
                               Response.ErrorListener errorListener
    ) {
        StringRequest request = new StringRequest (Request.Method.GET,url,listener, errorListener);

        // An initial timeout of 25000 ms with zero retries and a backoff multiplier of 1.0 gives
        // each request exactly one attempt.
        request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs,0,1.0f));

        if (requestQueue != null) {
            // cancelRequests matches requests by this tag.
            request.setTag(tag);
            requestQueue.add(request);
        } else {
            // Without a queue, the error listener is called at once with a fixed message instead
            // of the request being queued.
            if (errorListener != null)
                errorListener.onErrorResponse(new VolleyError("the RequestQueue is null"));
        }
    }

    /**
     * 取消请求
     * @param tag 请求时所用的tag
     */
    public void cancelRequests(Object tag) {
        if (requestQueue != null) {
            // cancelAll stops callbacks for requests with this tag, but the cache clear that
            // follows discards every cached response, not just this tag's.
            requestQueue.cancelAll(tag);
            Cache cache = requestQueue.getCache();
            if (cache != null)
                cache.clear();
        }
    }

    static class ParamsRequest extends StringRequest {
        HttpPerformer performer;

        @Override
        protected Map<String, String> getParams() {
            // Returns the performer's live map, so performer must be set before Volley asks for
            // params.
            return performer.params;
        }

        protected ParamsRequest() {
            super(Method.GET, null, null, null);
        }
    }

    static class PatchTask extends AsyncTask<Void,Void,Void> {
        String url;
        NetworkListener listener;
        HttpPerformer performer;

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                HttpPatch httpPatch = new HttpPatch(url);
                httpPatch.setHeader("Content-type", "application/x-www-form-urlencoded");
                httpPatch.setHeader("Charset", HTTP.UTF_8);
                httpPatch.setHeader("Accept", "application/json");
                httpPatch.setHeader("Accept-Charset", HTTP.UTF_8);
                // nameValuePairs is cleared and rebuilt from params on each run, so pairs from an
                // earlier call are not sent again; the list and formEntity belong to the
                // performer, so tasks sharing one performer share them.
                if (performer.params != null) {
                    Set<String> keys = performer.params.keySet();
                    if (keys != null) {
                        performer.nameValuePairs.clear();
                        for (String key : keys) {
                            performer.nameValuePairs.add(new BasicNameValuePair(key, performer.params.get(key)));
                        }
                    }
                }
                try {
                    // UTF-8 support is required of every Java platform, so this catch is not
                    // expected to run.
                    performer.formEntity = new UrlEncodedFormEntity(performer.nameValuePairs, HTTP.UTF_8);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                httpPatch.setEntity(performer.formEntity);
                // This runs on the AsyncTask worker thread, so every listener callback below is
                // also called off the main thread.
                HttpResponse httpResponse = performer.httpClient.execute(httpPatch);

                if (listener != null) {
                    if (httpResponse != null) {
                        HttpEntity entity = httpResponse.getEntity();
                        StatusLine statusLine = httpResponse.getStatusLine();
                        if (statusLine != null) {
                            // Only status 200 counts as success; any other status, other 2xx codes
                            // included, goes to onError with the response body as text.
                            if (statusLine.getStatusCode() == HttpStatus.SC_OK) {

                                if (entity != null) {
                                    listener.onSuccess(EntityUtils.toString(entity));
                                } else {
                                    listener.onSuccess(null);
                                }
                            } else {
                                if (entity != null) {
                                    listener.onError(EntityUtils.toString(entity));
                                } else {
                                    listener.onError(null);
                                }
                            }
                        } else {
                            if (entity != null) {
                                listener.onError(EntityUtils.toString(entity));
                            } else {
                                listener.onError(null);
                            }
                        }
                    } else {
                        listener.onError("response is null ");
                    }
                }
            } catch (IOException e) {
                if (listener != null) {
                    listener.onError(e.getMessage());
                }
                e.printStackTrace();
            }
            return null;
        }
    }
}
