/*
 * Hosts the domestic flight order management screen as a fragment. It prefers the plugin activity
 * that Mantis resolves from ActivityConfig, and falls back to the bundled
 * FlightOrderManageActivity when the plugin package is not found. Both intents carry the
 * isFromeOrderList extra set to true.
 */
package com.velralio.flight.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.dp.android.elong.ActivityConfig;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.flight.activity.FlightOrderManageActivity;

/**
 * 国内订单Fragment
 */
public class DomesticOrderListFragmet extends ActivityHostFragment {

	@Override
	protected Intent getLocalActivityIntent() {
		Intent intent = new Intent(getActivity(), FlightOrderManageActivity.class);
		intent.putExtra("isFromeOrderList", true);
		return intent;
	}

	@Override
	protected Intent getActivityIntent() {
		Intent intent = null;
		try {
			intent = Mantis
					.getPluginIntent(getActivity(), ActivityConfig.FlightOrderManageActivity.getPackageName(), ActivityConfig.FlightOrderManageActivity.getAction());
			intent.putExtra("isFromeOrderList", true);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return intent;
	}

}
