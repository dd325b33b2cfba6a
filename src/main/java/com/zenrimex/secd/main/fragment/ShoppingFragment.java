/*
 * Shows the shopping tab, which holds a horizontal row of goods types, a banner carousel, four
 * section shortcuts and a two-column staggered grid of goods. Callers push data in through
 * setGoodsTypes, setGoodsList and setBanners. The fragment calls back into MainActivity to load
 * goods for the chosen type, open a named section or show the service dialog. The bound views
 * exist only between onCreateView and onDestroyView, so the setters check views and adapters for
 * null. Data set before the view exists stays in the lists that the adapters are later built from.
 * Selecting a type marks it in goodsTypeList, records selectedTypeIndex and shows the header block
 * only for the first type.
 */
package com.zenrimex.secd.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenrimex.secd.BaseFragment;
import com.zenrimex.secd.R;
import com.zenrimex.secd.entity.BusinessEntity;
import com.zenrimex.secd.entity.GoodsEntity;
import com.zenrimex.secd.entity.GoodsTypeEntity;
import com.zenrimex.secd.entity.OrganizeGoodsEntity;
import com.zenrimex.secd.log.Logger;
import com.zenrimex.secd.main.MainActivity;
import com.zenrimex.secd.main.adapter.GoodsTypeAdapter;
import com.zenrimex.secd.main.adapter.ShoppingGoodsAdapter;
import com.zenrimex.secd.main.search.SearchActivity;
import com.zenrimex.secd.main.utils.GridSpacingItemDecoration;
import com.zenrimex.secd.order.GoodsInfoActivity;
import com.zenrimex.secd.qr.activity.CaptureActivity;
import com.zenrimex.secd.utils.PermissionHelper;
import com.zenrimex.secd.widget.HorizontalListView;
import com.zenrimex.secd.widget.ImageCycleView;

import java.util.ArrayList;
import java.util.List;

//购物
public class ShoppingFragment extends BaseFragment {

    public static final String TAG = "ShoppingFragment";
    @Bind(R.id.discover_search_tv)
    TextView discoverSearchTv;
    @Bind(R.id.m_shopping_search_ll)
    LinearLayout mShoppingSearchLl;
    @Bind(R.id.m_shopping_msg_iv)
    ImageView mShoppingMsgIv;
    @Bind(R.id.m_shopping_scan_iv)
    ImageView mShoppingScanIv;
    @Bind(R.id.m_shopping_type_list)
    HorizontalListView mShoppingTypeList;
    @Bind(R.id.m_shopping_adv_list)
    ImageCycleView mShoppingAdvList;
    @Bind(R.id.m_shopping_hot_iv)
    ImageView mShoppingHotIv;
    @Bind(R.id.m_shopping_hot_ll)
    LinearLayout mShoppingHotLl;
    @Bind(R.id.m_shopping_great_iv)
    ImageView mShoppingGreatIv;
    @Bind(R.id.m_shopping_great_ll)
    LinearLayout mShoppingGreatLl;
    @Bind(R.id.m_shopping_timing_iv)
    ImageView mShoppingTimingIv;
    @Bind(R.id.m_shopping_timing_ll)
    LinearLayout mShoppingTimingLl;
    @Bind(R.id.m_shopping_vip_iv)
    ImageView mShoppingVipIv;
    @Bind(R.id.m_shopping_vip_ll)
    LinearLayout mShoppingVipLl;
    @Bind(R.id.m_shopping_head_ll)
    LinearLayout mShoppingHeadLl;
    @Bind(R.id.m_shopping_goods_list_rv)
    RecyclerView mShoppingGoodsListRv;
    @Bind(R.id.m_shopping_root_ll)
    LinearLayout mShoppingRootLl;

    private ViewGroup rootView;

    /**
     * These same list instances are passed to the adapters in onCreateView. The setters clear and
     * refill them in place rather than assigning new lists.
     */
    List<GoodsEntity> goodsList = new ArrayList<>();
    List<GoodsTypeEntity> goodsTypeList = new ArrayList<>();

    GoodsTypeAdapter typeAdapter;
    ShoppingGoodsAdapter goodsAdapter;

    /**
     * Index of the highlighted type. It is kept across setGoodsTypes, so a refreshed list keeps
     * the same position if the list is still long enough.
     */
    int selectedTypeIndex = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated with a null parent, so it gets no layout params from a container.
        // The block below supplies match_parent for both width and height.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_main_shopping, null);

        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        rootView.setLayoutParams(params);


        // Must run before any use of the @Bind fields below, because they are null until this
        // call.
        ButterKnife.bind(this, rootView);

