/*
 * Lets the user pick passengers for an international flight order, checks the picked set against
 * fare and party rules, and returns the order info to the calling screen. The order info arrives
 * as an intent extra, its passenger list feeds the list adapter, and add or edit screens return
 * passengers through onActivityResult. Pressing OK runs checkPeopleNum, which fills
 * selectFlightPassengerInfos and counts for checkPassenger and the age-range check. Depending on
 * the outcome, backFillinPager writes the whole list back and finishes with RESULT_OK or the
 * custom codes 1002 or 1003. A tip text is fetched once on creation and shown in the list footer.
 */
package com.velralio.flight.activity.global;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.adapter.IFlightChoosePassengerAdapter;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.constants.MyElongAPI;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.entity.FlightGlobalOrderInfo;
import com.velralio.flight.entity.FlightPassengerInfo;
import com.velralio.flight.entity.global.request.TravelersInfo;
import com.velralio.flight.entity.global.response.LimitRule;
import com.velralio.flight.entity.request.FlightTipReq;
import com.velralio.flight.entity.response.TipsResp;
import com.velralio.flight.manager.GlobalFlightConfigManager;
import com.velralio.flight.manager.GlobalPassengerManager;
import com.velralio.flight.manager.PassengerManager;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.IFlightUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 选择乘机人
 */
public class GlobalChoosePassengerActivity extends BaseVolleyActivity {

	/**
	 * Every passenger shown, selected or not; the selection state lives on each entry's isSelect
	 * flag and is returned whole to the caller.
	 */
	private List<FlightPassengerInfo> mPassengerInfoList;

	private IFlightChoosePassengerAdapter mChoosePassengerAdapter;

	private FlightGlobalOrderInfo flightGlobalOrderInfo;

	/**
	 * Counts for the current selection, reset and rebuilt by each checkPeopleNum call and later
	 * reused by builderTravelersInfo.
	 */
	private int adultNum;
	private int childNum;

	private TextView viewOk;
	private TextView customerTip;

	/**
	 * Request codes that tell onActivityResult whether a returned passenger is new or replaces an
	 * existing row.
	 */
	private static final int REQUEST_CODE_NEW_PASSENGER = 1;
	private static final int REQUEST_CODE_EDIT_PASSENGER = 2;

	/**
	 * List index of the row being edited, set just before the edit screen opens and read when it
	 * returns.
	 */
	private int mEditPassengerInfoPosition;

	/**
	 * Reused buffer of the passengers selected at the last OK press; cleared and refilled on each
	 * check.
	 */
	private List<FlightPassengerInfo> selectFlightPassengerInfos = new ArrayList<FlightPassengerInfo>();

