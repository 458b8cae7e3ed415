package com.velralio.flight.activity.international;

import com.velralio.flight.activity.global.GlobalAddPassengerActivity;

/**
 * 新增/编辑乘机人（旧版国际机票页面用）
 * Same extras and result as GlobalAddPassengerActivity ("editPassengerType", "flightPassengerInfo");
 * the callers' "flightPlaceOrderInfo" is not read, so age is measured at today.
 */
public class IFlightAddPassengerActivity extends GlobalAddPassengerActivity {
}
