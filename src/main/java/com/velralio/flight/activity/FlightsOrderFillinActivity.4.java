package com.velralio.flight.activity;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.adapter.FlightMealAdapter;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.base.widget.Switch;
import com.velralio.flight.constants.MyElongAPI;
import com.velralio.flight.entity.FlightInsuranceInfo;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.request.GetFlightPayToken4CtripReq;
import com.velralio.flight.entity.response.AncillaryRespInfo;
import com.velralio.flight.entity.response.ExpressFeeInfo;
import com.velralio.flight.entity.response.ExpressFeeResp;
import com.velralio.flight.entity.response.GetFlightPayToken4CtripResp;
import com.velralio.flight.entity.response.GetMealResp;
import com.velralio.flight.entity.response.InvoiceInfoResp;
import com.velralio.flight.entity.response.MyElongInvoiceAddressEntity;
import com.velralio.flight.entity.response.TipsResp;
import com.velralio.flight.entity.response.TpqrSegmentDetailInfoDTO;
import com.velralio.flight.entity.response.TsdiProductCategoryInfoDTO;
import com.velralio.flight.entity.response.WeatherInsResp;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.PreferencesUtil;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.AncillaryDetailPopupWindow;
import com.velralio.flight.widget.AncillaryHorizontalView;
import com.velralio.flight.widget.BaseHorizontalNavigationBar;
import com.velralio.flight.widget.ExpressFeeView;
import com.velralio.flight.widget.FillinInsuranceLayout;
import com.velralio.flight.widget.FlightFillinMealLayout;
import com.velralio.flight.widget.FlightMealDetailPopup;
import com.velralio.flight.widget.FlightOneWayInfoView;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 航班订单填写页
 */
