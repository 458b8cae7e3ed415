/*
 * Displays one international flight order and lets the user open the refund and change rules for
 * each flight segment. onCreate binds the views, hides the content behind a loading span and
 * requests the order detail, using the intent's order number and the current user's card number.
 * onTaskPost parses every string response as JSON and branches on the API it was sent for. An
 * order-detail reply fills in the contact, reimbursement, price, passenger and segment views,
 * while a fare-rules reply is cached per AirLineInfo and shown in a popup. Segment views send rule
 * clicks to showCabinRule, which either reuses the cache or sends a fare-rules request tagged with
 * the segment, and each error path shows a dialog that closes the activity.
 */
package com.velralio.flight.activity.international;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.cloud.download.utils.ValueUtils;
import com.velralio.flight.BaseVolleyActivity;
import com.velralio.flight.MyElongAPI;
import com.velralio.flight.entity.AirLineInfo;
import com.velralio.flight.entity.global.response.BookerInfo;
import com.velralio.flight.entity.DistributionInfo;
import com.velralio.flight.entity.GetFlightOrderDetailResp;
import com.velralio.flight.entity.PassengerTiket;
import com.velralio.flight.entity.ReqCabinRules;
import com.velralio.flight.entity.RespCabinRules;
import com.velralio.flight.entity.Ticket;
import com.velralio.flight.entity.request.GetFlightOrderDetailReq;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.IFlightUtils;
import com.velralio.flight.utils.StringUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.CabinRulesPopupWindow;
import com.velralio.flight.base.widget.FlatternListView;
import com.velralio.flight.widget.IFlightOrderAirLineView;
import com.velralio.flight.widget.IFlightOrderAirLineView.OnCabinRuleClickListener;
import com.velralio.flight.widget.ItineraryViewAnimationHandler;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 国际机票订单详情
 */
public class InternationalFlightOrderDetailActivity extends BaseVolleyActivity implements OnClickListener {

	/**
	 * Summary row of the price section; taps on it or on the detail block below are forwarded to
	 * iv_flights_icon once setPriceDetailAnimation has run.
	 */
	private LinearLayout flight_global_order_detail_price;
	private LinearLayout flight_global_order_detail_price_detail;
	private FlatternListView flight_global_order_detail_person_list;
	private TextView flight_global_order_detail_total_price;
	private TextView flight_global_order_detail_order_number;
	private TextView flight_global_order_flight_price_number;
	private TextView flight_global_order_tax_price_number;
	private TextView flight_global_order_insurance_price_number;
	private LinearLayout flight_global_order_detail_leave;
	private LinearLayout flight_global_order_detail_arrive;
	private LinearLayout flight_global_order_go_detail;
	private TextView flight_global_order_modify_rule;
	private LinearLayout flight_global_order_back_detail;
	private TextView flight_global_order_item_price;
	private View iflightLoadingSpan;
	private View contentSpan;
	private ViewGroup airLinesSpan;
	private ImageView iv_flights_icon;
	private TextView flight_global_order_service_price_number;
	/**
	 * Created only after an order-detail reply arrives, because it reads passengerTikets, which is
	 * unset until then.
	 */
	private IflightPersonAdapter iflightPersonAdapter;
	/**
	 * Names of identity-document types, loaded in onCreate and indexed in getView by
	 * Utils.getIdTypeIndexIFlight; an out-of-range index falls back to a fixed label.
	 */
	private String[] mIdTypeArray;
	/**
	 * Assigned in onTaskPost just before the adapter is created; getCount and getView dereference
	 * it without a null check.
	 */
	private List<PassengerTiket> passengerTikets;
	/** 订单号 */
	private String mOrderNo;
	private TextView flight_global_order_contact_name;
	private TextView flight_global_order_contact_phone;
	private TextView flight_global_order_contact_email;
	private View ll_flight_global_order_contact;
	private View flight_global_order_service_price_span;
	private TextView flight_global_order_travel_itinerary;
	/** 退改签弹出层 **/
	private CabinRulesPopupWindow mCabinRulesPopupWindow;
	/**
	 * Rule replies keyed by segment, so repeat clicks skip the network; HashMap finds entries
	 * through AirLineInfo's equals and hashCode, and only successful replies are stored.
	 */
	private Map<AirLineInfo, RespCabinRules> mCabinRulesMap = new HashMap<AirLineInfo, RespCabinRules>();

