/*
 * Shows a customer-service screen whose inland telephone row opens a confirm dialog that can dial
 * the hotline. init wires both rows to this activity's onClick, which routes by view id, and back
 * returns to the home screen before the base back handling runs.
 */
package com.velralio.flight.activity.global;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import com.velralio.android.flight.R;
import com.velralio.flight.BaseVolleyActivity;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.Utils;

/**
 * 订单详情页面
 */
public class GlobalCustomerServiceActivity extends BaseVolleyActivity {


	private LinearLayout rl_call_back;
	private LinearLayout rl_inland_tel;
	private SharedPreferences sharedPreferences;

	private String phoneNumber;
	private String defaultPhoneNumber;
	private String targetId;

	private boolean isInlandPhone;

	private String desiredTime, requestId;
	private String target = "10";
	private static final int REQUESTCODE = 1;

	private int titleId;

	@Override
	protected void initContentView() {
		setContentView(R.layout.customer_service_hotel_reservation_activity);
		setHeader(getHeadTitle());
		init();

	}


	private String getHeadTitle() {
		return "订单详情";
	}


	/**
	 * Runs from initContentView after setContentView, so both rows exist when they are looked up
	 * here.
	 */
	private void init() {


		rl_call_back = (LinearLayout) findViewById(R.id.rl_call_back);
		rl_inland_tel = (LinearLayout) findViewById(R.id.rl_inland_tel);
		rl_call_back.setOnClickListener(this);
		rl_inland_tel.setOnClickListener(this);

		sharedPreferences = getPrefrences();

		phoneNumber = "400 123 4567";
		defaultPhoneNumber = "400 123 4567";
	}

	private void callCustomerPhone() {
		DialogUtils.showConfirmDialog(this, "国内机票预订", "请拨打：400-123-4567",
				R.string.common_cancel, R.string.common_sure, true,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only BUTTON_NEGATIVE dials; any other button just dismisses the dialog.
						switch (which) {
						case DialogInterface.BUTTON_NEGATIVE:
							Utils.callServerPhone(GlobalCustomerServiceActivity.this, "4001234567");
							break;
						}
					}
				});
	}


	@Override
	public void onClick(View v) {
		// While isWindowLocked() reports true the click is dropped entirely, including the base
		// handler.
		if (!isWindowLocked()) {
			super.onClick(v);
			int id = v.getId();
			switch (id) {

			case R.id.rl_inland_tel:// 点击进来电话预订页面
				callCustomerPhone();
				break;
			default:
				break;
			}
		}
	}


	@Override
	public void back() {
		// The home request is issued first, and the base back handling then runs after it.
		back2HomeActivity();
		super.back();
	}

}
