/*
 * Looks up the loading dialog's spinner image and message text by id, stores them in its fields,
 * and clears them again on unbind; neither view gets a click handler.
 */
package com.zenrimex.secd.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrimex.secd.R;

public class LoadingProgress$$ViewBinder<T extends LoadingProgress> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Throws if either id is missing from the layout it is bound against.
    view = finder.findRequiredView(source, R.id.m_dialog_loading_icon_iv, "field 'mDialogLoadingIconIv'");
    target.mDialogLoadingIconIv = finder.castView(view, R.id.m_dialog_loading_icon_iv, "field 'mDialogLoadingIconIv'");
    view = finder.findRequiredView(source, R.id.m_dialog_loading_msg_tv, "field 'mDialogLoadingMsgTv'");
    target.mDialogLoadingMsgTv = finder.castView(view, R.id.m_dialog_loading_msg_tv, "field 'mDialogLoadingMsgTv'");
  }

  @Override public void unbind(T target) {
    target.mDialogLoadingIconIv = null;
    target.mDialogLoadingMsgTv = null;
  }
}
