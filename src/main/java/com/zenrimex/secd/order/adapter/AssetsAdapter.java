/*
 * Shows a list of asset entries as rows, each with the entry's price and a use view that reports
 * taps. getView inflates a row only when none is recycled, builds a holder whose views ButterKnife
 * binds, gives the use view one click listener and stores the holder as the row's tag, so recycled
 * rows reuse that holder. The listener reads the row's current position from the use view's tag,
 * which getView resets on each bind, and passes it to the registered OnItemClickListener.
 */
package com.zenrimex.secd.order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenrimex.secd.R;
import com.zenrimex.secd.entity.AssetsEntity;

import java.util.List;

public class AssetsAdapter extends BaseAdapter {
    List<AssetsEntity> assets;
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public AssetsAdapter(List<AssetsEntity> assets) {
        this.assets = assets;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows.
        return assets == null ? 0 : assets.size();
    }

    @Override
    public Object getItem(int position) {
        return assets == null ? null : assets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        @Bind(R.id.m_adapter_assets_money_tv)
        TextView mAdapterAssetsMoneyTv;
        @Bind(R.id.m_adapter_assets_use_tv)
        TextView mAdapterAssetsUseTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AssetsEntity asset = assets.get(position);
        if (null == convertView) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.adapter_assets_layout, null);
            ViewHolder viewHolder = new ViewHolder(convertView);
            viewHolder.mAdapterAssetsUseTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads the tag instead of the captured position because it is
                    // attached only once per inflated row while the row is reused. For example, a
                    // row first built for position 0 and later bound to position 7 reports 7.
                    int position = (int) v.getTag();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            convertView.setTag(viewHolder);
        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        // For a null entry the row keeps the text and tag from its previous use.
        if (null != asset) {
            holder.mAdapterAssetsUseTv.setTag(position);
            holder.mAdapterAssetsMoneyTv.setText(asset.mAssetsPrice + "");
        }
        return convertView;
    }
}
