/*
 * Connects InvoiceRequestActivity's fields to its layout's title bar, ten text inputs and submit
 * button, and clears them on unbind. bind finds each view by id, casts it to its field type and
 * stores it. The back layout and the action button each get a debouncing click listener that
 * forwards to target.onClick, which tells the two apart by view id. unbind nulls all fifteen
 * fields so the activity no longer holds the views.
 */
package com.zenrimex.secd.invoice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrimex.secd.R;

public class InvoiceRequestActivity$$ViewBinder<T extends InvoiceRequestActivity> implements ButterKnife.ViewBinder<T>{

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // The description string appears in the error findRequiredView raises when the id is missing
    // from the layout; this one names both the field and the onClick method bound to it.
    view = finder.findRequiredView(source, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl' and method 'onClick'");
    target.mNormalTitleBackRl = finder.castView(view, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl'");
    // Back taps reach onClick, which finishes the activity.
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
    // All ten EditTexts are required, and validateInput later reads them in this same order.
    target.mInvoiceNameEt = finder.castView(finder.findRequiredView(source, R.id.m_invoice_name_et, "field 'mInvoiceNameEt'"), R.id.m_invoice_name_et, "field 'mInvoiceNameEt'");
    target.mInvoiceTaxEt = finder.castView(finder.findRequiredView(source, R.id.m_invoice_tax_et, "field 'mInvoiceTaxEt'"), R.id.m_invoice_tax_et, "field 'mInvoiceTaxEt'");
    target.mInvoicePhoneEt = finder.castView(finder.findRequiredView(source, R.id.m_invoice_phone_et, "field 'mInvoicePhoneEt'"), R.id.m_invoice_phone_et, "field 'mInvoicePhoneEt'");
    target.mInvoiceEmailEt = finder.castView(finder.findRequiredView(source, R.id.m_invoice_email_et, "field 'mInvoiceEmailEt'"), R.id.m_invoice_email_et, "field 'mInvoiceEmailEt'");
    target.mInvoiceBankNameEt = finder.castView(finder.findRequiredView(source, R.id.m_invoice_bank_name_et, "field 'mInvoiceBankNameEt'"), R.id.m_invoice_bank_name_et, "field 'mInvoiceBankNameEt'");
    target.mInvoiceBankCodeEt = finder.castView(finder.findRequiredView(source, R.id.m_invoice_bank_code_et, "field 'mInvoiceBankCodeEt'"), R.id.m_invoice_bank_code_et, "field 'mInvoiceBankCodeEt'");
    target.mInvoiceAddressEt = finder.castView(finder.findRequiredView(source, R.id.m_invoice_address_et, "field 'mInvoiceAddressEt'"), R.id.m_invoice_address_et, "field 'mInvoiceAddressEt'");
    target.mInvoiceToNameEt = finder.castView(finder.findRequiredView(source, R.id.m_invoice_to_name_et, "field 'mInvoiceToNameEt'"), R.id.m_invoice_to_name_et, "field 'mInvoiceToNameEt'");
    target.mInvoiceToPhoneEt = finder.castView(finder.findRequiredView(source, R.id.m_invoice_to_phone_et, "field 'mInvoiceToPhoneEt'"), R.id.m_invoice_to_phone_et, "field 'mInvoiceToPhoneEt'");
    target.mInvoiceRemarksEt = finder.castView(finder.findRequiredView(source, R.id.m_invoice_remarks_et, "field 'mInvoiceRemarksEt'"), R.id.m_invoice_remarks_et, "field 'mInvoiceRemarksEt'");
    // The view variable is reused so the submit button can receive both the field assignment and a
    // click listener.
    view = finder.findRequiredView(source, R.id.m_invoice_action_bn, "field 'mInvoiceActionBn' and method 'onClick'");
    target.mInvoiceActionBn = finder.castView(view, R.id.m_invoice_action_bn, "field 'mInvoiceActionBn'");
    // A tap runs onClick, which submits only after validateInput passes; the debouncing wrapper
    // filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Called when the bindings are released; after this, any access to these fields finds null.
   */
  @Override public void unbind(T target) {

    target.mNormalTitleBackRl = null;
    target.mNormalTitleTitleTv = null;
    target.mNormalTitleRIconIv = null;
    target.mNormalTitleMsgTv = null;
    target.mInvoiceNameEt = null;
    target.mInvoiceTaxEt = null;
    target.mInvoicePhoneEt = null;
    target.mInvoiceEmailEt = null;
    target.mInvoiceBankNameEt = null;
    target.mInvoiceBankCodeEt = null;
    target.mInvoiceAddressEt = null;
    target.mInvoiceToNameEt = null;
    target.mInvoiceToPhoneEt = null;
    target.mInvoiceRemarksEt = null;
    target.mInvoiceActionBn = null;
  }
}
