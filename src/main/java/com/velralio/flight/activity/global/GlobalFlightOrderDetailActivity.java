/*
 * Shows one international flight order. The order number and origin flag come from the launching
 * intent, and the order detail is requested at once. When the response passes the base class
 * check, it is stored in mGetFlightOrderDetailResp and drives the status, price, booker, segment
 * list, passengers, delivery info and server-defined bottom buttons. The popup and resend click
 * handlers do nothing until that field is set. A bottom button either opens online chat or
 * requests a pay token; that response launches the payment counter, and a successful payment
 * result re-fetches the detail. The SMS and mail resend buttons each run their own one-second
 * countdown, posted on the button itself and removed in onDestroy.
 */
package com.velralio.flight.activity.global;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.android.flight.R;
import com.velralio.flight.adapter.GlobalFlightAirLineInfoAdapter;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.base.adapter.BaseTabAdapter;
import com.velralio.flight.base.dialogutil.HttpErrorDialog;
import com.velralio.flight.base.widget.FlatternListView;
import com.velralio.flight.base.widget.TabView;
import com.velralio.flight.constants.FlightConstants;
import com.velralio.flight.constants.MyElongAPI;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.entity.global.response.AirLineInfo;
import com.velralio.flight.entity.global.response.GetFlightOrderDetail4CtripResp;
import com.velralio.flight.entity.global.response.PassengerTiketInfo;
import com.velralio.flight.entity.global.response.TicketInfo;
import com.velralio.flight.entity.request.GetFlightOrderDetailCtripReq;
import com.velralio.flight.entity.request.GetFlightPayToken4CtripReq;
import com.velralio.flight.entity.request.SendMessageReq;
import com.velralio.flight.entity.response.GetFlightPayToken4CtripResp;
import com.velralio.flight.entity.response.OrderDetailBottomButton;
import com.velralio.flight.manager.OrderDetailManager;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.GlobalFlightOrderDetailPricePopupWindow;
import com.velralio.flight.ui.GlobalHotelOrderDetailRulePopupWindow;
import com.velralio.flight.widget.global.GlobalOrderPassengerView;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import paymentimpl.FlightsPaymentCounterImpl;

/**
 * @Description:国际机票订单详情活动
 * 
 * 
 */
public class GlobalFlightOrderDetailActivity extends BaseVolleyActivity {

	/**
	 * These views are set by ButterKnife.bind in initContentView, so nothing may touch them before
	 * that call has run.
	 */
	@Bind(R.id.tv_order_status)
	TextView tvOrderStatus;
	@Bind(R.id.tv_order_price)
	TextView tvOrderPrice;
	@Bind(R.id.tv_order_number)
	TextView tvOrderNumber;
	@Bind(R.id.lv_air_line_info)
	FlatternListView lvAirLineInfo;
	@Bind(R.id.order_detail_passenger_info)
	GlobalOrderPassengerView orderDetailPassengerInfo;
	@Bind(R.id.bottomTabView)
	TabView bottomTabView;
	@Bind(R.id.progressbar_flight_order_detail)
	View progressbar_flight_order_detail;
	
	@Bind(R.id.tv_order_booker_phone)
	TextView tvOrderBookerPhone;
	@Bind(R.id.tv_order_booker_mail)
	TextView tvOrderBookerMail;
	
	
	@Bind(R.id.ll_order_distribution_address)
	LinearLayout llOrderDistributionAddress;
	@Bind(R.id.tv_order_distribution_address)
	TextView tvOrderDistributionAddress;
	@Bind(R.id.ll_order_invoice_title)
	LinearLayout llOrderInvoiceTitle;
	@Bind(R.id.tv_order_invoice_title)
	TextView  tvOrderInvoiceTitle;
	@Bind(R.id.ll_order_invoice_info)
	LinearLayout llOrderInvoiceInfo;
	@Bind(R.id.tv_order_devivery_type)
	TextView  tvOrderDeviveryType;
	@Bind(R.id.iv_order_invoice_info_arrow)
	ImageView  ivOrderInvoiceInfoArrow;
	@Bind(R.id.ll_order_distribution_info)
	LinearLayout llOrderDistributionInfo;
	
	
	/**
	 * The SMS resend button is shown only when buttonControlInfo allows it. While a countdown runs
	 * it is disabled and its text holds the remaining seconds.
	 */
	@Bind(R.id.send_sms_button)
	Button sendSmsButton;
	@Bind(R.id.send_mail_button)
	Button sendMailButton;
	
