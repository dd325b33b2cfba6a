/*
 * Shows a web page whose address comes from the launching Intent's "URL" extra, under a title bar
 * whose text follows the page title. onCreate inflates the layout, binds the bar views, builds a
 * WebView that fills the mWebRl container, and then calls initWebView to enable JavaScript, attach
 * the clients and start the load. The back view finishes the activity, and onDestroy destroys the
 * WebView.
 */
package com.zenrimex.secd.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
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

public class WebActivity extends BaseActivity {

    public static final String TAG = "WebActivity";

    @Bind(R.id.m_normal_title_back_rl)
    RelativeLayout mNormalTitleBackRl;
    @Bind(R.id.m_normal_title_title_tv)
    TextView mNormalTitleTitleTv;
    @Bind(R.id.m_normal_title_r_icon_iv)
    ImageView mNormalTitleRIconIv;
    @Bind(R.id.m_normal_title_msg_tv)
    TextView mNormalTitleMsgTv;
    @Bind(R.id.m_web_rl)
    RelativeLayout mWebRl;
    WebView webView;
    String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_layout);
        ButterKnife.bind(this);

        // Built on this activity, whose window the page's dialogs need. It is added to mWebRl, so
        // ButterKnife.bind must have run first or mWebRl is still null.
        webView = new WebView(this);

        // A WebView that has not yet been added to a parent has no layout params, so the
        // match-parent fallback makes the page fill mWebRl.
        ViewGroup.LayoutParams params = webView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        webView.setLayoutParams(params);
        mWebRl.addView(webView);

        // url is null when the Intent has no "URL" extra. It must be read before initWebView,
        // which loads it.
        url = this.getIntent().getStringExtra("URL");
        initWebView();
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {
        // 开启JavaScript支持
        webView.getSettings().setJavaScriptEnabled(true);

        WebChromeClient wcc = new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }

            // Each title the page reports is copied into the title bar's text view.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                mNormalTitleTitleTv.setText(title);
            }
        };

        webView.setWebChromeClient(wcc);

        // Each link the page follows is loaded into this same WebView.
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return false;
            }
        };


        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 加载URL
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(url);
    }

    /**
     * Destroys the WebView before the superclass teardown and nulls the field, so webView must not
     * be used after this point.
     */
    @Override
    protected void onDestroy() {
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    /**
     * The back view and the title view are both wired here, but only the back view's id leads to
     * finish(); a click on the title does nothing.
     */
    @OnClick({R.id.m_normal_title_back_rl, R.id.m_normal_title_title_tv})
    public void onClick(View view) {
        if (view.getId() == R.id.m_normal_title_back_rl) {
            finish();
        }
    }


}
