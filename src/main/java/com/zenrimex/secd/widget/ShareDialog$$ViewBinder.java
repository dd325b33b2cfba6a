/*
 * Fills ShareDialog's cancel label, its cancel, circle and friend tap targets, and its container
 * layout from the layout by id. Taps on the three tap targets go to the dialog's onClick. unbind
 * clears all five fields.
 */
package com.zenrimex.secd.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrimex.secd.R;

public class ShareDialog$$ViewBinder<T extends ShareDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The cancel text view is bound as a field only; taps are handled through the separate cancel
    // layout id below.
    view = finder.findRequiredView(source, R.id.m_dialog_share_cancel_tv, "field 'mDialogShareCancelTv'");
    target.mDialogShareCancelTv = finder.castView(view, R.id.m_dialog_share_cancel_tv, "field 'mDialogShareCancelTv'");
    // All three clickable layouts share one debounced listener that calls the same onClick, which
    // dispatches on the view id.
    view = finder.findRequiredView(source, R.id.m_dialog_share_cancel_rl, "field 'mDialogShareCancelRl' and method 'onClick'");
    target.mDialogShareCancelRl = finder.castView(view, R.id.m_dialog_share_cancel_rl, "field 'mDialogShareCancelRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_dialog_share_circle_rl, "field 'mDialogShareCircleRl' and method 'onClick'");
    target.mDialogShareCircleRl = finder.castView(view, R.id.m_dialog_share_circle_rl, "field 'mDialogShareCircleRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_dialog_share_friend_rl, "field 'mDialogShareFriendRl' and method 'onClick'");
    target.mDialogShareFriendRl = finder.castView(view, R.id.m_dialog_share_friend_rl, "field 'mDialogShareFriendRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The container layout is bound as a field only and gets no listener.
    view = finder.findRequiredView(source, R.id.m_dialog_share_ll, "field 'mDialogShareLl'");
    target.mDialogShareLl = finder.castView(view, R.id.m_dialog_share_ll, "field 'mDialogShareLl'");
  }

  /**
   * Only the field references are dropped; the listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.mDialogShareCancelTv = null;
    target.mDialogShareCancelRl = null;
    target.mDialogShareCircleRl = null;
    target.mDialogShareFriendRl = null;
    target.mDialogShareLl = null;
  }
}
