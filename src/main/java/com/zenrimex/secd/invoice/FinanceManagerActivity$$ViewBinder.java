/*
 * Binds the activity's view fields to the views of its inflated layout and clears them again. bind
 * looks up each id in the source through the finder, casts the view to the field's type, stores it
 * on the target and attaches the back-button click handler. unbind sets the same sixteen fields
 * back to null. bind needs the layout to be in place already, which is why the activity calls it
 * right after setContentView.
 */
package com.zenrimex.secd.invoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrimex.secd.R;
import com.zenrimex.secd.widget.PullToRefreshLayout;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

public class FinanceManagerActivity$$ViewBinder<T extends FinanceManagerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The back-button view is kept in a local because it is used twice: once for the field and
        // once for its click listener.
        View view;
        // findRequiredView fails with an error naming the quoted field and method if the id is
        // missing, so each binding here requires its view to exist in the layout.
        view = finder.findRequiredView(source, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl' and method 'onClick'");
        target.mNormalTitleBackRl = finder.castView(view, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl'");
        // ButterKnife's debouncing listener ignores a click that follows another too quickly, so a
        // rapid double tap on back reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining fields follow the same pattern: find the required view, then cast it to
        // the declared type. A view of the wrong type fails with a message naming the field.
        target.mNormalTitleTitleTv = finder.castView(finder.findRequiredView(source, R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'"), R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'");
        target.mNormalTitleRIconIv = finder.castView(finder.findRequiredView(source, R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'"), R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'");
        target.mNormalTitleMsgTv = finder.castView(finder.findRequiredView(source, R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'"), R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'");
        target.pullIcon = finder.castView(finder.findRequiredView(source, R.id.pull_icon, "field 'pullIcon'"), R.id.pull_icon, "field 'pullIcon'");
        target.refreshingIcon = finder.castView(finder.findRequiredView(source, R.id.refreshing_icon, "field 'refreshingIcon'"), R.id.refreshing_icon, "field 'refreshingIcon'");
        target.stateTv = finder.castView(finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'"), R.id.state_tv, "field 'stateTv'");
        target.stateIv = finder.castView(finder.findRequiredView(source, R.id.state_iv, "field 'stateIv'"), R.id.state_iv, "field 'stateIv'");
        target.headView = finder.castView(finder.findRequiredView(source, R.id.head_view, "field 'headView'"), R.id.head_view, "field 'headView'");
        target.mManagerListLv = finder.castView(finder.findRequiredView(source, R.id.m_manager_list_lv, "field 'mManagerListLv'"), R.id.m_manager_list_lv, "field 'mManagerListLv'");
        target.pullupIcon = finder.castView(finder.findRequiredView(source, R.id.pullup_icon, "field 'pullupIcon'"), R.id.pullup_icon, "field 'pullupIcon'");
        target.loadingIcon = finder.castView(finder.findRequiredView(source, R.id.loading_icon, "field 'loadingIcon'"), R.id.loading_icon, "field 'loadingIcon'");
        target.loadstateTv = finder.castView(finder.findRequiredView(source, R.id.loadstate_tv, "field 'loadstateTv'"), R.id.loadstate_tv, "field 'loadstateTv'");
        target.loadstateIv = finder.castView(finder.findRequiredView(source, R.id.loadstate_iv, "field 'loadstateIv'"), R.id.loadstate_iv, "field 'loadstateIv'");
        target.loadmoreView = finder.castView(finder.findRequiredView(source, R.id.loadmore_view, "field 'loadmoreView'"), R.id.loadmore_view, "field 'loadmoreView'");
        target.mManagerRefreshViewPl = finder.castView(finder.findRequiredView(source, R.id.m_manager_refresh_view_pl, "field 'mManagerRefreshViewPl'"), R.id.m_manager_refresh_view_pl, "field 'mManagerRefreshViewPl'");
    }

    @Override
    public void unbind(T target) {
        // Dropping every reference means the activity no longer holds its views after unbinding,
        // and any field read after this is null.
        target.mNormalTitleBackRl = null;
        target.mNormalTitleTitleTv = null;
        target.mNormalTitleRIconIv = null;
        target.mNormalTitleMsgTv = null;
        target.pullIcon = null;
        target.refreshingIcon = null;
        target.stateTv = null;
        target.stateIv = null;
        target.headView = null;
        target.mManagerListLv = null;
        target.pullupIcon = null;
        target.loadingIcon = null;
        target.loadstateTv = null;
        target.loadstateIv = null;
        target.loadmoreView = null;
        target.mManagerRefreshViewPl = null;
    }
}
