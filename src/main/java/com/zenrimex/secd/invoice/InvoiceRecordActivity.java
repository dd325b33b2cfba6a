/*
 * Shows the user's invoice records in a list and moves a chosen invoice on to its next status.
 * onCreate binds the views and creates four presenters, each given this activity as its callback
 * view. It then requests the list with the user's token and type. A row's action button runs
 * handleInvoiceStatus, which accepts the invoice, opens the dialog that collects a tracking number
 * and carrier for sending, or confirms receipt. Every successful action result reloads the list,
 * and the list result refills the shared invoices list in place.
 */
package com.zenrimex.secd.invoice;

import android.app.Dialog;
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
import com.zenrimex.secd.api.presenter.InvoiceAccept;
import com.zenrimex.secd.api.presenter.InvoiceList;
import com.zenrimex.secd.api.presenter.InvoiceReceived;
import com.zenrimex.secd.api.presenter.InvoiceSend;
import com.zenrimex.secd.api.view.IInvoiceAccept;
import com.zenrimex.secd.api.view.IInvoiceList;
import com.zenrimex.secd.api.view.IInvoiceReceived;
import com.zenrimex.secd.api.view.IInvoiceSend;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.entity.InvoiceEntity;
import com.zenrimex.secd.invoice.adapter.InvoiceRecordAdapter;
import com.zenrimex.secd.order.widget.EditSendDialog;
import com.zenrimex.secd.parser.JsonParser;
import com.zenrimex.secd.widget.LoadingProgress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class InvoiceRecordActivity extends BaseActivity implements IInvoiceAccept, IInvoiceList, IInvoiceReceived, IInvoiceSend {

    public static final String TAG = "InvoiceRecordActivity";

    User user;
    InvoiceList invoiceListPresenter;
    LoadingProgress loadingProgress;
    InvoiceRecordAdapter adapter;
    InvoiceAccept invoiceAcceptPresenter;
    InvoiceSend invoiceSendPresenter;
    InvoiceReceived invoiceReceivedPresenter;

    /**
     * Given to the adapter and indexed by both click callbacks; updateInvoices refills this same
     * instance rather than replacing it.
     */
    List<InvoiceEntity> invoices = new ArrayList<InvoiceEntity>();
    @Bind(R.id.m_normal_title_back_rl)
    RelativeLayout mNormalTitleBackRl;
    @Bind(R.id.m_normal_title_title_tv)
    TextView mNormalTitleTitleTv;
    @Bind(R.id.m_normal_title_r_icon_iv)
    ImageView mNormalTitleRIconIv;
    @Bind(R.id.m_normal_title_msg_tv)
    TextView mNormalTitleMsgTv;
    @Bind(R.id.m_invoice_list_lv)
    ListView mInvoiceListLv;
    /**
     * Overwritten in onCreate by the "type" intent extra and appended to the list query.
     */
    String type = "1";
    EditSendDialog editSendDialog;
    /**
     * Request body shared by the three status actions. Each one clears it before filling it, so
     * keys from one request, such as logistics from a send, never reach the next.
     */
    Map<String, Object> params = new HashMap<String, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_record_layout);
        ButterKnife.bind(this);

        type = getIntent().getStringExtra("type");

        // 初始化
        loadingProgress = new LoadingProgress(this);
        showTitle("开票记录");
        user = getCurrentUser();

        invoiceListPresenter = new InvoiceList(getApplicationContext(), this);
        invoiceAcceptPresenter = new InvoiceAccept(getApplicationContext(), this);
        invoiceSendPresenter = new InvoiceSend(getApplicationContext(), this);
        invoiceReceivedPresenter = new InvoiceReceived(getApplicationContext(), this);

        adapter = new InvoiceRecordAdapter(user, invoices);
        // Both callbacks look up the entity by adapter position. A tap on the row body opens
        // InvoiceInfoActivity with the entity as the "invoice" extra, and a tap on the action
        // button passes it to handleInvoiceStatus.
        adapter.setOnItemClickListener(new InvoiceRecordAdapter.OnItemClickListener() {
            @Override
            public void onContentClick(int position) {
                Intent intent = new Intent(InvoiceRecordActivity.this, InvoiceInfoActivity.class);
                intent.putExtra("invoice", invoices.get(position));
                startActivity(intent);
            }

            @Override
            public void onActionClick(int position) {
                InvoiceEntity invoiceEntity = invoices.get(position);
                handleInvoiceStatus(invoiceEntity);
            }
        });
        mInvoiceListLv.setAdapter(adapter);

        editSendDialog =new EditSendDialog(this, new EditSendDialog.OnEditSendDialogClickListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }

            // Checks the tracking number first, then the carrier, showing a toast and keeping the
            // dialog open on the first empty one. With both filled it closes the dialog and passes
            // orderId on as the invoice id.
            @Override
            public void onSend(Dialog dialog, String orderId, String logisticsId, String logistics) {
                if (TextUtils.isEmpty(logisticsId)) {
                    showToast("请输入快递单号");
                } else if (TextUtils.isEmpty(logistics)) {
                    showToast("请输入快递公司");
                } else {
                    dialog.dismiss();
                    sendInvoice(orderId, logisticsId, logistics);
                }
            }
        });

        // The list is requested once here; later loads happen only after a successful accept, send
        // or receive result.
        loadInvoices();
    }

    /**
     * bIsCreator is true when the user's uid equals invoice.mToUid. Status 0 accepts, and status 1
     * opens the send dialog, only for other users; status 2 confirms receipt only for mToUid.
     * Other statuses, a null invoice or no user do nothing. Example: status 1 for a different uid
     * tags the dialog with the invoice id and shows it.
     */
    protected void handleInvoiceStatus(InvoiceEntity invoice) {
        if (invoice == null || user == null) {
            return;
        }
        boolean bIsCreator = TextUtils.equals(user.getUid(), invoice.mToUid);
        switch (invoice.mStatus) {
            case 0:
                if (!bIsCreator){
                    acceptInvoice(invoice.mInvoiceId);
                }
                break;
            case 1:
                if (!bIsCreator) {
                    editSendDialog.setTag(invoice.mInvoiceId);
                    editSendDialog.show();
                }
                break;
            case 2:
                if (bIsCreator) {
                    confirmReceived(invoice.mInvoiceId);
                }
                break;
        }
    }

    protected void loadInvoices() {
        if (user == null) {
            return;
        }
        // Concatenated without encoding, e.g. token abc and type 1 give "?token=abc&type=1".
        String query = "?token=" + user.getToken() + "&type=" + type;
        invoiceListPresenter.loadInvoiceList(query);
    }

    /**
     * acceptInvoice and confirmReceived send the same invoiceId and token keys and differ only in
     * the presenter they call.
     */
    protected void acceptInvoice(String invoiceId) {
        if (user == null || TextUtils.isEmpty(invoiceId)) {
            return;
        }
        params.clear();
        params.put("invoiceId", invoiceId);
        params.put("token", user.getToken());
        loadingProgress.showProgressDialog("正在更改状态，请稍候...");
        invoiceAcceptPresenter.acceptInvoice(params);
    }

    protected void confirmReceived(String invoiceId) {
        if (user == null || TextUtils.isEmpty(invoiceId)) {
            return;
        }
        params.clear();
        params.put("invoiceId", invoiceId);
        params.put("token", user.getToken());
        loadingProgress.showProgressDialog("正在更改状态，请稍候...");
        invoiceReceivedPresenter.receiveInvoice(params);
    }

    /**
     * Returns without a toast when any of the three values is empty; the dialog listener already
     * shows a toast for an empty tracking number or carrier.
     */
    protected void sendInvoice(String invoiceId, String logisticNum, String company) {
        if (user == null || TextUtils.isEmpty(invoiceId)) {
            return;
        }
        if (TextUtils.isEmpty(company) || TextUtils.isEmpty(logisticNum)) {
            return;
        }
        params.clear();
        params.put("invoiceId", invoiceId);
        params.put("token", user.getToken());
        params.put("logistics", ""+company);
        params.put("logisticsId", ""+logisticNum);
        loadingProgress.showProgressDialog("正在更改状态，请稍候...");
        invoiceSendPresenter.sendInvoice(params);
    }

    /**
     * A null argument leaves the list empty; the adapter is notified only once it exists.
     */
    protected void updateInvoices(List<InvoiceEntity> invoices) {
        this.invoices.clear();
        if (invoices != null) {
            this.invoices.addAll(invoices);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Hides the message view and shows the title view; an empty title changes nothing.
     */
    private void showTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        mNormalTitleMsgTv.setVisibility(View.GONE);
        mNormalTitleTitleTv.setVisibility(View.VISIBLE);
        mNormalTitleTitleTv.setText(title);
    }

    @OnClick({R.id.m_normal_title_back_rl})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.m_normal_title_back_rl) {
            finish();
        }
    }

    /**
     * Left empty because acceptInvoice, confirmReceived and sendInvoice open the progress dialog
     * themselves, and loadInvoices shows none.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
        loadingProgress.dismissProgressDialog();
    }

    /**
     * On success with a non-empty message, parses it as a JSON array, drops entries that
     * JsonParser returns as null and replaces the list. An empty message or a JSONException leaves
     * the current rows in place. On failure the message is shown as a toast.
     */
    @Override
    public void onInvoiceListResult(int code, String message) {
        if (code == HttpJsonResult.RESULT_OK) {
            try {
                if (!TextUtils.isEmpty(message)) {
                    JSONArray array = new JSONArray(message);
                    ArrayList<InvoiceEntity> newInvoices = new ArrayList<InvoiceEntity>();
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            InvoiceEntity invoiceEntity = JsonParser.fromJsonObject(array.getJSONObject(i), InvoiceEntity.class);
                            if (invoiceEntity != null) {
                                newInvoices.add(invoiceEntity);
                            }
                        }
                    }
                    updateInvoices(newInvoices);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            showToast("" + message);
        }
    }

    /**
     * All three action results follow one rule: success reloads the list so the new status shows,
     * and failure shows the message as a toast.
     */
    @Override
    public void onInvoiceAcceptResult(int code, String message) {
        if (code == HttpJsonResult.RESULT_OK) {
            loadInvoices();
        } else {
            showToast("" + message);
        }
    }

    @Override
    public void onInvoiceSendResult(int code, String message) {
        if (code == HttpJsonResult.RESULT_OK) {
            loadInvoices();
        } else {
            showToast("" + message);
        }
    }

    @Override
    public void onInvoiceReceivedResult(int code, String message) {
        if (code == HttpJsonResult.RESULT_OK) {
            loadInvoices();
        } else {
            showToast("" + message);
        }
    }
}
