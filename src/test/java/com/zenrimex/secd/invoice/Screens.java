/*
 * Provides the view and data helpers the invoice tests share. texts flattens a view tree into its
 * visible strings. row builds each adapter row and returns the first whose texts contain a given
 * string. tap sends a down and up touch to a parent and drains the main looper. stored searches a
 * JSONArray from Backend for the object with a matching field.
 */
package com.zenrimex.secd.invoice;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reading what the company-service screens show, and finding the stand-in's rows a test made.
 */
final class Screens {

    private Screens() {
    }

    /** The texts of every TextView under root, in drawing order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // Visibility is checked only on the TextView itself, so text under a GONE layout is still
        // collected.
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    /** The list's row (as its adapter draws it) that shows this text, or null. */
    static View row(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing null as convertView asks the adapter for a fresh row for every position, so
            // rows beyond the visible ones are searched too.
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(text)) {
                return row;
            }
        }
        return null;
    }

    /** A finger tap on the middle of child, given to its parent as a user's touch. */
    static void tap(ViewGroup parent, View child) {
        // x subtracts the parent's horizontal scroll so the touch lands where the child is drawn.
        // For example, left 200, width 100 and scrollX 150 give x = 100.
        float x = child.getLeft() - parent.getScrollX() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down event, well under the long-press timeout, so the
        // pair counts as a tap.
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs the click work the touch posted before the caller checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stand-in's row of that kind whose key holds value. */
    static JSONObject stored(JSONArray rows, String key, String value) {
        for (int i = 0; i < rows.length(); i++) {
            // The first matching row wins, and null means none matched. A null value would throw a
            // NullPointerException here.
            if (value.equals(rows.optJSONObject(i).optString(key))) {
                return rows.optJSONObject(i);
            }
        }
        return null;
    }
}
