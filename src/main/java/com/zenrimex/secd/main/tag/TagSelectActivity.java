/*
 * Lets the user choose which categories count as selected tags, using two three-column grids, one
 * for the selected categories and one for the rest. onCreate binds the views, sets the title,
 * builds both adapters and requests the category list from CategoryList. onCategoryListResult
 * parses the reply, and showCategories works out the selected ids from the tags stored by
 * HomeTagUtils, seeding them when needed. distributeCategories then splits the categories between
 * the two lists. A tap moves a category to the other list, refreshes both grids, hands the
 * stored-tag change to ProjectApplication.postToWorker and sets RESULT_OK.
 */
package com.zenrimex.secd.main.tag;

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
import com.zenrimex.secd.api.presenter.CategoryList;
import com.zenrimex.secd.api.view.ICategoryList;
import com.zenrimex.secd.entity.CategoryEntity;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.main.adapter.TagSelectAdapter;
import com.zenrimex.secd.main.utils.GridSpacingItemDecoration;
import com.zenrimex.secd.main.utils.HomeTagUtils;
import com.zenrimex.secd.parser.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TagSelectActivity extends BaseActivity implements ICategoryList {
    public static final String LOG_TAG = "TagSelectActivity";

    CategoryList categoryPresenter;
    TagSelectAdapter selectedAdapter;
    TagSelectAdapter allAdapter;

    @Bind(R.id.m_normal_title_back_rl)
    RelativeLayout mNormalTitleBackRl;
    @Bind(R.id.m_normal_title_title_tv)
    TextView mNormalTitleTitleTv;
    @Bind(R.id.m_normal_title_r_icon_iv)
    ImageView mNormalTitleRIconIv;
    @Bind(R.id.m_normal_title_msg_tv)
    TextView mNormalTitleMsgTv;
    @Bind(R.id.m_tag_select_rv)
    RecyclerView mTagSelectRv;
    @Bind(R.id.m_tag_all_rv)
    RecyclerView mTagAllRv;

    List<CategoryEntity> allCategories = new ArrayList<>();
    /**
     * These are the exact lists the two adapters were built with. distributeCategories and the
     * click handlers change them in place and then notify the adapters.
     */
    List<CategoryEntity> selectedCategories = new ArrayList<>();
    List<CategoryEntity> unselectedCategories = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_select_layout);
        ButterKnife.bind(this);

        // Java picks this class's private setTitle(String) over Activity's setTitle(CharSequence),
        // because String is the more specific type. The text therefore goes into the custom title
        // bar, which needs the bound views, so this call must follow ButterKnife.bind.
        setTitle("应用编辑");

        categoryPresenter = new CategoryList(getApplicationContext(), this);

        // initViews runs before loadCategories, so both adapters exist by the time results arrive.
        initViews();

        loadCategories();
    }

    protected void initViews() {
        // Both grids use three columns, matching the span count of 3 given to the spacing
        // decorations below.
        StaggeredGridLayoutManager selectedLayout = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        selectedLayout.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);

        StaggeredGridLayoutManager unselectedLayout = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        unselectedLayout.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);

        int spacing = getResources().getDimensionPixelSize(R.dimen.dp_1dp);

        mTagSelectRv.setLayoutManager(selectedLayout);
        mTagSelectRv.addItemDecoration(new GridSpacingItemDecoration(3, spacing, true));

        mTagAllRv.setLayoutManager(unselectedLayout);
        mTagAllRv.addItemDecoration(new GridSpacingItemDecoration(3, spacing, true));

        selectedAdapter = new TagSelectAdapter(this, selectedCategories, new TagSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Ignores a position that is no longer in the list, such as a stale click after
                // the lists were refilled.
                if (pos < selectedCategories.size()) {
                    final CategoryEntity removed = selectedCategories.get(pos);
                    // The flag, the move and the adapter refresh all happen at once in memory; the
                    // stored-tag removal is handed to postToWorker separately. Example: tapping
                    // the second of five selected tags leaves four selected and appends it to the
                    // end of the unselected list.
                    removed.mAdd = false;
                    selectedCategories.remove(removed);
                    unselectedCategories.add(removed);
                    refreshAdapters();
                    ProjectApplication.postToWorker(new Runnable() {
                        @Override
                        public void run() {
                            HomeTagUtils.removeTag(getApplicationContext(), removed.mId);
                        }
                    });
                    // Every move marks the result OK so the caller can reload its tags. If nothing
                    // is moved, no result is set and Android returns its default RESULT_CANCELED.
                    setResult(RESULT_OK);
                }
            }
        });
        allAdapter = new TagSelectAdapter(this, unselectedCategories, new TagSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Mirrors the selected-list handler: the tapped category is appended to
                // selectedCategories and added to storage with HomeTagUtils.addTag.
                if (pos < unselectedCategories.size()) {
                    final CategoryEntity added = unselectedCategories.get(pos);
                    added.mAdd = true;
                    unselectedCategories.remove(added);
                    selectedCategories.add(added);
                    refreshAdapters();
                    ProjectApplication.postToWorker(new Runnable() {
                        @Override
                        public void run() {
                            HomeTagUtils.addTag(getApplicationContext(), added.mId);
                        }
                    });
                    setResult(RESULT_OK);
                }
            }
        });

        mTagAllRv.setAdapter(allAdapter);
        mTagAllRv.setHasFixedSize(true);

        mTagSelectRv.setAdapter(selectedAdapter);
        mTagSelectRv.setHasFixedSize(true);
    }

    protected void loadCategories() {
        // The empty query string fetches the list; the answer comes back through
        // onCategoryListResult.
        categoryPresenter.fetchList("");
    }

    private void setTitle(String title) {
        // A null or empty title leaves the title bar unchanged.
        if(TextUtils.isEmpty(title))
            return;
        mNormalTitleMsgTv.setVisibility(View.GONE);
        mNormalTitleTitleTv.setVisibility(View.VISIBLE);
        mNormalTitleTitleTv.setText(title);
    }

    /**
     * Builds tagList, the ids to show as selected, then splits the categories. Stored tags that
     * HomeTagUtils.containsAllTags accepts against list are read back from their JSON array.
     * Otherwise the first five ids of list are stored and used. Example: eight categories and
     * nothing stored gives five selected and three unselected.
     */
    public void showCategories(final ArrayList<CategoryEntity> list) {
        allCategories.clear();
        // A null or empty list only clears allCategories; distributeCategories is not called, so
        // both grids keep what they showed before.
        if (list != null && list.size() > 0) {
            allCategories.addAll(list);
            List<String> tagList = new ArrayList<>();
            String currentTags = HomeTagUtils.getTags(getApplicationContext());
            if (TextUtils.isEmpty(currentTags)) {
                // No stored tags yet: store the ids of at most the first five categories.
                for(int i = 0; i < list.size() && tagList.size() < 5; i++) {
                    CategoryEntity category = list.get(i);
                    tagList.add(category.mId);
                }
                if (tagList.size() > 0)
                    HomeTagUtils.saveTags(getApplicationContext(), new JSONArray(tagList).toString());
                else
                    HomeTagUtils.saveTags(getApplicationContext(), "");
            } else {
                if (HomeTagUtils.containsAllTags(currentTags, list)) {
                    try {
                        // If the stored string is not a valid JSON array, the exception is caught
                        // and tagList keeps whatever ids were read before it, possibly none. Fewer
                        // or no categories then show as selected, and the stored value is not
                        // rewritten.
                        JSONArray array = new JSONArray(currentTags);
                        if (array.length() > 0) {
                            for(int i = 0; i < array.length(); i++) {
                                tagList.add(array.getString(i));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Same seeding as when nothing is stored: the stored tags are replaced by at
                    // most the first five ids of the new list.
                    for (int i = 0; i < list.size() && tagList.size() < 5; i++) {
                        CategoryEntity category = list.get(i);
                        tagList.add(category.mId);
                    }
                    if (tagList.size() > 0)
                        HomeTagUtils.saveTags(getApplicationContext(), new JSONArray(tagList).toString());
                    else
                        HomeTagUtils.saveTags(getApplicationContext(), "");
                }
            }
            distributeCategories(tagList, list);
        }
    }

    /**
     * Splits list in its own order, so the order within each grid follows list, not tagList. mAdd
     * is reset on every entry so that flags left by earlier clicks match the new split.
     */
    public void distributeCategories(List<String> tagList, ArrayList<CategoryEntity> list) {
        selectedCategories.clear();
        unselectedCategories.clear();
        if (list != null && list.size() > 0) {
            for (CategoryEntity entity : list) {
                // List.contains compares with String.equals, so an id must match exactly to count
                // as selected.
                if (tagList.contains(entity.mId)) {
                    entity.mAdd = true;
                    selectedCategories.add(entity);
                } else {
                    entity.mAdd = false;
                    unselectedCategories.add(entity);
                }
            }
        }
        if (selectedAdapter != null)
            selectedAdapter.notifyDataSetChanged();
        if (allAdapter != null)
            allAdapter.notifyDataSetChanged();
    }

    /**
     * Both adapters are notified because every move changes both lists.
     */
    public void refreshAdapters() {
        if (selectedAdapter != null)
            selectedAdapter.notifyDataSetChanged();
        if (allAdapter != null)
            allAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.m_normal_title_back_rl)
    public void onClick(View view) {
        // Only the back view is wired to this handler.
        switch (view.getId()) {
            case R.id.m_normal_title_back_rl:
                finish();
                break;
        }
    }

    @Override
    public void onCategoryListResult(String query, int code, String result) {
        try {
            // Only code 1 with a non-empty result is processed. Otherwise the lists keep their
            // previous contents. A JSONException skips showCategories entirely, so no partial
            // result is shown.
            if (code == HttpJsonResult.RESULT_OK && !TextUtils.isEmpty(result)) {
                JSONArray array = new JSONArray(result);
                // Entries that the parser returns as null are skipped.
                ArrayList<CategoryEntity> list = new ArrayList<>();
                if (array.length() > 0) {
                    for(int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        CategoryEntity entity = JsonParser.fromJsonObject(object, CategoryEntity.class);
                        if (entity != null)
                            list.add(entity);
                    }
                }
                showCategories(list);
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
