// Stand-in for the host app's order list: forwards to the project's flight order list.
package com.velralio.activity.others;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velralio.flight.activity.FlightOrderListNewActivity;

public class OrderManagerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, FlightOrderListNewActivity.class));
		finish();
	}
}
