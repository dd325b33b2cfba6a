/*
 * Feeds a list of saved addresses to a list view, one row per Address. getView reuses rows through
 * a ViewHolder kept as each row's tag. It shows the top divider only on the first row, joins the
 * address parts into one line and masks the middle of mobile numbers via formatPhone.
 */
package com.zenrimex.secd.setting.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenrimex.secd.R;
import com.zenrimex.secd.dao.Address;

import java.util.List;

public class AddressListAdapter extends BaseAdapter {

    /**
     * The list is held by reference. A null list gives zero rows and null items.
     */
    List<Address> addresses;

    public AddressListAdapter(List<Address> addresses) {
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        if (addresses == null) {
            return 0;
        }

        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        if (addresses == null) {
            return null;
        }
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Address address = addresses.get(position);
        ViewHolder holder = null;
        // A fresh row is inflated and its holder is stored as the tag. A recycled row already
        // carries its holder, so the view lookups happen once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.adapter_address_list_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null entry returns the row as inflated or as last filled, and sets no text.
        if (address == null) {
            return convertView;
        }


        // The else branch is needed because a recycled row may arrive with its top divider still
        // visible.
        if (position == 0) {
            holder.mAdapterAddressLineTop1.setVisibility(View.VISIBLE);
        } else {
            holder.mAdapterAddressLineTop1.setVisibility(View.GONE);
        }


        // Country, province, city and the detail part are joined with single spaces into one line.
        String fullAddress = address.getCountry() + " " + address.getProvince() + " " + address.getCity() + " "
                + address.getOther();
        holder.mAdapterAddressTv.setText(fullAddress);
        holder.mAdapterAddressNameTv.setText(address.getName());
        holder.mAdapterAddressPhoneTv.setText(formatPhone(address.getPhone()));

        return convertView;
    }

    /**
     * Empty or non-matching input is returned unchanged. An 11-digit mobile number starting with 1
     * becomes its first three digits, four asterisks and its last four digits; for example,
     * 13800001111 gives 138****1111.
     */
    private String formatPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return phone;
        }

        if (!phone.matches("^[1]([3|4|5|7|8|9|6][0-9]{1})[0-9]{8}$")) {
            return phone;
        }

        // 保留前三位和后四位，中间用星号代替
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    static class ViewHolder {

        @Bind(R.id.m_adapter_address_line_top_1)
        View mAdapterAddressLineTop1;
        @Bind(R.id.m_adapter_address_name_tv)
        TextView mAdapterAddressNameTv;
        @Bind(R.id.m_adapter_address_phone_tv)
        TextView mAdapterAddressPhoneTv;
        @Bind(R.id.m_adapter_address_tv)
        TextView mAdapterAddressTv;
        @Bind(R.id.m_adapter_address_line_bottom_1)
        View mAdapterAddressLineBottom1;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
