/*
 * Shows one organization's goods in a two-column staggered grid. The organization comes from the
 * "Organize" intent extra, and its id drives a presenter request. The presenter reports back
 * through onOrganizeGoodsListResult. A good response is cached under a key built from the query,
 * and a failed one falls back to that cached body. The parsed entries are converted to GoodsEntity
 * and copied into goodsList, which the adapter also reads, so the list is mutated in place and
 * never replaced. Tapping a cell opens GoodsInfoActivity with that item's goods id.
 */
package com.zenrimex.secd.main.organize;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrimex.secd.BaseActivity;
import com.zenrimex.secd.ProjectApplication;
import com.zenrimex.secd.R;
import com.zenrimex.secd.api.presenter.OrganizeGoodsList;
import com.zenrimex.secd.api.view.IOrganizeGoodsList;
import com.zenrimex.secd.cache.ACache;
import com.zenrimex.secd.entity.GoodsEntity;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.entity.OrganizeEntity;
import com.zenrimex.secd.entity.OrganizeGoodsEntity;
import com.zenrimex.secd.main.adapter.ShoppingGoodsAdapter;
import com.zenrimex.secd.main.utils.GridSpacingItemDecoration;
import com.zenrimex.secd.order.GoodsInfoActivity;
import com.zenrimex.secd.parser.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 机构的商品列表显示
 */
public class OrganizeListActivity extends BaseActivity implements IOrganizeGoodsList {

    public static final String TAG = "OrganizeListActivity";

    @Bind(R.id.m_normal_title_back_rl)
    RelativeLayout mNormalTitleBackRl;
    @Bind(R.id.m_normal_title_msg_tv)
    TextView mNormalTitleMsgTv;
    @Bind(R.id.m_normal_title_r_icon_iv)
    ImageView mNormalTitleRIconIv;
    @Bind(R.id.m_normal_title_title_tv)
    TextView mNormalTitleTitleTv;
    @Bind(R.id.m_organize_list_rv)
    RecyclerView mOrganizeListRv;

    /**
     * Stays null when the extra is missing or of another type; onCreate then shows no title and
     * requests nothing.
     */
    OrganizeEntity organizeEntity;

    OrganizeGoodsList organizeGoodsPresenter;

