/*
 * Connects the activity's view fields to the views in its layout, and sends taps on seven of those
 * views to the activity's onClick. bind finds each id with findRequiredView and casts it with
 * castView into the matching field. For clickable ids it then attaches a DebouncingOnClickListener
 * to the same view instance. unbind sets every field that bind filled back to null. bind must run
 * after the activity's layout is set, because each lookup is required and throws when its id is
 * absent.
 */
package com.zenrimex.secd.wxapi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrimex.secd.R;

/**
 * The type parameter lets any subclass of WXPayEntryActivity reuse this binder. The Finder hides
 * whether source is an activity, a view or a dialog.
 */
public class WXPayEntryActivity$$ViewBinder<T extends WXPayEntryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description string that findRequiredView and castView only use to build
   * their error messages. A missing id or a view of the wrong type fails here, while binding,
   * rather than later when the field is first used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each id that also needs a click listener, so the instance stored in the field is
    // the same one that receives the listener.
    View view;
    view = finder.findRequiredView(source, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl' and method 'onClick'");
    target.mNormalTitleBackRl = finder.castView(view, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl'");
    // After a click is accepted, further clicks are ignored until the main thread re-enables the
    // listener. This keeps a quick double tap from running onClick twice, for example on the pay
    // button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        // All seven clickable ids go to the same onClick, which switches on the clicked view's id.
        target.onClick(clickedView);
      }
    });
    // Fields without a click handler are found and cast in one expression, because nothing else
    // needs the found view.
    target.mNormalTitleTitleTv = finder.castView(finder.findRequiredView(source, R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'"), R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'");
    target.mNormalTitleRIconIv = finder.castView(finder.findRequiredView(source, R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'"), R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'");
    target.mNormalTitleMsgTv = finder.castView(finder.findRequiredView(source, R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'"), R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'");
    target.mGoodsConfirmAddressNameTv = finder.castView(finder.findRequiredView(source, R.id.m_goods_confirm_address_name_tv, "field 'mGoodsConfirmAddressNameTv'"), R.id.m_goods_confirm_address_name_tv, "field 'mGoodsConfirmAddressNameTv'");
    target.mGoodsConfirmAddressPhoneTv = finder.castView(finder.findRequiredView(source, R.id.m_goods_confirm_address_phone_tv, "field 'mGoodsConfirmAddressPhoneTv'"), R.id.m_goods_confirm_address_phone_tv, "field 'mGoodsConfirmAddressPhoneTv'");
    target.mGoodsConfirmAddressTv = finder.castView(finder.findRequiredView(source, R.id.m_goods_confirm_address_tv, "field 'mGoodsConfirmAddressTv'"), R.id.m_goods_confirm_address_tv, "field 'mGoodsConfirmAddressTv'");
    // The address row is clickable, and onClick opens the address chooser from it.
    view = finder.findRequiredView(source, R.id.m_goods_confirm_address_root, "field 'mGoodsConfirmAddressRoot' and method 'onClick'");
    target.mGoodsConfirmAddressRoot = finder.castView(view, R.id.m_goods_confirm_address_root, "field 'mGoodsConfirmAddressRoot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mGoodsConfirmGoodsImageIv = finder.castView(finder.findRequiredView(source, R.id.m_goods_confirm_goods_image_iv, "field 'mGoodsConfirmGoodsImageIv'"), R.id.m_goods_confirm_goods_image_iv, "field 'mGoodsConfirmGoodsImageIv'");
    target.mGoodsConfirmGoodsNameTv = finder.castView(finder.findRequiredView(source, R.id.m_goods_confirm_goods_name_tv, "field 'mGoodsConfirmGoodsNameTv'"), R.id.m_goods_confirm_goods_name_tv, "field 'mGoodsConfirmGoodsNameTv'");
    target.mGoodsConfirmGoodsContentTv = finder.castView(finder.findRequiredView(source, R.id.m_goods_confirm_goods_content_tv, "field 'mGoodsConfirmGoodsContentTv'"), R.id.m_goods_confirm_goods_content_tv, "field 'mGoodsConfirmGoodsContentTv'");
    target.mGoodsConfirmGoodsPriceTv = finder.castView(finder.findRequiredView(source, R.id.m_goods_confirm_goods_price_tv, "field 'mGoodsConfirmGoodsPriceTv'"), R.id.m_goods_confirm_goods_price_tv, "field 'mGoodsConfirmGoodsPriceTv'");
    target.mGoodsConfirmGoodsCountTv = finder.castView(finder.findRequiredView(source, R.id.m_goods_confirm_goods_count_tv, "field 'mGoodsConfirmGoodsCountTv'"), R.id.m_goods_confirm_goods_count_tv, "field 'mGoodsConfirmGoodsCountTv'");
    // The delete and add icons change the item count through onClick.
    view = finder.findRequiredView(source, R.id.m_goods_confirm_goods_delete_iv, "field 'mGoodsConfirmGoodsDeleteIv' and method 'onClick'");
    target.mGoodsConfirmGoodsDeleteIv = finder.castView(view, R.id.m_goods_confirm_goods_delete_iv, "field 'mGoodsConfirmGoodsDeleteIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mGoodsConfirmGoodsCount = finder.castView(finder.findRequiredView(source, R.id.m_goods_confirm_goods_count, "field 'mGoodsConfirmGoodsCount'"), R.id.m_goods_confirm_goods_count, "field 'mGoodsConfirmGoodsCount'");
    view = finder.findRequiredView(source, R.id.m_goods_confirm_goods_add_iv, "field 'mGoodsConfirmGoodsAddIv' and method 'onClick'");
    target.mGoodsConfirmGoodsAddIv = finder.castView(view, R.id.m_goods_confirm_goods_add_iv, "field 'mGoodsConfirmGoodsAddIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mGoodsConfirmVoucherTv = finder.castView(finder.findRequiredView(source, R.id.m_goods_confirm_voucher_tv, "field 'mGoodsConfirmVoucherTv'"), R.id.m_goods_confirm_voucher_tv, "field 'mGoodsConfirmVoucherTv'");
    // The voucher row and the integral row below are both clickable and open their choice dialogs.
    view = finder.findRequiredView(source, R.id.m_goods_confirm_voucher_ll, "field 'mGoodsConfirmVoucherLl' and method 'onClick'");
    target.mGoodsConfirmVoucherLl = finder.castView(view, R.id.m_goods_confirm_voucher_ll, "field 'mGoodsConfirmVoucherLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mGoodsConfirmIntegralTv = finder.castView(finder.findRequiredView(source, R.id.m_goods_confirm_integral_tv, "field 'mGoodsConfirmIntegralTv'"), R.id.m_goods_confirm_integral_tv, "field 'mGoodsConfirmIntegralTv'");
    view = finder.findRequiredView(source, R.id.m_goods_confirm_integral_ll, "field 'mGoodsConfirmIntegralLl' and method 'onClick'");
    target.mGoodsConfirmIntegralLl = finder.castView(view, R.id.m_goods_confirm_integral_ll, "field 'mGoodsConfirmIntegralLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mGoodsConfirmTotalTv = finder.castView(finder.findRequiredView(source, R.id.m_goods_confirm_total_tv, "field 'mGoodsConfirmTotalTv'"), R.id.m_goods_confirm_total_tv, "field 'mGoodsConfirmTotalTv'");
    // The action button starts either a new payment or a pay-again request.
    view = finder.findRequiredView(source, R.id.m_goods_confirm_action_bn, "field 'mGoodsConfirmActionBn' and method 'onClick'");
    target.mGoodsConfirmActionBn = finder.castView(view, R.id.m_goods_confirm_action_bn, "field 'mGoodsConfirmActionBn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mGoodsConfirmRootRl = finder.castView(finder.findRequiredView(source, R.id.m_goods_confirm_root_rl, "field 'mGoodsConfirmRootRl'"), R.id.m_goods_confirm_root_rl, "field 'mGoodsConfirmRootRl'");
  }

  /**
   * Clears the same 23 fields that bind sets, so the activity no longer references the views. The
   * click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mNormalTitleBackRl = null;
    target.mNormalTitleTitleTv = null;
    target.mNormalTitleRIconIv = null;
    target.mNormalTitleMsgTv = null;
    target.mGoodsConfirmAddressNameTv = null;
    target.mGoodsConfirmAddressPhoneTv = null;
    target.mGoodsConfirmAddressTv = null;
    target.mGoodsConfirmAddressRoot = null;
    target.mGoodsConfirmGoodsImageIv = null;
    target.mGoodsConfirmGoodsNameTv = null;
    target.mGoodsConfirmGoodsContentTv = null;
    target.mGoodsConfirmGoodsPriceTv = null;
    target.mGoodsConfirmGoodsCountTv = null;
    target.mGoodsConfirmGoodsDeleteIv = null;
    target.mGoodsConfirmGoodsCount = null;
    target.mGoodsConfirmGoodsAddIv = null;
    target.mGoodsConfirmVoucherTv = null;
    target.mGoodsConfirmVoucherLl = null;
    target.mGoodsConfirmIntegralTv = null;
    target.mGoodsConfirmIntegralLl = null;
    target.mGoodsConfirmTotalTv = null;
    target.mGoodsConfirmActionBn = null;
    target.mGoodsConfirmRootRl = null;
  }
}
