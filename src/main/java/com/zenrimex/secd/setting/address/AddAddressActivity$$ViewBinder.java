/*
 * Connects AddAddressActivity to its layout. bind finds each required view by id in source and
 * stores it in the activity field of the same name. It also routes clicks on the back area, the
 * right-hand title text, the region row and the action button to the activity's onClick. unbind
 * nulls all fifteen fields but leaves those listeners on the views.
 */
package com.zenrimex.secd.setting.address;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrimex.secd.R;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in layout order: the title bar views first, then each form entry's input and its
   * enclosing row, then the action button. One local view variable is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so an error for a missing id
    // mentions both bindings.
    view = finder.findRequiredView(source, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl' and method 'onClick'");
    target.mNormalTitleBackRl = finder.castView(view, R.id.m_normal_title_back_rl, "field 'mNormalTitleBackRl'");
    // DebouncingOnClickListener drops clicks that arrive before its re-enable task on the main
    // thread has run, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The title text and the right icon are bound for display only and get no listener.
    view = finder.findRequiredView(source, R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'");
    target.mNormalTitleTitleTv = finder.castView(view, R.id.m_normal_title_title_tv, "field 'mNormalTitleTitleTv'");
    view = finder.findRequiredView(source, R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'");
    target.mNormalTitleRIconIv = finder.castView(view, R.id.m_normal_title_r_icon_iv, "field 'mNormalTitleRIconIv'");
    // The right-hand text is the delete action in edit mode, so it also forwards clicks.
    view = finder.findRequiredView(source, R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv' and method 'onClick'");
    target.mNormalTitleMsgTv = finder.castView(view, R.id.m_normal_title_msg_tv, "field 'mNormalTitleMsgTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each form entry binds an input with its LinearLayout row. Only the region row takes clicks,
    // because its value comes from the city chooser rather than from typing.
    view = finder.findRequiredView(source, R.id.m_add_address_name_et, "field 'mAddAddressNameEt'");
    target.mAddAddressNameEt = finder.castView(view, R.id.m_add_address_name_et, "field 'mAddAddressNameEt'");
    view = finder.findRequiredView(source, R.id.m_add_address_name_pl, "field 'mAddAddressNamePl'");
    target.mAddAddressNamePl = finder.castView(view, R.id.m_add_address_name_pl, "field 'mAddAddressNamePl'");
    view = finder.findRequiredView(source, R.id.m_add_address_phone_et, "field 'mAddAddressPhoneEt'");
    target.mAddAddressPhoneEt = finder.castView(view, R.id.m_add_address_phone_et, "field 'mAddAddressPhoneEt'");
    view = finder.findRequiredView(source, R.id.m_add_address_phone_pl, "field 'mAddAddressPhonePl'");
    target.mAddAddressPhonePl = finder.castView(view, R.id.m_add_address_phone_pl, "field 'mAddAddressPhonePl'");
    view = finder.findRequiredView(source, R.id.m_add_address_addr_tv, "field 'mAddAddressAddrTv'");
    target.mAddAddressAddrTv = finder.castView(view, R.id.m_add_address_addr_tv, "field 'mAddAddressAddrTv'");
    view = finder.findRequiredView(source, R.id.m_add_address_addr_pl, "field 'mAddAddressAddrPl' and method 'onClick'");
    target.mAddAddressAddrPl = finder.castView(view, R.id.m_add_address_addr_pl, "field 'mAddAddressAddrPl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.m_add_address_info_et, "field 'mAddAddressInfoEt'");
    target.mAddAddressInfoEt = finder.castView(view, R.id.m_add_address_info_et, "field 'mAddAddressInfoEt'");
    view = finder.findRequiredView(source, R.id.m_add_address_info_pl, "field 'mAddAddressInfoPl'");
    target.mAddAddressInfoPl = finder.castView(view, R.id.m_add_address_info_pl, "field 'mAddAddressInfoPl'");
    view = finder.findRequiredView(source, R.id.m_add_address_postal_et, "field 'mAddAddressPostalEt'");
    target.mAddAddressPostalEt = finder.castView(view, R.id.m_add_address_postal_et, "field 'mAddAddressPostalEt'");
    view = finder.findRequiredView(source, R.id.m_add_address_postal_pl, "field 'mAddAddressPostalPl'");
    target.mAddAddressPostalPl = finder.castView(view, R.id.m_add_address_postal_pl, "field 'mAddAddressPostalPl'");
    // The action button submits the form, and onClick decides between add and update.
    view = finder.findRequiredView(source, R.id.m_add_address_action_bn, "field 'mAddAddressActionBn' and method 'onClick'");
    target.mAddAddressActionBn = finder.castView(view, R.id.m_add_address_action_bn, "field 'mAddAddressActionBn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulling the fields releases the activity's references to the view tree.
   */
  @Override public void unbind(T target) {
    target.mNormalTitleBackRl = null;
    target.mNormalTitleTitleTv = null;
    target.mNormalTitleRIconIv = null;
    target.mNormalTitleMsgTv = null;
    target.mAddAddressNameEt = null;
    target.mAddAddressNamePl = null;
    target.mAddAddressPhoneEt = null;
    target.mAddAddressPhonePl = null;
    target.mAddAddressAddrTv = null;
    target.mAddAddressAddrPl = null;
    target.mAddAddressInfoEt = null;
    target.mAddAddressInfoPl = null;
    target.mAddAddressPostalEt = null;
    target.mAddAddressPostalPl = null;
    target.mAddAddressActionBn = null;
  }
}
