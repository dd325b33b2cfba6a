/*
 * Lists the goods the signed-in user distributes in a two-column staggered grid. onCreate binds
 * the views and asks the DistributorGoodsList presenter for the list with the user's token.
 * onDistributorGoodsListResult parses the JSON reply into GoodsEntity objects and always passes
 * them to setGoodsList, which refills the list shared with the adapter. Tapping an item opens the
 * goods detail page for a result, and a RESULT_OK return starts a fresh load.
 */
package com.zenrimex.secd.main.distributor;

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
import com.zenrimex.secd.R;
import com.zenrimex.secd.api.presenter.DistributorGoodsList;
import com.zenrimex.secd.api.view.IDistributorGoodsList;
import com.zenrimex.secd.dao.User;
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
 * 我的分销
 */
public class DistributorListActivity extends BaseActivity implements IDistributorGoodsList{

	public final static String TAG = "DistributorListActivity";
	
	@Bind(R.id.m_normal_title_back_rl)
	RelativeLayout mNormalTitleBackRl;
	
	@Bind(R.id.m_normal_title_title_tv)
	TextView mNormalTitleTitleTv;

	@Bind(R.id.m_normal_title_r_icon_iv)
	ImageView mNormalTitleRIconIv;
	
	@Bind(R.id.m_normal_title_msg_tv)
	TextView mNormalTitleMsgTv;
	
	@Bind(R.id.m_distributor_list_rv)
	RecyclerView mDistributorListRv;
	
	DistributorGoodsList distributorPresenter;
	List<GoodsEntity> goodsList = new ArrayList<>();
	ShoppingGoodsAdapter goodsAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_distributor_list_layout);
		ButterKnife.bind(this);
		user = getCurrentUser();
		distributorPresenter = new DistributorGoodsList(this.getApplicationContext(),this);
		setTitleText("我的分销");
		initRecyclerView();
		loadDistributorGoods();
	}

	User user;

	/**
	 * When no user is signed in this returns without a request, so the grid stays as it is.
	 */
	public void loadDistributorGoods() {
		if(user==null)return;
		distributorPresenter.loadGoods("?token="+user.getToken());
	}

	protected void initRecyclerView() {
		StaggeredGridLayoutManager mgr = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
		mgr.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS );
		mDistributorListRv.setLayoutManager(mgr);
		int spacing = getResources().getDimensionPixelSize(R.dimen.dp_3dp);
		mDistributorListRv.addItemDecoration(new GridSpacingItemDecoration(2,spacing,true));
		goodsAdapter = new ShoppingGoodsAdapter(this,goodsList, new ShoppingGoodsAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				GoodsEntity goodsEntity = goodsList.get(position);
				Intent detailIntent = new Intent(DistributorListActivity.this, GoodsInfoActivity.class);
				detailIntent.putExtra("goodsId",goodsEntity.mGoodsId);
				// show_delete is passed as true, and the detail page is started for a result with
				// request code 101.
				detailIntent.putExtra("show_delete",true);
				startActivityForResult(detailIntent,101);
			}
		});
		mDistributorListRv.setAdapter(goodsAdapter);
		mDistributorListRv.setHasFixedSize(true);
	}

	private void setTitleText(String title){
		if(TextUtils.isEmpty(title))return;
		mNormalTitleMsgTv.setVisibility(View.VISIBLE);
		mNormalTitleTitleTv.setVisibility(View.VISIBLE);
		mNormalTitleTitleTv.setText(title);
	}


	/**
	 * The shared list is changed in place, so a null or empty argument leaves the grid empty.
	 */
	public void setGoodsList(ArrayList<GoodsEntity> goodList) {
		this.goodsList.clear();
		if(goodList!=null&&goodList.size()>0){
			this.goodsList.addAll(goodList);
		}
		if(goodsAdapter!=null)goodsAdapter.notifyDataSetChanged();
	}


	@OnClick({ R.id.m_normal_title_back_rl, R.id.m_normal_title_msg_tv })
	public void onClick(View view) {
		// Only the back container finishes the activity; taps on the message view reach here and
		// are ignored.
		if (view.getId() == R.id.m_normal_title_back_rl) {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK return reloads the list whatever the request code, so the list is fetched
		// again whenever the detail page reports success.
		if(resultCode==RESULT_OK){
			loadDistributorGoods();
		}
	}
	@Override
	public void onDistributorGoodsListResult(String query,int code,String result) {
		// The list starts empty and is always handed to setGoodsList, so a failed request clears
		// the grid instead of keeping old items.
		ArrayList<GoodsEntity> distributorList = new ArrayList<>();
		if(code==HttpJsonResult.RESULT_OK){
			try {
				if(!TextUtils.isEmpty(result)){
					JSONArray jsonArray = new JSONArray(result);
					if(jsonArray!=null&&jsonArray.length()>0){
						for(int i =0;i<jsonArray.length();i++){
							GoodsEntity goodsEntity = JsonParser.fromJsonObject(jsonArray.getJSONObject(i),GoodsEntity.class);
							// mImages is a JSON array in text form and is expanded into
							// mImageList; an empty array leaves mImageList unset.
							if(!TextUtils.isEmpty(goodsEntity.mImages)){
								JSONArray jsonImages = new JSONArray(goodsEntity.mImages);//解析图片成对象
								if(jsonImages!=null&&jsonImages.length()>0){
									goodsEntity.mImageList = new ArrayList<String>();
									for (int j=0;j<jsonImages.length();j++){
										goodsEntity.mImageList.add(jsonImages.getString(j));
									}
								}
							}
							if(goodsEntity!=null)distributorList.add(goodsEntity);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else{
			// On a non-1 code, result is shown as the message text. A null result displays as "null".
			showToast(""+result);
		}
		setGoodsList(distributorList);
	}

	@Override
	public void showProgress() {

	}

	@Override
	public void hideProgress() {

	}

}
