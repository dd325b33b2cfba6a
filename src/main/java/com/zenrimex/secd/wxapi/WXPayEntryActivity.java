/*
 * Runs an order-confirmation screen that also receives pay results from the WeChat SDK. onCreate
 * reads either a GoodsEntity or an OrderEntity from the "Goods" extra, builds the presenters and
 * choice dialogs, and requests addresses, vouchers, the integral ratio and the user's assets. Each
 * presenter reports back through a callback that parses the JSON reply and updates shared fields:
 * address, voucherList, assetsList and integralProportion. refreshTotalPrice combines the price,
 * goodsCount, selectedVoucher, selectedAssets and integralProportion into the displayed total. The
 * pay button sends a new-payment or pay-again request, the payment reply becomes a PayReq for the
 * SDK, and the outcome returns in onResp.
 */
package com.zenrimex.secd.wxapi;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenrimex.secd.BaseActivity;
import com.zenrimex.secd.R;
import com.zenrimex.secd.api.presenter.AddressList;
import com.zenrimex.secd.api.presenter.GoodsPay;
import com.zenrimex.secd.api.presenter.GoodsPayAgain;
import com.zenrimex.secd.api.presenter.GoodsVoucher;
import com.zenrimex.secd.api.presenter.IntegralProportion;
import com.zenrimex.secd.api.presenter.UserAssets;
import com.zenrimex.secd.api.presenter.VoucherList;
import com.zenrimex.secd.api.view.IAddressList;
import com.zenrimex.secd.api.view.IGoodsPay;
import com.zenrimex.secd.api.view.IGoodsVoucher;
import com.zenrimex.secd.api.view.IIntegralProportion;
import com.zenrimex.secd.api.view.IUserAssets;
import com.zenrimex.secd.api.view.IVoucherList;
import com.zenrimex.secd.dao.Address;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.entity.AssetsEntity;
import com.zenrimex.secd.entity.GoodsEntity;
import com.zenrimex.secd.entity.GoodsPriceEntity;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.entity.OrderEntity;
import com.zenrimex.secd.entity.VoucherEntity;
import com.zenrimex.secd.entity.WXPayEntity;
import com.zenrimex.secd.log.Logger;
import com.zenrimex.secd.order.OrderListActivity;
import com.zenrimex.secd.order.adapter.AssetsAdapter;
import com.zenrimex.secd.order.widget.ChooseAddressDialog;
import com.zenrimex.secd.order.widget.ChooseAssetsDialog;
import com.zenrimex.secd.order.widget.ChooseVoucherDialog;
import com.zenrimex.secd.parser.JsonParser;
import com.zenrimex.secd.parser.exception.JsonParserException;
import com.zenrimex.secd.setting.address.AddAddressActivity;
import com.zenrimex.secd.utils.StringUtils;
import com.zenrimex.secd.utils.TypeUtils;
import com.zenrimex.secd.voucher.adapter.VoucherListAdapter;
import com.zenrimex.secd.widget.LoadingProgress;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements one callback interface for each presenter it creates, plus IWXAPIEventHandler so the
 * SDK can deliver the pay result to this same activity.
 */
