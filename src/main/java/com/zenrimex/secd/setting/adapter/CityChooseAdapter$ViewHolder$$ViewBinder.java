/*
 * Wires the name text and icon image of one city row into a CityChooseAdapter.ViewHolder. bind
 * looks both up by id in source and casts each to its field type, and unbind clears them.
 */
package com.zenrimex.secd.setting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrimex.secd.R;

public class CityChooseAdapter$ViewHolder$$ViewBinder<T extends CityChooseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if either id is missing from the row layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_adapter_city_choose_name_tv, "field 'mAdapterCityChooseNameTv'");
    target.mAdapterCityChooseNameTv = finder.castView(view, R.id.m_adapter_city_choose_name_tv, "field 'mAdapterCityChooseNameTv'");
    view = finder.findRequiredView(source, R.id.m_adapter_city_choose_icon_iv, "field 'mAdapterCityChooseIconIv'");
    target.mAdapterCityChooseIconIv = finder.castView(view, R.id.m_adapter_city_choose_icon_iv, "field 'mAdapterCityChooseIconIv'");
  }

  @Override public void unbind(T target) {
    target.mAdapterCityChooseNameTv = null;
    target.mAdapterCityChooseIconIv = null;
  }
}
