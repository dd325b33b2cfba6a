/*
 * Copies the twelve row views of an order list row into the matching fields of its holder, and
 * clears them again. ButterKnife.bind(this, view) in the holder's constructor reaches bind with
 * the row view as source. Each field is looked up by its resource ID, cast to the field's declared
 * type and assigned in turn. unbind sets the same twelve fields back to null.
 */
package com.zenrimex.secd.order.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zenrimex.secd.R;

/**
 * T may be the holder or any subclass of it, so the same binder fills fields that a subclass
 * inherits.
 */
public class OrderAdapter$ViewHolder$$ViewBinder<T extends OrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of steps reuses one local. findRequiredView throws when the row has no view with
   * that ID, and castView throws when the found view is not of the field's type; the quoted text
   * names the field in that error. A layout that lacks any of the twelve IDs stops binding at that
   * field, and the fields after it stay unassigned.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_adapter_order_item_iv, "field 'mAdapterOrderItemIv'");
    target.mAdapterOrderItemIv = finder.castView(view, R.id.m_adapter_order_item_iv, "field 'mAdapterOrderItemIv'");
    view = finder.findRequiredView(source, R.id.m_adapter_order_name_tv, "field 'mAdapterOrderNameTv'");
    target.mAdapterOrderNameTv = finder.castView(view, R.id.m_adapter_order_name_tv, "field 'mAdapterOrderNameTv'");
    view = finder.findRequiredView(source, R.id.m_adapter_order_content_tv, "field 'mAdapterOrderContentTv'");
    target.mAdapterOrderContentTv = finder.castView(view, R.id.m_adapter_order_content_tv, "field 'mAdapterOrderContentTv'");
    view = finder.findRequiredView(source, R.id.m_adapter_order_price_tv, "field 'mAdapterOrderPriceTv'");
    target.mAdapterOrderPriceTv = finder.castView(view, R.id.m_adapter_order_price_tv, "field 'mAdapterOrderPriceTv'");
    view = finder.findRequiredView(source, R.id.m_adapter_order_count_tv, "field 'mAdapterOrderCountTv'");
    target.mAdapterOrderCountTv = finder.castView(view, R.id.m_adapter_order_count_tv, "field 'mAdapterOrderCountTv'");
    view = finder.findRequiredView(source, R.id.m_adapter_order_status_tv, "field 'mAdapterOrderStatusTv'");
    target.mAdapterOrderStatusTv = finder.castView(view, R.id.m_adapter_order_status_tv, "field 'mAdapterOrderStatusTv'");
    // The row container is cast to the holder's LinearLayout field, so changing that view's type
    // in the layout makes castView throw here.
    view = finder.findRequiredView(source, R.id.m_adapter_order_item_ll, "field 'mAdapterOrderItemLl'");
    target.mAdapterOrderItemLl = finder.castView(view, R.id.m_adapter_order_item_ll, "field 'mAdapterOrderItemLl'");
    view = finder.findRequiredView(source, R.id.m_adapter_order_status_text_tv, "field 'mAdapterOrderStatusTextTv'");
    target.mAdapterOrderStatusTextTv = finder.castView(view, R.id.m_adapter_order_status_text_tv, "field 'mAdapterOrderStatusTextTv'");
    view = finder.findRequiredView(source, R.id.m_adapter_order_price_count_tv, "field 'mAdapterOrderPriceCountTv'");
    target.mAdapterOrderPriceCountTv = finder.castView(view, R.id.m_adapter_order_price_count_tv, "field 'mAdapterOrderPriceCountTv'");
    view = finder.findRequiredView(source, R.id.m_adapter_order_left_item_tv, "field 'mAdapterOrderLeftItemTv'");
    target.mAdapterOrderLeftItemTv = finder.castView(view, R.id.m_adapter_order_left_item_tv, "field 'mAdapterOrderLeftItemTv'");
    view = finder.findRequiredView(source, R.id.m_adapter_order_center_item_tv, "field 'mAdapterOrderCenterItemTv'");
    target.mAdapterOrderCenterItemTv = finder.castView(view, R.id.m_adapter_order_center_item_tv, "field 'mAdapterOrderCenterItemTv'");
    view = finder.findRequiredView(source, R.id.m_adapter_order_right_item_tv, "field 'mAdapterOrderRightItemTv'");
    target.mAdapterOrderRightItemTv = finder.castView(view, R.id.m_adapter_order_right_item_tv, "field 'mAdapterOrderRightItemTv'");
  }

  /**
   * Drops the holder's view references by nulling all twelve fields. Any code that reads a holder
   * field after this gets null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mAdapterOrderItemIv = null;
    target.mAdapterOrderNameTv = null;
    target.mAdapterOrderContentTv = null;
    target.mAdapterOrderPriceTv = null;
    target.mAdapterOrderCountTv = null;
    target.mAdapterOrderStatusTv = null;
    target.mAdapterOrderItemLl = null;
    target.mAdapterOrderStatusTextTv = null;
    target.mAdapterOrderPriceCountTv = null;
    target.mAdapterOrderLeftItemTv = null;
    target.mAdapterOrderCenterItemTv = null;
    target.mAdapterOrderRightItemTv = null;
  }
}
