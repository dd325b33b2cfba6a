/*
 * Connects the registration screen's views to RegisterActivity's fields and routes taps on three
 * of them into its onClick, then clears those fields on unbind. bind asks the Finder for each view
 * by id inside source and casts it to the field's type. Each lookup carries a description that
 * appears in the error if the view is missing or of the wrong type. The back row, action button
 * and timer label get a DebouncingOnClickListener that calls target.onClick, which then branches
 * on the view id.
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
 * Typed on T so it also serves subclasses of RegisterActivity; it assigns the target's fields
 * directly, so they must stay visible to this package.
 */
public class RegisterActivity$$ViewBinder<T extends com.zenrimex.secd.login.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Views that take a click are held in view so the same instance both fills the field and
    // receives the listener.
    view = finder.findRequiredView(source, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl' and method 'onClick'");
    target.mNormalTitleBackRl = finder.castView(view, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl'");
    // The debouncing base ignores a click that comes too soon after another, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a handler are found and cast in one expression; a missing id throws here
    // rather than leaving the field null.
    target.mNormalTitleTitleTv = finder.castView(finder.findRequiredView(source, R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'"), R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'");
    target.mNormalTitleRIconIv = finder.castView(finder.findRequiredView(source, R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'"), R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'");
    target.mNormalTitleMsgTv = finder.castView(finder.findRequiredView(source, R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'"), R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'");
    target.mRegisterPhoneEt = finder.castView(finder.findRequiredView(source, R.id.m_register_phone_et, "field 'mRegisterPhoneEt'"), R.id.m_register_phone_et, "field 'mRegisterPhoneEt'");
    target.mRegisterPhoneLl = finder.castView(finder.findRequiredView(source, R.id.m_register_phone_ll, "field 'mRegisterPhoneLl'"), R.id.m_register_phone_ll, "field 'mRegisterPhoneLl'");
    target.mRegisterPasswordEt = finder.castView(finder.findRequiredView(source, R.id.m_register_password_et, "field 'mRegisterPasswordEt'"), R.id.m_register_password_et, "field 'mRegisterPasswordEt'");
    target.mRegisterPasswordLl = finder.castView(finder.findRequiredView(source, R.id.m_register_password_ll, "field 'mRegisterPasswordLl'"), R.id.m_register_password_ll, "field 'mRegisterPasswordLl'");
    target.mRegisterRepwdEt = finder.castView(finder.findRequiredView(source, R.id.m_register_repwd_et, "field 'mRegisterRepwdEt'"), R.id.m_register_repwd_et, "field 'mRegisterRepwdEt'");
    target.mRegisterRepwdLl = finder.castView(finder.findRequiredView(source, R.id.m_register_repwd_ll, "field 'mRegisterRepwdLl'"), R.id.m_register_repwd_ll, "field 'mRegisterRepwdLl'");
    target.mRegisterSmsEt = finder.castView(finder.findRequiredView(source, R.id.m_register_sms_et, "field 'mRegisterSmsEt'"), R.id.m_register_sms_et, "field 'mRegisterSmsEt'");
    target.mRegisterSmsLl = finder.castView(finder.findRequiredView(source, R.id.m_register_sms_ll, "field 'mRegisterSmsLl'"), R.id.m_register_sms_ll, "field 'mRegisterSmsLl'");
    view = finder.findRequiredView(source, R.id.m_register_action_bn, "field 'mRegisterActionBn' and method 'onClick'");
    target.mRegisterActionBn = finder.castView(view, R.id.m_register_action_bn, "field 'mRegisterActionBn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as the back row: taps on the timer label reach onClick, which uses them to
    // request an SMS code.
    view = finder.findRequiredView(source, R.id.m_register_time_tv, "field 'mRegisterTimeTv' and method 'onClick'");
    target.mRegisterTimeTv = finder.castView(view, R.id.m_register_time_tv, "field 'mRegisterTimeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the fourteen fields bind set so the activity no longer references the views; the click
   * listeners remain attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mNormalTitleBackRl = null;
    target.mNormalTitleTitleTv = null;
    target.mNormalTitleRIconIv = null;
    target.mNormalTitleMsgTv = null;
    target.mRegisterPhoneEt = null;
    target.mRegisterPhoneLl = null;
    target.mRegisterPasswordEt = null;
    target.mRegisterPasswordLl = null;
    target.mRegisterRepwdEt = null;
    target.mRegisterRepwdLl = null;
    target.mRegisterSmsEt = null;
    target.mRegisterSmsLl = null;
    target.mRegisterActionBn = null;
    target.mRegisterTimeTv = null;
  }
}
