/*
 * Wires PersonalActivity's views for ButterKnife. bind looks up each view by resource id in source
 * through the finder and casts it into the matching target field. For the back row and the head,
 * name and phone rows it also installs a click listener that forwards to target.onClick. unbind
 * nulls the same ten fields again. The fields and listeners mirror the @Bind fields and the
 * @OnClick id list in the activity, so a view added to or removed from one must be reflected in
 * the other.
 */
package com.zenrimex.secd.setting.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrimex.secd.R;

public class PersonalActivity$$ViewBinder<T extends com.zenrimex.secd.setting.personal.PersonalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout. The description string names
    // the field and method so the error message points at the binding that broke.
    view = finder.findRequiredView(source, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl' and method 'onClick'");
    target.mNormalTitleBackRl = finder.castView(view, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field bindings like this one get no listener.
    view = finder.findRequiredView(source, R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'");
    target.mNormalTitleTitleTv = finder.castView(view, R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'");
    view = finder.findRequiredView(source, R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'");
    target.mNormalTitleRIconIv = finder.castView(view, R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'");
    view = finder.findRequiredView(source, R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'");
    target.mNormalTitleMsgTv = finder.castView(view, R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'");
    view = finder.findRequiredView(source, R.id.m_personal_head_iv, "field 'mPersonalHeadIv'");
    target.mPersonalHeadIv = finder.castView(view, R.id.m_personal_head_iv, "field 'mPersonalHeadIv'");
    // The head, name and phone rows each get the same forwarding listener. onClick tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.m_personal_head_pl, "field 'mPersonalHeadPl' and method 'onClick'");
    target.mPersonalHeadPl = finder.castView(view, R.id.m_personal_head_pl, "field 'mPersonalHeadPl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_personal_name_tv, "field 'mPersonalNameTv'");
    target.mPersonalNameTv = finder.castView(view, R.id.m_personal_name_tv, "field 'mPersonalNameTv'");
    view = finder.findRequiredView(source, R.id.m_personal_name_pl, "field 'mPersonalNamePl' and method 'onClick'");
    target.mPersonalNamePl = finder.castView(view, R.id.m_personal_name_pl, "field 'mPersonalNamePl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_personal_phone_tv, "field 'mPersonalPhoneTv'");
    target.mPersonalPhoneTv = finder.castView(view, R.id.m_personal_phone_tv, "field 'mPersonalPhoneTv'");
    view = finder.findRequiredView(source, R.id.m_personal_phone_pl, "field 'mPersonalPhonePl' and method 'onClick'");
    target.mPersonalPhonePl = finder.castView(view, R.id.m_personal_phone_pl, "field 'mPersonalPhonePl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After unbind, every bound field is null, so the activity must not touch its views past this
   * point.
   */
  @Override public void unbind(T target) {
    target.mNormalTitleBackRl = null;
    target.mNormalTitleTitleTv = null;
    target.mNormalTitleRIconIv = null;
    target.mNormalTitleMsgTv = null;
    target.mPersonalHeadIv = null;
    target.mPersonalHeadPl = null;
    target.mPersonalNameTv = null;
    target.mPersonalNamePl = null;
    target.mPersonalPhoneTv = null;
    target.mPersonalPhonePl = null;
  }
}
