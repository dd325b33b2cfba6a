package com.zenrimex.secd.net;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPatch;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Sends a form-encoded PATCH built from performer.params. Listener callbacks run on the background
 * thread, not the main thread.
 */
class HttpPerformer$3 extends AsyncTask<Void,Void,Void> {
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
                if (performer.params != null) {
                    Set<String> keys = performer.params.keySet();
                    if (keys != null) {
                        // The pair list and form entity live on the performer and are rebuilt from
                        // params on each run.
                        performer.nameValuePairs.clear();
                        for (String key : keys) {
                            performer.nameValuePairs.add(new BasicNameValuePair(key, performer.params.get(key)));
                        }
                    }
                }
                try {
                    performer.formEntity = new UrlEncodedFormEntity(performer.nameValuePairs, HTTP.UTF_8);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                httpPatch.setEntity(performer.formEntity);
                // This call blocks, so it must stay inside doInBackground.
                HttpResponse httpResponse = performer.httpClient.execute(httpPatch);

                if (listener != null) {
                    if (httpResponse != null) {
                        HttpEntity entity = httpResponse.getEntity();
                        StatusLine statusLine = httpResponse.getStatusLine();
                        if (statusLine != null) {
                            // Only status 200 counts as success. Any other code, including other
                            // 2xx, reaches onError with the body text.
                            if (statusLine.getStatusCode() == 200) {

                                if (entity != null) {
                                    listener.onSuccess(EntityUtils.toString(entity));
                                } else {
                                    // A successful response without a body is reported as
                                    // onSuccess(null).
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
                        // onError receives this exact text when there is no response object.
                        listener.onError("response is null ");
                    }
                }
            } catch (IOException e) {
                // Network and body-read failures reach onError with the exception message, which
                // may be null.
                if (listener != null) {
                    listener.onError(e.getMessage());
                }
                e.printStackTrace();
            }
            return null;
        }
    }
