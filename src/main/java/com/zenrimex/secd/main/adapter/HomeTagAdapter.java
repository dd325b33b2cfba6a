/*
 * Backs an adapter view of category tags, including an add entry. A CategoryEntity with mAdd set
 * renders only the image container. Any other entity renders its name, in blue when selected and
 * white otherwise. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.zenrimex.secd.main.adapter;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenrimex.secd.R;
import com.zenrimex.secd.entity.CategoryEntity;

import java.util.List;

public class HomeTagAdapter extends BaseAdapter {
    List<CategoryEntity> tags;
    Resources resources;

    public HomeTagAdapter(List<CategoryEntity> tags, Resources resources) {
        this.tags = tags;
        this.resources = resources;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return tags == null ? 0 : tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a missing convertView triggers inflation; otherwise the holder stored in its tag is
        // reused.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.adapter_home_tag_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CategoryEntity entity = tags.get(position);

        // Each branch sets both visibilities because a recycled row may last have shown the other
        // kind of entry.
        if (entity.mAdd) {
            holder.mAdapterTagImgRl.setVisibility(View.VISIBLE);
            holder.mAdapterTagTitleTv.setVisibility(View.GONE);

        } else {

            if (entity.mSelect) {
                holder.mAdapterTagTitleTv.setTextColor(resources.getColor(R.color.blue));
            } else {
                holder.mAdapterTagTitleTv.setTextColor(resources.getColor(R.color.white));
            }

            holder.mAdapterTagImgRl.setVisibility(View.GONE);
            holder.mAdapterTagTitleTv.setVisibility(View.VISIBLE);
            // The add branch leaves the old title text in place, which does not show because the
            // title is hidden there.
            holder.mAdapterTagTitleTv.setText(entity.mName);
        }

        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.m_adapter_tag_img_rl)
        RelativeLayout mAdapterTagImgRl;
        @Bind(R.id.m_adapter_tag_title_tv)
        TextView mAdapterTagTitleTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
