/*
 * Builds OkHttp requests and sends them through one lazily created client with 30-second connect
 * and read timeouts. createGetRequest builds a GET with no body. createPostRequest turns a map of
 * String and File values into a multipart body and adds defaultHeaders, and
 * createMultipartPostRequest sends every file in a list under one field name. The builders return
 * null for an empty url, and enqueue drops a null request without calling the callback.
 */
package com.zenrimex.secd.net;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Description :  OKHttpClient
 */
public class OKHttpClient {
    /**
     * Public and mutable, so a client assigned from outside is used instead of the lazily built
     * one.
     */
    public static OkHttpClient client;
    private static final Long connectTimeoutMs = 30000L;
    private static final Long readTimeoutMs = 30000L;
    /**
     * Each entry must be a whole "Name: value" line, the format Headers.Builder.add(String)
     * parses; the list starts empty, so POSTs carry no extra headers unless something adds to it.
     */
    static List<String> defaultHeaders=new ArrayList<String>();

    public static OkHttpClient getClient(){
        if(client==null){
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS);
            builder.readTimeout(readTimeoutMs,TimeUnit.MILLISECONDS);
            client = builder.build();
        }
        return client;
    }

    public static Request createGetRequest(String url){
        return buildRequest(url,"GET",null,null);
    }

    public static Request createPostRequest(String url,Map<String,Object> params){
        return buildRequest(url,"POST",defaultHeaders,params);
    }

    public static Request createMultipartPostRequest(String url, String tag, List<File> fileList){
        return buildMultipartRequest(url,"POST",tag,fileList);
    }

    private static Request buildRequest(String url,String method,List<String> headers,Map<String,Object> params){
        if(TextUtils.isEmpty(url)){
            return null;
        }
        Request.Builder requestBuilder = new Request.Builder();



        MultipartBody requestBody=null;
        if(params != null){
            // setType is never called, so the body uses OkHttp's default multipart/mixed type.
            MultipartBody.Builder builder=new MultipartBody.Builder();
            boolean hasPart = false;
            Set<String> keySet = params.keySet();
            if(keySet!=null){
                for(String key:keySet){

                    // Only String and File values become parts, and values of any other type, null
                    // included, are skipped.
                    if(params.get(key) instanceof String){
                        builder.addFormDataPart(key,params.get(key).toString());
                        hasPart = true;
                    }else if(params.get(key) instanceof File){
                        // Every file is labelled image/png regardless of its contents, and its
                        // file name is sent as the part's filename.
                        RequestBody requestFile =
                                RequestBody.create(MediaType.get("image/png"), (File)params.get(key));
                        builder.addFormDataPart(key, ((File) params.get(key)).getName(),requestFile);
                        hasPart = true;
                    }
                }
            }
            // build() throws if no part was added, for example with an empty map or only
            // unsupported value types, so such a map leaves the body null.
            if(hasPart){
                requestBody = builder.build();
            }
        }
        requestBuilder.url(url);
        // OkHttp rejects POST with a null body, so a POST with no part sends an empty body.
        requestBuilder.method(method,requestBody == null && "POST".equals(method) ? RequestBody.create(null, new byte[0]) : requestBody);
        // headers() replaces any headers already on the builder, and none were set before, so only
        // defaultHeaders are sent.
        if(headers != null&&headers.size()>0){
            Headers.Builder builder = new Headers.Builder();
            for (String header:headers){
                builder.add(header);
            }
            requestBuilder.headers(builder.build());
        }
        return requestBuilder.build();
    }

    private static Request buildMultipartRequest(String url, String method,String tag, List<File> fileList) {
        // Returns null instead of a request when the url or tag is empty or the file list is null
        // or empty.
        if(TextUtils.isEmpty(url)){
            return null;
        }
        if(TextUtils.isEmpty(tag)){
            return null;
        }
        if(fileList==null||fileList.size()==0){
            return null;
        }
        Request.Builder requestBuilder = new Request.Builder();
        MultipartBody.Builder builder=new MultipartBody.Builder();
        RequestBody requestBody=null;
        // Two files a.png and b.png with tag "files" give two parts both named files, with the
        // filenames a.png and b.png.
        for(File file:fileList){
            RequestBody requestFile =
                    RequestBody.create(MediaType.get("image/png"), file);
            builder.addFormDataPart(tag, file.getName(),requestFile);
        }
        requestBody=builder.build();
        requestBuilder.url(url);
        requestBuilder.method(method,requestBody);
        return requestBuilder.build();
    }
    public static void enqueue(Request request, Callback callback){
        if(request==null){
            return;
        }
        // OkHttp runs the call on its dispatcher threads, so the callback's methods are not called
        // on the main thread.
        getClient().newCall(request).enqueue(callback);
    }
}
