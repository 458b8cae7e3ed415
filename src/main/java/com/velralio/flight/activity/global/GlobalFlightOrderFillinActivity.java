/*
 * Runs the international order form around one FlightGlobalOrderInfo. onCreate fills the
 * itinerary, product, child and remark panels plus the optional red packet, mail and insurance
 * controls, then loads the locally stored passengers. ticketPrice is recomputed only when the
 * passenger selection changes, while totalPrice is rebuilt from it on every option change; both
 * feed the coupon list, the order request and the payment counter. Submitting shows a confirm
 * dialog and sends iCreateOrder. A reply with an order number saves the passengers and opens
 * payment, and onActivityResult then routes on the payment outcome.
 */
package com.velralio.flight.activity.global;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.activity.FlightCouponListActivity;
import com.velralio.flight.activity.FlightOrderDetailsNewActivity;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.constants.FlightConstants;
import com.velralio.flight.constants.MyElongAPI;
import com.velralio.flight.dialog.GlobalOrderConfirmDialog;
import com.velralio.flight.entity.AddressInfo;
import com.velralio.flight.entity.FlightGlobalOrderInfo;
import com.velralio.flight.entity.FlightInsuranceInfo;
import com.velralio.flight.entity.FlightPassengerInfo;
import com.velralio.flight.entity.GlobalOrderConfirmInfo;
import com.velralio.flight.entity.global.request.CreateInterOrder4CtripReq;
import com.velralio.flight.entity.global.request.OrderInsuranceInfo;
import com.velralio.flight.entity.global.response.CreateInterOrder4CtripResp;
import com.velralio.flight.entity.global.response.FarePrice;
import com.velralio.flight.entity.global.response.GlobalFlightPostInfo;
import com.velralio.flight.entity.response.FlightInfoDashboardTip;
import com.velralio.flight.entity.response.RedPacket;
import com.velralio.flight.manager.GlobalOrderFillinManager;
import com.velralio.flight.manager.PassengerManager;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.IntentUtils;
import com.velralio.flight.widget.global.GlobalFillinChildView;
import com.velralio.flight.widget.global.GlobalFillinProductView;
import com.velralio.flight.widget.global.GlobalFillinRemarkView;
import com.velralio.flight.widget.global.GlobalFillinTopInfoView;
import com.velralio.flight.widget.global.GlobalOrderFillinItineraryView;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;

import java.util.ArrayList;
import java.util.List;

import paymentimpl.FlightsPaymentCounterImpl;

/**
 * 国际机票订单填写
 * Started by IntentUtils.gotoOrderFillActivity (request 11) with "flightGlobalOrderInfo" and the
 * optional visa tips "book2". Shows the itinerary and price, takes the passengers from
 * GlobalChoosePassengerActivity, the contact and the red packet, mailing and insurance the
 * detail's reply offers, creates the order (iCreateOrder), then opens the
 * payment counter; paid goes to GlobalFlightPaySuccessActivity, otherwise to the order detail.
 */
public class GlobalFlightOrderFillinActivity extends BaseVolleyActivity {

	// IntentUtils.goToGlobalChoosePassengerPager starts the chooser with request code 10.
	private static final int ACTIVITY_CHOOSE_PASSENGER = 10;
	/**
	 * Request codes; onActivityResult routes on these two, ACTIVITY_CHOOSE_PASSENGER and
	 * ACTIVITY_SELECT_COUPON.
	 */
	private static final int ACTIVITY_PAYMENT = 2;
	private static final int ACTIVITY_SELECT_COUPON = 9;

	private FlightGlobalOrderInfo flightGlobalOrderInfo;
	/**
	 * Reassigned only in updatePassengers. Its size multiplies each checked insurance price.
	 */
	private List<FlightPassengerInfo> selectFlightPassengerInfos = new ArrayList<FlightPassengerInfo>();

	private TextView tvPassengers;
	private TextView tvTotal;
	private EditText etMobile;
	private EditText etEmail;
	private TextView tvRedPacket;
	private CheckBox cbMail;
	/**
	 * One box per offered insurance, each tagged with its FlightInsuranceInfo. The tag is read
	 * back both for pricing and for the order request.
	 */
	private List<CheckBox> insuranceBoxes = new ArrayList<CheckBox>();
	/**
	 * Null means no red packet; it is set only from the coupon list result.
	 */
	private RedPacket selectRedPacket;

	private GlobalOrderConfirmDialog mOrderConfirmDialog;

