package com.velralio.flight.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import com.velralio.android.flight.R;
import com.velralio.flight.adapter.FlightMealAdapter;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.base.widget.Switch;
import com.velralio.flight.constants.MyElongAPI;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.entity.Customer;
import com.velralio.flight.entity.FlightInsuranceInfo;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.FlightSiteMessageInfo;
import com.velralio.flight.entity.MealCreateOrder;
import com.velralio.flight.entity.request.AugmentedProductItemInfo;
import com.velralio.flight.entity.request.CreateOrder4CtripReq;
import com.velralio.flight.entity.request.GetDefaultGuestHistoryReq;
import com.velralio.flight.entity.response.AncillaryResp;
import com.velralio.flight.entity.response.ExpressFeeResp;
import com.velralio.flight.entity.response.FlightELVoucher;
import com.velralio.flight.entity.response.MyElongInvoiceAddressEntity;
import com.velralio.flight.entity.response.OrderDeliveryInfo;
import com.velralio.flight.entity.response.OrderPassenger;
import com.velralio.flight.entity.response.PassengerAugmentedProductInfo;
import com.velralio.flight.entity.response.RedPacket;
import com.velralio.flight.entity.response.SpecialSearchUnionFlightDetail;
import com.velralio.flight.entity.response.TpciProductDetailInfoDTO;
import com.velralio.flight.entity.response.WeatherInsResp;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.StringUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.AncillaryDetailPopupWindow;
import com.velralio.flight.widget.AncillaryHorizontalView;
import com.velralio.flight.widget.BaseHorizontalNavigationBar;
import com.velralio.flight.widget.FillinInsuranceLayout;
import com.velralio.flight.widget.FlightMealDetailPopup;
import com.velralio.flight.widget.FlightOneWayInfoView;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;
import java.util.ArrayList;
import java.util.List;

/**
 * Order fill-in page. It gathers passengers, contact, insurance, invoice, meals and ancillary
 * products, and builds the create-order request from them.
 */
