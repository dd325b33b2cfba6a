/*
 * Fills the nine view fields of an InvoiceRecordAdapter.ViewHolder from an invoice row and clears
 * them again. For each field, bind looks up the required view by its id in the source, casts it to
 * the field's declared type and assigns it. unbind sets all nine fields back to null so the holder
 * stops referring to the row's views.
 */
package com.zenrimex.secd.invoice.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zenrimex.secd.R;

public class InvoiceRecordAdapter$ViewHolder$$ViewBinder<T extends
		InvoiceRecordAdapter.ViewHolder>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(
			ButterKnife.Finder finder, final T target,
			Object source) {

		View view;
		// findRequiredView fails when the id is absent from the row, and castView fails when the
		// view has a different type; the quoted field name appears in either error.
		view = finder.findRequiredView(source,
				R.id.m_adapter_invoice_status_tv,
				"field 'mAdapterInvoiceStatusTv'");
		target.mAdapterInvoiceStatusTv = finder.castView(view,
				R.id.m_adapter_invoice_status_tv,
				"field 'mAdapterInvoiceStatusTv'");
		view = finder.findRequiredView(source,
				R.id.m_adapter_invoice_name_tv, "field 'mAdapterInvoiceNameTv'");
		target.mAdapterInvoiceNameTv = finder.castView(view,
				R.id.m_adapter_invoice_name_tv, "field 'mAdapterInvoiceNameTv'");
		view = finder.findRequiredView(source,
				R.id.m_adapter_invoice_tax_tv, "field 'mAdapterInvoiceTaxTv'");
		target.mAdapterInvoiceTaxTv = finder.castView(view,
				R.id.m_adapter_invoice_tax_tv, "field 'mAdapterInvoiceTaxTv'");
		view = finder.findRequiredView(source,
				R.id.m_adapter_invoice_address_tv,
				"field 'mAdapterInvoiceAddressTv'");
		target.mAdapterInvoiceAddressTv = finder.castView(view,
				R.id.m_adapter_invoice_address_tv,
				"field 'mAdapterInvoiceAddressTv'");
		view = finder.findRequiredView(source,
				R.id.m_adapter_invoice_bank_tv, "field 'mAdapterInvoiceBankTv'");
		target.mAdapterInvoiceBankTv = finder.castView(view,
				R.id.m_adapter_invoice_bank_tv, "field 'mAdapterInvoiceBankTv'");
		// The content container is bound as a LinearLayout, not a TextView, and the adapter
		// attaches its content click listener to it.
		view = finder.findRequiredView(source,
				R.id.m_adapter_invoice_content_ll,
				"field 'mAdapterInvoiceContentLl'");
		target.mAdapterInvoiceContentLl = finder.castView(view,
				R.id.m_adapter_invoice_content_ll,
				"field 'mAdapterInvoiceContentLl'");
		view = finder.findRequiredView(source,
				R.id.m_adapter_invoice_to_name_tv,
				"field 'mAdapterInvoiceToNameTv'");
		target.mAdapterInvoiceToNameTv = finder.castView(view,
				R.id.m_adapter_invoice_to_name_tv,
				"field 'mAdapterInvoiceToNameTv'");
		view = finder.findRequiredView(source,
				R.id.m_adapter_invoice_to_address_tv,
				"field 'mAdapterInvoiceToAddressTv'");
		target.mAdapterInvoiceToAddressTv = finder.castView(view,
				R.id.m_adapter_invoice_to_address_tv,
				"field 'mAdapterInvoiceToAddressTv'");
		// The adapter shows, hides and relabels this action view according to each invoice's
		// status.
		view = finder.findRequiredView(source,
				R.id.m_adapter_invoice_action_tv,
				"field 'mAdapterInvoiceActionTv'");
		target.mAdapterInvoiceActionTv = finder.castView(view,
				R.id.m_adapter_invoice_action_tv,
				"field 'mAdapterInvoiceActionTv'");
	}

	/**
	 * Clears exactly the fields assigned in bind, in the same order.
	 */
	@Override
	public void unbind(T target) {

		target.mAdapterInvoiceStatusTv = null;
		target.mAdapterInvoiceNameTv = null;
		target.mAdapterInvoiceTaxTv = null;
		target.mAdapterInvoiceAddressTv = null;
		target.mAdapterInvoiceBankTv = null;
		target.mAdapterInvoiceContentLl = null;
		target.mAdapterInvoiceToNameTv = null;
		target.mAdapterInvoiceToAddressTv = null;
		target.mAdapterInvoiceActionTv = null;
	}
}
