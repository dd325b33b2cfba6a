package com.zenrimex.secd.invoice.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrimex.secd.R;

/**
 * Fills the nine views of ViewHolder from the row by id. findRequiredView fails when an id is
 * missing from the row, and castView fails when the view is not of the field's type. The quoted
 * field name identifies the failing field in either error.
 */
public class InvoiceRecordAdapter$ViewHolder$$ViewBinder<T extends
		InvoiceRecordAdapter.ViewHolder>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(
			ButterKnife.Finder finder, final T target,
			Object source) {

		// Each lookup must come before its cast, because the cast works on the view just found and
		// the same local is reused for the next field.
		View view;
		view = (View) finder.findRequiredView(source,
				R.id.m_adapter_invoice_status_tv,
				"field 'mAdapterInvoiceStatusTv'");
		target.mAdapterInvoiceStatusTv = (TextView) finder.castView(view,
				R.id.m_adapter_invoice_status_tv,
				"field 'mAdapterInvoiceStatusTv'");
		view = (View) finder.findRequiredView(source,
				R.id.m_adapter_invoice_name_tv, "field 'mAdapterInvoiceNameTv'");
		target.mAdapterInvoiceNameTv = (TextView) finder.castView(view,
				R.id.m_adapter_invoice_name_tv, "field 'mAdapterInvoiceNameTv'");
		view = (View) finder.findRequiredView(source,
				R.id.m_adapter_invoice_tax_tv, "field 'mAdapterInvoiceTaxTv'");
		target.mAdapterInvoiceTaxTv = (TextView) finder.castView(view,
				R.id.m_adapter_invoice_tax_tv, "field 'mAdapterInvoiceTaxTv'");
		view = (View) finder.findRequiredView(source,
				R.id.m_adapter_invoice_address_tv,
				"field 'mAdapterInvoiceAddressTv'");
		target.mAdapterInvoiceAddressTv = (TextView) finder.castView(view,
				R.id.m_adapter_invoice_address_tv,
				"field 'mAdapterInvoiceAddressTv'");
		view = (View) finder.findRequiredView(source,
				R.id.m_adapter_invoice_bank_tv, "field 'mAdapterInvoiceBankTv'");
		target.mAdapterInvoiceBankTv = (TextView) finder.castView(view,
				R.id.m_adapter_invoice_bank_tv, "field 'mAdapterInvoiceBankTv'");
		view = (View) finder.findRequiredView(source,
				R.id.m_adapter_invoice_content_ll,
				"field 'mAdapterInvoiceContentLl'");
		target.mAdapterInvoiceContentLl = (LinearLayout) finder.castView(view,
				R.id.m_adapter_invoice_content_ll,
				"field 'mAdapterInvoiceContentLl'");
		view = (View) finder.findRequiredView(source,
				R.id.m_adapter_invoice_to_name_tv,
				"field 'mAdapterInvoiceToNameTv'");
		target.mAdapterInvoiceToNameTv = (TextView) finder.castView(view,
				R.id.m_adapter_invoice_to_name_tv,
				"field 'mAdapterInvoiceToNameTv'");
		view = (View) finder.findRequiredView(source,
				R.id.m_adapter_invoice_to_address_tv,
				"field 'mAdapterInvoiceToAddressTv'");
		target.mAdapterInvoiceToAddressTv = (TextView) finder.castView(view,
				R.id.m_adapter_invoice_to_address_tv,
				"field 'mAdapterInvoiceToAddressTv'");
		view = (View) finder.findRequiredView(source,
				R.id.m_adapter_invoice_action_tv,
				"field 'mAdapterInvoiceActionTv'");
		target.mAdapterInvoiceActionTv = (TextView) finder.castView(view,
				R.id.m_adapter_invoice_action_tv,
				"field 'mAdapterInvoiceActionTv'");
	}

	/**
	 * Nulls every field so the holder stops referencing the row's views. The fields must be bound
	 * again before use.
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
