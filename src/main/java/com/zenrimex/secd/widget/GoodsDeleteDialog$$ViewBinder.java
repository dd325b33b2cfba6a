/*
 * Binds GoodsDeleteDialog's delete and cancel text views by id and sends clicks on both to the
 * dialog's onClick; unbind clears the two fields.
 */
package com.zenrimex.secd.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrimex.secd.R;

public class GoodsDeleteDialog$$ViewBinder<T extends GoodsDeleteDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required, so a layout missing either id fails at bind with the quoted field
    // description.
    view = finder.findRequiredView(source, R.id.m_dialog_delete_tv, "field 'mDialogDeleteTv' and method 'onClick'");
    target.mDialogDeleteTv = finder.castView(view, R.id.m_dialog_delete_tv, "field 'mDialogDeleteTv'");
    // doClick forwards each click to target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.m_dialog_cancel_tv, "field 'mDialogCancelTv' and method 'onClick'");
    target.mDialogCancelTv = finder.castView(view, R.id.m_dialog_cancel_tv, "field 'mDialogCancelTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mDialogDeleteTv = null;
    target.mDialogCancelTv = null;
  }
}
