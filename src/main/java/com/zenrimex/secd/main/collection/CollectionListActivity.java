/*
 * Shows the signed-in user's favourited goods in a two-column staggered grid and opens a goods
 * detail page when an item is tapped. onCreate binds the views, gets the user and the cache, and
 * asks the CollectGoods presenter for the list. The presenter answers through onCollectListResult,
 * which caches a successful response or falls back to the cached copy. That JSON is parsed into
 * CollectGoodsEntity objects, converted by setCollectGoods into GoodsEntity objects, and placed by
 * setGoodsList into the one list shared by the adapter and the click listener.
 */
package com.zenrimex.secd.main.collection;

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
import com.zenrimex.secd.api.presenter.CollectGoods;
import com.zenrimex.secd.api.view.ICollectGoods;
import com.zenrimex.secd.cache.ACache;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.entity.CollectGoodsEntity;
import com.zenrimex.secd.entity.GoodsEntity;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.main.adapter.ShoppingGoodsAdapter;
import com.zenrimex.secd.main.utils.GridSpacingItemDecoration;
import com.zenrimex.secd.order.GoodsInfoActivity;
import com.zenrimex.secd.parser.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 我的收藏
 */
public class CollectionListActivity extends BaseActivity implements ICollectGoods{

	public final static String TAG = "CollectionListActivity";
	
	@Bind(R.id.m_normal_title_back_rl)
	RelativeLayout mNormalTitleBackRl;
	
	@Bind(R.id.m_normal_title_title_tv)
	TextView mNormalTitleTitleTv;

	@Bind(R.id.m_normal_title_r_icon_iv)
	ImageView mNormalTitleRIconIv;
	
	@Bind(R.id.m_normal_title_msg_tv)
	TextView mNormalTitleMsgTv;
	
	@Bind(R.id.m_collection_list_rv)
	RecyclerView mCollectionListRv;
	
	/**
	 * The adapter and the item click listener both use this same list object, so setGoodsList
	 * changes it in place and never reassigns it.
	 */
	List<GoodsEntity> goodsList = new ArrayList<>();
	ShoppingGoodsAdapter goodsAdapter;

