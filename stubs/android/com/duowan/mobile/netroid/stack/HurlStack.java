// Stand-in for Netroid (com.duowan.mobile.netroid), not on any registry: an HttpStack that hands the HTTP to OkHttp.
package com.duowan.mobile.netroid.stack;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HurlStack implements HttpStack {
    private final String userAgent;
    private final OkHttpClient client;

    @SuppressWarnings("deprecation")
    public HurlStack(String userAgent, SSLSocketFactory sslSocketFactory) {
        this.userAgent = userAgent;
        // The timeouts are fixed here, whereas Netroid's HurlStack takes them from each request's
        // retry policy.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS);
        if (sslSocketFactory != null) {
            builder.sslSocketFactory(sslSocketFactory);
        }
        client = builder.build();
    }

    @Override
    public Response perform(Request request) throws IOException {
        if (userAgent != null && request.header("User-Agent") == null) {
            request = request.newBuilder().header("User-Agent", userAgent).build();
        }
        return client.newCall(request).execute();
    }
}
