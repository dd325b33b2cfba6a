/*
 * Shows a full-width bottom dialog that lists vouchers. The constructor binds the list and
 * attaches a VoucherListAdapter over the vouchers list. setVouchers clears and refills that list
 * in place, then notifies the adapter. setOnItemClickListener passes row-click handling to the
 * adapter.
 */
package com.zenrimex.secd.order.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenrimex.secd.R;
import com.zenrimex.secd.entity.VoucherEntity;
import com.zenrimex.secd.voucher.adapter.VoucherListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseVoucherDialog extends Dialog {

    @Bind(R.id.m_voucher_choose_list)
    ListView mVoucherChooseList;

    /**
     * Cleared and refilled, never replaced, because the adapter was created with this instance.
     */
    List<VoucherEntity> vouchers = new ArrayList<>();
    VoucherListAdapter adapter;

    public ChooseVoucherDialog(Context context) {
        super(context, R.style.bottom_enter);
        this.setContentView(R.layout.dialog_voucher_choose);
        ButterKnife.bind(this);
        this.setCanceledOnTouchOutside(true);

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_enter);
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The window is stretched to the default display's full width in pixels.
        p.width = d.getWidth(); //宽度设置
        window.setAttributes(p);

        adapter = new VoucherListAdapter(vouchers);
        mVoucherChooseList.setAdapter(adapter);
    }

    /**
     * Null or empty input leaves the list empty, and the adapter is notified in either case.
     */
    public void setVouchers(List<VoucherEntity> vouchers) {
        this.vouchers.clear();
        if(vouchers != null && vouchers.size() > 0) {
            this.vouchers.addAll(vouchers);
        }
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The listener is kept on the adapter; the dialog holds no reference to it.
     */
    public void setOnItemClickListener(VoucherListAdapter.OnItemClickListener listener) {
        if(adapter != null) {
            adapter.setOnItemClickListener(listener);
        }
    }
}
