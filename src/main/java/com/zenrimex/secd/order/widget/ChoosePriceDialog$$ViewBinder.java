/*
 * Binds the six views of a ChoosePriceDialog by id into its fields. Clicks on the cancel layout
 * and the action button are routed to the dialog's onClick, which distinguishes them by view id.
 * unbind sets every field back to null.
 */
package com.zenrimex.secd.order.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrimex.secd.R;

public class ChoosePriceDialog$$ViewBinder<T extends ChoosePriceDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails when the id is missing from the source, and the description text
    // names the field in that failure.
    view = finder.findRequiredView(source, R.id.m_dialog_current_price_tv, "field 'mDialogCurrentPriceTv'");
    target.mDialogCurrentPriceTv = finder.castView(view, R.id.m_dialog_current_price_tv, "field 'mDialogCurrentPriceTv'");
    view = finder.findRequiredView(source, R.id.m_dialog_ori_price_tv, "field 'mDialogOriPriceTv'");
    target.mDialogOriPriceTv = finder.castView(view, R.id.m_dialog_ori_price_tv, "field 'mDialogOriPriceTv'");
    view = finder.findRequiredView(source, R.id.m_dialog_cancel_ll, "field 'mDialogCancelLl' and method 'onClick'");
    target.mDialogCancelLl = finder.castView(view, R.id.m_dialog_cancel_ll, "field 'mDialogCancelLl'");
    // Quick repeated taps on the cancel area are collapsed by the debouncing listener before they
    // reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_dialog_content_rv, "field 'mDialogContentRv'");
    target.mDialogContentRv = finder.castView(view, R.id.m_dialog_content_rv, "field 'mDialogContentRv'");
    // The action button's description also names onClick, since this view both fills a field and
    // gets a click handler.
    view = finder.findRequiredView(source, R.id.m_dialog_action_bn, "field 'mDialogActionBn' and method 'onClick'");
    target.mDialogActionBn = finder.castView(view, R.id.m_dialog_action_bn, "field 'mDialogActionBn'");
    // Debouncing here limits rapid repeated taps from reaching onClick, and through it onConfirm,
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_dialog_image_iv, "field 'mDialogImageIv'");
    target.mDialogImageIv = finder.castView(view, R.id.m_dialog_image_iv, "field 'mDialogImageIv'");
  }

  /**
   * Only the field references are cleared; the listeners on the cancel and action views remain.
   */
  @Override public void unbind(T target) {
    target.mDialogCurrentPriceTv = null;
    target.mDialogOriPriceTv = null;
    target.mDialogCancelLl = null;
    target.mDialogContentRv = null;
    target.mDialogActionBn = null;
    target.mDialogImageIv = null;
  }
}
