/*
 * A form screen for creating an address or, when started with the isEdit extra, for editing or
 * deleting an Address passed in serialized. onCreate binds the views, builds the three presenters
 * and the progress dialog, then fills the form. The region arrives from ChooseCityActivity through
 * onActivityResult. On submit, validateForm copies the entries into address, and a submit method
 * puts address and the user token into the shared params map for a presenter. The matching result
 * callback shows a toast and, on success, finishes with RESULT_OK.
 */
package com.zenrimex.secd.setting.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.zenrimex.secd.api.presenter.AddressAdd;
import com.zenrimex.secd.api.presenter.AddressDel;
import com.zenrimex.secd.api.presenter.AddressUpdate;
import com.zenrimex.secd.api.view.IAddressAdd;
import com.zenrimex.secd.api.view.IAddressDel;
import com.zenrimex.secd.api.view.IAddressUpdate;
import com.zenrimex.secd.dao.Address;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.log.Logger;
import com.zenrimex.secd.setting.city.ChooseCityActivity;
import com.zenrimex.secd.widget.LoadingProgress;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the three view interfaces so it can be handed to each presenter. The result callbacks
 * and the progress hooks below are their methods.
 */
public class AddAddressActivity extends BaseActivity implements IAddressAdd, IAddressDel,
        IAddressUpdate {

    public static final String TAG = "AddAddressActivity";
    @Bind(R.id.m_normal_title_back_rl)
    RelativeLayout mNormalTitleBackRl;
    @Bind(R.id.m_normal_title_title_tv)
    TextView mNormalTitleTitleTv;
    @Bind(R.id.m_normal_title_r_icon_iv)
    ImageView mNormalTitleRIconIv;
    @Bind(R.id.m_normal_title_msg_tv)
    TextView mNormalTitleMsgTv;
    @Bind(R.id.m_add_address_name_et)
    EditText mAddAddressNameEt;
    @Bind(R.id.m_add_address_name_pl)
    LinearLayout mAddAddressNamePl;
    @Bind(R.id.m_add_address_phone_et)
    EditText mAddAddressPhoneEt;
    @Bind(R.id.m_add_address_phone_pl)
    LinearLayout mAddAddressPhonePl;
    @Bind(R.id.m_add_address_addr_tv)
    TextView mAddAddressAddrTv;
    @Bind(R.id.m_add_address_addr_pl)
    LinearLayout mAddAddressAddrPl;
    @Bind(R.id.m_add_address_info_et)
    EditText mAddAddressInfoEt;
    @Bind(R.id.m_add_address_info_pl)
    LinearLayout mAddAddressInfoPl;
    @Bind(R.id.m_add_address_postal_et)
    EditText mAddAddressPostalEt;
    @Bind(R.id.m_add_address_postal_pl)
    LinearLayout mAddAddressPostalPl;
    @Bind(R.id.m_add_address_action_bn)
    Button mAddAddressActionBn;

    /**
     * Comes from getCurrentUser. When it is null, fillForm does nothing and every submit returns
     * early, so no request is sent.
     */
    User user;
    /**
     * Holds the address being edited or built. After onCreate it is never null, and validateForm
     * and onActivityResult write form values into it.
     */
    Address address;

    public boolean isEdit = false;

    LoadingProgress progress;

    AddressAdd addPresenter;
    AddressUpdate updatePresenter;
    AddressDel deletePresenter;
    /**
     * Shared by all requests. Each submit clears it before filling, so keys from an earlier
     * request, such as addressId, do not carry into the next.
     */
    private Map<String, Object> params = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_addr_layout);
        ButterKnife.bind(this);

        progress = new LoadingProgress(this);
        addPresenter = new AddressAdd(getApplicationContext(), this);
        updatePresenter = new AddressUpdate(getApplicationContext(), this);
        deletePresenter = new AddressDel(getApplicationContext(), this);

        user = getCurrentUser();
        // Must be read before setTitleBar, which checks isEdit to decide whether to show the
        // delete text.
        isEdit = getIntent().getBooleanExtra("isEdit", false);

        if (isEdit) {
            setTitleBar("修改地址", "删除");
            // The extra under the key address_id holds the whole Address object, not an id.
            address = (Address) getIntent().getSerializableExtra("address_id");
        } else {
            setTitleBar("新增收货地址", null);
        }

        // Guarantees an Address for new entries and for an edit started without the extra, so
        // later code can set fields on it.
        if (address == null) {
            address = new Address();
        }

        fillForm();

    }

    @Override
    public void onAddressAddResult(int code, String message) {
        Logger.logDebug(TAG, "onAddressAddResult " + code + " result " + message);

        // On success the caller gets RESULT_OK and the screen closes. On failure the returned
        // message is shown and the form stays open for another try.
        if (code == HttpJsonResult.RESULT_OK) {
            showToast("添加地址成功!");
            setResult(Activity.RESULT_OK);
            finish();

        } else {
            showToast(message);
        }
    }

    /**
     * Country, province and city are set only by onActivityResult. They are whatever the chooser
     * last returned or, when editing, the loaded values.
     */
    private void submitAdd() {
        if (user == null || address == null) {
            return;
        }

        params.clear();
        params.put("country", address.getCountry());
        params.put("province", address.getProvince());
        params.put("city", address.getCity());
        params.put("other", address.getOther());
        params.put("zipCodeId", address.getZipCodeId());
        params.put("name", address.getName());
        params.put("phone", address.getPhone());

        params.put("token", user.getToken());

        progress.showProgressDialog("正在添加地址，请稍后...");
        addPresenter.addAddress(params);
    }

    private void submitUpdate() {
        if (user == null || address == null) {
            return;
        }

        params.clear();
        params.put("country", address.getCountry());
        params.put("province", address.getProvince());
        params.put("city", address.getCity());
        params.put("other", address.getOther());
        params.put("zipCodeId", address.getZipCodeId());
        params.put("name", address.getName());
        params.put("phone", address.getPhone());
        // An update differs from an add only by also sending addressId.
        params.put("addressId", address.getAddressId());

        params.put("token", user.getToken());

        progress.showProgressDialog("正在更新地址，请稍后...");
        updatePresenter.updateAddress(params);
    }

    /**
     * Only the address id and the token are sent. No validation runs first, so a delete acts on
     * the address as it was loaded.
     */
    private void submitDelete() {
        if (user == null || address == null) {
            return;
        }

        params.clear();
        params.put("addressId", address.getAddressId());
        params.put("token", user.getToken());

        progress.showProgressDialog("正在删除地址，请稍后...");
        deletePresenter.deleteAddress(params);
    }

    @OnClick({R.id.m_normal_title_back_rl, R.id.m_add_address_addr_pl, R.id.m_normal_title_msg_tv,
            R.id.m_add_address_action_bn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_normal_title_back_rl:
                finish();
                break;

            case R.id.m_add_address_addr_pl:
                // Request code 2 is matched in onActivityResult to pick up the chosen region.
                startActivityForResult(new Intent(this, ChooseCityActivity.class), 2);
                break;

            case R.id.m_normal_title_msg_tv:
                // The right-hand text is hidden in add mode, and this check keeps a click there
                // from deleting anyway.
                if (isEdit) {
                    submitDelete();
                }
                break;

            case R.id.m_add_address_action_bn:
                // validateForm copies each field into address as it checks it, so a submit runs
                // only after every entry passes.
                if (validateForm()) {
                    if (isEdit) {
                        submitUpdate();
                    } else {
                        submitAdd();
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * title is the title text and msg the right-hand action text, which is shown only in edit mode. An
     * empty title leaves the bar as the layout defines it.
     */
    private void setTitleBar(String title, String msg) {
        if (TextUtils.isEmpty(title)) {
            return;
        }

        if (isEdit) {
            mNormalTitleMsgTv.setVisibility(View.VISIBLE);
            mNormalTitleTitleTv.setVisibility(View.VISIBLE);
            mNormalTitleTitleTv.setText(title);
            mNormalTitleMsgTv.setText(msg);
        } else {
            mNormalTitleMsgTv.setVisibility(View.GONE);
            mNormalTitleTitleTv.setVisibility(View.VISIBLE);
            mNormalTitleTitleTv.setText(title);
        }
    }

    /**
     * Fills the inputs only in edit mode; a new address keeps the layout defaults. The region text
     * leaves out the detail part, which goes to its own field.
     */
    private void fillForm() {
        if (user == null) {
            return;
        }

        if (isEdit) {
            if (address != null) {

                mAddAddressNameEt.setText(address.getName());
                mAddAddressPhoneEt.setText(address.getPhone());
                mAddAddressAddrTv.setText(address.getCountry() + " " + address.getProvince() + " " +
                        address.getCity());
                mAddAddressInfoEt.setText(address.getOther());
                mAddAddressPostalEt.setText(address.getZipCodeId());
            }

        }
    }

    /**
     * Checks the entries in screen order and stops at the first empty or invalid one, showing a
     * toast and returning false. Entries checked before that point are already written into
     * address.
     */
    private boolean validateForm() {

        if (address == null) {
            address = new Address();
        }

        String name = mAddAddressNameEt.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入收货人");
            return false;
        }
        address.setName(name);

        String phone = mAddAddressPhoneEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return false;
        }

        // Uses the same 11-digit mobile pattern that the list adapter masks. For example,
        // 13800001111 passes, while a 10-digit number or one starting with 2 fails.
        if (!phone.matches("^[1]([3|4|5|7|8|9|6][0-9]{1})[0-9]{8}$")) {
            showToast("请输入正确手机号");
            return false;
        }
        address.setPhone(phone);

        // The region is only checked for presence here. Its parts reach address through
        // onActivityResult, not from this text.
        String region = mAddAddressAddrTv.getText().toString();
        if (TextUtils.isEmpty(region)) {
            showToast("请输入所在地区");
            return false;
        }

        String info = mAddAddressInfoEt.getText().toString();
        if (TextUtils.isEmpty(info)) {
            showToast("请输入详细地址");
            return false;
        }
        address.setOther(info);
        String postalId = mAddAddressPostalEt.getText().toString();
        if (TextUtils.isEmpty(postalId)) {
            showToast("请输入邮政编码");
            return false;
        }
        // A typed postal code overrides one set by the chooser, because this runs at submit time.
        address.setZipCodeId(postalId);

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles the chooser started with request code 2. A cancel, missing data or a missing
        // result_data extra leaves the form untouched.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                if ((data != null)) {
                    Address result = (Address) data.getSerializableExtra("result_data");
                    if (result != null) {
                        if (address != null) {
                            address.setCountry(result.getCountry());
                            address.setProvince(result.getProvince());
                            address.setCity(result.getCity());
                            address.setZipCodeId(result.getZipCodeId());
                        }
                        mAddAddressAddrTv.setText(result.getCountry() + " " + result.getProvince() + " " +
                                result.getCity());
                        // Also fills the postal field with the chooser's zip code, replacing
                        // anything typed.
                        mAddAddressPostalEt.setText("" + result.getZipCodeId());
                    }
                }
            }
        }
    }

    @Override
    public void onAddressUpdateResult(int code, String result) {
        if (code == HttpJsonResult.RESULT_OK) {
            showToast("更新地址成功!");
            setResult(Activity.RESULT_OK);
            finish();

        } else {
            showToast(result);
        }
    }

    @Override
    public void onAddressDelResult(int code, String result) {
        // A delete also returns RESULT_OK, so the caller cannot tell it from an add or an update
        // by the result code alone.
        if (code == HttpJsonResult.RESULT_OK) {
            showToast("删除地址成功!");
            setResult(Activity.RESULT_OK);
            finish();

        } else {
            showToast(result);
        }
    }

    @Override
    public void showProgress() {
        progress.showProgressDialog();
    }

    @Override
    public void hideProgress() {
        progress.dismissProgressDialog();
    }
}
