/*
 * Dialog that collects a message, a name and a contact and passes them to a listener. The
 * constructor inflates the layout, binds the views and stores the listener; onShow sizes the
 * window to the root layout; onClick maps each of the three clickable widgets to one listener
 * method. imageTarget goes to the listener with each phone or confirm click, and this class never
 * assigns it, so it stays null unless code in the same package sets it.
 */
package com.zenrimex.secd.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrimex.secd.R;

/**
 * Description : 编辑发送消息对话框
 */

public class EditSendMessageDialog extends Dialog implements DialogInterface.OnShowListener{

    @Bind(R.id.m_dialog_message_phone_iv) ImageView mDialogMessagePhoneIv;
    @Bind(R.id.m_dialog_message_content_et) EditText mDialogMessageContentEt;
    @Bind(R.id.m_dialog_message_contact_et) EditText mDialogMessageContactEt;
    @Bind(R.id.m_dialog_message_cancel_tv) TextView mDialogMessageCancelTv;
    @Bind(R.id.m_dialog_message_sure_tv) TextView mDialogMessageSureTv;
    @Bind(R.id.m_dialog_message_root_ll) RelativeLayout mDialogMessageRootLl;
    @Bind(R.id.m_dialog_message_name_et) EditText mDialogMessageNameEt;


    OnEditSendMessageDialogClickListener clickListener;
    String imageTarget;
    public EditSendMessageDialog(Context context, OnEditSendMessageDialogClickListener listener) {
        super(context, R.style.camera_dialog);
        // Registers the dialog as its own show listener, so onShow runs each time the dialog is
        // shown.
        setOnShowListener(this);
        setContentView(R.layout.dialog_send_message_layout);
        // bind has to come after setContentView because it looks up the views in the dialog's
        // content; it fills the @Bind fields through the generated ViewBinder.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        clickListener=listener;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // getWidth and getHeight return 0 until the root layout has been laid out, and the window
        // takes whatever size they report at this point.
        lp.width = mDialogMessageRootLl.getWidth();
        lp.height = mDialogMessageRootLl.getHeight();
        dialogWindow.setAttributes(lp);
    }

    /**
     * Each branch does nothing when no listener was given, and no branch dismisses the dialog, so
     * closing it is up to the listener.
     */
    @OnClick({R.id.m_dialog_message_phone_iv, R.id.m_dialog_message_cancel_tv,
            R.id.m_dialog_message_sure_tv,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_dialog_message_phone_iv:
                if(clickListener!=null){
                    clickListener.onPhoneClick(this,imageTarget);
                }
                break;
            case R.id.m_dialog_message_cancel_tv:
                if(clickListener!=null){
                    clickListener.onCancelClick(this);
                }
                break;
            case R.id.m_dialog_message_sure_tv:
                if(clickListener!=null){
                    // The three text fields are read as they are at the moment of the click; an
                    // empty field gives an empty string.
                    clickListener.onSureClick(this,imageTarget,mDialogMessageContentEt.getText().toString(),mDialogMessageNameEt.getText().toString(),mDialogMessageContactEt.getText().toString());
                }
                break;
        }
    }

    /**
     * Each callback receives the dialog so the listener can dismiss it or read its state.
     */
    public interface OnEditSendMessageDialogClickListener{
        void onCancelClick(Dialog dialog);
        void onPhoneClick(Dialog dialog,String imageTarget);
        void onSureClick(Dialog dialog, String imageTarget, String msgContent, String name, String contact);
    }
}
