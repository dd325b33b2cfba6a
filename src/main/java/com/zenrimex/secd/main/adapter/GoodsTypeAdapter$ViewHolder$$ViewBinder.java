/*
 * Binds the goods-type row's background container and its label from an inflated row into a
 * GoodsTypeAdapter.ViewHolder, and clears both fields on unbind.
 */
package com.zenrimex.secd.main.adapter;


import butterknife.ButterKnife;

import com.zenrimex.secd.R;

public class GoodsTypeAdapter$ViewHolder$$ViewBinder<T extends GoodsTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup uses findRequiredView, so a row layout missing either id fails at bind time
    // instead of leaving a null field.
    target.mAdapterGoodsTypeBg = finder.castView(finder.findRequiredView(source, R.id.m_adapter_goods_type_bg, "field 'mAdapterGoodsTypeBg'"), R.id.m_adapter_goods_type_bg, "field 'mAdapterGoodsTypeBg'");
    target.mAdapterGoodsTypeTv = finder.castView(finder.findRequiredView(source, R.id.m_adapter_goods_type_tv, "field 'mAdapterGoodsTypeTv'"), R.id.m_adapter_goods_type_tv, "field 'mAdapterGoodsTypeTv'");
  }

  @Override public void unbind(T target) {
    target.mAdapterGoodsTypeBg = null;
    target.mAdapterGoodsTypeTv = null;
  }
}
