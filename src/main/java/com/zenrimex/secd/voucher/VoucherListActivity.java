/*
 * Shows the current user's vouchers in a list and opens the goods page when a row's action label
 * is tapped. onCreate binds the views, sets the title and creates the VoucherList presenter with
 * this activity as its view. It then wires the adapter to the shared vouchers list before
 * requesting data. The presenter answers through onVoucherListResult, which parses the JSON array
 * into entities and passes them to showVouchers. That method refills the same list object the
 * adapter holds and notifies it. Loading is skipped when there is no user, and runs again when
 * request 102 returns RESULT_OK.
 */
package com.zenrimex.secd.voucher;

import android.app.Activity;
import android.content.Intent;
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
import com.zenrimex.secd.api.presenter.VoucherList;
import com.zenrimex.secd.api.view.IVoucherList;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.entity.VoucherEntity;
import com.zenrimex.secd.order.GoodsInfoActivity;
import com.zenrimex.secd.parser.JsonParser;
import com.zenrimex.secd.voucher.adapter.VoucherListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class VoucherListActivity extends BaseActivity implements IVoucherList {
    public static final String TAG = "VoucherListActivity";

    @Bind(R.id.m_normal_title_back_rl)
    RelativeLayout mNormalTitleBackRl;
    @Bind(R.id.m_normal_title_title_tv)
    TextView mNormalTitleTitleTv;
    @Bind(R.id.m_normal_title_r_icon_iv)
    ImageView mNormalTitleRIconIv;
    @Bind(R.id.m_normal_title_msg_tv)
    TextView mNormalTitleMsgTv;

    @Bind(R.id.m_voucher_list_lv)
    ListView mVoucherListLv;

    User user;

    VoucherList presenter;

    /**
     * The adapter holds this exact list object, so it must be changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    List<VoucherEntity> vouchers = new ArrayList<>();

    VoucherListAdapter adapter;

    /**
     * The same map is reused for every request, and loadVouchers clears it first so no stale keys
     * carry over.
     */
    Map<String, Object> params = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_list_layout);
        ButterKnife.bind(this);

        showTitle("我的优惠券");

        user = getCurrentUser();
        presenter = new VoucherList(getApplicationContext(), this);

        vouchers.clear();
        adapter = new VoucherListAdapter(vouchers);
        mVoucherListLv.setAdapter(adapter);

        adapter.setOnItemClickListener(new VoucherListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position comes from the tag the adapter stored on the tapped label, so it
                // indexes this same vouchers list.
                VoucherEntity voucherEntity = vouchers.get(position);

                Intent intent = new Intent(VoucherListActivity.this, GoodsInfoActivity.class);
                intent.putExtra("goodsId", voucherEntity.mGoodsId);
                startActivity(intent);
            }
        });

        loadVouchers();
    }

    private void loadVouchers() {
        // Without a current user there is no token, so nothing is requested and the list stays as
        // it was.
        if (user == null) return;

        params.clear();
        params.put("token", user.getToken());
        presenter.loadVouchers(params);
    }

    private void showVouchers(List<VoucherEntity> list) {
        // A null or empty list leaves vouchers empty, which clears the screen. The adapter check
        // covers a call made before onCreate creates it.
        vouchers.clear();
        if (list != null && list.size() > 0) {
            vouchers.addAll(list);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void showTitle(String title) {
        // The title and the message text share the title bar, so showing the title hides the
        // message. An empty title leaves the bar untouched.
        if (TextUtils.isEmpty(title)) return;

        mNormalTitleMsgTv.setVisibility(View.GONE);
        mNormalTitleTitleTv.setVisibility(View.VISIBLE);
        mNormalTitleTitleTv.setText(title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102 &&
                resultCode == Activity.RESULT_OK) {
            loadVouchers();
        }
    }

    /**
     * Left empty, so no progress indicator is shown while loading.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onVoucherListResult(int resultCode, String jsonData) {
        // Any result code other than 1 treats jsonData as the message text to show.
        if (resultCode == HttpJsonResult.RESULT_OK) {
            try {
                JSONArray array = new JSONArray(jsonData);
                // An empty array only shows a toast and does not call showVouchers, so any
                // vouchers already on screen stay there.
                if (array.length() > 0) {
                    List<VoucherEntity> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        VoucherEntity voucherEntity = JsonParser.fromJsonObject(array.getJSONObject(i), VoucherEntity.class);
                        // Entries the parser returns as null are skipped, so the list can be
                        // shorter than the array. mGot is set on each kept entry so the adapter
                        // shows the use label and the date range.
                        if (voucherEntity != null) {
                            voucherEntity.mGot = true;
                            list.add(voucherEntity);
                        }
                    }
                    showVouchers(list);
                } else {
                    showToast("暂无数据");
                }
            } catch (JSONException e) {
                // A malformed response is only logged; the list and the screen stay unchanged.
                e.printStackTrace();
            }
        } else {
            showToast(jsonData);
        }
    }

    @OnClick(R.id.m_normal_title_back_rl)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_normal_title_back_rl:
                finish();
                break;
        }
    }
}
