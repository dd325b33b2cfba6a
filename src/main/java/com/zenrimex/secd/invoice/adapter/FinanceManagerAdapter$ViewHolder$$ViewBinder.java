/*
 * Connects FinanceManagerAdapter.ViewHolder's single title field to the view with id
 * m_adapter_manager_title_tv in an item row, failing with the field's description if the row lacks
 * it. unbind nulls the field so a released row no longer refers to the view.
 */
package com.zenrimex.secd.invoice.adapter;

import android.view.View;

import com.zenrimex.secd.R;

public class FinanceManagerAdapter$ViewHolder$$ViewBinder<T extends com.zenrimex.secd.invoice.adapter.FinanceManagerAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.m_adapter_manager_title_tv, "field 'mAdapterManagerTitleTv'");
        target.mAdapterManagerTitleTv = finder.castView(view, R.id.m_adapter_manager_title_tv, "field 'mAdapterManagerTitleTv'");
    }

    @Override public void unbind(T target) {
        target.mAdapterManagerTitleTv = null;
    }
}
