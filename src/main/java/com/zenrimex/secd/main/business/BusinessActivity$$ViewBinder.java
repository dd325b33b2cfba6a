/*
 * Binds BusinessActivity's header views and root container from the given source by id, casting
 * each to its field's type. The back container and the right icon also get a
 * DebouncingOnClickListener that forwards to target.onClick, which tells the two apart by view id;
 * debouncing drops repeat taps that come in quick succession. unbind nulls every field, so the
 * views must not be used after it. A missing id makes findRequiredView fail during bind.
 */
package com.zenrimex.secd.main.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrimex.secd.R;

public class BusinessActivity$$ViewBinder<T extends BusinessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl' and method 'onClick'");
    target.mNormalTitleBackRl = finder.castView(view, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl'");
    // Back and right icon share the same onClick, so adding another clickable view here also needs
    // a case in the activity's switch.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'");
    target.mNormalTitleTitleTv = finder.castView(view, R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'");
    view = finder.findRequiredView(source, R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv' and method 'onClick'");
    target.mNormalTitleRIconIv = finder.castView(view, R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'");
    target.mNormalTitleMsgTv = finder.castView(view, R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'");
    // The root container is where the activity later inserts its WebView at index 0, beneath the
    // header views.
    view = finder.findRequiredView(source, R.id.m_business_root_rl, "field 'mBusinessRootRl'");
    target.mBusinessRootRl = finder.castView(view, R.id.m_business_root_rl, "field 'mBusinessRootRl'");
  }

  @Override public void unbind(T target) {
    target.mNormalTitleBackRl = null;
    target.mNormalTitleTitleTv = null;
    target.mNormalTitleRIconIv = null;
    target.mNormalTitleMsgTv = null;
    target.mBusinessRootRl = null;
  }
}
