/*
 * Connects the shopping fragment's layout views to its fields and sends clicks on seven of them to
 * the fragment's single onClick handler. bind looks up each view by id under source, casts it to
 * the field's type and assigns it, in layout-id order. unbind undoes the field assignments and
 * belongs after the fragment's view hierarchy is torn down, so the fragment keeps no references to
 * old views.
 */
package com.zenrimex.secd.main.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrimex.secd.R;

/**
 * The bound T lets this binder fill the fields of ShoppingFragment or of any subclass that
 * inherits them.
 */
public class ShoppingFragment$$ViewBinder<T extends ShoppingFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup goes through findRequiredView, so an id missing from the inflated layout fails
     * at once with an error quoting the description string that names the field, instead of
     * leaving the field null. castView reports a type mismatch with the same text.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.discoverSearchTv = finder.castView(finder.findRequiredView(source, R.id.discover_search_tv, "field 'discoverSearchTv'"), R.id.discover_search_tv, "field 'discoverSearchTv'");
        // A view that has both a field and a click handler is fetched once into v and used for the
        // cast and the listener. Its description names both uses, so a failure points to either
        // one.
        View v = finder.findRequiredView(source, R.id.m_shopping_search_ll, "field 'mShoppingSearchLl' and method 'onClick'");
        target.mShoppingSearchLl = finder.castView(v, R.id.m_shopping_search_ll, "field 'mShoppingSearchLl'");
        // DebouncingOnClickListener drops clicks that arrive before an earlier debounced click has
        // been handled, so a quick double tap triggers onClick once.
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener forwards to the same target.onClick, which tells the views apart
                // by their id.
                target.onClick(v);
            }
        });
        // Reassigning v does not affect the listener already attached above, because each doClick
        // receives the clicked view as its own argument.
        v = finder.findRequiredView(source, R.id.m_shopping_msg_iv, "field 'mShoppingMsgIv' and method 'onClick'");
        target.mShoppingMsgIv = finder.castView(v, R.id.m_shopping_msg_iv, "field 'mShoppingMsgIv'");
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        v = finder.findRequiredView(source, R.id.m_shopping_scan_iv, "field 'mShoppingScanIv' and method 'onClick'");
        target.mShoppingScanIv = finder.castView(v, R.id.m_shopping_scan_iv, "field 'mShoppingScanIv'");
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Fields without a click handler are looked up and cast in one expression, and no listener
        // is attached to them.
        target.mShoppingTypeList = finder.castView(finder.findRequiredView(source, R.id.m_shopping_type_list, "field 'mShoppingTypeList'"), R.id.m_shopping_type_list, "field 'mShoppingTypeList'");
        target.mShoppingAdvList = finder.castView(finder.findRequiredView(source, R.id.m_shopping_adv_list, "field 'mShoppingAdvList'"), R.id.m_shopping_adv_list, "field 'mShoppingAdvList'");
        target.mShoppingHotIv = finder.castView(finder.findRequiredView(source, R.id.m_shopping_hot_iv, "field 'mShoppingHotIv'"), R.id.m_shopping_hot_iv, "field 'mShoppingHotIv'");
        v = finder.findRequiredView(source, R.id.m_shopping_hot_ll, "field 'mShoppingHotLl' and method 'onClick'");
        target.mShoppingHotLl = finder.castView(v, R.id.m_shopping_hot_ll, "field 'mShoppingHotLl'");
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mShoppingGreatIv = finder.castView(finder.findRequiredView(source, R.id.m_shopping_great_iv, "field 'mShoppingGreatIv'"), R.id.m_shopping_great_iv, "field 'mShoppingGreatIv'");
        v = finder.findRequiredView(source, R.id.m_shopping_great_ll, "field 'mShoppingGreatLl' and method 'onClick'");
        target.mShoppingGreatLl = finder.castView(v, R.id.m_shopping_great_ll, "field 'mShoppingGreatLl'");
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mShoppingTimingIv = finder.castView(finder.findRequiredView(source, R.id.m_shopping_timing_iv, "field 'mShoppingTimingIv'"), R.id.m_shopping_timing_iv, "field 'mShoppingTimingIv'");
        v = finder.findRequiredView(source, R.id.m_shopping_timing_ll, "field 'mShoppingTimingLl' and method 'onClick'");
        target.mShoppingTimingLl = finder.castView(v, R.id.m_shopping_timing_ll, "field 'mShoppingTimingLl'");
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mShoppingVipIv = finder.castView(finder.findRequiredView(source, R.id.m_shopping_vip_iv, "field 'mShoppingVipIv'"), R.id.m_shopping_vip_iv, "field 'mShoppingVipIv'");
        v = finder.findRequiredView(source, R.id.m_shopping_vip_ll, "field 'mShoppingVipLl' and method 'onClick'");
        target.mShoppingVipLl = finder.castView(v, R.id.m_shopping_vip_ll, "field 'mShoppingVipLl'");
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This header block is the one the fragment shows or hides when the selected goods type
        // changes.
        target.mShoppingHeadLl = finder.castView(finder.findRequiredView(source, R.id.m_shopping_head_ll, "field 'mShoppingHeadLl'"), R.id.m_shopping_head_ll, "field 'mShoppingHeadLl'");
        target.mShoppingGoodsListRv = finder.castView(finder.findRequiredView(source, R.id.m_shopping_goods_list_rv, "field 'mShoppingGoodsListRv'"), R.id.m_shopping_goods_list_rv, "field 'mShoppingGoodsListRv'");
        target.mShoppingRootLl = finder.castView(finder.findRequiredView(source, R.id.m_shopping_root_ll, "field 'mShoppingRootLl'"), R.id.m_shopping_root_ll, "field 'mShoppingRootLl'");
    }

    /**
     * Sets back to null every field that bind assigned, the same 17 fields. The click listeners
     * attached in bind are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.discoverSearchTv = null;
        target.mShoppingSearchLl = null;
        target.mShoppingMsgIv = null;
        target.mShoppingScanIv = null;
        target.mShoppingTypeList = null;
        target.mShoppingAdvList = null;
        target.mShoppingHotIv = null;
        target.mShoppingHotLl = null;
        target.mShoppingGreatIv = null;
        target.mShoppingGreatLl = null;
        target.mShoppingTimingIv = null;
        target.mShoppingTimingLl = null;
        target.mShoppingVipIv = null;
        target.mShoppingVipLl = null;
        target.mShoppingHeadLl = null;
        target.mShoppingGoodsListRv = null;
        target.mShoppingRootLl = null;
    }
}
