/*
 * Modal spinner dialog with an optional message that holds its owning activity only through a weak
 * reference. The constructor inflates and binds the layout and prepares an endlessly repeating
 * rotation. Both show methods open the dialog and start that rotation only while the activity is
 * alive and not finishing. The dismiss method applies the same check before closing.
 */
package com.zenrimex.secd.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenrimex.secd.R;

import java.lang.ref.WeakReference;

public class LoadingProgress extends Dialog {
    protected static final String TAG = "LoadingProgress";
    private static final int DURATION = 800;
    @Bind(R.id.m_dialog_loading_icon_iv)
    ImageView mDialogLoadingIconIv;
    @Bind(R.id.m_dialog_loading_msg_tv)
    TextView mDialogLoadingMsgTv;
    String mText;
    private RotateAnimation mAnimationL2R;
    private WeakReference<Activity> mActivityRef;

    public LoadingProgress(Activity context) {
        super(context, R.style.camera_dialog);
        mActivityRef = new WeakReference<>(context);//防止出现泄露
        setContentView(R.layout.dialog_progress_layout);
        ButterKnife.bind(this);//绑定
        getWindow().setGravity(Gravity.CENTER);//默认就是在中间
        setCanceledOnTouchOutside(false);
        // Rotates from 0 to -360 degrees about the image centre, one counter-clockwise turn every
        // 800 ms, repeating forever.
        mAnimationL2R = new RotateAnimation(0, -360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimationL2R.setDuration(DURATION);
        mAnimationL2R.setFillAfter(true);
        mAnimationL2R.setRepeatCount(Animation.INFINITE);
    }

    public void showProgressDialog() {
        // Showing a dialog whose activity is gone or finishing can make the window manager throw a
        // bad-token error, so a finished activity simply gets no dialog.
        if (mActivityRef.get() != null && !mActivityRef.get().isFinishing()) {
            // The animation is only started when the dialog was hidden; a second call while it is
            // showing changes nothing.
            if (!isShowing()) {
                this.show();
                if (mDialogLoadingIconIv != null) {
                    mDialogLoadingIconIv.setAnimation(mAnimationL2R);
                }
                if (mAnimationL2R != null) {
                    mAnimationL2R.start();
                }
            }
        }
    }

    public void showProgressDialog(String text) {
        if (mActivityRef.get() == null || mActivityRef.get().isFinishing()) {
            return;
        }
        this.mText = text;
        if (!isShowing()) {
            this.show();
            if (mDialogLoadingIconIv != null) {
                mDialogLoadingIconIv.setAnimation(mAnimationL2R);
            }
            if (mAnimationL2R != null) {
                mAnimationL2R.start();
            }
        }
        // The text is updated even when the dialog was already showing; null or empty text keeps
        // whatever message was there before.
        if (!TextUtils.isEmpty(text)) {
            mDialogLoadingMsgTv.setText(text);
        }
    }

    public void dismissProgressDialog() {
        // If the activity is already finishing, the dialog is not dismissed here and is left as it
        // is.
        if (mActivityRef.get() != null && !mActivityRef.get().isFinishing()) {
            if (isShowing()) {
                this.dismiss();
            }
        }
    }
}
