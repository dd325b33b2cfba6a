/*
 * Lists customers, one row per User, showing a head image, name and contact, and reports taps on a
 * row's message view by position. getView inflates a row on first use, creates a ViewHolder that
 * binds its views, and attaches one click listener to the message view. Later calls reuse the row
 * and only rebind data. Each bind stores the row's position as the message view's tag, which is
 * how the shared listener knows which row to pass to OnItemClickListener.
 */
package com.zenrimex.secd.invoice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenrimex.secd.ProjectApplication;
import com.zenrimex.secd.R;
import com.zenrimex.secd.dao.User;

import java.util.List;

public class CustomerAdapter extends BaseAdapter {
    OnItemClickListener listener;
    List<User> users;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The list is kept by reference, and a null list gives a count of zero.
     */
    public CustomerAdapter(List<User> users) {
        this.users = users;
    }

    @Override public int getCount() {
        if (users == null) {
            return 0;
        }
        return users.size();
    }

    @Override public Object getItem(int i) {
        if (users == null) {
            return null;
        }
        return users.get(i);
    }

    @Override public long getItemId(int i) {
        return i;
    }

    @Override public View getView(int i, View view, ViewGroup viewGroup) {
        User user = users.get(i);
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_customer_layout, null);
            ViewHolder vh = new ViewHolder(view);
            // The listener is attached once per inflated row, not once per bind, so a recycled row
            // keeps a single listener. It reads the position from the tag at click time instead of
            // capturing i, which would go stale when the row is reused.
            vh.mAdapterCustomerMsgTv.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    int pos = (int) view.getTag();
                    // Taps before setOnItemClickListener is called, or with a null listener, are
                    // ignored.
                    if (listener != null) {
                        listener.onItemClick(pos);
                    }
                }
            });
            view.setTag(vh);
        }
        ViewHolder vh = (ViewHolder) view.getTag();
        if (user != null) {
            ImageLoader.getInstance().displayImage(user.getHeadUrl(), vh.mAdapterCustomerHeadIv, ProjectApplication.displayImageOptions);
            vh.mAdapterCustomerNameTv.setText(user.getName());
            // Appending "" makes a null contact display as the text "null" rather than passing
            // null to setText.
            vh.mAdapterCustomerPhoneTv.setText(user.getContact() + "");
            vh.mAdapterCustomerMsgTv.setTag(i);
        }
        return view;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    static class ViewHolder {
        @Bind(R.id.m_adapter_customer_head_iv)
        ImageView mAdapterCustomerHeadIv;
        @Bind(R.id.m_adapter_customer_name_tv)
        TextView mAdapterCustomerNameTv;
        @Bind(R.id.m_adapter_customer_phone_tv)
        TextView mAdapterCustomerPhoneTv;
        @Bind(R.id.m_adapter_customer_msg_tv)
        TextView mAdapterCustomerMsgTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
