package com.velralio.flight.activity.international;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.velralio.android.flight.R;
import com.velralio.flight.activity.global.GlobalAddPassengerActivity;

/**
 * 新增/编辑乘机人（旧版国际机票页面用）
 * Same extras and result as GlobalAddPassengerActivity ("editPassengerType", "flightPassengerInfo");
 * the callers' "flightPlaceOrderInfo" is not read, so age is measured at today. Adds the Chinese name
 * (Name), which the order form needs for insurance.
 */
public class IFlightAddPassengerActivity extends GlobalAddPassengerActivity {

	private EditText etName;

	@Override
	protected void initContentView() {
		super.initContentView();
		etName = (EditText) findViewById(R.id.et_passenger_cn_name);
		etName.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		etName.setText(flightPassengerInfo.getName());
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.common_head_ok) {
			flightPassengerInfo.setName(etName.getText().toString().trim());
		}
		super.onClick(v);
	}
}