    /**
     * Shared with goodsAdapter and the item click handler, so positions reported by the adapter
     * index this list.
     */
    List<GoodsEntity> goodsList = new ArrayList<>();
    ShoppingGoodsAdapter goodsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organize_list_layout);
        ButterKnife.bind(this);
        // Must be set before any presenter result arrives, because onOrganizeGoodsListResult reads
        // and writes it.
        cache = ACache.getInstance(getApplication());

        // instanceof is false for null, so a missing extra is handled by the same check.
        Serializable organizeExtra = getIntent().getSerializableExtra("Organize");
        if (organizeExtra instanceof OrganizeEntity) {
            organizeEntity = ((OrganizeEntity) organizeExtra);
        }
        organizeGoodsPresenter = new OrganizeGoodsList(getApplicationContext(), this);
        // An empty title makes showTitle return early, leaving the title views as the layout
        // defines them.
        showTitle(organizeEntity != null ? organizeEntity.mName : "");
        setupRecyclerView();

        if (organizeEntity != null) {
            loadOrganizeGoods(organizeEntity.mOrganizeId);
        }
    }

    public void loadOrganizeGoods(String organizeId) {
        // The query also becomes the cache key suffix in onOrganizeGoodsListResult, e.g. id "12"
        // gives "?organizeId=12".
        String query = "?organizeId=" + organizeId;
        organizeGoodsPresenter.fetchByOrganizeId(query);
    }

    protected void setupRecyclerView() {
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        mOrganizeListRv.setLayoutManager(layoutManager);
        int spacing = this.getResources().getDimensionPixelSize(R.dimen.dp_3dp);
        // The span count 2 here must match the layout manager's two columns, or the edge spacing
        // is computed for the wrong column count.
        mOrganizeListRv.addItemDecoration(new GridSpacingItemDecoration(2, spacing, true));
        goodsAdapter = new ShoppingGoodsAdapter(this, goodsList, new ShoppingGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The position comes from the adapter built over goodsList, so it indexes the same
                // list the cell was drawn from.
                GoodsEntity goodsEntity = goodsList.get(pos);
                Intent intent = new Intent(OrganizeListActivity.this, GoodsInfoActivity.class);
                intent.putExtra("goodsId", goodsEntity.mGoodsId);
                startActivity(intent);
            }
        });

        mOrganizeListRv.setAdapter(goodsAdapter);
        mOrganizeListRv.setHasFixedSize(true);
    }

    private void showTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        mNormalTitleMsgTv.setVisibility(View.VISIBLE);
        mNormalTitleTitleTv.setVisibility(View.VISIBLE);
        mNormalTitleTitleTv.setText(title);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    /**
     * A null list is ignored entirely, keeping what is shown. Null entries are skipped, and six
     * fields are copied into each GoodsEntity, sharing mImageList rather than copying it.
     */
    public void convertAndShowGoods(ArrayList<OrganizeGoodsEntity> goodsEntities) {
        if (goodsEntities != null) {
            ArrayList<GoodsEntity> shownGoods = new ArrayList<GoodsEntity>();
            for (OrganizeGoodsEntity goodsEntity : goodsEntities) {
                if (goodsEntity != null) {
                    GoodsEntity goods = new GoodsEntity();
                    goods.mGoodsName = goodsEntity.mGoodsName;
                    goods.mCurPrice = goodsEntity.mCurPrice;
                    goods.mOriPrice = goodsEntity.mOriPrice;
                    goods.mImageList = goodsEntity.mImageList;
                    goods.mGoodsId = goodsEntity.mGoodsId;
                    goods.mTypeId = goodsEntity.mTypeId;
                    shownGoods.add(goods);
                }
            }
            showGoods(shownGoods);
        }
    }

    /**
     * Clears first, so a null or empty input empties the grid; the adapter check covers calls made
     * before setupRecyclerView.
     */
    public void showGoods(ArrayList<GoodsEntity> goodsEntities) {
        goodsList.clear();
        if (goodsEntities != null && goodsEntities.size() > 0) {
            goodsList.addAll(goodsEntities);
        }
        if (goodsAdapter != null) {
            goodsAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.m_normal_title_back_rl, R.id.m_normal_title_msg_tv})
    public void onClick(View view) {
        // The message text also routes here but matches no branch, so tapping it does nothing.
        if (view.getId() == R.id.m_normal_title_back_rl) {
            finish();
        }
    }

    private ACache cache;

    @Override
    public void onOrganizeGoodsListResult(final String query, int code, String result) {
        String body = null;
        if ((code == HttpJsonResult.RESULT_OK)) {
            final String finalResult = result;
            // cache the server response off the UI thread
            ProjectApplication.postToWorker(new Runnable() {
                @Override
                public void run() {
                    // The key is the fixed endpoint string plus the query, and it must match the
                    // key read in the else branch for the fallback to find it.
                    cache.put("http://shop.example:8080/secd/organizeGoods/getOrganizeIdOrganizeGoods" + query, finalResult);
                }
            });
            body = result;
        } else {
            body = cache.get("http://shop.example:8080/secd/organizeGoods/getOrganizeIdOrganizeGoods" + query);
        }

        try {
            // An empty or missing body, including a cache miss, leaves the current list
            // untouched. A valid empty array instead clears it through convertAndShowGoods.
            if (!TextUtils.isEmpty(body)) {
                JSONArray jsonArray = new JSONArray(body);
                ArrayList<OrganizeGoodsEntity> goodsEntities = new ArrayList<OrganizeGoodsEntity>();
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        OrganizeGoodsEntity goodsEntity = JsonParser.fromJsonObject(jsonArray.getJSONObject(i), OrganizeGoodsEntity.class);
                        // mImages holds a JSON array string of image entries; it is expanded into
                        // mImageList, and an empty array leaves mImageList unset.
                        if (goodsEntity != null && !TextUtils.isEmpty(goodsEntity.mImages)) {
                            // A malformed mImages throws JSONException, which abandons the whole
                            // result and leaves the current grid unchanged.
                            JSONArray imageArray = new JSONArray(goodsEntity.mImages);
                            if (imageArray.length() > 0) {
                                goodsEntity.mImageList = new ArrayList<>();
                                for (int j = 0; j < imageArray.length(); j++) {
                                    goodsEntity.mImageList.add(imageArray.getString(j));
                                }
                            }
                        }
                        if (goodsEntity != null) {
                            goodsEntities.add(goodsEntity);
                        }
                    }
                }
                // Also reached with an empty list when the array is empty, which clears the grid.
                convertAndShowGoods(goodsEntities);
            }
        } catch (JSONException e) {
            // Parse failures are only logged; nothing on screen changes.
            e.printStackTrace();
        }
    }
}
