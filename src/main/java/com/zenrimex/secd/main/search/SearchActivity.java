/*
 * Runs a keyword search for goods and shows the results in a two-column grid. A tap on the action
 * view checks that the field is not empty, stores the text in keyword and passes it to the
 * OrganizeGoodsList presenter as a query string. The presenter answers through
 * onOrganizeGoodsListResult, which parses the JSON into OrganizeGoodsEntity objects.
 * showOrganizedGoods then converts them to GoodsEntity, and showGoods refills the list shared with
 * the adapter, switching between the grid and the empty-state text. Tapping a result opens
 * GoodsInfoActivity with that item's id.
 */
package com.zenrimex.secd.main.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrimex.secd.BaseActivity;
import com.zenrimex.secd.R;
import com.zenrimex.secd.api.presenter.OrganizeGoodsList;
import com.zenrimex.secd.api.view.IOrganizeGoodsList;
import com.zenrimex.secd.entity.GoodsEntity;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.entity.OrganizeGoodsEntity;
import com.zenrimex.secd.log.Logger;
import com.zenrimex.secd.main.adapter.ShoppingGoodsAdapter;
import com.zenrimex.secd.main.utils.GridSpacingItemDecoration;
import com.zenrimex.secd.order.GoodsInfoActivity;
import com.zenrimex.secd.parser.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity implements IOrganizeGoodsList {
    public static final String LOG_TAG = "SearchActivity";

    public final String title = "搜索商品";

    @Bind(R.id.m_search_title_back_iv)
    RelativeLayout mSearchTitleBackIv;
    @Bind(R.id.m_search_action_tv)
    TextView mSearchActionTv;
    @Bind(R.id.m_search_content_et)
    EditText mSearchContentEt;
    @Bind(R.id.m_search_reenter_iv)
    ImageView mSearchReenterIv;
    @Bind(R.id.m_search_root_pl)
    LinearLayout mSearchRootPl;
    @Bind(R.id.m_search_list_gone_tv)
    TextView mSearchListGoneTv;
    @Bind(R.id.m_search_list_rv)
    RecyclerView mSearchListRv;

    /**
     * The one list instance handed to goodsAdapter. showGoods changes it in place instead of
     * replacing it, and item clicks index into it, so the position the adapter reports matches the
     * entry that is opened.
     */
    List<GoodsEntity> goodsList = new ArrayList<>();
    ShoppingGoodsAdapter goodsAdapter;
    OrganizeGoodsList organizeGoodsPresenter;

    /**
     * Set by validateKeyword as a side effect and read right after by the action click; it holds
     * the raw field text from the last search attempt.
     */
    String keyword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_layout);
        // Must run before initViews, which uses the bound views.
        ButterKnife.bind(this);

        goodsList.clear();

        // The presenter gets this activity as its IOrganizeGoodsList view, so its results come
        // back through onOrganizeGoodsListResult.
        organizeGoodsPresenter = new OrganizeGoodsList(getApplicationContext(), this);

        initViews();
    }

    protected void initViews() {
        mSearchContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon follows the text: visible while the field has any character, and
                // INVISIBLE (keeping its layout space) once it is emptied, including when the
                // clear icon itself sets the text to "".
                if (s != null) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        mSearchReenterIv.setVisibility(View.VISIBLE);
                    } else {
                        mSearchReenterIv.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        // Two vertical columns of varying item height; the gap strategy lets items move between
        // spans to fill gaps left after the data changes.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        mSearchListRv.setLayoutManager(layoutManager);
        int spacing = getResources().getDimensionPixelSize(R.dimen.dp_3dp);
        // The decoration's span count of 2 matches the layout manager; the spacing is the dp_3dp
        // dimension converted to pixels.
        mSearchListRv.addItemDecoration(new GridSpacingItemDecoration(2, spacing, true));
        goodsAdapter = new ShoppingGoodsAdapter(this, goodsList, new ShoppingGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The entry is read from goodsList at click time, so it reflects the latest
                // showGoods contents; only its id is passed on, under the "goodsId" extra.
                GoodsEntity goods = goodsList.get(pos);
                Intent intent = new Intent(SearchActivity.this, GoodsInfoActivity.class);
                intent.putExtra("goodsId", goods.mGoodsId);
                startActivity(intent);
            }
        });
        mSearchListRv.setAdapter(goodsAdapter);
        mSearchListRv.setHasFixedSize(true);
    }

    private boolean validateKeyword() {
        boolean isValid = false;
        // A field of only spaces passes this check, because TextUtils.isEmpty tests only for null
        // or zero length.
        keyword = mSearchContentEt.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            // With empty text a toast is shown and false is returned, so onClick sends no request.
            showToast("请输入关键字");
        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Copies six fields of each non-null entry into a GoodsEntity for the shared adapter.
     * mImageList is assigned by reference, so both objects hold the same list. Null entries are
     * dropped: [A, null, B] gives a two-item display list. A null input shows the empty state.
     */
    public void showOrganizedGoods(ArrayList<OrganizeGoodsEntity> goodsList) {
        if (goodsList != null) {
            ArrayList<GoodsEntity> displayList = new ArrayList<>();
            for (OrganizeGoodsEntity entity : goodsList) {
                if (entity != null) {
                    GoodsEntity display = new GoodsEntity();
                    display.mGoodsName = entity.mGoodsName;
                    display.mCurPrice = entity.mCurPrice;
                    display.mOriPrice = entity.mOriPrice;
                    display.mImageList = entity.mImageList;
                    display.mGoodsId = entity.mGoodsId;
                    display.mTypeId = entity.mTypeId;
                    displayList.add(display);
                }
            }
            showGoods(displayList);
        } else {
            showGoods(null);
        }
    }

    public void showGoods(final ArrayList<GoodsEntity> list) {
        // Cleared before the check so that an empty or null result also removes the previous
        // search's items instead of leaving them behind the empty-state text.
        goodsList.clear();
        if (list != null && list.size() > 0) {
            goodsList.addAll(list);
            mSearchListGoneTv.setVisibility(View.GONE);
            mSearchListRv.setVisibility(View.VISIBLE);
        } else {
            mSearchListGoneTv.setVisibility(View.VISIBLE);
            mSearchListRv.setVisibility(View.GONE);
        }
        // Guards calls that arrive before initViews has created the adapter; goodsList is still
        // updated in that case.
        if (goodsAdapter != null)
            goodsAdapter.notifyDataSetChanged();
    }

    public void searchGoods(String keyword) {
        // The keyword is appended as typed, so "shoes" becomes "?keyword=shoes".
        String query = "?keyword=" + keyword;
        organizeGoodsPresenter.fetchByKeyword(query);
    }

    @OnClick({R.id.m_search_title_back_iv, R.id.m_search_action_tv, R.id.m_search_reenter_iv})
    public void onClick(View view) {
        // One handler for the three views wired by the binder; any other id is ignored.
        switch (view.getId()) {
            case R.id.m_search_title_back_iv:
                finish();
                break;
            case R.id.m_search_action_tv:
                // validateKeyword refreshes the keyword field first, so the search always uses the
                // field's current text.
                if (validateKeyword()) {
                    searchGoods(keyword);
                }
                break;
            case R.id.m_search_reenter_iv:
                // Setting empty text also triggers afterTextChanged, which hides this icon.
                mSearchContentEt.setText("");
                break;
        }
    }

    /**
     * Only code 1 is parsed. Any other code or an empty result leads to an empty list and the
     * empty-state text. If a JSONException occurs partway through, the entries parsed before it
     * stay in list and are still shown.
     */
    @Override
    public void onOrganizeGoodsListResult(String query, int code, String result) {
        Logger.logDebug(LOG_TAG, "onOrganizeGoodsListResult " + result);
        ArrayList<OrganizeGoodsEntity> list = new ArrayList<>();
        if (code == HttpJsonResult.RESULT_OK) {
            try {
                if (!TextUtils.isEmpty(result)) {
                    JSONArray jsonArray = new JSONArray(result);
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            OrganizeGoodsEntity entity = JsonParser.fromJsonObject(object, OrganizeGoodsEntity.class);
                            // mImages holds a JSON array string, and each element is read as a
                            // string into mImageList. The list is created only when that array has
                            // at least one element; otherwise mImageList keeps whatever JsonParser
                            // left.
                            if (!TextUtils.isEmpty(entity.mImages)) {
                                JSONArray arr = new JSONArray(entity.mImages);
                                if (arr.length() > 0) {
                                    entity.mImageList = new ArrayList<>();
                                    for (int j = 0; j < arr.length(); j++) {
                                        entity.mImageList.add(arr.getString(j));
                                    }
                                }
                            }
                            if (entity != null)
                                list.add(entity);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Called for every outcome, so each callback replaces what the grid showed before.
        showOrganizedGoods(list);
    }
}
