package com.velralio.flight.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import com.velralio.android.flight.R;
import com.velralio.flight.adapter.FlightMealAdapter;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.constants.MyElongAPI;
import com.velralio.flight.entity.Customer;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.FlightSiteMessageInfo;
import com.velralio.flight.entity.request.CheckPinYinReq;
import com.velralio.flight.entity.request.ExpressFeeReq;
import com.velralio.flight.entity.request.FlightTipReq;
import com.velralio.flight.entity.request.GetCustomerListReq;
import com.velralio.flight.entity.request.GetInsuranceReq;
import com.velralio.flight.entity.response.BaggageInfo;
import com.velralio.flight.entity.response.ExpressFeeInfo;
import com.velralio.flight.entity.response.PhoneNoCheck;
import com.velralio.flight.entity.response.PolicyRule;
import com.velralio.flight.entity.response.SpecialSearchUnionFlightDetail;
import com.velralio.flight.utils.ElongValidator;
import com.velralio.flight.widget.AncillaryDetailPopupWindow;
import com.velralio.flight.widget.BaseHorizontalNavigationBar;
import com.velralio.flight.widget.FlightMealDetailPopup;
import com.velralio.flight.widget.FlightOneWayInfoView;
import com.velralio.flight.widget.OrderFillinChildView;
import com.velralio.flight.widget.OrderFillinPopupWindow;
import com.velralio.flight.widget.OrderFillinProductView;
import com.velralio.flight.widget.OrderFillinRemarkView;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Order fill-in screen. It validates the contact phone and email, builds the product/policy popup,
 * and issues the tip, disclaimer, insurance, customer and pinyin requests.
 */
