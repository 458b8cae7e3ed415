/*
 * Shows one tab of the user's flight orders as a paged list, chosen by the type and subType
 * arguments. Requests go out through requestHttp, and each response comes back to onTaskPost,
 * which routes it by the API enum stored on the request. Page loading, pull-to-refresh and reload
 * broadcasts all share pageNo and the items list that the adapter also holds. Deleting a cancelled
 * order stores it in deleteItem, and continuing a payment stores it in continuePayItem. Each
 * stored order is read back when its response or the payment result arrives.
 */
package com.velralio.flight.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.activity.FlightOrderDetailsNewActivity;
import com.velralio.flight.activity.FlightPaySuccessActivity;
import com.velralio.flight.adapter.FlightOrderListNewAdapter;
import com.velralio.flight.base.activity.PluginBaseActivity;
import com.velralio.flight.base.dialogutil.HttpErrorDialog;
import com.velralio.flight.base.fragment.BaseVolleyFragment;
import com.velralio.flight.base.receiver.BaseBroadcastReceiver;
import com.velralio.flight.base.widget.SuperListView;
import com.velralio.flight.constants.FlightConstants;
import com.velralio.flight.constants.MyElongAPI;
import com.velralio.flight.entity.request.DeleteOrderReq;
import com.velralio.flight.entity.request.GetFlightPayToken4CtripReq;
import com.velralio.flight.entity.request.GetOrderListNewReq;
import com.velralio.flight.entity.response.GetFlightPayToken4CtripResp;
import com.velralio.flight.entity.response.OrderListNewBean;
import com.velralio.flight.entity.response.OrderListNewItem;
import com.velralio.flight.interfaces.OnNetworkErrorListener;
import com.velralio.flight.manager.OrderListNewManager;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.ToastUtils;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;

import java.util.ArrayList;

import paymentimpl.FlightsPaymentCounterImpl;

