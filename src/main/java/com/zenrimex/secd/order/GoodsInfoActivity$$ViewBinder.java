/*
 * Connects GoodsInfoActivity's annotated fields to the views in its inflated layout, and routes
 * taps on the back area and on the right-hand title icon to the activity's single onClick handler.
 * bind must run after the layout is set, because every lookup is required. unbind clears the same
 * five fields afterwards.
 */
package com.zenrimex.secd.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrimex.secd.R;

/**
 * Generated class from Butter Knife. Do not modify; changes will be undone on the next build.
 */
public class GoodsInfoActivity$$ViewBinder<T extends com.zenrimex.secd.order.GoodsInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws instead of returning null when the id is missing, so the
   * activity can use every field without null checks. The description string only labels that
   * failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl' and method 'onClick'");
    target.mNormalTitleBackRl = finder.castView(view, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl'");
    // The debouncing listener drops a repeated tap that arrives before the first one has been
    // dispatched. Both listeners forward to one handler, which switches on the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    target.mNormalTitleTitleTv = finder.castView(finder.findRequiredView(source, R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'"), R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'");
    view = finder.findRequiredView(source, R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv' and method 'onClick'");
    target.mNormalTitleRIconIv = finder.castView(view, R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    target.mNormalTitleMsgTv = finder.castView(finder.findRequiredView(source, R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'"), R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'");
    target.mGoodsInfoRootRl = finder.castView(finder.findRequiredView(source, R.id.m_goods_info_root_rl, "field 'mGoodsInfoRootRl'"), R.id.m_goods_info_root_rl, "field 'mGoodsInfoRootRl'");
  }

  /**
   * Only the field references are cleared here; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mNormalTitleBackRl = null;
    target.mNormalTitleTitleTv = null;
    target.mNormalTitleRIconIv = null;
    target.mNormalTitleMsgTv = null;
    target.mGoodsInfoRootRl = null;
  }
}
