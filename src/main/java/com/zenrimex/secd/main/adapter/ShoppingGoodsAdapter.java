/*
 * Feeds a RecyclerView where each GoodsEntity shows its name, its current price and its
 * struck-through original price over its first image. All positions use view type 100.
 * onCreateViewHolder attaches a click listener to the row root, and onBindViewHolder tags that
 * root with its position so the listener can pass it to the OnItemClickListener.
 */
package com.zenrimex.secd.main.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenrimex.secd.R;
import com.zenrimex.secd.entity.GoodsEntity;
import com.zenrimex.secd.utils.StringUtils;

import java.util.List;

// 商场界面商品列表
public class ShoppingGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public static String TAG = "ShoppingGoodsAdapter";
	
	List<GoodsEntity> goods;
	
	OnItemClickListener itemClickListener;
	
	public static class GoodsViewHolder extends RecyclerView.ViewHolder {
				
		public RelativeLayout root;
		
		// 背景图片
		public ImageView backgroundImage;
		// 商品名称
		public TextView titleText;
		// 现价
		public TextView currentPriceText;
		// 原价
		public TextView originalPriceText;
		
		public GoodsViewHolder(View itemView) {
			super(itemView);
			
			root = (RelativeLayout) itemView.findViewById(R.id.m_adapter_goods_root);
			backgroundImage = (ImageView) itemView.findViewById(R.id.m_adapter_goods_bg_iv);
			titleText = (TextView) itemView.findViewById(R.id.m_adapter_goods_title_tv);
			currentPriceText = (TextView) itemView.findViewById(R.id.m_adapter_goods_current_price_tv);
			originalPriceText = (TextView)itemView.findViewById(R.id.m_adapter_goods_original_price_tv);
		}
	}
	
	public interface OnItemClickListener {
		void onItemClick(int position);
	}
	
	public ShoppingGoodsAdapter(Context context, List<GoodsEntity> goods, OnItemClickListener listener) {
		
		this.itemClickListener = listener;
		this.goods = goods;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		switch (viewType) {
		// default falls through to case 100, so an unknown view type still gets a goods row.
		default:
		case 100:
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_goods_shopping_layout, parent, false);
			GoodsViewHolder vh = new GoodsViewHolder(itemView);
			vh.root.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// Reads the position set by the most recent bind, so a recycled row reports
					// the position it currently shows.
					int position = (Integer) v.getTag();
					if (itemClickListener != null) {
						itemClickListener.onItemClick(position);
					}
				}
			});
			return vh;
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		
		int viewType = getItemViewType(position);
		switch (viewType) {
		default:
		case 100:
			GoodsEntity good = goods.get(position);
			
			GoodsViewHolder holder = (GoodsViewHolder) viewHolder;
			holder.root.setTag(position);
			
			// Prices are stored in hundredths and divided by 100 before formatting; for example,
			// an mCurPrice of 1999 gives "19.99" to formatDecimal with 2 places.
			holder.currentPriceText.setText(StringUtils.formatDecimal((good.mCurPrice / 100.00) + "", 2));
			holder.originalPriceText.setText(StringUtils.formatDecimal((good.mOriPrice / 100.00) + "", 2));
			holder.titleText.setText(good.mGoodsName);
			
			// setFlags replaces the paint's whole flag set, so only strike-through and
			// anti-aliasing remain on the original price.
			holder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
			
			// Only the first image is shown; with no images the empty URL set here is loaded.
			String imageUrl = "";
			if (good.mImageList != null && good.mImageList.size() > 0) {
				imageUrl = good.mImageList.get(0);
			}
			
			// centerCrop fills the image view and crops whatever does not fit; no placeholder or
			// error image is set here.
			Glide.with(holder.backgroundImage.getContext())
	        .load(imageUrl)
	        .centerCrop()
	        .into(holder.backgroundImage);
			
			break;
		}
	}

	@Override
	public int getItemCount() {
		return goods == null ? 0 : goods.size();
	}

	@Override
	public int getItemViewType(int position) {
		return 100;
	}
}
