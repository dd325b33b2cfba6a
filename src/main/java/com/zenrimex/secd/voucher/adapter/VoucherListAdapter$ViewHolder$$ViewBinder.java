/*
 * Fills the four TextView fields of a VoucherListAdapter row holder from a row view, and clears
 * them again on unbind. The ViewHolder constructor triggers bind with the freshly inflated row as
 * the source. Each id is required, so a row layout missing any of them throws when the row is
 * first created, not later when its text is set.
 */
package com.zenrimex.secd.voucher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrimex.secd.R;

public class VoucherListAdapter$ViewHolder$$ViewBinder<T extends VoucherListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mAdapterVoucherMoneyTv = finder.castView(finder.findRequiredView(source, R.id.m_adapter_voucher_money_tv, "field 'mAdapterVoucherMoneyTv'"), R.id.m_adapter_voucher_money_tv, "field 'mAdapterVoucherMoneyTv'");
    target.mAdapterVoucherNameTv = finder.castView(finder.findRequiredView(source, R.id.m_adapter_voucher_name_tv, "field 'mAdapterVoucherNameTv'"), R.id.m_adapter_voucher_name_tv, "field 'mAdapterVoucherNameTv'");
    target.mAdapterVoucherTimeTv = finder.castView(finder.findRequiredView(source, R.id.m_adapter_voucher_time_tv, "field 'mAdapterVoucherTimeTv'"), R.id.m_adapter_voucher_time_tv, "field 'mAdapterVoucherTimeTv'");
    target.mAdapterVoucherUseTv = finder.castView(finder.findRequiredView(source, R.id.m_adapter_voucher_use_tv, "field 'mAdapterVoucherUseTv'"), R.id.m_adapter_voucher_use_tv, "field 'mAdapterVoucherUseTv'");
  }

  /**
   * Only the references are dropped; the views keep their text and listeners.
   */
  @Override public void unbind(T target) {
    target.mAdapterVoucherMoneyTv = null;
    target.mAdapterVoucherNameTv = null;
    target.mAdapterVoucherTimeTv = null;
    target.mAdapterVoucherUseTv = null;
  }
}
