/*
 * Shows a list of company users. onCreate binds the views, sets the title, creates the
 * CompanyUserList presenter and a CustomerAdapter over the users list, and then requests type "1"
 * users when a current user exists. The presenter answers through onCompanyUserListResult, which
 * parses a JSON array into User objects and passes them to showUsers. showUsers refills the same
 * list instance and notifies the adapter. Tapping a row opens FinanceListActivity with that row's
 * uid.
 */
package com.zenrimex.secd.invoice;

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
import com.zenrimex.secd.api.presenter.CompanyUserList;
import com.zenrimex.secd.api.view.ICompanyUserList;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.invoice.adapter.CustomerAdapter;
import com.zenrimex.secd.parser.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 客户管理
 */
public class CustomerManagerActivity extends BaseActivity implements ICompanyUserList {

    public static final String TAG = "CustomerManagerActivity";

    public final String title = "客户管理";

    @Bind(R.id.m_normal_title_back_rl)
    RelativeLayout mNormalTitleBackRl;
    @Bind(R.id.m_normal_title_title_tv)
    TextView mNormalTitleTitleTv;
    @Bind(R.id.m_normal_title_r_icon_iv)
    ImageView mNormalTitleRIconIv;
    @Bind(R.id.m_normal_title_msg_tv)
    TextView mNormalTitleMsgTv;
    @Bind(R.id.m_customer_list_lv)
    ListView mCustomerListLv;

    CustomerAdapter adapter;

    CompanyUserList presenter;

    /**
     * Current user from getCurrentUser(). When it is null, no load is requested and the list stays
     * empty.
     */
    User user;

    Map<String, Object> params = new HashMap<String, Object>();

    /**
     * Handed to the adapter at creation. showUsers changes this same instance in place and never
     * assigns a new list.
     */
    List<User> users = new ArrayList<User>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_manager_layout);
        ButterKnife.bind(this);
        user = getCurrentUser();
        showTitle(title);
        presenter = new CompanyUserList(getApplicationContext(), this);
        adapter = new CustomerAdapter(users);
        adapter.setOnItemClickListener(new CustomerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(CustomerManagerActivity.this, FinanceListActivity.class);
                // position indexes users, the list given to the adapter, so the tapped row's uid
                // is read from it.
                intent.putExtra("uid", users.get(position).getUid());
                startActivity(intent);
            }
        });
        mCustomerListLv.setAdapter(adapter);
        // Loading needs the user's token, so without a current user no request is made.
        if (user != null) {
            loadUsers("1", user.getToken());
        }
    }

    public void loadUsers(String type, String token) {
        presenter.loadUsers(type, token);
    }

    public void showUsers(List<User> data) {
        // Clearing first means null data empties the screen: showUsers(null) leaves zero rows. The
        // adapter check covers calls made before onCreate has built it.
        users.clear();
        if (data != null) {
            users.addAll(data);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void showTitle(String title) {
        // A null or empty title leaves the header as laid out. Otherwise the message view is
        // hidden and the title view is shown with the text.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        mNormalTitleMsgTv.setVisibility(View.GONE);
        mNormalTitleTitleTv.setVisibility(View.VISIBLE);
        mNormalTitleTitleTv.setText(title);
    }

    /**
     * The progress callbacks required by the view interface do nothing here.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @OnClick(R.id.m_normal_title_back_rl)
    public void onClick(View view) {
        // Only the back area is bound to this handler, and the id check keeps any other view from
        // closing the screen.
        if (view.getId() == R.id.m_normal_title_back_rl) { //返回
            finish();
        }
    }

    @Override
    public void onCompanyUserListResult(String type, int resultCode, String msg) {
        if (resultCode == HttpJsonResult.RESULT_OK) {
            try {
                // An empty msg or "[]" skips showUsers, so rows from an earlier result stay as
                // they were.
                if (!TextUtils.isEmpty(msg)) {
                    JSONArray array = new JSONArray(msg);
                    if (array.length() > 0) {
                        List<User> data = new ArrayList<User>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            // Elements whose uid is missing or JSON null are skipped. Otherwise
                            // the uid value, read as a string, is itself parsed as a User.
                            if (!object.isNull("uid")) {
                                User user = JsonParser.fromJsonString(object.getString("uid"), User.class);
                                // Null parser results are dropped, so data can be shorter than the
                                // array: three elements with one null uid yield two users.
                                if (user != null) {
                                    data.add(user);
                                }
                            }
                        }
                        showUsers(data);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // For a non-OK result the message is shown as a toast, and concatenating with "" turns
            // a null msg into the text "null".
            showToast("" + msg);
        }
    }
}