public class OrderListNewFragment extends BaseVolleyFragment implements
		SuperListView.OnLoadMoreListener,
		FlightOrderListNewAdapter.ContinuePayClickListener,
		OnNetworkErrorListener,SuperListView.OnPullDownRefreshListener{
	/**
	 * Request code for the payment counter; onActivityResult matches on it.
	 */
	public static final int ACTIVITY_PAYMENT = 0x00000000;

	@Bind(R.id.content_listView)
	SuperListView contentListView;
	@Bind(R.id.empty_view)
	View orderListFlightNoresult;

	@Bind(R.id.progressbar_flight_order_list)
	FrameLayout progressbarFlightOrderList;

	private FlightOrderListNewAdapter adapter;

	/**
	 * The same list instance is handed to the adapter in onCreate, so it is only mutated and never
	 * reassigned, followed by notifyDataSetChanged.
	 */
	private ArrayList<OrderListNewItem> items;

	/**
	 * Set on long-click and read when the delete response arrives, to remove that row.
	 */
	private OrderListNewItem deleteItem;

	private BroadcastReceiver receiver;

	private int type;

	private int subType;

	/**
	 * One-based page index. Refresh and reload reset it to 1, and load-more increments it.
	 * onTaskPost uses it to decide whether to replace or append items.
	 */
	private int pageNo;

	public final int ORDER_LIST_PAGESIZE = 10;

	/**
	 * Set before the pay-token request, because the response dialogs, startPayment and
	 * onActivityResult all read it.
	 */
	private OrderListNewItem continuePayItem;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// Bundle.getInt yields 0 for a missing key, which makes a fragment without arguments
		// behave as the default tab.
		type = bundle.getInt("type");
		subType = bundle.getInt("subType");
		items = new ArrayList<OrderListNewItem>();
		adapter = new FlightOrderListNewAdapter(getActivity());
		adapter.setItems(items);
		adapter.setContinuePayClickListener(this);
		pageNo = 1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_order_list_new,
				container, false);
		ButterKnife.bind(this, contentView);
		contentListView.setOnRefreshListener(this);
		contentListView.setOnLoadMoreListener(this);
		contentListView.setAdapter(adapter);
		// Only the default tab loads as soon as its view is created. The other tabs wait for the
		// first loadOrderListData broadcast.
		if (subType == 0) {
			getFlightOrderList();
		}
		receiver = new BaseBroadcastReceiver(getActivity()) {

			// Guards the lazy load so it runs only once per receiver. A new receiver is built on
			// each onCreateView, so a recreated view loads again on its next broadcast.
			private boolean isInitial;

			@Override
			public IntentFilter getIntentFilter() {
				IntentFilter intentFilter = new IntentFilter();
				intentFilter.addAction("loadOrderListData");
				intentFilter.addAction("reloadOrderListData");
				return intentFilter;
			}

			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if ("reloadOrderListData".equals(action)) {
					// The page index, the list's paging state and the rows are all reset before
					// the request, so stale rows disappear while page 1 loads.
					pageNo = 1;
					contentListView.resetPage();
					items.clear();
					adapter.notifyDataSetChanged();
					getFlightOrderList();
				} else if ("loadOrderListData".equals(action)
						&& subType != 0 && !isInitial) {
					// non-default tabs load lazily on their first load broadcast
					isInitial = true;
					getFlightOrderList();
				}
			}
		};
		return contentView;
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> t) {
		// A response can arrive after the fragment is detached, so it returns before touching
		// views.
		if (getActivity() == null) {
			return;
		}
		super.onTaskPost(request, t);
		JSONObject result = parseResult(t);
		if (result != null) {
			// getHusky returns the API enum that was passed to requestHttp, which drives the
			// routing below.
			MyElongAPI myElongAPI = (MyElongAPI) request.getRequestOption()
					.getHusky();
			switch (myElongAPI) {
			case orderList:
				// Passes this fragment as the network error listener, whose onNetWorkError closes
				// the activity.
				if (checkNetworkResponse(result,this)) {
					if (progressbarFlightOrderList.getVisibility() == View.VISIBLE) {
						progressbarFlightOrderList.setVisibility(View.GONE);
					}
					OrderListNewBean resp = JSON.parseObject(result.toString(),
							OrderListNewBean.class);
					// An empty first page shows the empty view. An empty later page marks the list
					// as ended and shows a toast instead.
					if (resp == null || resp.orders == null
							|| resp.orders.isEmpty()) {
						if (pageNo == 1) {
							items.clear();
							adapter.notifyDataSetChanged();
							contentListView.setVisibility(View.GONE);
							orderListFlightNoresult.setVisibility(View.VISIBLE);
						} else {
							contentListView.setLastPage();
							ToastUtils.showToast(getActivity(),getString(R.string.order_list_new_no_more_tip));
						}
						if(!contentListView.isRefreshSuccess()){
							contentListView.onRefreshComplete();
						}
						return;
					}
					// Invalid orders are filtered from the new page alone. Duplicates are filtered
					// after the append, across the whole combined list.
					OrderListNewManager.getInstance(getActivity())
							.filterInvalidItems(resp.orders);
					contentListView.setVisibility(View.VISIBLE);
					orderListFlightNoresult.setVisibility(View.GONE);
					if (pageNo == 1) {
						items.clear();
					}
					items.addAll(resp.orders);
					OrderListNewManager.getInstance(getActivity())
							.filterDuplicateItems(items);
					adapter.notifyDataSetChanged();
					contentListView.onLoadMoreComplete();
					if(!contentListView.isRefreshSuccess()){
						contentListView.onRefreshComplete();
					}
					// For example, if page 1 returns 7 orders, 7 < 10 marks the last page at once.
					// A short later page does not set it here; the next empty page does.
					if (items.size() < ORDER_LIST_PAGESIZE && pageNo == 1) {
						contentListView.setLastPage();
					}
				}
				break;
			case DELETE_ORDER:
			case iDeleteorder:
			case deleteorder:
				if (checkNetworkResponse(result)) {
					// A null deleteItem means no delete is pending. Otherwise the row is removed
					// by equality from items.
					if (deleteItem != null) {
						items.remove(deleteItem);
						adapter.notifyDataSetChanged();
						ToastUtils.showToast(getActivity(), "删除成功");
					}
				}
				break;
			case getPayToken4Ctrip:
			case iPayinfo:
			case payinfo:
				boolean success;
				if (result.getBooleanValue("IsError")) {
					success = false;
				} else {
					success = true;
				}
				if (!success) {
					String errorMessage = result
							.getString("ErrorMessage");
					String errorCode = result
							.getString("ErrorCode");
					// For this error code a dialog offers to open the pending order's detail. The
					// break skips the token handling below, while other errors fall through to
					// checkNetworkResponse.
					if ("2112".equals(errorCode)) {
						DialogUtils.showConfirmDialog(getActivity(),
								errorMessage, null, "查看订单",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										goToOrderDetail(continuePayItem);
									}
								});
						break;
					}
				}
				if (checkNetworkResponse(result)) {
					// An invalidOrder flag shows a timeout message, and confirming it closes the
					// activity.
					if (result
							.getBooleanValue("invalidOrder")) {
						DialogUtils.showInfo(getActivity(), null,
								getString(R.string.token_timeout_message),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										close();
									}
								});
					} else {
						final GetFlightPayToken4CtripResp getFlightPayToken4CtripResp = JSON
								.parseObject(result.toJSONString(),
										GetFlightPayToken4CtripResp.class);
						// A split payment starts only after the user confirms, and then as round
						// trip. The break prevents a second, unconfirmed startPayment call.
						// Otherwise round trip means tripType 1.
						if (getFlightPayToken4CtripResp.split) {
							DialogUtils.showConfirmDialog(getActivity(),
									getString(R.string.consolidated_payment_reminders),
									"", "确定", "取消",new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialogInterface, int i)
										{
											switch (i)
											{
												case DialogInterface.BUTTON_POSITIVE:
													startPayment(getFlightPayToken4CtripResp, true);
													break;
												default:break;
											}
										}
									});
							break;
						}
						startPayment(getFlightPayToken4CtripResp,continuePayItem.tripType == 1);
					}
				}
				break;
			default:
				break;
			}
		}
	}

	private void startPayment(GetFlightPayToken4CtripResp ctripOrderResp,boolean isRound) {
		// Does nothing if no order was chosen for payment.
		if (continuePayItem != null) {
			Intent intent = new Intent(getActivity(),
					FlightsPaymentCounterImpl.class);
			intent.putExtra(
					"business",
					continuePayItem.orderType == 0 ? "flight"
							: "iflight");
			intent.putExtra("isRound",isRound);
			intent.putExtra("orderId", continuePayItem.orderId);
			intent.putExtra(
					"hotelName",
					continuePayItem.orderType == 0 ? "国内机票"
							: "国际机票");
			intent.putExtra("weiXinProductName",
					"艺龙机票（机票订单ID：" + continuePayItem.orderId + ")");
			intent.putExtra("totalPrice", ctripOrderResp.payAmount);
			intent.putExtra("notifyUrl", ctripOrderResp.notifyUrl);
			intent.putExtra("payFrom", 2);
			intent.putExtra("isCanback", true);
			intent.putExtra("isFromGenerateOrder", false);
			String cancelTime = ctripOrderResp.cancelTime;// 截止时间
			// cancelTime is formatted by DateTimeUtils.hourAndMinutesAll into the pay-by deadline
			// sentence shown on the counter.
			String descTitle = "为确保座位，请在"
					+ DateTimeUtils.hourAndMinutesAll(cancelTime) + "前完成支付\n";
			intent.putExtra("descTitle", descTitle);
			intent.putExtra("tradeToken", ctripOrderResp.tradeNo);
			intent.putExtra("tradeToken", ctripOrderResp.tradeNo);
			intent.putExtra("bundle_key_4_companycode",ctripOrderResp.receiveCompany);
			intent.putExtra("bundle_key_4_special_describe",getString(R.string.disclaimer_message));
			String subhead;
			// Channel type 1 builds the subhead locally through the manager. Other channels use
			// the server's payDesc.
			if (continuePayItem.orderChannelType == 1) {
				subhead = OrderListNewManager.getInstance(getActivity())
						.getPaymentSubhead(getActivity(), continuePayItem);
			} else {
				subhead = ctripOrderResp.payDesc;
			}
			intent.putExtra("descSubhead", subhead);
			startActivityForResult(intent, ACTIVITY_PAYMENT);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Acts only on RESULT_OK for the payment request. It broadcasts a reload, which resets
		// this list to page 1, then opens the success screen with the paid order's id and total
		// price.
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			case ACTIVITY_PAYMENT:
				LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(
						new Intent("reloadOrderListData"));
				Intent intent = new Intent(getActivity(),
						FlightPaySuccessActivity.class);
				intent.putExtra("orderid", continuePayItem.orderId);
				intent.putExtra("payamount", continuePayItem.totalPrice);
				intent.putExtra("come_from",
						FlightConstants.FLIGHT_PAY_SUCCESS_COME_FROM_ORDER_DETAIL);
				startActivity(intent);
				break;
			}
			break;
		}
	};
	
	@Override
	public void onTaskError(ElongRequest request, NetFrameworkError ex) {
		if (getActivity() == null) {
			return;
		}
		super.onTaskError(request, ex);
		MyElongAPI myElongAPI = (MyElongAPI) request.getRequestOption()
				.getHusky();
		// Only order-list failures show a dialog. The fragment is passed as its handler, and
		// onHttpErrorConfirm then closes the activity.
		switch (myElongAPI) {
		case orderList:
			HttpErrorDialog.ShowConfirmWithDail(getActivity(), request,
					"网络连接错误，请检查您的网络设置！", this);
			break;
		}
	}

	private void close() {
		getActivity().finish();
	}

	@Override
	public void onHttpErrorConfirm(ElongRequest request) {
		super.onHttpErrorConfirm(request);
		close();
	}

	private void getFlightOrderList() {
		if (getActivity() == null) {
			return;
		}
		GetOrderListNewReq getOrderListNewReq = new GetOrderListNewReq();
		// Builds the page request from the user's card number and the current page, type and
		// subType.
		getOrderListNewReq.cardNo = String
				.valueOf(User.getInstance().getCardNo());
		getOrderListNewReq.pageSize = 10;
		getOrderListNewReq.pageNo = pageNo;
		getOrderListNewReq.type = type;
		getOrderListNewReq.subType = subType;
		requestHttp(getOrderListNewReq, MyElongAPI.orderList,
				StringResponse.class, false);
	}

	@Override
	public void onTaskReady(ElongRequest request) {
		super.onTaskReady(request);
		MyElongAPI myElongAPI = (MyElongAPI) request.getRequestOption()
				.getHusky();
		switch (myElongAPI) {
		case orderList:
			// The full-screen progress appears only for page 1 while isRefreshSuccess() is true. A
			// successful orderList response in onTaskPost hides it again.
			if (pageNo == 1 && contentListView.isRefreshSuccess()) {
				progressbarFlightOrderList.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unregisters the receiver created in onCreateView, then clears the ButterKnife bindings
		// so no view references outlive the view.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
				receiver);
		ButterKnife.unbind(this);
	}

	@Override
	public void onLoadMore() {
		// Incremented before the request, so onTaskPost appends the result and treats an empty
		// result as the end of the list.
		pageNo++;
		getFlightOrderList();
	}

	@Override
	public void continuePayClicked(OrderListNewItem item) {
		continuePayItem = item;
		getFlightPayToken4CtripReq(item);
	}

	@OnItemClick(R.id.content_listView)
	void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		OrderListNewItem item = (OrderListNewItem) parent
				.getItemAtPosition(position);
		goToOrderDetail(item);
	}

	private void goToOrderDetail(OrderListNewItem item) {
		if (item != null) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), FlightOrderDetailsNewActivity.class);
			intent.putExtra("OrderNo", item.orderId);
			intent.putExtra("orderType", item.orderType);
			intent.putExtra(
					"orderChannelType",
					item.orderChannelType);
			intent.putExtra("tcMemberId",
					item.tcMemberId);
			startActivity(intent);
		}
	}

	@OnItemLongClick(R.id.content_listView)
	boolean onItemLongClick(final AdapterView<?> parent, View view,
			int position, long id) {
		final OrderListNewItem item = (OrderListNewItem) parent
				.getItemAtPosition(position);
		// Only orders whose status name is the cancelled label can be deleted. Returning true
		// consumes the long press, so the item click does not also fire.
		if (item != null && "已取消".equals(item.orderStatusName)) {
			deleteItem = item;
			DialogUtils.showConfirmDialog(getActivity(),
					getString(R.string.delete_order_confirm_message), null,
					R.string.confirm, R.string.cancel,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								deleteOrderReq(item);
								break;
							}
						}
					});
		} else {
			ToastUtils.showToast(getActivity(),
					getString(R.string.delete_order_disable_message));
		}
		return true;
	}

	private void deleteOrderReq(OrderListNewItem item) {
		if (deleteItem != null) {
			DeleteOrderReq deleteOrderReq = new DeleteOrderReq();
			deleteOrderReq.orderNo = deleteItem.orderId;
			// Channel type 1 uses DELETE_ORDER. Otherwise orderType 0 selects deleteorder and any
			// other value selects iDeleteorder.
			requestHttp(
					deleteOrderReq,
					deleteItem.orderChannelType == 1 ? MyElongAPI.DELETE_ORDER
							: item.orderType == 0 ? MyElongAPI.deleteorder
									: MyElongAPI.iDeleteorder,
					StringResponse.class, true);
		}
	}

	@Override
	public void onNetWorkError(Object... args) {
		close();
	}

	private void getFlightPayToken4CtripReq(OrderListNewItem item) {
		GetFlightPayToken4CtripReq getFlightPayToken4CtripReq = new GetFlightPayToken4CtripReq();
		getFlightPayToken4CtripReq.orderId = item.orderId;
		// The same routing applies as for deletion: channel 1 requests getPayToken4Ctrip, and
		// other channels use payinfo, or iPayinfo when orderType is 1.
		if (item.orderChannelType == 1) {
			requestHttp(getFlightPayToken4CtripReq,
					MyElongAPI.getPayToken4Ctrip, StringResponse.class, true);
		} else {
			MyElongAPI myElongAPI = MyElongAPI.payinfo;
			if (item.orderType == 1) {
				myElongAPI = MyElongAPI.iPayinfo;
			}
			requestHttp(getFlightPayToken4CtripReq, myElongAPI,
					StringResponse.class, true);
		}
	}

	@OnClick(value = { R.id.order_list_flight_noresult })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_list_flight_noresult:
			((PluginBaseActivity) getActivity()).back2HomeActivity();
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Rows are not cleared here. The page 1 response replaces them in onTaskPost.
		pageNo = 1;
		getFlightOrderList();
		
	}
}
