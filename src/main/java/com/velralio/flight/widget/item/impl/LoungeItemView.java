/*
 * Fills a vertical container with one text row per add-on product of a flight order, such as
 * lounge, hotel voucher, meal, transfer or cash coupon entries. bindData clears the container and
 * skips null or nameless products. For each remaining product it inflates a row and passes its
 * name text to a handler chosen by productType, which sets the text, the optional right arrow and
 * the click action. Lounge rows open one of two lounge screens depending on the item's orderType,
 * and meal rows with a productId open the meal detail screen. After the loop, the divider of the
 * last added row is hidden.
 */
package com.velralio.flight.widget.item.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velralio.android.flight.R;
import com.velralio.flight.activity.FlightMealDetailActivity;
import com.velralio.flight.activity.FlightOrderLoungeActivity;
import com.velralio.flight.activity.global.GlobalFlightOrderLoungeActivity;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.entity.OrderProduct;
import com.velralio.flight.entity.item.impl.LoungeItem;
import com.velralio.flight.entity.response.OrderDetailAdditionInfo;
import com.velralio.flight.widget.item.BaseItemView;

import java.util.ArrayList;

/**
 * 休息室和餐食列表
 */
public class LoungeItemView extends BaseItemView<LoungeItem> {
    /**
     * Holds the generated rows; it is emptied at the start of every bindData so rebinding never
     * stacks rows from an earlier item.
     */
    @Bind(R.id.addition_holder)
    LinearLayout addition_holder;

    public LoungeItemView(Context context) {
        super(context);
    }

    @Override
    protected int getResLayout() {
        return R.layout.order_detail_item_lounge;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Top padding equal to the divider height separates this block from the item above it.
        setPadding(0, getResources().getDimensionPixelSize(R.dimen.order_detail_divider_height), 0, 0);
    }

    @Override
    public void bindData(LoungeItem data) {
        // Clearing happens before the null checks, so binding null or an empty product list leaves
        // the container empty rather than showing stale rows.
        addition_holder.removeAllViews();
        if (data == null || data.serviceProducts == null || data.serviceProducts.isEmpty()) {
            return;
        }

        final ArrayList<OrderDetailAdditionInfo> serviceProducts = data.serviceProducts;
        for (int i = 0; i < serviceProducts.size(); i++) {
            final OrderDetailAdditionInfo info = serviceProducts.get(i);
            // Products with no name get no row at all.
            if (info == null || TextUtils.isEmpty(info.productName)) {
                continue;
            }
            //添加view
            View view = LayoutInflater.from(getContext()).inflate(R.layout.order_detail_addition_info_holder, addition_holder, false);
            final TextView name_addition = (TextView) view.findViewById(R.id.name_addition);
            // A productType outside 1 to 5 matches no case, so its inflated row is dropped and
            // never added.
            switch (info.productType) {
                case 1:
                    dealWithLoungItem(info, name_addition);
                    addition_holder.addView(view);
                    break;
                case 2:
                    dealWithHotelTicket(info, name_addition);
                    addition_holder.addView(view);
                    break;
                case 3:
                    dealWithMeal(info, name_addition);
                    addition_holder.addView(view);
                    break;
                case 4:
                    dealWithTransferTicket(info, name_addition);
                    addition_holder.addView(view);
                    break;
                case 5:
                    dealWithCashRed(info, name_addition);
                    addition_holder.addView(view);
                    break;
            }
        }
        // Every row is inflated with its divider shown; the last row actually added has it hidden.
        int count = addition_holder.getChildCount();
        // count is 0 when every product was skipped or had an unknown type, and then there is no
        // divider to hide.
        if (count > 0) {
            addition_holder.getChildAt(count - 1).findViewById(R.id.split).setVisibility(View.GONE);
        }
    }

    //处理休息室附加项
    private void dealWithLoungItem(final OrderDetailAdditionInfo info, TextView name_addition) {
        name_addition.setText(info.productName);
        // The right arrow marks the row as tappable; hotel, transfer and coupon rows clear it
        // instead.
        name_addition.setCompoundDrawables(null, null, drawableRight(), null);
        name_addition.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // data is the view's inherited field, read when the click happens, so the listener
                // uses whichever item is bound at that moment rather than one captured when the
                // row was built.
                showLoungeDetailInfo(info, data);
            }
        });
    }

    //处理酒店券
    private void dealWithHotelTicket(OrderDetailAdditionInfo info, TextView name_addition) {
        name_addition.setText(info.productName);
        name_addition.setCompoundDrawables(null, null, null, null);
    }

    //处理机场接送机
    private void dealWithTransferTicket(OrderDetailAdditionInfo info, TextView name_addition) {
        name_addition.setText(info.productName);
        name_addition.setCompoundDrawables(null, null, null, null);
    }

    //处理餐食
    private void dealWithMeal(final OrderDetailAdditionInfo info, TextView name_addition) {
        // The count is appended in full-width parentheses, so a product named X with productCount
        // 2 shows as X（2份）.
        name_addition.setText(info.productName + String.format("（%s份）", info.productCount));
        // Without a productId there is nothing to open, so the arrow and any earlier listener on
        // the reused text view are cleared.
        if (TextUtils.isEmpty(info.productId)) {
            name_addition.setCompoundDrawables(null, null, null, null);
            name_addition.setOnClickListener(null);
        } else {
            name_addition.setCompoundDrawables(null, null, drawableRight(), null);
            name_addition.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToMealDetailPager(info);
                }
            });
        }
    }

    //处理优惠券
    private void dealWithCashRed(OrderDetailAdditionInfo info, TextView name_addition) {
        name_addition.setText(info.productName);
        name_addition.setCompoundDrawables(null, null, null, null);
    }

    //去餐食详情页
    private void goToMealDetailPager(OrderDetailAdditionInfo info) {
        Intent intent = new Intent(getContext(), FlightMealDetailActivity.class);
        intent.putExtra("orderId", info.orderId);
        // The productId is sent under the qrcode key; the meal detail screen must read these same
        // keys.
        intent.putExtra("qrcode", info.productId);
        getContext().startActivity(intent);
        EventReportTools.sendPageSpotEvent("OrderDetailApplyRefund", "DiningDetail");
    }

    private Drawable drawableRight() {
        Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_right_flight);
        // setCompoundDrawables draws with the drawable's own bounds, so without setting them to
        // its minimum size the arrow would have zero size and not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    private void showLoungeDetailInfo(OrderDetailAdditionInfo info, LoungeItem data) {
        ArrayList<OrderProduct.LoungeProduct> lounges = data.loungeProducts;
        Intent intent;
        // orderType 0 sends the item's lounge list, channel and order id; any other value sends
        // per-product data from the tapped info plus the item's member id.
        if (data.orderType == 0) {
            intent = new Intent(getContext(), FlightOrderLoungeActivity.class);
            intent.putExtra("lounges", lounges);
            // orderDetailBean must be non-null on this branch, since its Channel and gorderId are
            // read directly.
            intent.putExtra("channel", data.orderDetailBean.Channel);
            intent.putExtra("orderid", data.orderDetailBean.gorderId);
        } else {
            intent = new Intent(getContext(), GlobalFlightOrderLoungeActivity.class);
            // This branch takes its extras from the tapped product, not from the item's
            // loungeProducts list.
            intent.putExtra("vipOrders", info.vipOrders);
            intent.putExtra("travels", info.travels);
            intent.putExtra("segmentType", info.segmentType);
            intent.putExtra("tcMemberID", data.tcMemberID);
        }
        getContext().startActivity(intent);
    }
}
