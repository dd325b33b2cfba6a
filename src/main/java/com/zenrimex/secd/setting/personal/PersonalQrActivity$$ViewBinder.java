/*
 * Connects the views of the QR code screen to the fields of PersonalQrActivity. bind finds and
 * casts five views and gives the back area and the title's right-hand text a click listener that
 * calls onClick. unbind nulls the same five fields.
 */
package com.zenrimex.secd.setting.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrimex.secd.R;

public class PersonalQrActivity$$ViewBinder<T extends PersonalQrActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and the method in the error raised if this id is
    // missing.
    view = finder.findRequiredView(source, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl' and method 'onClick'");
    target.mNormalTitleBackRl = finder.castView(view, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'");
    target.mNormalTitleTitleTv = finder.castView(view, R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'");
    view = finder.findRequiredView(source, R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'");
    target.mNormalTitleRIconIv = finder.castView(view, R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'");
    // Clicks on the right-hand text reach onClick, which has no case for this id, so they have no
    // effect.
    view = finder.findRequiredView(source, R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv' and method 'onClick'");
    target.mNormalTitleMsgTv = finder.castView(view, R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The QR image is bound as a plain field with no listener.
    view = finder.findRequiredView(source, R.id.m_personal_qr_iv, "field 'mPersonalQrIv'");
    target.mPersonalQrIv = finder.castView(view, R.id.m_personal_qr_iv, "field 'mPersonalQrIv'");
  }

  /**
   * Only the fields are cleared, and the listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.mNormalTitleBackRl = null;
    target.mNormalTitleTitleTv = null;
    target.mNormalTitleRIconIv = null;
    target.mNormalTitleMsgTv = null;
    target.mPersonalQrIv = null;
  }
}
