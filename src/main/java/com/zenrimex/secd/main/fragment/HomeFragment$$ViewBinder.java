package com.zenrimex.secd.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrimex.secd.R;
import com.zenrimex.secd.widget.HorizontalListView;
import com.zenrimex.secd.widget.ImageCycleView;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.m_home_title_list, "field 'mHomeTitleList'");
    target.mHomeTitleList = (HorizontalListView) finder.castView(view, R.id.m_home_title_list, "field 'mHomeTitleList'");
    view = (View) finder.findRequiredView(source, R.id.m_home_adv_list, "field 'mHomeAdvList'");
    target.mHomeAdvList = (ImageCycleView) finder.castView(view, R.id.m_home_adv_list, "field 'mHomeAdvList'");
    view = (View) finder.findRequiredView(source, R.id.m_home_business_list, "field 'mHomeBusinessList'");
    target.mHomeBusinessList = (RecyclerView) finder.castView(view, R.id.m_home_business_list, "field 'mHomeBusinessList'");
    view = (View) finder.findRequiredView(source, R.id.m_home_tips_iv, "field 'mHomeTipsIv'");
    target.mHomeTipsIv = (ImageView) finder.castView(view, R.id.m_home_tips_iv, "field 'mHomeTipsIv'");
    view = (View) finder.findRequiredView(source, R.id.m_home_tips_tv, "field 'mHomeTipsTv'");
    target.mHomeTipsTv = (TextView) finder.castView(view, R.id.m_home_tips_tv, "field 'mHomeTipsTv'");
    view = (View) finder.findRequiredView(source, R.id.m_home_tips_ll, "field 'mHomeTipsLl'");
    target.mHomeTipsLl = (RelativeLayout) finder.castView(view, R.id.m_home_tips_ll, "field 'mHomeTipsLl'");
  }

  /**
   * Clearing the fields makes the fragment's null checks skip views that no longer exist after
   * onDestroyView calls unbind.
   */
  @Override public void unbind(T target) {
    target.mHomeTitleList = null;
    target.mHomeAdvList = null;
    target.mHomeBusinessList = null;
    target.mHomeTipsIv = null;
    target.mHomeTipsTv = null;
    target.mHomeTipsLl = null;
  }
}
