/*
 * Lists the logged-in user's international flight orders from the last three months, ten per page,
 * opens an order's detail screen on tap, and starts payment for an order. Scrolling to the end or
 * tapping the footer calls searchGlobalFlightOrderList, and onTaskPost applies each response,
 * advances mPageIndex and re-attaches the footer while hasMoreItems holds. The adapter's pay
 * button stores the order and requests a pay token. The token response feeds startPayment, and the
 * payment result either opens the success page or just finishes this screen.
 */
package com.velralio.flight.activity.global;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.BaseVolleyActivity;
import com.velralio.flight.constants.FlightConstants;
import com.velralio.flight.MyElongAPI;
import com.velralio.flight.activity.international.InternationalFlightOrderDetailActivity;
import com.velralio.flight.adapter.GlobalFlightOrderListAdapter;
import com.velralio.flight.entity.FlightSegment;
import com.velralio.flight.entity.OrderInfo;
import com.velralio.flight.entity.OrderQueryResp;
import com.velralio.flight.entity.request.GetFlightPayToken4CtripReq;
import com.velralio.flight.entity.request.GetFlightPayToken4CtripResp;
import com.velralio.flight.entity.request.OrderQueryReq;
import com.velralio.flight.utils.CalendarUtils;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import paymentimpl.FlightsPaymentCounterImpl;

