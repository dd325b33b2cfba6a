/*
 * Connects ImageSelectDialog to its inflated layout. bind looks up the camera, album and cancel
 * text views by id and stores each one in the dialog's field. Taps on all three go to the dialog's
 * single onClick, which tells them apart by view id. unbind clears the three fields afterwards.
 */
package com.zenrimex.secd.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrimex.secd.R;

public class ImageSelectDialog$$ViewBinder<T extends ImageSelectDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout and puts the quoted description
    // in the error, so a renamed id fails at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.m_dialog_image_camera_tv, "field 'mDialogImageCameraTv' and method 'onClick'");
    target.mDialogImageCameraTv = finder.castView(view, R.id.m_dialog_image_camera_tv, "field 'mDialogImageCameraTv'");
    // The listener is debounced, so a fast repeated tap is dropped before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_dialog_image_album_tv, "field 'mDialogImageAlbumTv' and method 'onClick'");
    target.mDialogImageAlbumTv = finder.castView(view, R.id.m_dialog_image_album_tv, "field 'mDialogImageAlbumTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_dialog_image_cancel_tv, "field 'mDialogImageCancelTv' and method 'onClick'");
    target.mDialogImageCancelTv = finder.castView(view, R.id.m_dialog_image_cancel_tv, "field 'mDialogImageCancelTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mDialogImageCameraTv = null;
    target.mDialogImageAlbumTv = null;
    target.mDialogImageCancelTv = null;
  }
}
