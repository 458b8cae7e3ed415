// Stand-in for the host app's store of guest orders: appends an order to the list the project's own
// com.velralio.flight.vup.VupManager reads (file vuporders.asc, key vup_key_airtrip).
package com.dp.android.elong.vup;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import android.content.Context;

import com.velralio.flight.vup.VupAirTrip;

public class VupManager {
	private static final String VUP_ORDERS_FILENAME = "vuporders.asc";
	private static final String VUP_KEY_AIRTRIP = "vup_key_airtrip";
	private static final VupManager INSTANCE = new VupManager();

	public static VupAirTrip s_vupAirTrip = new VupAirTrip();
	public static String s_vup_airtrip_orderStr = null;

	public static VupManager getInstance(Context context) {
		return INSTANCE;
	}

	@SuppressWarnings("unchecked")
	public synchronized void saveOneVupAirTripStr(Context context, String airTripStr) {
		HashMap<String, ArrayList<Object>> orders = null;
		try {
			ObjectInputStream in = new ObjectInputStream(context.openFileInput(VUP_ORDERS_FILENAME));
			try {
				orders = (HashMap<String, ArrayList<Object>>) in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
		}
		if (orders == null) {
			orders = new HashMap<String, ArrayList<Object>>();
		}
		ArrayList<Object> airTrips = orders.get(VUP_KEY_AIRTRIP);
		if (airTrips == null) {
			airTrips = new ArrayList<Object>();
			orders.put(VUP_KEY_AIRTRIP, airTrips);
		}
		airTrips.add(airTripStr);
		try {
			ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(VUP_ORDERS_FILENAME, Context.MODE_PRIVATE));
			try {
				out.writeObject(orders);
			} finally {
				out.close();
			}
		} catch (Exception e) {
		}
	}
}
