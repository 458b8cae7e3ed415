/*
 * Shows the one-way international flight list on top of the shared base list activity, adding a
 * row of dates with the lowest price for each day. setDateInfoView reads the departure Calendar
 * from the intent and inflates the date strip. The strip is hidden when there is no order info or
 * the search type is 1; otherwise tapping a date reloads the list for that day. refreshSevenDay
 * asks for lowest prices around the current day, and onTaskPost stores them in mLowestPriceMap and
 * rebuilds the strip. mCurrentCalendar is the shared current day; strip taps and the calendar
 * picker result both update it, and reloadFlightListData also refreshes the date label.
 */
package com.velralio.flight.activity.global;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.activity.FlightDatePickerActivity;
import com.velralio.flight.adapter.GlobalBaseIFlightListAdapter;
import com.velralio.flight.adapter.GlobalIFlightListOnewayAdapter;
import com.velralio.flight.constants.MyElongAPI;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.entity.DateItem;
import com.velralio.flight.entity.FlightDatePickerParam;
import com.velralio.flight.entity.global.request.ReqGlobalFlightList;
import com.velralio.flight.entity.global.request.TravelersInfo;
import com.velralio.flight.entity.global.response.JourneyInfo;
import com.velralio.flight.entity.request.GetFlightLowestReq;
import com.velralio.flight.manager.DatePickerManager;
import com.velralio.flight.manager.GlobalFlightConfigManager;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.GlobalIFlightUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.DateScrollView;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 国际单程
 */
public class GlobalFlightListActivity extends GlobalAbstractFlightListActivity {

	/**
	 * Request code for the calendar picker opened from more_date; onActivityResult reads
	 * "pickedDate" only for results that carry this code.
	 */
	public final static int REQUEST_CODE_DATE = 11;
	/**
	 * Built by renderTabView. Strip tap positions index into this list, so it must match the items
	 * last given to mTabView.
	 */
	private ArrayList<DateItem> mDateItems;
	/**
	 * Current departure day. It is cloned whenever it is assigned, so it never shares an instance
	 * with a DateItem or with the picker's result.
	 */
	private Calendar mCurrentCalendar;
	View mDateView;
	DateScrollView mTabView;