public class GlobalFlightOrderListActivity extends BaseVolleyActivity implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
	/**
	 * Page size sent with each query and used by hasMoreItems to work out whether rows remain.
	 */
	public final int ORDER_LIST_PAGESIZE = 10;

	private int mBackTo;

	private List<OrderInfo> mOrderInfoList;
	private ListView mListView;
	private TextView mFooterTextView;
	private View mFooterView;
	private GlobalFlightOrderListAdapter mGlobalFlightOrderListAdapter;
	/**
	 * Next page to request, 1-based; it advances only after a response with a non-null order list,
	 * so a failed request retries the same page.
	 */
	private int mPageIndex = 1;
	private String mStartTime;
	/**
	 * Total rows reported by the server in the last list response; zero until the first response
	 * arrives.
	 */
	private int mTotalCount;

	/**
	 * isRefresing is true from a scroll-triggered request until its response reaches onTaskPost;
	 * isLastRow marks that the last row was seen and a load should follow when scrolling stops.
	 */
	private boolean isRefresing = false;
	private boolean isLastRow = false;

	/**
	 * Set when the adapter's pay button fires and read later by startPayment and onActivityResult,
	 * so they describe the order whose token was requested.
	 */
	private OrderInfo mOrderInfoForPay;
	private String mOrderId;
	private double mPayAmount;

	private final static int ACTIVITY_PAYMENT = 0;

	@Override
	protected void initContentView() {
		setContentView(R.layout.ordermanager_flightllist);
		mListView = (ListView) findViewById(R.id.ordermanager_flight_list);
		mListView.setOnScrollListener(this);
		mListView.setOnItemClickListener(this);
		// The footer is only inflated here; onTaskPost attaches it after each list response when
		// more pages exist.
		mFooterView = getListFooter();
		mFooterTextView = (TextView) mFooterView.findViewById(R.id.list_footer);
		mFooterView.setOnClickListener(this);
	}

	private void callCustomerPhone() {
		DialogUtils.showConfirmDialog(this, "国际机票预订", "请拨打：400-123-4567",
				R.string.common_cancel,
				R.string.common_sure, true, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only BUTTON_NEGATIVE dials; other buttons just dismiss the dialog.
						switch (which) {
						case DialogInterface.BUTTON_NEGATIVE:
							Utils.callServerPhone(GlobalFlightOrderListActivity.this, "4001234567");
							break;
						}
					}
				});
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Defaults to 0 when the caller passes no "backto" extra; compared in onBackPressed.
		mBackTo = getIntent().getIntExtra("backto", 0);

		setHeader("国际机票订单");

		// Computed once, so every page fetched by this screen uses the same lower bound on order
		// creation time.
		mStartTime = getStartTime();
		mOrderInfoList = new ArrayList<OrderInfo>();
		// The adapter shares mOrderInfoList, so appending to it and calling notifyDataSetChanged
		// updates the rows.
		mGlobalFlightOrderListAdapter = new GlobalFlightOrderListAdapter(
				this, mOrderInfoList,
				new GlobalFlightOrderListAdapter.OnButtonClickListener() {

					@Override
					public void onPay(OrderInfo order) {
						mOrderInfoForPay = order;
						mOrderId = order.getSalesOrderID();
						// Only the id is sent; the stored order is kept for building the payment
						// description when the token response arrives.
						GetFlightPayToken4CtripReq(mOrderId);
					}
				});
		mListView.setAdapter(mGlobalFlightOrderListAdapter);
		mListView.setOnItemClickListener(this);

		// Logged-in users get the first page query right away; others see a hint with a
		// phone-booking row instead.
		if (User.getInstance().isLogin()) {
			findViewById(R.id.ll_order_list).setVisibility(View.VISIBLE);
			findViewById(R.id.non_member_hint).setVisibility(View.GONE);

			searchGlobalFlightOrderList();
		} 
		else {
			findViewById(R.id.ll_order_list).setVisibility(View.GONE);
			findViewById(R.id.non_member_hint).setVisibility(View.VISIBLE);
			findViewById(R.id.tel_reservation_layout).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					callCustomerPhone();				
				}
			});
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			// Order types 1 and 2 open different detail screens with differently named extras; any
			// other type does nothing on tap.
			OrderInfo order = mOrderInfoList.get(position);
			if (order.getOrderType() == 1) {
				Intent intent = new Intent(GlobalFlightOrderListActivity.this, InternationalFlightOrderDetailActivity.class);
				intent.putExtra("OrderNo",order.getSalesOrderCode());
				startActivity(intent);
			}
			else if (order.getOrderType() == 2) {
				Intent intent = new Intent(this, GlobalFlightOrderDetailActivity.class);
				intent.putExtra("order_no", order.getSalesOrderCode());
				startActivity(intent);
			}	
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Reaching the end in onScroll only marks isLastRow; the request waits for the list to
		// come to rest, and isRefresing then blocks further marks until the response arrives.
		if (isLastRow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			searchGlobalFlightOrderList();
			isLastRow = false;
			isRefresing = true;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (this.hasMoreItems() && totalItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount
				&& !isRefresing) {
			isLastRow = true;
		}
	}

	protected View getListFooter() {
		return LayoutInflater.from(this).inflate(R.layout.list_footer, null);
	}

	protected boolean hasMoreItems() {
		boolean update = false;
		// With mTotalCount 25: after page 1 mPageIndex is 2 and 25 - 10 = 15, so true; after page
		// 3 it is 4 and 25 - 30 = -5, so false. Totals of 10 or fewer never count as having more,
		// and a true result also sets the footer text.
		if (mTotalCount > ORDER_LIST_PAGESIZE	&& (mTotalCount - (mPageIndex - 1) * ORDER_LIST_PAGESIZE) > 0) {
			setFooterViewText(R.string.more_flight_order);
			update = true;
		}
		return update;
	}

	protected void setFooterViewText(int resId) {
		if (mFooterTextView != null) {
			mFooterTextView.setText(resId);
		}
	}

	private String getStartTime() {
		// Goes back three calendar months from now and formats that day for the query's
		// StartCreateOrderTime.
		Calendar startDate = CalendarUtils.getCalendarInstance();
		startDate.add(Calendar.MONTH, -3);
		return DateTimeUtils.formatCalendarToDateString(startDate);
	}

	@Override
	public void onBackPressed() {
		// Home navigation happens only when the caller asked for it; the activity finishes either
		// way.
		if (mBackTo == FlightConstants.FLIGHT_ORDER_LIST_BACK_HOME) {
			back2HomeActivity();
		}
		finish();
	};

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// A footer tap requests the next page directly, without the isRefresing guard used by
		// scrolling.
		if (v == mFooterView) {
			searchGlobalFlightOrderList();
		}
	}

	private void searchGlobalFlightOrderList() {
		OrderQueryReq req = new OrderQueryReq();
		req.CardNo = String.valueOf(User.getInstance().getCardNo());
		// The page fetched depends on how many earlier responses returned a list, since only those
		// advance mPageIndex.
		req.PageNumber = mPageIndex;
		req.PageCount = ORDER_LIST_PAGESIZE;
		req.StartCreateOrderTime = mStartTime;
		requestHttp(req, MyElongAPI.globalFlightOrderQueryList, StringResponse.class, true);
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> t) {
		super.onTaskPost(request, t);
		if (request.getRequestOption().getHusky() == MyElongAPI.globalFlightOrderQueryList) {
			// 翻页请求已返回，允许再次滑动加载
			isRefresing = false;
		}
		// A null response is dropped without any UI change; unparseable content for the order
		// query shows an error.
		if (t == null) {
			return;
		}
		JSONObject obj = null;
		try {
			obj = (JSONObject) JSONObject.parse(((StringResponse) t).getContent());
		} catch (JSONException e) {
			// Parse failures show an error only for the list query; a pay-token response that
			// fails to parse returns silently.
			if (request.getRequestOption().getHusky() == MyElongAPI.globalFlightOrderQueryList) {
				DialogUtils.showInfo(this, -1, R.string.unknown_error);
			}
			return;
		}
		if (request.getRequestOption().getHusky() == MyElongAPI.getPayToken4Ctrip) {
			// getBooleanValue yields false for a missing key, so a true IsError shows ErrorMessage
			// and any other value continues toward payment.
			boolean isError = !obj.getBooleanValue("IsError");
			if (!isError) {
				String errorCode = obj.getString("ErrorCode");
				String errorMessage = obj.getString("ErrorMessage");
				DialogUtils.showInfo(GlobalFlightOrderListActivity.this, null, errorMessage);
			} 
			else {
				// A missing invalidOrder key also reads as false and proceeds to payment.
				boolean isInvalidOrder = obj.getBooleanValue("invalidOrder");
				if (isInvalidOrder) {
					DialogUtils.showInfo(GlobalFlightOrderListActivity.this,
							null,
							getString(R.string.token_timeout_message),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									back2HomeActivity();
								}
							});
				} 
				else {
					GetFlightPayToken4CtripResp resp = JSON.parseObject(
							obj.toJSONString(),
							GetFlightPayToken4CtripResp.class);
					mPayAmount = resp.payAmount;
					startPayment(resp);
				}
			}
			// Pay-token responses never reach checkNetworkResponse or the list handling below.
			return;
		}
		if (checkNetworkResponse(obj)) {
			switch ((MyElongAPI) request.getRequestOption().getHusky()) {
			case globalFlightOrderQueryList:
				OrderQueryResp resp;
				// If mapping fails, an error is shown and the response is dropped.
				try {
					resp = JSON.parseObject(obj.toString(), OrderQueryResp.class);
				} catch (JSONException e) {
					DialogUtils.showInfo(this, -1, R.string.unknown_error);
					break;
				}

				List<OrderInfo> list = resp.getOrderInfoList();
				// The row count arrives as a string and is parsed before the list is applied, so
				// hasMoreItems below sees the new total.
				mTotalCount = Integer.parseInt(resp.getRowCount());
				if (list != null) {
					// Page 1 replaces existing rows; later pages append after them.
					if (mPageIndex == 1) {
						mOrderInfoList.clear();
					}
					mOrderInfoList.addAll(list);
					mGlobalFlightOrderListAdapter.notifyDataSetChanged();
					mPageIndex++;
				}
				// Removing before the conditional add keeps at most one footer attached.
				mListView.removeFooterView(mFooterView);
				if (hasMoreItems()) {
					mListView.addFooterView(mFooterView);
				}
				// An empty list after this response, including a first page with no orders, swaps
				// the list for the no-result view.
				if (mOrderInfoList == null || mOrderInfoList.isEmpty()) {
					mListView.setVisibility(View.GONE);
					findViewById(R.id.ordermanager_flight_noresult).setVisibility(View.VISIBLE);
				} 
				else {
					mListView.setVisibility(View.VISIBLE);
					findViewById(R.id.ordermanager_flight_noresult).setVisibility(View.GONE);
				}
				break;
			}
		}
	}

	private void reload() {
		// Restarting at page 1 together with the clear makes the next response replace the rows
		// rather than append to them.
		mPageIndex = 1;
		mOrderInfoList.clear();
		mGlobalFlightOrderListAdapter.notifyDataSetChanged();
		searchGlobalFlightOrderList();
	}
	
	private void GetFlightPayToken4CtripReq(String orderId)
	{
		GetFlightPayToken4CtripReq req = new GetFlightPayToken4CtripReq();
		req.orderId= orderId;
		requestHttp(req, MyElongAPI.getPayToken4Ctrip, StringResponse.class,
				true);
	}
	
	private void startPayment(GetFlightPayToken4CtripResp ctripOrderResp)
	{
		Intent intent = new Intent(this, FlightsPaymentCounterImpl.class);
		intent.putExtra("orderId", mOrderId);
		intent.putExtra("hotelName", "国际机票");
		intent.putExtra("weiXinProductName", "示例旅行国际机票（机票订单ID："
				+ mOrderId + ")");
		// Price, trade token and notify address come from the pay-token response, while the order
		// id is mOrderId from the pay button.
		intent.putExtra("totalPrice", ctripOrderResp.payAmount);
		intent.putExtra("tradeToken", ctripOrderResp.tradeNo);
		intent.putExtra("notifyUrl", ctripOrderResp.notifyUrl);
		intent.putExtra("payFrom", 2);
		intent.putExtra("isCanback", false);
		intent.putExtra("isFromGenerateOrder", true);
		String descTitle = "为确保座位，请在" + DateTimeUtils.hourAndMinutesAll(ctripOrderResp.cancelTime) + "前完成支付\n";
		intent.putExtra("descTitle", descTitle);
		// 拼接行程
		if (mOrderInfoForPay.getSegments().size() == 1) {
			// 正程
			String depSubhead = "";
			// One segment gives a single "city-city 出发 yyyy-MM-dd" line; two segments add the
			// return line after the outbound one; any other count leaves descSubhead unset.
			FlightSegment forwardSegment = mOrderInfoForPay.getSegments().get(0);
			depSubhead += forwardSegment.getStartingCityName() + "-"+ forwardSegment.getDestinationCityName();
			String startTime = forwardSegment.getStartingTime();
			depSubhead += " 出发 " + Utils.formatJSONDate("yyyy-MM-dd",startTime) + "\n";
			intent.putExtra("descSubhead", depSubhead);
		} 
		else if (mOrderInfoForPay.getSegments().size() == 2) {
			// 正程
			String depSubhead = "";
			FlightSegment forwardSegment = mOrderInfoForPay.getSegments().get(0);
			depSubhead += forwardSegment.getStartingCityName() + "-"+ forwardSegment.getDestinationCityName();
			String startTime = forwardSegment.getStartingTime();
			depSubhead += " 出发 " + Utils.formatJSONDate("yyyy-MM-dd",startTime) + "\n";
			// 返程
			String retSubhead = "";
			FlightSegment returnSegment = mOrderInfoForPay.getSegments().get(1);
			retSubhead += returnSegment.getStartingCityName() + "-"+ returnSegment.getDestinationCityName();
			String returnStartTime = returnSegment.getStartingTime();
			retSubhead += " 出发 " + Utils.formatJSONDate("yyyy-MM-dd",returnStartTime) + "\n";
			intent.putExtra("descSubhead", depSubhead+ retSubhead);
		}
		startActivityForResult(intent, ACTIVITY_PAYMENT);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result for the payment request finishes this list, and only RESULT_OK opens the
		// success page first.
		if (requestCode == ACTIVITY_PAYMENT) {
			if (resultCode == Activity.RESULT_CANCELED) {
				// 取消或者失败
			} else if (resultCode == Activity.RESULT_OK) {
				// 成功 
				Intent intent = new Intent(this,GlobalFlightPaySuccessActivity.class);
				intent.putExtra("orderid", mOrderId);
				startActivity(intent);
			}
			finish();
		}
	}
}
