/*
 * Menu screen with a fixed title and two rows: one opens the invoice record list and the other
 * opens the finance manager, while the back area closes the screen. onCreate sets the layout,
 * binds the views, stores the current user and shows the title. All taps arrive through onClick
 * and are dispatched on view id.
 */
package com.zenrimex.secd.invoice;

import android.content.Intent;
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

public class InvoiceManagerActivity extends BaseActivity {

	public static final String TAG = "InvoiceManagerActivity";
	
	@Bind(R.id.m_normal_title_back_rl)
	RelativeLayout mNormalTitleBackRl;
	
	@Bind(R.id.m_normal_title_title_tv)
	TextView mNormalTitleTitleTv;
	
	@Bind(R.id.m_normal_title_r_icon_iv)
	ImageView mNormalTitleRIconIv;
	
	@Bind(R.id.m_normal_title_msg_tv)
	TextView mNormalTitleMsgTv;
	
	User user;
	
	@Bind(R.id.m_manager_invoice_rl)
	RelativeLayout mManagerInvoiceRl;
	
	@Bind(R.id.m_manager_finance_rl)
	RelativeLayout mManagerFinanceRl;
	
	/**
	 * Passed to showTitle in onCreate. Because it is never empty, the title view always replaces
	 * the message view on this screen.
	 */
	public final String title="信息管理";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_invoice_manager_layout);
		ButterKnife.bind(this);

		user = getCurrentUser();
		
		showTitle(title);
	}
	
	private void showTitle(String title) {
		if(TextUtils.isEmpty(title)){
			return;
		}
		mNormalTitleMsgTv.setVisibility(View.GONE);
		mNormalTitleTitleTv.setVisibility(View.VISIBLE);
		mNormalTitleTitleTv.setText(title);
	}
	
	@OnClick({R.id.m_normal_title_back_rl, R.id.m_manager_invoice_rl,R.id.m_manager_finance_rl})
	 public void onClick(View v) {
		 int id = v.getId();
         switch (id) {
         	 case R.id.m_normal_title_back_rl:
                 finish();
                 break;
         	case R.id.m_manager_invoice_rl:
         		// InvoiceRecordActivity is started with the extra "type" set to the String "1",
         		// not an int, so it has to be read back as a string extra.
         		startActivity(new Intent(InvoiceManagerActivity.this, InvoiceRecordActivity.class).putExtra("type","1"));
         		break;
         	case R.id.m_manager_finance_rl:
         		// FinanceManagerActivity starts with no extras, and this screen stays on the back
         		// stack beneath it.
         		startActivity(new Intent(InvoiceManagerActivity.this, FinanceManagerActivity.class));
         		break;
             default:
                 break;
		 }
	}
}
