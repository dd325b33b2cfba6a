/*
 * Binds the password screen's views to SmsPwdActivity's fields and routes taps on the back row,
 * timer label and action button into its onClick; unbind clears the same fields. Each lookup goes
 * through the Finder with a description for its error when the id is missing or of the wrong type,
 * and castView converts the view to the field's type.
 */
package com.zenrimex.secd.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrimex.secd.R;

/**
 * Typed on T so subclasses of SmsPwdActivity can share it; it writes the target's fields directly,
 * so they cannot be private.
 */
public class SmsPwdActivity$$ViewBinder<T extends com.zenrimex.secd.login.SmsPwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * All lookups are required, so one absent id stops binding with an exception and leaves later
   * fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl' and method 'onClick'");
    target.mNormalTitleBackRl = finder.castView(view, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNormalTitleTitleTv = finder.castView(finder.findRequiredView(source, R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'"), R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'");
    target.mNormalTitleRIconIv = finder.castView(finder.findRequiredView(source, R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'"), R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'");
    target.mNormalTitleMsgTv = finder.castView(finder.findRequiredView(source, R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'"), R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'");
    target.mSmsPhoneEt = finder.castView(finder.findRequiredView(source, R.id.m_sms_phone_et, "field 'mSmsPhoneEt'"), R.id.m_sms_phone_et, "field 'mSmsPhoneEt'");
    target.mSmsPhoneLl = finder.castView(finder.findRequiredView(source, R.id.m_sms_phone_ll, "field 'mSmsPhoneLl'"), R.id.m_sms_phone_ll, "field 'mSmsPhoneLl'");
    target.mSmsPasswordEt = finder.castView(finder.findRequiredView(source, R.id.m_sms_password_et, "field 'mSmsPasswordEt'"), R.id.m_sms_password_et, "field 'mSmsPasswordEt'");
    target.mSmsPasswordLl = finder.castView(finder.findRequiredView(source, R.id.m_sms_password_ll, "field 'mSmsPasswordLl'"), R.id.m_sms_password_ll, "field 'mSmsPasswordLl'");
    target.mSmsSmsEt = finder.castView(finder.findRequiredView(source, R.id.m_sms_sms_et, "field 'mSmsSmsEt'"), R.id.m_sms_sms_et, "field 'mSmsSmsEt'");
    // The timer label is kept in view so the same instance fills the field and gets the listener;
    // mSmsSmsLl is bound after it, and the order of lookups has no effect on the result.
    view = finder.findRequiredView(source, R.id.m_sms_time_tv, "field 'mSmsTimeTv' and method 'onClick'");
    target.mSmsTimeTv = finder.castView(view, R.id.m_sms_time_tv, "field 'mSmsTimeTv'");
    // Each debouncing listener calls target.onClick, which tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSmsSmsLl = finder.castView(finder.findRequiredView(source, R.id.m_sms_sms_ll, "field 'mSmsSmsLl'"), R.id.m_sms_sms_ll, "field 'mSmsSmsLl'");
    view = finder.findRequiredView(source, R.id.m_sms_action_bn, "field 'mSmsActionBn' and method 'onClick'");
    target.mSmsActionBn = finder.castView(view, R.id.m_sms_action_bn, "field 'mSmsActionBn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the twelve fields bind assigned; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mNormalTitleBackRl = null;
    target.mNormalTitleTitleTv = null;
    target.mNormalTitleRIconIv = null;
    target.mNormalTitleMsgTv = null;
    target.mSmsPhoneEt = null;
    target.mSmsPhoneLl = null;
    target.mSmsPasswordEt = null;
    target.mSmsPasswordLl = null;
    target.mSmsSmsEt = null;
    target.mSmsTimeTv = null;
    target.mSmsSmsLl = null;
    target.mSmsActionBn = null;
  }
}
