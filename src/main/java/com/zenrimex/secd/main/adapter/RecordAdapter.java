/*
 * Shows transaction records, one row per RecordEntity: the date and the time, both formatted from
 * mTime, then the record id, an amount and the remark. How the amount is formatted depends on
 * mAssetsId. Rows reuse a ViewHolder kept in the view tag.
 */
package com.zenrimex.secd.main.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenrimex.secd.R;
import com.zenrimex.secd.entity.RecordEntity;
import com.zenrimex.secd.utils.DateUtil;
import com.zenrimex.secd.utils.StringUtils;

import java.util.List;

public class RecordAdapter extends BaseAdapter {


    private List<RecordEntity> records;
    private int selectedPosition = -1;

    public RecordAdapter(List<RecordEntity> records, int selectedPosition) {
        this.records = records;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        if (records == null) {
            return 0;
        }
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The entity is read before the row is prepared; a null entry skips the fill below and the
        // row is returned unchanged.
        RecordEntity recordEntity = records.get(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_record_item_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        // The holder is always read back from the tag, which covers both new and recycled rows; a
        // tag of another type leaves viewHolder null and skips the fill.
        Object object = convertView.getTag();
        if (object instanceof ViewHolder) {
            viewHolder = (ViewHolder) object;
        }

        if (viewHolder != null && recordEntity != null) {
            viewHolder.mRecordDateTv.setText(DateUtil.formatDate(recordEntity.mTime));
            viewHolder.mRecordTimeTv.setText(DateUtil.formatTime(recordEntity.mTime));
            viewHolder.mRecordIdTv.setText(recordEntity.mRecordId);

            // 金额以分为单位，显示时换算成元
            if (TextUtils.equals(recordEntity.mAssetsId, "BOUGHT")) {
                // For example, a stored 1250 becomes 12.5 and is passed as "12.5" to formatDecimal
                // with 2 places; BOUGHT and RMB use the same conversion.
                viewHolder.mRecordPriceTv.setText(StringUtils.formatDecimal((recordEntity.mAssetsPrice / 100.00) + "", 2));
            } else if (TextUtils.equals(recordEntity.mAssetsId, "INTEGRAL")) {
                // Integral amounts show the raw number with no division; any other asset id sets
                // no price text.
                viewHolder.mRecordPriceTv.setText(recordEntity.mAssetsPrice + "");
            } else if (TextUtils.equals(recordEntity.mAssetsId, "RMB")) {
                viewHolder.mRecordPriceTv.setText(StringUtils.formatDecimal((recordEntity.mAssetsPrice / 100.00) + "", 2));
            }
            viewHolder.mRecordRemarkTv.setText(recordEntity.mRemarks);
        }
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.m_record_date_tv)
        TextView mRecordDateTv;
        @Bind(R.id.m_record_time_tv)
        TextView mRecordTimeTv;
        @Bind(R.id.m_record_id_tv)
        TextView mRecordIdTv;
        @Bind(R.id.m_record_price_tv)
        TextView mRecordPriceTv;
        @Bind(R.id.m_record_remark_tv)
        TextView mRecordRemarkTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
