package com.velralio.flight.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.android.flight.R;
import com.velralio.flight.adapter.FlightMealAdapter;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.constants.ActivityConfig;
import com.velralio.flight.constants.MyElongAPI;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.dialog.GlobalOrderConfirmDialog;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.FlightSiteMessageInfo;
import com.velralio.flight.entity.GlobalOrderConfirmInfo;
import com.velralio.flight.entity.request.WeatherInsReq;
import com.velralio.flight.entity.response.ExpressFeeInfo;
import com.velralio.flight.entity.response.ExpressFeeResp;
import com.velralio.flight.entity.response.MyElongInvoiceAddressEntity;
import com.velralio.flight.entity.response.OrderDeliveryInfo;
import com.velralio.flight.entity.response.OrderPassenger;
import com.velralio.flight.entity.response.PhoneNoCheck;
import com.velralio.flight.entity.response.SpecialSearchUnionFlightDetail;
import com.velralio.flight.manager.CustomerEditManager;
import com.velralio.flight.manager.GlobalOrderFillinManager;
import com.velralio.flight.manager.PassengerManager;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.AncillaryDetailPopupWindow;
import com.velralio.flight.widget.BaseHorizontalNavigationBar;
import com.velralio.flight.widget.ExpressFeeView;
import com.velralio.flight.widget.FlightMealDetailPopup;
import com.velralio.flight.widget.FlightOneWayInfoView;
import com.velralio.flight.widget.FlightOrderPriceDetailPopupWindow;
import com.velralio.flight.widget.MailSelectDialog;
import com.velralio.framework.netmid.response.StringResponse;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FlightsOrderFillinActivity extends BaseVolleyActivity
        implements AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener,
        View.OnFocusChangeListener, BaseHorizontalNavigationBar.OnHorizontalNavigationSelectListener,
        AncillaryDetailPopupWindow.OnConfirmClickListener, FlightMealAdapter.MealClickListener,
        FlightMealDetailPopup.OnMealSureClickListener, FlightOneWayInfoView.OnClickHeadFlightInfoListener
{
    private ExpressFeeResp mMailConfigResp;
    private ExpressFeeInfo mExpressFeeInfo;
    private OrderDeliveryInfo mOrderDeliveryInfo;
    private int mInvoiceTitleType;
    private String mInvoiceTitle = "";
    private String mInvoiceTaxNumber = "";
    private MyElongInvoiceAddressEntity mCurrentInvoiceAddressEntity;
    private int m_customerSum;
    private String name;
    private String type;

    @Bind(R.id.customer_phoneno)
    EditText customer_phoneno;//联系人电话

    @Bind(R.id.view_express_fee)
    ExpressFeeView view_express_fee;//邮寄方式，机票配送

    @Bind(R.id.tv_verify_phoneno_msg)
    TextView tv_verify_phoneno_msg;//验证电话提示
    @Bind(R.id.tv_fillin_phoneno_tips)
    TextView tv_fillin_phoneno_tips;//填写电话号码提示
    @Bind(R.id.tv_verify_email_msg)
    TextView tv_verify_email_msg;//验证邮件提示
    @Bind(R.id.ll_customer_email)
    LinearLayout ll_customer_email;//邮件
    /**
     * 邮寄航空发票
     */
    @Bind(R.id.ll_invoice_layout)
    LinearLayout ll_invoice_layout;//开发票的那块东西

    @Bind(R.id.invoice_name)
    TextView invoice_name;

    @Bind(R.id.invoice_phone)
    TextView invoice_phone;

    @Bind(R.id.invoice_address)
    TextView invoice_address;

    @Bind(R.id.invoice_type)
    TextView invoice_type;

    private boolean mIsRoundWay;

    private FlightOrderPriceDetailPopupWindow mPriceDetailPopupWindow;//价格明细弹窗

    private GlobalOrderConfirmDialog mOrderConfirmDialog;
    private SpecialSearchUnionFlightDetail mSpecialSearchUnionFlightDetail;

    private int m_adultCustomer = 0;//成人数量
    private int m_childCustomer;
    private int m_babyCustomer;

    private ArrayList<OrderPassenger> mOrderPassengers = new ArrayList<OrderPassenger>();

    private FlightPlaceOrderInfo flightPlaceOrderInfo;

    @Bind(R.id.flight_price_detail_logo)
    TextView flight_price_detail_logo;

    /**
     * Offers a choice only when the server returns more than one mail option. With one option or
     * none, nothing happens and mExpressFeeInfo keeps its current value.
     */
    private void mailSelect()
    {
        if (mMailConfigResp == null || mMailConfigResp.mailConfigDetailList == null)
        {
            return;
        }

        final List<ExpressFeeInfo> mailConfigDetailList = mMailConfigResp.mailConfigDetailList;
        if (mailConfigDetailList.size() > 1)
        {
            MailSelectDialog dialog = new MailSelectDialog(this, mailConfigDetailList);
            dialog.setOnItemClickListener(new MailSelectDialog.OnItemClickListener()
            {
                @Override
                public void onItemClick(ExpressFeeInfo expressFeeInfo, Dialog dialog)
                {
                    dialog.dismiss();
                    // The chosen option is stored before updatePrice() so the new price includes
                    // its fee.
                    mExpressFeeInfo = expressFeeInfo;
                    view_express_fee.updateExpressFeeView(expressFeeInfo);//更新邮寄方式

                    updatePrice();
                }
            });
            dialog.show();
        }
    }



    /**
     * 天气相关
     */
    private void getForecastList()
    {
        WeatherInsReq req = new WeatherInsReq();
        req.depCity = flightPlaceOrderInfo.s_departCity;
        req.arrCity = flightPlaceOrderInfo.s_arriveCity;

        FlightSiteMessageInfo flightData = flightPlaceOrderInfo.getFlightDepartList().get(0);
        Calendar c1 = Utils.parseDateString2Calendar(flightData.getDepartTime());
        req.depDay = DateTimeUtils.formatCalendarToDateString(c1);

        // A return day is sent only when the arriving list has a segment, so one-way requests
        // leave returnDay unset.
        if (flightPlaceOrderInfo.getFlightArriveList() != null
                && !flightPlaceOrderInfo.getFlightArriveList().isEmpty())
        {
            FlightSiteMessageInfo flightDataArr = flightPlaceOrderInfo.getFlightArriveList().get(0);
            Calendar c2 = Utils.parseDateString2Calendar(flightDataArr.getDepartTime());
            req.returnDay = DateTimeUtils.formatCalendarToDateString(c2);
        }

        requestHttp(req, MyElongAPI.WeatherIns, StringResponse.class);
    }
    //*************************************************天气相关*******************************************************************/



    /**
     * 点击“去支付”，表单提交
     */
    private void validate()
    {
        EventReportTools.sendPageSpotEvent("flightOrderFillinPage", "pay");
        // Closes the price-detail popup and resets its arrow icon before any validation dialog
        // shows.
        if (mPriceDetailPopupWindow != null && mPriceDetailPopupWindow.isShowing())
        {
            showPriceDetailPopupWindow(false);
            flight_price_detail_logo.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    getResources().getDrawable(R.drawable.order_fillin_price_detail_up),
                    null,
                    null
            );
        }
        if (m_customerSum == 0 || mOrderPassengers == null)
        {
            DialogUtils.showInfo(this, getString(R.string.tip),
                    getString(R.string.select_passenger));
            return;
        }
        Pair<Boolean, String> checkCustomerRuleIsErrorResult =
                PassengerManager.getInstance(this)
                                .checkCustomerLimitRuleisError(mSpecialSearchUnionFlightDetail.limitRule,
                                        m_adultCustomer, m_childCustomer, m_babyCustomer,
                                        mOrderPassengers,
                                        flightPlaceOrderInfo.getFlightDepartList().get(0)
                                                            .getDepartTime());
        // A null flag counts as "no error", so only an explicit true stops the order.
        if (checkCustomerRuleIsErrorResult.first != null
                && checkCustomerRuleIsErrorResult.first)
        {
            DialogUtils.showInfo(this, checkCustomerRuleIsErrorResult.second);
            return;
        }

        if (mSpecialSearchUnionFlightDetail != null)
        {
            int maxAduteNum = mSpecialSearchUnionFlightDetail.getMaxAduteNum();

            int maxChildNum = mSpecialSearchUnionFlightDetail.getMaxChildNum();

            // A maximum of 0 or less means there is no limit.
            if (maxAduteNum > 0 && m_adultCustomer > maxAduteNum)
            {
                DialogUtils.showInfo(this, "您预订的价格规定不能多于" + maxAduteNum + "个成人，更多乘机人请分开预订");
                return;
            }

            if (maxChildNum > 0 && m_childCustomer > maxChildNum)
            {
                DialogUtils.showInfo(this, "您预订的价格规定不能多于" + maxChildNum + "个儿童，更多乘机人请分开预订");
                return;
            }
        }

        assert mSpecialSearchUnionFlightDetail != null;
        // A need-phone type above 1 requires a mobile number for every passenger with
        // passengerType 0. Above 2, those numbers must also be distinct.
        if (mSpecialSearchUnionFlightDetail.getNeedPhoneType() > 1)
        {
            Set<String> phoneNoSet = new HashSet<String>();
            for (OrderPassenger passenger : mOrderPassengers)
            {
                if (passenger.passengerType == 0)
                {
                    if (TextUtils.isEmpty(passenger.mobilePhone))
                    {
                        DialogUtils.showInfo(this, "为接收航变信息，须填写乘机人的手机号");
                        return;
                    }
                    else
                    {
                        phoneNoSet.add(passenger.mobilePhone);
                    }
                }
            }

            // The set drops duplicates. For example, 3 adults with only 2 different numbers gives
            // a set size of 2, which is not 3, so the order is refused.
            if (mSpecialSearchUnionFlightDetail.getNeedPhoneType() > 2
                    && m_adultCustomer != phoneNoSet.size())
            {
                DialogUtils.showInfo(this, "乘机人手机号重复，请更改后重新下单。");
                return;
            }
        }

        // Only the first failing rule in this chain is reported. The later rules are not checked
        // until it passes.
        if (m_childCustomer > 0 && !canBuyChildTicket())
        {
            DialogUtils.showInfo(FlightsOrderFillinActivity.this, "该航班不支持儿童票");
        }
        else if (m_babyCustomer > 0 && !canBuyBabyTicket())
        {
            DialogUtils.showInfo(FlightsOrderFillinActivity.this, "该航班不支持婴儿票");
        }
        else if (!checkCardType())
        {
            DialogUtils.showInfo(FlightsOrderFillinActivity.this, "该航班不支持" + type
                    + "，请修改" + name + "证件类型");
        }
        else if (m_babyCustomer > 1)
        {
            DialogUtils.showInfo(FlightsOrderFillinActivity.this, "一个订单只能有一名婴儿");
        }
        else if (m_adultCustomer == 0 && m_childCustomer > 0)
        {
            DialogUtils.showInfo(FlightsOrderFillinActivity.this, "儿童必须有成人带领");
        }
        else if (m_adultCustomer == 0 && m_babyCustomer > 0)
        {
            DialogUtils.showInfo(FlightsOrderFillinActivity.this, "婴儿必须有成人带领");
        }
        else if (2 * m_adultCustomer < m_childCustomer + m_babyCustomer)
        {
            DialogUtils.showInfo(FlightsOrderFillinActivity.this,
                    getString(R.string.customer_tip));
        }
        else
        {
            // Infant age is judged against the first segment's departure time.
            String formatDate = flightPlaceOrderInfo.getFlightDepartList().get(0).getDepartTime();
            boolean verifyBaby = CustomerEditManager.getInstance(FlightsOrderFillinActivity.this)
                                                    .verifyBaby(mOrderPassengers, formatDate);
            if (!verifyBaby)
            {
                DialogUtils.showInfo(FlightsOrderFillinActivity.this, "航班起飞当日未满14天，不能乘机");
            }
            else if (!verifyPhoneNoSuccess())
            {
                // An invalid contact phone shows its error and hides the airline tip and the email
                // row.
                tv_verify_phoneno_msg.setVisibility(View.VISIBLE);
                tv_fillin_phoneno_tips.setVisibility(View.GONE);
                ll_customer_email.setVisibility(View.GONE);
            }
            else
            {
                tv_verify_phoneno_msg.setVisibility(View.GONE);

                // 手机号码校验
                PhoneNoCheck mPhoneNoCheck = verifyPhoneNoByAirline();
                // An airline phone restriction shows its tip and also makes the email row visible.
                // That visibility decides whether the email is checked below.
                if (mPhoneNoCheck != null)
                {
                    tv_fillin_phoneno_tips.setText(mPhoneNoCheck.limitTip);
                    tv_fillin_phoneno_tips.setVisibility(View.VISIBLE);
                    ll_customer_email.setVisibility(View.VISIBLE);

                }
                else
                {
                    tv_fillin_phoneno_tips.setVisibility(View.GONE);
                    ll_customer_email.setVisibility(View.GONE);
                }


                // 邮箱校验
                if (ll_customer_email.getVisibility() == View.VISIBLE && !verifyEmailSuccess())
                {
                    tv_verify_email_msg.setVisibility(View.VISIBLE);
                }
                else
                {
                    tv_verify_email_msg.setVisibility(View.GONE);

                    // The contact mobile is stored only after the phone and email checks have
                    // passed.
                    flightPlaceOrderInfo.setContactMobile(customer_phoneno.getText().toString());

                    if (isSupportInvoice())
                    {
                        // s1 stays empty when the invoice layout is hidden or the title type is
                        // not 1, 2 or 3.
                        String s1 = "";
                        if (ll_invoice_layout.getVisibility() == View.VISIBLE)
                        {
                            if (TextUtils.isEmpty(mInvoiceTitle))
                            {
                                DialogUtils.showInfo(FlightsOrderFillinActivity.this, "提示",
                                        "发票抬头不能为空");
                                return;
                            }
                            if (mInvoiceTitleType == 2)
                            {
                                s1 = "公司";
                            }
                            else if (mInvoiceTitleType == 1)
                            {
                                s1 = "个人";
                            }
                            else if(mInvoiceTitleType == 3)
                            {
                                s1 = "机关单位";
                            }
                        }
                        String postReceiver = invoice_name.getText().toString();
                        if (TextUtils.isEmpty(postReceiver))
                        {
                            DialogUtils.showInfo(FlightsOrderFillinActivity.this, "提示", "收件人姓名不能为空");
                            return;
                        }

                        String mobile = invoice_phone.getText().toString();
                        // An empty recipient phone is filled from the contact phone. The field is
                        // read again when the delivery info is built.
                        if (TextUtils.isEmpty(mobile))
                        {
                            invoice_phone.setText(customer_phoneno.getText().toString());
                        }

                        if (mCurrentInvoiceAddressEntity == null || TextUtils
                                .isEmpty(mCurrentInvoiceAddressEntity.getAddressContent()))
                        {
                            DialogUtils.showInfo(FlightsOrderFillinActivity.this, "提示", "收件人地址不能为空");
                            return;
                        }
                        // The province and city must both be set and must not contain "china".
                        // Otherwise the user is sent to the address list (request code 8) with the
                        // current address Id.
                        if (TextUtils.isEmpty(mCurrentInvoiceAddressEntity.getProvince()) || mCurrentInvoiceAddressEntity
                                .getProvince().contains("china") || TextUtils
                                .isEmpty(mCurrentInvoiceAddressEntity.getCity()) || mCurrentInvoiceAddressEntity
                                .getCity().contains("china"))
                        {
                            DialogUtils.showInfo(FlightsOrderFillinActivity.this, "提示",
                                    "邮寄地址未选择省市，请重新编辑",
                                    new DialogInterface.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which)
                                        {
                                            try
                                            {
                                                EventReportTools.sendPageSpotEvent(
                                                        "FlightOrderFillPage", "XOrderAddress");
                                                Intent intentAddr = Mantis.getPluginIntent(
                                                        FlightsOrderFillinActivity.this,
                                                        ActivityConfig.MyElongInvoiceAddressListActivity.getPackageName(),
                                                        ActivityConfig.MyElongInvoiceAddressListActivity.getAction());

                                                if (mCurrentInvoiceAddressEntity != null)
                                                {
                                                    intentAddr.putExtra("Id", mCurrentInvoiceAddressEntity.getId());
                                                }
                                                startActivityForResult(intentAddr, 8);
                                            }
                                            catch (Exception ex)
                                            {

                                            }
                                        }
                                    });
                            return;
                        }
                        // Joined as province;city;;content with an empty third field. For example,
                        // "P", "C" and "Road 1" give "P;C;;Road 1".
                        String address = mCurrentInvoiceAddressEntity.getProvince() + ";" +
                                mCurrentInvoiceAddressEntity.getCity() + ";;"+ mCurrentInvoiceAddressEntity.getAddressContent();

                        /**
                         * 设置收件地址
                         */
                        mOrderDeliveryInfo = new OrderDeliveryInfo();
                        // Rebuilt on every submit, so values from an earlier attempt do not carry
                        // over.
                        mOrderDeliveryInfo.ticketGetType = 1;
                        mOrderDeliveryInfo.postReceiver = postReceiver;
                        // Surrounding and inner spaces are removed. For example, " 12 34 56 "
                        // becomes "123456".
                        mOrderDeliveryInfo.mobile = invoice_phone.getText().toString().trim().replaceAll(" ", "");
                        // The title and title type are sent only when the invoice layout is
                        // visible. Otherwise they are empty strings.
                        mOrderDeliveryInfo.invoiceTitle =
                                ll_invoice_layout.getVisibility() == View.VISIBLE ? mInvoiceTitle : "";
                        mOrderDeliveryInfo.address = address;
                        mOrderDeliveryInfo.actualAddress = invoice_address.getText().toString();
                        mOrderDeliveryInfo.taxpayerId = mInvoiceTaxNumber;
                        mOrderDeliveryInfo.invoiceTitleType =  ll_invoice_layout.getVisibility() == View.VISIBLE ? s1 : "";
                        // With no mail option chosen, mailType keeps the default from the new
                        // OrderDeliveryInfo.
                        if (mExpressFeeInfo != null)
                        {
                            mOrderDeliveryInfo.mailType = mExpressFeeInfo.mailSendType;
                        }
                        mOrderDeliveryInfo.proof =  invoice_type.getText().toString();
                    }
                    else
                    {
                        // Without invoice support, no delivery info is sent with the order.
                        mOrderDeliveryInfo = null;
                    }


                    // When checkAllIdExists reports true, the order is blocked with a note instead
                    // of continuing to onValidateSucceed().
                    if (CustomerEditManager.getInstance(FlightsOrderFillinActivity.this)
                                           .checkAllIdExists(mOrderPassengers))
                    {
                        DialogUtils.showInfo(FlightsOrderFillinActivity.this, "提示",
                                getString(R.string.note_samepassanger_order));
                    }
                    else
                    {
                        onValidateSucceed();
                    }
                }
            }
        }
    }



    /**
     * Shows at most one confirm dialog and none while the activity is finishing.
     */
    private void showOrderConfirmDialog()
    {
        if ((mOrderConfirmDialog == null || !mOrderConfirmDialog.isShowing())
                && !isFinishing())
        {
            try
            {
                // 复制一份乘机人信息用于订单确认
                flightPlaceOrderInfo.insuranceOrders = Utils.copyBySerialize(mOrderPassengers);

                GlobalOrderConfirmInfo orderConfirmInfo = GlobalOrderFillinManager
                        .getInstance(this).buildOrderConfirmInfo(flightPlaceOrderInfo, mIsRoundWay);
                // A null confirm info shows nothing. Any exception here is only logged, so the
                // user sees no dialog.
                if (orderConfirmInfo != null)
                {
                    mOrderConfirmDialog = new GlobalOrderConfirmDialog.Builder(this)
                            .setShowAnimation(true)
                            .setConfirmInfo(orderConfirmInfo).create();

                    mOrderConfirmDialog.show();
                }
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }

        }
    }

    /**
     * The field is always cleared, so the next show builds a fresh dialog from current data.
     */
    private void dismissOrderConfirmDialog()
    {
        if (mOrderConfirmDialog != null && mOrderConfirmDialog.isShowing())
        {
            mOrderConfirmDialog.dismiss();
        }
        mOrderConfirmDialog = null;
    }



}
