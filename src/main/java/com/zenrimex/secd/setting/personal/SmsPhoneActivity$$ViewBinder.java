/*
 * Connects the views of the change-phone screen to the fields of SmsPhoneActivity. bind finds and
 * casts ten views: the title bar, the phone and code inputs with their containers, the countdown
 * text and the action button. It gives click listeners to the back area, the countdown text and
 * the action button, and each calls onClick. unbind nulls every field it set.
 */
package com.zenrimex.secd.setting.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrimex.secd.R;

public class SmsPhoneActivity$$ViewBinder<T extends SmsPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back area gets a debounced listener, so a double tap calls finish once.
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
    // Unlike the other screens, the right-hand title text gets no listener here, and the activity
    // hides it.
    view = finder.findRequiredView(source, R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'");
    target.mNormalTitleMsgTv = finder.castView(view, R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'");
    // The phone input and its container are bound as plain fields.
    view = finder.findRequiredView(source, R.id.m_sms_phone_et, "field 'mSmsPhoneEt'");
    target.mSmsPhoneEt = finder.castView(view, R.id.m_sms_phone_et, "field 'mSmsPhoneEt'");
    view = finder.findRequiredView(source, R.id.m_sms_phone_ll, "field 'mSmsPhoneLl'");
    target.mSmsPhoneLl = finder.castView(view, R.id.m_sms_phone_ll, "field 'mSmsPhoneLl'");
    // The code input is read by validateInput when the action button is tapped.
    view = finder.findRequiredView(source, R.id.m_sms_sms_et, "field 'mSmsSmsEt'");
    target.mSmsSmsEt = finder.castView(view, R.id.m_sms_sms_et, "field 'mSmsSmsEt'");
    // The countdown text acts as the request-code control, so it gets a listener.
    view = finder.findRequiredView(source, R.id.m_sms_time_tv, "field 'mSmsTimeTv' and method 'onClick'");
    target.mSmsTimeTv = finder.castView(view, R.id.m_sms_time_tv, "field 'mSmsTimeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.m_sms_sms_ll, "field 'mSmsSmsLl'");
    target.mSmsSmsLl = finder.castView(view, R.id.m_sms_sms_ll, "field 'mSmsSmsLl'");
    // The action button submits the phone change through onClick.
    view = finder.findRequiredView(source, R.id.m_sms_action_bn, "field 'mSmsActionBn' and method 'onClick'");
    target.mSmsActionBn = finder.castView(view, R.id.m_sms_action_bn, "field 'mSmsActionBn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears all ten fields so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.mNormalTitleBackRl = null;
    target.mNormalTitleTitleTv = null;
    target.mNormalTitleRIconIv = null;
    target.mNormalTitleMsgTv = null;
    target.mSmsPhoneEt = null;
    target.mSmsPhoneLl = null;
    target.mSmsSmsEt = null;
    target.mSmsTimeTv = null;
    target.mSmsSmsLl = null;
    target.mSmsActionBn = null;
  }
}
