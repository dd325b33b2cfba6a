/*
 * Extends LinearLayoutManager so vertical scrolling can be switched off: canScrollVertically is
 * false while the flag is off, and otherwise it defers to the parent's orientation check.
 */
package com.zenrimex.secd.order.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class CustomLinearLayoutManager extends LinearLayoutManager {

    /**
     * Starts true, so lists scroll until they are disabled.
     */
    private boolean scrollEnabled = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
        return scrollEnabled && super.canScrollVertically();
    }
}
