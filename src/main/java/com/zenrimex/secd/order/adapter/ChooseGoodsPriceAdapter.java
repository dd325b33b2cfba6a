/*
 * Renders each price group as a row with a title and a flow layout of child tags. convert casts
 * each item to a GoodsTagEntity, and fillTags copies the item's children into a fresh list. It
 * then builds a tag adapter that draws each child as a text view, and forwards tag clicks with the
 * tag index and the row position to the registered TagItemOnClick. The flow layout allows at most
 * one selected tag.
 */
package com.zenrimex.secd.order.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenrimex.secd.R;
import com.zenrimex.secd.entity.GoodsTagEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ChooseGoodsPriceAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        GoodsTagEntity goodsTagEntity = (GoodsTagEntity) item;
        fillTags(helper, goodsTagEntity);
    }

    public ChooseGoodsPriceAdapter() {
        super(R.layout.adapter_price_choose_item);
    }

    public interface TagItemOnClick {
        void onTagClick(View v, int position, int parentPosition);
    }

    private TagItemOnClick tagItemOnClick;

    public void setTagItemOnClick(TagItemOnClick tagItemOnClick) {
        this.tagItemOnClick = tagItemOnClick;
    }

    /**
     * 填tag标签
     *
     * @param holder
     * @param goodsTagEntity
     */
    protected void fillTags(final BaseViewHolder holder, GoodsTagEntity goodsTagEntity) {
        final TagFlowLayout tagFlowLayout = holder.getView(R.id.m_adapter_price_choose_content_tfl);
        holder.setText(R.id.m_adapter_price_choose_title_tv, goodsTagEntity.mTagName + "");
        // Copying into a new list means the tag adapter gets an empty list, never null, when the
        // children are null or empty.
        List<GoodsTagEntity> childTags = new ArrayList<>();
        if (goodsTagEntity.mChild != null &&
                goodsTagEntity.mChild.size() > 0) {
            childTags.addAll(goodsTagEntity.mChild);
        }

        final LayoutInflater inflater = LayoutInflater.from(mContext);
        TagAdapter tagAdapter = new TagAdapter<GoodsTagEntity>(childTags) {

            @Override
            public View getView(FlowLayout parent, int position, GoodsTagEntity tag) {
                TextView tv = (TextView) inflater.inflate(R.layout.item_shop_group_text,
                        tagFlowLayout, false);
                tv.setText(tag.mTagName + "");
                // The highlight needs both flags, so a tag that is marked selected but cannot be
                // selected still shows gray.
                if (tag.mSelect && tag.mCanSelect) {
                    tv.setBackgroundResource(R.drawable.bg_btn_base);
                } else {
                    tv.setBackgroundResource(R.drawable.bg_btn_gray);
                }
                tv.setTextColor(Color.parseColor("#565656"));
                return tv;
            }

        };

        tagFlowLayout.setAdapter(tagAdapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (tagItemOnClick != null) {
                    // Both indices are passed so the listener can tell which child tag, in which
                    // group row, was tapped.
                    tagItemOnClick.onTagClick(view, position , holder.getPosition());
                }
                return true;
            }
        });
        tagFlowLayout.setMaxSelectCount(1);
        // Registers the flow layout as a child click target of the row with the base adapter.
        holder.addOnClickListener(R.id.m_adapter_price_choose_content_tfl);
    }
}
