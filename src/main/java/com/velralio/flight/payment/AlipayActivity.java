/*
 * Runs one Alipay SDK payment for the URL passed in the launching intent and returns the outcome
 * as the activity result. onCreate reads the URL, and pay runs the blocking PayTask call on a new
 * thread. That thread posts the raw response to MyHandler, which handles it on the main thread: it
 * parses the response into an AlipayResult and shows a dialog. Pressing the dialog's positive
 * button sets RESULT_OK or RESULT_CANCELED from the result status and then leaves the screen.
 */
package com.velralio.flight.payment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.velralio.android.flight.R;
import com.velralio.flight.BaseVolleyActivity;
import com.velralio.flight.base.handler.BaseHandler;
import com.velralio.flight.utils.PaymentUtil;

/**
 * 支付宝支付
 */
public class AlipayActivity extends BaseVolleyActivity {

    /**
     * Message code that marks the SDK result posted from the payment thread.
     */
    private static final int ALI_SDK_PAY_RESULT = 1;

    private final Handler handler = new MyHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String aliPaymentUrl = getIntent().getStringExtra(PaymentConstants.ATTR_PAYMENTURL);
        // Without a URL there is nothing to pay, so the caller gets RESULT_CANCELED after the info
        // prompt.
        if (PaymentUtil.isEmptyString(aliPaymentUrl)) {
            PaymentUtil.showInfo(this, getString(R.string.payment_tip), getString(R.string.cant_get_paymentpage));
            setResult(RESULT_CANCELED);
            finish();
        } else {
            pay(aliPaymentUrl);
        }
    }

    /**
     * Call pay function
     * 
     * @param paymentUrl
     *            Alipay request aliPaymentUrl
     */
    private void pay(final String paymentUrl) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs off the main thread; the
        // handler carries the response back to the main thread for the dialog.
        Thread payThread = new Thread() {
            public void run() {
                PayTask pay = new PayTask(AlipayActivity.this);

                // 调用Alipay PayTask Service,返回结果
                String response = pay.pay(paymentUrl);

                // payment back
                Message msg = new Message();
                msg.what = ALI_SDK_PAY_RESULT;
                msg.obj = response;
                handler.sendMessage(msg);
            }
        };
        payThread.start();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.payment_alipay);
        setHeader(R.string.alipay_pay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any result message still queued, so no dialog is built for an activity that is
        // being destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    public static class AlixOnPositiveListener implements DialogInterface.OnClickListener {
        private final String payResultCode;

        private static final String ALIPAY_SUCCESS_CODE = "9000";

        AlipayActivity alipayActivity;

        public AlixOnPositiveListener(AlipayActivity alipayActivity, String payResultCode) {
            this.payResultCode = payResultCode;
            this.alipayActivity = alipayActivity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only the exact status string 9000 counts as success; any other status, including
            // null, gives RESULT_CANCELED.
            if (ALIPAY_SUCCESS_CODE.equals(payResultCode)) {
                alipayActivity.setResult(RESULT_OK);
            } else {
                alipayActivity.setResult(RESULT_CANCELED);
            }
            alipayActivity.back();
        }
    }

    static class MyHandler extends BaseHandler<AlipayActivity> {

        public MyHandler(AlipayActivity activity) {
            super(activity);
        }

        @Override
        protected void handleMessage(AlipayActivity alipayActivity, Message msg) {
            switch (msg.what) {
            case ALI_SDK_PAY_RESULT:
                // 支付宝返回此次支付结果，弹框提示结果
                AlipayResult result = new AlipayResult((String) msg.obj);
                // The dialog text comes from AlipayResult.retriveErrorMessage, and the positive
                // button passes the parsed status on to AlixOnPositiveListener.
                PaymentUtil.showDialog(alipayActivity, alipayActivity.getString(R.string.payment_tip), result.retriveErrorMessage(alipayActivity),
                        R.drawable.infoicon, new AlixOnPositiveListener(alipayActivity, result.getResultStatus()));
                break;
            default:
                break;
            }
        }
    }
}
