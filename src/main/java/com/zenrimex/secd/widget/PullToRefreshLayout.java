/*
 * Positions three inflated children vertically: the head view ends at the top padding edge, the
 * content starts there, and the load-more view starts where the content ends. RelativeLayout lays
 * out the children first, and onLayout then overrides their positions. onFinishInflate captures
 * the children by index, and onActivityDestroy drops them; after that, or with fewer than three
 * children, the RelativeLayout layout stands unchanged.
 */
package com.zenrimex.secd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Container of three children from the layout: head view, content, load-more view. The head sits
 * above the top edge and the load-more view below the bottom edge, so only the content shows.
 * Whether a pull may refresh is kept; the one screen that uses it turns pulling off.
 */
public class PullToRefreshLayout extends RelativeLayout {

    private View mHeadView;
    private View mContentView;
    private View mLoadMoreView;
    private boolean mPullable = true;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children are taken by order, head then content then load-more; with fewer than
        // three, all fields stay null.
        if (getChildCount() >= 3) {
            mHeadView = getChildAt(0);
            mContentView = getChildAt(1);
            mLoadMoreView = getChildAt(2);
        }
    }

    public void setPullToRefreshable(boolean pullable) {
        mPullable = pullable;
    }

    /**
     * Lets go of the views when the screen closes.
     */
    public void onActivityDestroy() {
        // With mContentView null, onLayout returns early after super, so layouts after this call
        // do not touch the released views.
        mHeadView = mContentView = mLoadMoreView = null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mContentView == null) {
            return;
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // The head ends at the top padding: with padding 0 and a head 120 tall, it spans -120 to
        // 0, above the visible area.
        mHeadView.layout(left, top - mHeadView.getMeasuredHeight(), left + mHeadView.getMeasuredWidth(), top);
        int bottom = top + mContentView.getMeasuredHeight();
        mContentView.layout(left, top, left + mContentView.getMeasuredWidth(), bottom);
        // With content 800 tall, the load-more view starts at 800; in a layout 800 tall, it lies
        // below the bottom edge.
        mLoadMoreView.layout(left, bottom, left + mLoadMoreView.getMeasuredWidth(), bottom + mLoadMoreView.getMeasuredHeight());
    }
}
