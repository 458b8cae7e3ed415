/*
 * Reuses the base flight detail screen and, once its content view is set up, shows the flight-info
 * title with the return-trip caption.
 */
package com.velralio.flight.activity.international;

import android.view.View;
import android.widget.TextView;

import com.velralio.android.flight.R;

public class ReturnFlightDetailActivity extends AbstractFlightDetailActivity {

	@Override
	protected void initContentView() {
		super.initContentView();
		TextView tvFlightInfo = (TextView)findViewById(R.id.flight_info_title);
		tvFlightInfo.setText(getString(R.string.return_titletext));
		tvFlightInfo.setVisibility(View.VISIBLE);
	}	
}
