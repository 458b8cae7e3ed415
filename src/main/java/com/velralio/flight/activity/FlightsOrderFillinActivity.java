package com.velralio.flight.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.velralio.android.flight.R;
import com.velralio.flight.adapter.FlightCustomerGVAdapter;
import com.velralio.flight.adapter.FlightFillinCustomerAdapter;
import com.velralio.flight.adapter.FlightMealAdapter;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.base.request.BaseFlightRequest;
import com.velralio.flight.base.widget.FlatternListView;
import com.velralio.flight.base.widget.MyGridView;
import com.velralio.flight.base.widget.Switch;
import com.velralio.flight.constants.MyElongAPI;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.dialog.GlobalOrderConfirmDialog;
import com.velralio.flight.entity.Customer;
import com.velralio.flight.entity.FlightInsuranceInfo;
import com.velralio.flight.entity.FlightOrderFillinInfo;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.request.GetAncillaryInfoReq;
import com.velralio.flight.entity.request.MailConfigReq;
import com.velralio.flight.entity.response.ExpressFeeInfo;
import com.velralio.flight.entity.response.ExpressFeeResp;
import com.velralio.flight.entity.response.GetMealResp;
import com.velralio.flight.entity.response.MyElongInvoiceAddressEntity;
import com.velralio.flight.entity.response.OrderDeliveryInfo;
import com.velralio.flight.entity.response.OrderPassenger;
import com.velralio.flight.entity.response.RedPacket;
import com.velralio.flight.entity.response.SpecialSearchUnionFlightDetail;
import com.velralio.flight.entity.response.TipsResp;
import com.velralio.flight.entity.response.WeatherInsResp;
import com.velralio.flight.manager.CommonConfigManager;
import com.velralio.flight.manager.PassengerManager;
import com.velralio.flight.manager.RedPacketManager;
import com.velralio.flight.utils.PreferencesUtil;
import com.velralio.flight.utils.ToastUtils;
import com.velralio.flight.widget.AncillaryDetailPopupWindow;
import com.velralio.flight.widget.AncillaryHorizontalView;
import com.velralio.flight.widget.BaseHorizontalNavigationBar;
import com.velralio.flight.widget.ExpressFeeView;
import com.velralio.flight.widget.FillinInsuranceLayout;
import com.velralio.flight.widget.FlightFillinMealLayout;
import com.velralio.flight.widget.FlightMealDetailPopup;
import com.velralio.flight.widget.FlightOneWayInfoView;
import com.velralio.flight.widget.FlightOrderPriceDetailPopupWindow;
import com.velralio.flight.widget.FlightVoyageFillinDetailView;
import com.velralio.flight.widget.OrderFillinPopupWindow;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FlightsOrderFillinActivity extends BaseVolleyActivity implements AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener, View.OnFocusChangeListener, BaseHorizontalNavigationBar.OnHorizontalNavigationSelectListener, AncillaryDetailPopupWindow.OnConfirmClickListener, FlightMealAdapter.MealClickListener, FlightMealDetailPopup.OnMealSureClickListener, FlightOneWayInfoView.OnClickHeadFlightInfoListener {
    /**
     * Request codes for activity results. Each must stay distinct so results can be told apart.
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
    private static final String PREFERENCE_KEY_INVOICE_SWITCH = "invoice_switch";
    private static final String PREFERENCE_KEY_USER_PHONENO = "user_phoneNo";

    private DisplayImageOptions m_options;
    private double m_theFacePrice;
    private SpecialSearchUnionFlightDetail mSpecialSearchUnionFlightDetail;
    private WeatherInsResp weatherInsResp; // 天气险

    private boolean mIsRoundWay;
    private int m_customerSum;
    private int m_adultCustomer = 0;
    private int m_childCustomer;
    private int m_babyCustomer;

    private double mPayAmount;
    private String type;
    private String name;
    private FlightInsuranceInfo mFlightInsuranceAccidentInfo = new FlightInsuranceInfo();
    private FlightInsuranceInfo mFlightInsuranceDelayInfo;
    private ArrayList<OrderPassenger> mOrderPassengers = new ArrayList<>();

    /**
     * Display labels for identity document types, by position.
     */
    private String[] cardType = {"身份证", "军官证", "回乡证", "港澳通行证", "护照", "居留证", "其他", "台胞证", "台湾通行证"};
    /**
     * Default document codes used when the order supplies none.
     */
    private Integer[] cardNo = {0, 1, 2, 3, 4, 6, 7, 8};
    private String orderId;
    boolean hasClickCheck;
    private boolean relationSwitch;
    private String relationText;
    private String relationTitle;
    private String cabinPriceTip;


    @Bind(R.id.gv_customer)
    MyGridView gv_customer;
    @Bind(R.id.tv_fillin_tips)
    TextView tv_fillin_tips;
    @Bind(R.id.ll_fillin_tips)
    LinearLayout ll_fillin_tips;
    @Bind(R.id.tv_fillin_phoneno_tips)
    TextView tv_fillin_phoneno_tips;
    @Bind(R.id.tv_ticket_count)
    TextView tv_ticket_count;
    @Bind(R.id.tv_select_num)
    TextView tv_select_num;


    @Bind(R.id.insurance_accident_switch)
    Switch insuranceAccidentSwitch;
    @Bind(R.id.insurance_delay_switch)
    ImageView insuranceDelaySwitch;
    @Bind(R.id.is_used)
    Switch is_used;

    private FlightOrderPriceDetailPopupWindow mPriceDetailPopupWindow;
    private List<Customer> mAllCustomers;
    private List<Customer> mCustomers;
    private List<Customer> mCustomersForListView;
    private ElongRequest mCustomersRequest;
    private ExpressFeeResp mMailConfigResp;
    private OrderDeliveryInfo mOrderDeliveryInfo;
    private MyElongInvoiceAddressEntity mCurrentInvoiceAddressEntity;
    private boolean mIsCachePhoneNoEmpty;
    private FlightPlaceOrderInfo flightPlaceOrderInfo;
    private OrderFillinPopupWindow mProductPopupWindow;
    private TipsResp mDisclaimerDesc;
    private boolean mIsInsuranceInduceShow;
    private RedPacket mSelectRedPacket;
    private ExpressFeeInfo mExpressFeeInfo;
    private List<FlightOrderFillinInfo> flightOrderList;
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

    private int mInvoiceTitleType;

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

    @Override
    protected void initContentView() {
        setContentView(R.layout.flights_order_fillin);

        // The views must be bound before any @Bind field is used. The listener setup right after
        // depends on this.
        ButterKnife.bind(this);
        setHeader(R.string.order_passager_paytype);

        ancillary_container.addOnHorizontalNavigationSelectListener(this);
        ancillary_container.setOnConfirmClickListener(this);

        GridView gridView = (GridView) findViewById(R.id.meal_grids);
        gridView.setOnItemClickListener(this);
        mMealAdapter = new FlightMealAdapter(this);
        mMealAdapter.setMealClickListener(this);
        gridView.setAdapter(mMealAdapter);

        GetMealResp getMealResp = (GetMealResp) getIntent().getSerializableExtra("getMealResp");
        updateMealProduct(getMealResp);
        mGvAdapter = new FlightCustomerGVAdapter(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both intent extras are required. Without either one the screen closes and onCreate stops
        // before any view or request setup.
        flightPlaceOrderInfo = (FlightPlaceOrderInfo) getIntent().getSerializableExtra("flightPlaceOrderInfo");
        if (flightPlaceOrderInfo == null) {
            finish();
            return;
        }

        if (flightPlaceOrderInfo.getDepFlightPackageProductInfo() != null
                && flightPlaceOrderInfo.getDepFlightPackageProductInfo().getCabinPrice() != null) {
            cabinPriceTip = flightPlaceOrderInfo.getDepFlightPackageProductInfo().getCabinPrice().cabinPriceTip;
        }

        // A null or empty card-type list is replaced with the default codes in cardNo. That list
        // has 8 entries and leaves out 5, though cardType has 9 labels.
        if (flightPlaceOrderInfo.getCardType() == null || flightPlaceOrderInfo.getCardType().size() == 0) {
            List<Integer> cardList = new ArrayList<Integer>();
            Collections.addAll(cardList, cardNo);
            flightPlaceOrderInfo.setCardType(cardList);
        }
        mSpecialSearchUnionFlightDetail = (SpecialSearchUnionFlightDetail) getIntent().getSerializableExtra("SpecialSearchUnionFlightDetail");

        if (mSpecialSearchUnionFlightDetail == null) {
            finish();
            return;
        }
        // Loaded images are stretched to fill their view and cached both in memory and on disk.
        m_options = new DisplayImageOptions.Builder().showImageForEmptyUri(null)
                .showImageOnLoading(null).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .cacheInMemory(true).cacheOnDisk(true).build();

        selected_customer_list.setOnItemClickListener(this);
        // If the "isRound" flag is missing, the trip is treated as one-way.
        mIsRoundWay = myBundle.getBoolean("isRound", false);

        setFlightInfo(flightPlaceOrderInfo.getS_departCity(), flightPlaceOrderInfo.getS_arriveCity(), mIsRoundWay);

        // This placeholder stays until a real price is shown.
        all_price.setText("¥---");
        insuranceAccidentSwitch.setOnCheckedChangeListener(this);
        is_used.setOnCheckedChangeListener(this);
        fillFlightOrderData();
        // An empty order list closes the screen. Everything below assumes at least one order.
        if (flightOrderList.size() == 0) {
            finish();
            return;
        }
        setTicketCountView();
        getInsuranceProducts4Ctrip();
        /**
         * 一进来的登陆状态 以及个人发票信息初始化
         */
        if (User.getInstance().isLogin()) {
            getDefaultInvoiceTitileAndAddress();
            getTips();
        }

        reqGetAncillaryInfo();

        initExpressFeeData();
        setupInvoiceData();
        requestInvoiceDefaultInfo();
        EventReportTools.tjpPagerEvent("XFillinPage");
        EventReportTools.sendPageOpenEvent("FlightOrderFillPage");
        EventReportTools.sendPageOpenEvent("TCXOrderFillPage");

        // Only userStatus == 1 reports the "New" page event. Every other value, including a
        // missing status, reports "Old".
        boolean isDEABTestUser = CommonConfigManager.getInstance(this).getCommonConfig().userStatus == 1;
        EventReportTools.sendPageOpenEvent(isDEABTestUser ? "FlightOrderFillPageNew" : "FlightOrderFillPageOld");

        boolean isSwichOpen = PreferencesUtil.getBooleanByName(this, PREFERENCE_KEY_INVOICE_SWITCH, false);
        // hasClickCheck is the inverse of the saved invoice switch. When no preference is stored
        // it defaults to true.
        hasClickCheck = !isSwichOpen;
        geDisclaimerDesc();
        setupTips();
        setCabinPriceTips();

        // The watcher is attached before the saved number is filled in below, so it also fires for
        // that prefilled text.
        customer_phoneno.addTextChangedListener(new PhoneNumberTextWatcher());
        customer_email.addTextChangedListener(new ShowClearTextWatch(customer_email, customer_email_clear));

        customer_phoneno.setOnFocusChangeListener(this);
        customer_email.setOnFocusChangeListener(this);

        // The saved number takes priority over the account's phone number. The flag below is set
        // only when both are empty.
        String phoneno = PreferencesUtil.getStringByName(this, PREFERENCE_KEY_USER_PHONENO, "");
        if (TextUtils.isEmpty(phoneno)) {
            phoneno = User.getInstance().getPhoneNo();
        }

        if (TextUtils.isEmpty(phoneno)) {
            mIsCachePhoneNoEmpty = true;
        }
        customer_phoneno.setText(phoneno);

        // 键盘收起后校验手机号和邮箱
        findViewById(R.id.scroll_wrapper).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A bottom edge that grows is taken as the soft keyboard closing. A shrinking or
                // unchanged layout triggers no check.
                if (oldBottom < bottom) {
                    Log.i("PluginBaseActivity", "onLayoutChange: 收起键盘");
                    // The checks are posted so they run after the current layout pass, not inside
                    // the layout callback.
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
        // The filter's result is not reassigned, so setupCoupon reads the same redPackets list
        // object.
        RedPacketManager.getInstance(this).filterInvalidRedPackets(redPackets);
        setupCoupon();
    }


    /**
     * 辅营产品列表请求
     */
    private void reqGetAncillaryInfo() {
        // Ancillary products are requested only for one-way trips. A round trip sends no request.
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
        super.onPermissionsGranted(requestCode, perms);
        // The contacts page opens for any granted request code. The code is not checked here.
        goToContactsPager();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        Log.i("PluginBaseActivity", "onPermissionsDenied: " + requestCode + ": " + perms.toString());
        // Only request code 3 gets the settings prompt, and a toast when that prompt cannot open.
        // Other codes are just logged.
        switch (requestCode) {
            case 3:
                boolean isGotoSettingPermissions = goToSettingPermissions(getString(R.string.contacts_pem_desc), CONTACTS_PEM_PARAMS);
                if (!isGotoSettingPermissions) {
                    ToastUtils.showToast(this, getString(R.string.no_contacts));
                }
                break;
        }
    }

    private void reqMailConfig() {
        MailConfigReq req = new MailConfigReq();
        // Without a departure cabin price the request goes out with no cabin extension set.
        if (flightPlaceOrderInfo.depCabinPrice != null) {
            req.flightCabinExt = flightPlaceOrderInfo.depCabinPrice.flightCabinExt;
        }
        if (mCurrentInvoiceAddressEntity != null) {
            // A null or empty city is sent as "". Otherwise every "市" is removed, not just a
            // trailing one, so "北京市" becomes "北京".
            req.cityName = TextUtils.isEmpty(mCurrentInvoiceAddressEntity.getCity()) ? "" : mCurrentInvoiceAddressEntity
                    .getCity().replaceAll("市", "");
        }
        requestHttp(req, MyElongAPI.mailConfig, StringResponse.class, false);
    }

    /**
     * 余票不多于9张时显示剩余票数
     */
    private void setTicketCountView() {
        int ticketCount = PassengerManager.getInstance(this).getTicketCount(flightPlaceOrderInfo, mIsRoundWay);
        // Any count of 9 or less is shown, including 0. A larger count clears the text, so an
        // earlier value never stays on screen.
        if (ticketCount <= 9) {
            String result = String.format(Locale.getDefault(), "（剩余 %d 张票）", ticketCount);
            SpannableString spannableString = new SpannableString(result);
            // The digits start at index 4, after the opening bracket, the two characters and a
            // space. For 5 tickets the text is "（剩余 5 张票）" and the span covers 4 to 5, so only "5"
            // turns red. The end index follows the digit count, so a multi-digit or negative value
            // is still fully covered.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_red)), 4, String.valueOf(ticketCount).length() + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_ticket_count.setText(spannableString);
        } else {
            tv_ticket_count.setText("");
        }
    }

    /**
     * Shows or hides a clear button to match its field's text and focus. The check runs after each
     * edit only.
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
            // The clear icon shows only while the field has focus and holds text. Clearing the
            // text or losing focus hides it.
            if (s != null && s.length() != 0 && editText.isFocused()) {
                ivClear.setVisibility(View.VISIBLE);
            } else {
                ivClear.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the email error text when verification fails and hides it otherwise.
     */
    private void checkEmailValidity() {
        if (!verifyEmailSuccess()) {
            tv_verify_email_msg.setVisibility(View.VISIBLE);
        } else {
            tv_verify_email_msg.setVisibility(View.GONE);
        }
    }

}
