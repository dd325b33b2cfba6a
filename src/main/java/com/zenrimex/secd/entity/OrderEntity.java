/*
 * Describes one order mapped from JSON: buyer and seller ids with their read flags, a snapshot of
 * the goods, the price parts, delivery details and an int status. The STATUS constants 0 to 9 name
 * the values of mStatus, and getOrderStatusText turns any int into display text. getTime hands
 * mUpdateTime to the SecdDate base, so the time exposed through that base is the order's last
 * update, not mCreateTime. The class is Serializable.
 */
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
    @JsonBy(key = "orderId", type = JsonBy.Type.STRING)
    public String mOrderId;
    //买家Id
    @JsonBy(key = "fromUid", type = JsonBy.Type.STRING)
    public String mFromUid;
    //买家是否已读
    @JsonBy(key = "fromRead", type = JsonBy.Type.INT)
    public int mFromRead;
    //卖家Id
    @JsonBy(key = "toUid", type = JsonBy.Type.STRING)
    public String mToUid;
    //卖家是否已读
    @JsonBy(key = "toRead", type = JsonBy.Type.INT)
    public int mToRead;
    //下单时间
    @JsonBy(key = "createTime", type = JsonBy.Type.LONG)
    public long mCreateTime;
    //更新时间
    @JsonBy(key = "updateTime", type = JsonBy.Type.LONG)
    public long mUpdateTime;
    //商品id
    @JsonBy(key = "goodsId", type = JsonBy.Type.STRING)
    public String mGoodsId;
    //商品名称
    @JsonBy(key = "goodsName", type = JsonBy.Type.STRING)
    public String mGoodsName;
    //商品图片
    @JsonBy(key = "goodsImage", type = JsonBy.Type.STRING)
    public String mGoodsImage;
    //商品规格描述
    @JsonBy(key = "goodsDescription", type = JsonBy.Type.STRING)
    public String mGoodsDescription;
    //单价
    @JsonBy(key = "price", type = JsonBy.Type.LONG)
    public long mPrice;
    //数量
    @JsonBy(key = "number", type = JsonBy.Type.INT)
    public int mNumber;
    //优惠券
    @JsonBy(key = "voucher", type = JsonBy.Type.LONG)
    public long mVoucher;
    //积分
    @JsonBy(key = "integral", type = JsonBy.Type.LONG)
    public long mIntegral;
    //快递费
    @JsonBy(key = "freight", type = JsonBy.Type.LONG)
    public long mFreight;
    //不含快递总金额
    @JsonBy(key = "totalPrice", type = JsonBy.Type.LONG)
    public long mTotalPrice;
    //含快递的最终金额
    @JsonBy(key = "finalPrice", type = JsonBy.Type.LONG)
    public long mFinalPrice;
    //快递公司
    @JsonBy(key = "logistics", type = JsonBy.Type.STRING)
    public String mLogistics;
    //快递单号
    @JsonBy(key = "logisticsId", type = JsonBy.Type.STRING)
    public String mLogisticsId;
    //收件人姓名
    @JsonBy(key = "name", type = JsonBy.Type.STRING)
    public String mName;
    //收件人电话
    @JsonBy(key = "phone", type = JsonBy.Type.STRING)
    public String mPhone;
    //邮编id
    @JsonBy(key = "zipCodeId", type = JsonBy.Type.STRING)
    public String mZipCodeId;
    //收件地址
    @JsonBy(key = "address", type = JsonBy.Type.STRING)
    public String mAddress;
    //状态
    @JsonBy(key = "status", type = JsonBy.Type.INT)
    public int mStatus;
    //-------------------
    //商品图片链表
    public List<String> mImageList;


    /**
     * Starts with the status number plus an unknown-status suffix, so a value with no case, such
     * as 12 or -1, yields "12 未知状态" or "-1 未知状态" instead of null; each listed constant overwrites
     * it.
     */
    public static String getOrderStatusText(int status){
        String text = status + " 未知状态";
        switch (status){
            // The cases are not in numeric order (9 comes before 8), which has no effect because
            // each case ends with a break.
            case STATUS_PAY:
                text = "已下单，待支付。";
                break;
            case STATUS_PAID:
                text = "已支付，待发货。";
                break;
            case STATUS_SEND:
                text = "已发货，待收货。";
                break;
            case STATUS_RECEIVE:
                text = "已收货，待评论。";
                break;
            case STATUS_COMMENT:
                text = "已评论。";
                break;
            case STATUS_DISPUTE:
                text = "正在申请退货。";
                break;
            case STATUS_RETURN:
                text = "卖家已收到退货申请。";
                break;
            // STATUS_FINISH (7) and STATUS_FINAL (9) return the same text, so the display text
            // alone cannot tell these two states apart.
            case STATUS_FINISH:
                text = "订单已完成。";
                break;
            case STATUS_FINAL:
                text = "订单已完成。";
                break;
            case STATUS_CANCEL:
                text = "订单已取消。";
                break;

        }
        return text;
    }

    /**
     * Overrides the base time with the update time. For example, an order with createTime 1000 and
     * updateTime 5000 reports 5000, and each server-side status change that moves updateTime moves
     * this value too.
     */
    @Override
    public long getTime() {
        return mUpdateTime;
    }

}
