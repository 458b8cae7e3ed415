package com.velralio.flight.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.android.flight.R;
import com.velralio.flight.adapter.FlightCustomerGVAdapter;
import com.velralio.flight.adapter.FlightFillinCustomerAdapter;
import com.velralio.flight.adapter.FlightMealAdapter;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.base.widget.FlatternListView;
import com.velralio.flight.base.widget.MyGridView;
import com.velralio.flight.base.widget.Switch;
import com.velralio.flight.constants.ActivityConfig;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.entity.Customer;
import com.velralio.flight.entity.FlightInsuranceInfo;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.response.MyElongInvoiceAddressEntity;
import com.velralio.flight.entity.response.OrderPassenger;
import com.velralio.flight.entity.response.RedPacket;
import com.velralio.flight.entity.response.SpecialSearchUnionFlightDetail;
import com.velralio.flight.entity.response.TipsResp;
import com.velralio.flight.manager.CommonConfigManager;
import com.velralio.flight.manager.PassengerManager;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.AncillaryDetailPopupWindow;
import com.velralio.flight.widget.AncillaryHorizontalView;
import com.velralio.flight.widget.BaseHorizontalNavigationBar;
import com.velralio.flight.widget.FillinInsuranceLayout;
import com.velralio.flight.widget.FlightMealDetailPopup;
import com.velralio.flight.widget.FlightOneWayInfoView;
import com.velralio.flight.widget.FlightOrderPriceDetailPopupWindow;
import com.velralio.flight.widget.FlightPromotionInfosPopupWindow;
import com.velralio.flight.widget.FlightVoyageFillinDetailView;
import com.velralio.flight.widget.OrderFillinPopupWindow;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.utils.permissions.ElongPermissions;
import java.util.ArrayList;
import java.util.List;

/**
 * Order fill-in screen for a flight. It holds the passenger selection, contact fields, insurance
 * switches, coupon, invoice and ancillary choices, and handles their clicks and callbacks.
 */
