/*
 * Configures the payment module through PaymentConfig's static setters. The WeChat settings and
 * the channel come from this package's PaymentConstants, the API URL comes from the payment
 * library's own constants, and the HTTPS, debug and auto-test flags are set directly. It also
 * installs three callbacks: one resolves the cash account password screen from a plugin, one
 * forwards logging to PaymentLogWriter, and one answers user questions from the current User
 * singleton.
 */
package com.velralio.flight.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dp.android.elong.mantis.Mantis;
import com.dp.android.elong.wxapi.WXPayEntryActivity;
import com.velralio.myelong.usermanager.User;
import com.velralio.payment.PaymentConfig;
import com.velralio.payment.utils.CAPwdResetClientUtil;
import com.velralio.payment.utils.PaymentLogWriter;
import com.velralio.payment.utils.UserClientUtil;

/**
 * PaymentHelper.
 */
public class PaymentHelper {

    /**
     * 初始化支付核心模块
     *
     * @param context
     */
    public static void initPayment(Context context) {
        PaymentConfig.setWxPayActivity(WXPayEntryActivity.class);
        PaymentConfig.setDebugHttpActivity(null);
        // The debug switch is passed as the literal true, separately from PaymentConstants.DEBUG.
        PaymentConfig.setDebugOn(true);
        PaymentConfig.setWxAppKey(com.velralio.flight.payment.PaymentConstants.WEIXIN_APPID);
        PaymentConfig.setWxUseable(com.velralio.flight.payment.PaymentConstants.WEIXIN_USABLE);
        PaymentConfig.useHttpsForPayment(true);

        PaymentConfig.setPaymentChannel(com.velralio.flight.payment.PaymentConstants.CHANNEL_TYPE);
        // This reads SERVER_URL from com.velralio.payment.base.PaymentConstants, not from this
        // package's class. Changing this package's SERVER_URL does not change the payment API URL.
        PaymentConfig.setAPIUrl(com.velralio.payment.base.PaymentConstants.SERVER_URL);
        PaymentConfig.setAutoTestOn(false);

        // The plugin package and activity name are fixed strings here, not ActivityConfig entries
        // as in the order list fragments.
        PaymentConfig.setCAPwdResetClient(new CAPwdResetClientUtil.CAPwdResetClient() {
            @Override
            public Intent getCAPwdIntent(Activity context) {
                Intent intent = null;
                try {
                    intent = Mantis.getPluginIntent(context,
                            "com.velralio.android.myelong", "MyElongCashSetPwdActivity");
                } catch (PackageManager.NameNotFoundException e) {
                    // 插件不存在时返回null
                }
                return intent;
            }
        });

        PaymentConfig.setLogWriter(new PaymentLogWriter.LogWriterClient() {
            @Override
            public void sendCrashLogToServer(Exception ex, int level) {
                PaymentLogWriter.sendCrashLogToServer(ex, level);
            }

            @Override
            public void logException(String tag, String msg, Exception ex) {
                PaymentLogWriter.logException(tag, msg, ex);
            }
        });

        // Each method reads User.getInstance() at call time, so the payment module sees the
        // current login state and card number rather than values captured when this runs.
        PaymentConfig.setUserClient(new UserClientUtil.UserClient() {

            @Override
            public void setHasSetPwdForCashAccount(boolean b) {
                // Writes the flag back to User, so a change made during payment is visible to
                // other code that reads User.
                User.getInstance().setHasSetPwdForCashAccount(b);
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
            public String getSessionToken() {
                return User.getInstance().getSessionToken();
            }

            @Override
            public String getPassword() {
                // Returns an empty string and reads nothing from User, so no stored password
                // reaches the payment module through this client.
                return "";
            }

            @Override
            public long getCardNo() {
                return User.getInstance().getCardNo();
            }
        });
    }

}