	@Override
	protected void initContentView() {
		setContentView(R.layout.flights_global_order_detail);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeader(R.string.order_detail_title);
		Intent intent = getIntent();
		// Loaded before the request is sent, so the adapter can index it whenever the list is
		// filled.
		mIdTypeArray = getResources().getStringArray(R.array.iflight_papers_type);
		// The order number comes from the "OrderNo" extra; if the extra is absent it is null and
		// is sent in the request as null.
		mOrderNo = intent.getStringExtra("OrderNo");
		flight_global_order_detail_price = (LinearLayout) findViewById(R.id.flight_global_order_detail_price);
		flight_global_order_detail_price_detail = (LinearLayout) findViewById(R.id.flight_global_order_detail_price_detail);
		flight_global_order_detail_person_list = (FlatternListView) findViewById(R.id.flight_global_order_detail_person_list);
		flight_global_order_detail_total_price = (TextView) findViewById(R.id.flight_global_order_detail_total_price);
		flight_global_order_detail_total_price.getPaint().setFakeBoldText(true);
		flight_global_order_detail_order_number = (TextView) findViewById(R.id.flight_global_order_detail_order_number);
		flight_global_order_flight_price_number = (TextView) findViewById(R.id.flight_global_order_flight_price_number);
		flight_global_order_tax_price_number = (TextView) findViewById(R.id.flight_global_order_tax_price_number);
		iflightLoadingSpan = (View) findViewById(R.id.iflightLoadingSpan);
		contentSpan = (View) findViewById(R.id.iflightOrderDetailContentSpan);
		airLinesSpan = (ViewGroup) findViewById(R.id.airLinesSpan);
		iv_flights_icon = (ImageView) findViewById(R.id.iv_flights_icon);
		flight_global_order_service_price_number = (TextView) findViewById(R.id.flight_global_order_service_price_number);
		flight_global_order_item_price = (TextView) findViewById(R.id.flight_global_order_item_price);
		flight_global_order_item_price.setOnClickListener(this);
		// The loading span stays up until an order-detail reply reaches the end of its success or
		// exception path in onTaskPost.
		iflightLoadingSpan.setVisibility(View.VISIBLE);
		contentSpan.setVisibility(View.GONE);
		iflightLoadingSpan = (View) findViewById(R.id.iflightLoadingSpan);
		contentSpan = (View) findViewById(R.id.iflightOrderDetailContentSpan);
		airLinesSpan = (ViewGroup) findViewById(R.id.airLinesSpan);
		iv_flights_icon = (ImageView) findViewById(R.id.iv_flights_icon);
		flight_global_order_service_price_number = (TextView) findViewById(R.id.flight_global_order_service_price_number);
		flight_global_order_item_price = (TextView) findViewById(R.id.flight_global_order_item_price);
		flight_global_order_item_price.setOnClickListener(this);
		iflightLoadingSpan.setVisibility(View.VISIBLE);
		contentSpan.setVisibility(View.GONE);
		flight_global_order_contact_name = (TextView) findViewById(R.id.flight_global_order_contact_name);
		flight_global_order_contact_phone = (TextView) findViewById(R.id.flight_global_order_contact_phone);
		flight_global_order_contact_email = (TextView) findViewById(R.id.flight_global_order_contact_email);
		ll_flight_global_order_contact = (View) findViewById(R.id.ll_flight_global_order_contact);
		flight_global_order_service_price_span = (View) findViewById(R.id.flight_global_order_service_price_span);
		flight_global_order_travel_itinerary = (TextView) findViewById(R.id.flight_global_order_travel_itinerary);
		// Sent last, after every view field is bound, because the response handler writes into
		// those fields.
		searchGlobalFlightOrderList();
	}

