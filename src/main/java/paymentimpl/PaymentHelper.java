/*
 * Hands the app's own pieces to the payment library's static PaymentConfig in one call,
 * initPayment. These include the WeChat entry activity, the debug and HTTPS switches, the channel,
 * the API URL, the MVT tool class name and three callback objects. The callbacks let the library
 * open the CA password-reset screen, send logs through PaymentLogWriter, and read or update login
 * and password state on the User singleton. Because everything goes into static configuration, the
 * values hold for the whole process, and a second call replaces them.
 */
package paymentimpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dp.android.elong.IConfig;
import com.dp.android.elong.mantis.Mantis;
import com.dp.android.elong.wxapi.WXPayEntryActivity;
import com.velralio.myelong.usermanager.User;
import com.velralio.payment.PaymentConfig;
import com.velralio.payment.utils.CAPwdResetClientUtil;
import com.velralio.payment.utils.PaymentLogWriter;
import com.velralio.payment.utils.UserClientUtil;

public class PaymentHelper {

    public static void initPayment(Context mContext) {
        PaymentConfig.setWxPayActivity(WXPayEntryActivity.class);

        PaymentConfig.setDebugHttpActivity(null);
        PaymentConfig.setDebugOn(IConfig.getDebugOn());
        PaymentConfig.setWxAppKey(PaymentConstants.WEIXIN_APPID);
        PaymentConfig.setWxUseable(PaymentConstants.WEIXIN_USABLE);
        PaymentConfig.useHttpsForPayment(true);
        PaymentConfig.setPaymentChannel(PaymentConstants.CHANNEL_TYPE);
        // The URL comes from com.velralio.payment.base.PaymentConstants, not from the
        // PaymentConstants in this package, so changing the local SERVER_URL does not affect it.
        PaymentConfig.setAPIUrl(com.velralio.payment.base.PaymentConstants.SERVER_URL);
        PaymentConfig.setAutoTestOn(false);
        // The class is given by name as a string, so renaming that class is not caught at compile
        // time.
        PaymentConfig.setMvtToolClassName("com.velralio.flight.utils.FlightMVTTools");
        PaymentConfig.setCAPwdResetClient(new CAPwdResetClientUtil.CAPwdResetClient() {
            @Override
            public Intent getCAPwdIntent(Activity activity) {
                Intent intent=null;
                try {
                    // Unlike FlightsPaymentCounterImpl, which resolves this screen through
                    // ActivityConfig and catches any exception, this catches only
                    // NameNotFoundException and returns null in that case.
                    intent=Mantis.getPluginIntent(activity, "com.velralio.android.myelong", "MyElongCashSetPwdActivity");
                }
                catch (PackageManager.NameNotFoundException e)
                {

                }
                return intent;
            }
        });
        PaymentConfig.setLogWriter(new PaymentLogWriter.LogWriterClient() {
            @Override
            public void sendCrashLogToServer(Exception exception, int type) {
                PaymentLogWriter.sendCrashLogToServer(exception, type);
            }

            @Override
            public void logException(String location, String msg, Exception e) {
                PaymentLogWriter.logException(location, msg, e);
            }
        });
        // Each callback reads User.getInstance() at the time of the call, so the library sees
        // current login and password state rather than a snapshot taken during init.
        PaymentConfig.setUserClient(new UserClientUtil.UserClient() {
            @Override
            public void setHasSetPwdForCashAccount(boolean hasSet) {
                User.getInstance().setHasSetPwdForCashAccount(hasSet);
            }

            @Override
            public boolean isLogin() {
                return User.getInstance().isLogin();
            }

            @Override
            public boolean isHasSetPwdForCashAccount() {
                return User.getInstance().isHasSetPwdForCashAccount();
            }

            @Override
            public String getProxy() {
                // getProxy always returns null and getPassword always returns an empty string;
                // only the login flag, session token, password-set flag and card number come from
                // User.
                return null;
            }

            @Override
            public String getSessionToken() {
                return User.getInstance().getSessionToken();
            }

            @Override
            public String getPassword() {
                return "";
            }

            @Override
            public long getCardNo() {
                return User.getInstance().getCardNo();
            }
        });
    }

}
