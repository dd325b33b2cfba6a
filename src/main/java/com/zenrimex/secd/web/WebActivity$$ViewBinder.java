/*
 * Connects WebActivity's title-bar and container fields to views looked up in the source by
 * resource id, and routes clicks on the back and title views to the target's onClick. bind must
 * run before those fields are read, and unbind clears them to null afterwards.
 */
package com.zenrimex.secd.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrimex.secd.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // without this view cannot be bound. The found view is both stored in the field and given a
    // click listener.
    view = finder.findRequiredView(source, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl' and method 'onClick'");
    target.mNormalTitleBackRl = finder.castView(view, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl'");
    // doClick forwards the clicked view to target.onClick, so the activity tells the back and
    // title views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv' and method 'onClick'");
    target.mNormalTitleTitleTv = finder.castView(view, R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three views are stored as fields only and get no click listener.
    target.mNormalTitleRIconIv = finder.castView(finder.findRequiredView(source, R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'"), R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'");
    target.mNormalTitleMsgTv = finder.castView(finder.findRequiredView(source, R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'"), R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'");
    target.mWebRl = finder.castView(finder.findRequiredView(source, R.id.m_web_rl, "field 'mWebRl'"), R.id.m_web_rl, "field 'mWebRl'");
  }

  /**
   * Only the field references are cleared; the click listeners set on the views in bind are left
   * in place.
   */
  @Override public void unbind(T target) {
    target.mNormalTitleBackRl = null;
    target.mNormalTitleTitleTv = null;
    target.mNormalTitleRIconIv = null;
    target.mNormalTitleMsgTv = null;
    target.mWebRl = null;
  }
}
