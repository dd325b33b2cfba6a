/*
 * Binds CustomerManagerActivity's views in ButterKnife's generated pattern. bind looks up each
 * required view by its resource id in source, casts it, and stores it in the target's matching
 * field. It also wires clicks on the back area to target.onClick through a debouncing listener.
 * unbind nulls the same five fields, so it must run only after a bind on that target.
 */
package com.zenrimex.secd.invoice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrimex.secd.R;

public class CustomerManagerActivity$$ViewBinder<T extends com.zenrimex.secd.invoice.CustomerManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl' and method 'onClick'");
    target.mNormalTitleBackRl = finder.castView(view, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl'");
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap on back reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining four views are bound to fields only, with no listeners attached.
    view = finder.findRequiredView(source, R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'");
    target.mNormalTitleTitleTv = finder.castView(view, R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'");
    view = finder.findRequiredView(source, R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'");
    target.mNormalTitleRIconIv = finder.castView(view, R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'");
    view = finder.findRequiredView(source, R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'");
    target.mNormalTitleMsgTv = finder.castView(view, R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'");
    view = finder.findRequiredView(source, R.id.m_customer_list_lv, "field 'mCustomerListLv'");
    target.mCustomerListLv = finder.castView(view, R.id.m_customer_list_lv, "field 'mCustomerListLv'");
  }

  @Override public void unbind(T target) {
    // Clears every field that bind set, so the activity keeps no view references after unbinding.
    target.mNormalTitleBackRl = null;
    target.mNormalTitleTitleTv = null;
    target.mNormalTitleRIconIv = null;
    target.mNormalTitleMsgTv = null;
    target.mCustomerListLv = null;
  }
}
