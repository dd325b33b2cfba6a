/*
 * Vertical scroll view that reports every scroll position change to an optional listener and
 * decides touch interception itself during moves. A down event records the starting point. Each
 * move compares the step since the previous event and takes over the gesture only when that step
 * is clearly more vertical than horizontal. Otherwise the move stays with the child under the
 * finger.
 */
package com.zenrimex.secd.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 监听滚动变化；
 * 移动时通过移动关系进行判断，如果X>Y就不拦截，反之就拦截
 */
public class ObserveScrollView extends ScrollView {
    /**
     * Raw screen coordinates, so the deltas are unaffected by this view's own scrolling.
     */
    PointF mDown = new PointF();
    PointF mLast = new PointF();
    PointF mNext = new PointF();
    private ScrollListener mListener;

    public ObserveScrollView(Context context) {
        super(context);
    }

    public ObserveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObserveScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param l    左边，水平方向
     * @param t    头部，竖直方向
     * @param oldl 原水平
     * @param oldt 原竖直
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                parserActionDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning here means the decision for a move rests only on interceptAction's
                // direction test.
                return interceptAction(ev);//此处返回 ，避免super(ev)默认使用canScroll来处理
            case MotionEvent.ACTION_UP:
                return super.onInterceptTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }


    /**
     * Resets all three points to the touch-down position, so the first move is measured from
     * there.
     */
    private boolean parserActionDown(MotionEvent ev) {
        mDown.x = ev.getRawX();
        mDown.y = ev.getRawY();
        mLast.x = ev.getRawX();
        mLast.y = ev.getRawY();
        mNext.x = ev.getRawX();
        mNext.y = ev.getRawY();
        return true;
    }

    /**
     * Compares only the step since the previous move event, not the total distance from the down
     * point.
     */
    private boolean interceptAction(MotionEvent ev) {
        mNext.x = ev.getRawX();
        mNext.y = ev.getRawY();
        float xDelta = mNext.x - mLast.x;
        float yDelta = mNext.y - mLast.y;
        float absYDelta = Math.abs(yDelta);
        float absXDelta = Math.abs(xDelta);
        boolean move = false;
        if (absYDelta > absXDelta) {
            // Because absYDelta > absXDelta here, this equals absYDelta - absXDelta. A step of 2
            // px sideways and 6 px down gives 4 > 3 and intercepts; 2 and 5 gives 3 and does not.
            float verticalExcess = Math.abs(absXDelta - absYDelta);
            if (verticalExcess > 3) {
                move = true;
            }
        }
        // Updated on every move, whether or not it intercepts, so the next comparison uses only
        // the newest step.
        mLast.x = mNext.x;
        mLast.y = mNext.y;
        return move;
    }

    public void setScrollListener(ScrollListener l) {
        this.mListener = l;
    }

    public interface ScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

}
