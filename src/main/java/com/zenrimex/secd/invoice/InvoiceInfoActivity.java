/*
 * Shows the details of one invoice, passed in by the starting intent, as read-only text under a
 * title bar whose back area closes the screen. onCreate sets the layout, binds the views through
 * the generated ViewBinder, reads the invoice extra, sets the title, and then copies each invoice
 * field into its own TextView. The invoice and user references stay on the instance after
 * onCreate.
 */
package com.zenrimex.secd.invoice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrimex.secd.BaseActivity;
import com.zenrimex.secd.R;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.entity.InvoiceEntity;

import java.io.Serializable;

public class InvoiceInfoActivity extends BaseActivity {

	public static final String TAG = "InvoiceInfoActivity";
	
	@Bind(R.id.m_normal_title_back_rl)
	RelativeLayout mNormalTitleBackRl;
	
	@Bind(R.id.m_normal_title_title_tv)
	TextView mNormalTitleTitleTv;
	
	@Bind(R.id.m_normal_title_r_icon_iv)
	ImageView mNormalTitleRIconIv;
	
	@Bind(R.id.m_normal_title_msg_tv)
	TextView mNormalTitleMsgTv;
	
	User user;
	/**
	 * Stays null when the intent carries no InvoiceEntity under the key "invoice".
	 * fillInvoiceFields checks for this case.
	 */
	InvoiceEntity invoice;
	
	@Bind(R.id.m_invoice_id_tv)
	TextView mInvoiceIdTv;
	
	@Bind(R.id.m_invoice_name_tv)
	TextView mInvoiceNameTv;
	
	@Bind(R.id.m_invoice_tax_tv)
	TextView mInvoiceTaxTv;
	
	@Bind(R.id.m_invoice_phone_tv)
	TextView mInvoicePhoneTv;
	
	@Bind(R.id.m_invoice_email_tv)
	TextView mInvoiceEmailTv;
	
	@Bind(R.id.m_invoice_bank_name_tv)
	TextView mInvoiceBankNameTv;
	
	@Bind(R.id.m_invoice_bank_code_tv)
	TextView mInvoiceBankCodeTv;
	
	@Bind(R.id.m_invoice_address_tv)
	TextView mInvoiceAddressTv;
	
	@Bind(R.id.m_invoice_to_name_tv)
	TextView mInvoiceToNameTv;
	
	@Bind(R.id.m_invoice_to_phone_tv)
	TextView mInvoiceToPhoneTv;
	
	@Bind(R.id.m_invoice_remarks_tv)
	TextView mInvoiceRemarksTv;
	
	@Bind(R.id.m_invoice_logistics_tv)
	TextView mInvoiceLogisticsTv;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout must be set before ButterKnife.bind, because binding searches the content
		// view and a missing required view throws.
		setContentView(R.layout.activity_invoice_info_layout);
		ButterKnife.bind(this);
		
		// The instanceof test covers both a missing extra, which is null, and a value of another
		// Serializable type, so neither causes a cast failure.
		Serializable invoiceExtra = getIntent().getSerializableExtra("invoice");
		if(invoiceExtra instanceof InvoiceEntity) {
			invoice = (InvoiceEntity) invoiceExtra;
		}
		
		showTitle("发票详情");
		
		user = getCurrentUser();
	
		// Runs last because it needs both the bound views and the invoice read above.
		fillInvoiceFields();
	}
	
	/**
	 * With no invoice nothing is written, so each TextView keeps whatever text the layout gives
	 * it. Otherwise each entity field maps to exactly one view.
	 */
	protected void fillInvoiceFields() {
		if(invoice != null) {
			mInvoiceIdTv.setText(invoice.mInvoiceId);
			mInvoiceNameTv.setText(invoice.mCompanyName);
			mInvoiceTaxTv.setText(invoice.mCompanyTax);
			mInvoicePhoneTv.setText(invoice.mCompanyPhone);
			mInvoiceEmailTv.setText(invoice.mCompanyEmail);
			mInvoiceBankNameTv.setText(invoice.mBankName);
			mInvoiceBankCodeTv.setText(invoice.mBankCode);
			mInvoiceAddressTv.setText(invoice.mAddress);
			mInvoiceToNameTv.setText(invoice.mToName);
			mInvoiceToPhoneTv.setText(invoice.mToPhone);
			mInvoiceRemarksTv.setText(invoice.mRemarks);
			mInvoiceLogisticsTv.setText(invoice.mLogisticsId);
		}
	}
	
	/**
	 * A null or empty title leaves the title bar untouched. Otherwise the message view is hidden
	 * and the title view is shown, so only one of the two is visible.
	 */
	private void showTitle(String title) {
		if(TextUtils.isEmpty(title)){
			return;
		}
		mNormalTitleMsgTv.setVisibility(View.GONE);
		mNormalTitleTitleTv.setVisibility(View.VISIBLE);
		mNormalTitleTitleTv.setText(title);
	}
	
	@OnClick({R.id.m_normal_title_back_rl})
	 public void onClick(View v) {
		 // The binder attaches this method only to the back area, so the default branch is not
		 // reached from bound views.
		 int id = v.getId();
         switch (id) {
         	 case R.id.m_normal_title_back_rl:
                 finish();
                 break;
             default:
                 break;
		 }
	}
}
