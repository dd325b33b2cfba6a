/*
 * Looks up six views by id in the given source and stores each in the matching HomeFragment field,
 * then sets all six fields back to null on unbind. bind must run before any of these fields are
 * used, and after unbind they are null again, which is why the fragment's display methods check
 * them before use.
 */
package com.zenrimex.secd.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenrimex.secd.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field name is
    // what its error message reports; castView then converts the found view to the declared type
    // of the field it is assigned to.
    view = finder.findRequiredView(source, R.id.m_home_title_list, "field 'mHomeTitleList'");
    target.mHomeTitleList = finder.castView(view, R.id.m_home_title_list, "field 'mHomeTitleList'");
    view = finder.findRequiredView(source, R.id.m_home_adv_list, "field 'mHomeAdvList'");
    target.mHomeAdvList = finder.castView(view, R.id.m_home_adv_list, "field 'mHomeAdvList'");
    view = finder.findRequiredView(source, R.id.m_home_business_list, "field 'mHomeBusinessList'");
    target.mHomeBusinessList = finder.castView(view, R.id.m_home_business_list, "field 'mHomeBusinessList'");
    view = finder.findRequiredView(source, R.id.m_home_tips_iv, "field 'mHomeTipsIv'");
    target.mHomeTipsIv = finder.castView(view, R.id.m_home_tips_iv, "field 'mHomeTipsIv'");
    view = finder.findRequiredView(source, R.id.m_home_tips_tv, "field 'mHomeTipsTv'");
    target.mHomeTipsTv = finder.castView(view, R.id.m_home_tips_tv, "field 'mHomeTipsTv'");
    view = finder.findRequiredView(source, R.id.m_home_tips_ll, "field 'mHomeTipsLl'");
    target.mHomeTipsLl = finder.castView(view, R.id.m_home_tips_ll, "field 'mHomeTipsLl'");
  }

  @Override public void unbind(T target) {
    // Clearing the references lets the destroyed view hierarchy be released while the fragment
    // object itself lives on.
    target.mHomeTitleList = null;
    target.mHomeAdvList = null;
    target.mHomeBusinessList = null;
    target.mHomeTipsIv = null;
    target.mHomeTipsTv = null;
    target.mHomeTipsLl = null;
  }
}
