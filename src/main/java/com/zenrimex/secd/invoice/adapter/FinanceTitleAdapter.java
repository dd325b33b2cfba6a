/*
 * Shows finance entries as a list of titles, with selected entries in blue and the rest in the
 * normal text color. getView inflates a row the first time and keeps a ViewHolder in its tag for
 * reuse. On every call it sets the color from mSelect and the text from mTitle. Entities are read
 * by reference, so a change to an entity's mSelect shows once the adapter redraws.
 */
package com.zenrimex.secd.invoice.adapter;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenrimex.secd.R;
import com.zenrimex.secd.entity.FinanceEntity;

import java.util.List;

public class FinanceTitleAdapter extends BaseAdapter {

    List<FinanceEntity> entities;
    Resources resources;

    public FinanceTitleAdapter(List<FinanceEntity> entities, Resources resources) {
        this.entities = entities;
        this.resources = resources;
    }

    @Override public int getCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override public Object getItem(int i) {
        return entities.get(i);
    }

    @Override public long getItemId(int i) {
        return i;
    }

    /**
     * Inflating with a null parent means viewGroup's layout parameters are not applied to the row
     * root; the lint warning about that is suppressed.
     */
    @SuppressLint("InflateParams")
    @Override public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_finance_title_layout, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        FinanceEntity entity = entities.get(i);
        // Both branches set a color because rows are reused. Without the else, a recycled row
        // would stay blue from an earlier selected entry.
        if (entity.mSelect) {
            vh.mAdapterFinanceTitleTv.setTextColor(resources.getColor(R.color.blue));
        } else {
            vh.mAdapterFinanceTitleTv.setTextColor(resources.getColor(R.color.text));
        }
        vh.mAdapterFinanceTitleTv.setText(entity.mTitle);
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.m_adapter_finance_title_tv)
        TextView mAdapterFinanceTitleTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
