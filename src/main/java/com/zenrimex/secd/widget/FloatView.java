/*
 * Draggable image view for a floating window. The window's position lives in
 * WindowManager.LayoutParams supplied by an OnFloatViewStateChangeListener, which also applies
 * each change through updateViewLayout. A drag beyond MIN_CHANGE moves the window with the finger.
 * On release, a touch that did not move is passed to the click listener, and 500 ms later the
 * window snaps to the left or right edge according to its x. A new press cancels a pending snap,
 * and with no listener or null params, moving and snapping do nothing.
 */
package com.zenrimex.secd.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

public class FloatView extends ImageView {

    /**
     * mState holds the last placement: STATE_LEFT or STATE_RIGHT after a snap and STATE_MOVING
     * during a drag. It starts as STATE_LEFT.
     */
    public static final int STATE_RIGHT = 256;
    public static final int STATE_LEFT = 153;
    public static final int STATE_MOVING = 152;
    /**
     * Finger position in screen coordinates, with y reduced by mFrame.top, the top of the visible
     * display frame.
     */
    private float mRawX;
    private float mRawY;
    int mState = STATE_LEFT;
    Rect mFrame;
    /**
     * Set on release and cleared on press or move. mResetTimerTask snaps only while this is true,
     * so a snap already queued when a new touch begins does nothing.
     */
    boolean mStartTimer = false;
    private Handler mHandler;

    /**
     * Touch point inside the view at press. Subtracting it from the raw finger position keeps the
     * same spot of the view under the finger while dragging.
     */
    private float mTouchStartX;
    private float mTouchStartY;
    private float mTouchMovingX;
    private float mTouchMovingY;
    /**
     * Raw screen position at press. On release it is compared with the raw position to decide
     * whether the touch was a tap.
     */
    float mStartX;
    float mStartY;
    public static final int MIN_CHANGE = 5;
    View.OnClickListener mOnClickListener;
    OnFloatViewStateChangeListener mOnFloatViewStateChangeListener;

    private Runnable mResetTimerTask = new Runnable() {
        @Override
        public void run() {
            if (mStartTimer) {
                resetWindow();
            }
        }
    };


    public FloatView(Context context) {
        this(context, null);

    }

    public FloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * mFrame is filled only here, when the view is constructed.
     */
    public FloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mFrame = new Rect();
        mHandler = new Handler();