public class FlightsOrderFillinActivity extends BaseVolleyActivity implements
        AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener, View.OnFocusChangeListener,
        BaseHorizontalNavigationBar.OnHorizontalNavigationSelectListener,
        AncillaryDetailPopupWindow.OnConfirmClickListener, FlightMealAdapter.MealClickListener,
        FlightMealDetailPopup.OnMealSureClickListener, FlightOneWayInfoView.OnClickHeadFlightInfoListener {

    private OrderFillinPopupWindow mProductPopupWindow;
    private ElongRequest mCustomersRequest;
    private List<Customer> mCustomers;
    private FlightPlaceOrderInfo flightPlaceOrderInfo;
    private String cabinPriceTip;
    private SpecialSearchUnionFlightDetail mSpecialSearchUnionFlightDetail;
    private ExpressFeeInfo mExpressFeeInfo;
    private boolean mIsRoundWay;
    private boolean mIsCachePhoneNoEmpty;

    @Bind(R.id.ll_fillin_tips)
    LinearLayout ll_fillin_tips;

    @Bind(R.id.ll_customer_email)
    LinearLayout ll_customer_email;

    @Bind(R.id.customer_phoneno)
    EditText customer_phoneno;

    @Bind(R.id.customer_email)
    EditText customer_email;

    @Bind(R.id.tv_flight_product_explain)
    TextView tv_flight_product_explain;

    @Bind(R.id.rl_invoice_switch)
    RelativeLayout rl_invoice_switch;

    @Bind(R.id.view_explain_seprator)
    View view_explain_seprator;

    @Bind(R.id.tv_flight_order_remark)
    TextView tv_flight_order_remark;

    @Bind(R.id.tv_fillin_tips)
    TextView tv_fillin_tips;

    @Bind(R.id.tv_verify_phoneno_msg)
    TextView tv_verify_phoneno_msg;

    @Bind(R.id.tv_fillin_phoneno_tips)
    TextView tv_fillin_phoneno_tips;

    /**
     * 验证手机号格式，渠道限制
     */
    private void checkPhoneNoValidity() {
        // A format failure hides the airline tip and the email row. Both are shown only when the
        // number is valid and an airline rule matches it.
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

        String phoneNo = customer_phoneno.getText().toString().trim().replaceAll(" ", "");

        PhoneNoCheck check = null;
        if (mSpecialSearchUnionFlightDetail != null
                && mSpecialSearchUnionFlightDetail.needCheckList != null
                && !mSpecialSearchUnionFlightDetail.needCheckList.isEmpty()) {

            // The first rule whose prefix pattern matches wins; later rules are not consulted. The
            // result is null when there is no detail, the list is null or empty, or nothing
            // matches.
            for (PhoneNoCheck checkVo : mSpecialSearchUnionFlightDetail.needCheckList) {

                // A rule without a pattern can never apply, so it is skipped rather than matched
                // against the number.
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
        String email = customer_email.getText().toString();
        // The email is optional: an empty field counts as valid, and only non-empty text is
        // checked against the pattern.
        return TextUtils.isEmpty(email) || ElongValidator.checkStringWithRegex(email, "[\\S]+\\@[a-zA-Z0-9]+\\.[\\S]+");
    }

    /**
     * 验证联系人手机号
     */
    private boolean verifyPhoneNoSuccess() {
        boolean passed = true;
        // The flag lets exactly one check pass without reading the field and then clears itself.
        // Every later call validates the text again.
        if (mIsCachePhoneNoEmpty) {
            mIsCachePhoneNoEmpty = false;
        } else {
            // All spaces are stripped before matching, so "138 0000 0000" is tested as
            // "13800000000".
            String phoneNo = customer_phoneno.getText().toString().trim().replaceAll(" ", "");
            // An empty number fails. Otherwise the number must fit 1, one more digit, then nine
            // digits: 11 digits in all.
            if (TextUtils.isEmpty(phoneNo) || !ElongValidator.checkStringWithRegex(phoneNo, "^(1[0-9])\\d{9}")) {
                passed = false;
            }
        }
        return passed;
    }

    private void setCabinPriceTips() {
        if (!TextUtils.isEmpty(cabinPriceTip)) {
            ll_fillin_tips.setVisibility(View.VISIBLE);
            // The cabin price tip is rendered as HTML markup, not plain text.
            tv_fillin_tips.setText(Html.fromHtml(cabinPriceTip));
        } else {
            ll_fillin_tips.setVisibility(View.GONE);
        }
    }

    private void getTips() {
        FlightTipReq flightTipReq = new FlightTipReq();
        flightTipReq.signKey = "FlightVoucherTipsTC";
        requestHttp(flightTipReq, MyElongAPI.GET_FLIGHT_TIP,
                StringResponse.class, false);
    }

    /**
     * 产品说明|儿童、婴儿预定政策、退改签政策、行李托运
     */
    private void setupTips() {
        List<View> listView = new ArrayList<View>();
        OrderFillinRemarkView remarkView = new OrderFillinRemarkView(this);
        remarkView.initView(flightPlaceOrderInfo, canBuyChildTicket(), mIsRoundWay);
        listView.add(remarkView);
        OrderFillinChildView childView = new OrderFillinChildView(this);
        childView.initView(flightPlaceOrderInfo, canBuyChildTicket(), canBuyBabyTicket(), mIsRoundWay);
        listView.add(childView);
        // This assumes flightPlaceOrderInfo and its departure product are set. On a round trip the
        // return product must be set too.
        List<PolicyRule> depPolicyRules = flightPlaceOrderInfo.getDepFlightPackageProductInfo().getCabinPrice().policyRules;
        // The remark label switches to the refund-and-luggage text if either direction has any
        // rule with a luggage note. Nothing here switches it back.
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
        BaggageInfo departBaggageInfo = null;
        BaggageInfo arriverBaggageInfo = null;
        if (departInfos != null) {
            // Only the last segment's baggage info survives the loop. Earlier segments are
            // overwritten.
            for (FlightSiteMessageInfo departInfo : departInfos) {
                departBaggageInfo = departInfo.getBaggageInfo();
            }
        }
        if (arriveInfos != null) {
            for (FlightSiteMessageInfo arriveInfo : arriveInfos) {
                arriverBaggageInfo = arriveInfo.getBaggageInfo();
            }
        }
        StringBuilder specialExplain = new StringBuilder();
        String specialExplainTitle = null;
        String explainTitle = null;
        if (departBaggageInfo != null) {
            // The titles come from the departure baggage only. Return baggage adds text but never
            // a title.
            explainTitle = departBaggageInfo.name;
            specialExplainTitle = departBaggageInfo.title;
            // Direction prefixes are added only on round trips and only when that direction has
            // text. The return prefix starts on a new line.
            specialExplain.append(!TextUtils.isEmpty(departBaggageInfo.text) && mIsRoundWay ? "去程：" : "");
            specialExplain.append(departBaggageInfo.text);
        }
        if (arriverBaggageInfo != null) {
            specialExplain.append(!TextUtils.isEmpty(arriverBaggageInfo.text) && mIsRoundWay ? "\n返程：" : "");
            specialExplain.append(arriverBaggageInfo.text);
        }
        // Without a departure title the product section is never shown, even if return text
        // exists.
        if (!TextUtils.isEmpty(explainTitle)) {
            // An empty explanation is dropped only while the invoice switch is visible. Otherwise
            // the product view is still added with just its title.
            if (TextUtils.isEmpty(specialExplain.toString()) && rl_invoice_switch.getVisibility() == View.VISIBLE) {
                tv_flight_product_explain.setVisibility(View.GONE);
                view_explain_seprator.setVisibility(View.GONE);
            } else {
                tv_flight_product_explain.setVisibility(View.VISIBLE);
                view_explain_seprator.setVisibility(View.VISIBLE);
                tv_flight_product_explain.setText(explainTitle);
                OrderFillinProductView productView = new OrderFillinProductView(this);
                // The last argument tells the product view whether the invoice switch is hidden.
                productView.initView(explainTitle, specialExplainTitle, specialExplain.toString(), rl_invoice_switch.getVisibility() != View.VISIBLE);
                listView.add(productView);
            }
        } else {
            tv_flight_product_explain.setVisibility(View.GONE);
        }
        // The popup always holds the remark and child views, plus the product view only when it
        // was added above.
        mProductPopupWindow = new OrderFillinPopupWindow(this, listView);
    }

    /**
     * 处理额外服务相关的状态
     */
    private void initExpressFeeData() {
        // Each call replaces any earlier fee state with a fresh empty object.
        mExpressFeeInfo = new ExpressFeeInfo();
    }


    /*
     * 判断是否含有行李信息
     */
    private boolean judgeIsHasLuggageInfo(List<PolicyRule> policyRuleList) {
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
        ExpressFeeReq expressFeeReq = new ExpressFeeReq();
        if (User.getInstance().isLogin()) {
            // The card number is sent only for a logged-in user. Otherwise it is left unset.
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
            // flightNo becomes "dep,ret", e.g. "CA1234,MU5678". With no departure list it starts
            // with a bare comma.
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

        GetInsuranceReq request = new GetInsuranceReq();
        // depCabinPrice is dereferenced without a null check, so it must be set before this call.
        request.goInsInfo = flightPlaceOrderInfo.depCabinPrice.flightCabinExt;
        // Return insurance info is sent only on a round trip that has a return cabin price.
        if (mIsRoundWay && flightPlaceOrderInfo.retCabinPrice != null)
            request.returnInsInfo = flightPlaceOrderInfo.retCabinPrice.flightCabinExt;
        requestHttp(request, MyElongAPI.getInsurance, StringResponse.class);
    }

    private void getCustomers() {
        GetCustomerListReq request = new GetCustomerListReq();
        request.CustomerType = 1;
        request.CardNo = User.getInstance().getCardNo();
        // Only the first page of up to 100 customers is requested.
        request.PageSize = 100;
        request.PageIndex = 0;
        // The request handle is kept in a field so it can be referenced after it is sent.
        mCustomersRequest = requestHttp(request, MyElongAPI.customers,
                StringResponse.class, false);
    }

    private void checkPinYin() {
        // The confirm dialog is shown before the request is built.
        showOrderConfirmDialog();
        List<String> nameList = new ArrayList<String>();
        // mCustomers must be non-null here. Only checked passengers' names are sent, and with none
        // checked the list is sent empty.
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

}
