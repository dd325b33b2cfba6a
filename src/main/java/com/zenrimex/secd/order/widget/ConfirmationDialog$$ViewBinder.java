/*
 * Looks up the five views of a ConfirmationDialog through ButterKnife's Finder and casts each into
 * the matching field of the target. It also wires the cancel and confirm views to the target's
 * single onClick method. bind needs the dialog's content to already contain these ids, because
 * findRequiredView fails when an id is missing. The quoted description names the field or method
 * in that failure. unbind clears the same five fields but leaves the click listeners on the views.
 */
package com.zenrimex.secd.order.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrimex.secd.R;

public class ConfirmationDialog$$ViewBinder<T extends ConfirmationDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_dialog_confirmation_title_tv, "field 'mDialogConfirmationTitleTv'");
    target.mDialogConfirmationTitleTv = finder.castView(view, R.id.m_dialog_confirmation_title_tv, "field 'mDialogConfirmationTitleTv'");
    view = finder.findRequiredView(source, R.id.m_dialog_confirmation_content_tv, "field 'mDialogConfirmationContentTv'");
    target.mDialogConfirmationContentTv = finder.castView(view, R.id.m_dialog_confirmation_content_tv, "field 'mDialogConfirmationContentTv'");
    // The description names both a field and a method, because this one view fills the field and
    // also feeds the click handler.
    view = finder.findRequiredView(source, R.id.m_dialog_confirmation_cancel_tv, "field 'mDialogConfirmationCancelTv' and method 'onClick'");
    target.mDialogConfirmationCancelTv = finder.castView(view, R.id.m_dialog_confirmation_cancel_tv, "field 'mDialogConfirmationCancelTv'");
    // A debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.m_dialog_confirmation_sure_tv, "field 'mDialogConfirmationSureTv' and method 'onClick'");
    target.mDialogConfirmationSureTv = finder.castView(view, R.id.m_dialog_confirmation_sure_tv, "field 'mDialogConfirmationSureTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The root layout gets no listener; it is bound so that onShow can read its size.
    view = finder.findRequiredView(source, R.id.m_dialog_confirmation_root_ll, "field 'mDialogConfirmationRootLl'");
    target.mDialogConfirmationRootLl = finder.castView(view, R.id.m_dialog_confirmation_root_ll, "field 'mDialogConfirmationRootLl'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared, and the listeners set in bind stay attached to the
    // views.
    target.mDialogConfirmationTitleTv = null;
    target.mDialogConfirmationContentTv = null;
    target.mDialogConfirmationCancelTv = null;
    target.mDialogConfirmationSureTv = null;
    target.mDialogConfirmationRootLl = null;
  }
}
