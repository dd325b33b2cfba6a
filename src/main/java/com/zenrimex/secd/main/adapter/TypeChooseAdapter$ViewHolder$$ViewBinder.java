/*
 * Looks up the m_adapter_choose_tv view in the given source, casts it and stores it in the
 * holder's adapterChooseTv field; unbind clears that field again. Because findRequiredView is
 * used, a layout without that id fails at bind time rather than on first use.
 */
package com.zenrimex.secd.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrimex.secd.R;

public class TypeChooseAdapter$ViewHolder$$ViewBinder<T extends TypeChooseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_adapter_choose_tv, "field 'adapterChooseTv'");
    target.adapterChooseTv = finder.castView(view, R.id.m_adapter_choose_tv, "field 'adapterChooseTv'");
  }

  @Override public void unbind(T target) {
    target.adapterChooseTv = null;
  }
}
