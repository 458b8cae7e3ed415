/*
 * Flight payment counter screen built on AbsPaymentCounterActivity. It reads the launching
 * Intent's extras ("business", "bundle_key_4_companycode", "isRound", "orderId") to pick the biz
 * type, to decide whether CA payment is offered, and to choose which pay-token endpoint to call.
 * tryRequestBefundToken sends the request for the order. onTaskPost receives the reply, keeps only
 * those two endpoints, and hands the parsed JSON to the base class's resolveGetTokenData. The
 * class also supplies the credit-card screen class and the intent for the CA password-reset
 * screen.
 */
package paymentimpl;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.flight.constants.ActivityConfig;
import com.velralio.flight.constants.MyElongAPI;
import com.velralio.flight.entity.request.GetFlightPayToken4CtripReq;
import com.velralio.flight.manager.CommonConfigManager;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.AbsPaymentCounterActivity;

import paymentimpl.creditcard.FlightsCreditCardPayImpl;

public class FlightsPaymentCounterImpl extends AbsPaymentCounterActivity
{

    @Override
    protected void setBizType()
    {
        // Orders without a company code use the old biz type
        boolean isGeneralFlight = TextUtils.isEmpty(getIntent().getStringExtra("bundle_key_4_companycode"));
        // Only a "business" extra equal to "iflight" selects the international codes; any other
        // value, including a missing extra, falls to the domestic branch.
        if ("iflight".equals(getIntent().getStringExtra("business")))
        {
            // BIZTYPE_IFLIGHT and BIZTYPE_FLIGHT share the value 1002, so a general order gets
            // 1002 on either branch; only orders with a company code get distinct codes, 1045 here
            // and 1044 below.
            bizType = isGeneralFlight ? PaymentConstants.BIZTYPE_IFLIGHT : PaymentConstants.BIZTYPE_IFLIGHT_NEW;
        }
        else
        {
            bizType = isGeneralFlight ? PaymentConstants.BIZTYPE_FLIGHT : PaymentConstants.BIZTYPE_FLIGHT_NEW;
        }
    };
    @Override
    protected boolean isSupportCA() {
        boolean isSupport = true;
        // caCondition is a bit mask: bit 1 means international one-way, 2 international round
        // trip, 4 domestic one-way and 8 domestic round trip, and a set bit enables CA for that
        // case. For example, config 5 (1|4) supports one-way orders on both markets but no round
        // trips.
        int config = CommonConfigManager.getInstance(this)
                .getCommonConfig().caCondition;
        // A missing "isRound" extra counts as one-way.
        boolean isRound = getIntent().getBooleanExtra(
                "isRound", false);
        boolean isIflight="iflight".equals(getIntent().getStringExtra("business"));
        if (isIflight) {
            // 国际
            if (!isRound)
            {
                if ((config & 1) != 1)
                    isSupport = false;
            }
            else {
                if ((config & 2) != 2)
                    isSupport = false;
            }
        }
        else {
            // 国内
            if (!isRound) {
                if ((config & 4) != 4)
                    isSupport = false;
            }
            else {
                if ((config & 8) != 8)
                    isSupport = false;
            }
        }
        return isSupport;
    }
    /**
     * Returns the application context's Resources rather than this activity's own.
     */
    public Resources getResources()
    {
        return getApplicationContext().getResources();
    };
    public Class<?> getCreditCardPayActivity()
    {
        return FlightsCreditCardPayImpl.class;
    }

    @Override
    protected Intent getCAPasswordResetActivityIntent(Context context)
    {
        Intent intent=null;
        // Any exception while resolving the plugin intent is swallowed and null is returned, so
        // the caller must handle a null intent.
        try {
            intent=Mantis.getPluginIntent(context, ActivityConfig.MyElongCashSetPwdActivity.getPackageName(), ActivityConfig.MyElongCashSetPwdActivity.getAction());
        }
        catch (Exception e)
        {

        }
        return intent;
    }

    /**
     * Picks the international or domestic pay-info endpoint from the same "business" extra; the
     * reply arrives later in onTaskPost.
     */
    public void tryRequestBefundToken() {
        boolean isIflight="iflight".equals(getIntent().getStringExtra("business"));
        if(isIflight)
        {
            getIPayInfoReq();
        }
        else
        {
            getPayInfoReq();
        }
    }

    private void getIPayInfoReq() {
        // Both endpoints use the same request type, with only orderId set from the "orderId"
        // extra.
        GetFlightPayToken4CtripReq req = new GetFlightPayToken4CtripReq();
        req.orderId=getIntent().getStringExtra("orderId");
        requestHttp(req,MyElongAPI.iPayinfo,StringResponse.class,true);
    }

    private void getPayInfoReq() {
        GetFlightPayToken4CtripReq req = new GetFlightPayToken4CtripReq();
        req.orderId=getIntent().getStringExtra("orderId");
        requestHttp(req,MyElongAPI.payinfo,StringResponse.class,true);
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        // super runs first for every response; the rest reacts only when the request's husky value
        // is one of the two pay-info endpoints.
        super.onTaskPost(request, response);
        if (response!= null&&(request.getRequestOption().getHusky()== MyElongAPI.payinfo||request.getRequestOption().getHusky()==MyElongAPI.iPayinfo))
        {
            // Replies flagged by checkResponseIsError stop here, and a body that fails to parse is
            // printed and dropped, so resolveGetTokenData is not called for it.
            if(!checkResponseIsError(response.toString())) {
                try {
                    JSONObject object = JSON.parseObject(response.toString());
                    resolveGetTokenData(object);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

    }
}
