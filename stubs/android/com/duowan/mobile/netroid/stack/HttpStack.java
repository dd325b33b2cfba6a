// Stand-in for Netroid (com.duowan.mobile.netroid), not on any registry: performs one HTTP request.
package com.duowan.mobile.netroid.stack;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public interface HttpStack {
    Response perform(Request request) throws IOException;
}
