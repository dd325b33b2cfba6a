/*
 * Shows a swiping ViewPager of one ImageView per entity and advances it on a repeating timer
 * posted to the view's own message queue. setImageResources installs an adapter over the list and
 * hands each page's first image url and clicks to the caller's listener. The timer runs only while
 * there are at least two pages and the view is attached. It is cancelled on touch down and detach
 * and rearmed on touch release, attach and every new list. startCycle always removes the pending
 * task before posting, so at most one tick is queued however often it is called.
 */
package com.zenrimex.secd.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenrimex.secd.entity.BusinessEntity;

import java.util.ArrayList;

/**
 * Banner: one page per entity showing the first image of its mImageList; turns to the next page
 * every few seconds while attached and not touched.
 */
public class ImageCycleView extends FrameLayout {

    /**
     * Milliseconds between automatic page turns, measured from the last rearm.
     */
    private static final long CYCLE_DELAY = 4000;

    private final ViewPager mViewPager;
    /**
     * Page count captured when the list is set; it gates both scheduling and the wrap-around
     * modulus.
     */
    private int mCount;

    private final Runnable mCycleTask = new Runnable() {
        @Override
        public void run() {
            // The tick is skipped while the view is not shown, but it is still rescheduled below,
            // so cycling resumes once the view becomes visible.
            if (mCount > 1 && isShown()) {
                // Wraps past the last page: with 3 pages, current item 2 gives (2 + 1) % 3 = 0.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mCount);
            }
            startCycle();
        }
    };

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageResources(final ArrayList<BusinessEntity> infoList, final ImageCycleViewListener listener) {
        // A null list becomes an empty one, giving zero pages and no timer.
        final ArrayList<BusinessEntity> list = infoList == null ? new ArrayList<BusinessEntity>() : infoList;
        mCount = list.size();
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final BusinessEntity info = list.get(position);
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onImageClick(info, position, v);
                    }
                });
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                // When the entity or its image list is missing or empty, an empty url is passed,
                // and the listener decides what to show.
                String url = info == null || info.mImageList == null || info.mImageList.isEmpty()
                        ? "" : info.mImageList.get(0);
                listener.displayImage(url, imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages that ViewPager drops from its window are removed here and rebuilt by
                // instantiateItem when they return.
                container.removeView((View) object);
            }
        });
        // Restarts the delay for the new list and cancels any tick left from the previous one.
        startCycle();
    }

    private void startCycle() {
        removeCallbacks(mCycleTask);
        // With fewer than two pages, or before attachment, nothing is posted; onAttachedToWindow
        // calls this again later.
        if (mCount > 1 && isAttachedToWindow()) {
            postDelayed(mCycleTask, CYCLE_DELAY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // The tick is held for the whole gesture so it cannot turn the page under the user's
        // finger, and the full delay restarts on release.
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mCycleTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startCycle();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the task before detaching leaves no queued tick that could run against a view
        // off the window.
        removeCallbacks(mCycleTask);
        super.onDetachedFromWindow();
    }

    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(BusinessEntity info, int position, View imageView);
    }
}
