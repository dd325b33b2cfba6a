/*
 * Connects CustomerAdapter.ViewHolder's four fields (head image, name, phone and message views) to
 * views found by id inside one inflated row, and nulls them again in unbind. Each findRequiredView
 * call fails with the given field description if the row layout lacks that id, so removing or
 * renaming any of these ids breaks every row. No listeners are attached here; the adapter sets the
 * message view's click handling.
 */
package com.zenrimex.secd.invoice.adapter;

import android.view.View;

import com.zenrimex.secd.R;

public class CustomerAdapter$ViewHolder$$ViewBinder<T extends com.zenrimex.secd.invoice.adapter.CustomerAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.m_adapter_customer_head_iv, "field 'mAdapterCustomerHeadIv'");
        target.mAdapterCustomerHeadIv = finder.castView(view, R.id.m_adapter_customer_head_iv, "field 'mAdapterCustomerHeadIv'");
        view = finder.findRequiredView(source, R.id.m_adapter_customer_name_tv, "field 'mAdapterCustomerNameTv'");
        target.mAdapterCustomerNameTv = finder.castView(view, R.id.m_adapter_customer_name_tv, "field 'mAdapterCustomerNameTv'");
        view = finder.findRequiredView(source, R.id.m_adapter_customer_phone_tv, "field 'mAdapterCustomerPhoneTv'");
        target.mAdapterCustomerPhoneTv = finder.castView(view, R.id.m_adapter_customer_phone_tv, "field 'mAdapterCustomerPhoneTv'");
        view = finder.findRequiredView(source, R.id.m_adapter_customer_msg_tv, "field 'mAdapterCustomerMsgTv'");
        target.mAdapterCustomerMsgTv = finder.castView(view, R.id.m_adapter_customer_msg_tv, "field 'mAdapterCustomerMsgTv'");
    }

    @Override public void unbind(T target) {
        target.mAdapterCustomerHeadIv = null;
        target.mAdapterCustomerNameTv = null;
        target.mAdapterCustomerPhoneTv = null;
        target.mAdapterCustomerMsgTv = null;
    }
}
