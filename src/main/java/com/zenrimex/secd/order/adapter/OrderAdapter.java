/*
 * Shows a list of orders as rows, each with the first image, name, description, unit price,
 * quantity, status text, a totals line and three action buttons. The labels and visibility of
 * those buttons depend on the order status and on whether the current user is the order's mToUid
 * (seller branch) or not (buyer branch). getView inflates a row only when no recycled view is
 * offered, and wires the row and its buttons once to listeners that read the position from the
 * clicked view's tag. Every later bind rewrites those tags, so a recycled row reports its current
 * position. Clicks go to the single OnItemClickListener, and nothing is forwarded while it is
 * null.
 */
package com.zenrimex.secd.order.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenrimex.secd.R;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.entity.OrderEntity;
import com.zenrimex.secd.utils.StringUtils;

import java.util.List;

public class OrderAdapter extends BaseAdapter {
    /**
     * Each callback receives the adapter position of the row. onItemClick comes from the whole row
     * container, and the other three come from the left, center and right buttons.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos);
        void onLeftItemClick(int pos);
        void onCenterItemClick(int pos);
        void onRightItemClick(int pos);
    }
    /**
     * The listeners read this field at click time, not when they are attached, so setting or
     * replacing it after rows exist still takes effect.
     */
    OnItemClickListener itemClickListener;
    public void setOnItemClickListener(OnItemClickListener l) {
        itemClickListener = l;
    }

    /**
     * The caller's list is stored, not copied, so later edits to it show on the next redraw. user
     * is read on every bind to choose seller or buyer buttons.
     */
    List<OrderEntity> orderList;
    User user;
    public OrderAdapter(User user, List<OrderEntity> orderList) {
        this.orderList = orderList;
        this.user = user;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks getView for no rows and the unguarded
        // get there is not reached.
        return (orderList == null ? 0 : orderList.size());
    }

