/*
 * Renders the account page of the main screen and routes its taps to other screens. onCreateView
 * inflates and binds the layout. onViewCreated, onHiddenChanged and a 101 activity result re-read
 * the login user and redraw the header through updateUserViews; when someone is signed in, they
 * also ask the hosting MainActivity to fetch data keyed by the user's token. Fetched data arrives
 * through the public setters, which test a bound view for null first because onDestroyView clears
 * every bound field. Every click case checks isLogin and otherwise calls goLogin(101), so a
 * finished login returns through onActivityResult with code 101.
 */
package com.zenrimex.secd.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenrimex.secd.BaseFragment;
import com.zenrimex.secd.ProjectApplication;
import com.zenrimex.secd.R;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.entity.AssetsEntity;
import com.zenrimex.secd.entity.CompanyEntity;
import com.zenrimex.secd.entity.OrderUnreadEntity;
import com.zenrimex.secd.invoice.CustomerManagerActivity;
import com.zenrimex.secd.invoice.FinanceListActivity;
import com.zenrimex.secd.invoice.InvoiceManagerActivity;
import com.zenrimex.secd.invoice.InvoiceRecordActivity;
import com.zenrimex.secd.invoice.InvoiceRequestActivity;
import com.zenrimex.secd.invoice.MessageListActivity;
import com.zenrimex.secd.main.MainActivity;
import com.zenrimex.secd.main.collection.CollectionListActivity;
import com.zenrimex.secd.main.distributor.DistributorListActivity;
import com.zenrimex.secd.main.record.RecordListActivity;
import com.zenrimex.secd.order.OrderListActivity;
import com.zenrimex.secd.setting.SettingActivity;
import com.zenrimex.secd.setting.address.AddressListActivity;
import com.zenrimex.secd.setting.personal.PersonalQrActivity;
import com.zenrimex.secd.utils.StringUtils;
import com.zenrimex.secd.voucher.VoucherListActivity;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment {
	public static final String TAG = "MineFragment";

	/**
	 * Root of the inflated layout, kept so onCreateView can size and return it.
	 */
	ViewGroup rootView;

	/**
	 * The signed-in user, or null when getLoginUser finds none. updateUserViews picks the
	 * signed-in or signed-out header from it, and the team row reads its contact and distributor
	 * flag.
	 */
	User currentUser;
	/**
	 * Last value passed to setManager, possibly null; the phone icon dials its contact, or shows a
	 * toast when it is null.
	 */
	User manager;

	/**
	 * The generated binder assigns these fields, so they must stay non-private. They are null
	 * before onCreateView binds and after onDestroyView unbinds.
	 */
	@Bind(R.id.m_mine_message_iv)
	ImageView mMineMessageIv;
	@Bind(R.id.m_mine_setting_iv)
	ImageView mMineSettingIv;
	@Bind(R.id.m_mine_header_bg)
	ImageView mMineHeaderBg;
	@Bind(R.id.m_mine_header_iv)
	ImageView mMineHeaderIv;
	@Bind(R.id.m_mine_header_tv)
	TextView mMineHeaderTv;
	@Bind(R.id.m_mine_header_rl)
	RelativeLayout mMineHeaderRl;
	@Bind(R.id.m_mine_total_tv)
	TextView mMineTotalTv;
	@Bind(R.id.mine_total_ll)
	LinearLayout mineTotalLl;
	@Bind(R.id.m_mine_integral_tv)
	TextView mMineIntegralTv;
	@Bind(R.id.mine_integral_ll)
	LinearLayout mineIntegralLl;
	@Bind(R.id.m_mine_buy_tv)
	TextView mMineBuyTv;
	@Bind(R.id.mine_buy_ll)
	LinearLayout mineBuyLl;
	@Bind(R.id.m_mine_assets_rl)
	LinearLayout mMineAssetsRl;
	@Bind(R.id.m_mine_status_pay_tv)
	TextView mMineStatusPayTv;
	@Bind(R.id.m_mine_status_pay_ll)
	LinearLayout mMineStatusPayLl;
	@Bind(R.id.m_mine_status_send_tv)
	TextView mMineStatusSendTv;
	@Bind(R.id.m_mine_status_send_ll)
	LinearLayout mMineStatusSendLl;
	@Bind(R.id.m_mine_status_receive_tv)
	TextView mMineStatusReceiveTv;
	@Bind(R.id.m_mine_status_receive_ll)
	LinearLayout mMineStatusReceiveLl;
	@Bind(R.id.m_mine_status_review_tv)
	TextView mMineStatusReviewTv;
	@Bind(R.id.m_mine_status_review_ll)
	LinearLayout mMineStatusReviewLl;
	@Bind(R.id.m_mine_status_dispute_tv)
	TextView mMineStatusDisputeTv;
	@Bind(R.id.m_mine_status_dispute_ll)
	LinearLayout mMineStatusDisputeLl;
	@Bind(R.id.m_mine_status_collection_tv)
	TextView mMineStatusCollectionTv;
	@Bind(R.id.m_mine_status_collection_ll)
	LinearLayout mMineStatusCollectionLl;
	@Bind(R.id.m_mine_status_qr_ll)
	LinearLayout mMineStatusQrLl;
	@Bind(R.id.m_mine_status_team_tv)
	TextView mMineStatusTeamTv;
	@Bind(R.id.m_mine_status_team_ll)
	LinearLayout mMineStatusTeamLl;
	@Bind(R.id.m_mine_status_voucher_ll)
	LinearLayout mMineStatusVoucherLl;
	@Bind(R.id.m_mine_status_address_ll)
	LinearLayout mMineStatusAddressLl;
	@Bind(R.id.m_mine_shopping_rl)
	LinearLayout mMineShoppingRl;
	@Bind(R.id.m_mine_enterprise_rl)
	LinearLayout mMineEnterpriseRl;
	@Bind(R.id.m_mine_manager_rl)
	LinearLayout mMineManagerRl;
	@Bind(R.id.m_mine_manager_name_tv)
	TextView mMineManagerNameTv;
	@Bind(R.id.m_mine_manager_phone_iv)
	ImageView mMineManagerPhoneIv;
	@Bind(R.id.m_mine_company_name_tv)
	TextView mMineCompanyNameTv;
	@Bind(R.id.m_mine_package_name_tv)
	TextView mMinePackageNameTv;
	@Bind(R.id.m_mine_company_inquire_rl)
	RelativeLayout mMineCompanyInquireRl;
	@Bind(R.id.m_mine_company_tax_rl)
	RelativeLayout mMineCompanyTaxRl;
	@Bind(R.id.m_mine_company_finance_rl)
	RelativeLayout mMineCompanyFinanceRl;
	@Bind(R.id.m_mine_manager_msg_rl)
	RelativeLayout mMineManagerMsgRl;
	@Bind(R.id.m_mine_manager_client_rl)
	RelativeLayout mMineManagerClientRl;
	@Bind(R.id.m_mine_distributor_tv)
	TextView mMineDistributorTv;
	@Bind(R.id.m_mine_message_count_tv)
	TextView mMineMessageCountTv;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating without a parent leaves the root with no layout params, which is why the next
		// lines build MATCH_PARENT params instead of relying on the XML root's size.
		rootView = (ViewGroup) inflater.inflate(R.layout.fragment_main_mine, null);

		// The else branch covers a root that already has params; either way both dimensions end as
		// MATCH_PARENT.
		ViewGroup.LayoutParams params = rootView.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		} else {
			params.height = ViewGroup.LayoutParams.MATCH_PARENT;
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		}
		rootView.setLayoutParams(params);

		// Binding happens here, before onViewCreated calls updateUserViews, because that method
		// writes to bound views without null checks.
		ButterKnife.bind(this, rootView);

		return rootView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The header is drawn from whatever currentUser holds, so the user must be read before
		// updateUserViews runs.
		currentUser = getLoginUser();
		updateUserViews();
	}

	protected void updateUserViews() {
		// A null user takes the signed-out branch; callers must only run this method while views
		// are bound.
		if (currentUser != null) {
			String headUrl = currentUser.getHeadUrl();
			// A null or empty avatar URL falls back to the shared default image, the same one the
			// signed-out branch loads.
			if (TextUtils.isEmpty(headUrl)) {
				headUrl = "http://server.example:8080/images/head_default.png";
			}
			mMineHeaderTv.setText(currentUser.getName());
			ImageLoader.getInstance().displayImage(headUrl, mMineHeaderIv,
					ProjectApplication.displayImageOptions);

			Integer distributor = currentUser.getDistributor();
			// The null test comes first because unboxing a null Integer throws. Only the value 1
			// marks a distributor, so 0, 2 or null all take the else branch, which clears the
			// badge and relabels the team row.
			if (distributor != null && distributor == 1) {
				mMineDistributorTv.setText("分销者");
				mMineStatusTeamTv.setText("我的分销");
			} else {
				mMineDistributorTv.setText("");
				mMineStatusTeamTv.setText("申请分销者");
			}
		} else {
			mMineHeaderTv.setText("未登录");
			ImageLoader.getInstance().displayImage("http://server.example:8080/images/head_default.png", mMineHeaderIv,
					ProjectApplication.displayImageOptions);
			mMineDistributorTv.setText("");
			mMineStatusTeamTv.setText("我的分销");
		}

		// The header background is reloaded on every call, whichever branch ran.
		Glide.with(getContext()).load(R.mipmap.mine_head_bg).centerCrop().into(mMineHeaderBg);
	}

	/**
	 * Null is ignored, so this can switch users but never clears one; sign-out is picked up by the
	 * paths that call getLoginUser.
	 */
	public void setCurrentUser(User user) {
		if (user != null) {
			currentUser = user;
			updateUserViews();
		}
	}

	public void setMessageCount(int count) {
		// The count is dropped silently while views are unbound.
		if (mMineMessageCountTv == null) {
			return;
		}
		// Only visibility changes; the badge text is never set here, so counts of 7 and 1 look the
		// same.
		if (count > 0) {
			mMineMessageCountTv.setVisibility(View.VISIBLE);
		} else {
			mMineMessageCountTv.setVisibility(View.GONE);
		}
	}

	/**
	 * Index mapping: "0" pay, "1" send, "2" receive, "3" review, "4" dispute. These match the status
	 * strings "0" to "4" passed to openOrderList.
	 */
	public void setOrderUnread(OrderUnreadEntity entity) {
		// A null entity leaves the previous badges as they were.
		if (entity == null) {
			return;
		}

		// The pay badge stands in for all five, since every bound field is assigned and cleared
		// together.
		if (mMineStatusPayTv != null) {
			int payCount = 0;
			int sendCount = 0;
			int receiveCount = 0;
			int reviewCount = 0;
			int disputeCount = 0;

			if (entity != null) {
				payCount += entity.mUnreadPay;
				sendCount += entity.mUnreadSend;
				receiveCount += entity.mUnreadReceive;
				reviewCount += entity.mUnreadReview;
				disputeCount += entity.mUnreadDispute;
			}

			// Each badge shows only for a positive count; zero or a negative count hides it.
			if (payCount > 0) {
				mMineStatusPayTv.setVisibility(View.VISIBLE);
			} else {
				mMineStatusPayTv.setVisibility(View.GONE);
			}
			if (sendCount > 0) {
				mMineStatusSendTv.setVisibility(View.VISIBLE);
			} else {
				mMineStatusSendTv.setVisibility(View.GONE);
			}
			if (receiveCount > 0) {
				mMineStatusReceiveTv.setVisibility(View.VISIBLE);
			} else {
				mMineStatusReceiveTv.setVisibility(View.GONE);
			}
			if (reviewCount > 0) {
				mMineStatusReviewTv.setVisibility(View.VISIBLE);
			} else {
				mMineStatusReviewTv.setVisibility(View.GONE);
			}
			if (disputeCount > 0) {
				mMineStatusDisputeTv.setVisibility(View.VISIBLE);
			} else {
				mMineStatusDisputeTv.setVisibility(View.GONE);
			}

			// Text is set even on hidden badges: mUnreadSend 3 gives a visible "3", and
			// mUnreadReview 0 gives a hidden "0".
			mMineStatusPayTv.setText(payCount + "");
			mMineStatusSendTv.setText(sendCount + "");
			mMineStatusReceiveTv.setText(receiveCount + "");
			mMineStatusReviewTv.setText(reviewCount + "");
			mMineStatusDisputeTv.setText(disputeCount + "");
		}
	}

	public void setAssets(ArrayList<AssetsEntity> entities) {
		// A null list keeps the previous figures. Otherwise every figure is reset first, so an
		// asset missing from the list shows zero instead of an old amount.
		if (entities == null) {
			return;
		}
		if (mMineBuyTv != null) {
			mMineBuyTv.setText("0.00");
			mMineTotalTv.setText("0.00");
			mMineIntegralTv.setText("0");

			AssetsEntity assetsEntityBought = null;
			AssetsEntity assetsEntityIntegral = null;
			AssetsEntity assetsEntityRMB = null;

			// Matching is by exact mAssetsId. Null entries and other ids are skipped, and when an
			// id repeats, the later entry wins.
			for (AssetsEntity assetsEntity : entities) {
				if (assetsEntity != null) {
					if (TextUtils.equals(assetsEntity.mAssetsId, "BOUGHT")) {
						assetsEntityBought = assetsEntity;
					} else if (TextUtils.equals(assetsEntity.mAssetsId, "INTEGRAL")) {
						assetsEntityIntegral = assetsEntity;
					} else if (TextUtils.equals(assetsEntity.mAssetsId, "RMB")) {
						assetsEntityRMB = assetsEntity;
					}
				}
			}

			if (assetsEntityBought != null) {
				// BOUGHT and RMB amounts are divided by 100 as doubles and passed to
				// StringUtils.formatDecimal with 2; for example, mAssetsPrice 12345 becomes the
				// string "123.45" before formatting.
				mMineBuyTv.setText(StringUtils.formatDecimal(("" + assetsEntityBought.mAssetsPrice / 100D), 2));
			}

			if (assetsEntityIntegral != null) {
				// INTEGRAL is shown as stored, without the division by 100.
				mMineIntegralTv.setText(assetsEntityIntegral.mAssetsPrice + "");
			}

			if (assetsEntityRMB != null) {
				mMineTotalTv.setText(StringUtils.formatDecimal(("" + assetsEntityRMB.mAssetsPrice / 100D), 2));
			}
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Runs when the fragment is shown or hidden. Only becoming visible with a signed-in user
		// refreshes anything; otherwise the page stays as last drawn.
		super.onHiddenChanged(hidden);

		if (!hidden) {
			currentUser = getLoginUser();
			if (currentUser != null) {
				updateUserViews();

				// getActivity can be null once the fragment is detached, hence the check; the cast
				// requires the host to be a MainActivity.
				MainActivity activity = (MainActivity) getActivity();
				if (activity != null) {
					activity.loadOrderUnread(currentUser.getToken());
					activity.loadUserAssets(currentUser.getToken());
					activity.loadCompanyList(currentUser.getToken());
					activity.loadCompanyUsers(currentUser.getToken());
					activity.loadUserInfo(currentUser.getToken());
					activity.loadMessages(currentUser.getToken());
				}
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Nulls the bound fields through the binder's unbind, which is why the setters guard on
		// null.
		ButterKnife.unbind(this);
	}

	// 101 returns from login or settings, 102 from the order list
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 101 also requires RESULT_OK, so a cancelled login or settings screen changes
		// nothing here.
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
			currentUser = getLoginUser();
			updateUserViews();
			if (currentUser != null) {
				MainActivity activity = (MainActivity) getActivity();
				if (activity != null) {
					activity.loadOrderUnread(currentUser.getToken());
					activity.loadUserAssets(currentUser.getToken());
					activity.loadCompanyList(currentUser.getToken());
					activity.loadCompanyUsers(currentUser.getToken());
				}
			} else {
				setCompanies(null);
				setManager(null);
				updateManagerVisibility(null);
			}
		}else if (requestCode == 102 && currentUser != null) {
			MainActivity activity = (MainActivity) getActivity();
			if (activity != null) {
				activity.loadOrderUnread(currentUser.getToken());
				activity.loadCompanyList(currentUser.getToken());
				activity.loadCompanyUsers(currentUser.getToken());
			}
		}
	}

	/**
	 * The generated binder attaches listeners for exactly these ids. An id added here needs a
	 * matching case in the switch, otherwise the tap is ignored.
	 */
	@OnClick({R.id.m_mine_company_finance_rl, R.id.m_mine_company_inquire_rl, R.id.m_mine_company_tax_rl, R.id.m_mine_header_rl
			, R.id.m_mine_manager_client_rl, R.id.m_mine_manager_msg_rl, R.id.m_mine_manager_phone_iv, R.id.m_mine_message_iv, R.id.m_mine_setting_iv
			, R.id.m_mine_status_address_ll, R.id.m_mine_status_collection_ll, R.id.m_mine_status_dispute_ll, R.id.m_mine_status_pay_ll, R.id.m_mine_status_qr_ll
			, R.id.m_mine_status_receive_ll, R.id.m_mine_status_review_ll, R.id.m_mine_status_send_ll, R.id.m_mine_status_team_ll, R.id.m_mine_status_voucher_ll
			, R.id.mine_buy_ll, R.id.mine_integral_ll, R.id.mine_total_ll})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.m_mine_company_finance_rl:
				if (isLogin()) {
					startActivity(new Intent(getActivity(), FinanceListActivity.class));
				} else {
					goLogin(101);
				}
				break;
			case R.id.m_mine_company_inquire_rl:
				if (isLogin()) {
					startActivity(new Intent(getActivity(), InvoiceRecordActivity.class).putExtra("type", "2"));
				} else {
					goLogin(101);
				}
				break;
			case R.id.m_mine_company_tax_rl:
				if (isLogin()) {
					startActivity(new Intent(getActivity(), InvoiceRequestActivity.class));
				} else {
					goLogin(101);
				}
				break;
			// The header row and settings icon use request code 101, the same code as login, so
			// returning from settings takes the 101 branch of onActivityResult and redraws for
			// whoever is signed in.
			case R.id.m_mine_header_rl:
			case R.id.m_mine_setting_iv:
				if (isLogin()) {
					startActivityForResult(new Intent(getActivity(), SettingActivity.class), 101);
				} else {
					goLogin(101);
				}
				break;
			case R.id.m_mine_manager_client_rl:
				if (isLogin()) {
					startActivity(new Intent(getActivity(), CustomerManagerActivity.class));
				} else {
					goLogin(101);
				}
				break;
			case R.id.m_mine_manager_msg_rl:
				if (isLogin()) {
					startActivity(new Intent(getActivity(), InvoiceManagerActivity.class));
				} else {
					goLogin(101);
				}
				break;
			case R.id.m_mine_manager_phone_iv:
				if (isLogin()) {
					MainActivity activity = (MainActivity) getActivity();
					// The number dialed is the manager's contact converted to a string, taken from
					// the last setManager call.
					if (manager != null) {
						if (activity != null) {
							activity.dialPhone(manager.getContact() + "");
						}
					} else {
						activity.showToast("未获取到管理员信息");
					}
				} else {
					goLogin(101);
				}
				break;
			case R.id.m_mine_message_iv:
				if (isLogin()) {
					startActivity(new Intent(getActivity(), MessageListActivity.class));
				} else {
					goLogin(101);
				}
				break;
			case R.id.m_mine_status_address_ll:
				if (isLogin()) {
					startActivity(new Intent(getActivity(), AddressListActivity.class));
				} else {
					goLogin(101);
				}
				break;
			case R.id.m_mine_status_collection_ll:
				if (isLogin()) {
					startActivity(new Intent(getActivity(), CollectionListActivity.class));
				} else {
					goLogin(101);
				}
				break;
			case R.id.m_mine_status_dispute_ll:
				if (isLogin()) {
					openOrderList("4",102);
				} else {
					goLogin(101);
				}
				break;
			case R.id.m_mine_status_pay_ll:
				if (isLogin()) {
					openOrderList("0",102);
				} else {
					goLogin(101);
				}
				break;
			case R.id.m_mine_status_qr_ll:
				if (isLogin()) {
					startActivity(new Intent(getActivity(), PersonalQrActivity.class));
				} else {
					goLogin(101);
				}
				break;
			case R.id.m_mine_status_receive_ll:
				if (isLogin()) {
					openOrderList("2",102);
				} else {
					goLogin(101);
				}
				break;
			case R.id.m_mine_status_review_ll:
				if (isLogin()) {
					openOrderList("3",102);
				} else {
					goLogin(101);
				}
				break;
			case R.id.m_mine_status_send_ll:
				if (isLogin()) {
					openOrderList("1",102);
				} else {
					goLogin(101);
				}
				break;
			case R.id.m_mine_status_team_ll:
				if (isLogin()) {
					// The team row first needs a non-empty contact on the current user, or the
					// activity shows the bind-phone dialog. With a contact, distributor flag 1
					// opens the distributor list and any other value starts an application.
					if (!TextUtils.isEmpty(currentUser.getContact())) {
						Integer distributor = currentUser.getDistributor();
						if (distributor != null && distributor == 1) {
							startActivity(new Intent(getActivity(), DistributorListActivity.class));
						} else {
							MainActivity activity = (MainActivity) getActivity();
							if (activity != null) {
								activity.applyForDistributor();
							}
						}
					} else {
						MainActivity activity = (MainActivity) getActivity();
						if (activity != null) {
							activity.showBindPhoneDialog();
						}
					}
				} else {
					goLogin(101);
				}
				break;
			case R.id.m_mine_status_voucher_ll:
				if (isLogin()) {
					startActivity(new Intent(getActivity(), VoucherListActivity.class));
				} else {
					goLogin(101);
				}
				break;
			case R.id.mine_buy_ll:
				if (isLogin()) {
					// The AssetsId extras reuse the ids that setAssets matches, so each row opens
					// records for the figure it displays.
					startActivity(new Intent(getActivity(), RecordListActivity.class).putExtra("AssetsId", "BOUGHT"));
				} else {
					goLogin(101);
				}
				break;
			case R.id.mine_integral_ll:
				if (isLogin()) {
					startActivity(new Intent(getActivity(), RecordListActivity.class).putExtra("AssetsId", "INTEGRAL"));
				} else {
					goLogin(101);
				}
				break;
			case R.id.mine_total_ll:
				if (isLogin()) {
					if (isLogin()) {
						startActivity(new Intent(getActivity(), RecordListActivity.class).putExtra("AssetsId", "RMB"));
					} else {
						goLogin(101);
					}
				} else {
					goLogin(101);
				}
				break;
		}
	}

	public void setCompanies(List<CompanyEntity> entities) {
		// The card shows only when findCompany matches the user; the package line is taken from
		// mRemarks and the name from mName. A null list or no match hides it, and unbound views
		// skip both branches.
		CompanyEntity companyEntity = findCompany(entities);
		if (companyEntity != null) {
			if (mMineEnterpriseRl != null) {
				mMineEnterpriseRl.setVisibility(View.VISIBLE);
				mMinePackageNameTv.setText(companyEntity.mRemarks + "");
				mMineCompanyNameTv.setText(companyEntity.mName + "");
			}
		} else {
			if (mMineEnterpriseRl != null) {
				mMineEnterpriseRl.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Returns the first entry whose mUid equals the current user's uid, or null for a null list,
	 * no signed-in user or no match.
	 */
	protected CompanyEntity findCompany(List<CompanyEntity> entities) {
		if (entities != null && currentUser != null) {
			for (CompanyEntity companyEntity : entities) {
				if (TextUtils.equals(currentUser.getUid(), companyEntity.mUid)) {
					return companyEntity;
				}
			}
		}
		return null;
	}

	public void setManager(User user) {
		// The value is stored even when null, so the phone icon falls back to its toast. The label
		// is rewritten only for a non-null user, so a null leaves the old text in place.
		manager = user;
		if (user != null) {
			if (mMineManagerNameTv != null) {
				// An empty or null name falls back to the contact, which then follows the fixed
				// prefix.
				String name = TextUtils.isEmpty(user.getName()) ? user.getContact() : user.getName();
				mMineManagerNameTv.setText("财税管家: " + name);
			}
		}
	}

	public void updateManagerVisibility(User newManager) {
		// The row shows only when newManager's uid equals the signed-in user's uid; for example,
		// uids "a" and "a" show it, and "a" and "b" hide it. A null newManager or no signed-in
		// user also hides it.
		if (newManager == null) {
			if (mMineManagerRl != null) {
				mMineManagerRl.setVisibility(View.GONE);
			}
		} else {
			if (mMineManagerRl != null) {
				if (currentUser != null && TextUtils.equals(currentUser.getUid(), newManager.getUid())) {
					mMineManagerRl.setVisibility(View.VISIBLE);
				} else {
					mMineManagerRl.setVisibility(View.GONE);
				}
			}
		}
	}
	/**
	 * The result comes back to onActivityResult as requestCode. Callers pass 102 so the unread counts and
	 * company data reload on return.
	 */
	protected void openOrderList(String status,int requestCode){
		// The status string travels under the extra key "status"; because the activity starts for
		// a result, the caller's request code decides which onActivityResult branch runs on
		// return.
		Intent intent = new Intent(getActivity(), OrderListActivity.class);
		intent.putExtra("status",status);
		startActivityForResult(intent,requestCode);
	}
}
