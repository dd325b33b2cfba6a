/*
 * Shows a user's finance entries as a horizontal row of selectable titles, with the selected
 * entry's page rendered in a WebView inside the content area. onCreate binds views, reads an
 * optional uid extra, builds the WebView and adapter, then asks the FinanceList presenter for the
 * list. The answer arrives in onFinanceListResult, which parses a JSON array and passes it to
 * setFinanceList. Selection lives in selectedIndex and each entity's mSelect flag, and both
 * selectFinance and setFinanceList mark exactly one entry and load its page.
 */
package com.zenrimex.secd.invoice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrimex.secd.BaseActivity;
import com.zenrimex.secd.R;
import com.zenrimex.secd.api.presenter.FinanceList;
import com.zenrimex.secd.api.view.IFinanceList;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.entity.FinanceEntity;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.invoice.adapter.FinanceTitleAdapter;
import com.zenrimex.secd.log.Logger;
import com.zenrimex.secd.parser.JsonParser;
import com.zenrimex.secd.widget.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FinanceListActivity extends BaseActivity implements IFinanceList{
	public static final String TAG = "FinanceListActivity";
	@Bind(R.id.m_normal_title_back_rl)
	RelativeLayout mNormalTitleBackRl;
	@Bind(R.id.m_normal_title_title_tv)
	TextView mNormalTitleTitleTv;
	@Bind(R.id.m_normal_title_r_icon_iv)
	ImageView mNormalTitleRIconIv;
	@Bind(R.id.m_normal_title_msg_tv)
	TextView mNormalTitleMsgTv;
	@Bind(R.id.m_finance_list_title_list)
	HorizontalListView mFinanceListTitleList;
	@Bind(R.id.m_finance_list_content_rl)
	RelativeLayout mFinanceListContentRl;
	WebView webView;
	FinanceTitleAdapter titleAdapter;
	/**
	 * The adapter holds this same list instance, so it is only cleared and refilled, never
	 * reassigned; a new instance would leave the adapter showing stale rows.
	 */
	List<FinanceEntity> financeList = new ArrayList<>();
	User user;
	FinanceList financePresenter;
	String uid;
	 @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_finance_list_layout);
		 ButterKnife.bind(this);
		 // A missing extra gives null, and null or empty both mean the current user's own list,
		 // because every check uses TextUtils.isEmpty.
		 uid = getIntent().getStringExtra("uid");
		 // When this is null, requestFinanceList returns early and the list stays empty.
		 user = getCurrentUser();
		 financePresenter = new FinanceList(getApplicationContext(), this);
		 setTitleBar("财务信息", null);
		 // only viewing another user's finances allows adding a new entry
		 if (!TextUtils.isEmpty(uid)) {
			  setTitleBar("财务信息", "新增");
		 }
		 webView = new WebView(getApplicationContext());
			// A freshly built view has no layout params yet, so this falls back to MATCH_PARENT in
			// both directions to fill the container.
			ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
			if (layoutParams == null) {
				layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			}
			webView.setLayoutParams(layoutParams);
			mFinanceListContentRl.addView(webView);
			titleAdapter  = new FinanceTitleAdapter(financeList , getResources());
			mFinanceListTitleList.setAdapter(titleAdapter);
			mFinanceListTitleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View clickedView,
						int index, long id) {
					selectFinance(index);
				}
			});
			initWebView();
			// This must follow the adapter and WebView setup, because the result path notifies the
			// adapter and loads a page.
			requestFinanceList();
			
	}
	 /**
	  * Kept across reloads, so after an entry is added the same position stays selected if it is
	  * still in range.
	  */
	 int selectedIndex = 0;
		@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
		@SuppressWarnings("deprecation")
		private void initWebView(){
			WebSettings settings = webView.getSettings();
			settings.setJavaScriptEnabled(true);
			WebChromeClient webChromeClient = new WebChromeClient() {
				
				@Override
				public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
					return super.onCreateWindow(view, dialog, userGesture, resultMsg);
				}

				@Override
				public void onReceivedTitle(WebView view, String title) {
					super.onReceivedTitle(view, title);
				}
			};
			webView.setWebChromeClient(webChromeClient);
			WebViewClient webViewClient = new WebViewClient() {

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					return false;
				}
				
				};
				settings.setJavaScriptCanOpenWindowsAutomatically(true);

				webView.setWebViewClient(webViewClient);
				
		}
		
		/**
		 * The type value matches requestFinanceList: 2 when uid is empty, 1 otherwise. user is
		 * dereferenced without a check, which holds because entries only arrive after a request
		 * made with a non-null user.
		 */
		protected void loadFinanceUrl(String financeId) {
			String url;
			if (TextUtils.isEmpty(uid) ) {
				url = "http://app.finance-portal.example:1080/mp/finance/h5.html"+ "?token=" + user.getToken() + "&type=2" + "&financeId=" + financeId;
			} else {
				url = "http://app.finance-portal.example:1080/mp/finance/h5.html"+ "?token=" + user.getToken() + "&type=1" + "&financeId=" + financeId;
			}
			Logger.logDebug(TAG, " url financeId=" + financeId);
			webView.loadUrl(url);
		}

		/**
		 * Example: with three entries and index 1, entries 0 and 2 get mSelect false, entry 1 gets
		 * true, and entry 1's page loads.
		 */
		protected void selectFinance(int index) {
			selectedIndex = index;
			for(int i=0;i<financeList.size();i++){
				FinanceEntity financeEntity = financeList.get(i);
				if(i==index){
					financeEntity.mSelect = true;
				}else{
					financeEntity.mSelect = false;
				}
			}
			if(titleAdapter!=null){
				titleAdapter.notifyDataSetChanged();
			}
			if (financeList.size() > 0) {
				loadFinanceUrl(financeList.get(selectedIndex).mFinanceId);
			}
		}

		/**
		 * A null or empty list clears the row but leaves the WebView on its last page.
		 */
		protected void setFinanceList(List<FinanceEntity> list) {
			financeList.clear();
			if(list!=null&&list.size()>0){
				financeList.addAll(list);
			}
			
			// Example: selectedIndex 3 and a new list of 2 entries resets selection to 0, so the
			// first entry's page loads.
			if(selectedIndex>=financeList.size()){
				selectedIndex = 0;
			}
			for(int i=0;i<financeList.size();i++){
				if(selectedIndex==i){
					financeList.get(i).mSelect = true;
				}else{
					financeList.get(i).mSelect = false;
				}
			}
			if(titleAdapter!=null){
				titleAdapter.notifyDataSetChanged();
			}
			if (financeList.size() > 0) {
				loadFinanceUrl(financeList.get(selectedIndex).mFinanceId);
			}
		}
		
		/**
		 * Each view is hidden when its text is null or empty and shown otherwise; setText still
		 * runs on a hidden view.
		 */
		private void setTitleBar(String title, String msg) {
			if (TextUtils.isEmpty(title)) {
				mNormalTitleTitleTv.setVisibility(View.GONE);
			} else {
				mNormalTitleTitleTv.setVisibility(View.VISIBLE);
			}
			if (TextUtils.isEmpty(msg)) {
				mNormalTitleMsgTv.setVisibility(View.GONE);
			} else {
				mNormalTitleMsgTv.setVisibility(View.VISIBLE);
			}
			mNormalTitleTitleTv.setText(title);
			mNormalTitleMsgTv.setText(msg);
		}

		
		/**
		 * The query string starts with "?" and is passed whole to the presenter. With a uid it
		 * also carries type=1 and toUid.
		 */
		protected void requestFinanceList() {
			if (user == null) {
				return;
			}
			String query = "";
			if (TextUtils.isEmpty(uid)) {
				query = "?token=" + user.getToken() + "&type=2";
			} else {
				query = "?token=" + user.getToken() + "&type=1" +"&toUid="+uid;
			}
			financePresenter.loadList(query);
		}
		@OnClick({R.id.m_normal_title_back_rl,
			R.id.m_normal_title_msg_tv
			})
		public void onClick(View view){
			switch(view.getId()){
			case R.id.m_normal_title_back_rl:
				finish();
				break;
			case R.id.m_normal_title_msg_tv:
				Intent intent = new Intent(this, FinanceAddActivity.class);
				intent.putExtra("uid", uid);
				// Request code 102 is what onActivityResult checks before reloading.
				startActivityForResult(intent, 102);
				break;
			}
		}

		@Override
		public void showProgress() {
			
		}

		@Override
		public void hideProgress() {
			
		}

		@Override
		public void onFinanceListResult(int status, String result) {
			// Any status other than OK shows result as a toast; a null result appears as the text
			// "null".
			if (status == HttpJsonResult.RESULT_OK) {
				// An empty result leaves the current list untouched, while an empty JSON array
				// clears it through setFinanceList.
				if (!TextUtils.isEmpty(result)) {
					try {
						JSONArray array = new JSONArray(result);
						List<FinanceEntity> list = new ArrayList<FinanceEntity>();
						if (array.length() > 0) {
							for (int i = 0; i < array.length(); i++) {
								JSONObject object = array.getJSONObject(i);
								FinanceEntity entity = JsonParser.fromJsonObject(object, FinanceEntity.class);
								// Objects the parser turns into null are dropped, so the list can
								// be shorter than the array.
								if (entity != null) {
									list.add(entity);
								}
							}
						}
						setFinanceList(list);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else {
				showToast("" + result);
			}
			
		}
		@Override
		protected void onActivityResult(int requestCode, int resultCode,
				Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Only a RESULT_OK return from the add screen triggers a reload; a cancelled add
			// leaves the list as it is.
			if(requestCode==102&&resultCode==RESULT_OK){
				requestFinanceList();
			}
		}
}
