/*
 * Binds InvoiceManagerActivity's title bar and its two menu rows to its fields. Taps on the back
 * area and on both rows all go to the activity's single onClick, which tells them apart by view
 * id. Each of the three clickable views is looked up once, stored, and then given its own
 * DebouncingOnClickListener. The other three title views are only looked up and cast, and unbind
 * clears all six fields.
 */
package com.zenrimex.secd.invoice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrimex.secd.R;

public class InvoiceManagerActivity$$ViewBinder<T extends com.zenrimex.secd.invoice.InvoiceManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl' and method 'onClick'");
    target.mNormalTitleBackRl = finder.castView(view, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    target.mNormalTitleTitleTv = finder.castView(finder.findRequiredView(source, R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'"), R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'");
    target.mNormalTitleRIconIv = finder.castView(finder.findRequiredView(source, R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'"), R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'");
    target.mNormalTitleMsgTv = finder.castView(finder.findRequiredView(source, R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'"), R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'");
    // The local variable view is reassigned for each clickable view, so each listener must be
    // attached right after its own lookup and before the next one replaces it.
    view = finder.findRequiredView(source, R.id.m_manager_invoice_rl, "field 'mManagerInvoiceRl' and method 'onClick'");
    target.mManagerInvoiceRl = finder.castView(view, R.id.m_manager_invoice_rl, "field 'mManagerInvoiceRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.m_manager_finance_rl, "field 'mManagerFinanceRl' and method 'onClick'");
    target.mManagerFinanceRl = finder.castView(view, R.id.m_manager_finance_rl, "field 'mManagerFinanceRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Clears the same six fields that bind sets. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mNormalTitleBackRl = null;
    target.mNormalTitleTitleTv = null;
    target.mNormalTitleRIconIv = null;
    target.mNormalTitleMsgTv = null;
    target.mManagerInvoiceRl = null;
    target.mManagerFinanceRl = null;
  }
}
