package com.zenrimex.secd.net;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * All instances share one static Volley queue, created by the first constructor call.
 */
public class HttpPerformer {

    private static RequestQueue requestQueue;
    private static int timeoutMs = 25000;
    /**
     * Shared with the request and task classes below, which read these fields directly.
     */
    Map<String,String> params=new HashMap<>();
    private Context context;

    private Map<String,String> headers=new HashMap<>();

    List<NameValuePair> nameValuePairs =new ArrayList<>();

    UrlEncodedFormEntity formEntity;
    HttpClient httpClient =new DefaultHttpClient();



    public HttpPerformer(Context context) {
        // Keeping the application context stops the static queue from holding on to an Activity.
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

        // Zero retries with a 25 s timeout means each request gets exactly one attempt.
        request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs,0,1.0f));

        if (requestQueue != null) {
            request.setTag(tag);
            requestQueue.add(request);
        } else {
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
            // Cancels only queued or running requests carrying this tag.
            requestQueue.cancelAll(tag);
            Cache cache = requestQueue.getCache();
            if (cache != null)
                cache.clear();
        }
    }
}
