/*
 * Binds the two text views of an asset row holder: bind looks up each view by id in the source and
 * casts it into the holder's matching field, and unbind sets both fields back to null so the
 * holder stops referring to its views.
 */
package com.zenrimex.secd.order.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrimex.secd.R;

public class AssetsAdapter$ViewHolder$$ViewBinder<T extends AssetsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the row layout must contain both views.
    view = finder.findRequiredView(source, R.id.m_adapter_assets_money_tv, "field 'mAdapterAssetsMoneyTv'");
    target.mAdapterAssetsMoneyTv = finder.castView(view, R.id.m_adapter_assets_money_tv, "field 'mAdapterAssetsMoneyTv'");
    view = finder.findRequiredView(source, R.id.m_adapter_assets_use_tv, "field 'mAdapterAssetsUseTv'");
    target.mAdapterAssetsUseTv = finder.castView(view, R.id.m_adapter_assets_use_tv, "field 'mAdapterAssetsUseTv'");
  }

  @Override public void unbind(T target) {
    target.mAdapterAssetsMoneyTv = null;
    target.mAdapterAssetsUseTv = null;
  }
}
