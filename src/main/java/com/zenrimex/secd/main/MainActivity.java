/*
 * Runs the app's main screen: three fragments (home, shopping, mine) share one frame and are
 * switched by four footer tabs, and one presenter per server call reports back into this activity
 * through the I* view interfaces. Most list callbacks follow one pattern: a successful body is
 * written to ACache under the endpoint address plus its query and parsed at once, while any other
 * code reads the cached body instead. The code -1 calls at the end of onCreate use that fallback
 * to fill the screens from cache before network results arrive. onCreate also checks for a newer
 * build when storage permission is held; a newer APK is downloaded behind a progress dialog and
 * installed only if its package name and signature set match the installed app.
 */
package com.zenrimex.secd.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrimex.secd.BaseActivity;
import com.zenrimex.secd.ProjectApplication;
import com.zenrimex.secd.R;
import com.zenrimex.secd.api.presenter.BusinessList;
import com.zenrimex.secd.api.presenter.CategoryList;
import com.zenrimex.secd.api.presenter.CheckVersion;
import com.zenrimex.secd.api.presenter.CompanyList;
import com.zenrimex.secd.api.presenter.CompanyUserList;
import com.zenrimex.secd.api.presenter.Distributor;
import com.zenrimex.secd.api.presenter.Downloader;
import com.zenrimex.secd.api.presenter.GoodsListType;
import com.zenrimex.secd.api.presenter.GoodsTypeList;
import com.zenrimex.secd.api.presenter.MessageList;
import com.zenrimex.secd.api.presenter.NoteList;
import com.zenrimex.secd.api.presenter.OrderUnreadList;
import com.zenrimex.secd.api.presenter.OrganizeGoodsList;
import com.zenrimex.secd.api.presenter.OrganizeList;
import com.zenrimex.secd.api.presenter.UserAssets;
import com.zenrimex.secd.api.presenter.UserInfo;
import com.zenrimex.secd.api.view.IBusinessList;
import com.zenrimex.secd.api.view.ICategoryList;
import com.zenrimex.secd.api.view.ICheckVersion;
import com.zenrimex.secd.api.view.ICompanyList;
import com.zenrimex.secd.api.view.ICompanyUserList;
import com.zenrimex.secd.api.view.IDistributor;
import com.zenrimex.secd.api.view.IDownloader;
import com.zenrimex.secd.api.view.IGoodsListType;
import com.zenrimex.secd.api.view.IGoodsTypeList;
import com.zenrimex.secd.api.view.IMessageList;
import com.zenrimex.secd.api.view.INoteList;
import com.zenrimex.secd.api.view.IOrderUnreadList;
import com.zenrimex.secd.api.view.IOrganizeGoodsList;
import com.zenrimex.secd.api.view.IOrganizeList;
import com.zenrimex.secd.api.view.IUserAssets;
import com.zenrimex.secd.api.view.IUserInfo;
import com.zenrimex.secd.cache.ACache;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.entity.AssetsEntity;
import com.zenrimex.secd.entity.BusinessEntity;
import com.zenrimex.secd.entity.CategoryEntity;
import com.zenrimex.secd.entity.CompanyEntity;
import com.zenrimex.secd.entity.GoodsEntity;
import com.zenrimex.secd.entity.GoodsTypeEntity;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.entity.MessageEntity;
import com.zenrimex.secd.entity.NoteEntity;
import com.zenrimex.secd.entity.OrderUnreadEntity;
import com.zenrimex.secd.entity.OrganizeEntity;
import com.zenrimex.secd.entity.OrganizeGoodsEntity;
import com.zenrimex.secd.entity.Version;
import com.zenrimex.secd.log.Logger;
import com.zenrimex.secd.main.fragment.HomeFragment;
import com.zenrimex.secd.main.fragment.MineFragment;
import com.zenrimex.secd.main.fragment.ShoppingFragment;
import com.zenrimex.secd.main.organize.OrganizeListActivity;
import com.zenrimex.secd.parser.JsonParser;
import com.zenrimex.secd.parser.exception.JsonParserException;
import com.zenrimex.secd.qr.activity.CaptureActivity;
import com.zenrimex.secd.setting.personal.PersonalActivity;
import com.zenrimex.secd.sqlite.DatabaseImp;
import com.zenrimex.secd.utils.AutoInstall;
import com.zenrimex.secd.utils.FileUtil;
import com.zenrimex.secd.utils.PermissionHelper;
import com.zenrimex.secd.widget.HorizontalProgressBarWithNumber;
import com.zenrimex.secd.widget.LoadingProgress;
import com.zenrimex.secd.widget.SecDialog;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every presenter is built in onCreate with the application context and this activity, so each
 * result callback below runs as a method of this activity and can update any of the three
 * fragments.
 */
