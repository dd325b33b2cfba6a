// Stand-in for Netroid (com.duowan.mobile.netroid), not on any registry: the network a RequestQueue sends through.
package com.duowan.mobile.netroid.toolbox;

import com.duowan.mobile.netroid.stack.HttpStack;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public class BasicNetwork {
    private final HttpStack stack;

    /** The charset applies to text bodies; a file download writes bytes as they come. */
    public BasicNetwork(HttpStack stack, String charset) {
        this.stack = stack;
    }

    public Response perform(Request request) throws IOException {
        // There are no timeout retries here, unlike Netroid's BasicNetwork.
        return stack.perform(request);
    }
}
