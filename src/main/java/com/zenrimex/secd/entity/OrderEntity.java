package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

import java.io.Serializable;
import java.util.List;

/**
 * 订单
 */
public class OrderEntity extends SecdDate implements Serializable{
    //状态：0：已下单，待支付。1：已支付，待发货。2：已发货。待收货。3：已收货。待评论（完成）。4：已评论。（完成）。
    //5：正在申请退货。6：卖家已收到退货申请。7：订单已完成。8.订单已取消。9.订单已完成。
    //订单已下单，待支付
    public static final int STATUS_PAY = 0;
    //订单已支付，待发货
    public static final int STATUS_PAID = 1;
    //订单已发货，待收货
    public static final int STATUS_SEND = 2;
    //订单已收货，待评论
    public static final int STATUS_RECEIVE = 3;
    //订单已经评论
    public static final int STATUS_COMMENT = 4;
    //订单申请退货
    public static final int STATUS_DISPUTE = 5;
    //卖家已收到退货申请
    public static final int STATUS_RETURN = 6;
    //订单完成
    public static final int STATUS_FINISH = 7;
    //订单已取消
    public static final int STATUS_CANCEL = 8;
    //订单最终完成状态
    public static final int STATUS_FINAL = 9;
    //订单id
    @JsonBy(a = "orderId", b = JsonBy.Type.STRING)
    public String mOrderId;
    //买家Id
    @JsonBy(a = "fromUid", b = JsonBy.Type.STRING)
    public String mFromUid;
    //买家是否已读
    @JsonBy(a = "fromRead", b = JsonBy.Type.INT)
    public int mFromRead;
    //卖家Id
    @JsonBy(a = "toUid", b = JsonBy.Type.STRING)
    public String mToUid;
    //卖家是否已读
    @JsonBy(a = "toRead", b = JsonBy.Type.INT)
    public int mToRead;
    //下单时间
    @JsonBy(a = "createTime", b = JsonBy.Type.LONG)
    public long mCreateTime;
    //更新时间
    @JsonBy(a = "updateTime", b = JsonBy.Type.LONG)
    public long mUpdateTime;
    //商品id
    @JsonBy(a = "goodsId", b = JsonBy.Type.STRING)
    public String mGoodsId;
    //商品名称
    @JsonBy(a = "goodsName", b = JsonBy.Type.STRING)
    public String mGoodsName;
    //商品图片
    @JsonBy(a = "goodsImage", b = JsonBy.Type.STRING)
    public String mGoodsImage;
    //商品规格描述
    @JsonBy(a = "goodsDescription", b = JsonBy.Type.STRING)
    public String mGoodsDescription;
    //单价
    @JsonBy(a = "price", b = JsonBy.Type.LONG)
    public long mPrice;
    //数量
    @JsonBy(a = "number", b = JsonBy.Type.INT)
    public int mNumber;
    //优惠券
    @JsonBy(a = "voucher", b = JsonBy.Type.LONG)
    public long mVoucher;
    //积分
    @JsonBy(a = "integral", b = JsonBy.Type.LONG)
    public long mIntegral;
    //快递费
    @JsonBy(a = "freight", b = JsonBy.Type.LONG)
    public long mFreight;
    //不含快递总金额
    @JsonBy(a = "totalPrice", b = JsonBy.Type.LONG)
    public long mTotalPrice;
    //含快递的最终金额
    @JsonBy(a = "finalPrice", b = JsonBy.Type.LONG)
    public long mFinalPrice;
    //快递公司
    @JsonBy(a = "logistics", b = JsonBy.Type.STRING)
    public String mLogistics;
    //快递单号
    @JsonBy(a = "logisticsId", b = JsonBy.Type.STRING)
    public String mLogisticsId;
    //收件人姓名
    @JsonBy(a = "name", b = JsonBy.Type.STRING)
    public String mName;
    //收件人电话
    @JsonBy(a = "phone", b = JsonBy.Type.STRING)
    public String mPhone;
    //邮编id
    @JsonBy(a = "zipCodeId", b = JsonBy.Type.STRING)
    public String mZipCodeId;
    //收件地址
    @JsonBy(a = "address", b = JsonBy.Type.STRING)
    public String mAddress;
    //状态
    @JsonBy(a = "status", b = JsonBy.Type.INT)
    public int mStatus;
    //-------------------
    //商品图片链表
    public List<String> mImageList;


    /**
     * This gives the display text for an order status. Unlike the invoice version, an unmatched
     * code does not fall into a known state. It comes back as the number plus "未知状态", so 12 gives
     * "12 未知状态".
     */
    public static String getOrderStatusText(int status){
        String str = status + " 未知状态";
        switch (status){
            case STATUS_PAY:
                str = "已下单，待支付。";
                break;
            case STATUS_PAID:
                str = "已支付，待发货。";
                break;
            case STATUS_SEND:
                str = "已发货，待收货。";
                break;
            case STATUS_RECEIVE:
                str = "已收货，待评论。";
                break;
            case STATUS_COMMENT:
                str = "已评论。";
                break;
            case STATUS_DISPUTE:
                str = "正在申请退货。";
                break;
            case STATUS_RETURN:
                str = "卖家已收到退货申请。";
                break;
            // STATUS_FINISH and STATUS_FINAL give the same text, so the label alone cannot tell
            // the two states apart.
            case STATUS_FINISH:
                str = "订单已完成。";
                break;
            case STATUS_FINAL:
                str = "订单已完成。";
                break;
            // The switch matches by value, so the case order does not matter. A new constant needs
            // its own case, or it gets the unknown-status text.
            case STATUS_CANCEL:
                str = "订单已取消。";
                break;

        }
        return str;
    }

    /**
     * Orders give SecdDate their last update time, not their creation time. Anything that orders
     * or shows by getTime follows the latest update.
     */
    @Override
    public long getTime() {
        return mUpdateTime;
    }

}
