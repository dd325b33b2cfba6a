/*
 * Shows a full-width dialog anchored at the bottom that lists addresses and reports the user's
 * choice. The constructor inflates the layout, binds the views, sizes the window and attaches an
 * adapter over the addresses list. setAddresses later refills that same list in place and
 * refreshes the adapter. Taps on a row or on the add view go to the listener registered through
 * setOnItemClickListener. That listener receives the dialog and, for a row, the position the
 * ListView reports.
 */
package com.zenrimex.secd.order.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrimex.secd.R;
import com.zenrimex.secd.dao.Address;
import com.zenrimex.secd.setting.adapter.AddressListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseAddressDialog extends Dialog {

    @Bind(R.id.m_address_choose_title_tv)
    TextView mAddressChooseTitleTv;
    @Bind(R.id.m_address_choose_add_tv)
    TextView mAddressChooseAddTv;
    @Bind(R.id.m_address_choose_list)
    ListView mAddressChooseList;
    @Bind(R.id.m_address_choose_rl)
    RelativeLayout mAddressChooseRl;

    /**
     * setAddresses keeps this instance and only clears and refills it, because the adapter was
     * built with this list.
     */
    List<Address> addresses = new ArrayList<>();
    AddressListAdapter adapter;

    ChooseAddressDialogOnListener listener;

    public ChooseAddressDialog(Context context) {
        super(context, R.style.bottom_enter);
        this.setContentView(R.layout.dialog_address_choose);
        // Binding has to follow setContentView so the ids resolve; otherwise the fields used below
        // would still be null.
        ButterKnife.bind(this);
        this.setCanceledOnTouchOutside(true);

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_enter);
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The default display's width in pixels, so the window spans the whole screen width.
        p.width = d.getWidth(); //宽度设置
        window.setAttributes(p);

        // The same layout is used by ChooseAssetsDialog, which hides this container; here it is
        // shown.
        mAddressChooseRl.setVisibility(View.VISIBLE);
        adapter = new AddressListAdapter(addresses);
        mAddressChooseList.setAdapter(adapter);
        mAddressChooseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps made before a listener is registered are ignored.
                if(listener != null) {
                    listener.onAddressSelected(ChooseAddressDialog.this, position);
                }
            }
        });
    }

    /**
     * Null or empty input leaves the list empty, and the adapter is notified either way.
     */
    public void setAddresses(List<Address> addresses) {
        this.addresses.clear();
        if(addresses != null && addresses.size() > 0) {
            this.addresses.addAll(addresses);
        }
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(ChooseAddressDialogOnListener listener) {
        this.listener = listener;
    }

    /**
     * Title taps also arrive here but fall to the default branch and do nothing; only the add view
     * notifies the listener.
     */
    @OnClick({R.id.m_address_choose_add_tv, R.id.m_address_choose_title_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_address_choose_add_tv://新增
                if(listener != null) {
                    listener.onAddClick(ChooseAddressDialog.this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives the dialog itself so the caller can dismiss it. pos is the row position from the
     * ListView.
     */
    public interface ChooseAddressDialogOnListener {
        void onAddressSelected(Dialog dialog, int pos);
        void onAddClick(Dialog dialog);
    }
}
