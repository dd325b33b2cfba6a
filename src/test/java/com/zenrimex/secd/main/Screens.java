/*
 * Static helpers for the main-screen tests. post builds a form body from alternating key/value
 * arguments and sends it to the backend, so a test can set up server state before it opens a
 * screen. It then unwraps the JSON envelope and hands back its data. texts reads one text view
 * from every laid-out row of a list, so the result can be compared with an expected List.
 */
package com.zenrimex.secd.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Shared steps of the main-screen tests: reading list rows, and setup through the stand-in's own endpoints
 * (what other screens of the app would have done before).
 */
public final class Screens {

    /**
     * Only static helpers live here, so no instance is ever made.
     */
    private Screens() {
    }

    /** POSTs the key/value pairs to /secd/PATH and returns the envelope's data; fails unless code is 1. */
    public static Object post(String path, String... kv) {
        try {
            StringBuilder body = new StringBuilder();
            // kv alternates key and value, so it must have an even length; an odd count makes kv[i
            // + 1] throw, and the catch below turns that into a failure. Only values are
            // URL-encoded: ("token", "a b", "goodsId", "g1") gives "token=a+b&goodsId=g1".
            for (int i = 0; i < kv.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://api.example:8080/secd/" + path).openConnection();
            // Writing to the output stream turns the connection's default GET into a POST.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(UTF_8));
            }
            // getInputStream throws on an HTTP error status, which also ends in the catch below.
            try (InputStream in = c.getInputStream()) {
                JSONObject env = new JSONObject(new String(in.readAllBytes(), UTF_8));
                if (env.getInt("code") != 1) {
                    throw new AssertionError(path + ": " + env.getString("msg"));
                }
                // The data may be an object, an array or a plain value; callers cast it, as
                // MineFragmentTest does with the address result.
                return env.get("data");
            }
        } catch (Exception e) {
            // The AssertionError thrown for a bad code is an Error, not an Exception, so it passes
            // through here unwrapped; only I/O, JSON and argument failures are wrapped.
            throw new AssertionError(e);
        }
    }

    /** The text of view ID in each shown row of a list; "+" where that view is hidden (the home strip's add cell). */
    public static List<String> texts(ViewGroup list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows that are currently children are read, and a row without the id gives null
            // and a NullPointerException.
            TextView tv = list.getChildAt(i).findViewById(id);
            out.add(tv.getVisibility() == View.VISIBLE ? tv.getText().toString() : "+");
        }
        return out;
    }
}
