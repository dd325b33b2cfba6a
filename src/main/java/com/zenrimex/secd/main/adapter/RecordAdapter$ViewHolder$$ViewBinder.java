/*
 * Connects a record row's five text views (date, time, id, price, remark) to
 * RecordAdapter.ViewHolder fields, and nulls all five on unbind.
 */
package com.zenrimex.secd.main.adapter;


import butterknife.ButterKnife;

import com.zenrimex.secd.R;

public class RecordAdapter$ViewHolder$$ViewBinder<T extends RecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each view is looked up with findRequiredView and cast to the field's type, so a missing id
    // or a wrong view class stops binding at the first failing field.
    target.mRecordDateTv = finder.castView(finder.findRequiredView(source, R.id.m_record_date_tv, "field 'mRecordDateTv'"), R.id.m_record_date_tv, "field 'mRecordDateTv'");
    target.mRecordTimeTv = finder.castView(finder.findRequiredView(source, R.id.m_record_time_tv, "field 'mRecordTimeTv'"), R.id.m_record_time_tv, "field 'mRecordTimeTv'");
    target.mRecordIdTv = finder.castView(finder.findRequiredView(source, R.id.m_record_id_tv, "field 'mRecordIdTv'"), R.id.m_record_id_tv, "field 'mRecordIdTv'");
    target.mRecordPriceTv = finder.castView(finder.findRequiredView(source, R.id.m_record_price_tv, "field 'mRecordPriceTv'"), R.id.m_record_price_tv, "field 'mRecordPriceTv'");
    target.mRecordRemarkTv = finder.castView(finder.findRequiredView(source, R.id.m_record_remark_tv, "field 'mRecordRemarkTv'"), R.id.m_record_remark_tv, "field 'mRecordRemarkTv'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views.
    target.mRecordDateTv = null;
    target.mRecordTimeTv = null;
    target.mRecordIdTv = null;
    target.mRecordPriceTv = null;
    target.mRecordRemarkTv = null;
  }
}
