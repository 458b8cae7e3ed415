/*
 * Shows the cabins and prices for one chosen flight leg and drives booking from there. Creation
 * fills the leg header, then sends the cabin-list and price-trend requests. onTaskPost routes each
 * response by its API key and chains follow-up calls: a cabin list leads to label and comfort
 * requests, and a booking runs cabin check, refund rules (outbound then return on round trips),
 * meals, then the order form. Chosen cabin prices and leg data collect in flightPlaceOrderInfo. On
 * round trips the outbound instance opens the return list instead of ordering, and leaves
 * policyLimit in a static field for a return-leg instance to read.
 */
package com.velralio.flight.activity;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.transition.Slide;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.activity.others.LoginActivity;
import com.velralio.android.flight.R;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.constants.MyElongAPI;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.dialog.FullGuideImageDialog;
import com.velralio.flight.dialog.ShareLinkDialog;
import com.velralio.flight.entity.CabinProduct;
import com.velralio.flight.entity.FlightPackageProductInfo;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.FlightSegmentInfo;
import com.velralio.flight.entity.FlightSiteMessageInfo;
import com.velralio.flight.entity.ShareLinkEntity;
import com.velralio.flight.entity.SpecificFlight;
import com.velralio.flight.entity.SpecificFlightRequests;
import com.velralio.flight.entity.request.ComfortDegreeReq;
import com.velralio.flight.entity.request.FlightInfoLabelReq;
import com.velralio.flight.entity.request.GetFlightClassIsBookingReq;
import com.velralio.flight.entity.request.GetFlightDetailReq;
import com.velralio.flight.entity.request.GetFlightList4CtripReq;
import com.velralio.flight.entity.request.GetFlightMealReq;
import com.velralio.flight.entity.request.PolicyRulesReq;
import com.velralio.flight.entity.request.PriceListRequest;
import com.velralio.flight.entity.response.CabinPrice;
import com.velralio.flight.entity.response.CancelOrderReq;
import com.velralio.flight.entity.response.ComfortDegreeResp;
import com.velralio.flight.entity.response.FlightDetail4CtripResp;
import com.velralio.flight.entity.response.FlightDetailInfo;
import com.velralio.flight.entity.response.FlightServiceLabelResp;
import com.velralio.flight.entity.response.FunctionGuide;
import com.velralio.flight.entity.response.GetMealResp;
import com.velralio.flight.entity.response.GetProductRequireResp;
import com.velralio.flight.entity.response.GetRefundRule;
import com.velralio.flight.entity.response.Guide;
import com.velralio.flight.entity.response.LowPriceResp;
import com.velralio.flight.entity.response.SpecialSearchUnionFlightDetail;
import com.velralio.flight.entity.response.TipItem;
import com.velralio.flight.manager.CommonConfigManager;
import com.velralio.flight.manager.FlightConfigManager;
import com.velralio.flight.manager.FlightInfoManager;
import com.velralio.flight.manager.FlightShareManager;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.PreferencesUtil;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.ComfortDegreePopup;
import com.velralio.flight.widget.FlightCabinRulesPopupWindow;
import com.velralio.flight.widget.FlightCabinsLayoutView;
import com.velralio.flight.widget.FlightVoyageItemView;
import com.velralio.flight.widget.LowPricePopup;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class FlightsInfoActivity extends BaseVolleyActivity implements ShareLinkDialog.LinkShareListener,
        FlightCabinsLayoutView.CabinBookListener, FlightCabinsLayoutView.PolicyRulesListener,
        LowPricePopup.LowPriceErrorListener {

    /**
     * Together with m_roundWayType this picks the leg: false is one-way, true with type 0 is the
     * outbound leg, and true with type 1 is the return leg.
     */
    private boolean m_isRoundWay;

    /**
     * 0 for the outbound or one-way leg, 1 for the return leg; read from the roundway_type extra
     * with default 0.
     */
    private int m_roundWayType;

    /**
     * Segments handed over by the list screen; item 0 supplies the airline code and flight number
     * for the detail and price-list requests.
     */
    private List<FlightSegmentInfo> m_flightsDataFromList;

    /**
     * Only passed on to the return flight list as arrive_datetime.
     */
    private long m_arriveDateTime;

    /**
     * Request codes for startActivityForResult, matched in onActivityResult.
     */
    public final static int ACTIVITY_LOGIN = 0;

    public final static int ACTIVITY_ORDER_FILLIN = 1;

    public final static int ACTIVITY_BACK_LIST = 2;

    /**
     * Also used as a result code: set when the cabin check fails, and acted on when the order form
     * or the list screen returns it.
     */
    public final static int ACTIVITY_BACK_GO_CABIN_INFO = 3;

    /**
     * Result code sent when the cabin list cannot be loaded; when the order form returns it, the
     * cabins are reloaded and the order is cancelled.
     */
    public final static int RESULT_CABIN_ERROR = 1001;

    /**
     * fetch lowest price info for this flight
     */
    private LowPriceResp lowPriceResp = new LowPriceResp();

    /**
     * Static so it outlives this instance. nextActivity stores the chosen cabin's limit here, and
     * a return-leg instance sends it in its detail and price-list requests; every other leg sends
     * an empty string.
     */
    public static String policyLimit;

    /**
     * Cabin-check (getCabinInfo) response, forwarded to the order form.
     */
    private SpecialSearchUnionFlightDetail mSpecialSearchUnionFlightDetail;

    /**
     * Order draft from the intent. The booking steps write the cabin price, rules, site data and
     * package data for each leg into it and pass it to the next screen.
     */
    private FlightPlaceOrderInfo flightPlaceOrderInfo;

    @Bind(R.id.ll_flight_voyage_item)
    FlightVoyageItemView ll_flight_voyage_item;

    @Bind(R.id.flights_info_main_view)
    LinearLayout flightInfoRootView;

    /**
     * ctrip flight detail response info
     */
    private FlightDetail4CtripResp mFlightDetail4CtripResp;

    /**
     * new list view show cabin info
     */
    @Bind(R.id.ll_flights_info_new)
    LinearLayout ll_flights_info_new;

    @Bind(R.id.loading_elong_baby)
    View loadingView;

    @Bind(R.id.flight_info_scrollView)
    ScrollView mainScrollView;

    @Bind(R.id.tip_wrapper)
    View tip_wrapper;

    /**
     * Product type of the cabin whose rules popup was last requested; handed to
     * FlightCabinRulesPopupWindow.
     */
    private int mCurrentProductType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent localIntent = getIntent();

        // The round-trip flag is read from myBundle and defaults to false.
        m_isRoundWay = myBundle.getBoolean("isRound", false);

        m_roundWayType = localIntent.getIntExtra("roundway_type", 0);

        m_arriveDateTime = localIntent.getLongExtra("arrive_datetime", 0L);

        flightPlaceOrderInfo = (FlightPlaceOrderInfo) getIntent().getSerializableExtra("flightPlaceOrderInfo");

        // Without segments there is nothing to show, so the screen closes at once through back().
        if (flightPlaceOrderInfo != null && flightPlaceOrderInfo.getListItemForFlight() != null) {
            // Only the first segment is shown in the header view.
            updateFlight(flightPlaceOrderInfo.getListItemForFlight().get(0));
            m_flightsDataFromList = flightPlaceOrderInfo.getListItemForFlight();

            // Cabin list and price trend load in parallel; both responses are handled in
            // onTaskPost.
            getFlightDetails();
            getPriceList();
            EventReportTools.sendPageOpenEvent("FlightDetailPage");
            EventReportTools.sendPageOpenEvent("TCXDetailPage");
            EventReportTools.tjpPagerEvent("XDetailPage");
            // The new and old page events are sent only for logged-in users on the outbound or
            // one-way leg. userStatus 1 selects the new event and any other value the old one.
            if (User.getInstance().isLogin() && m_roundWayType == 0) {
                if (CommonConfigManager.getInstance(this).getCommonConfig().userStatus == 1) {
                    EventReportTools.sendPageOpenEvent("FlightDetailPageNew");
                } else {
                    EventReportTools.sendPageOpenEvent("FlightDetailPageOld");
                }
            }
        } else {
            back();
        }

    }

    @Override
    protected void initContentView() {
        // Binding must follow setContentView so the @Bind views exist. The bottom wrapper's click
        // reaches onClick, which opens the comfort popup.
        setContentView(R.layout.flights_info);
        ButterKnife.bind(this);
        findViewById(R.id.plane_bottom_wrapper).setOnClickListener(this);

    }

    @Override
    protected void refreshPager() {
        super.refreshPager();
        // Runs when the cabin list has been open too long. Confirming restarts the timer and
        // reloads both the cabins and the trend.
        DialogUtils.showInfo(this, Utils.getCabinListOvertimeDesc(this),
                null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        startRefreshPagerListener();
                        getFlightDetails();
                        getPriceList();
                        // Drops the cached trend list while the new one loads. The right icon is
                        // reset with -1 until a new cabin list with priceListSwitch sets it again.
                        lowPriceResp.priceList = null;

                        setRightIcon(-1);
                    }
                });
    }

    /**
     * Created on first use and then reused, so taps and priceList responses all update the same
     * popup.
     */
    private LowPricePopup mLowPricePopup;

    private void showLowPriceView() {
        // Formats the departure as month-day and year-month-day for the popup. If the detail or
        // its time is missing, the exception is only logged and the earlier values stay.
        try {
            Calendar departDateTime = Utils.getCalendarFromString(mFlightDetail4CtripResp.depTime);
            String departTime = String.format("%s", DateFormat.format("MM-dd", departDateTime));
            String departTimeYY = String.format("%s", DateFormat.format("yyyy-MM-dd", departDateTime));
            lowPriceResp.departTime = departTime;
            lowPriceResp.departTimeYYMM = departTimeYY;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mLowPricePopup == null) {
            mLowPricePopup = new LowPricePopup(this);
            // PopupWindow enter and exit transitions exist from API 23, so older devices show the
            // popup without the slide.
            if (Build.VERSION.SDK_INT >= 23) {
                mLowPricePopup.setEnterTransition(new Slide(Gravity.TOP));
                mLowPricePopup.setExitTransition(new Slide(Gravity.TOP));
            }
        }
        mLowPricePopup.setLowPriceErrorListener(this);
        String imageUrl = mFlightDetail4CtripResp == null ? null : mFlightDetail4CtripResp.imageUrl;
        String s = mFlightDetail4CtripResp == null ? null : mFlightDetail4CtripResp.imageTxt;
        // setData runs even while the popup is showing, which is how a priceList response
        // refreshes an open popup.
        mLowPricePopup.setData(lowPriceResp, imageUrl, s);
        if (!mLowPricePopup.isShowing()) {
            mLowPricePopup.showDropDown(findViewById(R.id.header_parent));
        }
    }

    /**
     * Shows a one-time guide image. Nothing happens when the key or icon URL is empty, or when the
     * key's preference flag is already set.
     */
    public void getGuide() {
        Guide guide = mFlightDetail4CtripResp.guide;
        if (guide != null) {
            final FunctionGuide functionGuide = new FunctionGuide();
            functionGuide.key = guide.guideKey;
            functionGuide.iconUrl = guide.guidePicUrl;
            if (TextUtils.isEmpty(functionGuide.key) || TextUtils.isEmpty(functionGuide.iconUrl)) {
                return;
            }
            if (PreferencesUtil.getBooleanByName(this, functionGuide.key, false)) {
                return;
            }
            // The flag is set before the image loads, so the guide counts as seen even if loading
            // fails.
            PreferencesUtil.setBooleanByName(this, functionGuide.key, true);

            ImageLoader.getInstance().loadImage(functionGuide.iconUrl, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // The image loads asynchronously, so the dialog is skipped when the activity
                    // is already finishing.
                    if (!FlightsInfoActivity.this.isFinishing()) {
                        FullGuideImageDialog dialog = new FullGuideImageDialog.Builder(FlightsInfoActivity.this)
                                .setFunctionGuide(functionGuide).setBitmap(loadedImage).create();
                        dialog.show();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Header right icon, shown after a cabin list whose priceListSwitch is set.
            case R.id.common_head_right:
                EventReportTools.sendPageSpotEvent("FlightDetailPage", "PriceTrendicon");
                showLowPriceView();
                break;
            case R.id.plane_bottom_wrapper:
                showComfortDegreePopup();
                break;
        }
    }

    /**
     * Both ports are needed. Without them no comfort request is sent, and the comfort entry is
     * never revealed.
     */
    private void reqComfortDegree() {
        if (mFlightDetail4CtripResp != null
                && mFlightDetail4CtripResp.arrPort != null
                && mFlightDetail4CtripResp.depPort != null) {
            ComfortDegreeReq req = new ComfortDegreeReq();
            req.planeType = mFlightDetail4CtripResp.planeModel;
            req.arrAirCode = mFlightDetail4CtripResp.arrPort.code;
            req.depAirCode = mFlightDetail4CtripResp.depPort.code;
            req.flightNo = mFlightDetail4CtripResp.flightNo;
            req.planeKind = mFlightDetail4CtripResp.planeKind;
            req.flightDate = Utils.getDateString(mFlightDetail4CtripResp.depTime);
            req.cabins = mFlightDetail4CtripResp.comfortCarbins;
            req.punctualityRate = mFlightDetail4CtripResp.punctualityRate;
            requestHttp(req, MyElongAPI.comfortDegrees, StringResponse.class);
        }
    }

    private ComfortDegreeResp mComfortDegreeResp;

    private void showComfortDegreePopup() {
        // Does nothing until a comfort response with at least one displayable field has arrived.
        if (isShowComfort()) {
            ComfortDegreePopup comfortDegreePopup = new ComfortDegreePopup(this);
            comfortDegreePopup.setData(mComfortDegreeResp);
            comfortDegreePopup.show(getWindow().getDecorView(), -1,0,true);
            EventReportTools.sendPageSpotEvent("FlightDetailPage", "ComfortEntrance");
        }

    }

    private boolean isShowComfort() {
        return mComfortDegreeResp != null &&
                      (!TextUtils.isEmpty(mComfortDegreeResp.topTitle)
                                || !TextUtils.isEmpty(mComfortDegreeResp.ontimeRate)
                                || !TextUtils.isEmpty(mComfortDegreeResp.arrDelayDesc)
                                || mComfortDegreeResp.flightInfo != null);
    }

    /**
     * Builds the meal request from the chosen cabins. One-way sends one key; when a return cabin
     * is set, it sends two, with the outbound key first.
     */
    private void reqGetFlightMeal() {
        GetFlightMealReq req = new GetFlightMealReq();

        List<String> flightCabinExtList = new ArrayList<String>();
        flightCabinExtList.add(flightPlaceOrderInfo.depCabinPrice.flightCabinExt);
        if (flightPlaceOrderInfo.retCabinPrice != null) {
            flightCabinExtList.add(flightPlaceOrderInfo.retCabinPrice.flightCabinExt);
        }
        req.flightCabinExtList = flightCabinExtList;

        requestHttp(req, MyElongAPI.getMeal, StringResponse.class, true, true);
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        super.onTaskPost(request, response);
        JSONObject result = parseResult(response);
        // parseResult gave nothing usable, so nothing more is done with this response.
        if (result == null) {
            return;
        }
        // A cabin-check failure closes the screen with ACTIVITY_BACK_GO_CABIN_INFO once
        // acknowledged; a success falls through to the switch.
        if (request.getRequestOption().getHusky() == MyElongAPI.getCabinInfo) {
            boolean isSuccess = !result.getBooleanValue("IsError");
            if (!isSuccess) {
                dismissAllDialog();
                String errorMessage = result.getString("ErrorMessage");
                DialogUtils.showConfirmDialog(this, errorMessage, null, "我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(ACTIVITY_BACK_GO_CABIN_INFO);
                        back();
                    }
                }, false);
                return;
            }
        } else if (request.getRequestOption().getHusky() == MyElongAPI.getCabinListNew) {
            // A cabin-list failure shows the server message and closes with RESULT_CABIN_ERROR
            // through cabinError.
            boolean isSuccess = !result.getBooleanValue("IsError");
            if (!isSuccess) {
                dismissAllDialog();
                String errorMessage = result.getString("ErrorMessage");
                cabinError(errorMessage);
                return;
            }
        } else if (request.getRequestOption().getHusky() == MyElongAPI.getRefundRule) {
            // Refund rules for booking. getOrderPolicyRules sets the option: 1 for the outbound
            // cabin, 2 for the return cabin.
            GetRefundRule mPolicyRules = JSON.parseObject(result.toString(), GetRefundRule.class);
            if (mPolicyRules == null || mPolicyRules.IsError) {
                dismissAllDialog();
                DialogUtils.showInfo(this, R.string.policy_rule_error_message, -1);
                return;
            }
            PolicyRulesReq policyRuleRequest = (PolicyRulesReq) request.getRequestOption();
            // On a round trip, option 1 stores the outbound rules and asks for option 2, and
            // option 2 stores the return rules and asks for meals. One-way goes from option 1
            // straight to meals.
            switch (policyRuleRequest.option) {
                case 1:
                    if (!m_isRoundWay) {
                        UpdatePolicyRule(mPolicyRules, false);
                        reqGetFlightMeal();
                    } else {
                        UpdatePolicyRule(mPolicyRules, false);
                        getOrderPolicyRules(flightPlaceOrderInfo, 2);
                    }
                    break;
                case 2:
                    UpdatePolicyRule(mPolicyRules, true);
                    reqGetFlightMeal();
                    break;
                default:
                    break;
            }
        } else if (request.getRequestOption().getHusky() == MyElongAPI.getRefundRuleNew) {
            //添加机票产品权益那，获取退改签一条信息
            boolean isSuccess = !result.getBooleanValue("IsError");
            if (isSuccess) {
                // Kept in the field so the getBookRequire response can hand it to the popup.
                // mCabinPrice is the cabin from the last getPolicyRule call.
                mPolicyRules = JSON.parseObject(result.toString(), GetRefundRule.class);
                PolicyRulesReq policyRulesReq = new PolicyRulesReq();
                policyRulesReq.flightCabinExt = mCabinPrice.flightCabinExt;
                requestHttp(policyRulesReq, MyElongAPI.getBookRequire, StringResponse.class, false);
            }
        } else if (request.getRequestOption().getHusky() == MyElongAPI.getBookRequire) {
            boolean isSuccess = !result.getBooleanValue("IsError");
            // The popup opens either way; a failed requirement call just passes null.
            if (isSuccess) {
                GetProductRequireResp productRequireResp = JSON.parseObject(result.toString(), GetProductRequireResp.class);
                showSingleChoiceDialog(mPolicyRules,productRequireResp);
            } else {
                showSingleChoiceDialog(mPolicyRules,null);
            }
            return;
        } else if (request.getRequestOption().getHusky() == MyElongAPI.getMeal) {
            // The meal response is the last booking step and opens the order form.
            GetMealResp getMealResp = JSON.parseObject(result.toJSONString(), GetMealResp.class);
            gotoFlightsOrderFillinActivity(getMealResp);
            return;
        } else if (request.getRequestOption().getHusky() == MyElongAPI.comfortDegrees) {
            boolean isSuccess = !result.getBooleanValue("IsError");
            if (isSuccess) {
                // Stored before the entry is revealed, so the popup has data when the entry is
                // tapped.
                mComfortDegreeResp = JSON.parseObject(result.toJSONString(), ComfortDegreeResp.class);
                ll_flight_voyage_item.showComfortDegreeRl();
            }
            return;
        } else if (request.getRequestOption().getHusky() == MyElongAPI.priceList) {
            // Replaces the whole cached trend, including the error flag; an open popup is redrawn
            // with the new data.
            lowPriceResp = JSON.parseObject(result.toJSONString(), LowPriceResp.class);
            if (mLowPricePopup != null && mLowPricePopup.isShowing()) {
                showLowPriceView();
            }

            return;
        }

        // Cabin list, cabin check and labels are handled here once checkNetworkResponse accepts
        // the result.
        if (checkNetworkResponse(result)) {
            switch ((MyElongAPI) request.getRequestOption().getHusky()) {
                case getCabinListNew:
                    // The parsed detail becomes the source for the cabin views, tips, comfort
                    // request, low-price popup and booking fields.
                    mFlightDetail4CtripResp = JSON.parseObject(result.toString(), FlightDetail4CtripResp.class);
                    getGuide();

                    if (mFlightDetail4CtripResp != null) {
                        if (mFlightDetail4CtripResp.priceListSwitch) {
                            setRightIcon(R.drawable.low_price_icon);
                        }

                        // Cabin views, the refresh timer and tips are set up together. An
                        // exception skips the rest of this block, but the comfort request and the
                        // loading swap still run.
                        try {
                            // 初始化舱位本地数据
                            initCabinProductInfo(mFlightDetail4CtripResp);
                            // 初始化完数据,刷新计时
                            startRefreshPagerListener();
                            // 初始化tip
                            updateTipInfo(mFlightDetail4CtripResp);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // 请求舒适度数据
                        reqComfortDegree();
                        // The loading view is hidden and the cabin list shown, then the fade-out
                        // animation runs on the loading view.
                        Animation animation = AnimationUtils.loadAnimation(FlightsInfoActivity.this, R.anim.elongshare_fadeout);
                        loadingView.setVisibility(View.GONE);
                        ll_flights_info_new.setVisibility(View.VISIBLE);
                        loadingView.startAnimation(animation);
                    }
                    break;
                case getCabinInfo:
                    // After the cabin check, the leg data from the response goes into the draft,
                    // then refund rules start with option 1.
                    mSpecialSearchUnionFlightDetail = JSON.parseObject(result.toString(), SpecialSearchUnionFlightDetail.class);
                    // 登录以后更改pid信息
                    updateFlightPlaceOrderInfo();

                    getOrderPolicyRules(flightPlaceOrderInfo, 1);
                    break;
                case getCabinLabel:
                    // Labels arrive after the cabin views exist, because initCabinProductInfo
                    // sends the label request.
                    randerLabel(result);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onTaskError(ElongRequest request, NetFrameworkError ex) {
        super.onTaskError(request, ex);
        // A network failure on the cabin list closes the screen through the same dialog as a
        // server error. A price-list failure marks the cached trend as errored so the popup can
        // offer a retry.
        switch ((MyElongAPI) request.getRequestOption().getHusky()) {

            case getCabinListNew:
                cabinError("网络连接错误，请检查您的网络设置！");
                break;
            case priceList:
                lowPriceResp.IsError = true;
                break;

            default:
                break;
        }
    }

    private void cabinError(String s) {
        // Acknowledging the dialog sends RESULT_CABIN_ERROR to the caller and leaves the screen.
        DialogUtils.showConfirmDialog(FlightsInfoActivity.this, s, null, "我知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setResult(RESULT_CABIN_ERROR);
                back();
            }
        }, false);
    }


    private void initCabinProductInfo(FlightDetail4CtripResp flightDetail4CtripResp) {
        // Rebuilds the cabin section from scratch. Products are keyed 0 flagship, 1 special, 2
        // safe-trip and 3 VIP. ArrayMap stores keys in hash order, and an Integer's hash is its
        // value, so the views come out in key order. Missing products are skipped.
        ll_flights_info_new.removeAllViews();
        ArrayMap<Integer, CabinProduct> cabinProductArrayMap = new ArrayMap<>();
        if (flightDetail4CtripResp.flagshipProduct != null) {
            cabinProductArrayMap.put(0, flightDetail4CtripResp.flagshipProduct);
        }
        if (flightDetail4CtripResp.elongSpecialProduct != null) {
            cabinProductArrayMap.put(1, flightDetail4CtripResp.elongSpecialProduct);
        }
        if (flightDetail4CtripResp.safeTripProduct != null) {
            cabinProductArrayMap.put(2, flightDetail4CtripResp.safeTripProduct);
        }
        if (flightDetail4CtripResp.vipProduct != null) {
            cabinProductArrayMap.put(3, flightDetail4CtripResp.vipProduct);
        }
        // Non-VIP views share one params object with 5dp margins and no bottom margin; the VIP
        // view gets its own params with a bottom margin as well.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = Utils.dip2px(this, 5);
        layoutParams.setMargins(margin, margin, margin, 0);
        List<FlightCabinsLayoutView> cabinsLayoutViews = new ArrayList<>();
        boolean canExpandInfo = false;
        for (Integer index : cabinProductArrayMap.keySet()) {
            CabinProduct cabinProduct = cabinProductArrayMap.get(index);
            // A product with no prices gets no view.
            if (cabinProduct.allCabinPrices != null && cabinProduct.allCabinPrices.size() > 0) {
                FlightCabinsLayoutView flightCabinsLayoutView = new FlightCabinsLayoutView(this);
                if (index == 3) {//VIP舱单独添加margin
                    LinearLayout.LayoutParams vipProductLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    vipProductLayoutParams.setMargins(margin, margin, margin, margin);
                    flightCabinsLayoutView.setLayoutParams(vipProductLayoutParams);
                } else {
                    flightCabinsLayoutView.setLayoutParams(layoutParams);
                }
                flightCabinsLayoutView.setData(index, cabinProduct, this, this);
                flightCabinsLayoutView.setOrientation(LinearLayout.VERTICAL);
                flightCabinsLayoutView.setBackgroundResource(R.drawable.flight_list_item_normal);
                cabinsLayoutViews.add(flightCabinsLayoutView);
                // A footer toggle is needed only when a safe-trip or VIP product shows fewer
                // prices than it has, for example 2 shown out of 5.
                if ((index == 3 || index == 2) && cabinProduct.cabinPrices != null
                        && cabinProduct.cabinPrices.size() != cabinProduct.allCabinPrices.size()) {
                    canExpandInfo = true;
                }
            }
        }
        // Maps view types to label product types: type 2 becomes 3 and type 3 becomes 4. Safe-trip
        // plus VIP gives [3, 4]; flagship and special alone give an empty list.
        List<Integer> productTypeList = new ArrayList<Integer>();
        for (FlightCabinsLayoutView flightCabinsLayoutView : cabinsLayoutViews) {
            ll_flights_info_new.addView(flightCabinsLayoutView);
            if (flightCabinsLayoutView.getType() == 2) {
                productTypeList.add(3);
            }
            if (flightCabinsLayoutView.getType() == 3) {
                productTypeList.add(4);
            }
        }
        if (canExpandInfo) {
            handleListExpandAndShrink(cabinsLayoutViews);
        }
        // Labels are requested on every rebuild, even when the type list is empty.
        getFlightServiceLabel(productTypeList);
    }

    /**
     * Adds a footer that expands or collapses all expandable cabin views together.
     */
    private void handleListExpandAndShrink(final List<FlightCabinsLayoutView> cabinsLayoutViews) {
        View view = LayoutInflater.from(this).inflate(R.layout.flight_info_footview, ll_flights_info_new, false);
        final TextView tv_info = (TextView) view.findViewById(R.id.tv_info);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footer text holds the state: if it reads expand, type is 1 (expand); any
                // other text gives 2 (shrink).
                int type = getString(R.string.expand).equals(tv_info.getText().toString()) ? 1 : 2;
                boolean isSmoothed = false;
                for (final FlightCabinsLayoutView cabinProduct : cabinsLayoutViews) {
                    // Only the first expandable view gets the scroll listener, so one toggle
                    // scrolls the page once rather than once per view.
                    if (!isSmoothed && cabinProduct.isCanExpandItem()) {
                        isSmoothed = true;
                        cabinProduct.setOnItemStateChangeLisnter(new FlightCabinsLayoutView.OnItemStateChangeListner() {
                            @Override
                            public void onItemChange(int offset, int state) {
                                // State 1 animates the scroll by the reported offset over 350 ms;
                                // at scrollY 400 with offset 300 it animates to 700.
                                if (state == 1) {
                                    ObjectAnimator.ofInt(mainScrollView, "scrollY",
                                            mainScrollView.getScrollY() + offset).setDuration(350).start();
                                }
                            }
                        });
                    }
                    cabinProduct.handleItemChange(type);
                }
                // Label and icon switch to the opposite action after the change.
                boolean isExpand = (type == 1);
                tv_info.setText(isExpand ? getString(R.string.shrink) : getString(R.string.expand));
                tv_info.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(isExpand ? R.drawable.shrink_icon : R.drawable.expand_icon), null);
            }
        });
        ll_flights_info_new.addView(view);
    }

    private void randerLabel(JSONObject result) {
        // Applies the labels to each cabin view. The footer fails the instanceof check and is
        // skipped, and a parse failure leaves the views unlabeled.
        try {
            FlightServiceLabelResp flightInfoLabelRes = com.alibaba.fastjson.JSONObject.parseObject(result.toString(), FlightServiceLabelResp.class);
            for (int i = 0; i < ll_flights_info_new.getChildCount(); i++) {
                View view = ll_flights_info_new.getChildAt(i);
                if (view instanceof FlightCabinsLayoutView) {
                    FlightCabinsLayoutView flightCabinsLayoutView = (FlightCabinsLayoutView) view;
                    flightCabinsLayoutView.setServiceLabelLabelData(flightInfoLabelRes);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getFlightServiceLabel(List<Integer> productTypeList) {
        FlightInfoLabelReq req = new FlightInfoLabelReq();
        // tripType is 2 for round trips and 1 for one-way.
        req.tripType = m_isRoundWay ? 2 : 1;
        req.productTypeList = productTypeList;
        requestHttp(req, MyElongAPI.getCabinLabel, StringResponse.class);
    }

    private void updateFlight(FlightSegmentInfo flightDetail) {
        // Sets the title for the leg: one-way shows depart and arrive cities. Round trips add a
        // leg prefix, and the return leg swaps the cities because it flies back.
        if (flightDetail != null) {
            try {
                if (!m_isRoundWay) {
                    setFlightInfo(flightPlaceOrderInfo.getS_departCity(), flightPlaceOrderInfo.getS_arriveCity(), false);
                } else {
                    if (m_roundWayType == 0) {
                        setFlightInfo("选去程:" + flightPlaceOrderInfo.getS_departCity(),
                                flightPlaceOrderInfo.getS_arriveCity());
                    } else {
                        setFlightInfo("选返程:" + flightPlaceOrderInfo.getS_arriveCity(),
                                flightPlaceOrderInfo.getS_departCity());
                    }
                }
                ll_flight_voyage_item.setData(flightDetail);
                ll_flight_voyage_item.setVisibility(View.VISIBLE);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    private void updateTipInfo(FlightDetail4CtripResp mFlightDetail4CtripResp) {
        // Untitled or null tips are first removed from the response list itself, so the loop below
        // and its size-based separator see only titled items.
        if (mFlightDetail4CtripResp.tips != null) {
            Iterator<TipItem> iterator = mFlightDetail4CtripResp.tips.iterator();
            while (iterator.hasNext()) {
                TipItem tipItem = iterator.next();
                if (tipItem == null || TextUtils.isEmpty(tipItem.title)) {
                    iterator.remove();
                }
            }
        }

        if (mFlightDetail4CtripResp.tips != null && !mFlightDetail4CtripResp.tips.isEmpty()) {
            TextView title = (TextView) tip_wrapper.findViewById(R.id.tip_text);
            ImageView arrow = (ImageView) tip_wrapper.findViewById(R.id.arrow);

            StringBuilder tipTitle = new StringBuilder();
            final ArrayList<TipItem> tipItems = new ArrayList<TipItem>();

            int size = mFlightDetail4CtripResp.tips.size();
            for (int i = 0; i < size; i++) {
                TipItem item = mFlightDetail4CtripResp.tips.get(i);
                if (item != null && !TextUtils.isEmpty(item.title)) {
                    tipTitle.append(item.title);
                    // Titles are joined with line breaks and none after the last, so three tips
                    // give three lines.
                    if (i < size - 1) {
                        tipTitle.append("\n");
                    }
                    // Only tips with content go to the details page. If none have content, the
                    // arrow is hidden and the wrapper is not clickable.
                    if (!TextUtils.isEmpty(item.content)) {
                        tipItems.add(item);
                    }
                }
            }
            title.setText(tipTitle);
            if (!tipItems.isEmpty()) {
                arrow.setVisibility(View.VISIBLE);
                tip_wrapper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intentTip = new Intent(FlightsInfoActivity.this, TipsPageActivity.class);
                        intentTip.putExtra("tipItems", tipItems);
                        startActivity(intentTip);
                    }
                });
            } else {
                arrow.setVisibility(View.GONE);
                tip_wrapper.setOnClickListener(null);
            }
            tip_wrapper.setVisibility(View.VISIBLE);
        } else {
            // With no titled tips the whole wrapper is hidden.
            tip_wrapper.setVisibility(View.GONE);
        }
    }

    /**
     * Records the chosen cabin for this leg and continues booking. The outbound leg of a round
     * trip hands off to the return list. Otherwise login is required before the cabin check, and a
     * successful login resumes it through onActivityResult.
     */
    public void nextActivity(CabinPrice cabinPrice) {
        // Set for every leg, so a later return-leg instance can read the outbound cabin's limit.
        policyLimit = cabinPrice.policyLimit;
        flightPlaceOrderInfo.setChildPrice(cabinPrice.childSalePrice);
        flightPlaceOrderInfo.infantSalePrice = cabinPrice.infantSalePrice;
        flightPlaceOrderInfo.from = cabinPrice.from;
        // The return leg fills retCabinPrice; any other leg fills depCabinPrice.
        if (m_isRoundWay && m_roundWayType != 0) {
            flightPlaceOrderInfo.retCabinPrice = cabinPrice;
        } else {
            flightPlaceOrderInfo.depCabinPrice = cabinPrice;
        }

        if (m_isRoundWay && m_roundWayType == 0) {
            saveDepartInfoAndReqReturnList();
        } else {
            if (!User.getInstance().isLogin()) {
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("comefrom", 0);
                startActivityForResult(intent, ACTIVITY_LOGIN);
            } else {
                getSpecificFlightUniouDetail4Ctrip();
            }
        }
    }

    public void checkNearSetoutTip(final CabinPrice item) {
        // A cabin with a near-departure notice asks first. The positive button continues through
        // nextActivity, and the negative one only closes the dialog.
        if (item.cabinNearSetoutTip != null) {
            DialogUtils.showConfirmDialog(this, item.cabinNearSetoutTip.title,
                    item.cabinNearSetoutTip.content, "继续预订", "我再看看", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    dialog.dismiss();
                                    break;
                                case DialogInterface.BUTTON_POSITIVE:
                                    nextActivity(item);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        } else {
            nextActivity(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Login resumes the cabin check only on RESULT_OK when the user is now logged in.
        if (requestCode == ACTIVITY_LOGIN && resultCode == RESULT_OK && User.getInstance().isLogin()) {
            getSpecificFlightUniouDetail4Ctrip();
        } else if (requestCode == ACTIVITY_ORDER_FILLIN) {

            // Back from the order form. RESULT_OK reloads the cabins. ACTIVITY_BACK_GO_CABIN_INFO
            // on the return leg is passed to this screen's caller and the screen closes.
            // RESULT_CABIN_ERROR reloads and cancels the order named in the orderId extra.
            if (resultCode == RESULT_OK) {
                getFlightDetails();
            } else if (resultCode == ACTIVITY_BACK_GO_CABIN_INFO && m_roundWayType == 1) {
                setResult(resultCode);
                back();
            }

            if (resultCode == RESULT_CABIN_ERROR) {
                getFlightDetails();
                reqCancelOrder(data.getStringExtra("orderId"));
            }
        } else if (requestCode == ACTIVITY_BACK_LIST) {
            // Back from the return list. RESULT_OK closes this outbound screen too, and
            // ACTIVITY_BACK_GO_CABIN_INFO reloads its cabins.
            if (resultCode == RESULT_OK) {
                back();
            } else if (resultCode == ACTIVITY_BACK_GO_CABIN_INFO) {
                getFlightDetails();
            }
        }

    }

    public void updateFlightPlaceOrderInfo() {
        // Writes the cabin-check legs into the order draft. The first leg is written when it has
        // prices; the second only on the return-leg instance.
        FlightDetailInfo flightDetailInfo = mSpecialSearchUnionFlightDetail.getFirstLegent();
        if (flightDetailInfo != null && flightDetailInfo.getCabinPrices() != null && !flightDetailInfo.getCabinPrices().isEmpty()) {
            updateFlightCabinInfo(flightDetailInfo, true);
        }

        if (m_isRoundWay && m_roundWayType == 1) {
            FlightDetailInfo ret = mSpecialSearchUnionFlightDetail.getSecondLegent();
            if (ret != null && ret.getCabinPrices() != null && !ret.getCabinPrices().isEmpty()) {
                updateFlightCabinInfo(ret, false);
            }
        }
    }

    public void updateFlightCabinInfo(FlightDetailInfo flightDetailInfo, boolean firstTravel) {

        // Uses the first server cabin price and copies isLowestPrice from the cabin chosen here.
        // FlightInfoManager then writes the site message and package data for the leg, where
        // firstTravel true means outbound.
        CabinPrice cabinPrice = flightDetailInfo.getCabinPrices().get(0);

        CabinPrice depCabinPrice = flightPlaceOrderInfo.depCabinPrice;
        CabinPrice retCabinPrice = flightPlaceOrderInfo.retCabinPrice;

        if (firstTravel && depCabinPrice != null) {
            cabinPrice.isLowestPrice = depCabinPrice.isLowestPrice;
        }

        if (!firstTravel && depCabinPrice != null) {
            cabinPrice.isLowestPrice = retCabinPrice.isLowestPrice;
        }

        FlightInfoManager.getInstance(this).assembleSitMessage(flightPlaceOrderInfo, cabinPrice
                , flightDetailInfo.getTaxs(), flightDetailInfo.getFlightNo(), flightDetailInfo.getAirCorp().code
                , flightDetailInfo.getAirCorp().cnName, flightDetailInfo.getDepTime(), flightDetailInfo.getArrTime()
                , flightDetailInfo.getDepPort().code, flightDetailInfo.getDepPort().cnName, flightDetailInfo.getArrPort().code
                , flightDetailInfo.getArrPort().cnName, flightDetailInfo.getDepTerminal(), flightDetailInfo.getArrTerminal()
                , flightDetailInfo.getPlaneType(), flightDetailInfo.getPlaneKind(), flightDetailInfo.getSharedFlight()
                , flightDetailInfo.getMeal(), flightDetailInfo.getPunctualityRate(), flightDetailInfo.getNextDay(), firstTravel, m_isRoundWay);

        FlightInfoManager.getInstance(this).assemblePackageProductInfo(flightPlaceOrderInfo, cabinPrice, flightDetailInfo.getDepTime(), flightDetailInfo.getAirCorp().code, flightDetailInfo.getFlightNo(), flightDetailInfo.getStop(), flightDetailInfo.getStopAirport(), firstTravel);
    }

    private void getSpecificFlightUniouDetail4Ctrip() {
        // Builds the cabin-check request. A round trip sends two entries: outbound from the stored
        // package info and return from retCabinPrice plus the loaded detail. One-way sends one
        // entry from depCabinPrice. Nothing is sent when that cabin is null.
        List<SpecificFlightRequests> specificFlightRequestsList = new ArrayList<SpecificFlightRequests>();
        GetFlightClassIsBookingReq params = new GetFlightClassIsBookingReq();
        CabinPrice cabinPrice;
        if (m_isRoundWay) {
            List<SpecificFlight> specificFlightList = new ArrayList<SpecificFlight>();
            FlightPackageProductInfo fpInfo = flightPlaceOrderInfo.getDepFlightPackageProductInfo();
            SpecificFlight specificFlight1 = new SpecificFlight();
            List<FlightSiteMessageInfo> flights = flightPlaceOrderInfo.getFlightDepartList();
            if (flights != null && !flights.isEmpty()) {
                specificFlight1.departCity = flights.get(0).getDepartAirportCode();
                specificFlight1.arriveCity = flights.get(0).getArriveAirportCode();
            }
            specificFlight1.departDate = fpInfo.getDepartDate();
            specificFlight1.carrier = fpInfo.getCarrier();
            specificFlight1.flightNumber = fpInfo.getFlightNumber();
            specificFlight1.bookingClass = fpInfo.getCabinPrice().code;
            specificFlight1.pid = fpInfo.getCabinPrice().pid;
            specificFlight1.saleType = fpInfo.getCabinPrice().saleType;

            specificFlightList.add(specificFlight1);
            SpecificFlightRequests roundSpecificFlightRequests = new SpecificFlightRequests();
            roundSpecificFlightRequests.price = String.valueOf(fpInfo.getCabinPrice().defaultPrice);
            roundSpecificFlightRequests.specificFlights = specificFlightList;
            roundSpecificFlightRequests.saleType = fpInfo.getCabinPrice().saleType;
            roundSpecificFlightRequests.salePrice = String.valueOf(fpInfo.getCabinPrice().adultSalePrice);
            specificFlightRequestsList.add(roundSpecificFlightRequests);

            // RT for round trips and OW otherwise; cabinPrice is the cabin for the leg this screen
            // shows.
            params.TripType = "RT";
            cabinPrice = flightPlaceOrderInfo.retCabinPrice;

            roundSpecificFlightRequests.flightCabinExt = flightPlaceOrderInfo.depCabinPrice.flightCabinExt;
            specificFlight1.encryptstring = flightPlaceOrderInfo.depCabinPrice.encryptstring;
        } else {
            params.TripType = "OW";
            cabinPrice = flightPlaceOrderInfo.depCabinPrice;
        }
        if (cabinPrice != null) {
            SpecificFlight specificFlight2 = new SpecificFlight();
            if (m_isRoundWay) {
                // City codes come from the first segment of this screen's own list.
                List<FlightSegmentInfo> flightsSR = flightPlaceOrderInfo.getListItemForFlight();
                if (flightsSR != null && !flightsSR.isEmpty()) {
                    specificFlight2.departCity = flightsSR.get(0).DepartAirportCode;
                    specificFlight2.arriveCity = flightsSR.get(0).ArriveAirportCode;
                }
            } else {
                List<FlightSegmentInfo> flightsDS = flightPlaceOrderInfo.getListItemForFlight();
                if (flightsDS != null && !flightsDS.isEmpty()) {
                    specificFlight2.departCity = flightsDS.get(0).DepartAirportCode;
                    specificFlight2.arriveCity = flightsDS.get(0).ArriveAirportCode;
                }
            }
            // Date, carrier and flight number come from the loaded cabin-list detail, so a
            // cabin-list response must have arrived first.
            specificFlight2.departDate = Utils.getDateString(this.mFlightDetail4CtripResp.depTime);
            specificFlight2.carrier = mFlightDetail4CtripResp.airCorp.code;
            specificFlight2.flightNumber = mFlightDetail4CtripResp.flightNo;
            specificFlight2.bookingClass = cabinPrice.code;
            specificFlight2.pid = cabinPrice.pid;
            specificFlight2.saleType = cabinPrice.saleType;
            specificFlight2.encryptstring = cabinPrice.encryptstring;

            List<SpecificFlight> specificFlightList = new ArrayList<SpecificFlight>();
            specificFlightList.add(specificFlight2);
            SpecificFlightRequests specificFlightRequests = new SpecificFlightRequests();
            specificFlightRequests.price = String.valueOf(cabinPrice.defaultPrice);
            specificFlightRequests.specificFlights = specificFlightList;
            specificFlightRequests.saleType = cabinPrice.saleType;
            specificFlightRequests.salePrice = String.valueOf(cabinPrice.adultSalePrice);
            specificFlightRequests.flightCabinExt = cabinPrice.flightCabinExt;

            specificFlightRequestsList.add(specificFlightRequests);
            params.SpecificFlightRequests = specificFlightRequestsList;
            params.memberType = Utils.getUserLevel();
            FlightConfigManager flightConfigManager = FlightConfigManager.getInstance(this);
            params.isBaby = flightConfigManager.isBaby;
            requestHttp(params, MyElongAPI.getCabinInfo, StringResponse.class, true, false);
        }
    }

    private void getOrderPolicyRules(FlightPlaceOrderInfo flightPlaceOrderInfo, int option) {
        // Requests refund rules for one leg. An outbound cabin is always required, and the return
        // leg also needs a return cabin. Option 2 reads the return cabin's key.
        if (flightPlaceOrderInfo.depCabinPrice != null) {
            if (!m_isRoundWay || m_roundWayType != 1 || flightPlaceOrderInfo.retCabinPrice != null) {
                PolicyRulesReq policyRulesReq = new PolicyRulesReq();
                policyRulesReq.option = option;
                policyRulesReq.flightCabinExt =
                        option == 2 ? flightPlaceOrderInfo.retCabinPrice.flightCabinExt
                                : flightPlaceOrderInfo.depCabinPrice.flightCabinExt;
                requestHttp(policyRulesReq, MyElongAPI.getRefundRule, StringResponse.class,
                        true, false);
            }
        }
    }

    private void UpdatePolicyRule(GetRefundRule mPolicyRules, boolean isRoundWay) {
        // Stores the rules on both the leg's cabin price and its package product's cabin; the flag
        // selects the return leg. Null rules change nothing.
        if (mPolicyRules.policyRules != null) {
            if (!isRoundWay) {
                flightPlaceOrderInfo.depCabinPrice.policyRules = mPolicyRules.policyRules;
                flightPlaceOrderInfo.getDepFlightPackageProductInfo().getCabinPrice().policyRules =
                        mPolicyRules.policyRules;
            } else {
                flightPlaceOrderInfo.retCabinPrice.policyRules = mPolicyRules.policyRules;
                flightPlaceOrderInfo.getRetFlightPackageProductInfo().getCabinPrice().policyRules =
                        mPolicyRules.policyRules;
            }
        }
    }

    private void gotoFlightsOrderFillinActivity(GetMealResp getMealResp) {
        // Passes the original bundle plus the cabin-check detail, meals and filled draft; the
        // result returns under ACTIVITY_ORDER_FILLIN.
        Intent intent = new Intent(this, FlightsOrderFillinActivity.class);
        intent.putExtras(myBundle);
        intent.putExtra("SpecialSearchUnionFlightDetail", mSpecialSearchUnionFlightDetail);
        intent.putExtra("getMealResp", getMealResp);
        intent.putExtra("flightPlaceOrderInfo", flightPlaceOrderInfo);
        startActivityForResult(intent, ACTIVITY_ORDER_FILLIN);
    }

    private void getPriceList() {
        PriceListRequest params = new PriceListRequest();
        // searchType is 0 for one-way, 1 for the outbound leg of a round trip, and 2 for the
        // return leg.
        int searchType = 0;
        if (m_isRoundWay) {
            if (m_roundWayType == 1) {
                searchType = 2;
            } else {
                searchType = 1;
            }
        }
        params.searchType = searchType;
        List<FlightSegmentInfo> flights = flightPlaceOrderInfo.getListItemForFlight();
        if (flights != null && !flights.isEmpty()) {
            params.fromStation = flights.get(0).DepartAirportCode;
            params.toStation = flights.get(0).ArriveAirportCode;
        }
        // Dates come from myBundle; the return date is sent only when present.
        Calendar departTimeCalendar = (Calendar) myBundle.getSerializable("departDate");
        params.departueDate = DateTimeUtils.formatCalendarToDateString(departTimeCalendar);

        Calendar returnTimeCalendar = ((Calendar) myBundle.getSerializable("arriveDate"));
        if (returnTimeCalendar != null) {
            params.returningDate = DateTimeUtils.formatCalendarToDateString(returnTimeCalendar);
        }
        // Airline and flight number come from the first segment passed in from the list.
        params.airCorpCode = m_flightsDataFromList.get(0).AirCorpCode;
        params.flightNo = m_flightsDataFromList.get(0).FlightNumber;

        params.classTypes = flightPlaceOrderInfo.getClassTypes();

        if (m_isRoundWay && m_roundWayType == 1) {
            params.policyLimit = policyLimit;
        } else {
            params.policyLimit = "";
        }
        params.memberType = Utils.getUserLevel();
        requestHttp(params, MyElongAPI.priceList, StringResponse.class);
    }

    private void getFlightDetails() {
        // Posted so sizes are read after layout. The height is the scroll view bottom minus the
        // loading top minus 50dp; with bottom 1800, top 300 and 50dp at 150 px, that gives 1350
        // px.
        loadingView.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = loadingView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = mainScrollView.getBottom() - loadingView.getTop() - Utils.dip2px(FlightsInfoActivity.this, 50);
                    loadingView.setLayoutParams(layoutParams);
                }
            }
        });
        // Loading stays visible and the cabin list hidden until the getCabinListNew response swaps
        // them back in onTaskPost.
        loadingView.setVisibility(View.VISIBLE);
        ll_flights_info_new.setVisibility(View.GONE);
        GetFlightDetailReq params = new GetFlightDetailReq();
        try {
            int searchType = 0;
            if (m_isRoundWay) {
                if (m_roundWayType == 1) {
                    searchType = 2;
                } else {
                    searchType = 1;
                }
            }
            params.searchType = searchType;
            List<FlightSegmentInfo> flights = flightPlaceOrderInfo.getListItemForFlight();
            if (flights != null && !flights.isEmpty()) {
                params.fromStation = flights.get(0).DepartAirportCode;
                params.toStation = flights.get(0).ArriveAirportCode;
            }
            Calendar departTimeCalendar = (Calendar) myBundle.getSerializable("departDate");
            params.departueDate = DateTimeUtils.formatCalendarToDateString(departTimeCalendar);
            Calendar returnTimeCalendar = ((Calendar) myBundle.getSerializable("arriveDate"));
            if (returnTimeCalendar != null) {
                params.returningDate = DateTimeUtils.formatCalendarToDateString(returnTimeCalendar);
            }
            params.airCorpCode = m_flightsDataFromList.get(0).AirCorpCode;
            params.flightNo = m_flightsDataFromList.get(0).FlightNumber;
            // An empty class type falls back to Y here, while the price list sends the raw value.
            params.classTypes = TextUtils.isEmpty(flightPlaceOrderInfo.getClassTypes()) ? "Y" :
                      flightPlaceOrderInfo.getClassTypes();
            params.isSupportSelfSafeFly = true;

            if (m_isRoundWay && m_roundWayType == 1) {
                params.policyLimit = policyLimit;
            } else {
                params.policyLimit = "";
            }
            params.memberType = Utils.getUserLevel();
            // Old cabin views are cleared and the refresh timer stopped; a successful new response
            // restarts it.
            ll_flights_info_new.removeAllViews();
            FlightConfigManager flightConfigManager = FlightConfigManager.getInstance(this);
            params.isBaby = flightConfigManager.isBaby;
            requestHttp(params, MyElongAPI.getCabinListNew, StringResponse.class);
            stopRefreshPagerListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onShareLink(FlightShareManager.ShareType shareType, ShareLinkEntity returnObject) {
        FlightShareManager.getInstance(this).shareText(this, shareType, returnObject);
    }

    /**
     * Outbound leg of a round trip. Its site and package data go into the draft with firstTravel
     * true, then the return flight list opens with roundway_type 1 and a return-search request.
     */
    public void saveDepartInfoAndReqReturnList() {
        CabinPrice cabinPrice = flightPlaceOrderInfo.depCabinPrice;
        FlightInfoManager.getInstance(this).assembleSitMessage(
                flightPlaceOrderInfo
                , cabinPrice, mFlightDetail4CtripResp.taxs, mFlightDetail4CtripResp.flightNo
                , mFlightDetail4CtripResp.airCorp.code, mFlightDetail4CtripResp.airCorp.cnName
                , mFlightDetail4CtripResp.depTime, mFlightDetail4CtripResp.arrTime
                , mFlightDetail4CtripResp.depPort.code, mFlightDetail4CtripResp.depPort.cnName
                , mFlightDetail4CtripResp.arrPort.code, mFlightDetail4CtripResp.arrPort.cnName
                , mFlightDetail4CtripResp.depTerminal, mFlightDetail4CtripResp.arrTerminal
                , mFlightDetail4CtripResp.planeType, mFlightDetail4CtripResp.planeKind
                , mFlightDetail4CtripResp.sharedFlight, mFlightDetail4CtripResp.meal
                , mFlightDetail4CtripResp.punctualityRate, mFlightDetail4CtripResp.nextDay
                , true, m_isRoundWay);
        FlightInfoManager.getInstance(this).assemblePackageProductInfo(
                flightPlaceOrderInfo, cabinPrice, mFlightDetail4CtripResp.depTime
                , mFlightDetail4CtripResp.airCorp.code, mFlightDetail4CtripResp.flightNo
                , mFlightDetail4CtripResp.stop, mFlightDetail4CtripResp.StopAirport, true);

        Intent intent = new Intent(this, FlightListActivity.class);
        intent.putExtras(myBundle);
        // leave_date is the return date from arriveDate in year-month-day form.
        intent.putExtra("leave_date",
                Utils.formatJSONDate("yyyy-MM-dd", Utils
                        .toJSONDate((Calendar) myBundle.getSerializable("arriveDate"))));
        intent.putExtra("roundway_type", 1);
        intent.putExtra("arrive_datetime", m_arriveDateTime);

        // 开始使用ctrip特定接口
        GetFlightList4CtripReq ctripReqParams = new GetFlightList4CtripReq();
        ctripReqParams.departCode = flightPlaceOrderInfo.getLeaveCityThreeLetter();

        ctripReqParams.arriveCityCode = flightPlaceOrderInfo.getArriveCityThreeLetter();
        Calendar departDate = (Calendar) myBundle.getSerializable("departDate");
        Calendar arrivedDate = (Calendar) myBundle.getSerializable("arriveDate");
        ctripReqParams.departDate = DateTimeUtils.formatCalendarToDateString(departDate);
        ctripReqParams.returnDate = DateTimeUtils.formatCalendarToDateString(arrivedDate);
        ctripReqParams.classTypes = flightPlaceOrderInfo.getClassTypes();

        // searchType 2 marks the return search, the same value this screen uses for the return
        // leg.
        ctripReqParams.searchType = 2;
        FlightConfigManager flightConfigManager = FlightConfigManager.getInstance(this);
        ctripReqParams.isBaby = flightConfigManager.isBaby;

        intent.putExtra("getflightlist4ctripreqparams", ctripReqParams);
        intent.putExtra("flightPlaceOrderInfo", flightPlaceOrderInfo);

        startActivityForResult(intent, ACTIVITY_BACK_LIST);
    }

    @Override
    public void book(CabinPrice cabinPrice) {
        // Booking callback from a cabin view; it starts with the near-departure check.
        checkNearSetoutTip(cabinPrice);
    }

    /**
     * Context from the last getPolicyRule call, read when the getBookRequire response opens the
     * rules popup.
     */
    private GetRefundRule mPolicyRules;
    private CabinPrice mCabinPrice;
    private FlightServiceLabelResp.FlightCabinServiceLabel mCabinServiceLabel;
    private String mProductTitle;

    @Override
    public void getPolicyRule(CabinPrice cabinPrice, String productTitle, int type, @NonNull FlightServiceLabelResp.FlightCabinServiceLabel cabinServiceLabel) {
        // Remembers the cabin context, then chains the requests: refund rules, then booking
        // requirements, then the popup.
        this.mCabinPrice = cabinPrice;
        this.mCabinServiceLabel = cabinServiceLabel;
        this.mProductTitle = productTitle;
        this.mCurrentProductType = type;
        PolicyRulesReq policyRulesReq = new PolicyRulesReq();
        policyRulesReq.flightCabinExt = cabinPrice.flightCabinExt;
        requestHttp(policyRulesReq, MyElongAPI.getRefundRuleNew, StringResponse.class, true);
    }

    private void showSingleChoiceDialog(GetRefundRule mPolicyRules,GetProductRequireResp requireResp) {
        // No popup opens without a cabin and rules.
        if (mCabinPrice != null && mPolicyRules != null) {
            FlightCabinRulesPopupWindow popupWindow = new FlightCabinRulesPopupWindow(this, mCabinPrice, mProductTitle,
                    mCurrentProductType, mPolicyRules,requireResp, mCabinServiceLabel);
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);
        }
    }

    private void reqCancelOrder(String mOrderId) {
        // The cancel request is sent only for round trips.
        if (m_isRoundWay) {
            CancelOrderReq cancelOrderReq = new CancelOrderReq();
            cancelOrderReq.orderNo = String.valueOf(mOrderId);
            requestHttp(cancelOrderReq, MyElongAPI.cancelorder, StringResponse.class);
        }
    }


    @Override
    public void lowPriceError() {
        // Retry from the popup: clears the error flag, requests the trend again and redraws the
        // popup at once with the current data.
        lowPriceResp.IsError = false;
        getPriceList();
        showLowPriceView();
    }

}
