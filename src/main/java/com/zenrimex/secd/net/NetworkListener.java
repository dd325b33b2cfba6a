/*
 * Callback pair for request results: onSuccess receives the body text and onError a message or
 * error body, and in PatchTask either argument can be null.
 */
package com.zenrimex.secd.net;

public interface NetworkListener {
    void onSuccess(String json);
    void onError(String error);
}