public class WXPayEntryActivity extends BaseActivity
        implements IWXAPIEventHandler,
        IAddressList,
        IGoodsPay,
        IGoodsVoucher,
        IIntegralProportion, IUserAssets, IVoucherList {

    private static final String TAG = "WXPayEntryActivity";
    /**
     * Set by applyIntegral when the user taps the integral entry, and reset to null by every
     * assets reload. While it is set, submitOrder sends integral=1 and refreshTotalPrice subtracts
     * its value.
     */
    AssetsEntity selectedAssets = null;
    /**
     * Holds at most one entry, the INTEGRAL asset, as filtered by updateAssets.
     */
    List<AssetsEntity> assetsList = new ArrayList<AssetsEntity>();
    @Bind(R.id.m_normal_title_back_rl)
    RelativeLayout mNormalTitleBackRl;
    @Bind(R.id.m_normal_title_title_tv)
    TextView mNormalTitleTitleTv;
    @Bind(R.id.m_normal_title_r_icon_iv)
    ImageView mNormalTitleRIconIv;
    @Bind(R.id.m_normal_title_msg_tv)
    TextView mNormalTitleMsgTv;
    @Bind(R.id.m_goods_confirm_address_name_tv)
    TextView mGoodsConfirmAddressNameTv;
    @Bind(R.id.m_goods_confirm_address_phone_tv)
    TextView mGoodsConfirmAddressPhoneTv;
    @Bind(R.id.m_goods_confirm_address_tv)
    TextView mGoodsConfirmAddressTv;
    @Bind(R.id.m_goods_confirm_address_root)
    LinearLayout mGoodsConfirmAddressRoot;
    @Bind(R.id.m_goods_confirm_goods_image_iv)
    ImageView mGoodsConfirmGoodsImageIv;
    @Bind(R.id.m_goods_confirm_goods_name_tv)
    TextView mGoodsConfirmGoodsNameTv;
    @Bind(R.id.m_goods_confirm_goods_content_tv)
    TextView mGoodsConfirmGoodsContentTv;
    @Bind(R.id.m_goods_confirm_goods_price_tv)
    TextView mGoodsConfirmGoodsPriceTv;
    @Bind(R.id.m_goods_confirm_goods_count_tv)
    TextView mGoodsConfirmGoodsCountTv;
    @Bind(R.id.m_goods_confirm_goods_delete_iv)
    ImageView mGoodsConfirmGoodsDeleteIv;
    @Bind(R.id.m_goods_confirm_goods_count)
    TextView mGoodsConfirmGoodsCount;
    @Bind(R.id.m_goods_confirm_goods_add_iv)
    ImageView mGoodsConfirmGoodsAddIv;
    @Bind(R.id.m_goods_confirm_voucher_tv)
    TextView mGoodsConfirmVoucherTv;
    @Bind(R.id.m_goods_confirm_voucher_ll)
    LinearLayout mGoodsConfirmVoucherLl;
    @Bind(R.id.m_goods_confirm_integral_tv)
    TextView mGoodsConfirmIntegralTv;
    @Bind(R.id.m_goods_confirm_integral_ll)
    LinearLayout mGoodsConfirmIntegralLl;
    @Bind(R.id.m_goods_confirm_total_tv)
    TextView mGoodsConfirmTotalTv;
    @Bind(R.id.m_goods_confirm_action_bn)
    Button mGoodsConfirmActionBn;
    @Bind(R.id.m_goods_confirm_root_rl)
    RelativeLayout mGoodsConfirmRootRl;
    IntegralProportion integralProportionPresenter;
    IWXAPI wxApi;
    LoadingProgress loadingProgress;
    /**
     * Only ever set to a voucher marked mGot. Its mPrice, in hundredths, is subtracted once from
     * the total, whatever goodsCount is.
     */
    VoucherEntity selectedVoucher;
    /**
     * Starts at 1 and is never lowered below 1 by decreaseCount. It is used only in goods mode;
     * order mode shows order.mNumber instead.
     */
    int goodsCount = 1;
    User user;
    Address address;
    /**
     * At most one of goods and order is set from the intent. goods means a new purchase, order
     * means paying an order that already exists, and most handlers branch on which one is
     * non-null.
     */
    GoodsEntity goods;
    OrderEntity order;
    AddressList addressListPresenter;
    VoucherList voucherListPresenter;
    GoodsVoucher goodsVoucherPresenter;
    GoodsPay goodsPayPresenter;
    GoodsPayAgain goodsPayAgainPresenter;
    /**
     * Shared request map. Each request builder clears and refills it before passing it to a
     * presenter.
     */
    Map<String, Object> params = new HashMap<String, Object>();
    List<Address> addressList = new ArrayList<Address>();
    List<VoucherEntity> voucherList = new ArrayList<VoucherEntity>();
    ChooseAddressDialog addressDialog;
    ChooseVoucherDialog voucherDialog;
    ChooseAssetsDialog assetsDialog;
    UserAssets userAssetsPresenter;
    // how many integral assets == 1 yuan
    int integralProportion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_goods_confirm_layout);
        // Must follow setContentView so the required views exist. The setTitle call below already
        // writes to bound views.
        ButterKnife.bind(this);
        setTitle("确认订单");
        user = getCurrentUser();
        loadingProgress = new LoadingProgress(this);

        // The SDK object is created and handed the launch intent, so an intent that carries a pay
        // result is dispatched to onResp.
        wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        wxApi.handleIntent(getIntent(), this);

        goodsPayPresenter = new GoodsPay(getApplicationContext(), this);
        goodsPayAgainPresenter = new GoodsPayAgain(getApplicationContext(), this);
        userAssetsPresenter = new UserAssets(getApplicationContext(), this);

        addressDialog = new ChooseAddressDialog(this);
        voucherDialog = new ChooseVoucherDialog(this);
        assetsDialog = new ChooseAssetsDialog(this);

        integralProportionPresenter = new IntegralProportion(getApplicationContext(), this);

        // Any row applies the integral asset, and the index is ignored because assetsList holds at
        // most one entry.
        assetsDialog.setOnItemClickListener(new AssetsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                applyIntegral();
            }
        });
        voucherDialog.setOnItemClickListener(new VoucherListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // The index is looked up in voucherList, the same list updateVoucherList passes to
                // the dialog, so positions line up.
                selectVoucher(voucherList.get(i));
            }
        });
        addressDialog.setOnItemClickListener(new ChooseAddressDialog.ChooseAddressDialogOnListener() {
            @Override
            public void onAddressSelected(Dialog dialog, int index) {
                dialog.dismiss();
                selectAddress(addressList.get(index));
            }

            @Override
            public void onAddClick(Dialog dialog) {
                dialog.dismiss();

                // Request code 102 is matched in onActivityResult, which reloads the addresses
                // after one has been added.
                startActivityForResult(new Intent(WXPayEntryActivity.this, AddAddressActivity.class),
                        102
                );
            }
        });

        addressListPresenter = new AddressList(getApplicationContext(), this);
        voucherListPresenter = new VoucherList(getApplicationContext(), this);
        goodsVoucherPresenter = new GoodsVoucher(getApplicationContext(), this);

        voucherList.clear();

        // The extra may hold either type. Anything else leaves both goods and order null, and then
        // refreshGoodsView draws nothing and the pay button does nothing.
        Serializable serializable = getIntent().getSerializableExtra("Goods");
        if (serializable instanceof GoodsEntity) {
            goods = (GoodsEntity) serializable;
        } else if (serializable instanceof OrderEntity) {
            order = (OrderEntity) serializable;
        }
        // Draws before any address has loaded. In goods mode the address-list callback calls this
        // again and picks an address.
        refreshGoodsView();
        loadAddressList();

        if (goods != null) {
            // The original id is preferred when present, matching the id that updateVoucherList
            // compares vouchers against.
            if (!TextUtils.isEmpty(goods.mOriginalId)) {
                loadVouchers(goods.mOriginalId);
            } else {
                loadVouchers(goods.mGoodsId);
            }
            Logger.logDebug(TAG, "mGoodsEntity " + goods.mVoucher);
        }

        // Fetched up front so the integral row can usually open its dialog without waiting.
        integralProportionPresenter.loadProportion("");

        // The assets request, like the address request, needs the user's token and is skipped when
        // no user is logged in.
        if (user != null) {
            loadAssets(user.getToken());
        }
    }

    public void loadAssets(String token) {
        // Passes the token as a ready-made query string.
        userAssetsPresenter.loadAssets("?token=" + token);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent current. The intent is then given to the SDK so a
        // pay result that arrives while the activity is running still reaches onResp.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * Requests coming from the SDK are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override//when you send request to WX，it will be called back in this function
    public void onResp(BaseResp baseResp) {
        Log.d(TAG, "onPayFinish, errCode = " + baseResp.errCode);

        // Only pay responses are handled. On success it opens the order list on tab "2" and closes
        // this screen. Every failure code only shows a toast and leaves the screen open so the
        // user can try again.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    showToast("支付成功");
                    openOrderList("2");
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    showToast("支付失败");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    showToast("支付失败，用户取消");
                    break;
                default:
                    showToast("支付失败");
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // an address was added
        if (requestCode == 102 && resultCode == RESULT_OK) {
            loadAddressList();
        }
    }

    /**
     * Keeps only the entry whose mAssetsId is INTEGRAL. Null, BOUGHT and RMB entries are skipped,
     * and if several INTEGRAL entries arrive the last one wins. A null list returns early, leaving
     * assetsList and the dialog unchanged, but the previous integral choice is still cleared.
     */
    public void updateAssets(ArrayList<AssetsEntity> data) {
        selectedAssets = null;

        if (data == null) {
            return;
        }
        AssetsEntity integralAssets = null;

        for (AssetsEntity assetsEntity : data) {
            if (assetsEntity == null) {
                continue;
            }
            if (TextUtils.equals(assetsEntity.mAssetsId, "BOUGHT")) {
                continue;
            } else if (TextUtils.equals(assetsEntity.mAssetsId, "INTEGRAL")) {
                integralAssets = assetsEntity;
            } else if (TextUtils.equals(assetsEntity.mAssetsId, "RMB")) {
                continue;
            }
        }
        assetsList.clear();
        if (integralAssets != null) {
            assetsList.add(integralAssets);
        }

        if (assetsDialog != null) {
            assetsDialog.setAssets(assetsList);
        }
    }

    protected void openOrderList(String tab) {
        Intent intent = new Intent(this, OrderListActivity.class);
        // The tab string is passed as the "status" extra.
        intent.putExtra("status", tab);
        startActivity(intent);
    }

    /**
     * Checks goods, then user, then address, and shows a toast for the first one missing. For a
     * new purchase it sends the price id (empty without a price entity), the source page URL, the
     * flags integral=1 and voucher=1 only when a choice was made (no amounts are sent), the
     * address id and the count as a string. The progress dialog it shows is closed only through
     * hideProgress.
     */
    private void submitOrder() {
        if (goods == null) {
            showToast("暂未获取商品详情");
            return;
        }
        if (user == null) {
            showToast("请先登录");
            return;
        }
        if (address == null) {
            showToast("请选择收货地址");
            return;
        }
        params.clear();
        String localIp = TypeUtils.getLocalIpAddress();
        String priceId = "";
        if (goods.mPriceEntity != null) {
            priceId = goods.mPriceEntity.mPriceId;
        }
        params.put("from", "http://app.example:1080/goods/goodsh5.html?goods_id=" + goods.mGoodsId + "&priceId=" + priceId);
        params.put("goodsId", goods.mGoodsId);

        if (selectedAssets != null) {
            params.put("integral", "1");
        }
        params.put("token", user.getToken());

        if (selectedVoucher != null) {
            params.put("voucher", "1");
        }
        if (address != null) {
            params.put("addressId", address.getAddressId());
        }
        params.put("ip", localIp);
        params.put("number", "" + goodsCount);
        params.put("priceId", priceId);

        Logger.logDebug(TAG, "from http://app.example:1080/goods/goodsh5.html?goods_id=" + goods.mGoodsId);
        Logger.logDebug(TAG, "goodsId " + goods.mGoodsId);
        Logger.logDebug(TAG, "addressId " + address.getAddressId());
        Logger.logDebug(TAG, "ip " + localIp);
        Logger.logDebug(TAG, "number " + goodsCount);
        loadingProgress.showProgressDialog("正在获取支付参数，请稍后...");
        goodsPayPresenter.submitPayment(params);
    }

    /**
     * Pays an order that already exists, sending only its id and the token. Address, count,
     * voucher and integral can no longer be changed once the order exists, as onClick enforces.
     */
    private void payExistingOrder() {
        if (order == null || user == null) {
            return;
        }
        params.clear();
        params.put("orderId", order.mOrderId);
        params.put("token", user.getToken());
        loadingProgress.showProgressDialog("正在获取支付参数，请稍后...");
        goodsPayAgainPresenter.submitPayAgain(params);
    }

    /**
     * Copies the server's pay parameters field by field into a PayReq. If checkArgs rejects them,
     * nothing is sent and no message is shown. The SDK's answer arrives later in onResp.
     */
    private void startWxPay(WXPayEntity data) {
        if (data == null) {
            return;
        }
        PayReq request = new PayReq();
        request.appId = data.mAppId;
        request.partnerId = data.mPartnerId;
        request.prepayId = data.mPrepayId;
        request.packageValue = data.mPackage;
        request.nonceStr = data.mNonceStr;
        request.timeStamp = data.mTimestamp;
        request.sign = data.mSign;
        if (request.checkArgs()) {
            wxApi.sendReq(request);
        }
    }

    /**
     * Requests the voucher for this goods id. On success, onGoodsVoucherResult reloads the voucher
     * list.
     */
    private void receiveVoucher(String goodsId) {
        if (user == null || TextUtils.isEmpty(goodsId)) {
            return;
        }
        params.clear();
        params.put("goodsId", goodsId);
        params.put("token", user.getToken());
        goodsVoucherPresenter.requestVoucher(params);
    }

    /**
     * goodsId only decides whether the call is made; the request carries just the token. Matching
     * vouchers to the goods happens in updateVoucherList.
     */
    private void loadVouchers(String goodsId) {
        if (user == null || TextUtils.isEmpty(goodsId)) {
            return;
        }
        params.clear();
        params.put("token", user.getToken());
        voucherListPresenter.loadVouchers(params);
    }

    /**
     * Goods mode selects the first loaded address whenever the list is non-empty, copies the
     * chosen price entity's prices into goods so later totals use them, and shows the unit price
     * and total. Order mode shows the order's stored address, goods and final price without
     * recomputing anything.
     */
    private void refreshGoodsView() {
        if (goods != null) {

            if (addressList.size() > 0) {
                address = addressList.get(0);
            }
            if (address != null) {
                selectAddress(address);
            }

            String imageUrl = "";
            if (goods.mImageList != null && goods.mImageList.size() > 0) {
                imageUrl = goods.mImageList.get(0);
            }
            Glide.with(this)
                    .load(imageUrl)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.mipmap.default_error)
                    .error(R.mipmap.default_error)
                    .into(mGoodsConfirmGoodsImageIv);
            mGoodsConfirmGoodsNameTv.setText(goods.mGoodsName);
            mGoodsConfirmGoodsContentTv.setText(goods.mDescription);

            GoodsPriceEntity priceEntity = goods.mPriceEntity;

            if (priceEntity != null) {
                goods.mOriPrice = priceEntity.mOriPrice;
                goods.mCurPrice = priceEntity.mCurPrice;
            }

            // Prices are integers in hundredths. For example, mCurPrice 1990 becomes 19.9 and is
            // then formatted to two decimals.
            mGoodsConfirmGoodsPriceTv.setText("￥" + StringUtils.formatDecimal("" + (double) goods.mCurPrice / 100, 2));
            refreshTotalPrice();
            mGoodsConfirmGoodsCountTv.setText("x" + goodsCount);
            mGoodsConfirmGoodsCount.setText("" + goodsCount);
        } else if (order != null) {

            // address
            mGoodsConfirmAddressNameTv.setText(order.mName);
            mGoodsConfirmAddressPhoneTv.setText(order.mPhone);
            mGoodsConfirmAddressTv.setText(order.mAddress);

            // goods
            mGoodsConfirmGoodsContentTv.setText(order.mGoodsDescription);

            String imageUrl = "";
            if (order.mImageList != null && order.mImageList.size() > 0) {
                imageUrl = order.mImageList.get(0);
            }
            Glide.with(this)
                    .load(imageUrl)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.mipmap.default_error)
                    .error(R.mipmap.default_error)
                    .into(mGoodsConfirmGoodsImageIv);
            mGoodsConfirmGoodsNameTv.setText(order.mGoodsName);
            mGoodsConfirmIntegralTv.setText("" + order.mIntegral);
            mGoodsConfirmGoodsPriceTv.setText("￥" + StringUtils.formatDecimal("" + (double) order.mPrice / 100, 2));
            mGoodsConfirmGoodsCountTv.setText("x" + order.mNumber);
            mGoodsConfirmGoodsCount.setText("" + order.mNumber);
            mGoodsConfirmTotalTv.setText("￥" + StringUtils.formatDecimal("" + (double) order.mFinalPrice / 100, 2));
        }
    }

    /**
     * A voucher the user already holds is applied and the dialog closes. A voucher not yet held
     * triggers a claim request instead, stays unselected, and the dialog stays open.
     */
    private void selectVoucher(VoucherEntity voucherEntity) {
        if (voucherEntity == null) {
            return;
        }
        if (voucherEntity.mGot) {
            selectedVoucher = voucherEntity;
            mGoodsConfirmVoucherTv.setText("￥" + StringUtils.formatDecimal("" + (double) selectedVoucher.mPrice / 100, 2));
            voucherDialog.dismiss();
            refreshTotalPrice();
        } else {
            receiveVoucher(voucherEntity.mGoodsId);
        }
    }

    /**
     * Applies the whole mAssetsPrice of the single integral entry. There is no partial amount.
     */
    private void applyIntegral() {
        if (assetsList.size() > 0) {
            selectedAssets = assetsList.get(0);
            if (selectedAssets == null) {
                return;
            }

            mGoodsConfirmIntegralTv.setText("积分 " + selectedAssets.mAssetsPrice);
            assetsDialog.dismiss();
            refreshTotalPrice();
        }
    }

    private void refreshTotalPrice() {
        if (goods != null) {
            // Example: price 1990, count 2, a voucher of 500, integral 300 and proportion 100 give
            // 3980 - 500 - (300*100)/100 = 3180, shown as ￥31.80. The integral division truncates.
            long total = goods.mCurPrice * goodsCount;

            if (selectedVoucher != null) {
                total -= selectedVoucher.mPrice;
            }

            if (selectedAssets != null && integralProportion > 0) {
                long integralDeduction = (int) (selectedAssets.mAssetsPrice * 100L) / integralProportion;
                total -= integralDeduction;
            }
            mGoodsConfirmTotalTv.setText("￥" + StringUtils.formatDecimal("" + (double) total / 100, 2));
        }
    }

    /**
     * Stores the address that submitOrder sends and shows it. The address line joins the four
     * parts with no separator.
     */
    private void selectAddress(Address address) {
        if (address != null) {
            this.address = address;

            // update view
            mGoodsConfirmAddressNameTv.setText(this.address.getName());
            mGoodsConfirmAddressPhoneTv.setText(this.address.getPhone());

            String country = this.address.getCountry();
            String province = this.address.getProvince();
            String city = this.address.getCity();
            String other = this.address.getOther();

            String fullAddress = country + province + city + other;
            mGoodsConfirmAddressTv.setText(fullAddress);
        }
    }

    /**
     * Only acts in goods mode. It updates both count views and the total.
     */
    private void increaseCount() {
        if (goods != null) {
            goodsCount++;
            mGoodsConfirmGoodsCountTv.setText("x" + goodsCount);
            mGoodsConfirmGoodsCount.setText("" + goodsCount);

            refreshTotalPrice();
        }
    }

    private void decreaseCount() {
        if (goods != null) {
            goodsCount--;
            // Going below 1 restores 1 and shows a toast. The views are left alone because they
            // already show 1.
            if (goodsCount < 1) {
                goodsCount = 1;
                showToast("数量不能少于1");
            } else {
                mGoodsConfirmGoodsCountTv.setText("x" + goodsCount);
                mGoodsConfirmGoodsCount.setText("" + goodsCount);

                refreshTotalPrice();
            }
        }
    }

    /**
     * Called on create and again after an address is added. The reply arrives in
     * onAddressListResult.
     */
    private void loadAddressList() {
        if (user == null) {
            return;
        }
        addressListPresenter.fetchAddresses("?token=" + user.getToken());
    }

    /**
     * Because this private method takes a String, calls with a String choose it over the Activity
     * setTitle(CharSequence). The title therefore goes into the bound title view, and the message
     * view is made visible as well.
     */
    private void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        mNormalTitleMsgTv.setVisibility(View.VISIBLE);
        mNormalTitleTitleTv.setVisibility(View.VISIBLE);
        mNormalTitleTitleTv.setText(title);
    }

    @SuppressWarnings("unused")
    @OnClick({R.id.m_normal_title_back_rl, R.id.m_goods_confirm_address_root,
            R.id.m_goods_confirm_goods_delete_iv, R.id.m_goods_confirm_goods_add_iv, R.id.m_goods_confirm_voucher_ll,
            R.id.m_goods_confirm_integral_ll, R.id.m_goods_confirm_action_bn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_normal_title_back_rl:
                finish();
                break;
            case R.id.m_goods_confirm_address_root:
                if (order != null) {
                    showToast("订单已生成，无法更改收货地址。");
                    return;
                }
                if (goods == null) {
                    return;
                }
                addressDialog.show();
                break;
            case R.id.m_goods_confirm_goods_delete_iv:
                if (order != null) {
                    showToast("订单已生成，无法更改商品个数。");
                    return;
                }
                if (goods == null) {
                    return;
                }
                decreaseCount();
                break;
            case R.id.m_goods_confirm_goods_add_iv:
                if (order != null) {
                    showToast("订单已生成，无法更改商品个数。");
                    return;
                }
                if (goods == null) {
                    return;
                }
                increaseCount();
                break;
            case R.id.m_goods_confirm_voucher_ll:
                if (order != null) {
                    showToast("订单已生成，无法再次使用优惠券。");
                    return;
                }
                if (goods == null) {
                    return;
                }
                voucherDialog.show();
                break;
            case R.id.m_goods_confirm_integral_ll:
                if (order != null) {
                    showToast("订单已生成，无法再次使用积分。");
                    return;
                }
                if (goods == null) {
                    return;
                }

                // If the ratio has not arrived yet, it is requested again and the user is asked to
                // wait instead of the dialog opening.
                if (integralProportion > 0) {
                    assetsDialog.show();
                } else {
                    integralProportionPresenter.loadProportion("");
                    showToast("正在获取积分比例，请稍候...");
                }
                break;
            case R.id.m_goods_confirm_action_bn:
                if (goods != null) {
                    submitOrder();
                } else if (order != null) {
                    payExistingOrder();
                }
                break;
        }
    }

    @Override
    public void showProgress() {
    }

    /**
     * Replaces the list even when the reply is empty. In goods mode it then redraws, which selects
     * the first address.
     */
    private void updateAddressList(List<Address> data) {
        addressList.clear();
        if (data != null && data.size() > 0) {
            addressList.addAll(data);
        }

        if (order == null) {
            refreshGoodsView();
        }
        if (addressDialog != null) {
            addressDialog.setAddresses(addressList);
        }
    }

    /**
     * Keeps only vouchers whose mGoodsId equals the goods' original id (or its own id when there
     * is none), and marks them held because they were returned for the user's token.
     */
    private void updateVoucherList(List<VoucherEntity> data) {
        if (user == null || goods == null) {//not login or goods is unavailable
            return;
        }

        voucherList.clear();

        String originId = "";
        if (!TextUtils.isEmpty(goods.mOriginalId)) {
            originId = goods.mOriginalId;
        } else {
            originId = goods.mGoodsId;
        }
        if (data != null && data.size() > 0) {
            for (VoucherEntity voucher : data) {
                if (voucher == null) {
                    continue;
                }
                if (TextUtils.equals(originId, voucher.mGoodsId)) {
                    voucher.mGot = true;
                    voucherList.add(voucher);
                }
            }
        }
        // if goods has voucher, then fake the voucher
        if (voucherList.size() == 0 && goods != null && goods.mVoucher > 0) {
            VoucherEntity placeholderVoucher = new VoucherEntity();
            placeholderVoucher.mUid = user.getUid();
            placeholderVoucher.mNumber = 0;
            placeholderVoucher.mCreateTime = System.currentTimeMillis();
            placeholderVoucher.mShopId = goods.mShopId;
            placeholderVoucher.mGoodsId = originId;
            placeholderVoucher.mPrice = goods.mVoucher;
            placeholderVoucher.mName = goods.mGoodsName;
            placeholderVoucher.mGot = false;

            voucherList.add(placeholderVoucher);
        }
        if (voucherDialog != null) {
            voucherDialog.setVouchers(voucherList);
        }
    }

    @Override
    public void onAddressListResult(int status, String data) {

        Logger.logDebug(TAG, "onAddressListResult " + status + " result " + data);

        // A parse error is only printed. Addresses parsed before the failing element are kept and
        // still passed on. A non-OK status shows the raw data as the message.
        if (status == HttpJsonResult.RESULT_OK) {
            List<Address> addresses = new ArrayList<Address>();
            try {
                JSONArray jsonArray = new JSONArray(data);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Address parsedAddress = JsonParser.fromJsonObject(jsonArray.getJSONObject(i), Address.class);
                        if (parsedAddress != null) {
                            addresses.add(parsedAddress);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            updateAddressList(addresses);
        } else {
            showToast(data);
        }
    }

    @Override
    public void hideProgress() {
        loadingProgress.dismissProgressDialog();
    }

    @Override
    public void onVoucherListResult(int status, String data) {
        Logger.logDebug(TAG, "onVoucherListResult " + status + " result " + data);
        if (status == HttpJsonResult.RESULT_OK) {
            List<VoucherEntity> vouchers = new ArrayList<VoucherEntity>();
            try {
                JSONArray jsonArray = new JSONArray(data);

                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        VoucherEntity parsedVoucher = JsonParser.fromJsonObject(jsonArray.getJSONObject(i), VoucherEntity.class);
                        if (parsedVoucher != null) {
                            vouchers.add(parsedVoucher);
                        }
                    }
                }

                // This call sits inside the try, so a parse error leaves the previous voucher list
                // in place.
                updateVoucherList(vouchers);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            showToast(data);
        }
    }

    @Override
    public void onGoodsVoucherResult(int status, String data) {
        // After a successful claim the vouchers are reloaded.
        if (status == HttpJsonResult.RESULT_OK) {
            if (goods != null) {
                loadVouchers(goods.mGoodsId);
            }
        } else {
            showToast(data + "");
        }
    }

    @Override
    public void onGoodsPayResult(int status, String data) {
        Logger.logDebug(TAG, "onBuyGoodsResult " + data);

        // A parse failure or a null entity starts no payment and shows nothing to the user.
        if (status == HttpJsonResult.RESULT_OK) {
            try {
                WXPayEntity wxPayEntity = JsonParser.fromJsonString(data, WXPayEntity.class);
                if (wxPayEntity != null) {
                    startWxPay(wxPayEntity);
                }
            } catch (JsonParserException e) {
                e.printStackTrace();
            }
        } else {
            showToast(data + "");
        }
    }

    @Override
    public void onUserAssetsResult(int status, String data) {
        // updateAssets is called in every case, with an empty list on any failure. A failed reload
        // therefore still clears the integral choice and empties the dialog.
        ArrayList<AssetsEntity> assets = new ArrayList<AssetsEntity>();

        if (status == HttpJsonResult.RESULT_OK) {
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONArray jsonArray = new JSONArray(data);

                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            AssetsEntity parsedAssets = JsonParser.fromJsonObject(jsonArray.getJSONObject(i), AssetsEntity.class);
                            if (parsedAssets != null) {
                                assets.add(parsedAssets);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        updateAssets(assets);
    }

    @Override
    public void onIntegralProportionResult(int status, String data) {
        Logger.logDebug(TAG, "onIntegralProportionResult " + data);
        // Only a present, non-null "proportion" replaces the ratio. Otherwise the previous value
        // stays, which is 0 before the first success.
        if (status == HttpJsonResult.RESULT_OK) {
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (!jsonObject.isNull("proportion")) {
                        integralProportion = jsonObject.getInt("proportion");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
