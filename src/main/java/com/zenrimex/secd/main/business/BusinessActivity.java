/*
 * Shows one business's page by loading a web page for the business id in a WebView. In parallel it
 * fetches the business record and then its manager through two BusinessInfo presenters, whose
 * results come back through the IBusinessInfo callbacks. While the activity is resumed, a floating
 * button opens a message dialog once a manager is known, or starts login if no user is signed in;
 * a submitted message goes out through MessageSend. The header's right icon opens a share dialog
 * that posts the page link to WeChat. The steps are ordered: the business record must arrive
 * before the manager lookup, and both before messaging or sharing can act.
 */
package com.zenrimex.secd.main.business;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenrimex.secd.BaseActivity;
import com.zenrimex.secd.ProjectApplication;
import com.zenrimex.secd.R;
import com.zenrimex.secd.api.presenter.BusinessInfo;
import com.zenrimex.secd.api.presenter.MessageSend;
import com.zenrimex.secd.api.view.IBusinessInfo;
import com.zenrimex.secd.api.view.IMessageSend;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.entity.BusinessEntity;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.log.Logger;
import com.zenrimex.secd.main.widget.EditSendMessageDialog;
import com.zenrimex.secd.parser.JsonParser;
import com.zenrimex.secd.utils.FloatViewManager;
import com.zenrimex.secd.widget.LoadingProgress;
import com.zenrimex.secd.widget.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessActivity extends BaseActivity implements IBusinessInfo , IMessageSend , ShareDialog.OnShareDialogListener {
    @Bind(R.id.m_business_root_rl)
    RelativeLayout mBusinessRootRl;
    @Bind(R.id.m_normal_title_back_rl)
    RelativeLayout mNormalTitleBackRl;
    @Bind(R.id.m_normal_title_title_tv)
    TextView mNormalTitleTitleTv;
    @Bind(R.id.m_normal_title_r_icon_iv)
    ImageView mNormalTitleRIconIv;
    @Bind(R.id.m_normal_title_msg_tv)
    TextView mNormalTitleMsgTv;
    /**
     * type and businessId come from the launching Intent; both must be non-empty for the business
     * record to be requested.
     */
    String type;
    String businessId;
    User currentUser;
    BusinessInfo businessInfo;
    /**
     * A second presenter bound to the same callbacks; only fetchManager is called on it, so its
     * answer arrives in onBusinessManagerResult.
     */
    BusinessInfo managerInfo;
    /**
     * Set only from the first entry of the manager lookup and null until then or after a failed
     * lookup; it gates both the message dialog and the call action.
     */
    User managerUser;
    MessageSend messageSend;
    WebView webView;
    /**
     * Last successfully parsed business record, null until onBusinessInfoResult succeeds;
     * sendMessage and sharing do nothing while it is null.
     */
    BusinessEntity businessEntity;
    FloatViewManager floatViewManager;
    EditSendMessageDialog editSendMessageDialog;
    IWXAPI wxApi;
    ShareDialog shareDialog;
    LoadingProgress loadingProgress;
    /**
     * Reused for every send and cleared first, so values from an earlier message never carry into
     * the next one.
     */
    Map<String , Object> params = new HashMap<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_layout);
        ButterKnife.bind(this);
        // An empty title returns early, leaving the header as the layout defines it until the page
        // reports its own title.
        showTitle("");
        currentUser = getCurrentUser();
        floatViewManager = new FloatViewManager(this);
        loadingProgress = new LoadingProgress(this);
        businessInfo = new BusinessInfo(this.getApplicationContext(), this);
        managerInfo = new BusinessInfo(this.getApplicationContext() , this);
        messageSend = new MessageSend(this.getApplicationContext() , this);
        businessId = getIntent().getStringExtra("Business");
        type = getIntent().getStringExtra("type");
        // Registers with WeChat here so that shareToWeChat can later check for the app and send
        // requests.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
        shareDialog = new ShareDialog(this , this);
        editSendMessageDialog = new EditSendMessageDialog(this , new EditSendMessageDialog.OnEditSendMessageDialogClickListener() {
            @Override
            public void onPhoneClick(Dialog dialog, String imageTarget) {
                if(dialog != null) {
                    dialog.dismiss();
                }
                // Dialing needs the manager's contact, so this does nothing until the manager
                // lookup has succeeded.
                if (BusinessActivity.this.managerUser != null) {
                    // The floating button is hidden before the dialer opens; onResume shows it
                    // again when the user comes back.
                    if (floatViewManager.isShowing()) {
                        floatViewManager.hide(BusinessActivity.this);
                    }
                    BusinessActivity.this.dialPhone(managerUser.getContact());
                }
             }
            @Override
            public void onCancelClick(Dialog dialog) {
                if(dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onSureClick(Dialog dialog, String imageTarget, String content , String name , String contact) {
                // Checks run in the order content, name, contact; the first empty one shows a
                // toast and returns before dismissing, so the dialog stays open for the user to
                // finish.
                if(TextUtils.isEmpty(content)) {
                    showToast("请输入咨询内容");
                    return;
                }
                if(TextUtils.isEmpty(name)) {
                    showToast("请输入姓名");
                    return;
                }
                if(TextUtils.isEmpty(contact)) {
                    showToast("请输入联系方式");
                    return;
                }

                if(dialog != null) {
                    dialog.dismiss();
                }
                sendMessage(content , name , contact);
            }
        });
        // Built in code with the application context and then added at index 0, so it lies beneath
        // the header views already in the root layout.
        webView = new WebView(this.getApplicationContext());
        ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
        // A freshly created WebView normally has no layout params, so this usually builds
        // MATCH_PARENT ones to fill the root.
        if(layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        webView.setLayoutParams(layoutParams);
        mBusinessRootRl.addView(webView, 0);
        // Settings and clients are installed before the record fetch starts; the page load and the
        // data requests then proceed independently.
        initWebView();
        loadBusinessInfo(businessId, type);
    }
    @Override
    public void onBusinessInfoResult(int status, String content) {
        Logger.logDebug("BusinessActivity", "onBusinessInfoResult " + content);
        if(status == HttpJsonResult.RESULT_OK) {
            try {
                if(!TextUtils.isEmpty(content)) {
                    BusinessEntity businessEntity = JsonParser.fromJsonString(content, BusinessEntity.class);
                    if(businessEntity != null) {
                        // mImages holds a JSON array string whose entries are copied into
                        // mImageList; for example ["a.jpg","b.jpg"] gives a two-item list. An
                        // empty array leaves mImageList unset. A parse error jumps to the catch
                        // before the record is stored, so the manager lookup never starts.
                        if (!TextUtils.isEmpty(businessEntity.mImages)) {
                            JSONArray imageArray = new JSONArray(businessEntity.mImages);
                            if(imageArray.length() > 0) {
                                businessEntity.mImageList = new ArrayList<>();
                                for(int index = 0; index < imageArray.length(); index++) {
                                    businessEntity.mImageList.add(imageArray.getString(index));
                                }
                            }
                        }
                        this.businessEntity = businessEntity;
                        if(this.businessEntity != null) {
                            loadManagerInfo(this.businessEntity);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBusinessManagerResult(int status, String content) {
        Logger.logDebug("BusinessActivity", "onBusinessManagerResult " + content);
        // Cleared first so that a failed or empty response leaves no manager from an earlier
        // lookup.
        managerUser = null;
        if(status == HttpJsonResult.RESULT_OK) {
            try {
                if(!TextUtils.isEmpty(content)) {
                    JSONArray jsonArray = new JSONArray(content);
                    if(jsonArray.length() > 0) {
                        // Only the first entry is used, and its uid value is itself a JSON string
                        // that is parsed into a User.
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        if(!jsonObject.isNull("uid")) {
                            managerUser = JsonParser.fromJsonString(jsonObject.getString("uid"), User.class);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void loadManagerInfo(BusinessEntity businessEntity) {
        if(businessEntity == null) return;
        // The query is the id appended to ?businessId=, for example ?businessId=42.
        managerInfo.fetchManager("?businessId=" + businessEntity.mBusinessId);
    }
    @Override
    public void onMessageSendResult(int status, String content) {
        if(status == HttpJsonResult.RESULT_OK) {
            showToast("提交成功。");
        }else{
            // On failure the response content is shown to the user as it came back.
            showToast("" + content);
        }
    }
    protected void sendMessage(String content, String name , String contact) {
        // With no signed-in user or no loaded record, nothing is sent and no feedback appears.
        if(currentUser == null || businessEntity == null) return;
        // Stops the send when the signed-in user's uid equals the business's mUid, meaning the
        // user would be messaging themselves.
        if(TextUtils.equals(currentUser.getUid(),businessEntity.mUid)) {
            showToast("您自己是该管理员，不用再发送给自己啦");
            return;
        }
        params.clear();
        params.put("businessId",businessEntity.mBusinessId);
        params.put("textContent",content);
        params.put("name",name);
        params.put("contact",contact);
        params.put("token",currentUser.getToken());
        // hideProgress is the only place in this class that dismisses this dialog.
        loadingProgress.showProgressDialog("正在提交，请稍候...");
        messageSend.sendMessage(params);
    }
    @Override
    public void hideProgress() {
        loadingProgress.dismissProgressDialog();
    }

    @Override
    public void showProgress() {}
    @Override
    protected void onResume() {
        super.onResume();
        // The floating button exists only between onResume and onPause, and the isShowing check
        // avoids adding it twice.
        if(!floatViewManager.isShowing()) {
            floatViewManager.show(this , new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(currentUser != null) {
                        // A tap opens the message dialog only when the manager is known and the
                        // dialog is not already open; otherwise a toast says the manager is still
                        // loading or not set.
                        if (managerUser != null && !editSendMessageDialog.isShowing()) {
                            editSendMessageDialog.show();
                        } else {
                            showToast("正在获取管理员信息或者暂未设置管理");
                        }
                    } else {
                        // With no user, login starts 500 ms later under request code 102, which
                        // onActivityResult uses to reload the user.
                        ProjectApplication.postToMainDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startLoginForResult(102);
                            }
                        } , 500);
                    }
                }
            });
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        if(floatViewManager.isShowing()) {
            floatViewManager.hide(this);
        }
    }
    protected void loadBusinessInfo(String businessId , String type) {
        // Both type and businessId are required; if either is empty no request is made, and only
        // the web page is shown.
        if(!(TextUtils.isEmpty(type)) && !(TextUtils.isEmpty(businessId))) {
            String query = "?businessId=" + businessId + "&type=" + type;
            businessInfo.fetchInfo(query);
        } else {
            return;
        }
    }
    @OnClick({R.id.m_normal_title_back_rl, R.id.m_normal_title_r_icon_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_normal_title_back_rl:
                finish();
                break;
            case R.id.m_normal_title_r_icon_iv:
                if(shareDialog != null) {
                    shareDialog.show();
                }
                break;
        }
    }
    /**
     * Switches the header from the message text to the title text and reveals the right icon that
     * opens sharing; onReceivedTitle calls it with each title the page reports.
     */
    private void showTitle(String title) {
        if(TextUtils.isEmpty(title)) return;
        mNormalTitleMsgTv.setVisibility(View.GONE);
        mNormalTitleTitleTv.setVisibility(View.VISIBLE);
        mNormalTitleTitleTv.setText(title);
        mNormalTitleRIconIv.setVisibility(View.VISIBLE);
        mNormalTitleRIconIv.setBackgroundResource(R.mipmap.title_right_bg);
    }
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // Page scripts run, and from API 17 on this activity is exposed to them under the name
        // xiaoming.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 on, the page may load resources over any scheme regardless of its own
            // origin's scheme.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.addJavascriptInterface(this, "xiaoming");
        }
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                return super.onCreateWindow(webView, isDialog, isUserGesture, resultMsg);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // Each title the page reports replaces the header title, and empty ones are
                // skipped by showTitle.
                showTitle(title);
            }
        };
        webView.setWebChromeClient(webChromeClient);
        WebViewClient webViewJsClient = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                BusinessActivity.this.webView.loadUrl(url);
                return false;
            }
        };
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(webViewJsClient);
        // No page is loaded when the Intent carried no business id.
        if (!TextUtils.isEmpty(businessId)) {
            webView.loadUrl("http://app.example:1080/ad/adh5.html?business_id=" + businessId);
        }
    }

    protected void shareToWeChat(final int scene) {
        // Checked on the calling thread before handing off; if WeChat is missing, nothing else
        // runs.
        if (!wxApi.isWXAppInstalled()) {
            showToast("微信未安装");
            return;
        }
        // Runs on a worker because loadImageSync blocks while it fetches and scales the first
        // image.
        ProjectApplication.postToWorker(new Runnable() {
            @Override
            public void run() {
                if (businessEntity == null) return;
                WXWebpageObject webpageObject = new WXWebpageObject();
                webpageObject.webpageUrl =  "http://app.example:1080/ad/adh5.html?business_id=" + businessId;
                WXMediaMessage wxMediaMessage = new WXMediaMessage(webpageObject);
                wxMediaMessage.title = businessEntity.mTitle;
                wxMediaMessage.description = businessEntity.mTitle;
                // The thumbnail is the first image scaled to about 100 by 100; without images the
                // message is sent with no thumbnail.
                if(businessEntity.mImageList != null && businessEntity.mImageList.size() > 0) {
                    Bitmap bitmap = ImageLoader.getInstance().loadImageSync(businessEntity.mImageList.get(0), new ImageSize(100, 100));
                    wxMediaMessage.setThumbImage(bitmap);
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds serves as the transaction id for this request.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = wxMediaMessage;
                req.scene = scene;
                wxApi.sendReq(req);
                Logger.logDebug("BusinessActivity", "shareWX " + scene);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView this activity built itself in onCreate, before the base class tears
        // the activity down.
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 102 is the login started from the floating button; whatever its result, the user
        // is reloaded and RESULT_OK is passed back to this activity's caller.
        if(requestCode == 102) {
            setResult(RESULT_OK);
            currentUser = getCurrentUser();
        }
    }

    @Override
    public void onShare(Dialog dialog, ShareDialog.SHARE_MEDIA platform) {
        dialog.dismiss();
        Logger.logDebug("BusinessActivity", "onShare " + dialog + " platform " + platform);
        // WEIXIN sends the link to a chat session, and every other platform choice posts it to the
        // timeline.
        if(ShareDialog.SHARE_MEDIA.WEIXIN == platform) {
            shareToWeChat(SendMessageToWX.Req.WXSceneSession);
        } else {
            shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
        }
    }
}
