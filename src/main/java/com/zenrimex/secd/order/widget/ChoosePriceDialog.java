/*
 * Full-width bottom dialog where the user picks one tag in each tag group of a product and sees
 * the price matching those picks. setGoods loads the product's first image and setPrices stores
 * the price rows. setTags fills the tag list and builds the adapter whose tag taps call selectTag.
 * selectTag updates the select flags, collects the selected tag ids, finds a matching price,
 * displays it and refreshes the adapter. The confirm button hands that price, which may be null,
 * to the listener. setTags must run before any tag tap, because the adapter only exists after it.
 */
package com.zenrimex.secd.order.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenrimex.secd.R;
import com.zenrimex.secd.entity.GoodsEntity;
import com.zenrimex.secd.entity.GoodsPriceEntity;
import com.zenrimex.secd.entity.GoodsTagEntity;
import com.zenrimex.secd.order.adapter.ChooseGoodsPriceAdapter;
import com.zenrimex.secd.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ChoosePriceDialog extends Dialog {

    @Bind(R.id.m_dialog_image_iv)
    ImageView mDialogImageIv;
    @Bind(R.id.m_dialog_current_price_tv)
    TextView mDialogCurrentPriceTv;
    @Bind(R.id.m_dialog_ori_price_tv)
    TextView mDialogOriPriceTv;
    @Bind(R.id.m_dialog_cancel_ll)
    LinearLayout mDialogCancelLl;
    @Bind(R.id.m_dialog_content_rv)
    RecyclerView mDialogContentRv;
    @Bind(R.id.m_dialog_action_bn)
    Button mDialogActionBn;

    GoodsEntity goods;
    List<GoodsTagEntity> tags = new ArrayList<>();
    List<GoodsPriceEntity> prices = new ArrayList<>();
    ChooseGoodsPriceAdapter adapter;
    /**
     * Ids of child tags whose mSelect is true, rebuilt from scratch on every selectTag call.
     */
    List<String> selectedTagIds = new ArrayList<>();
    /**
     * The price whose tag list is fully covered by selectedTagIds. It is reset to null at each
     * selectTag and stays null when nothing matches.
     */
    GoodsPriceEntity selectedPrice;
    /**
     * Kept because Glide and the layout manager need it after construction.
     */
    Context context;

    ChoosePriceDialogOnListener listener;

    public ChoosePriceDialog(Context context) {
        super(context, R.style.bottom_enter);
        this.setContentView(R.layout.dialog_choose_price_layout);
        ButterKnife.bind(this);
        this.context = context;
        this.setCanceledOnTouchOutside(true);

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_enter);
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth(); //宽度设置
        window.setAttributes(p);
    }

    public void setChoosePriceDialogOnListener(ChoosePriceDialogOnListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the entries into the dialog's own list, and null clears it. Neither the adapter nor
     * the shown price changes until the next selectTag.
     */
    public void setPrices(List<GoodsPriceEntity> prices) {
        this.prices.clear();
        if(prices != null) {
            this.prices.addAll(prices);
        }
    }

    /**
     * With null goods the field is stored and the image is left as it was. Otherwise only the
     * first entry of mImageList is loaded.
     */
    public void setGoods(GoodsEntity goods) {
        this.goods = goods;
        if(this.goods == null) return;
        String imageUrl = "";
        if(this.goods.mImageList != null && this.goods.mImageList.size() > 0) {
            imageUrl = this.goods.mImageList.get(0);
        }
        Glide.with(context)
                .load(imageUrl)
                .centerCrop()
                .into(mDialogImageIv);
    }

    /**
     * Null input returns early, keeping the previous tags and adapter. Every other call builds a
     * new adapter and layout manager.
     */
    public void setTags(List<GoodsTagEntity> tags) {
        if(tags == null) return;
        this.tags.clear();
        this.tags.addAll(tags);
        adapter = new ChooseGoodsPriceAdapter();
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(context);
        linearLayoutManager.setScrollEnabled(false);
        mDialogContentRv.setLayoutManager(linearLayoutManager);
        mDialogContentRv.setAdapter(adapter);
        // selectTag later changes flags on the entities in this list and then calls
        // notifyDataSetChanged to redraw them.
        adapter.addData(this.tags);
        adapter.setTagItemOnClick(new ChooseGoodsPriceAdapter.TagItemOnClick() {
            @Override
            public void onTagClick(View v, int tagPosition, int groupPosition) {
                selectTag(tagPosition, groupPosition);
            }
        });
    }

    /**
     * Clearing first means that an index outside the lists returns with no ids and a null price.
     * In that case the adapter is not refreshed and the price texts are not changed.
     */
    protected void selectTag(int tagIndex, int tagGroupIndex) {
        selectedPrice = null;
        selectedTagIds.clear();
        if(tagGroupIndex >= tags.size()) return;
        GoodsTagEntity tagGroup = tags.get(tagGroupIndex);
        if(tagGroup.mChild == null) return;
        if(tagIndex >= tagGroup.mChild.size()) return;
        // Only the tapped group is changed: all its children are deselected, then the tapped child
        // is selected and marked mCanSelect. Other groups keep their picks, and every group's own
        // mCanSelect becomes false. Example: groups color [red, blue] and size [S, M] with red and
        // S selected. Tapping M (tagIndex 1, group 1) clears S and selects M, so selectedTagIds
        // becomes [red id, M id].
        for(int i = 0; i < tags.size(); i++) {
            GoodsTagEntity tagEntity = tags.get(i);
            tagEntity.mCanSelect = false;
            if(tagEntity.mChild != null) {
                for(int j = 0; j < tagEntity.mChild.size(); j++) {
                    GoodsTagEntity childTag = tagEntity.mChild.get(j);
                    if(tagGroupIndex == i) {
                        childTag.mSelect = false;
                        if(j == tagIndex) {
                            childTag.mCanSelect = true;
                            childTag.mSelect = true;
                        }
                    }
                    // Ids are gathered from every group, including the one just changed.
                    if(childTag.mSelect) {
                        selectedTagIds.add(childTag.mTagId);
                    }
                }
            }
        }
        // A price matches when all of its tags are currently selected
        for(GoodsPriceEntity priceEntity : prices) {
            // The loop does not stop at a match, so the last matching price in the list wins. A
            // null tag list never matches, and an empty one always does. Example: P1 [red] and P2
            // [red, M] both match [red, M], so P2 is chosen.
            if(priceEntity.mTagList != null) {
                boolean allTagsSelected = true;
                for(String tagid : priceEntity.mTagList) {
                    if(!selectedTagIds.contains(tagid)) {
                        allTagsSelected = false;
                    }
                }
                if(allTagsSelected) {
                    selectedPrice = priceEntity;
                }
            }
        }
        // With no match, both texts keep whatever they showed before.
        if(selectedPrice != null) {
            // Prices are integer hundredths: mCurPrice 1999 becomes 19.99 before being passed to
            // formatDecimal with 2.
            mDialogCurrentPriceTv.setText("￥ " + StringUtils.formatDecimal("" + (selectedPrice.mCurPrice / 100.0), 2));
            mDialogOriPriceTv.setText("￥ " + StringUtils.formatDecimal("" + (selectedPrice.mOriPrice / 100.0), 2));
            // setFlags replaces every paint flag, so anti-aliasing is set again together with the
            // strike-through.
            mDialogOriPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        // Redraws the tag views so they reflect the select flags changed above.
        adapter.notifyDataSetChanged();
    }

    /**
     * Cancel dismisses the dialog. Confirm does not dismiss it; it passes the dialog to the
     * listener, with a selectedPrice that may be null.
     */
    @OnClick({R.id.m_dialog_cancel_ll, R.id.m_dialog_action_bn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_dialog_cancel_ll://取消
                this.dismiss();
                break;
            case R.id.m_dialog_action_bn://确定
                if(listener != null) {
                    listener.onConfirm(this, selectedPrice);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives the dialog so the caller can dismiss it after handling the chosen price.
     */
    public interface ChoosePriceDialogOnListener {
        void onConfirm(Dialog dialog, GoodsPriceEntity price);
    }
}
