/*
 * Wires the MineFragment layout to the fragment's fields and click handling. bind looks up each id
 * under source through the ButterKnife Finder, casts the view to the field's declared type and
 * stores it on target. For clickable ids it also installs a DebouncingOnClickListener that
 * forwards to target.onClick, where the fragment switches on the view id. unbind undoes only the
 * field half by nulling every field and leaves the listeners on the views. MineFragment reaches
 * bind through ButterKnife.bind(this, rootView) in onCreateView and unbind through
 * ButterKnife.unbind in onDestroyView, so the fields are non-null only between those two calls.
 */
package com.zenrimex.secd.main.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrimex.secd.R;

/**
 * T is bounded by MineFragment so the binder also serves subclasses; it writes the fields
 * directly, so they must stay non-private in the fragment.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an IllegalStateException carrying the description string when an id is
   * absent under source, so a layout missing any of these ids fails here rather than later with a
   * null field. castView fails the same way when the view's class does not match the field type;
   * for example, m_mine_assets_rl must be a LinearLayout in the XML because the field is declared
   * as one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached right after its own lookup,
    // before the variable is reassigned, so moving a setOnClickListener call below the next
    // findRequiredView would attach it to the wrong view.
    View view;
    view = finder.findRequiredView(source, R.id.m_mine_header_bg, "field 'mMineHeaderBg'");
    target.mMineHeaderBg = finder.castView(view, R.id.m_mine_header_bg, "field 'mMineHeaderBg'");
    view = finder.findRequiredView(source, R.id.m_mine_message_iv, "field 'mMineMessageIv' and method 'onClick'");
    target.mMineMessageIv = finder.castView(view, R.id.m_mine_message_iv, "field 'mMineMessageIv'");
    // DebouncingOnClickListener instances share one enabled flag, which is reset by a runnable
    // posted to the view. Two quick taps, even on different rows of this page, therefore give a
    // single onClick until the main thread runs that reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        // v is the clicked view itself, so the fragment routes on v.getId(); an id that has a
        // listener but no case in the fragment's switch is accepted and does nothing.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.m_mine_setting_iv, "field 'mMineSettingIv' and method 'onClick'");
    target.mMineSettingIv = finder.castView(view, R.id.m_mine_setting_iv, "field 'mMineSettingIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // Avatar image and name text have no listener here; updateUserViews fills both.
    view = finder.findRequiredView(source, R.id.m_mine_header_iv, "field 'mMineHeaderIv'");
    target.mMineHeaderIv = finder.castView(view, R.id.m_mine_header_iv, "field 'mMineHeaderIv'");
    view = finder.findRequiredView(source, R.id.m_mine_header_tv, "field 'mMineHeaderTv'");
    target.mMineHeaderTv = finder.castView(view, R.id.m_mine_header_tv, "field 'mMineHeaderTv'");
    view = finder.findRequiredView(source, R.id.m_mine_header_rl, "field 'mMineHeaderRl' and method 'onClick'");
    target.mMineHeaderRl = finder.castView(view, R.id.m_mine_header_rl, "field 'mMineHeaderRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // Only the surrounding mine_total_ll row listens for taps; the text view inside it is filled
    // by setAssets with the RMB amount.
    view = finder.findRequiredView(source, R.id.m_mine_total_tv, "field 'mMineTotalTv'");
    target.mMineTotalTv = finder.castView(view, R.id.m_mine_total_tv, "field 'mMineTotalTv'");
    view = finder.findRequiredView(source, R.id.mine_total_ll, "field 'mineTotalLl' and method 'onClick'");
    target.mineTotalLl = finder.castView(view, R.id.mine_total_ll, "field 'mineTotalLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // Integral count text, written unscaled by setAssets; its row at mine_integral_ll carries the
    // click.
    view = finder.findRequiredView(source, R.id.m_mine_integral_tv, "field 'mMineIntegralTv'");
    target.mMineIntegralTv = finder.castView(view, R.id.m_mine_integral_tv, "field 'mMineIntegralTv'");
    view = finder.findRequiredView(source, R.id.mine_integral_ll, "field 'mineIntegralLl' and method 'onClick'");
    target.mineIntegralLl = finder.castView(view, R.id.mine_integral_ll, "field 'mineIntegralLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // Bought amount text, written by setAssets after dividing by 100; the mine_buy_ll row carries
    // the click.
    view = finder.findRequiredView(source, R.id.m_mine_buy_tv, "field 'mMineBuyTv'");
    target.mMineBuyTv = finder.castView(view, R.id.m_mine_buy_tv, "field 'mMineBuyTv'");
    view = finder.findRequiredView(source, R.id.mine_buy_ll, "field 'mineBuyLl' and method 'onClick'");
    target.mineBuyLl = finder.castView(view, R.id.mine_buy_ll, "field 'mineBuyLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.m_mine_assets_rl, "field 'mMineAssetsRl'");
    target.mMineAssetsRl = finder.castView(view, R.id.m_mine_assets_rl, "field 'mMineAssetsRl'");
    // Each order-status entry binds a badge text view and its row. Only the row gets a listener,
    // and setOrderUnread drives the badge's text and visibility.
    view = finder.findRequiredView(source, R.id.m_mine_status_pay_tv, "field 'mMineStatusPayTv'");
    target.mMineStatusPayTv = finder.castView(view, R.id.m_mine_status_pay_tv, "field 'mMineStatusPayTv'");
    view = finder.findRequiredView(source, R.id.m_mine_status_pay_ll, "field 'mMineStatusPayLl' and method 'onClick'");
    target.mMineStatusPayLl = finder.castView(view, R.id.m_mine_status_pay_ll, "field 'mMineStatusPayLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.m_mine_status_send_tv, "field 'mMineStatusSendTv'");
    target.mMineStatusSendTv = finder.castView(view, R.id.m_mine_status_send_tv, "field 'mMineStatusSendTv'");
    // Send badge and row follow the same pattern as pay, with the row leading to the order list
    // under status "1".
    view = finder.findRequiredView(source, R.id.m_mine_status_send_ll, "field 'mMineStatusSendLl' and method 'onClick'");
    target.mMineStatusSendLl = finder.castView(view, R.id.m_mine_status_send_ll, "field 'mMineStatusSendLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.m_mine_status_receive_tv, "field 'mMineStatusReceiveTv'");
    target.mMineStatusReceiveTv = finder.castView(view, R.id.m_mine_status_receive_tv, "field 'mMineStatusReceiveTv'");
    view = finder.findRequiredView(source, R.id.m_mine_status_receive_ll, "field 'mMineStatusReceiveLl' and method 'onClick'");
    target.mMineStatusReceiveLl = finder.castView(view, R.id.m_mine_status_receive_ll, "field 'mMineStatusReceiveLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.m_mine_status_review_tv, "field 'mMineStatusReviewTv'");
    target.mMineStatusReviewTv = finder.castView(view, R.id.m_mine_status_review_tv, "field 'mMineStatusReviewTv'");
    view = finder.findRequiredView(source, R.id.m_mine_status_review_ll, "field 'mMineStatusReviewLl' and method 'onClick'");
    target.mMineStatusReviewLl = finder.castView(view, R.id.m_mine_status_review_ll, "field 'mMineStatusReviewLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // Dispute pair, the last of the five badges that setOrderUnread updates.
    view = finder.findRequiredView(source, R.id.m_mine_status_dispute_tv, "field 'mMineStatusDisputeTv'");
    target.mMineStatusDisputeTv = finder.castView(view, R.id.m_mine_status_dispute_tv, "field 'mMineStatusDisputeTv'");
    view = finder.findRequiredView(source, R.id.m_mine_status_dispute_ll, "field 'mMineStatusDisputeLl' and method 'onClick'");
    target.mMineStatusDisputeLl = finder.castView(view, R.id.m_mine_status_dispute_ll, "field 'mMineStatusDisputeLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.m_mine_status_collection_tv, "field 'mMineStatusCollectionTv'");
    target.mMineStatusCollectionTv = finder.castView(view, R.id.m_mine_status_collection_tv, "field 'mMineStatusCollectionTv'");
    view = finder.findRequiredView(source, R.id.m_mine_status_collection_ll, "field 'mMineStatusCollectionLl' and method 'onClick'");
    target.mMineStatusCollectionLl = finder.castView(view, R.id.m_mine_status_collection_ll, "field 'mMineStatusCollectionLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // The QR, team, voucher and address rows bind a layout and a listener here. The team row's
    // label, mMineStatusTeamTv, is bound near the end; every lookup completes before bind returns,
    // so the order does not matter.
    view = finder.findRequiredView(source, R.id.m_mine_status_qr_ll, "field 'mMineStatusQrLl' and method 'onClick'");
    target.mMineStatusQrLl = finder.castView(view, R.id.m_mine_status_qr_ll, "field 'mMineStatusQrLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.m_mine_status_team_ll, "field 'mMineStatusTeamLl' and method 'onClick'");
    target.mMineStatusTeamLl = finder.castView(view, R.id.m_mine_status_team_ll, "field 'mMineStatusTeamLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.m_mine_status_voucher_ll, "field 'mMineStatusVoucherLl' and method 'onClick'");
    target.mMineStatusVoucherLl = finder.castView(view, R.id.m_mine_status_voucher_ll, "field 'mMineStatusVoucherLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.m_mine_status_address_ll, "field 'mMineStatusAddressLl' and method 'onClick'");
    target.mMineStatusAddressLl = finder.castView(view, R.id.m_mine_status_address_ll, "field 'mMineStatusAddressLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // Shopping, enterprise and manager containers get no listener; the fragment toggles visibility
    // on the enterprise and manager ones.
    view = finder.findRequiredView(source, R.id.m_mine_shopping_rl, "field 'mMineShoppingRl'");
    target.mMineShoppingRl = finder.castView(view, R.id.m_mine_shopping_rl, "field 'mMineShoppingRl'");
    view = finder.findRequiredView(source, R.id.m_mine_enterprise_rl, "field 'mMineEnterpriseRl'");
    target.mMineEnterpriseRl = finder.castView(view, R.id.m_mine_enterprise_rl, "field 'mMineEnterpriseRl'");
    view = finder.findRequiredView(source, R.id.m_mine_manager_rl, "field 'mMineManagerRl'");
    target.mMineManagerRl = finder.castView(view, R.id.m_mine_manager_rl, "field 'mMineManagerRl'");
    view = finder.findRequiredView(source, R.id.m_mine_manager_name_tv, "field 'mMineManagerNameTv'");
    target.mMineManagerNameTv = finder.castView(view, R.id.m_mine_manager_name_tv, "field 'mMineManagerNameTv'");
    // The phone icon is the only clickable view bound inside the manager container; a tap dials
    // the contact of the fragment's manager field.
    view = finder.findRequiredView(source, R.id.m_mine_manager_phone_iv, "field 'mMineManagerPhoneIv' and method 'onClick'");
    target.mMineManagerPhoneIv = finder.castView(view, R.id.m_mine_manager_phone_iv, "field 'mMineManagerPhoneIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // Company name and package text are written by setCompanies when the user's company is found.
    view = finder.findRequiredView(source, R.id.m_mine_company_name_tv, "field 'mMineCompanyNameTv'");
    target.mMineCompanyNameTv = finder.castView(view, R.id.m_mine_company_name_tv, "field 'mMineCompanyNameTv'");
    view = finder.findRequiredView(source, R.id.m_mine_package_name_tv, "field 'mMinePackageNameTv'");
    target.mMinePackageNameTv = finder.castView(view, R.id.m_mine_package_name_tv, "field 'mMinePackageNameTv'");
    // The inquire, tax and finance rows each open their own screen after the fragment's login
    // check.
    view = finder.findRequiredView(source, R.id.m_mine_company_inquire_rl, "field 'mMineCompanyInquireRl' and method 'onClick'");
    target.mMineCompanyInquireRl = finder.castView(view, R.id.m_mine_company_inquire_rl, "field 'mMineCompanyInquireRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.m_mine_company_tax_rl, "field 'mMineCompanyTaxRl' and method 'onClick'");
    target.mMineCompanyTaxRl = finder.castView(view, R.id.m_mine_company_tax_rl, "field 'mMineCompanyTaxRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.m_mine_company_finance_rl, "field 'mMineCompanyFinanceRl' and method 'onClick'");
    target.mMineCompanyFinanceRl = finder.castView(view, R.id.m_mine_company_finance_rl, "field 'mMineCompanyFinanceRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // Message and client rows follow the same pattern; their taps open the invoice manager and
    // customer manager screens.
    view = finder.findRequiredView(source, R.id.m_mine_manager_msg_rl, "field 'mMineManagerMsgRl' and method 'onClick'");
    target.mMineManagerMsgRl = finder.castView(view, R.id.m_mine_manager_msg_rl, "field 'mMineManagerMsgRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.m_mine_manager_client_rl, "field 'mMineManagerClientRl' and method 'onClick'");
    target.mMineManagerClientRl = finder.castView(view, R.id.m_mine_manager_client_rl, "field 'mMineManagerClientRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // The distributor badge, team label and message-count badge are the last lookups, all text
    // views without listeners, updated by updateUserViews and setMessageCount.
    view = finder.findRequiredView(source, R.id.m_mine_distributor_tv, "field 'mMineDistributorTv'");
    target.mMineDistributorTv = finder.castView(view, R.id.m_mine_distributor_tv, "field 'mMineDistributorTv'");
    view = finder.findRequiredView(source, R.id.m_mine_status_team_tv, "field 'mMineStatusTeamTv'");
    target.mMineStatusTeamTv = finder.castView(view, R.id.m_mine_status_team_tv, "field 'mMineStatusTeamTv'");
    view = finder.findRequiredView(source, R.id.m_mine_message_count_tv, "field 'mMineMessageCountTv'");
    target.mMineMessageCountTv = finder.castView(view, R.id.m_mine_message_count_tv, "field 'mMineMessageCountTv'");
  }

  /**
   * Every field set in bind is nulled, so the fragment stops holding views once its view is
   * destroyed. The views keep their listeners, which still reference target. The fragment's
   * setters test a field for null to detect this state.
   */
  @Override public void unbind(T target) {
    target.mMineHeaderBg = null;
    target.mMineMessageIv = null;
    target.mMineSettingIv = null;
    target.mMineHeaderIv = null;
    target.mMineHeaderTv = null;
    target.mMineHeaderRl = null;
    target.mMineTotalTv = null;
    target.mineTotalLl = null;
    target.mMineIntegralTv = null;
    target.mineIntegralLl = null;
    target.mMineBuyTv = null;
    target.mineBuyLl = null;
    target.mMineAssetsRl = null;
    target.mMineStatusPayTv = null;
    target.mMineStatusPayLl = null;
    target.mMineStatusSendTv = null;
    target.mMineStatusSendLl = null;
    target.mMineStatusReceiveTv = null;
    target.mMineStatusReceiveLl = null;
    target.mMineStatusReviewTv = null;
    target.mMineStatusReviewLl = null;
    target.mMineStatusDisputeTv = null;
    target.mMineStatusDisputeLl = null;
    target.mMineStatusCollectionTv = null;
    target.mMineStatusCollectionLl = null;
    target.mMineStatusQrLl = null;
    target.mMineStatusTeamLl = null;
    target.mMineStatusVoucherLl = null;
    target.mMineStatusAddressLl = null;
    target.mMineShoppingRl = null;
    target.mMineEnterpriseRl = null;
    target.mMineManagerRl = null;
    target.mMineManagerNameTv = null;
    target.mMineManagerPhoneIv = null;
    target.mMineCompanyNameTv = null;
    target.mMinePackageNameTv = null;
    target.mMineCompanyInquireRl = null;
    target.mMineCompanyTaxRl = null;
    target.mMineCompanyFinanceRl = null;
    target.mMineManagerMsgRl = null;
    target.mMineManagerClientRl = null;
    target.mMineDistributorTv = null;
    target.mMineStatusTeamTv = null;
    target.mMineMessageCountTv = null;
  }
}
