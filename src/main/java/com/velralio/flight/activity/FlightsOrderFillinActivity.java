/*
 * Runs the flight order fill-in screen: it reads the chosen flights and prices from the intent,
 * sends background requests for insurance, saved passengers, weather, tips, disclaimer, ancillary
 * products and invoice defaults, and redraws each section in onTaskPost as the replies arrive.
 * Selected customers are kept in mCustomers and mCustomersForListView; updatePassengersInfo turns
 * them into mOrderPassengers, and updatePrice derives the head counts, face price and total that
 * validation, coupons and the price popup reuse. Paying runs validate, onValidateSucceed,
 * checkPinYin, createOrder, submitOrder and the pay-token request in that order, each later step
 * started by the previous reply.
 */
package com.velralio.flight.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.mantis.Mantis;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velralio.android.flight.R;
import com.velralio.flight.adapter.FlightCustomerGVAdapter;
import com.velralio.flight.adapter.FlightFillinCustomerAdapter;
import com.velralio.flight.adapter.FlightMealAdapter;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.base.request.BaseFlightRequest;
import com.velralio.flight.base.widget.FlatternListView;
import com.velralio.flight.base.widget.MyGridView;
import com.velralio.flight.base.widget.Switch;
import com.velralio.flight.constants.ActivityConfig;
import com.velralio.flight.constants.FlightConstants;
import com.velralio.flight.constants.MyElongAPI;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.dialog.FillinInterceptDialog;
import com.velralio.flight.dialog.GlobalOrderConfirmDialog;
import com.velralio.flight.dialog.InsuranceInduceDialog;
import com.velralio.flight.entity.Customer;
import com.velralio.flight.entity.FillinIntercept;
import com.velralio.flight.entity.FlightInsuranceInfo;
import com.velralio.flight.entity.FlightOrderFillinInfo;
import com.velralio.flight.entity.FlightPackageProductInfo;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.FlightSiteMessageInfo;
import com.velralio.flight.entity.GlobalOrderConfirmInfo;
import com.velralio.flight.entity.MealCreateOrder;
import com.velralio.flight.entity.request.AugmentedProductItemInfo;
import com.velralio.flight.entity.request.CheckPinYinReq;
import com.velralio.flight.entity.request.CreateOrder4CtripReq;
import com.velralio.flight.entity.request.ExpressFeeReq;
import com.velralio.flight.entity.request.FlightTipReq;
import com.velralio.flight.entity.request.GetAncillaryInfoReq;
import com.velralio.flight.entity.request.GetCustomerListReq;
import com.velralio.flight.entity.request.GetDefaultGuestHistoryReq;
import com.velralio.flight.entity.request.GetFlightPayToken4CtripReq;
import com.velralio.flight.entity.request.GetInsuranceReq;
import com.velralio.flight.entity.request.MailConfigReq;
import com.velralio.flight.entity.request.SubmitOrderReq;
import com.velralio.flight.entity.request.WeatherInsReq;
import com.velralio.flight.entity.response.AncillaryResp;
import com.velralio.flight.entity.response.AncillaryRespInfo;
import com.velralio.flight.entity.response.BaggageInfo;
import com.velralio.flight.entity.response.ExpressFeeInfo;
import com.velralio.flight.entity.response.ExpressFeeResp;
import com.velralio.flight.entity.response.FlightELVoucher;
import com.velralio.flight.entity.response.GetFlightPayToken4CtripResp;
import com.velralio.flight.entity.response.GetMealResp;
import com.velralio.flight.entity.response.InvoiceInfoResp;
import com.velralio.flight.entity.response.MyElongInvoiceAddressEntity;
import com.velralio.flight.entity.response.OrderDeliveryInfo;
import com.velralio.flight.entity.response.OrderPassenger;
import com.velralio.flight.entity.response.PassengerAugmentedProductInfo;
import com.velralio.flight.entity.response.PhoneNoCheck;
import com.velralio.flight.entity.response.PolicyRule;
import com.velralio.flight.entity.response.RedPacket;
import com.velralio.flight.entity.response.SpecialSearchUnionFlightDetail;
import com.velralio.flight.entity.response.TipsResp;
import com.velralio.flight.entity.response.TpciProductDetailInfoDTO;
import com.velralio.flight.entity.response.TpqrSegmentDetailInfoDTO;
import com.velralio.flight.entity.response.TsdiProductCategoryInfoDTO;
import com.velralio.flight.entity.response.WeatherInsResp;
import com.velralio.flight.manager.CommonConfigManager;
import com.velralio.flight.manager.CustomerEditManager;
import com.velralio.flight.manager.GlobalOrderFillinManager;
import com.velralio.flight.manager.PassengerManager;
import com.velralio.flight.manager.RedPacketManager;
import com.velralio.flight.ui.MyURLSpan;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.ElongValidator;
import com.velralio.flight.utils.PreferencesUtil;
import com.velralio.flight.utils.StringUtils;
import com.velralio.flight.utils.ToastUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.AncillaryDetailPopupWindow;
import com.velralio.flight.widget.AncillaryHorizontalView;
import com.velralio.flight.widget.BaseHorizontalNavigationBar;
import com.velralio.flight.widget.ExpressFeeView;
import com.velralio.flight.widget.FillinInsuranceLayout;
import com.velralio.flight.widget.FlightFillinMealLayout;
import com.velralio.flight.widget.FlightMealDetailPopup;
import com.velralio.flight.widget.FlightOneWayInfoView;
import com.velralio.flight.widget.FlightOrderPriceDetailPopupWindow;
import com.velralio.flight.widget.FlightPromotionInfosPopupWindow;
import com.velralio.flight.widget.FlightVoyageFillinDetailView;
import com.velralio.flight.widget.MailSelectDialog;
import com.velralio.flight.widget.OrderFillinChildView;
import com.velralio.flight.widget.OrderFillinPopupWindow;
import com.velralio.flight.widget.OrderFillinProductView;
import com.velralio.flight.widget.OrderFillinRemarkView;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.velralio.utils.permissions.ElongPermissions;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import paymentimpl.FlightsPaymentCounterImpl;

/**
 * Order fill-in screen. It validates the contact phone and email, builds the product/policy popup,
 * and issues the tip, disclaimer, insurance, customer and pinyin requests.
 *
 * 预订   /  订单填写
 *
 * 航班订单填写页
 *
 * Order fill-in screen for a flight. It holds the passenger selection, contact fields, insurance
 * switches, coupon, invoice and ancillary choices, and handles their clicks and callbacks.
 *
 * Order fill-in page. Results from the passenger, invoice, red-packet, insurance and payment
 * screens all return through onActivityResult, routed by request code.
 *
 * Order fill-in page. It gathers passengers, contact, insurance, invoice, meals and ancillary
 * products, and builds the create-order request from them.
 */
public class FlightsOrderFillinActivity extends BaseVolleyActivity implements AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener, View.OnFocusChangeListener, BaseHorizontalNavigationBar.OnHorizontalNavigationSelectListener, AncillaryDetailPopupWindow.OnConfirmClickListener, FlightMealAdapter.MealClickListener, FlightMealDetailPopup.OnMealSureClickListener, FlightOneWayInfoView.OnClickHeadFlightInfoListener {
    /**
     * Request codes for startActivityForResult. The launching calls and onActivityResult in this
     * class write the same numbers as literals (0, 2, 5, 8, 9, 10, 11, 12, 14) instead of these
     * names, so renumbering one of them means changing the matching literals as well, or a result
     * lands in the wrong branch of onActivityResult.
     */
    private static final int ACTIVITY_ADDCUSTOMER = 14;
    private static final int ACTIVITY_EDITCTCUSTOMER = 11;
    private static final int ACTIVITY_INVOICEADDRESS = 8;
    private static final int ACTIVITY_INVOICETITLE = 5;
    private static final int ACTIVITY_ORDER_CONFIRM = 12;
    private static final int ACTIVITY_PAYMENT = 2;
    private static final int ACTIVITY_SELECTCUSTOMER = 0;
    private static final int ACTIVITY_SELECT_COUPON = 9;
    private static final int ACTIVITY_SELECT_INSURANCE = 10;
    /**
     * Preference key for the invoice switch. onCreate reads it through this constant to set
     * hasClickCheck, while the mail-config reply (to restore is_used) and onDestroy (to save it,
     * only while rl_invoice_switch is visible) spell the key as a literal with the same text.
     */
    private static final String PREFERENCE_KEY_INVOICE_SWITCH = "invoice_switch";
    /**
     * Preference key for the contact phone. onCreate prefers this cached value over the logged-in
     * user's phone, and onDestroy stores the field under the same literal text whenever
     * verifyPhoneNoSuccess passes.
     */
    private static final String PREFERENCE_KEY_USER_PHONENO = "user_phoneNo";

    /**
     * Image options for the ancillary cash icon, built in onCreate: no placeholder while loading
     * or for an empty URI, stretched to fill the view, and cached both in memory and on disk.
     */
    private DisplayImageOptions m_options;
    /**
     * Ticket face price for the chosen passengers, meaning fares without taxes, meals or
     * insurance. updatePrice resets it to 0 and fills it only when at least one passenger is
     * counted; coupon checks compare it with RedPacket.smallAmount and the coupon list screen
     * receives it as facePrice.
     */
    private double m_theFacePrice;
    /**
     * Search detail from the intent. It supplies passenger limits, phone rules, the coupon list,
     * phone prefix checks and the temp order ids used by createOrder; onCreate closes the screen
     * when it is missing, so later code mostly reads it without null checks.
     */
    private SpecialSearchUnionFlightDetail mSpecialSearchUnionFlightDetail;
    /**
     * Weather reply, null until the WeatherIns request, which is sent after the insurance reply,
     * answers; it feeds the insurance header and the confirmation shown when switching delay
     * insurance off.
     */
    private WeatherInsResp weatherInsResp; // 天气险

    private boolean mIsRoundWay;
    /**
     * Head counts derived by updatePrice from mOrderPassengers: passengerType 1 counts as child, 2
     * as infant, any other value as adult. Validation, coupon limits, the ancillary free count and
     * the price popup read them, so after changing the selection updatePrice must run before they
     * are trusted.
     */
    private int m_customerSum;
    private int m_adultCustomer = 0;
    private int m_childCustomer;
    private int m_babyCustomer;

    /**
     * Amount from the pay-token reply, passed as a string to the pay-success screen.
     */
    private double mPayAmount;
    /**
     * Set by checkCardType to the ID type label and the name of the first passenger whose
     * certificate type is not allowed; validate puts both into its error text.
     */
    private String type;
    private String name;
    /**
     * Accident insurance choice. It starts as an empty object, so createOrderPassenger can build
     * passengers before the insurance reply; getInsureRule then replaces it with the insuranceType
     * 2 entry, and the insurance selection result under request code 10 may replace it again. Its
     * specialChecked flag is the selected state sent with each passenger.
     */
    private FlightInsuranceInfo mFlightInsuranceAccidentInfo = new FlightInsuranceInfo();
    /**
     * Delay insurance choice; null until the insurance reply holds an insuranceType 0 entry, so
     * every use checks for null first. Its specialChecked mirrors the selected state of
     * insuranceDelaySwitch.
     */
    private FlightInsuranceInfo mFlightInsuranceDelayInfo;
    /**
     * Passengers sent with the order, one per selected customer. Their insurance products are
     * fixed when createOrderPassenger builds them, so any insurance change must rebuild this list
     * through updatePassengersInfo; showOrderConfirmDialog and createOrder work on serialized
     * copies of it.
     */
    private ArrayList<OrderPassenger> mOrderPassengers = new ArrayList<>();

    /**
     * Labels for ID types. checkCardType maps a rejected passenger's certificate type through
     * Utils.getIdTypeIndex to an index here, and validate shows that label in its error text.
     */
    private String[] cardType = {"身份证", "军官证", "回乡证", "港澳通行证", "护照", "居留证", "其他", "台胞证", "台湾通行证"};
    /**
     * Fallback list of allowed certificate types, copied into flightPlaceOrderInfo by onCreate
     * when the intent's list is null or empty; checkCardType accepts only types found in that
     * list.
     */
    private Integer[] cardNo = {0, 1, 2, 3, 4, 6, 7, 8};
    /**
     * Order id from the create-order reply; the submit, pay-token, payment, pay-success and
     * order-detail steps all reuse it, so it has to be set before submitOrder runs.
     */
    private String orderId;
    /**
     * Decides whether turning the invoice switch on scrolls the page down. When false, a switch-on
     * only sets it to true; when true, every switch-on scrolls to the bottom. onCreate sets it to
     * the opposite of the saved switch state, so when restoring a saved on state reaches the
     * listener, the page does not jump.
     */
    boolean hasClickCheck;
    /**
     * Relation settings from the customers reply, passed unchanged to the passenger selection
     * screen.
     */
    private boolean relationSwitch;
    private String relationText;
    private String relationTitle;
    /**
     * HTML tip from the departure cabin price, read in onCreate and shown by setCabinPriceTips.
     */
    private String cabinPriceTip;


    /**
     * Quick-select grid over all customers; initCustomersView and updateSelectedCustomerList show
     * its layout only when the common config's fastSelectCustomerSwitch is "1".
     */
    @Bind(R.id.gv_customer)
    MyGridView gv_customer;
    @Bind(R.id.tv_fillin_tips)
    TextView tv_fillin_tips;
    @Bind(R.id.ll_fillin_tips)
    LinearLayout ll_fillin_tips;
    @Bind(R.id.tv_fillin_phoneno_tips)
    TextView tv_fillin_phoneno_tips;
    /**
     * Shows the remaining ticket count in red when it is 9 or fewer, and is emptied otherwise.
     */
    @Bind(R.id.tv_ticket_count)
    TextView tv_ticket_count;
    /**
     * Passenger summary such as "成人2人 儿童1人 婴儿不可订", rewritten by updatePrice on every recompute.
     */
    @Bind(R.id.tv_select_num)
    TextView tv_select_num;


    @Bind(R.id.insurance_accident_switch)
    Switch insuranceAccidentSwitch;
    /**
     * The delay insurance switch is an ImageView whose selected state is the on or off value. Its
     * tag stays null until dealWithInsuranceDelay first handles a switch-off, after which taps
     * skip the confirmation dialogs.
     */
    @Bind(R.id.insurance_delay_switch)
    ImageView insuranceDelaySwitch;
    /**
     * Invoice mailing switch; its changes reach onCheckedChanged, and isSupportInvoice treats it
     * as on only while rl_invoice_switch is visible.
     */
    @Bind(R.id.is_used)
    Switch is_used;

    /**
     * Price breakdown popup, recreated on each show so it reflects the current counts, insurance,
     * mail fee, coupon, ancillaries and meals.
     */
    private FlightOrderPriceDetailPopupWindow mPriceDetailPopupWindow;
    /**
     * mAllCustomers is the raw customers reply; mCustomers is the formatted list behind the grid
     * and the selection screens; mCustomersForListView is its checked subset shown in
     * selected_customer_list. The code keeps the checked flags and the subset in step by hand on
     * every change, so both must be updated together.
     */
    private List<Customer> mAllCustomers;
    private List<Customer> mCustomers;
    private List<Customer> mCustomersForListView;
    /**
     * Customers request in flight; the select_customer click cancels it when the list has not
     * arrived yet.
     */
    private ElongRequest mCustomersRequest;
    /**
     * Mail config reply; while it is null, setupInvoiceData and setInvoiceText leave the invoice
     * views alone and mailSelect returns at once.
     */
    private ExpressFeeResp mMailConfigResp;
    /**
     * Delivery details built by validate when isSupportInvoice holds, or reset to null otherwise;
     * createOrder attaches it to the request only when it is not null.
     */
    private OrderDeliveryInfo mOrderDeliveryInfo;
    /**
     * Current invoice address, from the default guest history reply or from the address picker
     * under request code 8.
     */
    private MyElongInvoiceAddressEntity mCurrentInvoiceAddressEntity;
    /**
     * Set when onCreate finds neither a cached nor a user phone. The next verifyPhoneNoSuccess
     * call, whichever caller makes it, then passes without checking and clears the flag, so the
     * empty field is not flagged on the first check.
     */
    private boolean mIsCachePhoneNoEmpty;
    private FlightPlaceOrderInfo flightPlaceOrderInfo;
    /**
     * Popup holding the remark page, the child policy page and, when present, the product
     * explanation page, built once by setupTips; the click handlers open it on page 0, 1 or 2.
     */
    private OrderFillinPopupWindow mProductPopupWindow;
    /**
     * Disclaimer reply, only stored when it arrives; setNoticeText renders it while the mail
     * config reply is handled.
     */
    private TipsResp mDisclaimerDesc;
    /**
     * Keeps the insurance suggestion dialog to one open instance; cleared when that dialog is
     * closed or canceled, so it can appear again on the next submit.
     */
    private boolean mIsInsuranceInduceShow;
    /**
     * Coupon picked on the coupon list screen; it is applied to totals and the order only while
     * isRedPacketCanUse holds.
     */
    private RedPacket mSelectRedPacket;
    /**
     * Chosen mail option. initExpressFeeData sets an empty one so updatePrice can read mailSendFee
     * before any choice; the express fee view listener and mailSelect replace it.
     */
    private ExpressFeeInfo mExpressFeeInfo;
    /**
     * Leg summaries for the header views: the departure leg first, then the return leg for round
     * trips.
     */
    private List<FlightOrderFillinInfo> flightOrderList;
    /**
     * Coupons from the search detail after RedPacketManager filters them in onCreate. Their
     * isSelected and isLimit flags are rewritten before the coupon list opens and isSelected is
     * cleared by cancelOrderCreateCoupon.
     */
    private ArrayList<RedPacket> redPackets;
    private FlightCustomerGVAdapter mGvAdapter;
    private FlightMealAdapter mMealAdapter;

    /*** 邮寄 ***/
    @Bind(R.id.view_express_fee)
    ExpressFeeView view_express_fee;
    @Bind(R.id.rl_invoice_switch)
    RelativeLayout rl_invoice_switch;
    @Bind(R.id.tv_customer_tips)
    TextView tv_customer_tips;
    @Bind(R.id.all_price)
    TextView all_price;
    @Bind(R.id.flights_order_fillin_bottom)
    LinearLayout flights_order_fillin_bottom;

    ///////////////////new flight order info: start
    @Bind(R.id.view_flight_one_way_info_go)
    FlightOneWayInfoView view_flight_one_way_info_go;
    @Bind(R.id.view_flight_one_way_info_back)
    FlightOneWayInfoView view_flight_one_way_info_back;
    @Bind(R.id.selected_customer_list)
    FlatternListView selected_customer_list;
    private FlightFillinCustomerAdapter mListViewAdapter;
    @Bind(R.id.ll_customer_layout)
    LinearLayout ll_customer_layout;

    ///////////////////new flight order info: end
    @Bind(R.id.ll_flight_voyage_detail)
    FlightVoyageFillinDetailView ll_flight_voyage_detail;

    @Bind(R.id.ll_flight_info_view)
    LinearLayout ll_flight_info_view;


    /*** 航意险 ***/
    @Bind(R.id.insurance_wrapper)
    FillinInsuranceLayout insuranceWrapper;
    /**
     * Set when the user closes the leave-intercept dialog; after that fillinIntercept shows
     * nothing and back leaves the screen.
     */
    private boolean mIsClosed;


    @Bind(R.id.tv_flight_notices)
    TextView tv_flight_notices;
    /*** 机票退改签规则 ***/
    @Bind(R.id.tv_flight_product_explain)
    TextView tv_flight_product_explain;
    @Bind(R.id.tv_flight_child_explain)
    TextView tv_flight_child_explain;
    @Bind(R.id.view_explain_seprator)
    View view_explain_seprator;
    /**
     * Voucher tip reply; tapping the invoice title shows it in a popup and does nothing while it
     * is null.
     */
    private TipsResp mTipsResp;
    /*** ====== 价格明细tip ======*/
    @Bind(R.id.flight_price_detail_logo)
    TextView flight_price_detail_logo;
    /*** ====== 报销凭证 ======*/
    @Bind(R.id.ll_invoice_layout)
    LinearLayout ll_invoice_layout;
    @Bind(R.id.ll_invoice)
    LinearLayout ll_invoice;
    @Bind(R.id.invoice_type)
    TextView invoice_type;// 发票类型
    @Bind(R.id.invoice_name)
    TextView invoice_name;// 名字
    @Bind(R.id.invoice_address)
    TextView invoice_address;//邮寄地址
    @Bind(R.id.invoice_phone)
    TextView invoice_phone;//手机号
    @Bind(R.id.flight_invoicehead)
    TextView flight_invoicehead; // 发票抬头
    @Bind(R.id.flight_tax_number)
    TextView flight_tax_number; // 发票税号

