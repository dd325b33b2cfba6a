/*
 * Renders voucher entities as list rows showing price, name, validity period and an action label,
 * and reports taps on that label by position. The adapter reads the list passed to its constructor
 * directly, so changes the owner makes to that list appear after notifyDataSetChanged. getView
 * reuses rows through a ViewHolder kept in the view tag. It stores the current position in the
 * action label's tag, which the single click listener attached at inflation reads back.
 */
package com.zenrimex.secd.voucher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenrimex.secd.R;
import com.zenrimex.secd.entity.VoucherEntity;
import com.zenrimex.secd.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class VoucherListAdapter extends BaseAdapter {
    List<VoucherEntity> entities;

    OnItemClickListener itemClickListener;

    /**
     * One formatter is shared across all rows; getView is its only caller.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");

    public interface OnItemClickListener {
        void onItemClick(int i);
    }

    public VoucherListAdapter(List<VoucherEntity> voucherEntities) {
        entities = voucherEntities;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getCount() {
        if (entities == null) return 0;
        return entities.size();
    }

    @Override
    public Object getItem(int i) {
        if (entities == null) return null;
        return entities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        VoucherEntity voucherEntity = entities.get(i);
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_voucher_list_layout, null);
            holder = new ViewHolder(view);
            view.setTag(holder);

            holder.mAdapterVoucherUseTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag is reset each time the row is rebound, so a recycled row reports its
                    // current position, not the one it was inflated for.
                    int position = (int) view.getTag();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }

        holder = (ViewHolder) view.getTag();
        // A null entry leaves the recycled row's old text and old position tag in place.
        if (voucherEntity != null) {
            holder.mAdapterVoucherUseTv.setTag(i);

            // The price is divided by 100 as a double, for example 1250 becomes 12.5, and the
            // string "12.5" is passed with 2 to StringUtils.formatDecimal.
            holder.mAdapterVoucherMoneyTv.setText("￥ " + StringUtils.formatDecimal((voucherEntity.mPrice / 100.0) + "", 2));
            holder.mAdapterVoucherNameTv.setText(voucherEntity.mName);
            if (voucherEntity.mGot) {
                holder.mAdapterVoucherUseTv.setText("使用");
                // Both times are epoch milliseconds.
                try {
                    holder.mAdapterVoucherTimeTv.setText(dateFormat.format(voucherEntity.mCreateTime) + "-" +
                            dateFormat.format(voucherEntity.mEndTime));
                }catch (Exception e){
                    // A failed format is only logged, and the time text keeps whatever the reused
                    // row showed before.
                    e.printStackTrace();
                }
            } else {
                // The time text is not set on this path, so a recycled row can still show an
                // earlier voucher's dates.
                holder.mAdapterVoucherUseTv.setText("获取");
            }
        }
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.m_adapter_voucher_money_tv)
        TextView mAdapterVoucherMoneyTv;
        @Bind(R.id.m_adapter_voucher_name_tv)
        TextView mAdapterVoucherNameTv;
        @Bind(R.id.m_adapter_voucher_time_tv)
        TextView mAdapterVoucherTimeTv;
        @Bind(R.id.m_adapter_voucher_use_tv)
        TextView mAdapterVoucherUseTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
