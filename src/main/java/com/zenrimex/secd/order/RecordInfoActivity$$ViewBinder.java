/*
 * Connects a RecordInfoActivity to the views of its layout. bind looks up twenty views by resource
 * id from the given source, casts each to its field's type and stores it on the target, and sends
 * clicks on the back area to target.onClick. unbind sets the same twenty fields back to null. The
 * activity's fields are assigned directly, so renaming one or making it private breaks this class.
 * bind must run after the layout is set, because every lookup is required to succeed.
 */
package com.zenrimex.secd.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrimex.secd.R;

/**
 * T extends RecordInfoActivity, so a subclass of the activity can also be passed as the target.
 * The fields are written directly, which is why they have no access modifier in the activity.
 */
public class RecordInfoActivity$$ViewBinder<T extends RecordInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, using the description string, when an id is not found in source. A
   * layout missing any of these ids therefore fails here, rather than later through a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is kept in a local because it is both assigned to a field and given a listener. The
    // description names both uses, so an error message points at the field and at the method.
    view = finder.findRequiredView(source, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl' and method 'onClick'");
    target.mNormalTitleBackRl = finder.castView(view, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid repeated
    // taps on the back area do not each reach onClick and call finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick();
      }
    });
    // castView throws if the view found under an id is not of the field's declared type, for
    // example a TextView field bound to an id that is an ImageView in the layout.
    target.mNormalTitleTitleTv = finder.castView(finder.findRequiredView(source, R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'"), R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'");
    target.mNormalTitleRIconIv = finder.castView(finder.findRequiredView(source, R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'"), R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'");
    target.mNormalTitleMsgTv = finder.castView(finder.findRequiredView(source, R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'"), R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'");
    target.mRecordTimeTv = finder.castView(finder.findRequiredView(source, R.id.m_record_time_tv, "field 'mRecordTimeTv'"), R.id.m_record_time_tv, "field 'mRecordTimeTv'");
    target.mRecordIdTv = finder.castView(finder.findRequiredView(source, R.id.m_record_id_tv, "field 'mRecordIdTv'"), R.id.m_record_id_tv, "field 'mRecordIdTv'");
    target.mRecordGoodidTv = finder.castView(finder.findRequiredView(source, R.id.m_record_goodid_tv, "field 'mRecordGoodidTv'"), R.id.m_record_goodid_tv, "field 'mRecordGoodidTv'");
    target.mRecordPriceTv = finder.castView(finder.findRequiredView(source, R.id.m_record_price_tv, "field 'mRecordPriceTv'"), R.id.m_record_price_tv, "field 'mRecordPriceTv'");
    target.mRecordNumbTv = finder.castView(finder.findRequiredView(source, R.id.m_record_numb_tv, "field 'mRecordNumbTv'"), R.id.m_record_numb_tv, "field 'mRecordNumbTv'");
    target.mRecordIntegralTv = finder.castView(finder.findRequiredView(source, R.id.m_record_integral_tv, "field 'mRecordIntegralTv'"), R.id.m_record_integral_tv, "field 'mRecordIntegralTv'");
    target.mRecordVoucherTv = finder.castView(finder.findRequiredView(source, R.id.m_record_voucher_tv, "field 'mRecordVoucherTv'"), R.id.m_record_voucher_tv, "field 'mRecordVoucherTv'");
    target.mRecordFreightTv = finder.castView(finder.findRequiredView(source, R.id.m_record_freight_tv, "field 'mRecordFreightTv'"), R.id.m_record_freight_tv, "field 'mRecordFreightTv'");
    target.mRecordLogisticsIdTv = finder.castView(finder.findRequiredView(source, R.id.m_record_logistics_id_tv, "field 'mRecordLogisticsIdTv'"), R.id.m_record_logistics_id_tv, "field 'mRecordLogisticsIdTv'");
    target.mRecordLogisticsTv = finder.castView(finder.findRequiredView(source, R.id.m_record_logistics_tv, "field 'mRecordLogisticsTv'"), R.id.m_record_logistics_tv, "field 'mRecordLogisticsTv'");
    target.mRecordTotalPriceTv = finder.castView(finder.findRequiredView(source, R.id.m_record_total_price_tv, "field 'mRecordTotalPriceTv'"), R.id.m_record_total_price_tv, "field 'mRecordTotalPriceTv'");
    target.mRecordFinalPriceTv = finder.castView(finder.findRequiredView(source, R.id.m_record_final_price_tv, "field 'mRecordFinalPriceTv'"), R.id.m_record_final_price_tv, "field 'mRecordFinalPriceTv'");
    target.mRecordAddressTv = finder.castView(finder.findRequiredView(source, R.id.m_record_address_tv, "field 'mRecordAddressTv'"), R.id.m_record_address_tv, "field 'mRecordAddressTv'");
    target.mRecordNameTv = finder.castView(finder.findRequiredView(source, R.id.m_record_name_tv, "field 'mRecordNameTv'"), R.id.m_record_name_tv, "field 'mRecordNameTv'");
    target.mRecordPhoneTv = finder.castView(finder.findRequiredView(source, R.id.m_record_phone_tv, "field 'mRecordPhoneTv'"), R.id.m_record_phone_tv, "field 'mRecordPhoneTv'");
    target.mRecordStatusTv = finder.castView(finder.findRequiredView(source, R.id.m_record_status_tv, "field 'mRecordStatusTv'"), R.id.m_record_status_tv, "field 'mRecordStatusTv'");
  }

  /**
   * After this runs, every bound field is null, so showOrderInfo or initTitleBar must not be
   * called on the target afterwards. The click listener set in bind is not removed here.
   */
  @Override public void unbind(T target) {
    target.mNormalTitleBackRl = null;
    target.mNormalTitleTitleTv = null;
    target.mNormalTitleRIconIv = null;
    target.mNormalTitleMsgTv = null;
    target.mRecordTimeTv = null;
    target.mRecordIdTv = null;
    target.mRecordGoodidTv = null;
    target.mRecordPriceTv = null;
    target.mRecordNumbTv = null;
    target.mRecordIntegralTv = null;
    target.mRecordVoucherTv = null;
    target.mRecordFreightTv = null;
    target.mRecordLogisticsIdTv = null;
    target.mRecordLogisticsTv = null;
    target.mRecordTotalPriceTv = null;
    target.mRecordFinalPriceTv = null;
    target.mRecordAddressTv = null;
    target.mRecordNameTv = null;
    target.mRecordPhoneTv = null;
    target.mRecordStatusTv = null;
  }
}
