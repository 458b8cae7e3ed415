/*
 * Collects the passengers, contact details, an optional mailing address for the itinerary and
 * per-passenger insurance for an international flight order, keeps a running total price, and
 * hands the completed order object to the payment screen. initData reads the order from the intent
 * and derives per-type fares, which countPrice multiplies by the current passenger counts. Replies
 * for insurance text, saved passengers, fare rules and addresses all come back through onTaskPost,
 * which dispatches on the request's API enum. The chooser and editor screens return through
 * onActivityResult, which rebuilds the selected list from each passenger's select flag and
 * reprices. verify runs the form checks in a fixed order, and only after every check passes does
 * it copy contact, address, passengers and totals into the order.
 */
package com.velralio.flight.activity.international;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.android.flight.R;
import com.velralio.flight.ActivityConfig;
import com.velralio.flight.BaseVolleyActivity;
import com.velralio.flight.MyElongAPI;
import com.velralio.flight.entity.AddressInfo;
import com.velralio.flight.entity.CabinPriceInfoDetail;
import com.velralio.flight.entity.FarePricesDetail;
import com.velralio.flight.entity.FlightPassengerInfo;
import com.velralio.flight.entity.InternationalFlightPlaceOrderInfo;
import com.velralio.flight.entity.Itinerary;
import com.velralio.flight.entity.ReqCabinRules;
import com.velralio.flight.entity.RespCabinRules;
import com.velralio.flight.entity.RespCheckAge;
import com.velralio.flight.entity.request.GetAddressListReq;
import com.velralio.flight.entity.request.GetCustomerListReq;
import com.velralio.flight.entity.request.InsuranceProductInfoReq;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.ElongValidator;
import com.velralio.flight.utils.IFlightUtils;
import com.velralio.flight.utils.StringUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.CabinRulesPopupWindow;
import com.velralio.flight.base.widget.FlatternListView;
import com.velralio.flight.widget.ItineraryView;
import com.velralio.flight.base.widget.Switch;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Implements OnItemClickListener so that a tap on a selected-passenger row opens the editor. View
 * clicks arrive in onClick because initView wires the buttons with setOnClickListener(this).
 */
public class IFlightOrderFillinActivity extends BaseVolleyActivity implements AdapterView.OnItemClickListener {

    /**
     * Request codes for startActivityForResult. onActivityResult tells the chooser (10),
     * address-add (11) and editor (12) results apart by these values.
     */
    private static final int ACTIVITY_SELECTCUSTOMER = 10;

    private static final int ACTIVITY_EDITCTCUSTOMER = 12;

    /**
     * Every passenger known to the page, as parsed from the customers reply or as returned by the
     * chooser. Each entry carries its own select flag.
     */
    private List<FlightPassengerInfo> flightPassengerInfos = new ArrayList<FlightPassengerInfo>();

    /**
     * The entries of flightPassengerInfos whose select flag is set. This list backs
     * FlightPassengersAdapter and is what countPrice and verify read, so it must be rebuilt
     * whenever the flags change.
     */
    private List<FlightPassengerInfo> selectFlightPassengerInfos = new ArrayList<FlightPassengerInfo>();

    private FlatternListView selectedCustomerListView;

    private FlightPassengersAdapter flightPassengersAdapter;

    private EditText et_iflight_customer_phoneno;

    private EditText et_iflight_customer_email;

    /**
     * The order being built. It is read from the intent in initData, replaced by the chooser's
     * result, and passed on to the editor, chooser and payment screens.
     */
    private InternationalFlightPlaceOrderInfo flightPlaceOrderInfo;

    /**
     * Adult sale price per ticket. initPrice falls back to the face price when the sale fare is
     * missing or zero.
     */
    private int saleTiketPrice;

    /**
     * Raw insuranceProduct reply. Its Title and Contents fill the insurance rules popup, which
     * stays unavailable until this reply arrives.
     */
    private JSONObject insuranceProduct;

    private int tiketPrice;// 票面价

    private int taxPrice;// 机建燃油

    /**
     * Per-person insurance price taken from the order's insurance rules record. A value of zero or
     * less hides the insurance explanation and disables the insurance switch on every row.
     */
    private int insurancePrice;

    /**
     * Insured adults and insured children, recounted on every countPrice call. Both groups are
     * charged the same insurancePrice.
     */
    private int insuranceNum;

    private int childInsuranceNum;

    /**
     * Passenger counts by guest type, reset and recounted in countPrice. verify checks them
     * against the adult and child limits, and popupPriceDetail prints them.
     */
    private int adultNum;

    private int childNum;

    /**
     * Read only by updateInsureView, where true doubles the premium shown on each row.
     */
    private boolean isRoundWay = false;

    private int saleChildTiketPrice;

    private int childTiketPrice;

    private int childTaxPrice;

    /**
     * Insurance age bounds taken from the order; canBuyInsurance reads them.
     */
    private RespCheckAge ageRules;

    /**
     * Insurance rules popup. popupInsuranceRule builds it on first use and afterwards only shows
     * it again.
     */
    private PopupWindow insuranceAlphawindow;

    /**
     * The passenger handed to the editor. On return it is found in flightPassengerInfos by
     * reference, not by content, and replaced with the edited copy.
     */
    private FlightPassengerInfo editFlightPassengerInfo;

    /**
     * Address objects with the keys AddressContent, Name, PhoneNo and Id. verify uses a row's
     * position in m_addressList as the index into this array, so the array and the rows must stay
     * in the same order.
     */
    private JSONArray m_adressArray = new JSONArray();

    /**
     * Display rows for the address list. Each row is a map whose AddressContent key holds the
     * name, the separator string and the address.
     */
    private ArrayList<HashMap<String,Object>> m_addressData = new ArrayList<HashMap<String,Object>>();

    private SimpleAdapter m_addressAdapter;

    private FlatternListView m_addressList;

    /**
     * Number of addresses in the last list that handleAddressList accepted.
     */
    private int m_totalCount;

    private static final int ACTIVITY_ADD_ADDRESS = 11;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeader(R.string.order_passager_paytype);

        // Placeholder adapter only. handleAddressList replaces both the adapter and its data list
        // when an address list is loaded.
        m_addressAdapter = new SimpleAdapter(this, m_addressData,
                R.layout.select_itinerary_item, new String[] {"AddressContent"},
                new int[] {R.id.addressinfo_address});

