/*
 * Shows a list of CategoryEntity items in a RecyclerView, each row holding the category name and
 * an icon whose image depends on mAdd. onCreateViewHolder attaches one click listener per holder
 * to the icon container. onBindViewHolder then stores the row's adapter position as that
 * container's tag. The listener reads the position back and passes it to the supplied
 * OnItemClickListener. The list is kept by reference, so changes the caller makes to it show up
 * after the RecyclerView is notified.
 */
package com.zenrimex.secd.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrimex.secd.R;
import com.zenrimex.secd.entity.CategoryEntity;

import java.util.List;

public class TagSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static String TAG = "TagSelectAdapter";
    /**
     * May be null, in which case taps on the icon are ignored.
     */
    OnItemClickListener itemClickListener;
    List<CategoryEntity> categories;
    LayoutInflater inflater;
    public TagSelectAdapter(Context context , List<CategoryEntity> categories , OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        this.categories = categories;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = inflater.inflate(R.layout.adapter_tag_select_layout, parent, false);
        TagSelectViewHolder holder = new TagSelectViewHolder(layout);
        // One listener per holder rather than per bind; it does not capture a position, so it
        // stays correct when the holder is rebound to another row.
        holder.tagImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position that onBindViewHolder last stored on this container, so a
                // recycled holder reports the row it currently shows.
                int position = (int) view.getTag();
                if(itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // getItemViewType always returns 100, so this branch runs for every row and the cast to
        // TagSelectViewHolder below always applies.
        if(viewType == 100) {
            CategoryEntity categoryEntity = categories.get(position);
            TagSelectViewHolder tagSelectViewHolder = (TagSelectViewHolder) holder;
            tagSelectViewHolder.tagText.setText(categoryEntity.mName);
            // mAdd true shows the jian image and false shows the jia image, so the icon reflects
            // the entry's current state each time it is bound.
            if(categoryEntity.mAdd) {
                tagSelectViewHolder.tagImage.setBackgroundResource(R.mipmap.jian);

            }else {
                tagSelectViewHolder.tagImage.setBackgroundResource(R.mipmap.jia);

            }
            tagSelectViewHolder.tagImageLayout.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows and never calls
        // onBindViewHolder.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 100;
    }

    public static class TagSelectViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout tagImageLayout;
        public ImageView tagImage;
        public TextView tagText;
        public TagSelectViewHolder(View layout) {
            super(layout);
            tagImageLayout = (RelativeLayout) layout.findViewById(R.id.m_adapter_tag_img_rl);
            tagImage = (ImageView) layout.findViewById(R.id.m_adapter_tag_img_iv);
            tagText = (TextView) layout.findViewById(R.id.m_adapter_tag_tv);
        }
    }
    /**
     * Receives the adapter position of the tapped icon container, not a tap on the whole row.
     */
    public  interface  OnItemClickListener {
        void onItemClick(int position);
    }
}
