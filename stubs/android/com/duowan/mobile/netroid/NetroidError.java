// Stand-in for Netroid (com.duowan.mobile.netroid), not on any registry: the error a failed download reports.
package com.duowan.mobile.netroid;

public class NetroidError extends Exception {
    public NetroidError(String message) {
        super(message);
    }

    public NetroidError(Throwable cause) {
        super(cause);
    }
}
