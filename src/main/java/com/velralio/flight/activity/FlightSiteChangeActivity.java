/*
 * Shows the seat options passed in by the caller, marks the currently chosen one, and returns the
 * tapped row's position as the result. onCreate reads the "selectSiteIndex" and "flightSiteList"
 * extras and builds a SimpleAdapter that binds Price and TypeName. Its getView then calls
 * onListItemPopulate to set the selection marker and rewrite the price text. A tap on a row
 * finishes with RESULT_OK, while a touch outside the rows closes without setting a result.
 */
package com.velralio.flight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.BaseVolleyActivity;
import com.velralio.flight.utils.Utils;
import com.velralio.framework.netmid.response.IResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class FlightSiteChangeActivity extends BaseVolleyActivity implements AdapterView.OnItemClickListener{

	private ArrayList<HashMap<String,Object>> flightSiteList;

	private ListView siteListView;
	private SimpleAdapter adapter;
	/**
	 * Row index that gets the selected marker; each drawn row's position is compared against it,
	 * and it defaults to 0 when the caller passes none.
	 */
	private int selectSiteIndex = 0; // 被选中的舱位Index

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		siteListView=(ListView)findViewById(R.id.flights_site_change_list);
		if(siteListView != null){
			siteListView.setOnItemClickListener(this);
		}

		selectSiteIndex=getIntent().getIntExtra("selectSiteIndex", 0);
		// A missing extra gives an empty list, so the adapter never receives null data.
		flightSiteList=getIntent().hasExtra("flightSiteList") ? (ArrayList<HashMap<String,Object>>)getIntent().getSerializableExtra("flightSiteList") : new ArrayList<HashMap<String,Object>>();

		adapter = new SimpleAdapter(this, flightSiteList, R.layout.flights_site_change_list_item, 
				new String[] {"Price","TypeName"}, new int[]{R.id.flights_site_change_list_item_siteprice,R.id.flights_site_change_list_item_sitename}){

			// Any exception from binding or population is logged and swallowed; if super.getView
			// itself failed, the recycled convertView (possibly null) is returned unchanged.
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = null;

				try {
					v = super.getView(position, convertView, parent);
					FlightSiteChangeActivity.this.onListItemPopulate(v, position);
				} catch (Exception e) {
					Log.e("PluginBaseActivity", e.toString());
				}

				if (v != null)
					convertView = v;

				return convertView;
			}
		};

		siteListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@SuppressWarnings("unchecked")
	protected void onListItemPopulate(View v, int position)
	{
		try{

			// The price text bound by the adapter from "Price" is overwritten here with the output
			// of Utils.convertToDoubleAndThenToInteger.
			HashMap<String,Object> map=flightSiteList.get(position);
			// Both branches are needed because rows are recycled, so a reused row would otherwise
			// keep a stale marker; INVISIBLE keeps the marker's space so rows line up.
			if(selectSiteIndex == position){
				v.findViewById(R.id.flights_site_change_list_selected).setVisibility(View.VISIBLE);
			}else{
				v.findViewById(R.id.flights_site_change_list_selected).setVisibility(View.INVISIBLE);
			}

			((TextView)v.findViewById(R.id.flights_site_change_list_item_siteprice))
			.setText(String.valueOf(Utils.convertToDoubleAndThenToInteger(map.get("Price"))));

			JSONObject json = (JSONObject)map.get("Coupon");

		}catch(Exception e){
			// Errors are reported through the analytics error call rather than rethrown, so one
			// bad row does not stop the list from drawing.
			MobclickAgent.reportError(this, "FlightSiteChangeActivity.onListItemPopulate.updateSiteInfo.error"+e.toString());
		}
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.flights_site_change);
	}

	@Override
	public void onItemClick(AdapterView<?> a, View v, int position, long id) {
		Intent intent = new Intent();
		// The position indexes flightSiteList the same way selectSiteIndex does.
		intent.putExtra("siteIndex", position);
		setResult(RESULT_OK, intent);
		super.back();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Activity.onTouchEvent only receives touches no view consumed, such as those outside the
		// list, and the first press closes the screen.
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			super.back();
			return true;
		}
		return false;
	}
}