	/**
	 * ticketPrice is fares plus taxes for the selected passengers. totalPrice adds the options,
	 * subtracts the red packet, and is the amount the request and payment carry. orderNo is set
	 * once iCreateOrder returns one.
	 */
	private double ticketPrice;
	private double totalPrice;
	private String orderNo;

	@Override
	protected void initContentView() {
		setContentView(R.layout.act_global_order_fillin);
		tvPassengers = (TextView) findViewById(R.id.gfill_passengers);
		tvTotal = (TextView) findViewById(R.id.gfill_total);
		etMobile = (EditText) findViewById(R.id.gfill_mobile);
		etEmail = (EditText) findViewById(R.id.gfill_email);
		findViewById(R.id.gfill_choose_passenger).setOnClickListener(this);
		findViewById(R.id.gfill_submit).setOnClickListener(this);
		tvRedPacket = (TextView) findViewById(R.id.gfill_red_packet);
		tvRedPacket.setOnClickListener(this);
		cbMail = (CheckBox) findViewById(R.id.gfill_mail);
		// The address fields show only while mailing is checked, and updateTotal adds or drops the
		// mail fee to match.
		cbMail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				findViewById(R.id.gfill_mail_address).setVisibility(isChecked ? View.VISIBLE : View.GONE);
				updateTotal();
			}
		});
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		flightGlobalOrderInfo = (FlightGlobalOrderInfo) getIntent().getSerializableExtra("flightGlobalOrderInfo");
		// Without order info nothing can be shown or priced, so the activity closes right away.
		if (flightGlobalOrderInfo == null) {
			Toast.makeText(this, "无效的请求条件", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		setHeader(R.string.order_passager_paytype);

		((GlobalFillinTopInfoView) findViewById(R.id.gfill_top_info)).setData(flightGlobalOrderInfo.getmItinerary());
		((GlobalOrderFillinItineraryView) findViewById(R.id.gfill_itinerary))
				.setItinerary(flightGlobalOrderInfo.getmItinerary());
		// 产品说明与签证提示
		GlobalFillinProductView productView = new GlobalFillinProductView(this);
		productView.initView(flightGlobalOrderInfo.iSpecificSearchDashboard);
		productView.setTips((ArrayList<FlightInfoDashboardTip>) getIntent().getSerializableExtra("book2"),
				flightGlobalOrderInfo.iataInfo);
		LinearLayout content = (LinearLayout) findViewById(R.id.gfill_content);
		// The three views are inserted at fixed positions 1 to 3 of gfill_content, so the layout
		// must already hold at least one child there.
		content.addView(productView, 1);
		// 儿童票说明与舱位说明
		GlobalFillinChildView childView = new GlobalFillinChildView(this);
		childView.initView(flightGlobalOrderInfo);
		content.addView(childView, 2);
		GlobalFillinRemarkView remarkView = new GlobalFillinRemarkView(this);
		remarkView.initView(flightGlobalOrderInfo, null);
		content.addView(remarkView, 3);
		// Must run before updatePassengers, whose updateTotal iterates the insurance boxes built
		// here; otherwise preset insurance would be missing from the first total.
		setupOptions();

		// 本地保存的出境乘机人
		List<FlightPassengerInfo> passengerInfos = PassengerManager.getInstance(this).getGlobalsPassengers();
		if (passengerInfos == null) {
			passengerInfos = new ArrayList<FlightPassengerInfo>();
		}
		// The stored list becomes the order's candidate passengers, and updatePassengers derives
		// the selection from it.
		flightGlobalOrderInfo.setFlightPassengerInfos(passengerInfos);
		updatePassengers();
	}

	/**
	 * 红包、邮寄、保险：详情页询价返回的可选项
	 */
	private void setupOptions() {
		if (flightGlobalOrderInfo.redPackets != null && !flightGlobalOrderInfo.redPackets.isEmpty()) {
			tvRedPacket.setVisibility(View.VISIBLE);
		}
		GlobalFlightPostInfo postInfo = flightGlobalOrderInfo.postInfo;
		// Mailing is offered only when post info exists and its sign is "0"; otherwise the box
		// keeps its layout visibility.
		if (postInfo != null && "0".equals(postInfo.sign)) {
			cbMail.setVisibility(View.VISIBLE);
			cbMail.setText(getString(R.string.gfill_mail, postInfo.mailType, postInfo.name, postInfo.price));
		}
		if (flightGlobalOrderInfo.insuranceProductV2s != null) {
			LinearLayout insurances = (LinearLayout) findViewById(R.id.gfill_insurances);
			for (FlightInsuranceInfo insurance : flightGlobalOrderInfo.insuranceProductV2s) {
				CheckBox box = new CheckBox(this);
				box.setText(getString(R.string.gfill_insurance_item, insurance.productName, insurance.price));
				// The preset check is set before the listener is attached, so no updateTotal fires
				// here; the first total picks it up in updatePassengers.
				box.setChecked(insurance.specialChecked);
				box.setTag(insurance);
				box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						updateTotal();
					}
				});
				insurances.addView(box);
				insuranceBoxes.add(box);
			}
		}
	}

	private void updatePassengers() {
		// The selection is whatever PassengerManager.invalidGlobalsPassengers returns for the
		// order's passenger list. It is written back onto the order info as its selected
		// passengers.
		selectFlightPassengerInfos = PassengerManager.getInstance(this)
				.invalidGlobalsPassengers(flightGlobalOrderInfo.getFlightPassengerInfos());
		flightGlobalOrderInfo.setSelectFlightPassengerInfos(selectFlightPassengerInfos);
		StringBuilder names = new StringBuilder();
		ticketPrice = 0;
		for (FlightPassengerInfo passengerInfo : selectFlightPassengerInfos) {
			if (names.length() > 0) {
				names.append("\n");
			}
			names.append(passengerInfo.getLastName()).append("/").append(passengerInfo.getFirstName());
			// Guest type 1 is priced as Child and anything else as Adult. For example, two adults
			// at a 1000 fare plus 200 tax give a ticketPrice of 2400.
			ticketPrice += getPassengerPrice(passengerInfo.getGuestType() == 1 ? "Child" : "Adult");
		}
		tvPassengers.setText(names.toString());
		updateTotal();
	}

	/**
	 * 订单总价：票价税费，加所选保险（每位乘机人）与邮寄费，减所选红包（票价税费满其使用金额时）
	 */
	private void updateTotal() {
		// Worked case: ticketPrice is 2400. One checked 30 insurance for 2 passengers adds 60, and
		// a mail price of "20" adds 20. A red packet with smallAmount 2000 and amount 100 applies
		// because 2400 >= 2000, giving 2380. The threshold is tested against ticketPrice alone,
		// not against the total with options.
		totalPrice = ticketPrice;
		for (CheckBox box : insuranceBoxes) {
			if (box.isChecked()) {
				totalPrice += ((FlightInsuranceInfo) box.getTag()).price * selectFlightPassengerInfos.size();
			}
		}
		if (cbMail.isChecked()) {
			String postPrice = flightGlobalOrderInfo.postInfo.price;
			// An empty mail price counts as 0.
			totalPrice += TextUtils.isEmpty(postPrice) ? 0 : Double.parseDouble(postPrice);
		}
		if (selectRedPacket != null && ticketPrice >= selectRedPacket.smallAmount) {
			totalPrice -= selectRedPacket.amount;
		}
		tvTotal.setText(getString(R.string.iflight_order_total_price, formatPrice(totalPrice)));
	}

	/**
	 * 单人票价加税费，按乘客类型（Adult / Child）取舱位价格
	 */
	private double getPassengerPrice(String category) {
		// If the cabin price info or its fares are missing, every passenger is priced at 0.
		if (flightGlobalOrderInfo.getCabinPriceInfo() == null
				|| flightGlobalOrderInfo.getCabinPriceInfo().getFarePrices() == null) {
			return 0;
		}
		for (FarePrice farePrice : flightGlobalOrderInfo.getCabinPriceInfo().getFarePrices()) {
			// The first fare whose category code equals the given one wins; with no match the
			// price is 0.
			if (category.equals(farePrice.travelerCategoryCode)) {
				double amount = TextUtils.isEmpty(farePrice.Amount) ? 0 : Double.parseDouble(farePrice.Amount);
				// Amount is text and Tax a nullable number. For example, Amount "1000" and Tax 200
				// give 1200, and a null Tax adds nothing.
				return amount + (farePrice.Tax == null ? 0 : farePrice.Tax);
			}
		}
		return 0;
	}

	private static String formatPrice(double price) {
		// Whole values drop the decimal part: 2380.0 prints as 2380, and 2380.5 as 2380.5.
		return price == (long) price ? String.valueOf((long) price) : String.valueOf(price);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.gfill_choose_passenger) {
			IntentUtils.goToGlobalChoosePassengerPager(this, flightGlobalOrderInfo);
		} else if (id == R.id.gfill_submit) {
			createOrder();
		} else if (id == R.id.gfill_red_packet) {
			// 红包只有一个可选中；国际红包不按行程类型限制
			for (RedPacket redPacket : flightGlobalOrderInfo.redPackets) {
				redPacket.isSelected = selectRedPacket != null
						&& TextUtils.equals(redPacket.redPacketId, selectRedPacket.redPacketId);
				redPacket.isLimit = true;
			}
			Intent intent = new Intent(this, FlightCouponListActivity.class);
			intent.putExtra("redPackets", flightGlobalOrderInfo.redPackets);
			intent.putExtra("facePrice", ticketPrice);
			startActivityForResult(intent, ACTIVITY_SELECT_COUPON);
		}
		// Every click, whether handled here or not, also goes to the base class.
		super.onClick(v);
	}

	private void createOrder() {
		// Checks run in order and stop at the first failure: first no passengers, then an empty or
		// blank mobile.
		if (selectFlightPassengerInfos.isEmpty()) {
			DialogUtils.showInfo(this, getString(R.string.select_passenger));
			return;
		}
		String mobile = etMobile.getText().toString();
		if (TextUtils.isEmpty(mobile.trim())) {
			DialogUtils.showInfo(this, getString(R.string.gfill_no_mobile));
			return;
		}
		AddressInfo addressInfo = null;
		if (cbMail.isChecked()) {
			addressInfo = new AddressInfo();
			addressInfo.name = ((EditText) findViewById(R.id.gfill_mail_name)).getText().toString();
			addressInfo.addressContent = ((EditText) findViewById(R.id.gfill_mail_content)).getText().toString();
			// The mailing address reuses the contact mobile as its phone. With mailing unchecked,
			// the order's address is set to null, which clears any earlier one.
			addressInfo.phoneNo = mobile;
		}
		flightGlobalOrderInfo.setAddressInfo(addressInfo);
		List<OrderInsuranceInfo> insurances = new ArrayList<OrderInsuranceInfo>();
		for (CheckBox box : insuranceBoxes) {
			if (box.isChecked()) {
				FlightInsuranceInfo insurance = (FlightInsuranceInfo) box.getTag();
				OrderInsuranceInfo orderInsurance = new OrderInsuranceInfo();
				// insuranceType becomes the id as text and typeId becomes the guid; unchecked
				// boxes are left out.
				orderInsurance.insuranceId = String.valueOf(insurance.insuranceType);
				orderInsurance.guid = insurance.typeId;
				insurances.add(orderInsurance);
			}
		}
		CreateInterOrder4CtripReq req = GlobalOrderFillinManager.getInstance(this)
				.buildOrderReq(flightGlobalOrderInfo, mobile, etEmail.getText().toString(), selectRedPacket, insurances);
		// The request amount is the displayed total, so the request, the screen and the payment
		// counter all use totalPrice.
		req.amount = totalPrice;
		// The dialog is shown first because the last argument below is computed from
		// mOrderConfirmDialog. It is true when no dialog came up, for instance when confirmInfo is
		// null.
		showOrderConfirmDialog();
		requestHttp(req, MyElongAPI.iCreateOrder, StringResponse.class, mOrderConfirmDialog == null);
	}

	private void showOrderConfirmDialog() {
		GlobalOrderConfirmInfo confirmInfo = GlobalOrderFillinManager.getInstance(this)
				.buildGlobalOrderConfirmInfo(flightGlobalOrderInfo);
		// Skipped when no confirm info is built or the activity is finishing. mOrderConfirmDialog
		// then keeps its previous value, which is null after any earlier create-order reply or
		// error.
		if (confirmInfo != null && !isFinishing()) {
			mOrderConfirmDialog = new GlobalOrderConfirmDialog.Builder(this)
					.setShowAnimation(true).setConfirmInfo(confirmInfo).create();
			mOrderConfirmDialog.show();
		}
	}

	private void dismissOrderConfirmDialog() {
		if (mOrderConfirmDialog != null && mOrderConfirmDialog.isShowing()) {
			mOrderConfirmDialog.dismiss();
		}
		// Cleared even when the dialog is not showing, so a later onTaskError does not treat a
		// request as running under the dialog.
		mOrderConfirmDialog = null;
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> t) {
		super.onTaskPost(request, t);
		// Only the create-order reply is handled here; super has already seen every reply.
		if (request.getRequestOption().getHusky() != MyElongAPI.iCreateOrder) {
			return;
		}
		dismissOrderConfirmDialog();
		JSONObject result = parseResult(t);
		// A failed check returns with the dialog already dismissed.
		if (!checkJSONResponse(result)) {
			return;
		}
		CreateInterOrder4CtripResp resp = JSON.parseObject(result.toJSONString(), CreateInterOrder4CtripResp.class);
		// A reply without an order number is shown as a server error, and nothing is saved.
		if (resp == null || TextUtils.isEmpty(resp.orderNo)) {
			DialogUtils.showInfo(this, getString(R.string.server_error));
			return;
		}
		// orderNo must be set before startPayment, which sends it, and before the payment result,
		// which passes it on. The save below stores a copy of the whole candidate list, not only
		// the selected passengers.
		orderNo = resp.orderNo;
		// 乘机人保存到本地，下次填写时带出
		PassengerManager.getInstance(this).saveGlobalsPassengers(
				new ArrayList<FlightPassengerInfo>(flightGlobalOrderInfo.getFlightPassengerInfos()));
		startPayment();
	}

	@Override
	public void onTaskError(ElongRequest request, NetFrameworkError ex) {
		// With the confirm dialog up the request runs without the loading dialog, so the base
		// class shows no error for it.
		if (mOrderConfirmDialog != null) {
			// Only this path shows an error here; super still runs for every error.
			dismissOrderConfirmDialog();
			DialogUtils.showInfo(this, getString(R.string.network_error));
		}
		super.onTaskError(request, ex);
	}

	private void startPayment() {
		Intent intent = new Intent(this, FlightsPaymentCounterImpl.class);
		intent.putExtra("business", "iflight");
		// isRound is true for search type 1. totalPrice is the same value sent in the order
		// request.
		intent.putExtra("isRound", flightGlobalOrderInfo.getSearchType() == 1);
		intent.putExtra("orderId", orderNo);
		intent.putExtra("hotelName", "国际机票");
		intent.putExtra("weiXinProductName", "国际机票（机票订单ID：" + orderNo + ")");
		intent.putExtra("totalPrice", totalPrice);
		intent.putExtra("payFrom", 2);
		intent.putExtra("isCanback", false);
		intent.putExtra("isFromGenerateOrder", true);
		startActivityForResult(intent, ACTIVITY_PAYMENT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result codes other than those handled below are ignored.
		if (requestCode == ACTIVITY_CHOOSE_PASSENGER) {
			if (resultCode == RESULT_OK && data != null) {
				// The chooser returns a whole order info. It replaces the current one, including
				// its passenger list, before the selection and prices are rebuilt.
				flightGlobalOrderInfo = (FlightGlobalOrderInfo) data.getSerializableExtra("flightGlobalOrderInfo");
				updatePassengers();
			} else if (resultCode == 1002) {
				// 按所选人数重新查询：交给详情页和列表页
				setResult(1002, getIntent());
				finish();
			} else if (resultCode == 1003) {
				// 查询更多资源：列表页收到 -100 后重新查询
				setResult(-100);
				finish();
			}
		} else if (requestCode == ACTIVITY_SELECT_COUPON) {
			// 不使用红包时返回 RESULT_OK 且无数据
			if (resultCode == RESULT_OK) {
				// No data, or no redPacket extra, clears the red packet, and the total is
				// recomputed either way. A cancelled list changes nothing.
				selectRedPacket = data == null ? null : (RedPacket) data.getSerializableExtra("redPacket");
				tvRedPacket.setText(selectRedPacket == null ? getString(R.string.gfill_red_packet_none)
						: getString(R.string.gfill_red_packet, selectRedPacket.name));
				updateTotal();
			}
		} else if (requestCode == ACTIVITY_PAYMENT) {
			// Either outcome opens the next screen with orderNo and then finishes this form, so
			// back does not return to a submitted order.
			if (resultCode == RESULT_OK) {
				Intent intent = new Intent(this, GlobalFlightPaySuccessActivity.class);
				intent.putExtra("orderid", orderNo);
				intent.putExtra(GlobalFlightPaySuccessActivity.ARGS_COME_FROM,
						GlobalFlightPaySuccessActivity.FROM_ORDER_FILLIN);
				startActivity(intent);
			} else {
				// 未支付：去订单详情
				Intent intent = new Intent(this, FlightOrderDetailsNewActivity.class);
				intent.putExtra("OrderNo", orderNo);
				intent.putExtra("come_from", FlightConstants.FLIGHT_ORDER_DETAIL_COME_FROM_PAY);
				intent.putExtra("orderType", 1);
				intent.putExtra("orderChannelType", 2);
				startActivity(intent);
			}
			finish();
		}
	}
}
