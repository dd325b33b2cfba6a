/*
 * Shows a list of city names as rows of text, reusing row views through a ViewHolder stored as
 * each row's tag. Only the name text is set per row; nothing here touches the icon.
 */
package com.zenrimex.secd.setting.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenrimex.secd.R;

import java.util.List;

public class CityChooseAdapter extends BaseAdapter {


    /**
     * The list is held by reference. A null list yields zero rows and a null item.
     */
    List<String> cityNames;

    public CityChooseAdapter(List<String> cityNames) {
        this.cityNames = cityNames;
    }

    @Override
    public int getCount() {
        if (cityNames == null) {
            return 0;
        }
        return cityNames.size();
    }

    @Override
    public Object getItem(int position) {
        if (cityNames == null) {
            return null;
        }
        if (cityNames.size() < position) {
            return null;
        }
        return cityNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // First use inflates the row and attaches its holder, and later calls with a recycled row
        // reuse that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.adapter_city_choose_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The list is not null-checked here. A list view asks only for positions below getCount,
        // which is zero for a null list.
        holder.mAdapterCityChooseNameTv.setText(cityNames.get(position));

        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.m_adapter_city_choose_name_tv)
        TextView mAdapterCityChooseNameTv;
        @Bind(R.id.m_adapter_city_choose_icon_iv)
        ImageView mAdapterCityChooseIconIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