        // Without an order object nothing on the page can be priced or displayed, so the user is
        // told to retry and the screen closes.
        if(flightPlaceOrderInfo == null) {
            Utils.showToast(this, "数据异常，请重新尝试预订!", true);
            back();
        }
    }

    protected void initContentView() {
        // The layout must be set before initData runs, because initData looks up the total-price
        // view. The rest of the setup runs only when the intent carried an order.
        setContentView(R.layout.act_iflights_order_fillin);
        initData();
        if (flightPlaceOrderInfo != null) {
            initView();
            // 查询乘机人信息
            if (User.getInstance().isLogin()) {
                requestPassengers();
            }
            // 获取保险
            requestInsuranceProduct();

            m_addressList = (FlatternListView) findViewById(R.id.itinerary_address);
            // Single choice mode lets verify read the chosen address through
            // getCheckedItemPosition. The empty item listener means a tap only moves the check.
            m_addressList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            m_addressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                }

            });
        }
    }

    /**
     * Requests the insurance description for a one-way trip (tripRound 0) or any other trip
     * (tripRound 1). onTaskPost stores the reply for popupInsuranceRule.
     */
    private void requestInsuranceProduct() {
        InsuranceProductInfoReq insuranceProductInfoReq = new InsuranceProductInfoReq();
        boolean oneway = IFlightUtils.isOneway(flightPlaceOrderInfo.getItinerary());
        if (oneway) {
            insuranceProductInfoReq.tripRound = 0;
        } else {
            insuranceProductInfoReq.tripRound = 1;
        }
        requestHttp(insuranceProductInfoReq, MyElongAPI.insuranceProduct, StringResponse.class);
    }

    /**
     * Reads the order from the intent, takes the per-person insurance price when the rules carry a
     * record, derives the per-type fares and keeps the age rules. If there is no order, every
     * price stays zero.
     */
    private void initData() {
        flightPlaceOrderInfo = (InternationalFlightPlaceOrderInfo) getIntent().getSerializableExtra(
            "internationalFlightPlaceOrderInfo");
        if (flightPlaceOrderInfo != null) {
            // all_price is bound here, before initView, because countPrice writes to it whenever
            // passengers change.
            all_price = (TextView) findViewById(R.id.all_price);
            if (flightPlaceOrderInfo.getInsuranceRules() != null
                    && flightPlaceOrderInfo.getInsuranceRules().getRecord() != null) {
                insurancePrice = flightPlaceOrderInfo.getInsuranceRules().getRecord().getSalePrice();
            }
            initPrice();
            ageRules = flightPlaceOrderInfo.getAgeRules();
        }
    }

    private TextView all_price;

    /**
     * Recounts passengers and insured passengers from selectFlightPassengerInfos and writes the
     * total into all_price. Example: 2 adults at sale price 3000 plus tax 500, 1 child at 2200
     * plus 300, and 2 insured passengers at 30 give 7000 + 2500 + 60 = 9560.
     */
    private void countPrice() {
        adultNum = 0;
        childNum = 0;
        insuranceNum = 0;
        childInsuranceNum = 0;
        for (int i = 0; i < selectFlightPassengerInfos.size(); i++) {
            int guestType = selectFlightPassengerInfos.get(i).getGuestType();
            // Guest type 0 is an adult and 1 is a child. Any other value is counted and priced as
            // an adult.
            if (guestType == 0) {
                adultNum++;
                if (selectFlightPassengerInfos.get(i).isBuyInsure()) {
                    insuranceNum++;
                }
            } else if (guestType == 1) {
                childNum++;
                if (selectFlightPassengerInfos.get(i).isBuyInsure()) {
                    childInsuranceNum++;
                }
            } else {
                adultNum++;
                if (selectFlightPassengerInfos.get(i).isBuyInsure()) {
                    insuranceNum++;
                }
            }
        }

        // Children pay the child sale price plus the child tax. Both stay zero if the fare list
        // had no child entries, so a child then adds nothing to the total.
        int childPrice = childNum * saleChildTiketPrice + childNum * childTaxPrice;
        int adultPrice = adultNum * saleTiketPrice + adultNum * taxPrice;
        // Every insured passenger pays the same insurancePrice whatever their type. verify later
        // copies allInsurancePrice and allPrice into the order.
        allInsurancePrice = (insuranceNum + childInsuranceNum) * insurancePrice;
        allPrice = childPrice + adultPrice + allInsurancePrice;
        all_price.setText("￥" + allPrice);
    }

    /**
     * Picks the face, tax and sale amounts for each passenger type out of the fare list. Amounts
     * are parsed as doubles and truncated, so 1234.56 becomes 1234, and an empty amount counts as
     * 0.
     */
    private void initPrice() {
        CabinPriceInfoDetail cabinPriceInfoDetail = flightPlaceOrderInfo.getCabinPriceInfoDetail();
        List<FarePricesDetail> farePricesList = cabinPriceInfoDetail.getFarePricesList();
        for (FarePricesDetail farePricesDetail : farePricesList) {
            String amount = farePricesDetail.getAmount();
            int price = 0;
            if (StringUtils.isNotEmpty(amount)) {
                price = (int) Double.parseDouble(amount);
            }
            // Passenger type 0 fills the adult fields and 1 fills the child fields. Other
            // passenger types and other fare types are ignored.
            switch (farePricesDetail.getFarePirceType()) {
                case 0:// 票面
                    if (farePricesDetail.getPassengerType() == 0) {
                        tiketPrice = price;
                    } else if (farePricesDetail.getPassengerType() == 1) {
                        childTiketPrice = price;
                    }
                    break;
                case 4:// 机建
                    if (farePricesDetail.getPassengerType() == 0) {
                        taxPrice = price;
                    } else if (farePricesDetail.getPassengerType() == 1) {
                        childTaxPrice = price;
                    }
                    break;
                case 14:// 销售价
                    if (farePricesDetail.getPassengerType() == 0) {
                        saleTiketPrice = price;
                    } else if (farePricesDetail.getPassengerType() == 1) {
                        saleChildTiketPrice = price;
                    }
                    break;
                default:
                    break;
            }
        }
        // A missing or zero sale price falls back to the face price, so an absent sale fare does
        // not price the ticket at zero.
        if (saleTiketPrice == 0) {
            saleTiketPrice = tiketPrice;
        }
        if (saleChildTiketPrice == 0) {
            saleChildTiketPrice = childTiketPrice;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ACTIVITY_SELECTCUSTOMER && resultCode == RESULT_OK && data != null) {
            // The chooser returns the whole order object, so it replaces the local order and
            // passenger list. The selection is then rebuilt from the select flags and the total
            // recomputed.
            flightPlaceOrderInfo = (InternationalFlightPlaceOrderInfo) data
                .getSerializableExtra("flightPlaceOrderInfo");
            flightPassengerInfos = flightPlaceOrderInfo.getFlightPassengerInfos();
            selectFlightPassengerInfos.clear();
            for (FlightPassengerInfo flightPassengerInfo : flightPassengerInfos) {
                if (flightPassengerInfo.isSelect())
                    selectFlightPassengerInfos.add(flightPassengerInfo);
            }
            flightPassengersAdapter.notifyDataSetChanged();
            countPrice();
        }
        // In both branches below, the new address is appended to m_adressArray, which keeps the
        // array aligned with the list rows that verify indexes.
        if(requestCode == ACTIVITY_ADD_ADDRESS)
        {
            if(resultCode == RESULT_OK && data != null && m_adressArray != null
                    && m_addressAdapter != null && m_addressData != null)
            {
                HashMap<String, Object> map = new HashMap<String, Object>();
                // The object uses the same keys as the server's address entries, so verify reads
                // it the same way as a loaded address.
                JSONObject obj = new JSONObject();
                try {
                    obj.put("AddressContent", data.getStringExtra("AddressContent"));
                    obj.put("Name", data.getStringExtra("Name"));
                    obj.put("PhoneNo", data.getStringExtra("PhoneNo"));
                    obj.put("Id", data.getStringExtra("Id"));
                } catch (JSONException e) {
                }

                m_adressArray.add(obj);
                // For a guest user the array is wrapped in a successful list-shaped response and
                // passed to handleAddressList, which rebuilds the rows and the adapter. The newly
                // added last row is then checked.
                if(!User.getInstance().isLogin()) {
                    try {
                        JSONObject m_root = new JSONObject();
                        m_root.put("IsError", false);
                        m_root.put("ErrorMessage", null);
                        // handleAddressList counts the array itself, so this TotalCount value is
                        // not read there.
                        m_root.put("TotalCount", 1);
                        m_root.put("Addresses", m_adressArray);
                        handleAddressList(m_root);
                        if(m_addressList != null) {
                            m_addressList.setItemChecked(m_addressAdapter.getCount() - 1, true);
                        }
                    } catch (JSONException e) {
                    }
                } else {
                    // A logged-in user's list may already hold loaded rows, so only one display
                    // row is appended and checked. It is built in the same name-separator-address
                    // format handleAddressList uses.
                    String separator = this.getString(R.string.separated);
                    String address = data.getStringExtra("Name") + separator + data.getStringExtra("AddressContent");
                    map.put("AddressContent", address);
                    m_addressData.add(map);
                    m_addressAdapter.notifyDataSetChanged();

                    m_addressList.setItemChecked(m_addressAdapter.getCount()-1, true);

                }
            }
        } else if (requestCode == ACTIVITY_EDITCTCUSTOMER && resultCode == RESULT_OK
                && data != null)// 编辑乘机人
        {
            // The edited copy takes the original's index. The loop stops at the first reference
            // match, and if nothing matches the list is left unchanged.
            FlightPassengerInfo flightPassengerInfo = (FlightPassengerInfo) data.getSerializableExtra("flightPassengerInfo");
            if (flightPassengerInfo != null) {
                for(int i=0;i<flightPassengerInfos.size();i++)
                {
                    if(editFlightPassengerInfo==flightPassengerInfos.get(i))
                    {
                        flightPassengerInfos.remove(editFlightPassengerInfo);
                        flightPassengerInfos.add(i,flightPassengerInfo);
                        break;
                    }
                }
                // The selection is rebuilt from the flags rather than patched, because the edited
                // copy is a different object from the one held in the selection.
                selectFlightPassengerInfos.clear();
                for (FlightPassengerInfo flightPassenger : flightPassengerInfos) {
                    if (flightPassenger.isSelect())
                        selectFlightPassengerInfos.add(flightPassenger);
                }
                flightPassengersAdapter.notifyDataSetChanged();
                countPrice();
            }
        }
    }

    /**
     * Fetches up to 100 saved passengers from the first page for the logged-in user's card number.
     * The reply is handled in the customers case of onTaskPost.
     */
    private void requestPassengers() {
        GetCustomerListReq getCustomerListReq = new GetCustomerListReq();
        getCustomerListReq.CardNo = User.getInstance().getCardNo();
        getCustomerListReq.PageSize = 100;
        getCustomerListReq.PageIndex = 0;
        getCustomerListReq.CustomerType = 4;
        requestHttp(getCustomerListReq, MyElongAPI.customers, StringResponse.class, true);
    }

    private View next;

    private View flight_price_detail;

    private View select_customer;

    private LinearLayout ll_iflight_insurance_explain;

    /**
     * Binds the buttons and the passenger list to this activity, prefills the contact fields from
     * the user profile, and adds an expandable itinerary view whose cabin-rule link calls
     * showCabinRules.
     */
    private void initView() {
        next = findViewById(R.id.next);
        next.setOnClickListener(this);
        flight_price_detail = findViewById(R.id.flight_price_detail);
        flight_price_detail.setOnClickListener(this);
        select_customer = findViewById(R.id.select_customer);
        select_customer.setOnClickListener(this);

        selectedCustomerListView = (FlatternListView) findViewById(R.id.iflight_selected_customer_list);
        selectedCustomerListView.setOnItemClickListener(this);

        flightPassengersAdapter = new FlightPassengersAdapter();
        selectedCustomerListView.setAdapter(flightPassengersAdapter);

        et_iflight_customer_phoneno = (EditText) findViewById(R.id.cr_iflight_customer_phoneno);
        et_iflight_customer_email = (EditText) findViewById(R.id.cr_iflight_customer_email);

        // 根据用户登录状态，取用户存储的手机和邮箱
        if (StringUtils.isNotEmpty(User.getInstance().getPhoneNo())) {
            et_iflight_customer_phoneno.setText(User.getInstance().getPhoneNo());
        }
        if (StringUtils.isNotEmpty(User.getInstance().getEmail())) {
            et_iflight_customer_email.setText(User.getInstance().getEmail());
        }

        //派送行程单
        findViewById(R.id.is_used).setOnClickListener(this);
        findViewById(R.id.add_itinerary).setOnClickListener(this);

        // The itinerary view is built in code, given the order's itinerary and cabin name, and
        // appended to ll_iflight_detail.
        ItineraryView itineraryView = new ItineraryView(this);
        itineraryView.setExpandable(true);
        itineraryView.showCabinRule(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showCabinRules();
            }
        });
        itineraryView.setItinerary(flightPlaceOrderInfo.getItinerary());
        if (flightPlaceOrderInfo.getCabinPriceInfoDetail() != null) {
            itineraryView.setCabinName(flightPlaceOrderInfo.getCabinPriceInfoDetail().getCnName());
        }
        ViewGroup ll_iflight_detail = (ViewGroup) findViewById(R.id.ll_iflight_detail);
        ll_iflight_detail.addView(itineraryView);

        ll_iflight_insurance_explain = (LinearLayout) findViewById(R.id.ll_iflight_insurance_explain);
        ll_iflight_insurance_explain.setOnClickListener(this);
        et_iflight_customer_phoneno.requestFocus();
        // GONE frees the space when no insurance is sold; otherwise the explanation is shown.
        if (insurancePrice <= 0) {
            ll_iflight_insurance_explain.setVisibility(View.GONE);
        } else {
            ll_iflight_insurance_explain.setVisibility(View.VISIBLE);
        }
    }

    private CabinRulesPopupWindow mCabinRulesPopupWindow;

    /**
     * Uses the rules already cached on the order when present. Otherwise it requests them, and
     * handleCabinRuleResult shows and caches the reply.
     */
    private void showCabinRules() {
        if (flightPlaceOrderInfo == null || flightPlaceOrderInfo.getCabinPriceInfoDetail() == null) {
            return;
        }
        if (flightPlaceOrderInfo.getCabinRules() != null) {
            showCabinRules(flightPlaceOrderInfo.getCabinPriceInfoDetail(),
                flightPlaceOrderInfo.getCabinRules());
        } else {
            ReqCabinRules requRules = IFlightUtils.getCabinRulesRequest(flightPlaceOrderInfo.getItinerary(),
                flightPlaceOrderInfo.getCabinPriceInfoDetail());

            requestHttp(requRules, MyElongAPI.fareRules, StringResponse.class, true);
        }
    }

    /**
     * The popup is created once, with its book-cabin action hidden, and reused for every later
     * display anchored to the window's decor view.
     */
    private void showCabinRules(CabinPriceInfoDetail priceInfoDetail, RespCabinRules cabinRules) {
        if (priceInfoDetail == null || cabinRules == null) {
            return;
        }
        if (mCabinRulesPopupWindow == null) {
            mCabinRulesPopupWindow = new CabinRulesPopupWindow(this);
            mCabinRulesPopupWindow.hideBookCabin();
        }
        mCabinRulesPopupWindow.showCabinRules(priceInfoDetail, cabinRules, getWindow().getDecorView());
    }

    /**
     * A reply that fails checkJSONResponse, fails to parse, or lacks the Chinese fare rule reports
     * an unknown error. A usable reply is shown and cached on the order, so later taps skip the
     * request.
     */
    private void handleCabinRuleResult(Object result) {
        RespCabinRules respCabinRules = null;
        if (checkJSONResponse(result)) {
            try {
                respCabinRules = JSON.parseObject(result.toString(), RespCabinRules.class);
                if (respCabinRules != null) {
                    if (respCabinRules.getCnFareRule() == null) {
                        respCabinRules = null;
                    }
                }
            } catch (Exception e) {
            }

            if (respCabinRules != null) {
                showCabinRules(flightPlaceOrderInfo.getCabinPriceInfoDetail(), respCabinRules);
                flightPlaceOrderInfo.setCabinRules(respCabinRules);
            } else {
                Utils.showToast(this, getString(R.string.unknown_error), true);
            }
        }
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> t) {
        super.onTaskPost(request, t);
        if (t == null) {
            return;
        }
        JSONObject result;
        try {
            result = (JSONObject) JSONObject.parse(((StringResponse) t).getContent());
        } catch (JSONException e) {
            return;
        }
        if (!checkNetworkResponse(result)) {
            return;
        }
        MyElongAPI husky = (MyElongAPI) request.getRequestOption().getHusky();
        switch (husky) {
            case insuranceProduct:
                // Kept as the raw JSON for popupInsuranceRule.
                insuranceProduct = result;
                break;
            case customers:
                Log.v("OrderFillin", result.toString());
                JSONArray jsonArray = result.getJSONArray("Customers");
                // The parsed customers replace the previous passenger list completely.
                flightPassengerInfos = JSON.parseArray(jsonArray.toJSONString(), FlightPassengerInfo.class);
                // Ages are measured at the departure of the outbound leg for one-way trips and of
                // the return leg otherwise. Without an itinerary no age is computed, and guest
                // types stay as parsed.
                Calendar depTime = null;
                Itinerary itinerary = flightPlaceOrderInfo.getItinerary();
                if (itinerary != null) {
                    if (IFlightUtils.isOneway(itinerary)) {
                        depTime = IFlightUtils.getDepTimeCalendar(IFlightUtils.getGoLeg(itinerary));
                    } else {
                        depTime = IFlightUtils.getDepTimeCalendar(IFlightUtils.getReturnLeg(itinerary));
                    }
                }
                if (flightPassengerInfos != null) {
                    for (int i = 0; i < flightPassengerInfos.size(); i++) {
                        FlightPassengerInfo flightPassengerInfo = flightPassengerInfos.get(i);
                        // Latin names are upper-cased so the row label shows them in one case and
                        // repetitivePassenger compares them consistently.
                        if(StringUtils.isNotEmpty(flightPassengerInfo.getLastName()))
                        {
                            flightPassengerInfo.setLastName(flightPassengerInfo.getLastName().toUpperCase());
                        }
                        if(StringUtils.isNotEmpty(flightPassengerInfo.getFirstName()))
                        {
                            flightPassengerInfo.setFirstName(flightPassengerInfo.getFirstName().toUpperCase());
                        }
                        String birthday = flightPassengerInfo.getBirthDay();
                        String birthDayString = "";
                        if (StringUtils.isNotEmpty(birthday)) {
                            birthDayString = Utils.formatJSONDate("yyyy-MM-dd",
                                flightPassengerInfo.getBirthDay());
                        }
                        // Ages 2 to 11 make a child, ages below 2 drop the passenger, and 12 and
                        // over make an adult. Example: born 2010-05-20 and departing 2020-05-19
                        // gives age 9, so the passenger becomes a child.
                        if (depTime != null && StringUtils.isNotEmpty(birthDayString)) {
                            int age = getAge(depTime, birthDayString);
                            if (age < 12 && age >= 2) {
                                flightPassengerInfo.setGuestType(1);
                            } else if (age < 12) {
                                // 婴儿不可预订，移出列表后下标回退，避免跳过下一位
                                flightPassengerInfos.remove(flightPassengerInfo);
                                i--;
                                continue;
                            } else {
                                flightPassengerInfo.setGuestType(0);
                            }
                        }
                        // The name is blanked for every kept passenger. A blank name later sends
                        // the user to the editor when they turn insurance on.
                        flightPassengerInfo.setName("");
                    }
                    // Scanning from the end selects only the last adult in the list, as the
                    // default passenger.
                    if (flightPassengerInfos != null && flightPassengerInfos.size() > 0) {
                        for (int i = flightPassengerInfos.size() - 1; i >= 0; i--) {
                            FlightPassengerInfo flightPassengerInfo = flightPassengerInfos.get(i);
                            if (flightPassengerInfo.getGuestType() == 0) {
                                Log.v("OrderFillin", flightPassengerInfo.getName());
                                flightPassengerInfo.setSelect(true);
                                selectFlightPassengerInfos.add(flightPassengerInfo);
                                break;
                            }
                        }
                    }
                    // The list and the total are refreshed after the default selection.
                    flightPassengersAdapter.notifyDataSetChanged();
                    countPrice();
                }
                break;
            case fareRules:
                // Fare-rule replies come from showCabinRules when the order had no cached rules.
                handleCabinRuleResult(result);
                break;
            case addressList:
                // Address replies come from the is_used toggle for logged-in users.
                handleAddressList(result);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while the window is locked. Otherwise the base class sees the click
        // before the switch below.
        if (isWindowLocked()) {
            return;
        }
        super.onClick(v);
        switch (v.getId()) {
            // Toggles the itinerary-mailing checkbox. When it becomes checked, the add button and
            // address list appear, and for a logged-in user with no rows yet the first 10 saved
            // addresses are requested.
            case R.id.is_used:
                ((CheckedTextView)findViewById(R.id.is_used)).setChecked(!(((CheckedTextView)findViewById(R.id.is_used)).isChecked()));
                if(((CheckedTextView)findViewById(R.id.is_used)).isChecked())
                {
                    findViewById(R.id.add_itinerary).setVisibility(View.VISIBLE);
                    findViewById(R.id.itinerary_address).setVisibility(View.VISIBLE);
                    if(User.getInstance().isLogin())
                    {
                        if(m_addressData != null && m_addressData.isEmpty()) {
                            GetAddressListReq getAddressListReq = new GetAddressListReq();
                            getAddressListReq.CardNo = User.getInstance().getCardNo();
                            getAddressListReq.PageSize = 10;
                            getAddressListReq.PageIndex = 0;
                            requestHttp(getAddressListReq, MyElongAPI.addressList, StringResponse.class, true);
                        }
                        findViewById(R.id.add_itinerary).setOnClickListener(this);
                    }
                    // Both branches end with break, so this case never falls through into
                    // select_customer.
                    break;
                }
                else
                {
                    findViewById(R.id.add_itinerary).setVisibility(View.GONE);
                    findViewById(R.id.itinerary_address).setVisibility(View.GONE);
                    break;
                }
            case R.id.select_customer:
                // The full passenger list travels inside the order so the chooser can show and
                // return the select flags. The result arrives under ACTIVITY_SELECTCUSTOMER.
                Intent intent = new Intent(this, IFlightChoosePassengerActivity.class);
                flightPlaceOrderInfo.setFlightPassengerInfos(flightPassengerInfos);
                intent.putExtra("flightPlaceOrderInfo", flightPlaceOrderInfo);
                this.startActivityForResult(intent, ACTIVITY_SELECTCUSTOMER);
                break;
            case R.id.add_itinerary:
                // Opens the plugin's address-add screen for a result under ACTIVITY_ADD_ADDRESS.
                // If the plugin package cannot be found, the click does nothing.
                try {
                    Intent addInvoiceAddressIntent =
                            Mantis.getPluginIntent(this,
                                    ActivityConfig.MyElongInvoiceAddressAddActivity.getPackageName(),
                                    ActivityConfig.MyElongInvoiceAddressAddActivity.getAction());
                    addInvoiceAddressIntent.putExtra("type", 2);
                    this.startActivityForResult(addInvoiceAddressIntent, ACTIVITY_ADD_ADDRESS);
                } catch (PackageManager.NameNotFoundException e) {
                    break;
                }
                break;
            case R.id.ll_iflight_insurance_explain:
                popupInsuranceRule();
                break;
            case R.id.flight_price_detail:
                // The popups are built on the first tap only. The dim overlay is as tall as the
                // screen minus the bottom bar, so the bar stays tappable. Releasing a touch on the
                // overlay dismisses it, and its dismiss listener also closes the price window.
                if (!isInit) {
                    wm = getWindowManager();
                    alphav = LayoutInflater.from(this).inflate(
                        R.layout.popup_bottom_multicheck_list_auto_select_alphabg, null);
                    alphawindow = new PopupWindow(alphav,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT, wm.getDefaultDisplay()
                                .getHeight() - findViewById(R.id.flights_order_fillin_bottom).getHeight(),
                        false);
                    alphawindow.setBackgroundDrawable(new ColorDrawable(0));
                    priceDetail = LayoutInflater.from(this).inflate(
                        R.layout.popo_iflight_order_verify_price_detail, null);
                    priceWindow = new PopupWindow(priceDetail,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT, false);
                    priceWindow.setBackgroundDrawable(new ColorDrawable(0));
                    alphawindow.setTouchInterceptor(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                alphawindow.dismiss();
                                isShow = false;
                                findViewById(R.id.flight_price_detail_logo)
                                    .setBackgroundResource(R.drawable.arrow_up_hotelorder);
                                return true;
                            }
                            return false;
                        }
                    });
                    alphawindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            priceWindow.dismiss();
                        }
                    });
                    isInit = true;
                }

                // isShow tracks whether the price detail is open. Each tap flips it and swaps the
                // arrow icon between up and down.
                if (isShow) {
                    alphawindow.dismiss();
                    priceWindow.dismiss();
                    isShow = false;
                    findViewById(R.id.flight_price_detail_logo)
                        .setBackgroundResource(R.drawable.arrow_up_hotelorder);
                } else {

                    popupPriceDetail(wm, alphawindow, priceWindow, priceDetail);
                    findViewById(R.id.flight_price_detail_logo)
                        .setBackgroundResource(R.drawable.arrow_down_hotelorder);
                    isShow = true;
                }
                break;
            case R.id.next:
                // The only path to payment; verify decides whether gotoPayment runs.
                verify();
                break;
            default:
                break;
        }

    }

    /**
     * Does nothing until the insurance product reply has arrived. The popup is built once, with
     * the title and one text view per Contents entry, and reused on later taps.
     */
    private void popupInsuranceRule() {
        if (insuranceProduct != null) {
            if (insuranceAlphawindow != null) {
                insuranceAlphawindow.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                return;
            }
            View view = LayoutInflater.from(this).inflate(R.layout.popup_insurance_rules_iflight, null);
            insuranceAlphawindow = new PopupWindow(view, -1, -1, true);
            insuranceAlphawindow.setBackgroundDrawable(new ColorDrawable(0));
            TextView rules = (TextView) view.findViewById(R.id.insurance_rules);
            JSONArray contents = insuranceProduct.getJSONArray("Contents");
            String title = insuranceProduct.getString("Title");
            rules.setText(title);
            LinearLayout ll_iflights_list_contents = (LinearLayout) view
                .findViewById(R.id.ll_iflights_list_contents);
            for (int i = 0; i < contents.size(); i++) {
                Object content = contents.get(i);
                TextView insurance = (TextView) View.inflate(this, R.layout.iflight_insurance_list_text,
                    null);
                insurance.setText(content.toString());
                ll_iflights_list_contents.addView(insurance);
            }
            final ScrollView sv_insurance_rules = (ScrollView) view.findViewById(R.id.sv_insurance_rules);
            sv_insurance_rules.setOnTouchListener(new View.OnTouchListener() {
                // Press position, compared with the release position to tell a tap from a scroll.
                private float startX;
                private float startY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            startX = event.getX();
                            startY = event.getY();
                            break;
                        // A release within 10 pixels of the press on each axis closes the window.
                        // Every event is still passed on to the scroll view so scrolling keeps
                        // working.
                        case MotionEvent.ACTION_UP:
                            float currentX = event.getX();
                            if (Math.abs(startX - currentX) < 10 && Math.abs(startY - event.getY()) < 10) {
                                insuranceAlphawindow.dismiss();
                            }
                            break;
                    }
                    return sv_insurance_rules.onTouchEvent(event);
                }
            });
            insuranceAlphawindow.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Checks run in order, and the first failure shows its message and stops: no passenger,
     * duplicate names, empty or malformed phone, empty or malformed email, children without
     * adults, more than two children per adult, more than 9 adults, more than 18 children.
     */
    private void verify() {
        String phoneNum = et_iflight_customer_phoneno.getText().toString().trim();
        String emailAddress = et_iflight_customer_email.getText().toString().trim();

        if (selectFlightPassengerInfos == null || selectFlightPassengerInfos.size() == 0) {
            DialogUtils.showInfo(this,null,"请选择或新增乘机人！");
        } else if (repetitivePassenger(selectFlightPassengerInfos)) {
            DialogUtils.showInfo(this,null,"姓名相同的乘客，不能预定在同一张订单中，请分开填写并提交订单。");
        } else if (StringUtils.isEmpty(phoneNum)) {
            DialogUtils.showInfo(this,null,"手机号不能为空！");
        } else if (!ElongValidator.checkStringWithRegex(phoneNum, "^(1[0-9])\\d{9}")) {
            DialogUtils.showInfo(this,null,"请输入正确的手机号码!");
        } else if (StringUtils.isEmpty(emailAddress)) {
            DialogUtils.showInfo(this,null,"电子邮箱不能为空！");
        } else if (!(StringUtils.isEmail(emailAddress))) {
            DialogUtils.showInfo(this,null,"请输入正确的电子邮箱!");
        }  else if (adultNum == 0 && childNum > 0) {
            DialogUtils.showInfo(this,null,"儿童必须有成人带领");
        } else if (adultNum * 2 < childNum) {
            DialogUtils.showInfo(this,null,"一位成人最多带两名儿童");
        } else if (adultNum > 9) {
            DialogUtils.showInfo(this,null,"成人乘机人超过限制人数");
        } else if (childNum > 18) {
            DialogUtils.showInfo(this,null,"儿童乘机人超过限制人数");
        }  else {
            flightPlaceOrderInfo.setContactPhoneNum(phoneNum);
            flightPlaceOrderInfo.setContactEmail(emailAddress);
            CheckedTextView is_used = (CheckedTextView)findViewById(R.id.is_used);
            // With mailing on, an address is required, and the checked list row is read from
            // m_adressArray at the same position. With mailing off, any address held on the order
            // is cleared.
            if(is_used.isChecked())
            {
                if(m_adressArray == null || m_adressArray.size() <= 0)
                {
                    DialogUtils.showInfo(this, "提示", "请新增邮寄行程单地址");
                    return;
                }
                try {
                    JSONObject addressObject = m_adressArray.getJSONObject(m_addressList.getCheckedItemPosition());
                    AddressInfo addressInfo = new AddressInfo();
                    addressInfo.setAddressContent(addressObject.getString("AddressContent"));
                    addressInfo.setId(addressObject.getString("Id"));
                    addressInfo.setName(addressObject.getString("Name"));
                    addressInfo.setPhoneNo(addressObject.getString("PhoneNo"));
                    flightPlaceOrderInfo.setAddressInfo(addressInfo);
                } catch (JSONException e) {
                }

            } else {
                flightPlaceOrderInfo.setAddressInfo(null);
            }
            // The passenger list and the totals from the last countPrice call are written just
            // before moving to payment.
            flightPlaceOrderInfo.setSelectFlightPassengerInfos(selectFlightPassengerInfos);
            flightPlaceOrderInfo.setInsurancePrice(allInsurancePrice);
            flightPlaceOrderInfo.setTotalPrices(allPrice);
            gotoPayment();
        }
    }

    /**
     * Closes the price popups first so they are not left open over this window when the payment
     * screen starts.
     */
    private void gotoPayment() {
        if (isShow) {
            alphawindow.dismiss();
            priceWindow.dismiss();
            isShow = false;
            findViewById(R.id.flight_price_detail_logo)
                .setBackgroundResource(R.drawable.arrow_up_hotelorder);
        }
        Intent intent = new Intent(this, IFlightPaymentActivity.class);
        intent.putExtra("flightPlaceOrderInfo", flightPlaceOrderInfo);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap on a selected-passenger row opens the editor for that passenger.
        editPassenger(position);
    }

    /**
     * position indexes selectFlightPassengerInfos. The editor receives editPassengerType 2 and the
     * order carrying the full passenger list, and returns under ACTIVITY_EDITCTCUSTOMER.
     */
    public void editPassenger(int position) {
        Intent intent = new Intent(this, IFlightAddPassengerActivity.class);
        editFlightPassengerInfo = selectFlightPassengerInfos.get(position);
        intent.putExtra("flightPassengerInfo", editFlightPassengerInfo);
        intent.putExtra("editPassengerType", 2);
        flightPlaceOrderInfo.setFlightPassengerInfos(flightPassengerInfos);
        intent.putExtra("flightPlaceOrderInfo", flightPlaceOrderInfo);
        startActivityForResult(intent, ACTIVITY_EDITCTCUSTOMER);
    }

    /**
     * Shows selectFlightPassengerInfos, one row per passenger, with an insurance switch, ticket
     * type, name, masked ID number and delete button.
     */
    class FlightPassengersAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return selectFlightPassengerInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return selectFlightPassengerInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, so each row gets its own fresh listeners bound
            // to its passenger.
            View v = View.inflate(IFlightOrderFillinActivity.this,
                R.layout.iflight_selected_customer_list_item, null);
            final FlightPassengerInfo flightPassengerInfo = selectFlightPassengerInfos.get(position);
            TextView insure = (TextView) v.findViewById(R.id.select_customer_item_insure);
            updateInsureView(insure);
            Switch switchBtn = (Switch) v.findViewById(R.id.insure_switch);
            TextView birthday = (TextView) v.findViewById(R.id.select_customer_item_birthday);
            if (StringUtils.isNotEmpty(flightPassengerInfo.getBirthDay())) {
                String birthDayString = Utils.formatJSONDateToString("yyyy-MM-dd",
                    flightPassengerInfo.getBirthDay());
                birthday.setText(birthDayString);
            } else {
                v.findViewById(R.id.select_customer_item_birthday_tag).setVisibility(View.GONE);
                v.findViewById(R.id.select_customer_item_birthday).setVisibility(View.GONE);
            }
            Itinerary itinerary = flightPlaceOrderInfo.getItinerary();
            // The age for insurance uses the outbound leg's departure. With no birthday or no
            // itinerary it stays 0.
            int age = 0;
            if (itinerary != null && StringUtils.isNotEmpty(flightPassengerInfo.getBirthDay())) {
                String birthDayString = Utils.formatJSONDate("yyyy-MM-dd",
                    flightPassengerInfo.getBirthDay());
                Calendar depTime = IFlightUtils.getDepTimeCalendar(IFlightUtils.getGoLeg(itinerary));
                age = IFlightUtils.getAge(depTime, birthDayString);
            }
            // The switch is set before its listener is attached below, so showing the stored state
            // does not run the insurance checks.
            if (StringUtils.isNotEmpty(flightPassengerInfo.getBirthDay())
                    && flightPassengerInfo.isBuyInsure() && canBuyInsurance(age)) {
                switchBtn.setChecked(true);
            } else {
                switchBtn.setChecked(false);
            }
            // Without an insurance price the switch is forced off and disabled, whatever the
            // passenger's flag says.
            if (insurancePrice <= 0) {
                switchBtn.setEnabled(false);
                switchBtn.setChecked(false);
            } else {
                switchBtn.setEnabled(true);
            }
            View deleteLogo = v.findViewById(R.id.select_customer_item_delete_logo_container);
            TextView select_customer_item_passenger_type = (TextView) v
                .findViewById(R.id.select_customer_item_passenger_type);
            if (flightPassengerInfo.getGuestType() == 1) {
                select_customer_item_passenger_type.setText("儿童票");
            } else {
                select_customer_item_passenger_type.setText("成人票");
            }
            TextView select_customer_item_namefield = (TextView) v
                .findViewById(R.id.select_customer_item_namefield);
            select_customer_item_namefield.setText(flightPassengerInfo.getLastName() + "/"
                    + flightPassengerInfo.getFirstName());
            TextView select_customer_item_idnumber_tag = (TextView) v
                .findViewById(R.id.select_customer_item_idnumber_tag);
            select_customer_item_idnumber_tag.setText(flightPassengerInfo.getIdTypeName());
            // The stored ID number is decoded and then masked by asteriskCred before it is
            // displayed.
            String idNum = Utils.decodingAndDecrypt(flightPassengerInfo.getIdNumber());
            TextView select_customer_item_idnumber = (TextView) v
                .findViewById(R.id.select_customer_item_idnumber);
            select_customer_item_idnumber.setText(StringUtils.asteriskCred(idNum));
            switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Turning insurance on needs a birthday, a country name equal to 中国, a
                    // non-empty Chinese name and an age within the insurance limits. On each
                    // refusal buyInsure stays false, and notifyDataSetChanged rebuilds the row,
                    // which switches it back off.
                    if (isChecked) {
                        if (StringUtils.isNotEmpty(flightPassengerInfo.getBirthDay())) {
                            String birthDayString = Utils.formatJSONDate("yyyy-MM-dd",
                                flightPassengerInfo.getBirthDay());
                            if (!"中国".equals(flightPassengerInfo.getCountryName())) {
                                DialogUtils.showInfo(IFlightOrderFillinActivity.this,null,"只有中国国籍可以购买保险!");
                                flightPassengersAdapter.notifyDataSetChanged();
                            } else if (StringUtils.isEmpty(flightPassengerInfo.getName())) {
                                Toast.makeText(IFlightOrderFillinActivity.this,"中文姓名为空，不可以购买保险，请填写中文姓名!",Toast.LENGTH_LONG).show();
                                // Without a Chinese name, the editor opens for this row so the
                                // user can add one.
                                editPassenger(position);
                                flightPassengersAdapter.notifyDataSetChanged();
                            } else {
                                Itinerary itinerary = flightPlaceOrderInfo.getItinerary();
                                if (itinerary != null) {
                                    Calendar depTime = IFlightUtils.getDepTimeCalendar(IFlightUtils.getGoLeg(itinerary));
                                    int age = IFlightUtils.getAge(depTime, birthDayString);
                                    if (canBuyInsurance(age)) {
                                        flightPassengerInfo.setBuyInsure(true);
                                        countPrice();
                                    } else {
                                        flightPassengersAdapter.notifyDataSetChanged();
                                        DialogUtils.showInfo(IFlightOrderFillinActivity.this,null,"您的年龄超出保险范围!");
                                    }
                                } else {
                                    DialogUtils.showInfo(IFlightOrderFillinActivity.this,null,"暂无法购买保险!");
                                }
                            }
                        } else {
                            DialogUtils.showInfo(IFlightOrderFillinActivity.this,null ,"请编辑乘机人选择生日!");
                            flightPassengersAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Switching off always clears the flag and reprices.
                        flightPassengerInfo.setBuyInsure(false);
                        countPrice();
                    }
                }
            });
            deleteLogo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Deletion happens only on the positive button. The passenger is unselected
                    // and removed from the selection but stays in flightPassengerInfos, so the
                    // chooser can still offer them.
                    DialogUtils.showConfirmDialog(IFlightOrderFillinActivity.this, null, getString(R.string.delete_warning), new DialogInterface.OnClickListener() {
                    	public void onClick(DialogInterface dialog, int which){
			                 if(which==DialogInterface.BUTTON_POSITIVE) {
            					flightPassengerInfo.setSelect(false);
                                selectFlightPassengerInfos.remove(flightPassengerInfo);
                                flightPassengersAdapter.notifyDataSetChanged();
                                countPrice();
			                }
           				}
                    });
                }
            });
            return v;
        }

    }

    /**
     * The label shows one premium, or twice the premium when isRoundWay is true. Without a price
     * it shows the unavailable message.
     */
    private void updateInsureView(TextView insure) {
        Log.v("OrderFillin", "insurancePrice===" + insurancePrice);
        if (insurancePrice > 0) {
            if (isRoundWay) {
                insure.setText("是否购买保险2份(￥" + insurancePrice * 2 + ")");
            } else {
                insure.setText("是否购买保险1份(￥" + insurancePrice + ")");
            }
        } else {
            insure.setText("暂时无法购买保险，请稍后再试。");
        }
    }

    /**
     * Price popup content and windows, created on the first price-detail tap. isInit records that
     * they exist, and isShow records whether they are open.
     */
    private View priceDetail;

    private WindowManager wm;

    private View alphav;

    private PopupWindow priceWindow;

    private PopupWindow alphawindow;

    private boolean isShow;

    private boolean isInit;

    /**
     * Fills the detail popup from the counts of the last countPrice call. Adult and child lines
     * show the face price and tax per person, and the insurance and child sections are hidden when
     * their counts are zero. Both windows sit at the bottom, raised by the bottom bar's height.
     */
    private void popupPriceDetail(WindowManager wm, PopupWindow alphawindow, PopupWindow priceWindow,
            View priceDetail) {
        TextView tv_ticket_num = (TextView) priceDetail.findViewById(R.id.tv_ticket_num);
        if (childNum > 0) {
            tv_ticket_num.setText(adultNum + "成人 " + childNum + "儿童");
        } else {
            tv_ticket_num.setText(adultNum + "成人 ");
        }
        TextView flight_price = (TextView) priceDetail.findViewById(R.id.flight_price);
        flight_price.setText(tiketPrice + "");
        TextView flight_customer_number_price = (TextView) priceDetail
            .findViewById(R.id.flight_customer_number_price);
        flight_customer_number_price.setText(" x " + adultNum + "人");
        TextView flight_price_airtax = (TextView) priceDetail.findViewById(R.id.flight_price_airtax);
        flight_price_airtax.setText(taxPrice + "");
        TextView flight_customer_number_tax = (TextView) priceDetail
            .findViewById(R.id.flight_customer_number_tax);
        flight_customer_number_tax.setText(" x " + adultNum + "人");
        if (insuranceNum > 0) {
            priceDetail.findViewById(R.id.flight_price_detail_insurance).setVisibility(View.VISIBLE);
            TextView flight_insurance_price = (TextView) priceDetail.findViewById(R.id.flight_insurance_price);
            flight_insurance_price.setText(insurancePrice + "");
            TextView flight_insurance_number = (TextView) priceDetail
                .findViewById(R.id.flight_insurance_number);
            flight_insurance_number.setText(" x " + insuranceNum + "人");
        } else {
            priceDetail.findViewById(R.id.flight_price_detail_insurance).setVisibility(View.GONE);
        }
        if (childNum > 0) {
            priceDetail.findViewById(R.id.ll_child_price).setVisibility(View.VISIBLE);
            TextView flight_price_child = (TextView) priceDetail.findViewById(R.id.flight_price_child);
            flight_price_child.setText(childTiketPrice + "");
            TextView flight_customer_number_price_child = (TextView) priceDetail
                .findViewById(R.id.flight_customer_number_price_child);
            flight_customer_number_price_child.setText(" x " + childNum + "人");
            TextView flight_price_oiltax_child = (TextView) priceDetail
                .findViewById(R.id.flight_price_oiltax_child);
            flight_price_oiltax_child.setText(childTaxPrice + "");
            TextView flight_customer_number_tax_child = (TextView) priceDetail
                .findViewById(R.id.flight_customer_number_tax_child);
            flight_customer_number_tax_child.setText(" x " + childNum + "人");
            if (childInsuranceNum > 0) {
                priceDetail.findViewById(R.id.flight_price_detail_insurance_child).setVisibility(
                    View.VISIBLE);
                TextView flight_insurance_price_child = (TextView) priceDetail
                    .findViewById(R.id.flight_insurance_price_child);
                flight_insurance_price_child.setText(insurancePrice + "");
                TextView flight_insurance_number_child = (TextView) priceDetail
                    .findViewById(R.id.flight_insurance_number_child);
                flight_insurance_number_child.setText(" x " + childInsuranceNum + "人");
            } else {
                priceDetail.findViewById(R.id.flight_price_detail_insurance_child).setVisibility(View.GONE);
            }
        } else {
            priceDetail.findViewById(R.id.ll_child_price).setVisibility(View.GONE);
        }
        alphawindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, findViewById(
            R.id.flights_order_fillin_bottom).getHeight());
        priceWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, findViewById(
            R.id.flights_order_fillin_bottom).getHeight());
    }

    /**
     * The lower limit is inclusive and the upper limit exclusive: with limits 2 and 80, age 2 is
     * allowed and age 80 is refused.
     */
    private boolean canBuyInsurance(int age) {
        if (age < ageRules.getInsuranceUpperLimit() && age >= ageRules.getInsuranceLowerLimit()) {
            return true;
        }
        return false;
    }

    /**
     * Totals from the last countPrice call, copied into the order by verify.
     */
    private int allInsurancePrice;

    private int allPrice;

    /**
     * Compares every pair of selected passengers by first and last name, ignoring case, and
     * returns true on the first match. The reference inequality keeps a passenger from matching
     * itself.
     */
    private boolean repetitivePassenger(List<FlightPassengerInfo> passengerList) {
        for (FlightPassengerInfo comPassengerInfo : passengerList) {
            if (!comPassengerInfo.isSelect()) {
                continue;
            }
            for (FlightPassengerInfo passengerInfo : passengerList) {
                if (passengerInfo.isSelect() && comPassengerInfo != passengerInfo) {
                    if (comPassengerInfo.getFirstName().toUpperCase()
                        .equals(passengerInfo.getFirstName().toUpperCase())
                            && comPassengerInfo.getLastName().toUpperCase()
                                .equals(passengerInfo.getLastName().toUpperCase())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The birthday must be in yyyy-MM-dd form, and the day is read from index 8 to the end. Age
     * counts full years up to departure: born 2010-05-20 gives 10 when departing on 2020-05-20 and
     * 9 when departing on 2020-05-19.
     */
    private int getAge(Calendar depTime, String birthday) {
        int burnYear = Integer.parseInt(birthday.substring(0, 4));
        int burnMonth = Integer.parseInt(birthday.substring(5, 7));
        int burnDay = Integer.parseInt(birthday.substring(8, birthday.length()));

        int year = depTime.get(Calendar.YEAR);
        int month = depTime.get(Calendar.MONTH) + 1;
        int day = depTime.get(Calendar.DAY_OF_MONTH);

        int age = 0;
        // When departure falls in or before the birth year, the result stays 0.
        if ((year - burnYear) > 0) {
            if ((month - burnMonth) > 0) {
                age = year - burnYear;
            } else if ((month - burnMonth) == 0) {
                if ((day - burnDay) >= 0) {
                    age = year - burnYear;
                } else {
                    age = year - burnYear - 1;
                }
            } else {
                age = year - burnYear - 1;
            }
        }
        return age;
    }

    /**
     * When IsError is set nothing changes. Otherwise the addresses replace m_adressArray, fresh
     * display rows and a new adapter are built, and the first row is checked so verify has a
     * selection whenever the list is not empty.
     */
    private void handleAddressList(JSONObject objAddress)
    {
        boolean succeed = true;
        try {
            if(objAddress.getBoolean("IsError"))
            {
                succeed = false;
            }
            if(succeed)
            {
                m_adressArray = objAddress.getJSONArray("Addresses");
                m_totalCount = m_adressArray.size();
                m_addressList = (FlatternListView) findViewById(R.id.itinerary_address);
                m_addressData = new ArrayList<HashMap<String,Object>>();
                for(int i = 0; i < m_totalCount; ++i)
                {
                    JSONObject list = (JSONObject)m_adressArray.get(i);
                    HashMap<String, Object> item = new HashMap<String, Object>();
                    // Name and address are joined with the separator string, the same format
                    // onActivityResult uses when a logged-in user adds an address.
                    String adrItem = list.get("Name") + this.getString(R.string.separated)
                            + list.get("AddressContent").toString();
                    item.put("AddressContent", adrItem);
                    m_addressData.add(item);
                }
                m_addressAdapter = new SimpleAdapter(this, m_addressData,
                        R.layout.item_flight_select_itinerary_item, new String[] {"AddressContent"},
                        new int[] {R.id.addressinfo_address});
                m_addressList.setAdapter(m_addressAdapter);
                if(m_addressData != null && !m_addressData.isEmpty()) {
                    m_addressList.setItemChecked(0, true);
                }
            }
        } catch (JSONException e) {
        }
    }
}
