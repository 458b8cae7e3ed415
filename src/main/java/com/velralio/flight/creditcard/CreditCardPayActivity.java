/*
 * Hosts a credit-card payment screen whose behaviour comes from a CreditCardPay chosen from the
 * intent. The pay type from CreditCardPayUtil.getPayTypeUtil is turned into an instance by
 * CreditCardPayManager. If none results, a toast is shown and the activity finishes. Otherwise
 * setContext, the base onCreate and the delegate's onCreate run in that order, and later callbacks
 * go to the delegate.
 */
package com.velralio.flight.creditcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.velralio.android.flight.R;
import com.velralio.flight.BaseVolleyActivity;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;

public class CreditCardPayActivity extends BaseVolleyActivity implements
        AdapterView.OnItemClickListener {
    private CreditCardPay creditCardPay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent data = getIntent();
        if (data != null) {
            creditCardPay = CreditCardPayManager
                    .getInstance()
                    .getCreditCardPayBinusType(
                            CreditCardPayUtil.getPayTypeUtil(data));
            // On a failed lookup the base onCreate still runs before finish, and creditCardPay
            // stays null, which initContentView and preFinish check for.
            if (creditCardPay == null) {
                super.onCreate(savedInstanceState);
                Toast.makeText(CreditCardPayActivity.this,
                        R.string.payment_internal_error, Toast.LENGTH_SHORT)
                        .show();
                finish();
            } else {
                creditCardPay.setContext(this);
                super.onCreate(savedInstanceState);
                creditCardPay.onCreate(savedInstanceState);
            }
        }

    }

    @Override
    protected void initContentView() {
        if (creditCardPay != null) {
            creditCardPay.initContentView();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while the window is locked; otherwise the base handler runs before
        // the delegate.
        if (!isWindowLocked()) {
            super.onClick(v);
            creditCardPay.onClick(v);
        }
    }

    @Override
    public void onTaskPost(ElongRequest mRequest, final IResponse<?> response) {
        // Responses skip the base handling here; the delegate can reach it through
        // callSuperTastPost.
        creditCardPay.onTaskPost(mRequest, response);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
                            long id) {
        creditCardPay.onItemClick(parent, view, position, id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        creditCardPay.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void preFinish() {
        if (creditCardPay != null) {
            creditCardPay.preFinish();
        }
        super.preFinish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The delegate writes its state before the base class saves; on restore the base class
        // runs first and the delegate after.
        creditCardPay.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        creditCardPay.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Gives the delegate the inherited myBundle.
     */
    public Bundle getMyBundle() {
        return myBundle;
    }

    /**
     * Runs the base class's response handling, which the onTaskPost override otherwise bypasses.
     */
    public void callSuperTastPost(ElongRequest mRequest,
                                  final IResponse<?> response) {
        super.onTaskPost(mRequest, response);
    }
}
