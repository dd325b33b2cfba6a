/*
 * Binds the four views of a ChooseAssetsDialog by id into its fields and nulls them on unbind.
 * Unlike the address binder, it attaches no click listeners.
 */
package com.zenrimex.secd.order.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zenrimex.secd.R;

public class ChooseAssetsDialog$$ViewBinder<T extends ChooseAssetsDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if the id is absent. The ids match the address dialog because
    // ChooseAssetsDialog inflates the same layout.
    view = finder.findRequiredView(source, R.id.m_address_choose_list, "field 'mAddressChooseList'");
    target.mAddressChooseList = finder.castView(view, R.id.m_address_choose_list, "field 'mAddressChooseList'");
    view = finder.findRequiredView(source, R.id.m_address_choose_title_tv, "field 'mAddressChooseTitleTv'");
    target.mAddressChooseTitleTv = finder.castView(view, R.id.m_address_choose_title_tv, "field 'mAddressChooseTitleTv'");
    view = finder.findRequiredView(source, R.id.m_address_choose_add_tv, "field 'mAddressChooseAddTv'");
    target.mAddressChooseAddTv = finder.castView(view, R.id.m_address_choose_add_tv, "field 'mAddressChooseAddTv'");
    view = finder.findRequiredView(source, R.id.m_address_choose_rl, "field 'mAddressChooseRl'");
    target.mAddressChooseRl = finder.castView(view, R.id.m_address_choose_rl, "field 'mAddressChooseRl'");
  }

  /**
   * Clears the references only; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.mAddressChooseList = null;
    target.mAddressChooseTitleTv = null;
    target.mAddressChooseAddTv = null;
    target.mAddressChooseRl = null;
  }
}
