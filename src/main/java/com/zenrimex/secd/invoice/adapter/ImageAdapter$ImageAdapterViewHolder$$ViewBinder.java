/*
 * Binds the three views of an image list item to an ImageAdapterViewHolder and releases them
 * again. bind looks each id up in the source, casts it to the field's declared type and stores it.
 * unbind sets the same three fields back to null.
 */
package com.zenrimex.secd.invoice.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zenrimex.secd.R;

public class ImageAdapter$ImageAdapterViewHolder$$ViewBinder<T extends
		ImageAdapter.ImageAdapterViewHolder>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(
			ButterKnife.Finder finder, final T target,
			Object source) {

		View view;
		// The quoted field name is used only in the error ButterKnife raises when the id is
		// missing or the view has the wrong type.
		view = finder.findRequiredView(source,
				R.id.m_adapter_image_iv, "field 'mAdapterImageIv'");
		target.mAdapterImageIv = finder.castView(view,
				R.id.m_adapter_image_iv, "field 'mAdapterImageIv'");
		view = finder.findRequiredView(source, R.id.m_adapter_erase_rl,
				"field 'mAdapterEraseRl'");
		target.mAdapterEraseRl = finder.castView(view,
				R.id.m_adapter_erase_rl, "field 'mAdapterEraseRl'");
		view = finder.findRequiredView(source, R.id.m_adapter_root_rl,
				"field 'mAdapterRootRl'");
		target.mAdapterRootRl = finder.castView(view,
				R.id.m_adapter_root_rl, "field 'mAdapterRootRl'");
	}

	@Override
	public void unbind(T target) {

		target.mAdapterImageIv = null;
		target.mAdapterEraseRl = null;
		target.mAdapterRootRl = null;
	}
}