public class MainActivity extends BaseActivity
        implements
            IBusinessList,
            ICategoryList, ICheckVersion, ICompanyList, ICompanyUserList,
            IDistributor, IDownloader, IGoodsListType, IGoodsTypeList,
            IMessageList, INoteList, IOrderUnreadList, IOrganizeGoodsList, IOrganizeList,
            IUserAssets, IUserInfo {


    /**
     * Filled by MainActivity$$ViewBinder during ButterKnife.bind in onCreate; all bound views are
     * null before that call.
     */
    @Bind(R.id.m_main_content_frame)
    FrameLayout mMainContentFrame;
    @Bind(R.id.m_main_foot_home_iv)
    ImageView mMainFootHomeIv;
    @Bind(R.id.m_main_foot_home_ll)
    LinearLayout mMainFootHomeLl;
    @Bind(R.id.m_main_foot_shopping_iv)
    ImageView mMainFootShoppingIv;
    @Bind(R.id.m_main_foot_shopping_ll)
    LinearLayout mMainFootShoppingLl;
    @Bind(R.id.m_main_foot_circle_iv)
    ImageView mMainFootCircleIv;
    @Bind(R.id.m_main_foot_circle_ll)
    LinearLayout mMainFootCircleLl;
    @Bind(R.id.m_main_foot_mine_iv)
    ImageView mMainFootMineIv;
    @Bind(R.id.m_main_foot_mine_ll)
    LinearLayout mMainFootMineLl;
    @Bind(R.id.main_foot_root_ll)
    LinearLayout mainFootRootLl;
    @Bind(R.id.main_foot_top_root_ll)
    LinearLayout mainFootTopRootLl;
    @Bind(R.id.m_main_fragment_root)
    RelativeLayout mMainFragmentRoot;
    /**
     * Set in onCreate before initFragments, which uses it for every add, lookup and show/hide
     * transaction.
     */
    private FragmentManager mFragmentManager;
    /**
     * initFragments reassigns all three fragments on both of its paths, so the instances created
     * here are never the ones added or shown.
     */
    private HomeFragment mHomeFragment = new HomeFragment();
    private ShoppingFragment mShoppingFragment = new ShoppingFragment();
    private MineFragment mMineFragment = new MineFragment();
    /**
     * -1 matches no tab id, so the first switchTab call always goes through; afterwards it holds
     * the id of the last chosen footer container.
     */
    int mCurrentTab = -1;
    SecDialog mBindPhoneDialog;        // 提示去绑定手机号
    SecDialog mServiceCallDialog;      // 客服电话

    /**
     * mBusinessList serves loadBusinessByCategory and mBusinessListAll serves loadBusinesses,
     * so their requests stay apart.
     */
    BusinessList mBusinessList;
    BusinessList mBusinessListAll;
    NoteList mNoteList;
    GoodsTypeList mGoodsTypeList;
    GoodsListType mGoodsListType;
    OrganizeList mOrganizeList;
    OrganizeGoodsList mOrganizeGoodsList;
    UserAssets mUserAssets;
    CategoryList mCategoryList;
    Distributor mDistributor;
    CompanyUserList mCompanyUserList;
    /**
     * Loads state "2" while mCompanyUserList loads state "1"; onCompanyUserListResult routes each
     * result on that state.
     */
    CompanyUserList mCompanyUserListAlt;
    CompanyList mCompanyList;
    UserInfo mUserInfo;
    /**
     * Shown by applyForDistributor and closed through hideProgress.
     */
    LoadingProgress mLoadingProgress;
    MessageList mMessageList;
    OrderUnreadList mOrderUnreadList;
    private CheckVersion mCheckVersionPresenter;
    private Downloader mDownloader;
    private AlertDialog mDownloadDialog;
    private View mDownloadView;
    private TextView mDownloadTextView;
    private HorizontalProgressBarWithNumber mDownloadProgressBar;
    /**
     * Reassigned by every downloadApk call to either the public Downloads directory or the app's
     * files directory.
     */
    public File mDownloadDir = null;
    private ACache mCache;
    /**
     * Cleared and refilled in place by onBusinessListResult; this same list object is what
     * setBusinesses receives for query "2".
     */
    ArrayList<BusinessEntity> mBusinessEntities = new ArrayList<>();
    /**
     * Cleared and refilled in place by onAllBusinessListResult and passed to showAdvImages for
     * query "1".
     */
    ArrayList<BusinessEntity> mAllBusinessEntities = new ArrayList<>();
    /**
     * Refilled by onOrganizeListResult and searched by openOrganizeByName; it stays empty until
     * the first organize result or cached body is parsed.
     */
    ArrayList<OrganizeEntity> mOrganizeEntities = new ArrayList<>();
    /**
     * Used as the service dialog's extra text at show time and dialed when that dialog is
     * confirmed.
     */
    String mServicePhone = "0000-00000000";
    public static final String TAG = "MainActivity";
    /**
     * 1024 × 1024, the divisor bytesToMegabytes uses to turn bytes into megabytes.
     */
    public final int mBytesPerMegabyte = 1048576;
    /**
     * US symbols keep '.' as the decimal separator, so Float.parseFloat can read the formatted
     * text back whatever the device locale is.
     */
    private DecimalFormat mSizeFormat = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US)); //设置保留位数

    /**
     * No decimals, with DecimalFormat's default half-even rounding; the US symbols keep the text
     * parseable by Integer.parseInt.
     */
    private DecimalFormat mIntegerFormat = new DecimalFormat("0", new DecimalFormatSymbols(Locale.US));

    /**
     * Builds the cache, presenters and dialogs, sets up the fragments, starts the version check or
     * the permission request, and then fills the screens from cache before issuing the network
     * loads.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_layout);
        ButterKnife.bind(this);
        // Must exist before the code -1 calls at the end of onCreate, which read from it.
        mCache = ACache.getInstance(getApplication());
        mLoadingProgress = new LoadingProgress(this);
        mCheckVersionPresenter = new CheckVersion(this.getApplicationContext(), this);
        mDownloader = new Downloader(this.getApplicationContext(), this);
        mBusinessList = new BusinessList(this.getApplicationContext(), this);
        mBusinessListAll = new BusinessList(this.getApplicationContext(), this);
        mNoteList = new NoteList(this.getApplicationContext(), this);
        mGoodsTypeList = new GoodsTypeList(this.getApplicationContext(), this);
        mGoodsListType = new GoodsListType(this.getApplicationContext(), this);
        mOrganizeList = new OrganizeList(this.getApplicationContext(), this);
        mOrganizeGoodsList = new OrganizeGoodsList(this.getApplicationContext(), this);
        mUserAssets = new UserAssets(this.getApplicationContext(), this);
        mCompanyUserList = new CompanyUserList(this.getApplicationContext(), this);
        mDistributor = new Distributor(this.getApplicationContext(), this);
        mCompanyList = new CompanyList(this.getApplicationContext(), this);
        mCompanyUserListAlt = new CompanyUserList(this.getApplicationContext(), this);
        mMessageList = new MessageList(this.getApplicationContext(), this);
        mCategoryList = new CategoryList(this.getApplicationContext(), this);
        mOrderUnreadList = new OrderUnreadList(this.getApplicationContext(), this);
        mFragmentManager = getSupportFragmentManager();
        mUserInfo = new UserInfo(this.getApplicationContext(), this);
        // Runs only after the views are bound and every presenter exists, because it ends in
        // switchTab(home), which sets footer icons and calls loadBusinesses through
        // mBusinessListAll.
        initFragments(savedInstanceState);
        // Built once here; showBindPhoneDialog replaces its message, button labels and extra text
        // before each show.
        mBindPhoneDialog = new SecDialog(this, "亲，手机号码作为分销员唯一识别号，等您绑定哟”。", new SecDialog.OnSecDialogListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onSure(Dialog dialog) {
                dialog.dismiss();
                // Opens personal settings from the mine fragment with request code 101.
                mMineFragment.startActivityForResult(new Intent(MainActivity.this, PersonalActivity.class), 101);
            }
        });
        // Built once; showServiceCallDialog sets its text and the phone number before each show.
        mServiceCallDialog = new SecDialog(this, "客服电话",
                new SecDialog.OnSecDialogListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onSure(Dialog dialog) {
                        dialog.dismiss();
                        dialPhone(mServicePhone);
                    }
                });
        // 有存储权限时检查更新，否则先申请权限
        if (PermissionHelper.hasStoragePermissions(this)) {
            // The result comes back in onCheckVersionResult.
            mCheckVersionPresenter.checkVersion("");
        } else {
            // A denial is handled in onRequestPermissionsResult by finishing the activity.
            PermissionHelper.requestStoragePermissions(this, PermissionHelper.requestCodeStorage);
        }
        // 先用缓存数据填充界面
        onBusinessListResult("?type=0", -1, null);
        onNoteListResult(-1, null);
        onGoodsTypeListResult(-1, null);
        // The network loads follow; each successful result replaces what the cache showed and
        // refreshes the stored copy.
        loadCategories();
        loadBusinesses();
        loadNotices();
        loadGoodsTypes();
        loadOrganizeList();
    }


    /**
     * Runs on every show and overrides the text given at construction; the extra line gives the
     * settings path to the phone number field.
     */
    public void showBindPhoneDialog() {
        if (mBindPhoneDialog != null) {
            mBindPhoneDialog.setMessage("亲，手机号码作为分销员唯一识别号，等您绑定哟！绑定方法：", "取消", "申请绑定");
            mBindPhoneDialog.setExtra("设置-个人信息-手机号码");
            mBindPhoneDialog.show();

        }
    }

    /**
     * mServicePhone is read at show time, the same value onSure dials.
     */
    public void showServiceCallDialog() {
        if (mServiceCallDialog != null) {
            mServiceCallDialog.setMessage("客服电话", "取消", "立即拨打");
            mServiceCallDialog.setExtra(mServicePhone);
            mServiceCallDialog.show();
        }
    }

    /**
     * With no logged-in user it only shows a toast; otherwise it shows the progress dialog and
     * sends the user's token. onDistributorResult toasts the outcome, and hideProgress is what
     * closes the dialog.
     */
    public void applyForDistributor() {
        User user = getCurrentUser();
        if (user == null) {
            showToast("请先登录再操作");
            return;
        }
        mLoadingProgress.showProgressDialog("正在申请，请稍候...");
        Map<String, Object> params = new HashMap<>();
        params.put("token", user.getToken());
        mDistributor.requestDistributor(params);
    }

    /**
     * Opens OrganizeListActivity with the first cached organize whose name contains the given
     * text, skipping null or unnamed entries; with no match nothing happens. For example, with
     * names "A shop" and "B shop", the text "shop" opens "A shop".
     */
    public void openOrganizeByName(String name) {
        OrganizeEntity entity = null;
        for (OrganizeEntity organize: mOrganizeEntities) {
            if (organize != null && !TextUtils.isEmpty(organize.mName) && organize.mName.contains(name)) {
                entity = organize;
                break;
            }
        }
        if (entity != null) {
            Intent intent = new Intent(this, OrganizeListActivity.class);
            intent.putExtra("Organize", entity);
            startActivity(intent);
        }
    }

    /**
     * Both states go out with the same token; state "1" ends in updateManagerVisibility and state
     * "2" in setManager.
     */
    public void loadCompanyUsers(String token) {
        mCompanyUserList.loadUsers("1", token);
        mCompanyUserListAlt.loadUsers("2", token);
    }
    /**
     * Like the other token loads here, the token is sent as a "?token=" query string.
     */
    public void loadCompanyList(String token) {
        mCompanyList.fetchList("?token=" + token);
    }

    public void loadUserInfo(String token) {
        mUserInfo.loadInfo("?token=" + token);
    }


    /**
     * Called from onOrganizeListResult with the advertising organize's id; its result becomes the
     * shopping fragment's banners.
     */
    public void loadOrganizeGoods(String organizeId) {
        mOrganizeGoodsList.fetchByOrganizeId("?organizeId=" + organizeId);
    }

    public void loadMessages(String token) {
        mMessageList.loadMessages("?token=" + token);
    }

    /**
     * The badge is the message count minus the "count" stored in the "messages" preferences, or
     * minus 0 if none is stored: 5 messages with 3 seen sets 2. A null list sets -1.
     */
    protected void updateMessageBadge(List<MessageEntity> messageEntities) {
        if (messageEntities != null) {
            SharedPreferences sharedPreferences = getSharedPreferences("messages", Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                int seenCount = sharedPreferences.getInt("count", 0);
                int badge = messageEntities.size() - seenCount;
                mMineFragment.setMessageCount(badge);
            } else {
                mMineFragment.setMessageCount(messageEntities.size());
            }
        } else {
            mMineFragment.setMessageCount(-1);
        }
    }

    public void loadUserAssets(String token) {
        mUserAssets.loadAssets("?token=" + token);
    }

    public void loadOrganizeList() {
        mOrganizeList.fetchList("");
    }
    /**
     * Shows the goods cached for this type first (code -1, query "?typeId=" + type, so type "7"
     * reads the entry ending in "?typeId=7"), then requests fresh ones.
     */
    public void loadGoodsByType(String type) {
        onGoodsListTypeResult("?typeId=" + type, -1, null);
        mGoodsListType.loadGoodsListByType("?typeId=" + type);
    }

    public void loadOrderUnread(String token) {
        mOrderUnreadList.fetchUnread("?token=" + token);
    }

    protected void loadGoodsTypes() {
        mGoodsTypeList.loadGoodsTypes("");
    }

    protected void loadNotices() {
        mNoteList.loadNotes("");
    }
    public void loadCategories() {
        mCategoryList.fetchList("");
    }
    /**
     * Also runs every time the home tab is chosen in switchTab.
     */
    public void loadBusinesses() {
        mBusinessListAll.fetchAllBusiness();
    }
    /**
     * Shows the list cached under query "2", the only query that reaches the home fragment, and
     * then requests this category's businesses. The empty result string is never parsed, because
     * code -1 forces the cache read.
     */
    public void loadBusinessByCategory(String categoryId) {
        onBusinessListResult("2", -1, "");
        mBusinessList.fetchBusiness(categoryId);
    }


    /**
     * A fresh start adds all three fragments to the content frame, tagged by class name and each
     * in its own transaction, with only home visible. After recreation the fragment manager
     * already holds them, so they are looked up by the class-name keys that onSaveInstanceState
     * stored instead of being added a second time.
     */
    private void initFragments(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            mHomeFragment = new HomeFragment();
            mShoppingFragment = new ShoppingFragment();
            mMineFragment = new MineFragment();
            mFragmentManager.beginTransaction().
                    add(R.id.m_main_content_frame, mHomeFragment, mHomeFragment.getClass().getName())
                    .show(mHomeFragment).commitAllowingStateLoss();
            mFragmentManager.beginTransaction()
                    .add(R.id.m_main_content_frame, mShoppingFragment, mShoppingFragment.getClass().getName())
                    .hide(mShoppingFragment).commitAllowingStateLoss();
            mFragmentManager.beginTransaction()
                    .add(R.id.m_main_content_frame, mMineFragment, mMineFragment.getClass().getName())
                    .hide(mMineFragment).commitAllowingStateLoss();
        } else {
            mHomeFragment = (HomeFragment) mFragmentManager.getFragment(savedInstanceState, HomeFragment.class.getName());
            mShoppingFragment = (ShoppingFragment) mFragmentManager.getFragment(savedInstanceState, ShoppingFragment.class.getName());
            mMineFragment = (MineFragment) mFragmentManager.getFragment(savedInstanceState, MineFragment.class.getName());
        }
        // Always selects home, also after recreation; a new instance starts with mCurrentTab at
        // -1, so this call is never skipped.
        switchTab(R.id.m_main_foot_home_ll);
    }


    /**
     * 保存当前Fragment
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The keys are the class names that initFragments reads back; nothing is stored unless all
        // three fragments exist.
        if (mHomeFragment != null && mShoppingFragment != null && mMineFragment != null) {
            mFragmentManager.putFragment(outState, mHomeFragment.getClass().getName(), mHomeFragment);
            mFragmentManager.putFragment(outState, mShoppingFragment.getClass().getName(), mShoppingFragment);
            mFragmentManager.putFragment(outState, mMineFragment.getClass().getName(), mMineFragment);
        }
        // Runs after the fragments are put, so they are in the bundle the superclass saves.
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Wired through the generated binder's debouncing listeners. Each footer container passes its
     * own id to switchTab; any other id does nothing.
     */
    @OnClick({R.id.m_main_foot_home_ll, R.id.m_main_foot_shopping_ll, R.id.m_main_foot_circle_ll, R.id.m_main_foot_mine_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_main_foot_home_ll:
                switchTab(view.getId());
                break;
            case R.id.m_main_foot_shopping_ll:
                switchTab(view.getId());
                break;

            case R.id.m_main_foot_circle_ll:
                switchTab(view.getId());
                break;

            case R.id.m_main_foot_mine_ll:
                switchTab(view.getId());
                break;
        }
    }

    /**
     * Resets all four icons to their _g images, then gives the chosen one its _r image and shows
     * that tab's fragment while hiding the others. The circle tab has no fragment, so it hides all
     * three and leaves the frame empty. Choosing home also reloads the businesses.
     */
    public void switchTab(int tabId) {
        // 不处理重复点击同一项的情况
        if (mCurrentTab == tabId) {
            return;
        }
        mMainFootHomeIv.setBackgroundResource(R.mipmap.home_g);
        mMainFootShoppingIv.setBackgroundResource(R.mipmap.shopping_g);
        mMainFootCircleIv.setBackgroundResource(R.mipmap.circle_g);
        mMainFootMineIv.setBackgroundResource(R.mipmap.mine_g);
        // Recorded before the switch, so an unknown id still becomes the current tab, leaving all
        // icons grey and no fragment change.
        mCurrentTab = tabId;
        switch (tabId) {
            case R.id.m_main_foot_home_ll:
                mMainFootHomeIv.setBackgroundResource(R.mipmap.home_r);
                mFragmentManager.beginTransaction().
                        show(mHomeFragment).hide(mShoppingFragment).hide(mMineFragment).commitAllowingStateLoss();
                loadBusinesses();
                break;
            case R.id.m_main_foot_shopping_ll:
                mMainFootShoppingIv.setBackgroundResource(R.mipmap.shopping_r);
                mFragmentManager.beginTransaction()
                        .hide(mHomeFragment).show(mShoppingFragment).hide(mMineFragment).commitAllowingStateLoss();
                break;
            case R.id.m_main_foot_circle_ll:
                mMainFootCircleIv.setBackgroundResource(R.mipmap.circle_r);
                mFragmentManager.beginTransaction()
                        .hide(mHomeFragment).hide(mShoppingFragment).hide(mMineFragment).commitAllowingStateLoss();
                break;
            case R.id.m_main_foot_mine_ll:
                mMainFootMineIv.setBackgroundResource(R.mipmap.mine_r);
                mFragmentManager.beginTransaction()
                        .hide(mHomeFragment).hide(mShoppingFragment).show(mMineFragment).commitAllowingStateLoss();
                break;
        }

    }

    /**
     * Closes the progress dialog opened by applyForDistributor.
     */
    @Override
    public void hideProgress() {
        if (mLoadingProgress != null) {
            mLoadingProgress.dismissProgressDialog();
        }
    }

    @Override
    public void showProgress() {

    }

    /**
     * Any code other than RESULT_OK is ignored. The server's version code is compared with this
     * package's installed versionCode: 12 against 11 starts a download, and 11 against 11 does
     * not.
     */
    @Override
    public void onCheckVersionResult(int code, String result) {
        if (code == HttpJsonResult.RESULT_OK) {
            try {
                Version version = JsonParser.fromJsonString(result, Version.class);
                // A download starts only for code 1, a parsed version, and a version code above
                // the installed one. A parse failure is printed and nothing else happens.
                if (version != null && version.mVersionCode > getPackageManager().getPackageInfo(getPackageName(), 0).versionCode) {
                    downloadApk(version.mDownload);
                }
            } catch (JsonParserException | PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves to the public Downloads directory when isSdCardMounted is true and to the app's files
     * directory otherwise, using a file name that FileUtil.getUrlWithoutQuery derives from the
     * address. The dialog is shown before the download starts, so the progress callbacks find its
     * views.
     */
    private void downloadApk(String url) {
        if (isSdCardMounted()) {
            mDownloadDir = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        } else {
            mDownloadDir = getFilesDir();
        }
        String dest = new File(mDownloadDir, FileUtil.getUrlWithoutQuery(url)).getAbsolutePath();
        showDownloadDialog();
        Logger.logDebug(TAG, "downloads url " + url);
        mDownloader.start(dest, url);
    }

    /**
     * The dialog and its inflated view are each created once and reused across downloads;
     * setCancelable(false) stops back presses and outside taps from closing it.
     */
    private void showDownloadDialog() {
        if (mDownloadDialog == null) {
            mDownloadDialog = new AlertDialog.Builder(this).create();
            mDownloadDialog.setCancelable(false);
            mDownloadDialog.getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mDownloadDialog.show();
        if (mDownloadView == null) {
            mDownloadView = LayoutInflater.from(this).inflate(
                    R.layout.dialog_downloadapk_layout, null);
            mDownloadTextView = (TextView) mDownloadView.findViewById(R.id.download_tv);
            mDownloadProgressBar = (HorizontalProgressBarWithNumber) mDownloadView
                    .findViewById(R.id.download_pb);
        }
        // Set after show because AlertDialog installs its own layout when it is first shown, and
        // that would replace content set earlier.
        mDownloadDialog.getWindow().setContentView(mDownloadView);

    }

    /**
     * 计算下载的进度百分比
     *
     * @return 进度百分比  0 - 100
     */
    private int calcProgressPercent(long total, long current) {
        // Divides as double, scales to a percentage and rounds half-even to a whole number: 500 of
        // 2000 gives 25, and 999 of 1000 gives 100 because 99.9 rounds up. total must be above 0,
        // which onDownloadProgress checks before calling.
        float result =  Float.parseFloat("" + (current / (total * 1.0))) * 100;
        return Integer.parseInt(mIntegerFormat.format(result));
    }

    /**
     * 字节单位转换
     * @return 以MB为单位的大小
     */
    private float bytesToMegabytes(long bytes) {
        // Keeps at most two decimals: 1572864 bytes gives 1.5 and 1000000 bytes gives 0.95.
        float megabytes = Float.parseFloat("" + (bytes / (mBytesPerMegabyte * 1.0)));
        return Float.parseFloat(mSizeFormat.format(megabytes));  // 保留两位小数
    }

    /**
     * Closes the progress dialog, then installs only if isSignedLikeThisApp accepts the file; a
     * rejected file is deleted and nothing is installed.
     */
    @Override
    public void onDownloadSuccess(String url, String dest) {
        Logger.logDebug(TAG, "downloads onSuccess ... ");
        if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
            mDownloadDialog.dismiss();
        }
        if (!isSignedLikeThisApp(dest)) {
            Logger.logDebug(TAG, "downloads package does not match installed app " + dest);
            new File(dest).delete();
            return;
        }
        AutoInstall.setApkPath(dest);
        AutoInstall.install(this);
    }

    /**
     * Accepts only an archive that parses, carries at least one signature, has this app's package
     * name, and whose signatures form the same set as the installed app's. Sets ignore order and
     * duplicates, so archive {A, B} against installed {B, A} passes while {A} against {A, B}
     * fails. Missing package info or null installed signatures give false.
     */
    private boolean isSignedLikeThisApp(String apkPath) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !TextUtils.equals(getPackageName(), archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed == null || installed.signatures == null) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onDownloadStart() {
        Logger.logDebug(TAG, "downloads onPreExecute ... ");
    }

    /**
     * Only logs and closes the progress dialog; no message is shown to the user.
     */
    @Override
    public void onDownloadError(final String error) {
        Logger.logDebug(TAG, "downloads onError ...error " + error.toString());
        if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
            mDownloadDialog.dismiss();
        }
    }


    @Override
    public void onDownloadCancel() {
        Logger.logDebug(TAG, "downloads onCancel ... ");
    }

    @Override
    public void onDownloadNetworking() {
        Logger.logDebug(TAG, "downloads onNetworking ... ");
    }

    @Override
    public void onDownloadRetry() {
        Logger.logDebug(TAG, "downloads onRetry ... ");
    }

    /**
     * A fileSize of 0 or less returns before any division. Below fileSize the text reads as
     * downloading, and at or above it as finished: 524288 of 1048576 shows 0.5MB/1.0MB with the
     * bar at 50.
     */
    @Override
    public void onDownloadProgress(long fileSize, long currentSize) {
        Logger.logDebug(TAG, "downloads onProgressChange ...fileSize " +fileSize +  "   downloadedSize " + currentSize);
        if (fileSize <= 0) {
            return;
        }
        String progressText = (currentSize < fileSize)
                ? "下载中...(" + bytesToMegabytes(currentSize)
                + "MB/" + bytesToMegabytes(fileSize) + "MB)"
                : "下载完成(" + bytesToMegabytes(currentSize)
                + "MB/" + bytesToMegabytes(fileSize) + "MB)";
        if (mDownloadTextView != null) {
            mDownloadTextView.setText(progressText);
        }
        if (mDownloadProgressBar != null) {
            mDownloadProgressBar.setProgress(calcProgressPercent(fileSize, currentSize));
        }
    }

    /**
     * mBusinessEntities is cleared first, so a failed, empty or unparseable body leaves it empty,
     * and for query "2" the home fragment still receives that empty list. An OK body is cached and
     * parsed straight from the argument; any other code parses the cached body, if one exists. A
     * JSONException stops the loop but keeps the entities already added.
     */
    @Override
    public void onBusinessListResult(final String query, int code, final String result) {
        mBusinessEntities.clear();
        String body = result;
        if (code == HttpJsonResult.RESULT_OK) {
            // The write goes through ProjectApplication.postToWorker with the captured query and
            // result; the parsing below does not wait for it.
            ProjectApplication.postToWorker(new Runnable() {
                @Override
                public void run() {
                    mCache.put("http://app.shop.example:8080/secd/business/getBusiness" + query, result);
                }
            });
        } else {
            body = mCache.get("http://app.shop.example:8080/secd/business/getBusiness" + query);
        }
        try {
            if (!TextUtils.isEmpty(body)) {
                JSONArray jsonArray = new JSONArray(body);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        BusinessEntity entity = JsonParser.fromJsonObject(jsonObject, BusinessEntity.class);
                        if (entity != null) {
                            // mImages holds a JSON array string whose items are copied into
                            // mImageList, so a two-element array gives a two-item list; an empty
                            // array leaves mImageList unset.
                            if (!TextUtils.isEmpty(entity.mImages)) {
                                JSONArray images = new JSONArray(entity.mImages);
                                if (images.length() > 0) {
                                    entity.mImageList = new ArrayList<>();
                                    for (int j = 0; j < images.length(); j++) {
                                        entity.mImageList.add(images.getString(j));
                                    }
                                }
                            }
                            mBusinessEntities.add(entity);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only query "2" reaches the home fragment; other queries just refill the field.
        if (mHomeFragment != null && TextUtils.equals(query, "2")) {
            mHomeFragment.setBusinesses(mBusinessEntities);
        }
    }

    /**
     * Same fresh-or-cached flow as onBusinessListResult, but it fills mAllBusinessEntities, and
     * only query "1" reaches showAdvImages.
     */
    @Override
    public void onAllBusinessListResult(final String query, int code, final String result) {
        // Cleared first, so for query "1" a failed load still hands showAdvImages an empty list.
        mAllBusinessEntities.clear();
        String body = result;
        if (code == HttpJsonResult.RESULT_OK) {
            ProjectApplication.postToWorker(new Runnable() {
                @Override
                public void run() {
                    // Uses the same key prefix as onBusinessListResult, so a matching query reads
                    // and overwrites the same cache entry.
                    mCache.put("http://app.shop.example:8080/secd/business/getBusiness" + query, result);
                }
            });
        } else {
            body = mCache.get("http://app.shop.example:8080/secd/business/getBusiness" + query);
        }
        try {
            if (!TextUtils.isEmpty(body)) {
                JSONArray jsonArray = new JSONArray(body);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        BusinessEntity entity = JsonParser.fromJsonObject(jsonObject, BusinessEntity.class);
                        if (entity != null) {
                            if (!TextUtils.isEmpty(entity.mImages)) {
                                JSONArray images = new JSONArray(entity.mImages);
                                if (images.length() > 0) {
                                    entity.mImageList = new ArrayList<>();
                                    for (int j = 0; j < images.length(); j++) {
                                        entity.mImageList.add(images.getString(j));
                                    }
                                }
                            }
                            mAllBusinessEntities.add(entity);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (mHomeFragment != null && TextUtils.equals(query, "1")) {
            mHomeFragment.showAdvImages(mAllBusinessEntities);
        }
    }

    /**
     * With no body from either source, the home fragment is not updated at all, unlike the
     * business list; an empty JSON array still sends an empty tips list. A JSONException skips
     * showTips, because the call sits inside the try.
     */
    @Override
    public void onNoteListResult(int code, final String result) {
        String body = result;
        if (code == HttpJsonResult.RESULT_OK) {
            ProjectApplication.postToWorker(new Runnable() {
                @Override
                public void run() {
                    mCache.put("http://app.shop.example:8080/secd/notice/getNotices", result);
                }
            });
        } else {
            body = mCache.get("http://app.shop.example:8080/secd/notice/getNotices");
        }
        try {
            if (!TextUtils.isEmpty(body)) {
                JSONArray jsonArray = new JSONArray(body);
                ArrayList<NoteEntity> tips = new ArrayList<>();
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        NoteEntity entity = JsonParser.fromJsonObject(jsonObject, NoteEntity.class);
                        if (entity != null) {
                            tips.add(entity);
                        }
                    }
                }
                if (mHomeFragment != null) {
                    mHomeFragment.showTips(tips);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same fresh-or-cached flow, delivering to the shopping fragment; a missing body or a
     * JSONException means setGoodsTypes is not called.
     */
    @Override
    public void onGoodsTypeListResult(int code, final String result) {

        String body = result;
        if (code == HttpJsonResult.RESULT_OK) {
            ProjectApplication.postToWorker(new Runnable() {
                @Override
                public void run() {
                    mCache.put("http://app.shop.example:8080/secd/goods/goodsTypeList", result);
                }
            });
        } else {
            body = mCache.get("http://app.shop.example:8080/secd/goods/goodsTypeList");
        }
        try {
            if (!TextUtils.isEmpty(body)) {
                JSONArray jsonArray = new JSONArray(body);
                ArrayList<GoodsTypeEntity> types = new ArrayList<>();
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        GoodsTypeEntity entity = JsonParser.fromJsonObject(jsonObject, GoodsTypeEntity.class);
                        if (entity != null) {
                            types.add(entity);
                        }
                    }
                }
                if (mShoppingFragment != null) {
                    mShoppingFragment.setGoodsTypes(types);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The cache key is the type-goods endpoint plus the "?typeId=" query, so each type keeps its
     * own entry. Images are unpacked as in the business lists, and a JSONException means
     * setGoodsList is not called.
     */
    @Override
    public void onGoodsListTypeResult(final String query, final int code, final String result) {
        Logger.logDebug(TAG, "onGoodsListTypeResult " + query + "" + " " + result);
        String body = result;
        if (code == HttpJsonResult.RESULT_OK) {
            ProjectApplication.postToWorker(new Runnable() {
                @Override
                public void run() {
                    mCache.put("http://app.shop.example:8080/secd/goods/typeGoodsList" + query, result);
                }
            });
        } else {
            body = mCache.get("http://app.shop.example:8080/secd/goods/typeGoodsList" + query);
        }
        try {
            if (!TextUtils.isEmpty(body)) {
                JSONArray jsonArray = new JSONArray(body);
                ArrayList<GoodsEntity> goodsEntities = new ArrayList<>();
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        GoodsEntity entity = JsonParser.fromJsonObject(jsonObject, GoodsEntity.class);
                        // 处理images
                        if (!TextUtils.isEmpty(entity.mImages)) {
                            JSONArray images = new JSONArray(entity.mImages);
                            if (images.length() > 0) {
                                entity.mImageList = new ArrayList<>();
                                for (int j = 0; j < images.length(); j++) {
                                    entity.mImageList.add(images.getString(j));
                                }
                            }
                        }
                        if (entity != null) {
                            goodsEntities.add(entity);
                        }
                    }
                }
                if (mShoppingFragment != null) {
                    mShoppingFragment.setGoodsList(goodsEntities);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * mOrganizeEntities, which openOrganizeByName searches, is cleared and refilled here. Among
     * entries whose name contains "广告" the last one wins, and its goods are then requested to
     * become the shopping banners.
     */
    @Override
    public void onOrganizeListResult(int code, final String result) {
        mOrganizeEntities.clear();
        String body = result;
        if (code == HttpJsonResult.RESULT_OK) {
            ProjectApplication.postToWorker(new Runnable() {
                @Override
                public void run() {
                    mCache.put("http://app.shop.example:8080/secd/organize/organizeList", result);
                }
            });
        } else {
            body = mCache.get("http://app.shop.example:8080/secd/organize/organizeList");
        }
        try {
            if (!TextUtils.isEmpty(body)) {
                JSONArray jsonArray = new JSONArray(body);
                OrganizeEntity adv = null; // 广告
                List<OrganizeEntity> organizes = new ArrayList<>();
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        OrganizeEntity entity = JsonParser.fromJsonObject(jsonObject, OrganizeEntity.class);
                        if (entity != null) {
                            organizes.add(entity);
                            mOrganizeEntities.add(entity);
                            if (!TextUtils.isEmpty(entity.mName) && entity.mName.contains("广告")) {
                                adv = entity;
                            }
                        }
                    }
                }
                // With no such entry no goods request is made, and the banners are not touched by
                // this result.
                if (adv != null) {
                    loadOrganizeGoods(adv.mOrganizeId);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The key includes the "?organizeId=" query, so each organize keeps its own cached goods; the
     * parsed goods go to setBanners.
     */
    @Override
    public void onOrganizeGoodsListResult(final String query, final int code, final String result) {
        String body = result;
        if (code == HttpJsonResult.RESULT_OK) {
            ProjectApplication.postToWorker(new Runnable() {
                @Override
                public void run() {
                    mCache.put("http://app.shop.example:8080/secd/organizeGoods/getOrganizeIdOrganizeGoods" + query, result);
                }
            });
        } else {
            body = mCache.get("http://app.shop.example:8080/secd/organizeGoods/getOrganizeIdOrganizeGoods" + query);
        }
        try {
            if (!TextUtils.isEmpty(body)) {
                JSONArray jsonArray = new JSONArray(body);
                ArrayList<OrganizeGoodsEntity> organizeGoods = new ArrayList<>();
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        OrganizeGoodsEntity entity = JsonParser.fromJsonObject(jsonObject, OrganizeGoodsEntity.class);
                        // 处理images
                        if (!TextUtils.isEmpty(entity.mImages)) {
                            JSONArray images = new JSONArray(entity.mImages);
                            if (images.length() > 0) {
                                entity.mImageList = new ArrayList<>();
                                for (int j = 0; j < images.length(); j++) {
                                    entity.mImageList.add(images.getString(j));
                                }
                            }
                        }
                        if (entity != null) {
                            organizeGoods.add(entity);
                        }
                    }
                }
                if (mShoppingFragment != null) {
                    mShoppingFragment.setBanners(organizeGoods);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * No cache fallback: only an OK, non-empty body counts. The body must be an object holding a
     * "payerOrders" object; without it getJSONObject throws and the mine fragment is not updated.
     */
    @Override
    public void onOrderUnreadListResult(int code, final String result) {
        if (code == HttpJsonResult.RESULT_OK) {
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject orderUnreadObject = new JSONObject(result).getJSONObject("payerOrders");
                    OrderUnreadEntity orderUnread = JsonParser.fromJsonObject(orderUnreadObject, OrderUnreadEntity.class);
                    if (mMineFragment != null) {
                        mMineFragment.setOrderUnread(orderUnread);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * No cache fallback: a failed or empty body leaves setAssets uncalled. The body must be a
     * top-level JSON array.
     */
    @Override
    public void onUserAssetsResult(int code, final String result) {
        if (code == HttpJsonResult.RESULT_OK) {
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONArray jsonArray = new JSONArray(result);  // 直接返回的数组
                    ArrayList<AssetsEntity> assets = new ArrayList<>();
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            AssetsEntity entity = JsonParser.fromJsonObject(jsonObject, AssetsEntity.class);
                            if (entity != null) {
                                assets.add(entity);
                            }
                        }
                    }
                    if (mMineFragment != null) {
                        mMineFragment.setAssets(assets);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Cached per query and delivered to the home fragment's categories; a missing body or a
     * JSONException means setCategories is not called.
     */
    @Override
    public void onCategoryListResult(final String query, int code, final String result) {
        String body = result;
        if (code == HttpJsonResult.RESULT_OK) {
            ProjectApplication.postToWorker(new Runnable() {
                @Override
                public void run() {
                    mCache.put("http://app.shop.example:8080/secd/category/getCategoryList" + query, result);
                }
            });
        } else {
            body = mCache.get("http://app.shop.example:8080/secd/category/getCategoryList" + query);
        }
        try {
            if (!TextUtils.isEmpty(body)) {
                JSONArray jsonArray = new JSONArray(body);
                ArrayList<CategoryEntity> categories = new ArrayList<>();
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        CategoryEntity entity = JsonParser.fromJsonObject(jsonObject, CategoryEntity.class);
                        if (entity != null) {
                            categories.add(entity);
                        }
                    }
                }
                if (mHomeFragment != null) {
                    mHomeFragment.setCategories(categories);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the cached lists, setCompanies runs on every result, so a failure or an empty body
     * hands the mine fragment an empty list, and a JSONException keeps the companies parsed before
     * it.
     */
    @Override
    public void onCompanyListResult(final int code, final String result) {
        Logger.logDebug(TAG, "onCompanyListResult code " + code + " result " + result);
        ArrayList<CompanyEntity> companyEntities = new ArrayList<>();
        if (code == HttpJsonResult.RESULT_OK) {
            try {
                if (!TextUtils.isEmpty(result)) {
                    JSONArray jsonArray = new JSONArray(result);
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            CompanyEntity entity = JsonParser.fromJsonObject(jsonObject, CompanyEntity.class);
                            if (entity != null) {
                                companyEntities.add(entity);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (mMineFragment != null) {
            mMineFragment.setCompanies(companyEntities);
        }
    }

    /**
     * Each element with a non-null managerUid is parsed into a User, and later elements overwrite
     * earlier ones, so the last wins; user stays null on failure or when none is present. The
     * state picks the fragment call, and states other than "1" and "2" change nothing.
     */
    @Override
    public void onCompanyUserListResult(String state, final int code, final String result) {
        Logger.logDebug(TAG, "onCompanyUserListResult " + result);
        User user = null;
        if (code == HttpJsonResult.RESULT_OK) {
            try {
                if (!TextUtils.isEmpty(result)) {
                    JSONArray jsonArray = new JSONArray(result);
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            if (!jsonObject.isNull("managerUid")) {
                                // managerUid may be a nested object: org.json's getString returns
                                // its JSON text, which fromJsonString then parses.
                                user = JsonParser.fromJsonString(jsonObject.getString("managerUid"), User.class);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (mMineFragment != null) {
            if (TextUtils.equals(state, "1")) {
                mMineFragment.updateManagerVisibility(user);
            } else if (TextUtils.equals(state, "2")){
                mMineFragment.setManager(user);
            }
        }
    }

    /**
     * On OK the parsed user is saved to the local database before the fragment sees it, and a
     * parse failure still calls setCurrentUser with null. Other codes change nothing.
     */
    @Override
    public void onUserInfoResult(int code, final String result) {
        Logger.logDebug(TAG, "onUserInfoResult " + result);
        if (code == HttpJsonResult.RESULT_OK) {
            User user = null;
            try {
                user = JsonParser.fromJsonString(result, User.class);
                if (user != null) {
                    DatabaseImp.saveUser(this.getApplicationContext(), user);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (mMineFragment != null) {
                mMineFragment.setCurrentUser(user);
            }
        }
    }

    /**
     * On failure the result text itself becomes the toast.
     */
    @Override
    public void onDistributorResult(int code, String result) {
        if (code == HttpJsonResult.RESULT_OK) {
            showToast("请求成功!");
        } else {
            showToast("" + result);
        }
    }

    /**
     * Builds the full message list and passes it to updateMessageBadge, which never gets null from
     * here; a failed or empty body leaves the badge as it was.
     */
    @Override
    public void onMessageListResult(int code, String result) {
        if (code == HttpJsonResult.RESULT_OK) {
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    ArrayList<MessageEntity> messages = new ArrayList<>();
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            MessageEntity entity = JsonParser.fromJsonObject(jsonObject, MessageEntity.class);
                            if (entity != null) {
                                messages.add(entity);
                            }
                        }
                    }
                    updateMessageBadge(messages);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * requestCodeAll opens the QR capture screen only when every permission is now held. For the
     * storage request only a denial is handled, by finishing the activity; a grant does nothing
     * more here, so the version check runs on a later onCreate.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionHelper.requestCodeAll) {
            if (PermissionHelper.hasAllPermissions(this)) {
                Intent intent = new Intent(this, CaptureActivity.class);
                startActivity(intent);
            } else {
                showToast("未授权权限");
            }
        } else if (requestCode == PermissionHelper.requestCodeStorage) {
            if (!PermissionHelper.hasStoragePermissions(this)) {
                showToast("未授权权限导致App无法正常使用");
                finish();
            }
        }
    }
}
