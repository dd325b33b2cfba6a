/*
 * Shows a centered dialog with two text inputs and cancel and send buttons. On send, it passes the
 * text of both inputs to the listener, together with a tag set by the caller. The constructor sets
 * the layout before binding the views, and onShow sizes the window to the root layout's measured
 * width and height. Neither button dismisses the dialog in this class, so the listener decides
 * whether to close it.
 */
package com.zenrimex.secd.order.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrimex.secd.R;

/**
 * 自定义编辑发送弹窗
 */

public class EditSendDialog extends Dialog implements DialogInterface.OnShowListener {

    /**
     * Can be null; every callback is guarded, so with no listener the taps are ignored.
     */
    OnEditSendDialogClickListener clickListener;
    @Bind(R.id.m_dialog_send_id_et)
    EditText mDialogSendIdEt;
    @Bind(R.id.m_dialog_send_msg_et)
    EditText mDialogSendMsgEt;
    @Bind(R.id.m_dialog_send_cancel_tv)
    TextView mDialogSendCancelTv;
    @Bind(R.id.m_dialog_send_sure_tv)
    TextView mDialogSendSureTv;
    @Bind(R.id.m_dialog_send_root_ll)
    RelativeLayout mDialogSendRootLl;
    /**
     * Passed back unchanged in onSend, and null if setTag was never called.
     */
    String tag;

    public EditSendDialog(Context context, OnEditSendDialogClickListener listener) {
        super(context, R.style.camera_dialog);

        // 监听对话框显示监听器
        setOnShowListener(this);

        // Must precede ButterKnife.bind, because the binding looks up view ids in this layout.
        setContentView(R.layout.dialog_edit_send_layout);

        // view注解
        ButterKnife.bind(this);

        // 点击对话框外部可取消
        setCanceledOnTouchOutside(true);

        // 弹窗点击事件初始化
        clickListener = listener;
    }

    /**
     * Can be called any time before send is tapped; the value read at tap time is the one
     * delivered.
     */
    public void setTag(String tag){
        this.tag = tag;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // 给对话框设置大小，使用根布局的宽高
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Copies the root layout's measured pixel size into the window parameters, so this depends
        // on layout having run before the dialog was shown.
        params.width = mDialogSendRootLl.getWidth();
        params.height = mDialogSendRootLl.getHeight();
        window.setAttributes(params);
    }

    @OnClick({
            R.id.m_dialog_send_cancel_tv,
            R.id.m_dialog_send_sure_tv
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_dialog_send_cancel_tv:
                // 取消
                if (clickListener != null) {
                    clickListener.onCancel(this);
                }
                break;
            case R.id.m_dialog_send_sure_tv:
                // 确认
                if (clickListener != null) {
                    // Both inputs are read at the moment of the tap and passed on without trimming
                    // or checks, so empty fields reach onSend as they are.
                    clickListener.onSend(this, tag, mDialogSendIdEt.getText().toString(), mDialogSendMsgEt.getText().toString());
                }
                break;
        }
    }

    /**
     * 回调接口
     */
    public interface OnEditSendDialogClickListener {
        void onCancel(Dialog dialog);

        void onSend(Dialog dialog, String tag, String idText, String msgText);
    }
}