	@Override
	protected void initContentView() {
		setContentView(R.layout.iflight_choose_passenger);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setHeader(R.string.select_passenger2);

		viewOk = (TextView) this.findViewById(R.id.common_head_ok);
		viewOk.setVisibility(View.VISIBLE);
		viewOk.setText("确定");
		TextView viewCancel = (TextView) this
				.findViewById(R.id.flight_add_customer_cancel);
		viewCancel.setVisibility(View.VISIBLE);
		viewCancel.setOnClickListener(this);
		// The order info extra is required: it is dereferenced right away with no null check.
		flightGlobalOrderInfo = (FlightGlobalOrderInfo) getIntent()
				.getSerializableExtra("flightGlobalOrderInfo");
		mPassengerInfoList = flightGlobalOrderInfo
				.getFlightPassengerInfos();
		PassengerManager.getInstance(this)
				.processFlightPassengersWithMutilType(mPassengerInfoList);

		LinearLayout mAddFlightPassenger = (LinearLayout) this
				.findViewById(R.id.add_flight_passenger);
		mAddFlightPassenger.setOnClickListener(this);

		ListView mPassengerListView = (ListView) this
				.findViewById(R.id.passenger_list);
		// The footer row holds customerTip, which stays empty until the tip request succeeds.
		View foView = LayoutInflater.from(this).inflate(
				R.layout.customer_select_footer_tip_view, mPassengerListView,
				false);
		customerTip = (TextView) foView.findViewById(R.id.customer_tip);
		mPassengerListView.addFooterView(foView);

		findViewById(R.id.common_head_back).setVisibility(View.GONE);

		// An empty list keeps the OK button disabled through updateChoosePassengerOkContainer.
		if (mPassengerInfoList == null) {
			mPassengerInfoList = new ArrayList<FlightPassengerInfo>();
		}
		// Selection changes re-evaluate the OK button; edits open the add screen in edit mode
		// (type 2) and remember the row position for onActivityResult.
		mChoosePassengerAdapter = new IFlightChoosePassengerAdapter(this,
				new IFlightChoosePassengerAdapter.ChoosePassengerChangeListener() {
					@Override
					public void choosePassengerChanged() {
						updateChoosePassengerOkContainer();
					}

					@Override
					public void editPassenger(int position,
									FlightPassengerInfo flightPassengerInfo) {
						EventReportTools.sendPageSpotEvent(
								"iFlightOrderFillPage", "YPassengerEdit");
						mEditPassengerInfoPosition = position;
						Intent intent = new Intent(
								GlobalChoosePassengerActivity.this,
								GlobalAddPassengerActivity.class);
						intent.putExtra("flightGlobalOrderInfo", flightGlobalOrderInfo);
						intent.putExtra("flightPassengerInfo", flightPassengerInfo);
						intent.putExtra("editPassengerType", 2);
						startActivityForResult(intent, REQUEST_CODE_EDIT_PASSENGER);
					}
				});
		mChoosePassengerAdapter.setItems(mPassengerInfoList);
		mPassengerListView.setAdapter(mChoosePassengerAdapter);
		updateChoosePassengerOkContainer();
		getTips();
	}

