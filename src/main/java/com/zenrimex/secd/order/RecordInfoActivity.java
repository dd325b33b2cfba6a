/*
 * Shows the details of one order. onCreate inflates the layout, binds the views through
 * ButterKnife, sets the title bar and reads an OrderEntity from the "order" intent extra.
 * showOrderInfo then writes that order's fields into the text views. Money values are divided by
 * 100 before being passed to StringUtils.formatDecimal with 2. The back area in the title bar
 * closes the screen.
 */
package com.zenrimex.secd.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrimex.secd.BaseActivity;
import com.zenrimex.secd.R;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.entity.OrderEntity;
import com.zenrimex.secd.utils.DateUtil;
import com.zenrimex.secd.utils.StringUtils;

import java.io.Serializable;

public class RecordInfoActivity extends BaseActivity {
    public static final String TAG = "RecordInfoActivity";
    @Bind(R.id.m_normal_title_back_rl)
    RelativeLayout mNormalTitleBackRl;
    @Bind(R.id.m_normal_title_title_tv)
    TextView mNormalTitleTitleTv;
    @Bind(R.id.m_normal_title_r_icon_iv)
    ImageView mNormalTitleRIconIv;
    @Bind(R.id.m_normal_title_msg_tv)
    TextView mNormalTitleMsgTv;
    @Bind(R.id.m_record_time_tv)
    TextView mRecordTimeTv;
    @Bind(R.id.m_record_id_tv)
    TextView mRecordIdTv;
    @Bind(R.id.m_record_goodid_tv)
    TextView mRecordGoodidTv;
    @Bind(R.id.m_record_price_tv)
    TextView mRecordPriceTv;
    @Bind(R.id.m_record_numb_tv)
    TextView mRecordNumbTv;
    @Bind(R.id.m_record_integral_tv)
    TextView mRecordIntegralTv;
    @Bind(R.id.m_record_voucher_tv)
    TextView mRecordVoucherTv;
    @Bind(R.id.m_record_freight_tv)
    TextView mRecordFreightTv;
    @Bind(R.id.m_record_logistics_id_tv)
    TextView mRecordLogisticsIdTv;
    @Bind(R.id.m_record_logistics_tv)
    TextView mRecordLogisticsTv;
    @Bind(R.id.m_record_total_price_tv)
    TextView mRecordTotalPriceTv;
    @Bind(R.id.m_record_final_price_tv)
    TextView mRecordFinalPriceTv;
    @Bind(R.id.m_record_address_tv)
    TextView mRecordAddressTv;
    @Bind(R.id.m_record_name_tv)
    TextView mRecordNameTv;
    @Bind(R.id.m_record_phone_tv)
    TextView mRecordPhoneTv;
    @Bind(R.id.m_record_status_tv)
    TextView mRecordStatusTv;

    /**
     * Being non-empty, this value always passes the empty check in initTitleBar.
     */
    public final String title = "订单详情";

    User user;
    OrderEntity order;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_info_layout);
        // bind must follow setContentView, because the lookups search the inflated layout. It must
        // also come before initTitleBar and showOrderInfo, which read the bound fields.
        ButterKnife.bind(this);

        this.user = getCurrentUser();

        initTitleBar(title);

        // A missing extra is null and fails instanceof, as does an object of another type; in both
        // cases order stays null.
        Serializable orderExtra = getIntent().getSerializableExtra("order");
        if (orderExtra instanceof OrderEntity) {
            order = (OrderEntity) orderExtra;
        }
        showOrderInfo();
    }

    /**
     * With a null order, nothing is written and each view keeps the text its layout gave it.
     */
    protected void showOrderInfo() {
        if (order != null) {
            // The time shown is mUpdateTime, formatted by DateUtil.formatDateTime.
            mRecordTimeTv.setText(DateUtil.formatDateTime(order.mUpdateTime));
            mRecordIdTv.setText(order.mOrderId);
            mRecordGoodidTv.setText(order.mGoodsId);
            // amounts are stored in cents
            mRecordPriceTv.setText(StringUtils.formatDecimal(order.mPrice / 100.0 + "", 2));
            // Appending "" turns the number into text. Passing a bare int to setText would instead
            // be read as a string resource id.
            mRecordNumbTv.setText(order.mNumber + "");
            mRecordIntegralTv.setText(order.mIntegral + "");
            mRecordVoucherTv.setText(StringUtils.formatDecimal(order.mVoucher / 100.0 + "", 2));
            mRecordFreightTv.setText(StringUtils.formatDecimal(order.mFreight / 100.0 + "", 2));
            mRecordLogisticsIdTv.setText(order.mLogisticsId);
            mRecordLogisticsTv.setText(order.mLogistics);
            // Price times quantity plus freight, in cents. For example, price 1500, number 2 and
            // freight 800 give 3800; dividing by 100.0 gives "38.0", which is passed on with 2.
            // Voucher and integral are not part of this sum.
            mRecordTotalPriceTv.setText(StringUtils.formatDecimal((order.mPrice * order.mNumber + order.mFreight) / 100.0 + "", 2));
            // The final price is shown as stored, not derived from the fields above.
            mRecordFinalPriceTv.setText(StringUtils.formatDecimal(order.mFinalPrice / 100.0 + "", 2));
            mRecordAddressTv.setText(order.mAddress);
            mRecordNameTv.setText(order.mName);
            mRecordPhoneTv.setText(order.mPhone);
            // OrderEntity.getOrderStatusText maps the numeric status to its display text.
            mRecordStatusTv.setText(OrderEntity.getOrderStatusText(order.mStatus));
        }
    }

    /**
     * The binder also attaches this method to the back area, through a debouncing listener.
     */
    @OnClick(R.id.m_normal_title_back_rl)
    public void onClick() {
        finish();
    }

    /**
     * An empty or null title returns before any view is touched, leaving the title and message
     * views as the layout set them. Otherwise the message view is hidden and the title view is
     * shown with the text.
     */
    private void initTitleBar(String title) {
        if (TextUtils.isEmpty(title))
            return;
        mNormalTitleMsgTv.setVisibility(View.GONE);
        mNormalTitleTitleTv.setVisibility(View.VISIBLE);
        mNormalTitleTitleTv.setText(title);
    }
}
