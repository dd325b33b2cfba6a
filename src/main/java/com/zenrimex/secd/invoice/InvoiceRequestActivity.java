/*
 * Collects a company's invoicing details and the recipient's contact data, and submits them as an
 * invoice request. A tap on the action button runs validateInput, which copies each text field
 * into a String field and stops at the first empty one with a toast. Only if all of them pass does
 * submitRequest put the values, with the user's token, into params and call the presenter. A
 * success result shows a toast and closes the activity; a failure shows the message and keeps the
 * form for another try.
 */
package com.zenrimex.secd.invoice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrimex.secd.BaseActivity;
import com.zenrimex.secd.R;
import com.zenrimex.secd.api.presenter.InvoiceRequest;
import com.zenrimex.secd.api.view.IInvoiceRequest;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.widget.LoadingProgress;

import java.util.HashMap;
import java.util.Map;

public class InvoiceRequestActivity extends BaseActivity implements IInvoiceRequest {

    public static final String TAG = "InvoiceRequestActivity";

    User user;
    InvoiceRequest invoiceRequestPresenter;
    LoadingProgress loadingProgress;

    @Bind(R.id.m_normal_title_back_rl)
    RelativeLayout mNormalTitleBackRl;
    @Bind(R.id.m_normal_title_title_tv)
    TextView mNormalTitleTitleTv;
    @Bind(R.id.m_normal_title_r_icon_iv)
    ImageView mNormalTitleRIconIv;
    @Bind(R.id.m_normal_title_msg_tv)
    TextView mNormalTitleMsgTv;
    @Bind(R.id.m_invoice_name_et)
    EditText mInvoiceNameEt;
    @Bind(R.id.m_invoice_tax_et)
    EditText mInvoiceTaxEt;
    @Bind(R.id.m_invoice_phone_et)
    EditText mInvoicePhoneEt;
    @Bind(R.id.m_invoice_email_et)
    EditText mInvoiceEmailEt;
    @Bind(R.id.m_invoice_bank_name_et)
    EditText mInvoiceBankNameEt;
    @Bind(R.id.m_invoice_bank_code_et)
    EditText mInvoiceBankCodeEt;
    @Bind(R.id.m_invoice_address_et)
    EditText mInvoiceAddressEt;
    @Bind(R.id.m_invoice_to_name_et)
    EditText mInvoiceToNameEt;
    @Bind(R.id.m_invoice_to_phone_et)
    EditText mInvoiceToPhoneEt;
    @Bind(R.id.m_invoice_remarks_et)
    EditText mInvoiceRemarksEt;
    @Bind(R.id.m_invoice_action_bn)
    Button mInvoiceActionBn;

