/*
 * Shows the cabin and fare choices for an international itinerary passed in by intent, and leads
 * the chosen cabin either to a fare-rule popup or, through an optional login, to the order-filling
 * screen. onCreate merges the outbound and return data, sends the tip and visa requests, and
 * builds the cabin list with a header. The list adapter's callbacks then set cabinRule and send
 * either the rule request or the detail request. Every reply comes back through onTaskPost, which
 * dispatches on the request's API constant to the header updates, handleCabinRules or
 * handleReqIFlightDetailResult. cabinRule, mReqIFlightDetail and flightGlobalOrderInfo are shared
 * state, and cabinRule must hold the cabin before a rule or detail request goes out, since the
 * handlers read it when the reply arrives.
 */
package com.velralio.flight.activity.global;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.IConfig;
import com.velralio.activity.others.LoginActivity;
import com.velralio.android.flight.R;
import com.velralio.flight.adapter.CtripCabinPriceListAdapter;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.base.dialogutil.HttpErrorDialog;
import com.velralio.flight.constants.MyElongAPI;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.entity.FlightGlobalOrderInfo;
import com.velralio.flight.entity.global.request.GetCtripIFlightDetail;
import com.velralio.flight.entity.global.request.GetFareRuleAndTransitVisaReq;
import com.velralio.flight.entity.global.response.CabinPrice;
import com.velralio.flight.entity.global.response.CtripIFlightCabinDetail;
import com.velralio.flight.entity.global.response.FarePrice;
import com.velralio.flight.entity.global.response.GlobalFareRuleAndTransitVisa;
import com.velralio.flight.entity.global.response.JourneyInfo;
import com.velralio.flight.entity.global.response.Leg;
import com.velralio.flight.entity.global.response.Segment;
import com.velralio.flight.entity.request.FlightTipReq;
import com.velralio.flight.entity.request.ListAllVisaReq;
import com.velralio.flight.entity.response.FlightInfoDashboardTip;
import com.velralio.flight.entity.response.ListAllVisaResp;
import com.velralio.flight.entity.response.TipItem;
import com.velralio.flight.entity.response.TipsResp;
import com.velralio.flight.manager.CommonConfigManager;
import com.velralio.flight.manager.GlobalFlightConfigManager;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.IFlightUtils;
import com.velralio.flight.utils.IntentUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.global.GlobalItineraryView;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Every network call here goes out through the base class's requestHttp and returns through the
 * onTaskPost or onTaskError overrides below.
 */
public class GlobalFlightDetailActivity  extends BaseVolleyActivity{
    /**
     * Order data from the calling screen; onCreate changes it in place by merging the return data,
     * and handleReqIFlightDetailResult fills it further before it is passed to the order-fill
     * screen.
     */
    private FlightGlobalOrderInfo flightGlobalOrderInfo;
    private ListView lvCabinList;
    private String mSelectNumTip;
    /**
     * Holds cabinExt and from while the user is sent to log in, so onActivityResult can replay the
     * detail request; its CabinPriceKey also decides whether handleLoadResultOk builds the list.
     */
    private GetCtripIFlightDetail mReqIFlightDetail;
    /**
     * Cabin the user last acted on, set by the adapter callbacks; handleCabinRules and
     * handleReqIFlightDetailResult read it when their replies arrive.
     */
    private CabinPrice cabinRule;

    /**
     * True when the order info marks prices as ticket prices; the popup then shows fare and tax
     * separately, otherwise their sum.
     */
    private boolean isTax;
    /**
     * Request code whose results -100 and 1002 are forwarded to this screen's caller in
     * onActivityResult.
     */
    public static final int ACTIVITY_Detail = 0x00B;

    /**
     * Request code for the login screen started by getIflightDetail.
     */
    private static final int ACTIVITY_LOGIN = 0x00F;

    /**
     * Current list header, kept so a rebuilt list can remove the old one and so later tip and visa
     * replies can update it.
     */
    private GlobalItineraryView mHeaderView;

