/*
 * Lays out every adapter item as a child view in one horizontal row, and scrolls the row by moving
 * the view's own scroll offset. A data change only sets mDataChanged and requests layout; the next
 * onMeasure or onLayout then rebuilds all children through fillChildren, reusing each old child as
 * the convertView for the same position. onLayout places the children and sets mMaxScrollX, and
 * the scrollTo override keeps every drag or fling step between 0 and that maximum. All touches are
 * intercepted and passed to a GestureDetector, which handles drags, flings (through OverScroller
 * and computeScroll) and taps.
 */
package com.zenrimex.secd.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

/**
 * Horizontal list: one child per adapter item, laid out left to right (child i is item i). Drags
 * and flings scroll it; a tap reports the tapped item to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * Set by the observer and cleared by fillChildren; while it is set, the children no longer
     * match the adapter.
     */
    private boolean mDataChanged;
    /**
     * Content width plus padding minus view width, never below 0; recomputed on every layout.
     */
    private int mMaxScrollX;
    private final OverScroller mScroller;
    private final GestureDetector mGestureDetector;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Only marks the data stale; the rebuild waits for the measure pass that requestLayout
            // schedules.
            mDataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any running fling, so the finger takes over at the current
                // offset.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Keeps an enclosing scrolling parent from taking over the gesture once a drag
                // starts.
                getParent().requestDisallowInterceptTouchEvent(true);
                // distanceX is positive when the finger moves left, which raises scrollX and
                // reveals later items; scrollTo clamps the result.
                scrollBy((int) distanceX, 0);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated because a leftward fling arrives negative but must move
                // toward a larger scrollX; the bounds are 0 and mMaxScrollX.
                mScroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, mMaxScrollX, 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Converts the tap to content coordinates; for example, a tap at x=50 with scrollX
                // 300 is tested at x=350. The row has no vertical scroll, so y is used as it is.
                int x = (int) e.getX() + getScrollX();
                int y = (int) e.getY();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                        // The child index equals the adapter position, so i is passed as the item
                        // position.
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
        // Turns off the double-tap tracking that a SimpleOnGestureListener would otherwise enable,
        // so taps are reported only through onSingleTapUp.
        mGestureDetector.setOnDoubleTapListener(null);
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // Stops the previous adapter's changes from triggering rebuilds here.
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // Drops the old children so that views from the previous adapter are not offered to the
        // new one as convertView.
        removeAllViewsInLayout();
        // Offset 0 is valid whatever mMaxScrollX holds, so the new data starts at the first item.
        scrollTo(0, 0);
        mObserver.onChanged();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * Scrolls item position into view.
     */
    @Override
    public void setSelection(int position) {
        View child = getChildAt(position);
        if (child != null) {
            // Aligns the item's left edge with the left padding, limited to mMaxScrollX; a
            // position with no child is ignored.
            scrollTo(Math.min(child.getLeft() - getPaddingLeft(), mMaxScrollX), 0);
        }
    }

    /**
     * Rebuilds the children from the adapter, handing each item its old view as convertView.
     */
    private void fillChildren() {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        // Old children are saved before removal so old[i] can be passed to getView for position i;
        // positions beyond them get null.
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        removeAllViewsInLayout();
        for (int i = 0; i < count; i++) {
            View child = mAdapter.getView(i, i < old.length ? old[i] : null, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params == null) {
                // A child without params defaults to its own width and the full height.
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // preventRequestLayout is true because this runs inside measure or layout, so adding
            // children does not schedule another layout pass.
            addViewInLayout(child, -1, params, true);
        }
        mDataChanged = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDataChanged) {
            fillChildren();
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int innerHeight = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom());
        int maxChildHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // Width is exact only for a fixed size; wrap_content and match_parent both get
            // UNSPECIFIED, so each child takes its natural width.
            int childWidthSpec = params.width >= 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childHeightSpec;
            if (params.height >= 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
            } else if (heightMode == MeasureSpec.UNSPECIFIED) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else {
                // Example: an EXACTLY height of 200 with 10 padding above and below gives
                // innerHeight 180, so a match_parent child is exactly 180 tall and a wrap_content
                // child is at most 180.
                childHeightSpec = MeasureSpec.makeMeasureSpec(innerHeight,
                        heightMode == MeasureSpec.EXACTLY && params.height == ViewGroup.LayoutParams.MATCH_PARENT
                                ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
            child.measure(childWidthSpec, childHeightSpec);
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }
        // An exact height is kept as given; otherwise the height is the tallest child plus
        // vertical padding, limited by the spec.
        int height = heightMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec)
                : resolveSize(maxChildHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        // getDefaultSize takes the spec's size for AT_MOST and EXACTLY, so the row fills the width
        // it is offered.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Covers a data change that arrives after measure; the new children are measured against
        // the final bounds before they are placed.
        if (mDataChanged) {
            fillChildren();
            measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        // Example: five children 100 pixels wide, no padding and a view 320 wide leave left at 500
        // and mMaxScrollX at 180; content narrower than the view gives 0.
        mMaxScrollX = Math.max(0, left + getPaddingRight() - (r - l));
        // Clamps the current offset again against the new maximum, for example after items were
        // removed.
        scrollTo(getScrollX(), 0);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll path ends here, including scrollBy and the fling, so x stays within
        // 0..mMaxScrollX and y stays at 0.
        super.scrollTo(Math.max(0, Math.min(x, mMaxScrollX)), 0);
    }

    @Override
    public void computeScroll() {
        // While the fling runs, each frame moves to the scroller's position and schedules the next
        // frame.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    /**
     * Every touch goes to the gesture detector; the items themselves get none.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        // Always consumes the event, so the detector receives the whole gesture.
        return true;
    }
}
