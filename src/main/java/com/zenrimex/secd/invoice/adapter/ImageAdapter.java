/*
 * Shows a list of ImageEntity items in a RecyclerView, each drawn centre-cropped with rounded
 * corners. An item flagged mAdd shows a camera drawable and reports taps on the whole item through
 * onAddClick. Any other item loads its picture from a file path or URL and reports taps on its
 * erase control through onEraseClick. createImageViewHolder inflates the same layout for every
 * row, and bindImageViewHolder fills it, storing the position in the clickable views' tags so the
 * listeners can read it back when tapped. Taps made while no listener is set are ignored.
 */
package com.zenrimex.secd.invoice.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zenrimex.secd.R;
import com.zenrimex.secd.entity.ImageEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageAdapter extends RecyclerView.Adapter {

	/**
	 * Kept as passed in, not copied, so the caller's later edits show up on the next bind; null
	 * means zero items.
	 */
	private List<ImageEntity> entities;
	private ImageOnClickListener listener;
	/**
	 * Each bind gives it a new list, since a load still running keeps the list it was handed.
	 */
	private List<Transformation> transformations = new ArrayList<>();

	public ImageAdapter(List<ImageEntity> entities) {
		super();
		this.entities = entities;
	}

	public void setImageOnClickListener(ImageOnClickListener listener) {
		this.listener = listener;
	}

	public interface ImageOnClickListener {

		void onEraseClick(int position);

		void onAddClick(int position);
	}

	@Override
	public int getItemCount() {

		return entities == null ? 0 : entities.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(
			ViewGroup viewGroup, int viewType) {

		return createImageViewHolder(viewGroup, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

		// The cast holds because onCreateViewHolder only ever builds ImageAdapterViewHolder;
		// viewType is ignored, so every row uses one layout.
		bindImageViewHolder((ImageAdapterViewHolder) viewHolder, i);
	}

	public ImageAdapterViewHolder createImageViewHolder(ViewGroup parent,
												   int viewType) {

		// Passing parent with attachToRoot false gives the item its layout parameters while
		// leaving it to the RecyclerView to attach the view.
		View adapterView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.adapter_image_item, parent, false);
		return new ImageAdapterViewHolder(adapterView);
	}

	public void bindImageViewHolder(ImageAdapterViewHolder holder, int position) {

		ImageEntity entity = entities.get(position);
		// Set on every bind because holders are reused: the add item hides the erase control, and
		// every other item shows it.
		holder.mAdapterEraseRl
				.setVisibility(entity.mAdd ? View.GONE : View.VISIBLE);

		// The position goes into the tags so the click listeners read the row they were last bound
		// to, instead of capturing a value.
		holder.mAdapterRootRl.setTag(Integer.valueOf(position));
		holder.mAdapterEraseRl.setTag(Integer.valueOf(position));

		// Both listeners are cleared first so a reused holder drops the listener of its previous
		// kind. For example, a holder that showed the add item would otherwise still report
		// onAddClick after being rebound to a photo.
		holder.mAdapterRootRl.setOnClickListener(null);
		holder.mAdapterEraseRl.setOnClickListener(null);

		if (entity.mAdd) {
			transformations = new ArrayList<>();
			// Centre crop first, then corners of radius 15 with margin 0 on all four corners,
			// applied together as one MultiTransformation; the file and URL branches build the
			// same pair.
			transformations.add(
					new CenterCrop(holder.mAdapterImageIv.getContext()));
			transformations.add(new RoundedCornersTransformation(
					holder.mAdapterImageIv.getContext(), 15, 0,
					RoundedCornersTransformation.CornerType.ALL));
			Glide.with(holder.mAdapterImageIv.getContext())
					.load(Integer.valueOf(R.drawable.feedback_camera)).centerCrop().bitmapTransform(
					new Transformation[]{new MultiTransformation(transformations)}).into(
					holder.mAdapterImageIv);
			holder.mAdapterRootRl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					// Unboxes the Integer stored in the tag by bindImageViewHolder.
					int position =  (int) view.getTag();
					if (listener != null) {
						listener.onAddClick(position);
					}
				}
			});
		} else {
			// A load starts only for a non-empty path whose type is FILE or URL; otherwise no
			// image request is made in this bind.
			if  (!TextUtils.isEmpty(entity.mImagePath)){
				if (entity.mType == ImageEntity.ImageType.FILE) {
					transformations = new ArrayList<>();
					transformations.add(
							new CenterCrop(holder.mAdapterImageIv.getContext()));
					transformations.add(new RoundedCornersTransformation(
							holder.mAdapterImageIv.getContext(), 15, 0,
							RoundedCornersTransformation.CornerType.ALL));
					// FILE paths are wrapped in a File so the image is read from local storage,
					// while URL paths go to Glide as a plain string.
					Glide.with(holder.mAdapterImageIv.getContext()).load(new File(
									entity.mImagePath)).centerCrop().bitmapTransform(
							new Transformation[]{new MultiTransformation(
									transformations)}).into(
							holder.mAdapterImageIv);
				} else if (entity.mType == ImageEntity.ImageType.URL) {
					transformations = new ArrayList<>();
					transformations.add(
							new CenterCrop(holder.mAdapterImageIv.getContext()));
					transformations.add(new RoundedCornersTransformation(
							holder.mAdapterImageIv.getContext(), 15, 0,
							RoundedCornersTransformation.CornerType.ALL));
					Glide.with(holder.mAdapterImageIv.getContext())
							.load(entity.mImagePath).centerCrop()
							.bitmapTransform(new Transformation[]{new MultiTransformation(transformations)}).into(
					holder.mAdapterImageIv);
				}
			}
			// Only the erase control gets a listener here; the root keeps the null listener set
			// above, so taps elsewhere on a photo do nothing.
			holder.mAdapterEraseRl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					int position =  (int) view.getTag();
					if (listener != null) {
						listener.onEraseClick(position);
					}
				}
			});
		}
	}

	/**
	 * Its three fields are filled by ImageAdapter$ImageAdapterViewHolder$$ViewBinder when the
	 * constructor calls ButterKnife.bind.
	 */
	public static class ImageAdapterViewHolder extends RecyclerView.ViewHolder {

		@Bind(R.id.m_adapter_image_iv)
		ImageView mAdapterImageIv;
		@Bind(R.id.m_adapter_erase_rl)
		RelativeLayout mAdapterEraseRl;
		@Bind(R.id.m_adapter_root_rl)
		RelativeLayout mAdapterRootRl;

		ImageAdapterViewHolder(View itemView) {

			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