	/**
	 * Adds the click and animation wiring for the price section; it runs from onTaskPost only
	 * after order data has been bound or an exception was caught while binding.
	 */
	private void setPriceDetailAnimation() {
		flight_global_order_detail_price.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A forwarded tap is dropped while the icon is not clickable.
				if (iv_flights_icon.isClickable()) {
					iv_flights_icon.performClick();
				}
			}
		});
		flight_global_order_detail_price_detail.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (iv_flights_icon.isClickable()) {
					iv_flights_icon.performClick();
				}
			}
		});
		// ItineraryViewAnimationHandler is set up on the first pre-draw, once the detail block has
		// been laid out. The listener then removes itself, so setup happens a single time, and
		// returning true lets that frame draw.
		flight_global_order_detail_price_detail.getViewTreeObserver().addOnPreDrawListener(
				new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						ItineraryViewAnimationHandler.create(0, iv_flights_icon, flight_global_order_detail_price_detail);
						flight_global_order_detail_price_detail.getViewTreeObserver().removeOnPreDrawListener(this);
						return true;
					}
				});

	}

	/**
	 * Builds one map per segment of the first ticket of the first passenger, with keys named after
	 * layout ids. Duration is computed from depart and arrival dates by calIntervalDateAll. A null
	 * passenger list yields an empty list, while an empty passenger or ticket list makes get(0)
	 * throw.
	 */
	private List<Map<String, Object>> getFlightData(GetFlightOrderDetailResp orderResponse) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		if (orderResponse.getPassengerTikets() != null) {
			for (int i = 0; i < orderResponse.getPassengerTikets().get(0).getTickets().get(0).getAirLineInfos().size(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("flight_global_order_detail_line_data", DateTimeUtils
						.monthDayAndWeekAll(orderResponse.getPassengerTikets().get(0).getTickets().get(0)
								.getAirLineInfos().get(i).getDepartDate()));
				map.put("flight_global_order_detail_line_time", DateTimeUtils.calIntervalDateAll(
						orderResponse.getPassengerTikets().get(0).getTickets().get(0).getAirLineInfos()
								.get(i).getDepartDate(),
						orderResponse.getPassengerTikets().get(0).getTickets().get(0).getAirLineInfos()
								.get(i).getArrivalDate()));
				map.put("flight_global_order_line_start_time", DateTimeUtils.hourAndMinutesAll(orderResponse
						.getPassengerTikets().get(0).getTickets().get(0).getAirLineInfos().get(i)
						.getDepartDate()));
				map.put("flight_global_order_line_arrive_time", DateTimeUtils.hourAndMinutesAll(orderResponse
						.getPassengerTikets().get(0).getTickets().get(0).getAirLineInfos().get(i)
						.getArrivalDate()));
				map.put(
						"flight_global_order_line_start_airport",
						orderResponse.getPassengerTikets()
								.get(0)
								.getTickets()
								.get(0)
								.getAirLineInfos()
								.get(i)
								.getDepartAirPort());
				map.put(
						"flight_global_order_line_arrive_airport",
						orderResponse.getPassengerTikets()
								.get(0)
								.getTickets()
								.get(0)
								.getAirLineInfos()
								.get(i)
								.getArrivalAirPort());
				map.put("flight_global_order_line_flightNo",
						orderResponse.getPassengerTikets().get(0).getTickets().get(0).getAirLineInfos().get(i)
								.getFlightNumber());
				map.put("flight_global_order_line_plan_type",
						orderResponse.getPassengerTikets().get(0).getTickets().get(0).getAirLineInfos().get(i)
								.getPlaneType());
				list.add(map);
			}
		}
		return list;
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> response) {
		super.onTaskPost(request, response);
		// A null response is ignored, so the loading span stays as it was.
		if (response != null) {
			JSONObject result = null;
			try {
				// The request was made with StringResponse.class, so the body is read as text. If
				// it is not valid JSON for the order detail request, the error dialog is shown and
				// the handler returns.
				result = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
			} catch (JSONException e) {
				// Only an unparsable order-detail reply raises the closing dialog; an unparsable
				// fare-rules reply just returns.
				if (request.getRequestOption().getHusky() == MyElongAPI.getFlightOrderDetail) {
					onLoadResultError(getString(R.string.unknown_error));
				}
				return;
			}
			// When checkNetworkResponse rejects the JSON, this method changes no view.
			if (checkNetworkResponse(result)) {
				// The API enum the request was sent with decides how the reply is read.
				switch ((MyElongAPI) request.getRequestOption().getHusky()) {
				case getFlightOrderDetail:
					// This placeholder is replaced by the parse result below.
					GetFlightOrderDetailResp orderResponse = new GetFlightOrderDetailResp();
					try {
						orderResponse = (GetFlightOrderDetailResp) JSON.parseObject(result.toString(),
								GetFlightOrderDetailResp.class);
						// Checks run in order: null result, then an isError flag equal to "true"
						// in any letter case, then missing price info. Each shows the closing
						// dialog, and its break leaves the whole switch, so the loading span stays
						// visible behind the dialog.
						if (orderResponse == null) {
							onLoadResultError(getString(R.string.unknown_error));
							break;
						}
						if (orderResponse.getIsError() != null
								&& orderResponse.getIsError().equalsIgnoreCase("true")) {
							onLoadResultError(orderResponse.getErrorMessage());
							break;
						}
						if (orderResponse.getPriceInfo() == null) {
							onLoadResultError(getString(R.string.unknown_error));
							break;
						}

						// With no booker the whole contact block is hidden instead of showing
						// empty fields.
						BookerInfo bookerInfo = orderResponse.getBookerInfo();
						if (bookerInfo != null) {
							flight_global_order_contact_name.setText(bookerInfo.getName());
							flight_global_order_contact_phone.setText(bookerInfo.getMobile());
							flight_global_order_contact_email.setText(bookerInfo.getEmail());
						}
						else {
							ll_flight_global_order_contact.setVisibility(View.GONE);
						}

						// "Reimbursement needed" appears only when distribution info exists and
						// has both a non-empty address and a non-empty person.
						DistributionInfo distributionInfo = orderResponse.getDistributionInfo();
						if (distributionInfo != null
								&& StringUtils.isNotEmpty(distributionInfo.getDistributionAddress())
								&& StringUtils.isNotEmpty(distributionInfo.getDistributionPerson())) {
							flight_global_order_travel_itinerary.setText("需要报销");
						}
						else {
							flight_global_order_travel_itinerary.setText("不需要报销");
						}

						flight_global_order_detail_total_price.setText(getString(
								R.string.iflight_order_total_price, orderResponse.getPriceInfo().getOrderPrice()));
						flight_global_order_detail_order_number.setText(getString(R.string.iflight_order_no,
								orderResponse.getOrderCode()));

						// The ticket, tax and service rows are filled only when the passenger list
						// exists; otherwise they keep their layout defaults.
						if (orderResponse.getPassengerTikets() != null) {
							flight_global_order_flight_price_number.setText("¥"
									+ orderResponse.getPriceInfo().getTicketPrice());
							flight_global_order_tax_price_number.setText("¥"
									+ orderResponse.getPriceInfo().getTaxPrice());
							// The service price is parsed as a double, with 0 as the given
							// default. For example "15" shows the row as ¥15, while "0" or any
							// value at or below 0 hides it.
							if (ValueUtils.doubleValueOf(orderResponse.getPriceInfo().getServicePrice(), 0) > 0) {
								flight_global_order_service_price_span.setVisibility(View.VISIBLE);
								flight_global_order_service_price_number.setText("¥"
										+ orderResponse.getPriceInfo().getServicePrice());
							}
							else {
								flight_global_order_service_price_span.setVisibility(View.GONE);
							}

							// Stored before the adapter is built, because the adapter reads this
							// field rather than taking the list.
							passengerTikets = orderResponse.getPassengerTikets();
							iflightPersonAdapter = new IflightPersonAdapter();
							flight_global_order_detail_person_list.setAdapter(iflightPersonAdapter);
							// Segments come from IFlightUtils.getTicketInfo rather than from the
							// per-passenger data; if it returns null or no segment list, no
							// segment view is added.
							Ticket ticketInfo = IFlightUtils.getTicketInfo(orderResponse);
							if (ticketInfo != null && ticketInfo.getAirLineInfos() != null) {
								for (int i = 0; i < ticketInfo.getAirLineInfos().size(); i++) {
									AirLineInfo airLineInfo = ticketInfo.getAirLineInfos().get(i);
									if (airLineInfo != null) {
										// One view is added per non-null segment, and its rule
										// callback goes through showCabinRule so the cache is
										// checked first.
										IFlightOrderAirLineView airLineView = new IFlightOrderAirLineView(this);
										airLineView.setOnCabinRuleClickListener(new OnCabinRuleClickListener() {

											@Override
											public void onCabinRuleClickListener(AirLineInfo airLineInfo) {
												showCabinRule(airLineInfo);
											}
										});
										airLineView.setAirLineInfo(airLineInfo);
										// Only the entry at the last index is flagged; if that
										// entry is null, no view gets the last-segment flag.
										if (i == ticketInfo.getAirLineInfos().size() - 1)
											airLineView.setLastSegment(true);
										airLinesSpan.addView(airLineView);
									}

								}
							}
						}
					}
					catch (Exception e) {
						onLoadResultError(getString(R.string.unknown_error));
					}
					// Reached after full success or a caught exception, never after the three
					// early breaks above.
					setPriceDetailAnimation();
					iflightLoadingSpan.setVisibility(View.GONE);
					contentSpan.setVisibility(View.VISIBLE);
					break;
				case fareRules:
					// The tag is the segment that showCabinRule attached to the request, so the
					// reply is cached under the segment that was clicked.
					handleCabinRuleResult(result, (AirLineInfo) request.getRequestOption().getTag());
					break;
				}
			}
		}
	}

	/**
	 * Treats a reply without a Chinese fare rule the same as a parse failure, whose exception is
	 * swallowed. Either way a toast is shown and nothing is cached, so the next click on that
	 * segment requests the rules again. Replies rejected by checkJSONResponse give no toast.
	 */
	private void handleCabinRuleResult(Object result, AirLineInfo airLineInfo) {
		if (checkJSONResponse(result)) {
			RespCabinRules respCabinRules = null;
			try {
				respCabinRules = JSON.parseObject(result.toString(), RespCabinRules.class);
				if (respCabinRules != null && respCabinRules.getCnFareRule() == null) {
					respCabinRules = null;
				}
			}
			catch (Exception e) {
			}
			if (respCabinRules != null) {
				showCabinRules(respCabinRules);
				mCabinRulesMap.put(airLineInfo, respCabinRules);
			}
			else {
				Utils.showToast(this, getString(R.string.unknown_error), true);
			}
		}
	}

	/**
	 * The dialog has no title, and its button ends the activity, so every load error leaves the
	 * screen.
	 */
	private void onLoadResultError(String errorMsg) {
		DialogUtils.showInfo(this, null, errorMsg, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				InternationalFlightOrderDetailActivity.this.finish();
			}
		});
	}

	/**
	 * A cache hit shows the rules at once. A miss sends a fare-rules request with the segment as
	 * its tag, and the popup appears later from handleCabinRuleResult.
	 */
	public void showCabinRule(AirLineInfo airLineInfo) {
		RespCabinRules respCabinRules = mCabinRulesMap.get(airLineInfo);
		if (respCabinRules != null) {
			showCabinRules(respCabinRules);
		}
		else {
			ReqCabinRules requRules = IFlightUtils.getCabinRulesRequest(airLineInfo);
			requRules.setTag(airLineInfo);
			requestHttp(requRules, MyElongAPI.fareRules, StringResponse.class, true);
		}
	}

	/**
	 * 显示退改签信息
	 * */
	private void showCabinRules(RespCabinRules respCabinRules) {
		if (respCabinRules != null) {
			// The popup is built once with its booking part hidden, then reused for every later
			// segment.
			if (mCabinRulesPopupWindow == null) {
				mCabinRulesPopupWindow = new CabinRulesPopupWindow(this);
				mCabinRulesPopupWindow.hideBookCabin();
			}
			// Anchored to the window's decor view; the first argument is passed as null.
			mCabinRulesPopupWindow.showCabinRules(null, respCabinRules, getWindow().getDecorView());
		}
	}

	/**
	 * The request pairs the logged-in user's card number with the order number from the intent.
	 */
	private void searchGlobalFlightOrderList() {
		GetFlightOrderDetailReq getFlightOrderDetailReq = new GetFlightOrderDetailReq();
		getFlightOrderDetailReq.CardNo = User.getInstance().getCardNo();
		getFlightOrderDetailReq.OrderNo = mOrderNo;
		requestHttp(getFlightOrderDetailReq, MyElongAPI.getFlightOrderDetail, StringResponse.class);
	}

	/**
	 * Joins a unit price and a count into a label. For example, price "1200" and size 2 give
	 * "¥1200*2份".
	 */
	private String priceLink(String price, int size) {
		StringBuffer sb = new StringBuffer();
		sb.append("¥");
		sb.append(price);
		sb.append("*");
		sb.append(size);
		sb.append("份");
		return sb.toString();
	}

	/**
	 * Lists passengers from the activity's passengerTikets. getView inflates a new row on every
	 * call and does not reuse convertView.
	 */
	class IflightPersonAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return passengerTikets.size();
		}

		@Override
		public Object getItem(int position) {
			return passengerTikets.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PassengerTiket passengerTiket = passengerTikets.get(position);
			View view = View.inflate(InternationalFlightOrderDetailActivity.this,
					R.layout.flights_global_order_detail_item, null);
			TextView flight_global_order_person_name = (TextView) view
					.findViewById(R.id.flight_global_order_person_name);
			TextView flight_global_order_ticket_state = (TextView) view
					.findViewById(R.id.flight_global_order_ticket_state);
			TextView flight_global_order_person_type = (TextView) view
					.findViewById(R.id.flight_global_order_person_type);
			TextView flight_global_order_person_card = (TextView) view
					.findViewById(R.id.flight_global_order_person_card);
			TextView flight_global_order_flight_number = (TextView) view
					.findViewById(R.id.flight_global_order_flight_number);
			View flight_global_order_flight_number_span = (View) view.findViewById(R.id.ticketNoSpan);

			// The certificate type is mapped to an index into mIdTypeArray; a negative or
			// too-large index shows "其他" instead.
			int certificateType = passengerTiket.getPassengerInfo().getCertificateType();
			int mPassengerIdTypeIndex = Utils.getIdTypeIndexIFlight(certificateType);
			if (mPassengerIdTypeIndex >= 0 && mPassengerIdTypeIndex < mIdTypeArray.length)
				flight_global_order_person_type.setText(mIdTypeArray[mPassengerIdTypeIndex]);
			else
				flight_global_order_person_type.setText("其他");
			flight_global_order_person_name.setText(passengerTiket.getPassengerInfo().getName());
			// Status, status colour and ticket number are all taken from the passenger's first
			// ticket only; an empty ticket list makes get(0) throw.
			flight_global_order_ticket_state.setText(passengerTiket.getTickets().get(0).getTicketStatusName());
			flight_global_order_person_card.setText(passengerTiket.getPassengerInfo().getCertificateNumber());

			String ticketNo = passengerTiket.getTickets().get(0).getTicketNo();
			// TextUtils.isEmpty covers both null and "", so either hides the ticket-number row.
			if (!TextUtils.isEmpty(ticketNo)) {
				flight_global_order_flight_number_span.setVisibility(View.VISIBLE);
				flight_global_order_flight_number.setText(ticketNo);
			}
			else {
				flight_global_order_flight_number_span.setVisibility(View.GONE);
			}

			// Status 1 gets one text colour and every other status gets the second.
			if (1 == passengerTiket.getTickets().get(0).getTicketStatus()) {
				flight_global_order_ticket_state.setTextColor(0xff54a9eb);
			}
			else {
				flight_global_order_ticket_state.setTextColor(0xffe65749);
			}
			return view;
		}

	}

	@Override
	public void onClick(View v) {
		// Header back goes to back(), and the price item's label starts the phone call; other ids
		// do nothing.
		switch (v.getId()) {
		case R.id.common_head_back:
			back();
			break;
		case R.id.flight_global_order_item_price:
			dail();
			break;
		default:
			break;
		}

	}

	/**
	 * Dials the service number held in the iflight_order_dail string resource through
	 * Utils.callServerPhone.
	 */
	private void dail() {
		Utils.callServerPhone(this, getString(R.string.iflight_order_dail));
	}
}
