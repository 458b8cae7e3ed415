/*
 * Runs the flight leg of the credit card payment screen by filling in the order-specific part of
 * the shared payment flow. onCreate reads the serialized order and the bundle and shows the amount
 * still due. next turns the card details into GenerateFlightOrderV2 parameters and sends them.
 * onTaskPost handles that reply by opening the success screen, or by showing a blocking error
 * dialog that leads back. onCreate must run before next, because next reads myBundle and the order
 * info that onCreate stores.
 */
package com.velralio.flight.creditcard;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.vup.VupManager;
import com.velralio.android.flight.R;
import com.velralio.countly.EventReportTools;
import com.velralio.flight.MyElongAPI;
import com.velralio.flight.activity.FlightOrderSuccessActivity;
import com.velralio.flight.entity.CreditCardInfo;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.ui.CustomDialogBuilder;
import com.velralio.flight.utils.OrderFillUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.MathUtils;
import com.velralio.utils.StringUtils;

public class FlightCreditCardPayImpl extends CreditCardPayDefaultImpl {

    /**
     * Extras taken from the context in onCreate, read again for departCity in next and copied
     * whole into the success intent.
     */
    private Bundle myBundle;
    /**
     * Order read from the launching intent; next uses it to build the request and onTaskPost
     * passes it on to the success screen.
     */
    private FlightPlaceOrderInfo flightPlaceOrderInfo;
    /**
     * Passenger list taken from the last request parameters built in next, later stored with the
     * trip record for users who are not logged in.
     */
    private JSONArray m_customerParams;
    /**
     * Error dialog kept in a field so its own click listener can dismiss it and clear it.
     */
    private CustomDialogBuilder builder;