    /**
     * Invoice title type from the default invoice or the title picker; validate maps 1, 2 and 3 to
     * labels and sends an empty label for other values.
     */
    private int mInvoiceTitleType;

    /**
     * Title and tax number, empty until a default or picked invoice fills them; validate rejects
     * an empty title while the title layout is visible.
     */
    private String mInvoiceTitle = "";
    private String mInvoiceTaxNumber = "";
    /**
     * =========辅营红包==========
     */
    @Bind(R.id.iv_ancillary_cash)
    ImageView iv_ancillary_cash;
    @Bind(R.id.coupons_arrow)
    View couponsArrow;
    @Bind(R.id.flight_coupon_click_layout)
    View flight_coupon_click_layout;
    @Bind(R.id.flight_coupon_price)
    TextView flight_coupon_price;
    @Bind(R.id.view_separator_auxliary_cash)
    View view_separator_auxliary_cash;
    @Bind(R.id.tv_discounts_price)
    TextView tv_discounts_price;
    @Bind(R.id.ll_auxliary_cash)
    LinearLayout ll_auxliary_cash;
    @Bind(R.id.ll_flight_coupon)
    LinearLayout ll_flight_coupon;
    @Bind(R.id.ll_customer_email)
    LinearLayout ll_customer_email;
    @Bind(R.id.tv_ancillary_cash_name)
    TextView tv_ancillary_cash_name; // 辅营的描述
    @Bind(R.id.tv_ancillary_cash_content)
    TextView tv_ancillary_cash_content; // 辅营显示内容


    @Bind(R.id.tv_flight_order_remark)
    TextView tv_flight_order_remark;
    @Bind(R.id.customer_phoneno)
    EditText customer_phoneno;
    @Bind(R.id.customer_phoneno_clear)
    ImageView customer_phoneno_clear;
    @Bind(R.id.customer_email)
    EditText customer_email;
    @Bind(R.id.customer_email_clear)
    ImageView customer_email_clear;

    @Bind(R.id.tv_verify_phoneno_msg)
    TextView tv_verify_phoneno_msg;
    @Bind(R.id.tv_verify_email_msg)
    TextView tv_verify_email_msg;

    @Bind(R.id.ancillary_container)
    AncillaryHorizontalView ancillary_container;
    @Bind(R.id.ancillary_holder)
    View ancillary_holder;
    @Bind(R.id.ancillary_name)
    TextView ancillary_name;

    @Bind(R.id.flight_meal_holder)
    FlightFillinMealLayout flight_meal_holder;
    private GlobalOrderConfirmDialog mOrderConfirmDialog;

