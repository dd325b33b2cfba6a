/*
 * Volley request that POSTs a prebuilt Apache MultipartEntity and returns the response body as a
 * string. getBody writes the whole entity into memory, and getBodyContentType sends the entity's
 * own content type. parseNetworkResponse decodes the bytes with the charset named in the response
 * headers, and deliverResponse hands the string to the listener.
 */
package com.zenrimex.secd.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;

public class MultipartRequest extends Request<String> {
    private Response.Listener<String> listener;
    private MultipartEntity multipartEntity;
    private static int requestCount;

    protected MultipartRequest() {
        super(Method.GET, null, null);
    }

    public MultipartRequest(String url, MultipartEntity multipartEntity, Response.Listener<String> listener,
                            Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.multipartEntity = multipartEntity;
        this.listener = listener;
    }

    @Override
    protected void deliverResponse(String response) {
        notifyListener(response);
    }

    @Override
    public String getBodyContentType() {
        // The content type has to come from the entity because it carries the multipart boundary
        // that separates the parts in the bytes from getBody.
        return multipartEntity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() {
        // The whole entity, files included, is held in memory at once; after an IOException the
        // bytes written so far are still returned as the body.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            multipartEntity.writeTo(bos);
        } catch (IOException e) {
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
        }
        return bos.toByteArray();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        if (VolleyLog.DEBUG) {
            if (response.headers != null) {
                for (Map.Entry<String, String> entry : response.headers.entrySet()) {
                    VolleyLog.d(entry.getKey() + "=" + entry.getValue());
                }
            }
        }
        String parsed;
        try {
            // parseCharset uses ISO-8859-1 when the headers name no charset; if the named charset
            // is unknown, the catch decodes with the platform default instead.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        VolleyLog.d("getHeaders");
        Map<String, String> headers = super.getHeaders();
        // Volley's base getHeaders returns an immutable empty map, so replacing it with a HashMap
        // gives callers a map they can add to.
        if (null == headers || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<String, String>();
        }
        return headers;
    }

    protected void notifyListener(String response) {
        // Called from deliverResponse, which Volley runs on its delivery thread, the main thread
        // by default.
        listener.onResponse(response);
    }

    @Override
    public void cancel() {
        super.cancel();
    }
}
