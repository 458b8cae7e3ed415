/*
 * Builds the payment-detail popup. The constructor inflates the price-detail layout, binds its
 * views through ButterKnife, then fills fare, airport tax and fuel tax rows for adults, children
 * and infants, using round-trip sums or single-trip unit prices depending on isRoundWay. It then
 * shows or hides the optional rows (cabin discount, accident and delay insurance, lounge, postage,
 * hotel and transfer vouchers, meal items, coupon) from the passed-in data, and turns on the
 * shared service_title_view whenever a service row appears. Money is formatted through the
 * flight_order_price string resource. dismiss resets the caller's price-detail icon.
 */
package com.velralio.flight.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.FlightInsuranceInfo;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.FlightSiteMessageInfo;
import com.velralio.flight.entity.request.AugmentedProductItemInfo;
import com.velralio.flight.entity.response.AncillaryResp;
import com.velralio.flight.entity.response.ExpressFeeInfo;
import com.velralio.flight.entity.response.OrderPassenger;
import com.velralio.flight.entity.response.PassengerAugmentedProductInfo;
import com.velralio.flight.entity.response.TpciProductDetailInfoDTO;

import java.util.List;
import java.util.Locale;

/**
 * 支付明细的布局弹框
 */

public class FlightOrderPriceDetailPopupWindow extends BasePopupWindow {
    /**
     * This icon belongs to the caller, not to the popup layout. It is used only in dismiss, which
     * replaces its top drawable, so it must be non-null.
     */
    private TextView mPriceDetailIcon;

    @Bind(R.id.tv_fillin_adult_ticket_num)
    TextView tvFillinAdultTicketNum;//成人人数
    @Bind(R.id.tv_fillin_adult_ticket_price)
    TextView tvFillinAdultTicketPrice;
    @Bind(R.id.tv_fillin_adult_tax_price)
    TextView tvFillinAdultTaxPrice;
    @Bind(R.id.tv_fillin_adult_oil_price)
    TextView tvFillinAdultOilPrice;
    @Bind(R.id.tv_fillin_adult_oil_num)
    TextView tvFillinAdultOilNum;
    @Bind(R.id.tv_fillin_adult_tax_num)
    TextView tvFillinAdultTaxNum;

    @Bind(R.id.tv_fillin_child_ticket_num)
    TextView tvFillinChildTicketNum;//儿童人数
    @Bind(R.id.tv_fillin_child_ticket_price)
    TextView tvFillinChildTicketPrice;
    @Bind(R.id.tv_fillin_child_tax_price)
    TextView tvFillinChildTaxPrice;
    @Bind(R.id.tv_fillin_child_oil_price)
    TextView tvFillinChildOilPrice;
    @Bind(R.id.tv_fillin_child_oil_num)
    TextView tvFillinChildOilNum;
    @Bind(R.id.tv_fillin_child_tax_num)
    TextView tvFillinChildTaxNum;

    @Bind(R.id.tv_fillin_on_sale)
    TextView tvFillinOnSale;
    @Bind(R.id.tv_fillin_on_sale_num)
    TextView tvFillinOnSaleNum;
    @Bind(R.id.tv_fillin_on_sale_price)
    TextView tvFillinOnSalePrice;

    @Bind(R.id.tv_fillin_insurance_accident)
    TextView tvFillinInsuranceAccident;//航空意外险
    @Bind(R.id.tv_fillin_insurance_accident_num)
    TextView tvFillinInsuranceAccidentNum;// 数量
    @Bind(R.id.tv_fillin_insurance_accident_price)
    TextView tvFillinInsuranceAccidentPrice;//总价格
    /**
     * Row containers are what the constructor shows or hides; the text views inside a row are
     * written only on the path that shows it.
     */
    @Bind(R.id.rl_fillin_insurance_accident)
    RelativeLayout rlFillinInsuranceAccident;

    @Bind(R.id.tv_fillin_insurance_delay)
    TextView tvFillinInsuranceDelay;
    @Bind(R.id.tv_fillin_insurance_delay_num)
    TextView tvFillinInsuranceDelayNum;
    @Bind(R.id.tv_fillin_insurance_delay_price)
    TextView tvFillinInsuranceDelayPrice;
    @Bind(R.id.rl_fillin_insurance_delay)
    RelativeLayout rlFillinInsuranceDelay;

