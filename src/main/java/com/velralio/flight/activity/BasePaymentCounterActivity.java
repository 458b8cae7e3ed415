/*
 * Base payment counter screen where a user can split an order total between a cash account balance
 * and one external method (card, WeChat, Alipay client or web, union card), leaving the real
 * submit step to subclasses through onNextClick and the result hooks. initContentView reads the
 * intent extras first, because payFrom and isFromMyelong decide which rows show, then wires the
 * cash section and picks a default method. Toggling the cash switch recomputes remainCash from
 * totalPrice, the fetched balance and the coupon and voucher amounts, then reshows the amount and
 * method rows. Pressing next either starts the cash password check or calls onNextClick directly.
 * WeChat state is carried across leaving and returning to the app through WXSharedPreferencesTools
 * flags, which onCreate, setChecked, gotoWeixin and onResume read or write.
 */
package com.velralio.flight.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.mantis.Mantis;
import com.dp.android.elong.wxapi.WXSharedPreferencesTools;
import com.velralio.android.flight.R;
import com.velralio.flight.ActivityConfig;
import com.velralio.flight.BaseVolleyActivity;
import com.velralio.flight.MyElongAPI;
import com.velralio.flight.base.utils.MathUtils;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.entity.Info;
import com.velralio.flight.entity.Page;
import com.velralio.flight.entity.request.GetCashAmountByBizTypeRequest;
import com.velralio.flight.entity.request.VerifyCashAccountPwdReq;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.base.widget.Switch;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * 支付基类
 */
public class BasePaymentCounterActivity extends BaseVolleyActivity implements CompoundButton.OnCheckedChangeListener {

	/** 跳转web支付页面 */
	public static final int ACTIVITY_ALIPAY_WAP = 1;

	/** 跳转app支付页面 */
	public static final int ACTIVITY_ALIPAY_APP = 2;

	/** 跳转到设置密码页面 */
	public static final int ACTIVITY_SET_PASSWORD = 6;

	/** 现金账户部分 */
	protected Switch switchBtn;// 开关按钮
	protected EditText caPwd;// 现金账户额支付密码
	protected TextView caAmount;// 现金账户可用金额
	protected TextView proAmount;// 最终支付金额
	/** 是否为开启现金账户支付 */
	protected boolean isOpenCA;
	/**
	 * Filled from the Remainingamount field of the cash amount reply; refreshCashView hides the
	 * whole cash section while it is zero or less.
	 */
	protected double remainingAmount;// 可用金额
	protected boolean existPaymentPassword;// 是否设置支付密码
	/**
	 * Index into the checkbox array in setCheckedFocus: 0 credit card, 1 Alipay web, 2 Alipay
	 * client, 3 union card, 4 WeChat; onCreate sets 4 when the stored WeChat flag is on.
	 */
	protected int payMethod;// 支付方式
	protected double backCashAmount;// 返现金额
	protected double hongBaoPrePay;// 代金券参与的金额
	protected double couponPrePay;// 优惠券参与的金额
	/**
	 * totalPrice minus couponPrePay and hongBaoPrePay, and also minus remainingAmount while the
	 * cash account is on; it can go negative, which makes oPenCA set isOnlyUseCA.
	 */
	protected double remainCash;// 需要用户支付的金额
	/**
	 * Cleared on each switch change and set by oPenCA when remainCash drops to zero or below; when
	 * true and not from the order list, setOPenCAPaymehod hides the whole method list.
	 */
	protected boolean isOnlyUseCA;// 是否只使用现金账户支付
	/**
	 * Not assigned in this class; every remainCash formula starts from it.
	 */
	protected double totalPrice;// 总金额

	protected double giftCardAmount;// 礼品卡参与金额

	/** 是否为我订单过来的 */
	protected boolean isFromMyelong;

	/** 支付来源 */
	protected int payFrom = -1;
	protected String orderId;// 订单号

	/** 是否限制显示的支付方式 **/
	protected boolean isLimit = false;

	/**
	 * Ad page picked from the cached page list by downloadAdvInfo; only its first Info's picture
	 * is shown.
	 */
	private Page adv;

