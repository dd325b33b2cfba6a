/*
 * Bottom-anchored confirmation dialog with delete and cancel actions, sized to the screen width.
 * Delete is passed to the listener together with the dialog, and the dialog stays open unless the
 * listener closes it; cancel closes the dialog itself.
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

public class GoodsDeleteDialog extends Dialog implements View.OnClickListener {


    GoodsDeleteDialogListener mListener;
    @Bind(R.id.m_dialog_delete_tv)
    TextView mDialogDeleteTv;
    @Bind(R.id.m_dialog_cancel_tv)
    TextView mDialogCancelTv;

    /**
     * The content view must be set before ButterKnife.bind, which looks up the two text views in
     * it. A null listener is allowed, and delete then does nothing.
     */
    public GoodsDeleteDialog(Context context, GoodsDeleteDialogListener listener) {
        super(context, R.style.bottom_enter);
        setContentView(R.layout.dialog_goods_delete_layout);
        ButterKnife.bind(this);
        mListener = listener;

        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_enter);

        // Width is set to the default display's width so the dialog spans the screen; height keeps
        // whatever the window attributes already hold.
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
//       设置本dialog的宽度

        lp.width = display.getWidth();


        window.setAttributes(lp);


    }

    @OnClick({R.id.m_dialog_cancel_tv, R.id.m_dialog_delete_tv})

    @Override
    public void onClick(View v) {
        // Any other view id falls through without action.
        switch (v.getId()) {
            case R.id.m_dialog_delete_tv:
                //删除
                if (mListener != null) {
                    mListener.onDelete(this);
                }
                break;
            case R.id.m_dialog_cancel_tv:
                //取消
                cancel();
                break;
        }

    }

    public interface GoodsDeleteDialogListener {
        void onDelete(Dialog dialog);
    }

}
