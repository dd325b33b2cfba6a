/*
 * Feeds a list view with one row per InvoiceEntity, showing status text, company name, tax number,
 * address and phone, bank details, recipient and remarks. The current user's uid decides the role
 * for each record. A uid equal to the record's mToUid means recipient; anything else means sender.
 * updateActionButton combines that role with mStatus to choose whether the action text shows and
 * what it says. Rows are recycled through a ViewHolder kept in the view's tag. Click listeners are
 * attached once per inflated row and read the position from tags that getView refreshes on every
 * call.
 */
package com.zenrimex.secd.invoice.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenrimex.secd.R;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.entity.InvoiceEntity;

import java.util.List;

public class InvoiceRecordAdapter extends BaseAdapter {

    List<InvoiceEntity> entities;
    /**
     * Read in getView for every non-null entity, so it must not be null while such rows are shown;
     * its uid is compared with each record's mToUid.
     */
    User                user;

    public void setOnItemClickListener(OnItemClickListener listener) {

        this.listener = listener;
    }

    /**
     * Optional: each click checks it for null at click time, so it can be set before or after rows
     * exist.
     */
    OnItemClickListener listener;

    public interface OnItemClickListener {
        void onContentClick(int position);

        void onActionClick(int position);
    }

    public InvoiceRecordAdapter(User user, List<InvoiceEntity> entities) {

        this.entities = entities;
        this.user = user;
    }

    @Override
    public int getCount() {

        if (entities == null) {
            return 0;
        }
        return entities.size();
    }

    @Override
    public Object getItem(int position) {

        if (entities == null) {
            return null;
        }
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the id, so ids change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView,
            ViewGroup parent) {

        // getView is only asked for positions below getCount, which is zero for a null list, so
        // the list is not null here.
        InvoiceEntity entity = entities.get(position);
        ViewHolder viewHolder;
        // Listeners are attached only when a row is first inflated. They still work for recycled
        // rows because they read the position from the tag rather than capturing it.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_invoice_item_layout, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.mAdapterInvoiceActionTv.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            int position = (int) v.getTag();
                            if (listener != null) {
                                listener.onActionClick(position);
                            }
                        }
                    });
            viewHolder.mAdapterInvoiceContentLl.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            int position = (int) v.getTag();
                            if (listener != null) {
                                listener.onContentClick(position);
                            }
                        }
                    });
            convertView.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        // For a null entity the row is returned without updating its texts or tags.
        if (entity != null) {
            viewHolder.mAdapterInvoiceStatusTv.setText(
                    InvoiceEntity.getStatusText(entity.mStatus));
            // String concatenation turns a null company name or tax number into the text null.
            viewHolder.mAdapterInvoiceNameTv.setText(
                    "" + entity.mCompanyName);
            viewHolder.mAdapterInvoiceTaxTv.setText(
                    "" + entity.mCompanyTax);
            // Each pair is joined by one space; for example, address A and phone B give "A B".
            String address = entity.mAddress + " " + entity.mCompanyPhone;
            viewHolder.mAdapterInvoiceAddressTv.setText(address);
            String bank = entity.mBankName + " " + entity.mBankCode;
            viewHolder.mAdapterInvoiceBankTv.setText(bank);
            String toName = entity.mToName + " " + entity.mToPhone;
            viewHolder.mAdapterInvoiceToNameTv.setText(toName);
            String toAddress = entity.mRemarks;
            viewHolder.mAdapterInvoiceToAddressTv.setText(toAddress);
            // A match means the current user is the record's recipient, so sender is false;
            // TextUtils.equals also counts two nulls as a match.
            if (TextUtils.equals(this.user.getUid(), entity.mToUid)) {
                updateActionButton(false, viewHolder, entity);
            } else {
                updateActionButton(true, viewHolder, entity);
            }
            // Refreshed on every call so the listeners created for a recycled row report this
            // row's current position.
            viewHolder.mAdapterInvoiceActionTv.setTag(
                    Integer.valueOf(position));
            viewHolder.mAdapterInvoiceContentLl.setTag(
                    Integer.valueOf(position));
        }
        return convertView;
    }

    /**
     * Status 0 or 1 shows a label only to the sender, and status 2 only to the recipient; any
     * other status or role leaves the action hidden. With a null holder or entity, nothing
     * changes.
     */
    protected void updateActionButton(boolean sender, ViewHolder viewHolder,
            InvoiceEntity entity) {

        if (viewHolder == null || entity == null) {
            return;
        }
        // Hidden first so a recycled row never keeps the action of the row it showed before; only
        // the three cases below make it visible again.
        viewHolder.mAdapterInvoiceActionTv.setVisibility(View.GONE);
        switch (entity.mStatus) {
            case 0:
                if (sender) {
                    viewHolder.mAdapterInvoiceActionTv.setVisibility(
                            View.VISIBLE);
                    viewHolder.mAdapterInvoiceActionTv.setText("接受用户申请");
                }
                break;
            case 1:
                if (sender) {
                    viewHolder.mAdapterInvoiceActionTv.setVisibility(
                            View.VISIBLE);
                    viewHolder.mAdapterInvoiceActionTv.setText("填写快递信息");
                }
                break;
            case 2:
                if (!sender) {
                    viewHolder.mAdapterInvoiceActionTv.setVisibility(
                            View.VISIBLE);
                    viewHolder.mAdapterInvoiceActionTv.setText("确认收到发票");
                }
                break;
        }
    }

    /**
     * Stored as the row view's tag so getView can reach the bound views without looking them up
     * again.
     */
    static class ViewHolder {
        @Bind(R.id.m_adapter_invoice_status_tv)
        TextView     mAdapterInvoiceStatusTv;
        @Bind(R.id.m_adapter_invoice_name_tv)
        TextView     mAdapterInvoiceNameTv;
        @Bind(R.id.m_adapter_invoice_tax_tv)
        TextView     mAdapterInvoiceTaxTv;
        @Bind(R.id.m_adapter_invoice_address_tv)
        TextView     mAdapterInvoiceAddressTv;
        @Bind(R.id.m_adapter_invoice_bank_tv)
        TextView     mAdapterInvoiceBankTv;
        @Bind(R.id.m_adapter_invoice_content_ll)
        LinearLayout mAdapterInvoiceContentLl;
        @Bind(R.id.m_adapter_invoice_to_name_tv)
        TextView     mAdapterInvoiceToNameTv;
        @Bind(R.id.m_adapter_invoice_to_address_tv)
        TextView     mAdapterInvoiceToAddressTv;
        @Bind(R.id.m_adapter_invoice_action_tv)
        TextView     mAdapterInvoiceActionTv;

        ViewHolder(View view) {

            ButterKnife.bind(this, view);
        }
    }
}
