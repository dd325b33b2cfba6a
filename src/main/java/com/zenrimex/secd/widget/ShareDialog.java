/*
 * Bottom sheet for choosing a share target. The constructor inflates and binds the layout, then
 * pins the window to the screen bottom at full screen width. onClick turns a tap on the friend or
 * circle entry into a SHARE_MEDIA value for the listener. A tap on the cancel entry closes the
 * dialog.
 */
package com.zenrimex.secd.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrimex.secd.R;

public class ShareDialog extends Dialog implements View.OnClickListener {
    @Bind(R.id.m_dialog_share_cancel_tv)
    TextView mDialogShareCancelTv;
    @Bind(R.id.m_dialog_share_cancel_rl)
    RelativeLayout mDialogShareCancelRl;
    @Bind(R.id.m_dialog_share_circle_rl)
    RelativeLayout mDialogShareCircleRl;
    @Bind(R.id.m_dialog_share_friend_rl)
    RelativeLayout mDialogShareFriendRl;
    @Bind(R.id.m_dialog_share_ll)
    LinearLayout mDialogShareLl;
    OnShareDialogListener mOnShareDialogListener;

    public ShareDialog(Context context, OnShareDialogListener listener) {
        // The same style serves as the dialog theme here and as the window animation below.
        super(context, R.style.bottom_enter);
        setContentView(R.layout.dialog_share);
        ButterKnife.bind(this);
        this.mOnShareDialogListener = listener;

        // Unlike the centred dialogs, this sheet closes when the area outside it is tapped.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_enter);
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Default display width, so the sheet spans the whole screen width.
        p.width = d.getWidth(); // 宽度设置为屏幕
        window.setAttributes(p);
    }

    @OnClick({R.id.m_dialog_share_cancel_rl, R.id.m_dialog_share_circle_rl, R.id.m_dialog_share_friend_rl})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_dialog_share_cancel_rl:
                // Uses dismiss() rather than cancel(), so no OnCancelListener on this dialog is
                // called for this button.
                this.dismiss();
                break;
            case R.id.m_dialog_share_friend_rl:
                if (mOnShareDialogListener != null) {
                    // Friend maps to WEIXIN and circle to WEIXIN_CIRCLE. The dialog stays open,
                    // and with a null listener the tap does nothing.
                    mOnShareDialogListener.onShare(this, SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.m_dialog_share_circle_rl:
                if (mOnShareDialogListener != null) {
                    mOnShareDialogListener.onShare(this, SHARE_MEDIA.WEIXIN_CIRCLE);
                }
                break;
        }
    }

    /**
     * Of these nine values, onClick produces only WEIXIN and WEIXIN_CIRCLE.
     */
    public enum SHARE_MEDIA {
        SMS,
        EMAIL,
        SINA,
        QZONE,
        QQ,
        RENREN,
        WEIXIN,
        WEIXIN_CIRCLE,
        WEIXIN_FAVORITE
    }

    /**
     * Receives the dialog so that the handler can dismiss it after sharing.
     */
    public interface OnShareDialogListener {
        void onShare(Dialog dialog, SHARE_MEDIA media);

    }
}
