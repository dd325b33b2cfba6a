/*
 * Wires the views of InvoiceInfoActivity's layout into its fields and routes taps on the back area
 * to its onClick method, following ButterKnife's ViewBinder contract. bind looks up each view by
 * resource id in the source, casts it to the field's declared type and stores it on the target.
 * unbind later clears the same sixteen fields. The target's fields must be reachable from this
 * class and named exactly as in the description strings, because ButterKnife uses those strings in
 * its error messages when a required view is missing or has the wrong type.
 */
package com.zenrimex.secd.invoice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrimex.secd.R;

public class InvoiceInfoActivity$$ViewBinder<T extends com.zenrimex.secd.invoice.InvoiceInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Called through ButterKnife.bind. The finder decides where views are searched, which for an
   * activity is its content view, so the layout must already be set or every required lookup
   * fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back area is looked up once and reused for both the field and the listener, which is why
    // the description names both the field and the method.
    view = finder.findRequiredView(source, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl' and method 'onClick'");
    target.mNormalTitleBackRl = finder.castView(view, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so a quick double tap on back reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // Views that only display data get no listener, so lookup and cast are chained in one
    // expression. findRequiredView throws if the id is absent from the layout, and castView throws
    // if the view cannot be cast to the field's type.
    target.mNormalTitleTitleTv = finder.castView(finder.findRequiredView(source, R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'"), R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'");
    target.mNormalTitleRIconIv = finder.castView(finder.findRequiredView(source, R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'"), R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'");
    target.mNormalTitleMsgTv = finder.castView(finder.findRequiredView(source, R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'"), R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'");
    target.mInvoiceIdTv = finder.castView(finder.findRequiredView(source, R.id.m_invoice_id_tv, "field 'mInvoiceIdTv'"), R.id.m_invoice_id_tv, "field 'mInvoiceIdTv'");
    target.mInvoiceNameTv = finder.castView(finder.findRequiredView(source, R.id.m_invoice_name_tv, "field 'mInvoiceNameTv'"), R.id.m_invoice_name_tv, "field 'mInvoiceNameTv'");
    target.mInvoiceTaxTv = finder.castView(finder.findRequiredView(source, R.id.m_invoice_tax_tv, "field 'mInvoiceTaxTv'"), R.id.m_invoice_tax_tv, "field 'mInvoiceTaxTv'");
    target.mInvoicePhoneTv = finder.castView(finder.findRequiredView(source, R.id.m_invoice_phone_tv, "field 'mInvoicePhoneTv'"), R.id.m_invoice_phone_tv, "field 'mInvoicePhoneTv'");
    target.mInvoiceEmailTv = finder.castView(finder.findRequiredView(source, R.id.m_invoice_email_tv, "field 'mInvoiceEmailTv'"), R.id.m_invoice_email_tv, "field 'mInvoiceEmailTv'");
    target.mInvoiceBankNameTv = finder.castView(finder.findRequiredView(source, R.id.m_invoice_bank_name_tv, "field 'mInvoiceBankNameTv'"), R.id.m_invoice_bank_name_tv, "field 'mInvoiceBankNameTv'");
    target.mInvoiceBankCodeTv = finder.castView(finder.findRequiredView(source, R.id.m_invoice_bank_code_tv, "field 'mInvoiceBankCodeTv'"), R.id.m_invoice_bank_code_tv, "field 'mInvoiceBankCodeTv'");
    target.mInvoiceAddressTv = finder.castView(finder.findRequiredView(source, R.id.m_invoice_address_tv, "field 'mInvoiceAddressTv'"), R.id.m_invoice_address_tv, "field 'mInvoiceAddressTv'");
    target.mInvoiceToNameTv = finder.castView(finder.findRequiredView(source, R.id.m_invoice_to_name_tv, "field 'mInvoiceToNameTv'"), R.id.m_invoice_to_name_tv, "field 'mInvoiceToNameTv'");
    target.mInvoiceToPhoneTv = finder.castView(finder.findRequiredView(source, R.id.m_invoice_to_phone_tv, "field 'mInvoiceToPhoneTv'"), R.id.m_invoice_to_phone_tv, "field 'mInvoiceToPhoneTv'");
    target.mInvoiceRemarksTv = finder.castView(finder.findRequiredView(source, R.id.m_invoice_remarks_tv, "field 'mInvoiceRemarksTv'"), R.id.m_invoice_remarks_tv, "field 'mInvoiceRemarksTv'");
    target.mInvoiceLogisticsTv = finder.castView(finder.findRequiredView(source, R.id.m_invoice_logistics_tv, "field 'mInvoiceLogisticsTv'"), R.id.m_invoice_logistics_tv, "field 'mInvoiceLogisticsTv'");
  }

  /**
   * Sets every field that bind assigned to null, in the same order, so the activity no longer
   * holds the views of its layout. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mNormalTitleBackRl = null;
    target.mNormalTitleTitleTv = null;
    target.mNormalTitleRIconIv = null;
    target.mNormalTitleMsgTv = null;
    target.mInvoiceIdTv = null;
    target.mInvoiceNameTv = null;
    target.mInvoiceTaxTv = null;
    target.mInvoicePhoneTv = null;
    target.mInvoiceEmailTv = null;
    target.mInvoiceBankNameTv = null;
    target.mInvoiceBankCodeTv = null;
    target.mInvoiceAddressTv = null;
    target.mInvoiceToNameTv = null;
    target.mInvoiceToPhoneTv = null;
    target.mInvoiceRemarksTv = null;
    target.mInvoiceLogisticsTv = null;
  }
}
