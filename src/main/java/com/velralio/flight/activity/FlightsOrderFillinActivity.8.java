package com.velralio.flight.activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import com.velralio.android.flight.R;
import com.velralio.flight.adapter.FlightMealAdapter;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.base.widget.FlatternListView;
import com.velralio.flight.base.widget.Switch;
import com.velralio.flight.dialog.InsuranceInduceDialog;
import com.velralio.flight.entity.Customer;
import com.velralio.flight.entity.FlightInsuranceInfo;
import com.velralio.flight.entity.FlightPackageProductInfo;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.FlightSiteMessageInfo;
import com.velralio.flight.entity.request.AugmentedProductItemInfo;
import com.velralio.flight.entity.response.AncillaryResp;
import com.velralio.flight.entity.response.ExpressFeeInfo;
import com.velralio.flight.entity.response.OrderPassenger;
import com.velralio.flight.entity.response.PassengerAugmentedProductInfo;
import com.velralio.flight.entity.response.RedPacket;
import com.velralio.flight.entity.response.SpecialSearchUnionFlightDetail;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.AncillaryDetailPopupWindow;
import com.velralio.flight.widget.AncillaryHorizontalView;
import com.velralio.flight.widget.BaseHorizontalNavigationBar;
import com.velralio.flight.widget.FillinInsuranceLayout;
import com.velralio.flight.widget.FlightMealDetailPopup;
import com.velralio.flight.widget.FlightOneWayInfoView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FlightsOrderFillinActivity extends BaseVolleyActivity implements AdapterView.OnItemClickListener,
        CompoundButton.OnCheckedChangeListener,View.OnFocusChangeListener, BaseHorizontalNavigationBar.OnHorizontalNavigationSelectListener,
        AncillaryDetailPopupWindow.OnConfirmClickListener, FlightMealAdapter.MealClickListener, FlightMealDetailPopup.OnMealSureClickListener,
        FlightOneWayInfoView.OnClickHeadFlightInfoListener {

    @Bind(R.id.all_price)
    TextView all_price;

    @Bind(R.id.ancillary_container)
    AncillaryHorizontalView ancillary_container;

    // **********乘机人
    @Bind(R.id.selected_customer_list)
    FlatternListView selected_customer_list;

    @Bind(R.id.tv_discounts_price)
    TextView tv_discounts_price;

    @Bind(R.id.flight_price_detail_logo)
    TextView flight_price_detail_logo;

    @Bind(R.id.tv_select_num)
    TextView tv_select_num;

    @Bind(R.id.insurance_wrapper)
    FillinInsuranceLayout insuranceWrapper;

    @Bind(R.id.insurance_accident_switch)
    Switch insuranceAccidentSwitch;

    @Bind(R.id.insurance_delay_switch)
    ImageView insuranceDelaySwitch;

    // 买儿童票人数
    private int m_childCustomer;

    // 买成人票人数
    private int m_adultCustomer = 0;

    // 买婴儿票人数
    private int m_babyCustomer;

    // 总价（票面价）
    private double m_theFacePrice;

    // 乘机人总数
    private int m_customerSum;

    // 机票原始信息
    private FlightPlaceOrderInfo flightPlaceOrderInfo;

    // 乘机人列表
    private List<Customer> mCustomers;

    // 是否为往返信息
    private boolean mIsRoundWay;

    // 报销标记--默认不报销
    private boolean relationSwitch;

    private String relationTitle;

    private String relationText;

    private String name;
    /**
     * 保险搜索结果缓存
     */
    private SpecialSearchUnionFlightDetail mSpecialSearchUnionFlightDetail;
    /**
     * 保持订单上成人和儿童票保险的搜索结果
     */
    private FlightInsuranceInfo mFlightInsuranceAccidentInfo = new FlightInsuranceInfo();

    /**
     * 保持订单上成人和儿童票保险的搜索结果
     */
    private FlightInsuranceInfo mFlightInsuranceDelayInfo;

    private ArrayList<OrderPassenger> mOrderPassengers = new ArrayList<>();


    private ExpressFeeInfo mExpressFeeInfo;
    private boolean mIsInsuranceInduceShow;

    private RedPacket mSelectRedPacket;

    /**
     * Rebuilds passenger counts, face price and the displayed total from scratch on every call.
     * The counters are zeroed first so repeated calls never accumulate. If the passenger list or
     * order info is null, only the count label is refreshed, showing zeros.
     */
    private void updatePrice() {
        double postFee = 0;

        if (isSupportInvoice()) {
            postFee = mExpressFeeInfo.mailSendFee;
        }
        m_customerSum = 0;
        m_adultCustomer = 0;
        m_childCustomer = 0;
        m_babyCustomer = 0;
        // 总价与总人数
        m_theFacePrice = 0;
        if (mOrderPassengers != null && flightPlaceOrderInfo != null) {
            for (OrderPassenger passenger : mOrderPassengers) {
                // Type 1 counts as child and 2 as infant; every other value, including unknown
                // ones, counts as adult.
                if (passenger.passengerType == 1) {
                    m_childCustomer++;
                } else if (passenger.passengerType == 2) {
                    m_babyCustomer++;
                } else {
                    m_adultCustomer++;
                }
            }
            m_customerSum = m_adultCustomer + m_childCustomer + m_babyCustomer;

            tv_select_num.setText(String.format(Locale.getDefault(), "成人%d人 儿童%s 婴儿%s",
                    m_adultCustomer,
                    canBuyChildTicket() ? m_childCustomer + "人" : "不可订",
                    canBuyBabyTicket() ? m_babyCustomer + "人" : "不可订"));
            // Adds the unitPrice of every augmented product on every passenger. On round trips
            // each checked insurance adds a GO and a BACK item, so it is charged twice per
            // passenger.
            int insuranceIntegralPrice = 0;
            if (mOrderPassengers != null && mOrderPassengers.size() > 0) {
                for (int i = 0; i < mOrderPassengers.size(); i++) {
                    if (mOrderPassengers.get(i).passengerAugmentedProductInfos != null) {
                        List<PassengerAugmentedProductInfo> passengerAugmentedProductInfos = mOrderPassengers.get(i).passengerAugmentedProductInfos;
                        for (PassengerAugmentedProductInfo passengerAugmentedProductInfo : passengerAugmentedProductInfos) {
                            insuranceIntegralPrice += passengerAugmentedProductInfo.unitPrice;
                        }
                    }
                }
            }

            // Set before the branches below, so it is updated even when a branch returns early.
            flightPlaceOrderInfo.setFlightCustomerNumber(String.valueOf(m_customerSum));

            int mLoungePriceSum = 0;

            AncillaryResp loungeAncillary = ancillary_container.getLoungeAncillary();
            if (loungeAncillary != null) {
                // The lounge is charged per adult and child; infants are excluded. For example,
                // price 50 with 2 adults and 1 child gives 150.
                mLoungePriceSum +=  loungeAncillary.price * (m_adultCustomer + m_childCustomer);
            }
            int hotelTicketPrice = 0;
            // Hotel ticket and transfer are flat amounts, not multiplied by passenger count.
            if (ancillary_container.getHotelTicket() != null) {
                hotelTicketPrice = ancillary_container.getHotelTicket().price;
            }
            int transferPrice = 0;
            if (ancillary_container.getTransferTicket() != null) {
                transferPrice = ancillary_container.getTransferTicket().price;
            }

            // The meal sum is truncated to int before it is added.
            int mealPriceCount = (int) mealPriceSum();
            // 根据往返显示相应机票金额
            double total_price;
            if (!mIsRoundWay) {
                // Returning here skips the total text and setupCoupon, so all_price keeps its
                // previous value. The counts and customer number above are already updated.
                if (flightPlaceOrderInfo.getFlightDepartList() == null)
                    return;
                // 单程
                double price = flightPlaceOrderInfo.getS_priceSingle();
                double priceAirTax = flightPlaceOrderInfo.getS_priceSingleAirtax();
                double priceOilTax = flightPlaceOrderInfo.getS_priceSingleOiltax();

                // Only the first departure entry supplies child and infant tax, so the list must
                // be non-empty.
                FlightSiteMessageInfo flightSiteMessageInfo = flightPlaceOrderInfo.getFlightDepartList().get(0);
                double childPrice = flightSiteMessageInfo.getChildPrice();
                double childTotalTax = flightSiteMessageInfo.getChildTotalTax();

                // The one-way infant fare comes from the order info, while the infant tax comes
                // from the first departure entry.
                double babyPrice = flightPlaceOrderInfo.infantSalePrice;
                double babyTotalTax = flightSiteMessageInfo.babyTotalTax;

                // 成+儿童+婴儿总价
                total_price = (price + priceAirTax + priceOilTax) * m_adultCustomer + ((childPrice + childTotalTax) * m_childCustomer + (babyPrice + babyTotalTax) * m_babyCustomer);

                // The face price counts base fares only, without taxes, and stays 0 when there are
                // no passengers.
                if (m_customerSum > 0) {
                    // 总价（票面价）
                    m_theFacePrice = m_adultCustomer * price + m_childCustomer * childPrice + m_babyCustomer * babyPrice;
                }

            } else {
                if (flightPlaceOrderInfo.getFlightDepartList() == null || flightPlaceOrderInfo.getFlightArriveList() == null)
                    return;
                // 往返
                double s_priceRoundwayFirst = flightPlaceOrderInfo.getS_priceRoundwayFirst();
                double s_priceRoundwaySecond = flightPlaceOrderInfo.getS_priceRoundwaySecond();
                double s_priceRoundwayFirstAirtax = flightPlaceOrderInfo.getS_priceRoundwayFirstAirtax();
                double s_priceRoundwayFirstOiltax = flightPlaceOrderInfo.getS_priceRoundwayFirstOiltax();
                double s_priceRoundwaySecondAirtax = flightPlaceOrderInfo.getS_priceRoundwaySecondAirtax();
                double s_priceRoundwaySecondOiltax = flightPlaceOrderInfo.getS_priceRoundwaySecondOiltax();

                FlightSiteMessageInfo flightSiteMessageInfo = flightPlaceOrderInfo.getFlightDepartList().get(0);
                // departFlightSiteMessageInfo holds the first entry of the arrive list and
                // supplies the second-leg child and infant figures. Both lists must be non-empty.
                FlightSiteMessageInfo departFlightSiteMessageInfo = flightPlaceOrderInfo.getFlightArriveList().get(0);

                double childPrice = flightSiteMessageInfo.getChildPrice();
                double childPriceDepart = departFlightSiteMessageInfo.getChildPrice();
                double childTotalTax = flightSiteMessageInfo.getChildTotalTax();
                double childTotalTaxDepart = departFlightSiteMessageInfo.getChildTotalTax();
                //（儿童总价格
                double childSum = (childPrice + childTotalTax + (childPriceDepart + childTotalTaxDepart)) * m_childCustomer;

                //（成人总价格
                double adultSum = (s_priceRoundwayFirst + s_priceRoundwaySecond
                        + s_priceRoundwayFirstAirtax + s_priceRoundwayFirstOiltax + + s_priceRoundwaySecondAirtax
                        + s_priceRoundwaySecondOiltax) * m_adultCustomer;

                // Round-trip infant fares come from the segment entries, not from
                // flightPlaceOrderInfo.infantSalePrice as on one-way.
                double babyPriceRoundayFirst = flightSiteMessageInfo.infantSalePrice;
                double babyPriceRoundaySecond = departFlightSiteMessageInfo.infantSalePrice;
                double babyPriceTotalTaxFirst = flightSiteMessageInfo.babyTotalTax;
                double babyPriceTotalTaxSecond = departFlightSiteMessageInfo.babyTotalTax;
                //（婴儿总价格
                double babySum = (babyPriceRoundayFirst + babyPriceRoundaySecond + babyPriceTotalTaxFirst + babyPriceTotalTaxSecond) * m_babyCustomer;

                total_price = childSum + adultSum + babySum;
                if (m_customerSum > 0) {
                    // Base fares of both legs only; taxes are excluded, as on one-way.
                    m_theFacePrice = (s_priceRoundwayFirst + s_priceRoundwaySecond) * m_adultCustomer
                            + (childPrice + childPriceDepart) * m_childCustomer
                            + (babyPriceRoundayFirst + babyPriceRoundaySecond) * m_babyCustomer;
                }
            }


            int reduceAmout = 0;

            // The departure reduction is used only when it is non-empty and not "0". A string that
            // is not a plain integer, such as "12.5", throws, is caught, and leaves that leg's
            // reduction out.
            if (flightPlaceOrderInfo.depCabinPrice != null && !TextUtils.isEmpty(flightPlaceOrderInfo.depCabinPrice.reduceAmount) && !"0".equals(flightPlaceOrderInfo.depCabinPrice.reduceAmount)) {
                try {
                    reduceAmout += Integer.parseInt(flightPlaceOrderInfo.depCabinPrice.reduceAmount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The return-leg reduction is only considered on round trips.
            if (mIsRoundWay && flightPlaceOrderInfo.retCabinPrice != null && !TextUtils.isEmpty(flightPlaceOrderInfo.retCabinPrice.reduceAmount) && !"0".equals(flightPlaceOrderInfo.retCabinPrice.reduceAmount)) {
                try {
                    reduceAmout += Integer.parseInt(flightPlaceOrderInfo.retCabinPrice.reduceAmount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The combined reduction is applied once per adult only; children and infants get
            // none. For example, departure 20 plus return 30 with 2 adults takes 100 off the
            // total.
            total_price -= m_adultCustomer * reduceAmout;

            selected_customer_list.setVisibility(m_customerSum == 0 ? View.GONE : View.VISIBLE);
            flight_price_detail_logo.setVisibility(m_customerSum == 0 ? View.GONE : View.VISIBLE);

            // With no passengers a placeholder is shown, and tv_discounts_price is left as it was.
            if (m_customerSum == 0) {
                all_price.setText("¥---");
            } else if(isRedPacketCanUse()){
                // The red packet amount is subtracted, then the whole sum is cast to int, which
                // truncates toward zero. For example, 2599.9 is shown as ¥2599.
                all_price.setText(String.format("¥%s", (int) (insuranceIntegralPrice + total_price + postFee + mLoungePriceSum + hotelTicketPrice + transferPrice + mealPriceCount - mSelectRedPacket.amount)));
                tv_discounts_price.setVisibility(View.VISIBLE);
                tv_discounts_price.setText(String.format(Locale.getDefault(),getString(R.string.fillin_bottom_discounts_price),mSelectRedPacket.amount));
            }else{
                all_price.setText(String.format("¥%s", (int) (insuranceIntegralPrice + total_price + postFee + mLoungePriceSum + hotelTicketPrice + transferPrice + mealPriceCount)));
                tv_discounts_price.setVisibility(View.GONE);
            }
            setupCoupon();
        } else {
            tv_select_num.setText(String.format(Locale.getDefault(), "成人%d人 儿童%s 婴儿%s",
                    m_adultCustomer,
                    canBuyChildTicket() ? m_childCustomer + "人" : "不可订",
                    canBuyBabyTicket() ? m_babyCustomer + "人" : "不可订"));
        }


    }

    /**
     * A red packet counts only when smallAmount is above 0 and the face price reaches it, so a
     * packet with smallAmount 0 is never applied. The face price excludes taxes and extras, so
     * updatePrice must set m_theFacePrice before this is read.
     */
    private boolean isRedPacketCanUse() {
        return mSelectRedPacket != null && mSelectRedPacket.smallAmount > 0 && m_theFacePrice >= mSelectRedPacket.smallAmount
                && redPackageProjectLimit(mSelectRedPacket);
    }

    /**
     * Returns null when accident insurance info is missing, after showing a dialog whose button
     * finishes the activity, so callers must handle null. The field starts non-null and is null
     * only if reassigned.
     */
    private OrderPassenger createOrderPassenger(Customer customer) {
        OrderPassenger orderPassenger = null;

        if (mFlightInsuranceAccidentInfo == null) {
            DialogUtils.showInfo(FlightsOrderFillinActivity.this, "保险信息获取失败，请重试", null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
        } else {
            orderPassenger = new OrderPassenger();
            String name = customer.getName();
            if (TextUtils.isEmpty(name)) {
                // Falls back to "last/first" when the full name is empty.
                name = customer.getLastName() + "/" + customer.getFirstName();
            }
            orderPassenger.name = name;
            orderPassenger.passengerType = customer.getGuestType();
            orderPassenger.certificateType = String.valueOf(customer.getIdType());
            // The ID number is stored only after passing through Utils.encryptAndEncoding.
            orderPassenger.certificateNumber = Utils.encryptAndEncoding(customer.getIdNumber());
            orderPassenger.birthday = customer.getBirthday();
            orderPassenger.mobilePhone = customer.getPhoneNo();
            // "M" maps to 0; any other value, including null, maps to 1.
            orderPassenger.sex = ("M".equals(customer.getSex()) ? 0 : 1);


            List<PassengerAugmentedProductInfo> passengerAugmentedProductInfos = new ArrayList<>();
            // Round trips add one item per leg, GO then BACK. Delay insurance is added only when
            // its info is non-null and checked.
            if (mIsRoundWay) {
                if (mFlightInsuranceAccidentInfo.specialChecked) {
                    passengerAugmentedProductInfos.add(createPassengerInsuranceProductInfo(false));
                    passengerAugmentedProductInfos.add(createPassengerInsuranceProductInfo(true));
                }

                if (mFlightInsuranceDelayInfo != null && mFlightInsuranceDelayInfo.specialChecked) {
                    passengerAugmentedProductInfos.add(createPassengerInsuranceDelayProductInfo(false));
                    passengerAugmentedProductInfos.add(createPassengerInsuranceDelayProductInfo(true));
                }
            } else {
                if (mFlightInsuranceAccidentInfo.specialChecked) {
                    passengerAugmentedProductInfos.add(createPassengerInsuranceProductInfo(false));
                }

                if (mFlightInsuranceDelayInfo != null && mFlightInsuranceDelayInfo.specialChecked) {
                    passengerAugmentedProductInfos.add(createPassengerInsuranceDelayProductInfo(false));
                }
            }

            orderPassenger.passengerAugmentedProductInfos = passengerAugmentedProductInfos;
        }

        return orderPassenger;
    }

    /**
     * Builds a delay insurance product with itemType 6. If that leg's package product info is
     * null, the item list stays empty, but the product is still returned with quantity 1. It reads
     * mFlightInsuranceDelayInfo unchecked, so callers test it first.
     */
    private PassengerAugmentedProductInfo createPassengerInsuranceDelayProductInfo(boolean isReturn) {
        PassengerAugmentedProductInfo passengerAugmentedProductInfo = new PassengerAugmentedProductInfo();
        List<AugmentedProductItemInfo> augmentedProductItemInfos = new ArrayList<>();
        AugmentedProductItemInfo augmentedProductItemInfo = new AugmentedProductItemInfo();

        FlightPackageProductInfo flightInfo;
        if (!isReturn) {
            flightInfo = flightPlaceOrderInfo.getDepFlightPackageProductInfo();
        } else {
            flightInfo = flightPlaceOrderInfo.getRetFlightPackageProductInfo();
        }
        if (flightInfo != null) {
            augmentedProductItemInfo.tripType = !isReturn ? "GO" : "BACK";
            augmentedProductItemInfo.itemType = 6;
            augmentedProductItemInfo.type = mFlightInsuranceDelayInfo.typeId;
            augmentedProductItemInfo.price = mFlightInsuranceDelayInfo.price;
            augmentedProductItemInfo.quantity = 1;
            augmentedProductItemInfo.insuranceType = mFlightInsuranceDelayInfo.insuranceType;
            augmentedProductItemInfos.add(augmentedProductItemInfo);

        }
        passengerAugmentedProductInfo.quantity = 1;
        passengerAugmentedProductInfo.unitPrice = getInsureIntegralUnitPrice(augmentedProductItemInfos);
        passengerAugmentedProductInfo.infos = augmentedProductItemInfos;

        return passengerAugmentedProductInfo;
    }

    /**
     * Builds an accident insurance product with itemType 1. A null package product info for the
     * leg yields an empty item list, and the product is still returned with quantity 1.
     */
    private PassengerAugmentedProductInfo createPassengerInsuranceProductInfo(boolean isReturn) {
        PassengerAugmentedProductInfo passengerAugmentedProductInfo = new PassengerAugmentedProductInfo();
        List<AugmentedProductItemInfo> augmentedProductItemInfos = new ArrayList<>();
        AugmentedProductItemInfo augmentedProductItemInfo = new AugmentedProductItemInfo();

        FlightPackageProductInfo flightInfo;
        if (!isReturn) {
            flightInfo = flightPlaceOrderInfo.getDepFlightPackageProductInfo();
        } else {
            flightInfo = flightPlaceOrderInfo.getRetFlightPackageProductInfo();
        }
        if (flightInfo != null) {
            augmentedProductItemInfo.tripType = !isReturn ? "GO" : "BACK";
            augmentedProductItemInfo.itemType = 1;
            augmentedProductItemInfo.type = mFlightInsuranceAccidentInfo.typeId;
            augmentedProductItemInfo.price = mFlightInsuranceAccidentInfo.price;
            augmentedProductItemInfo.quantity = 1;
            augmentedProductItemInfo.insuranceType = mFlightInsuranceAccidentInfo.insuranceType;
            augmentedProductItemInfos .add(augmentedProductItemInfo);
        }
        passengerAugmentedProductInfo.quantity = 1;
        passengerAugmentedProductInfo.unitPrice = getInsureIntegralUnitPrice(augmentedProductItemInfos);
        passengerAugmentedProductInfo.infos = augmentedProductItemInfos;

        return passengerAugmentedProductInfo;
    }

    /**
     * The induce dialog is offered only while the insurance block is visible, both switches are
     * off and no dialog is flagged as shown. mSpecialSearchUnionFlightDetail is dereferenced
     * without a null check once the earlier conditions hold.
     */
    public void onValidateSucceed() {
        if (insuranceWrapper.getVisibility() == View.VISIBLE
                && !insuranceAccidentSwitch.isChecked() && !insuranceDelaySwitch.isSelected() && mSpecialSearchUnionFlightDetail.selfSafeFlySepcificSearch != null
                && !mIsInsuranceInduceShow) {
            if (!isFinishing()) {
                // The flag is set before showing the dialog. Only close and cancel clear it, so
                // after either pay choice later validations skip the dialog and go straight to
                // checkPinYin.
                mIsInsuranceInduceShow = true;
                InsuranceInduceDialog dialog = new InsuranceInduceDialog.Builder(this)
                        .setInsuranceInduceInfo(flightPlaceOrderInfo, mOrderPassengers,mSpecialSearchUnionFlightDetail.selfSafeFlySepcificSearch)
                        .setButtonOnClickListener(new InsuranceInduceDialog.InsuranceInduceClickListener() {
                            @Override
                            public void onAddInsurancePayClick() {
                                // The switch is checked before continuing, so checkPinYin runs
                                // with accident insurance on.
                                insuranceAccidentSwitch.setChecked(true);
                                checkPinYin();
                            }

                            @Override
                            public void onDirectPayClick() {
                                checkPinYin();
                            }

                            @Override
                            public void onDialogCloseClick() {
                                mIsInsuranceInduceShow = false;
                            }

                        })
                        .create();
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mIsInsuranceInduceShow = false;
                    }
                });
                dialog.show();
            }
        } else {
            checkPinYin();
        }
    }

    /**
     * 跳转到选择乘机人页面
     */
    private void selectCustomer() {
        // Request code 0 identifies this result; addCustomer uses 14.
        Intent intent = new Intent(this, SelectFlightCustomerActivity.class);
        intent.putExtras(myBundle);
        intent.putExtra("flightPlaceOrderInfo", flightPlaceOrderInfo);
        intent.putExtra("relationSwitch", relationSwitch);
        intent.putExtra("relationTitle", relationTitle);
        intent.putExtra("relationText", relationText);
        // The cast needs the list instance to be Serializable, or it throws ClassCastException.
        intent.putExtra("flight_customer_list", (Serializable) mCustomers);
        intent.putExtra("can_buy_child_ticket", canBuyChildTicket());
        intent.putExtra("can_buy_baby_ticket", canBuyBabyTicket());
        intent.putExtra("SpecialSearchUnionFlightDetail", mSpecialSearchUnionFlightDetail);
        intent.putExtra("isRoundWay", mIsRoundWay);
        startActivityForResult(intent, 0);
    }

    /**
     * 编辑/添加 乘机人
     */
    private void addCustomer() {
        Intent intent = new Intent(this, FlightAddCustomerActivity.class);
        intent.putExtra("flightPlaceOrderInfo", flightPlaceOrderInfo);
        intent.putExtra("flight_customer_list", (Serializable) mCustomers);
        intent.putExtra("can_buy_child_ticket", canBuyChildTicket());
        intent.putExtra("can_buy_baby_ticket", canBuyBabyTicket());
        intent.putExtra("come_from_fillin", true);
        startActivityForResult(intent, 14);
    }
}
