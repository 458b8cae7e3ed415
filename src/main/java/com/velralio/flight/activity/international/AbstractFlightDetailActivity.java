/*
 * Shows one international itinerary with its bookable cabins, and runs the checks needed before a
 * cabin can be booked. onCreate reads the request and itinerary from the intent and fills the
 * header, then starts the detail load together with the age-rule and insurance-rule requests;
 * replies are handled in onTaskPost and onTaskError and dispatched on each request's API. The
 * cabin list adapter and the rules popup both route booking into preCabinBook, which adds a cabin
 * check and waits until checkCabinRecord is empty before it opens login or the order form. Fare
 * rules are cached per cabin, and the age and insurance replies are kept once loaded, so later
 * bookings reuse them.
 */
package com.velralio.flight.activity.international;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.activity.others.LoginActivity;
import com.velralio.android.flight.R;
import com.velralio.flight.BaseVolleyActivity;
import com.velralio.flight.MyElongAPI;
import com.velralio.flight.adapter.CabinPriceListAdapter;
import com.velralio.flight.dialogutil.HttpErrorDialog;
import com.velralio.flight.entity.CabinPriceInfoDetail;
import com.velralio.flight.entity.InternationalFlightPlaceOrderInfo;
import com.velralio.flight.entity.Itinerary;
import com.velralio.flight.entity.ReqCabinRules;
import com.velralio.flight.entity.ReqCheckCabin;
import com.velralio.flight.entity.ReqIFlightDetail;
import com.velralio.flight.entity.ReqInsuranceRule;
import com.velralio.flight.entity.RespCabinRules;
import com.velralio.flight.entity.RespCheckAge;
import com.velralio.flight.entity.RespCheckCabin;
import com.velralio.flight.entity.RespIFlightDetail;
import com.velralio.flight.entity.RespInsuranceRules;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.IFlightUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.CabinRulesPopupWindow;
import com.velralio.flight.widget.ItineraryView;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.infrastructure.concurrent.ICustomDialog;
import com.velralio.myelong.usermanager.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 国际航班详情
 * 
 */