    @Bind(R.id.tv_fillin_lounge)
    TextView tvFillinLounge;
    @Bind(R.id.tv_fillin_lounge_num)
    TextView tvFillinLoungeNum;
    @Bind(R.id.tv_fillin_lounge_price)
    TextView tvFillinLoungePrice;
    @Bind(R.id.rl_fillin_lounge)
    RelativeLayout rlFillinLounge;

    @Bind(R.id.tv_fillin_post_fee)
    TextView tvFillinPostFee;
    @Bind(R.id.tv_fillin_post_fee_price)
    TextView tvFillinPostFeePrice;
    @Bind(R.id.rl_fillin_post_fee)
    RelativeLayout rlFillinPostFee;


    @Bind(R.id.tv_fillin_coupon)
    TextView tvFillinCoupon;
    @Bind(R.id.tv_fillin_coupon_price)
    TextView tvFillinCouponPrice;
    @Bind(R.id.rl_fillin_coupon)
    RelativeLayout rlFillinCoupon;

    @Bind(R.id.rl_fillin_child_price)
    RelativeLayout rl_fillin_child_price;

    @Bind(R.id.tv_fillin_biby_ticket_price)
    TextView tv_fillin_biby_ticket_price;
    @Bind(R.id.tv_fillin_biby_tax_price)
    TextView tv_fillin_biby_tax_price;
    @Bind(R.id.tv_fillin_biby_ticket_num)
    TextView tv_fillin_biby_ticket_num;
    @Bind(R.id.tv_fillin_biby_tax_num)
    TextView tv_fillin_biby_tax_num;
    /**
     * Declared as plain View because only setVisibility is called on it, which also lets the
     * binder skip the cast.
     */
    @Bind(R.id.rl_fillin_biby_price)
    View rl_fillin_biby_price;
    @Bind(R.id.tv_fillin_biby_oil_price)
    TextView tv_fillin_biby_oil_price;
    @Bind(R.id.tv_fillin_biby_oil_num)
    TextView tv_fillin_biby_oil_num;

    @Bind(R.id.rl_fillin_ticket_hotel)
    View rl_fillin_ticket_hotel;
    @Bind(R.id.tv_fillin_ticket_hotel)
    TextView tv_fillin_ticket_hotel;
    @Bind(R.id.tv_fillin_ticket_hotel_num)
    TextView tv_fillin_ticket_hotel_num;
    @Bind(R.id.tv_fillin_ticket_hotel_price)
    TextView tv_fillin_ticket_hotel_price;
    @Bind(R.id.rl_fillin_ticket_transfer)
    View rl_fillin_ticket_transfer;
    @Bind(R.id.tv_fillin_ticket_transfer)
    TextView tv_fillin_ticket_transfer;
    @Bind(R.id.tv_fillin_ticket_transfer_num)
    TextView tv_fillin_ticket_transfer_num;
    @Bind(R.id.tv_fillin_ticket_transfer_price)
    TextView tv_fillin_ticket_transfer_price;
    /**
     * Receives one inflated row per qualifying meal item; rows are only added to it, never
     * removed, within this class.
     */
    @Bind(R.id.other_info_holder)
    LinearLayout other_info_holder;
    @Bind(R.id.tv_fillin_ticket_num)
    TextView tv_fillin_ticket_num;
    /**
     * Title over the coupon section; it is set visible or gone together with rlFillinCoupon.
     */
    @Bind(R.id.coupon_title_view)
    View coupon_title_view;
    /**
     * Title over the service section. Every service row that becomes visible also turns this on,
     * and nothing in this class hides it again.
     */
    @Bind(R.id.service_title_view)
    View service_title_view;

