/*
 * Looks up the five views of an EditSendDialog through ButterKnife's Finder and casts them into
 * the target's fields: two inputs, the cancel and send views, and the root layout. The cancel and
 * send views are wired to the target's shared onClick. bind fails if the dialog's content lacks
 * any of these ids. unbind clears the fields again.
 */
package com.zenrimex.secd.order.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrimex.secd.R;

public class EditSendDialog$$ViewBinder<T extends EditSendDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The two EditText fields are bound without listeners; onClick reads their text only when send
    // is tapped.
    view = finder.findRequiredView(source, R.id.m_dialog_send_id_et, "field 'mDialogSendIdEt'");
    target.mDialogSendIdEt = finder.castView(view, R.id.m_dialog_send_id_et, "field 'mDialogSendIdEt'");
    view = finder.findRequiredView(source, R.id.m_dialog_send_msg_et, "field 'mDialogSendMsgEt'");
    target.mDialogSendMsgEt = finder.castView(view, R.id.m_dialog_send_msg_et, "field 'mDialogSendMsgEt'");
    view = finder.findRequiredView(source, R.id.m_dialog_send_cancel_tv, "field 'mDialogSendCancelTv' and method 'onClick'");
    target.mDialogSendCancelTv = finder.castView(view, R.id.m_dialog_send_cancel_tv, "field 'mDialogSendCancelTv'");
    // The debouncing wrapper lets one tap through and ignores the repeats that arrive before it is
    // handled, so onCancel or onSend is not fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.m_dialog_send_sure_tv, "field 'mDialogSendSureTv' and method 'onClick'");
    target.mDialogSendSureTv = finder.castView(view, R.id.m_dialog_send_sure_tv, "field 'mDialogSendSureTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.m_dialog_send_root_ll, "field 'mDialogSendRootLl'");
    target.mDialogSendRootLl = finder.castView(view, R.id.m_dialog_send_root_ll, "field 'mDialogSendRootLl'");
  }

  @Override
  public void unbind(T target) {
    // Clears only the references; the listeners set during bind remain on the views.
    target.mDialogSendIdEt = null;
    target.mDialogSendMsgEt = null;
    target.mDialogSendCancelTv = null;
    target.mDialogSendSureTv = null;
    target.mDialogSendRootLl = null;
  }
}
