/*
 * Wires the views of one address list row into an AddressListAdapter.ViewHolder and clears them
 * again. bind finds each id in source and stores it in the holder field of the same name, and
 * unbind nulls the same five fields.
 */
package com.zenrimex.secd.setting.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrimex.secd.R;

public class AddressListAdapter$ViewHolder$$ViewBinder<T extends AddressListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from source, and its message names the field.
   * The two divider lines are kept as plain View, so only the three text fields go through
   * castView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_adapter_address_line_top_1, "field 'mAdapterAddressLineTop1'");
    target.mAdapterAddressLineTop1 = view;
    view = finder.findRequiredView(source, R.id.m_adapter_address_name_tv, "field 'mAdapterAddressNameTv'");
    target.mAdapterAddressNameTv = finder.castView(view, R.id.m_adapter_address_name_tv, "field 'mAdapterAddressNameTv'");
    view = finder.findRequiredView(source, R.id.m_adapter_address_phone_tv, "field 'mAdapterAddressPhoneTv'");
    target.mAdapterAddressPhoneTv = finder.castView(view, R.id.m_adapter_address_phone_tv, "field 'mAdapterAddressPhoneTv'");
    view = finder.findRequiredView(source, R.id.m_adapter_address_tv, "field 'mAdapterAddressTv'");
    target.mAdapterAddressTv = finder.castView(view, R.id.m_adapter_address_tv, "field 'mAdapterAddressTv'");
    view = finder.findRequiredView(source, R.id.m_adapter_address_line_bottom_1, "field 'mAdapterAddressLineBottom1'");
    target.mAdapterAddressLineBottom1 = view;
  }

  /**
   * Dropping the references means the holder no longer keeps the row views.
   */
  @Override public void unbind(T target) {
    target.mAdapterAddressLineTop1 = null;
    target.mAdapterAddressNameTv = null;
    target.mAdapterAddressPhoneTv = null;
    target.mAdapterAddressTv = null;
    target.mAdapterAddressLineBottom1 = null;
  }
}
