/*
 * Reuses the address chooser layout as a full-width bottom dialog that lists assets, with the
 * container holding the title and add views hidden. The constructor attaches an AssetsAdapter over
 * the assets list. setAssets refills that list in place and notifies the adapter. Row clicks are
 * handled by a listener passed straight through to the adapter.
 */
package com.zenrimex.secd.order.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenrimex.secd.R;
import com.zenrimex.secd.entity.AssetsEntity;
import com.zenrimex.secd.order.adapter.AssetsAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseAssetsDialog extends Dialog {

    @Bind(R.id.m_address_choose_title_tv)
    TextView mAddressChooseTitleTv;
    @Bind(R.id.m_address_choose_add_tv)
    TextView mAddressChooseAddTv;
    @Bind(R.id.m_address_choose_list)
    ListView mAddressChooseList;
    @Bind(R.id.m_address_choose_rl)
    RelativeLayout mAddressChooseRl;

    /**
     * Cleared and refilled rather than replaced, since the adapter was constructed with this
     * instance.
     */
    List<AssetsEntity> assets = new ArrayList<>();
    AssetsAdapter adapter;

    public ChooseAssetsDialog(Context context) {
        super(context, R.style.bottom_enter);
        this.setContentView(R.layout.dialog_address_choose);
        ButterKnife.bind(this);
        this.setCanceledOnTouchOutside(true);

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_enter);
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Sets the window to the default display's full width in pixels.
        p.width = d.getWidth(); //宽度设置
        window.setAttributes(p);

        // GONE hides the container and also removes it from layout, so it takes no space above the
        // list.
        mAddressChooseRl.setVisibility(View.GONE);
        adapter = new AssetsAdapter(assets);
        mAddressChooseList.setAdapter(adapter);
    }

    /**
     * Null or empty input clears the list, and the adapter is refreshed in both cases.
     */
    public void setAssets(List<AssetsEntity> assets) {
        this.assets.clear();
        if(assets != null && assets.size() > 0) {
            this.assets.addAll(assets);
        }
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The listener is stored on the adapter, not on the dialog.
     */
    public void setOnItemClickListener(AssetsAdapter.OnItemClickListener listener) {
        if(adapter != null) {
            adapter.setOnItemClickListener(listener);
        }
    }
}
