/*
 * Lists Type objects in an AdapterView, one text row each, with the label taken from
 * TypeUtils.getTypeName. Rows are recycled through a ViewHolder kept in the row view's tag, and
 * ButterKnife fills the holder's field when the row is first inflated.
 */
package com.zenrimex.secd.main.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenrimex.secd.R;
import com.zenrimex.secd.dao.Type;
import com.zenrimex.secd.utils.TypeUtils;

import java.util.List;

public class TypeChooseAdapter extends BaseAdapter {
    private List<Type> types;

    public TypeChooseAdapter(List<Type> types) {
        this.types = types;
    }
    @Override
    public int getCount() {
        // A null list reports zero rows, so the AdapterView never asks getItem or getView for a
        // position.
        return types ==  null ? 0 : types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an id refers to a slot rather than to a
        // particular Type.
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            // Inflated with no parent because the AdapterView attaches the row itself, which is
            // why the InflateParams warning is suppressed.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_type_choose_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder made when it was first inflated, so the
            // view lookup is not repeated.
            holder = (ViewHolder) convertView.getTag();
        }
        Type type = types.get(position);
        holder.adapterChooseTv.setText(TypeUtils.getTypeName(type));
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.m_adapter_choose_tv)
        TextView adapterChooseTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
