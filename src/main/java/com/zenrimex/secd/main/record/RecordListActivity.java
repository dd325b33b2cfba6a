/*
 * Lists a user's records for the asset named by the "AssetsId" intent extra. "RMB" loads totals
 * through TotalRecord and maps each RecordRmbEntity into a RecordEntity. Any other id loads
 * records through RecordList, passing that id. Both results end in showRecords, which refills the
 * shared records list, retitles from the first record, has DateUtil sort it and refreshes the
 * adapter. Nothing is requested when no current user exists.
 */
package com.zenrimex.secd.main.record;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrimex.secd.BaseActivity;
import com.zenrimex.secd.R;
import com.zenrimex.secd.api.presenter.RecordList;
import com.zenrimex.secd.api.presenter.TotalRecord;
import com.zenrimex.secd.api.view.IRecordList;
import com.zenrimex.secd.api.view.ITotalRecord;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.entity.RecordEntity;
import com.zenrimex.secd.entity.RecordRmbEntity;
import com.zenrimex.secd.log.Logger;
import com.zenrimex.secd.main.adapter.RecordAdapter;
import com.zenrimex.secd.parser.JsonParser;
import com.zenrimex.secd.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class RecordListActivity extends BaseActivity implements IRecordList, ITotalRecord {

    public static final String TAG = "RecordListActivity";

    @Bind(R.id.m_normal_title_back_rl)
    RelativeLayout mNormalTitleBackRl;
    @Bind(R.id.m_normal_title_r_icon_iv)
    ImageView mNormalTitleRIconIv;
    @Bind(R.id.m_normal_title_msg_tv)
    TextView mNormalTitleMsgTv;
    @Bind(R.id.m_normal_title_title_tv)
    TextView mNormalTitleTitleTv;
    @Bind(R.id.m_record_list_lv)
    ListView mRecordListLv;

    RecordList recordPresenter;
    TotalRecord totalRecordPresenter;
    User user;
    /**
     * Selects both the initial title and which presenter is used; a missing extra is null and
     * takes the RecordList path.
     */
    String assetsId;
    /**
     * Shared with the adapter, so it is refilled in place rather than reassigned.
     */
    List<RecordEntity> records = new ArrayList<RecordEntity>();
    RecordAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_list_layout);
        ButterKnife.bind(this);
        assetsId = getIntent().getStringExtra("AssetsId");
        user = getCurrentUser();
        recordPresenter = new RecordList(getApplicationContext(), this);
        totalRecordPresenter = new TotalRecord(getApplicationContext(), this);
        records.clear();

        adapter = new RecordAdapter(records, 2);
        mRecordListLv.setAdapter(adapter);
        // TextUtils.equals accepts null, so a missing extra simply falls through to the else
        // branch.
        if (TextUtils.equals(assetsId, "RMB")) {
            showTitleText("资产清单");
            loadTotalRecords();
        } else {
            if (TextUtils.equals(assetsId, "INTEGRAL")) {
                showTitleText("积分清单");
            } else {
                showTitleText("消费清单");
            }
            loadRecords();
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    private void loadTotalRecords() {
        // With no user, no request is made and the list stays empty under the initial title.
        if (user == null) {
            return;
        }
        // E.g. token "abc" gives "?token=abc".
        String query = "?token=" + user.getToken();
        totalRecordPresenter.fetchTotalRecord(query);
    }

    private void loadRecords() {
        if (user == null) {
            return;
        }
        // E.g. assetsId "INTEGRAL" and token "abc" give "?assetsId=INTEGRAL&token=abc".
        String query = "?assetsId=" + assetsId + "&token=" + user.getToken();
        recordPresenter.fetchRecords(query);
    }

    private void convertRmbRecords(List<RecordRmbEntity> rmbEntities) {
        // A null or empty input is ignored, so the screen keeps its previous contents. Each entry
        // gets the fixed "RMB" asset fields, with mOrderId as the record id and mObtain as the
        // price.
        if (rmbEntities != null && rmbEntities.size() > 0) {
            List<RecordEntity> entities = new ArrayList<RecordEntity>();
            RecordEntity recordEntity;
            for (RecordRmbEntity rmbEntity : rmbEntities) {
                if (rmbEntity != null) {
                    recordEntity = new RecordEntity();
                    recordEntity.mAssetsId = "RMB";
                    recordEntity.mAssetsName = "资产";
                    recordEntity.mRemarks = "分销所得";
                    recordEntity.mRecordId = rmbEntity.mOrderId;
                    recordEntity.mTime = rmbEntity.mTime;
                    recordEntity.mAssetsPrice = rmbEntity.mObtain;
                    recordEntity.mUid = rmbEntity.mUid;
                    entities.add(recordEntity);
                }
            }
            showRecords(entities);
        }
    }

    private void showRecords(List<RecordEntity> recordEntities) {
        records.clear();
        if (recordEntities != null && recordEntities.size() > 0) {
            records.addAll(recordEntities);
        }
        // The initial title is replaced by the first record's mAssetsName followed by "清单"; an
        // empty result keeps the old title.
        if (records.size() > 0) {
            showTitleText(records.get(0).mAssetsName + "清单");
        }
        // The shared list is passed and no result is kept, so the adapter shows whatever order
        // DateUtil leaves in that list.
        DateUtil.sortDescending(records);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void showTitleText(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        // The message text is hidden here, so the title bar shows only the back area and title.
        mNormalTitleMsgTv.setVisibility(View.GONE);
        mNormalTitleTitleTv.setVisibility(View.VISIBLE);
        mNormalTitleTitleTv.setText(title);
    }

    @OnClick(R.id.m_normal_title_back_rl)
    public void onClick(View view) {
        if (view.getId() == R.id.m_normal_title_back_rl) {
            finish();
        }
    }

    @Override
    public void onRecordListResult(int code, String result) {
        Logger.logDebug(TAG, "onRecordListResult " + result);
        if ((code == HttpJsonResult.RESULT_OK)) {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(result);
                if (jsonArray.length() > 0) {
                    List<RecordEntity> recordEntities = new ArrayList<RecordEntity>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        RecordEntity recordEntity = JsonParser.fromJsonObject(jsonArray.getJSONObject(i), RecordEntity.class);
                        if (recordEntity != null) {
                            recordEntities.add(recordEntity);
                        }
                    }
                    showRecords(recordEntities);
                } else {
                    showToast("暂无数据");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            showToast(result);
        }
    }

    @Override
    public void onTotalRecordResult(int code, String result) {
        Logger.logDebug(TAG, "onTotalRecordResult " + result);
        if ((code == HttpJsonResult.RESULT_OK)) {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(result);
                if (jsonArray.length() > 0) {
                    List<RecordRmbEntity> rmbEntities = new ArrayList<RecordRmbEntity>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        RecordRmbEntity rmbEntity = JsonParser.fromJsonObject(jsonArray.getJSONObject(i), RecordRmbEntity.class);
                        if (rmbEntity != null) {
                            rmbEntities.add(rmbEntity);
                        }
                    }
                    convertRmbRecords(rmbEntities);
                } else {
                    showToast("暂无数据");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            showToast(result);
        }
    }
}
