/*
 * Butter Knife binding for EditSendMessageDialog: bind looks up each required view in source by
 * id, casts it into the matching field of the target, and gives the phone icon and the cancel and
 * confirm texts click listeners that all forward to the target's onClick. unbind nulls every field
 * that bind set, so the target no longer refers to those views.
 */
package com.zenrimex.secd.main.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrimex.secd.R;

public class EditSendMessageDialog$$ViewBinder<T extends EditSendMessageDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the layout has no view with this id, and castView throws
        // when the view has the wrong type; the description string names the field and method in
        // that error.
        view = finder.findRequiredView(source, R.id.m_dialog_message_phone_iv, "field 'mDialogMessagePhoneIv' and method 'onClick'");
        target.mDialogMessagePhoneIv = finder.castView(view, R.id.m_dialog_message_phone_iv, "field 'mDialogMessagePhoneIv'");
        // DebouncingOnClickListener blocks repeat clicks, across all listeners of this type, until
        // a reset posted to the main thread has run, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without a click listener are found and cast in one expression, without going
        // through the shared view variable.
        target.mDialogMessageContentEt = finder.castView(finder.findRequiredView(source, R.id.m_dialog_message_content_et, "field 'mDialogMessageContentEt'"), R.id.m_dialog_message_content_et, "field 'mDialogMessageContentEt'");
        target.mDialogMessageContactEt = finder.castView(finder.findRequiredView(source, R.id.m_dialog_message_contact_et, "field 'mDialogMessageContactEt'"), R.id.m_dialog_message_contact_et, "field 'mDialogMessageContactEt'");
        // The view found here is the same instance that is stored in the field and given the
        // listener.
        view = finder.findRequiredView(source, R.id.m_dialog_message_cancel_tv, "field 'mDialogMessageCancelTv' and method 'onClick'");
        target.mDialogMessageCancelTv = finder.castView(view, R.id.m_dialog_message_cancel_tv, "field 'mDialogMessageCancelTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.m_dialog_message_sure_tv, "field 'mDialogMessageSureTv' and method 'onClick'");
        target.mDialogMessageSureTv = finder.castView(view, R.id.m_dialog_message_sure_tv, "field 'mDialogMessageSureTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mDialogMessageRootLl = finder.castView(finder.findRequiredView(source, R.id.m_dialog_message_root_ll, "field 'mDialogMessageRootLl'"), R.id.m_dialog_message_root_ll, "field 'mDialogMessageRootLl'");
        target.mDialogMessageNameEt = finder.castView(finder.findRequiredView(source, R.id.m_dialog_message_name_et, "field 'mDialogMessageNameEt'"), R.id.m_dialog_message_name_et, "field 'mDialogMessageNameEt'");
    }

    @Override
    public void unbind(T target) {
        target.mDialogMessagePhoneIv = null;
        target.mDialogMessageContentEt = null;
        target.mDialogMessageContactEt = null;
        target.mDialogMessageCancelTv = null;
        target.mDialogMessageSureTv = null;
        target.mDialogMessageRootLl = null;
        target.mDialogMessageNameEt = null;
    }
}
