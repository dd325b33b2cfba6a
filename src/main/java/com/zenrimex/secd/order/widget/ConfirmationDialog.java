/*
 * Shows a centered confirmation dialog with a title, a content line and cancel and confirm
 * buttons, and forwards button taps to a listener given at construction. The constructor sets the
 * layout before binding the views, so the ids exist when they are looked up. When the dialog
 * appears, onShow sizes the window to the root layout's measured width and height. Both callbacks
 * receive the dialog itself, and neither button dismisses it here, so closing is left to the
 * listener.
 */
package com.zenrimex.secd.order.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrimex.secd.R;

/**
 * 待确认 弹窗
 */

public class ConfirmationDialog extends Dialog implements DialogInterface.OnShowListener {

    /**
     * Can be null; onClick checks it before each call, so with no listener both buttons do
     * nothing.
     */
    OnConfirmationDialogClickListener clickListener;
    @Bind(R.id.m_dialog_confirmation_title_tv)
    TextView mDialogConfirmationTitleTv;
    @Bind(R.id.m_dialog_confirmation_content_tv)
    TextView mDialogConfirmationContentTv;
    @Bind(R.id.m_dialog_confirmation_cancel_tv)
    TextView mDialogConfirmationCancelTv;
    @Bind(R.id.m_dialog_confirmation_sure_tv)
    TextView mDialogConfirmationSureTv;
    @Bind(R.id.m_dialog_confirmation_root_ll)
    RelativeLayout mDialogConfirmationRootLl;

    public ConfirmationDialog(Context context, OnConfirmationDialogClickListener listener) {
        super(context, R.style.camera_dialog);

        // 监听对话框显示监听器
        setOnShowListener(this);

        // This must come before ButterKnife.bind, because the binding looks up view ids inside
        // this content; in the reverse order the required views would not be found.
        setContentView(R.layout.dialog_confirmation_layout);

        // view注解
        ButterKnife.bind(this);

        // 点击对话框外部可取消
        setCanceledOnTouchOutside(true);

        // 弹窗点击事件初始化
        clickListener = listener;
    }

    /**
     * Sets only the hint, which shows while the content view has no text; this class never sets
     * the title or content text.
     */
    public void setContentHint(String hint){
        mDialogConfirmationContentTv.setHint(hint);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // 给对话框设置大小，使用根布局的宽高
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // The window takes the root layout's current pixel size, so this relies on that layout
        // having been measured by the time the dialog is shown.
        params.width = mDialogConfirmationRootLl.getWidth();
        params.height = mDialogConfirmationRootLl.getHeight();
        // Changing the params object alone does not resize the window; setAttributes applies the
        // new gravity-centered size.
        window.setAttributes(params);
    }

    @OnClick({
            R.id.m_dialog_confirmation_cancel_tv,
            R.id.m_dialog_confirmation_sure_tv})
    public void onClick(View view) {
        // Any id other than the two buttons falls through with no action.
        switch (view.getId()) {
            case R.id.m_dialog_confirmation_cancel_tv:
                // 取消
                if (clickListener != null) {
                    clickListener.onCancel(this);
                }
                break;
            case R.id.m_dialog_confirmation_sure_tv:
                // 确认
                if (clickListener != null) {
                    clickListener.onConfirm(this);
                }
                break;
        }
    }

    /**
     * 回调接口
     */
    public interface OnConfirmationDialogClickListener {
        void onCancel(Dialog dialog);

        void onConfirm(Dialog dialog);
    }

}
