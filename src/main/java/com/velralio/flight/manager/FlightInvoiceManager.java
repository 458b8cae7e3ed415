/*
 * Singleton that turns the provide-bill type codes of an order's cabin prices into one invoice
 * itinerary type code. A one-way order takes the outbound code as it is, a round trip merges
 * outbound and return codes through a fixed table, and when includeProduct is true a resulting 0
 * becomes 2 and a 1 becomes 4. Missing package info leaves the default 0.
 */
package com.velralio.flight.manager;

import android.annotation.SuppressLint;
import android.content.Context;

import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.response.CabinPrice;

/**
 * 机票发票业务管理类
 */
public class FlightInvoiceManager {

    // 单实例维持的容器
    @SuppressLint("StaticFieldLeak")
    private static volatile FlightInvoiceManager INSTANCE;

    private Context mContext;

    /**
     * 获取单实例管理类对象
     *
     * @param context 上下文对象
     * @return FlightInvoiceManager
     */
    public static FlightInvoiceManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (FlightInvoiceManager.class) {
                if (INSTANCE == null) {
                    // Only the first caller's context is stored; later calls return the same
                    // instance and ignore their argument.
                    INSTANCE = new FlightInvoiceManager(context);
                }
            }
        }
        return INSTANCE;
    }

    private FlightInvoiceManager(Context context) {
        this.mContext = context;
    }

    /**
     *  获取开具发票行程类型
     * @param isRoundWay  是否往返行程
     * @param flightPlaceOrderInfo  Flight的预定信息
     * @param includeProduct 是否包含产品
     * @return 开具发票行程类型
     */
    public int getInvoiceItineraryType(boolean isRoundWay, FlightPlaceOrderInfo flightPlaceOrderInfo, boolean includeProduct){
        // flightPlaceOrderInfo must be non-null; the result stays 0 when needed package info is
        // null, then still passes through the includeProduct step.
        int invoiceItineraryType = 0;
        if(isRoundWay){
            // Both outbound and return package info must be present; if either is null the round
            // trip yields 0.
            if(flightPlaceOrderInfo.getDepFlightPackageProductInfo() != null && flightPlaceOrderInfo.getRetFlightPackageProductInfo() != null){
                CabinPrice depCabinPrice = flightPlaceOrderInfo.getDepFlightPackageProductInfo().getCabinPrice();
                CabinPrice retCabinPrice = flightPlaceOrderInfo.getRetFlightPackageProductInfo().getCabinPrice();
                // getCabinPrice() must not return null on either package, or reading the bill type
                // throws.
                int provideBillA = depCabinPrice.getProvideBillType();
                int provideBillB = retCabinPrice.getProvideBillType();
                // For codes 0 to 3 the table equals provideBillA | provideBillB: 1 and 2 give 3, 0
                // and 2 give 2, 1 and 1 give 1. A pair with any code outside 0 to 3 matches no
                // branch and keeps 0.
                if(provideBillA == 0 && provideBillB == 0){
                    invoiceItineraryType = 0;
                }else if (provideBillA == 0 && provideBillB == 1){
                    invoiceItineraryType = 1;
                }else if (provideBillA == 0 && provideBillB == 2){
                    invoiceItineraryType = 2;
                }else if (provideBillA == 0 && provideBillB == 3){
                    invoiceItineraryType = 3;
                }else if (provideBillA == 1 && provideBillB == 0){
                    invoiceItineraryType = 1;
                }else if (provideBillA == 1 && provideBillB == 1){
                    invoiceItineraryType = 1;
                }else if (provideBillA == 1 && provideBillB == 2){
                    invoiceItineraryType = 3;
                }else if (provideBillA == 1 && provideBillB == 3){
                    invoiceItineraryType = 3;
                }else if (provideBillA == 2 && provideBillB == 0){
                    invoiceItineraryType = 2;
                }else if (provideBillA == 2 && provideBillB == 1){
                    invoiceItineraryType = 3;
                }else if (provideBillA == 2 && provideBillB == 2){
                    invoiceItineraryType = 2;
                }else if (provideBillA == 2 && provideBillB == 3){
                    invoiceItineraryType = 3;
                }else if (provideBillA == 3 && provideBillB == 0){
                    invoiceItineraryType = 3;
                }else if (provideBillA == 3 && provideBillB == 1){
                    invoiceItineraryType = 3;
                }else if (provideBillA == 3 && provideBillB == 2){
                    invoiceItineraryType = 3;
                }else if (provideBillA == 3 && provideBillB == 3){
                    invoiceItineraryType = 3;
                }
            }
        }else{
            if(flightPlaceOrderInfo.getDepFlightPackageProductInfo() != null){
                CabinPrice depCabinPrice = flightPlaceOrderInfo.getDepFlightPackageProductInfo().getCabinPrice();
                // One-way orders copy the outbound code unchanged, so a code outside 0 to 3 is
                // returned as it is instead of falling back to 0.
                invoiceItineraryType = depCabinPrice.getProvideBillType();
            }
        }
        // Example: a round trip of 0 and 1 gives 1, which becomes 4; a one-way 0 becomes 2; a 3 is
        // left alone.
        if(includeProduct){
            // 包含产品时调整类型
            if(invoiceItineraryType == 0){
                invoiceItineraryType = 2;
            }else if(invoiceItineraryType == 1){
                invoiceItineraryType = 4;
            }
        }
        return invoiceItineraryType;
    }
}