    /**
     * Fare-rule popup; back() closes it before leaving the screen.
     */
    private PopupWindow menuWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flightGlobalOrderInfo = (FlightGlobalOrderInfo) getIntent().getSerializableExtra("flightGlobalOrderInfo");
        mSelectNumTip = getIntent().getStringExtra("selectNumTip");
        // Without order info nothing can be shown, so the screen closes at once and sends no
        // requests.
        if (flightGlobalOrderInfo == null) {
            Toast.makeText(this, "无效的请求条件", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        renderHeader();
        // Base request object; getIflightDetail later stores pending cabin data in it while login
        // is in progress.
        mReqIFlightDetail = new GetCtripIFlightDetail();
        mReqIFlightDetail.journeyKey = flightGlobalOrderInfo.getJourneyKey();
        mReqIFlightDetail.searchKey = flightGlobalOrderInfo.getSearchKey();
        isTax = flightGlobalOrderInfo.getisticketprice();
        // Carries only the dashboard for the header; nothing is fetched for it here.
        CtripIFlightCabinDetail ctripIFlightCabinDetail = new CtripIFlightCabinDetail();


        // Appends the return journey infos to the outbound dashboard so the header shows both
        // directions.
        if (flightGlobalOrderInfo.flightInfoDashboardReturn != null) {
            flightGlobalOrderInfo.flightInfoDashboard.journeyInfos
                    .addAll(flightGlobalOrderInfo.flightInfoDashboardReturn.journeyInfos);
        }

        ctripIFlightCabinDetail.flightInfoDashboard = flightGlobalOrderInfo.flightInfoDashboard;
        // Sent before the legs are merged below, so each side still reads leg 0 of its own
        // itinerary.
        getListAllVisa(flightGlobalOrderInfo.mItinerary, flightGlobalOrderInfo.mItineraryReturn);

        // After this the outbound itinerary holds every leg with the outbound leg still first,
        // which getCabinTip relies on for its flight number.
        if (flightGlobalOrderInfo.mItineraryReturn != null) {// 将去程和回程合并
            flightGlobalOrderInfo.mItinerary.getLegs().addAll(flightGlobalOrderInfo.mItineraryReturn.getLegs());
        }
        // Builds the cabin list at once from data already in the intent rather than from a network
        // reply.
        handleLoadResultOk(ctripIFlightCabinDetail);

        getCabinTip();

        EventReportTools.tjpPagerEvent("YDetailPage");
        EventReportTools.sendPageOpenEvent("iFlightDetailPage");
        EventReportTools.sendPageOpenEvent("TCYDetailPage");
        // The page-open event name depends on the common config's user status: 1 reports the new
        // page name, any other value the old one.
        EventReportTools.sendPageOpenEvent(
                CommonConfigManager.getInstance(this).getCommonConfig().userStatus == 1 ? "iFlightDetailPageNew"
                        : "FlightDetailPageOld");
    }

    @Override
    protected void initContentView() {
        // Only loads the layout and looks up the cabin list that handleLoadResultOk fills.
        setContentView(R.layout.act_iflightdetail);
        lvCabinList = (ListView) findViewById(R.id.iFlightCabinList);

    }

    private void renderHeader() {
        String departCityName = flightGlobalOrderInfo.getDepartCityName();
        String arriveCityName = flightGlobalOrderInfo.getArriveCityName();
        // The third argument is true only for search type 1.
        setFlightInfo(departCityName, arriveCityName, flightGlobalOrderInfo.getSearchType() == 1);
    }

    @Override
    protected void refreshPager() {

        // Shows the overtime notice; confirming it stops the refresh listener, returns result 1001
        // with the original intent and closes the screen.
        super.refreshPager();
        DialogUtils.showInfo(this, Utils.getCabinListOvertimeDesc(this), null, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                stopRefreshPagerListener();
                setResult(1001, getIntent());
                finish();
            }
        });
    }

    @Override
    public void onTaskError(ElongRequest request, NetFrameworkError ex) {
        // Open dialogs are dismissed only when this request showed one.
        if (request.isShowDialog()) {
            dismissAllDialog();
        }

        // Only the cabin detail request gets an error dialog with a dial option; failed tip, visa
        // and rule requests are dropped without a message.
        switch ((MyElongAPI) request.getRequestOption().getHusky()) {
        case iSpecificSearch:
            HttpErrorDialog.ShowConfirmWithDail(this, request, "网络连接错误，请检查您的网络设置！", this, "4000000000");
            break;
        default:
            break;
        }

    }

    private GlobalItineraryView getHeaderView() {
        // Creates a fresh header on each call; handleLoadResultOk removes the previous one before
        // adding it.
        return  new GlobalItineraryView(this);
    }

    private void getCabinTip() {
        JourneyInfo journeyInfo = flightGlobalOrderInfo.getmItinerary();
        if (journeyInfo != null) {
            List<Leg> legs = journeyInfo.getLegs();
            if (legs != null) {
                FlightTipReq flightTipReq = new FlightTipReq();
                flightTipReq.signKey = "iflightDetailTitle";
                // Uses the first segment of the first leg, which after onCreate's merge is still
                // the outbound flight.
                flightTipReq.flightNo = legs.get(0).getSegments().get(0).getFlightNumber();
                // Sent without a dialog; onTaskPost applies the reply only if the header already
                // exists.
                requestHttp(flightTipReq, MyElongAPI.GET_FLIGHT_TIP_NEW, StringResponse.class, false);
            }
        }
    }

    private void getListAllVisa(JourneyInfo journeyInfoGo, JourneyInfo journeyInfoReturn) {
        ListAllVisaReq req = new ListAllVisaReq();
        // Only leg 0 of each direction is read, goSegs from the outbound leg and returnSegs from
        // the return leg; a missing side leaves that field unset and the request still goes out.
        if (journeyInfoGo != null && journeyInfoGo.getLegs() != null && journeyInfoGo.getLegs().get(0) != null) {
            req.goSegs = journeyInfoGo.getLegs().get(0).goSegs;
        }
        if (journeyInfoReturn != null && journeyInfoReturn.getLegs() != null
                && journeyInfoReturn.getLegs().get(0) != null) {
            req.returnSegs = journeyInfoReturn.getLegs().get(0).returnSegs;
        }

        // The reply is kept in visaResp: book1 fills the header tips and book2 is handed to the
        // order-fill screen.
        requestHttp(req, MyElongAPI.listAllVisa, StringResponse.class, false);

    }

    private ListAllVisaResp visaResp;

    private void getIflightDetail(String cabinExt, int from) {
        GetCtripIFlightDetail reqIFlightDetail = new GetCtripIFlightDetail();
        reqIFlightDetail.iFlightCabinExt = cabinExt;
        reqIFlightDetail.from = from;
        // A logged-out user with a non-empty cabinExt goes to login first; the request built above
        // is then not sent, and the values live on in mReqIFlightDetail until onActivityResult
        // calls this method again. An empty cabinExt skips the login check.
        if (!TextUtils.isEmpty(cabinExt) && !User.getInstance().isLogin()) {
            // 未登录时先记下请求参数并跳转到登录页
            mReqIFlightDetail.iFlightCabinExt = cabinExt;
            mReqIFlightDetail.from = from;
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("comefrom", 8);
            startActivityForResult(intent, ACTIVITY_LOGIN);
        } else {
            // Shows a dialog; onTaskPost routes the reply to handleReqIFlightDetailResult.
            requestHttp(reqIFlightDetail, MyElongAPI.iSpecificSearch, StringResponse.class, true);
        }
        // Stored in the global config on both paths, including before login has finished.
        GlobalFlightConfigManager.getInstance(this).iFlightCabinExt = cabinExt;
    }

    private void getFareRuleAndTransitVisaReq(GetFareRuleAndTransitVisaReq reqIFlightRule) {
        // Sent with a dialog; onTaskPost routes the reply to handleCabinRules, which also reads
        // cabinRule, so callers set cabinRule first.
        requestHttp(reqIFlightRule, MyElongAPI.iOrderEditReqNew, StringResponse.class, true);
    }

    private void handleLoadError() {
        // Closing the dialog finishes the screen.
        DialogUtils.showInfo(this, R.string.unknown_error, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    private void handleLoadResultOk(CtripIFlightCabinDetail ctripIFlightCabinDetail) {
        // Cabin prices come from the return itinerary when one exists, else from the outbound one;
        // onCreate merged the return legs into the outbound list, but the return itinerary keeps
        // only its own.
        JourneyInfo mItinerary = flightGlobalOrderInfo.mItinerary;
        if (flightGlobalOrderInfo.mItineraryReturn != null) {
            mItinerary = flightGlobalOrderInfo.mItineraryReturn;
        }
        if (mItinerary == null) {
            handleLoadError();
            return;
        }
        List<Leg> itineraryList = mItinerary.getLegs();
        if (itineraryList == null) {
            handleLoadError();
            return;
        }
        // Prices are read from the first segment of the first leg; an empty price list returns
        // with no list and no error shown.
        List<CabinPrice> cabinPrice = mItinerary.getLegs().get(0).getSegments().get(0).getCabinPrices();
        if (cabinPrice == null || cabinPrice.isEmpty()) {
            return;
        }
        for (int i = 0; i < cabinPrice.size(); i++) {
            // Index i is passed on, so the cabin at position 2 gets the combined class name
            // computed for index 2 of this itinerary.
            cabinPrice.get(i).getFareInfo().allCabinName = IFlightUtils.getAllCabinClassName(mItinerary, i);
        }

        // With a cabin price key only the first cabin is kept as cabinRule, and no list, header or
        // refresh listener is set up.
        if (!TextUtils.isEmpty(mReqIFlightDetail.CabinPriceKey)) {
            cabinRule = cabinPrice.get(0);
        } else {
            if (mHeaderView != null) {
                // Removes any earlier header so the list never shows two.
                lvCabinList.removeHeaderView(mHeaderView);
            }
            lvCabinList.addHeaderView(mHeaderView = getHeaderView());
            mHeaderView.setData(ctripIFlightCabinDetail);
            mHeaderView.setSelectNumTip(mSelectNumTip);
            lvCabinList.setHeaderDividersEnabled(false);
            // Both callbacks store the chosen cabin in cabinRule before sending their request, so
            // the reply handler works on that cabin.
            CtripCabinPriceListAdapter mCabinListAdapter = new CtripCabinPriceListAdapter(this, cabinPrice, isTax) {
                @Override
                public void showCabinRules(CabinPrice cabinPriceInfo) {
                    super.showCabinRules(cabinPriceInfo);
                    EventReportTools.sendPageSpotEvent("iFlightDetailPage", "YDetailRefundPage");
                    GetFareRuleAndTransitVisaReq getFareRule = new GetFareRuleAndTransitVisaReq();
                    // Only the cabin ext is sent; the popup's prices and cabin name come from
                    // cabinRule, not from the reply.
                    getFareRule.iFlightCabinExt = cabinPriceInfo.iFlightCabinExt;
                    cabinRule = null;
                    cabinRule = cabinPriceInfo;
                    getFareRuleAndTransitVisaReq(getFareRule);
                }

                @Override
                public void requestCabinBook(CabinPrice cabinPriceInfo, int position) {
                    super.requestCabinBook(cabinPriceInfo, position);
                    // Booking also records the cabin on the order info, then goes through the
                    // login check and detail request.
                    flightGlobalOrderInfo.cabinPriceReturn = cabinPriceInfo;
                    cabinRule = null;
                    cabinRule = cabinPriceInfo;
                    getIflightDetail(cabinPriceInfo.iFlightCabinExt, cabinPriceInfo.from);
                }
            };
            lvCabinList.setAdapter(mCabinListAdapter);
            // Starts the base-class refresh listener that refreshPager stops again when its notice
            // is confirmed.
            startRefreshPagerListener();
        }
    }

    /**
     * Builds the fare-rule popup from the rule reply plus the stored cabinRule. A null reply,
     * missing or empty section list, or any parse exception returns before a popup is created.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void handleCabinRules(Object result) {
        GlobalFareRuleAndTransitVisa fareRuleAndTransitVisa = null;
        if (checkNoHintJSONResponse(result)) {
            try {
                fareRuleAndTransitVisa = JSON.parseObject(result.toString(), GlobalFareRuleAndTransitVisa.class);
                if (fareRuleAndTransitVisa == null || fareRuleAndTransitVisa.orderEditDatas == null) {
                    return;
                }
                if (fareRuleAndTransitVisa.orderEditDatas.isEmpty()) {
                    return;
                }

            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }

        View layout = View.inflate(this, R.layout.dialog_cabin_rule, null);
        // Full-screen, non-focusable popup with a transparent background; the close button, the
        // submit button and back() dismiss it.
        menuWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        menuWindow.setFocusable(false);
        menuWindow.setOutsideTouchable(false);
        menuWindow.update();
        menuWindow.setBackgroundDrawable(new ColorDrawable(0));
        layout.findViewById(R.id.rl_cabin_rule_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menuWindow.dismiss();
            }
        });

        // 这儿要把productExplain插入到第一位
        if (cabinRule.productExplain != null && cabinRule.productExplain.datas != null
                && !cabinRule.productExplain.datas.isEmpty()) {
            // Skipped when the cabin has no explanation rows, so no empty section is added.
            fareRuleAndTransitVisa.orderEditDatas.add(0, cabinRule.productExplain);
        }
        TextView tv_cabin_name = (TextView) layout.findViewById(R.id.tv_cabin_name);
        // 舱位信息
        tv_cabin_name.setText(cabinRule.getPlanInfo().getPlanCategoryCn());

        LinearLayout ll_rule_container = (LinearLayout) layout.findViewById(R.id.ll_rule_container);
        ll_rule_container.removeAllViews();
        // 订单详情的数据
        for (GlobalFareRuleAndTransitVisa.OrderEditDatas orderEditDatas : fareRuleAndTransitVisa.orderEditDatas) {
            // Each section becomes a titled block holding its rows, and each row holds its values
            // in a right-hand column.
            View table_row_container = View.inflate(this, R.layout.table_row_container, null);

            TextView row_title = (TextView) table_row_container.findViewById(R.id.tv_title);
            row_title.setText(orderEditDatas.title);
            LinearLayout ll_table_row_container = (LinearLayout) table_row_container
                    .findViewById(R.id.ll_table_row_container);
            ll_table_row_container.removeAllViews();
            for (int i = 0; i < orderEditDatas.datas.size(); i++) {
                GlobalFareRuleAndTransitVisa.Datas data = orderEditDatas.datas.get(i);
                // The first row of a section uses its own layout: with two rows, the first gets
                // table_row_first and the second table_row_more.
                View table_row = View.inflate(this, (i == 0 ? R.layout.table_row_first : R.layout.table_row_more),
                        null);
                TextView tv_left_title = (TextView) table_row.findViewById(R.id.tv_left_title);
                tv_left_title.setText(data.key);

                LinearLayout ll_table_row_right_container = (LinearLayout) table_row
                        .findViewById(R.id.ll_table_row_right_container);
                ll_table_row_right_container.removeAllViews();

                for (GlobalFareRuleAndTransitVisa.Values values : data.values) {
                    View table_row_right = View.inflate(this, R.layout.table_row_right_info, null);
                    TextView tv_right_title = (TextView) table_row_right.findViewById(R.id.tv_right_title);
                    TextView tv_right_desc = (TextView) table_row_right.findViewById(R.id.tv_right_desc);
                    // Empty title or description views are hidden; a value with both empty leaves
                    // a blank entry in the column.
                    if (TextUtils.isEmpty(values.title)) {
                        tv_right_title.setVisibility(View.GONE);
                    } else {
                        tv_right_title.setText(values.title);
                        tv_right_title.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(values.desc)) {
                        tv_right_desc.setVisibility(View.GONE);
                    } else {
                        tv_right_desc.setText(values.desc);
                        tv_right_desc.setVisibility(View.VISIBLE);
                    }
                    ll_table_row_right_container.addView(table_row_right);
                }

                ll_table_row_container.addView(table_row);
            }
            ll_rule_container.addView(table_row_container);
        }

        TextView tv_adult_price = (TextView) layout.findViewById(R.id.tv_adult_price);
        TextView tv_adult_tax = (TextView) layout.findViewById(R.id.tv_adult_tax);
        TableRow table_row_child = (TableRow) layout.findViewById(R.id.table_row_child);
        TextView tv_child_price = (TextView) layout.findViewById(R.id.tv_child_price);
        TextView tv_child_tax = (TextView) layout.findViewById(R.id.tv_child_tax);
        String adultPrice = "";
        int adultTaxPrice = 0;
        String childPrice = "";
        int childTaxPrice = 0;
        // Takes fare and tax by traveler category; if a category appears twice the later entry
        // wins, and a missing one leaves an empty price and zero tax. Tax is cut to an int,
        // dropping any fraction.
        if (cabinRule != null && cabinRule.getFarePrices() != null) {
            int size = cabinRule.getFarePrices().size();
            for (int i = 0; i < size; i++) {
                if (cabinRule.getFarePrices().get(i).travelerCategoryCode.equals("Adult")) {
                    adultPrice = cabinRule.getFarePrices().get(i).Amount;
                    adultTaxPrice = cabinRule.getFarePrices().get(i).Tax.intValue();
                } else if (cabinRule.getFarePrices().get(i).travelerCategoryCode.equals("Child")) {
                    childPrice = cabinRule.getFarePrices().get(i).Amount;
                    childTaxPrice = cabinRule.getFarePrices().get(i).Tax.intValue();
                }

            }
        }
        tv_adult_price.setText(String.format(Locale.getDefault(), "票价：¥%s", adultPrice));
        tv_adult_tax.setText(String.format(Locale.getDefault(), "税费：¥%d", adultTaxPrice));
        // The child row appears only when children were selected in the global flight config.
        if (GlobalFlightConfigManager.getInstance(this).mIsSelectChild) {
            table_row_child.setVisibility(View.VISIBLE);
            tv_child_price.setText(String.format(Locale.getDefault(), "票价：¥%s", childPrice));
            tv_child_tax.setText(String.format(Locale.getDefault(), "税费：¥%d", childTaxPrice));
        } else {
            table_row_child.setVisibility(View.GONE);
        }
        TextView amount_price = (TextView) layout.findViewById(R.id.amount_price);
        TextView tax_price = (TextView) layout.findViewById(R.id.tax_price);
        int amountPrice = 0;
        int taxPrice = 0;
        // The summary uses the first Adult fare only: with children selected it takes the
        // per-capita price and tax, otherwise it parses Amount as an integer and uses Tax.
        if (cabinRule != null && cabinRule.getFarePrices() != null) {
            int size = cabinRule.getFarePrices().size();
            for (int i = 0; i < size; i++) {
                if (cabinRule.getFarePrices().get(i).travelerCategoryCode.equals("Adult")) {
                    if (GlobalFlightConfigManager.getInstance(this).mIsSelectChild) {
                        amountPrice = cabinRule.getFarePrices().get(i).perCapitaTaxFreePrice;
                    } else {
                        amountPrice = Integer.parseInt(cabinRule.getFarePrices().get(i).Amount);
                    }
                    if (GlobalFlightConfigManager.getInstance(this).mIsSelectChild) {
                        taxPrice = cabinRule.getFarePrices().get(i).perCapitaTaxPrice;
                    } else {
                        taxPrice = cabinRule.getFarePrices().get(i).Tax.intValue();
                    }
                    break;
                }
            }
        }
        // Example: fare 3000 and tax 500 show as 3000 with a 500 tax line when isTax is true, or
        // as one price of 3500 with the tax line hidden.
        if (isTax) {
            amount_price.setText(getString(R.string.iflight_price, amountPrice + ""));
            tax_price.setText(getString(R.string.iflight_taxation, taxPrice + ""));
        } else {
            amount_price.setText(getString(R.string.iflight_price, (amountPrice + taxPrice) + ""));
            tax_price.setVisibility(View.GONE);
        }

        TextView submit = (TextView) layout.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 舱位规则预订的提交
                if (cabinRule != null) {
                    //我要预订
                    EventReportTools.sendPageSpotEvent("iFlightDetailPage", "YDetailRefundBook");
                    cabinRule = cabinRule;
                    // Booking from the popup passes from = 1, while the list's booking passes the
                    // cabin's own from value; getIflightDetail may still send the user to log in.
                    getIflightDetail(cabinRule.iFlightCabinExt, 1);
                    menuWindow.dismiss();
                }
            }
        });
        // Anchored to the cabin list at bottom centre.
        menuWindow.showAtLocation((View) findViewById(R.id.iFlightCabinList), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        // The base handler runs first; a null response or content that does not parse as a JSON
        // object ends here with no message.
        super.onTaskPost(request, response);
        if (response == null) {
            return;
        }
        // 获取返回的json数据
        JSONObject result = null;
        try {
            result = (JSONObject) JSONObject.parse(((StringResponse) (response)).getContent());
            // Logs the reply and its request only when debug mode is on.
            if (result != null && IConfig.getDebugOn()) {
                Log.v("iflight_debug",
                        "result===" + result.toJSONString() + "request===" + request.getRequestOption().toString());
            }
        } catch (JSONException e) {
            result = null;
        }

        if (result == null) {
            return;
        }

        // Tip and visa replies skip checkNetworkResponse and are applied directly; the other
        // replies must pass it first.
        if (request.getRequestOption().getHusky() == MyElongAPI.GET_FLIGHT_TIP_NEW) {
            TipsResp mTipResp = JSON.parseObject(result.toString(),TipsResp.class);
            if (mTipResp != null && mHeaderView != null) {
                // The single tip in the reply is wrapped in a one-item list for the header.
                List<TipItem> tips = new ArrayList<>();
                TipItem tipItem = new TipItem();
                tipItem.content = mTipResp.content;
                tipItem.title = mTipResp.title;
                tips.add(tipItem);
                mHeaderView.updateTipInfo(tips);
            }
        } else if (request.getRequestOption().getHusky() == MyElongAPI.listAllVisa) {
            // Kept for gotoOrderFillActivity as well as for the header.
            visaResp = JSON.parseObject(result.toString(),ListAllVisaResp.class);

            if (mHeaderView != null) {
                mHeaderView.bindTipsData(visaResp.book1);
            }
        } else {

            if (!checkNetworkResponse(result)) {
                return;
            }

            switch ((MyElongAPI) request.getRequestOption().getHusky()) {

            case iSpecificSearch:
                handleReqIFlightDetailResult(result);
                break;
            case iOrderEditReqNew:
                handleCabinRules(result);
                break;
            default:
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replays the stored detail request only if login returned OK and the user is now logged
        // in; otherwise the user stays on this screen.
        if (requestCode == ACTIVITY_LOGIN && resultCode == Activity.RESULT_OK && User.getInstance().isLogin()) {
            // 登录成功后重新发起舱位详情请求
            getIflightDetail(mReqIFlightDetail.iFlightCabinExt, mReqIFlightDetail.from);
        } else if (requestCode == ACTIVITY_Detail && resultCode == -100) {
            // Results -100 and 1002 from ACTIVITY_Detail are passed up and close this screen; 1002
            // also returns the original intent.
            setResult(-100);
            finish();
        } else if (requestCode == ACTIVITY_Detail && resultCode == 1002) {
            setResult(1002, getIntent());
            finish();
        }

    }

    private void gotoOrderFillActivity(CabinPrice cabinRule) {

            // 在跳转到下个页面的时候将产品的详细信息放入到flightGlobalOrderInfo中
            flightGlobalOrderInfo.setCabinPriceInfo(cabinRule);
            // Copies the chosen cabin's price key and cabin ext into the order info; book2 stays
            // null when the visa reply has not arrived.
            flightGlobalOrderInfo.setCabinPriceKey(cabinRule.getCabinPriceKey());
            flightGlobalOrderInfo.iFlightCabinExt = cabinRule.iFlightCabinExt;
            ArrayList<FlightInfoDashboardTip> book2 = null;
            if (visaResp != null) {
                book2 = visaResp.book2;
            }
            IntentUtils.gotoOrderFillActivity(this, flightGlobalOrderInfo, book2);

    }

    private void handleReqIFlightDetailResult(Object result) {
        CtripIFlightCabinDetail ctripIFlightCabinDetail = null;
        // Parse failures are only printed; a null result then reaches handleLoadError, which
        // closes the screen.
        if (checkNoHintJSONResponse(result)) {
            try {
                ctripIFlightCabinDetail = JSON.parseObject(result.toString(),
                        CtripIFlightCabinDetail.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (ctripIFlightCabinDetail != null) {
            // A new insurance list each time, so a repeated reply replaces the old products rather
            // than adding to them.
            flightGlobalOrderInfo.insuranceProductV2s = new ArrayList<>();// 保险
            if (ctripIFlightCabinDetail.insuranceProductV2s != null
                    && !ctripIFlightCabinDetail.insuranceProductV2s.isEmpty()) {
                flightGlobalOrderInfo.insuranceProductV2s.addAll(ctripIFlightCabinDetail.insuranceProductV2s);
            }
            flightGlobalOrderInfo.postInfo = ctripIFlightCabinDetail.postInfo;// 邮寄信息
            flightGlobalOrderInfo.iataInfo = ctripIFlightCabinDetail.iataInfo;// iata信息
            // Reads segmentCounts straight from the reply's dashboard, so the reply must include
            // one.
            flightGlobalOrderInfo.segmentCounts = ctripIFlightCabinDetail.flightInfoDashboard.segmentCounts;
            // 红包
            flightGlobalOrderInfo.redPackets = ctripIFlightCabinDetail.redPackets;
            flightGlobalOrderInfo.iSpecificSearchDashboard = ctripIFlightCabinDetail.flightInfoDashboard;
            flightGlobalOrderInfo.ancillaryRespInfo = ctripIFlightCabinDetail.auxiliaryELInfos;
            flightGlobalOrderInfo.limiter = ctripIFlightCabinDetail.limiter;
            // 数据总价格信息
            flightGlobalOrderInfo.priceInfos = ctripIFlightCabinDetail.priceInfos;
            flightGlobalOrderInfo.twiceSearchSwitch = ctripIFlightCabinDetail.twiceSearchSwitch;
            // Uses the cabin set by the booking callback or the popup's submit before the request
            // went out.
            gotoOrderFillActivity(cabinRule);
        } else {
            handleLoadError();
        }
    }

    @Override
    public void back() {
        // A showing popup is closed first; only a second back leaves the screen.
        if (menuWindow != null && menuWindow.isShowing()) {
            menuWindow.dismiss();
        } else {
            super.back();
        }
    }
}
