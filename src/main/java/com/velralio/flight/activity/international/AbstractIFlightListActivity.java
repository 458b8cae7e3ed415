/*
 * Shows an international flight search result list: it reads the search request from the launching
 * intent, sends one list query, and fills the list from the JSON reply. The full server result is
 * kept in mCurItineraryList, and the rows on screen come from mShowItineraryList, which is rebuilt
 * from it through the current filter and comparator. On each successful load, filter groups are
 * built from the same data and passed to a separate filter screen; the user's selection comes back
 * through onActivityResult and is applied to the list. Subclasses supply the adapter, the date
 * header view and the detail intent.
 */
package com.velralio.flight.activity.international;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.cloud.download.utils.ValueUtils;
import com.velralio.flight.BaseVolleyActivity;
import com.velralio.flight.MyElongAPI;
import com.velralio.flight.activity.HotelListFilterOptimizeActivity;
import com.velralio.flight.adapter.BaseIFlightListAdapter;
import com.velralio.flight.dialogutil.HttpErrorDialog;
import com.velralio.flight.entity.AirCorp;
import com.velralio.flight.entity.AirPortInfo;
import com.velralio.flight.entity.HotelSearchChildDataInfo;
import com.velralio.flight.entity.HotelSearchDataInfo;
import com.velralio.flight.entity.Itinerary;
import com.velralio.flight.entity.ReqIFlightDetail;
import com.velralio.flight.entity.ReqIFlightList;
import com.velralio.flight.entity.RespIFlightList;
import com.velralio.flight.entity.SearchBaseDataInfo;
import com.velralio.flight.entity.SearchDataInterface;
import com.velralio.flight.entity.SelectSerchChildInfo;
import com.velralio.flight.base.widget.SuperListView;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.IFlightUtils;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.infrastructure.entity.Group;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class listens for row taps and the list's pull-down refresh. Both kinds of request share the
 * same response path through onTaskPost.
 */
