// Stand-in for Netroid (com.duowan.mobile.netroid), not on any registry: the pre-API-9 stack, here the same OkHttp stack.
package com.duowan.mobile.netroid.stack;

public class HttpClientStack extends HurlStack {
    public HttpClientStack(String userAgent) {
        super(userAgent, null);
    }
}
