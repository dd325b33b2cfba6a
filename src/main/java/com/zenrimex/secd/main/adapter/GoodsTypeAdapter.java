/*
 * Backs a list of goods types, one row per entry, and highlights each entry whose mSelect flag is
 * set. getView recycles rows through a ViewHolder stored in the view tag, and it takes colors from
 * the Resources passed to the constructor.
 */
package com.zenrimex.secd.main.adapter;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenrimex.secd.R;
import com.zenrimex.secd.entity.GoodsTypeEntity;

import java.util.List;

public class GoodsTypeAdapter extends BaseAdapter {
	List<GoodsTypeEntity> goodsTypes;
	Resources resources;
	public GoodsTypeAdapter(Resources resources, List<GoodsTypeEntity> goodsTypes) {
		this.goodsTypes = goodsTypes;
		this.resources = resources;
	}
	@Override
	public int getCount() {
		// A null list counts as empty; getItem and getView index the list directly.
		return goodsTypes == null ? 0 : goodsTypes.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsTypes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when there is nothing to recycle, and its holder goes into the
		// tag so recycled rows skip the view lookups.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			convertView = inflater.inflate(R.layout.adapter_goods_type_layout, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		GoodsTypeEntity goodsType = goodsTypes.get(position);
		// Both branches set the background and the text color, because a recycled row may still
		// show the other state.
		if (goodsType.mSelect) {
			holder.mAdapterGoodsTypeBg.setBackgroundResource(R.drawable.select_red_bg);
			holder.mAdapterGoodsTypeTv.setTextColor(resources.getColor(R.color.head_bg));
		} else {
			holder.mAdapterGoodsTypeBg.setBackgroundResource(R.color.white);
			holder.mAdapterGoodsTypeTv.setTextColor(resources.getColor(R.color.text));
		}
		// Concatenating with "" turns a null name into the text "null" rather than passing null to
		// setText.
		holder.mAdapterGoodsTypeTv.setText(goodsType.mTypeName + "");
		return convertView;
	}

	
	
	 static class ViewHolder { 
        @Bind(R.id.m_adapter_goods_type_bg) RelativeLayout mAdapterGoodsTypeBg;
        @Bind(R.id.m_adapter_goods_type_tv) TextView mAdapterGoodsTypeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }


}
