/*
 * Builds the reimbursement-voucher label for a flight order from string resources, choosing by
 * delivery type, points use and lounge products. getVoucherText is the only public entry; it first
 * checks that the order and its distribution info are non-null, and the private checks then read
 * the same FlightOrderDetailInfo. The stored Context is used only to resolve strings.
 */
package com.velralio.flight.manager;

import android.content.Context;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.FlightOrderDetailInfo;
import com.velralio.flight.entity.FlightOrderDistributionInfo;
import com.velralio.flight.entity.OrderProduct;

import java.util.ArrayList;

/**
 * 手机报销凭证方式管理类
 */
public class ReimburseManager {
    private static final int DELIVERY_TYPE_PACKAGE = 3;

    private static final String PRODUCT_TYPE_LOUNGE = "Lounge";

    private Context mContext;

    /**
     * Creates a new manager on every call; nothing is cached, so each instance keeps the Context
     * passed here.
     */
    public static ReimburseManager getInstance(Context context) {
        return new ReimburseManager(context);
    }

    private ReimburseManager(Context context) {
        mContext = context;
    }

    /**
     * Returns an empty string for a null order or missing distribution info. The cases are tried
     * in order, so delivery type 3 yields trip order plus balance invoice even when points or a
     * lounge are present; otherwise points or a lounge give trip order plus invoice, and anything
     * else gives the trip order text alone, e.g. "A+B" for two joined texts A and B.
     */
    public String getVoucherText(FlightOrderDetailInfo orderDetailInfo) {
        if (!isOrderDetailInfoValid(orderDetailInfo)) {
            return "";
        }

        FlightOrderDistributionInfo distributionInfo = orderDetailInfo.getDistributionInfo();
        int deliverType = distributionInfo.getDeliveryType();

        String voucherText = "";

        if (deliverType == DELIVERY_TYPE_PACKAGE) {
            voucherText = String.format("%s+%s", mContext.getString(R.string.distribution_trip_order), mContext.getString(R.string.distribution_balance_invoice));
        } else if (hasIntegral(orderDetailInfo) || isBookLounge(orderDetailInfo)) {
            voucherText = String.format("%s+%s", mContext.getString(R.string.distribution_trip_order), mContext.getString(R.string.distribution_invoice));
        } else {
            voucherText = mContext.getString(R.string.distribution_trip_order);
        }


        return voucherText;
    }

    private boolean isOrderDetailInfoValid(FlightOrderDetailInfo orderDetailInfo) {
        return orderDetailInfo != null && orderDetailInfo.getDistributionInfo() != null;
    }

    /**
     * Null or empty product lists give false; the match on "Lounge" is case-sensitive, and calling
     * equals on the constant tolerates a null productType.
     */
    private boolean isBookLounge(FlightOrderDetailInfo orderDetailInfo) {
        boolean isBookLounge = false;
        ArrayList<OrderProduct> orderProducts = orderDetailInfo.getOrderProducts();

        if (orderProducts != null && !orderProducts.isEmpty()) {
            for (OrderProduct orderProduct : orderProducts) {
                if (PRODUCT_TYPE_LOUNGE.equals(orderProduct.productType)) {
                    isBookLounge = true;
                    break;
                }
            }
        }

        return isBookLounge;
    }

    /**
     * Both the points count and the points price must be nonzero; for example 500 points with
     * price 0 counts as no points.
     */
    private boolean hasIntegral(FlightOrderDetailInfo orderDetailInfo) {
        return orderDetailInfo.getIntegral() != 0 && orderDetailInfo.getIntegralPrice() != 0;
    }
}
