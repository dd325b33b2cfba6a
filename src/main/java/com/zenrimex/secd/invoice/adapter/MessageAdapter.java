/*
 * Shows one list row per MessageEntity: the date from mTime, mRemarks as the title, the content, a
 * fixed sender label, and the sender's name with contact. Each row view is inflated once and gets
 * a ViewHolder stored in its tag. It is then refilled on every getView call.
 */
package com.zenrimex.secd.invoice.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenrimex.secd.R;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.entity.MessageEntity;

import java.text.SimpleDateFormat;
import java.util.List;

public class MessageAdapter extends BaseAdapter {

    List<MessageEntity> messages;
    User                user;
    /**
     * One formatter, using the default locale and time zone, is reused for every row. The pattern
     * gives month and day only, so a time on 7 March shows as 03月07日.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");

    public MessageAdapter(User user, List<MessageEntity> messages) {

        this.messages = messages;
        this.user = user;
    }

    @Override
    public int getCount() {

        // A null list shows no rows, so getView is never called for it.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {

        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView,
            ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_message_item_layout, null);
            viewHolder = new ViewHolder(convertView);
            // The holder is stored only for newly inflated views; recycled views already carry one
            // from their first pass.
            convertView.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) convertView.getTag();

        MessageEntity messageEntity = messages.get(position);
        // A null message returns the row without changing its texts.
        if (messageEntity == null || viewHolder == null) {
            return convertView;
        }
        // format reads mTime as milliseconds since the epoch.
        viewHolder.mAdapterMessageTimeTv.setText(dateFormat.format(messageEntity.mTime));
        viewHolder.mAdapterMessageTitleTv.setText(
                messageEntity.mRemarks);
        viewHolder.mAdapterMessageContentTv.setText(
                messageEntity.mContent);
        viewHolder.mAdapterMessageTagTv.setText(
                "发送者:");
        // Name and contact are joined by one space; a null part shows as the text null.
        String detail = messageEntity.mName + " " + messageEntity.mContact;
        viewHolder.mAdapterMessageNameTv.setText(
                detail);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.m_adapter_message_time_tv)
        TextView mAdapterMessageTimeTv;
        @Bind(R.id.m_adapter_message_title_tv)
        TextView mAdapterMessageTitleTv;
        @Bind(R.id.m_adapter_message_content_tv)
        TextView mAdapterMessageContentTv;
        @Bind(R.id.m_adapter_message_tag_tv)
        TextView mAdapterMessageTagTv;
        @Bind(R.id.m_adapter_message_name_tv)
        TextView mAdapterMessageNameTv;

        ViewHolder(View view) {

            ButterKnife.bind(this, view);
        }
    }
}
