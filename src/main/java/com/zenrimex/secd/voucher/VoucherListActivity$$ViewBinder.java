/*
 * Connects VoucherListActivity's view fields to the views in its inflated layout and sends clicks
 * on the back row to the activity's onClick. bind looks up each required view by resource id,
 * casts it into the matching field and installs a debouncing click listener. unbind nulls the same
 * five fields, so the activity no longer holds the views. bind must run after the layout is set,
 * because every lookup is required and a missing id throws.
 */
package com.zenrimex.secd.voucher;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrimex.secd.R;

public class VoucherListActivity$$ViewBinder<T extends VoucherListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is kept in a local because it is used twice: once cast into the field and once to
    // attach the click listener.
    view = finder.findRequiredView(source, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl' and method 'onClick'");
    target.mNormalTitleBackRl = finder.castView(view, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl'");
    // DebouncingOnClickListener drops clicks that arrive right after an earlier one, so a quick
    // double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mNormalTitleTitleTv = finder.castView(finder.findRequiredView(source, R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'"), R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'");
    target.mNormalTitleRIconIv = finder.castView(finder.findRequiredView(source, R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'"), R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'");
    target.mNormalTitleMsgTv = finder.castView(finder.findRequiredView(source, R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'"), R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'");
    target.mVoucherListLv = finder.castView(finder.findRequiredView(source, R.id.m_voucher_list_lv, "field 'mVoucherListLv'"), R.id.m_voucher_list_lv, "field 'mVoucherListLv'");
  }

  /**
   * Only the field references are cleared; the views themselves and their listeners are left as
   * they are.
   */
  @Override public void unbind(T target) {
    target.mNormalTitleBackRl = null;
    target.mNormalTitleTitleTv = null;
    target.mNormalTitleRIconIv = null;
    target.mNormalTitleMsgTv = null;
    target.mVoucherListLv = null;
  }
}