	/**
	 * The response is handled asynchronously in onTaskPost, matched by the GET_FLIGHT_TIP API.
	 */
	private void getTips() {
		FlightTipReq flightTipReq = new FlightTipReq();
		flightTipReq.signKey = "YPassengerTip";
		requestHttp(flightTipReq, MyElongAPI.GET_FLIGHT_TIP,StringResponse.class, false);
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> t) {
		super.onTaskPost(request,t);
		if (t != null) {
			JSONObject result;
			try {
				// A body that fails to parse is ignored, so the footer tip stays blank.
				result = (JSONObject) JSONObject.parse(((StringResponse) t).getContent());
			} catch (JSONException e) {
				return;
			}
		if (request.getRequestOption().getHusky() == MyElongAPI.GET_FLIGHT_TIP) {
				final boolean error = result.getBooleanValue("IsError");
				TipsResp mTipsResp = JSON.parseObject(result.toJSONString(), TipsResp.class);
				// The tip is shown only when IsError is false.
				if (!error && mTipsResp != null ) {
					customerTip.setText(mTipsResp.content);
					mChoosePassengerAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Enables OK whenever the list has any entries, not only when some are selected; selection is
	 * validated later by checkPeopleNum.
	 */
	private void updateChoosePassengerOkContainer() {
		if (mPassengerInfoList == null || mPassengerInfoList.size() == 0) {
			// Integer.MAX_VALUE as an ARGB colour has alpha 0x7F, giving a half-transparent white
			// for the disabled state.
			viewOk.setTextColor(Integer.MAX_VALUE);
			viewOk.setOnClickListener(null);
		} else {
			viewOk.setTextColor(getResources().getColor(R.color.common_white));
			viewOk.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.flight_add_customer_cancel:
			back();
			break;
		case R.id.common_head_ok:
			if (checkPeopleNum()) {
				// Runs only after checkPeopleNum succeeds, so selectFlightPassengerInfos already
				// holds the current selection.
				if (!IFlightUtils.isInAgeRange(flightGlobalOrderInfo, selectFlightPassengerInfos)) {
					String mtip = String.format("该产品仅限%s岁购买",
							flightGlobalOrderInfo.getCabinPriceInfo().getAgeRestriction());
					DialogUtils.showConfirmDialog(this, mtip, null, "我知道了");
					return;
				}
				// -1 equals Activity.RESULT_OK.
				backFillinPager(-1);
			}
			break;
		case R.id.add_flight_passenger:
			EventReportTools.sendPageSpotEvent(
					"iFlightOrderFillPage", "YPassengerAdd");
			Intent intent = new Intent(this, GlobalAddPassengerActivity.class);
			intent.putExtra("flightGlobalOrderInfo", flightGlobalOrderInfo);
			intent.putExtra("editPassengerType", 1);
			startActivityForResult(intent, REQUEST_CODE_NEW_PASSENGER);
			break;
		default:
			break;
		}
		super.onClick(v);
	}


	private void backFillinPager(int result) {
		Intent data = new Intent();
		// The full list, unselected entries included, goes back in the order info; the caller
		// reads selection from each entry's flag.
		flightGlobalOrderInfo.setFlightPassengerInfos(mPassengerInfoList);
		data.putExtra("flightGlobalOrderInfo", flightGlobalOrderInfo);
		setResult(result, data);
		super.back();
	}

	/**
	 * 判断选择的人数
	 */

	private boolean checkPeopleNum() {
		// Counting is by guest type: 0 and any unknown type add to adultNum, only type 1 adds to
		// childNum.
		adultNum = 0;
		childNum = 0;
		selectFlightPassengerInfos.clear();
		for (FlightPassengerInfo flightPassenger : mPassengerInfoList) {
			if (flightPassenger.isSelect()) {
				selectFlightPassengerInfos.add(flightPassenger);
			}
		}
		for (int i = 0; i < selectFlightPassengerInfos.size(); i++) {
			int guestType = selectFlightPassengerInfos.get(i).getGuestType();
			if (guestType == 0) {
				adultNum = adultNum + 1;
			} else if (guestType == 1) {
				childNum = childNum + 1;
			} else {
				adultNum = adultNum + 1;
			}
		}
		return checkPassenger();
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, each showing its own dialog:
	 * remaining tickets, party make-up, credential validity, age, then a match against the
	 * searched traveller counts.
	 */
	private boolean checkPassenger() {
		// A fare count of zero or less means no ticket cap; with a count of 2, selecting 3
		// passengers fails here.
		if (flightGlobalOrderInfo.getCabinPriceInfo().getFareInfo()
				.getCount() > 0
				&& selectFlightPassengerInfos.size() > Integer
						.valueOf(flightGlobalOrderInfo.getCabinPriceInfo().getFareInfo().getCount())) {
			DialogUtils
					.showInfo(
							this,
							"该价格仅剩"
									+ Integer
									.valueOf(flightGlobalOrderInfo.getCabinPriceInfo().getFareInfo().getCount())
							+ "张票，请重新添加乘机人");
			return false;
		}

		if (adultNum == 0 && childNum > 0) {
			DialogUtils.showInfo(this, "儿童必须有成人带领");
			return false;
		} else if (adultNum * 2 < childNum) {
			DialogUtils.showInfo(this, "一位成人最多带两名儿童");
			return false;
		} else if (adultNum > 9) {
			DialogUtils.showInfo(this, "成人乘机人超过限制人数");
			return false;
		} else if (childNum > 6) {
			DialogUtils.showInfo(this, "儿童乘机人超过限制人数");
			return false;
		}
		// 证件有效期限制
		Pair<Boolean, String> checkCredentialResult = GlobalPassengerManager
				.getInstance(this).checkAllPassengerCredentialsValidity(
						flightGlobalOrderInfo
						.getmItinerary(), selectFlightPassengerInfos,flightGlobalOrderInfo.getSearchType());
		if (!checkCredentialResult.first) {
			DialogUtils
					.showInfo(
							this,
							String.format(
									"尊敬的%s乘客，您的证件有效期小于6个月，请核对后再订票。",
									checkCredentialResult.second));
			return false;
		}
		// 乘机人年龄限制
		if (!GlobalPassengerManager.getInstance(this)
				.checkAllPassengerAge(
						flightGlobalOrderInfo
								.getmItinerary(), selectFlightPassengerInfos)) {
			DialogUtils.showInfo(this, "非常抱歉，乘机人未满16周岁，不能单独乘坐国际航班。");
			return false;
		}
		String child = "儿童";
		int size = flightGlobalOrderInfo.getTravelersInfo().size();
		String messageTip = "当前价格仅限于%d成人%s预订，您选择的人数不符，您可重新查询%d成人%s价格或返回修改乘机人";
		// The searched counts come from getTravelersInfo, whose first entry gives the adult count;
		// a second entry, when present, gives the child count, so the list must not be empty.
		int adultCount = ((TravelersInfo) flightGlobalOrderInfo.getTravelersInfo().get(0)).TravelerCount;
		int childCount = 0;
		if (size == 2){
			childCount = ((TravelersInfo) flightGlobalOrderInfo.getTravelersInfo().get(1)).TravelerCount;
		}
		// Example: searched 2 adults, selected 1 adult and 0 children; the counts differ, so
		// childHolder stays empty and childSHolder is empty as well.
		if (adultNum != adultCount || childNum != childCount){
			String s1;
			String mtip1;
			String mtip2;

			String childHolder = "";
			if (childCount == 0){
				childHolder = "";
			}else {
				childHolder = "+" + childCount + child;
			}

			String childSHolder = "";
			if (childNum == 0){
				childSHolder = "";
			}else {
				childSHolder = "+" + childNum + child;
			}


			// The arguments fill the message template in order: searched adults, searched child
			// part, selected adults, selected child part.
			mtip1 = String.format(Locale.getDefault(),messageTip,adultCount,childHolder,adultNum,childSHolder);
			// With the twice-search switch off, any count mismatch stops here with the
			// change-or-research dialog.
			if (!flightGlobalOrderInfo.twiceSearchSwitch)
			{
				this.passengerChangerDialog(mtip1);
				return false;
			}
			mtip2 = "当前价格仅支持%s预订，请修改乘机人或点击查询更多优惠资源，将为您查询符合当前人数优惠产品";

			// When the switch is on and the selection meets every limit rule, the mismatch is
			// accepted and the method falls through to true.
			if (!this.isLimiter(flightGlobalOrderInfo.limiter, this.selectFlightPassengerInfos))
			{
				// A limited product only offers the change-or-research dialog; otherwise the user
				// is offered a broader search built from the searched counts.
				if (flightGlobalOrderInfo.limiter.isLimitProduct)
				{
					this.passengerChangerDialog(mtip1);
				}
				else
				{
					s1 = TextUtils.isEmpty(childHolder) ? adultCount + "成人" :
							adultCount + "成人" + childHolder;
					this.tipTwiceSearch(String.format(Locale.getDefault(),
							mtip2, s1));
				}
				return false;
			}
		}

		return true;
	}

	/**
	 * Returns false for an empty selection, true when there is no rule, and otherwise requires all
	 * four GlobalPassengerManager checks to pass.
	 */
	private boolean isLimiter(LimitRule limitRule, List<FlightPassengerInfo> selectFlightPassengerInfos)
	{
		if (selectFlightPassengerInfos == null || selectFlightPassengerInfos.isEmpty())
		{
			return false;
		}
		// 无限制规则时视为符合
		if (limitRule == null)
		{
			return true;
		}

		boolean isPassengerRule = GlobalPassengerManager.getInstance(this).isPassengerRule(limitRule, selectFlightPassengerInfos);
		boolean isNationality = GlobalPassengerManager.getInstance(this).isNationality(limitRule, selectFlightPassengerInfos);
		// The age rule is judged on the departure date when searchType is 0 and on the return date
		// for any other search type.
		Calendar calendar = Utils.parseDateString2Calendar(flightGlobalOrderInfo.searchType == 0 ?
				flightGlobalOrderInfo.departDate : flightGlobalOrderInfo.returnDate);
		boolean isAgeRule = GlobalPassengerManager.getInstance(this).isAgeRule(calendar, limitRule, selectFlightPassengerInfos);
		boolean isPassengerTypeRule = GlobalPassengerManager.getInstance(this).isPassengerTypeRule(flightGlobalOrderInfo.priceInfos, selectFlightPassengerInfos);

		return isPassengerRule && isNationality && isAgeRule && isPassengerTypeRule;
	}

	private void passengerChangerDialog(String msg)
	{
		// Only the negative button acts, rebuilding traveller counts from the selection and
		// returning code 1002; the other button just closes the dialog.
		DialogUtils.showConfirmDialog(this, "", msg, "修改乘机人", "重新查询", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				switch (which)
				{
					case DialogInterface.BUTTON_NEGATIVE:
						builderTravelersInfo();
						break;
				}
			}
		}, false);
	}
	private void tipTwiceSearch(String msg)
	{
		// Only the positive button acts, returning code 1003 with the current list; the other
		// closes the dialog.
		DialogUtils.showConfirmDialog(this, "", msg, "查询更多资源", "修改乘机人", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				switch (which)
				{
					case DialogInterface.BUTTON_POSITIVE:
						backFillinPager(1003);
						break;
				}
			}
		}, false);
	}

	private void builderTravelersInfo() {
		// With no adults counted nothing happens, so the screen stays open.
		if (adultNum > 0) {
			// Stores traveller info built from the selected counts in the shared config manager
			// before finishing, so the caller can read it on result 1002.
			GlobalFlightConfigManager.getInstance(this).travellerInfos = PassengerManager
					.getInstance(this).builderTravelersInfoNew(adultNum,
							childNum);
			this.backFillinPager(1002);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK with data, such as a cancelled add or edit screen, leave
		// the list unchanged.
		if (requestCode == REQUEST_CODE_NEW_PASSENGER) {
			if (resultCode == RESULT_OK && data != null) {
				FlightPassengerInfo flightPassengerInfo = (FlightPassengerInfo) data
						.getSerializableExtra("flightPassengerInfo");
				// A new passenger is pre-selected unless the cap for its kind is already reached:
				// 9 selected type-0 passengers, or 6 selected type-1 passengers for any other
				// type.
				if (flightPassengerInfo.getGuestType() == 0) {
					int choosePassengerNumber = 0;
					for (FlightPassengerInfo passengerInfo : mPassengerInfoList) {
						if (passengerInfo.isSelect()
								&& passengerInfo.getGuestType() == 0) {
							choosePassengerNumber++;
						}
					}
					if (choosePassengerNumber == 9) {
						flightPassengerInfo.setSelect(false);
					} else {
						flightPassengerInfo.setSelect(true);
					}
				} else {
					int choosePassengerNumber = 0;
					for (FlightPassengerInfo passengerInfo : mPassengerInfoList) {
						if (passengerInfo.isSelect()
								&& passengerInfo.getGuestType() == 1) {
							choosePassengerNumber++;
						}
					}
					if (choosePassengerNumber == 6) {
						flightPassengerInfo.setSelect(false);
					} else {
						flightPassengerInfo.setSelect(true);
					}
				}
				// New passengers go to the head of the list, and the OK button is re-evaluated
				// since the list may have been empty.
				mPassengerInfoList.add(0, flightPassengerInfo);
				mChoosePassengerAdapter.notifyDataSetChanged();
				updateChoosePassengerOkContainer();
			}
		} else if (requestCode == REQUEST_CODE_EDIT_PASSENGER) {
			if (resultCode == RESULT_OK && data != null) {
				FlightPassengerInfo flightPassengerInfo = (FlightPassengerInfo) data
						.getSerializableExtra("flightPassengerInfo");
				// The edited passenger is marked show type 0 before it is placed back in the list.
				flightPassengerInfo.setShow_type(0);
				FlightPassengerInfo oldPassengerInfo = mPassengerInfoList
						.get(mEditPassengerInfoPosition);
				mPassengerInfoList.remove(mEditPassengerInfoPosition);
				// If the old row had show type 0, the edited passenger replaces it in place;
				// otherwise it moves to the head of the list.
				if (oldPassengerInfo.getShow_type() == 0) {
					mPassengerInfoList.add(mEditPassengerInfoPosition,
							flightPassengerInfo);
				} else {
					mPassengerInfoList.add(0, flightPassengerInfo);
				}
				mChoosePassengerAdapter.notifyDataSetChanged();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
