/*
 * Binds the voucher list view of a ChooseVoucherDialog into its field by id, failing when the id
 * is absent, and nulls it on unbind. No click listener is attached.
 */
package com.zenrimex.secd.order.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zenrimex.secd.R;

public class ChooseVoucherDialog$$ViewBinder<T extends ChooseVoucherDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_voucher_choose_list, "field 'mVoucherChooseList'");
    target.mVoucherChooseList = finder.castView(view, R.id.m_voucher_choose_list, "field 'mVoucherChooseList'");
  }

  @Override public void unbind(T target) {
    target.mVoucherChooseList = null;
  }
}
