/*
 * Base for screens that fill a list from JSON replies, page by page. A subclass supplies the list
 * view, the row binding through setDataBind, the reply's array key and refresh(). onRefresh parses
 * the array under m_JSONArrayKey into row maps. When m_itemsDisplayedLimit is positive, the rows
 * are buffered and fillList reveals them in chunks; otherwise they are appended or replace the
 * list according to m_dataProcessMode. processRefreshResult lazily builds the adapter, rewrites
 * the registered fields of just the new rows and notifies the adapter. A footer acts as a "more"
 * button, and clicking it shows the next buffered chunk or, once the buffer is empty, asks
 * refresh() for another page.
 */
package com.velralio.flight.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.ui.IBitmapConverter;
import com.dp.android.ui.SimpleViewBinder;
import com.velralio.android.flight.R;
import com.velralio.flight.BaseVolleyActivity;
import com.velralio.flight.utils.Utils;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.utils.JSONHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class ListFrameworkActivity extends BaseVolleyActivity
		implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

	public static final String TAG = "ListFrameworkActivity";

	/**
	 * Display modes only change where fillList scrolls after adding a chunk.
	 */
	protected static final int DISPLAY_MODE_PAGE = 0;
	protected static final int DISPLAY_MODE_LIST = 1;

	public static final boolean VERBOSE = true;

	/**
	 * Append keeps the existing rows; replace discards them and drops the adapter so a new one is
	 * built around the new list.
	 */
	public static final int DATA_PROCESSMODE_APPEND = 0;
	public static final int DATA_PROCESSMODE_REPLACE = 1;

	public static final int MESSAGE_UPDATE_ACTIONS = 0;

	public static final int FIELDTYPE_UNDEFINED = 0;
	public static final int FIELDTYPE_IMAGE = 1;
	public static final int FIELDTYPE_TIME = 2;
	public static final int FIELDTYPE_DISTANCE = 3;
	public static final int FIELDTYPE_VENUEICON = 4;
	public static final int FIELDTYPE_BOOLEAN = 5;
	public static final int FIELDTYPE_PRICE = 6;
	public static final int FIELDTYPE_DISCOUNT = 7;
	public static final int FIELDTYPE_ALLTIME = 8;
	public static final int FIELDTYPE_BANKNAME = 9;
	public static final int FIELDTYPE_CREDITCARDNUMBER = 10;
	public static final int FIELDTYPE_MINPRICE = 11;
	public static final int FIELDTYPE_COSTTIME = 12;
	public static final int FIELDTYPE_RAILWAYDISTANCE = 13;
	public static final int FIELDTYPE_ARRIVETIME = 14;
	public static final int FIELDTYPE_LEAVETIME = 15;
	public static final int FIELDTYPE_LOWPRICEINFO = 16;
	public static final int FIELDTYPE_ARRIVEDAYS = 17;

	public static final String KEY_INDEX = "idx";

	/**
	 * Rows backing the adapter; the adapter holds this same list, so any reassignment must also
	 * null m_baseAdapter, as the replace path does.
	 */
	protected ArrayList<HashMap<String, Object>> m_baseListData;
	/**
	 * Parsed rows not yet shown; fillList moves them from the front into m_baseListData.
	 */
	protected ArrayList<HashMap<String, Object>> m_unProcessedData;
	protected SimpleAdapter m_baseAdapter;
	protected AdapterView m_baseListView;
	protected int[] m_dataBindTo;
	protected String[] m_dataBindFrom;
	protected int m_dataBindLayout;
	protected View m_footerView;
	/**
	 * Maps a source key to a packed field index and type; see setReprocessField.
	 */
	private HashMap<String, Integer> m_fieldsNeedReprocess;
	private IBitmapConverter m_imageConverter;
	protected String m_JSONArrayKey;
	protected ArrayList<String> m_JSONArrayFilterKeys;
	private boolean m_cacheDowloadedImage;
	/**
	 * Visible row count from the last onScroll, used to choose the scroll position after rows are
	 * appended.
	 */
	protected int m_lastDisplayedItems;
	/**
	 * When positive, replies are buffered and shown this many rows at a time; zero or less shows
	 * each reply at once.
	 */
	protected int m_itemsDisplayedLimit;
	protected int m_dataProcessMode;
	/**
	 * String resource id shown as the footer label.
	 */
	protected int m_footerViewText;
	protected int m_displayMode = DISPLAY_MODE_PAGE;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		m_footerView			= null;
		m_baseListView			= this.getListView();

		if (m_baseListView != null) {
			m_baseListView.setOnItemClickListener(this);

			if (m_baseListView instanceof AbsListView)
				((AbsListView)m_baseListView).setOnScrollListener(this);

			// Only a ListView takes footer views, so the footer is requested only in that case;
			// its clicks reach onClick below.
			if (m_baseListView instanceof ListView) {
				m_footerView		= this.getListFooter();

				if (m_footerView != null)
					m_footerView.setOnClickListener(this);
			}
		}
	}

	protected View getListFooter() {

		return null;
	}

	protected boolean hasMoreItems(Object holder) {

		return false;
	}

	/**
	 * The adapter is built once and reused; setDataBind must have run first, because
	 * createMyAdapter reads the layout and binding arrays.
	 */
	protected void initAdapter() {

		if (m_baseListData == null) {
			m_baseListData = new ArrayList<HashMap<String, Object>>();
		}

		if (m_baseAdapter == null) {
			m_baseAdapter = createMyAdapter();
			m_baseAdapter.setViewBinder(new SimpleViewBinder());
			m_baseListView.setAdapter(m_baseAdapter);
			m_baseAdapter.notifyDataSetChanged();
		}
	}

	protected SimpleAdapter createMyAdapter() {
		return new SimpleAdapter(this, m_baseListData, m_dataBindLayout, m_dataBindFrom, m_dataBindTo) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {

				// After preFinish or onDestroy null the data, rows are no longer populated and the
				// recycled view is returned.
				if (m_baseListData != null) {
					View v = null;

					try {
						v = super.getView(position, convertView, parent);
						onListItemPopulate(v, position);
					} catch (Exception e) {
						Log.e(TAG, e.toString());
					}

					if (v != null)
						convertView = v;
				}

				return convertView;
			}

			@Override
			public boolean isEnabled(int position) {

				// Rows the subclass reports as disabled ignore taps.
				return isListItemEnabled(position);
			}
		};
	}

	protected void setFooterViewText(int text) {
		m_footerViewText = text;

		if (m_footerView != null)
			((TextView)m_footerView.findViewById(R.id.list_footer)).setText(text);
	}

	@Override
	protected void preFinish() {

		super.preFinish();

		// References are released before finishing; getView's null check on m_baseListData keeps
		// late redraws from failing.
		m_dataBindLayout = -1;
		m_dataBindFrom = null;
		m_dataBindTo = null;
		m_cacheDowloadedImage = false;
		m_imageConverter = null;
		m_fieldsNeedReprocess = null;
		m_baseListData = null;
		m_baseListView = null;
		m_baseAdapter = null;
		m_footerView = null;
	}

	/**
	 * Hook for subclasses to adjust or filter each parsed batch before it joins the shown or
	 * buffered rows; the default does nothing.
	 */
	protected void validateList(ArrayList<HashMap<String, Object>> list) {

	}

	@Override
	protected void onRefresh(Object holder) {

		super.onRefresh(holder);

		// Replies are ignored when the holder is null or no array key is set; a holder that is not
		// a JSONObject fails the cast, which the catch below logs.
		if (holder != null) {
			if(m_JSONArrayKey!=null){
				try
				{
					JSONObject json = (JSONObject)holder;

					JSONArray arr = json.getJSONArray(m_JSONArrayKey);

					if(!Utils.isEmptyString(arr)){

						if(arr.size()>0){
							// The list is only made visible for a non-empty array; an empty one
							// still flows through the code below.
							m_baseListView.setVisibility(View.VISIBLE);

						}


						// In buffered mode the batch joins m_unProcessedData and fillList(true)
						// shows the next chunk, or asks for another page if nothing is buffered.
						if (m_itemsDisplayedLimit > 0) {
							ArrayList<HashMap<String, Object>> m_tmpListData = JSONHelper.convertArray2List(arr, m_JSONArrayFilterKeys);
							validateList(m_tmpListData);

							if (m_unProcessedData == null)
								m_unProcessedData = m_tmpListData;
							else
								m_unProcessedData.addAll(m_tmpListData);

							this.fillList(true);
						}
						else {
							// start and length mark the newly added rows for processRefreshResult;
							// for example, 20 existing rows and 10 new ones give start 20 and
							// length 10.
							int start = 0;
							int length = 0;

							if (m_dataProcessMode == DATA_PROCESSMODE_APPEND) {
								ArrayList<HashMap<String, Object>> m_tmpListData = JSONHelper.convertArray2List(arr, m_JSONArrayFilterKeys);
								validateList(m_tmpListData);

								if (m_baseListData == null) {
									m_baseListData = m_tmpListData;
									length = m_tmpListData.size();
								}
								else {
									start = m_baseListData.size();
									length = m_tmpListData.size();
									m_baseListData.addAll(m_tmpListData);
								}
							}
							else {
								m_baseListData = JSONHelper.convertArray2List(arr, m_JSONArrayFilterKeys);
								validateList(m_baseListData);
								m_baseAdapter = null;
								length = m_baseListData.size();
							}

							if (m_baseListData != null) {
								processRefreshResult(start, length);

								// The footer is removed and re-added only if hasMoreItems(holder);
								// setAdapter runs again after addFooterView so the ListView
								// rebuilds with the footer.
								if (m_footerView != null) {
									ListView lv = (ListView)m_baseListView;

									lv.removeFooterView(m_footerView);

									if (this.hasMoreItems(holder)) {
										((TextView)m_footerView.findViewById(R.id.list_footer)).setText(m_footerViewText);
										lv.addFooterView(m_footerView);
										lv.setAdapter(m_baseAdapter);
									}
								}

								// For example, start 20 with 8 rows visible calls
								// setSelection(14), so the earlier rows stay in view above the new
								// ones; with no scroll data yet the position is 2.
								if (start > 0) {
									int lastDisplayPosition = m_lastDisplayedItems == 0 ? start : m_lastDisplayedItems;
									m_baseListView.setSelection(start - lastDisplayPosition + 2);
								}
							}
						}
					}
				}
				catch (Exception e)
				{
					LogWriter.logException(TAG, "", e);
					Log.e(TAG, "onRefresh error ::" + e);
				}
			}
		}
	}

	/**
	 * Shows view at the list's end while the next page loads.
	 */
	protected void addRefreshBlockView(View view) {
		// Removing first keeps the same view from being added twice.
		ListView lv = (ListView)m_baseListView;
		lv.removeFooterView(view);
		lv.addFooterView(view);
	}

	/**
	 * Requests the next page; its reply goes to onRefresh.
	 */
	protected abstract void refresh();

	protected void fillList(boolean checkMore) {
		// With an empty buffer, hasMoreItems(null) decides whether to show the footer as a loading
		// block and call refresh(); the reply returns through onRefresh, which refills the buffer
		// and calls back here.
		if (m_unProcessedData == null || m_unProcessedData.size() == 0) {
			if (checkMore && this.hasMoreItems(null)) {
				if (m_footerView != null) {
					this.addRefreshBlockView(m_footerView);
				}

				this.refresh();
			}
			return;
		}

		if (m_baseListData == null)
			m_baseListData = new ArrayList<HashMap<String, Object>>();

		int start = m_baseListData.size();
		// For example, a limit of 10 with 25 rows buffered moves 10 now, then 10, then 5 on later
		// calls.
		int length = Math.min(m_itemsDisplayedLimit, m_unProcessedData.size());

		for (int i = 0; i < length; i++) {
			// Taking from the front keeps the reply's order.
			m_baseListData.add(m_unProcessedData.get(0));
			m_unProcessedData.remove(0);
		}

		processRefreshResult(start, length);

		if (m_footerView != null) {
			boolean hasMore = this.hasMoreItems(null);

			ListView lv = (ListView)m_baseListView;

			lv.removeFooterView(m_footerView);

			if (hasMore) {
				((TextView)m_footerView.findViewById(R.id.list_footer)).setText(m_footerViewText);
				lv.addFooterView(m_footerView);
				lv.setAdapter(m_baseAdapter);
			}
		}

		// In page mode the second setSelection overrides the first and puts the first new row at
		// the top; list mode keeps the earlier rows in view.
		if (start > 0) {
			int lastDisplayedPosition = m_lastDisplayedItems == 0 ? start : m_lastDisplayedItems;
			m_baseListView.setSelection(start - lastDisplayedPosition + 2);

			if (m_displayMode == DISPLAY_MODE_PAGE)
				m_baseListView.setSelection(start);
		}

		// The first chunk always starts at the top in both modes.
		if (start == 0) {
			if (m_displayMode == DISPLAY_MODE_PAGE || m_displayMode == DISPLAY_MODE_LIST) {
				m_baseListView.setSelection(start);
			}
		}

	}

	/**
	 * Must run after rows [start, start + length) are in m_baseListData, since processField reads
	 * exactly that range.
	 */
	protected void processRefreshResult(int start, int length) {
		this.initAdapter();
		if (m_fieldsNeedReprocess != null) {
			int field, type;
			Iterator<String> iter = m_fieldsNeedReprocess.keySet().iterator();
			while (iter.hasNext()) {
				String key = iter.next();
				int pair = m_fieldsNeedReprocess.get(key);
				// Unpacks the value built by setReprocessField; for example, 0x00060002 gives
				// field 2 and type 6 (FIELDTYPE_PRICE).
				field = pair & 0xFFFF;
				type = (pair >> 16) & 0xFFFF;

				this.processField(key, field, type, start, length);
			}
		}
		m_baseAdapter.notifyDataSetChanged();
	}

	protected void onListItemPopulate(View v, int position) {

	}

	protected boolean isListItemEnabled(int position) {

		return true;
	}

	protected void setDataBind(int layout, String[] from, int[] to) {
		m_dataBindLayout = layout;
		m_dataBindFrom = from;
		m_dataBindTo = to;
	}

	/**
	 * from is the key read from each row and field indexes m_dataBindFrom for the key written. A
	 * repeat call with the same from replaces the earlier entry, and only rows added after
	 * registration are rewritten.
	 */
	protected void setReprocessField(String from, int field, int type) {
		if (m_fieldsNeedReprocess == null)
			m_fieldsNeedReprocess = new HashMap<String, Integer>();

		// low 16 bits hold the field index, high 16 bits the field type
		int pair = (field & 0xFFFF) | ((type & 0xFFFF) << 16);
		m_fieldsNeedReprocess.put(from, pair);
	}

	protected void setImageOptions(IBitmapConverter converter, boolean cache) {
		m_imageConverter = converter;
		m_cacheDowloadedImage = cache;
	}

	protected abstract AdapterView getListView();

	@SuppressWarnings("unchecked")
	private void processField(String from, int field, int type, int start, int length) {

		int lastPos = start + length;

		for (int i = start; i < lastPos; i++) {
			HashMap<String, Object> map = m_baseListData.get(i);

			// The result is stored under the bound key at index field, so field must be valid for
			// the array given to setDataBind. Types without a case, such as IMAGE or DISTANCE,
			// store null there.
			String key = m_dataBindFrom[field];
			Object processedObj = null;

			switch (type) {
				case FIELDTYPE_TIME:{
					// Besides the kk:mm form, a DepartTime or ArriveTime target also gets the full
					// date and time under leave_datetime or arrive_datetime.
					processedObj = Utils.formatJSONDate("kk:mm", (String)map.get(from));
					if("DepartTime".equals(key))
						map.put("leave_datetime", Utils.formatJSONDate("yyyy-MM-dd kk:mm", (String)map.get(from)));
					if("ArriveTime".equals(key))
						map.put("arrive_datetime", Utils.formatJSONDate("yyyy-MM-dd kk:mm", (String)map.get(from)));
					break;
				}
				case FIELDTYPE_PRICE:{
					// PRICE and DISCOUNT read the first entry of the row's "Sites" list rather
					// than the from key.
					processedObj = Utils.convertToDoubleAndThenToInteger(((HashMap<String,Object>)((ArrayList<Object>)map.get("Sites")).get(0)).get("Price"));
					break;
				}
				case FIELDTYPE_DISCOUNT:{
					Object obj = Utils.discountToString(this, ((HashMap<String,Object>)((ArrayList<Object>)map.get("Sites")).get(0)).get("Discount"));
					processedObj = String.format(getString(R.string.flight_list_discount), obj);
					break;
				}
				case FIELDTYPE_BANKNAME:{
					// A JSONException while reading Name is swallowed and leaves null.
					JSONObject obj = ((JSONObject)map.get("CreditCardType"));
					try{
						processedObj=obj.get("Name");
					}catch(JSONException e){

					}
					break;
				}
				case FIELDTYPE_CREDITCARDNUMBER:{
					// Stores the result of Utils.decodingAndDecrypt with its last four characters
					// removed.
					String tmp = Utils.decodingAndDecrypt(map.get("CreditCardNumber").toString());
					processedObj = tmp.substring(0,tmp.length()-4);
					break;
				}
			}
			map.put(key, processedObj);
		}
	}

	@Override
	public void onClick(View v) {

		super.onClick(v);

		// A footer click shows the next buffered chunk or requests the next page.
		if (v == m_footerView) {
			fillList(true);
		}
	}

	@Override
	public void onItemClick(AdapterView v, View view, int idx, long id) {

	}

	/**
	 * Both lists are emptied in place, so the adapter keeps the same list object; a footer implies
	 * the list view is a ListView.
	 */
	public void clearData() {
		if(m_unProcessedData!=null)m_unProcessedData.clear();
		if(m_baseListData!=null)m_baseListData.clear();
		if(m_baseAdapter!=null)m_baseAdapter.notifyDataSetChanged();

		if(m_footerView!=null)((ListView)m_baseListView).removeFooterView(m_footerView);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Recorded for the scroll positioning in onRefresh and fillList.
		m_lastDisplayedItems = visibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	protected void onDestroy() {

		m_baseListView = null;
		m_unProcessedData = null;
		m_baseListData = null;
		m_baseAdapter = null;

		super.onDestroy();
		System.gc();
	}

	protected AdapterView getM_baseListView() {
		return m_baseListView;
	}

}