	@Override
	protected View setDateInfoView(ViewGroup dateInfoSpan, ReqGlobalFlightList newmIFlightSearch) {
		// Requires the launching intent to carry extras with a Calendar under "departDate";
		// without extras this line throws.
		mCurrentCalendar = (Calendar) getIntent().getExtras().getSerializable("departDate");
		mDateView = LayoutInflater.from(this).inflate(R.layout.date_view_layout, dateInfoSpan);
		ButterKnife.findById(mDateView, R.id.more_date).setOnClickListener(this);

		mTabView = (DateScrollView) ButterKnife.findById(mDateView, R.id.tabView);
		if (flightGlobalOrderInfo == null || flightGlobalOrderInfo.getSearchType() == 1) {
			mDateView.setVisibility(View.GONE);
		} else { // 单程中加时间栏
			mDateView.setVisibility(View.VISIBLE);
			renderTabView(true);
			mTabView.setOnChannelItemSelectedListener(new DateScrollView.OnItemClickListener() {
				@Override
				public void onItemClicked(int position) {
					// Taps are ignored while a list load is running, so a second reload is never
					// started on top of the first.
					if (!isFlightListLoading()) {
						EventReportTools.sendPageSpotEvent("iFlightListPage", "YSlideDate");
						mTabView.setCurrentItem(position);
						DateItem dateItem = mDateItems.get(position);
						mCurrentCalendar = (Calendar) dateItem.calendar.clone();
						// The new request is derived from the current request and the tapped day
						// rather than built from scratch.
						reloadFlightListData(GlobalIFlightUtils.getIntervalRequest(getRequest(), dateItem.calendar));
					}
				}
			});
		}
		updateDateInfoView(newmIFlightSearch);
		// The strip is first drawn without prices. The price request sent here triggers
		// onTaskPost, which redraws it with prices.
		refreshSevenDay();

		return mDateView;
	}
	/**
	 * 更新日期显示
	 * 
	 * @param newmIFlightSearch
	 */
	private void updateDateInfoView(ReqGlobalFlightList newmIFlightSearch) {
		Calendar depDay = GlobalIFlightUtils.getReqDate(newmIFlightSearch);
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		// The label shows the day taken from the request, not mCurrentCalendar, so it always
		// matches the data being loaded.
		dateText.setText(df.format(depDay.getTime()));
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> t) {
		super.onTaskPost(request, t);

		JSONObject result = null;

		try {
			// Content that is not valid JSON ends handling silently, leaving the strip without
			// prices.
			result = (JSONObject) JSONObject.parse(((StringResponse) t).getContent());
		} catch (JSONException e) {
			return;
		}
		// The tag set when the request was sent identifies the API. Only lowest-price responses
		// are handled here; the base class gets every response first.
		MyElongAPI type = (MyElongAPI) request.getRequestOption().getHusky();
		switch (type) {
			case getGLobalFlightLowestPrices:
				// On success the map is rebuilt, the sub-header is set to the current day, and the
				// strip is fully reset so every date shows its price.
				if (false == result.getBooleanValue("IsError")) {
					getLowestPriceMap(result.getJSONArray("LowestPrices"));
					// 设定标题
					updateSubHeader(mCurrentCalendar);
					renderTabView(true);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Maps the response's "FlightDate" string to its "Price". It stays null until the first price
	 * response and is passed to buildDateItem as is.
	 */
	private Map<String, String> mLowestPriceMap;

	/**
	 * 更新Header日期
	 */
	private void updateSubHeader(Calendar c) {
		setSubHeader(String.valueOf(DateFormat.format("yyyy-MM-dd", c)));
	}

	/**
	 * 刷新近一周的机票价格信息
	 * 
	 * @param isReset
	 */
	private void renderTabView(boolean isReset) {
		// Does nothing until setDateInfoView has set the current day.
		if (mCurrentCalendar != null) {
			Calendar startDate = null;

			// For search type 1 the items start from the arrival picker's start date; otherwise
			// null is passed as the start.
			if (flightGlobalOrderInfo.getSearchType() == 1) {
				startDate = mArriveDatePickerParam.startDate;
			}

			mDateItems = DatePickerManager.getInstance(this).buildDateItem(mCurrentCalendar, startDate, mLowestPriceMap);

			// true replaces all items and posts the selection of the current date, so it runs
			// after the view has taken the new items. false only refreshes item contents through
			// updateDateItems.
			if (isReset) {
				mTabView.setItems(mDateItems);
				mTabView.post(new Runnable() {

					@Override
					public void run() {
						mTabView.setCurrentItem(DatePickerManager.getInstance(GlobalFlightListActivity.this).getCurrentDateTimePosition(mDateItems));
					}
				});
				
			} else {
				mTabView.updateDateItems(mDateItems);
			}
		}
	}

	@Override
	protected GlobalBaseIFlightListAdapter getIFlightListAdapter(List<JourneyInfo> JourneyInfoList) {
		return new GlobalIFlightListOnewayAdapter(this, JourneyInfoList);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
			case R.id.more_date:
				if (!isFlightListLoading()) {
					EventReportTools.sendPageSpotEvent("iFlightListPage", "YSlideCalendar");
					Bundle bundle = new Bundle();
					// This local shadows the field of the same name; the cities are copied from
					// the field through "this".
					FlightDatePickerParam mDepartDatePickerParam = new FlightDatePickerParam();
					mDepartDatePickerParam.selectedDay = GlobalIFlightUtils.getReqDateFromDateItems(getRequest());
					mDepartDatePickerParam.title = "出发日期";
					// The picker offers 360 days starting from today, for departure only.
					mDepartDatePickerParam.dateRange = 360;
					mDepartDatePickerParam.flightReturn = false;
					mDepartDatePickerParam.flightGlobal = true;
					mDepartDatePickerParam.startDate = DateTimeUtils.getCurrentDateTime();
					mDepartDatePickerParam.departCity = this.mDepartDatePickerParam.departCity;
					mDepartDatePickerParam.arriveCity = this.mDepartDatePickerParam.arriveCity;
					bundle.putSerializable("FlightDatepickerParam", mDepartDatePickerParam);
					myStartActivityForResult(FlightDatePickerActivity.class, bundle, REQUEST_CODE_DATE);
				}
				break;
			default:
				break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A picked day triggers a reload and strip reset only when it differs from the request's
		// day. Picking the same day just updates mCurrentCalendar.
		if (requestCode == REQUEST_CODE_DATE && resultCode == RESULT_OK && data != null) {
			Calendar pickedDate = (Calendar) data.getSerializableExtra("pickedDate");
			mCurrentCalendar = (Calendar) pickedDate.clone();
			if (Utils.daysBetween(pickedDate, GlobalIFlightUtils.getReqDate(getRequest())) != 0) {
				reloadFlightListData(GlobalIFlightUtils.getSelectedDayRequst(getRequest(), pickedDate));
				renderTabView(true);
			}
		} else if (resultCode == -100) { // 刷新
			reloadFlightListData(GlobalIFlightUtils.getSelectedDayRequst(getRequest(), mCurrentCalendar));
		} else if (resultCode == 1001) { // 刷新
			reloadFlightListData(newIFlightSearch);
		} else if (resultCode == 1002) {
			// 刷新乘机人
			List<TravelersInfo> travellerInfos = GlobalFlightConfigManager.getInstance(this).travellerInfos;
			// An empty or missing traveller list leaves the search and the order info untouched,
			// and nothing is reloaded.
			if (travellerInfos != null && !travellerInfos.isEmpty()) {
				newIFlightSearch.travellerInfos = travellerInfos;
				flightGlobalOrderInfo.setTravelersInfo(travellerInfos);
				reloadFlightListData(newIFlightSearch);
				travellerSelectChild();
			}
		}
	}

	private void refreshSevenDay() {
		GetFlightLowestReq getFlightLowestReq = new GetFlightLowestReq();
		try {
			if (flightGlobalOrderInfo.getSearchType() != 1) {
				getFlightLowestReq.departCity = mDepartDatePickerParam.departCity;
				getFlightLowestReq.arriveCity = mDepartDatePickerParam.arriveCity;
				getFlightLowestReq.issueCityName = mDepartDatePickerParam.departCity;
				// The window ends 15 days after the current day.
				Calendar endDay = (Calendar) mCurrentCalendar.clone();
				endDay.add(Calendar.DATE, 15);

				Calendar startDay = (Calendar) mCurrentCalendar.clone();
				Calendar now = DateTimeUtils.getCurrentDateTime();

				// The start moves back by the interval from now, capped at 15 days. An interval of
				// 4 moves it back 4 days; an interval of 30 gives max(-15, -30) = -15.
				int intervalDays = DateTimeUtils.getIntervalDays(now, startDay);
				intervalDays = Math.max(-15, 0 - intervalDays);
				startDay.add(Calendar.DATE, intervalDays);
				getFlightLowestReq.startDate = Utils.toJSONDate(startDay);
				getFlightLowestReq.endDate = Utils.toJSONDate(endDay);
				requestHttp(getFlightLowestReq, MyElongAPI.getGLobalFlightLowestPrices, StringResponse.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void reloadFlightListData(ReqGlobalFlightList newmIFlightSearch) {
		super.reloadFlightListData(newmIFlightSearch);
		// Runs after super so the label reflects the request that was just loaded.
		updateDateInfoView(newmIFlightSearch);
	}

	@Override
	protected Intent getDetailIntent() {
		Intent intent = new Intent();

		// Search type 0 opens the detail screen with mSelectNumTip. Any other type opens the
		// return-leg list with isReturn set to false.
		if (flightGlobalOrderInfo.getSearchType() == 0) {
			intent.putExtra("selectNumTip", mSelectNumTip);
			intent.setClass(this, GlobalFlightDetailActivity.class);
		} else {
			intent.putExtra("isReturn", false);
			intent.setClass(this, GlobalFlightReturnListActivity.class);
		}

		return intent;
	}

	@Override
	protected void updateHoliday() {
		// Refreshes item contents in place without resetting the strip's selection.
		renderTabView(false);
	}

	private void getLowestPriceMap(JSONArray json) {
		if (json != null) {
			// A fresh map replaces the old one on every response; a null array keeps the previous
			// map.
			mLowestPriceMap = new HashMap<String, String>();
			try {
				// If an entry throws, the loop stops and the entries parsed so far are kept. A
				// repeated FlightDate keeps the later price.
				for (int i = 0; i < json.size(); i++) {
					JSONObject jo = json.getJSONObject(i);
					String flightDate = jo.getString("FlightDate");
					String lowestPrice = jo.getString("Price");
					mLowestPriceMap.put(flightDate, lowestPrice);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