    /**
     * Filled only by validateInput and read by submitRequest, so submitRequest must run after a
     * successful validateInput, as onClick ensures.
     */
    String companyName, companyTax, companyPhone, companyEmail, bankName, bankCode, companyAddress, toName, toPhone, remarks = "";
    /**
     * Cleared and refilled on each submit, so one map instance is reused.
     */
    Map<String, Object> params = new HashMap<String, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_request_layout);
        ButterKnife.bind(this);

        // 初始化
        loadingProgress = new LoadingProgress(this);
        showTitle("公司开票");
        user = getCurrentUser();
        // The presenter gets this activity, which implements IInvoiceRequest for the result
        // callback.
        invoiceRequestPresenter = new InvoiceRequest(getApplicationContext(), this);
    }

    /**
     * Sends the values last captured by validateInput. With no logged-in user it shows a toast and
     * returns before the progress dialog opens, so no request goes out.
     */
    protected void submitRequest() {

        if (user != null) {
            params.clear();
            // The server keys match the field names except companyAddress, which goes out as
            // address.
            params.put("address", companyAddress);
            params.put("bankCode", bankCode);
            params.put("bankName", bankName);
            params.put("companyEmail", companyEmail);
            params.put("companyName", companyName);
            params.put("companyPhone", companyPhone);
            params.put("companyTax", companyTax);
            params.put("remarks", ""+remarks);
            params.put("toName", toName);
            params.put("toPhone", toPhone);
            params.put("token", user.getToken());
        } else {
            showToast("请先登录再操作！");
            return;
        }

        // Shown just before the request; hideProgress dismisses it.
        loadingProgress.showProgressDialog("正在提交，请稍后...");
        invoiceRequestPresenter.createInvoice(params);
    }

    /**
     * Checks login first, then each input in a fixed order, reading the text before testing it.
     * Fields before the first empty one keep the new text, while later ones keep their previous
     * values. Example: name and tax filled but phone empty stores both, shows a toast for the
     * phone and returns false.
     */
    protected boolean validateInput() {

        if (user == null) {
            showToast("请先登录再操作！");
            return false;
        }

        companyName = mInvoiceNameEt.getText().toString();
        if (TextUtils.isEmpty(companyName)) {
            showToast("请输入公司全名");
            return false;
        }
        companyTax = mInvoiceTaxEt.getText().toString();
        if (TextUtils.isEmpty(companyTax)) {
            showToast("请输入税号");
            return false;
        }
        companyPhone = mInvoicePhoneEt.getText().toString();
        if (TextUtils.isEmpty(companyPhone)) {
            showToast("请输入公司电话");
            return false;
        }
        companyEmail = mInvoiceEmailEt.getText().toString();
        if (TextUtils.isEmpty(companyEmail)) {
            showToast("请输入公司邮箱");
            return false;
        }
        bankName = mInvoiceBankNameEt.getText().toString();
        if (TextUtils.isEmpty(bankName)) {
            showToast("请输入开户银行名字");
            return false;
        }
        bankCode = mInvoiceBankCodeEt.getText().toString();
        if (TextUtils.isEmpty(bankCode)) {
            showToast("请输入开户银行卡号");
            return false;
        }
        companyAddress = mInvoiceAddressEt.getText().toString();
        if (TextUtils.isEmpty(companyAddress)) {
            showToast("请输入公司地址");
            return false;
        }
        toName = mInvoiceToNameEt.getText().toString();
        if (TextUtils.isEmpty(toName)) {
            showToast("请输入收件人姓名");
            return false;
        }
        toPhone = mInvoiceToPhoneEt.getText().toString();
        if (TextUtils.isEmpty(toPhone)) {
            showToast("请输入收件人联系号码");
            return false;
        }
        remarks = mInvoiceRemarksEt.getText().toString();
        if (TextUtils.isEmpty(remarks)) {
            showToast("请输入收货地址");
            return false;
        }

        return true;
    }

    private void showTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        mNormalTitleMsgTv.setVisibility(View.GONE);
        mNormalTitleTitleTv.setVisibility(View.VISIBLE);
        mNormalTitleTitleTv.setText(title);
    }

    /**
     * One handler serves both bound views, told apart by id: back finishes the activity, and the
     * action button validates and then submits.
     */
    @OnClick({R.id.m_normal_title_back_rl, R.id.m_invoice_action_bn})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.m_normal_title_back_rl) {
            finish();
        } else if (id == R.id.m_invoice_action_bn) {
            if (validateInput()) {
                submitRequest();
            }
        }
    }

    /**
     * Left empty because submitRequest opens the dialog itself.
     */
    @Override
    public void showProgress() {}

    @Override
    public void hideProgress() {
        loadingProgress.dismissProgressDialog();
    }

    /**
     * Success shows a toast and finishes; any other code shows the message and leaves the form
     * filled for correction.
     */
    @Override
    public void onInvoiceRequestResult(int code, String message) {
        if (code == HttpJsonResult.RESULT_OK) {
            showToast("提交成功!");
            finish();
        } else {
            showToast("" + message);
        }
    }

}