    /**
     * Inflates the layout, binds the views, wires the ancillary listeners and the meal grid, and
     * fills the meal section from the intent.
     */
    @Override
    protected void initContentView() {
        setContentView(R.layout.flights_order_fillin);

        // Binding has to happen before any @Bind field is used below, including
        // ancillary_container on the next lines.
        ButterKnife.bind(this);
        setHeader(R.string.order_passager_paytype);

        ancillary_container.addOnHorizontalNavigationSelectListener(this);
        ancillary_container.setOnConfirmClickListener(this);

        GridView gridView = (GridView) findViewById(R.id.meal_grids);
        gridView.setOnItemClickListener(this);
        mMealAdapter = new FlightMealAdapter(this);
        mMealAdapter.setMealClickListener(this);
        gridView.setAdapter(mMealAdapter);

        // Meal offer from the intent; updateMealProduct leaves the meal section untouched when it
        // is null or its first category does not match.
        GetMealResp getMealResp = (GetMealResp) getIntent().getSerializableExtra("getMealResp");
        updateMealProduct(getMealResp);
        // Created here but attached to gv_customer only when the customers reply is formatted in
        // initCustomersView.
        mGvAdapter = new FlightCustomerGVAdapter(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        flightPlaceOrderInfo = (FlightPlaceOrderInfo) getIntent().getSerializableExtra("flightPlaceOrderInfo");
        // Every later step reads flightPlaceOrderInfo, so without it the screen closes at once.
        if (flightPlaceOrderInfo == null) {
            finish();
            return;
        }

        // The cabin price tip is taken now and shown by setCabinPriceTips near the end of
        // onCreate.
        if (flightPlaceOrderInfo.getDepFlightPackageProductInfo() != null
                && flightPlaceOrderInfo.getDepFlightPackageProductInfo().getCabinPrice() != null) {
            cabinPriceTip = flightPlaceOrderInfo.getDepFlightPackageProductInfo().getCabinPrice().cabinPriceTip;
        }

        // With no allowed certificate types from the intent, the default cardNo list is used so
        // checkCardType has something to match against.
        if (flightPlaceOrderInfo.getCardType() == null || flightPlaceOrderInfo.getCardType().size() == 0) {
            List<Integer> cardList = new ArrayList<Integer>();
            Collections.addAll(cardList, cardNo);
            flightPlaceOrderInfo.setCardType(cardList);
        }
        mSpecialSearchUnionFlightDetail = (SpecialSearchUnionFlightDetail) getIntent().getSerializableExtra("SpecialSearchUnionFlightDetail");

        // The search detail is required just like the order info, since passenger limits and
        // coupons come from it.
        if (mSpecialSearchUnionFlightDetail == null) {
            finish();
            return;
        }
        m_options = new DisplayImageOptions.Builder().showImageForEmptyUri(null)
                .showImageOnLoading(null).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .cacheInMemory(true).cacheOnDisk(true).build();

        selected_customer_list.setOnItemClickListener(this);
        // myBundle is supplied by the base activity; a missing isRound key means a one-way trip.
        mIsRoundWay = myBundle.getBoolean("isRound", false);

        setFlightInfo(flightPlaceOrderInfo.getS_departCity(), flightPlaceOrderInfo.getS_arriveCity(), mIsRoundWay);

        // Placeholder total until updatePrice sees at least one passenger.
        all_price.setText("¥---");
        insuranceAccidentSwitch.setOnCheckedChangeListener(this);
        is_used.setOnCheckedChangeListener(this);
        // fillFlightOrderData fills flightOrderList; when the departure list is missing it stays
        // empty and the screen closes right here.
        fillFlightOrderData();
        if (flightOrderList.size() == 0) {
            finish();
            return;
        }
        setTicketCountView();
        // The customers and weather requests are sent from the insurance reply's success branch,
        // so they wait for it; an insurance request error closes the screen after a dialog.
        getInsuranceProducts4Ctrip();
        /**
         * 一进来的登陆状态 以及个人发票信息初始化
         */
        if (User.getInstance().isLogin()) {
            // Only logged-in users ask for the default invoice address and the voucher tip, and
            // getDefaultInvoiceTitileAndAddress also returns early for card number 0. Since
            // reqMailConfig is called only from that reply, users who skip it get no mail config.
            getDefaultInvoiceTitileAndAddress();
            getTips();
        }

        // Ancillary products are requested for one-way trips only.
        reqGetAncillaryInfo();

        // initExpressFeeData sets the mail option that updatePrice reads without a null check.
        // setupInvoiceData changes nothing yet because the mail config has not arrived; it runs
        // again from the mail-config reply.
        initExpressFeeData();
        setupInvoiceData();
        requestInvoiceDefaultInfo();
        EventReportTools.tjpPagerEvent("XFillinPage");
        EventReportTools.sendPageOpenEvent("FlightOrderFillPage");
        EventReportTools.sendPageOpenEvent("TCXOrderFillPage");

        // A common config userStatus of 1 selects the New page event name, any other value the Old
        // one.
        boolean isDEABTestUser = CommonConfigManager.getInstance(this).getCommonConfig().userStatus == 1;
        EventReportTools.sendPageOpenEvent(isDEABTestUser ? "FlightOrderFillPageNew" : "FlightOrderFillPageOld");

        // A saved on state leaves hasClickCheck false, so the switch restore in the mail-config
        // reply does not scroll the page.
        boolean isSwichOpen = PreferencesUtil.getBooleanByName(this, PREFERENCE_KEY_INVOICE_SWITCH, false);
        hasClickCheck = !isSwichOpen;
        // The disclaimer is requested here; setupTips reads rl_invoice_switch visibility at this
        // moment, before the mail config reply can change it.
        geDisclaimerDesc();
        setupTips();
        setCabinPriceTips();

        // The phone watcher regroups digits as 3-4-4 with spaces; the email watcher only toggles
        // its clear icon.
        customer_phoneno.addTextChangedListener(new PhoneNumberTextWatcher());
        customer_email.addTextChangedListener(new ShowClearTextWatch(customer_email, customer_email_clear));

        customer_phoneno.setOnFocusChangeListener(this);
        customer_email.setOnFocusChangeListener(this);

        // Phone source order: the cached value first, then the logged-in user's phone.
        String phoneno = PreferencesUtil.getStringByName(this, PREFERENCE_KEY_USER_PHONENO, "");
        if (TextUtils.isEmpty(phoneno)) {
            phoneno = User.getInstance().getPhoneNo();
        }

        if (TextUtils.isEmpty(phoneno)) {
            mIsCachePhoneNoEmpty = true;
        }
        // Setting the text runs PhoneNumberTextWatcher, so a cached plain number is shown grouped.
        customer_phoneno.setText(phoneno);

        // 键盘收起后校验手机号和邮箱
        findViewById(R.id.scroll_wrapper).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A growing bottom edge means the scroll view got taller, which is how a closing
                // keyboard shows up here. Posting defers both checks until after this layout pass,
                // so their visibility changes happen outside it.
                if (oldBottom < bottom) {
                    Log.i("PluginBaseActivity", "onLayoutChange: 收起键盘");
                    findViewById(R.id.scroll_wrapper).post(new Runnable() {
                        @Override
                        public void run() {
                            checkPhoneNoValidity();
                            checkEmailValidity();
                        }
                    });
                }
            }
        });

        // 优惠券
        redPackets = mSpecialSearchUnionFlightDetail.redPackets;
        // RedPacketManager filters the coupons before setupCoupon runs. No passenger is selected
        // yet, so m_theFacePrice is 0 and a coupon is fit only with available 1, smallAmount of 0
        // or less and a passing project limit; otherwise the row shows "未满足使用条件" until updatePrice
        // calls setupCoupon again.
        RedPacketManager.getInstance(this).filterInvalidRedPackets(redPackets);
        setupCoupon();
    }


    /**
     * 辅营产品列表请求
     */
    private void reqGetAncillaryInfo() {
        // Round trips skip this request, so updateAncillaryProduct never runs for them. The cabin
        // class is sent only when the departure package has a cabin price; the reply is handled in
        // the getAuxliaryInfo branch of onTaskPost.
        if (!mIsRoundWay) {
            GetAncillaryInfoReq req = new GetAncillaryInfoReq();
            if (flightPlaceOrderInfo.getDepFlightPackageProductInfo() != null
                    && flightPlaceOrderInfo.getDepFlightPackageProductInfo().getCabinPrice() != null) {
                req.cabinClassType = flightPlaceOrderInfo.getDepFlightPackageProductInfo().getCabinPrice().cabinClass;
            }
            req.flightCabinExtGo = flightPlaceOrderInfo.depCabinPrice.flightCabinExt;
            req.from = flightPlaceOrderInfo.from;
            requestHttp(req, MyElongAPI.getAuxliaryInfo, StringResponse.class, false);
        }
    }

    /**
     * 默认的 个人发票信息请求
     */
    private void requestInvoiceDefaultInfo() {
        // Asks for the user's saved invoices; the getInvoice branch of onTaskPost copies the first
        // one into the title fields only if the title text is still empty, so a title already
        // picked is kept.
        requestHttp(new BaseFlightRequest(), MyElongAPI.getInvoice, StringResponse.class, false);
    }

    /**
     * 动态权限申请回调
     *
     * @param requestCode the request code
     * @param perms       the requested permission list
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Any granted request opens the contacts picker, whatever the request code.
        super.onPermissionsGranted(requestCode, perms);
        goToContactsPager();
    }

    /**
     * Only request code 3 is handled: the user is offered the permission settings, and when
     * goToSettingPermissions returns false a toast explains that contacts are unavailable. Other
     * codes are only logged.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        Log.i("PluginBaseActivity", "onPermissionsDenied: " + requestCode + ": " + perms.toString());
        switch (requestCode) {
            case 3:
                boolean isGotoSettingPermissions = goToSettingPermissions(getString(R.string.contacts_pem_desc), CONTACTS_PEM_PARAMS);
                if (!isGotoSettingPermissions) {
                    ToastUtils.showToast(this, getString(R.string.no_contacts));
                }
                break;
        }
    }

    /**
     * Builds the mail config request from the departure cabin data and the current address's city
     * with every "市" removed, so "北京市" is sent as "北京". It is called only from the default guest
     * history reply, and its own reply sets up mailing and invoices.
     */
    private void reqMailConfig() {
        MailConfigReq req = new MailConfigReq();
        if (flightPlaceOrderInfo.depCabinPrice != null) {
            req.flightCabinExt = flightPlaceOrderInfo.depCabinPrice.flightCabinExt;
        }
        if (mCurrentInvoiceAddressEntity != null) {
            req.cityName = TextUtils.isEmpty(mCurrentInvoiceAddressEntity.getCity()) ? "" : mCurrentInvoiceAddressEntity
                    .getCity().replaceAll("市", "");
        }
        requestHttp(req, MyElongAPI.mailConfig, StringResponse.class, false);
    }

    /**
     * 余票不多于9张时显示剩余票数
     */
    private void setTicketCountView() {
        // PassengerManager supplies the remaining ticket count. For 9 or fewer the digits are
        // colored red: the span starts at index 4, just after "（剩余 ", and covers as many
        // characters as the number has, so for 3 the text is "（剩余 3 张票）" and the span covers index
        // 4 to 5.
        int ticketCount = PassengerManager.getInstance(this).getTicketCount(flightPlaceOrderInfo, mIsRoundWay);
        if (ticketCount <= 9) {
            String result = String.format(Locale.getDefault(), "（剩余 %d 张票）", ticketCount);
            SpannableString spannableString = new SpannableString(result);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_red)), 4, String.valueOf(ticketCount).length() + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_ticket_count.setText(spannableString);
        } else {
            tv_ticket_count.setText("");
        }
    }

    /**
     * Shows an input's clear icon only while the field holds text and has focus; onFocusChange
     * covers focus changes that fire no text event.
     */
    class ShowClearTextWatch implements TextWatcher {
        EditText editText;
        ImageView ivClear;

        public ShowClearTextWatch(EditText et, ImageView iv) {
            this.editText = et;
            this.ivClear = iv;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null && s.length() != 0 && editText.isFocused()) {
                ivClear.setVisibility(View.VISIBLE);
            } else {
                ivClear.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the email error while verifyEmailSuccess fails; an empty email passes.
     */
    private void checkEmailValidity() {
        if (!verifyEmailSuccess()) {
            tv_verify_email_msg.setVisibility(View.VISIBLE);
        } else {
            tv_verify_email_msg.setVisibility(View.GONE);
        }
    }

    /**
     * 验证手机号格式，渠道限制
     */
    private void checkPhoneNoValidity() {
        // On a bad number it shows the format error and hides both the airline tip and the email
        // row. On a good number it asks verifyPhoneNoByAirline: a matching rule shows its limitTip
        // and reveals the email row, no match hides both. The email row therefore shows only after
        // a prefix rule matched.
        if(!verifyPhoneNoSuccess()) {
            tv_verify_phoneno_msg.setVisibility(View.VISIBLE);
            tv_fillin_phoneno_tips.setVisibility(View.GONE);
            ll_customer_email.setVisibility(View.GONE);
        }
        else {
            tv_verify_phoneno_msg.setVisibility(View.GONE);
            PhoneNoCheck check = verifyPhoneNoByAirline();
            if(check != null) {
                tv_fillin_phoneno_tips.setText(check.limitTip);
                tv_fillin_phoneno_tips.setVisibility(View.VISIBLE);
                ll_customer_email.setVisibility(View.VISIBLE);
            }
            else {
                tv_fillin_phoneno_tips.setVisibility(View.GONE);
                ll_customer_email.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 航空公司渠道限制校验
     */
    private PhoneNoCheck verifyPhoneNoByAirline() {

        // Spaces from the formatting watcher are removed first. The result is the first
        // needCheckList entry whose phoneNoProfix regex accepts the number; entries with an empty
        // pattern are skipped, and null comes back when the list is absent or no entry matches.
        String phoneNo = customer_phoneno.getText().toString().trim().replaceAll(" ", "");

        PhoneNoCheck check = null;
        if (mSpecialSearchUnionFlightDetail != null
                && mSpecialSearchUnionFlightDetail.needCheckList != null
                && !mSpecialSearchUnionFlightDetail.needCheckList.isEmpty()) {

            for (PhoneNoCheck checkVo : mSpecialSearchUnionFlightDetail.needCheckList) {

                if (TextUtils.isEmpty(checkVo.phoneNoProfix)) continue;

                if (ElongValidator.checkStringWithRegex(phoneNo, checkVo.phoneNoProfix)) {
                    check = checkVo;
                    break;
                }

            }
        }
        return check;
    }

    /**
     * 验证邮箱格式
     */
    private boolean verifyEmailSuccess() {
        // An empty email is accepted here; otherwise it must satisfy the pattern: non-blank
        // characters, an @, letters or digits, a dot, then more non-blank characters. validate
        // checks the email only while ll_customer_email is visible.
        String email = customer_email.getText().toString();
        return TextUtils.isEmpty(email) || ElongValidator.checkStringWithRegex(email, "[\\S]+\\@[a-zA-Z0-9]+\\.[\\S]+");
    }

    /**
     * 验证联系人手机号
     */
    private boolean verifyPhoneNoSuccess() {
        // While mIsCachePhoneNoEmpty is set, the first call returns true without reading the field
        // and clears the flag. After that the spaces are removed and the number must be non-empty
        // and fit 1, one digit, then nine more digits: "138 0013 8000" becomes "13800138000" and
        // passes.
        boolean passed = true;
        if (mIsCachePhoneNoEmpty) {
            mIsCachePhoneNoEmpty = false;
        } else {
            String phoneNo = customer_phoneno.getText().toString().trim().replaceAll(" ", "");
            if (TextUtils.isEmpty(phoneNo) || !ElongValidator.checkStringWithRegex(phoneNo, "^(1[0-9])\\d{9}")) {
                passed = false;
            }
        }
        return passed;
    }

    /**
     * Shows the cabin price tip as HTML when present and hides the tip row otherwise.
     */
    private void setCabinPriceTips() {
        if (!TextUtils.isEmpty(cabinPriceTip)) {
            ll_fillin_tips.setVisibility(View.VISIBLE);
            tv_fillin_tips.setText(Html.fromHtml(cabinPriceTip));
        } else {
            ll_fillin_tips.setVisibility(View.GONE);
        }
    }

    private void getTips() {
        // Voucher tip request; the GET_FLIGHT_TIP reply is stored in mTipsResp for the invoice
        // title popup.
        FlightTipReq flightTipReq = new FlightTipReq();
        flightTipReq.signKey = "FlightVoucherTipsTC";
        requestHttp(flightTipReq, MyElongAPI.GET_FLIGHT_TIP,
                StringResponse.class, false);
    }

    /**
     * 产品说明|儿童、婴儿预定政策、退改签政策、行李托运
     */
    private void setupTips() {
        // Pages are added in a fixed order, remark then child policy then the optional product
        // page, and the click handlers open the popup on index 0, 1 or 2 to match. The remark link
        // switches to the refund-and-luggage label when any policy rule of either leg carries a
        // luggage note.
        List<View> listView = new ArrayList<View>();
        OrderFillinRemarkView remarkView = new OrderFillinRemarkView(this);
        remarkView.initView(flightPlaceOrderInfo, canBuyChildTicket(), mIsRoundWay);
        listView.add(remarkView);
        OrderFillinChildView childView = new OrderFillinChildView(this);
        childView.initView(flightPlaceOrderInfo, canBuyChildTicket(), canBuyBabyTicket(), mIsRoundWay);
        listView.add(childView);
        List<PolicyRule> depPolicyRules = flightPlaceOrderInfo.getDepFlightPackageProductInfo().getCabinPrice().policyRules;
        if (judgeIsHasLuggageInfo(depPolicyRules)) {
            tv_flight_order_remark.setText(R.string.refund_and_luggage);
        }
        if (mIsRoundWay) {
            List<PolicyRule> retPoliciRules = flightPlaceOrderInfo.getRetFlightPackageProductInfo().getCabinPrice().policyRules;
            if (judgeIsHasLuggageInfo(retPoliciRules)) {
                tv_flight_order_remark.setText(R.string.refund_and_luggage);
            }
        }

        //行李托运;
        List<FlightSiteMessageInfo> departInfos = flightPlaceOrderInfo.getFlightDepartList();
        List<FlightSiteMessageInfo> arriveInfos = flightPlaceOrderInfo.getFlightArriveList();
        // Each loop keeps overwriting its variable, so the value left is the baggage info of the
        // last segment in each list.
        BaggageInfo departBaggageInfo = null;
        BaggageInfo arriverBaggageInfo = null;
        if (departInfos != null) {
            for (FlightSiteMessageInfo departInfo : departInfos) {
                departBaggageInfo = departInfo.getBaggageInfo();
            }
        }
        if (arriveInfos != null) {
            for (FlightSiteMessageInfo arriveInfo : arriveInfos) {
                arriverBaggageInfo = arriveInfo.getBaggageInfo();
            }
        }
        // Round trips label the two texts: with texts "20KG" and "10KG" the result is
        // "去程：20KG\n返程：10KG"; one-way trips add no labels.
        StringBuilder specialExplain = new StringBuilder();
        String specialExplainTitle = null;
        String explainTitle = null;
        if (departBaggageInfo != null) {
            explainTitle = departBaggageInfo.name;
            specialExplainTitle = departBaggageInfo.title;
            specialExplain.append(!TextUtils.isEmpty(departBaggageInfo.text) && mIsRoundWay ? "去程：" : "");
            specialExplain.append(departBaggageInfo.text);
        }
        if (arriverBaggageInfo != null) {
            specialExplain.append(!TextUtils.isEmpty(arriverBaggageInfo.text) && mIsRoundWay ? "\n返程：" : "");
            specialExplain.append(arriverBaggageInfo.text);
        }
        // The product page and its link need a title from the departure baggage info. They are
        // hidden when there is no baggage text and the invoice switch row is visible; otherwise
        // the page is added, and its last argument tells it whether that row is hidden.
        if (!TextUtils.isEmpty(explainTitle)) {
            if (TextUtils.isEmpty(specialExplain.toString()) && rl_invoice_switch.getVisibility() == View.VISIBLE) {
                tv_flight_product_explain.setVisibility(View.GONE);
                view_explain_seprator.setVisibility(View.GONE);
            } else {
                tv_flight_product_explain.setVisibility(View.VISIBLE);
                view_explain_seprator.setVisibility(View.VISIBLE);
                tv_flight_product_explain.setText(explainTitle);
                OrderFillinProductView productView = new OrderFillinProductView(this);
                productView.initView(explainTitle, specialExplainTitle, specialExplain.toString(), rl_invoice_switch.getVisibility() != View.VISIBLE);
                listView.add(productView);
            }
        } else {
            tv_flight_product_explain.setVisibility(View.GONE);
        }
        mProductPopupWindow = new OrderFillinPopupWindow(this, listView);
    }

    /**
     * 处理额外服务相关的状态
     */
    private void initExpressFeeData() {
        // Starts with an empty mail option so price code can read mailSendFee before the user
        // picks one.
        mExpressFeeInfo = new ExpressFeeInfo();
    }

    /*
     * 判断是否含有行李信息
     */
    private boolean judgeIsHasLuggageInfo(List<PolicyRule> policyRuleList) {
        // Returns true at the first rule with a non-empty luggage note; a null or empty list gives
        // false.
        if (policyRuleList != null) {
            for (PolicyRule p : policyRuleList) {
                String luggageNote = p.getLuggageNote();
                if (!TextUtils.isEmpty(luggageNote)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取免责声明描述
     */
    private void geDisclaimerDesc() {
        // Disclaimer request. The card number goes along only for logged-in users, and flightNo
        // holds the first departure flight number plus, when a return list is present, a comma and
        // the first return flight number, such as "A1,B2". The reply is stored in mDisclaimerDesc.
        ExpressFeeReq expressFeeReq = new ExpressFeeReq();
        if (User.getInstance().isLogin()) {
            expressFeeReq.cardNo = "" + User.getInstance().getCardNo();
        }
        String flightNo = "";
        if (flightPlaceOrderInfo != null
                && flightPlaceOrderInfo.getFlightDepartList() != null
                && !flightPlaceOrderInfo.getFlightDepartList().isEmpty()) {
            FlightSiteMessageInfo flightData = flightPlaceOrderInfo
                    .getFlightDepartList().get(0);
            flightNo = flightData.getFlightNumber();
        }
        if (flightPlaceOrderInfo != null
                && flightPlaceOrderInfo.getFlightArriveList() != null
                && !flightPlaceOrderInfo.getFlightArriveList().isEmpty()) {
            FlightSiteMessageInfo flightData = flightPlaceOrderInfo
                    .getFlightArriveList().get(0);
            flightNo += "," + flightData.getFlightNumber();
        }
        expressFeeReq.signKey = "FlightOrderFillDisclaimerTC";
        expressFeeReq.flightNo = flightNo;
        requestHttp(expressFeeReq, MyElongAPI.disclaimerDesc,
                StringResponse.class);
    }

    /**
     * 获取携程保险产品
     */
    private void getInsuranceProducts4Ctrip() {

        // Insurance request for the departure leg, plus the return leg for round trips that have a
        // return cabin price. A failed parse of its reply and a request error both close the
        // screen after a dialog.
        GetInsuranceReq request = new GetInsuranceReq();
        request.goInsInfo = flightPlaceOrderInfo.depCabinPrice.flightCabinExt;
        if (mIsRoundWay && flightPlaceOrderInfo.retCabinPrice != null)
            request.returnInsInfo = flightPlaceOrderInfo.retCabinPrice.flightCabinExt;
        requestHttp(request, MyElongAPI.getInsurance, StringResponse.class);
    }

    private void getCustomers() {
        // Requests up to 100 saved customers of type 1 on page index 0 for the user's card number.
        // The request is kept so the select_customer click can cancel it.
        GetCustomerListReq request = new GetCustomerListReq();
        request.CustomerType = 1;
        request.CardNo = User.getInstance().getCardNo();
        request.PageSize = 100;
        request.PageIndex = 0;
        mCustomersRequest = requestHttp(request, MyElongAPI.customers,
                StringResponse.class, false);
    }

    private void checkPinYin() {
        // Shows the order confirmation first, which also snapshots the passengers, then sends the
        // Chinese names of all checked customers. A non-empty PinYinList reply stops with the
        // same-pinyin message; an empty or absent one goes on to createOrder.
        showOrderConfirmDialog();
        List<String> nameList = new ArrayList<String>();
        for (Customer c : mCustomers) {
            if (c.isChecked()) {
                nameList.add(c.getName());
            }
        }
        CheckPinYinReq request = new CheckPinYinReq();
        request.PassengerChineseNameList = nameList;
        requestHttp(request, MyElongAPI.checkPinYin,
                StringResponse.class, false, false);
    }

    private void fillFlightOrderData() {

        // The list is created before any early return, so onCreate can test its size even when the
        // departure list is missing.
        flightOrderList = new ArrayList<FlightOrderFillinInfo>();

        if (flightPlaceOrderInfo == null || flightPlaceOrderInfo.getFlightDepartList() == null) {
            return;
        }

        // Only the first segment of each list describes a leg.
        FlightSiteMessageInfo flightData = (FlightSiteMessageInfo) flightPlaceOrderInfo.getFlightDepartList().get(0);

        // flag++ gives the departure leg 0 and leaves 1 for the return leg.
        int flag = 0; // 0 = 出发, 1 = 返航

        // 出发航班
        FlightOrderFillinInfo leaveFlightOrder = new FlightOrderFillinInfo();

        leaveFlightOrder.setFlightOrderFlag(flag++);

        leaveFlightOrder.setFlightOrderName(flightData.getAirCorpName());// 航空公司的名称

        leaveFlightOrder.setFlightOrderNameCode(flightData.getAirCorpCode());// 航空公司的code

        leaveFlightOrder.setFlightOrderFlightNumber(flightData.getFlightNumber());// 航班号

        leaveFlightOrder.setFlightOrderSpace(flightData.getCabinClassName());// 仓位

        leaveFlightOrder.setFlightOrderTakeOffTime(Utils.formatJSONDate("kk:mm",
                flightData.getDepartTime()));// 起飞时间

        leaveFlightOrder.setDepartTime(flightData.getDepartTime()); // 起飞日期

        leaveFlightOrder.setFlightOrderArriveTime(Utils.formatJSONDate("kk:mm",
                flightData.getArriveTime()));// 到达时间

        Calendar arriveTime = Utils.parseJSONDate(flightData.getArriveTime());
        leaveFlightOrder.setFlightOrderArriveDate(String.format("%s %s",
                DateFormat.format("M月d日", arriveTime), Utils.getWeek(arriveTime)));// 到达日期

        leaveFlightOrder.setFlightOrderPlaneType(flightData.getPlaneType());

        leaveFlightOrder.setFlightOrderPlaneKind(flightData.getPlaneKind());

        leaveFlightOrder.setRemark(flightData.getRemark());// 备注信息

        leaveFlightOrder.setSharedFlight(flightData.getSharedFlight());// 共享航班的标识

        // 起飞机场
        leaveFlightOrder.setFlightOrderTakeOffAirportCode(flightData.getDepartAirportCode());// 起飞机场code

        // 到达机场
        leaveFlightOrder.setFlightOrderArriveAirportCode(flightData.getArriveAirportCode());// 达到机场code

        leaveFlightOrder.setFlightOrderCitys(flightData.getDepartCityName() + "—"
                + flightData.getArrivalCityName());

        Calendar departTime = Utils.parseJSONDate(flightData.getDepartTime());
        String monthDay = String.valueOf(DateFormat.format("M月d日", departTime));
        leaveFlightOrder.setFlightOrderDepartDate(String.format("%s %s", monthDay,
                Utils.getWeek(departTime)));// 出发日期 7月12日 周四

        leaveFlightOrder.setFlightOrderInterval(Utils
                .getIntervalTime(departTime, arriveTime));// 飞行时长

        FlightPackageProductInfo leaveFlightPackageProductInfo = flightPlaceOrderInfo
                .getDepFlightPackageProductInfo();

        leaveFlightOrder.setStop(leaveFlightPackageProductInfo.getStop());//经停

        leaveFlightOrder.setStopAirport(leaveFlightPackageProductInfo.getStopAirport());//经停机场

        leaveFlightOrder.setMeal(flightData.getMeal());//餐食标记

        leaveFlightOrder.setPunctualityRate(flightData.getPunctualityRate());//准点率

        leaveFlightOrder.setCabinClass(flightData.getCabinClass());//舱位等级

        leaveFlightOrder.setArriveCityCode(flightPlaceOrderInfo.getArriveCityThreeLetter());

        leaveFlightOrder.setDepartCityCode(flightPlaceOrderInfo.getLeaveCityThreeLetter());

        // Round trips read the First airport and terminal fields for the outbound leg and the
        // Second ones for the return leg; one-way trips use the plain fields. Airport names are
        // set only when they are not an empty JSON string.
        if (mIsRoundWay) {
            // 展示出发机场
            if (!StringUtils.isEmptyJSONString(flightPlaceOrderInfo.getS_departAirPortFirst()))
                leaveFlightOrder
                        .setFlightOrderTakeOffAirport(flightPlaceOrderInfo.getS_departAirPortFirst());// 始发机场

            // 展示到达机场
            if (!StringUtils.isEmptyJSONString(flightPlaceOrderInfo.getS_arriveAirPortFirst()))
                leaveFlightOrder.setFlightOrderArriveAirport(flightPlaceOrderInfo
                        .getS_arriveAirPortFirst());// 到达机场
            leaveFlightOrder.setFlightOrderTakeOffTerminal(flightPlaceOrderInfo.getS_terminalFirst());// 起飞航站楼
            leaveFlightOrder.setFlightOrderArriveTerminal(flightPlaceOrderInfo
                    .getS_arriveTerminalFirst());// 到达航站楼
        } else {
            // 展示出发机场
            if (!StringUtils.isEmptyJSONString(flightPlaceOrderInfo.getS_departAirPort()))
                leaveFlightOrder
                        .setFlightOrderTakeOffAirport(flightPlaceOrderInfo.getS_departAirPort());// 始发机场

            // 展示到达机场
            if (!StringUtils.isEmptyJSONString(flightPlaceOrderInfo.getS_arriveAirPort()))
                leaveFlightOrder.setFlightOrderArriveAirport(flightPlaceOrderInfo
                        .getS_arriveAirPort());// 到达机场
            leaveFlightOrder.setFlightOrderTakeOffTerminal(flightPlaceOrderInfo.getS_terminal());// 起飞航站楼
            leaveFlightOrder.setFlightOrderArriveTerminal(flightPlaceOrderInfo.getS_arriveTerminal());// 到达航站楼
        }
        leaveFlightOrder.iconUrl = flightPlaceOrderInfo.airLineDepartIcon;

        leaveFlightOrder.nextDay = flightData.nextDay;

        flightOrderList.add(leaveFlightOrder);

        // For round trips a missing return list returns here, before setData and
        // initFlightInfoView run, so the header views get no data.
        if (mIsRoundWay) {
            if (flightPlaceOrderInfo == null || flightPlaceOrderInfo.getFlightArriveList() == null) {
                return;
            }

            FlightSiteMessageInfo backFlightSiteMessageInfo = (FlightSiteMessageInfo) flightPlaceOrderInfo
                    .getFlightArriveList().get(0);

            // 返航航班
            FlightOrderFillinInfo backFlightOrder = new FlightOrderFillinInfo();
            backFlightOrder.setFlightOrderFlag(flag);
            backFlightOrder.setFlightOrderName(backFlightSiteMessageInfo.getAirCorpName());// 航空公司的名称
            backFlightOrder.setFlightOrderNameCode(backFlightSiteMessageInfo.getAirCorpCode());// 航空公司的code
            backFlightOrder.setFlightOrderFlightNumber(backFlightSiteMessageInfo.getFlightNumber());// 航班号
            backFlightOrder.setFlightOrderSpace(backFlightSiteMessageInfo.getCabinClassName());// 仓位

            backFlightOrder.setFlightOrderTakeOffTime(Utils.formatJSONDate("kk:mm",
                    backFlightSiteMessageInfo.getDepartTime()));// 起飞时间

            backFlightOrder.setDepartTime(backFlightSiteMessageInfo.getDepartTime()); // 起飞日期

            backFlightOrder.setFlightOrderArriveTime(Utils.formatJSONDate("kk:mm",
                    backFlightSiteMessageInfo.getArriveTime()));// 达到时间

            Calendar arriveTimeBack = Utils
                    .parseJSONDate(backFlightSiteMessageInfo.getArriveTime());
            backFlightOrder.setFlightOrderArriveDate(String.format("%s %s",
                    DateFormat.format("M月d日", arriveTimeBack), Utils.getWeek(arriveTimeBack)));// 达到日期

            if (!StringUtils.isEmptyJSONString(flightPlaceOrderInfo.getS_departAirPortSecond()))
                backFlightOrder
                        .setFlightOrderTakeOffAirport(flightPlaceOrderInfo.getS_departAirPortSecond());// 起飞机场

            if (!StringUtils.isEmptyJSONString(flightPlaceOrderInfo.getS_arriveAirPortSecond()))
                // 达到机场
                backFlightOrder.setFlightOrderArriveAirport(flightPlaceOrderInfo.getS_arriveAirPortSecond());

            backFlightOrder.setFlightOrderPlaneType(backFlightSiteMessageInfo.getPlaneType());

            backFlightOrder.setFlightOrderPlaneKind(backFlightSiteMessageInfo.getPlaneKind());

            // 起飞机场
            backFlightOrder.setFlightOrderTakeOffAirportCode(backFlightSiteMessageInfo.getDepartAirportCode());// 起飞机场code

            // 到达机场
            backFlightOrder.setFlightOrderArriveAirportCode(backFlightSiteMessageInfo.getArriveAirportCode());// 达到机场code

            Calendar departTimeBack = Utils.parseJSONDate(backFlightSiteMessageInfo.getDepartTime());
            String monthDayBack = String.valueOf(DateFormat.format("M月d日", departTimeBack));

            backFlightOrder.setFlightOrderDepartDate(String.format("%s %s", monthDayBack,
                    Utils.getWeek(departTimeBack)));// 出发日期 7月12日 周四

            backFlightOrder.setFlightOrderInterval(Utils.getIntervalTime(departTimeBack,
                    arriveTimeBack));// 飞行时长

            backFlightOrder.setFlightOrderTakeOffTerminal(flightPlaceOrderInfo
                    .getS_terminalSecond());// 起飞航站楼
            backFlightOrder.setFlightOrderArriveTerminal(flightPlaceOrderInfo
                    .getS_arriveTerminalSecond());// 到达航站楼

            backFlightOrder.setRemark(backFlightSiteMessageInfo.getRemark());// 备注信息

            backFlightOrder.setSharedFlight(backFlightSiteMessageInfo.getSharedFlight());// 共享航班的标识

            backFlightOrder
                    .setFlightOrderCitys(backFlightSiteMessageInfo.getArrivalCityName()
                            + "—"
                            + backFlightSiteMessageInfo.getDepartCityName());

            FlightPackageProductInfo backFlightPackageProductInfo = flightPlaceOrderInfo
                    .getRetFlightPackageProductInfo();

            backFlightOrder.setStop(backFlightPackageProductInfo.getStop());//经停

            backFlightOrder.setStopAirport(backFlightPackageProductInfo.getStopAirport());//经停机场

            backFlightOrder.setMeal(backFlightSiteMessageInfo.getMeal());//餐食标记

            backFlightOrder.setPunctualityRate(backFlightSiteMessageInfo.getPunctualityRate());//准点率

            backFlightOrder.setCabinClass(backFlightSiteMessageInfo.getCabinClass());//舱位等级

            // The return leg's city codes are the outbound ones swapped: it departs from the
            // outbound arrival city and arrives at the outbound departure city.
            backFlightOrder.setArriveCityCode(flightPlaceOrderInfo.getLeaveCityThreeLetter());

            backFlightOrder.setDepartCityCode(flightPlaceOrderInfo.getArriveCityThreeLetter());
            backFlightOrder.iconUrl = flightPlaceOrderInfo.airLineArriveIcon;

            backFlightOrder.nextDay = backFlightSiteMessageInfo.nextDay;

            flightOrderList.add(backFlightOrder);
        }

        // Both the collapsible voyage detail and the compact header views are fed from the same
        // list.
        ll_flight_voyage_detail.setData(flightOrderList);
        initFlightInfoView();

    }

    private void initFlightInfoView() {
        // One leg fills only the outbound view with the round-trip flag false; two legs fill both
        // views with the flag true. Only the outbound view gets the head click listener, and
        // onClickHead switches back to the voyage detail.
        if (flightOrderList == null || flightOrderList.isEmpty()) {
            return;
        }
        if (flightOrderList.size() == 1) {
            view_flight_one_way_info_go.setVisibility(View.VISIBLE);
            view_flight_one_way_info_back.setVisibility(View.GONE);
            view_flight_one_way_info_go.setData(flightOrderList.get(0), false);
        } else {
            view_flight_one_way_info_go.setVisibility(View.VISIBLE);
            view_flight_one_way_info_back.setVisibility(View.VISIBLE);
            view_flight_one_way_info_go.setData(flightOrderList.get(0), true);
            view_flight_one_way_info_back.setData(flightOrderList.get(1), true);
        }
        view_flight_one_way_info_go
                .setOnClickHeadFlightInfoListener(this);

    }

    private void submitOrder() {
        // Second step after a successful create-order reply: submits the new order as a domestic
        // order with a pay description; an IsError reply shows the failure screen, success asks
        // for the pay token.
        SubmitOrderReq submitOrderReq = new SubmitOrderReq();
        submitOrderReq.orderId = orderId;
        submitOrderReq.orderType = "DOMESTIC";
        submitOrderReq.payDesc = Utils.getPayDesc(mIsRoundWay, flightPlaceOrderInfo);
        requestHttp(submitOrderReq, MyElongAPI.submitOrder, StringResponse.class, false, false);
    }

    //预定失败界面
    private void orderFailure() {
        // Opens the failure screen without finishing this one, so the filled form is still there
        // when the user comes back.
        Intent intent = new Intent(this, FlightOrderFailureActivity.class);
        intent.putExtra("title", "预订失败");
        intent.putExtra("reason", getString(R.string.order_failure));
        startActivity(intent);
    }

    //获取支付相关的信息
    private void GetFlightPayToken4CtripReq() {

        // Third step: asks for the payment token of orderId; the payinfo branch of onTaskPost
        // decides between payment, error screens and the order detail.
        GetFlightPayToken4CtripReq getFlightPayToken4CtripReq = new GetFlightPayToken4CtripReq();
        getFlightPayToken4CtripReq.orderId = orderId;
        requestHttp(getFlightPayToken4CtripReq, MyElongAPI.payinfo, StringResponse.class,
                false, false);
    }

    //支付相关信息失败错误提示
    private void payInfoError() {
        // Unlike orderFailure, this passes the order id to the failure screen and finishes the
        // fill-in screen.
        Intent intent = new Intent(this, FlightOrderFailureActivity.class);
        intent.putExtra("title", "您的订单正在处理中");
        intent.putExtra("reason", getString(R.string.order_token_failure));
        intent.putExtra("next", 0);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        finish();
    }

    private void startPayment(GetFlightPayToken4CtripResp ctripOrderResp) {

        // Opens the payment counter with request code 2, answered in onActivityResult. The pay-by
        // text comes from cancelTime, and the amount, trade token and notify URL come from the
        // pay-token reply.
        Intent intent = new Intent(this, FlightsPaymentCounterImpl.class);
        intent.putExtra("business", "flight");
        intent.putExtra("isRound", mIsRoundWay);
        intent.putExtra("orderId", orderId);
        intent.putExtra("hotelName", "国内机票");
        intent.putExtra("weiXinProductName", "示例机票（机票订单ID："
                + orderId + ")");// 微信支付描述
        intent.putExtra("totalPrice", ctripOrderResp.payAmount);
        intent.putExtra("tradeToken", ctripOrderResp.tradeNo);
        intent.putExtra("notifyUrl", ctripOrderResp.notifyUrl);
        intent.putExtra("payFrom", 2);
        intent.putExtra("isCanback", false);
        intent.putExtra("isFromGenerateOrder", true);
        String descTitle = String.format("为确保座位，请在%s前完成支付\n",
                DateTimeUtils.hourAndMinutesAll(ctripOrderResp.cancelTime));
        intent.putExtra("descTitle", descTitle);
        intent.putExtra("descSubhead", ctripOrderResp.payDesc);

        intent.putExtra("bundle_key_4_companycode", ctripOrderResp.receiveCompany);

        String special = this.getString(R.string.disclaimer_message);
        intent.putExtra("bundle_key_4_special_describe", special);
        startActivityForResult(intent, 2);
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> t) {
        // Dispatches every reply by its API. The create-order, submit, pay-token, weather,
        // mail-config, ancillary and invoice branches read IsError themselves; all other APIs pass
        // through checkNetworkResponse first and then the switch. A body that fails to parse as
        // JSON is dropped silently.
        super.onTaskPost(request, t);
        if (t != null) {
            JSONObject result = null;
            try {
                StringResponse stringResult = (StringResponse) t;
                result = (JSONObject) JSONObject.parse(stringResult.getContent());
            } catch (JSONException e) {
                return;
            }
            // Create-order reply. On error the confirmation dialog is closed and ErrorCode picks
            // the dialog; on success the order id is stored and submitOrder continues the chain.
            if (request.getRequestOption().getHusky() == MyElongAPI.createOrder) {
                boolean succeed = result.getBooleanValue("IsError") ? false : true;
                String errorMessage = result.getString("ErrorMessage");
                if (!succeed) {
                    dismissOrderConfirmDialog();
                    String errorCode = result.getString("ErrorCode");
                    // Codes 6 and 9 offer cancel or a call to customer service; the negative
                    // button dials.
                    if ("6".equals(errorCode) || "9".equals(errorCode)) {
                        DialogUtils.showConfirmDialog(this, errorMessage, null, getString(R.string.common_cancel), getString(R.string.fligt_list_error_btn_services), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    Utils.callServerPhone(FlightsOrderFillinActivity.this, "4000000000");
                                    break;

                                }
                            }
                        });
                    } else if ("8".equals(errorCode)) {
                        // Code 8 offers the order list and finishes this screen when tapped.
                        DialogUtils.showConfirmDialog(this, errorMessage, null, "查看订单", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(FlightsOrderFillinActivity.this, FlightOrderListNewActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });

                    } else if ("3".equals(errorCode) || "4".equals(errorCode) || "5".equals(errorCode)) {
                        // Codes 3, 4 and 5 return RESULT_OK to the caller and finish after
                        // confirmation.
                        DialogUtils.showConfirmDialog(this, errorMessage, null, getString(R.string.confirm), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        });
                    } else if(TextUtils.equals("10", errorCode)){
                        // Code 10: both buttons drop the selected coupon, and the positive one
                        // then runs validate again, which restarts the whole submit chain without
                        // the coupon.
                        DialogUtils.showConfirmDialog(this, errorMessage, null, "继续预订", "我再看看", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    dialog.dismiss();
                                    cancelOrderCreateCoupon();
                                    break;

                                case DialogInterface.BUTTON_POSITIVE:
                                    cancelOrderCreateCoupon();
                                    validate();
                                    break;

                                default:
                                    break;
                                }
                            }
                        });
                    } else {
                        // Any other error code only shows the message.
                        DialogUtils.showInfo(this, errorMessage);
                    }
                } else {
                    orderId = result.getString("orderId");
                    submitOrder();
                }

            } else if (request.getRequestOption().getHusky() == MyElongAPI.submitOrder) {
                // Submit reply: an error closes the confirmation dialog and opens the failure
                // screen; success moves on to the pay token.
                if (result.getBooleanValue("IsError")) {
                    dismissOrderConfirmDialog();
                    orderFailure();
                } else {
                    GetFlightPayToken4CtripReq();
                }
            } else if (request.getRequestOption().getHusky() == MyElongAPI.payinfo) {
                // The confirmation dialog is closed for every pay-token outcome. ErrorCode 4
                // returns RESULT_OK and finishes, 1123 offers the order detail, IsError opens the
                // processing screen, invalidOrder sends the user home after a notice, and only the
                // remaining case parses the token and starts payment.
                dismissOrderConfirmDialog();
                if ("4".equals(result.getString("ErrorCode"))) {
                    DialogUtils.showConfirmDialog(this, result.getString("ErrorMessage"), null, getString(R.string.confirm), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    });
                } else if ("1123".equals(result.getString("ErrorCode"))) {
                    DialogUtils.showConfirmDialog(this, result.getString("ErrorMessage"), null, "查看订单", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            goToFlightOrderDetailsNewActivity();
                        }
                    });
                } else if (result.getBooleanValue("IsError")) {
                    payInfoError();
                } else if (result.getBooleanValue("invalidOrder")) {
                    DialogUtils.showInfo(this, getString(R.string.token_timeout_message), null, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            back2HomeActivity();
                        }
                    });
                } else {
                    GetFlightPayToken4CtripResp getFlightPayToken4CtripResp = JSON.parseObject(result.toJSONString(), GetFlightPayToken4CtripResp.class);
                    mPayAmount = getFlightPayToken4CtripResp.payAmount;
                    startPayment(getFlightPayToken4CtripResp);
                }
            } else if (request.getRequestOption().getHusky() == MyElongAPI.WeatherIns) {
                // Weather reply: stored, then drawn into the insurance wrapper and its header.
                weatherInsResp = JSON.parseObject(result.toJSONString(), WeatherInsResp.class);
                insuranceWrapper.renderWeatherInfo(weatherInsResp);
                updateInsuranceHeader(weatherInsResp);
            } else if (request.getRequestOption().getHusky() == MyElongAPI.mailConfig) {
                // Mail config reply. An error closes all dialogs; otherwise the express fee view
                // gets the options and a listener that reprices on change, the disclaimer is
                // drawn, and the switch row shows only when canMail is true.
                boolean isError = result.getBooleanValue("IsError");
                if (isError) {
                    dismissAllDialog();
                } else {
                    mMailConfigResp = JSON.parseObject(result.toJSONString(), ExpressFeeResp.class);
                    if (mMailConfigResp != null) {
                        view_express_fee.setData(mMailConfigResp, new ExpressFeeView.ExpressFeeSelectListener() {
                            @Override
                            public void onExpressFeeSelected(ExpressFeeInfo expressFeeInfo) {
                                mExpressFeeInfo = expressFeeInfo;
                                updatePrice();
                            }
                        });
                        setNoticeText();
                        rl_invoice_switch.setVisibility(mMailConfigResp.canMail ? View.VISIBLE : View.GONE);
                    }
                    // The saved switch state is restored, the invoice type line follows it, and
                    // the invoice views are refreshed to match.
                    boolean isUsed = PreferencesUtil.getBooleanByName(this, "invoice_switch", false);
                    is_used.setChecked(isUsed);
                    invoice_type.setVisibility(isUsed ? View.VISIBLE : View.GONE);
                    setupInvoiceData();
                }
            } else if (request.getRequestOption().getHusky() == MyElongAPI.getAuxliaryInfo) {
                // Ancillary reply: parsed and applied only when IsError is not true.
                boolean noError = result.getBooleanValue("IsError") != true;
                if (noError) {
                    AncillaryRespInfo ancillaryResp = JSON.parseObject(result.toJSONString(), AncillaryRespInfo.class);
                    updateAncillaryProduct(ancillaryResp);
                }
            } else if (request.getRequestOption().getHusky() == MyElongAPI.getInvoice) {
                // The first saved invoice fills the title, tax number and title type, but only
                // while the title text is empty and the list has entries; the tax number line
                // hides when that invoice has none.
                boolean noError = result.getBooleanValue("IsError") != true;
                if (noError) {
                    InvoiceInfoResp invoiceInfoResp = JSON.parseObject(result.toJSONString(),InvoiceInfoResp.class);
                    if(TextUtils.isEmpty(flight_invoicehead.getText().toString()) && ( invoiceInfoResp != null && invoiceInfoResp.invoices != null && !invoiceInfoResp.invoices.isEmpty())){
                        flight_tax_number.setVisibility(TextUtils.isEmpty(invoiceInfoResp.invoices.get(0).taxpayerNum) ? View.GONE :View.VISIBLE);
                        flight_tax_number.setText(invoiceInfoResp.invoices.get(0).taxpayerNum);
                        flight_invoicehead.setText(invoiceInfoResp.invoices.get(0).invoiceTitle);
                        mInvoiceTitle = invoiceInfoResp.invoices.get(0).invoiceTitle;
                        mInvoiceTaxNumber = invoiceInfoResp.invoices.get(0).taxpayerNum;
                        mInvoiceTitleType = invoiceInfoResp.invoices.get(0).invoiceType;
                    }
                }
            }else if (checkNetworkResponse(result)) {
                // APIs that passed checkNetworkResponse. The insurance case chains the customers
                // and weather requests, so both wait for a passed insurance reply.
                switch ((MyElongAPI) request.getRequestOption().getHusky()) {
                case getInsurance:
                    getInsureRule(result);
                    getCustomers();
                    getForecastList();
                    break;
                case customers:
                    formatCustomerData(result);
                    break;
                case checkPinYin:
                    JSONArray pinyinListJson = null;
                    if (result.containsKey("PinYinList")) {
                        pinyinListJson = result.getJSONArray("PinYinList");
                    }
                    if (pinyinListJson != null && pinyinListJson.size() > 0) {
                        dismissOrderConfirmDialog();
                        DialogUtils.showInfo(this, "姓名拼音相同的乘客，不能预定在同一张订单中，请分开填写并提交订单。例如：王英和汪莹，姓名拼音均为Wang/Ying。");
                    } else {
                        createOrder();
                    }
                    break;
                // Default guest history: a saved default address is shown, then the mail config is
                // requested whether or not an address came back.
                case getDefaultGuestHistory:
                    String defaultAddress = result.getString("defaultAddress");
                    if (!TextUtils.isEmpty(defaultAddress)) {
                        mCurrentInvoiceAddressEntity = JSON.parseObject(defaultAddress, MyElongInvoiceAddressEntity.class);
                        setInvoiceAddress();
                    }
                    reqMailConfig();
                    break;
                case disclaimerDesc:
                    mDisclaimerDesc = JSON.parseObject(result.toString(), TipsResp.class);
                    break;
                case GET_FLIGHT_TIP:
                    mTipsResp = JSON.parseObject(result.toJSONString(), TipsResp.class);
                    break;
                default:
                    break;
                }
            }
        }
    }

    /** 更新配餐 */
	private void updateMealProduct(GetMealResp mealResp) {
		// Only the first segment's first category is used, and only when its category is "9006".
		// The holder starts unchecked, the adapter gets all products with showMeal(2), and
		// hideShowToggle receives true when there are more than 2 products, so 5 products pass
		// true.
		if (mealResp == null || mealResp.mealResultList == null || mealResp.mealResultList.isEmpty()) {
			return;
		}
		TpqrSegmentDetailInfoDTO sinfoDTO = mealResp.mealResultList.get(0);
		if (sinfoDTO == null || sinfoDTO.productCategoryList == null || sinfoDTO.productCategoryList.isEmpty()) {
			return;
		}
		TsdiProductCategoryInfoDTO cInfoDTO = sinfoDTO.productCategoryList.get(0);
		if(!"9006".equals(cInfoDTO.category)){
			return;
		}

		flight_meal_holder.setVisibility(View.VISIBLE);
		flight_meal_holder.setChecked(false);
		flight_meal_holder.setRightTitle(mealResp.rightTitle);
		flight_meal_holder.setDetailInfo(cInfoDTO.categoryIntroduction);//配餐说明
		flight_meal_holder.setMealName(cInfoDTO.categoryName);
		flight_meal_holder.hideShowToggle(cInfoDTO.productInfoList.size()>2? true:false);
		flight_meal_holder.setFlightMealAdapter(mMealAdapter);
		mMealAdapter.setItems(cInfoDTO.productInfoList);
		mMealAdapter.showMeal(2);
		mMealAdapter.notifyDataSetChanged();
	}

    /** 更新增值服务产品*/
	private void updateAncillaryProduct(AncillaryRespInfo ancillaryResp) {

		// The cash banner shows when the reply has auxliaryCash and hides otherwise, a null reply
		// included; its icon loads only when a URL is given. A non-empty infos list fills the
		// ancillary strip and reprices, since ancillary prices feed the total and the invoice
		// text.
		if (ancillaryResp != null && ancillaryResp.auxliaryCash != null){
			ll_auxliary_cash.setVisibility(View.VISIBLE);
			view_separator_auxliary_cash.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(ancillaryResp.auxliaryCash.iconUrl)) {
				ImageLoader.getInstance().displayImage(ancillaryResp.auxliaryCash.iconUrl,iv_ancillary_cash,m_options);
			}
			tv_ancillary_cash_name.setText(ancillaryResp.auxliaryCash.title);
			tv_ancillary_cash_content.setText(ancillaryResp.auxliaryCash.content);
		}else{
			ll_auxliary_cash.setVisibility(View.GONE);
			view_separator_auxliary_cash.setVisibility(View.GONE);
		}

		if (ancillaryResp != null && ancillaryResp.infos != null && !ancillaryResp.infos.isEmpty()) {
			ancillary_holder.setVisibility(View.VISIBLE);
			ancillary_container.setItems(ancillaryResp.infos);
			if (!TextUtils.isEmpty(ancillaryResp.title)) {
				ancillary_name.setText(ancillaryResp.title);
			}
			updatePrice();
			setupInvoiceData();
		}
	}

    /**
     * 判断发票开关是否打开且可见
     */
    private boolean isSupportInvoice() {
        // Mailing is on only when the switch is checked and its row is visible; a checked switch
        // in a hidden row counts as off.
        return is_used.isChecked() && rl_invoice_switch.getVisibility() == View.VISIBLE;
    }

    @Override
	public void onTaskError(ElongRequest request, NetFrameworkError ex) {
		super.onTaskError(request, ex);
		if (request.getRequestOption().getHusky() == MyElongAPI.getInsurance) {
			DialogUtils.showInfo(this, "保险信息获取失败", null, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
		}
	}

	private void initInsuranceView() {
		// The accident part hides when the departure cabin's doubleOrderEntrance has
		// configAddition 1 and accidentInsuranceHide 1; if there is also no delay insurance, the
		// whole wrapper hides and nothing else is drawn.
		if (mFlightInsuranceDelayInfo == null && mFlightInsuranceAccidentInfo == null) {
			insuranceWrapper.setVisibility(View.GONE);
		} else {
			boolean hideAccidentWrapper = false;
			if (flightPlaceOrderInfo.depCabinPrice != null
					&& flightPlaceOrderInfo.depCabinPrice.doubleOrderEntrance != null) {
				if (flightPlaceOrderInfo.depCabinPrice.doubleOrderEntrance.configAddition == 1
						&& flightPlaceOrderInfo.depCabinPrice.doubleOrderEntrance.accidentInsuranceHide == 1) {
					hideAccidentWrapper = true;
				} else {
					hideAccidentWrapper = false;
				}
			}
			if (hideAccidentWrapper) {
				if (mFlightInsuranceDelayInfo == null) {
					insuranceWrapper.setVisibility(View.GONE);
					return;
				} else {
					insuranceWrapper.hideInsuranceAccidentWrapper();
				}

			}

			// 意外保险
			if (mFlightInsuranceAccidentInfo != null && mFlightInsuranceAccidentInfo.insuranceType == 2 && !TextUtils.isEmpty(mFlightInsuranceAccidentInfo.productName) && !hideAccidentWrapper) {
				// The accident row is drawn only for an insuranceType 2 entry with a product name
				// while the accident part is not hidden; the description follows the current
				// switch state.
				insuranceWrapper.renderInsuranceAccidentDesc(insuranceAccidentSwitch.isChecked(), mFlightInsuranceAccidentInfo);
				insuranceWrapper.renderInsuranceAccidentName(mFlightInsuranceAccidentInfo);
			} else {
				insuranceWrapper.hideInsuranceAccidentWrapper();
			}
			// 处理延误险数据
			if (mFlightInsuranceDelayInfo != null) {
				insuranceWrapper.showInsuranceDelay();
				insuranceWrapper.renderInsuranceDelayName(mFlightInsuranceDelayInfo);
			} else {
				insuranceWrapper.hideInsuranceDelay();
			}

			// Wrapper taps act like the switches: a delay tap goes through dealWithInsuranceDelay
			// only for the first switch-off (tag null and currently on), otherwise straight to
			// excInsurance; an accident tap flips the accident switch.
			insuranceWrapper.setInsuranceWrapperClick(new FillinInsuranceLayout.OnInsuranceWrapperClick() {
				@Override
				public void onInsuranceClick(boolean isAccident) {
					if (insuranceWrapper.isShowInsuranceDelay() && !isAccident) {
						if (insuranceDelaySwitch.getTag() == null && insuranceDelaySwitch.isSelected()) {
							dealWithInsuranceDelay(insuranceDelaySwitch, !insuranceDelaySwitch.isSelected());
						} else {
							excInsurance(insuranceDelaySwitch, !insuranceDelaySwitch.isSelected());
						}
					}

					if (insuranceWrapper.isShowInsuranceAccident() && isAccident) {
						insuranceAccidentSwitch.setChecked(insuranceAccidentSwitch.isChecked() ? false : true);
					}
				}
			});
		}
	}

	private void getInsureRule(Object obj) {
		// Parses the insuranceProducts list. An empty list, a null first entry or any exception
		// shows the failure dialog that closes the screen.
		try {
			JSONObject json = (JSONObject) obj;
			String insProducts = json.getString("insuranceProducts");
			List<FlightInsuranceInfo> insuranceInfos = JSON.parseArray(insProducts, FlightInsuranceInfo.class);
			if (insuranceInfos == null || insuranceInfos.isEmpty() || insuranceInfos.get(0) == null) {
				DialogUtils.showInfo(this, "保险信息获取失败", null, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
			} else {
                // configAddition of the departure cabin's doubleOrderEntrance picks the defaults:
                // 1 forces accident insurance on, 2 forces both accident and delay off, and any
                // other value keeps the server's specialChecked.
                int insureEntrance = 0;
                if (flightPlaceOrderInfo.depCabinPrice != null && flightPlaceOrderInfo.depCabinPrice
                        .doubleOrderEntrance != null) {
                    insureEntrance = flightPlaceOrderInfo.depCabinPrice.doubleOrderEntrance.configAddition;
                }
                for (FlightInsuranceInfo info : insuranceInfos) {
                    if (info == null) {
                        continue;
                    } else if (info.insuranceType == 2) {
                        mFlightInsuranceAccidentInfo = info;
                        mFlightInsuranceAccidentInfo.productName = mIsRoundWay ? "航空意外险(全程)" : "航空意外险";
                        if (insureEntrance == 1) {
                            mFlightInsuranceAccidentInfo.specialChecked = true;
                        } else if (insureEntrance == 2) {
                            mFlightInsuranceAccidentInfo.specialChecked = false;
                        }
                        // The accident switch is set to the chosen default so the switch and
                        // specialChecked agree.
                        insuranceAccidentSwitch.setChecked(mFlightInsuranceAccidentInfo.specialChecked);
                    } else if (info.insuranceType == 0) {
                        mFlightInsuranceDelayInfo = info;
                        mFlightInsuranceDelayInfo.productName = mIsRoundWay ? "航空延误险(全程)" : "航空延误险";
						if (insureEntrance == 2) {
							mFlightInsuranceDelayInfo.specialChecked = false;
						}
                        // The delay switch is driven through excInsurance so its description, the
                        // header and the passenger list follow the default.
                        excInsurance(insuranceDelaySwitch, mFlightInsuranceDelayInfo.specialChecked);
                    }
                    // Prices are redrawn after each entry, so the last call sees both products.
                    insuranceWrapper.renderPrice(mFlightInsuranceDelayInfo, mFlightInsuranceAccidentInfo);
                }
			}
		} catch (Exception e) {
			DialogUtils.showInfo(this, "保险信息获取失败", null, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
		}
	}

	private void formatCustomerData(Object obj) {
		// Reads the customers plus the relation settings; a parse failure returns without building
		// the passenger section.
		try {
			JSONObject json = (JSONObject) obj;
			mAllCustomers = JSON.parseArray(json.getString("Customers"), Customer.class);

			relationSwitch = json.getBooleanValue("relationSwitch");
			relationText = json.getString("relationText");
			relationTitle = json.getString("relationTitle");

		} catch (Exception e) {
			return;
		}

		// The first departure segment's departure time, stored under the name arrivetime, is
		// passed to formateCustomersData.
		String arrivetime = flightPlaceOrderInfo.getFlightDepartList().get(0).getDepartTime();

		mCustomers = PassengerManager.getInstance(this).formateCustomersData(mAllCustomers, arrivetime);
		int ticketCount = PassengerManager.getInstance(this).getTicketCount(flightPlaceOrderInfo, mIsRoundWay);
		int count = 0;
		int aduteNum = mSpecialSearchUnionFlightDetail.getMaxAduteNum();
		boolean customerOutBound;
		// Children and infants are always unchecked on load. When 9 or fewer tickets remain,
		// checked customers beyond the max adult count or the ticket count are unchecked: with 2
		// tickets left and three pre-checked adults, the third is unchecked.
		for (Customer customer : mCustomers) {
			customerOutBound = ticketCount > 9;
			if (customer.getGuestType() == 1 || customer.getGuestType() == 2) {
				customer.setChecked(false);
			}
			if (!customerOutBound) {
				if (customer.isChecked()) {
					count++;
					if (count > aduteNum || count > ticketCount) {
						customer.setChecked(false);
					}
				}
			}

		}

		initCustomersView();
	}

	private void initCustomersView() {
		// Sorts own, then checked, then the rest, and builds the checked subset and its order
		// passengers. mOrderPassengers is appended to here rather than cleared;
		// updatePassengersInfo is the method that rebuilds it.
		sortList(mCustomers);
		mCustomersForListView = new ArrayList<Customer>();
		for (Customer customer : mCustomers) {
			if (customer.isChecked()) {
				mCustomersForListView.add(customer);
				mOrderPassengers.add(createOrderPassenger(customer));
			}
		}
		mGvAdapter.setItems(mCustomers);
		gv_customer.setAdapter(mGvAdapter);
		gv_customer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// validateSelectCustomer sees the pre-click checked flag, so it judges a removal
				// for a checked customer and an addition otherwise. The subset and passengers are
				// updated before the flag flips; updatePassengersInfo reads only the subset, so
				// that order does not affect the passengers.
				if (validateSelectCustomer(mCustomers.get(position), true)) {
					if (mCustomers.get(position).isChecked()) {
						mCustomersForListView.remove(mCustomers.get(position));
						EventReportTools.sendPageSpotEvent("FlightOrderFillPage", "XPassgengerSelect");
					} else {
						if (!mCustomersForListView.contains(mCustomers.get(position))) {
							mCustomersForListView.add(mCustomers.get(position));
						}
						EventReportTools.sendPageSpotEvent("FlightOrderFillPage", "XPassgengerUnselect");
					}
					updatePassengersInfo();
					mCustomers.get(position).setChecked(!mCustomers.get(position).isChecked());
					mGvAdapter.setItems(mCustomers);
					mGvAdapter.notifyDataSetChanged();
					setupCustomerTips(mCustomersForListView);
				}
			}
		});
		// The quick-select grid row shows only when the common config switch is "1".
		if (TextUtils.equals("1", CommonConfigManager.getInstance(this).getCommonConfig().fastSelectCustomerSwitch)) {
			ll_customer_layout.setVisibility(View.VISIBLE);
		} else {
			ll_customer_layout.setVisibility(View.GONE);
		}

		selected_customer_list.setVisibility(View.VISIBLE);
		// The list adapter is told whether passenger phones are needed, from needPhoneType not
		// equal to 0. Its callback handles removal from the list and runs the same removal check
		// as the grid.
		mListViewAdapter = new FlightFillinCustomerAdapter(this, mSpecialSearchUnionFlightDetail.getNeedPhoneType()
				!= 0);
		mListViewAdapter.setItems(mCustomersForListView);
		selected_customer_list.setAdapter(mListViewAdapter);
		mListViewAdapter.setCallback(new FlightFillinCustomerAdapter.Callback() {
			@Override
			public void needRefreshList(Customer customer) {
				if (validateSelectCustomer(customer, true)) {
					mCustomersForListView.remove(customer);
					updatePassengersInfo();
					for (Customer everyCustomer : mCustomers) {
						if (everyCustomer.equals(customer)) {
							everyCustomer.setChecked(false);
							break;
						}
					}
					mGvAdapter.setItems(mCustomers);
					mGvAdapter.notifyDataSetChanged();
					setupCustomerTips(mCustomersForListView);
				}
			}
		});

		// Final refresh: ID tips, insurance wrapper, price and the ancillary free count, which
		// reads m_customerSum from updatePrice and therefore comes after it.
		setupCustomerTips(mCustomersForListView);
		initInsuranceView();
		updatePrice();
		updateAncillaryFreeCount();
	}

	private void updatePassengersInfo() {
		// Rebuilds mOrderPassengers from the checked subset; each passenger gets the insurance
		// products selected at this moment, so insurance switches reach this method to apply their
		// change.
		if (mOrderPassengers != null) {
			mOrderPassengers.clear();
		} else {
			mOrderPassengers = new ArrayList<OrderPassenger>();
		}
		for (Customer customer : mCustomersForListView) {
			mOrderPassengers.add(createOrderPassenger(customer));
		}
		mListViewAdapter.setItems(mCustomersForListView);
		mListViewAdapter.notifyDataSetChanged();
		initInsuranceView();
		updatePrice();
		updateAncillaryFreeCount();
	}

	private void updateAncillaryFreeCount() {
		// Passes the total head count from the last updatePrice to the ancillary strip.
		ancillary_container.setCustomerCount(m_customerSum);
		ancillary_container.notifyViewData();
	}

	private void setupCustomerTips(List<Customer> customers) {
		// Collects each distinct ID type name of checked customers whose ID type is not 0, shows
		// "其他" as "其他类型", and trims the last separator: two passports and one "其他" give "护照、其他类型".
		// Nothing to list hides the tip.
		if (customers == null || customers.isEmpty()) {
			tv_customer_tips.setVisibility(View.GONE);
		} else {
			StringBuilder sbCustomer = new StringBuilder();
			for (Customer customer : customers) {
				if (customer.isChecked() && customer.getIdType() != 0) {
					if (!sbCustomer.toString().contains(customer.getIdTypeName())) {
						sbCustomer.append("其他".equals(customer.getIdTypeName()) ? "其他类型" : customer.getIdTypeName());
						sbCustomer.append("、");
					}

				}
			}
			if (!TextUtils.isEmpty(sbCustomer.toString())) {
				String data = sbCustomer.toString();
				data = data.substring(0, data.lastIndexOf("、"));
				tv_customer_tips.setVisibility(View.VISIBLE);
				tv_customer_tips.setText(String.format("您选择的证件类型含有%s，请携带相关证件值机", data));
			} else {
				tv_customer_tips.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Bound click handler for the listed views; each case returns or breaks, so nothing runs after
	 * the switch.
	 */
	@OnClick({ R.id.next, R.id.iv_order_pick_contact, R.id.flight_price_detail, R.id.view_express_fee,
			R.id.tv_flight_order_remark, R.id.tv_flight_child_explain, R.id.tv_flight_product_explain,
			R.id.customer_phoneno_clear, R.id.customer_email_clear, R.id.insurance_delay_switch,
			R.id.ll_flight_voyage_detail, R.id.select_customer, R.id.ll_invoice_wrapper, R.id.invoice_title,
			R.id.invoice_address_layout, R.id.flight_coupon_click_layout })
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.select_customer:
				EventReportTools.sendPageSpotEvent("FlightOrderFillPage", "XOrderPassengerAdd");
				// If the saved customers have not arrived, the pending request is canceled first.
				// With no customers the add screen opens, otherwise the selection screen.
				if (mAllCustomers == null && mCustomersRequest != null) {
					mCustomersRequest.cancel();
				}
				if (mCustomers == null || mCustomers.isEmpty()) {
					addCustomer();
				} else {
					selectCustomer();
				}
				return;
			case R.id.invoice_title:
				if (mTipsResp != null) {
					EventReportTools.sendPageSpotEvent("FlightOrderFillPage", "XOrderVoucherState");
					FlightPromotionInfosPopupWindow popupWindow =
							new FlightPromotionInfosPopupWindow(this, mTipsResp.title, mTipsResp.content);
					popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);
				}
				break;
			case R.id.invoice_address_layout:
				// Opens the address list in the plugin, passing the current address id when one
				// exists; the result returns under request code 8. Any exception is swallowed and
				// nothing opens.
				try {
					EventReportTools.sendPageSpotEvent("FlightOrderFillPage", "XOrderAddress");
					Intent intentAddr = Mantis.getPluginIntent(FlightsOrderFillinActivity.this,
                            ActivityConfig.MyElongInvoiceAddressListActivity.getPackageName(),
							ActivityConfig.MyElongInvoiceAddressListActivity.getAction());
					if (mCurrentInvoiceAddressEntity != null) {
						intentAddr.putExtra("Id", mCurrentInvoiceAddressEntity.getId());
					}
					startActivityForResult(intentAddr, 8);
				} catch (Exception e) {
				}
				break;

			case R.id.flight_coupon_click_layout:
				// Opens only when there are coupons. Each coupon's isSelected is set by matching
				// its id against the current choice, and isLimit is recomputed against the current
				// passengers and products before the list screen gets them.
				if (redPackets != null && !redPackets.isEmpty()) {
					EventReportTools.sendPageSpotEvent("FlightOrderFillPage", "XOrderCouponOn");
					Intent intent = new Intent(this, FlightCouponListActivity.class);
					if (mSelectRedPacket != null) {
						for (RedPacket redPacket : redPackets) {
							redPacket.isSelected = TextUtils.equals(redPacket.redPacketId, mSelectRedPacket.redPacketId);
							redPacket.isLimit = redPackageProjectLimit(redPacket);
						}
					} else {
						for (RedPacket redPacket : redPackets) {
							redPacket.isSelected = false;
							redPacket.isLimit = redPackageProjectLimit(redPacket);
						}
					}
					intent.putExtra("redPackets", redPackets);
					intent.putExtra("from", getString(R.string.from_domestic));
                    intent.putExtra("facePrice", m_theFacePrice);
					startActivityForResult(intent, 9);
				}
				break;
			case R.id.flight_price_detail:
				// Needs at least one passenger. It toggles the popup and swaps the arrow drawable,
				// hiding the keyboard before opening.
				if (0 != m_customerSum) {
					EventReportTools.sendPageSpotEvent("FlightOrderFillPage", "XOrderDetail");
					if (mPriceDetailPopupWindow != null && mPriceDetailPopupWindow.isShowing()) {
						showPriceDetailPopupWindow(false);
						flight_price_detail_logo.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
								.getDrawable(R.drawable.order_fillin_price_detail_up), null, null);
					} else {
						Utils.hideInputKeyboard(FlightsOrderFillinActivity.this, getWindow().getDecorView());
						showPriceDetailPopupWindow(true);
						flight_price_detail_logo.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
								.getDrawable(R.drawable.order_fillin_price_detail_down), null, null);
					}
				}
				break;
			case R.id.next:
				EventReportTools.sendPageSpotEvent(mIsRoundWay ? "FlightRoundorderfillPage"
						: "FlightOrderFillPage", "orderCreatedBtn");
				// Starts the submit chain through validate.
				validate();
				break;
			case R.id.iv_order_pick_contact:
				EventReportTools.sendPageSpotEvent("FlightOrderFillPage", "XOrderContacts");
				// Opens contacts directly when permitted, otherwise asks; onPermissionsGranted
				// then opens them.
				if (ElongPermissions.hasPermissions(this, CONTACTS_PEM_PARAMS)) {
					goToContactsPager();
				} else {
					requestContactsPermissions();
				}
				break;
			case R.id.ll_flight_voyage_detail:
				// Collapses the voyage detail into the compact header with a 200 ms transition;
				// onClickHead reverses it.
				Utils.flightTransitionSetSimultaneously((ViewGroup) findViewById(R.id.scroll_wrapper), 200);
				EventReportTools.sendPageSpotEvent("FlightOrderFillPage", "XOrderFlightInfo");
				ll_flight_voyage_detail.setVisibility(View.GONE);
				ll_flight_info_view.setVisibility(View.VISIBLE);
				break;
			case R.id.tv_flight_order_remark:
				EventReportTools.sendPageSpotEvent("FlightOrderFillPage", "XOrderRefund");
				// Each link opens the same popup on its page: 0 remark, 1 child policy, 2 product
				// explanation.
				if (mProductPopupWindow != null) {
					mProductPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);
					mProductPopupWindow.setChecked(0);
				}
				break;
			case R.id.tv_flight_child_explain:
				EventReportTools.sendPageSpotEvent("FlightOrderFillPage", "XOrderChild");
				if (mProductPopupWindow != null) {
					mProductPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);
					mProductPopupWindow.setChecked(1);
				}
				break;
			case R.id.tv_flight_product_explain:
				EventReportTools.sendPageSpotEvent("FlightOrderFillPage", "XOrderNotice");
				if (mProductPopupWindow != null) {
					mProductPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);
					mProductPopupWindow.setChecked(2);
				}
				break;
			case R.id.customer_phoneno_clear:
				// Clearing re-runs the check so the error state reflects the empty field.
				customer_phoneno.setText("");
				checkPhoneNoValidity();
				break;
			case R.id.customer_email_clear:
				customer_email.setText("");
				checkEmailValidity();
				break;
			case R.id.ll_invoice_wrapper:
				// Opens the invoice title picker without special invoices; the result returns
				// under request code 5 and a failure is only printed.
				try {
					EventReportTools.sendPageSpotEvent("FlightOrderFillPage", "XOrderInvoice");
					Intent intentTitle = Mantis.getPluginIntent(this, ActivityConfig.InvoiceTitleSelectActivity.getPackageName(),
							ActivityConfig.InvoiceTitleSelectActivity.getAction());
					intentTitle.putExtra("IsShowSpecialInvoice", false);
					startActivityForResult(intentTitle, 5);
				} catch (Exception ignore) {
					ignore.printStackTrace();
				}
				break;
			case R.id.view_express_fee:
				// Opens the mail option dialog when there is a choice to make.
				mailSelect();
				break;
			case R.id.insurance_delay_switch:
				EventReportTools.sendPageSpotEvent("FlightOrderFillPage", "XOrderADISwitch");
				// Same rule as the wrapper tap: the first switch-off goes through the confirmation
				// flow, all other taps toggle directly.
				if (insuranceDelaySwitch.getTag() == null && insuranceDelaySwitch.isSelected()) {
					dealWithInsuranceDelay(insuranceDelaySwitch, !insuranceDelaySwitch.isSelected());
				} else {
					excInsurance(insuranceDelaySwitch, !insuranceDelaySwitch.isSelected());
				}
				break;

		}
	}

    private void mailSelect()
    {
        // Needs the mail config; with one option or none, nothing opens.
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
                    // The dialog is closed, the option stored and shown, and the total recomputed.
                    dialog.dismiss();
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
        // Weather request: cities from the order info, the departure day from the first departure
        // segment, and a return day from the first return segment whenever the return list is not
        // empty.
        WeatherInsReq req = new WeatherInsReq();
        req.depCity = flightPlaceOrderInfo.s_departCity;
        req.arrCity = flightPlaceOrderInfo.s_arriveCity;

        FlightSiteMessageInfo flightData = flightPlaceOrderInfo.getFlightDepartList().get(0);
        Calendar c1 = Utils.parseDateString2Calendar(flightData.getDepartTime());
        req.depDay = DateTimeUtils.formatCalendarToDateString(c1);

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
        // Runs the checks in order and stops at the first failure with a dialog, or with the
        // inline phone or email error. An open price popup closes first. Only when all pass does
        // onValidateSucceed continue.
        EventReportTools.sendPageSpotEvent("flightOrderFillinPage", "pay");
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
        // No passenger selected.
        if (m_customerSum == 0 || mOrderPassengers == null)
        {
            DialogUtils.showInfo(this, getString(R.string.tip),
                    getString(R.string.select_passenger));
            return;
        }
        // Search-level limit rule, checked with the head counts, the passengers and the departure
        // time.
        Pair<Boolean, String> checkCustomerRuleIsErrorResult =
                PassengerManager.getInstance(this)
                                .checkCustomerLimitRuleisError(mSpecialSearchUnionFlightDetail.limitRule,
                                        m_adultCustomer, m_childCustomer, m_babyCustomer,
                                        mOrderPassengers,
                                        flightPlaceOrderInfo.getFlightDepartList().get(0)
                                                            .getDepartTime());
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

            // Each limit applies only when it is positive.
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
        // needPhoneType above 1 requires a mobile number for every adult; above 2 the numbers must
        // also differ. With needPhoneType 3 and two adults sharing one number, the set holds 1
        // entry against 2 adults and the order stops.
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

            if (mSpecialSearchUnionFlightDetail.getNeedPhoneType() > 2
                    && m_adultCustomer != phoneNoSet.size())
            {
                DialogUtils.showInfo(this, "乘机人手机号重复，请更改后重新下单。");
                return;
            }
        }

        // The ticket type checks come first, then card types, then one infant per order, then an
        // adult escort, then at most two children or infants per adult: 1 adult with 2 children
        // passes because 2 is not below 2, and adding an infant fails because 2 is below 3.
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
            // Infant age is checked against the departure time of the first departure segment.
            String formatDate = flightPlaceOrderInfo.getFlightDepartList().get(0).getDepartTime();
            boolean verifyBaby = CustomerEditManager.getInstance(FlightsOrderFillinActivity.this)
                                                    .verifyBaby(mOrderPassengers, formatDate);
            if (!verifyBaby)
            {
                DialogUtils.showInfo(FlightsOrderFillinActivity.this, "航班起飞当日未满14天，不能乘机");
            }
            else if (!verifyPhoneNoSuccess())
            {
                // A failed phone check shows the inline error instead of a dialog.
                tv_verify_phoneno_msg.setVisibility(View.VISIBLE);
                tv_fillin_phoneno_tips.setVisibility(View.GONE);
                ll_customer_email.setVisibility(View.GONE);
            }
            else
            {
                tv_verify_phoneno_msg.setVisibility(View.GONE);

                // 手机号码校验
                PhoneNoCheck mPhoneNoCheck = verifyPhoneNoByAirline();
                // The airline prefix check decides whether the email row shows, and the email is
                // checked only while that row is visible.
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

                    // The contact mobile is stored as typed, spaces included; createOrder strips
                    // spaces when it reads the field.
                    flightPlaceOrderInfo.setContactMobile(customer_phoneno.getText().toString());

                    // With mailing on, the invoice title, receiver, phone and address are checked
                    // and packed into mOrderDeliveryInfo; with mailing off it is reset to null.
                    if (isSupportInvoice())
                    {
                        String s1 = "";
                        if (ll_invoice_layout.getVisibility() == View.VISIBLE)
                        {
                            // The title is needed only while the title layout shows; title types
                            // 2, 1 and 3 map to labels and other values leave the label empty.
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
                        // An empty receiver phone is filled from the contact phone before it is
                        // read into the delivery info below.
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
                        // A missing province or city, or one containing "china", counts as
                        // unselected; the dialog offers to reopen the address list under request
                        // code 8.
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
                        // The address is sent as province;city;;detail, for example
                        // "广东省;广州市;;中山路1号".
                        String address = mCurrentInvoiceAddressEntity.getProvince() + ";" +
                                mCurrentInvoiceAddressEntity.getCity() + ";;"+ mCurrentInvoiceAddressEntity.getAddressContent();

                        /**
                         * 设置收件地址
                         */
                        mOrderDeliveryInfo = new OrderDeliveryInfo();
                        mOrderDeliveryInfo.ticketGetType = 1;
                        mOrderDeliveryInfo.postReceiver = postReceiver;
                        mOrderDeliveryInfo.mobile = invoice_phone.getText().toString().trim().replaceAll(" ", "");
                        mOrderDeliveryInfo.invoiceTitle =
                                ll_invoice_layout.getVisibility() == View.VISIBLE ? mInvoiceTitle : "";
                        mOrderDeliveryInfo.address = address;
                        mOrderDeliveryInfo.actualAddress = invoice_address.getText().toString();
                        mOrderDeliveryInfo.taxpayerId = mInvoiceTaxNumber;
                        mOrderDeliveryInfo.invoiceTitleType =  ll_invoice_layout.getVisibility() == View.VISIBLE ? s1 : "";
                        if (mExpressFeeInfo != null)
                        {
                            mOrderDeliveryInfo.mailType = mExpressFeeInfo.mailSendType;
                        }
                        mOrderDeliveryInfo.proof =  invoice_type.getText().toString();
                    }
                    else
                    {
                        mOrderDeliveryInfo = null;
                    }


                    // A duplicate ID among the passengers stops here; otherwise validation has
                    // passed.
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

    private void showOrderConfirmDialog()
    {
        // Shows the confirmation only when none is showing and the activity is not finishing. It
        // first stores a serialized copy of the passengers in insuranceOrders so the dialog works
        // on a snapshot; any exception is printed and no dialog shows.
        if ((mOrderConfirmDialog == null || !mOrderConfirmDialog.isShowing())
                && !isFinishing())
        {
            try
            {
                // 复制一份乘机人信息用于订单确认
                flightPlaceOrderInfo.insuranceOrders = Utils.copyBySerialize(mOrderPassengers);

                GlobalOrderConfirmInfo orderConfirmInfo = GlobalOrderFillinManager
                        .getInstance(this).buildOrderConfirmInfo(flightPlaceOrderInfo, mIsRoundWay);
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

    private void dismissOrderConfirmDialog()
    {
        // Closes a showing dialog and always drops the reference, so the next
        // showOrderConfirmDialog builds a fresh one.
        if (mOrderConfirmDialog != null && mOrderConfirmDialog.isShowing())
        {
            mOrderConfirmDialog.dismiss();
        }
        mOrderConfirmDialog = null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are routed by request code; most branches end in updateSelectedCustomerList so
        // passengers and price follow the change.
        super.onActivityResult(requestCode, resultCode, data);
        Customer customer;
        if (requestCode == 0) {
            // Selection screen: OK replaces the customer list. Cancel merges returned customers
            // not yet in mCustomers and moves the own customer to the front. Result codes 3 or 4
            // are passed to the caller and leave through super.back, skipping the intercept
            // dialog.
            if (resultCode == RESULT_OK && data != null) {
                mCustomers = (List<Customer>) data.getSerializableExtra("flight_customer_list");
            } else if (resultCode == RESULT_CANCELED) {
                if (data != null) {
                    List<Customer> tempList = (List<Customer>) data.getSerializableExtra("flight_customer_list");
                    if (tempList != null && (!tempList.isEmpty())) {
                        Customer ownCustomer = null;
                        for (Customer customerTemp : tempList) {
                            if (customerTemp.isOwn()) {
                                ownCustomer = customerTemp;
                                break;
                            }
                        }

                        // removeAll uses Customer.equals, so customers already in mCustomers are
                        // not added twice.
                        tempList.removeAll(mCustomers);

                        mCustomers.addAll(tempList);

                        // 本人不在首位时移到首位
                        if (!mCustomers.get(0).isOwn() && (ownCustomer != null) && mCustomers.contains(ownCustomer)) {
                            for (int i = 0; i < mCustomers.size(); i++) {
                                Customer c = mCustomers.get(i);
                                if (c.equals(ownCustomer)) {
                                    Customer customerTemp = mCustomers.get(i);
                                    mCustomers.remove(i);
                                    customerTemp.setOwn(true);
                                    mCustomers.add(0, customerTemp);
                                    break;
                                }
                            }
                        }
                    }
                }

            } else if (resultCode == 3 || resultCode == 4) {
                setResult(resultCode);
                super.back();
                return;
            }

            updateSelectedCustomerList(mCustomers);

        } else if (requestCode == 11) {
            if (data != null) {
                customer = (Customer) data.getSerializableExtra("flight_customer");
                // Edit screen: the edited customer replaces the entry at the position sent in
                // type_flight_edit_position; a missing position gives -1 and nothing changes.
                int position = data.getIntExtra("type_flight_edit_position", -1);
                if (position > -1) {
                    mCustomers.set(position, customer);
                    updateSelectedCustomerList(mCustomers);
                }
            }

        } else if (requestCode == 14) { // 新增乘机人
            // Add screen: the new customer is checked only if validateSelectCustomer, run without
            // toasts, allows it.
            if (resultCode == RESULT_OK && data != null) {
                customer = (Customer) data.getSerializableExtra("flight_customer");
                if (customer != null) {
                    if (mCustomers == null) {
                        mCustomers = new ArrayList<>();
                    }
                    customer.setChecked(validateSelectCustomer(customer, false));
                    mCustomers.add(customer);
                    updateSelectedCustomerList(mCustomers);
                }
            }

        } else if (requestCode == 5) { // 发票抬头
            // Title picker: the result JSON sets title, tax number and title type; unparsable JSON
            // is ignored.
            if (resultCode == RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    try {
                        JSONObject result = (JSONObject) JSONObject.parse(bundle.getString("result"));
                        mInvoiceTitle = result.getString("invoiceTitle");
                        mInvoiceTaxNumber = result.getString("taxPayerNum");
                        mInvoiceTitleType = result.getIntValue("invoiceTitleType");
                        flight_tax_number.setVisibility(TextUtils.isEmpty(mInvoiceTaxNumber) ? View.GONE : View.VISIBLE);
                        flight_tax_number.setText(mInvoiceTaxNumber);
                        flight_invoicehead.setText(mInvoiceTitle);
                    } catch (Exception e) {
                    }
                }
            }
        } else if (requestCode == 8) {
            // Address picker: the returned JSON becomes the current address and is shown.
            if (RESULT_OK == resultCode && null != data) {
                mCurrentInvoiceAddressEntity = JSONArray.parseObject(data.getStringExtra("invoiceAddresses"), MyElongInvoiceAddressEntity.class);
                setInvoiceAddress();
            }
        } else if (requestCode == 9) {
            // Coupon list: OK with data sets the coupon, OK without data clears it; the refresh
            // reprices with the new choice.
            if (RESULT_OK == resultCode) {
                if (data != null) {
                    mSelectRedPacket = (RedPacket) data.getSerializableExtra("redPacket");
                } else {
                    mSelectRedPacket = null;
                }

                updateSelectedCustomerList(mCustomers);
            }
        } else if (requestCode == 13) {          //通讯录
            // Contact picker result, read by setPhoneFromContact.
            if (RESULT_OK == resultCode && null != data) {
                setPhoneFromContact(data);
            }
        } else if (requestCode == 12) {
            // Round trips finish here with result 1001 and the order id; an OK result also clears
            // the coupon.
            if (mIsRoundWay) {
                Intent intent = getIntent();
                intent.putExtra("orderId", orderId);
                setResult(1001, intent);
                finish();
            }
            if (RESULT_OK == resultCode) {
                cancelOrderCreateCoupon();
            }
        } else if (requestCode == 2) {
            // Payment: canceling goes to the order detail, success to the pay-success screen with
            // the amount and order info; both finish this screen.
            if (resultCode == RESULT_CANCELED) { //取消支付
                goToFlightOrderDetailsNewActivity();
            } else if (resultCode == RESULT_OK) {
                Intent intent = new Intent(this, FlightPaySuccessActivity.class);
                intent.putExtras(myBundle);
                intent.putExtra("orderid", orderId);
                intent.putExtra("payamount", String.valueOf(mPayAmount));
                intent.putExtra("flightPlaceOrderInfo", flightPlaceOrderInfo);
                intent.putExtra("flightPlaceOrderInfo", flightPlaceOrderInfo);
                startActivity(intent);
                finish();
            }
        } else if (requestCode == 10) {
            // Insurance selection: OK with data replaces both insurance choices, and the refresh
            // runs for any result.
            if (resultCode == RESULT_OK && data != null) {
                mFlightInsuranceAccidentInfo = (FlightInsuranceInfo) data.getSerializableExtra("accidentInfo");
                mFlightInsuranceDelayInfo = (FlightInsuranceInfo) data.getSerializableExtra("delayInfo");
            }

            updateSelectedCustomerList(mCustomers);
        }
    }

    /**
     * 跳转到订单详情
     */
    private void goToFlightOrderDetailsNewActivity() {
        // Opens the order detail for orderId and finishes this screen.
        Intent it = new Intent(this, FlightOrderDetailsNewActivity.class);
        it.putExtra("OrderNo", orderId);
        it.putExtra("come_from", FlightConstants.FLIGHT_ORDER_DETAIL_COME_FROM_PAY);
        it.putExtra("orderChannelType", 2);
        it.putExtra("delayTime", 2);
        startActivity(it);
        finish();
    }

    /**
     * Clears every coupon's isSelected and the chosen coupon, but only when the list has coupons;
     * the passenger refresh always runs and reprices.
     */
    private void cancelOrderCreateCoupon() {
        // 点击取消后不使用红包
        if (redPackets != null && (!redPackets.isEmpty())) {
            for (RedPacket redPacket : redPackets) {
                redPacket.isSelected = false;
            }
            mSelectRedPacket = null;
        }
        updateSelectedCustomerList(mCustomers);
    }

    /**
     * 获取从手机里头选择的联系人的号码
     */
    protected void setPhoneFromContact(Intent data) {
        // An empty number shows the permission message. Otherwise a number such as "+86
        // 138-0013-8000" ends as "13800138000", and the watcher shows it as "138 0013 8000".
        // Either way the field is then focused and checked.
        String phoneNumber = getContactNumber(FlightsOrderFillinActivity.this, data);

        if (TextUtils.isEmpty(phoneNumber)) {
            DialogUtils.showConfirmDialog(FlightsOrderFillinActivity.this,
                    "未开启通讯录权限,请在设置中开启",
                    null,
                    "确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        } else {
            // The "+86" prefix and dashes are removed. Trim then removes spaces left at either
            // end, such as the one after "+86".
            if (phoneNumber.startsWith("+86")) {
                phoneNumber = phoneNumber.substring(3);
            }
            if (phoneNumber.contains("-")) {
                phoneNumber = phoneNumber.replace("-", "");
            }
            customer_phoneno.setText(phoneNumber.trim());
        }

        customer_phoneno.setFocusable(true);
        customer_phoneno.setFocusableInTouchMode(true);
        customer_phoneno.requestFocus();
        checkPhoneNoValidity();
    }

    /**
     * 从通讯录得到电话
     */
    public static String getContactNumber(Context context, Intent data) {
        // Reads the data1 column of the first row at the picked URI; no cursor or no row gives "",
        // which setPhoneFromContact treats as missing permission. The cursor is closed after
        // reading.
        String phoneNumber = "";
        // 联系人的Uri
        Uri contactUri = data.getData();
        // 查询的字段
        String[] projection = {"data1"};
        // 创建查询请求
        Cursor cursor = context.getContentResolver().query(
                contactUri, projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // 获取联系人的电话号码的列索引
                int indexPhoneNumber = cursor.getColumnIndex("data1");
                phoneNumber = cursor.getString(indexPhoneNumber);
            }
            cursor.close();
        }
        return phoneNumber;
    }

    private void setupCoupon() {
        // No coupons hides the row. Otherwise a coupon is fit when available is 1, the face price
        // reaches smallAmount and its project limit passes; no fit shows a gray notice, a usable
        // chosen coupon shows its deduction, and anything else says coupons are available.
        if (redPackets == null || redPackets.isEmpty()) {
            ll_flight_coupon.setVisibility(View.GONE);
            return;
        } else {
            ll_flight_coupon.setVisibility(View.VISIBLE);
        }

        boolean isFit = false;
        for (RedPacket redPacket : redPackets) {
            // available=1 && m_theFacePrice >= smallAmount
            if (redPacket.available == 1 && (m_theFacePrice >= redPacket.smallAmount)
                    && redPackageProjectLimit(redPacket)) {
                isFit = true;
                break;
            }
        }

        if (!isFit) {
            flight_coupon_price.setText("未满足使用条件");
            flight_coupon_price.setTextColor(getResources().getColor(R.color.common_gray));
            return;
        }

        if (isRedPacketCanUse()) {
            flight_coupon_price.setText(String.format(Locale.getDefault(), "已抵扣¥%d", mSelectRedPacket.amount));
            flight_coupon_price.setTextColor(getResources().getColor(R.color.common_red));

        } else {
            flight_coupon_price.setText("有可用红包");
            flight_coupon_price.setTextColor(getResources().getColor(R.color.common_red));
        }
    }

    private boolean redPackageProjectLimit(RedPacket redPacket) {
        // Checks one limit kind, in priority order: product limit, then passenger count, then
        // passenger types. Chosen products map to codes: delay 0, accident 2, lounge 25, transfer
        // 26, hotel 27, meal 28, and the coupon passes if any chosen code is in xprojectLimit.
        // With xprojectLimit [25] and only delay insurance chosen, the intersection is empty and
        // the coupon fails.
        boolean result = true;
        // 商品限制
        List<Integer> xProductLimitList = new ArrayList<>();

        // 乘机人类型限制
        List<Integer> passengerTypeLimitList = new ArrayList<>();

        if (redPacket.xprojectLimit != null && !redPacket.xprojectLimit.isEmpty()) {
            if (isInsuranceDelaySelect()) {
                xProductLimitList.add(0);
            }
            if (isInsuranceAccidentSelect()) {
                xProductLimitList.add(2);
            }
            if (isHasLounge()) {
                xProductLimitList.add(25);
            }
            if (isTransferTicket()) { //机票接送
                xProductLimitList.add(26);
            }

            if (isHotelTicket()) { //机票送酒店
                xProductLimitList.add(27);
            }

            if(isHasMeal()){ //餐食
                xProductLimitList.add(28);
            }

            xProductLimitList.retainAll(redPacket.xprojectLimit);

            if (xProductLimitList.size() <= 0) {
                result = false;
            }

        } else if (redPacket.passengerNumLimit > 0) {
            // Passenger count limit: 2 passengers fail a limit of 3.
            if (m_customerSum < redPacket.passengerNumLimit) {
                result = false;
            }

        } else if (redPacket.passengerTypeLimit != null && !redPacket.passengerTypeLimit.isEmpty()) {
            // Type limit: every listed type must be present; with only adults chosen, a limit of
            // [0, 1] fails because no child is present.
            if (m_adultCustomer > 0) {
                passengerTypeLimitList.add(0);
            }
            if (m_childCustomer > 0) {
                passengerTypeLimitList.add(1);
            }
            if (m_babyCustomer > 0) {
                passengerTypeLimitList.add(2);
            }

            result = passengerTypeLimitList.containsAll(redPacket.passengerTypeLimit);
        }
        return result;
    }

    private void updateSelectedCustomerList(List<Customer> customers) {
        // Central refresh after any selection or product change. Tips are computed from the full
        // list, counting checked customers only. A null or empty list hides both passenger views;
        // otherwise the subset and passengers are rebuilt and insurance and price are redrawn,
        // with exceptions from those two swallowed.
        setupCustomerTips(customers);
        if (customers != null && customers.size() > 0) {
            mCustomers = customers;

            String switchCommon = CommonConfigManager.getInstance(this).getCommonConfig().fastSelectCustomerSwitch;
            if (TextUtils.equals("1", switchCommon)) {
                ll_customer_layout.setVisibility(View.VISIBLE);
                mGvAdapter.setItems(customers);
                mGvAdapter.notifyDataSetChanged();
            } else {
                ll_customer_layout.setVisibility(View.GONE);
            }

            mCustomersForListView.clear();
            for (Customer customer : customers) {
                if (customer.isChecked()) {
                    mCustomersForListView.add(customer);
                }
            }
            updatePassengersInfo();
            selected_customer_list.setVisibility(View.VISIBLE);
            try {
                initInsuranceView();
                updatePrice();
            } catch (Exception e) {

            }

        } else {
            selected_customer_list.setVisibility(View.GONE);
            ll_customer_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 按 showType 排序：本人 --> 已选旅客 --> 其他旅客
     */
    public void sortList(List<Customer> customers) {
        // Gives showType 1 to the own customer, 3 to checked and 5 to the rest, then sorts by
        // Customer's natural order.
        if (customers == null || customers.isEmpty()) {
            return;
        }
        for (Customer customer : customers) {
            if (customer.isChecked()) {
                customer.showType = 3;
            } else {
                customer.showType = 5;
            }
            if (customer.isOwn()) {
                customer.showType = 1;
            }
        }

        Collections.sort(customers);
    }

    /**
     * 校验乘机人能否被选中或取消选中
     */
    private boolean validateSelectCustomer(Customer customer, boolean showToast) {
        // Decides whether a click may toggle a customer, based on the current checked counts. A
        // checked customer means removal: an adult may go only if the remaining adults still cover
        // twice the children and infants, so with 1 adult and 1 child the adult stays. Anything
        // else is an addition, run through the checks below.
        int maxAdultNum = mSpecialSearchUnionFlightDetail.getMaxAduteNum();
        int maxChildNum = mSpecialSearchUnionFlightDetail.getMaxChildNum();
        int adultesCount = 0;
        int childrenCount = 0;
        int babyCount = 0;

        for (Customer c : mCustomers) {
            if (c.isChecked() && c.getGuestType() == 0) {
                adultesCount++;
            }

            if (c.isChecked() && c.getGuestType() == 1) {
                childrenCount++;
            }

            if (c.isChecked() && c.getGuestType() == 2) {
                babyCount++;
            }
        }

        if (customer.isChecked()) {
            if (customer.getGuestType() == 0 && (adultesCount - 1) * 2 < (childrenCount + babyCount)) {
                if (showToast) {
                    ToastUtils.showToast(this, getString(R.string.customer_tip));
                }
                return false;
            }

        } else {
            int ticketCount = PassengerManager.getInstance(this).getTicketCount(flightPlaceOrderInfo, mIsRoundWay);
            // With 9 or fewer tickets left, the selection cannot exceed the remaining count.
            if (ticketCount <= 9) {
                if (adultesCount + childrenCount + babyCount + 1 > ticketCount) {
                    if (showToast) {
                        ToastUtils.showToast(this, String.format(Locale.getDefault(), "该舱位只剩%d张票啦，请重新选择乘机人或选择其他舱位", ticketCount));
                    }
                    return false;
                }
            }

            String name = customer.getName();
            // A name of letters only, such as "Wang", is refused; empty names pass this check.
            if (!StringUtils.isEmpty(name) && name.matches("^[a-zA-Z]*")) {
                if (showToast) {
                    ToastUtils.showToast(this, getString(R.string.flight_name_warning));
                }
                return false;
            }

            // When both price limits are positive they cap adults and non-adults, with children
            // and infants counted against the child count only; these two toasts show even when
            // showToast is false. Otherwise a flat limit of 9 passengers applies.
            if (maxAdultNum > 0 && maxChildNum > 0) {
                if (customer.getGuestType() == 0 && adultesCount >= maxAdultNum) {
                    ToastUtils.showToast(this, "您预订的价格规定不能多于" + maxAdultNum + "个成人，更多乘机人请分开预订");
                    return false;
                } else if (customer.getGuestType() != 0 && childrenCount >= maxChildNum) {
                    ToastUtils.showToast(this, "您预订的价格规定不能多于" + maxChildNum + "个儿童，更多乘机人请分开预订");
                    return false;
                }
            } else { //普通人数限制
                if (adultesCount + childrenCount + babyCount >= 9) {
                    if (showToast)
                        ToastUtils.showToast(this, "最多可以选择9位乘机人");

                    return false;
                }
            }

            if ((customer.getGuestType() == 1)) {
                if (!canBuyChildTicket()) {
                    if (showToast) {
                        ToastUtils.showToast(this, getString(R.string.no_child_book));
                    }
                    return false;
                }
            } else if (customer.getGuestType() == 2) {
                if (!canBuyBabyTicket()) {
                    if (showToast) {
                        ToastUtils.showToast(this, getString(R.string.no_baby_book));
                    }
                    return false;
                }
            }

            // Children and infants need a selected adult, at most one infant is allowed, and each
            // adult may escort two: with 1 adult and 1 child an infant is allowed since 2 > 1, but
            // a second child then fails because 2 ≤ 2.
            if ((customer.getGuestType() == 1 || customer.getGuestType() == 2) && adultesCount == 0) {
                if (showToast) {
                    ToastUtils.showToast(this, "儿童/婴儿须与成人(满18周岁)一同乘机");
                }
                return false;
            }

            if (customer.getGuestType() == 2 && babyCount >= 1) {
                if (showToast) {
                    ToastUtils.showToast(this, getString(R.string.order_baby_validate));
                }
                return false;
            }

            if ((customer.getGuestType() != 0) && (adultesCount * 2 <= (childrenCount + babyCount))) {
                if (showToast) {
                    ToastUtils.showToast(this, getString(R.string.customer_tip));
                }
                return false;
            }
            // The age check runs for every addition, not only for infants.
            if (!validateBaby(customer)) {
                if (showToast) {
                    ToastUtils.showToast(this, "航班起飞当日未满14天，不能乘机");
                }
                return false;
            }
        }

        return true;
    }

    //验证儿童或婴儿能不能乘机
    private boolean validateBaby(Customer customer) {
        // Any failure while reading the departure time or the birthday counts as not allowed.
        try {
            String formatDate = ((FlightSiteMessageInfo) flightPlaceOrderInfo.getFlightDepartList().get(0)).getDepartTime();
            return Utils.verifyBaby(formatDate, customer.getBirthday());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 计算餐食总价
     */
    private float mealPriceSum() {
        // Sums mealCount times salePrice for items with showInfo, an unparsable price counting as
        // 0: 2 meals at "35.5" add 71.0. No items gives 0.
        float total = 0.0f;
        if (mMealAdapter.getItems() == null || mMealAdapter.getItems().isEmpty()) {
            return total;
        }

        List<TpciProductDetailInfoDTO> items = mMealAdapter.getItems();
        for (TpciProductDetailInfoDTO tt : items) {
            if (tt.showInfo != null) {
                total += tt.mealCount * Utils.parseFloat(tt.showInfo.salePrice, 0.0f);
            }
        }

        return total;
    }

    private void updatePrice() {
        // Recomputes counts, face price and total from mOrderPassengers, fares, insurance, mail
        // fee, ancillaries, meals, reductions and coupon, and writes the labels. Counts reset
        // first, so they are 0 with no passengers; a missing segment list returns after the
        // summary label, leaving the old total text.
        double postFee = 0;

        // The mail fee counts only while mailing is on.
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
            // The insurance total is the sum of every augmented product's unitPrice on every
            // passenger; lounge products are added only to createOrder's copy, so here they come
            // from mLoungePriceSum alone.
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

            flightPlaceOrderInfo.setFlightCustomerNumber(String.valueOf(m_customerSum));

            int mLoungePriceSum = 0;

            AncillaryResp loungeAncillary = ancillary_container.getLoungeAncillary();
            if (loungeAncillary != null) {
                // The lounge is charged per adult and child, with infants excluded: price 100 with
                // 2 adults and 1 infant adds 200.
                mLoungePriceSum +=  loungeAncillary.price * (m_adultCustomer + m_childCustomer);
            }
            int hotelTicketPrice = 0;
            if (ancillary_container.getHotelTicket() != null) {
                hotelTicketPrice = ancillary_container.getHotelTicket().price;
            }
            int transferPrice = 0;
            if (ancillary_container.getTransferTicket() != null) {
                transferPrice = ancillary_container.getTransferTicket().price;
            }

            // The meal total is truncated to whole units.
            int mealPriceCount = (int) mealPriceSum();
            // 根据往返显示相应机票金额
            double total_price;
            // One-way: adult fare plus airport and oil tax per adult, child fare plus tax per
            // child, infant fare plus tax per infant. With adult 500+50+0 and child 250+0, one of
            // each, the total is 800 and the face price 750.
            if (!mIsRoundWay) {
                if (flightPlaceOrderInfo.getFlightDepartList() == null)
                    return;
                // 单程
                double price = flightPlaceOrderInfo.getS_priceSingle();
                double priceAirTax = flightPlaceOrderInfo.getS_priceSingleAirtax();
                double priceOilTax = flightPlaceOrderInfo.getS_priceSingleOiltax();

                FlightSiteMessageInfo flightSiteMessageInfo = flightPlaceOrderInfo.getFlightDepartList().get(0);
                double childPrice = flightSiteMessageInfo.getChildPrice();
                double childTotalTax = flightSiteMessageInfo.getChildTotalTax();

                double babyPrice = flightPlaceOrderInfo.infantSalePrice;
                double babyTotalTax = flightSiteMessageInfo.babyTotalTax;

                // 成+儿童+婴儿总价
                total_price = (price + priceAirTax + priceOilTax) * m_adultCustomer + ((childPrice + childTotalTax) * m_childCustomer + (babyPrice + babyTotalTax) * m_babyCustomer);

                if (m_customerSum > 0) {
                    // 总价（票面价）
                    m_theFacePrice = m_adultCustomer * price + m_childCustomer * childPrice + m_babyCustomer * babyPrice;
                }

            } else {
                // Round trip: each passenger type pays both legs with taxes, and the face price
                // adds the two legs' fares without taxes.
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

                double babyPriceRoundayFirst = flightSiteMessageInfo.infantSalePrice;
                double babyPriceRoundaySecond = departFlightSiteMessageInfo.infantSalePrice;
                double babyPriceTotalTaxFirst = flightSiteMessageInfo.babyTotalTax;
                double babyPriceTotalTaxSecond = departFlightSiteMessageInfo.babyTotalTax;
                //（婴儿总价格
                double babySum = (babyPriceRoundayFirst + babyPriceRoundaySecond + babyPriceTotalTaxFirst + babyPriceTotalTaxSecond) * m_babyCustomer;

                total_price = childSum + adultSum + babySum;
                if (m_customerSum > 0) {
                    m_theFacePrice = (s_priceRoundwayFirst + s_priceRoundwaySecond) * m_adultCustomer
                            + (childPrice + childPriceDepart) * m_childCustomer
                            + (babyPriceRoundayFirst + babyPriceRoundaySecond) * m_babyCustomer;
                }
            }


            // Per-adult reductions from the departure and, for round trips, the return cabin price
            // are added up; a value that is not an integer is skipped. A reduction of 20 with 2
            // adults lowers the total by 40.
            int reduceAmout = 0;

            if (flightPlaceOrderInfo.depCabinPrice != null && !TextUtils.isEmpty(flightPlaceOrderInfo.depCabinPrice.reduceAmount) && !"0".equals(flightPlaceOrderInfo.depCabinPrice.reduceAmount)) {
                try {
                    reduceAmout += Integer.parseInt(flightPlaceOrderInfo.depCabinPrice.reduceAmount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (mIsRoundWay && flightPlaceOrderInfo.retCabinPrice != null && !TextUtils.isEmpty(flightPlaceOrderInfo.retCabinPrice.reduceAmount) && !"0".equals(flightPlaceOrderInfo.retCabinPrice.reduceAmount)) {
                try {
                    reduceAmout += Integer.parseInt(flightPlaceOrderInfo.retCabinPrice.reduceAmount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            total_price -= m_adultCustomer * reduceAmout;

            selected_customer_list.setVisibility(m_customerSum == 0 ? View.GONE : View.VISIBLE);
            flight_price_detail_logo.setVisibility(m_customerSum == 0 ? View.GONE : View.VISIBLE);

            // The shown total is cast to int, dropping fractions. A usable coupon is subtracted
            // and its amount shown below; setupCoupon then refreshes the coupon row for the new
            // face price.
            if (m_customerSum == 0) {
                all_price.setText("¥---");
            } else if(isRedPacketCanUse()){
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

    private boolean isRedPacketCanUse() {
        // A coupon applies only when its smallAmount is above 0, the face price reaches it and its
        // project limit passes: smallAmount 500 with a face price of 480 is not used.
        return mSelectRedPacket != null && mSelectRedPacket.smallAmount > 0 && m_theFacePrice >= mSelectRedPacket.smallAmount
                && redPackageProjectLimit(mSelectRedPacket);
    }

    private OrderPassenger createOrderPassenger(Customer customer) {
        OrderPassenger orderPassenger = null;

        // Without accident insurance info a dialog closes the screen and null is returned.
        // Otherwise the name falls back to last/first, the ID number is encrypted, "M" maps to sex
        // 0 and anything else to 1, and the chosen insurance is attached one product per leg, so a
        // round trip with both insurances gets four.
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
                name = customer.getLastName() + "/" + customer.getFirstName();
            }
            orderPassenger.name = name;
            orderPassenger.passengerType = customer.getGuestType();
            orderPassenger.certificateType = String.valueOf(customer.getIdType());
            orderPassenger.certificateNumber = Utils.encryptAndEncoding(customer.getIdNumber());
            orderPassenger.birthday = customer.getBirthday();
            orderPassenger.mobilePhone = customer.getPhoneNo();
            orderPassenger.sex = ("M".equals(customer.getSex()) ? 0 : 1);


            List<PassengerAugmentedProductInfo> passengerAugmentedProductInfos = new ArrayList<>();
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

    private PassengerAugmentedProductInfo createPassengerInsuranceDelayProductInfo(boolean isReturn) {
        // Delay insurance for one leg: itemType 6 with the delay product's type id and price. When
        // that leg has no package info, the item list stays empty and unitPrice comes out 0.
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

    private PassengerAugmentedProductInfo createPassengerInsuranceProductInfo(boolean isReturn) {
        // Accident insurance for one leg, built the same way with itemType 1;
        // getInsureIntegralUnitPrice sums item types 1 and 6 into unitPrice.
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

    public void onValidateSucceed() {
        // When the insurance wrapper shows but neither kind is chosen, special search data exists
        // and the suggestion dialog is not already up, it offers adding accident insurance or
        // paying directly; both buttons continue with checkPinYin, and adding first switches
        // accident insurance on.
        if (insuranceWrapper.getVisibility() == View.VISIBLE
                && !insuranceAccidentSwitch.isChecked() && !insuranceDelaySwitch.isSelected() && mSpecialSearchUnionFlightDetail.selfSafeFlySepcificSearch != null
                && !mIsInsuranceInduceShow) {
            if (!isFinishing()) {
                mIsInsuranceInduceShow = true;
                InsuranceInduceDialog dialog = new InsuranceInduceDialog.Builder(this)
                        .setInsuranceInduceInfo(flightPlaceOrderInfo, mOrderPassengers,mSpecialSearchUnionFlightDetail.selfSafeFlySepcificSearch)
                        .setButtonOnClickListener(new InsuranceInduceDialog.InsuranceInduceClickListener() {
                            @Override
                            public void onAddInsurancePayClick() {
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
        // Opens passenger selection with the current list and flight limits; the result arrives
        // under request code 0.
        Intent intent = new Intent(this, SelectFlightCustomerActivity.class);
        intent.putExtras(myBundle);
        intent.putExtra("flightPlaceOrderInfo", flightPlaceOrderInfo);
        intent.putExtra("relationSwitch", relationSwitch);
        intent.putExtra("relationTitle", relationTitle);
        intent.putExtra("relationText", relationText);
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
        // Opens the add-passenger screen; the result arrives under request code 14.
        Intent intent = new Intent(this, FlightAddCustomerActivity.class);
        intent.putExtra("flightPlaceOrderInfo", flightPlaceOrderInfo);
        intent.putExtra("flight_customer_list", (Serializable) mCustomers);
        intent.putExtra("can_buy_child_ticket", canBuyChildTicket());
        intent.putExtra("can_buy_baby_ticket", canBuyBabyTicket());
        intent.putExtra("come_from_fillin", true);
        startActivityForResult(intent, 14);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Meal grid taps open the detail popup at 70 percent of the screen minus status bar, in
        // integer math: 2000 pixels gives 1400, and the window is dimmed to 0.6. Selected-list
        // taps open the edit screen for that customer at its position in mCustomers, 0 when not
        // found, under request code 11.
        switch (parent.getId()) {
            case R.id.meal_grids://机上餐品的弹窗
                TpciProductDetailInfoDTO item = mMealAdapter.getItems().get(position);
                FlightMealDetailPopup popup = new FlightMealDetailPopup(this);
                popup.setOnMealSureClickListener(this);
                popup.showMealDetailInfo(item);
                int pH = Utils.getScreenHeight(this) - Utils.getStatusBarHeight(this);
                popup.show(getWindow().getDecorView(), pH / 10 * 7, 0, true);
                Utils.windowToAlpha(this, 0.6f);
                EventReportTools.sendPageSpotEvent("FlightOrderFillPage", "DiningDesc");
                break;
            case R.id.selected_customer_list:
                EventReportTools.sendPageSpotEvent("FlightOrderFillPage", "XOrderPassengerEdit");
                Customer customer = mCustomersForListView.get(position);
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

        // Reached after a clean pinyin check; builds and sends the create-order request.
        CreateOrder4CtripReq createOrder4CtripReq = new CreateOrder4CtripReq();
        createOrder4CtripReq.cardNo = String.valueOf(User.getInstance().getCardNo());
        createOrder4CtripReq.abTestFrom = "1";
        // The temp order's serial ids identify the products; the second id is sent only for round
        // trips.
        if (mSpecialSearchUnionFlightDetail.tempOrderResp != null) {
            createOrder4CtripReq.prodId = mSpecialSearchUnionFlightDetail.tempOrderResp.serialId;
            if (mIsRoundWay) {
                createOrder4CtripReq.backProdId = mSpecialSearchUnionFlightDetail.tempOrderResp.secSerialId;
            }
        }

        String name = "";
        // The contact name is the first checked customer with guest type 0, falling back to
        // last/first; with no such customer it stays empty.
        for (Customer customer : mCustomers) {
            if (!customer.isChecked() || customer.getGuestType() != 0)
                continue;

            name = customer.getName();
            if (TextUtils.isEmpty(name))
                name = customer.getLastName() + "/" + customer.getFirstName();
            break;
        }
        createOrder4CtripReq.contactInfo.name = name;
        createOrder4CtripReq.contactInfo.mobile = customer_phoneno.getText().toString().trim().replaceAll(" ", "");//联系人手机
        createOrder4CtripReq.contactInfo.email = customer_email.getText().toString().trim().replaceAll(" ", "");//联系人邮箱
        if (mOrderDeliveryInfo != null) {
            createOrder4CtripReq.deliveryInfo = mOrderDeliveryInfo;
        }

        // The lounge products below are added to this serialized copy, not to mOrderPassengers. If
        // the copy throws, the exception is only printed, passengersCopy stays null and no order
        // request is sent at all.
        ArrayList<OrderPassenger> passengersCopy = null;
        try {
            passengersCopy = (ArrayList<OrderPassenger>) Utils.copyBySerialize(mOrderPassengers);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Lounge: one product per passenger on the copy, itemType 5, with the lounge's rule id,
        // product id and price.
        if (passengersCopy != null) {
            //为每位乘客添加贵宾厅产品
            AncillaryResp ancillaryResp = ancillary_container.getLoungeAncillary();
            if (ancillaryResp != null && m_customerSum > 0) {
                int size = passengersCopy.size();
                for (int i = 0; i < size; i++) {
                    OrderPassenger passenger = passengersCopy.get(i);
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
            createOrder4CtripReq.passengers = passengersCopy;

            /*传酒店和transfer的电子券*/
            List<FlightELVoucher> elVouchers = new ArrayList<>();
            // Hotel and transfer electronic vouchers are sent when present.
            if (ancillary_container.getHotelTicket() != null && ancillary_container.getHotelTicket().elVoucher != null) {
                elVouchers.add(ancillary_container.getHotelTicket().elVoucher);
            }
            if (ancillary_container.getTransferTicket() != null && ancillary_container.getTransferTicket().elVoucher != null) {
                elVouchers.add(ancillary_container.getTransferTicket().elVoucher);
            }
            createOrder4CtripReq.eLVouchers = elVouchers;

            // Each meal with a count above 0 and both info parts becomes one line with its count,
            // codes, name and count times sale price; segmentType and passType are fixed values.
            if (mMealAdapter.getItems() != null && !mMealAdapter.getItems().isEmpty()) {
                List<MealCreateOrder> auxiliaryCamps = new ArrayList<>();
                List<TpciProductDetailInfoDTO> items = mMealAdapter.getItems();
                for (TpciProductDetailInfoDTO item : items) {
                    if (item != null && item.mealCount > 0 && item.showInfo != null && item.returnInfo != null) {
                        MealCreateOrder mealCreateOrder = new MealCreateOrder();
                        mealCreateOrder.num = item.mealCount + "";
                        mealCreateOrder.productCode = item.returnInfo.supplierProductCode;
                        mealCreateOrder.productId = item.returnInfo.saleRuleCode;
                        mealCreateOrder.productType = item.returnInfo.category;
                        mealCreateOrder.productName = item.showInfo.productName;
                        mealCreateOrder.segmentType = "2";
                        mealCreateOrder.passType = "0";
                        mealCreateOrder.totalPrice = item.mealCount * Utils.parseFloat(item.showInfo.salePrice, 0.0f);
                        auxiliaryCamps.add(mealCreateOrder);
                    }
                }
                createOrder4CtripReq.auxiliaryCamps = auxiliaryCamps;
            }

            //红包相关数据
            if (isRedPacketCanUse()) {
                // The coupon goes along only when isRedPacketCanUse still holds.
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
        // Child tickets are allowed when each leg's child price is above 0; a round trip needs
        // both legs.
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
        // Infant tickets follow the same rule with each leg's infantSalePrice.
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
        // The invoice switch shows the invoice block only while its row is visible; on switch-on,
        // hasClickCheck decides between scrolling down and only arming later scrolls, and then the
        // text and price refresh and the keyboard hides. The accident switch stores its state,
        // redraws, and rebuilds passengers so the insurance change reaches the order.
        if (buttonView.getId() == R.id.is_used) {
            if (isChecked && rl_invoice_switch.getVisibility() == View.VISIBLE) {
                EventReportTools.sendPageSpotEvent("FlightOrderFillPage", "XOrderVoucherSwitch");
                ll_invoice.setVisibility(View.VISIBLE);
                //是否有服务发票
                invoice_type.setVisibility(View.VISIBLE);
                if (hasClickCheck) {
                    final ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_wrapper);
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
            setInvoiceText();
            updatePrice();
            Utils.hideInputKeyboard(FlightsOrderFillinActivity.this, getWindow().getDecorView());
        } else if (buttonView.getId() == R.id.insurance_accident_switch) {
            EventReportTools.sendPageSpotEvent("FlightOrderFillPage", "XOrderAAISwitch");
            if (mFlightInsuranceAccidentInfo != null) {
                mFlightInsuranceAccidentInfo.specialChecked = isChecked;
            }
            insuranceWrapper.renderInsuranceAccidentDesc(isChecked, mFlightInsuranceAccidentInfo);
            updateInsuranceHeader(weatherInsResp);
            updateSelectedCustomerList(mCustomers);
            setupInvoiceData();
        }
    }

    private void excInsurance(ImageView cb, boolean isChecked) {
        // Applies a delay insurance state: switch, description, specialChecked, header, passengers
        // with price, and invoice text.
        cb.setSelected(isChecked);
        setInsuranceDelayDesc(isChecked);
        if (mFlightInsuranceDelayInfo != null) {
            mFlightInsuranceDelayInfo.specialChecked = isChecked;
        }
        updateInsuranceHeader(weatherInsResp);
        updateSelectedCustomerList(mCustomers);
        setupInvoiceData();
    }

    private void dealWithInsuranceDelay(final ImageView cb, boolean isChecked) {
        // Switching on applies at once. Switching off marks the tag, so later taps go straight to
        // excInsurance, and asks for confirmation: the server's bad-weather text if badWeather is
        // set, otherwise a fixed note when normalViewSwitch is set, otherwise none. The positive
        // button keeps the insurance, the negative drops it.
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
        // Redraws the delay description for the given state.
        insuranceWrapper.renderInsuranceDelayDesc(mFlightInsuranceDelayInfo, isChecked);
    }

    private void updateInsuranceHeader(WeatherInsResp weatherInsResp) {
        // Passes both insurance choices to the wrapper before redrawing its top title with the
        // weather reply, which may be null.
        insuranceWrapper.setFlightInsuranceAccidentInfo(mFlightInsuranceAccidentInfo);
        insuranceWrapper.setFlightInsuranceDelayInfo(mFlightInsuranceDelayInfo);
        insuranceWrapper.renderInsuranceTopTitle(weatherInsResp);

    }

    /**
     * 获取默认发票抬头和发票地址
     */
    private void getDefaultInvoiceTitileAndAddress() {
        // Skipped for card number 0. The reply shows a default address and then requests the mail
        // config.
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
        // The receiver phone falls back to the contact phone when empty, shorter than 8 characters
        // or equal to the literal "11111111111"; otherwise an area code other than 86 is prefixed,
        // so "852" and "12345678" give "852-12345678". Province and city containing "china" are
        // left out of the address text.
        if (mCurrentInvoiceAddressEntity != null) {
            invoice_name.setText(mCurrentInvoiceAddressEntity.getName());
            String phoneNumber = mCurrentInvoiceAddressEntity.getPhoneNumber();
            if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < 8 || "11111111111".equals(phoneNumber)) {
                invoice_phone.setText(customer_phoneno.getText().toString());
            } else {
                String areaCode = mCurrentInvoiceAddressEntity.getAreaCode();
                if (TextUtils.isEmpty(areaCode) || "86".equals(areaCode)) {//没有区号或者是大陆，只显示号码
                    invoice_phone.setText(phoneNumber);
                } else {
                    invoice_phone.setText(areaCode + "-" + phoneNumber);
                }
            }
            StringBuilder buf = new StringBuilder();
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
        // Hidden by default. With mailing on it lists the mail content, then "保险发票" for chosen
        // insurance and "服务发票" for any lounge, hotel, meal or transfer, such as "含：X、保险发票、服务发票".
        // With mailing off it shows mailDescribe if present.
        invoice_type.setVisibility(View.GONE);
        if (mMailConfigResp != null) {
            if (is_used.isChecked()) {
                invoice_type.setVisibility(View.VISIBLE);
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
        // Needs the mail config: refreshes the text, enables the switch per canMail, and shows the
        // title layout when MailContent is 1 or when mailing is possible and a service product is
        // chosen.
        if (mMailConfigResp != null) {
            setInvoiceText();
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
     * An ancillary counts as chosen when the strip returns an item for it.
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

    private boolean isHasMeal() {
        // True when any meal item has a count above 0.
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

    private boolean isInsuranceAccidentSelect() {
        // Insurance counts as chosen only while its row is shown and its switch is on.
        return insuranceWrapper.isShowInsuranceAccident() && insuranceAccidentSwitch.isChecked();


    }

    private boolean isInsuranceDelaySelect() {
        return insuranceWrapper.isShowInsuranceDelay() && insuranceDelaySwitch.isSelected();
    }

	private int getInsureIntegralUnitPrice(
			List<AugmentedProductItemInfo> augmentedProductItemInfos) {
		// Sums the prices of accident and delay items, itemType 1 and 6.
		int unitPrice = 0;
		if (augmentedProductItemInfos != null) {
			for (AugmentedProductItemInfo augmentedProductItemInfo : augmentedProductItemInfos) {
				if (augmentedProductItemInfo.itemType == 1||augmentedProductItemInfo.itemType == 6) {
					unitPrice += augmentedProductItemInfo.price;
				}
			}
		}
		return unitPrice;
	}

	private boolean checkCardType() {
		// A certificate type that does not parse becomes -1 both for the match and for the label
		// lookup.
		int size = flightPlaceOrderInfo.getCardType().size();
		type = "";
		name = "";
		passengers:
		for (int i = 0; i < mOrderPassengers.size(); i++) {
			// Every passenger's certificate type must appear in the allowed card types. The first
			// passenger whose type does not is left in type and name, and false is returned.
			for (int j = 0; j < size; j++) {
				if (Utils.convertToInt(mOrderPassengers.get(i).certificateType, -1) == (Integer) flightPlaceOrderInfo
						.getCardType().get(j)) {
					continue passengers;
				}
			}
			if (mOrderPassengers.get(i) != null) {
				type = cardType[Utils.getIdTypeIndex(Utils.convertToInt(mOrderPassengers.get(i).certificateType, -1))];
				name = mOrderPassengers.get(i).name;
			}
			return false;
		}
		return true;
	}

	private void showPriceDetailPopupWindow(boolean isShow) {
		// Builds a fresh popup with the mail fee only when mailing is on and the coupon amount
		// only when usable. Height is screen minus bottom bar minus status bar: 2000, 150 and 60
		// give 1790. Hiding uses the existing popup; callers check isShowing first.
		if (isShow) {
		    ExpressFeeInfo expressFeeInfo = null;
		    if(isSupportInvoice()){
                expressFeeInfo = mExpressFeeInfo;
            }
            int couponPrice = 0;
            if(isRedPacketCanUse()){
                couponPrice = mSelectRedPacket.amount;
            }
			mPriceDetailPopupWindow = new FlightOrderPriceDetailPopupWindow(
					this, flightPlaceOrderInfo, mIsRoundWay,
					m_adultCustomer, m_childCustomer, m_babyCustomer,
					mOrderPassengers, mFlightInsuranceAccidentInfo,
					mFlightInsuranceDelayInfo, flight_price_detail_logo,
					expressFeeInfo, true,couponPrice,ancillary_container.getLoungeAncillary(),
                    ancillary_container.getHotelTicket(),ancillary_container.getTransferTicket(),mMealAdapter.getItems()
                    );
			int mHeight = Utils.getScreenHeight(this)
					- flights_order_fillin_bottom.getHeight()
					- Utils.getStatusBarHeight(this);
			mPriceDetailPopupWindow.show(getWindow().getDecorView(), mHeight,
					flights_order_fillin_bottom.getHeight(), false);
		} else {
			mPriceDetailPopupWindow.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		// Saves the checked passengers, the phone when it passes the check, and the invoice switch
		// when its row is visible. With the one-shot flag still set, the phone check passes
		// without reading the field.
		if (mCustomers != null) {
			ArrayList<Customer> mCustomersChecked = new ArrayList<Customer>();
			for (Customer customer : mCustomers) {
				if (customer.isChecked()) {
					mCustomersChecked.add(customer);
				}
			}
			PassengerManager.getInstance(this).saveDomesticPassengers(
					mCustomersChecked);
		}

		if (verifyPhoneNoSuccess()) {
			PreferencesUtil.setStringByName(this, "user_phoneNo",
					customer_phoneno.getText().toString());
		}
		if(rl_invoice_switch.getVisibility() == View.VISIBLE){
			PreferencesUtil.setBooleanByName(this, "invoice_switch",
					is_used.isChecked());
		}
		super.onDestroy();
	}

	private void setNoticeText() {
		// Renders the disclaimer as HTML and rebuilds its spans: each URL span becomes a MyURLSpan
		// with its visible text plus a blue color span, at the same positions. clearSpans on the
		// copy drops the HTML spans first, and the highlight is made transparent. Empty content
		// hides the notice.
		if (mDisclaimerDesc == null) {
			return;
		}
		if (!TextUtils.isEmpty(mDisclaimerDesc.content)) {
			tv_flight_notices.setText(Html.fromHtml(mDisclaimerDesc.content));
			tv_flight_notices.setClickable(true);
			tv_flight_notices
					.setMovementMethod(LinkMovementMethod.getInstance());

			CharSequence text = tv_flight_notices.getText();
			if (text instanceof Spannable) {
				int end = text.length();
				Spannable sp = (Spannable) tv_flight_notices.getText();
				URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
				SpannableStringBuilder style = new SpannableStringBuilder(text);
				style.clearSpans();// should clear old spans
				for (URLSpan url : urls) {
					MyURLSpan myURLSpan = new MyURLSpan(url.getURL(),
							tv_flight_notices.getText().toString()
									.substring(sp.getSpanStart(url),
											sp.getSpanEnd(url)), this);
					style.setSpan(myURLSpan, sp.getSpanStart(url),
							sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					style.setSpan(new ForegroundColorSpan(getResources()
							.getColor(R.color.common_blue)), sp
							.getSpanStart(url), sp.getSpanEnd(url),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				tv_flight_notices.setText(style);
				tv_flight_notices
						.setHighlightColor(getResources().getColor(
								android.R.color.transparent));
			}
		} else {
			tv_flight_notices.setVisibility(View.GONE);
		}

	}

	@Override
	public void back() {
		// Back first closes the price popup, then offers the intercept dialog, and leaves only
		// when neither applies.
		if (mPriceDetailPopupWindow != null
				&& mPriceDetailPopupWindow.isShowing()) {
			showPriceDetailPopupWindow(false);
			flight_price_detail_logo.setCompoundDrawablesWithIntrinsicBounds(
					null,
					getResources().getDrawable(
							R.drawable.order_fillin_price_detail_up), null,
					null);
		} else if (!fillinIntercept()) {
			super.back();
		}
	}

	/**
	 * 拦截
	 */
	private boolean fillinIntercept() {
		// With 9 or fewer tickets left a type 0 dialog shows; otherwise a one-way lowest-price
		// fare shows type 1. Once closed, neither shows again. Both dialogs cannot be canceled and
		// finish the screen on their finish action. A true return blocks back even while
		// finishing.
		boolean hasdialog = false;
		int count = PassengerManager.getInstance(this).getTicketCount(
				flightPlaceOrderInfo, mIsRoundWay);
		boolean isLowestPrice = PassengerManager.getInstance(this)
				.getLowestPrice(flightPlaceOrderInfo);

		FillinIntercept fillinIntercept = new FillinIntercept();
		fillinIntercept.isLowestPrice = isLowestPrice;
		fillinIntercept.lastTicket = count;

		if (!mIsClosed && count <= 9) {
			if (!isFinishing()) {
				fillinIntercept.type = 0;
				FillinInterceptDialog dialog = new FillinInterceptDialog.Builder(
						this)
						.setFillinIntercept(fillinIntercept)
						.setInterceptListener(
								new FillinInterceptDialog.FillinInterceptListener() {

									@Override
									public void onInterceptFinish() {
										finish();
									}

									@Override
									public void onInterceptClose() {
										mIsClosed = true;
									}
								}).create();
				dialog.setCancelable(false);
				dialog.show();
			}
			hasdialog = true;
		} else if (!mIsClosed && !mIsRoundWay && isLowestPrice) {
			if (!isFinishing()) {
				fillinIntercept.type = 1;
				FillinInterceptDialog dialog = new FillinInterceptDialog.Builder(
						this)
						.setFillinIntercept(fillinIntercept)
						.setInterceptListener(
								new FillinInterceptDialog.FillinInterceptListener() {

									@Override
									public void onInterceptFinish() {
										finish();
									}

									@Override
									public void onInterceptClose() {
										mIsClosed = true;
									}
								}).create();
				dialog.setCancelable(false);
				dialog.show();
			}
			hasdialog = true;
		}
		return hasdialog;
	}

	/**
	 * Regroups the phone as 3-4-4 with spaces: a space is kept only at index 3 and 8, and one is
	 * inserted when the built text reaches 4 or 9 characters without one. Typing "1380" gives "138
	 * 0" with the cursor at the end. Setting the text runs this watcher again, but the text then
	 * matches and nothing changes.
	 */
	class PhoneNumberTextWatcher implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
			if (s != null && s.length() != 0) {
				StringBuilder builder = new StringBuilder();
				for (int i = 0; i < s.length(); i++) {
					if (i == 3 || i == 8 || s.charAt(i) != ' ') {
						builder.append(s.charAt(i));
						if (builder.length() == 4
								|| builder.length() == 9) {
							if (builder.charAt(builder.length() - 1) != ' ') {
								builder.insert(builder.length() - 1, ' ');
							}
						}
					}
				}
				if (!builder.toString().equals(s.toString())) {
					// Cursor fix-up: start one past the edit, hop over a space at the edit point,
					// forward on insert and back on delete, and on a one-character delete
					// elsewhere step back one. A cursor past the end moves to the end.
					int index = start + 1;
					if (index < builder.length()) {
						if (builder.charAt(start) == ' ') {
							if (before == 0) {
								index++;
							} else {
								index--;
							}
						} else {
							if (before == 1) {
								index--;
							}
						}
						customer_phoneno.setText(builder.toString());
						customer_phoneno.setSelection(index);
					} else {
						customer_phoneno.setText(builder.toString());
						customer_phoneno.setSelection(builder.length());
					}
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// The clear icon shows while the field has text and focus.
			if (s != null && s.length() != 0
					&& customer_phoneno.isFocused()) {
				customer_phoneno_clear.setVisibility(View.VISIBLE);
			} else {
				customer_phoneno_clear.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Shows each clear icon when its field gains focus with text, and hides it on focus loss.
		switch (v.getId()) {
			case R.id.customer_phoneno:
				if (hasFocus && customer_phoneno.getText().length() > 0) {
					customer_phoneno_clear.setVisibility(View.VISIBLE);
				} else {
					customer_phoneno_clear.setVisibility(View.GONE);
				}
				break;
			case R.id.customer_email:
				if (hasFocus && customer_email.getText().length() > 0) {
					customer_email_clear.setVisibility(View.VISIBLE);
				} else {
					customer_email_clear.setVisibility(View.GONE);
				}
				break;
		}
	}

    @Override
    public void select(View view, int position) {
        // Ancillary strip selection: updates the item at that position, redraws, reprices and
        // refreshes invoice text, then reports a click spot by type 1, 2 or 3; other types send an
        // empty spot.
        if (ancillary_container.getItems() == null || ancillary_container.getItems().get(position) == null) {
            return;
        }
        AncillaryResp selectAncillaryResp = (AncillaryResp) ancillary_container.getItems()
				.get(position);
        ancillary_container.updateView(position);
        ancillary_container.notifyViewData();
        updatePrice();
		setupInvoiceData();
        String clickSpot = "";
        switch (selectAncillaryResp.type){
            case 1 :
                clickSpot = "XAddVIPRoomCheck";
                break;
            case 2:
                clickSpot = "XAddHotelCouponCheck";
                break;
            case 3:
                clickSpot = "AddCarCouponCheck";
                break;
        }
        EventReportTools.sendPageSpotEvent("FlightOrderFillPage",clickSpot);
    }

    @Override
    public void onConfirmClick() {
        // Confirm in the ancillary detail popup: redraws, reprices and refreshes invoice text.
        if (ancillary_container.getItems() == null) {
            return;
        }
        ancillary_container.notifyViewData();
        updatePrice();
		setupInvoiceData();
    }

    @Override
    public void mealSelect(TpciProductDetailInfoDTO item) {
        // Tapping a meal toggles its count between 0 and 1; the event is sent only when selected.
        if(item.mealCount >0){
            item.mealCount = 0;
        }else{
            item.mealCount = 1;
        }
        mMealAdapter.notifyDataSetChanged();
        updatePrice();
		setupInvoiceData();

        if(item.mealCount >0){
            EventReportTools.sendPageSpotEvent("FlightOrderFillPage","DiningCheck");
        }
    }

    @Override
    public void mealAdd(TpciProductDetailInfoDTO item) {
        // Adds one up to saleMaxCount; at the limit nothing happens.
        if(item.mealCount < item.controlInfo.saleMaxCount){
            item.mealCount++;
            mMealAdapter.notifyDataSetChanged();
            updatePrice();
			setupInvoiceData();
            EventReportTools.sendPageSpotEvent("FlightOrderFillPage","DiningPlus");
        }
    }

	@Override
	public void mealDel(TpciProductDetailInfoDTO item) {
		// Removes one down to 0; at 0 nothing happens.
		if(item.mealCount>0){
			item.mealCount--;
			mMealAdapter.notifyDataSetChanged();
			updatePrice();
			setupInvoiceData();
			EventReportTools.sendPageSpotEvent("FlightOrderFillPage","DiningMinus");
		}

	}

    @Override
    public void mealSureClick(TpciProductDetailInfoDTO infoDTO, int count) {
        // The detail popup's count is applied only when it differs from the current one.
        if(infoDTO!=null&&infoDTO.mealCount!=count){
            infoDTO.mealCount=count;
            mMealAdapter.notifyDataSetChanged();
            updatePrice();
			setupInvoiceData();
        }
    }

    @Override
    public void onClickHead() {
		// Expands the voyage detail again with the same 200 ms transition.
		Utils.flightTransitionSetSimultaneously((ViewGroup) findViewById(R.id.scroll_wrapper), 200L);
		ll_flight_voyage_detail.setVisibility(View.VISIBLE);
		ll_flight_info_view.setVisibility(View.GONE);
    }

}
