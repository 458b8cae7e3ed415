/*
 * Contract for a pluggable credit-card payment flow. CreditCardPayActivity forwards its lifecycle,
 * click, item-click, activity-result and network-response callbacks to one implementation.
 */
package com.velralio.flight.creditcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;

/**
 * 信用卡支付接口
 *
 */
public interface CreditCardPay {
    void onCreate(Bundle savedInstanceState);

    void initContentView();

    void onClick(View v);

    void onTaskPost(ElongRequest mRequest, final IResponse<?> response);

    /**
     * The activity calls this before super.onCreate, so the implementation already holds its
     * activity when onCreate runs.
     */
    void setContext(CreditCardPayActivity context);

    void onItemClick(AdapterView parent, View view, int position, long id);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void back();

    void preFinish();

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);
}
