/*
 * Binds MainActivity's layout views to its fields and connects the four footer tab containers to
 * its onClick, then clears those fields again in unbind. bind looks up each required view by id in
 * source through the finder and casts it to the field's type. The description string names the
 * field, and the finder uses it in its error when the view is missing. Each tab container gets a
 * DebouncingOnClickListener, which guards against rapid repeated taps before the call reaches
 * target.onClick. unbind sets the same twelve fields back to null.
 */
package com.zenrimex.secd.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrimex.secd.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single view variable is reused for every lookup, so each setOnClickListener acts on the
   * container found just before it, the same object that was stored in the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_main_content_frame, "field 'mMainContentFrame'");
    target.mMainContentFrame = finder.castView(view, R.id.m_main_content_frame, "field 'mMainContentFrame'");
    view = finder.findRequiredView(source, R.id.m_main_foot_home_iv, "field 'mMainFootHomeIv'");
    target.mMainFootHomeIv = finder.castView(view, R.id.m_main_foot_home_iv, "field 'mMainFootHomeIv'");
    // The description names both the field and onClick because this one view serves both, so a
    // missing container reports both uses.
    view = finder.findRequiredView(source, R.id.m_main_foot_home_ll, "field 'mMainFootHomeLl' and method 'onClick'");
    target.mMainFootHomeLl = finder.castView(view, R.id.m_main_foot_home_ll, "field 'mMainFootHomeLl'");
    // target is final and captured here, so a click calls the activity's onClick with the clicked
    // view, whose id then selects the tab in switchTab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.m_main_foot_shopping_iv, "field 'mMainFootShoppingIv'");
    target.mMainFootShoppingIv = finder.castView(view, R.id.m_main_foot_shopping_iv, "field 'mMainFootShoppingIv'");
    view = finder.findRequiredView(source, R.id.m_main_foot_shopping_ll, "field 'mMainFootShoppingLl' and method 'onClick'");
    target.mMainFootShoppingLl = finder.castView(view, R.id.m_main_foot_shopping_ll, "field 'mMainFootShoppingLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.m_main_foot_circle_iv, "field 'mMainFootCircleIv'");
    target.mMainFootCircleIv = finder.castView(view, R.id.m_main_foot_circle_iv, "field 'mMainFootCircleIv'");
    view = finder.findRequiredView(source, R.id.m_main_foot_circle_ll, "field 'mMainFootCircleLl' and method 'onClick'");
    target.mMainFootCircleLl = finder.castView(view, R.id.m_main_foot_circle_ll, "field 'mMainFootCircleLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.m_main_foot_mine_iv, "field 'mMainFootMineIv'");
    target.mMainFootMineIv = finder.castView(view, R.id.m_main_foot_mine_iv, "field 'mMainFootMineIv'");
    view = finder.findRequiredView(source, R.id.m_main_foot_mine_ll, "field 'mMainFootMineLl' and method 'onClick'");
    target.mMainFootMineLl = finder.castView(view, R.id.m_main_foot_mine_ll, "field 'mMainFootMineLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The two footer roots and the fragment root are bound as fields only and get no listener.
    view = finder.findRequiredView(source, R.id.main_foot_root_ll, "field 'mainFootRootLl'");
    target.mainFootRootLl = finder.castView(view, R.id.main_foot_root_ll, "field 'mainFootRootLl'");
    view = finder.findRequiredView(source, R.id.main_foot_top_root_ll, "field 'mainFootTopRootLl'");
    target.mainFootTopRootLl = finder.castView(view, R.id.main_foot_top_root_ll, "field 'mainFootTopRootLl'");
    view = finder.findRequiredView(source, R.id.m_main_fragment_root, "field 'mMainFragmentRoot'");
    target.mMainFragmentRoot = finder.castView(view, R.id.m_main_fragment_root, "field 'mMainFragmentRoot'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.mMainContentFrame = null;
    target.mMainFootHomeIv = null;
    target.mMainFootHomeLl = null;
    target.mMainFootShoppingIv = null;
    target.mMainFootShoppingLl = null;
    target.mMainFootCircleIv = null;
    target.mMainFootCircleLl = null;
    target.mMainFootMineIv = null;
    target.mMainFootMineLl = null;
    target.mainFootRootLl = null;
    target.mainFootTopRootLl = null;
    target.mMainFragmentRoot = null;
  }
}
