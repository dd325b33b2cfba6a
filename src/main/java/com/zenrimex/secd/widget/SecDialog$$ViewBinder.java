/*
 * Fills SecDialog's message, confirm, cancel, root layout and extra text fields from its layout by
 * id. It attaches click handling only to the confirm and cancel views, and both call the dialog's
 * onClick. unbind later drops all five references.
 */
package com.zenrimex.secd.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrimex.secd.R;

public class SecDialog$$ViewBinder<T extends SecDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_sec_msg_tv, "field 'mSecMsgTv'");
    target.mSecMsgTv = finder.castView(view, R.id.m_sec_msg_tv, "field 'mSecMsgTv'");
    // The confirm and cancel views share one handler, and SecDialog.onClick tells them apart by
    // id. The debounced listener swallows a fast repeated tap.
    view = finder.findRequiredView(source, R.id.m_sec_sure_tv, "field 'mSecSureTv' and method 'onClick'");
    target.mSecSureTv = finder.castView(view, R.id.m_sec_sure_tv, "field 'mSecSureTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_sec_cancel_tv, "field 'mSecCancelTv' and method 'onClick'");
    target.mSecCancelTv = finder.castView(view, R.id.m_sec_cancel_tv, "field 'mSecCancelTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout is bound so that the dialog can read its size when shown. As with every
    // lookup here, a missing id makes bind throw.
    view = finder.findRequiredView(source, R.id.m_sec_root_ll, "field 'mSecRootLl'");
    target.mSecRootLl = finder.castView(view, R.id.m_sec_root_ll, "field 'mSecRootLl'");
    view = finder.findRequiredView(source, R.id.m_sec_extra_tv, "field 'mSecExtraTv'");
    target.mSecExtraTv = finder.castView(view, R.id.m_sec_extra_tv, "field 'mSecExtraTv'");
  }

  /**
   * setMessage, setExtra and onShow read these fields, so call them only while bound.
   */
  @Override public void unbind(T target) {
    target.mSecMsgTv = null;
    target.mSecSureTv = null;
    target.mSecCancelTv = null;
    target.mSecRootLl = null;
    target.mSecExtraTv = null;
  }
}