	CollectGoods collectGoodsPresenter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection_list_layout);
		// Binding must come before setTitleText and initRecyclerView, because both use the bound
		// views.
		ButterKnife.bind(this);
		// cache is assigned before loadCollectGoods so that onCollectListResult can read or write
		// it.
		cache = ACache.getInstance(this.getApplication());
		user = getCurrentUser();
		collectGoodsPresenter = new CollectGoods(this.getApplicationContext(),this);
		setTitleText("我的收藏");
		initRecyclerView();
		loadCollectGoods();
	}

	private ACache cache;
	/**
	 * Without a current user nothing is requested and the grid stays empty; otherwise the token is
	 * sent as a query string, so token abc gives "?token=abc".
	 */
	protected void loadCollectGoods() {
		if(user==null)return;

		String query= "?token="+user.getToken();
		collectGoodsPresenter.fetchCollectedGoods(query);
	}

	User user;

	protected void initRecyclerView() {
		StaggeredGridLayoutManager mgr = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
		// Moving items between spans lets the staggered layout close gaps left by items of
		// different heights.
		mgr.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS );
		mCollectionListRv.setLayoutManager(mgr);
		int spacing = getResources().getDimensionPixelSize(R.dimen.dp_3dp);
		mCollectionListRv.addItemDecoration(new GridSpacingItemDecoration(2,spacing,true));
		goodsAdapter = new ShoppingGoodsAdapter(this,goodsList, new ShoppingGoodsAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				GoodsEntity goodsEntity = goodsList.get(position);
				Intent detailIntent = new Intent(CollectionListActivity.this, GoodsInfoActivity.class);
				detailIntent.putExtra("goodsId",goodsEntity.mGoodsId);
				startActivity(detailIntent);
			}
		});
		mCollectionListRv.setAdapter(goodsAdapter);
		mCollectionListRv.setHasFixedSize(true);
	}

	/**
	 * A null or empty title leaves both title views unchanged; otherwise the message view is made
	 * visible as well.
	 */
	private void setTitleText(String title){
		if(TextUtils.isEmpty(title))return;
		mNormalTitleMsgTv.setVisibility(View.VISIBLE);
		mNormalTitleTitleTv.setVisibility(View.VISIBLE);
		mNormalTitleTitleTv.setText(title);
	}



	/**
	 * Copies the name, prices, image list and id of each favourite into a GoodsEntity, the type
	 * the adapter shows. Null entries are skipped, and a null list leaves the grid untouched.
	 */
	public void setCollectGoods(ArrayList<CollectGoodsEntity> collectGoodsList) {
		if(collectGoodsList!=null){
			ArrayList<GoodsEntity> goodsList = new ArrayList<>();
			for(CollectGoodsEntity collect:collectGoodsList){
				if(collect!=null){
					GoodsEntity goods = new GoodsEntity();
					goods.mGoodsName = collect.mGoodsName;
					goods.mCurPrice = collect.mCurPrice;
					goods.mOriPrice = collect.mOriPrice;
					goods.mImageList = collect.mImageList;
					goods.mGoodsId = collect.mGoodsId;
					goodsList.add(goods);
				}
			}
			setGoodsList(goodsList);
		}
	}
	public void setGoodsList(ArrayList<GoodsEntity> goodList) {
		// Clearing first means that a null or empty argument empties the grid.
		this.goodsList.clear();
		if(goodList!=null&&goodList.size()>0){
			this.goodsList.addAll(goodList);
		}
		if(goodsAdapter!=null)goodsAdapter.notifyDataSetChanged();
	}


	@OnClick({ R.id.m_normal_title_back_rl, R.id.m_normal_title_msg_tv })
	public void onClick(View view) {
		// Only the back container closes the screen; a tap on the message view reaches this method
		// but causes no action.
		if (view.getId() == R.id.m_normal_title_back_rl) {
			finish();
		}
	}

	@Override
	public void onCollectGoodsResult(int code, String msg) {

	}

	@Override
	public void onCollectListResult(int code, final String result) {
		String myCollectData = null;
		// A successful response is stored under a fixed key on a worker thread. Any other code
		// reuses the last stored response, so a failed request still shows the previous
		// favourites.
		if(code == HttpJsonResult.RESULT_OK){
			myCollectData = result;
			final String cacheData = myCollectData;
			ProjectApplication.postToWorker(new Runnable() {
				@Override
				public void run() {
					cache.put("http://app.shop.example:8080/secd/goods/getCollectGoods",cacheData);
				}
			});
		}else{
			myCollectData = cache.get("http://app.shop.example:8080/secd/goods/getCollectGoods");
		}
		try {
			// Empty data, such as a failure with nothing cached, skips parsing and leaves the grid
			// as it is.
			if(!TextUtils.isEmpty(myCollectData)){
			JSONArray jsonArray = new JSONArray(myCollectData);
			ArrayList<CollectGoodsEntity> collectGoodsList = new ArrayList<>();
			if(jsonArray!=null&&jsonArray.length()>0){
				for(int i =0;i<jsonArray.length();i++){
					CollectGoodsEntity goodsEntity = JsonParser.fromJsonObject(jsonArray.getJSONObject(i),CollectGoodsEntity.class);
					// mImages holds a JSON array as text. A two-element array yields an mImageList
					// of two strings, while an empty array leaves mImageList unset.
					if(!TextUtils.isEmpty(goodsEntity.mImages)){
						JSONArray jsonImages = new JSONArray(goodsEntity.mImages);//解析图片成对象
						if(jsonImages!=null&&jsonImages.length()>0){
							goodsEntity.mImageList = new ArrayList<String>();
							for (int j=0;j<jsonImages.length();j++){
								goodsEntity.mImageList.add(jsonImages.getString(j));
							}
						}
					}
					if(goodsEntity!=null)collectGoodsList.add(goodsEntity);
				}
			}
			setCollectGoods(collectGoodsList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void showProgress() {

	}

	@Override
	public void hideProgress() {

	}

}