	/**
	 * The order number from the intent. It keys the detail, resend and pay token requests and the
	 * payment extras, and it is null if the extra is absent.
	 */
	private String mOrderNo;

	/**
	 * Stays null until a detail response passes checkNetworkResponse. Each later successful fetch
	 * replaces it, for example the one after payment.
	 */
	private GetFlightOrderDetail4CtripResp mGetFlightOrderDetailResp;
	
	/**
	 * A new instance is built each time the price popup opens. The field is kept so onBackPressed
	 * can dismiss the one showing.
	 */
	private GlobalFlightOrderDetailPricePopupWindow mGlobalFlightOrderDetailPricePopupWindow;
	
	/**
	 * Kept between taps so the same rule entry can close the popup while it is showing.
	 */
	private GlobalHotelOrderDetailRulePopupWindow mGlobalHotelOrderDetailRulePopupWindow;
	
	public final static String ARGS_ORDER_NO = "order_no";
	
	public final static String ARGS_COME_FROM = "come_from";
	
	/**
	 * Length in seconds of each resend countdown. Both counters start from this value and are
	 * reset to it.
	 */
	private final static int COUNT_DOWN_INTERVAL = 60;
	
	/**
	 * Stays -1 when the intent carries no origin. Only FLIGHT_ORDER_DETAIL_COME_FROM_PAY changes
	 * where back navigation goes.
	 */
	private int mComeFrom = -1;
	
	/**
	 * Seconds left in the SMS countdown. smsRunnable decrements it and resets it at zero, so the
	 * next countdown starts from the full interval.
	 */
	private int recLenSms = COUNT_DOWN_INTERVAL;
	