public class FlightsOrderFillinActivity extends BaseVolleyActivity implements AdapterView.OnItemClickListener,
		CompoundButton.OnCheckedChangeListener, View.OnFocusChangeListener,
		BaseHorizontalNavigationBar.OnHorizontalNavigationSelectListener,
		AncillaryDetailPopupWindow.OnConfirmClickListener, FlightMealAdapter.MealClickListener,
		FlightMealDetailPopup.OnMealSureClickListener, FlightOneWayInfoView.OnClickHeadFlightInfoListener {

	
	@Bind(R.id.customer_phoneno)
	EditText customer_phoneno;

	@Bind(R.id.customer_email)
	EditText customer_email;

	@Bind(R.id.selected_customer_list)
	FlatternListView selected_customer_list;

	@Bind(R.id.flight_price_detail_logo)
	TextView flight_price_detail_logo;

	@Bind(R.id.ll_flight_voyage_detail)
	FlightVoyageFillinDetailView ll_flight_voyage_detail;

	@Bind(R.id.ll_flight_info_view)
	LinearLayout ll_flight_info_view;

	@Bind(R.id.gv_customer)
	MyGridView gv_customer;

	@Bind(R.id.ll_customer_layout)
	LinearLayout ll_customer_layout;

	@Bind(R.id.tv_customer_tips) TextView tv_customer_tips;

	@Bind(R.id.ancillary_container) AncillaryHorizontalView ancillary_container;

	@Bind(R.id.insurance_accident_switch) Switch insuranceAccidentSwitch;

	@Bind(R.id.insurance_delay_switch) ImageView insuranceDelaySwitch;

	@Bind(R.id.insurance_wrapper) FillinInsuranceLayout insuranceWrapper;
	private ArrayList<RedPacket> redPackets;

	private FlightFillinCustomerAdapter mListViewAdapter;
	private FlightCustomerGVAdapter mGvAdapter;

	private List<Customer> mAllCustomers;
	private List<Customer> mCustomers;
	private List<Customer> mCustomersForListView;
	private FlightPlaceOrderInfo flightPlaceOrderInfo;
	private SpecialSearchUnionFlightDetail mSpecialSearchUnionFlightDetail;
	private double m_theFacePrice;
	private FlightOrderPriceDetailPopupWindow mPriceDetailPopupWindow;
	private boolean mIsRoundWay;
	private MyElongInvoiceAddressEntity mCurrentInvoiceAddressEntity;
	private RedPacket mSelectRedPacket;
	private ElongRequest mCustomersRequest;

	private TipsResp mTipsResp;
	private OrderFillinPopupWindow mProductPopupWindow;

	private int m_customerSum;

	private FlightInsuranceInfo mFlightInsuranceDelayInfo;
	/**
	 * Starts non-null so the accident product always has an object to render. The delay product
	 * stays null until a type 0 entry arrives.
	 */
	private FlightInsuranceInfo mFlightInsuranceAccidentInfo = new FlightInsuranceInfo();

	private boolean relationSwitch;
	private String relationText;
	private String relationTitle;

	private ArrayList<OrderPassenger> mOrderPassengers = new ArrayList<OrderPassenger>(); // 乘客信息

	/**
	 * Reads "insuranceProducts" from the response. If parsing fails, the list is empty or its
	 * first entry is null, a dialog is shown and the screen closes when it is dismissed.
	 */
	private void getInsureRule(Object obj) {
		try {
			JSONObject jsob = (JSONObject) obj;
			String insProducts = jsob.getString("insuranceProducts");
			List<FlightInsuranceInfo> insuranceInfos = JSON.parseArray(insProducts, FlightInsuranceInfo.class);
			if (insuranceInfos == null || insuranceInfos.isEmpty() || insuranceInfos.get(0) == null) {
				DialogUtils.showInfo(this, "保险信息获取失败", null, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
			} else {
                // The cabin's entrance value overrides the server defaults. With 1 the accident
                // insurance is forced on. With 2 both insurances are forced off. Any other value
                // keeps each product's own specialChecked.
                int insureEntrance = 0;
                if (flightPlaceOrderInfo.depCabinPrice != null && flightPlaceOrderInfo.depCabinPrice
                        .doubleOrderEntrance != null) {
                    insureEntrance = flightPlaceOrderInfo.depCabinPrice.doubleOrderEntrance.configAddition;
                }
                for (FlightInsuranceInfo info : insuranceInfos) {
                    if (info == null) {
                        continue;
                    } else if (info.insuranceType == 2) {
                        mFlightInsuranceAccidentInfo = info;
                        mFlightInsuranceAccidentInfo.productName = mIsRoundWay ? "航空意外险(全程)" : "航空意外险";
                        if (insureEntrance == 1) {
                            mFlightInsuranceAccidentInfo.specialChecked = true;
                        } else if (insureEntrance == 2) {
                            mFlightInsuranceAccidentInfo.specialChecked = false;
                        }
                        insuranceAccidentSwitch.setChecked(mFlightInsuranceAccidentInfo.specialChecked);
                    } else if (info.insuranceType == 0) {
                        mFlightInsuranceDelayInfo = info;
                        mFlightInsuranceDelayInfo.productName = mIsRoundWay ? "航空延误险(全程)" : "航空延误险";
						// Delay insurance is only ever forced off here, never forced on.
						if (insureEntrance == 2) {
							mFlightInsuranceDelayInfo.specialChecked = false;
						}
                        excInsurance(insuranceDelaySwitch, mFlightInsuranceDelayInfo.specialChecked);
                    }
                    insuranceWrapper.renderPrice(mFlightInsuranceDelayInfo, mFlightInsuranceAccidentInfo);
                }
			}
		} catch (Exception e) {
			DialogUtils.showInfo(this, "保险信息获取失败", null, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
		}
	}

	/**
	 * Any parse error returns before any view is set up, so the passenger views stay unbound.
	 */
	private void formatCustomerData(Object obj) {
		try {
			JSONObject jsob = (JSONObject) obj;
			mAllCustomers = JSON.parseArray(jsob.getString("Customers"), Customer.class);

			relationSwitch = jsob.getBooleanValue("relationSwitch");
			relationText = jsob.getString("relationText");
			relationTitle = jsob.getString("relationTitle");

		} catch (Exception e) {
			return;
		}

		String arrivetime = flightPlaceOrderInfo.getFlightDepartList().get(0).getDepartTime();

		mCustomers = PassengerManager.getInstance(this).formateCustomersData(mAllCustomers, arrivetime);
		int ticketCount = PassengerManager.getInstance(this).getTicketCount(flightPlaceOrderInfo, mIsRoundWay);
		int count = 0;
		int aduteNum = mSpecialSearchUnionFlightDetail.getMaxAduteNum();
		boolean customerOutBound;
		// Guest types 1 and 2 are always unchecked. While ticketCount is 9 or fewer, checked
		// customers beyond the smaller of aduteNum and ticketCount are also unchecked. For
		// example, with aduteNum 2, ticketCount 3 and four checked customers, the third and fourth
		// are unchecked. The count keeps rising past the limit, so every later checked customer is
		// dropped too.
		for (Customer customer : mCustomers) {
			customerOutBound = ticketCount > 9;
			if (customer.getGuestType() == 1 || customer.getGuestType() == 2) {
				customer.setChecked(false);
			}
			if (!customerOutBound) {
				if (customer.isChecked()) {
					count++;
					if (count > aduteNum || count > ticketCount) {
						customer.setChecked(false);
					}
				}
			}

		}

		initCustomersView();
	}

	private void initCustomersView() {
		// Sorting comes first so the selected list below follows the same order as the grid.
		sortList(mCustomers);
		mCustomersForListView = new ArrayList<Customer>();
		for (Customer customer : mCustomers) {
			if (customer.isChecked()) {
				mCustomersForListView.add(customer);
				mOrderPassengers.add(createOrderPassenger(customer));
			}
		}
		mGvAdapter.setItems(mCustomers);
		gv_customer.setAdapter(mGvAdapter);
		gv_customer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The lists change only after validation passes. The checked flag is read before
				// it is flipped further down: checked means the tap removes the customer,
				// unchecked means it adds them.
				if (validateSelectCustomer(mCustomers.get(position), true)) {
					if (mCustomers.get(position).isChecked()) {
						mCustomersForListView.remove(mCustomers.get(position));
						EventReportTools.sendPageSpotEvent("FlightOrderFillPage", "XPassgengerSelect");
					} else {
						// Guards against a customer appearing twice in the selected list.
						if (!mCustomersForListView.contains(mCustomers.get(position))) {
							mCustomersForListView.add(mCustomers.get(position));
						}
						EventReportTools.sendPageSpotEvent("FlightOrderFillPage", "XPassgengerUnselect");
					}
					// Rebuilds passengers, insurance, price and ancillary counts from
					// mCustomersForListView, which is already updated at this point.
					updatePassengersInfo();
					mCustomers.get(position).setChecked(!mCustomers.get(position).isChecked());
					mGvAdapter.setItems(mCustomers);
					mGvAdapter.notifyDataSetChanged();
					setupCustomerTips(mCustomersForListView);
				}
			}
		});
		// The quick-select grid is shown only when the common config switch is exactly "1".
		if (TextUtils.equals("1", CommonConfigManager.getInstance(this).getCommonConfig().fastSelectCustomerSwitch)) {
			ll_customer_layout.setVisibility(View.VISIBLE);
		} else {
			ll_customer_layout.setVisibility(View.GONE);
		}

		selected_customer_list.setVisibility(View.VISIBLE);
		// The flag tells the adapter whether a phone number is needed, based on a nonzero
		// need-phone type.
		mListViewAdapter = new FlightFillinCustomerAdapter(this, mSpecialSearchUnionFlightDetail.getNeedPhoneType()
				!= 0);
		mListViewAdapter.setItems(mCustomersForListView);
		selected_customer_list.setAdapter(mListViewAdapter);
		mListViewAdapter.setCallback(new FlightFillinCustomerAdapter.Callback() {
			@Override
			public void needRefreshList(Customer customer) {
				// Removal from the selected list must also clear the matching grid entry, matched
				// by equals, so both views agree.
				if (validateSelectCustomer(customer, true)) {
					mCustomersForListView.remove(customer);
					updatePassengersInfo();
					for (Customer everyCustomer : mCustomers) {
						if (everyCustomer.equals(customer)) {
							everyCustomer.setChecked(false);
							break;
						}
					}
					mGvAdapter.setItems(mCustomers);
					mGvAdapter.notifyDataSetChanged();
					setupCustomerTips(mCustomersForListView);
				}
			}
		});

		setupCustomerTips(mCustomersForListView);
		initInsuranceView();
		updatePrice();
		updateAncillaryFreeCount();
	}

	/**
	 * mOrderPassengers is rebuilt from scratch so it always mirrors mCustomersForListView. The
	 * insurance, price and ancillary refreshes run after it so they see the new passengers.
	 */
	private void updatePassengersInfo() {
		if (mOrderPassengers != null) {
			mOrderPassengers.clear();
		} else {
			mOrderPassengers = new ArrayList<OrderPassenger>();
		}
		for (Customer customer : mCustomersForListView) {
			mOrderPassengers.add(createOrderPassenger(customer));
		}
		mListViewAdapter.setItems(mCustomersForListView);
		mListViewAdapter.notifyDataSetChanged();
		initInsuranceView();
		updatePrice();
		updateAncillaryFreeCount();
	}

	private void updateAncillaryFreeCount() {
		ancillary_container.setCustomerCount(m_customerSum);
		ancillary_container.notifyViewData();
	}

	/**
	 * Lists each distinct ID type name of the checked customers whose idType is not 0, separated
	 * by "、". "其他" is shown as "其他类型". Duplicates are detected by a substring check on the text
	 * built so far. The tip is hidden for an empty list or when no such type is found.
	 */
	private void setupCustomerTips(List<Customer> customers) {
		if (customers == null || customers.isEmpty()) {
			tv_customer_tips.setVisibility(View.GONE);
		} else {
			StringBuilder sbCustomer = new StringBuilder();
			for (Customer customer : customers) {
				if (customer.isChecked() && customer.getIdType() != 0) {
					if (!sbCustomer.toString().contains(customer.getIdTypeName())) {
						sbCustomer.append("其他".equals(customer.getIdTypeName()) ? "其他类型" : customer.getIdTypeName());
						sbCustomer.append("、");
					}

				}
			}
			if (!TextUtils.isEmpty(sbCustomer.toString())) {
				String data = sbCustomer.toString();
				// Drops the trailing "、", so "A、B、" becomes "A、B".
				data = data.substring(0, data.lastIndexOf("、"));
				tv_customer_tips.setVisibility(View.VISIBLE);
				tv_customer_tips.setText(String.format("您选择的证件类型含有%s，请携带相关证件值机", data));
			} else {
				tv_customer_tips.setVisibility(View.GONE);
			}
		}
	}

	@OnClick({ R.id.next, R.id.iv_order_pick_contact, R.id.flight_price_detail, R.id.view_express_fee,
			R.id.tv_flight_order_remark, R.id.tv_flight_child_explain, R.id.tv_flight_product_explain,
			R.id.customer_phoneno_clear, R.id.customer_email_clear, R.id.insurance_delay_switch,
			R.id.ll_flight_voyage_detail, R.id.select_customer, R.id.ll_invoice_wrapper, R.id.invoice_title,
			R.id.invoice_address_layout, R.id.flight_coupon_click_layout })
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.select_customer:
				EventReportTools.sendPageSpotEvent("FlightOrderFillPage", "XOrderPassengerAdd");
				// If the customer list has not arrived yet, the pending request is cancelled
				// before opening the add or select screen.
				if (mAllCustomers == null && mCustomersRequest != null) {
					mCustomersRequest.cancel();
				}
				// Goes to adding a customer when there is nothing to pick from, otherwise to
				// selection.
				if (mCustomers == null || mCustomers.isEmpty()) {
					addCustomer();
				} else {
					selectCustomer();
				}
				return;
			case R.id.invoice_title:
				if (mTipsResp != null) {
					EventReportTools.sendPageSpotEvent("FlightOrderFillPage", "XOrderVoucherState");
					FlightPromotionInfosPopupWindow popupWindow =
							new FlightPromotionInfosPopupWindow(this, mTipsResp.title, mTipsResp.content);
					popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);
				}
				break;
			case R.id.invoice_address_layout:
				try {
					EventReportTools.sendPageSpotEvent("FlightOrderFillPage", "XOrderAddress");
					Intent intentAddr = Mantis.getPluginIntent(FlightsOrderFillinActivity.this,
                            ActivityConfig.MyElongInvoiceAddressListActivity.getPackageName(),
							ActivityConfig.MyElongInvoiceAddressListActivity.getAction());
					if (mCurrentInvoiceAddressEntity != null) {
						intentAddr.putExtra("Id", mCurrentInvoiceAddressEntity.getId());
					}
					// Request code 8 identifies the address result when it returns. The current
					// address id is passed so it can be marked.
					startActivityForResult(intentAddr, 8);
				} catch (Exception e) {
				}
				break;

			case R.id.flight_coupon_click_layout:
				if (redPackets != null && !redPackets.isEmpty()) {
					EventReportTools.sendPageSpotEvent("FlightOrderFillPage", "XOrderCouponOn");
					Intent intent = new Intent(this, FlightCouponListActivity.class);
					if (mSelectRedPacket != null) {
						// Before opening the list, each packet's selected flag is reset to match
						// only the chosen packet, and its limit flag is recomputed.
						for (RedPacket redPacket : redPackets) {
							redPacket.isSelected = TextUtils.equals(redPacket.redPacketId, mSelectRedPacket.redPacketId);
							redPacket.isLimit = redPackageProjectLimit(redPacket);
						}
					} else {
						for (RedPacket redPacket : redPackets) {
							redPacket.isSelected = false;
							redPacket.isLimit = redPackageProjectLimit(redPacket);
						}
					}
					intent.putExtra("redPackets", redPackets);
					intent.putExtra("from", getString(R.string.from_domestic));
                    intent.putExtra("facePrice", m_theFacePrice);
					// Request code 9 identifies the coupon result. The face price is passed along
					// with the packets.
					startActivityForResult(intent, 9);
				}
				break;
			case R.id.flight_price_detail:
				// Price details open only once at least one customer is counted. The arrow icon
				// flips with the popup state.
				if (0 != m_customerSum) {
					EventReportTools.sendPageSpotEvent("FlightOrderFillPage", "XOrderDetail");
					if (mPriceDetailPopupWindow != null && mPriceDetailPopupWindow.isShowing()) {
						showPriceDetailPopupWindow(false);
						flight_price_detail_logo.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
								.getDrawable(R.drawable.order_fillin_price_detail_up), null, null);
					} else {
						// The keyboard is hidden first so it does not sit over the popup.
						Utils.hidenputKeyboard(FlightsOrderFillinActivity.this, getWindow().getDecorView());
						showPriceDetailPopupWindow(true);
						flight_price_detail_logo.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
								.getDrawable(R.drawable.order_fillin_price_detail_down), null, null);
					}
				}
				break;
			case R.id.next:
				EventReportTools.sendPageSpotEvent(mIsRoundWay ? "FlightRoundorderfillPage"
						: "FlightOrderFillPage", "orderCreatedBtn");
				validate();
				break;
			case R.id.iv_order_pick_contact:
				EventReportTools.sendPageSpotEvent("FlightOrderFillPage", "XOrderContacts");
				if (ElongPermissions.hasPermissions(this, CONTACTS_PEM_PARAMS)) {
					goToContactsPager();
				} else {
					requestContactsPermissions();
				}
				break;
			case R.id.ll_flight_voyage_detail:
				// Animates the layout change while the compact voyage view is swapped for the full
				// flight info.
				Utils.flightTransitionSetSimultaneously((ViewGroup) findViewById(R.id.scroll_wrapper), 200);
				EventReportTools.sendPageSpotEvent("FlightOrderFillPage", "XOrderFlightInfo");
				ll_flight_voyage_detail.setVisibility(View.GONE);
				ll_flight_info_view.setVisibility(View.VISIBLE);
				break;
			case R.id.tv_flight_order_remark:
				EventReportTools.sendPageSpotEvent("FlightOrderFillPage", "XOrderRefund");
				if (mProductPopupWindow != null) {
					mProductPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);
					// The same popup serves all three links. The index given to setChecked selects
					// which page it opens on: 0, 1 or 2.
					mProductPopupWindow.setChecked(0);
				}
				break;
			case R.id.tv_flight_child_explain:
				EventReportTools.sendPageSpotEvent("FlightOrderFillPage", "XOrderChild");
				if (mProductPopupWindow != null) {
					mProductPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);
					mProductPopupWindow.setChecked(1);
				}
				break;
			case R.id.tv_flight_product_explain:
				EventReportTools.sendPageSpotEvent("FlightOrderFillPage", "XOrderNotice");
				if (mProductPopupWindow != null) {
					mProductPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);
					mProductPopupWindow.setChecked(2);
				}
				break;
			case R.id.customer_phoneno_clear:
				customer_phoneno.setText("");
				// Re-runs validation so the field state reflects the now empty input.
				checkPhoneNoValidity();
				break;
			case R.id.customer_email_clear:
				customer_email.setText("");
				checkEmailValidity();
				break;
			case R.id.ll_invoice_wrapper:
				try {
					EventReportTools.sendPageSpotEvent("FlightOrderFillPage", "XOrderInvoice");
					Intent intentTitle = Mantis.getPluginIntent(this, ActivityConfig.InvoiceTitleSelectActivity.getPackageName(),
							ActivityConfig.InvoiceTitleSelectActivity.getAction());
					// Special invoices are not offered from this screen. Request code 5 identifies
					// the title result.
					intentTitle.putExtra("IsShowSpecialInvoice", false);
					startActivityForResult(intentTitle, 5);
				} catch (Exception ignore) {
					ignore.printStackTrace();
				}
				break;
			case R.id.view_express_fee:
				mailSelect();
				break;
			case R.id.insurance_delay_switch:
				EventReportTools.sendPageSpotEvent("FlightOrderFillPage", "XOrderADISwitch");
				// Turning off a selected delay switch with no tag goes through
				// dealWithInsuranceDelay. Every other toggle applies directly.
				if (insuranceDelaySwitch.getTag() == null && insuranceDelaySwitch.isSelected()) {
					dealWithInsuranceDelay(insuranceDelaySwitch, !insuranceDelaySwitch.isSelected());
				} else {
					excInsurance(insuranceDelaySwitch, !insuranceDelaySwitch.isSelected());
				}
				break;

		}
	}
}
