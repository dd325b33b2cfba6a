/*
 * Feeds a RecyclerView with business cards that show a title over a background image. Every
 * position uses view type 100, so onCreateViewHolder always builds a BusinessViewHolder with a
 * click listener. onBindViewHolder fills the holder and tags its root view with the position. A
 * click reads that tag back and passes the position to the OnItemClickListener given to the
 * constructor.
 */
package com.zenrimex.secd.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenrimex.secd.R;
import com.zenrimex.secd.entity.BusinessEntity;
import com.zenrimex.secd.main.utils.FullImageLoadingListener;

import java.util.List;

public class HomeBusinessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public static String TAG = "HomeBusinessAdapter";
	
	LayoutInflater inflater;
	List<BusinessEntity> businesses;
	
	OnItemClickListener itemClickListener;
	
	FullImageLoadingListener imageLoadingListener = new FullImageLoadingListener();

	public interface OnItemClickListener {
		void onItemClick(int position);
	}
	
	public static class BusinessViewHolder extends RecyclerView.ViewHolder {

		public View rootView;
		
		// 背景图片
		public ImageView backgroundImage;
		// 标题
		public TextView titleText;
		public TextView centerText;
		public TextView contentText;
		public TextView moreText;
				
		public BusinessViewHolder(View itemView) {
			super(itemView);
			
			rootView = itemView;
			backgroundImage = (ImageView) itemView.findViewById(R.id.m_adapter_business_bg_iv);
			centerText = (TextView) itemView.findViewById(R.id.m_adapter_business_center_tv);
			contentText = (TextView) itemView.findViewById(R.id.m_adapter_business_content_tv);
			moreText = (TextView) itemView.findViewById(R.id.m_adapter_business_more_tv);
			titleText = (TextView) itemView.findViewById(R.id.m_adapter_business_title_tv);
		}
	}
	
	public HomeBusinessAdapter(Context context, List<BusinessEntity> businesses, OnItemClickListener listener) {
		itemClickListener = listener;
		this.businesses = businesses;
		// The inflater comes from the given context once and is reused for every row.
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// Inflating against parent with attachToRoot false gives the row the parent's layout
		// params without adding it; RecyclerView attaches it itself.
		View itemView = inflater.inflate(R.layout.adapter_home_business_layout, parent, false);
		
		switch (viewType) {
		// default falls through to case 100, so any view type gets the business card layout.
		default:
		case 100:
			
			BusinessViewHolder holder = new BusinessViewHolder(itemView);
			holder.rootView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tag is rewritten on each bind, so a recycled card reports the position
					// it currently shows.
					int position = (Integer) v.getTag();
					if (itemClickListener != null) {
						itemClickListener.onItemClick(position);
					}
				}
			});
			
			return holder;
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		
		int viewType = getItemViewType(position);
		switch (viewType) {
		default:
		case 100:
			BusinessEntity business = businesses.get(position);

			BusinessViewHolder holder = (BusinessViewHolder) viewHolder;

			holder.rootView.setTag(position);

			holder.titleText.setText(business.mTitle);
			
			// With a null or empty image list the URL stays empty; one default_error drawable
			// serves as both the placeholder and the error image.
			String imageUrl = "";
			
			if (business.mImageList != null && business.mImageList.size() > 0) {
				imageUrl = business.mImageList.get(0);
			}
			
			// asBitmap decodes a still bitmap, and centerCrop fills the view, cropping whatever
			// overflows.
			Glide.with(holder.backgroundImage.getContext())
	        .load(imageUrl)
	        .asBitmap()
	        .centerCrop()
	        .placeholder(R.mipmap.default_error)
			.error(R.mipmap.default_error)
	        .into(holder.backgroundImage);
			

			break;
		}
	}

	@Override
	public int getItemCount() {
		return businesses == null ? 0 : businesses.size();
	}

	@Override
	public int getItemViewType(int position) {
		return 100;
	}
}