public abstract class AbstractFlightDetailActivity extends
		BaseVolleyActivity {

	private ItineraryView mHeaderView;// 航程信息
	private ListView lvCabinList;

	private TextView tvTitle;

	private CabinPriceListAdapter mCabinListAdapter;

	private CabinRulesPopupWindow mCabinRulesPopupWindow;

	/**
	 * Cabin chosen while the user was sent to log in; onActivityResult books it once login returns
	 * OK.
	 */
	private CabinPriceInfoDetail cabinPriceInfo;

	/**
	 * True only while a booking attempt is waiting on its checks. It stops age and insurance
	 * replies from the initial load, or from a cancelled attempt, from opening the booking flow,
	 * and it makes sure the outcome is acted on once.
	 */
	private boolean showDialogIfError = false;

	/**
	 * mRespCheckCabin is cleared at the start of each attempt, while the age and insurance replies
	 * are kept once parsed so later attempts skip those requests.
	 */
	private RespCheckCabin mRespCheckCabin;

	private RespCheckAge mRespCheckAge;

	private RespInsuranceRules mRespInsuranceRules;

	/**
	 * 预订时选中的舱位，校验结果中没有舱位时使用
	 */
	private CabinPriceInfoDetail preBookCabinPriceInfoDetail;

	/**
	 * Fare rules already fetched, keyed by the cabin object, so reopening a cabin's rules or
	 * filling an order needs no new request.
	 */
	private Map<CabinPriceInfoDetail, RespCabinRules> mCabinRulesMap = new HashMap<CabinPriceInfoDetail, RespCabinRules>();

	/**
	 * This same list instance is handed to the adapter, so it is refilled in place rather than
	 * replaced.
	 */
	private List<CabinPriceInfoDetail> mCabinInfoList = new ArrayList<CabinPriceInfoDetail>();

	private ReqIFlightDetail mReqIFlightDetail;

	private Itinerary mItinerary;

	private ICustomDialog loadingDialog;

	/**
	 * APIs of pre-booking requests still in flight. A booking decision is made only when it is
	 * empty; getCheckAge and getInsuranceRules also read it so they don't send a duplicate
	 * request.
	 */
	private List<MyElongAPI> checkCabinRecord = new ArrayList<MyElongAPI>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mReqIFlightDetail = (ReqIFlightDetail) getIntent().getSerializableExtra(
				"request_iflightlist_detail");
		mItinerary = (Itinerary) getIntent().getSerializableExtra("itinerary");
		// Both extras are needed to build the later requests, so the screen closes instead of
		// loading.
		if(mReqIFlightDetail == null || mItinerary == null) {
			Toast.makeText(this, "无效的请求条件", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			updateViewByLocalData();
			loadData();
		}
	}
	
	private void updateViewByLocalData() {
		String titleText = getIntent().getStringExtra("title_text");
		updateTitleView(titleText);
		if (mItinerary != null) {
			mHeaderView.setItinerary(mItinerary);
		}
	}
	
	/**
	 * The three requests run in parallel; age and insurance replies arriving from here are only
	 * stored, since no booking attempt has set showDialogIfError yet.
	 */
	private void loadData() {
		getIflightDetail(mReqIFlightDetail);
		getCheckAge();
		getInsuranceRules();
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.act_iflightdetail);
		tvTitle = (TextView) findViewById(R.id.common_head_title);
		lvCabinList = (ListView) findViewById(R.id.iflightCabinList);
		// The header is created here and assigned to mHeaderView inline; updateViewByLocalData and
		// handleLoadResultOk fill it later.
		lvCabinList.addHeaderView(mHeaderView = getHeaderView());
		lvCabinList.setHeaderDividersEnabled(false);
		lvCabinList.setAdapter(mCabinListAdapter = new CabinPriceListAdapter(
				this, mItinerary, mCabinInfoList) {

			// Both adapter callbacks keep the adapter's own behaviour and then hand the cabin to
			// this activity's rules and booking handlers.
			@Override
			public void showCabinRules(CabinPriceInfoDetail cabinPriceInfo) {
				super.showCabinRules(cabinPriceInfo);
				handleCabinRules(cabinPriceInfo);
			}

			@Override
			public void requestCabinBook(CabinPriceInfoDetail cabinPriceInfo) {
				super.requestCabinBook(cabinPriceInfo);
				preCabinBook(cabinPriceInfo);
			}

		});
	}

	private void handleCabinRules(CabinPriceInfoDetail cabinPriceInfo) {
		// A cached entry is shown at once; otherwise the request is tagged with the cabin so
		// handleCabinRulesResult can cache and show the reply for that same cabin.
		if (mCabinRulesMap.get(cabinPriceInfo) != null) {
			showCabinRules(cabinPriceInfo, mCabinRulesMap.get(cabinPriceInfo));
		} else {
			ReqCabinRules requRules = IFlightUtils.getCabinRulesRequest(
					mItinerary, cabinPriceInfo);
			requRules.setTag(cabinPriceInfo);
			requestHttp(requRules, MyElongAPI.fareRules, StringResponse.class,
					true);
		}
	}

	private void showCabinRules(CabinPriceInfoDetail cabinPriceInfo,
			RespCabinRules cabinRules) {
		// The popup is built once and reused; its book button goes through the same pre-booking
		// checks as the list.
		if (mCabinRulesPopupWindow == null) {
			mCabinRulesPopupWindow = new CabinRulesPopupWindow(this) {

				@Override
				public void bookCabinNow(CabinPriceInfoDetail cabinPriceInfo) {
					preCabinBook(cabinPriceInfo);
				}

			};
		}
		mCabinRulesPopupWindow.showCabinRules(cabinPriceInfo, cabinRules,
				getWindow().getDecorView());
 	}

	/**
	 * 预订之前去校验
	 * 
	 * @param cabinPriceInfo
	 */
	private void preCabinBook(CabinPriceInfoDetail cabinPriceInfo) {
		// Kept as a fallback because the last pre-booking reply to arrive may carry no cabin tag.
		preBookCabinPriceInfoDetail = cabinPriceInfo;
		final ElongRequest checkCabinRequest = checkCabin(cabinPriceInfo);
		// Closing the loading dialog cancels only the cabin check. Age or insurance requests still
		// running finish and are stored, but with showDialogIfError cleared they no longer trigger
		// booking.
		showLoadingDialog(new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				checkCabinRequest.cancel();
				onCheckCabinTaskCancel();
			}
		});
		// These send nothing when the reply is already stored or already in flight, so after a
		// quick first tap checkCabinRecord may hold all three APIs and the decision waits for all
		// of them.
		getCheckAge();
		getInsuranceRules();
	}

	private void showLoadingDialog(
			final DialogInterface.OnClickListener onCloseButtonClickListener) {
		if (loadingDialog == null) {
			loadingDialog = getLoadingDialog();
		}

		// 设置关闭按钮监听
		loadingDialog.setCloseButton(new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (onCloseButtonClickListener != null) {
					onCloseButtonClickListener.onClick(dialog, which);
				}
			}
		});

		// 显示
		if (!isFinishing()) {
			loadingDialog.show();
		}

	}

	private void closeLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
			loadingDialog.dismiss();
			// Dropping the listener after dismissal keeps a later close from cancelling a request
			// that has already finished.
			loadingDialog.setCloseButton(null);
		}
	}

	private void onCheckCabinTaskCancel() {
		// List.remove(Object) drops one matching entry; clearing the flag turns any remaining age
		// or insurance reply into a plain store.
		checkCabinRecord.remove(MyElongAPI.checkCabin);
		showDialogIfError = false;
	}

	/**
	 * 预订之前校验舱位
	 */
	private ElongRequest checkCabin(CabinPriceInfoDetail cabinPriceInfo) {
		ReqCheckCabin reqCheckCabin = IFlightUtils.getCheckCabinRequest(
				mItinerary, cabinPriceInfo);
		reqCheckCabin.setTag(cabinPriceInfo);
		ElongRequest request = requestHttp(reqCheckCabin, MyElongAPI.checkCabin, StringResponse.class,
				false);
		// Cleared after sending so the decision never uses a cabin-check reply from an earlier
		// attempt.
		mRespCheckCabin = null;
		checkCabinRecord.add(MyElongAPI.checkCabin);
		showDialogIfError = true;
		return request;
	}

	/**
	 * 获取年龄规则
	 */
	private void getCheckAge() {
		if (mRespCheckAge == null) {
			if (!checkCabinRecord.contains(MyElongAPI.checkAge)) {
				RequestOption reqOption = new RequestOption();
				requestHttp(reqOption, MyElongAPI.checkAge, StringResponse.class);
				checkCabinRecord.add(MyElongAPI.checkAge);
			}
		}
	}

	@Override
	public void onTaskError(ElongRequest request, NetFrameworkError ex) {
		super.onTaskError(request, ex);
		// Only a failed detail load shows an error dialog, because the screen has nothing to show
		// without it. A failed pre-booking check ends the booking attempt; other failures are
		// silent here.
		switch ((MyElongAPI) request.getRequestOption().getHusky()) {
		case searchDetail:
			HttpErrorDialog.ShowConfirmWithDail(this, request, "网络连接错误，请检查您的网络设置！", this);
			break;
		case checkCabin:
		case GetInsuranceRule:
		case checkAge:
			onPreCabinCheckFailed(request.getRequestOption().getHusky());
			break;
		default:
			break;
		}
	}

	private void onPreCabinCheckFailed(IHusky husky) {
		// A failure ends the attempt only when it was the last outstanding request; if others
		// remain, handlePreCabinCheck ends it when they finish, and its all-present check then
		// fails because this reply was never stored.
		checkCabinRecord.remove(husky);
		if (checkCabinRecord.isEmpty() && showDialogIfError) {
			showDialogIfError = false;
			closeLoadingDialog();
			onPreBookCabinError();
		}
	}

	/**
	 * 获取保险规则
	 */
	private void getInsuranceRules() {
		if (mRespInsuranceRules == null) {
			if (!checkCabinRecord.contains(MyElongAPI.GetInsuranceRule)) {
				// Built from the detail request and the current itinerary, which may already be
				// the one taken from the detail reply.
				ReqInsuranceRule reqInsuranceRule = IFlightUtils
						.getReqInsuranceRule(mReqIFlightDetail, mItinerary);
				requestHttp(reqInsuranceRule, MyElongAPI.GetInsuranceRule, StringResponse.class,
						false);
				checkCabinRecord.add(MyElongAPI.GetInsuranceRule);
			}
		}
	}

	private ItineraryView getHeaderView() {
		ItineraryView itineraryView = new ItineraryView(this);
		itineraryView.setExpandable(true);
		return itineraryView;
	}

	private void updateTitleView(String titleText) {
		if (!TextUtils.isEmpty(titleText)) {
			tvTitle.setText(titleText);
		}
	}

	/**
	 * 请求国际航班列表详情页
	 * 
	 * @param reqIFlightDetail
	 */
	private void getIflightDetail(ReqIFlightDetail reqIFlightDetail) {
		mReqIFlightDetail = reqIFlightDetail;
		final ElongRequest request = requestHttp(mReqIFlightDetail, MyElongAPI.searchDetail, StringResponse.class,
				false);
		showLoadingDialog(new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				request.cancel();
				finish();
			}
		});
	}

	private void handleLoadError() {
		// The only button closes the screen, since there is nothing to show without detail data.
		DialogUtils.showInfo(this, -1, R.string.unknown_error,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
	}

	private void handleCabinDataEmpty() {
		// The message names the cabin class from the current request; closing the dialog also
		// closes the screen.
		DialogUtils.showInfo(
				this,
				null,
				getString(
						R.string.iflight_cabinlist_empty,
						IFlightUtils.getCabinType(this, getRequest())),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
	}

	private void handleLoadResultOk(RespIFlightDetail respIFlightDetail) {
		List<Itinerary> itineraryList = respIFlightDetail.getItineraryList();
		IFlightUtils.handleResultDepTime(itineraryList);
		// If the reply has no itineraries, the one passed in the intent stays in use.
		if (itineraryList != null && !itineraryList.isEmpty()) {
			mItinerary = itineraryList.get(0);
		}
		if (mItinerary == null) {
			handleLoadError();
		} else {
			// 舱位列表
			List<CabinPriceInfoDetail> respCabinInfos = IFlightUtils
					.getCabinInfoList(mItinerary);
			if (respCabinInfos == null || respCabinInfos.isEmpty()) {
				handleCabinDataEmpty();
			} else {
				// 更新航程信息
				mHeaderView.setItinerary(mItinerary);
				mCabinInfoList.clear();
				if (respCabinInfos != null) {
					mCabinInfoList.addAll(respCabinInfos);
				}
				mCabinListAdapter.notifyDataSetChanged();
				// Posting the scroll lets it run after the list has laid out the new rows,
				// returning to the first row, which is the header.
				lvCabinList.post(new Runnable() {
					
					@Override
					public void run() {
						lvCabinList.setSelection(0);
					}
				});
			}
		}
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> t) {
		super.onTaskPost(request, t);
		if (t != null) {
			JSONObject result = null;
			try {
				result = (JSONObject) JSONObject.parse(((StringResponse) t)
						.getContent());
				Log.v("chenang", "result===" + result.toJSONString()
						+ "request===" + request.getRequestOption().toString());
			} catch (JSONException e) {
			}
			// A reply that cannot be parsed or fails the base network check counts as a failure
			// for pre-booking requests, so the wait on checkCabinRecord can still end; for other
			// APIs it is dropped here.
			if (result == null || !checkNetworkResponse(result)) {
				IHusky husky = request.getRequestOption().getHusky();
				if (husky == MyElongAPI.checkCabin || husky == MyElongAPI.checkAge
						|| husky == MyElongAPI.GetInsuranceRule) {
					onPreCabinCheckFailed(husky);
				}
				return;
			}
			switch ((MyElongAPI) request.getRequestOption().getHusky()) {
			case searchDetail:
				handleReqIFlightDetailResult(result);
				break;
			case fareRules:
				handleCabinRulesResult(
						(CabinPriceInfoDetail) request.getRequestOption()
								.getTag(), result);
				break;
			case checkCabin:
			case GetInsuranceRule:
			case checkAge:
				handlePreCabinCheck(
						request.getRequestOption().getHusky(),
						(CabinPriceInfoDetail) request.getRequestOption()
								.getTag(), result);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 处理舱位规则的返回结果
	 * 
	 * @param cabinPriceInfo
	 * @param result
	 */
	private void handleCabinRulesResult(CabinPriceInfoDetail cabinPriceInfo,
			Object result) {
		RespCabinRules respCabinRules = null;
		if (checkNoHintJSONResponse(result)) {
			try {
				respCabinRules = JSON.parseObject(result.toString(),
						RespCabinRules.class);
				if (respCabinRules != null) {
					// A reply without CnFareRule counts as a failure, so nothing empty is cached
					// and a toast is shown instead.
					if (respCabinRules.getCnFareRule() == null) {
						respCabinRules = null;
					}
				}
			} catch (Exception e) {
			}
		}
		if (respCabinRules != null) {
			mCabinRulesMap.put(cabinPriceInfo, respCabinRules);
			showCabinRules(cabinPriceInfo, respCabinRules);
		} else {
			onLoadCabinRulesError();
		}
	}

	private void onLoadCabinRulesError() {
		Utils.showToast(this, getString(R.string.unknown_error),
				true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Continues the booking with the cabin saved before login; a cancelled login leaves the
		// attempt ended.
		if (requestCode == ACTIVITY_LOGIN && resultCode == RESULT_OK) {
                gotoOrderFillActivity(cabinPriceInfo);
		}
	}

	/**
	 * Request code linking the login started in handlePreCabinCheck to onActivityResult.
	 */
	private static final int ACTIVITY_LOGIN = 15;

	/**
	 * 处理预订前校验的返回结果
	 * 
	 * @param result
	 */
	private void handlePreCabinCheck(IHusky husky,
			CabinPriceInfoDetail cabinPriceInfo, Object result) {
		// Removed before parsing, so a reply that fails to parse still counts as finished and
		// leaves its cached field null.
		checkCabinRecord.remove(husky);
		if (checkNoHintJSONResponse(result)) {
			try {
				if (husky == MyElongAPI.checkCabin) {
					mRespCheckCabin = JSON.parseObject(result.toString(), RespCheckCabin.class);
				} else if (husky == MyElongAPI.checkAge) {
					mRespCheckAge = JSON.parseObject(result.toString(), RespCheckAge.class);
				} else if (husky == MyElongAPI.GetInsuranceRule) {
					mRespInsuranceRules = JSON.parseObject(result.toString(),
							RespInsuranceRules.class);
				}
			} catch (Exception e) {
			}
		}
		// Example: with age and insurance already stored, a tap sends only checkCabin, and its
		// reply empties the list so the decision runs at once. If the age request from onCreate is
		// still running, the cabin-check reply leaves [checkAge] and waits; the later age reply,
		// whose request was built without a tag, empties the list and the cabin then comes from
		// preBookCabinPriceInfoDetail.
		if (checkCabinRecord.isEmpty()) {
			if (showDialogIfError) {
				showDialogIfError = false;
				if (mRespCheckCabin != null && mRespCheckAge != null
						&& mRespInsuranceRules != null) {
					if (cabinPriceInfo == null) {
						cabinPriceInfo = preBookCabinPriceInfoDetail;
					}
					if (mRespCheckCabin.isResult()) {
						// The cabin is stored so onActivityResult can continue the booking after a
						// successful login.
						if (!User.getInstance().isLogin()) {
							Intent intent = new Intent(this, LoginActivity.class);
							intent.putExtra("comefrom", 8);
							startActivityForResult(intent, ACTIVITY_LOGIN);
							this.cabinPriceInfo = cabinPriceInfo;
						} else {
							gotoOrderFillActivity(cabinPriceInfo);
						}
					} else {
						Utils.showToast(this, getString(R.string.iflight_cabin_noticket_tip), true);
						// 最后返回的可能是不带舱位的请求，此时仍需关闭加载框
						if (cabinPriceInfo != null) {
							// Sets the cabin's ticket count to zero and refreshes the list so the
							// row reflects the failed check without a new detail load.
							cabinPriceInfo.setTicketCount(0);
							mCabinListAdapter.notifyDataSetChanged();
						}
					}
					closeLoadingDialog();
				} else {
					closeLoadingDialog();
					onPreBookCabinError();
				}
			}
		}
	}

	private void gotoOrderFillActivity(CabinPriceInfoDetail cabinPriceInfo) {
		InternationalFlightPlaceOrderInfo orderInfo = new InternationalFlightPlaceOrderInfo();
                orderInfo.setItinerary(mItinerary);
                orderInfo.setCabinPriceInfoDetail(cabinPriceInfo);
                // Rules are attached only if they were fetched earlier; booking straight from the
                // list without opening the rules leaves them unset.
                if (mCabinRulesMap.get(cabinPriceInfo) != null) {
                    orderInfo.setCabinRules(mCabinRulesMap.get(cabinPriceInfo));
                }
                orderInfo.setAgeRules(mRespCheckAge);
                orderInfo.setInsuranceRules(mRespInsuranceRules);
                orderInfo.setReqIFlightDetail(mReqIFlightDetail);
                Intent intent = new Intent(this,
                        IFlightOrderFillinActivity.class);
                intent.putExtra("internationalFlightPlaceOrderInfo", orderInfo);
                startActivity(intent);
	}

	private void onPreBookCabinError() {
		Utils.showToast(this, getString(R.string.unknown_error), true);
	}

	/**
	 * 国际航班列表详情返回结果处理
	 * 
	 * @param result
	 */
	private void handleReqIFlightDetailResult(Object result) {
		RespIFlightDetail respIFlightDetail = null;
		if (checkNoHintJSONResponse(result)) {
			try {
				respIFlightDetail = JSON.parseObject(result.toString(),
						RespIFlightDetail.class);
			} catch (Exception e) {
			}
		}
		// An isBackException reply is handled like an unparseable one, with a dialog that closes
		// the screen.
		if (respIFlightDetail == null || respIFlightDetail.isBackException()) {
			handleLoadError();
		} else {
			handleLoadResultOk(respIFlightDetail);
		}
		// Closed in every outcome, including when the error or empty-cabin dialog is shown.
		closeLoadingDialog();
	}

	public Itinerary getItinerary() {
		return mItinerary;
	}

	public ReqIFlightDetail getRequest() {
		return mReqIFlightDetail;
	}

}
