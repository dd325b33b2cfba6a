/*
 * Connects the feedback screen's views to a FeedbackActivity. bind finds each view by resource id
 * in the source, casts it into the matching target field, and gives the back area and the submit
 * button click listeners that both forward to target.onClick. unbind sets every field that bind
 * filled back to null. bind must run before the activity reads these fields.
 */
package com.zenrimex.secd.setting.feedback;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrimex.secd.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout. The
    // returned view is kept in view so the listener can be set on it below.
    view = finder.findRequiredView(source, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl' and method 'onClick'");
    target.mNormalTitleBackRl = finder.castView(view, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl'");
    // DebouncingOnClickListener turns rapid repeated taps into a single doClick, so a double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views have no click handler, so each is found and cast in one step.
    target.mNormalTitleTitleTv = finder.castView(finder.findRequiredView(source, R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'"), R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'");
    target.mNormalTitleRIconIv = finder.castView(finder.findRequiredView(source, R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'"), R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'");
    target.mNormalTitleMsgTv = finder.castView(finder.findRequiredView(source, R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'"), R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'");
    target.mFeedbackContentEt = finder.castView(finder.findRequiredView(source, R.id.m_feedback_content_et, "field 'mFeedbackContentEt'"), R.id.m_feedback_content_et, "field 'mFeedbackContentEt'");
    target.mFeedbackNameEt = finder.castView(finder.findRequiredView(source, R.id.m_feedback_name_et, "field 'mFeedbackNameEt'"), R.id.m_feedback_name_et, "field 'mFeedbackNameEt'");
    target.mFeedbackPhoneEt = finder.castView(finder.findRequiredView(source, R.id.m_feedback_phone_et, "field 'mFeedbackPhoneEt'"), R.id.m_feedback_phone_et, "field 'mFeedbackPhoneEt'");
    target.mFeedbackImagesRv = finder.castView(finder.findRequiredView(source, R.id.m_feedback_images_rv, "field 'mFeedbackImagesRv'"), R.id.m_feedback_images_rv, "field 'mFeedbackImagesRv'");
    // The submit button, like the back area, gets both a field and a click handler, so view is
    // reused here.
    view = finder.findRequiredView(source, R.id.m_feedback_action_bn, "field 'mFeedbackActionBn' and method 'onClick'");
    target.mFeedbackActionBn = finder.castView(view, R.id.m_feedback_action_bn, "field 'mFeedbackActionBn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the activity's references to the views. The click listeners
    // stay set on the views themselves.
    target.mNormalTitleBackRl = null;
    target.mNormalTitleTitleTv = null;
    target.mNormalTitleRIconIv = null;
    target.mNormalTitleMsgTv = null;
    target.mFeedbackContentEt = null;
    target.mFeedbackNameEt = null;
    target.mFeedbackPhoneEt = null;
    target.mFeedbackImagesRv = null;
    target.mFeedbackActionBn = null;
  }
}
