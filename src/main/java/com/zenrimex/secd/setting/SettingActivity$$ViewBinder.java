/*
 * Binds SettingActivity's annotated views and click handler to the inflated layout. bind looks up
 * each view by id in source through the Finder, casts it and assigns it to the matching target
 * field. For the clickable views it also attaches a listener that forwards to
 * target.onClick(View), where the activity switches on the id. unbind sets the same fields back to
 * null.
 */
package com.zenrimex.secd.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrimex.secd.R;

// Generated code from Butter Knife. Do not modify!
public class SettingActivity$$ViewBinder<T extends com.zenrimex.secd.setting.SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife.bind(this) in the activity's onCreate reaches this with the activity as both
   * target and source, so the layout must already be set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused, so each setOnClickListener applies to the view found just before it;
    // reordering these statements would attach listeners to the wrong view.
    View view;
    // findRequiredView fails when the id is absent from the layout. The description string only
    // names the field and method in that failure.
    view = finder.findRequiredView(source, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl' and method 'onClick'");
    target.mNormalTitleBackRl = finder.castView(view, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl'");
    // Butter Knife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Title text view: field only, with no listener, because the activity declares no click on it.
    view = finder.findRequiredView(source, R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'");
    target.mNormalTitleTitleTv = finder.castView(view, R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'");
    view = finder.findRequiredView(source, R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'");
    target.mNormalTitleRIconIv = finder.castView(view, R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'");
    view = finder.findRequiredView(source, R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'");
    target.mNormalTitleMsgTv = finder.castView(view, R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'");
    // Each clickable row below repeats this pattern, and all of them forward to the same onClick,
    // which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.m_setting_info_rl, "field 'mSettingInfoRl' and method 'onClick'");
    target.mSettingInfoRl = finder.castView(view, R.id.m_setting_info_rl, "field 'mSettingInfoRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_setting_pwd_rl, "field 'mSettingPwdRl' and method 'onClick'");
    target.mSettingPwdRl = finder.castView(view, R.id.m_setting_pwd_rl, "field 'mSettingPwdRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_setting_about_rl, "field 'mSettingAboutRl' and method 'onClick'");
    target.mSettingAboutRl = finder.castView(view, R.id.m_setting_about_rl, "field 'mSettingAboutRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_setting_version_icon_iv, "field 'mSettingVersionIconIv'");
    target.mSettingVersionIconIv = finder.castView(view, R.id.m_setting_version_icon_iv, "field 'mSettingVersionIconIv'");
    view = finder.findRequiredView(source, R.id.m_setting_version_tv, "field 'mSettingVersionTv'");
    target.mSettingVersionTv = finder.castView(view, R.id.m_setting_version_tv, "field 'mSettingVersionTv'");
    view = finder.findRequiredView(source, R.id.m_setting_version_rl, "field 'mSettingVersionRl' and method 'onClick'");
    target.mSettingVersionRl = finder.castView(view, R.id.m_setting_version_rl, "field 'mSettingVersionRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_setting_list_ll, "field 'mSettingListLl'");
    target.mSettingListLl = finder.castView(view, R.id.m_setting_list_ll, "field 'mSettingListLl'");
    view = finder.findRequiredView(source, R.id.m_setting_exit_bn, "field 'mSettingExitBn' and method 'onClick'");
    target.mSettingExitBn = finder.castView(view, R.id.m_setting_exit_bn, "field 'mSettingExitBn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The feedback row has a click handler but no bound field, so it is only looked up for its
    // listener and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.m_setting_feedback_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the twelve fields bind assigned. The click listeners remain attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.mNormalTitleBackRl = null;
    target.mNormalTitleTitleTv = null;
    target.mNormalTitleRIconIv = null;
    target.mNormalTitleMsgTv = null;
    target.mSettingInfoRl = null;
    target.mSettingPwdRl = null;
    target.mSettingAboutRl = null;
    target.mSettingVersionIconIv = null;
    target.mSettingVersionTv = null;
    target.mSettingVersionRl = null;
    target.mSettingListLl = null;
    target.mSettingExitBn = null;
  }
}
