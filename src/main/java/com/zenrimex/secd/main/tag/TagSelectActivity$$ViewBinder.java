/*
 * Connects TagSelectActivity's title bar views and its two lists to the annotated fields, casting
 * each view it looks up to the field's type. Only the back view gets a DebouncingOnClickListener,
 * which forwards to target.onClick. The title, icon, message and both lists are bound as
 * references only. unbind nulls the same six fields.
 */
package com.zenrimex.secd.main.tag;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrimex.secd.R;

public class TagSelectActivity$$ViewBinder<T extends com.zenrimex.secd.main.tag.TagSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what the error reports if this required id is not found in source.
    view = finder.findRequiredView(source, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl' and method 'onClick'");
    target.mNormalTitleBackRl = finder.castView(view, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'");
    target.mNormalTitleTitleTv = finder.castView(view, R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'");
    view = finder.findRequiredView(source, R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'");
    target.mNormalTitleRIconIv = finder.castView(view, R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'");
    view = finder.findRequiredView(source, R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'");
    target.mNormalTitleMsgTv = finder.castView(view, R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'");
    // Both RecyclerViews are required, so findRequiredView fails binding if either id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.m_tag_select_rv, "field 'mTagSelectRv'");
    target.mTagSelectRv = finder.castView(view, R.id.m_tag_select_rv, "field 'mTagSelectRv'");
    view = finder.findRequiredView(source, R.id.m_tag_all_rv, "field 'mTagAllRv'");
    target.mTagAllRv = finder.castView(view, R.id.m_tag_all_rv, "field 'mTagAllRv'");
  }

  /**
   * Clears only the field references; the listener on the back view stays attached.
   */
  @Override public void unbind(T target) {
    target.mNormalTitleBackRl = null;
    target.mNormalTitleTitleTv = null;
    target.mNormalTitleRIconIv = null;
    target.mNormalTitleMsgTv = null;
    target.mTagSelectRv = null;
    target.mTagAllRv = null;
  }
}