public class FlightsOrderFillinActivity extends BaseVolleyActivity implements AdapterView.OnItemClickListener,
		CompoundButton.OnCheckedChangeListener, View.OnFocusChangeListener,
		BaseHorizontalNavigationBar.OnHorizontalNavigationSelectListener,
		AncillaryDetailPopupWindow.OnConfirmClickListener, FlightMealAdapter.MealClickListener,
		FlightMealDetailPopup.OnMealSureClickListener, FlightOneWayInfoView.OnClickHeadFlightInfoListener{

	@Bind(R.id.iv_ancillary_cash) ImageView iv_ancillary_cash;
	@Bind(R.id.tv_ancillary_cash_name) TextView tv_ancillary_cash_name;
	@Bind(R.id.tv_ancillary_cash_content) TextView tv_ancillary_cash_content;
	@Bind(R.id.ll_auxliary_cash) LinearLayout ll_auxliary_cash;
	@Bind(R.id.view_separator_auxliary_cash) View view_separator_auxliary_cash;

	@Bind(R.id.view_express_fee) ExpressFeeView view_express_fee;
	@Bind(R.id.is_used) Switch is_used;
	@Bind(R.id.invoice_type) TextView invoice_type;
	@Bind(R.id.rl_invoice_switch) RelativeLayout rl_invoice_switch;

	/**
	 * 发票抬头
	 */
	@Bind(R.id.flight_invoicehead) TextView flight_invoicehead;
	@Bind(R.id.flight_tax_number) TextView flight_tax_number;
	@Bind(R.id.ancillary_holder) View ancillary_holder;
	@Bind(R.id.ancillary_container) AncillaryHorizontalView ancillary_container;
	@Bind(R.id.ancillary_name) TextView ancillary_name;
	@Bind(R.id.flight_meal_holder) FlightFillinMealLayout flight_meal_holder;
	@Bind(R.id.insurance_wrapper) FillinInsuranceLayout insuranceWrapper;
	@Bind(R.id.insurance_delay_switch) ImageView insuranceDelaySwitch;
	@Bind(R.id.insurance_accident_switch) Switch insuranceAccidentSwitch;
	private WeatherInsResp weatherInsResp;

	// 延误险与意外险信息
	private FlightInsuranceInfo mFlightInsuranceDelayInfo;
	/**
	 * This field starts non-null, so initInsuranceView hides the whole wrapper only if something
	 * later sets it to null.
	 */
	private FlightInsuranceInfo mFlightInsuranceAccidentInfo = new FlightInsuranceInfo();

	private FlightMealAdapter mMealAdapter;

	private String orderId;
	/**
	 * 订单详情信息
	 */
	private FlightPlaceOrderInfo flightPlaceOrderInfo;
	private DisplayImageOptions m_options;

	private double mPayAmount;
	/** 免责声明内容 */
	private TipsResp mDisclaimerDesc;
	private TipsResp mTipsResp;
	private ExpressFeeResp mMailConfigResp;
	private ExpressFeeInfo mExpressFeeInfo;
	private int mInvoiceTitleType;//发票抬头类型
	/**
	 * This starts empty rather than null, so it can be sent before any invoice is chosen.
	 */
	private String mInvoiceTitle = "";//发票抬头名称
	private String mInvoiceTaxNumber = "";//发票抬头税号
	private MyElongInvoiceAddressEntity mCurrentInvoiceAddressEntity;
    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> t) {
        super.onTaskPost(request, t);
        if (t != null) {
            JSONObject result = null;
            try {
                StringResponse stringResult = (StringResponse) t;
                result = (JSONObject) JSONObject.parse(stringResult.getContent());
            } catch (JSONException e) {
                return;
            }
            // The happy path chains three requests: createOrder stores orderId and calls
            // submitOrder, and a good submitOrder then requests the pay token. Each step runs only
            // after the previous response comes back without error.
            if (request.getRequestOption().getHusky() == MyElongAPI.createOrder) {
                boolean succeed = result.getBooleanValue("IsError") ? false : true;
                String errorMessage = result.getString("ErrorMessage");
                if (!succeed) {
                    dismissOrderConfirmDialog();
                    String errorCode = result.getString("ErrorCode");
                    if ("6".equals(errorCode) || "9".equals(errorCode)) {
                        DialogUtils.showConfirmDialog(this, errorMessage, null, getString(R.string.common_cancel), getString(R.string.fligt_list_error_btn_services), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    // Only BUTTON_NEGATIVE dials the service line. The other
                                    // button just closes the dialog.
                                    Utils.callServerPhone(FlightsOrderFillinActivity.this, "4000000000");
                                    break;

                                }
                            }
                        });
                    } else if ("8".equals(errorCode)) {
                        DialogUtils.showConfirmDialog(this, errorMessage, null, "查看订单", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(FlightsOrderFillinActivity.this, FlightOrderListNewActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });

                    } else if ("3".equals(errorCode) || "4".equals(errorCode) || "5".equals(errorCode)) {
                        DialogUtils.showConfirmDialog(this, errorMessage, null, getString(R.string.confirm), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        });
                    } else if(TextUtils.equals("10", errorCode)){
                        // Both buttons cancel the coupon created for this order. Only
                        // BUTTON_POSITIVE then re-runs validate() to try again.
                        DialogUtils.showConfirmDialog(this, errorMessage, null, "继续预订", "我再看看", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    dialog.dismiss();
                                    cancelOrderCreateCoupon();
                                    break;

                                case DialogInterface.BUTTON_POSITIVE:
                                    cancelOrderCreateCoupon();
                                    validate();
                                    break;

                                default:
                                    break;
                                }
                            }
                        });
                    } else {
                        DialogUtils.showInfo(this, errorMessage);
                    }
                } else {
                    orderId = result.getString("orderId");
                    submitOrder();
                }

            } else if (request.getRequestOption().getHusky() == MyElongAPI.submitOrder) {
                if (result.getBooleanValue("IsError")) {
                    dismissOrderConfirmDialog();
                    orderFailure();
                } else {
                    GetFlightPayToken4CtripReq();
                }
            } else if (request.getRequestOption().getHusky() == MyElongAPI.payinfo) {
                // The pay-info confirm dialog is always dismissed first, whatever branch follows.
                // ErrorCode "4" and "1123" are checked before IsError, so they take precedence
                // even when IsError is also true.
                dismissOrderConfirmDialog();
                if ("4".equals(result.getString("ErrorCode"))) {
                    DialogUtils.showConfirmDialog(this, result.getString("ErrorMessage"), null, getString(R.string.confirm), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    });
                } else if ("1123".equals(result.getString("ErrorCode"))) {
                    DialogUtils.showConfirmDialog(this, result.getString("ErrorMessage"), null, "查看订单", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            goToFlightOrderDetailsNewActivity();
                        }
                    });
                } else if (result.getBooleanValue("IsError")) {
                    payInfoError();
                } else if (result.getBooleanValue("invalidOrder")) {
                    DialogUtils.showInfo(this, getString(R.string.token_timeout_message), null, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            back2HomeActivity();
                        }
                    });
                } else {
                    GetFlightPayToken4CtripResp getFlightPayToken4CtripResp = JSON.parseObject(result.toJSONString(), GetFlightPayToken4CtripResp.class);
                    // The amount is kept before payment starts so later steps can read what was
                    // charged.
                    mPayAmount = getFlightPayToken4CtripResp.payAmount;
                    startPayment(getFlightPayToken4CtripResp);
                }
            } else if (request.getRequestOption().getHusky() == MyElongAPI.WeatherIns) {
                // Weather insurance has no IsError check, so whatever parses is rendered.
                weatherInsResp = JSON.parseObject(result.toJSONString(), WeatherInsResp.class);
                insuranceWrapper.renderWeatherInfo(weatherInsResp);
                updateInsuranceHeader(weatherInsResp);
            } else if (request.getRequestOption().getHusky() == MyElongAPI.mailConfig) {
                boolean isError = result.getBooleanValue("IsError");
                if (isError) {
                    // On error the invoice setup below is skipped entirely.
                    dismissAllDialog();
                } else {
                    mMailConfigResp = JSON.parseObject(result.toJSONString(), ExpressFeeResp.class);
                    if (mMailConfigResp != null) {
                        view_express_fee.setData(mMailConfigResp, new ExpressFeeView.ExpressFeeSelectListener() {
                            @Override
                            public void onExpressFeeSelected(ExpressFeeInfo expressFeeInfo) {
                                mExpressFeeInfo = expressFeeInfo;
                                updatePrice();
                            }
                        });
                        setNoticeText();
                        // The invoice switch row exists only when the mail config allows mailing.
                        rl_invoice_switch.setVisibility(mMailConfigResp.canMail ? View.VISIBLE : View.GONE);
                    }
                    // The switch state is restored from the "invoice_switch" preference, default
                    // false, before invoice data is laid out.
                    boolean isUsed = PreferencesUtil.getBooleanByName(this, "invoice_switch", false);
                    is_used.setChecked(isUsed);
                    invoice_type.setVisibility(isUsed ? View.VISIBLE : View.GONE);
                    setupInvoiceData();
                }
            } else if (request.getRequestOption().getHusky() == MyElongAPI.getAuxliaryInfo) {
                // On error the ancillary sections keep whatever state they already had.
                boolean noError = result.getBooleanValue("IsError") != true;
                if (noError) {
                    AncillaryRespInfo ancillaryResp = JSON.parseObject(result.toJSONString(), AncillaryRespInfo.class);
                    updateAncillaryProduct(ancillaryResp);
                }
            } else if (request.getRequestOption().getHusky() == MyElongAPI.getInvoice) {
                boolean noError = result.getBooleanValue("IsError") != true;
                if (noError) {
                    InvoiceInfoResp invoiceInfoResp = JSON.parseObject(result.toJSONString(),InvoiceInfoResp.class);
                    // The header is prefilled only when it is still empty, so a title the user
                    // already picked is never overwritten. Only the first returned invoice is
                    // used.
                    if(TextUtils.isEmpty(flight_invoicehead.getText().toString()) && ( invoiceInfoResp != null && invoiceInfoResp.invoices != null && !invoiceInfoResp.invoices.isEmpty())){
                        flight_tax_number.setVisibility(TextUtils.isEmpty(invoiceInfoResp.invoices.get(0).taxpayerNum) ? View.GONE :View.VISIBLE);
                        flight_tax_number.setText(invoiceInfoResp.invoices.get(0).taxpayerNum);
                        flight_invoicehead.setText(invoiceInfoResp.invoices.get(0).invoiceTitle);
                        mInvoiceTitle = invoiceInfoResp.invoices.get(0).invoiceTitle;
                        mInvoiceTaxNumber = invoiceInfoResp.invoices.get(0).taxpayerNum;
                        // The title type is taken from the same first invoice as the title and tax
                        // number.
                        mInvoiceTitleType = invoiceInfoResp.invoices.get(0).invoiceType;
                    }
                }
            }else if (checkNetworkResponse(result)) {
                switch ((MyElongAPI) request.getRequestOption().getHusky()) {
                // Insurance rules are parsed first, then the passenger and forecast requests are
                // sent.
                case getInsurance:
                    getInsureRule(result);
                    getCustomers();
                    getForecastList();
                    break;
                case customers:
                    formatCustomerData(result);
                    break;
                case checkPinYin:
                    JSONArray pinyinListJson = null;
                    if (result.containsKey("PinYinList")) {
                        pinyinListJson = result.getJSONArray("PinYinList");
                    }
                    // Any passengers sharing a pinyin spelling block order creation. createOrder
                    // runs only on an empty or missing list.
                    if (pinyinListJson != null && pinyinListJson.size() > 0) {
                        dismissOrderConfirmDialog();
                        DialogUtils.showInfo(this, "姓名拼音相同的乘客，不能预定在同一张订单中，请分开填写并提交订单。例如：王英和汪莹，姓名拼音均为Wang/Ying。");
                    } else {
                        createOrder();
                    }
                    break;
                case getDefaultGuestHistory:
                    String defaultAddress = result.getString("defaultAddress");
                    if (!TextUtils.isEmpty(defaultAddress)) {
                        mCurrentInvoiceAddressEntity = JSON.parseObject(defaultAddress, MyElongInvoiceAddressEntity.class);
                        setInvoiceAddress();
                    }
                    // Mail config is requested whether or not a default address came back. This
                    // keeps it ordered after the address has been applied.
                    reqMailConfig();
                    break;
                case disclaimerDesc:
                    mDisclaimerDesc = JSON.parseObject(result.toString(), TipsResp.class);
                    break;
                case GET_FLIGHT_TIP:
                    mTipsResp = JSON.parseObject(result.toJSONString(), TipsResp.class);
                    break;
                default:
                    break;
                }
            }
        }
    }

    /** 更新配餐 */
	private void updateMealProduct(GetMealResp mealResp) {
		if (mealResp == null || mealResp.mealResultList == null || mealResp.mealResultList.isEmpty()) {
			return;
		}
		TpqrSegmentDetailInfoDTO sinfoDTO = mealResp.mealResultList.get(0);
		if (sinfoDTO == null || sinfoDTO.productCategoryList == null || sinfoDTO.productCategoryList.isEmpty()) {
			return;
		}
		TsdiProductCategoryInfoDTO cInfoDTO = sinfoDTO.productCategoryList.get(0);
		// Only the first segment's first category is examined, and only category "9006" is shown
		// as a meal product.
		if(!"9006".equals(cInfoDTO.category)){
			return;
		}

		flight_meal_holder.setVisibility(View.VISIBLE);
		// Meal selection is reset to unchecked each time data is rendered.
		flight_meal_holder.setChecked(false);
		flight_meal_holder.setRightTitle(mealResp.rightTitle);
		flight_meal_holder.setDetailInfo(cInfoDTO.categoryIntroduction);//配餐说明
		flight_meal_holder.setMealName(cInfoDTO.categoryName);
		// The first two meals are shown, and the toggle appears only when there are more. For
		// example, 5 items show 2 with the toggle; 2 items show both with no toggle.
		flight_meal_holder.hideShowToggle(cInfoDTO.productInfoList.size()>2? true:false);
		flight_meal_holder.setFlightMealAdapter(mMealAdapter);
		mMealAdapter.setItems(cInfoDTO.productInfoList);
		mMealAdapter.showMeal(2);
		mMealAdapter.notifyDataSetChanged();
	}

    /** 更新增值服务产品*/
	private void updateAncillaryProduct(AncillaryRespInfo ancillaryResp) {

		// The cash row and its separator are hidden whenever there is no auxliaryCash, including
		// on a null response.
		if (ancillaryResp != null && ancillaryResp.auxliaryCash != null){
			ll_auxliary_cash.setVisibility(View.VISIBLE);
			view_separator_auxliary_cash.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(ancillaryResp.auxliaryCash.iconUrl)) {
				ImageLoader.getInstance().displayImage(ancillaryResp.auxliaryCash.iconUrl,iv_ancillary_cash,m_options);
			}
			tv_ancillary_cash_name.setText(ancillaryResp.auxliaryCash.title);
			tv_ancillary_cash_content.setText(ancillaryResp.auxliaryCash.content);
		}else{
			ll_auxliary_cash.setVisibility(View.GONE);
			view_separator_auxliary_cash.setVisibility(View.GONE);
		}

		// With an empty or missing info list, the holder is left as it was, and price and invoice
		// data are not refreshed.
		if (ancillaryResp != null && ancillaryResp.infos != null && !ancillaryResp.infos.isEmpty()) {
			ancillary_holder.setVisibility(View.VISIBLE);
			ancillary_container.setItems(ancillaryResp.infos);
			if (!TextUtils.isEmpty(ancillaryResp.title)) {
				ancillary_name.setText(ancillaryResp.title);
			}
			updatePrice();
			setupInvoiceData();
		}
	}

    /**
     * 判断发票开关是否打开且可见
     */
    private boolean isSupportInvoice() {
        // Both conditions are needed because the row is hidden when mail is unsupported. A switch
        // left checked from the stored preference must not count then.
        return is_used.isChecked() && rl_invoice_switch.getVisibility() == View.VISIBLE;
    }

    @Override
	public void onTaskError(ElongRequest request, NetFrameworkError ex) {
		super.onTaskError(request, ex);
		// Only a failed insurance request closes the page, after the user dismisses the notice.
		// Other failures are left to the base class.
		if (request.getRequestOption().getHusky() == MyElongAPI.getInsurance) {
			DialogUtils.showInfo(this, "保险信息获取失败", null, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
		}
	}

	private void initInsuranceView() {
		if (mFlightInsuranceDelayInfo == null && mFlightInsuranceAccidentInfo == null) {
			insuranceWrapper.setVisibility(View.GONE);
		} else {
			boolean hideAccidentWrapper = false;
			if (flightPlaceOrderInfo.depCabinPrice != null
					&& flightPlaceOrderInfo.depCabinPrice.doubleOrderEntrance != null) {
				// Both flags must equal 1 to hide the accident section. A missing depCabinPrice or
				// doubleOrderEntrance keeps it visible. flightPlaceOrderInfo itself must already
				// be set.
				if (flightPlaceOrderInfo.depCabinPrice.doubleOrderEntrance.configAddition == 1
						&& flightPlaceOrderInfo.depCabinPrice.doubleOrderEntrance.accidentInsuranceHide == 1) {
					hideAccidentWrapper = true;
				} else {
					hideAccidentWrapper = false;
				}
			}
			if (hideAccidentWrapper) {
				// With the accident section suppressed and no delay product, nothing is left to
				// show. The wrapper is hidden and no click listener is attached.
				if (mFlightInsuranceDelayInfo == null) {
					insuranceWrapper.setVisibility(View.GONE);
					return;
				} else {
					insuranceWrapper.hideInsuranceAccidentWrapper();
				}

			}

			// 意外保险
			if (mFlightInsuranceAccidentInfo != null && mFlightInsuranceAccidentInfo.insuranceType == 2 && !TextUtils.isEmpty(mFlightInsuranceAccidentInfo.productName) && !hideAccidentWrapper) {
				insuranceWrapper.renderInsuranceAccidentDesc(insuranceAccidentSwitch.isChecked(), mFlightInsuranceAccidentInfo);
				insuranceWrapper.renderInsuranceAccidentName(mFlightInsuranceAccidentInfo);
			} else {
				insuranceWrapper.hideInsuranceAccidentWrapper();
			}
			// 处理延误险数据
			if (mFlightInsuranceDelayInfo != null) {
				insuranceWrapper.showInsuranceDelay();
				insuranceWrapper.renderInsuranceDelayName(mFlightInsuranceDelayInfo);
			} else {
				insuranceWrapper.hideInsuranceDelay();
			}

			insuranceWrapper.setInsuranceWrapperClick(new FillinInsuranceLayout.OnInsuranceWrapperClick() {
				@Override
				public void onInsuranceClick(boolean isAccident) {
					if (insuranceWrapper.isShowInsuranceDelay() && !isAccident) {
						// With no tag and the switch currently selected, the untoggle goes through
						// dealWithInsuranceDelay. Every other case goes through excInsurance. Both
						// receive the inverted selection state.
						if (insuranceDelaySwitch.getTag() == null && insuranceDelaySwitch.isSelected()) {
							dealWithInsuranceDelay(insuranceDelaySwitch, !insuranceDelaySwitch.isSelected());
						} else {
							excInsurance(insuranceDelaySwitch, !insuranceDelaySwitch.isSelected());
						}
					}

					if (insuranceWrapper.isShowInsuranceAccident() && isAccident) {
						insuranceAccidentSwitch.setChecked(insuranceAccidentSwitch.isChecked() ? false : true);
					}
				}
			});
		}
	}

}
