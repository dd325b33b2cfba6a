/*
 * Centred confirmation dialog with a message, optional extra text, and confirm and cancel buttons.
 * The constructor binds the layout and sets the message, and setMessage and setExtra can change
 * the texts later. Each time the dialog is shown, onShow resizes its window to the root layout's
 * size. Button taps go only to the listener; the dialog does not close itself.
 */
package com.zenrimex.secd.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrimex.secd.R;

public class SecDialog extends Dialog implements DialogInterface.OnShowListener {
    OnSecDialogListener mListener;
    @Bind(R.id.m_sec_msg_tv)
    TextView mSecMsgTv;
    @Bind(R.id.m_sec_sure_tv)
    TextView mSecSureTv;
    @Bind(R.id.m_sec_cancel_tv)
    TextView mSecCancelTv;
    @Bind(R.id.m_sec_root_ll)
    LinearLayout mSecRootLl;
    @Bind(R.id.m_sec_extra_tv)
    TextView mSecExtraTv;

    public SecDialog(Context context, String msg, OnSecDialogListener listener) {
        super(context, R.style.camera_dialog);
        // Registered on the dialog itself, so onShow runs each time the dialog appears.
        setOnShowListener(this);
        setContentView(R.layout.dialog_sec_sure);
        ButterKnife.bind(this);
        // Touching outside does not close it, but the back key can still cancel it because the
        // dialog stays cancelable.
        setCanceledOnTouchOutside(false);
        // Needs the bind above; before the bind, mSecMsgTv is still null.
        mSecMsgTv.setText(msg);
        mListener = listener;
    }

    /**
     * Replaces all three texts at once, so pass the current label to keep a button unchanged.
     */
    public void setMessage(String msg, String cancelMsg, String sureMsg) {
        mSecMsgTv.setText(msg);
        mSecCancelTv.setText(cancelMsg);
        mSecSureTv.setText(sureMsg);
    }

    public void setExtra(String extra) {
        this.mSecExtraTv.setText(extra);
    }

    /**
     * set the window size
     *
     * @param dialog
     */
    @Override
    public void onShow(DialogInterface dialog) {
        Window w = getWindow(); // 获取窗口对象
        w.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams p = w.getAttributes(); // 获取对话框当前的参数值
        // Sizes are read here rather than in the constructor, where views not yet laid out report
        // 0. The window then takes exactly the root layout's width and height.
        p.width = mSecRootLl.getWidth(); // 宽度与根布局一致
        p.height = mSecRootLl.getHeight();
        w.setAttributes(p); // 设置生效

    }

    @OnClick({R.id.m_sec_cancel_tv, R.id.m_sec_sure_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_sec_cancel_tv:
                // Neither branch dismisses; the listener gets the dialog so it can close it. With
                // a null listener both buttons do nothing.
                if (mListener != null) {
                    mListener.onCancel(SecDialog.this);
                }
                break;
            case R.id.m_sec_sure_tv:
                if (mListener != null) {
                    mListener.onSure(SecDialog.this);
                }
                break;
        }
    }

    public interface OnSecDialogListener {
        void onSure(Dialog sureDialog);

        void onCancel(Dialog sureDialog);

    }
}
