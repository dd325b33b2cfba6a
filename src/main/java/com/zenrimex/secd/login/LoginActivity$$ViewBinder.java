/*
 * Binds LoginActivity's layout views to its fields and routes four clickable views to the
 * activity's onClick. bind looks up each view by resource id in the given source, casts it to the
 * field's type and stores it on the target. The two divider lines are stored as plain View without
 * a cast. Each clickable view gets a DebouncingOnClickListener that forwards to target.onClick
 * with the clicked view, so one handler serves all four and tells them apart by id. unbind clears
 * every field that bind set.
 */
package com.zenrimex.secd.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrimex.secd.R;

/**
 * T must be LoginActivity or a subclass, because bind writes that class's package-visible fields
 * directly from this same package.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source, and the quoted description is the
    // text the library reports for that failure.
    view = finder.findRequiredView(source, R.id.m_login_logo_iv, "field 'mLoginLogoIv'");
    target.mLoginLogoIv = finder.castView(view, R.id.m_login_logo_iv, "field 'mLoginLogoIv'");
    view = finder.findRequiredView(source, R.id.m_login_account_et, "field 'mLoginAccountEt'");
    target.mLoginAccountEt = finder.castView(view, R.id.m_login_account_et, "field 'mLoginAccountEt'");
    view = finder.findRequiredView(source, R.id.m_login_account_ll, "field 'mLoginAccountLl'");
    target.mLoginAccountLl = finder.castView(view, R.id.m_login_account_ll, "field 'mLoginAccountLl'");
    view = finder.findRequiredView(source, R.id.m_login_account_line_v, "field 'mLoginAccountLineV'");
    // The divider field is declared as View, so the looked-up view is stored without a cast.
    target.mLoginAccountLineV = view;
    view = finder.findRequiredView(source, R.id.m_login_password_et, "field 'mLoginPasswordEt'");
    target.mLoginPasswordEt = finder.castView(view, R.id.m_login_password_et, "field 'mLoginPasswordEt'");
    view = finder.findRequiredView(source, R.id.m_login_password_ll, "field 'mLoginPasswordLl'");
    target.mLoginPasswordLl = finder.castView(view, R.id.m_login_password_ll, "field 'mLoginPasswordLl'");
    view = finder.findRequiredView(source, R.id.m_login_password_line_v, "field 'mLoginPasswordLineV'");
    target.mLoginPasswordLineV = view;
    // The lookup stays in view so that the listener below attaches to the same view the field now
    // holds.
    view = finder.findRequiredView(source, R.id.m_login_action_bn, "field 'mLoginActionBn' and method 'onClick'");
    target.mLoginActionBn = finder.castView(view, R.id.m_login_action_bn, "field 'mLoginActionBn'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them, so a
    // quick double tap on the login button reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.m_login_forget_password_tv, "field 'mLoginForgetPasswordTv' and method 'onClick'");
    target.mLoginForgetPasswordTv = finder.castView(view, R.id.m_login_forget_password_tv, "field 'mLoginForgetPasswordTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.m_login_fast_regist_tv, "field 'mLoginFastRegistTv' and method 'onClick'");
    target.mLoginFastRegistTv = finder.castView(view, R.id.m_login_fast_regist_tv, "field 'mLoginFastRegistTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.m_login_fast_login_tv, "field 'mLoginFastLoginTv' and method 'onClick'");
    target.mLoginFastLoginTv = finder.castView(view, R.id.m_login_fast_login_tv, "field 'mLoginFastLoginTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the fields are nulled here; the click listeners stay on the views and still refer to the
   * target.
   */
  @Override
  public void unbind(T target) {
    target.mLoginLogoIv = null;
    target.mLoginAccountEt = null;
    target.mLoginAccountLl = null;
    target.mLoginAccountLineV = null;
    target.mLoginPasswordEt = null;
    target.mLoginPasswordLl = null;
    target.mLoginPasswordLineV = null;
    target.mLoginActionBn = null;
    target.mLoginForgetPasswordTv = null;
    target.mLoginFastRegistTv = null;
    target.mLoginFastLoginTv = null;
  }
}