        typeAdapter = new GoodsTypeAdapter(getResources(), goodsTypeList);
        mShoppingTypeList.setAdapter(typeAdapter);
        mShoppingTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is checked against goodsTypeList because the list is read directly.
                // The type is highlighted first, and then MainActivity is asked to load goods for
                // its id. getActivity is null while the fragment is detached, and then the load is
                // skipped.
                if (position < goodsTypeList.size()) {
                    selectType(position);
                    GoodsTypeEntity typeEntity = goodsTypeList.get(position);
                    if (typeEntity != null) {
                        MainActivity activity = (MainActivity) getActivity();
                        if (activity != null) {
                            activity.loadGoodsByType(typeEntity.mTypeId);
                        }
                    }
                }
            }
        });

        // Two columns are laid out vertically. GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS lets the
        // manager move items between columns to close gaps that items of uneven height leave.
        StaggeredGridLayoutManager sgm = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        sgm.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);

        mShoppingGoodsListRv.setLayoutManager(sgm);
        
        // The dp_3dp dimension is converted to pixels for the screen density. The 2 passed to the
        // decoration matches the span count above.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_3dp);
        mShoppingGoodsListRv.addItemDecoration(new GridSpacingItemDecoration(2, spacingInPixels, true));

        goodsAdapter = new ShoppingGoodsAdapter(getActivity(), goodsList, new ShoppingGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {

                // index comes from the adapter and is used without a bounds check, so it has to
                // lie within goodsList. The goods id reaches GoodsInfoActivity under the extra key
                // goodsId.
                GoodsEntity goodsEntity = goodsList.get(index);

                Intent intent = new Intent(getActivity(), GoodsInfoActivity.class);
                intent.putExtra("goodsId", goodsEntity.mGoodsId);

                startActivity(intent);
            }
        });
        mShoppingGoodsListRv.setAdapter(goodsAdapter);
        // setHasFixedSize tells RecyclerView that changes to the content don't change its own
        // size. Nested scrolling is turned off so the list does not take part in a parent's nested
        // scrolling.
        mShoppingGoodsListRv.setHasFixedSize(true);
        mShoppingGoodsListRv.setNestedScrollingEnabled(false);

        return rootView;
    }

    /**
     * Marks only the entry at position as selected and clears the others, counting by hand with i.
     * If position lies outside the list, every entry is cleared and selectedTypeIndex keeps its
     * old value. For example, position 2 of 5 hides the header, and position 0 shows it.
     */
    protected void selectType(int position) {

        int i = 0;
        for (GoodsTypeEntity goodsTypeEntity : goodsTypeList) {
            if (i == position) { //选中一个高亮显示

                goodsTypeEntity.mSelect = true;
                selectedTypeIndex = i;

            } else {

                goodsTypeEntity.mSelect = false;

            }
            i += 1;
        }

        // The null checks let this run when no view exists, for example when setGoodsTypes is
        // called before onCreateView.
        if (mShoppingHeadLl != null) {
            if (selectedTypeIndex == 0) {
                mShoppingHeadLl.setVisibility(View.VISIBLE);
            } else {
                mShoppingHeadLl.setVisibility(View.GONE);
            }
        }

        if (typeAdapter != null) {
            typeAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Replaces the type list, reselects a type and asks MainActivity to load that type's goods.
     * With selectedTypeIndex 3, a new list of 5 keeps type 3, while a new list of 2 falls through
     * to the branch that selects 0. A null or empty argument leaves the list empty, so neither
     * branch runs and no load is requested.
     */
    public void setGoodsTypes(ArrayList<GoodsTypeEntity> goodsTypeEntities) {

        goodsTypeList.clear();

        if (goodsTypeEntities != null && goodsTypeEntities.size() > 0) {
            goodsTypeList.addAll(goodsTypeEntities);
        }

        if (typeAdapter != null) {
            typeAdapter.notifyDataSetChanged();
        }

        if (goodsTypeList.size() > selectedTypeIndex) {

            selectType(selectedTypeIndex);

            GoodsTypeEntity typeEntity = goodsTypeList.get(selectedTypeIndex);

            if (typeEntity != null) {
                MainActivity activity = (MainActivity) getActivity();
                if (activity != null) {
                    activity.loadGoodsByType(typeEntity.mTypeId);
                }
            }

        } else if (goodsTypeList.size() > 0) {

            selectType(0);

            GoodsTypeEntity typeEntity = goodsTypeList.get(0);

            if (typeEntity != null) {
                MainActivity activity = (MainActivity) getActivity();
                if (activity != null) {
                    activity.loadGoodsByType(typeEntity.mTypeId);
                }
            }
        }

    }


    /**
     * Replaces the grid contents in place, and null or empty input clears the grid. If no adapter
     * exists yet, the list is still updated for the adapter that onCreateView builds.
     */
    public void setGoodsList(ArrayList<GoodsEntity> goodsEntities) {
        goodsList.clear();

        if (goodsEntities != null && goodsEntities.size() > 0) {
            goodsList.addAll(goodsEntities);
        }

        if (goodsAdapter != null) {
            goodsAdapter.notifyDataSetChanged();
            // Logs the list size, the current thread's name and the adapter's item count side by
            // side.
            Logger.logDebug(TAG, "onGoodsListTypeResult  " + goodsList.size() + " " + Thread.currentThread().getName() + " " + goodsAdapter.getItemCount());
        }
    }

    /**
     * Turns each non-null OrganizeGoodsEntity into a BusinessEntity, the type the carousel takes.
     * The goods id becomes the business id, the name becomes the title and the image list
     * reference is shared. Null input, empty input or input that is all null entries leaves the
     * carousel as it was rather than clearing it.
     */
    public void setBanners(List<OrganizeGoodsEntity> bannerList) {

        ArrayList<BusinessEntity> banners = new ArrayList<>();

        if (bannerList != null) {
            for (OrganizeGoodsEntity goods : bannerList) {
                if (goods != null) {
                    BusinessEntity entity = new BusinessEntity();
                    entity.mBusinessId = goods.mGoodsId;
                    entity.mTitle = goods.mGoodsName;
                    entity.mImageList = goods.mImageList;
                    banners.add(entity);
                }
            }
        }

        if (banners.size() > 0) {
            // Without a view the banners are dropped, not stored, so they must be set again once
            // the view exists.
            if (mShoppingAdvList==null){
                return;
            }
            mShoppingAdvList.setImageResources(banners, new ImageCycleView.ImageCycleViewListener() {
                @Override
                public void displayImage(String imageURL, ImageView imageView) {
                    // Glide loads each slide image, scales it to fill the ImageView and crops it
                    // at the centre.
                    Glide.with(imageView.getContext()).load(imageURL).centerCrop().into(imageView);
                }

                @Override
                public void onImageClick(BusinessEntity info, int position, View imageView) {
                    if (info == null) {
                        return;
                    }

                    // A tapped banner opens the same goods detail screen as a grid item, using the
                    // goods id copied into mBusinessId above.
                    Intent intent = new Intent(getActivity(), GoodsInfoActivity.class);
                    intent.putExtra("goodsId", info.mBusinessId);

                    startActivity(intent);
                }
            });
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * All seven clickable views share this handler and are told apart by id. The four section rows
     * each pass a fixed section name to openGoodsSection.
     */
    @OnClick({R.id.m_shopping_search_ll, R.id.m_shopping_msg_iv, R.id.m_shopping_scan_iv, R.id.m_shopping_hot_ll, R.id.m_shopping_great_ll, R.id.m_shopping_timing_ll, R.id.m_shopping_vip_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_shopping_search_ll:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.m_shopping_msg_iv:
                openMessages();
                break;
            case R.id.m_shopping_scan_iv:
                openScanner();
                break;
            case R.id.m_shopping_hot_ll:
                openGoodsSection("热货推荐");
                break;
            case R.id.m_shopping_great_ll:
                openGoodsSection("优品好货");
                break;
            case R.id.m_shopping_timing_ll:
                openGoodsSection("限时抢购");
                break;
            case R.id.m_shopping_vip_ll:
                openGoodsSection("会员日");
                break;
        }
    }

    /**
     * The message icon shows MainActivity's service call dialog, and nothing happens while the
     * fragment is detached.
     */
    protected void openMessages() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.showServiceCallDialog();
        }
    }

    /**
     * From here the scanner starts only when every permission that PermissionHelper checks is
     * granted. The request uses requestCodeAll.
     */
    protected void openScanner() {

        // Without permission, MainActivity opens the scanner once the request is granted.
        if (PermissionHelper.hasAllPermissions(getActivity())) {
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            startActivity(intent);
        } else {
            PermissionHelper.requestAllPermissions(getActivity(), PermissionHelper.requestCodeAll);
        }
    }

    /**
     * A section is identified only by the name string passed in, and nothing happens while the
     * fragment is detached.
     */
    protected void openGoodsSection(String sectionName) {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.openOrganizeByName(sectionName);
        }
    }

}
