/*
 * Universal Image Loader callback that shows each result as the target view's background rather
 * than its image source: a loaded bitmap is wrapped in a drawable, and a failure shows a fixed
 * error resource. Only ImageView targets are changed, and the start and cancel events do nothing.
 */
package com.zenrimex.secd.main.utils;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zenrimex.secd.R;

public class FullImageLoadingListener implements ImageLoadingListener{
    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if(view instanceof ImageView){
            ImageView iv = (ImageView) view;
            // Clearing the image source first keeps it from covering the background set on the
            // next line.
            iv.setImageBitmap(null);
            iv.setBackgroundResource(R.mipmap.default_error);
        }

    }

    /**
     * setBackground exists only from API 16, and the annotation adds no runtime check of the
     * device's API level.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if(view instanceof ImageView){
            ImageView iv = (ImageView) view;
            iv.setImageBitmap(null);
            iv.setBackground(new BitmapDrawable(loadedImage));
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
