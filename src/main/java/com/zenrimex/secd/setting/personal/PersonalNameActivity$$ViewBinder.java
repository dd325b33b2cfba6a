/*
 * Connects the views of the nickname-editing screen to the fields of PersonalNameActivity and
 * routes clicks on three of them to its onClick. bind looks up each view in source by id, casts it
 * into the matching field, and gives the back area, the title's right-hand text and the clear icon
 * a click listener. unbind nulls the same six fields so the activity no longer holds the views.
 */
package com.zenrimex.secd.setting.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrimex.secd.R;

public class PersonalNameActivity$$ViewBinder<T extends PersonalNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error instead of returning null when the id is absent from
    // the layout, and the description string names the field and method in that error.
    view = finder.findRequiredView(source, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl' and method 'onClick'");
    target.mNormalTitleBackRl = finder.castView(view, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // dispatched, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The title text and the right-hand icon are bound as fields only and get no listener.
    view = finder.findRequiredView(source, R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'");
    target.mNormalTitleTitleTv = finder.castView(view, R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'");
    view = finder.findRequiredView(source, R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'");
    target.mNormalTitleRIconIv = finder.castView(view, R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'");
    view = finder.findRequiredView(source, R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv' and method 'onClick'");
    target.mNormalTitleMsgTv = finder.castView(view, R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.m_personal_name_et, "field 'mPersonalNameEt'");
    target.mPersonalNameEt = finder.castView(view, R.id.m_personal_name_et, "field 'mPersonalNameEt'");
    view = finder.findRequiredView(source, R.id.m_personal_name_reenter_iv, "field 'mPersonalNameReenterIv' and method 'onClick'");
    target.mPersonalNameReenterIv = finder.castView(view, R.id.m_personal_name_reenter_iv, "field 'mPersonalNameReenterIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * unbind clears exactly the fields that bind set, and each listener is left on its view.
   */
  @Override public void unbind(T target) {
    target.mNormalTitleBackRl = null;
    target.mNormalTitleTitleTv = null;
    target.mNormalTitleRIconIv = null;
    target.mNormalTitleMsgTv = null;
    target.mPersonalNameEt = null;
    target.mPersonalNameReenterIv = null;
  }
}
