/*
 * Collects a credit card from the user and either returns it to the calling screen or sends it to
 * the server, in one of four modes read from the intent. initLocalData reads the mode, any
 * existing card list and an optional payment JSON that is turned into the bank list.
 * initViewByLocalData sets up the views for the mode, and onCreate either fills the bank list or
 * requests it, with the reply arriving in onTaskPost. The save button runs CurrentValidate("all")
 * and then onValidateSucceed, which returns the card directly or starts a verify, add or edit
 * request whose reply in onTaskPost closes the screen. The selected bank's isUseCvv and isUsePaper
 * flags decide which fields are shown and validated.
 */
package com.velralio.flight.creditcard;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.BaseVolleyActivity;
import com.velralio.flight.MyElongAPI;
import com.velralio.flight.entity.CreditCardInfo;
import com.velralio.flight.entity.CreditCardType;
import com.velralio.flight.entity.PaymentEntity;
import com.velralio.flight.entity.PaymentProduct;
import com.velralio.flight.entity.PaymentTag;
import com.velralio.flight.entity.PaymentType;
import com.velralio.flight.interfaces.IValueSelectorListener;
import com.velralio.flight.utils.CalendarUtils;
import com.velralio.flight.utils.ElongValidator;
import com.velralio.flight.utils.StringUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.CustomCalendarDialog;
import com.velralio.flight.widget.CustomRelativeLayout;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class AddCreditcardActivity extends BaseVolleyActivity implements IValueSelectorListener{
	/**
	 * Modes read from the "type" extra, with LOCAL as the default. LOCAL returns the card without
	 * a request. NEWCREDITCARD verifies the card and then adds it on the server. EDITCREDITCARD
	 * locks the bank and number of a stored card. CONFIRM_PAY verifies the card and then returns
	 * it.
	 */
	public static final int TYPE_ADDCREDITCARD_LOCAL = 0;
	public static final int TYPE_NEWCREDITCARD = 1;
	public static final int TYPE_EDITCREDITCARD = 2;
	public static final int TYPE_CONFIRM_PAY = 3;


	/**
	 * Selector ids passed to Utils.popupValueSingleCheckList; the same id comes back as the first
	 * argument of onValueSelected, which switches on it.
	 */
	public static final int VALUE_SELECTOR_GETBANK = 0;
	public static final int VALUE_SELECTOR_GETTYPE = 1;
	public static final int VALUE_SELECTOR_GETTIMEOUT = 2;

	private int m_editMode;

	/**
	 * Cards already on file, taken from the intent; may be null. Used for the duplicate check and,
	 * in edit mode, to find the card at index "idx".
	 */
	private CreditCardListResponse m_creditCardListData;
	/**
	 * Bank types built from the payment JSON or from the server reply. Positions match
	 * m_bankNameList and the bank adapter, and onValueSelected relies on that to map a picked row
	 * back to its bank.
	 */
	private CreditCardTypeResponse m_bankListData;
	/**
	 * Card being edited; assigned only in edit mode.
	 */
	private CreditCardInfo m_OldData;

	private TextView credit_type;
	private TextView creditcard_number;
	private TextView holder_name;
	private TextView certificate_type;
	private TextView certificate_number;
	private TextView common_newcreditcard_expire_time;
	private EditText verify_code;
	private TextView add_creditcard_save;
	private View creditcard_bankselect;
	/**
	 * Certificate type labels. Index 0 gets the 18-character limit and the identity number checks.
	 */
	private String[] s_paperTypes4Creditcard;
	private ArrayAdapter m_paperTypeAdapter;
	/**
	 * Indexes both s_paperTypes4Creditcard and Utils.IDTYPE_INDEX4CREDITCARD, so the two arrays
	 * must stay in the same order.
	 */
	private int m_certificateTypeIdx = 0;
	/**
	 * Expiry with a 1-based month and a full year; 0 in either means the value is not known.
	 */
	private int m_expireMonth, m_expireYear;
	/**
	 * Bank display names, parallel to m_bankListData.CreditCardTypeList.
	 */
	private String[] m_bankNameList;
	private View bank_use_cvv_splitline;
	private View holder_name_split;
	private View certificate_type_select;
	private View certificate_type_split;
	private View certificate_number_select;
	private View verifycode_layout;
	private String m_selectedData;

	private ArrayAdapter m_bankTypeAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the banks from the payment JSON when initLocalData has already filled them by
		// this point; otherwise asks the server, and onTaskPost calls fillBankList when the reply
		// arrives.
		if(m_bankListData != null && m_bankListData.CreditCardTypeList != null && m_bankListData.CreditCardTypeList.size() > 0) {
			fillBankList(m_bankListData);
		}else{
			getBankList();
		}
	}

	/**
	 * Binds the view fields. It must run before any method that touches them. holder_name and
	 * creditcard_number are cast to EditText, so the layout has to provide EditText views for
	 * those ids.
	 */
	void initView(){
		certificate_type = (TextView) findViewById(R.id.certificate_type);
		verifycode_layout = findViewById(R.id.verifycode_layout);
		bank_use_cvv_splitline = findViewById(R.id.bank_use_cvv_splitline);
		holder_name_split = findViewById(R.id.holder_name_split);
		certificate_type_select = findViewById(R.id.certificate_type_select);
		certificate_type_split = findViewById(R.id.certificate_type_split);
		certificate_number_select = findViewById(R.id.certificate_number_select);

		holder_name = (EditText) findViewById(R.id.holder_name);

		credit_type = (TextView) findViewById(R.id.credit_type);
		creditcard_number = (EditText) findViewById(R.id.creditcard_number);
		common_newcreditcard_expire_time = (TextView) findViewById(R.id.common_newcreditcard_expire_time);

		certificate_number = (TextView) findViewById(R.id.certificate_number);
		add_creditcard_save = (TextView) findViewById(R.id.add_creditcard_save);
		verify_code = (EditText) findViewById(R.id.verify_code);

		creditcard_bankselect = findViewById(R.id.creditcard_bankselect);
	}

	/**
	 * Asynchronous; the reply is handled in onTaskPost under the creditCardType case.
	 */
	private void getBankList() {
		CreditCardPayUtil.requestCreditCardBankList(this, MyElongAPI.creditCardType);
	}

	/**
	 * Builds m_bankNameList and the bank adapter from the list, then sets up per mode. New cards
	 * get default values; edit mode reloads the bank's CVV and certificate needs and installs the
	 * masking handlers on the name field.
	 */
	private void fillBankList(CreditCardTypeResponse bankData) {
		try {
			if (bankData != null) {
				if(bankData != null && bankData.CreditCardTypeList != null && bankData.CreditCardTypeList.size() > 0){
					int bankCount = bankData.CreditCardTypeList.size();
					m_bankNameList = new String[bankCount];
					String[] bankIds = new String[bankCount];
					for (int i = 0; i < bankCount; i++) {
						m_bankNameList[i] = bankData.CreditCardTypeList.get(i).Name;
						bankIds[i] = bankData.CreditCardTypeList.get(i).getId();
					}
					m_bankTypeAdapter = getBankNameAdapter(m_bankNameList,bankIds);
				}else{
					m_bankNameList  = getResources().getStringArray(R.array.bank_type_forcreditcard);
				}


				// The default expiry is one month ahead. If the current month is December, add
				// rolls the calendar into January of the next year, giving m_expireMonth 1 and the
				// year plus one.
				if(m_editMode != TYPE_EDITCREDITCARD) {
					certificate_type.setText(s_paperTypes4Creditcard[0]);
					Calendar date = CalendarUtils.getCalendarInstance();
					date.add(Calendar.MONTH, 1);

					m_certificateTypeIdx = 0;
					m_expireYear = date.get(Calendar.YEAR);
					m_expireMonth = date.get(Calendar.MONTH) + 1;
				}else{
					// Reads the "idx" extra with a default of 0 here, while initViewByLocalData
					// uses -1 as its default.
					int editIdx = getIntent().getIntExtra("idx", 0);

					isBankNeedCVVAndPaper(editIdx);

					refreshCvvUI(isUseCvv);
					refreshCertificateUI(isUsePaper);

					// Replaces the focusHandler set in initViewByLocalData. When focus arrives on
					// a name containing '*', the field is cleared so the user types a fresh name.
					// The call is then passed on to focusHandler so the blur validation still
					// runs.
					holder_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
						@Override
						public void onFocusChange(View v, boolean hasFocus) {
							if(hasFocus && holder_name.getText().toString().trim().contains("*")){
								holder_name.setText("");
							}
							focusHandler.onFocusChange(v, hasFocus);
						}
					});

					holder_name.addTextChangedListener(holdNameTextWatcher);
				}
			}
		} catch (JSONException e) {}
	}

	/**
	 * Each row shows the bank name plus an icon and a CA tip chosen by setBankIcon. bankIds must
	 * be parallel to bankNameList.
	 */
	protected ArrayAdapter getBankNameAdapter(final String[] bankNameList, final String[] bankIds) {
		return new ArrayAdapter(this, R.layout.checklist_item_banklist, R.id.checklist_item_text, bankNameList){
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				setBankIcon(position, v, bankIds);
				return v;
			};
		};
	}

	/**
	 * Positions beyond m_bankNameList only hide the icon. The CA tip appears only when
	 * checkBankSupportCA holds an explicit FALSE for the bank's id; a missing id or a null map
	 * keeps it hidden. A non-positive resource id from getBankResId means the bank has no icon.
	 */
	protected void setBankIcon(int position, View v, String[] bankIds) {
		ImageView iconView = (ImageView)v.findViewById(R.id.checklist_item_icon);
		if(m_bankNameList.length < position + 1){
			iconView.setVisibility(View.GONE);
			return;
		}
		String bankName = m_bankNameList[position];
		String bankId = bankIds[position];
		View caTips = v.findViewById(R.id.ca_support_tips);
		caTips.setVisibility(View.GONE);
		if(checkBankSupportCA != null && Boolean.FALSE.equals(checkBankSupportCA.get(bankId))){
			caTips.setVisibility(View.VISIBLE);
		}
		final int resId = CreditCardPayUtil.getBankResId(bankName);
		if(resId > 0){
			iconView.setVisibility(View.VISIBLE);
			iconView.setBackgroundResource(resId);
		}else{
			iconView.setVisibility(View.GONE);
			v.findViewById(R.id.checklist_item_icon).setVisibility(View.GONE);
		}
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.payment_creditcard_add_newcard);
	}

	@Override
	protected void initLocalData(Bundle savedInstanceState) {
		super.initLocalData(savedInstanceState);
		if(s_paperTypes4Creditcard == null){
			s_paperTypes4Creditcard = getResources().getStringArray(R.array.papers_type_forcreditcard);
		}
		m_paperTypeAdapter = new ArrayAdapter<String>(this, R.layout.checklist_item, R.id.checklist_item_text, s_paperTypes4Creditcard);

		Intent intent = getIntent();
		m_editMode = intent.getIntExtra("type", TYPE_ADDCREDITCARD_LOCAL);

		m_creditCardListData = (CreditCardListResponse) intent.getSerializableExtra("CreditCardListResponse");

		String paymentJsonStr = intent.getStringExtra("paymentJsonStr");
		if(paymentJsonStr != null){
			try {
				// A failed parse is ignored and leaves m_bankListData null, so onCreate falls back
				// to the server request.
				m_bankListData = getNewPaymentBankList(paymentJsonStr);
			} catch (Exception e) {
			}
		}

	}

	@Override
	protected void initViewByLocalData() {
		super.initViewByLocalData();

		CustomRelativeLayout crl_creditcard_number = (CustomRelativeLayout) findViewById(R.id.crl_creditcard_number);
		crl_creditcard_number.setEditTextID(R.id.creditcard_number);
		crl_creditcard_number.setHint(R.string.creditcard_no_tip);

		initView();

		switch (m_editMode) {
			case TYPE_ADDCREDITCARD_LOCAL:
				setHeader(R.string.add_creditcard);
				creditcard_number.addTextChangedListener(editChangeListener);
				break;
			case TYPE_NEWCREDITCARD:
				setHeader(R.string.add_creditcard);
				creditcard_number.addTextChangedListener(editChangeListener);
				break;
			case TYPE_EDITCREDITCARD:
				setHeader(R.string.edit_creditcard);
				int editIndex = getIntent().getIntExtra("idx", -1);

				// Only an index inside the card list selects m_OldData.
				if (editIndex > -1 && editIndex < m_creditCardListData.CreditCards.size()) {
					m_OldData = m_creditCardListData.CreditCards.get(editIndex);
				}

				// Converts the stored certificate type code back into a position in the label
				// array.
				m_certificateTypeIdx = Utils.getIdTypeIndex4Creditcard(m_OldData.CertificateType);
				certificate_type.setText(s_paperTypes4Creditcard[m_certificateTypeIdx]);

				// Snapshots the original type, and the decrypted number below, into idCardType and
				// idCardNo so CurrentValidate can tell whether the user changed the certificate.
				idCardType = m_certificateTypeIdx;

				isBankNeedCVVAndPaper(editIndex);

				refreshCvvUI(isUseCvv);
				refreshCertificateUI(isUsePaper);

				setEditModeViewDisable();

				m_expireMonth = m_OldData.ExpireMonth;
				m_expireYear = m_OldData.ExpireYear;

				// The month_text array is indexed with the stored 1-based month. When either part
				// is 0, a masked placeholder is shown instead.
				String expireDate = (m_OldData.ExpireYear + "年" + getResources().getStringArray(R.array.month_text)[m_OldData.ExpireMonth]);
				if(m_expireMonth == 0 || m_expireYear == 0){
					expireDate = "*年*月";
				}
				common_newcreditcard_expire_time.setText(expireDate);
				// An overdue card shows its expiry in red until a new date is picked in the
				// calendar.
				if (m_OldData.IsOverdue) {
					common_newcreditcard_expire_time.setTextColor(Color.RED);
				}

				holder_name.setText(m_OldData.HolderName);
				certificate_number.setText(Utils.decodingAndDecrypt(m_OldData.CertificateNumber));

				idCardNo = Utils.decodingAndDecrypt(m_OldData.CertificateNumber);
				break;
			case TYPE_CONFIRM_PAY:
				setHeader(R.string.creditcard_pay);
				creditcard_number.addTextChangedListener(editChangeListener);
				add_creditcard_save.setText(getString(R.string.confirm_pay));
				break;
		}

		// All clickable views route to onClick in this class.
		findViewById(R.id.common_head_ok).setVisibility(View.GONE);
		add_creditcard_save.setOnClickListener(this);
		findViewById(R.id.common_head_back).setOnClickListener(this);
		creditcard_bankselect.setOnClickListener(this);
		findViewById(R.id.creditcard_expiretime_select).setOnClickListener(this);
		certificate_type_select.setOnClickListener(this);

		// Each field is validated on its own when it loses focus (see focusHandler).
		creditcard_number.setOnFocusChangeListener(focusHandler);
		verify_code.setOnFocusChangeListener(focusHandler);
		holder_name.setOnFocusChangeListener(focusHandler);
		certificate_number.setOnFocusChangeListener(focusHandler);

		// An identity card (type 0) is capped at 18 characters; other types get no length filter.
		// onValueSelected applies the same rule when the type changes.
		if (m_certificateTypeIdx == 0) {
			certificate_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
		} else {
			certificate_number.setFilters(new InputFilter[]{});
		}
	}

	@Override
	public void onClick(View v) {
		// Ignores clicks while the window is locked or when no view is given.
		if(isWindowLocked()) return;
		if(v == null) return;
		super.onClick(v);
		switch (v.getId()) {
			case R.id.common_head_back:
				back();
				break;
			case R.id.creditcard_bankselect:
				// The bank picker opens only once the bank list has loaded. It preselects the bank
				// whose name is shown, or -1 when none is shown.
				if(m_bankListData == null || m_bankListData.CreditCardTypeList == null) return;
				int bankIndex = findBankIndexByName(credit_type.getText().toString());
				Utils.popupValueSingleCheckList(this, VALUE_SELECTOR_GETBANK, getString(R.string.add_creditcard), m_bankTypeAdapter, bankIndex, this);
				break;
			case R.id.creditcard_expiretime_select:
				// When a month is picked, the year and 1-based month are stored and the text is
				// reset to black, which clears the overdue red.
				CustomCalendarDialog calendar = new CustomCalendarDialog(this, CustomCalendarDialog.CALENDAR_MONTHMODE_RESIDS, R.array.calendar_text, 0, new CustomCalendarDialog.OnCalendarSelectedListener() {
					@Override
					public void onCalendarSelected(Calendar c) {
						boolean isEn = Locale.getDefault().getLanguage().indexOf("en") != -1;
						String[] sArray = AddCreditcardActivity.this.getResources().getStringArray(R.array.calendar_text);
						if (!isEn) {
							String.format("yyyy%1$sMM%2$s", sArray[7], sArray[8]);
						}

						m_expireYear = c.get(Calendar.YEAR);
						m_expireMonth = c.get(Calendar.MONTH) + 1;
						m_selectedData = String.valueOf(m_expireYear) + "年" + String.valueOf(m_expireMonth) + "月";
						common_newcreditcard_expire_time.setText(m_selectedData);
						common_newcreditcard_expire_time.setTextColor(Color.BLACK);
					}
				}, 1);

				// The selectable range runs from one month after today to December, twenty years
				// ahead.
				Calendar today = CalendarUtils.getCalendarInstance();

				Calendar startDay = (Calendar) today.clone();
				startDay.add(Calendar.MONTH, 1);
				calendar.setStartDay(startDay);

				Calendar endDay = (Calendar) today.clone();
				endDay.add(Calendar.YEAR, 20);
				endDay.set(Calendar.MONTH, Calendar.DECEMBER);
				calendar.setEndDay(endDay);

				// The current expiry is preselected, but no earlier than startDay. If today is the
				// 15th and the stored expiry is next month, c becomes the 1st of next month, which
				// is before startDay, so startDay, in the same month, is selected.
				if (m_expireYear != 0 && m_expireMonth != 0) {
					Calendar c = (Calendar) today.clone();
					c.set(Calendar.YEAR, m_expireYear);
					c.set(Calendar.MONTH, m_expireMonth - 1);
					c.set(Calendar.DAY_OF_MONTH, 1);
					calendar.setSelectedDay(c.before(startDay) ? startDay : c);
				} else {
					calendar.setSelectedDay(startDay);
				}
				calendar.show();

				break;
			case R.id.certificate_type_select:
				Utils.popupValueSingleCheckList(this, VALUE_SELECTOR_GETTYPE, getString(R.string.select_paper_type), m_paperTypeAdapter, m_certificateTypeIdx, this);
				break;
			case R.id.add_creditcard_save:
				// Full validation; onValidateSucceed runs only if every check passes.
				CurrentValidate("all");
				break;
			default:
				break;
		}
	}

	/**
	 * In edit mode the stored number is returned unchanged. Otherwise the spaces inserted by
	 * editChangeListener are stripped and the digits are passed through Utils.encryptAndEncoding.
	 * isCardNoAlreadyExists and isOldData compare this result with stored numbers, so both sides
	 * must be in the same form.
	 */
	private String getCreditcardNumber(){
		String s = null;
		if (m_editMode == TYPE_EDITCREDITCARD) {
			s = m_OldData.CreditCardNumber;
		} else {
			final StringBuffer number = new StringBuffer(creditcard_number.getText().toString());
			int index = 0;
			while (index < number.length()) {
				if (number.charAt(index) == ' ') {
					number.deleteCharAt(index);
				} else {
					index++;
				}
			}
			s = Utils.encryptAndEncoding(number.toString());
		}
		return s;
	}

	/**
	 * Parses the reply as JSON and stops quietly on a parse failure or when checkNetworkResponse
	 * rejects it. It then dispatches on the API value stored in the request option.
	 */
	public void onTaskPost(ElongRequest request, IResponse<?> t) {
		super.onTaskPost(request, t);
		if (t == null) return; // 获取数据错误
		final JSONObject result;
		try {
			result = (JSONObject) JSONObject.parse((((StringResponse) t)
					.getContent()));
		} catch (JSONException e) {
			return;
		}

		if (!checkNetworkResponse((JSONObject) result)) {
			return;
		}

		final MyElongAPI api = (MyElongAPI) request.getRequestOption()
				.getHusky();

		switch (api) {
			case creditCardType:
				CreditCardTypeResponse bankList = JSON.toJavaObject(result, CreditCardTypeResponse.class);
				if (bankList != null) {
					m_bankListData = bankList;
					fillBankList(bankList);
				}
				break;

			// Reply to addCreditCardRequest. Both save replies return the entered card to the
			// caller.
			case creditCard:
				Toast.makeText(this, "信用卡保存成功！", Toast.LENGTH_SHORT).show();
				backWithCreditCardInfo();
				break;

			case modCreditCardForSafe:
				Toast.makeText(this, "信用卡保存成功！", Toast.LENGTH_SHORT).show();
				backWithCreditCardInfo();
				break;
			// The verify reply carries IsValid, IsInBlackList and HasVerifyCode. A valid card that
			// is not blacklisted but has no code entered where one is required gets a dialog that
			// reveals the CVV field. Otherwise the next step is chosen by mode. A failure shows a
			// toast.
			case verifyCreditCard:
				try {
					boolean isValid = result.getBoolean("IsValid");
					boolean IsInBlackList = result.getBoolean("IsInBlackList");
					boolean hasVerifyCode = result.getBoolean("HasVerifyCode");

					String verifyCode = verify_code.getText().toString();
					if (isValid && !IsInBlackList) {
						if (hasVerifyCode && TextUtils.isEmpty(verifyCode)) {
							Utils.showInfo(this, null, getString(R.string.creditcard_verifycode_warning), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Setting isUseCvv makes the next CurrentValidate require a
									// 3-character code.
									isUseCvv = true;
									refreshCvvUI(true);
								}
							});
						} else {
							// NEWCREDITCARD now adds the card on the server, and CONFIRM_PAY
							// returns it for payment; EDITCREDITCARD does nothing in this branch.
							switch (m_editMode) {
								case TYPE_EDITCREDITCARD:
									break;
								case TYPE_NEWCREDITCARD:
									addCreditCardRequest();
									break;
								case TYPE_CONFIRM_PAY:
									Intent intent = getIntent();
									CreditCardInfo creditCardInfo = getCreditCardInfo();
									intent.putExtra("CreditCardInfo", creditCardInfo);
									setResult(RESULT_OK, intent);
									back();
									break;
							}
						}
					} else {
						if (hasVerifyCode && TextUtils.isEmpty(verifyCode)) {
							Utils.showToast(this, getString(R.string.creditcard_verifycode_warning), true);
						} else {
							Utils.showToast(this, getString(R.string.creditcard_can_not_use), true);
						}
					}
				} catch (JSONException e) {}
				break;
		}
	}

	/**
	 * Builds the card from the current field values. The bank is looked up by its displayed name,
	 * and findBankByName falls back to the first bank.
	 */
	private CreditCardInfo getCreditCardInfo() {
		CreditCardType bankInfo = findBankByName(credit_type.getText().toString());
		CreditCardInfo creditCardInfo = new CreditCardInfo();
		creditCardInfo.ElongCardNo = User.getInstance().getCardNo();
		creditCardInfo.CreditCardType = bankInfo;
		creditCardInfo.CreditCardNumber = getCreditcardNumber();
		creditCardInfo.HolderName = holder_name.getText().toString();
		creditCardInfo.CertificateType = Utils.IDTYPE_INDEX4CREDITCARD[m_certificateTypeIdx];
		String certificateNo = certificate_number.getText().toString();
		creditCardInfo.CertificateNumber = Utils.encryptAndEncoding(certificateNo);
		creditCardInfo.VerifyCode = verify_code.getText().toString();
		creditCardInfo.ExpireYear = m_expireYear;
		creditCardInfo.ExpireMonth = m_expireMonth;
		return creditCardInfo;
	}

	/**
	 * Builds the same card as getCreditCardInfo, puts it into the result intent and closes the
	 * screen.
	 */
	protected void backWithCreditCardInfo() {
		Intent intent = getIntent();
		String certificateNumber = certificate_number.getText().toString();
		CreditCardType bankInfo = findBankByName(credit_type.getText().toString());
		CreditCardInfo creditCardInfo = new CreditCardInfo();
		creditCardInfo.ElongCardNo = User.getInstance().getCardNo();
		creditCardInfo.CreditCardType = bankInfo;
		creditCardInfo.CreditCardNumber = getCreditcardNumber();
		creditCardInfo.HolderName = holder_name.getText().toString();
		creditCardInfo.CertificateType = Utils.IDTYPE_INDEX4CREDITCARD[m_certificateTypeIdx];
		creditCardInfo.CertificateNumber = Utils.encryptAndEncoding(certificateNumber);
		creditCardInfo.VerifyCode = verify_code.getText().toString();
		creditCardInfo.ExpireYear = m_expireYear;
		creditCardInfo.ExpireMonth = m_expireMonth;
		intent.putExtra("CreditCardInfo", creditCardInfo);
		setResult(RESULT_OK, intent);
		back();
	}

	@Override
	public void onTaskCancel(ElongRequest request) {
		super.onTaskCancel(request);
		// Without the bank list the form cannot be completed, so cancelling that request closes
		// the screen.
		if (request.getRequestOption().getHusky() == MyElongAPI.creditCardType) {
			back();
		}
	}

	/**
	 * Runs after CurrentValidate passes. It applies StringUtils.iDCardValidate, which returns a
	 * non-empty message on failure, to identity card numbers that are new or changed. It then
	 * either returns the card or sends the request for the mode.
	 */
	public void onValidateSucceed()  {
		boolean isValidate = true;
		//如果是新增的，或者编辑的时候优时改变了身份证，并且证件类型为身份证的时候验证
		if(m_certificateTypeIdx == 0 && isUsePaper){
			String identityCard = certificate_number.getText().toString().trim();
			String iDCardValidate = StringUtils.iDCardValidate(identityCard);
			if(m_editMode != TYPE_EDITCREDITCARD || isIdCardChanged){
				if (StringUtils.isNotEmpty(iDCardValidate)) {
					Utils.showInfo(this, null, iDCardValidate);
					isValidate = false;
				}
			}
		}
		if(!isValidate) return;

		Intent intent = getIntent();
		CreditCardInfo creditCardInfo = getCreditCardInfo();
		final String creditcardNumber = getCreditcardNumber();

		switch (m_editMode) {
			case TYPE_ADDCREDITCARD_LOCAL:
				// Duplicate detection compares the value from getCreditcardNumber with the numbers
				// stored in m_creditCardListData.
				if (isCardNoAlreadyExists(creditcardNumber)) {
					Utils.showInfo(this, null, getString(R.string.same_card_eror));
					return;
				}

				intent.putExtra("CreditCardInfo", creditCardInfo);
				setResult(RESULT_OK, intent);
				back();
				break;
			case TYPE_NEWCREDITCARD:
				if (isCardNoAlreadyExists(creditcardNumber)) {
					Utils.showInfo(this, null, getString(R.string.same_card_eror));
					return;
				}

				CreditCardPayUtil.requestVerifyCVVCode(this, MyElongAPI.verifyCreditCard, creditCardInfo, creditCardInfo.VerifyCode);
				break;
			case TYPE_EDITCREDITCARD:
				// An edit with no changes just closes. Otherwise a logged-in user's change goes to
				// the server, and a guest's change is returned to the caller.
				if (isOldData()) {
					back();
					return;
				}

				if (User.getInstance().isLogin()) {
					editCreditCardRequest();
				} else {
					intent.putExtra("CreditCardInfo", creditCardInfo);
					setResult(RESULT_OK, intent);
					back();
				}
				break;
			case TYPE_CONFIRM_PAY:
				CreditCardPayUtil.requestVerifyCVVCode(this, MyElongAPI.verifyCreditCard, creditCardInfo, creditCardInfo.VerifyCode);
				break;
		}
	}

	/**
	 * The reply arrives in onTaskPost under the creditCard case.
	 */
	private void addCreditCardRequest() {
		CreditCardPayUtil.requestAddCreditCard(this, MyElongAPI.creditCard,
				User.getInstance().getCardNo(), getCreditcardNumber(),
				holder_name.getText().toString(), verify_code.getText().toString(),
				findBankByName(credit_type.getText().toString()),
				Utils.IDTYPE_INDEX4CREDITCARD[m_certificateTypeIdx],
				Utils.encryptAndEncoding(certificate_number.getText().toString()),
				m_expireYear, m_expireMonth);
	}

	/**
	 * Sends m_OldData.Id so the server updates the existing card; the reply arrives under
	 * modCreditCardForSafe.
	 */
	private void editCreditCardRequest() {
		CreditCardPayUtil.requestEditCreditCard(this,
				MyElongAPI.modCreditCardForSafe,
				m_OldData.Id,
				User.getInstance().getCardNo(), getCreditcardNumber(),
				holder_name.getText().toString(), verify_code.getText().toString(),
				findBankByName(credit_type.getText().toString()),
				Utils.IDTYPE_INDEX4CREDITCARD[m_certificateTypeIdx],
				Utils.encryptAndEncoding(certificate_number.getText().toString()),
				m_expireYear, m_expireMonth);
	}



	private final boolean creditCardNumber100 = false;
	private final boolean creditCardNumber101 = false;
	private final boolean creditCardNumber3 = false;
	private final boolean creditCardNumber4 = false;
	private final boolean verifyCode102 = false;
	private final boolean holderName100 = false;
	private final boolean holderName101 = false;
	private final boolean holderName2 = false;
	private final boolean holderName3 = false;
	private final boolean holderName4 = false;
	private final boolean holderNumber100 = false;
	private final boolean holderNumber3 = false;
	private final boolean holderNumber4 = false;

	/**
	 * paramtype is "all" or a single field id from focusHandler. Each check shows a dialog and
	 * returns at the first failure. Only "all" checks the bank and expiry and goes on to
	 * onValidateSucceed.
	 */
	private void CurrentValidate(final String paramtype) {
		String cardnumberStr = creditcard_number.getText().toString();
		String verifycodeStr = verify_code.getText().toString();
		String holdername = holder_name.getText().toString();
		String ficatenumber = certificate_number.getText().toString();
		String expiretime = common_newcreditcard_expire_time.getText().toString();

		// Once set, isIdCardChanged is never reset in this class, so changing the type or number
		// and then changing it back still counts as changed.
		if (idCardType != m_certificateTypeIdx || !idCardNo.equals(ficatenumber)) {
			isIdCardChanged = true;
		}

		if (paramtype.equals("all") && TextUtils.isEmpty(credit_type.getText().toString())) {
			final String m_selectCreditType = getResources().getString(R.string.credit_type_hint);
			Utils.showInfo(this, null,m_selectCreditType);
			return;
		}

		if(m_editMode != TYPE_EDITCREDITCARD){
			if (paramtype.equals("all") || paramtype.equals("creditcard_number")) {
				if (TextUtils.isEmpty(cardnumberStr)) {
					Utils.showInfo(this, null, "请输入卡号");
					return;
				}

				// The length includes the spaces from editChangeListener. Sixteen digits display
				// as 19 characters and pass. Twelve digits display as "1234 5678 9012", 14
				// characters, and fail.
				int min = 15, max = 30, cur = cardnumberStr.length();
				boolean conditioncur = cur >= min && cur <= max;

				if (!conditioncur) {
					Utils.showInfo(this, null, "卡号需（15到30个字符）");
					return;
				}

				if (ElongValidator.checkStringWithLimitWords(cardnumberStr, getString(R.string.limitwords))) {
					Utils.showInfo(this, null, "卡号包含非法字符");
					return;
				}
			}
		}

		if(paramtype.equals("all") || paramtype.equals("verify_code")){
			if(isUseCvv){
				if (TextUtils.isEmpty(verifycodeStr)) {
					Utils.showInfo(this, null, "请输入验证码");
					return;
				}

				// Only the length is checked here.
				if (verifycodeStr.length() != 3) {
					Utils.showInfo(this, null, "验证码长度不符合要求（只准许为3位数字）");
					return;
				}
			}
		}

		if(paramtype.equals("all") || paramtype.equals("holder_name")){
			if (TextUtils.isEmpty(holdername)) {
				Utils.showInfo(this, null, "请输入持卡人");
				return;
			}

			// The name must be 2 to 20 characters and then pass the character and word filters.
			int namemin = 2, namemax = 20, namecur = holdername.length();
			boolean nameconditioncur = namecur >= namemin && namecur <= namemax;
			if (!nameconditioncur) {
				Utils.showInfo(this, null, "持卡人姓名需（2到20个字符）");
				return;
			}

			if (ElongValidator.checkStringWithLimitCharacter(holdername, ElongValidator.CHARACTER_LIMITSTRING_WITHOUT_XINGHAO)) {
				Utils.showInfo(this, null, "持卡人姓名包含非法字符");
				return;
			}

			if (ElongValidator.checkStringWithLimitWords(holdername, getString(R.string.limitwords))) {
				Utils.showInfo(this, null, "持卡人姓名包含非法字符");
				return;
			}

			// Allows only Latin letters, characters in the CJK range, '*' and '/', so a masked
			// name containing '*' still passes.
			if(!ElongValidator.checkStringWithRegex(holdername, "^[*/a-zA-Z\u4E00-\u9FA5]+$")){
				Utils.showInfo(this, null, getString(R.string.name_warning_addcreditcard));
				return;
			}
		}

		//如果是新增的，或者编辑的时候优时改变了身份证，并且证件类型为身份证的时候验证
		if(paramtype.equals("all")
				|| paramtype.equals("certificate_number")){

			// Certificate checks apply only when the bank needs a certificate and the card is new
			// or its certificate changed. Type 0 must also pass personIdValidation.
			if((m_editMode != TYPE_EDITCREDITCARD
					|| isIdCardChanged) && isUsePaper){
				if (TextUtils.isEmpty(ficatenumber)) {
					Utils.showInfo(this, null, "请输入正确的证件号码");
					return;
				}

				if(m_certificateTypeIdx == 0){
					if(!ElongValidator.personIdValidation(ficatenumber)){
						Utils.showInfo(this, null, "身份证格式不正确");
						return;
					}
				}
			}
		}

		if (paramtype.equals("all")) {
			// In edit mode with an unknown date the field shows the masked placeholder, which is
			// not empty and so passes this check.
			if (TextUtils.isEmpty(expiretime)) {
				Utils.showInfo(this, null, "请选择有效期");
				return;
			}

			onValidateSucceed();
		}
	}

	/**
	 * 判断新卡号是否在已有卡中已经存在
	 */
	private boolean isCardNoAlreadyExists(String cardNo) {
		// A null or empty card list means no duplicates. Otherwise it is a linear search for an
		// exact string match.
		if (m_creditCardListData == null || m_creditCardListData.CreditCards == null || m_creditCardListData.CreditCards.size() == 0) {
			return false;
		} else {
			int size = m_creditCardListData.CreditCards.size();
			for (int i = 0; i < size; i++) {
				CreditCardInfo creditCard = m_creditCardListData.CreditCards.get(i);
				if (cardNo.equals(creditCard.CreditCardNumber)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void onValueSelected(int id, Object... values) {
		switch(id){
			case VALUE_SELECTOR_GETBANK:
				// A bank without details falls back to no CVV. Otherwise the bank's Cvv and
				// IdentityCard flags, where 1 means required, decide what is shown and validated.
				isUseCvv = false;
				final int index = Utils.convertToInt(values[0],0);
				credit_type.setText(m_bankNameList[index]);
				final CreditCardType bankInfo = m_bankListData.CreditCardTypeList.get(index);
				if (bankInfo != null){
					isUseCvv = bankInfo.Cvv == 1;
					isUsePaper = bankInfo.IdentityCard == 1;
				}

				refreshCvvUI(isUseCvv);
				refreshCertificateUI(isUsePaper);
				break;
			case VALUE_SELECTOR_GETTYPE:
				// Changing the type also switches the length filter, matching initViewByLocalData.
				m_certificateTypeIdx = Utils.convertToInt(values[0],0);
				certificate_type.setText(s_paperTypes4Creditcard[m_certificateTypeIdx]);
				if (m_certificateTypeIdx == 0) {
					certificate_number.setFilters(new InputFilter[] { new InputFilter.LengthFilter(18) });
				} else {
					certificate_number.setFilters(new InputFilter[] {});
				}
				break;
			case VALUE_SELECTOR_GETTIMEOUT:
				common_newcreditcard_expire_time.setText(String.valueOf(values[0]));
				m_selectedData = String.valueOf(values[0]);
				m_expireYear = Integer.valueOf((String) values[1]);
				m_expireMonth = Integer.valueOf((String) values[2]);
				break;
		}
	}

	/**
	 * True only when every field equals the stored card. The certificate is compared with the
	 * decrypted stored value, and the card number with the stored form that getCreditcardNumber
	 * returns in edit mode.
	 */
	public boolean isOldData() {
		String credit_type_String = credit_type.getText().toString();
		String creditcard_number = getCreditcardNumber();
		String certificateNumber = certificate_number.getText().toString();
		String verifyCode = verify_code.getText().toString();
		return credit_type_String.equals(m_OldData.CreditCardType.Name)
				&& creditcard_number.equals(m_OldData.CreditCardNumber)
				&& Utils.IDTYPE_INDEX4CREDITCARD[m_certificateTypeIdx] == m_OldData.CertificateType
				&& m_expireMonth == m_OldData.ExpireMonth
				&& m_expireYear == m_OldData.ExpireYear
				&& holder_name.getText().toString().equals(m_OldData.HolderName)
				&& certificateNumber.equals(Utils.decodingAndDecrypt(m_OldData.CertificateNumber))
				&& verifyCode.equals(m_OldData.VerifyCode);
	}

	/**
	 * Returns the bank with exactly this name, or the first bank when none matches. Returns null
	 * for an empty name or when no list has loaded.
	 */
	private CreditCardType findBankByName(String name) {
		if (!TextUtils.isEmpty(name) && m_bankListData != null && m_bankListData.CreditCardTypeList != null) {
			CreditCardType bank;
			int len = m_bankListData.CreditCardTypeList.size();
			for (int i = 0; i < len; i++) {
				bank = m_bankListData.CreditCardTypeList.get(i);
				if (name.equals(bank.Name)) {
					return bank;
				}
			}

			return m_bankListData.CreditCardTypeList.get(0);
		}

		return null;
	}
	/**
	 * Returns -1 for an empty name or no match. The caller must check that the bank list has
	 * loaded, as onClick does.
	 */
	private int findBankIndexByName(String name) {
		if (!TextUtils.isEmpty(name)) {
			CreditCardType obj;
			int len = m_bankListData.CreditCardTypeList.size();
			for (int i = 0; i < len; i++) {
				obj = m_bankListData.CreditCardTypeList.get(i);
				if (name.equals(obj.Name)) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Finds the bank of the stored card at this position by name and copies its CVV and
	 * certificate needs into the flags. If nothing matches, the flags keep their previous values,
	 * which default to true.
	 */
	private void isBankNeedCVVAndPaper(int position) {
		CreditCardInfo creditCard = m_creditCardListData.CreditCards.get(position);
		if(m_bankListData != null
				&& m_bankListData.CreditCardTypeList != null
				&& creditCard != null && !TextUtils.isEmpty(creditCard.CreditCardType.Name)) {
			int len = m_bankListData.CreditCardTypeList.size();
			try {
				for (int i = 0; i < len; i++) {
					CreditCardType bankInfo = m_bankListData.CreditCardTypeList.get(i);
					if (bankInfo.Name.equals(creditCard.CreditCardType.Name)) {
						isUseCvv = bankInfo.Cvv == 1;
						isUsePaper = bankInfo.IdentityCard == 1;
						return;
					}
				}
			} catch (Exception e) {
			}
		}
	}

	private String getCreditcardDisplayedStr(String cardNo) {
		String s = null;
		if (!TextUtils.isEmpty(cardNo)) {
			StringBuffer buf = new StringBuffer();
			int i = 0, size = cardNo.length();
			for (; i < size - 1; i++) {
				buf.append('*');
			}
			buf.append(cardNo.charAt(size - 1));

			s = buf.toString();
		}
		return s;
	}

	/**
	 * Maps a bank id, as a string, to whether its payment product supports CA. It is filled only
	 * from the payment JSON and read by setBankIcon.
	 */
	private HashMap<String, Boolean> checkBankSupportCA = null;

	/**
	 * Walks the tags, types and products of the payment JSON and keeps only products matching the
	 * code pair below. Each kept product becomes a JSON object with Id, Cvv, IdentityCard and
	 * Name, the fields CreditCardTypeResponse reads. Returns null when the entity or its tags are
	 * empty.
	 */
	private CreditCardTypeResponse getNewPaymentBankList(String paymentJsonStr) throws Exception {
		if(paymentJsonStr != null){
			PaymentEntity paymentEntity = JSON.parseObject(paymentJsonStr, PaymentEntity.class);
			if(Utils.isEmptyString(paymentEntity)) return null;
			List<PaymentTag> tags = paymentEntity.getPaymentTags();
			if(Utils.isEmptyString(tags) || tags.size() < 1) return null;

			JSONObject json = new JSONObject();
			JSONArray arr = new JSONArray();

			checkBankSupportCA = new HashMap<String, Boolean>();

			for (int i = 0, len = tags.size(); i < len; i++) {
				PaymentTag tag = tags.get(i);
				List<PaymentType> types = tag.getPaymentTypes();
				if(Utils.isEmptyString(types) || types.size() < 1) continue;
				for (int j = 0, typeLen = types.size(); j < typeLen; j++) {
					PaymentType type = types.get(j);
					List<PaymentProduct> products = type.getPaymentProducts();
					if(Utils.isEmptyString(products) || products.size() < 1) continue;
					for (int k = 0, productsLen = products.size(); k < productsLen; k++) {
						PaymentProduct p = products.get(k);
						String productCode = p.getProductCode();
						String productSubCode = p.getProductSubCode();
						boolean supportCA = p.getSupportCA();
						p.getSupportCoupon();
						if("0000".equals(productCode) && "0".equals(productSubCode)){ //信用卡
							checkBankSupportCA.put(""+p.getCategoryId(), supportCA);

							JSONObject bank = new JSONObject();
							bank.put("Id", ""+p.getCategoryId());
							bank.put("Cvv", p.getNeedCVV2()?1:0);
							bank.put("IdentityCard", p.getNeedCertificateNo()?1:0);
							bank.put("Name", p.getProductNameCN());
							arr.add(bank);
						}
					}
				}
			}

			json.put("CreditCardTypeList", arr);

			CreditCardTypeResponse response = JSON.toJavaObject(json, CreditCardTypeResponse.class);
			return response;
		}

		return null;
	}

	/**
	 * Both flags default to true, so the CVV and certificate fields are shown and checked until a
	 * bank says otherwise.
	 */
	private boolean isUseCvv = true;
	private boolean isUsePaper = true;
	/**
	 * Original certificate type and number, recorded only in edit mode; compared in
	 * CurrentValidate to set isIdCardChanged.
	 */
	private int idCardType = 0;
	private String idCardNo = "";
	private boolean isIdCardChanged = false;

	/**
	 * Shows or hides the CVV row and its divider together.
	 */
	private void refreshCvvUI(boolean needCvv) {
		if(needCvv){
			verifycode_layout.setVisibility(View.VISIBLE);
			bank_use_cvv_splitline.setVisibility(View.VISIBLE);
		}else{
			verifycode_layout.setVisibility(View.GONE);
			bank_use_cvv_splitline.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows or hides the certificate rows and their dividers as one group.
	 */
	private void refreshCertificateUI(boolean needCertificate) {
		if(needCertificate){
			holder_name_split.setVisibility(View.VISIBLE);
			certificate_type_select.setVisibility(View.VISIBLE);
			certificate_type_split.setVisibility(View.VISIBLE);
			certificate_number_select.setVisibility(View.VISIBLE);
		}else{
			holder_name_split.setVisibility(View.GONE);
			certificate_type_select.setVisibility(View.GONE);
			certificate_type_split.setVisibility(View.GONE);
			certificate_number_select.setVisibility(View.GONE);
		}
	}

	/**
	 * The stored number is shown only as a hint because the field stays empty in edit mode.
	 * INVISIBLE keeps the arrow's space in the layout.
	 */
	private void setEditModeViewDisable() {
		creditcard_bankselect.setEnabled(false);//禁止银行选择按钮
		creditcard_number.setEnabled(false);//禁止卡号输入框
		credit_type.setText(m_OldData.CreditCardType.Name);//选择银行
		credit_type.setTextColor(getResources().getColor(R.color.banktype_hint_color));
		creditcard_number.setHint(Utils.decodingAndDecrypt(m_OldData.CreditCardNumber));

		findViewById(R.id.iv_select_banktype_arrow).setVisibility(View.INVISIBLE);
	}

	// Groups the card number into blocks of four digits while typing
	private final TextWatcher editChangeListener = new TextWatcher() {
		// beforeTextChanged records the old length and the number of spaces. onTextChanged copies
		// the new text and arms isChanged. afterTextChanged regroups the digits and moves the
		// cursor. The setText call inside it fires these callbacks again; because isChanged is
		// still true, onTextChanged clears it and the nested pass does nothing.
		int beforeTextLength = 0;
		int onTextLength = 0;
		boolean isChanged = false;

		int location = 0;// 记录光标的位置
		private char[] tempChar;
		private final StringBuffer buffer = new StringBuffer();
		int spaceCount = 0;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			beforeTextLength = s.length();
			if (buffer.length() > 0) {
				buffer.delete(0, buffer.length());
			}
			spaceCount = 0;

			for(int i = 0; i < s.length();i++){
				if(s.charAt(i) == ' '){
					spaceCount++;
				}
			}
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			onTextLength = s.length();
			buffer.append(s.toString());
			// Regrouping is armed only when the length changed and is over 3 characters.
			if (onTextLength != beforeTextLength && onTextLength > 3 && !isChanged) {
				isChanged = true;
			} else {
				isChanged = false;
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (isChanged) {
				location = creditcard_number.getSelectionEnd();
				int index = 0;
				// Strips all spaces, then inserts one at positions 4, 9, 14 and 19. "123456789"
				// becomes "1234 56789" and then "1234 5678 9". At most four spaces are added, so
				// any digits after the 20th are not grouped.
				while (index < buffer.length()) {
					if (buffer.charAt(index) == ' ') {
						buffer.deleteCharAt(index);
					} else {
						index++;
					}
				}

				index = 0;
				int spaceCountTmp= 0;
				while(index < buffer.length()) {
					if (index == 4 || index == 9 || index == 14 || index == 19) {
						buffer.insert(index, ' ');
						spaceCountTmp++;
					}
					index++;
				}

				// The cursor moves right by the number of new spaces. Typing a fifth digit after
				// "1234" puts the cursor at 6, after "1234 5". On deletion it is not moved back,
				// only clamped to the text.
				if(spaceCountTmp > spaceCount){
					location += spaceCountTmp - spaceCount;
				}

				tempChar = new char[buffer.length()];
				buffer.getChars(0, buffer.length(), tempChar, 0);
				String str = buffer.toString();
				if (location > str.length()) {
					location = str.length();
				} else if (location < 0) {
					location = 0;
				}

				creditcard_number.setText(str);
				CharSequence etable = creditcard_number.getText();
				if (etable instanceof Spannable) {
					Spannable spanText = (Spannable) etable;
					if((spanText.length() > 1) && (location >= 0) && (location <= spanText.length())){
						Selection.setSelection(spanText, location);
					}
				}

				isChanged = false;
			}
		}
	};

	/**
	 * Installed only in edit mode. Any '*' makes it delete a character, and the deletion fires the
	 * watcher again, so "*ab" shrinks to "*a", then "*", then empty.
	 */
	private final TextWatcher holdNameTextWatcher = new TextWatcher() {
		String  holdName = "";

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if(s != null){
				holdName = s.toString().trim();

				if(holdName.contains("*")){
					s.delete(holdName.length() - 1, holdName.length());
				}
			}
		}
	};

	/**
	 * Validates a field when it loses focus. The card number is always checked. The CVV and
	 * certificate are checked only when non-empty and required, and the name only when non-empty.
	 */
	private final View.OnFocusChangeListener focusHandler = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			switch(v.getId()){
				case R.id.creditcard_number:
					if(!hasFocus) {
						CurrentValidate("creditcard_number");
					}
					break;
				case R.id.verify_code:
					if(isUseCvv
							&& !hasFocus
							&& !TextUtils.isEmpty(verify_code.getText().toString())){
						CurrentValidate("verify_code");
					}
					break;
				case R.id.holder_name:
					if(!hasFocus
							&& !TextUtils.isEmpty(holder_name.getText().toString())){
						CurrentValidate("holder_name");
					}
					break;
				case R.id.certificate_number:
					if(isUsePaper
							&& !hasFocus
							&& !TextUtils.isEmpty(certificate_number.getText().toString())){
						CurrentValidate("certificate_number");
					}
					break;
			}
		}
	};
}
