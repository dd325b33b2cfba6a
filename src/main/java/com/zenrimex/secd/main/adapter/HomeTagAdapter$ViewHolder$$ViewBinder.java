/*
 * Connects the tag row's image container and title view to HomeTagAdapter.ViewHolder fields when
 * bound, and sets them back to null when unbound.
 */
package com.zenrimex.secd.main.adapter;


import butterknife.ButterKnife;

import com.zenrimex.secd.R;

public class HomeTagAdapter$ViewHolder$$ViewBinder<T extends HomeTagAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Both views are required, so a layout lacking either id fails here.
    target.mAdapterTagImgRl = finder.castView(finder.findRequiredView(source, R.id.m_adapter_tag_img_rl, "field 'mAdapterTagImgRl'"), R.id.m_adapter_tag_img_rl, "field 'mAdapterTagImgRl'");
    target.mAdapterTagTitleTv = finder.castView(finder.findRequiredView(source, R.id.m_adapter_tag_title_tv, "field 'mAdapterTagTitleTv'"), R.id.m_adapter_tag_title_tv, "field 'mAdapterTagTitleTv'");
  }

  @Override public void unbind(T target) {
    target.mAdapterTagImgRl = null;
    target.mAdapterTagTitleTv = null;
  }
}