public abstract class AbstractIFlightListActivity extends BaseVolleyActivity
		implements AdapterView.OnItemClickListener, SuperListView.OnPullDownRefreshListener {

	/**
	 * Tells addAirport whether to collect the outbound leg's departure airports or its arrival
	 * airports.
	 */
	private static final int FLAG_DEPART = 0;
	private static final int FLAG_ARRIVE = 1;

	/**
	 * 价格模式：0 票价，1 总价
	 */
	private static final int MODE_NONE = -1;

	/**
	 * 排序方式
	 */
	private static final int SORTMODE_SORTBYTIME = 0;
	/**
	 * Sort modes are compared against mSortMode. MODE_NONE (-1) doubles as the "no sort" value
	 * there, and as the "no price mode yet" value for mCurPriceMode.
	 */
	private static final int SORTMODE_SORTBYPRICE = 2;

	/**
	 * These are also indexes into TEXT_SORTTIME and TEXT_SORTPRINCE and are stored as view tags,
	 * so they must stay 0, 1 and 2.
	 */
	private static final int SORT_NONE = 0;
	private static final int SORT_ASC = 1;
	private static final int SORT_DESC = 2;

	/**
	 * Index 0 is the neutral label, 1 the ascending label and 2 the descending label, matching
	 * SORT_NONE, SORT_ASC and SORT_DESC.
	 */
	private static final int[] TEXT_SORTTIME = new int[] { R.string.time, R.string.time_asc, R.string.time_desc };
	private static final int[] TEXT_SORTPRINCE = new int[] { R.string.price,
			R.string.price_asc,
			R.string.price_desc };

	private TextView tvTitle;

	/**
	 * Holds the most recent list request, whether started by getIFlightList or by onRefresh.
	 */
	protected ElongRequest getIFlightListRequest;

	/**
	 * Set once from the intent and reused for pull-down refresh and for detail requests.
	 */
	private ReqIFlightList mReqIFlightList;
	/**
	 * Holds the unfiltered itineraries from the last successful load. It is the source for
	 * filtering and for building the filter groups.
	 */
	private List<Itinerary> mCurItineraryList = new ArrayList<Itinerary>();
	/**
	 * Holds the filtered and sorted rows that the adapter is given at creation. It is refilled in
	 * place with clear and addAll rather than reassigned.
	 */
	private List<Itinerary> mShowItineraryList = new ArrayList<Itinerary>();

	private TextView mModePriceTicket, mModePriceTotal;
	private TextView mTimeSortText, mPriceSortText;
	private TextView mFilterRedCon;
	private ViewGroup mPriceSortSpan, mTimeSortSpan, mDateInfoView;
	private ViewGroup mFlightListSpan, mLoadingSpan, mEmptySpan;
	private TextView mTipView;

	private BaseIFlightListAdapter mItineraryListAdapter;
	private SuperListView mFlightListView;

	/**
	 * Starts at MODE_NONE so that the first setPriceMode(0) call in onCreate sees a change and
	 * selects the ticket-price button.
	 */
	private int mCurPriceMode = MODE_NONE;
	private int mSortMode = MODE_NONE;

	private FlightFilter mFlightFilter;
	/**
	 * Stays null until a sort button is tapped. While null, loads and filter results keep server
	 * order.
	 */
	private Comparator<Itinerary> mSortComparator;

	private String mItineraryString;// 申明航程信息串，用来在搜索tip使用
	/**
	 * True from onLoading or onRefresh until a reply is handled or fails to parse, and exposed
	 * through isFlightListLoading().
	 */
	private boolean isFlightListLoading = false;
	private static final int REQUESTCODE_FILTER = 100;

	private SearchBaseDataInfo mSearchDataInfo;// 据此生成筛选条件列表
	private SelectSerchChildInfo mSearchResultInfo;// 用户的筛选条件

	/**
	 * 按照价格排序
	 */
	private SortComparator mSortPriceComparator = new SortComparator() {
		@Override
		public int compare(Itinerary lhs, Itinerary rhs) {
			// Delegates to caculPriceDiff, so the ranking follows whichever price mode is current.
			// Any order other than ascending or descending returns 0, and the stable sort then
			// leaves rows as they were.
			int result = 0;
			switch (getSortOrder()) {
			case SORT_ASC:
				result = caculPriceDiff(lhs, rhs);
				break;
			case SORT_DESC:
				result = -caculPriceDiff(lhs, rhs);
				break;
			}
			return result;
		}
	};

	/**
	 * 按照起飞时间排序
	 */
	private SortComparator mSortTimeComparator = new SortComparator() {
		@Override
		public int compare(Itinerary lhs, Itinerary rhs) {
			int result = 0;
			// Compares the departure timestamps of the outbound legs only, using Long.compare so
			// large millisecond gaps cannot overflow an int.
			long time1 = IFlightUtils.getDepTimeStamp(IFlightUtils.getGoLeg(lhs));
			long time2 = IFlightUtils.getDepTimeStamp(IFlightUtils.getGoLeg(rhs));
			switch (getSortOrder()) {
			case SORT_ASC:
				result = Long.compare(time1, time2);
				break;
			case SORT_DESC:
				result = Long.compare(time2, time1);
				break;
			}
			return result;
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initRequest();
		// A null request means the intent could not be turned into a search, so the screen closes
		// right after the toast from initRequest.
		if (mReqIFlightList == null) {
			finish();
		} else {
			// The next three calls touch views bound in initContentView, so those views must
			// already exist here. setPriceMode(0) changes the mode from -1 to 0 and so marks the
			// ticket-price button.
			updateJourneyView();
			setPriceMode(0);
			getIFlightList(mReqIFlightList);
		}
	}

	private void initRequest() {
		Intent intent = getIntent();
		setResolution(intent);
		// setResolution runs first so the screen size is already in the intent when createRequest
		// reads it.
		mReqIFlightList = IFlightUtils.createRequest(intent);
		if (mReqIFlightList == null) {
			Toast.makeText(this, "无效的搜索条件", Toast.LENGTH_SHORT).show();
		}
	}

	private void setResolution(Intent intent) {
		if (intent != null) {
			DisplayMetrics metric = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metric);
			// Written as height then width, for example "1920-1080".
			String resolution = metric.heightPixels + "-" + metric.widthPixels;
			intent.putExtra("resolution", resolution);
		}
	}

	protected abstract BaseIFlightListAdapter getIFlightListAdapter(List<Itinerary> itineraryList);

	@Override
	protected void initContentView() {
		setContentView(R.layout.act_iflightlist);

		tvTitle = (TextView) findViewById(R.id.common_head_title);
		mDateInfoView = (ViewGroup) findViewById(R.id.dateInfoView);
		mTipView = (TextView) findViewById(R.id.tipView);

		mFlightListSpan = (ViewGroup) findViewById(R.id.iflightListSpan);
		mLoadingSpan = (ViewGroup) findViewById(R.id.iflightLoadingSpan);
		mEmptySpan = (ViewGroup) findViewById(R.id.iflightEmptyTipSapn);
		mFlightListView = (SuperListView) findViewById(R.id.iflightList);
		mFlightListView.setOnRefreshListener(this);
		// The adapter is built from mShowItineraryList, so every later filter or sort only needs
		// to refill that list and notify the adapter.
		mFlightListView.setLastPage();
		mItineraryListAdapter = getIFlightListAdapter(mShowItineraryList);
		mFlightListView.setAdapter(mItineraryListAdapter);
		mFlightListView.setOnItemClickListener(this);

		mModePriceTicket = (TextView) findViewById(R.id.mode_ticketprice);
		mModePriceTotal = (TextView) findViewById(R.id.mode_totalprice);

		mTimeSortSpan = (ViewGroup) findViewById(R.id.flight_sort_time);
		mPriceSortSpan = (ViewGroup) findViewById(R.id.flight_sort_price);
		mFilterRedCon = (TextView) findViewById(R.id.tv_home_message_num);

		mTimeSortText = (TextView) findViewById(R.id.flight_sortsymbol_time_texthint);
		// The tags carry each button's current sort order, which setSortMode reads to work out the
		// next order on a tap.
		mTimeSortText.setTag(SORT_NONE);

		mPriceSortText = (TextView) findViewById(R.id.flight_sort_price_texthint);
		mPriceSortText.setTag(SORT_NONE);
	}

	private void updateJourneyView() {
		setTitleView(mReqIFlightList);
		setDateInfoView(mDateInfoView, mReqIFlightList);
	}

	private void setTitleView(ReqIFlightList reqIFlightList) {

		// 设置搜索航程文案
		if (reqIFlightList != null) {
			// The title text comes from the request's inbound journey. It is kept in
			// mItineraryString because the no-direct-flight tip reuses it. The title is left
			// unchanged if the string is empty.
			mItineraryString = IFlightUtils.getDepToArrString(reqIFlightList.getInboundJourney());
		}
		if (!TextUtils.isEmpty(mItineraryString)) {
			tvTitle.setText(mItineraryString);
		}
	}

	protected abstract View setDateInfoView(ViewGroup dateInfoView, ReqIFlightList reqIFlightList);

	/**
	 * Replaces the stored request, swaps the list for the loading view, and sends the search. The
	 * reply arrives in onTaskPost or onTaskError.
	 */
	protected void getIFlightList(ReqIFlightList iFlightSearch) {
		mReqIFlightList = iFlightSearch;
		onLoading();
		// 发送国际机票列表请求
		getIFlightListRequest = requestHttp(iFlightSearch, MyElongAPI.searchList, StringResponse.class, false);
	}

	private void setPriceMode(int mode) {
		// Repeating the current mode does nothing, so tapping the selected price button neither
		// re-sorts nor scrolls back to the top.
		if (mCurPriceMode != mode) {
			mCurPriceMode = mode;
			switch (mCurPriceMode) {
			case 0:
				mModePriceTicket.setSelected(true);
				mModePriceTotal.setSelected(false);
				break;
			case 1:
				mModePriceTicket.setSelected(false);
				mModePriceTotal.setSelected(true);
				break;
			}

			// 按价格排序时需按新的价格模式重新排序
			if (mSortMode == SORTMODE_SORTBYPRICE) {
				// Price sorting reads mCurPriceMode inside caculPriceDiff, so the order must be
				// recomputed after the mode changes.
				sort(mSortComparator);
			}

			mItineraryListAdapter.updatePriceMode(mode);
			notifyDataSetChanged();
		}
	}

	@Override
	public void onTaskError(ElongRequest request, NetFrameworkError error) {
		super.onTaskError(request, error);
		// The "husky" option identifies which request failed. Only the list search shows the
		// network error dialog.
		MyElongAPI key = (MyElongAPI) request.getRequestOption().getHusky();
		switch (key) {
		case searchList:
			HttpErrorDialog.ShowConfirmWithDail(this, request,
					"网络连接错误，请检查您的网络设置！", this);
			break;
		}
	}

	/**
	 * Each tap advances the tapped button's order and resets the other button to its neutral
	 * label. For example, tapping time gives ascending, tapping it again gives descending, tapping
	 * price gives price ascending, and tapping time once more starts again at ascending because
	 * its tag was reset.
	 */
	private void setSortMode(int sortMode) {

		mSortMode = sortMode;

		// 更新排序按钮的选中状态与文案
		int flagSelected = -1;
		switch (mSortMode) {
		case MODE_NONE:
			mTimeSortSpan.setSelected(false);
			mTimeSortText.setTag(SORT_NONE);
			mTimeSortText.setText(getString(TEXT_SORTTIME[0]));

			mPriceSortSpan.setSelected(false);
			mPriceSortText.setTag(SORT_NONE);
			mPriceSortText.setText(getString(TEXT_SORTPRINCE[0]));

			flagSelected = -1;
			break;
		case SORTMODE_SORTBYTIME:
			mTimeSortSpan.setSelected(true);
			// The tag always holds an Integer set in initContentView or in this method, so the
			// cast and the array lookup stay within 0 to 2.
			int sortModeTime = getNextSort((Integer) mTimeSortText.getTag());
			flagSelected = sortModeTime;

			mTimeSortText.setTag(sortModeTime);
			mTimeSortText.setText(getString(TEXT_SORTTIME[sortModeTime]));
			mPriceSortSpan.setSelected(false);
			mPriceSortText.setTag(SORT_NONE);
			mPriceSortText.setText(getString(TEXT_SORTPRINCE[0]));
			break;
		case SORTMODE_SORTBYPRICE:
			mPriceSortSpan.setSelected(true);
			int sortModePrice = getNextSort((Integer) mPriceSortText.getTag());
			flagSelected = sortModePrice;

			mPriceSortText.setTag(sortModePrice);
			mPriceSortText.setText(getString(TEXT_SORTPRINCE[sortModePrice]));
			mTimeSortSpan.setSelected(false);
			mTimeSortText.setTag(SORT_NONE);
			mTimeSortText.setText(getString(TEXT_SORTTIME[0]));
			break;
		default:
			break;
		}

		// The chosen order goes into a shared comparator instance. With MODE_NONE the result is
		// null, and nothing is re-sorted.
		mSortComparator = getSortComparator(mSortMode, flagSelected);
		if (mSortComparator != null) {
			sort(mSortComparator);
			notifyDataSetChanged();
		}

	}

	/**
	 * Sorts the shown list with the stored mSortComparator when one exists. Collections.sort is
	 * stable, so rows with equal keys keep their filtered order.
	 */
	private void sort(Comparator<Itinerary> comparator) {
		if (mSortComparator != null) {
			Collections.sort(mShowItineraryList, mSortComparator);
		}

	}

	/**
	 * Both comparators are single reused instances, so setting the order here changes it for every
	 * later sort until the next call.
	 */
	private Comparator<Itinerary> getSortComparator(int sortMode, int sortOrder) {

		Comparator<Itinerary> comparator = null;
		switch (sortMode) {

		case SORTMODE_SORTBYPRICE:
			mSortPriceComparator.setSortOrder(sortOrder);
			comparator = mSortPriceComparator;
			break;

		case SORTMODE_SORTBYTIME:
			mSortTimeComparator.setSortOrder(sortOrder);
			comparator = mSortTimeComparator;
			break;

		}
		return comparator;
	}

	private int caculPriceDiff(Itinerary lhs, Itinerary rhs) {
		int price1 = 0;
		int price2 = 0;
		// In ticket mode the price is parsed to an int with 0 as the fallback; in total mode the
		// total price is used. For example, 1200 against 980 gives 220, so an ascending sort puts
		// the 980 fare first.
		if (mCurPriceMode == 0) {
			price1 = ValueUtils.intValueOf(IFlightUtils.getPrice(lhs), 0);
			price2 = ValueUtils.intValueOf(IFlightUtils.getPrice(rhs), 0);

		} else if (mCurPriceMode == 1) {
			price1 = IFlightUtils.getTotalPrice(lhs);
			price2 = IFlightUtils.getTotalPrice(rhs);
		}
		return price1 - price2;

	}

	/**
	 * Never returns SORT_NONE for a known input: NONE becomes ASC, ASC becomes DESC, and DESC
	 * becomes ASC. An unknown value also gives SORT_NONE, the neutral label.
	 */
	private int getNextSort(int sort) {
		int result = SORT_NONE;
		switch (sort) {
		case SORT_NONE:
			result = SORT_ASC;
			break;
		case SORT_ASC:
			result = SORT_DESC;
			break;
		case SORT_DESC:
			result = SORT_ASC;
			break;
		}
		return result;
	}

	// 数据更新接口 filter 为null ，则显示 all
	private void updateDataWithfilterAndSort(FlightFilter filter, Comparator<Itinerary> sortComparator) {

		// Rebuilds the shown rows from the full list every time, so filters never stack on an
		// already filtered list.
		mShowItineraryList.clear();
		hideTip();
		if (filter != null) {
			List<Itinerary> filterResults = filter.filter(mCurItineraryList);

			mShowItineraryList.addAll(filterResults);

			// The tip appears only when the direct filter is on and the filter returned rows, none
			// of them direct.
			if (filter.isFilterDirect()) {
				if (!filterResults.isEmpty() && !IFlightUtils.hasDirect(mShowItineraryList)) {
					showTip(getString(R.string.flight_nodirect_tip, "" + mItineraryString));
				}
			}

		} else {
			mShowItineraryList.addAll(mCurItineraryList);
		}

		sort(mSortComparator);

		// An empty filter result shows the empty panel, while an empty server result is handled
		// separately in onLoadResultEmpty with a cabin tip.
		if (mShowItineraryList.isEmpty()) {
			onFilterResultEmpty();
		} else {
			onFilterResultOk();
		}
	}

	private void onFilterResultEmpty() {
		mFlightListSpan.setVisibility(View.GONE);
		mLoadingSpan.setVisibility(View.GONE);
		mEmptySpan.setVisibility(View.VISIBLE);
	}

	private void onFilterResultOk() {
		mFlightListSpan.setVisibility(View.VISIBLE);
		mLoadingSpan.setVisibility(View.GONE);
		mEmptySpan.setVisibility(View.GONE);
		notifyDataSetChanged();

	}

	private void notifyDataSetChanged() {
		mItineraryListAdapter.notifyDataSetChanged();

		// The jump to the first row is posted so it runs after the adapter change is handled.
		// Every refresh, sort or filter therefore scrolls the list back to the top.
		mFlightListView.post(new Runnable() {
			@Override
			public void run() {
				mFlightListView.setSelection(0);
			}
		});
	}

	private void onLoading() {
		isFlightListLoading = true;

		hideTip();

		mFlightListSpan.setVisibility(View.GONE);
		mEmptySpan.setVisibility(View.GONE);
		mLoadingSpan.setVisibility(View.VISIBLE);
	}

	/**
	 * The dialog's button closes the whole screen, so any load or parse failure ends this activity
	 * once acknowledged.
	 */
	private void onLoadResultError() {
		DialogUtils.showInfo(this, -1, R.string.unknown_error, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		mLoadingSpan.setVisibility(View.GONE);
	}

	private void onLoadResultEmpty() {
		mShowItineraryList.clear();
		mItineraryListAdapter.notifyDataSetChanged();
		mLoadingSpan.setVisibility(View.GONE);
		// Shows a tip built from the requested cabin type in place of the empty panel.
		showTip(getString(R.string.iflight_cabin_empty, IFlightUtils.getCabinType(this, getRequest())));
	}

	private void onLoadResultOk(List<Itinerary> itineraryList) {
		mCurItineraryList.clear();
		if (itineraryList != null) {
			// Departure times are adjusted in the server list before it is copied into
			// mCurItineraryList.
			IFlightUtils.handleResultDepTime(itineraryList);
			mCurItineraryList.addAll(itineraryList);
		}
		// The filter groups are rebuilt from the new data on every successful load, including an
		// empty one.
		mSearchDataInfo = getSearchDataInfo();
		if (mCurItineraryList.isEmpty()) {
			onLoadResultEmpty();
		} else {
			// The existing filter and comparator are applied again, so a pull-down refresh keeps
			// the user's filter and sort choices.
			updateDataWithfilterAndSort(mFlightFilter, mSortComparator);
		}
	}

	protected void showTip(String tips) {
		mTipView.setVisibility(View.VISIBLE);
		mTipView.setText("" + tips);
	}

	protected void hideTip() {
		mTipView.setVisibility(View.GONE);
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> response) {
		super.onTaskPost(request, response);
		if (response == null) {
			return;
		}
		// A null response returns here without touching the views; unparsable JSON for the list
		// search ends the loading state and shows the error dialog.
		JSONObject response_json = null;
		try {
			// The reply content is expected to be a JSON object; anything else triggers the parse
			// failure branch below.
			response_json = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
		} catch (JSONException e) {
			if (request.getRequestOption().getHusky() == MyElongAPI.searchList) {
				isFlightListLoading = false;
				mFlightListView.onRefreshComplete();
				onLoadResultError();
			}
			return;
		}
		// Only replies that pass the base class network check reach the list handler, which also
		// ends the pull-down refresh indicator.
		if (checkNetworkResponse(response_json)) {
			MyElongAPI key = (MyElongAPI) request.getRequestOption().getHusky();
			switch (key) {
			case searchList:
				mFlightListView.onRefreshComplete();
				handleReqIFlightListResult(response_json);
				break;
			}
		}
	}

	protected void handleReqIFlightListResult(Object mObjResult) {
		isFlightListLoading = false;
		RespIFlightList respIFlightList = null;
		// Parsing happens only when the base check passes. A thrown exception is turned into null,
		// so every failure path ends in onLoadResultError.
		if (checkNoHintJSONResponse(mObjResult)) {
			try {
				respIFlightList = JSON.parseObject(mObjResult.toString(), RespIFlightList.class);
			} catch (Exception e) {
				respIFlightList = null;
			}
		}
		// A parsed reply that flags a back-end exception is treated like a parse failure.
		if (respIFlightList != null && !respIFlightList.isBackException()) {
			onLoadResultOk(respIFlightList.getItineraryList());
		} else {
			onLoadResultError();
		}
	}

	public ReqIFlightList getRequest() {
		return mReqIFlightList;
	}

	public List<Itinerary> getItineraryList() {
		return mShowItineraryList;
	}

	protected abstract Intent getDetailIntent(Itinerary mFocusItinerary);

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.flight_list_filter_btn:
			// With no loaded itineraries the filter screen is not opened, since its groups would
			// contain only the "不限" and "是" entries.
			if (!mCurItineraryList.isEmpty()) {
				goFilterActivity();
			}
			break;
		case R.id.flight_sort_time:
			setSortMode(SORTMODE_SORTBYTIME);
			break;
		case R.id.flight_sort_price:
			setSortMode(SORTMODE_SORTBYPRICE);
			break;
		case R.id.mode_ticketprice:
			setPriceMode(0);
			break;
		case R.id.mode_totalprice:
			setPriceMode(1);
			break;
		}
	}

	private void goFilterActivity() {
		Intent intent = new Intent(this, HotelListFilterOptimizeActivity.class);
		intent.putExtra("from", REQUESTCODE_FILTER);
		// The base groups and the previous selection are both passed, so the filter screen can
		// show what is already chosen; the result returns under the same request code.
		intent.putExtra("baseDataInfo", mSearchDataInfo);
		intent.putExtra("selectInfo", mSearchResultInfo);
		startActivityForResult(intent, REQUESTCODE_FILTER);
	}

	/**
	 * Groups are added in a fixed order: airline, departure airport, arrival airport, direct,
	 * departure time. Only the airline group is marked selected.
	 */
	private SearchBaseDataInfo getSearchDataInfo() {
		SearchBaseDataInfo searchInfo = new SearchBaseDataInfo();
		Group<HotelSearchDataInfo> hotelSearchDataInfos = searchInfo.getHotelSearchDataInfos();

		// 航空公司
		hotelSearchDataInfos.add(getAircorpNode());
		// 出发机场
		hotelSearchDataInfos.add(getDepAirportNode());
		// 到达机场
		hotelSearchDataInfos.add(getArrAirportNode());
		// 直达
		hotelSearchDataInfos.add(getDirectNode());
		// 起飞时间
		hotelSearchDataInfos.add(getDepTimeNode());

		return searchInfo;
	}

	private HotelSearchDataInfo getDepTimeNode() {
		HotelSearchDataInfo nodeDepTime = new HotelSearchDataInfo();
		nodeDepTime.setIconResource(R.drawable.icon_fly_away_selecter);
		nodeDepTime.setName("起飞时间");
		nodeDepTime.setSupportElection(true);
		// The "不限" entry comes first and starts selected; four six-hour ranges follow and together
		// cover the whole day.
		nodeDepTime.getChildDataInfos().add(getNolimitChildNode(true, nodeDepTime.getName(), nodeDepTime));
		HotelSearchChildDataInfo nodeChild1 = new HotelSearchChildDataInfo(0, "00:00—06:00", true,
				nodeDepTime.getName(),
				nodeDepTime);
		nodeDepTime.getChildDataInfos().add(nodeChild1);
		HotelSearchChildDataInfo nodeChild2 = new HotelSearchChildDataInfo(0, "06:00—12:00", true,
				nodeDepTime.getName(),
				nodeDepTime);
		nodeDepTime.getChildDataInfos().add(nodeChild2);
		HotelSearchChildDataInfo nodeChild3 = new HotelSearchChildDataInfo(0, "12:00—18:00", true,
				nodeDepTime.getName(),
				nodeDepTime);
		nodeDepTime.getChildDataInfos().add(nodeChild3);
		HotelSearchChildDataInfo nodeChild4 = new HotelSearchChildDataInfo(0, "18:00—24:00", true,
				nodeDepTime.getName(),
				nodeDepTime);
		nodeDepTime.getChildDataInfos().add(nodeChild4);
		return nodeDepTime;
	}

	/**
	 * This group has a single "是" option and no "不限" entry.
	 */
	private HotelSearchDataInfo getDirectNode() {
		HotelSearchDataInfo nodeDirect = new HotelSearchDataInfo();
		nodeDirect.setIconResource(R.drawable.icon_fly_direct_selecter);
		nodeDirect.setName("直达");
		nodeDirect.setSupportElection(true);
		HotelSearchChildDataInfo childNodeDirect = new HotelSearchChildDataInfo(0, "是", true, nodeDirect.getName(),
				nodeDirect);
		nodeDirect.getChildDataInfos().add(childNodeDirect);
		return nodeDirect;
	}

	private HotelSearchDataInfo getArrAirportNode() {
		HotelSearchDataInfo nodeArrAirport = new HotelSearchDataInfo();
		nodeArrAirport.setIconResource(R.drawable.icon_fly_away_selecter);
		nodeArrAirport.setName("到达机场");
		nodeArrAirport.setSupportElection(true);
		nodeArrAirport.getChildDataInfos().add(getNolimitChildNode(true, nodeArrAirport.getName(), nodeArrAirport));
		addAirport(FLAG_ARRIVE, nodeArrAirport);
		return nodeArrAirport;
	}

	private HotelSearchDataInfo getDepAirportNode() {
		HotelSearchDataInfo nodeDepAirport = new HotelSearchDataInfo();
		nodeDepAirport.setIconResource(R.drawable.icon_fly_away_selecter);
		nodeDepAirport.setName("起飞机场");
		nodeDepAirport.setSupportElection(true);
		nodeDepAirport.getChildDataInfos().add(getNolimitChildNode(true, nodeDepAirport.getName(), nodeDepAirport));
		addAirport(FLAG_DEPART, nodeDepAirport);
		return nodeDepAirport;
	}

	/**
	 * Only the outbound leg of each itinerary is looked at. Airports with an empty Chinese name
	 * are skipped.
	 */
	private void addAirport(int flag, HotelSearchDataInfo nodeAirport) {
		Map<String, AirPortInfo> airPortInfoMap = new HashMap<String, AirPortInfo>();
		AirPortInfo airPortInfo;
		for (Itinerary itinerary : mCurItineraryList) {
			airPortInfo = null;
			if (flag == FLAG_DEPART) {

				airPortInfo = IFlightUtils
						.getDepAirport(IFlightUtils.getGoLeg(itinerary));
			} else if (flag == FLAG_ARRIVE) {
				airPortInfo = IFlightUtils
						.getArrAirport(IFlightUtils.getGoLeg(itinerary));
			}

			// The map removes duplicate names, so each airport appears once, in the order it is
			// first met in the list.
			if (airPortInfo != null && !TextUtils.isEmpty(airPortInfo.getCnName())
					&& !airPortInfoMap.containsKey(airPortInfo.getCnName())) {
				airPortInfoMap.put(airPortInfo.getCnName(), airPortInfo);
				HotelSearchChildDataInfo childNodeInfo = new HotelSearchChildDataInfo(0, airPortInfo.getCnName(), true,
						nodeAirport.getName(), nodeAirport);
				nodeAirport.getChildDataInfos().add(childNodeInfo);
			}
		}
	}

	/**
	 * Works like addAirport but keyed by the airline's Chinese name; for example, three
	 * itineraries on two airlines give two options after "不限".
	 */
	private HotelSearchDataInfo getAircorpNode() {
		HotelSearchDataInfo nodeAirCorp = new HotelSearchDataInfo();
		nodeAirCorp.setIconResource(R.drawable.icon_brand_selecter);
		nodeAirCorp.setName("航空公司");
		nodeAirCorp.setSelect(true);
		nodeAirCorp.setSupportElection(true);
		nodeAirCorp.getChildDataInfos().add(getNolimitChildNode(true, nodeAirCorp.getName(), nodeAirCorp));
		Map<String, AirCorp> airCorpMap = new HashMap<String, AirCorp>();
		AirCorp airCorp;
		for (Itinerary itinerary : mCurItineraryList) {

			airCorp = IFlightUtils
					.getAirCorp(IFlightUtils.getGoLeg(itinerary));
			if (airCorp != null && !TextUtils.isEmpty(airCorp.getChineseName())
					&& !airCorpMap.containsKey(airCorp.getChineseName())) {
				airCorpMap.put(airCorp.getChineseName(), airCorp);
				HotelSearchChildDataInfo childNodeInfo = new HotelSearchChildDataInfo(0, airCorp.getChineseName(), true,
						nodeAirCorp.getName(), nodeAirCorp);
				nodeAirCorp.getChildDataInfos().add(childNodeInfo);
			}
		}
		airCorpMap.clear();
		return nodeAirCorp;
	}

	private HotelSearchChildDataInfo getNolimitChildNode(boolean isLeaf, String rootName, SearchDataInterface parent) {
		HotelSearchChildDataInfo noLimitChildNode = new HotelSearchChildDataInfo(0, "不限", isLeaf, rootName, parent);
		noLimitChildNode.setSelect(true);
		return noLimitChildNode;
	}

	// 筛选返回
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUESTCODE_FILTER:
			// A cancelled filter screen or one with no data leaves the current filter and rows
			// untouched.
			if (resultCode == RESULT_OK && data != null) {
				onFilterResult((SelectSerchChildInfo) data.getSerializableExtra("selectInfo"));
			}
			break;
		}
	}

	/**
	 * The red marker is visible only when the returned selection has at least one child entry.
	 */
	private void onFilterResult(SelectSerchChildInfo info) {
		mSearchResultInfo = info;
		if (mSearchResultInfo != null && mSearchResultInfo.getChildDataInfos() != null
				&& !mSearchResultInfo.getChildDataInfos().isEmpty()) {
			mFilterRedCon.setVisibility(View.VISIBLE);
		} else {
			mFilterRedCon.setVisibility(View.GONE);
		}
		// The filter is rebuilt from the selection each time, and then the full list is filtered
		// and sorted again.
		mFlightFilter = FlightFilter.createFilter(mSearchResultInfo);
		updateDataWithfilterAndSort(mFlightFilter, mSortComparator);
	}

	private void resetFilter() {
		mFlightFilter = null;
		mSearchResultInfo = null;
	}

	public boolean isFlightListLoading() {
		return isFlightListLoading;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped position is reduced by one before indexing the shown rows, so position 1 maps
		// to the first itinerary.
		Itinerary mFocusItinerary = (Itinerary) getItineraryList().get(position - 1);
		Intent mIntent = getDetailIntent(mFocusItinerary);

		// Nothing opens when the subclass returns no intent or there is no request.
		if (mIntent != null && mFocusItinerary != null && mReqIFlightList != null) {
			mIntent.putExtra("title_text",
					IFlightUtils.getFlightDetailTitle(mReqIFlightList.getInboundJourney(), mFocusItinerary));
			// The detail request is built from the list request plus the chosen itinerary's number
			// and data source.
			ReqIFlightDetail mReqIFlightDetail = new ReqIFlightDetail(getRequest());
			mReqIFlightDetail.setJourneyNumbers(mFocusItinerary.getNo() + "");
			mReqIFlightDetail.setDataSource(mFocusItinerary.getDataSource());

			mIntent.putExtra("request_iflightlist_detail", mReqIFlightDetail);
			mIntent.putExtra("itinerary", mFocusItinerary);
			startActivity(mIntent);
		}
	}

	protected boolean isOnRefresh = false;

	@Override
	public void onRefresh() {
		isOnRefresh = true;
		isFlightListLoading = true;

		hideTip();

		// Unlike onLoading, refresh keeps the current rows visible while the same stored request
		// is sent again.
		mFlightListSpan.setVisibility(View.VISIBLE);
		mEmptySpan.setVisibility(View.GONE);
		mLoadingSpan.setVisibility(View.GONE);
		getIFlightListRequest = requestHttp(mReqIFlightList, MyElongAPI.searchList, StringResponse.class, false);
	}

	/**
	 * Adds a mutable sort order to Comparator so that one instance per sort key can be reused,
	 * with its direction switched through setSortOrder.
	 */
	private abstract class SortComparator implements Comparator<Itinerary> {
		private int mSortOrder;

		public void setSortOrder(int sortOrder) {
			this.mSortOrder = sortOrder;
		}

		public int getSortOrder() {
			return mSortOrder;
		}

		@Override
		public abstract int compare(Itinerary lhs, Itinerary rhs);
	}

}
