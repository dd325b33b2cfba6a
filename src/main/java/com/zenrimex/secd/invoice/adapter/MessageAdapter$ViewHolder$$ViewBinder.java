/*
 * Fills the five text views of a MessageAdapter.ViewHolder from a message row. bind looks each id
 * up as a required view, casts it to the field's type and stores it. unbind sets all five fields
 * back to null.
 */
package com.zenrimex.secd.invoice.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zenrimex.secd.R;

public class MessageAdapter$ViewHolder$$ViewBinder<T extends MessageAdapter
		.ViewHolder>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(
			ButterKnife.Finder finder, final T target,
			Object source) {

		View view;
		// A missing id or a view of another type makes ButterKnife fail, naming the quoted field
		// in the error.
		view = finder.findRequiredView(source,
				R.id.m_adapter_message_time_tv,
				"field 'mAdapterMessageTimeTv'");
		target.mAdapterMessageTimeTv = finder.castView(view,
				R.id.m_adapter_message_time_tv,
				"field 'mAdapterMessageTimeTv'");
		view = finder.findRequiredView(source,
				R.id.m_adapter_message_title_tv,
				"field 'mAdapterMessageTitleTv'");
		target.mAdapterMessageTitleTv = finder.castView(view,
				R.id.m_adapter_message_title_tv,
				"field 'mAdapterMessageTitleTv'");
		view = finder.findRequiredView(source,
				R.id.m_adapter_message_content_tv,
				"field 'mAdapterMessageContentTv'");
		target.mAdapterMessageContentTv = finder.castView(view,
				R.id.m_adapter_message_content_tv,
				"field 'mAdapterMessageContentTv'");
		view = finder.findRequiredView(source,
				R.id.m_adapter_message_tag_tv, "field 'mAdapterMessageTagTv'");
		target.mAdapterMessageTagTv = finder.castView(view,
				R.id.m_adapter_message_tag_tv, "field 'mAdapterMessageTagTv'");
		view = finder.findRequiredView(source,
				R.id.m_adapter_message_name_tv, "field 'mAdapterMessageNameTv'");
		target.mAdapterMessageNameTv = finder.castView(view,
				R.id.m_adapter_message_name_tv, "field 'mAdapterMessageNameTv'");
	}

	/**
	 * Releases the row's views and touches only the fields set in bind.
	 */
	@Override
	public void unbind(T target) {

		target.mAdapterMessageTimeTv = null;
		target.mAdapterMessageTitleTv = null;
		target.mAdapterMessageContentTv = null;
		target.mAdapterMessageTagTv = null;
		target.mAdapterMessageNameTv = null;
	}
}
