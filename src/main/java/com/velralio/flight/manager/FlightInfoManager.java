/*
 * Builds the flight order state from a flight's cabin price data, through one shared instance.
 * buildCabinPricess copies the non-null entries of a cabin price list and, for round trips, clears
 * their doubleOrderEntrance; sortCabinPrices then orders such a list by adult price.
 * assembleSitMessage writes a seat message, prices and taxes into a caller-owned
 * FlightPlaceOrderInfo, choosing single-trip or first/second-leg fields from the firstTravel and
 * m_isRoundWay flags, and assemblePackageProductInfo attaches the package product for the same
 * leg. Because one FlightPlaceOrderInfo takes the calls for both legs, fields written by more than
 * one call, like infantSalePrice, keep the value from the last call.
 */
package com.velralio.flight.manager;

import android.annotation.SuppressLint;
import android.content.Context;

import com.velralio.flight.base.manager.BaseManager;
import com.velralio.flight.entity.FlightPackageProductInfo;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.FlightSiteMessageInfo;
import com.velralio.flight.entity.response.CabinPrice;
import com.velralio.flight.entity.response.Xproduct;
import com.velralio.flight.entity.response.PolicyRule;
import com.velralio.flight.entity.response.Tax;
import com.velralio.flight.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class FlightInfoManager extends BaseManager {

    /**
     * The singleton keeps whichever Context the first caller passed for as long as the class is
     * loaded; the annotation only silences the lint warning about a static field holding a
     * Context.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile FlightInfoManager INSTANCE = null;

    private FlightInfoManager(Context context) {
        super(context);
    }

    /**
     * Double-checked locking: volatile makes a fully built instance visible to other threads, and
     * the lock stops two threads creating two instances; the context passed on later calls is
     * ignored.
     */
    public static FlightInfoManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (FlightInfoManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new FlightInfoManager(context);
                }
            }
        }
        return INSTANCE;
    }


    /**
     * 从cabinPriceWappersResult列表中提取非空的CabinPrice列表
     * @param cabinPriceWappersResult 全量数据
     * @param m_isRoundWay isRoundWay
     * @return list，输入为空时返回null
     */
    public List<CabinPrice> buildCabinPricess(List<CabinPrice> cabinPriceWappersResult, boolean m_isRoundWay) {
        // Stays null when the input is null or empty, so callers must null-check the result; an
        // input holding only null entries gives an empty, non-null list instead.
        List<CabinPrice> cabinPrices = null;
        if (cabinPriceWappersResult != null && !cabinPriceWappersResult.isEmpty()) {
            cabinPrices = new ArrayList<>();
            for (CabinPrice cabin : cabinPriceWappersResult) {
                if (cabin != null) {
                    cabinPrices.add(cabin);
                }
            }
            // The new list holds the same CabinPrice objects as the input, so clearing
            // doubleOrderEntrance here also changes the caller's original entries.
            if (m_isRoundWay) {
                //往返时清除舱位的doubleOrderEntrance
                Iterator<CabinPrice> cabinPriceIterator = cabinPrices.iterator();
                while (cabinPriceIterator.hasNext()) {
                    CabinPrice cabinPrice = cabinPriceIterator.next();
                    if (cabinPrice != null && cabinPrice.doubleOrderEntrance != null) {
                        cabinPrice.doubleOrderEntrance = null;
                    }
                }
            }
        }
        return cabinPrices;
    }

    /**
     * 对cabinPrices列表进行排序
     * @param cabinPrices Cabin Prices
     */
    public void sortCabinPrices(List<CabinPrice> cabinPrices) {
        // 按价格从低到高排序
        Collections.sort(cabinPrices, new Comparator<CabinPrice>() {
            // Sorting calls this on every pair and dereferences both sides, so the list must hold
            // no null entries, which buildCabinPricess guarantees.
            @Override
            public int compare(CabinPrice o1, CabinPrice o2) {
                int sort;
                if (o1.nameTemplate != null && o2.nameTemplate != null) {
                    // Ascending by adult price: 800 against 650 gives 150, so the 650 cabin comes
                    // first.
                    sort = o1.adultSalePrice - o2.adultSalePrice;
                    if (sort == 0) {
                        // Equal prices fall back to elongCabinTypeCode only when both sides have a
                        // nameTemplate; otherwise they compare as 0 and keep their input order,
                        // since Collections.sort is stable.
                        sort = o1.nameTemplate.elongCabinTypeCode - o2.nameTemplate.elongCabinTypeCode;
                    }
                } else {
                    sort = o1.adultSalePrice - o2.adultSalePrice;
                }
                return sort;
            }
        });
    }

    public void assembleSitMessage(FlightPlaceOrderInfo flightPlaceOrderInfo, CabinPrice cabinPrice, List<Tax> taxs, String flightNo, String airCorpCode, String airCorpName, long depTime, long arrTime,
                                   String depPortCode, String depPortName, String arrPortCode, String arrPortName, String depTerminal, String arrTerminal, String planeType, String planeKind, String sharedFlight,
                                   String meal, String punctualityRate, int nextDay, boolean firstTravel, boolean m_isRoundWay) {
        // 票价描述
        ArrayList<FlightSiteMessageInfo> flightClassList = new ArrayList<>();
        FlightSiteMessageInfo item = new FlightSiteMessageInfo();
        // The sale prices are widened to double here and reused below for the order's price
        // fields.
        double adultPrice = cabinPrice.adultSalePrice;
        double childPrice = cabinPrice.childSalePrice;
        item.setPrice(adultPrice);
        item.setChildPrice(childPrice);
        item.infantSalePrice = cabinPrice.infantSalePrice;
        List<PolicyRule> policyRules = cabinPrice.policyRules;
        if (policyRules != null) {
            PolicyRule adultPolicyRule = null;
            // Takes the first rule with passenger type 0; if there is none, or policyRules is
            // null, no remark is set.
            for (PolicyRule p : policyRules) {
                if (p.getPassengerType() == 0) {
                    adultPolicyRule = p;
                    break;
                }
            }
            if (adultPolicyRule != null) {
                item.setRemark(adultPolicyRule.getRemark());
            }
        }
        double oilTax = 0;
        double airTax = 0;
        // taxs must not be null. For passenger type 0, taxType 0 goes to airTax and taxType 1 to
        // oilTax; other types are skipped, and a repeated type keeps its last amount. Adult
        // entries of 50 and 20 give a total tax of 70.
        for (Tax t : taxs) {
            if (t.passengerType == 0) {
                if (t.taxType == 0) {
                    airTax = t.amount;
                } else if (t.taxType == 1) {
                    oilTax = t.amount;
                }
            }
        }
        item.setTax(airTax + oilTax);  //成人机税合计

        // Same pass for passenger type 1, kept in separate child totals.
        double childAirTax = 0;
        double childOilTax = 0;
        for (Tax t : taxs) {
            if (t.passengerType == 1) {
                if (t.taxType == 0) {
                    childAirTax = t.amount;
                } else if (t.taxType == 1) {
                    childOilTax = t.amount;
                }
            }
        }
        item.setChildTotalTax(childAirTax + childOilTax);

        // Same pass for passenger type 2, kept in separate baby totals.
        double babyAirTax = 0;
        double babyOilTax = 0;
        for (Tax t : taxs) {
            if (t.passengerType == 2) {
                if (t.taxType == 0) {
                    babyAirTax = t.amount;
                } else if (t.taxType == 1) {
                    babyOilTax = t.amount;
                }
            }
        }
        item.babyTotalTax = babyAirTax + babyOilTax;

        item.setFlightNumber(flightNo);
        item.setCabinClass(cabinPrice.cabinClass);
        item.setCabinClassName(cabinPrice.cabinClassName);
        item.setAirCorpCode(airCorpCode);
        item.setAirCorpName(airCorpName);
        item.setDepartTime(Utils.toJSONDate(depTime));
        item.setArriveTime(Utils.toJSONDate(arrTime));
        item.setDepartAirportCode(depPortCode);
        item.setArriveAirportCode(arrPortCode);
        item.setArriveAirport(arrPortName);
        item.setPlaneType(planeType);
        item.setPlaneKind(planeKind);
        // City names are read from the order info itself, so they must be set on it before this
        // call.
        item.setDepartCityName(flightPlaceOrderInfo.getS_departCity());
        item.setArrivalCityName(flightPlaceOrderInfo.getS_arriveCity());
        item.setSharedFlight(sharedFlight);
        item.setMeal(meal);
        item.setPunctualityRate(punctualityRate);
        item.cabinPriceTip = cabinPrice.cabinPriceTip;
        item.nextDay = nextDay;

        flightClassList.add(item);

        // The one-item list replaces any list already set for that leg; firstTravel alone picks
        // the depart or arrive list, even for a one-way trip.
        if (firstTravel) {
            flightPlaceOrderInfo.setFlightDepartList(flightClassList);
        } else {
            flightPlaceOrderInfo.setFlightArriveList(flightClassList);
        }

        // For a one-way trip the prices, taxes, terminals and airports go to the single-trip
        // fields whatever firstTravel is; every branch also overwrites infantSalePrice, so with
        // two legs the last call decides it.
        if (!m_isRoundWay) {
            flightPlaceOrderInfo.setS_priceSingle(adultPrice);
            flightPlaceOrderInfo.setS_priceSingleOiltax(oilTax);
            flightPlaceOrderInfo.setS_priceSingleAirtax(airTax);

            flightPlaceOrderInfo.setS_terminal(depTerminal);
            flightPlaceOrderInfo.setS_arriveTerminal(arrTerminal);
            flightPlaceOrderInfo.setS_departAirPort(depPortName);
            flightPlaceOrderInfo.setS_arriveAirPort(arrPortName);

            flightPlaceOrderInfo.s_priceSingleAirtaxChild = childAirTax;
            flightPlaceOrderInfo.s_priceSingleOiltaxChild = childOilTax;
            flightPlaceOrderInfo.s_priceSingleAirtaxBaby = babyAirTax;
            flightPlaceOrderInfo.s_priceSingleOiltaxBaby = babyOilTax;

            // 婴儿价格
            flightPlaceOrderInfo.infantSalePrice = cabinPrice.infantSalePrice;
        } else {
            // For a round trip, firstTravel picks the first-leg or second-leg fields, so one call
            // per leg fills both sets without overlap.
            if (firstTravel) {
                //第一段航班
                flightPlaceOrderInfo.setS_priceRoundwayFirst(adultPrice);
                flightPlaceOrderInfo.setS_priceRoundwayFirstAirtax(airTax);
                flightPlaceOrderInfo.setS_priceRoundwayFirstOiltax(oilTax);

                flightPlaceOrderInfo.setS_terminalFirst(depTerminal);
                flightPlaceOrderInfo.setS_arriveTerminalFirst(arrTerminal);
                flightPlaceOrderInfo.setS_departAirPortFirst(depPortName);
                flightPlaceOrderInfo.setS_arriveAirPortFirst(arrPortName);

                flightPlaceOrderInfo.s_priceRoundwayFirstAirtaxChild = childAirTax;
                flightPlaceOrderInfo.s_priceRoundwayFirstOiltaxChild = childOilTax;
                flightPlaceOrderInfo.s_priceRoundwayFirstAirtaxBaby = babyAirTax;
                flightPlaceOrderInfo.s_priceRoundwayFirstOiltaxBaby = babyOilTax;

                // 第一段婴儿价格
                flightPlaceOrderInfo.infantSalePrice = cabinPrice.infantSalePrice;
            } else {
                //第二段航班
                flightPlaceOrderInfo.setS_priceRoundwaySecond(adultPrice);
                flightPlaceOrderInfo.setS_priceRoundwaySecondAirtax(airTax);
                flightPlaceOrderInfo.setS_priceRoundwaySecondOiltax(oilTax);

                flightPlaceOrderInfo.setS_terminalSecond(depTerminal);
                flightPlaceOrderInfo.setS_arriveTerminalSecond(arrTerminal);
                flightPlaceOrderInfo.setS_departAirPortSecond(depPortName);
                flightPlaceOrderInfo.setS_arriveAirPortSecond(arrPortName);

                flightPlaceOrderInfo.s_priceRoundwaySecondAirtaxChild = childAirTax;
                flightPlaceOrderInfo.s_priceRoundwaySecondOiltaxChild = childOilTax;
                flightPlaceOrderInfo.s_priceRoundwaySecondAirtaxBaby = babyAirTax;
                flightPlaceOrderInfo.s_priceRoundwaySecondOiltaxBaby = babyOilTax;

                // 第二段婴儿价格
                flightPlaceOrderInfo.infantSalePrice = cabinPrice.infantSalePrice;
            }
        }
    }

    /**
     * 装配航班打包产品信息
     *
     * @param firstTravel 为true时设为去程产品，否则设为返程产品
     */
    public void assemblePackageProductInfo(FlightPlaceOrderInfo flightPlaceOrderInfo, CabinPrice cabinPrice, long depTime, String airCorpCode, String FligthNo, int stop, String stopAirPort, boolean firstTravel) {
        // Holds the same CabinPrice reference rather than a copy, so later changes to that cabin
        // also show in the package product.
        FlightPackageProductInfo packageProductInfo = new FlightPackageProductInfo();
        packageProductInfo.setCabinPrice(cabinPrice); //舱位及价格
        // The departure time is turned into a date string by Utils.getDateString.
        packageProductInfo.setDepartDate(Utils.getDateString(depTime));
        packageProductInfo.setCarrier(airCorpCode);
        packageProductInfo.setFlightNumber(FligthNo);
        packageProductInfo.setStop(stop);
        packageProductInfo.setStopAirport(stopAirPort);
        // Replaces any package product already set for that leg.
        if (firstTravel) {
            flightPlaceOrderInfo.setDepFlightPackageProductInfo(packageProductInfo);
        } else {
            flightPlaceOrderInfo.setRetFlightPackageProductInfo(packageProductInfo);
        }
    }

    /**
     * 计算加价购产品总价
     */
    public int caculatePromotionPrice(ArrayList<Xproduct> xproducts) {
        // An empty list gives 0 and a null list throws. Each price is cast to int before it is
        // added, so a fractional part is dropped on every item: two items at 9.9 sum to 18, not
        // 19.8.
        int promotionPrice = 0;
        for (Xproduct xproduct : xproducts) {
            promotionPrice += (int) xproduct.getPrice();
        }
        return promotionPrice;
    }
}