public class FlightsOrderFillinActivity extends BaseVolleyActivity implements AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener, View.OnFocusChangeListener, BaseHorizontalNavigationBar.OnHorizontalNavigationSelectListener,
        AncillaryDetailPopupWindow.OnConfirmClickListener, FlightMealAdapter.MealClickListener, FlightMealDetailPopup.OnMealSureClickListener, FlightOneWayInfoView.OnClickHeadFlightInfoListener {

    /**航班数据*/
    private SpecialSearchUnionFlightDetail mSpecialSearchUnionFlightDetail = null;

    /** 航班下单数据 */
    private FlightPlaceOrderInfo flightPlaceOrderInfo;

    /** 被选中的乘机人 */
    private List<Customer> mCustomers;
    /**
     * 选中当地发票收寄内容
     */
    private MyElongInvoiceAddressEntity mCurrentInvoiceAddressEntity;

    /** list乘机人 */
    private List<Customer> mCustomersForListView;

    /**
     * 用户输入的乘机人数
     */
    private int m_customerSum;

    /** 联系人邮箱输入框 */
    @Bind(R.id.customer_email)
    EditText customer_email;

    @Bind(R.id.customer_phoneno)
    EditText customer_phoneno;

    /** 适用发票 */
    @Bind(R.id.is_used)
    Switch is_used;

    /** 发票姓名 */
    @Bind(R.id.invoice_name)
    TextView invoice_name;

    /** 发票页第二行数据 */
    @Bind(R.id.invoice_type)
    TextView invoice_type;

    /** 发票电话 */
    @Bind(R.id.invoice_phone)
    TextView invoice_phone;

    /** 发票地址 */
    @Bind(R.id.invoice_address)
    TextView invoice_address;

    /** 发票开关是否已被点击过 */
    boolean hasClickCheck;

    @Bind(R.id.insurance_wrapper)
    FillinInsuranceLayout insuranceWrapper;//保险头部包装

    /** 意外险开关 */
    @Bind(R.id.insurance_accident_switch)
    Switch insuranceAccidentSwitch;

    /** 延误险开关 */
    @Bind(R.id.insurance_delay_switch)
    ImageView insuranceDelaySwitch;


    @Bind(R.id.ancillary_container)
    AncillaryHorizontalView ancillary_container;
    private boolean mIsRoundWay;

    private FlightMealAdapter mMealAdapter;

    private WeatherInsResp weatherInsResp;

    private FlightInsuranceInfo mFlightInsuranceDelayInfo;

    private FlightInsuranceInfo mFlightInsuranceAccidentInfo = new FlightInsuranceInfo();


    @Bind(R.id.ll_invoice)
    LinearLayout ll_invoice;


    @Bind(R.id.ll_invoice_layout)
    LinearLayout ll_invoice_layout;

    @Bind(R.id.rl_invoice_switch)
    RelativeLayout rl_invoice_switch;


    private ArrayList<OrderPassenger> mOrderPassengers = new ArrayList<OrderPassenger>();//下单乘客

    private ExpressFeeResp mMailConfigResp;//是否支持发票

    private OrderDeliveryInfo mOrderDeliveryInfo;//邮寄地址改变后的寄送数据

    private RedPacket mSelectRedPacket;//选择的红包

    /**
     * Meal grid taps open a meal detail popup. Passenger list taps open the passenger edit screen
     * with request code 11.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.meal_grids://机上餐品的弹窗
                TpciProductDetailInfoDTO item = mMealAdapter.getItems().get(position);
                FlightMealDetailPopup popup = new FlightMealDetailPopup(this);
                popup.setOnMealSureClickListener(this);
                popup.showMealDetailInfo(item);
                // The popup height is 70% of the screen below the status bar. The division
                // truncates first: pH 1905 gives 190 * 7 = 1330.
                int pH = Utils.getScreenHeight(this) - Utils.getStatusBarHeight(this);
                popup.show(getWindow().getDecorView(), pH / 10 * 7, 0, true);
                Utils.windowToAlpha(this, 0.6f);
                EventReportTools.sendPageSpotEvent("FlightOrderFillPage", "DiningDesc");
                break;
            case R.id.selected_customer_list:
                EventReportTools.sendPageSpotEvent("FlightOrderFillPage", "XOrderPassengerEdit");
                Customer customer = mCustomersForListView.get(position);
                // If the tapped customer equals none of mCustomers, the edit screen receives
                // position 0.
                int selectPosition = 0;
                for (int i = 0; i < mCustomers.size(); i++) {
                    if (customer.equals(mCustomers.get(i))) {
                        selectPosition = i;
                        break;
                    }
                }
                Intent intent = new Intent(FlightsOrderFillinActivity.this, FlightAddCustomerActivity.class);
                intent.putExtras(myBundle);
                intent.putExtra("type_flight_edit", 5);
                intent.putExtra("type_flight_edit_data", customer);
                intent.putExtra("type_flight_edit_position", selectPosition);
                intent.putExtra("flightPlaceOrderInfo", flightPlaceOrderInfo);
                intent.putExtra("can_buy_child_ticket", canBuyChildTicket());
                intent.putExtra("come_from_fillin", true);
                startActivityForResult(intent, 11);
                break;
        }
    }


    /**
     * 下订单
     *
     */
    public void createOrder() {

        CreateOrder4CtripReq createOrder4CtripReq = new CreateOrder4CtripReq();
        createOrder4CtripReq.cardNo = String.valueOf(User.getInstance().getCardNo());
        createOrder4CtripReq.abTestFrom = "1";
        if (mSpecialSearchUnionFlightDetail.tempOrderResp != null) {
            createOrder4CtripReq.prodId = mSpecialSearchUnionFlightDetail.tempOrderResp.serialId;
            if (mIsRoundWay) {
                createOrder4CtripReq.backProdId = mSpecialSearchUnionFlightDetail.tempOrderResp.secSerialId;
            }
        }

        // The contact is the first checked customer with guest type 0. An empty name falls back to
        // "last/first". If no customer matches, the contact name is the empty string.
        String name = "";
        for (Customer customer : mCustomers) {
            if (!customer.isChecked() || customer.getGuestType() != 0)
                continue;

            name = customer.getName();
            if (TextUtils.isEmpty(name))
                name = customer.getLastName() + "/" + customer.getFirstName();
            break;
        }
        createOrder4CtripReq.contactInfo.name = name;
        // replaceAll removes inner spaces too, so "138 0000 0000" is sent as "13800000000".
        createOrder4CtripReq.contactInfo.mobile = customer_phoneno.getText().toString().trim().replaceAll(" ", "");//联系人手机
        createOrder4CtripReq.contactInfo.email = customer_email.getText().toString().trim().replaceAll(" ", "");//联系人邮箱
        if (mOrderDeliveryInfo != null) {
            createOrder4CtripReq.deliveryInfo = mOrderDeliveryInfo;
        }

        // The lounge products below are added to this serialized copy, not to mOrderPassengers. If
        // the copy throws, the exception is only printed, temderPassengers stays null and no order
        // request is sent at all.
        ArrayList<OrderPassenger> temderPassengers = null;
        try {
            temderPassengers = (ArrayList<OrderPassenger>) Utils.copyBySerialize(mOrderPassengers);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (temderPassengers != null) {
            //为每位乘客添加贵宾厅产品
            AncillaryResp ancillaryResp = ancillary_container.getLoungeAncillary();
            // Each passenger gets one lounge item with quantity 1 at the lounge unit price.
            // Nothing is added when m_customerSum is 0 or below, even if passengers exist.
            if (ancillaryResp != null && m_customerSum > 0) {
                int size = temderPassengers.size();
                for (int i = 0; i < size; i++) {
                    OrderPassenger passenger = temderPassengers.get(i);
                    PassengerAugmentedProductInfo productInfo = new PassengerAugmentedProductInfo();
                    productInfo.quantity = 1;
                    productInfo.unitPrice = ancillaryResp.price;
                    productInfo.infos = new ArrayList<>();
                    AugmentedProductItemInfo productItemInfo = new AugmentedProductItemInfo();
                    productItemInfo.itemType = 5;
                    productItemInfo.ruleId = ancillaryResp.ruleId;
                    productItemInfo.productId = ancillaryResp.productId;
                    productItemInfo.quantity = 1;
                    productInfo.infos.add(productItemInfo);
                    passenger.passengerAugmentedProductInfos.add(productInfo);
                }
            }
            createOrder4CtripReq.passengers = temderPassengers;

            /*传酒店和transfer的电子券*/
            List<FlightELVoucher> elVouchers = new ArrayList<>();
            if (ancillary_container.getHotelTicket() != null && ancillary_container.getHotelTicket().elVoucher != null) {
                elVouchers.add(ancillary_container.getHotelTicket().elVoucher);
            }
            if (ancillary_container.getTransferTicket() != null && ancillary_container.getTransferTicket().elVoucher != null) {
                elVouchers.add(ancillary_container.getTransferTicket().elVoucher);
            }
            createOrder4CtripReq.eLVouchers = elVouchers;

            // An adapter with no items leaves auxiliaryCamps unset. Items with none eligible send
            // an empty list.
            if (mMealAdapter.getItems() != null && !mMealAdapter.getItems().isEmpty()) {
                List<MealCreateOrder> auxiliaryCamps = new ArrayList<>();
                List<TpciProductDetailInfoDTO> items = mMealAdapter.getItems();
                for (TpciProductDetailInfoDTO item : items) {
                    // A meal counts only with a positive count and both showInfo and returnInfo
                    // present.
                    if (item != null && item.mealCount > 0 && item.showInfo != null && item.returnInfo != null) {
                        MealCreateOrder mealCreateOrder = new MealCreateOrder();
                        mealCreateOrder.num = item.mealCount + "";
                        mealCreateOrder.productCode = item.returnInfo.supplierProductCode;
                        mealCreateOrder.productId = item.returnInfo.saleRuleCode;
                        mealCreateOrder.productType = item.returnInfo.category;
                        mealCreateOrder.productName = item.showInfo.productName;
                        mealCreateOrder.segmentType = "2";
                        mealCreateOrder.passType = "0";
                        // An unparseable sale price counts as 0. For example, 2 meals at "35.5"
                        // give 71.0.
                        mealCreateOrder.totalPrice = item.mealCount * Utils.parseFloat(item.showInfo.salePrice, 0.0f);
                        auxiliaryCamps.add(mealCreateOrder);
                    }
                }
                createOrder4CtripReq.auxiliaryCamps = auxiliaryCamps;
            }

            //红包相关数据
            if (isRedPacketCanUse()) {
                createOrder4CtripReq.redPacket = mSelectRedPacket;
            } else {
                createOrder4CtripReq.redPacket = null;
            }

            requestHttp(createOrder4CtripReq, MyElongAPI.createOrder, StringResponse.class, false, false);
        }


    }


    /**
     * 是否可以预定儿童票，判断此航班是否可以预定儿童票
     *
     */
    private boolean canBuyChildTicket(){
        boolean result = true;
        if(mIsRoundWay){
            FlightSiteMessageInfo departFlightSiteMessageInfo = flightPlaceOrderInfo.getFlightDepartList().get(0);
            double childPrice = departFlightSiteMessageInfo.getChildPrice();

            FlightSiteMessageInfo arriveFlightSiteMessageInfo = flightPlaceOrderInfo.getFlightArriveList().get(0);
            double childPriceDepart = arriveFlightSiteMessageInfo.getChildPrice();

            if(childPrice <= 0 || childPriceDepart <= 0){
                result = false;
            }
        }else{
            FlightSiteMessageInfo flightSiteMessageInfo = flightPlaceOrderInfo.getFlightDepartList().get(0);
            double childPrice = flightSiteMessageInfo.getChildPrice();
            if(childPrice <= 0){
                result = false;
            }
        }

        return result;
    }

    /**
     * 是否可以预定婴儿票，判断此航班是否可以预定婴儿票
     *
     */
    private boolean canBuyBabyTicket(){
        boolean result = true;
        if(mIsRoundWay){
            FlightSiteMessageInfo departFlightSiteMessageInfo = flightPlaceOrderInfo.getFlightDepartList().get(0);
            double infantSalePrice = departFlightSiteMessageInfo.infantSalePrice;

            FlightSiteMessageInfo arriveFlightSiteMessageInfo = flightPlaceOrderInfo.getFlightArriveList().get(0);
            double infantPriceDepart = arriveFlightSiteMessageInfo.infantSalePrice;

            if(infantSalePrice <= 0 || infantPriceDepart <= 0){
                result = false;
            }
        }else{
            FlightSiteMessageInfo flightSiteMessageInfo = flightPlaceOrderInfo.getFlightDepartList().get(0);
            double infantSalePrice = flightSiteMessageInfo.infantSalePrice;
            if(infantSalePrice <= 0){
                result = false;
            }
        }

        return result;
    }


    //**********************************************************************************************
    //**********************************************************************************************
    //***************************************页面布局相关**********************************************
    //**********************************************************************************************
    //**********************************************************************************************


    /**
     * 开关状态改变的事件
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.is_used) {
            // The invoice block opens only while the switch row itself is visible. In every other
            // case it is hidden.
            if (isChecked && rl_invoice_switch.getVisibility() == View.VISIBLE) {
                EventReportTools.sendPageSpotEvent("FlightOrderFillPage", "XOrderVoucherSwitch");
                ll_invoice.setVisibility(View.VISIBLE);
                //是否有服务发票
                invoice_type.setVisibility(View.VISIBLE);
                // The first time the switch turns on, the invoice block is only shown. From the
                // second time on, the page also scrolls to the bottom.
                if (hasClickCheck) {
                    final ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_wrapper);
                    // The scroll is posted so it runs after layout has measured the newly visible
                    // invoice block.
                    scrollView.post(new Runnable() {

                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                } else {
                    hasClickCheck = true;
                }
            } else {
                ll_invoice.setVisibility(View.GONE);
            }
            // Invoice text and price are refreshed whether the switch went on or off.
            setInvoiceText();
            updatePrice();
            Utils.hidenputKeyboard(FlightsOrderFillinActivity.this, getWindow().getDecorView());
        } else if (buttonView.getId() == R.id.insurance_accident_switch) {
            EventReportTools.sendPageSpotEvent("FlightOrderFillPage", "XOrderAAISwitch");
            if (mFlightInsuranceAccidentInfo != null) {
                mFlightInsuranceAccidentInfo.specialChecked = isChecked;
            }
            insuranceWrapper.renderInsuranceAccidentDesc(isChecked, mFlightInsuranceAccidentInfo);
            // Toggling insurance changes the header, the passenger list and the invoice text,
            // which mentions insurance, so all three are redone.
            updateInsuranceHeader(weatherInsResp);
            updateSelectedCustomerList(mCustomers);
            setupInvoiceData();
        }
    }

    /**
     * The ImageView's selected state is the delay switch's on/off state, which
     * isInsuranceDelaySelect reads back.
     */
    private void excInsurance(ImageView cb, boolean isChecked) {
        cb.setSelected(isChecked);
        setInsuranceDelayDesc(isChecked);
        if (mFlightInsuranceDelayInfo != null) {
            mFlightInsuranceDelayInfo.specialChecked = isChecked;
        }
        updateInsuranceHeader(weatherInsResp);
        updateSelectedCustomerList(mCustomers);
        setupInvoiceData();
    }


    /**
     * Turning delay insurance on applies at once. Turning it off asks first when the weather
     * response flags bad weather, which is checked before normalViewSwitch. Otherwise it applies
     * at once.
     */
    private void dealWithInsuranceDelay(final ImageView cb, boolean isChecked) {
        if (isChecked) {
            excInsurance(cb, true);
        } else {
            cb.setTag(new Object());
            if (weatherInsResp != null && weatherInsResp.badWeather) {
                DialogUtils.showConfirmDialog(this,
                        "",
                        weatherInsResp.badWeatherString,
                        "继续购买",
                        "不要保障",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    // The negative button "不要保障" removes the insurance, and the
                                    // positive "继续购买" keeps it selected.
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        excInsurance(cb, false);
                                        break;
                                    case DialogInterface.BUTTON_POSITIVE:
                                        excInsurance(cb, true);
                                        break;
                                }
                            }
                        }, false);
            } else if (weatherInsResp != null && weatherInsResp.normalViewSwitch) {
                DialogUtils.showConfirmDialog(this,
                        "",
                        "航延险最高赔付300元",
                        "继续购买",
                        "不要保障",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        excInsurance(cb, false);
                                        break;
                                    case DialogInterface.BUTTON_POSITIVE:
                                        excInsurance(cb, true);
                                        break;
                                }
                            }
                        }, false);
            } else {
                excInsurance(cb, false);
            }
        }
    }

    private void setInsuranceDelayDesc(boolean isChecked) {
        insuranceWrapper.renderInsuranceDelayDesc(mFlightInsuranceDelayInfo, isChecked);
    }

    private void updateInsuranceHeader(WeatherInsResp weatherInsResp) {
        insuranceWrapper.setFlightInsuranceAccidentInfo(mFlightInsuranceAccidentInfo);
        insuranceWrapper.setFlightInsuranceDelayInfo(mFlightInsuranceDelayInfo);
        insuranceWrapper.renderInsuranceTopTitle(weatherInsResp);

    }

    /**
     * 获取默认发票抬头和发票地址
     */
    private void getDefaultInvoiceTitileAndAddress() {
        // With a card number of 0 no request is sent.
        if (User.getInstance().getCardNo() == 0)
            return;
        GetDefaultGuestHistoryReq getDefaultGuestHistoryReq = new GetDefaultGuestHistoryReq();
        getDefaultGuestHistoryReq.type = 0;
        getDefaultGuestHistoryReq.CardNo = User.getInstance().getCardNo();
        requestHttp(getDefaultGuestHistoryReq, MyElongAPI.getDefaultGuestHistory, StringResponse.class);
    }

    /**
     * 设置发票邮寄地址
     */
    private void setInvoiceAddress() {
        if (mCurrentInvoiceAddressEntity != null) {
            invoice_name.setText(mCurrentInvoiceAddressEntity.getName());
            String phoneNumber = mCurrentInvoiceAddressEntity.getPhoneNumber();
            // An empty number, one shorter than 8 characters, or "11111111111" is replaced by the
            // contact phone typed on this page.
            if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < 8 || "11111111111".equals(phoneNumber)) {
                invoice_phone.setText(customer_phoneno.getText().toString());
            } else {
                String areaCode = mCurrentInvoiceAddressEntity.getAreaCode();
                // With area code "852" and number "12345678" the text is "852-12345678". An empty
                // code or "86" shows the number alone.
                if (TextUtils.isEmpty(areaCode) || "86".equals(areaCode)) {//没有区号或者是大陆，只显示号码
                    invoice_phone.setText(phoneNumber);
                } else {
                    invoice_phone.setText(areaCode + "-" + phoneNumber);
                }
            }
            StringBuilder buf = new StringBuilder();
            // Province or city values containing "china" are left out. The parts are joined
            // without separators.
            if (StringUtils.isNotEmpty(mCurrentInvoiceAddressEntity.getProvince()) && !mCurrentInvoiceAddressEntity.getProvince().contains("china")) {
                buf.append(mCurrentInvoiceAddressEntity.getProvince());
            }
            if (StringUtils.isNotEmpty(mCurrentInvoiceAddressEntity.getCity()) && !mCurrentInvoiceAddressEntity.getCity().contains("china")) {
                buf.append(mCurrentInvoiceAddressEntity.getCity());
            }
            if (StringUtils.isNotEmpty(mCurrentInvoiceAddressEntity.getAddressContent())) {
                buf.append(mCurrentInvoiceAddressEntity.getAddressContent());
            }
            invoice_address.setText(buf.toString());
        }
    }


    /**
     * 设置发票信息
     */
    private void setInvoiceText() {
        // The line is hidden by default and stays hidden when mMailConfigResp is null.
        invoice_type.setVisibility(View.GONE);
        if (mMailConfigResp != null) {
            if (is_used.isChecked()) {
                invoice_type.setVisibility(View.VISIBLE);
                // With the switch on, the text lists the mail content, then "保险发票" if any
                // insurance is selected, then "服务发票" if any service product is chosen.
                String invoiceText = "含：" + mMailConfigResp.mailContentStr;
                if (isInsuranceAccidentSelect() || isInsuranceDelaySelect()) {
                    invoiceText += "、保险发票";
                }

                if (isHasLounge() || isHotelTicket() || isHasMeal() || isTransferTicket()) {
                    invoiceText += "、服务发票";
                }
                invoice_type.setText(invoiceText);
            } else if (!TextUtils.isEmpty(mMailConfigResp.mailDescribe)) {
                invoice_type.setVisibility(View.VISIBLE);
                invoice_type.setText(mMailConfigResp.mailDescribe);
            }
        }
    }

    /**
     * 更新发票信息
     */
    private void setupInvoiceData() {
        if (mMailConfigResp != null) {
            setInvoiceText();
            // The switch is enabled only when mailing is supported.
            is_used.setEnabled(mMailConfigResp.canMail);
            //支持发票
            if (mMailConfigResp.MailContent == 1) {
                ll_invoice_layout.setVisibility(View.VISIBLE);
            } else if (mMailConfigResp.canMail && (isHasLounge() || isHotelTicket() || isHasMeal() || isTransferTicket())) {
                ll_invoice_layout.setVisibility(View.VISIBLE);
            } else {
                ll_invoice_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The service product checks below decide the "服务发票" text and whether the invoice section is
     * shown.
     */
    private boolean isHasLounge() {
        return ancillary_container.getLoungeAncillary() != null;
    }

    private boolean isHotelTicket() {
        return ancillary_container.getHotelTicket() != null;
    }

    private boolean isTransferTicket() {
        return ancillary_container.getTransferTicket() != null;
    }

    /**
     * A meal counts as bought only when at least one item has a positive count. Items in the list
     * with count 0 do not count.
     */
    private boolean isHasMeal() {
        if (mMealAdapter.getItems() != null && !mMealAdapter.getItems().isEmpty()) {
            boolean hasMeal = false;
            List<TpciProductDetailInfoDTO> items = mMealAdapter.getItems();
            for (TpciProductDetailInfoDTO tt : items) {
                if (tt.mealCount > 0) {
                    hasMeal = true;
                    break;
                }
            }
            return hasMeal;
        } else {
            return false;
        }
    }

    /**
     * A checked switch counts only while its insurance section is shown.
     */
    private boolean isInsuranceAccidentSelect() {
        return insuranceWrapper.isShowInsuranceAccident() && insuranceAccidentSwitch.isChecked();


    }

    /**
     * The delay switch is an ImageView, so its state is read from isSelected rather than a checked
     * state.
     */
    private boolean isInsuranceDelaySelect() {
        return insuranceWrapper.isShowInsuranceDelay() && insuranceDelaySwitch.isSelected();
    }


}
