/*
 * Connects a ChooseAddressDialog to its views through ButterKnife's Finder, and disconnects it
 * again. bind looks up each view by id in the source and casts it into the matching dialog field.
 * The title and add views also get a click listener that forwards the tapped view to the dialog's
 * onClick. unbind sets the same four fields back to null.
 */
package com.zenrimex.secd.order.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrimex.secd.R;

public class ChooseAddressDialog$$ViewBinder<T extends ChooseAddressDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the source has no view with this id, and the quoted text names
    // the field and method in that failure.
    view = finder.findRequiredView(source, R.id.m_address_choose_title_tv, "field 'mAddressChooseTitleTv' and method 'onClick'");
    target.mAddressChooseTitleTv = finder.castView(view, R.id.m_address_choose_title_tv, "field 'mAddressChooseTitleTv'");
    // A debouncing listener collapses rapid repeated taps. Both this view and the add view reach
    // the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_address_choose_add_tv, "field 'mAddressChooseAddTv' and method 'onClick'");
    target.mAddressChooseAddTv = finder.castView(view, R.id.m_address_choose_add_tv, "field 'mAddressChooseAddTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_address_choose_list, "field 'mAddressChooseList'");
    target.mAddressChooseList = finder.castView(view, R.id.m_address_choose_list, "field 'mAddressChooseList'");
    view = finder.findRequiredView(source, R.id.m_address_choose_rl, "field 'mAddressChooseRl'");
    target.mAddressChooseRl = finder.castView(view, R.id.m_address_choose_rl, "field 'mAddressChooseRl'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mAddressChooseTitleTv = null;
    target.mAddressChooseAddTv = null;
    target.mAddressChooseList = null;
    target.mAddressChooseRl = null;
  }
}
