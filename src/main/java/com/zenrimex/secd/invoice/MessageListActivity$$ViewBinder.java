/*
 * Connects MessageListActivity's five view fields to views found in its layout, and clears them
 * again. bind looks each view up by id, casts it to the field's type and stores it on the target.
 * The back area also gets a click listener that forwards to target.onClick. unbind nulls the same
 * five fields, so the activity's view fields hold views only between the two calls.
 */
package com.zenrimex.secd.invoice;

import android.view.View;

import com.zenrimex.secd.R;

public class MessageListActivity$$ViewBinder<T extends com.zenrimex.secd.invoice.MessageListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails rather than returning null when the id is absent. The description
        // names both the field and the handler method, since this one view serves both.
        view = finder.findRequiredView(source, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl' and method 'onClick'");
        target.mNormalTitleBackRl = finder.castView(view, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl'");
        // DebouncingOnClickListener drops clicks that follow one another too quickly, so a double
        // tap on back calls onClick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View v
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
        view = finder.findRequiredView(source, R.id.m_message_content_lv, "field 'mMessageContentLv'");
        target.mMessageContentLv = finder.castView(view, R.id.m_message_content_lv, "field 'mMessageContentLv'");
    }

    @Override public void unbind(T target) {
        target.mNormalTitleBackRl = null;
        target.mNormalTitleTitleTv = null;
        target.mNormalTitleRIconIv = null;
        target.mNormalTitleMsgTv = null;
        target.mMessageContentLv = null;
    }
}