    /**
     * All content is computed once here; no other method updates the rows, so changed prices or
     * passengers need a new popup. flightPlaceOrderInfo must be non-null with a non-empty depart
     * list, plus a non-empty arrive list when isRoundWay is true. The insurance infos,
     * ancillaries, express fee and meal list may be null, which hides or skips their rows.
     */
    public FlightOrderPriceDetailPopupWindow(final Activity context,
                                             FlightPlaceOrderInfo flightPlaceOrderInfo,
                                             boolean isRoundWay,
                                             int adultCustomer,
                                             int childCustomer,
                                             int babyCustomer,
                                             List<OrderPassenger> orderPassengers,
                                             FlightInsuranceInfo flightInsuranceAccidentInfo,
                                             FlightInsuranceInfo flightInsuranceDelayInfo,
                                             TextView tvPriceDetailIcon, /// 支付明细收缩的图标
                                             ExpressFeeInfo expressFeeInfo,
                                             boolean flightDiscountSwitch, int couponPrice,
                                             AncillaryResp loungAncillary,//贵宾休息室
                                             AncillaryResp hotelTicket,//酒店券
                                             AncillaryResp transferTicket,//接送机券
                                             List<TpciProductDetailInfoDTO> mealItems
    ) {
        super(context);

        //价格收起的图标
        mPriceDetailIcon = tvPriceDetailIcon;

        // The order matters: the layout is inflated and set as content first, then bound, because
        // every @Bind field below stays null until ButterKnife.bind runs against priceDetail.
        View priceDetail = inflateView(R.layout.flight_order_verify_price_detail);
        setContentLayout(priceDetail);
        ButterKnife.bind(this, priceDetail);
        // The header template depends on which of the child and infant counts are positive; the
        // adult count is always included, even when zero. For example, 2 adults, 1 child and 0
        // infants take the second branch and format only the adult and child counts.
        String formateString = "价格详情：%d成人";
        if (childCustomer > 0 && babyCustomer > 0) {
            formateString = "价格详情：%d成人%d儿童%d婴儿";
            tv_fillin_ticket_num.setText(String.format(Locale.getDefault(), formateString, adultCustomer, childCustomer, babyCustomer));

        } else if (childCustomer > 0) {
            formateString = "价格详情：%d成人%d儿童";
            tv_fillin_ticket_num.setText(String.format(Locale.getDefault(), formateString, adultCustomer, childCustomer));

        } else if (babyCustomer > 0) {
            formateString = "价格详情：%d成人%d婴儿";
            tv_fillin_ticket_num.setText(String.format(Locale.getDefault(), formateString, adultCustomer, babyCustomer));

        } else {
            tv_fillin_ticket_num.setText(String.format(Locale.getDefault(), formateString, adultCustomer));
        }
        //设置儿童价格是否显示
        rl_fillin_child_price.setVisibility(childCustomer > 0 ? View.VISIBLE : View.GONE);
        // Child and infant rows are hidden when their counts are zero, but their text views are
        // still filled below, so they end up populated yet invisible.
        rl_fillin_biby_price.setVisibility(babyCustomer > 0 ? View.VISIBLE : View.GONE);


        // Passenger total including infants. It is used for the insurance people counts and the
        // coupon check, while the lounge and voucher counts subtract babyCustomer again.
        int m_customerSum = adultCustomer + childCustomer+babyCustomer;

        // Only the first element of each direction's list supplies the child and infant fares, and
        // get(0) throws if the depart list is empty.
        FlightSiteMessageInfo departFlightSiteMessageInfo = flightPlaceOrderInfo.getFlightDepartList().get(0);
        double childDepartPrice = departFlightSiteMessageInfo.getChildPrice();

        //婴儿的去程的价格
        double babyDepartPrice = departFlightSiteMessageInfo.infantSalePrice;

        // Round trip: each adult, child and infant figure is the sum of the outbound and return
        // values, added as doubles and then truncated to an int. For example, 650.5 + 480.7 =
        // 1131.2 is shown as 1131.
        if (isRoundWay) {//往返
            FlightSiteMessageInfo arriveFlightSiteMessageInfo = flightPlaceOrderInfo.getFlightArriveList().get(0);

            double childArrivePrice = arriveFlightSiteMessageInfo.getChildPrice();

            double s_priceRoundwayFirst = flightPlaceOrderInfo.getS_priceRoundwayFirst();
            double s_priceRoundwayFirstAirtax = flightPlaceOrderInfo.getS_priceRoundwayFirstAirtax();
            double s_priceRoundwayFirstOiltax = flightPlaceOrderInfo.getS_priceRoundwayFirstOiltax();

            double s_priceRoundwaySecond = flightPlaceOrderInfo.getS_priceRoundwaySecond();
            double s_priceRoundwaySecondAirtax = flightPlaceOrderInfo.getS_priceRoundwaySecondAirtax();
            double s_priceRoundwaySecondOiltax = flightPlaceOrderInfo.getS_priceRoundwaySecondOiltax();

            int ticketPriceAdult = (int) (s_priceRoundwayFirst + s_priceRoundwaySecond);
            int taxAirAdult = (int) (s_priceRoundwayFirstAirtax + s_priceRoundwaySecondAirtax);
            int taxOilAdult = (int) (s_priceRoundwayFirstOiltax + s_priceRoundwaySecondOiltax);

            tvFillinAdultTicketPrice.setText(context.getString(R.string.flight_order_price, String.valueOf(ticketPriceAdult)));
            tvFillinAdultTicketNum.setText(String.format(Locale.getDefault(), "x %d人", adultCustomer));
            tvFillinAdultTaxPrice.setText(context.getString(R.string.flight_order_price, String.valueOf(taxAirAdult)));
            tvFillinAdultOilPrice.setText(context.getString(R.string.flight_order_price, String.valueOf(taxOilAdult)));
            tvFillinAdultTaxNum.setText(String.format(Locale.getDefault(), "x %d人", adultCustomer));
            tvFillinAdultOilNum.setText(String.format(Locale.getDefault(), "x %d人", adultCustomer));

            // reducePrice adds up the per-leg cabin discounts. A leg is skipped when its cabin
            // price is null or its amount is empty or "0". A non-numeric amount is printed and
            // ignored, so the other leg still counts.
            int reducePrice = 0;
            if (flightPlaceOrderInfo.depCabinPrice != null &&
                    !TextUtils.isEmpty(flightPlaceOrderInfo.depCabinPrice.reduceAmount) && !"0".equals(flightPlaceOrderInfo.depCabinPrice.reduceAmount)) {
                try {
                    reducePrice = reducePrice + Integer.parseInt(flightPlaceOrderInfo.depCabinPrice.reduceAmount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (flightPlaceOrderInfo.retCabinPrice != null &&
                    !TextUtils.isEmpty(flightPlaceOrderInfo.retCabinPrice.reduceAmount) && !"0".equals(flightPlaceOrderInfo.retCabinPrice.reduceAmount)) {
                try {
                    reducePrice = reducePrice + Integer.parseInt(flightPlaceOrderInfo.retCabinPrice.reduceAmount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // The discount rows are revealed only for a positive total. For example, "30" outbound
            // plus "20" return gives -¥50. A zero or negative total leaves the rows at their
            // layout visibility.
            if (reducePrice > 0) {
                tvFillinOnSale.setVisibility(View.VISIBLE);
                tvFillinOnSaleNum.setVisibility(View.VISIBLE);
                tvFillinOnSalePrice.setVisibility(View.VISIBLE);
                // The discount count column uses only the adult count, and children and infants
                // get no discount line.
                tvFillinOnSaleNum.setText(String.format(Locale.getDefault(), "x %d人", adultCustomer));

                tvFillinOnSalePrice.setText(String.format(Locale.getDefault(), "-¥%d", reducePrice));
            }

            //儿童的总价格
            int ticketPriceChild = (int) (childDepartPrice + childArrivePrice);

            int taxAirAdultChild = (int) (flightPlaceOrderInfo.s_priceRoundwayFirstAirtaxChild+flightPlaceOrderInfo.s_priceRoundwaySecondAirtaxChild);

            int taxOilAdultChild = (int)(flightPlaceOrderInfo.s_priceRoundwayFirstOiltaxChild+flightPlaceOrderInfo.s_priceRoundwaySecondOiltaxChild);

            tvFillinChildTicketPrice.setText(context.getString(R.string.flight_order_price, String.valueOf(ticketPriceChild)));
            tvFillinChildTicketNum.setText(String.format(Locale.getDefault(), "x %d人", childCustomer));
            tvFillinChildTaxPrice.setText(context.getString(R.string.flight_order_price, String.valueOf(taxAirAdultChild)));
            tvFillinChildTaxNum.setText(String.format(Locale.getDefault(), "x %d人", childCustomer));
            tvFillinChildOilPrice.setText(context.getString(R.string.flight_order_price, String.valueOf(taxOilAdultChild)));
            tvFillinChildOilNum.setText(String.format(Locale.getDefault(), "x %d人", childCustomer));


            //婴儿的往返价格 机场税 燃油费
            double babyArrivePrice = arriveFlightSiteMessageInfo.infantSalePrice;
            // The infant fare sums infantSalePrice from the first segment of both directions; the
            // infant airport and fuel taxes add the order's per-direction infant fields.
            int ticketPriceBaby = (int) (babyDepartPrice + babyArrivePrice);

            int taxAirAdultBaby = (int) (flightPlaceOrderInfo.s_priceRoundwayFirstAirtaxBaby+
                    flightPlaceOrderInfo.s_priceRoundwaySecondAirtaxBaby);
            int taxOilAdultBaby = (int) (flightPlaceOrderInfo.s_priceRoundwayFirstOiltaxBaby+
                    flightPlaceOrderInfo.s_priceRoundwaySecondOiltaxBaby);

            tv_fillin_biby_ticket_price.setText(context.getString(R.string.flight_order_price, String.valueOf(ticketPriceBaby)));
            tv_fillin_biby_tax_price.setText(context.getString(R.string.flight_order_price, String.valueOf(taxAirAdultBaby)));
            tv_fillin_biby_ticket_num.setText(String.format(Locale.getDefault(), "x %d人", babyCustomer));
            tv_fillin_biby_tax_num.setText(String.format(Locale.getDefault(), "x %d人", babyCustomer));
            tv_fillin_biby_oil_price.setText(context.getString(R.string.flight_order_price,String.valueOf(taxOilAdultBaby)));
            tv_fillin_biby_oil_num.setText(String.format(Locale.getDefault(), "x %d人", babyCustomer));
        } else {
            //机票单价
            int s_priceSingle = (int) flightPlaceOrderInfo.getS_priceSingle();
            //机票机建税单价
            double priceSingleAirtax = flightPlaceOrderInfo.getS_priceSingleAirtax();
            //机票燃油费单价
            double priceSingleOiltax = flightPlaceOrderInfo.getS_priceSingleOiltax();

            double priceSingleAirtaxChild = flightPlaceOrderInfo.s_priceSingleAirtaxChild;
            double priceSingleOiltaxChild = flightPlaceOrderInfo.s_priceSingleOiltaxChild;


            tvFillinAdultTicketPrice.setText(context.getString(R.string.flight_order_price, String.valueOf(s_priceSingle)));
            tvFillinAdultTicketNum.setText(String.format(Locale.getDefault(), "x %d人", adultCustomer));
            tvFillinAdultTaxPrice.setText(context.getString(R.string.flight_order_price, String.valueOf((int) priceSingleAirtax)));
            tvFillinAdultOilPrice.setText(context.getString(R.string.flight_order_price, String.valueOf((int) priceSingleOiltax)));
            tvFillinAdultTaxNum.setText(String.format(Locale.getDefault(), "x %d人", adultCustomer));
            tvFillinAdultOilNum.setText(String.format(Locale.getDefault(), "x %d人", adultCustomer));

            tvFillinAdultTicketNum.setText(String.format(Locale.getDefault(), "x %d人", adultCustomer));
            // The one-way discount reads only the outbound cabin price. Unlike the round-trip
            // branch, the rows become visible before parsing, so a non-numeric amount shows them
            // with the price text left as the layout had it.
            if (flightPlaceOrderInfo.depCabinPrice != null &&
                    !TextUtils.isEmpty(flightPlaceOrderInfo.depCabinPrice.reduceAmount) && !"0".equals(flightPlaceOrderInfo.depCabinPrice.reduceAmount)
                    ) {
                tvFillinOnSale.setVisibility(View.VISIBLE);
                tvFillinOnSaleNum.setVisibility(View.VISIBLE);
                tvFillinOnSalePrice.setVisibility(View.VISIBLE);
                tvFillinOnSaleNum.setText(String.format(Locale.getDefault(), "x %d人", adultCustomer));
                try {
                    int reducePrice = Integer.parseInt(flightPlaceOrderInfo.depCabinPrice.reduceAmount);
                    tvFillinOnSalePrice.setText(String.format(Locale.getDefault(), "-¥%d", reducePrice));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Child and infant fares here come from the first outbound segment read before the
            // branch; their taxes come from the single-trip child and infant fields.
            tvFillinChildTicketPrice.setText(context.getString(R.string.flight_order_price, String.valueOf((int) childDepartPrice)));
            tvFillinChildTicketNum.setText(String.format(Locale.getDefault(), "x %d人", childCustomer));
            tvFillinChildTaxPrice.setText(context.getString(R.string.flight_order_price, String.valueOf((int)priceSingleAirtaxChild)));
            tvFillinChildTaxNum.setText(String.format(Locale.getDefault(), "x %d人", childCustomer));
            tvFillinChildOilPrice.setText(context.getString(R.string.flight_order_price, String.valueOf((int)priceSingleOiltaxChild)));
            tvFillinChildOilNum.setText(String.format(Locale.getDefault(), "x %d人", childCustomer));


            double priceSingleAirtaxBaby = flightPlaceOrderInfo.s_priceSingleAirtaxBaby;
            double priceSingleOiltaxBaby = flightPlaceOrderInfo.s_priceSingleOiltaxBaby;
            //婴儿的价格
            tv_fillin_biby_ticket_price.setText(context.getString(R.string.flight_order_price, String.valueOf((int) babyDepartPrice)));
            tv_fillin_biby_tax_price.setText(context.getString(R.string.flight_order_price, String.valueOf((int) priceSingleAirtaxBaby)));
            tv_fillin_biby_oil_price.setText(context.getString(R.string.flight_order_price, String.valueOf((int) priceSingleOiltaxBaby)));

            tv_fillin_biby_ticket_num.setText(String.format(Locale.getDefault(), "x %d人", babyCustomer));
            tv_fillin_biby_tax_num.setText(String.format(Locale.getDefault(), "x %d人", babyCustomer));
            tv_fillin_biby_oil_num.setText(String.format(Locale.getDefault(), "x %d人", babyCustomer));
        }

        //机票保险的显示item
        if (orderPassengers == null || orderPassengers.isEmpty()) {
            rlFillinInsuranceAccident.setVisibility(View.GONE);
            rlFillinInsuranceDelay.setVisibility(View.GONE);
        } else {

            // 只统计第一个带附加产品信息的乘客：航意险类型为2，两个及以上显示全程；延误险类型为0
            int insuranceAccidentNumPerPassenger = 0;
            int insuranceDelayNumPerPassenger = 0;
            String name_insuranceAccident = "";
            try {
                // 意外险
                for (int i = 0; i < orderPassengers.size(); i++) {
                    if (orderPassengers.get(i).passengerAugmentedProductInfos == null) {
                        continue;
                    }
                    List<PassengerAugmentedProductInfo> passengerAugmentedProductInfos = orderPassengers.get(i).passengerAugmentedProductInfos;
                    for (int j = 0; j < passengerAugmentedProductInfos.size(); j++) {
                        PassengerAugmentedProductInfo passengerAugmentedProductInfo = passengerAugmentedProductInfos.get(j);
                        //航意险，延误险的多个产品我们计算个数后要使用0来判断
                        List<AugmentedProductItemInfo> augmentedProductItemInfos = passengerAugmentedProductInfo == null ? null : passengerAugmentedProductInfo.infos;

                        // Only the first item of each product's infos list decides its kind; null
                        // products and null or empty lists are skipped.
                        if (augmentedProductItemInfos == null || augmentedProductItemInfos.isEmpty())
                            continue;
                        AugmentedProductItemInfo augmentedProductItemInfo = augmentedProductItemInfos.get(0);
                        // An accident item counts once per product. When several count,
                        // name_insuranceAccident keeps the direction of the last one, but the
                        // label then switches to the whole-trip text anyway.
                        if (augmentedProductItemInfo.itemType == 1 && augmentedProductItemInfo.insuranceType == 2) {//航意险
                            insuranceAccidentNumPerPassenger++;
                            if ("GO".equals(augmentedProductItemInfo.tripType)) {
                                name_insuranceAccident = "航空意外险（去程）";
                            } else {
                                name_insuranceAccident = "航空意外险（返程）";
                            }
                        }
                        // Delay items are counted the same way; an item matching neither pair of
                        // codes is ignored.
                        if (augmentedProductItemInfo.itemType == 6 && augmentedProductItemInfo.insuranceType == 0) {//延误险
                            insuranceDelayNumPerPassenger++;
                        }
                    }
                    break;//有一个含有的就可以了
                }
                // 航空意外险显示逻辑
                if (insuranceAccidentNumPerPassenger > 0 && flightInsuranceAccidentInfo != null) {
                    service_title_view.setVisibility(View.VISIBLE);
                    rlFillinInsuranceAccident.setVisibility(View.VISIBLE);
                    // An exception anywhere in this try leaves the remaining insurance rows at
                    // their layout visibility.
                    int insuranceAccidentPrice = flightInsuranceAccidentInfo.price;
                    // With two or more accident items the whole-trip label is used. With exactly
                    // one, round trips show the outbound or return label from tripType, and
                    // one-way trips show the plain name.
                    if (insuranceAccidentNumPerPassenger > 1) {
                        tvFillinInsuranceAccident.setText("航空意外险（全程）");
                    } else {
                        tvFillinInsuranceAccident.setText(isRoundWay ? name_insuranceAccident : "航空意外险");
                    }
                    // The price is the unit price times items per passenger, not times passengers:
                    // a price of 20 with 2 items shows 40, while the count column shows
                    // m_customerSum, e.g. x 3人 for 2 adults and 1 infant.
                    tvFillinInsuranceAccidentPrice.setText(context.getString(R.string.flight_order_price, String.valueOf(insuranceAccidentPrice * insuranceAccidentNumPerPassenger)));
                    tvFillinInsuranceAccidentNum.setText(String.format(Locale.getDefault(), "x %d人",m_customerSum));
                } else {

                    rlFillinInsuranceAccident.setVisibility(View.GONE);
                }

                // Like the accident row, the delay row requires its price info to be non-null
                // before it is shown.
                if (insuranceDelayNumPerPassenger > 0 && flightInsuranceDelayInfo != null) {
                    service_title_view.setVisibility(View.VISIBLE);
                    rlFillinInsuranceDelay.setVisibility(View.VISIBLE);
                    int insuranceDelayPrice = flightInsuranceDelayInfo.price;


                    // The delay label depends only on isRoundWay, not on how many delay items were
                    // counted, while the price still multiplies by that count.
                    tvFillinInsuranceDelay.setText(isRoundWay ? "航空延误险（全程）" : "航空延误险");
                    tvFillinInsuranceDelayPrice.setText(context.getString(R.string.flight_order_price, String.valueOf(insuranceDelayPrice * insuranceDelayNumPerPassenger)));
                    tvFillinInsuranceDelayNum.setText(String.format(Locale.getDefault(), "x %d人", m_customerSum));

                } else {
                    rlFillinInsuranceDelay.setVisibility(View.GONE);
                }

            } catch (Exception e) {
            }
        }




        //休息室的显示
        if (loungAncillary!=null){
            service_title_view.setVisibility(View.VISIBLE);
            rlFillinLounge.setVisibility(View.VISIBLE);
            tvFillinLounge.setText("贵宾休息室");
            if ("1".equals(loungAncillary.auxType)){
                tvFillinLoungePrice.setText("免费");
                if (TextUtils.equals("0",loungAncillary.freeMode)){
                    tvFillinLoungeNum.setText("x 1份");
                }else {
                    tvFillinLoungeNum.setText(String.format(Locale.getDefault(), "x %d人", m_customerSum-babyCustomer));
                }
            }else {
                // price is concatenated with an empty string, so its default string form is what
                // the resource formats.
                tvFillinLoungePrice.setText(context.getString(R.string.flight_order_price, loungAncillary.price+""));
                tvFillinLoungeNum.setText(String.format(Locale.getDefault(),  "x %d人", m_customerSum-babyCustomer));
            }
        } else {
            rlFillinLounge.setVisibility(View.GONE);
        }

        // The postage row shows for any fee of zero or more, so free delivery still appears as a
        // zero amount; only a null info or a negative fee hides it.
        if (expressFeeInfo!=null&&expressFeeInfo.mailSendFee>=0){
            service_title_view.setVisibility(View.VISIBLE);
            rlFillinPostFee.setVisibility(View.VISIBLE);
            tvFillinPostFeePrice.setText(context.getString(
                    R.string.flight_order_price, String.valueOf(expressFeeInfo.mailSendFee)));

        }else {
            rlFillinPostFee.setVisibility(View.GONE);
        }

        if (hotelTicket!=null){

            service_title_view.setVisibility(View.VISIBLE);
            rl_fillin_ticket_hotel.setVisibility(View.VISIBLE);

            tv_fillin_ticket_hotel.setText("酒店券");
            // Hotel and transfer vouchers follow the lounge rules when free, but a paid voucher
            // always shows one unit instead of a per-person count.
            if ("1".equals(hotelTicket.auxType)){
                tv_fillin_ticket_hotel_price.setText("免费");
                if (TextUtils.equals("0",hotelTicket.freeMode)){
                    tv_fillin_ticket_hotel_num.setText("x 1份");
                }else {
                    tv_fillin_ticket_hotel_num.setText(String.format(Locale.getDefault(), "x %d人", m_customerSum-babyCustomer));
                }
            } else {
                tv_fillin_ticket_hotel_price.setText(context.getString(R.string.flight_order_price, hotelTicket.price+""));
                tv_fillin_ticket_hotel_num.setText("x 1份");
            }

        } else {
            rl_fillin_ticket_hotel.setVisibility(View.GONE);
        }

        if (transferTicket!=null){

            service_title_view.setVisibility(View.VISIBLE);
            rl_fillin_ticket_transfer.setVisibility(View.VISIBLE);
            tv_fillin_ticket_transfer.setText("接送机券");
            if ("1".equals(transferTicket.auxType)){
                tv_fillin_ticket_transfer_price.setText("免费");
                if (TextUtils.equals("0",transferTicket.freeMode)){
                    tv_fillin_ticket_transfer_num.setText("x 1份");
                }else {
                    tv_fillin_ticket_transfer_num.setText(String.format(Locale.getDefault(), "x %d人", m_customerSum-babyCustomer));
                }
            } else {
                tv_fillin_ticket_transfer_price.setText(context.getString(R.string.flight_order_price, transferTicket.price+""));
                tv_fillin_ticket_transfer_num.setText("x 1份");
            }

        } else {
            rl_fillin_ticket_transfer.setVisibility(View.GONE);
        }
        // Each meal item with a positive mealCount and a non-null showInfo adds one row to
        // other_info_holder; other items are skipped without a row.
        if (mealItems!=null && !mealItems.isEmpty()){

            for (TpciProductDetailInfoDTO item:mealItems){

                if (item.mealCount>0&&item.showInfo!=null){
                    // Inflating with the holder as parent but attachToRoot false applies the
                    // holder's layout params, and the explicit addView below then attaches the row
                    // exactly once.
                    View inflate = LayoutInflater.from(context).inflate(R.layout.flight_fillin_price_detail_item, other_info_holder, false);
                    TextView fillin_detail_price_name = (TextView) inflate.findViewById(R.id.fillin_detail_price_name);
                    TextView fillin_detail_price_num = (TextView) inflate.findViewById(R.id.fillin_detail_price_num);
                    TextView fillin_detail_price_price = (TextView) inflate.findViewById(R.id.fillin_detail_price_price);
                    service_title_view.setVisibility(View.VISIBLE);
                    fillin_detail_price_name.setText(item.showInfo.productName);
                    fillin_detail_price_num.setText("x "+item.mealCount+"份");
                    // salePrice is passed straight to the price resource as its format argument,
                    // with no int truncation, unlike the fare figures.
                    fillin_detail_price_price.setText(context.getString(R.string.flight_order_price, item.showInfo.salePrice));

                    other_info_holder.addView(inflate);
                }
            }
        }
        // The coupon row needs the discount switch on, a positive couponPrice and at least one
        // passenger; otherwise both the row and its title are hidden. For example, a couponPrice
        // of 15 shows -¥15.
        if (flightDiscountSwitch && couponPrice > 0 && m_customerSum > 0)   {
            rlFillinCoupon.setVisibility(View.VISIBLE);
            coupon_title_view.setVisibility(View.VISIBLE);
            tvFillinCouponPrice.setText(
                    String.format(Locale.getDefault(), "-¥%d", couponPrice));
        } else {
            rlFillinCoupon.setVisibility(View.GONE);
            coupon_title_view.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the base dismissal first, then puts the order_fillin_price_detail_up drawable on top of
     * the caller's icon. If mPriceDetailIcon is null, this throws after the popup has already been
     * dismissed.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        mPriceDetailIcon.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.order_fillin_price_detail_up), null, null);
    }
}
