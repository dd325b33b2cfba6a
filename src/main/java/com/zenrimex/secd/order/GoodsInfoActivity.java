/*
 * Shows one product as a web page in a WebView and lets that page trigger native actions through a
 * JavaScript bridge: login, collecting, creating distributor goods, sharing to WeChat and buying.
 * Six presenters make the network calls and answer through the I* callbacks implemented here,
 * which update shared fields such as goodsEntity, goodsPrices and goodsTags. Prices load first;
 * the tag ids embedded in them are gathered and sent off for tag details, and the returned tags
 * are built into a two-level tree for the price dialog, whose confirm step starts payment. Collect
 * state is fetched after every page load and after every collect request, then pushed back to the
 * page through its JavaScript callbacks.
 */
package com.zenrimex.secd.order;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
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
import com.zenrimex.secd.api.presenter.CollectGoods;
import com.zenrimex.secd.api.presenter.Distributor;
import com.zenrimex.secd.api.presenter.GoodsDel;
import com.zenrimex.secd.api.presenter.GoodsInfo;
import com.zenrimex.secd.api.presenter.GoodsPriceList;
import com.zenrimex.secd.api.presenter.GoodsTagList;
import com.zenrimex.secd.api.view.ICollectGoods;
import com.zenrimex.secd.api.view.IDistributor;
import com.zenrimex.secd.api.view.IGoodsDel;
import com.zenrimex.secd.api.view.IGoodsInfo;
import com.zenrimex.secd.api.view.IGoodsPriceList;
import com.zenrimex.secd.api.view.IGoodsTagList;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.entity.CollectGoodsEntity;
import com.zenrimex.secd.entity.GoodsEntity;
import com.zenrimex.secd.entity.GoodsPriceEntity;
import com.zenrimex.secd.entity.GoodsTagEntity;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.log.Logger;
import com.zenrimex.secd.login.utils.LoginUtils;
import com.zenrimex.secd.order.widget.ChoosePriceDialog;
import com.zenrimex.secd.parser.JsonParser;
import com.zenrimex.secd.parser.exception.JsonParserException;
import com.zenrimex.secd.sqlite.DatabaseImp;
import com.zenrimex.secd.widget.GoodsDeleteDialog;
import com.zenrimex.secd.widget.LoadingProgress;
import com.zenrimex.secd.widget.ShareDialog;
import com.zenrimex.secd.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class GoodsInfoActivity extends BaseActivity implements ICollectGoods, IDistributor,
        IGoodsDel, IGoodsInfo, IGoodsPriceList, IGoodsTagList, ShareDialog.OnShareDialogListener {

    /**
     * Assigned directly by the view binder in onCreate, which is why these fields are not private.
     */
    @Bind(R.id.m_normal_title_back_rl)
    RelativeLayout mNormalTitleBackRl;
    @Bind(R.id.m_normal_title_title_tv)
    TextView mNormalTitleTitleTv;
    @Bind(R.id.m_normal_title_r_icon_iv)
    ImageView mNormalTitleRIconIv;
    @Bind(R.id.m_normal_title_msg_tv)
    TextView mNormalTitleMsgTv;
    @Bind(R.id.m_goods_info_root_rl)
    RelativeLayout mGoodsInfoRootRl;

    /**
     * Built in code with the application context and inserted at index 0 of the root layout. It is
     * nulled in onDestroy, and notifyCollectResult checks for that.
     */
    WebView webView;
    IWXAPI wxApi;
    /**
     * Resolved in onCreate from the goodsId extra, or from the goodsId query parameter of the
     * launch URI when the extra is empty.
     */
    String goodsId;
    /**
     * Null while logged out, and most request methods return early in that case. onActivityResult
     * reloads it after the login screen closes.
     */
    User user;
    GoodsInfo goodsInfoPresenter;
    CollectGoods collectGoodsPresenter;
    /**
     * The last parsed collect-status reply; a non-empty mUid in it means the goods is collected.
     */
    CollectGoodsEntity collectGoodsResult;

    Distributor distributorPresenter;
    /**
     * A request body shared by the delete, distributor and tag requests. Each caller clears it
     * before filling it, so it only ever holds one request's parameters.
     */
    Map<String, Object> requestParams = new HashMap<>();
    LoadingProgress loadingProgress;
    /**
     * Set by onGoodsInfoResult. While it is null, collect, apply and share do nothing, and buyDiv
     * requests the info again instead of opening the price dialog.
     */
    GoodsEntity goodsEntity;
    ShareDialog shareDialog;
    ChoosePriceDialog choosePriceDialog;

    GoodsPriceList goodsPriceListPresenter;
    GoodsTagList goodsTagListPresenter;

    /**
     * Cleared on every price-list reply and refilled from it; buildTagTree hands this list to the
     * price dialog.
     */
    List<GoodsPriceEntity> goodsPrices = new ArrayList<>();
    /**
     * Every tag parsed from the tag-list replies. It is appended to and never cleared, so
     * buildTagTree has to skip repeated ids.
     */
    List<GoodsTagEntity> goodsTags = new ArrayList<>();
    /**
     * Top-level tags with their children attached; rebuilt by buildTagTree and given to the price
     * dialog.
     */
    List<GoodsTagEntity> rootTags = new ArrayList<>();

    /**
     * Taken from the show_delete extra. It decides whether the title's right icon, which opens the
     * delete dialog, is visible.
     */
    boolean showDelete;
    GoodsDeleteDialog deleteDialog;
    GoodsDel goodsDelPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_info_layout);
        // Binding must come before setTitleText, which uses the bound title views.
        ButterKnife.bind(this);
        //配置微信信息
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Read before setTitleText below, which uses it to show or hide the delete icon.
        showDelete = getIntent().getBooleanExtra("show_delete", false);

        // Confirming in the delete dialog dismisses it and sends the delete request; the reply
        // arrives in onGoodsDelResult.
        deleteDialog = new GoodsDeleteDialog(this, new GoodsDeleteDialog.GoodsDeleteDialogListener() {
            @Override
            public void onDelete(Dialog dialog) {
                dialog.dismiss();
                deleteGoods();
            }
        });
        setTitleText("");
        user = getCurrentUser();
        loadingProgress = new LoadingProgress(this);
        shareDialog = new ShareDialog(this, this);
        choosePriceDialog = new ChoosePriceDialog(this);
        // Confirming with no price chosen only shows a toast and leaves the dialog open. Otherwise
        // the chosen price is stored on goodsEntity, and the whole entity goes to the payment
        // screen under the Goods extra.
        choosePriceDialog.setChoosePriceDialogOnListener(new ChoosePriceDialog.ChoosePriceDialogOnListener() {
            @Override
            public void onConfirm(Dialog dialog, GoodsPriceEntity priceEntity) {
                if (priceEntity == null) {
                    showToast("请选择属性");
                } else {
                    dialog.dismiss();
                    if (goodsEntity != null) {
                        goodsEntity.mPriceEntity = priceEntity;
                    }
                    Intent mIntent = new Intent(GoodsInfoActivity.this, WXPayEntryActivity.class);
                    mIntent.putExtra("Goods", goodsEntity);
                    startActivity(mIntent);
                }
            }
        });
        Intent intent = getIntent();
        goodsId = intent.getStringExtra("goodsId");
        // Deep links carry the id as a query parameter instead; for example, a URI ending in
        // ?goodsId=42 yields 42.
        if (TextUtils.isEmpty(goodsId)) {
            Uri uri = intent.getData();
            if (uri != null) {
                goodsId = uri.getQueryParameter("goodsId");
            }
        }
        goodsInfoPresenter = new GoodsInfo(getApplicationContext(), this);
        collectGoodsPresenter = new CollectGoods(getApplicationContext(), this);
        goodsTagListPresenter = new GoodsTagList(getApplicationContext(), this);
        goodsDelPresenter = new GoodsDel(getApplicationContext(), this);
        goodsPriceListPresenter = new GoodsPriceList(getApplicationContext(), this);
        distributorPresenter = new Distributor(getApplicationContext(), this);
        // Adding the WebView at index 0 places it beneath the root layout's existing children, so
        // those children draw on top of it.
        webView = new WebView(getApplicationContext());
        ViewGroup.LayoutParams params = webView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        webView.setLayoutParams(params);
        mGoodsInfoRootRl.addView(webView, 0);
        // initWebView needs goodsId to be resolved already, because it builds the first page URL
        // from it.
        initWebView();
        loadGoodsInfo(goodsId);

        // Starts the chain from prices to tags to the tag tree that feeds the price dialog. It is
        // skipped while logged out.
        loadGoodsPrices(goodsId);
    }


    /**
     * Asks whether this user has collected the goods. The answer arrives in onCollectListResult
     * and is forwarded to the page. Does nothing while logged out.
     */
    protected void checkCollectStatus(String goodsId) {
        if (user == null) {
            return;
        }
        // Parameters go in a query string; for example, goodsId 7 with token t gives
        // ?goodsId=7&token=t.
        String params = "?goodsId=" + goodsId + "&token=" + user.getToken();
        collectGoodsPresenter.fetchCollectedGoods(params);
    }

    /**
     * Sends goodsId and the token through the shared requestParams map and shows a progress dialog
     * that hideProgress dismisses. Uses the goodsId from the intent, not mOriginalId.
     */
    protected void deleteGoods() {
        if (user == null) {
            return;
        }
        requestParams.clear();
        requestParams.put("goodsId", goodsId);
        requestParams.put("token", user.getToken());
        loadingProgress.showProgressDialog("正在删除，请稍候...");
        goodsDelPresenter.deleteGoods(requestParams);
    }

    /**
     * Sends only the goodsId, yet still returns early while logged out, so guests never load
     * prices or tags.
     */
    protected void loadGoodsPrices(String goodsId) {
        if (user == null) {
            return;
        }
        String params = "?goodsId=" + goodsId;
        goodsPriceListPresenter.loadPriceList(params);
    }

    /**
     * collect is "1" to collect and "0" to cancel. The reply arrives in onCollectGoodsResult,
     * which queries the status again.
     */
    protected void collectGoods(String goodsId, String collect) {
        if (user == null) {
            return;
        }
        loadingProgress.showProgressDialog("正在收藏，请稍候...");
        String params = "?goodsId=" + goodsId + "&token=" + user.getToken() + "&collect=" + collect;
        collectGoodsPresenter.collectGoods(params);
    }

    /**
     * The reply is shown as a toast in onDistributorResult, and hideProgress closes the progress
     * dialog.
     */
    protected void createDistributorGoods(String goodsId) {
        if (user == null) {
            return;
        }
        requestParams.clear();
        requestParams.put("goodsId", goodsId);
        requestParams.put("token", user.getToken());
        loadingProgress.showProgressDialog("正在创建分销商品，请稍候...");
        distributorPresenter.createDistributorGoods(requestParams);
    }

    /**
     * For every price, gathers each tag id in its mTagIds JSON array, plus that tag's parent id
     * when one is present, then requests details for all of them. For example, two prices that
     * each hold tag 5 with parent 1 give [5, 1, 5, 1]; repeats are not removed here. A price whose
     * mTagIds fails to parse contributes nothing, and the other prices still count.
     */
    protected void collectTagIds() {
        if (user == null) {
            return;
        }
        List<String> tagIds = new ArrayList<>();
        for (GoodsPriceEntity priceEntity : goodsPrices) {
            if (priceEntity != null && !TextUtils.isEmpty(priceEntity.mTagIds)) {
                try {
                    JSONArray tagArray = new JSONArray(priceEntity.mTagIds);
                    for (int j = 0; j < tagArray.length(); j++) {
                        GoodsTagEntity tagEntity = JsonParser.fromJsonObject(tagArray.getJSONObject(j), GoodsTagEntity.class);
                        if (tagEntity != null) {
                            tagIds.add(tagEntity.mTagId);
                            if (!TextUtils.isEmpty(tagEntity.mParentTagId)) {
                                tagIds.add(tagEntity.mParentTagId);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        loadGoodsTags(tagIds);
    }

    /**
     * Builds a two-level tree. Tags with no parent id become roots, and the first occurrence of
     * each id wins. Each tag that has a parent id is then appended once to the matching root's
     * mChild. A child whose parent is not among the roots is dropped, so deeper levels never
     * appear. For example, tags A, B(parent A), A, C(parent X) give roots [A] with A.mChild = [B],
     * and C is left out.
     */
    protected void buildTagTree() {
        rootTags .clear();
        List<GoodsTagEntity> roots = new ArrayList<>();
        ArrayList<String> existIds = new ArrayList<>();
        for (GoodsTagEntity tagEntity : goodsTags) {
            if (tagEntity != null && TextUtils.isEmpty(tagEntity.mParentTagId)
                    && !existIds.contains(tagEntity.mTagId)) {
                existIds.add(tagEntity.mTagId);
                roots.add(tagEntity);
            }
        }
        // Reused to skip repeated children; child ids are compared only with each other, not with
        // root ids.
        existIds.clear();
        for (GoodsTagEntity tagEntity : goodsTags) {
            if (tagEntity != null && !TextUtils.isEmpty(tagEntity.mParentTagId)) {
                GoodsTagEntity parent = findTagById(tagEntity.mParentTagId, roots);
                if (parent != null) {
                    // Created lazily, so a root with no children keeps a null mChild.
                    if (parent.mChild == null) {
                        parent .mChild = new ArrayList<>();
                    }
                    if (!existIds.contains(tagEntity.mTagId)) {
                        existIds.add(tagEntity.mTagId);
                        parent.mChild.add(tagEntity);
                    }
                }
            }
        }
        rootTags.addAll(roots);
        // Tags and prices are handed to the dialog together, once the tree is complete.
        choosePriceDialog.setTags(rootTags);
        choosePriceDialog.setPrices(goodsPrices);
    }

    /**
     * Linear search on an exact mTagId match. Returns null for an empty id, a null or empty list,
     * or no match; when ids repeat, the first match wins.
     */
    protected GoodsTagEntity findTagById(String tagId, List<GoodsTagEntity> src) {
        if (TextUtils.isEmpty(tagId) || src == null || src.size() == 0) {
            return null;
        }
        for (GoodsTagEntity entity : src) {
            if (TextUtils.equals(tagId, entity.mTagId)) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Sends all ids as one JSON array string under tagIds, such as ["5","1"]. An empty list sends
     * nothing, so buildTagTree never runs for prices that have no tags.
     */
    protected void loadGoodsTags(List<String> tagIds) {
        if (user == null || tagIds == null || tagIds.size() == 0) {
            return;
        }
        requestParams.clear();
        JSONArray array = new JSONArray(tagIds);
        requestParams.put("tagIds", array.toString());
        goodsTagListPresenter.loadTagIds(requestParams);
    }

    /**
     * Unlike the other loaders, this one also runs while logged out; the reply fills goodsEntity
     * in onGoodsInfoResult.
     */
    protected void loadGoodsInfo(String goodsId) {
        String params = "?goodsId=" + goodsId;
        goodsInfoPresenter.loadGoodsInfo(params);
    }

    /**
     * Back closes the screen. The right icon, visible only with show_delete, opens the delete
     * confirmation.
     */
    @OnClick({R.id.m_normal_title_back_rl, R.id.m_normal_title_r_icon_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_normal_title_back_rl:
                finish();
                break;
            case R.id.m_normal_title_r_icon_iv:
                if (deleteDialog != null) {
                    deleteDialog.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts with an empty title, which onReceivedTitle later replaces with the page title. When
     * delete is allowed, the right icon gets its background and the message text is hidden;
     * otherwise only the icon is hidden.
     */
    private void setTitleText(String text) {
        mNormalTitleTitleTv.setVisibility(View.VISIBLE);
        mNormalTitleTitleTv.setText(text);
        if (showDelete) {
            mNormalTitleRIconIv.setVisibility(View.VISIBLE);
            mNormalTitleRIconIv.setBackgroundResource(R.mipmap.title_right_bg);
            mNormalTitleMsgTv.setVisibility(View.GONE);
        } else {
            mNormalTitleRIconIv.setVisibility(View.GONE);
        }
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //注册一个JavaScript对象,on到window对象
        webView.addJavascriptInterface(this, "xiaoming");
        // 设置WebChromeClient类
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog,
                                          boolean isUserGesture, Message resultMsg) {
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title replaces the empty title set in onCreate.
                mNormalTitleTitleTv.setText(title);
            }
        };
        webView.setWebChromeClient(webChromeClient);

        WebViewClient webViewClient = new WebViewClient() {
            // Links on the shop host and port stay in this WebView. Any other URL goes to the
            // system as an ACTION_VIEW intent and is not loaded here. If no app can open it, the
            // exception is printed and the tap is dropped.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isShopPageUrl(url)) {
                    webView.loadUrl(url);
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }

            // Every finished page load checks the collect status again, so the page's collect
            // state follows the server. The id used is mOriginalId when set, otherwise the
            // entity's mGoodsId, and the intent's goodsId when goods info has not arrived yet.
            @Override
            public void onPageFinished(WebView view, String url) {
                if (goodsEntity != null) {
                    if (!TextUtils.isEmpty(goodsEntity.mOriginalId)) {
                        checkCollectStatus(goodsEntity.mOriginalId);
                    } else {
                        checkCollectStatus(goodsEntity.mGoodsId);
                    }
                } else {
                    checkCollectStatus(goodsId);
                }
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }

        };
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置WebViewClient类
        webView.setWebViewClient(webViewClient);
        if (!TextUtils.isEmpty(goodsId)) {
            String url = "http://shop.example:1080/goods/goodsh5.html?goods_id=" + goodsId + "&platform=android";
            webView.loadUrl(url);
            Logger.logDebug("GoodsInfoActivity", " url " + url);
        }

    }


    /**
     * True only for http or https, the shop host (compared case-insensitively) and an explicit
     * port 1080. A URL without a port makes getPort() return -1, so it counts as external, as does
     * a null or empty URL.
     */
    private boolean isShopPageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && "shop.example".equalsIgnoreCase(uri.getHost())
                && uri.getPort() == 1080;
    }

    /**
     * Called by the page on a WebView background thread. A guest is sent to login with request
     * code 102; for a logged-in user it does nothing.
     */
    @JavascriptInterface
    public void joinCar() {
        if (user == null) {
            startLoginForResult(102);
        }
    }

    /**
     * Bridge methods run off the main thread, so their work is posted with runOnUiThread before
     * any dialog or presenter is touched.
     */
    @JavascriptInterface
    public void apply() {
        if (user == null) {
            startLoginForResult(102);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Distributor goods are created from mOriginalId when it is set, otherwise
                    // from mGoodsId. Nothing happens before goods info has loaded.
                    if (goodsEntity != null) {
                        if (!TextUtils.isEmpty(goodsEntity.mOriginalId)) {
                            createDistributorGoods(goodsEntity.mOriginalId);
                        } else {
                            createDistributorGoods(goodsEntity.mGoodsId);
                        }
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void share() {
        if (user == null) {
            startLoginForResult(102);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (shareDialog != null) {
                        shareDialog.show();
                    }
                }
            });
        }
    }

    /**
     * Collects with flag "1"; collectCancel below sends "0". Both choose the id the same way apply
     * does.
     */
    @JavascriptInterface
    public void collect() {
        if (user == null) {
            startLoginForResult(102);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (goodsEntity != null) {
                        if (!TextUtils.isEmpty(goodsEntity.mOriginalId)) {
                            collectGoods(goodsEntity.mOriginalId, "1");
                        } else {
                            collectGoods(goodsEntity.mGoodsId, "1");
                        }
                    }

                }
            });
        }
    }

    @JavascriptInterface
    public void collectCancel() {
        if (user == null) {
            startLoginForResult(102);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (goodsEntity != null) {
                        if (!TextUtils.isEmpty(goodsEntity.mOriginalId)) {
                            collectGoods(goodsEntity.mOriginalId, "0");
                        } else {
                            collectGoods(goodsEntity.mGoodsId, "0");
                        }
                    }
                }
            });
        }
    }

    /**
     * Until goods info arrives, it requests the info again and tells the user to wait; once it has
     * arrived, taps open the price dialog.
     */
    @JavascriptInterface
    public void buyDiv() {
        if (user == null) {
            startLoginForResult(102);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (goodsEntity == null) {
                        loadGoodsInfo(goodsId);
                        showToast("正在获取商品详情");
                    } else {
                        choosePriceDialog .show();
                    }
                }
            });
        }
    }

    /**
     * Calls the page's collectSuccessCallBack when the goods is collected and
     * collectCancelCallBack otherwise. Posting to the WebView runs loadUrl on the UI thread,
     * whatever thread the caller is on.
     */
    private void notifyCollectResult(final boolean collect) {
        if (webView == null) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (collect) {
                    webView.loadUrl("javascript:collectSuccessCallBack()");
                } else {
                    webView.loadUrl("javascript:collectCancelCallBack()");
                }
            }
        });
    }

    /**
     * Destroys the WebView before super.onDestroy and nulls the field, so notifyCollectResult
     * stops posting to it.
     */
    @Override
    protected void onDestroy() {
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    /**
     * Only request 102, the login screen opened by the bridge methods, is handled. The user is
     * reloaded whatever the result code. If login was cancelled, user stays null and both
     * refreshes return early.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102) {
            user = getCurrentUser();
            checkCollectStatus(goodsId);
            loadGoodsPrices(goodsId);
        }
    }

    /**
     * Reads the user from the local database by the uid that LoginUtils has stored; it is called
     * again after login to pick up the new session.
     */
    @Override
    protected User getCurrentUser() {
        return DatabaseImp.getUser(getApplicationContext(), LoginUtils.getUid(getApplicationContext()));
    }

    /**
     * Parses the goods and expands its mImages JSON string into mImageList, which stays null when
     * that string is empty and is used for the share thumbnail. It then gives the entity to the
     * price dialog. If the image array fails to parse, goodsEntity stays assigned but the dialog
     * is not updated. A non-OK reply is shown as a toast.
     */
    @Override
    public void onGoodsInfoResult(int resultCode, String result) {
        if (resultCode == HttpJsonResult.RESULT_OK) {
            try {
                goodsEntity = JsonParser.fromJsonString(result, GoodsEntity.class);
                if (goodsEntity != null) {
                    if (!TextUtils.isEmpty(goodsEntity.mImages)) {
                        JSONArray imageArray = new JSONArray(goodsEntity.mImages);
                        if (imageArray.length() > 0) {
                            goodsEntity.mImageList = new ArrayList<>();
                            for (int i = 0; i < imageArray.length(); i++) {
                                goodsEntity.mImageList.add(imageArray.getString(i));
                            }
                        }
                    }
                    if (choosePriceDialog != null) {
                        choosePriceDialog.setGoods(goodsEntity);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            showToast("" + result);
        }
    }

    @Override
    public void showProgress() {

    }

    /**
     * Dismisses the loading dialog shown by the delete, collect and distributor requests;
     * showProgress is empty because those callers show the dialog themselves.
     */
    @Override
    public void hideProgress() {
        if (loadingProgress != null) {
            loadingProgress.dismissProgressDialog();
        }
    }

    /**
     * Whatever the outcome, the status is queried again with the intent's goodsId so the page
     * reflects the server's state; a failure also shows the message.
     */
    @Override
    public void onCollectGoodsResult(int resultCode, String result) {
        if (resultCode != HttpJsonResult.RESULT_OK) {
            showToast("" + result);
        }
        checkCollectStatus(goodsId);
    }

    /**
     * A parsed entity with a non-empty mUid counts as collected; a parse failure or an empty uid
     * signals not collected. Non-OK replies leave the page untouched.
     */
    @Override
    public void onCollectListResult(int resultCode, String result) {
        Logger.logDebug("GoodsInfoActivity", "onCollectListResult " + resultCode +
                " result " + result);
        if (resultCode == HttpJsonResult.RESULT_OK) {
            collectGoodsResult = null;
            try {
                collectGoodsResult = JsonParser.fromJsonString(result, CollectGoodsEntity.class);
            } catch (JsonParserException e) {
                e.printStackTrace();
                collectGoodsResult = null;
            }
            notifyCollectResult(collectGoodsResult != null && !TextUtils.isEmpty(collectGoodsResult.mUid));
        }
    }

    @Override
    public void onDistributorResult(int resultCode, String result) {
        Logger.logDebug("GoodsInfoActivity", "onDistributorResult " + resultCode +
                " result " + result);
        if (resultCode == HttpJsonResult.RESULT_OK) {
            showToast("分销成功");
        } else {
            showToast(result);
        }
    }

    /**
     * WEIXIN sends to a chat session; every other type goes to the timeline.
     */
    @Override
    public void onShare(Dialog dialog, ShareDialog.SHARE_MEDIA type) {
        dialog.dismiss();
        Logger.logDebug("GoodsInfoActivity", "onShare " + dialog +
                " platform " + type);
        if (ShareDialog.SHARE_MEDIA.WEIXIN == type) {
            shareWeChat(SendMessageToWX.Req.WXSceneSession);
        } else {
            shareWeChat(SendMessageToWX.Req.WXSceneTimeline);
        }
    }

    /**
     * Checks for the WeChat app on the calling thread, then builds the message on the worker
     * thread, because loadImageSync blocks while it downloads the first image as a 100 by 100
     * thumbnail. The shared link uses the intent's goodsId without the platform parameter. It
     * returns silently if goods info is missing.
     */
    protected void shareWeChat(final int scene) {
        if (!wxApi.isWXAppInstalled()) {
            showToast("微信未安装");
            return;
        }
        ProjectApplication.postToWorker(new Runnable() {
            @Override
            public void run() {
                if (goodsEntity == null) {
                    return;
                }
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "http://shop.example:1080/goods/goodsh5.html?goods_id=" + goodsId;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = goodsEntity.mGoodsName;
                msg.description = goodsEntity.mDescription;
                if (goodsEntity.mImageList != null && goodsEntity.mImageList.size() > 0) {
                    msg.setThumbImage(ImageLoader.getInstance().loadImageSync(goodsEntity.mImageList.get(0),
                            new ImageSize(100, 100)));
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds serves as this request's transaction id.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                //WXSceneTimeline  表示分享到朋友圈，WXSceneSession  表示分享到好友会话，WXSceneFavorite  表示分享到微信收藏。
                req.scene = scene;
                //发起分享
                wxApi.sendReq(req);
                Logger.logDebug("GoodsInfoActivity", "shareWX " + scene);
            }
        });

    }

    /**
     * Clears the old prices first, so a failed or empty reply leaves none. Each price's mTagIds
     * string is expanded into an mTagList of tag ids. A bad tag array skips only that price's
     * tags, while a bad outer array drops every price. collectTagIds then starts the tag request.
     */
    @Override
    public void onGoodsPriceListResult(int resultCode, String result) {
        Logger.logDebug("GoodsInfoActivity", "onGoodsPriceListResult " + resultCode +
                " result " + result);
        goodsPrices.clear();
        if (resultCode == HttpJsonResult.RESULT_OK) {
            try {
                if (!TextUtils.isEmpty(result)) {
                    JSONArray array = new JSONArray(result);
                    List<GoodsPriceEntity> entities = new ArrayList<>();
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            GoodsPriceEntity priceEntity = JsonParser.fromJsonObject(array.getJSONObject(i), GoodsPriceEntity.class);
                            if (priceEntity != null) {
                                if (!TextUtils.isEmpty(priceEntity.mTagIds)) {
                                    try {
                                        JSONArray tagArray = new JSONArray(priceEntity.mTagIds);
                                        priceEntity.mTagList = new ArrayList<>();
                                        for (int j = 0; j < tagArray.length(); j++) {
                                            GoodsTagEntity tagEntity = JsonParser.fromJsonObject(tagArray.getJSONObject(j), GoodsTagEntity.class);
                                            if (tagEntity != null) {
                                                priceEntity.mTagList.add(tagEntity.mTagId);
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                entities.add(priceEntity);
                            }
                        }
                    }
                    goodsPrices.addAll(entities);
                    collectTagIds();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends the parsed tags to goodsTags and rebuilds the tree from everything gathered so far.
     * Null entities are skipped, and a parse error leaves the tree as it was.
     */
    @Override
    public void onGoodsTagListResult(int resultCode, String result) {
        Logger.logDebug("GoodsInfoActivity", "onGoodsTagListResult " + resultCode +
                " result " + result);

        if (resultCode == HttpJsonResult.RESULT_OK) {
            try {
                if (!TextUtils.isEmpty(result)) {
                    JSONArray array = new JSONArray(result);
                    List<GoodsTagEntity> entities = new ArrayList<>();
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            GoodsTagEntity entity = JsonParser.fromJsonObject(array.getJSONObject(i), GoodsTagEntity.class);
                            if (entity != null) {
                                entities.add(entity);
                            }
                        }
                    }
                    goodsTags.addAll(entities);
                    buildTagTree();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * On success, RESULT_OK is set for the caller before finishing, and the toast shows while the
     * activity closes.
     */
    @Override
    public void onGoodsDelResult(int resultCode, String result) {
        if (resultCode == HttpJsonResult.RESULT_OK) {
            setResult(RESULT_OK);
            finish();
            showToast("删除成功");
        } else {
            showToast("" + result);
        }
    }
}
