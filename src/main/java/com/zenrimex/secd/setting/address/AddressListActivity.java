/*
 * Shows the signed-in user's shipping addresses and opens AddAddressActivity to add a new one or
 * edit a tapped one. onCreate binds the views, sets the title bar and creates the AddressList
 * presenter with this activity as its IAddressList view. It then attaches the adapter to the
 * addresses list and starts loadAddresses. The presenter answers through onAddressListResult,
 * which parses the JSON text into Address objects and passes them to showAddresses. Adding and
 * editing both use request code 102, and a RESULT_OK return fetches the list again.
 */
package com.zenrimex.secd.setting.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrimex.secd.BaseActivity;
import com.zenrimex.secd.R;
import com.zenrimex.secd.api.presenter.AddressList;
import com.zenrimex.secd.api.view.IAddressList;
import com.zenrimex.secd.dao.Address;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.log.Logger;
import com.zenrimex.secd.parser.JsonParser;
import com.zenrimex.secd.setting.adapter.AddressListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 收货地址列表
 */
public class AddressListActivity extends BaseActivity implements IAddressList {

    public static final String TAG = "AddressListActivity";


    User user;

    AddressList addressList;

    AddressListAdapter adapter;

    /**
     * List given to the adapter in onCreate; showAddresses refills it in place and never reassigns
     * it.
     */
    List<Address> addresses = new ArrayList<Address>();

    @Bind(R.id.m_normal_title_back_rl)
    RelativeLayout mNormalTitleBackRl;
    @Bind(R.id.m_normal_title_title_tv)
    TextView mNormalTitleTitleTv;
    @Bind(R.id.m_normal_title_r_icon_iv)
    ImageView mNormalTitleRIconIv;
    @Bind(R.id.m_normal_title_msg_tv)
    TextView mNormalTitleMsgTv;
    @Bind(R.id.m_address_list_lv)
    ListView mAddressListLv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list_layout);
        ButterKnife.bind(this);
        setTitleBar("收货地址", "新增");
        this.user = getCurrentUser();
        addressList = new AddressList(getApplicationContext(), this);
        addresses.clear();
        adapter = new AddressListAdapter(addresses);
        mAddressListLv.setAdapter(adapter);
        mAddressListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                Intent intent = new Intent(AddressListActivity.this, AddAddressActivity.class);
                // The whole Address object goes in under the "address_id" key, not an id value;
                // putExtra accepts it only because Address is Serializable or Parcelable.
                intent.putExtra("address_id", addresses.get(position));
                intent.putExtra("isEdit", true);
                // Request code 102 is also used by the add button, so onActivityResult reloads
                // after either flow.
                startActivityForResult(intent, 102);
            }
        });
        loadAddresses();
    }

    /**
     * With no signed-in user nothing is requested and the list keeps its current contents;
     * otherwise the token is sent as a "?token=" query string.
     */
    private void loadAddresses() {

        if (user == null) {
            return;
        }
        String paramsStr = "?token=" + user.getToken();
        addressList.fetchAddresses(paramsStr);
    }

    /**
     * Clearing first means a null or empty result empties the list on screen; the adapter check
     * covers calls made before onCreate has created it.
     */
    private void showAddresses(List<Address> results) {
        addresses.clear();
        if (results != null && results.size() > 0) {
            addresses.addAll(results);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * No progress indicator is shown; this and hideProgress do nothing.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    /**
     * An empty title leaves the whole bar untouched, including the "新增" text that opens the add
     * screen.
     */
    private void setTitleBar(String title, String msg) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        mNormalTitleMsgTv.setVisibility(View.VISIBLE);
        mNormalTitleMsgTv.setText(msg);
        mNormalTitleTitleTv.setVisibility(View.VISIBLE);
        mNormalTitleTitleTv.setText(title);
    }

    @OnClick({ R.id.m_normal_title_back_rl, R.id.m_normal_title_msg_tv })
    public void onClick(View view) {
        switch (view.getId()) {
        // 标题栏返回键
            case R.id.m_normal_title_back_rl:
                finish();
                break;
            case R.id.m_normal_title_msg_tv:
                // 新增地址
                startActivityForResult(new Intent(this, AddAddressActivity.class), 102);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled return or any other request code leaves the list as it is.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            // 刷新列表
            loadAddresses();
        }
    }

    /**
     * On a non-OK status the result text is shown as a toast and the list is not changed. On OK, a
     * JSON error is printed and whatever was parsed before it is still shown. For example, a
     * failure on element 2 shows elements 0 and 1, and unparseable text shows an empty list.
     */
    @Override
    public void onAddressListResult(int statusCode, String result) {
        Logger.logDebug(TAG, "onAddressListResult " + statusCode + " result " + result);
        if (statusCode == HttpJsonResult.RESULT_OK) {
            // This local list shadows the field; showAddresses copies its contents into the field.
            List<Address> addresses = new ArrayList<Address>();
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(result);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Address address = JsonParser.fromJsonObject(jsonArray.getJSONObject(i),
                                Address.class);
                        // Elements that JsonParser returns as null are skipped, so the list can be
                        // shorter than the array.
                        if (address != null) {
                            addresses.add(address);
                        }
                    }
                } else {
                    // An empty array also reaches showAddresses below and clears the list on
                    // screen.
                    showToast("暂无数据");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            showAddresses(addresses);
        } else {
            showToast(result);
        }
    }

}