	private View resetPwd;
	private View setPwd;
	/**
	 * Tells onActivityResult whether the password screen was opened for a reset, which fills the
	 * box, or a first set, which turns cash on; cleared after a reset result.
	 */
	private boolean isResetPwd;
	protected String wxPaymentUrl;
	protected ImageLoader m_imageLoader = ImageLoader.getInstance();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Checked before super.onCreate, so payMethod already reads 4 when the stored flag says
		// WeChat was chosen.
		if (WXSharedPreferencesTools.getInstance().isWeiXinPay(this)) {
			payMethod = 4;
		}
		super.onCreate(savedInstanceState);
		// Resets the same flag that gotoWeixin sets before launching WeChat and that onResume
		// clears after handling a result.
		WXSharedPreferencesTools.getInstance().setIsWX(this, false);
		// Needs the layout in place, since it looks up the adv image view.
		downloadAdvInfo();

	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.iflight_payment_counter);
		setHeader(R.string.order_pay);
		// Must run before initCash and initPayMethod, because payFrom decides whether the balance
		// is fetched and isFromMyelong picks the default method.
		initExtra(getIntent());
		initProDescription();
		initCash();
		initPayMethod();

		findViewById(R.id.payment_counter_next).setOnClickListener(this);
	}

	/**
	 * Empty hook, called before the cash and method sections are built.
	 */
	protected void initProDescription() {

	}

	/**
	 * 初始化数据
	 * 
	 * @param intent
	 */
	protected void initExtra(Intent intent) {
		if (intent != null) {
			// -1 when absent, which matches no case in initCash or setCloseCAPaymehod, so there is
			// no balance fetch and the WeChat and Alipay client rows stay hidden.
			payFrom = intent.getIntExtra("payFrom", -1);
			orderId = intent.getStringExtra("orderId");
			isFromMyelong = intent.getBooleanExtra("isFromMyelong", false);
		}
	}

	private void downloadAdvInfo() {
		ImageView advImageView = (ImageView) findViewById(R.id.adv);
		advImageView.setOnClickListener(this);
		DisplayImageOptions m_options;
		// Shows the default ad drawable while loading or when the URL is empty, stretches the
		// image to the view, and caches in memory and on disk.
		m_options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.home_ad_default)
				.showImageOnLoading(R.drawable.home_ad_default).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.cacheInMemory(true).cacheOnDisk(true).build();
		@SuppressWarnings("unchecked")
		List<Page> pageList = (List<Page>) Utils.restoreObject(AppConstants.CACHEDIR + "/searchAndCash");
		// The ad key is chosen by comparing this name with two fixed class names; any other name
		// leaves adv null and no ad loads.
		String className = this.getLocalClassName();
		if (pageList != null) {
			if (className.equals("com.velralio.activity.payment.FlightPaymentCounterActivity")) {
				for (Page page : pageList) {
					if (page.getKey().equals("FlightPayCounter")) {
						adv = page;
						break;
					}
				}
			}
			if (className.equals("com.velralio.activity.payment.GrouponPaymentCounterActivity")) {
				for (Page page : pageList) {
					if (page.getKey().equals("GrouponPayCounter")) {
						adv = page;
						break;
					}

				}
			}
		}
		if (adv != null) {
			// Takes the picture URL of the first Info only.
			m_imageLoader.displayImage(((Info) adv.getInfos().get(0)).getPicUrl(), advImageView, m_options);
		}
	}

	/**
	 * 初始化支付信息
	 */
	protected void initPayMethod() {
		findViewById(R.id.pay_method_credit_card_con).setOnClickListener(this);
		findViewById(R.id.pay_method_union_card_con).setOnClickListener(this);
		findViewById(R.id.pay_method_weixin_con).setOnClickListener(this);
		findViewById(R.id.pay_method_ali_client_con).setOnClickListener(this);
		findViewById(R.id.pay_method_ali_net_con).setOnClickListener(this);
		// Runs after initCash, since setChecked goes on into refreshCashView, which needs the cash
		// views already bound.
		setDefaultSelectedPayMethod();
	}

	/**
	 * 当前支付方式 设置默认选中
	 */
	private void setDefaultSelectedPayMethod() {
		if (!isFromMyelong) {// 不是我订单过来的
			// Only makes the card row visible; no box is ticked, so payMethod keeps its field
			// value (0, or 4 from onCreate).
			setCreditCardVisible();// 优先推荐信用卡方式
		} else {// 我的订单过来的微信优先并且判断微信版本要求
			// If WeChat is missing or too old, the Alipay client box is ticked instead, without
			// the warning dialog setChecked would show for WeChat.
			if (weixinisInstall() && weixinUsable()) {
				setChecked(R.id.pay_method_weixin_checkBox);
			} else {
				setChecked(R.id.pay_method_ali_client_checkBox);
			}
		}
	}

	/**
	 * 判断微信支付功能
	 * 
	 * @return
	 */
	protected boolean weixinUsable() {
		// Builds and registers a new client on every call; no instance is kept.
		final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		msgApi.registerApp("YOUR_WECHAT_APP_ID");
		int wxSdkVersion = msgApi.getWXAppSupportAPI();

		// Any reported support level below this fixed minimum returns false.
		if (wxSdkVersion >= 0x22000001) {
			return true;
		}
		return false;
	}

	/**
	 * 判断是否安装微信客户端
	 * 
	 * @return
	 */
	protected boolean weixinisInstall() {
		final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		msgApi.registerApp("YOUR_WECHAT_APP_ID");
		return msgApi.isWXAppInstalled();

	}

	/**
	 * 微信visible
	 */
	protected void setWXVisible() {
		findViewById(R.id.pay_method_weixin_con).setVisibility(View.VISIBLE);
		findViewById(R.id.pay_method_weixin_splite).setVisibility(View.VISIBLE);
	}

	/**
	 * 信用卡支付 Visible
	 */
	protected void setCreditCardVisible() {
		findViewById(R.id.pay_method_credit_card_con).setVisibility(View.VISIBLE);
		findViewById(R.id.pay_method_credit_card_splite).setVisibility(View.VISIBLE);
	}

	/**
	 * 银联支付（当前隐藏）
	 */
	protected void setUnionCardVisible() {
		findViewById(R.id.pay_method_union_card_con).setVisibility(View.GONE);// 暂时不支持，此处的银联是第三方支付，不是银联标识卡！
		findViewById(R.id.pay_method_union_card_splite).setVisibility(View.GONE);
	}

	/**
	 * 支付宝客户端 Visible
	 */
	protected void setAliClientVisible() {
		findViewById(R.id.pay_method_ali_client_con).setVisibility(View.VISIBLE);
		findViewById(R.id.pay_method_ali_client_splite).setVisibility(View.VISIBLE);
	}

	/**
	 * 支付宝wap（当前隐藏）
	 */
	protected void setAliNetVisible() {
		findViewById(R.id.pay_method_ali_net_con).setVisibility(View.GONE);
		findViewById(R.id.pay_method_ali_net_splite).setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 下一步
		case R.id.payment_counter_next:
			// Taps are ignored while the window is locked.
			if (!isWindowLocked()) {
				// 如果点击了现金账户支付，则检测密码
				if (isOpenCA && payMethod == 0) {
					checkCAPwd();
				} else {
					onNextClick();
				}
			}
			// Returns instead of breaking so the next button never reaches super.onClick.
			return;
		case R.id.adv:
			// The ad tap, like the two password links, falls through to super.onClick after the
			// switch.
			break;
		case R.id.set_ca_reset_pwd:// 设置密码
			setPaymentPwd();
			break;
		case R.id.ca_reset_pwd:// 重置密码
			resetPaymentPwd();
			break;

		case R.id.pay_method_credit_card_con:// 信用卡切换
		case R.id.pay_method_union_card_con:// 银联切换
		case R.id.pay_method_weixin_con:// 微信切换
		case R.id.pay_method_ali_client_con:// 支付宝客户端切换
		case R.id.pay_method_ali_net_con:// 支付宝网页切换
			setCheckedContainer(v.getId());
			// Method rows return here too, so the base class does not also handle the tap.
			return;
		default:
			break;
		}
		super.onClick(v);
	}

	/**
	 * 切换各个选项
	 * 
	 * @param id
	 */
	private void setCheckedContainer(int id) {
		// Credit card is the fallback for any id not listed below.
		int checkBtnId = R.id.pay_method_credit_card_checkBox;
		switch (id) {
		case R.id.pay_method_credit_card_con:
			checkBtnId = R.id.pay_method_credit_card_checkBox;
			// Only the card and the two Alipay rows send a spot event.
			EventReportTools.sendPageSpotEvent("flightPayOrderPage", "creditcard");
			break;
		case R.id.pay_method_union_card_con:
			checkBtnId = R.id.pay_method_union_card_checkBox;
			break;
		case R.id.pay_method_weixin_con:
			checkBtnId = R.id.pay_method_weixin_checkBox;
			break;
		case R.id.pay_method_ali_client_con:
			checkBtnId = R.id.pay_method_ali_client_checkBox;
			EventReportTools.sendPageSpotEvent("flightPayOrderPage", "alipayclient");
			break;
		case R.id.pay_method_ali_net_con:
			checkBtnId = R.id.pay_method_ali_net_checkBox;
			EventReportTools.sendPageSpotEvent("flightPayOrderPage", "alipayweb");
			break;
		}
		setChecked(checkBtnId);
	}

	/**
	 * 设置密码：跳转到设置密码页面，设置成功后自动开启现金账户支付
	 */
	private void setPaymentPwd() {
		try {
			// Opens the cash password screen in a plugin; a NameNotFoundException only prints the
			// trace and nothing opens.
			Intent intent = Mantis.getPluginIntent(this, ActivityConfig.MyElongCashSetPwdActivity.getPackageName(),
					ActivityConfig.MyElongCashSetPwdActivity.getAction());
			intent.putExtra("isFromPayment", true);
			startActivityForResult(intent, ACTIVITY_SET_PASSWORD);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 重置密码：跳转到设置密码页面，成功重置密码后自动填充密码框
	 */
	private void resetPaymentPwd() {
		try {
			Intent intent = Mantis.getPluginIntent(this, ActivityConfig.MyElongCashSetPwdActivity.getPackageName(),
					ActivityConfig.MyElongCashSetPwdActivity.getAction());
			intent.putExtra("isFromPayment", true);
			startActivityForResult(intent, ACTIVITY_SET_PASSWORD);
			// Set after startActivityForResult, so a failed lookup leaves the flag false.
			isResetPwd = true;// 重置密码
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置选中状态
	 * 
	 * @param id
	 */
	protected void setChecked(int id) {
		// WeChat is selected only if installed and new enough; otherwise a warning shows and the
		// return skips every step below, keeping the previous selection and flags.
		if (id == R.id.pay_method_weixin_checkBox) {// 需要检测微信版本和是否安装客户端
			if (weixinisInstall()) {
				if (weixinUsable()) {
					WXSharedPreferencesTools.getInstance().setIsWeiXinPay(this, true);
				} else {
					DialogUtils.showInfo(this, null, getString(R.string.weixin_version_warning));
					return;
				}
			} else {
				DialogUtils.showInfo(this, null, getString(R.string.weixin_install_warning));
				return;
			}
		} else {
			WXSharedPreferencesTools.getInstance().setIsWeiXinPay(this, false);
		}
		// setCheckedFocus updates payMethod and the boxes; refreshCashView may then call oPenCA,
		// which ticks the card box again while cash is on.
		setCheckedFocus(id);
		refreshCashView();
		WXSharedPreferencesTools.getInstance().setIsWX(this, id == R.id.pay_method_weixin_checkBox ? true : false);

	}

	/**
	 * Hook run when next is pressed without the cash password path, or after the server accepts
	 * the cash password.
	 */
	protected void onNextClick() {
		// 子类实现具体操作
	}

	/**
	 * 验证密码
	 */
	protected void checkCAPwd() {
		// Trimmed, so a password of only spaces counts as empty.
		String pwd = caPwd.getText().toString().trim();
		if (!existPaymentPassword) {
			DialogUtils.showInfo(this, null, getString(R.string.cash_set_pwd_noset));
		} else {
			// 联网验证密码是否正确
			if (findViewById(R.id.ca_pwd_con).getVisibility() == View.VISIBLE && TextUtils.isEmpty(pwd)) {
				DialogUtils.showInfo(this, null, getString(R.string.cash_set_pwd_noinput));
				return;
			}
			VerifyCashAccountPwdReq req = new VerifyCashAccountPwdReq();
			req.CardNo = User.getInstance().getCardNo();
			// The password goes through Utils.encryptAndEncoding before sending; the reply is
			// handled in onTaskPost under verifyCashAccountPwd.
			req.Pwd = Utils.encryptAndEncoding(pwd);
			requestHttp(req, MyElongAPI.verifyCashAccountPwd, StringResponse.class, true);
		}

	}

	/**
	 * 初始化现金账户使用
	 */
	protected void initCash() {
		switchBtn = (Switch) findViewById(R.id.ca_switch);
		switchBtn.setOnCheckedChangeListener(this);
		caAmount = (TextView) findViewById(R.id.ca_remainingamount);
		caPwd = (EditText) findViewById(R.id.ca_pwd);
		proAmount = (TextView) findViewById(R.id.ca_proAmount);
		resetPwd = findViewById(R.id.ca_reset_pwd);
		setPwd = findViewById(R.id.set_ca_reset_pwd);
		resetPwd.setOnClickListener(this);
		setPwd.setOnClickListener(this);
		// Returns false so the touch still reaches the click listener after the cursor, hidden by
		// a reset result, is shown again.
		setPwd.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				caPwd.setCursorVisible(true);
				return false;
			}
		});

		// 只有该支付来源请求用户可用现金账户余额
		switch (payFrom) {
		// Only payFrom 2 fetches the balance; for other sources this class never sets
		// remainingAmount.
		case 2:
			getUsableCash();
			break;
		default:
			break;
		}
	}

	/**
	 * 获取可用现金账户
	 */
	protected void getUsableCash() {
		// A null request means no logged-in user, so the cash section is hidden instead of
		// fetched.
		GetCashAmountByBizTypeRequest request = getCashAmountByBizTypeRequest(1002);
		if (request == null) {
			setCAGone();
		} else {// 请求用户可用现金账户余额
			requestHttp(request, MyElongAPI.cashAmountByBizType, StringResponse.class);
		}
	}

	/**
	 * 请求用户可用现金账户余额 request，未登录时返回null
	 */
	protected GetCashAmountByBizTypeRequest getCashAmountByBizTypeRequest(int bizType) {
		GetCashAmountByBizTypeRequest request = null;
		User user = User.getInstance();
		// A null user or a user not logged in yields null.
		if (user != null && user.isLogin()) {
			request = new GetCashAmountByBizTypeRequest();
			request.CardNo = user.getCardNo();
			request.BizType = bizType;
		}
		return request;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case ACTIVITY_ALIPAY_WAP:
		case ACTIVITY_ALIPAY_APP:
			onResultAliPay(requestCode, resultCode);
			break;
		case ACTIVITY_SET_PASSWORD:// 设置密码或者重置密码
			if (isResetPwd) {
				// Fills the box only when the returned extra is non-empty; the cursor stays hidden
				// until the set-password link is touched.
				if (data != null && !TextUtils.isEmpty(data.getStringExtra("payment_reset_pwd_recorder"))) {
					caPwd.setText(data.getStringExtra("payment_reset_pwd_recorder"));
					caPwd.setSelection(caPwd.getText().length());
					caPwd.setCursorVisible(false);
				}
				isResetPwd = false;
			} else {
				// Decided by the user's stored flag, not by resultCode.
				if (User.getInstance().isHasSetPwdForCashAccount()) {// 设置密码成功自动打开现金支付
					existPaymentPassword = true;
					oPenCA(true);
				}
			}
			break;
		default:
			break;
		}
	}

	protected void onResultAliPay(int requestCode, int resultCode) {
		// 子类实现
	}

	protected void onResultWeiXinPay(boolean isSuccess) {
		// 子类实现
	}

	/**
	 * 可用现金账户状态改变
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// isOnlyUseCA is cleared on every change, and oPenCA sets it again if the balance still
		// covers the amount.
		isOpenCA = isChecked;
		isOnlyUseCA = false;// 初始化为false
		if (isOpenCA) {
			if (existPaymentPassword) {// 显示密码框
				oPenCA(true);
				// The warning toast shows only when a password already exists.
				toastOpenCA();
			} else {// 设置密码
				findViewById(R.id.ca_pwd_con).setVisibility(View.GONE);
				findViewById(R.id.set_ca_pwd_con).setVisibility(View.VISIBLE);
				findViewById(R.id.ca_pwd_splite).setVisibility(View.VISIBLE);
				oPenCA(true);
			}
		} else {
			closeCA();
		}
	}

	protected void toastOpenCA() {
		Toast.makeText(this, getString(R.string.open_ca_warning), Toast.LENGTH_LONG).show();
	}

	/**
	 * 关闭可用现金账户
	 */
	protected void closeCA() {
		// Example: totalPrice 500, couponPrePay 30, hongBaoPrePay 20 gives remainCash 450; the
		// cash balance is not deducted.
		remainCash = totalPrice - couponPrePay - hongBaoPrePay;// 不含可用现金账户金额的待支付金额
		// isOpenCA is already false here, so this reshows the switch or hides the section without
		// reopening cash.
		refreshCashView();
		refreshProAmount();// 刷新最终自负金额
		setCloseCAPaymehod();
	}

	/**
	 * 打开现金账户支付
	 * 
	 * @param isShowInputPwd
	 */
	protected void oPenCA(boolean isShowInputPwd) {

		isOpenCA = true;
		switchBtn.setChecked(true);

		// 刷新可用金额和优惠后金额
		setUsableCaAndRemainAmountVisible();
		// Example: totalPrice 500, balance 480, coupon 30, voucher 20 gives -30, so isOnlyUseCA
		// turns true and the method list is hidden; with balance 100 it is 350.
		remainCash = totalPrice - remainingAmount - couponPrePay - hongBaoPrePay;// 扣除可用现金账户金额后的待支付金额
		if (remainCash <= 0) {
			isOnlyUseCA = true;
		}
		if (isShowInputPwd)
			setCAPwdVisible();
		else
			setCAPwdGone();
		refreshProAmount(); // 刷新最终自负金额
		setOPenCAPaymehod();
		// Forces the card box and payMethod 0 every time cash opens, the index onClick tests to
		// start the password check.
		setCheckedFocus(R.id.pay_method_credit_card_checkBox);
	}

	private void setCheckedFocus(int id) {
		// Array order defines payMethod: the position of the chosen id becomes its value.
		int paymentTypes[] = new int[] { R.id.pay_method_credit_card_checkBox, R.id.pay_method_ali_net_checkBox,
				R.id.pay_method_ali_client_checkBox, R.id.pay_method_union_card_checkBox,
				R.id.pay_method_weixin_checkBox };
		for (int i = 0; i < paymentTypes.length; i++) {
			if (paymentTypes[i] == id) {
				// An id not in the array unticks every box and leaves payMethod unchanged.
				payMethod = i;
				CheckBox method = (CheckBox) findViewById(id);
				method.setChecked(true);
			} else {
				CheckBox method = (CheckBox) findViewById(paymentTypes[i]);
				method.setChecked(false);
			}
		}
	}

	/**
	 * 设置可用现金账户和可用金额用户可见
	 */
	protected void setUsableCaAndRemainAmountVisible() {
		findViewById(R.id.ca_remainingamount_con).setVisibility(View.VISIBLE);
		findViewById(R.id.ca_remainingamount_splite).setVisibility(View.VISIBLE);
		caAmount.setText("¥" + MathUtils.doubleFormat(remainingAmount));// 可用金额
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> response) {
		super.onTaskPost(request, response);
		if (response != null) {
			JSONObject jsonData = null;
			try {
				// Both requests use StringResponse; a null parse result or a JSONException ends
				// handling without any message.
				jsonData = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
				if (jsonData == null) {
					return;
				}
			} catch (JSONException ex) {
				return;
			}

			// The API enum stored on the request option picks the branch.
			switch ((MyElongAPI) request.getRequestOption().getHusky()) {
			case cashAmountByBizType:// 可用现金账户
				existPaymentPassword = jsonData.getBooleanValue("ExistPaymentPassword");// 是否设置过支付密码
				remainingAmount = jsonData.getDoubleValue("Remainingamount");// 现金账户剩余金额
				backCashAmount = jsonData.getDoubleValue("BackCashAmount");// 返现金额
				giftCardAmount = jsonData.getDoubleValue("GiftCardAmount");// 礼品卡金额
				// Copies the password flag into the shared User so onActivityResult can read it
				// later.
				User.getInstance().setHasSetPwdForCashAccount(existPaymentPassword);
				// Re-renders with the new balance: hides the section, shows the switch, or redoes
				// the sums through oPenCA if cash is already on.
				refreshCashView();
				break;
			case verifyCashAccountPwd:// 验证密码
				boolean isSuccess = jsonData.getBooleanValue("IsSuccess");// 验证密码
				if (!isSuccess) {
					DialogUtils.showInfo(this, null, getString(R.string.cash_set_pwd_error));
				} else {
					// 密码验证成功
					onNextClick();
				}
				break;
			default:
				break;
			}
		}
	}

	protected void gotoWeixin(String str) {
		// An empty payload shows a notice and WeChat is not launched.
		if (Utils.isEmptyString(str)) {
			DialogUtils.showInfo(this, "提示", " 未能获取支付页面");
		} else {
			WXSharedPreferencesTools.getInstance().setIsWX(this, true);
			PayReq request = new PayReq();
			try {
				// Every PayReq field except the fixed appId comes from the server JSON; a missing
				// key leaves that field null.
				JSONObject jsonData = JSONObject.parseObject(str);
				request.appId = "YOUR_WECHAT_APP_ID";
				request.partnerId = jsonData.getString("partnerId");
				request.prepayId = jsonData.getString("prepayId");
				request.nonceStr = jsonData.getString("nonceStr");
				request.timeStamp = jsonData.getString("timeStamp");
				request.packageValue = jsonData.getString("package");
				request.sign = jsonData.getString("sign");
			} catch (JSONException e) {
				DialogUtils.showInfo(this, "提示", "支付页面解析错误");
				return;
			}

			IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
			api.sendReq(request);
		}
	}

	/**
	 * 刷新可用现金账户界面
	 */
	protected void refreshCashView() {
		// No balance hides the section, cash on reruns oPenCA to redo the sums, cash off shows
		// just the switch.
		if (remainingAmount <= 0) {// 可用金额为0，不显示
			setCAGone();
		} else if (isOpenCA) {
			oPenCA(true);
		} else {
			setCASwitchVisible();
		}
	}

	/**
	 * 去掉可用现金账户
	 */
	protected void setCAGone() {
		// Recomputes remainCash without the balance so a hidden cash section never lowers the
		// amount due.
		remainCash = totalPrice - couponPrePay - hongBaoPrePay;
		findViewById(R.id.ca_remainingamount_con).setVisibility(View.GONE);
		findViewById(R.id.ca_remainingamount_splite).setVisibility(View.GONE);
		findViewById(R.id.ca_switch_con).setVisibility(View.GONE);
		findViewById(R.id.set_ca_pwd_con).setVisibility(View.GONE);
		findViewById(R.id.ca_switch_splite).setVisibility(View.GONE);
		setCAPwdGone();
	}

	/**
	 * 显示开关
	 */
	protected void setCASwitchVisible() {
		// Hides everything first, then reveals only the switch row.
		setCAGone();
		// 如果不是我的订单过来的才可使用可用现金账户功能
		if (!isFromMyelong) {
			findViewById(R.id.ca_switch_con).setVisibility(View.VISIBLE);
			findViewById(R.id.ca_switch_splite).setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 显示现金账户
	 */
	protected void setCAVisible() {
		if (isOpenCA) {
			findViewById(R.id.ca_remainingamount_con).setVisibility(View.VISIBLE);
			findViewById(R.id.ca_remainingamount_splite).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.ca_remainingamount_con).setVisibility(View.GONE);
			findViewById(R.id.ca_remainingamount_splite).setVisibility(View.GONE);
		}
		// 显示现金账户开关
		findViewById(R.id.ca_switch_con).setVisibility(View.VISIBLE);
		findViewById(R.id.ca_switch_splite).setVisibility(View.VISIBLE);
		refreshProAmount();// 刷新最终自负金额
	}

	/**
	 * 刷新最终自负金额
	 */
	protected void refreshProAmount() {
		// Example: with cash on and remainCash 350 the row shows 350 after the currency sign; with
		// cash off or remainCash at 0 or below the row is hidden.
		if (isOpenCA && remainCash > 0) {// 不只使用可用现金账户就显示金额,否则不显示
			findViewById(R.id.ca_proAmount_con).setVisibility(View.VISIBLE);
			proAmount.setText("¥" + MathUtils.doubleFormat(remainCash));
		} else {
			findViewById(R.id.ca_proAmount_con).setVisibility(View.GONE);
		}
	}

	/**
	 * 去除现金账户密码框及提示
	 */
	protected void setCAPwdGone() {
		findViewById(R.id.ca_pwd_con).setVisibility(View.GONE);
		findViewById(R.id.set_ca_pwd_con).setVisibility(View.GONE);
		findViewById(R.id.ca_pwd_splite).setVisibility(View.GONE);
		EditText content = (EditText) findViewById(R.id.ca_pwd);
		InputMethodManager imm = (InputMethodManager) this.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard using the password box's window token.
		imm.hideSoftInputFromWindow(content.getWindowToken(), 0);
	}

	/**
	 * 显示现金账户密码框及提示
	 */
	protected void setCAPwdVisible() {
		// Without a stored password, the set-password prompt shows in place of the input row.
		if (existPaymentPassword) {
			findViewById(R.id.ca_pwd_con).setVisibility(View.VISIBLE);
			findViewById(R.id.set_ca_pwd_con).setVisibility(View.GONE);
			caPwd.requestFocus();
			caPwd.setCursorVisible(true);
		} else {
			findViewById(R.id.ca_pwd_con).setVisibility(View.GONE);
			findViewById(R.id.set_ca_pwd_con).setVisibility(View.VISIBLE);
		}
		findViewById(R.id.ca_pwd_splite).setVisibility(View.VISIBLE);
		EditText content = (EditText) findViewById(R.id.ca_pwd);
		content.requestFocus();
		InputMethodManager imm = (InputMethodManager) this.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Focus and the keyboard toggle run in both branches, even when the input row is hidden.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	protected void setPayMethodGone() {
		findViewById(R.id.payment_counter_method_tag).setVisibility(View.GONE);
		findViewById(R.id.payment_counter_method_splite).setVisibility(View.GONE);
		findViewById(R.id.payment_counter_method).setVisibility(View.GONE);
	}

	protected void setPayMethodVisible() {
		findViewById(R.id.payment_counter_method_tag).setVisibility(View.VISIBLE);
		findViewById(R.id.payment_counter_method_splite).setVisibility(View.GONE);
		findViewById(R.id.payment_counter_method).setVisibility(View.VISIBLE);

	}

	protected void setOPenCAPaymehod() {
		setPayMethodVisible();
		// From the order list the card row is hidden and the isOnlyUseCA return is not taken, so
		// the method header stays shown with every row below hidden.
		if (isFromMyelong) {// 我的订单隐藏信用卡
			findViewById(R.id.pay_method_credit_card_con).setVisibility(View.GONE);
			findViewById(R.id.pay_method_credit_card_splite).setVisibility(View.GONE);
		} else {
			if (isOnlyUseCA) {// 不需要显示支付方式
				setPayMethodGone();
				return;
			}
			findViewById(R.id.pay_method_credit_card_con).setVisibility(View.VISIBLE);
			findViewById(R.id.pay_method_credit_card_splite).setVisibility(View.VISIBLE);
		}
		// With cash on, every non-card row is hidden, whatever payFrom or isLimit hold.
		findViewById(R.id.pay_method_union_card_con).setVisibility(View.GONE);
		findViewById(R.id.pay_method_union_card_splite).setVisibility(View.GONE);
		findViewById(R.id.pay_method_weixin_con).setVisibility(View.GONE);
		findViewById(R.id.pay_method_weixin_splite).setVisibility(View.GONE);
		findViewById(R.id.pay_method_ali_client_con).setVisibility(View.GONE);
		findViewById(R.id.pay_method_ali_client_splite).setVisibility(View.GONE);
		findViewById(R.id.pay_method_ali_net_con).setVisibility(View.GONE);
		findViewById(R.id.pay_method_ali_net_splite).setVisibility(View.GONE);
	}

	protected void setCloseCAPaymehod() {
		setPayMethodVisible();
		if (isFromMyelong) {// 我的订单隐藏信用卡
			findViewById(R.id.pay_method_credit_card_con).setVisibility(View.GONE);
			findViewById(R.id.pay_method_credit_card_splite).setVisibility(View.GONE);
		} else {
			findViewById(R.id.pay_method_credit_card_con).setVisibility(View.VISIBLE);
			findViewById(R.id.pay_method_credit_card_splite).setVisibility(View.VISIBLE);
		}
		// When isLimit is true the rows below keep whatever visibility they already had.
		if (!isLimit) {
			setUnionCardVisible();
			// Sources 0, 1 and 5 show WeChat; 0, 1, 2, 4 and 5 show the Alipay client; the union
			// and Alipay web rows are hidden for all.
			if (payFrom == 0
					|| payFrom == 5
					|| payFrom == 1) {// 这些支付来源支持微信支付
				setWXVisible();
			} else {
				findViewById(R.id.pay_method_weixin_con).setVisibility(View.GONE);
				findViewById(R.id.pay_method_weixin_splite).setVisibility(View.GONE);
			}
			if (payFrom == 0
					|| payFrom == 5
					|| payFrom == 1
					|| payFrom == 2
					|| payFrom == 4) {// 这些支付来源支持支付宝客户端支付
				setAliClientVisible();
			} else {
				findViewById(R.id.pay_method_ali_client_con).setVisibility(View.GONE);
				findViewById(R.id.pay_method_ali_client_splite).setVisibility(View.GONE);
			}
			setAliNetVisible();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checked on each return to the screen; after reporting the result it calls
		// setIsWX(false), the same call onCreate makes.
		if (WXSharedPreferencesTools.getInstance().isWXResult(this)) {
			if (WXSharedPreferencesTools.getInstance().isWXPaySuccess(this)) {
				onResultWeiXinPay(true);
			} else {
				onResultWeiXinPay(false);
			}
			WXSharedPreferencesTools.getInstance().setIsWX(this, false);
		}
	}

}
