package com.zenrimex.secd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * Container of three children from the layout: head view, content, load-more view. The head sits
 * above the top edge and the load-more view below the bottom edge, so only the content shows.
 * While pulling is enabled and the content is Pullable and can pull down, a downward drag moves
 * the content down to reveal the head; on release it slides back.
 */
public class PullToRefreshLayout extends RelativeLayout {

    private View mHeadView;
    private View mContentView;
    private View mLoadMoreView;
    private boolean mPullable = true;
    private float mPullDistance;
    private float mDownY;
    private final int mTouchSlop;

    private final Runnable mBackTask = new Runnable() {
        @Override
        public void run() {
            mPullDistance = mPullDistance < 2 ? 0 : mPullDistance * 0.6f;
            requestLayout();
            if (mPullDistance > 0) {
                postDelayed(this, 16);
            }
        }
    };

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() >= 3) {
            mHeadView = getChildAt(0);
            mContentView = getChildAt(1);
            mLoadMoreView = getChildAt(2);
        }
    }

    public void setPullToRefreshable(boolean pullable) {
        mPullable = pullable;
        if (!pullable) {
            removeCallbacks(mBackTask);
            mPullDistance = 0;
            requestLayout();
        }
    }

    /**
     * Stops the slide-back animation.
     */
    public void onActivityDestroy() {
        removeCallbacks(mBackTask);
    }

    private boolean canPull() {
        return mPullable && mContentView instanceof Pullable && ((Pullable) mContentView).canPullDown();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            removeCallbacks(mBackTask);
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - mDownY > mTouchSlop && canPull();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (mPullable) {
                    mPullDistance = Math.max(0, (event.getY() - mDownY) / 2);
                    requestLayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                post(mBackTask);
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mContentView == null) {
            return;
        }
        int left = getPaddingLeft();
        int top = getPaddingTop() + (int) mPullDistance;
        mHeadView.layout(left, top - mHeadView.getMeasuredHeight(), left + mHeadView.getMeasuredWidth(), top);
        int bottom = top + mContentView.getMeasuredHeight();
        mContentView.layout(left, top, left + mContentView.getMeasuredWidth(), bottom);
        mLoadMoreView.layout(left, bottom, left + mLoadMoreView.getMeasuredWidth(), bottom + mLoadMoreView.getMeasuredHeight());
    }
}