    @Override
    public void onTaskPost(ElongRequest mRequest, IResponse<?> response) {
        // The parent handles the response first; only the flight order reply is processed here.
        super.onTaskPost(mRequest, response);
        com.alibaba.fastjson.JSONObject result;
        try {
            // The reply is read as a StringResponse, matching the StringResponse.class that next
            // asks for.
            result = (com.alibaba.fastjson.JSONObject) com.alibaba.fastjson.JSONObject
                    .parse(((StringResponse) response).getContent());
            if (result == null) {
                return;
            }
        } catch (JSONException e) {
            LogWriter.logException("CreditCardPayActivity","",e);
            return;
        }
        // Only GenerateFlightOrderV2 is acted on; any other request type falls through to the
        // default branch.
        switch ((MyElongAPI) mRequest.getRequestOption().getHusky()) {
            case GenerateFlightOrderV2:
                try {
                    // If IsError is missing, unboxing the null value throws, and the outer catch
                    // logs it and calls back().
                    boolean isError = result.getBoolean("IsError");
                    if (isError == false) {
                        Intent intent = new Intent(context,
                                FlightOrderSuccessActivity.class);
                        intent.putExtras(myBundle);
                        intent.putExtra("flightPlaceOrderInfo",
                                flightPlaceOrderInfo);
                        intent.putExtra("OrderNo", result.getString("OrderNo"));
                        intent.putExtra("OrderCode",
                                result.getString("OrderCode"));

                        try {
                            // Only guests get the order saved through VupManager, with its number,
                            // contact mobile and passengers.
                            if (!User.getInstance().isLogin()) {
                                // If OrderNo is not numeric, the NumberFormatException is only
                                // logged, so the success screen still opens.
                                int m_orderNo = Integer
                                        .parseInt(result.getString("OrderNo"));
                                String m_mobile = flightPlaceOrderInfo
                                        .getContactMobile();
                                VupManager.s_vupAirTrip.setOrderno(m_orderNo);
                                VupManager.s_vupAirTrip.setMobileNo(m_mobile);
                                VupManager.s_vupAirTrip
                                        .setPessengers(m_customerParams);
                                VupManager.s_vup_airtrip_orderStr = VupManager.s_vupAirTrip
                                        .createAirtripFromatStr();
                                VupManager m_vupMng = VupManager
                                        .getInstance(context
                                                .getApplicationContext());
                                m_vupMng.saveOneVupAirTripStr(
                                        context.getApplicationContext(),
                                        VupManager.s_vup_airtrip_orderStr);
                            }
                        } catch (NumberFormatException e) {
                            Log.d("CreditCardPayActivity", e.getMessage());
                        }
                        intent.putExtra("payMethod", 1);
                        context.startActivity(intent);
                        // Closing the payment screen keeps Back from returning to a form whose
                        // order has already been placed.
                        context.finish();
                    } else {
                        builder = new CustomDialogBuilder(context,
                                Utils.DIALOG_IDS, 1);
                        builder.setTitle(context
                                .getString(R.string.order_fail_title));
                        builder.setMessage(result.getString("ErrorMessage"));
                        builder.setPositiveButton(R.string.confirm,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(
                                            DialogInterface dialog, int which) {
                                        builder.dismiss();
                                        builder = null;
                                        back();
                                    }
                                });
                        // The confirm button is the only way out, and it always calls back().
                        builder.setCancelable(false);
                        builder.show();
                    }
                } catch (Exception e) {
                    LogWriter.logException("CreditCardPayActivity","",e);
                    back();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFlightInfo();
        // initFlightInfo runs before myBundle is set, which works because it reads only the
        // intent.
        myBundle = context.getMyBundle();
        EventReportTools.sendPageOpenEvent("creditPayPage", "flight");
    }

    /**
     * Works out the amount still due and writes it into the price views.
     */
    protected void initFlightInfo() {
        flightPlaceOrderInfo = (FlightPlaceOrderInfo) context.getIntent()
                .getSerializableExtra("flightPlaceOrderInfo");
        // An empty TotalPrice2 leaves the amount at 0.
        double amount = 0;
        if (StringUtils.isNotEmpty(flightPlaceOrderInfo.getTotalPrice2()))
            amount = Double.parseDouble(flightPlaceOrderInfo.getTotalPrice2());
        double balance = context.getIntent().getDoubleExtra("remainingamount", 0);
        boolean openCA = context.getIntent().getBooleanExtra("useamount", false);
        // When the cash account is used, the full price and balance go to the parent fields and
        // only the rest is shown; for example, a total of 1200 with a balance of 300 displays
        // ￥900, formatted by MathUtils.doubleFormat.
        if (openCA) {
            totalPrice = amount;
            totalCashValue = balance;
            useCashAccount = true;
            amount -= balance;
        } else {
            useCashAccount = false;
        }

        ((TextView) context.findViewById(R.id.flight_total_price)).setText("￥"
                + MathUtils.doubleFormat(amount));

        ((TextView) context.findViewById(R.id.creditcard_pay_next))
                .setText(R.string.next);
        ((TextView) context.findViewById(R.id.hotel_order_room_pricetv_banner))
                .setText("金额:");
        ((TextView) context.findViewById(R.id.hotel_order_room_price_banner))
                .setText("￥" + MathUtils.doubleFormat(amount));
    }

    @Override
    public void next(CreditCardInfo creditInfo) {
        // myBundle must already hold the value set in onCreate.
        String departCity = myBundle.getString("departCity");

        // 构建参数
        JSONObject params = OrderFillUtils.orderFill(0, creditInfo,
                m_customerParams, flightPlaceOrderInfo,
                intent.getDoubleExtra("remainingamount", 0),
                intent.getBooleanExtra("useamount", false), departCity);
        // On the first call m_customerParams is still null when passed in; the passenger list
        // built here replaces it for use in onTaskPost.
        m_customerParams = params.getJSONArray("PassengerList");

        RequestOption requestOption = new RequestOption();
        requestOption.setJsonParam(params);
        // The reply comes back through onTaskPost under GenerateFlightOrderV2.
        context.requestHttp(requestOption, MyElongAPI.GenerateFlightOrderV2,
                StringResponse.class, true);
    }

    @Override
    public void inflateBusinessView() {
        // Attaches the flight summary layout inside the shared biztype_container.
        LayoutInflater.from(context).inflate(
                R.layout.creditcard_pay_flight_info, biztype_container, true);
    }

}