        this.getWindowVisibleDisplayFrame(mFrame);
    }


    /**
     * Returns true for every event, so the view keeps receiving the moves and release that follow
     * a press.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int top = mFrame.top;
        /** 获取相对屏幕的坐标，即以屏幕左上角为原点 ***/

        mRawX = event.getRawX();
        mRawY = event.getRawY() - top;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //标记触摸事件的状态
                stopResetTimerTask();

                mStartTimer = false;
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();

                mStartX = event.getRawX();
                mStartY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                mStartTimer = false;
                mTouchMovingX = event.getX();
                mTouchMovingY = event.getY();
                // Moves count once either axis exceeds MIN_CHANGE from the press point: 10 px in x
                // with 3 px in y moves the view.
                if (hasChange(mTouchStartX, mTouchStartY, mTouchMovingX, mTouchMovingY)) {
                    updateViewPosition();
                }
                break;
            case MotionEvent.ACTION_UP:
                mTouchMovingX = event.getX();
                mTouchMovingY = event.getY();
                mStartTimer = true;
                // 有变化，重置位置
                boolean hasChange = hasChange(mStartX, mStartY, mRawX, mRawY);
                if (!hasChange) {
                    //点击事件
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(this);
                    }
                }
                // The snap is queued after a click as well, so a tapped view also settles at an
                // edge half a second later.
                startResetTimerTask();
                mTouchStartY = 0;
                mTouchStartX = 0;

                break;
            default:
                break;
        }

        return true;
    }

    /**
     * Compares the window's x with half the screen width minus half the view's width. On a 1080 px
     * screen with a 100 px view the threshold is 540 − 50 = 490, so x = 500 snaps right and x =
     * 490 snaps left.
     */
    public void resetWindow() {
        if (mOnFloatViewStateChangeListener == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = mOnFloatViewStateChangeListener.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        //        设置位置
        if (layoutParams.x > getWindowWidthCenter() - this.getMeasuredWidth() / 2) {
            moveWindow(false);
        } else {
            moveWindow(true);
        }
    }

    public void setOnFloatViewStateChangeListener(OnFloatViewStateChangeListener onFloatViewStateChangeListener) {
        this.mOnFloatViewStateChangeListener = onFloatViewStateChangeListener;
    }

    /**
     * Moving left sets x to 0, and moving right sets x to the screen width. After updateViewLayout
     * the listener is told the side and mState is recorded.
     */
    private void moveWindow(boolean left) {
        if (!left) {
            // 显示在屏幕右边
            if (mOnFloatViewStateChangeListener != null) {
                WindowManager.LayoutParams layoutParams = mOnFloatViewStateChangeListener.getLayoutParams();
                if (layoutParams == null) {
                    return;
                }
                layoutParams.x = getWindowWidth(getContext());

                mOnFloatViewStateChangeListener.updateViewLayout(getContext(), this,
                        layoutParams);
                mOnFloatViewStateChangeListener.onRight(this);
                mState = STATE_RIGHT;

            }

        } else {
            // 显示在屏幕左边
            if (mOnFloatViewStateChangeListener != null) {
                WindowManager.LayoutParams layoutParams = mOnFloatViewStateChangeListener.getLayoutParams();
                if (layoutParams == null) {
                    return;
                }

                layoutParams.x = 0;

                mOnFloatViewStateChangeListener.updateViewLayout(getContext(), this,
                        layoutParams);
                mOnFloatViewStateChangeListener.onLeft(this);
                mState = STATE_LEFT;
            }

        }

    }

    /**
     * True when either distance exceeds MIN_CHANGE (5 px).
     */
    private boolean hasChange(float touchStartX, float touchStartY, float touchMovingX, float touchMovingY) {
        float absX = Math.abs(touchStartX - touchMovingX);
        float absY = Math.abs(touchStartY - touchMovingY);

        return absX > MIN_CHANGE || absY > MIN_CHANGE;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        mOnClickListener = l;
    }

    /**
     * onMoving fires before params are read, so the listener is notified even when params are null
     * and nothing moves. A raw x of 300 with a press at 40 inside the view gives x = 260. Width
     * and height are reset to the measured size on each move.
     */
    private void updateViewPosition() {

        if (mOnFloatViewStateChangeListener != null) {
            mOnFloatViewStateChangeListener.onMoving(this);
            mState = STATE_MOVING;
            WindowManager.LayoutParams layoutParams = mOnFloatViewStateChangeListener.getLayoutParams();
            if (layoutParams == null) {
                return;
            }
            layoutParams.x = (int) (mRawX - mTouchStartX);
            layoutParams.y = (int) (mRawY - mTouchStartY);
            layoutParams.width = getMeasuredWidth();
            layoutParams.height = getMeasuredHeight();

            mOnFloatViewStateChangeListener.updateViewLayout(getContext(), this,
                    layoutParams);
        }

    }

    private int getWindowWidthCenter() {
        return getWindowWidth(getContext()) / 2;
    }

    /**
     * Returns 0 when context is null; otherwise returns the default display's width in pixels.
     */
    private int getWindowWidth(Context context) {
        if (context != null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            return display.getWidth();
        }
        return 0;
    }


    private void stopResetTimerTask() {
        mHandler.removeCallbacks(mResetTimerTask);
    }

    /**
     * Removing the task first keeps at most one snap pending, so repeated releases restart the 500
     * ms delay instead of queueing several snaps.
     */
    private void startResetTimerTask() {
        stopResetTimerTask();
        mHandler.postDelayed(mResetTimerTask, 500);
    }

    /**
     * Implemented by the owner of the floating window, which supplies the LayoutParams the view
     * changes and applies them. It is also told when the view starts moving or settles on a side.
     */
    public static interface OnFloatViewStateChangeListener {
        WindowManager.LayoutParams getLayoutParams();

        void updateViewLayout(Context context, FloatView view, WindowManager.LayoutParams params);

        void onMoving(FloatView floatView);

        void onRight(FloatView floatView);

        void onLeft(FloatView floatView);
    }

}
