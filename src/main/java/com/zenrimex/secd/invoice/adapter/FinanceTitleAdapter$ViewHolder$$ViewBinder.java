/*
 * Connects FinanceTitleAdapter.ViewHolder's title text field to the view with id
 * m_adapter_finance_title_tv in a row, failing with the field's description if the row lacks that
 * id. unbind sets the field back to null.
 */
package com.zenrimex.secd.invoice.adapter;

import android.view.View;

import com.zenrimex.secd.R;

public class FinanceTitleAdapter$ViewHolder$$ViewBinder<T extends com.zenrimex.secd.invoice.adapter.FinanceTitleAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.m_adapter_finance_title_tv, "field 'mAdapterFinanceTitleTv'");
        target.mAdapterFinanceTitleTv = finder.castView(view, R.id.m_adapter_finance_title_tv, "field 'mAdapterFinanceTitleTv'");
    }

    @Override public void unbind(T target) {
        target.mAdapterFinanceTitleTv = null;
    }
}
