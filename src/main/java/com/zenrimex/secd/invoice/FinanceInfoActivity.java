/*
 * Shows one finance record, identified by the "finance" extra, as a web page in a WebView placed
 * inside the content container, and offers deletion through the title bar's message view. onCreate
 * binds the views, builds the WebView, configures it in initWebView and loads the page with the
 * user's token and financeId. Tapping the message view sends a delete request through FinanceDel,
 * and onFinanceDelResult closes the screen with RESULT_OK on success.
 */
package com.zenrimex.secd.invoice;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrimex.secd.BaseActivity;
import com.zenrimex.secd.R;
import com.zenrimex.secd.api.presenter.FinanceDel;
import com.zenrimex.secd.api.view.IFinanceDel;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.widget.LoadingProgress;

import java.util.HashMap;
import java.util.Map;

public class FinanceInfoActivity extends BaseActivity implements IFinanceDel {

    @Bind(R.id.m_normal_title_back_rl)
    RelativeLayout mNormalTitleBackRl;
    @Bind(R.id.m_normal_title_title_tv)
    TextView mNormalTitleTitleTv;
    @Bind(R.id.m_normal_title_r_icon_iv)
    ImageView mNormalTitleRIconIv;
    @Bind(R.id.m_normal_title_msg_tv)
    TextView mNormalTitleMsgTv;
    @Bind(R.id.m_finance_content_rl)
    RelativeLayout mFinanceContentRl;

    String financeId;
    public static final String TAG = "FinanceInfoActivity";
    LoadingProgress loadingProgress;
    FinanceDel financeDelPresenter;
    Map<String, Object> params = new HashMap<>();
    User user;
    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_info_layout);
        ButterKnife.bind(this);
        financeId = getIntent().getStringExtra("finance");
        user = getCurrentUser();
        // The non-empty message makes the title-bar message view visible, and it acts as the
        // delete button.
        setTitleBar("信息详情", "删除");

        loadingProgress = new LoadingProgress(this);
        // The WebView is built in code with the application context, sized to fill its container,
        // and attached before it is configured and loaded.
        webView = new WebView(getApplicationContext());
        ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        webView.setLayoutParams(layoutParams);
        mFinanceContentRl.addView(webView);
        financeDelPresenter = new FinanceDel(getApplicationContext(), this);
        initWebView();
        loadPage(financeId);
    }

    /**
     * Needs both a current user and a financeId, and returns without feedback when either is
     * missing. params is cleared first because it is reused.
     */
    protected void deleteFinance() {
        if (user == null) {
            return;
        }
        if (financeId == null) {
            return;
        }
        params.clear();
        params.put("token", user.getToken());
        params.put("financeId", financeId);
        loadingProgress.showProgressDialog("正在删除，请稍候...");
        financeDelPresenter.delete(params);
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
        webView.setWebChromeClient(webChromeClient);
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps every link navigation inside this WebView instead of
                // handing it to another app.
                return false;
            }
        };
        // Together with JavaScript being enabled, this lets page scripts open windows without a
        // user gesture; onCreateWindow leaves that to the default handling.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(webViewClient);
    }

    /**
     * Appends token, type=1 and financeId as query parameters. It reads user directly, so user
     * must be non-null by this point.
     */
    protected void loadPage(String financeId) {
        String paramsStr = "?token="+user.getToken() + "&type=1&financeId="+financeId;
        String loadUrlStr = "http://app.finance.example:1080/mp/finance/h5.html" + paramsStr;
        webView.loadUrl(loadUrlStr);
    }

    private void setTitleBar(String title, String msg){
        if (TextUtils.isEmpty(title)) {
            mNormalTitleTitleTv.setVisibility(View.GONE);
        } else {
            mNormalTitleTitleTv.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(msg)) {
            mNormalTitleMsgTv.setVisibility(View.GONE);
        } else {
            mNormalTitleMsgTv.setVisibility(View.VISIBLE);
        }
        mNormalTitleTitleTv.setText(title);
        mNormalTitleMsgTv.setText(msg);
    }

    @OnClick({R.id.m_normal_title_back_rl, R.id.m_normal_title_msg_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_normal_title_back_rl:
                finish();
                break;
            case R.id.m_normal_title_msg_tv:
                deleteFinance();
                break;
        }
    }

    @Override
    public void onFinanceDelResult(int code, String msg) {
        if (code == HttpJsonResult.RESULT_OK) {
            showToast("删除成功");
            setResult(RESULT_OK);
            finish();
        } else {
            showToast(""+msg);
        }
    }

    @Override
    public void hideProgress() {
        loadingProgress.dismissProgressDialog();
    }

    /**
     * Left empty because deleteFinance shows its own progress dialog.
     */
    @Override
    public void showProgress() {}
}