	private int recLenMail = COUNT_DOWN_INTERVAL;

	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_iflight_order_detail);
		ButterKnife.bind(this);
		// Forces the distribution section visible, whatever the layout declares.
		llOrderDistributionInfo.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeader("订单详情");
		mOrderNo = getIntent().getStringExtra(ARGS_ORDER_NO);
		mComeFrom = getIntent().getIntExtra(ARGS_COME_FROM, -1);
		// The detail request starts as soon as the screen is created. Loading state is handled in
		// onTaskReady and the result in onTaskPost.
		getFlightOrderDetailReq();
	}

	@Override
	@OnClick({ R.id.common_head_back, R.id.tv_order_detail,R.id.tv_order_rule,
		R.id.send_sms_button,R.id.send_mail_button })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_head_back:
			// When opened from the payment flow, back first goes to the home screen and then
			// closes this one. Any other origin only closes this screen.
			if (mComeFrom == FlightConstants.FLIGHT_ORDER_DETAIL_COME_FROM_PAY) {
				// 返回到国际机票首页
				back2HomeActivity();
			}
			finish();
			break;
		case R.id.tv_order_detail:
			if(mGetFlightOrderDetailResp != null){
				showGlobalFlightOrderDetailPricePopupWindow(true);
			}
			break;
		case R.id.tv_order_rule:
			// The price and rule entries and both resend buttons do nothing until the detail
			// response is loaded.
			if(mGetFlightOrderDetailResp != null){
				//如果mGlobalHotelOrderDetailRulePopupWindow一直存在，则dismiss
				if(mGlobalHotelOrderDetailRulePopupWindow != null && mGlobalHotelOrderDetailRulePopupWindow.isShowing()){
					mGlobalHotelOrderDetailRulePopupWindow.dismiss();
				}else{
					mGlobalHotelOrderDetailRulePopupWindow = new GlobalHotelOrderDetailRulePopupWindow(this,
							mGetFlightOrderDetailResp);
					mGlobalHotelOrderDetailRulePopupWindow.showAtLocation(
							getWindow().getDecorView(), Gravity.TOP, 0, 0);
				}
			}
			break;
		case R.id.send_sms_button:
			if(mGetFlightOrderDetailResp != null){
				doSmsCountDown();
			}
			break;
		case R.id.send_mail_button:
			if(mGetFlightOrderDetailResp != null){
				doMailCountDown();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * The countdown runnables re-post themselves every second. Removing them stops them from
	 * updating buttons after the screen is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		sendSmsButton.removeCallbacks(smsRunnable);
		sendMailButton.removeCallbacks(mailRunnable);
	}
	
	/*
	 * 补发短信倒计时
	 */
	private void doSmsCountDown(){
		// The prompt shows the booker's mobile number. Only a BUTTON_NEGATIVE result disables the
		// button, starts the countdown and sends request type 1; any other result does nothing.
		// Which visible label maps to that result depends on DialogUtils.
		DialogUtils.showConfirmDialog(GlobalFlightOrderDetailActivity.this, null,
				String.format(getString(R.string.send_message_confirm_message), mGetFlightOrderDetailResp.BookerInfo.Mobile), 
				"取消", "确定",new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case DialogInterface.BUTTON_NEGATIVE:
					sendSmsButton.setEnabled(false);
					sendSmsButton.post(smsRunnable);
					reqSendSmsAndMail(1);
					break;

				default:
					
					break;
				}
				
			}
		});
		
		
	}
	
	/*
	 * 补发邮件倒计时
	 */
	private void doMailCountDown(){
		// Same flow as the SMS resend, but with the booker's email, mailRunnable and request type
		// 2.
		DialogUtils.showConfirmDialog(GlobalFlightOrderDetailActivity.this, null,
				String.format(getString(R.string.send_mail_confirm_message),mGetFlightOrderDetailResp.BookerInfo.Email), 
				"取消", "确定",new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case DialogInterface.BUTTON_NEGATIVE:
					sendMailButton.setEnabled(false);
					sendMailButton.post(mailRunnable);
					reqSendSmsAndMail(2);
					break;

				default:
					
					break;
				}
				
			}
		});
	}

	/*
	 * 补发发送短信或邮件
	 */
	private void reqSendSmsAndMail(int sendType){
		// Only sendType varies, 1 for SMS and 2 for mail; language and type are fixed for both.
		SendMessageReq sendMessageReq = new SendMessageReq();
		sendMessageReq.orderNo = mOrderNo;
		sendMessageReq.language = "CN";
		sendMessageReq.sendType= sendType;
		sendMessageReq.type= "ENServiceSMS2";
		requestHttp(sendMessageReq, MyElongAPI.SEND_MESSAGE, StringResponse.class);
	}
	
	private Runnable smsRunnable = new Runnable() {
		
		@Override
		public void run() {
			// The first post runs promptly, so 60 becomes 59 and "59" appears at once. Each later
			// run comes 1000 ms after the previous one. After 59 more runs the counter reaches 0,
			// is reset to 60, the label is restored and the button is re-enabled.
			recLenSms--;
			if(recLenSms == 0){
				recLenSms = COUNT_DOWN_INTERVAL;
				sendSmsButton.setText("补发短信");
				// Dropping any pending copy of this runnable keeps a second chain from continuing
				// after the reset.
				sendSmsButton.removeCallbacks(this);
				sendSmsButton.setEnabled(true);
			}else{
				sendSmsButton.setText(String.format(Locale.getDefault(), getString(R.string.count_down_second),recLenSms));
				sendSmsButton.postDelayed(this, 1000);
			}
			
		}
	};
	
	private Runnable mailRunnable = new Runnable() {
		
		@Override
		public void run() {
			// Same countdown as smsRunnable, driven by recLenMail on the mail button.
			recLenMail--;
			if(recLenMail == 0){
				recLenMail = COUNT_DOWN_INTERVAL;
				sendMailButton.setText("补发邮件");
				sendMailButton.removeCallbacks(this);
				sendMailButton.setEnabled(true);
			}else{
				sendMailButton.setText(String.format(Locale.getDefault(), getString(R.string.count_down_second),recLenMail));
				sendMailButton.postDelayed(this, 1000);
			}
			
		}
	};

	/**
	 * Needs mGetFlightOrderDetailResp to be set, with PriceInfo and BookerInfo non-null, because
	 * both are read without checks.
	 */
	private void fillOrderInfo() {

		// 订单状态
		String orderStatus = mGetFlightOrderDetailResp.OrderStatus;
		tvOrderStatus.setText(orderStatus);
		
		// 总费用
		double orderPrice = mGetFlightOrderDetailResp.PriceInfo.OrderPrice;
		// %s on a double uses Double.toString, so a price of 1234.5 shows as "总价 ¥1234.5".
		tvOrderPrice.setText(String.format("总价 ¥%s", orderPrice));

		// 订单号
		tvOrderNumber.setText(String.format("订单号：%s", mGetFlightOrderDetailResp.OrderNo));

		// If buttonControlInfo is missing, both resend buttons are hidden.
		sendSmsButton.setVisibility(mGetFlightOrderDetailResp.buttonControlInfo
				!= null
				&& mGetFlightOrderDetailResp.buttonControlInfo.isSendShortMessage ? View.VISIBLE
				: View.GONE);
		sendMailButton.setVisibility(mGetFlightOrderDetailResp.buttonControlInfo
				!= null
				&& mGetFlightOrderDetailResp.buttonControlInfo.isSendMail ? View.VISIBLE
				: View.GONE);
		// 预订人手机
		tvOrderBookerPhone.setText(Utils.encryptTelephoneNumber(mGetFlightOrderDetailResp.BookerInfo.Mobile));

		//预订人邮箱
		tvOrderBookerMail.setText(mGetFlightOrderDetailResp.BookerInfo.Email);

		// 航班信息
		List<AirLineInfo> allAirLineInfos = new ArrayList<AirLineInfo>();
		// Segments are taken only from the first passenger's tickets, with each ticket's
		// AirLineInfos appended in order. A round trip of two tickets with two segments each gives
		// four rows. Null lists are skipped, and an order with no passengers gives an empty list.
		List<PassengerTiketInfo> passengerTikets = mGetFlightOrderDetailResp.PassengerTikets;
		if (passengerTikets != null && !passengerTikets.isEmpty()) {
			PassengerTiketInfo passengerTiket = passengerTikets.get(0);
			List<TicketInfo> tickets = passengerTiket.Tickets;
			if (tickets != null) {
				for (TicketInfo ticket : tickets) {
					List<AirLineInfo> airLineInfos = ticket.AirLineInfos;
					if (airLineInfos != null) {
						for (AirLineInfo airLineInfo : airLineInfos) {
							allAirLineInfos.add(airLineInfo);
						}
					}
				}
			}
		}
		GlobalFlightAirLineInfoAdapter adapter = new GlobalFlightAirLineInfoAdapter(this, allAirLineInfos);
		lvAirLineInfo.setAdapter(adapter);

		// 乘机人信息
		orderDetailPassengerInfo.setPassengerTiketInfo(mGetFlightOrderDetailResp.PassengerTikets);

		/**
		 * 邮寄信息
		 */
		setupDeviveryInfo();
		
		// The bottom buttons are set up last, after every other section is filled.
		updateBottomButton();
	}

	/**
	 * 更新底部按钮
	 */
	private void updateBottomButton() {
		// Without buttonControlInfo the bar keeps whatever visibility it has; onTaskReady hides it
		// while the detail loads.
		if (mGetFlightOrderDetailResp.buttonControlInfo == null) {
			return;
		}
		final List<OrderDetailBottomButton> orderDetailBottomButtons = mGetFlightOrderDetailResp.buttonControlInfo.bottomButtonList;
		// The filter runs with type 1 before the emptiness check. If the list is then null or
		// empty, the bar is left as it is.
		OrderDetailManager.getInstance(GlobalFlightOrderDetailActivity.this)
				.filterInvalidButtomButtons(1, orderDetailBottomButtons);
		if (orderDetailBottomButtons == null || orderDetailBottomButtons.isEmpty()) {
			return;
		}
		bottomTabView.setVisibility(View.VISIBLE);
		bottomTabView.setOnItemTabClickListener(new TabView.OnItemTabClickListener(){

			@Override
			public void onTabClicked(TabView parentTabView, View tabView,
					int position) {
				// Link 1 opens online chat and link 2 requests a pay token. Any other link value
				// does nothing.
				OrderDetailBottomButton orderDetailBottomButton = (OrderDetailBottomButton) parentTabView
						.getItemAtPosition(position);
				switch (orderDetailBottomButton.link) {
				case 1:
					goToCustomerPage();
					break;
				case 2:
					GetFlightPayToken4CtripReq(mOrderNo);
					break;
				}
			
			}});
		bottomTabView.setAdapter(new BaseTabAdapter() {

			@Override
			public int getCount() {
				// Reads the final list captured above, so the tab count matches what the filter
				// left.
				return orderDetailBottomButtons.size();
			}

			@Override
			public OrderDetailBottomButton getItem(int position) {
				return orderDetailBottomButtons.get(position);
			}

			@Override
			public View getView(ViewGroup parentView, int position) {
				// Each tab is inflated fresh; no view is reused.
				View convertView = LayoutInflater.from(
						GlobalFlightOrderDetailActivity.this).inflate(
						R.layout.bottom_item_layout, parentView, false);
				OrderDetailBottomButton orderDetailBottomButton = getItem(position);
				TextView button = ButterKnife.findById(convertView,
						R.id.bottom_button);
				button.setText(orderDetailBottomButton.title);
				int color;
				// parseColor throws on a null or malformed string. Any exception falls back to
				// common_blue, and the text colour below follows the same rule.
				try {
					color = Color
							.parseColor(orderDetailBottomButton.backgroundColor);
				} catch (Exception e) {
					color = getResources().getColor(R.color.common_blue);
				}
				GradientDrawable bgDrawable = (GradientDrawable) getResources()
						.getDrawable(R.drawable.order_list_new_pay_button);
				// fillIn 0 draws an outline: a transparent fill with a 1px stroke in the button
				// colour. Any other value fills solid with the same stroke.
				if (orderDetailBottomButton.fillIn == 0) {
					bgDrawable
							.setColor(getResources().getColor(R.color.transparent));
					bgDrawable.setStroke(1, color);
				} else {
					bgDrawable.setColor(color);
					bgDrawable.setStroke(1, color);
				}
				button.setBackgroundDrawable(bgDrawable);
				// bold 0 draws normal text; any other value turns on fake bold.
				if (orderDetailBottomButton.bold == 0) {
					button.getPaint().setFakeBoldText(false);
				} else {
					button.getPaint().setFakeBoldText(true);
				}
				try {
					color = Color.parseColor(orderDetailBottomButton.textColor);
				} catch (Exception e) {
					color = getResources().getColor(R.color.common_blue);
				}
				button.setTextColor(color);
				return convertView;
			}
		});
	}
	
	/**
	 * 在线客服
	 */
	private void goToCustomerPage() {
		// The order price is passed to the chat page, so without PriceInfo the tap does nothing.
		if (mGetFlightOrderDetailResp == null || mGetFlightOrderDetailResp.PriceInfo == null) {
			return;
		}
		// Any exception while resolving or starting the plugin intent is swallowed, so a failed
		// launch shows nothing.
		try {
			Intent ocIntent = Mantis
					.getPluginMainIntent(
							this,
							RouteConfig.OnlineChatingActivity.getPackageName(),
							RouteConfig.OnlineChatingActivity.getAction());
			ocIntent.putExtra("initQuery", "\u91a7\u4302\u341b");
			ocIntent.putExtra("busLine", 6);
			ocIntent.putExtra("orderNo", mOrderNo);
			// The price is sent as the string form of the double, for example "1234.5".
			ocIntent.putExtra("orderPrice",
					String.valueOf(mGetFlightOrderDetailResp.PriceInfo.OrderPrice));
			ocIntent.putExtra("isFlightOrderFaq", true);
			ocIntent.putExtra("sourceCode", "1003");
			startActivity(ocIntent);
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * 获取订单详情
	 */
	private void getFlightOrderDetailReq() {
		GetFlightOrderDetailCtripReq getFlightOrderDetailCtripReq = new GetFlightOrderDetailCtripReq();
		// The request pairs the current user's card number with the order number from the intent.
		getFlightOrderDetailCtripReq.CardNo = User.getInstance().getCardNo();
		getFlightOrderDetailCtripReq.OrderNo = mOrderNo;

		requestHttp(getFlightOrderDetailCtripReq,
				MyElongAPI.getGlobalFlightOrderDetail4Ctrip,
				StringResponse.class);
	}

	@Override
	public void onTaskReady(ElongRequest elongRequest) {
		super.onTaskReady(elongRequest);
		// The request option's husky tells which API a callback belongs to. onTaskReady,
		// onTaskPost and onTaskError all switch on it.
		MyElongAPI husky = (MyElongAPI) elongRequest.getRequestOption()
				.getHusky();
		switch (husky) {
		case getGlobalFlightOrderDetail4Ctrip:
			// While the detail loads, the bar is hidden and the progress view shown. Only
			// updateBottomButton brings the bar back.
			bottomTabView.setVisibility(View.GONE);
			progressbar_flight_order_detail.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onTaskPost(ElongRequest elongRequest, IResponse<?> response) {
		super.onTaskPost(elongRequest, response);
		// A null response or unparsable content returns silently and leaves any progress view
		// visible.
		if (response == null) {
			return;
		}
		JSONObject result = null;
		try {
			result = (JSONObject) JSONObject.parse(((StringResponse) response)
					.getContent());
		} catch (JSONException e) {
			return;
		}
		MyElongAPI husky = (MyElongAPI) elongRequest.getRequestOption()
				.getHusky();
		switch (husky) {
		case getGlobalFlightOrderDetail4Ctrip:
			// If checkNetworkResponse fails, this method changes no views and stored data is kept.
			if (checkNetworkResponse(result)) {
				progressbar_flight_order_detail.setVisibility(View.GONE);
				mGetFlightOrderDetailResp = JSON.parseObject(result.toString(),
						GetFlightOrderDetail4CtripResp.class);
				fillOrderInfo();
				//根据订单的来源，区分是否是往返，启动不同的打点事件
				doRecord();
			}
			break;
		
		case getPayToken4Ctrip:
			// fastjson's getBooleanValue reads a missing IsError as false, so the request counts
			// as successful.
			boolean bRst = !result.getBooleanValue("IsError");
			if (!bRst) {
				DialogUtils.showInfo(this, null, "获取支付信息失败，请稍后重试");
				return;
			}
			//支付Token失效
			if (result.getBooleanValue("invalidOrder")) {
				DialogUtils.showInfo(this, null, getString(R.string.token_timeout_message),new DialogInterface.OnClickListener(){

					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						back2HomeActivity();
					}
					
				});
				return;
			}
			
			// The whole JSON is parsed into the token response. startPayment reads payAmount,
			// tradeNo, notifyUrl and cancelTime from it.
			GetFlightPayToken4CtripResp getFlightPayToken4CtripResp = JSON.parseObject(result.toJSONString(), 
					GetFlightPayToken4CtripResp.class);
			startPayment(getFlightPayToken4CtripResp);
			break;
		default:
			break;
		}
		
	}
	
	//根据订单的来源，区分去程和往返，启动不同的打点事件
	private void doRecord(){
		
		// Only ONE_WAY and ROUND send a page event; a null or any other trip type sends none. It
		// runs after every successful fetch, including the re-fetch after payment.
		if(mGetFlightOrderDetailResp == null || mGetFlightOrderDetailResp.TripType == null){
			return;
		}
		//单程
		if("ONE_WAY".equals(mGetFlightOrderDetailResp.TripType)){
			EventReportTools.sendPageOpenEvent("iFlightOrderDetailPage");
		}else if("ROUND".equals(mGetFlightOrderDetailResp.TripType)){
			EventReportTools.sendPageOpenEvent("iFlightRoundOrderDetailPage");
		}
	}

	@Override
	public void onTaskError(ElongRequest elongRequest, NetFrameworkError error) {
		super.onTaskError(elongRequest, error);
		// Only detail request failures get a dialog here; token and resend failures reach only the
		// base class.
		MyElongAPI husky = (MyElongAPI) elongRequest.getRequestOption()
				.getHusky();
		switch (husky) {
		case getGlobalFlightOrderDetail4Ctrip:
			HttpErrorDialog.ShowConfirmWithDail(
					GlobalFlightOrderDetailActivity.this, elongRequest,
					"网络连接错误，请检查您的网络设置！", this);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onHttpErrorConfirm(ElongRequest elongRequest) {
		// Confirming the error dialog leaves the screen through back().
		back();
	}
	
	/**
	 * 显示或隐藏运价
	 * 
	 * @param show
	 */
	private void showGlobalFlightOrderDetailPricePopupWindow(boolean show) {
		// The only caller passes true, so each call builds and shows a new window and replaces the
		// field. The false branch needs a window already created.
		if (show) {
			mGlobalFlightOrderDetailPricePopupWindow = new GlobalFlightOrderDetailPricePopupWindow(this,
					mGetFlightOrderDetailResp);
			mGlobalFlightOrderDetailPricePopupWindow.showAtLocation(getWindow().getDecorView(), 
					Gravity.TOP,0,0);
		}else{
			mGlobalFlightOrderDetailPricePopupWindow.dismiss();			
		}
	}
	
	
	@Override
	public void onBackPressed() {
		// Each back press closes one popup, the price popup before the rule popup. The screen is
		// left only when neither is showing.
		if(mGlobalFlightOrderDetailPricePopupWindow != null && mGlobalFlightOrderDetailPricePopupWindow.isShowing()){
			mGlobalFlightOrderDetailPricePopupWindow.dismiss();
		}else if(mGlobalHotelOrderDetailRulePopupWindow != null && mGlobalHotelOrderDetailRulePopupWindow.isShowing()){
			mGlobalHotelOrderDetailRulePopupWindow.dismiss();
		}else{//取消返回首页
			if (mComeFrom == FlightConstants.FLIGHT_ORDER_DETAIL_COME_FROM_PAY) {
				// 返回到国际机票首页
				back2HomeActivity();
			}
	        finish();
		}
	}
	
	/**
	 * 设置发票和行程单信息
	 */
	private void setupDeviveryInfo(){
		
		// With no distribution info, the type shows "无" and the invoice title, invoice info and
		// address sections are hidden.
		if(mGetFlightOrderDetailResp.DistributionInfo == null){
			tvOrderDeviveryType.setText("无");
			llOrderInvoiceTitle.setVisibility(View.GONE);
			llOrderInvoiceInfo.setVisibility(View.GONE);
			llOrderDistributionAddress.setVisibility(View.GONE);
		}else{
			// A DeliveryType outside 0–3 leaves the type text and visibility as they were.
			switch(mGetFlightOrderDetailResp.DistributionInfo.DeliveryType){//0-无，1-行程单，2-发票，3-行程单+发票
			case 0:
				tvOrderDeviveryType.setText("无");
				llOrderInvoiceTitle.setVisibility(View.GONE);
				llOrderInvoiceInfo.setVisibility(View.GONE);
				break;
			case 1:
				tvOrderDeviveryType.setText("行程单");
				llOrderInvoiceTitle.setVisibility(View.GONE);
				llOrderInvoiceInfo.setVisibility(View.VISIBLE);
				break;
			case 2:
				tvOrderDeviveryType.setText("发票");
				llOrderInvoiceTitle.setVisibility(View.VISIBLE);
				tvOrderInvoiceTitle.setText(mGetFlightOrderDetailResp.DistributionInfo.InvoiceTitle);
				llOrderInvoiceInfo.setVisibility(View.VISIBLE);
				break;
			case 3:
				tvOrderDeviveryType.setText("行程单+发票");
				llOrderInvoiceTitle.setVisibility(View.VISIBLE);
				tvOrderInvoiceTitle.setText(mGetFlightOrderDetailResp.DistributionInfo.InvoiceTitle);
				llOrderInvoiceInfo.setVisibility(View.VISIBLE);
				break;
			default:
				break;
				
			}
			
			// Person and phone go on the first line and the address on the second. String
			// concatenation writes "null" for any null field.
			String address = mGetFlightOrderDetailResp.DistributionInfo.DistributionPerson +" "+
						mGetFlightOrderDetailResp.DistributionInfo.DistributionPhone+"\n"+
					mGetFlightOrderDetailResp.DistributionInfo.DistributionAddress;
			// The address section is shown unless all three fields are empty or null, so an
			// address alone still shows it.
			if(!(TextUtils.isEmpty(mGetFlightOrderDetailResp.DistributionInfo.DistributionPerson)
					&& TextUtils.isEmpty(mGetFlightOrderDetailResp.DistributionInfo.DistributionPhone)
					&& TextUtils.isEmpty(mGetFlightOrderDetailResp.DistributionInfo.DistributionAddress))){
				llOrderDistributionAddress.setVisibility(View.VISIBLE);
				tvOrderDistributionAddress.setText(address);
			}else{
				llOrderDistributionAddress.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Only RESULT_OK from the payment counter re-fetches the detail to refresh the status and
		// opens the success page with the order number under "orderid".
		case ACTIVITY_PAYMENT:
			if (resultCode == RESULT_OK) {
				getFlightOrderDetailReq();
				Intent intent = new Intent(this,GlobalFlightPaySuccessActivity.class);
				intent.putExtra("orderid", mOrderNo);
				startActivity(intent);
			}
			break;
		}
	}
	
	/**
	 * Request code for the payment counter, matched in onActivityResult.
	 */
	private static final int ACTIVITY_PAYMENT = 0;
	
	/**
	 * Fixed business tags, the order number, payAmount as totalPrice, tradeNo and notifyUrl go in
	 * as extras, and back is disabled on the counter.
	 */
	private void startPayment(GetFlightPayToken4CtripResp ctripOrderResp) {
	    Intent intent = new Intent(this, FlightsPaymentCounterImpl.class);
	    intent.putExtra("business", "iflight");
	    intent.putExtra("orderId", mOrderNo);
	    intent.putExtra("hotelName", "国际机票");
	    
	    //国际
	    intent.putExtra("weiXinProductName", "艺龙国际机票（机票订单ID："+mOrderNo+")");
	    intent.putExtra("totalPrice", ctripOrderResp.payAmount);

		intent.putExtra("tradeToken", ctripOrderResp.tradeNo);
	    intent.putExtra("notifyUrl", ctripOrderResp.notifyUrl);
	    
	    intent.putExtra("payFrom", 2);
		intent.putExtra("isCanback", false);
		intent.putExtra("isFromGenerateOrder", true);
		
		// cancelTime is formatted by DateTimeUtils.hourAndMinutesAll into the pay-by deadline.
		String descTitle = "为确保座位，请在"+DateTimeUtils.hourAndMinutesAll(ctripOrderResp.cancelTime)
				+"前完成支付\n";
		intent.putExtra("descTitle", descTitle);

		// Any TripType other than ONE_WAY, null included, takes the round-trip branch, which reads
		// a second ticket.
		if ("ONE_WAY".equals(mGetFlightOrderDetailResp.TripType)) {
			StringBuilder builder = new StringBuilder();
			try {
				// The route uses the first segment's departure city and the last segment's arrival
				// city, so segments A→B and B→C show "A-C". DepartDate is parsed as yyyy-MM-dd
				// into millis, passed as a string to monthDayAndWeekAll, and the time comes from
				// getTimeText mode 3.
				List<AirLineInfo> airLineInfos = mGetFlightOrderDetailResp.PassengerTikets.get(0).Tickets
						.get(0).AirLineInfos;
				AirLineInfo first = airLineInfos.get(0);
				AirLineInfo last = airLineInfos.get(airLineInfos.size() - 1);

				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd",Locale.getDefault());
				// 转换时间戳
				long timeInMillis = sdf.parse(first.DepartDate).getTime();
				String departDate = DateTimeUtils
						.monthDayAndWeekAll(String.valueOf(timeInMillis));
				builder.append(departDate).append("  ");
				builder.append(first.DepartCity).append("-")
						.append(last.ArrivalCity).append("  ");

				builder.append(GlobalFlightAirLineInfoAdapter
						.getTimeText(first.DepartDate, 3))
						.append("起飞");
				builder.append("\n");
			} catch (Exception e) {
				// A missing passenger, ticket or segment, or a bad date, drops the subhead instead
				// of blocking the payment launch.
				builder = null;
			}

			if (builder != null) {
				intent.putExtra("descSubhead",
						builder.toString());
			}
		} else {
			// The outbound leg comes from ticket index 0 and the return leg from index 1 of the
			// first passenger.
			StringBuilder goBuilder = new StringBuilder();
			try {
				List<AirLineInfo> airLineInfos = mGetFlightOrderDetailResp.PassengerTikets.get(0).Tickets
						.get(0).AirLineInfos;
				AirLineInfo first = airLineInfos.get(0);
				AirLineInfo last = airLineInfos.get(airLineInfos.size() - 1);

				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd",Locale.getDefault());
				// 转换时间戳
				long timeInMillis = sdf.parse(first.DepartDate).getTime();
				String departDate = DateTimeUtils
						.monthDayAndWeekAll(String.valueOf(timeInMillis));
				goBuilder.append("去：").append(departDate).append("  ");
				goBuilder.append(first.DepartCity).append("-")
						.append(last.ArrivalCity).append("  ");

				goBuilder.append(GlobalFlightAirLineInfoAdapter
						.getTimeText(first.DepartDate, 3))
						.append("起飞");
				goBuilder.append("\n");
			} catch (Exception e) {
				goBuilder = null;
			}

			StringBuilder returnBuilder = new StringBuilder();
			try {
				List<AirLineInfo> airLineInfos = mGetFlightOrderDetailResp.PassengerTikets.get(0).Tickets
						.get(1).AirLineInfos;
				AirLineInfo first = airLineInfos.get(0);
				AirLineInfo last = airLineInfos.get(airLineInfos.size() - 1);

				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd",Locale.getDefault());
				// 转换时间戳
				long timeInMillis = sdf.parse(first.DepartDate).getTime();
				String departDate = DateTimeUtils
						.monthDayAndWeekAll(String.valueOf(timeInMillis));
				returnBuilder.append("返：").append(departDate).append("  ");
				returnBuilder.append(first.DepartCity).append("-")
						.append(last.ArrivalCity).append("  ");

				returnBuilder.append(GlobalFlightAirLineInfoAdapter
						.getTimeText(first.DepartDate, 3))
						.append("起飞");
				returnBuilder.append("\n");
			} catch (Exception e) {
				returnBuilder = null;
			}
			// The subhead is set only when both legs built; if either fails, neither is shown.
			if (goBuilder != null && returnBuilder != null) {
				intent.putExtra("descSubhead",
						goBuilder.toString() + returnBuilder.toString());
			}
		}
		// The result comes back in onActivityResult under ACTIVITY_PAYMENT.
		startActivityForResult(intent, ACTIVITY_PAYMENT);
	}
	
	/**
	 * 获取支付Token
	 */
	private void GetFlightPayToken4CtripReq(String orderId) {
		// The response is handled in the pay token case of onTaskPost, which validates it before
		// calling startPayment.
		GetFlightPayToken4CtripReq getFlightPayToken4CtripReq = new GetFlightPayToken4CtripReq();
		getFlightPayToken4CtripReq.orderId = orderId;
		requestHttp(getFlightPayToken4CtripReq, MyElongAPI.getPayToken4Ctrip,
				StringResponse.class,true);
	}
}
