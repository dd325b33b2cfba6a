/*
 * Binds FinanceAddActivity's title-bar and form views into its fields by resource id, and wires
 * the back area and the action button to the activity's onClick. bind must run after the layout is
 * set, because each lookup is required and fails when the id is absent. unbind clears the same
 * seven fields so the activity stops holding views.
 */
package com.zenrimex.secd.invoice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrimex.secd.R;

/**
 * The type bound lets this binder serve any FinanceAddActivity subclass, since it only touches
 * fields and the onClick method declared there.
 */
public class FinanceAddActivity$$ViewBinder<T extends FinanceAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a missing view reports
    // everything that depended on it.
    view = finder.findRequiredView(source, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl' and method 'onClick'");
    target.mNormalTitleBackRl = finder.castView(view, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl'");
    // DebouncingOnClickListener drops a click that arrives while the previous one is still being
    // dispatched, so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'");
    target.mNormalTitleTitleTv = finder.castView(view, R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'");
    view = finder.findRequiredView(source, R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'");
    target.mNormalTitleRIconIv = finder.castView(view, R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'");
    view = finder.findRequiredView(source, R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'");
    target.mNormalTitleMsgTv = finder.castView(view, R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'");
    view = finder.findRequiredView(source, R.id.m_finance_add_title_et, "field 'mFinanceAddTitleEt'");
    target.mFinanceAddTitleEt = finder.castView(view, R.id.m_finance_add_title_et, "field 'mFinanceAddTitleEt'");
    view = finder.findRequiredView(source, R.id.m_finance_add_images_rv, "field 'mFinanceAddImagesRv'");
    target.mFinanceAddImagesRv = finder.castView(view, R.id.m_finance_add_images_rv, "field 'mFinanceAddImagesRv'");
    view = finder.findRequiredView(source, R.id.m_finance_add_action_bn, "field 'mFinanceAddActionBn' and method 'onClick'");
    target.mFinanceAddActionBn = finder.castView(view, R.id.m_finance_add_action_bn, "field 'mFinanceAddActionBn'");
    // Uses the same debounced forwarding as the back area; onClick tells the two views apart by
    // their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mNormalTitleBackRl = null;
    target.mNormalTitleTitleTv = null;
    target.mNormalTitleRIconIv = null;
    target.mNormalTitleMsgTv = null;
    target.mFinanceAddTitleEt = null;
    target.mFinanceAddImagesRv = null;
    target.mFinanceAddActionBn = null;
  }
}
