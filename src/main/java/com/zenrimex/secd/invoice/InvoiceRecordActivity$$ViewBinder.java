/*
 * Connects InvoiceRecordActivity's fields to the views in its layout, and later clears them. bind
 * finds each view by id, casts it to the field's type and stores it in the target. The back layout
 * also gets a click listener that forwards to target.onClick. unbind sets every bound field back
 * to null.
 */
package com.zenrimex.secd.invoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrimex.secd.R;

public class InvoiceRecordActivity$$ViewBinder<T extends InvoiceRecordActivity> implements ButterKnife.ViewBinder<T>{

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView raises an error that quotes this description when the layout lacks the id,
    // so a layout missing any of these views stops binding.
    view = finder.findRequiredView(source, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl' and method 'onClick'");
    target.mNormalTitleBackRl = finder.castView(view, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl'");
    // The debouncing listener filters rapid repeat taps before calling onClick, which finishes the
    // activity for this view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    target.mNormalTitleTitleTv = finder.castView(finder.findRequiredView(source, R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'"), R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'");
    target.mNormalTitleRIconIv = finder.castView(finder.findRequiredView(source, R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'"), R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'");
    target.mNormalTitleMsgTv = finder.castView(finder.findRequiredView(source, R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'"), R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'");
    target.mInvoiceListLv = finder.castView(finder.findRequiredView(source, R.id.m_invoice_list_lv, "field 'mInvoiceListLv'"), R.id.m_invoice_list_lv, "field 'mInvoiceListLv'");
  }

  @Override public void unbind(T target) {

    target.mNormalTitleBackRl = null;
    target.mNormalTitleTitleTv = null;
    target.mNormalTitleRIconIv = null;
    target.mNormalTitleMsgTv = null;
    target.mInvoiceListLv = null;
  }
}
