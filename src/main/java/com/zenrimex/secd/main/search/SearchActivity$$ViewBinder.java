/*
 * Connects the views of a SearchActivity layout to its annotated fields and its click handler.
 * bind looks up each of seven ids in source, casts the view to the field's type and stores it on
 * target. The back, action and clear views also get a DebouncingOnClickListener that forwards to
 * target.onClick, so all three share one switch on the view id. unbind clears the same seven
 * fields so the activity stops holding the views.
 */
package com.zenrimex.secd.main.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrimex.secd.R;

public class SearchActivity$$ViewBinder<T extends com.zenrimex.secd.main.search.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and the method, and it is the text reported if this
    // id is missing from source, so a missing view fails at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.m_search_title_back_iv, "field 'mSearchTitleBackIv' and method 'onClick'");
    target.mSearchTitleBackIv = finder.castView(view, R.id.m_search_title_back_iv, "field 'mSearchTitleBackIv'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so one quick double tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.m_search_action_tv, "field 'mSearchActionTv' and method 'onClick'");
    target.mSearchActionTv = finder.castView(view, R.id.m_search_action_tv, "field 'mSearchActionTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // The text field, root layout, empty-state text and list are bound as references only, with no
    // listeners.
    view = finder.findRequiredView(source, R.id.m_search_content_et, "field 'mSearchContentEt'");
    target.mSearchContentEt = finder.castView(view, R.id.m_search_content_et, "field 'mSearchContentEt'");
    view = finder.findRequiredView(source, R.id.m_search_reenter_iv, "field 'mSearchReenterIv' and method 'onClick'");
    target.mSearchReenterIv = finder.castView(view, R.id.m_search_reenter_iv, "field 'mSearchReenterIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.m_search_root_pl, "field 'mSearchRootPl'");
    target.mSearchRootPl = finder.castView(view, R.id.m_search_root_pl, "field 'mSearchRootPl'");
    view = finder.findRequiredView(source, R.id.m_search_list_gone_tv, "field 'mSearchListGoneTv'");
    target.mSearchListGoneTv = finder.castView(view, R.id.m_search_list_gone_tv, "field 'mSearchListGoneTv'");
    view = finder.findRequiredView(source, R.id.m_search_list_rv, "field 'mSearchListRv'");
    target.mSearchListRv = finder.castView(view, R.id.m_search_list_rv, "field 'mSearchListRv'");
  }

  /**
   * Resets exactly the fields bind assigned; the listeners set on the views stay attached.
   */
  @Override public void unbind(T target) {
    target.mSearchTitleBackIv = null;
    target.mSearchActionTv = null;
    target.mSearchContentEt = null;
    target.mSearchReenterIv = null;
    target.mSearchRootPl = null;
    target.mSearchListGoneTv = null;
    target.mSearchListRv = null;
  }
}
