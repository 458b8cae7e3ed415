/*
 * Lets the user pick which saved passengers travel on a flight order and hands the result back to
 * the caller. The list arrives in the intent and is shown through FlightSelectCustomerAdapter.
 * Adding or editing a passenger goes through FlightAddCustomerActivity and comes back in
 * onActivityResult. Linking a passenger to the account goes through a dialog, a BIND_SELF request
 * and onTaskPost. sortList is rerun after each change to tag entries with a showType, keep the two
 * placeholder entries (showType 2 and 4) in step, and update the header count. On confirm, the
 * checked passengers are checked against seat, age-mix and fare limits, and the list is returned
 * with the placeholders removed.
 */
package com.velralio.flight.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.adapter.FlightSelectCustomerAdapter;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.constants.MyElongAPI;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.dialog.FlightAssociationMyselfItemListDialog;
import com.velralio.flight.entity.Customer;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.FlightSiteMessageInfo;
import com.velralio.flight.entity.request.FlightTipReq;
import com.velralio.flight.entity.response.SpecialSearchUnionFlightDetail;
import com.velralio.flight.entity.response.TipsResp;
import com.velralio.flight.manager.CustomerEditManager;
import com.velralio.flight.manager.PassengerManager;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.ToastUtils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Handles both view clicks (through the base class's onClick) and list item clicks.
 */
public class SelectFlightCustomerActivity extends BaseVolleyActivity implements AdapterView.OnItemClickListener
{
	/**
	 * The one working list: real passengers plus the placeholder entries that sortList adds, which
	 * are filtered out again before any result is returned.
	 */
	private List<Customer> mCustomers; // 获取传过来的选择的乘客
	private FlightSelectCustomerAdapter mAdapter; // 顾客列表的adapter
	private TextView customerTip;
	/**
	 * Remembers which passenger the last BIND_SELF request was for, so updateListItem can find it
	 * when the response arrives.
	 */
	private Customer selectCustomer;
	private TextView viewOk;
	private boolean isRelationSwtichOpen;
	private String relationText;
	private String relationTitle;
	private boolean mIsRoundWay; // 是否是往返机票
	/**
	 * Request code for FlightAddCustomerActivity, used for both add and edit.
	 */
	public static final int ACTIVITY_ADDCTCUSTOMER = 0; // 标识顾客列表activity
	private FlightPlaceOrderInfo flightPlaceOrderInfo;
	/**
	 * Result codes telling the caller which leg's cabin list to reopen when seats run short.
	 */
	public static final int RESULT_GOTO_DEPART_CABIN_LIST = 3;
	public static final int RESULT_GOTO_RETURN_CABIN_LIST = 4;
	/**
	 * Both default to true when the intent does not carry the flag.
	 */
	private boolean mCanBuyChildTicket = true; // 是否能订购儿童票
	private boolean mCanBuyBabyTicket = true; // 是否能订购婴儿票
	private SpecialSearchUnionFlightDetail mSpecialSearchUnionFlightDetail;

	@Bind(R.id.add_customer_button_flight)
	FrameLayout add_customer_button_flight; // 添加顾客
	@Bind(R.id.association_button_flight)
	FrameLayout association_button_flight; // 关联自己
	@Bind(R.id.association_splie_line)
	View association_splie_line;
	@Bind(R.id.select_customer_list)
	ListView mCustomerList; // 顾客列表

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// initData uses mCustomerList, so the views must already be bound by initContentView
		// before this runs.
		initData();
		setHeader(R.string.select_passenger2);
		// Sorting first tags each entry's showType and may add placeholders, which the checks that
		// follow then see.
		sortList();
		checkCanShowAssociationButton();
		// Needs viewOk, which initContentView sets up.
		checkEmptyResults();
		getTips();

		EventReportTools.sendPageOpenEvent("PassengerListPage");
	}

	/**
	 * 初始化数据
	 */
	@SuppressWarnings("unchecked")
	private void initData()
	{
		flightPlaceOrderInfo = (FlightPlaceOrderInfo) getIntent().getSerializableExtra("flightPlaceOrderInfo");
		mCustomers = (List<Customer>) getIntent().getSerializableExtra("flight_customer_list");
		mIsRoundWay = getIntent().getBooleanExtra("isRoundWay", false);
		mCanBuyChildTicket = getIntent().getBooleanExtra("can_buy_child_ticket", true);
		mCanBuyBabyTicket = getIntent().getBooleanExtra("can_buy_baby_ticket", true);
		isRelationSwtichOpen = getIntent().getBooleanExtra("relationSwitch", false);
		relationText = getIntent().getStringExtra("relationText");
		relationTitle = getIntent().getStringExtra("relationTitle");
		mSpecialSearchUnionFlightDetail = (SpecialSearchUnionFlightDetail) getIntent()
				.getSerializableExtra("SpecialSearchUnionFlightDetail");
		// Falling back to an empty list keeps the loops over mCustomers from hitting a null list.
		if (mCustomers == null)
		{
			mCustomers = new ArrayList<Customer>();
		}
		mAdapter = new FlightSelectCustomerAdapter(this, mSpecialSearchUnionFlightDetail);
		mAdapter.setItems(mCustomers);
		mAdapter.setFlightPlaceOrderInfo(flightPlaceOrderInfo);
		mAdapter.setCanBuyBabyTicket(mCanBuyBabyTicket);
		mAdapter.setCanBuyChildTicket(mCanBuyChildTicket);
		mCustomerList.setAdapter(mAdapter);
	}

	@Override
	public void initContentView()
	{
		setContentView(R.layout.select_customer_list);
		ButterKnife.bind(this);
		add_customer_button_flight.setOnClickListener(this);
		association_button_flight.setOnClickListener(this);
		mCustomerList.setOnItemClickListener(this);
		// The back arrow is hidden; leaving goes through the cancel text or the back key, which
		// both return the list with nothing checked.
		findViewById(R.id.common_head_back).setVisibility(View.GONE);
		viewOk = (TextView) findViewById(R.id.common_head_ok);
		viewOk.setVisibility(View.VISIBLE);
		viewOk.setText("确定");
		TextView viewCancel = (TextView) findViewById(R.id.flight_add_customer_cancel);
		viewCancel.setVisibility(View.VISIBLE);
		viewCancel.setOnClickListener(this);
		// The footer holds the tip text that the GET_FLIGHT_TIP response fills in.
		// addFooterView(View) gives the footer null item data, which onItemClick's null check
		// skips.
		View footerView = LayoutInflater.from(this).inflate(R.layout.customer_select_footer_tip_view, mCustomerList, false);
		customerTip = (TextView) footerView.findViewById(R.id.customer_tip);
		mCustomerList.addFooterView(footerView);
	}

	/**
	 * 获取乘机人提示
	 */
	private void getTips()
	{
		FlightTipReq flightTipReq = new FlightTipReq();
		// The sign key picks which tip the server returns; the reply is handled in onTaskPost.
		flightTipReq.signKey = "XPassengerTip";
		requestHttp(flightTipReq, MyElongAPI.GET_FLIGHT_TIP, StringResponse.class, false);
	}

	/**
	 * 关联当前帐号
	 * 
	 * @param mCustomer2
	 */
	private void RequestAssociationMyself(Customer mCustomer2)
	{
		if (mCustomer2 != null)
		{
			// Stored before sending so the response handler knows which passenger was submitted. A
			// null passenger sends nothing.
			selectCustomer = mCustomer2;
			requestHttp(PassengerManager.getInstance(this).buildBindSelfReq(mCustomer2), MyElongAPI.BIND_SELF,
					StringResponse.class, true);
		}
	}

	@Override
	public void onTaskPost(ElongRequest mrequest, IResponse<?> mresponse)
	{
		super.onTaskPost(mrequest, mresponse);
		if (mresponse != null)
		{
			JSONObject result;
			try
			{
				// Both requests ask for StringResponse, so the cast holds. Content that does not
				// parse as JSON ends handling with no message.
				result = (JSONObject) JSONObject.parse(((StringResponse) mresponse).getContent());
			}
			catch (JSONException e)
			{
				return;
			}
			TipsResp mTipsResp;
			// The API constant stored on the request tells the two replies apart.
			if (mrequest.getRequestOption().getHusky() == MyElongAPI.GET_FLIGHT_TIP)
			{
				// getBooleanValue treats a missing flag as false, so a reply with no IsError field
				// still shows the tip.
				boolean error = result.getBooleanValue("IsError");
				mTipsResp = JSON.parseObject(result.toJSONString(), TipsResp.class);
				if (!error && mTipsResp != null)
				{
					customerTip.setText(mTipsResp.content);
					mAdapter.notifyDataSetChanged();
				}
			}
			else if (mrequest.getRequestOption().getHusky() == MyElongAPI.BIND_SELF)
			{
				boolean isError = result.getBoolean("IsError");
				if (isError)
				{
					ToastUtils.showToast(this, "关联失败");
				}
				else
				{
					ToastUtils.showToast(this, "关联成功");
					hideAssociationButton();
				}
				// Runs on failure too, so own flags on other entries are cleared either way.
				updateListItem(!isError);
			}
		}
	}

	/**
	 * 更新无机票乘客显示
	 */
	public void checkEmptyResults()
	{
		boolean isEmpty = (mCustomers == null) || mCustomers.isEmpty();
		mCustomerList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
		if (isEmpty)
		{
			// With nothing to confirm, the OK text is dimmed to semi-transparent white and its
			// listener removed, so confirm cannot fire.
			viewOk.setTextColor(0x7fffffff);
			viewOk.setOnClickListener(null);
			findViewById(R.id.customer_noresults).setVisibility(View.VISIBLE);
		}
		else
		{
			viewOk.setTextColor(getResources().getColor(R.color.common_white));
			viewOk.setOnClickListener(this);
			findViewById(R.id.customer_noresults).setVisibility(View.GONE);
		}
	}

	/**
	 * 更新列表项
	 */
	private void updateListItem(boolean isBindSuccess)
	{
		// Entries before the selected passenger lose their own flag. On a successful bind the
		// match becomes own and checked, and the loop stops. Example: [A(own), B, C] with B bound
		// gives A not own, B own and checked, and C unchanged.
		for (Customer customer : mCustomers)
		{
			if (customer == null)
			{
				continue;
			}
			if (!customer.equals(selectCustomer))
			{
				customer.setOwn(false);
			}
			else
			{
				if (isBindSuccess)
				{
					customer.setOwn(true);
					customer.setChecked(true);
				}
				break;
			}

		}
		if (mAdapter != null)
		{
			mAdapter.notifyDataSetChanged();
		}
		sortList();
	}

	/**
	 * 检测是否可以显示关联自己按钮
	 */
	private void checkCanShowAssociationButton()
	{
		if (!isRelationSwtichOpen)
		{
			hideAssociationButton();
		}
		else
		{
			// Shown only when no passenger is already own and at least one adult (guest type 0)
			// has id type 0 and a non-empty name.
			if (!checkHasBindMyselfCustomers() && checkHadIdNumberCustomers())
			{
				showAssociationButton();
			}
			else
			{
				hideAssociationButton();
			}
		}
	}

	/**
	 * 检测是否绑定自己
	 * 
	 * @return
	 */
	private boolean checkHasBindMyselfCustomers()
	{
		for (Customer customer : mCustomers)
		{
			if (customer != null && customer.isOwn())
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * 检测是否有证件
	 * 
	 * @return
	 */
	private boolean checkHadIdNumberCustomers()
	{
		for (Customer customer : mCustomers)
		{
			if (customer == null)
			{
				continue;
			}
			if (customer.getGuestType() != 0)
			{
				continue;
			}
			if (customer.getIdType() != 0)
			{
				continue;
			}
			if (TextUtils.isEmpty(customer.getName()))
			{
				continue;
			}
			else
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * 隐藏关联自己按钮
	 */
	private void hideAssociationButton()
	{
		association_button_flight.setVisibility(View.GONE);
		association_splie_line.setVisibility(View.GONE);
	}

	/**
	 * 显示关联自己按钮
	 */
	private void showAssociationButton()
	{
		association_button_flight.setVisibility(View.VISIBLE);
		association_splie_line.setVisibility(View.VISIBLE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
			case ACTIVITY_ADDCTCUSTOMER:
				if (data == null)
					return;
				Customer customer = (Customer) data.getSerializableExtra("flight_customer");
				int checkedCount = 0;
				// An add returns no position, so -1 marks an add; any other value indexes
				// mCustomers as the entry being replaced.
				int editPos = data.getIntExtra("type_flight_edit_position", -1);
				Customer oldCustomer = editPos > -1 ? mCustomers.get(editPos) : null;
				if (null != customer)
				{
					// Counts checked passengers other than the one being replaced, capped at nine.
					// Example: with 9 others checked, a newly added passenger arrives unchecked.
					// Editing one of those 9 counts 8 others, so it stays checked.
					for (Customer cus : mCustomers)
					{
						if (cus.isChecked() && cus != oldCustomer)
						{
							checkedCount++;
						}
					}
					if (checkedCount >= 9)
					{
						customer.setChecked(false);
					}
					else
					{
						customer.setChecked(true);
					}
					// Only the add path rechecks the link button, since only it brings in a new
					// passenger.
					if (editPos > -1)
					{
						mCustomers.set(editPos, customer);
						sortList();
						checkEmptyResults();
						mAdapter.notifyDataSetChanged();
					}
					else
					{
						mCustomers.add(customer);
						checkCanShowAssociationButton();
						sortList();
						checkEmptyResults();
						mAdapter.notifyDataSetChanged();
					}

				}
				break;
		}
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
			case R.id.flight_add_customer_cancel:
				cancelSelectCustomer(RESULT_CANCELED);
				back();
				break;
			case R.id.common_head_ok: // 选择完乘机人并没有问题
			{
				// 筛选选中的乘机人
				int adultesCount = 0;
				int childrenCount = 0;
				int baByCount = 0;
				List<Customer> babyCus = new ArrayList<Customer>();
				// A shallow copy: removing placeholders leaves mCustomers intact, but the Customer
				// objects are shared.
				List<Customer> customers = new ArrayList<Customer>(mCustomers);

				Iterator<Customer> iterator = customers.iterator();
				while (iterator.hasNext())
				{
					Customer c = iterator.next();
					// Placeholders 4 and 2 are dropped. Every remaining entry, checked or not, is
					// returned on success.
					if (c.showType == 4 || c.showType == 2)
					{
						iterator.remove();
						continue;
					}
					if (c.isChecked() && c.getGuestType() == 0)
					{
						adultesCount++;
					}
					if (c.isChecked() && c.getGuestType() == 1)
					{
						childrenCount++;
					}
					if (c.isChecked() && c.getGuestType() == 2)
					{
						baByCount++;
						babyCus.add(c);
					}
				}

				// 获取可定座位数看看是否超过座位限制
				int ticketCount = PassengerManager.getInstance(this).getTicketCount(flightPlaceOrderInfo, mIsRoundWay);
				int passengerCount = adultesCount + childrenCount + baByCount;
				// The seat check applies only when the remaining count is 9 or fewer. Example: 3
				// seats left and 4 checked passengers opens the dialog; 12 seats left skips the
				// check.
				if (ticketCount <= 9 && passengerCount > ticketCount)
				{ // 去除座位大于9的情况
					DialogUtils.showThreeOptionsDialog(SelectFlightCustomerActivity.this, null,
							String.format(Locale.getDefault(), "该舱位只剩%d张票啦，请重新选择乘机人或选择其他舱位", ticketCount), "选择乘机人",
							"选择其他舱位", "关闭", false, new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									switch (which)
									{
										// For a round trip, the leg with fewer seats left is
										// reopened, with ties going to departure. Example: depart
										// 2 and return 5 gives RESULT_GOTO_DEPART_CABIN_LIST.
										case DialogInterface.BUTTON_NEUTRAL:
											int result;
											if (mIsRoundWay)
											{
												int departCount = PassengerManager.getInstance(SelectFlightCustomerActivity.this).getDepTicketCount(flightPlaceOrderInfo);
												int returnCount = PassengerManager.getInstance(SelectFlightCustomerActivity.this).getRetTicketCount(flightPlaceOrderInfo);
												result = departCount <= returnCount ? RESULT_GOTO_DEPART_CABIN_LIST : RESULT_GOTO_RETURN_CABIN_LIST;
											}
											else
											{
												result = RESULT_GOTO_DEPART_CABIN_LIST;
											}
											setResult(result);
											back();
											break;
										default:
											break;
									}
								}
							});
				}
				else if (!mCanBuyChildTicket && childrenCount > 0)
				{
					DialogUtils.showInfo(SelectFlightCustomerActivity.this, getString(R.string.no_child_book));
				}
				else if (!mCanBuyBabyTicket && baByCount > 0)
				{
					DialogUtils.showInfo(SelectFlightCustomerActivity.this, getString(R.string.no_baby_book));
				}
				else if ((childrenCount > 0 || baByCount > 0) && adultesCount == 0)
				{
					// Reached when children or babies are checked with no adult.
					ToastUtils.showToast(this, "儿童/婴儿须与成人(满18周岁)一同乘机");
				}
				else if (baByCount > 1)
				{
					// Reached with two or more babies.
					ToastUtils.showToast(this, getString(R.string.order_baby_validate));
				}
				else if (adultesCount * 2 < childrenCount + baByCount)
				{
					// Reached when one adult would accompany more than two children and babies.
					// Example: 1 adult with 2 children is allowed, but 1 adult with 3 children is
					// not.
					DialogUtils.showInfo(SelectFlightCustomerActivity.this, getString(R.string.customer_tip));
				}
				else
				{
					if (mSpecialSearchUnionFlightDetail != null)
					{
						int maxAduNum = mSpecialSearchUnionFlightDetail.getMaxAduteNum();
						int maxChdNum = mSpecialSearchUnionFlightDetail.getMaxChildNum();
						// A cap of zero or less means no limit for that guest type.
						if ((maxAduNum > 0 && (adultesCount > maxAduNum)))
						{
							DialogUtils.showInfo(SelectFlightCustomerActivity.this, "您预订的价格规定不能多于" + maxAduNum + "个成人，更多乘机人请分开预订");
							return;
						}
						if (maxChdNum > 0 && (childrenCount > maxChdNum))
						{
							DialogUtils.showInfo(SelectFlightCustomerActivity.this, "您预订的价格规定不能多于" + maxChdNum + "个儿童，更多乘机人请分开预订");
							return;
						}
					}

					// 取去程航班的起飞时间
					List<FlightSiteMessageInfo> flightClassList = flightPlaceOrderInfo.getFlightDepartList();
					// The baby age check uses the first departure segment's take-off time.
					String formatDate = flightClassList.get(0).getDepartTime();
					// 验证婴儿票
					if (baByCount > 0 && !CustomerEditManager.getInstance(this).verifyBaby(babyCus, formatDate))
					{
						DialogUtils.showInfo(SelectFlightCustomerActivity.this, "航班起飞当日未满14天，不能乘机");
						return;
					}

					// 返回乘机人列表
					Intent intent = new Intent();
					// Checked flags stay on the returned entries so the caller can tell who was
					// picked.
					intent.putExtra("flight_customer_list", (Serializable) customers);
					setResult(RESULT_OK, intent);
					back();
				}
			}
				break;
			case R.id.association_button_flight:
				showAssociationDialog();
				break;
			case R.id.add_customer_button_flight:
				EventReportTools.sendPageSpotEvent("FlightOrderFillPage", "XPassengerAdd");
				editFlightCustomer("add", null, 0);
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean b = false;
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back key returns false after cancelling, so the base handler does not see it.
			cancelSelectCustomer(RESULT_CANCELED);
		}
		else
		{
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	private void cancelSelectCustomer(int resultCode)
	{
		List<Customer> customers = new ArrayList<Customer>(mCustomers);
		for (Iterator<Customer> iterator = customers.iterator(); iterator.hasNext();)
		{
			Customer c = iterator.next();
			if (c.showType == 4 || c.showType == 2)
			{
				iterator.remove();
				continue;
			}
			// Clears the flag on the shared Customer objects, so mCustomers loses its checks as
			// well.
			c.setChecked(false);
		}

		Intent i = new Intent();
		i.putExtra("flight_customer_list", (Serializable) customers);
		setResult(resultCode, i);
		back();
	}

	/**
	 * 添加和编辑乘机人
	 * 
	 * @param type
	 */
	private void editFlightCustomer(String type, Customer cus, int position)
	{
		// A type other than "add" or "edit" opens nothing.
		if (type == null)
		{
			return;
		}

		Intent intent = new Intent(this, FlightAddCustomerActivity.class);
		// myBundle comes from the base activity and is passed through, alongside the order and
		// child-ticket flag.
		intent.putExtras(myBundle);
		intent.putExtra("flightPlaceOrderInfo", flightPlaceOrderInfo);
		intent.putExtra("can_buy_child_ticket", mCanBuyChildTicket);
		if ("add".equals(type))
		{
			EventReportTools.sendPageSpotEvent("PassengerListPage", "PassengerAddButton");
			startActivityForResult(intent, ACTIVITY_ADDCTCUSTOMER);
		}
		else if ("edit".equals(type))
		{
			// The position sent here comes back in onActivityResult as the index to replace in
			// mCustomers.
			intent.putExtra("type_flight_edit", 5);
			intent.putExtra("type_flight_edit_data", cus);
			intent.putExtra("type_flight_edit_position", position);
			startActivityForResult(intent, ACTIVITY_ADDCTCUSTOMER);
		}
	}

	/**
	 * 关联自己弹出框
	 */
	private void showAssociationDialog()
	{
		// No dialog is shown when the filter returns null.
		List<Customer> filerCustomers = PassengerManager.getInstance(this).filterCustomer(mCustomers);
		if (filerCustomers != null)
		{
			final FlightAssociationMyselfItemListDialog dialog = new FlightAssociationMyselfItemListDialog.FlightAssociationMyselfDialogBuilder(this,
					"PassengerListPage").setRelationText(relationText).setRelationTitle(relationTitle).create();
			dialog.setData(filerCustomers);
			dialog.setConfirmDialogListner(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					switch (v.getId())
					{
						case R.id.confirm_button:
							dialog.dismissConfirmDialog();
							EventReportTools.sendPageSpotEvent("PassengerListPage", "LinkConfirmYes");
							// Binds only while the list dialog is still open, using the passenger
							// picked in it.
							if (dialog.isShowing())
							{
								Customer mCustomer = dialog.getSelectCustomer();
								RequestAssociationMyself(mCustomer);
								dialog.dismiss();
							}
							break;
						case R.id.cancel_button:
							EventReportTools.sendPageSpotEvent("PassengerListPage", "LinkConfirmNo");
							dialog.dismissConfirmDialog();
							break;
					}
				}
			});
			EventReportTools.sendPageSpotEvent("PassengerListPage", "LinkButton");
			dialog.show();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		EventReportTools.sendPageSpotEvent("FlightOrderFillPage", "XPassengerEdit");
		Customer customer = (Customer) parent.getItemAtPosition(position);
		// Null covers the footer. Showtype 4 is the cancel placeholder and is not editable.
		if (customer != null && customer.showType != 4)
		{
			editFlightCustomer("edit", customer, position);
		}
	}

	/**
	 * 从新排序
	 */
	public void sortList()
	{
		// showType codes: 4 and 2 mark the placeholders and are only collected. Checked passengers
		// become 3, unchecked ones 5, and any own passenger is overridden to 1.
		int count = 0;
		int ownCount = 0;
		int adultCount = 0;
		int childlCount = 0;
		int infantCount = 0;
		boolean hasOwnCustomer = false;
		Customer btnBind = null;
		Customer btnCancel = null;
		for (Customer customer : mCustomers)
		{
			if (customer.showType == 4)
			{
				btnCancel = customer;
				continue;
			}
			if (customer.showType == 2)
			{
				btnBind = customer;
				continue;
			}
			if (customer.isChecked())
			{
				customer.showType = 3;
				count += 1;
				switch (customer.getGuestType())
				{
					case 0:
						adultCount++;
						break;
					case 1:
						childlCount++;
						break;
					case 2:
						infantCount++;
						break;
					default:
						break;
				}
			}
			else
			{
				customer.showType = 5;
			}
			// ownCount is at most 1, so several own passengers still count as one.
			if (customer.isOwn())
			{
				hasOwnCustomer = true;
				customer.showType = 1;
				if (customer.isChecked())
				{
					ownCount = 1;
				}
			}
		}

		// The bind placeholder is added once, when an own passenger exists and none is present
		// yet.
		if (hasOwnCustomer && btnBind == null)
		{
			btnBind = new Customer();
			btnBind.showType = 2;
			mCustomers.add(btnBind);
		}

		if (btnCancel != null)
		{
			// The cancel placeholder is kept only while a checked passenger other than the own one
			// remains. Example: own checked plus one other gives 2 - 1 = 1, so it stays; only the
			// own passenger checked gives 0, so it is removed.
			if (count == 0 || count - ownCount == 0)
			{
				mCustomers.remove(btnCancel);
			}
		}
		else if (count > 0 && count - ownCount != 0)
		{
			// Added under the same condition when it is missing.
			btnCancel = new Customer();
			btnCancel.showType = 4;
			mCustomers.add(btnCancel);
		}

		// The header shows the checked counts, for example "已选：2成人1儿童", or the default title when
		// nothing is checked.
		if (adultCount != 0 || childlCount != 0 || infantCount != 0)
		{
			StringBuilder sb = new StringBuilder("已选：");
			if (adultCount != 0)
			{
				sb.append(adultCount).append("成人");
			}
			if (childlCount != 0)
			{
				sb.append(childlCount).append("儿童");
			}
			if (infantCount != 0)
			{
				sb.append(infantCount).append("婴儿");
			}
			setHeader(sb.toString());
			// Sorting relies on Customer's own compareTo, so the placeholders take their place
			// from their showType fields.
			Collections.sort(mCustomers);
		}
		else
		{
			setHeader(R.string.select_passenger2);
			Collections.sort(mCustomers);
		}
	}
}
