/*
 * Drives the home screen: a horizontal row of category tags, an ImageCycleView of business images,
 * a tip line and a single-column list of businesses. Public setters receive the data:
 * setCategories chooses which tags to show using ids stored through HomeTagUtils, updateTags
 * rebuilds displayedCategories, and selectTag marks one tag and asks MainActivity to load
 * businesses for it. Tapping the trailing add tile opens TagSelectActivity, and an OK result
 * re-runs setCategories over the current categories. Views are bound in onCreateView and unbound
 * in onDestroyView, so the setters tolerate null views.
 */
package com.zenrimex.secd.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenrimex.secd.BaseFragment;
import com.zenrimex.secd.R;
import com.zenrimex.secd.entity.BusinessEntity;
import com.zenrimex.secd.entity.CategoryEntity;
import com.zenrimex.secd.entity.NoteEntity;
import com.zenrimex.secd.log.Logger;
import com.zenrimex.secd.main.MainActivity;
import com.zenrimex.secd.main.adapter.HomeBusinessAdapter;
import com.zenrimex.secd.main.adapter.HomeTagAdapter;
import com.zenrimex.secd.main.business.BusinessActivity;
import com.zenrimex.secd.main.tag.TagSelectActivity;
import com.zenrimex.secd.main.utils.GridSpacingItemDecoration;
import com.zenrimex.secd.main.utils.HomeTagUtils;
import com.zenrimex.secd.widget.HorizontalListView;
import com.zenrimex.secd.widget.ImageCycleView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class HomeFragment extends BaseFragment {
	public static final String TAG = "HomeFragment";
	ViewGroup rootView;
	@Bind(R.id.m_home_title_list)
	HorizontalListView mHomeTitleList;
	@Bind(R.id.m_home_adv_list)
	ImageCycleView mHomeAdvList;
	@Bind(R.id.m_home_business_list)
	RecyclerView mHomeBusinessList;
	@Bind(R.id.m_home_tips_iv)
	ImageView mHomeTipsIv;
	@Bind(R.id.m_home_tips_tv)
	TextView mHomeTipsTv;
	@Bind(R.id.m_home_tips_ll)
	RelativeLayout mHomeTipsLl;
	HomeTagAdapter tagAdapter;
	HomeBusinessAdapter businessAdapter;
	/**
	 * allCategories keeps every category last passed to setCategories; displayedCategories holds
	 * only the chosen ones plus one trailing entry with mAdd true, and is the list given to
	 * tagAdapter.
	 */
	ArrayList<CategoryEntity> allCategories = new ArrayList<CategoryEntity>();
	List<CategoryEntity> displayedCategories = new ArrayList<CategoryEntity>();
	List<BusinessEntity> businesses = new ArrayList<BusinessEntity>();
	/**
	 * A position in displayedCategories; updateTags resets it to 0 whenever it falls past the end
	 * of the rebuilt list.
	 */
	int selectedIndex = 0;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the root has no layout params of its own; the block below
		// supplies them, or overrides existing ones, as MATCH_PARENT in both directions.
		rootView = (ViewGroup) inflater.inflate(R.layout.fragment_main_home, null);
		ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
		if (layoutParams == null) {
			layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		} else {
			layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		}
		rootView.setLayoutParams(layoutParams);
		// Binding has to come before the adapter setup below, which dereferences the bound views.
		ButterKnife.bind(this, rootView);
		tagAdapter = new HomeTagAdapter(displayedCategories, getResources());
		mHomeTitleList.setAdapter(tagAdapter);
		mHomeTitleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// Ignores positions beyond the list; the entry with mAdd set is the add tile and
				// opens tag selection with request code 101, which onActivityResult handles, while
				// any other entry becomes the selected tag.
				if (position < displayedCategories.size()) {
					if (displayedCategories.get(position).mAdd) {
						startActivityForResult(new Intent(getActivity(), TagSelectActivity.class), 101);
					} else {
						selectTag(position);
					}
				}
			}
		});
		// One span in vertical orientation gives a single column, and the spacing decoration is
		// built with the same span count of 1.
		StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
		manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
		mHomeBusinessList.setLayoutManager(manager);
		int spacing = getResources().getDimensionPixelSize(R.dimen.dp_1dp);
		mHomeBusinessList.addItemDecoration(new GridSpacingItemDecoration(1, spacing, true));
		businessAdapter = new HomeBusinessAdapter(getActivity(), businesses, new HomeBusinessAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// List taps send "type" "2" and banner taps send "type" "1", both with the
				// business id under "Business" and request code 102.
				BusinessEntity entity = businesses.get(position);
				Intent intent = new Intent(getActivity(), BusinessActivity.class);
				intent.putExtra("Business", entity.mBusinessId);
				intent.putExtra("type", "2");
				startActivityForResult(intent, 102);
			}
		});
		mHomeBusinessList.setAdapter(businessAdapter);
		mHomeBusinessList.setHasFixedSize(true);
		mHomeBusinessList.setNestedScrollingEnabled(false);
		return rootView;
	}

	/**
	 * Sets mSelect only on the entry at index and clears it on all others, then refreshes the row;
	 * with three tags and index 1 only the second is marked, while an index outside the list
	 * clears every flag and triggers no load.
	 */
	protected void selectTag(int index) {
		Logger.logDebug(TAG, "selectTag " + index);
		selectedIndex = index;
		CategoryEntity selected = null;
		for (int i = 0; i < displayedCategories.size(); i++) {
			CategoryEntity entity = displayedCategories.get(i);
			if (i == index) {
				selected = entity;
				entity.mSelect = true;
			} else {
				entity.mSelect = false;
			}
		}
		if (tagAdapter != null) {
			tagAdapter.notifyDataSetChanged();
		}
		// 刷新所选tag下的商户
		if (selected != null) {
			// getActivity returns null while the fragment is detached, so the load is skipped
			// then; the cast assumes the host is MainActivity.
			MainActivity mainActivity = (MainActivity) getActivity();
			if (mainActivity != null) {
				mainActivity.loadBusinessByCategory(selected.mId);
			}
		}
	}

	/**
	 * Only the first note's content is shown, and concatenating with an empty string turns a null
	 * content into the text "null"; a null or empty list leaves the current text as it was.
	 */
	public void showTips(ArrayList<NoteEntity> notes) {
		if (notes == null || notes.size() <= 0) {
			return;
		}
		// The bound views are null after onDestroyView, so this check lets the method run when no
		// view exists.
		if (mHomeTipsTv != null) {
			mHomeTipsTv.setText(notes.get(0).mContent + "");
		}
	}

	public void showAdvImages(ArrayList<BusinessEntity> businessList) {
		if (businessList == null || businessList.size() <= 0) {
			return;
		}
		if (mHomeAdvList != null) {
			mHomeAdvList.setImageResources(businessList, new ImageCycleView.ImageCycleViewListener() {
				@Override
				public void displayImage(String imageURL, ImageView imageView) {
					// Each URL the cycle view asks for is loaded with Glide and center-cropped
					// into the ImageView it supplies.
					Glide.with(imageView.getContext()).load(imageURL).centerCrop().into(imageView);
				}

				@Override
				public void onImageClick(BusinessEntity business, int position, View imageView) {
					if (business == null) {
						return;
					}
					Intent intent = new Intent(getActivity(), BusinessActivity.class);
					intent.putExtra("type", "1");
					intent.putExtra("Business", business.mBusinessId);
					startActivityForResult(intent, 102);
				}
			});
		}
	}

	public void setBusinesses(ArrayList<BusinessEntity> list) {
		// Refilled in place rather than replaced, so businesses stays the same object passed to
		// the adapter constructor and read by the click listener; null or empty input leaves it
		// empty.
		businesses.clear();
		if (list != null && list.size() > 0) {
			businesses.addAll(list);
		}
		if (businessAdapter != null) {
			businessAdapter.notifyDataSetChanged();
			Logger.logDebug(TAG, "setBusiness  " + businesses.size() + " " + Thread.currentThread().getName() + " " + businessAdapter.getItemCount());
		}
	}

	public void setCategories(ArrayList<CategoryEntity> listTags) {
		allCategories.clear();
		if (listTags != null && listTags.size() > 0) {
			allCategories.addAll(listTags);
			// 确定首页需要展示的tag
			List<String> selectedTags = new ArrayList<String>();
			String tags = HomeTagUtils.getTags(getActivity());
			if (TextUtils.isEmpty(tags)) {//未保存过标签，默认选择前三个标签
				// With categories A to E and nothing saved, the ids of A, B and C are picked and
				// saved as a JSON array string.
				for (int i = 0; i < listTags.size() && selectedTags.size() < 3; i++) {
					selectedTags.add(listTags.get(i).mId);
				}
				if (selectedTags.size() > 0) {
					HomeTagUtils.saveTags(getActivity(), new JSONArray(selectedTags).toString());
				} else {
					HomeTagUtils.saveTags(getActivity(), "");
				}
			} else {
				// When containsAllTags accepts the saved string against the new list, the saved
				// ids are parsed and used; otherwise the first three categories replace what was
				// saved.
				if (HomeTagUtils.containsAllTags(tags, listTags)) {
					try {
						JSONArray array = new JSONArray(tags);
						if (array.length() > 0) {
							for (int i = 0; i < array.length(); i++) {
								selectedTags.add(array.getString(i));
							}
						}
					} catch (JSONException e) {
						// On a parse failure, any ids read before it remain in selectedTags and
						// nothing is written back.
						e.printStackTrace();
					}
				} else {
					for (int i = 0; i < listTags.size() && selectedTags.size() < 3; i++) {
						selectedTags.add(listTags.get(i).mId);
					}
					if (selectedTags.size() > 0) {
						HomeTagUtils.saveTags(getActivity(), new JSONArray(selectedTags).toString());
					} else {
						HomeTagUtils.saveTags(getActivity(), "");
					}
				}
			}
			// Reached only with a non-empty list; null or empty input clears allCategories but
			// leaves displayedCategories and the tag row unchanged.
			updateTags(selectedTags, allCategories);

		}
	}

	/**
	 * Keeps the order of allCategories, not of selectedTags: with categories A, B, C, D and saved
	 * ids C and A, the row shows A, C and then the add tile, and each kept entry has mAdd cleared.
	 */
	public void updateTags(List<String> selectedTags, ArrayList<CategoryEntity> allCategories) {
		displayedCategories.clear();
		if (allCategories != null && allCategories.size() > 0) {
			for (CategoryEntity entity : allCategories) {
				if (selectedTags.contains(entity.mId)) {
					entity.mAdd = false;
					displayedCategories.add(entity);
				}
			}
		}
		// For example, a selectedIndex of 2 with only two tags now shown resets to 0.
		if (selectedIndex >= displayedCategories.size()) {
			selectedIndex = 0;
		}
		// selectTag runs before the add tile is appended, so its loop covers only real categories
		// and the tile always ends up last and unselected.
		selectTag(selectedIndex);
		CategoryEntity entity = new CategoryEntity();
		entity.mAdd = true;
		displayedCategories.add(entity);
		if (tagAdapter != null) {
			tagAdapter.notifyDataSetChanged();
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

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
			ArrayList<CategoryEntity> list = new ArrayList<CategoryEntity>();
			// A copy is passed because setCategories clears allCategories first, so passing the
			// field itself would empty it before it is read back; the rerun re-reads the saved tag
			// ids through HomeTagUtils.
			list.addAll(allCategories);
			setCategories(list);
		}
	}
}