    @Override
    public Object getItem(int position) {
        // With a non-null list, a position outside its range still throws
        // IndexOutOfBoundsException.
        return (orderList == null ? null : orderList.get(position));
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so an order's ID changes when rows before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // An element may be null; the check below then skips all binding for this row.
        OrderEntity order = orderList.get(position);
        // Listeners are attached only to freshly inflated rows. A recycled convertView already
        // carries them, and it holds its holder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order_item_layout, null);
            final ViewHolder holder = new ViewHolder(convertView);
            holder.mAdapterOrderItemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the Integer position written at the end of a bind. If the row was
                    // never bound with a non-null order, no tag exists, and unboxing the null
                    // throws.
                    int pos = (int) v.getTag();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(pos);
                    }
                }
            });
            holder.mAdapterOrderLeftItemTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    if (itemClickListener != null) {
                        itemClickListener.onLeftItemClick(pos);
                    }
                }
            });
            holder.mAdapterOrderCenterItemTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    if (itemClickListener != null) {
                        itemClickListener.onCenterItemClick(pos);
                    }
                }
            });
            holder.mAdapterOrderRightItemTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    if (itemClickListener != null) {
                        itemClickListener.onRightItemClick(pos);
                    }
                }
            });
            // Storing the holder in the row's tag lets the line below serve both new and recycled
            // rows without searching the view tree again.
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (order != null) {
            // Only the first image is shown. A null or empty image list falls back to an empty
            // string, and the same drawable is used as both placeholder and error image.
            String url = (order.mImageList != null && order.mImageList.size() > 0 ? order.mImageList.get(0) : "");
            // Loading into a recycled image view replaces the earlier Glide request for that view,
            // so a stale image does not land on the row.
            Glide.with(holder.mAdapterOrderItemIv.getContext())
                    .load(url)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.mipmap.default_error)
                    .error(R.mipmap.default_error)
                    .into(holder.mAdapterOrderItemIv);
            holder.mAdapterOrderNameTv.setText(order.mGoodsName);
            holder.mAdapterOrderContentTv.setText(order.mGoodsDescription);
            // 商品价格为分,需要转换
            holder.mAdapterOrderPriceTv.setText("￥"+StringUtils.formatDecimal(order.mPrice/100.0+"", 2));
            // The quantity gets an x prefix; for example, mNumber 3 gives "x3".
            holder.mAdapterOrderCountTv.setText("x"+order.mNumber);
            // The status label comes from OrderEntity, while the button methods below switch on
            // the same mStatus directly.
            holder.mAdapterOrderStatusTextTv.setText(OrderEntity.getOrderStatusText(order.mStatus));
            // The final price is converted like the unit price. mFinalPrice 1999 becomes 19.99 and
            // the string "19.99", and 1000 becomes "10.0" before formatDecimal is applied with 2
            // places. The item count is inserted unformatted.
            holder.mAdapterOrderPriceCountTv.setText("共" + order.mNumber + "件商品   合计￥ "+StringUtils.formatDecimal(order.mFinalPrice/100.0+"", 2));
            // The user counts as seller when their uid equals the order's mToUid. TextUtils.equals
            // also returns true when both values are null, which picks the seller branch.
            if (TextUtils.equals(user.getUid(), order.mToUid)) {
                bindSellerButtons(holder, order);
            } else {
                bindBuyerButtons(holder, order);
            }
            // Tags must be refreshed on every bind, because a recycled row keeps listeners created
            // for an earlier position. The click handlers above unbox these Integer tags.
            holder.mAdapterOrderItemLl.setTag(position);
            holder.mAdapterOrderLeftItemTv.setTag(position);
            holder.mAdapterOrderCenterItemTv.setTag(position);
            holder.mAdapterOrderRightItemTv.setTag(position);
        }
        return convertView;
    }

    // 当前用户为卖家时,按订单状态设置按钮
    protected void bindSellerButtons(ViewHolder holder, OrderEntity order) {
        // The center button is hidden in every case from 0 to 9. Only statuses 1, 5, 6 and 7 show
        // a button, and it is the left one. The other cases set labels but hide all three buttons.
        // Any other status keeps the text and visibility that the recycled row had before.
        switch (order.mStatus) {
            case 0:
                holder.mAdapterOrderLeftItemTv.setText("取消订单");
                holder.mAdapterOrderRightItemTv.setText("继续支付");
                holder.mAdapterOrderCenterItemTv.setVisibility(View.GONE);
                holder.mAdapterOrderLeftItemTv.setVisibility(View.GONE);
                holder.mAdapterOrderRightItemTv.setVisibility(View.GONE);
                break;
            // For status 1 only the left button is visible, and tapping it forwards this row's
            // position to onLeftItemClick.
            case 1:
                holder.mAdapterOrderLeftItemTv.setText("发货");
                holder.mAdapterOrderLeftItemTv.setVisibility(View.VISIBLE);
                holder.mAdapterOrderCenterItemTv.setVisibility(View.GONE);
                holder.mAdapterOrderRightItemTv.setVisibility(View.GONE);
                break;
            case 2:
                holder.mAdapterOrderLeftItemTv.setText("查看物流");
                holder.mAdapterOrderRightItemTv.setText("确认收货");
                holder.mAdapterOrderCenterItemTv.setVisibility(View.GONE);
                holder.mAdapterOrderLeftItemTv.setVisibility(View.GONE);
                holder.mAdapterOrderRightItemTv.setVisibility(View.GONE);
                break;
            case 3:
                holder.mAdapterOrderLeftItemTv.setText("退货");
                holder.mAdapterOrderRightItemTv.setText("再次下单");
                holder.mAdapterOrderLeftItemTv.setVisibility(View.GONE);
                holder.mAdapterOrderCenterItemTv.setVisibility(View.GONE);
                holder.mAdapterOrderRightItemTv.setVisibility(View.GONE);
                break;
            case 4:
                holder.mAdapterOrderLeftItemTv.setText("查看评论");
                holder.mAdapterOrderRightItemTv.setText("再次下单");
                holder.mAdapterOrderLeftItemTv.setVisibility(View.GONE);
                holder.mAdapterOrderCenterItemTv.setVisibility(View.GONE);
                holder.mAdapterOrderRightItemTv.setVisibility(View.GONE);
                break;
            case 5:
                holder.mAdapterOrderLeftItemTv.setText("同意退货");
                holder.mAdapterOrderLeftItemTv.setVisibility(View.VISIBLE);
                holder.mAdapterOrderCenterItemTv.setVisibility(View.GONE);
                holder.mAdapterOrderRightItemTv.setVisibility(View.GONE);
                break;
            case 6:
                holder.mAdapterOrderLeftItemTv.setText("退款");
                holder.mAdapterOrderLeftItemTv.setVisibility(View.VISIBLE);
                holder.mAdapterOrderCenterItemTv.setVisibility(View.GONE);
                holder.mAdapterOrderRightItemTv.setVisibility(View.GONE);
                break;
            case 7:
                holder.mAdapterOrderLeftItemTv.setText("关闭订单");
                holder.mAdapterOrderLeftItemTv.setVisibility(View.VISIBLE);
                holder.mAdapterOrderCenterItemTv.setVisibility(View.GONE);
                holder.mAdapterOrderRightItemTv.setVisibility(View.GONE);
                break;
            case 8:
                holder.mAdapterOrderLeftItemTv.setText("再次下单");
                holder.mAdapterOrderLeftItemTv.setVisibility(View.GONE);
                holder.mAdapterOrderCenterItemTv.setVisibility(View.GONE);
                holder.mAdapterOrderRightItemTv.setVisibility(View.GONE);
                break;
            case 9:
                holder.mAdapterOrderLeftItemTv.setText("再次下单");
                holder.mAdapterOrderLeftItemTv.setVisibility(View.GONE);
                holder.mAdapterOrderCenterItemTv.setVisibility(View.GONE);
                holder.mAdapterOrderRightItemTv.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    // 当前用户为买家时,按订单状态设置按钮
    protected void bindBuyerButtons(ViewHolder holder, OrderEntity order) {
        // Statuses 0, 2, 3 and 4 show the left and right buttons, statuses 1 and 5 to 8 show only
        // the left one, and status 9 shows none. The center button is always hidden. Cases that
        // show only the left button do not set the right label, which stays hidden. An unknown
        // status keeps the recycled row's earlier buttons.
        switch (order.mStatus) {
            case 0:
                holder.mAdapterOrderLeftItemTv.setText("取消订单");
                holder.mAdapterOrderRightItemTv.setText("继续支付");
                holder.mAdapterOrderCenterItemTv.setVisibility(View.GONE);
                holder.mAdapterOrderLeftItemTv.setVisibility(View.VISIBLE);
                holder.mAdapterOrderRightItemTv.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.mAdapterOrderLeftItemTv.setText("申请退款");
                holder.mAdapterOrderCenterItemTv.setVisibility(View.GONE);
                holder.mAdapterOrderLeftItemTv.setVisibility(View.VISIBLE);
                holder.mAdapterOrderRightItemTv.setVisibility(View.GONE);
                break;
            case 2:
                holder.mAdapterOrderLeftItemTv.setText("查看物流");
                holder.mAdapterOrderRightItemTv.setText("确认收货");
                holder.mAdapterOrderCenterItemTv.setVisibility(View.GONE);
                holder.mAdapterOrderLeftItemTv.setVisibility(View.VISIBLE);
                holder.mAdapterOrderRightItemTv.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.mAdapterOrderLeftItemTv.setText("退货");
                holder.mAdapterOrderRightItemTv.setText("再次下单");
                holder.mAdapterOrderLeftItemTv.setVisibility(View.VISIBLE);
                holder.mAdapterOrderCenterItemTv.setVisibility(View.GONE);
                holder.mAdapterOrderRightItemTv.setVisibility(View.VISIBLE);
                break;
            // For the buyer, status 4 gets the same labels and visible buttons as status 3, while
            // the seller branch hides both.
            case 4:
                holder.mAdapterOrderLeftItemTv.setText("退货");
                holder.mAdapterOrderRightItemTv.setText("再次下单");
                holder.mAdapterOrderLeftItemTv.setVisibility(View.VISIBLE);
                holder.mAdapterOrderCenterItemTv.setVisibility(View.GONE);
                holder.mAdapterOrderRightItemTv.setVisibility(View.VISIBLE);
                break;
            case 5:
                holder.mAdapterOrderLeftItemTv.setText("查看进度");
                holder.mAdapterOrderLeftItemTv.setVisibility(View.VISIBLE);
                holder.mAdapterOrderCenterItemTv.setVisibility(View.GONE);
                holder.mAdapterOrderRightItemTv.setVisibility(View.GONE);
                break;
            case 6:
                holder.mAdapterOrderLeftItemTv.setText("查看进度");
                holder.mAdapterOrderLeftItemTv.setVisibility(View.VISIBLE);
                holder.mAdapterOrderCenterItemTv.setVisibility(View.GONE);
                holder.mAdapterOrderRightItemTv.setVisibility(View.GONE);
                break;
            case 7:
                holder.mAdapterOrderLeftItemTv.setText("再次下单");
                holder.mAdapterOrderLeftItemTv.setVisibility(View.VISIBLE);
                holder.mAdapterOrderCenterItemTv.setVisibility(View.GONE);
                holder.mAdapterOrderRightItemTv.setVisibility(View.GONE);
                break;
            case 8:
                holder.mAdapterOrderLeftItemTv.setText("再次下单");
                holder.mAdapterOrderLeftItemTv.setVisibility(View.VISIBLE);
                holder.mAdapterOrderCenterItemTv.setVisibility(View.GONE);
                holder.mAdapterOrderRightItemTv.setVisibility(View.GONE);
                break;
            case 9:
                holder.mAdapterOrderLeftItemTv.setText("再次下单");
                holder.mAdapterOrderLeftItemTv.setVisibility(View.GONE);
                holder.mAdapterOrderCenterItemTv.setVisibility(View.GONE);
                holder.mAdapterOrderRightItemTv.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    static class ViewHolder {
        @Bind(R.id.m_adapter_order_item_iv)
        ImageView mAdapterOrderItemIv;
        @Bind(R.id.m_adapter_order_name_tv)
        TextView mAdapterOrderNameTv;
        @Bind(R.id.m_adapter_order_content_tv)
        TextView mAdapterOrderContentTv;
        @Bind(R.id.m_adapter_order_price_tv)
        TextView mAdapterOrderPriceTv;
        @Bind(R.id.m_adapter_order_count_tv)
        TextView mAdapterOrderCountTv;
        @Bind(R.id.m_adapter_order_status_tv)
        TextView mAdapterOrderStatusTv;
        /**
         * This row container reports onItemClick and carries the position tag, just like the three
         * buttons.
         */
        @Bind(R.id.m_adapter_order_item_ll)
        LinearLayout mAdapterOrderItemLl;
        @Bind(R.id.m_adapter_order_status_text_tv)
        TextView mAdapterOrderStatusTextTv;
        @Bind(R.id.m_adapter_order_price_count_tv)
        TextView mAdapterOrderPriceCountTv;

        /**
         * These are the three action buttons. The seller and buyer methods set their labels and
         * visibility, and each button has its own click callback.
         */
        @Bind(R.id.m_adapter_order_left_item_tv)
        TextView mAdapterOrderLeftItemTv;
        @Bind(R.id.m_adapter_order_center_item_tv)
        TextView mAdapterOrderCenterItemTv;
        @Bind(R.id.m_adapter_order_right_item_tv)
        TextView mAdapterOrderRightItemTv;

        /**
         * Binding happens in the constructor, so a holder is ready as soon as it is built.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
