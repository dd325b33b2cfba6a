/*
 * Bottom sheet that offers taking a photo with the camera, picking one from the album, or
 * cancelling. The constructor inflates the layout and binds the three text views so their taps
 * reach onClick. It then pins the window to the screen bottom at full screen width. onClick
 * forwards camera and album choices to the listener and cancels the dialog itself for the cancel
 * button.
 */
package com.zenrimex.secd.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrimex.secd.R;

public class ImageSelectDialog extends Dialog implements View.OnClickListener {
    @Bind(R.id.m_dialog_image_camera_tv)
    TextView mDialogImageCameraTv;
    @Bind(R.id.m_dialog_image_album_tv)
    TextView mDialogImageAlbumTv;
    @Bind(R.id.m_dialog_image_cancel_tv)
    TextView mDialogImageCancelTv;
    ImageSelectDialogListener mListener;

    public ImageSelectDialog(Context context, ImageSelectDialogListener l) {
        super(context, R.style.bottom_enter);
        setContentView(R.layout.dialog_image_select_layout);
        // Must follow setContentView, because binding looks the views up in the content that was
        // just set.
        ButterKnife.bind(this);
        this.mListener = l;
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_enter);

        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Uses the default display's width, so the sheet spans the whole screen whatever the
        // theme's default dialog width is.
        p.width = d.getWidth(); // 宽度设置为屏幕
        window.setAttributes(p);
    }

    @OnClick({R.id.m_dialog_image_album_tv, R.id.m_dialog_image_camera_tv, R.id.m_dialog_image_cancel_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_dialog_image_camera_tv:
                // Camera and album taps do not close the dialog; the listener receives it and
                // decides whether to dismiss. With a null listener these taps do nothing.
                if (mListener != null) {
                    mListener.onCamera(this);
                }
                break;
            case R.id.m_dialog_image_album_tv:
                if (mListener != null) {
                    mListener.onAlbum(this);
                }
                break;
            case R.id.m_dialog_image_cancel_tv:
                // cancel(), unlike dismiss(), also runs any OnCancelListener set on the dialog.
                this.cancel();
                break;
        }
    }

    public interface ImageSelectDialogListener{
        void onCamera(Dialog dialog);
        void onAlbum(Dialog dialog);
    }
}
