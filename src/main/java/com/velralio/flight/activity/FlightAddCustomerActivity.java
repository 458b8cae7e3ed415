/*
 * Screen for adding or editing one flight passenger. It reads the passenger, the existing
 * passenger list, the first departure and the child/infant flags from the launching Intent, then
 * shows name, certificate, birthday and phone fields. Saving runs PassengerManager.currentValidate
 * and then onValidateSucceed, which builds the Customer. A logged-out user gets the result at
 * once; a logged-in user first sends an edit or add request, whose reply arrives in onTaskPost
 * and, after an add, triggers a list fetch to learn the new id. m_certificateTypeIndex, an index
 * into cardType, is the shared state that decides which name and birthday fields are shown.
 */
package com.velralio.flight.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.constants.MyElongAPI;
import com.velralio.flight.entity.Customer;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.FlightSiteMessageInfo;
import com.velralio.flight.entity.IdCard;
import com.velralio.flight.entity.request.CustomerEditReq;
import com.velralio.flight.entity.request.GetCustomerListReq;
import com.velralio.flight.interfaces.IValueSelectorListener;
import com.velralio.flight.manager.CustomerEditManager;
import com.velralio.flight.manager.PassengerManager;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.PopupWindowUtils;
import com.velralio.flight.utils.ToastUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.FlightPromotionInfosPopupWindow;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.permissions.ElongPermissions;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class FlightAddCustomerActivity extends BaseVolleyActivity implements
		IValueSelectorListener {
	/**
	 * Certificate type labels shown in the picker. m_certificateTypeIndex indexes this array, and
	 * index 0 is handled specially by renderBirthDayLayout and onValidateSucceed.
	 */
	private String[] cardType = { "\u8eab\u4efd\u8bc1", "\u519b\u4eba\u8bc1", "\u56de\u4e61\u8bc1", "\u62a4\u7167",
			"\u5c45\u7559\u8bc1", "\u6e2f\u6fb3\u5c45\u6c11\u5c45\u4f4f\u8bc1",
			"\u53f0\u6e7e\u5c45\u6c11\u5c45\u4f4f\u8bc1", "\u5176\u4ed6", "\u53f0\u80de\u8bc1" };
	private int m_certificateTypeIndex;// 当前证件类型的ID，以下都是根据该ID来判断
	/**
	 * Position of the edited passenger in mCustomers, or -1 when absent. It is passed to
	 * checkIDIfExists and, in edit mode, echoed back in the result Intent.
	 */
	private int editPosition = -1;
	private FlightPlaceOrderInfo flightPlaceOrderInfo;
	/**
	 * 当前的乘机人
	 */
	private Customer mCustomer;

	// 添加或者编辑
	public static final int VALUE_ADD_CUSTOMER = 0;
	/**
	 * When typeInsureEdit equals this value the screen is in edit mode: the header title, the
	 * EDIT_CUSTOMER request, reuse of mCustomer and the returned position all depend on it.
	 */
	public final static int CUSTOMER_TYPE_FLIGHT_EDIT = 5;

	/**
	 * Read from the Intent with -1 as default, so any value other than CUSTOMER_TYPE_FLIGHT_EDIT
	 * is treated as adding.
	 */
	private int typeInsureEdit;
	/**
	 * 判断儿童和婴儿票的购买标志
	 */
	private boolean mCanBuyChildTicket = true;
	private boolean mCanBuyBabyTicket = true;
	private List<Customer> mCustomers;
	/**
	 * Departure of the first segment; ages for child and infant classification are measured
	 * against this time.
	 */
	private Calendar mFlightDepartTime;
	private boolean mIsComeFromFillin = false;

	/**
	 * True shows the Chinese name field and false the English pair, unless renderNameLayout's
	 * certificate check forces the Chinese field.
	 */
	private boolean isChinese;
	@Bind(R.id.ll_edit_customer)
	LinearLayout llEditCustomer;
	@Bind(R.id.phone_number_text)
	EditText customer_phoneno;
	@Bind(R.id.paper_text)
	TextView paperText;
	@Bind(R.id.et_paper_id_text)
	EditText paperNumberText;
	@Bind(R.id.people_name_text_chinese_value)
	EditText peopleNameTextChineseValue;
	@Bind(R.id.people_name_text_english_first_value)
	EditText peopleNameTextEnglishFirstValue;
	@Bind(R.id.people_name_text_english_last_value)
	EditText peopleNameTextEnglishLastValue;

	@Bind(R.id.select_birthday_text)
	TextView selectBirthdayText;
	@Bind(R.id.people_name_chinese_wrapper)
	LinearLayout peopleNameChineseWrapper;
	@Bind(R.id.people_name_english_wrapper)
	LinearLayout peopleNameEnglishWrapper;

	@Bind(R.id.common_head_ok)
	View flightAddCustomerOk;

	@Bind(R.id.paper_type)
	View paper_type;
	@Bind(R.id.select_birthday)
	LinearLayout selectBirthday;
	@Bind(R.id.identifier_arrow)
	View identifier_arrow;

	@Bind(R.id.iv_order_pick_contact)
	View iv_order_pick_contact;

	@Bind(R.id.selected_china)
	ImageView selectedChina;

	@Bind(R.id.selected_english)
	ImageView selectedEnglish;

	@Override
	protected void initialData() {
		flightPlaceOrderInfo = (FlightPlaceOrderInfo) getIntent()
				.getSerializableExtra("flightPlaceOrderInfo");
		mCustomers = (List<Customer>) getIntent().getSerializableExtra(
				"flight_customer_list");
		mCustomer = (Customer) getIntent().getSerializableExtra(
				"type_flight_edit_data");
		mCanBuyChildTicket = getIntent().getBooleanExtra("can_buy_child_ticket",
				true);
		mCanBuyBabyTicket = getIntent().getBooleanExtra("can_buy_baby_ticket",
				true);
		mIsComeFromFillin = getIntent().getBooleanExtra("come_from_fillin", false);
		// Assumes flightPlaceOrderInfo was passed and has at least one departure segment; get(0)
		// is the first leg.
		mFlightDepartTime = Utils.parseJSONDate(((FlightSiteMessageInfo) flightPlaceOrderInfo
				.getFlightDepartList().get(0)).getDepartTime());
		typeInsureEdit = getIntent().getIntExtra("type_flight_edit", -1);
		editPosition = getIntent().getIntExtra("type_flight_edit_position", -1);

		initIsChinese();

		// Clamps the index set in initIsChinese so every later cardType[m_certificateTypeIndex]
		// read stays in range; with nine labels, an index of 9 becomes 8.
		if (m_certificateTypeIndex >= cardType.length) {
			m_certificateTypeIndex = cardType.length - 1;
		}
	}

	/**
	 * 判断是否是中文
	 */
	private void initIsChinese() {
		// With no passenger passed in, the screen starts in Chinese name mode with certificate
		// index 0.
		if (mCustomer == null) {
			isChinese = true;
		} else {
			// When all three names are filled the country decides; otherwise Chinese is chosen
			// unless only the English pair is present. For example, an empty name with first and
			// last set gives false.
			if (!TextUtils.isEmpty(mCustomer.getName())
					&& !TextUtils.isEmpty(mCustomer.getFirstName())
					&& !TextUtils.isEmpty(mCustomer.getLastName())) {
				isChinese = "CN".equals(mCustomer.getCountry()) ? true : false;
			} else {
				isChinese = !TextUtils.isEmpty(mCustomer.getName())
						|| TextUtils.isEmpty(mCustomer.getFirstName())
						|| TextUtils.isEmpty(mCustomer.getLastName());
			}
			// Sets the starting certificate selection from the passenger's stored type label.
			m_certificateTypeIndex = Utils.getIdTypeIndex(Arrays.asList(cardType), mCustomer.getIdTypeName());
			
			// The value that stands is the one derived from the certificate type label, replacing
			// the name-based result above.
			isChinese = CustomerEditManager.getInstance(this).isEnglishChineseSwitch(mCustomer.getIdTypeName());
		}
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.flight_add_customer);
		// Views must be bound before the render helpers run, since each of them touches bound
		// fields.
		ButterKnife.bind(this);
		renderHeader();
		initEditText();
		// Both render calls run before the certificate label is written below.
		// renderBirthDayLayout depends only on m_certificateTypeIndex; renderNameLayout reads
		// paperText and falls back to mCustomer's label when it is blank.
		renderBirthDayLayout();
		renderNameLayout();

		if (mCustomer != null) {
			// A passenger flagged as own is locked, except for the phone number and the contact
			// picker.
			if (mCustomer.isOwn()) {
				disableAllWidgeExceptPhoneNumber(llEditCustomer);
			}
		}
		paperText.setText(cardType[m_certificateTypeIndex]);
		if (mCustomer != null) {
			int idtypeIndex = Utils.getIdTypeIndex(Arrays.asList(cardType), mCustomer.getIdTypeName());
			// The stored ID number is filled in only when its type matches the selected index;
			// after clamping, the two can differ.
			if (idtypeIndex == m_certificateTypeIndex) {
				paperNumberText.setText(mCustomer.getIdNumber());
			}

			peopleNameTextChineseValue.setText(mCustomer.getName());
			peopleNameTextEnglishFirstValue.setText(mCustomer.getLastName());
			peopleNameTextEnglishLastValue.setText(mCustomer.getFirstName());
		}

		peopleNameTextChineseValue
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						// On losing focus, a Chinese name that fails checkChineseName is wiped.
						if (!hasFocus
								&& !PassengerManager.getInstance(FlightAddCustomerActivity.this).checkChineseName(
										FlightAddCustomerActivity.this,
										peopleNameTextChineseValue.getText().toString())) {
							peopleNameTextChineseValue.setText("");
						}
					}
				});

		customer_phoneno.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Clearing the field to empty skips formatting.
				if (s == null || s.length() == 0)
					return;
				// The manager returns the formatted text and the new cursor position; empty text
				// means no change is applied. The setText call re-enters this watcher with the
				// formatted text.
				Pair<String, Integer> formatPhoneNumberPair = PassengerManager.getInstance(FlightAddCustomerActivity.this)
						.formattingPhoneNumber(s, start, before);
				if (!TextUtils.isEmpty(formatPhoneNumberPair.first)) {
					customer_phoneno.setText(formatPhoneNumberPair.first);
					customer_phoneno.setSelection(formatPhoneNumberPair.second);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Set after the watcher is attached, so the stored number also passes through the
		// formatter.
		if (mCustomer != null && !TextUtils.isEmpty(mCustomer.getPhoneNo())) {
			customer_phoneno.setText(mCustomer.getPhoneNo());
		}
	}

	/**
	 * Walks the view tree depth-first, disabling and greying every view except the phone field and
	 * the contact picker. Containers are disabled too, after their children are processed, and
	 * EditTexts are greyed because they are TextViews.
	 */
	private void disableAllWidgeExceptPhoneNumber(ViewGroup viewGroup) {
		for (int i = 0; viewGroup != null && i < viewGroup.getChildCount(); i++) {
			View childView = viewGroup.getChildAt(i);
			if (childView instanceof ViewGroup) {
				disableAllWidgeExceptPhoneNumber((ViewGroup) childView);
			}
			if (childView.getId() == R.id.phone_number_text
					|| childView.getId() == R.id.iv_order_pick_contact) {
				continue;
			} else {
				childView.setEnabled(false);
				if (childView instanceof TextView) {
					((TextView) childView).setTextColor(getResources().getColor(
							R.color.common_gray));// 设为灰色
				}
			}
		}
	}

	@SuppressLint("DefaultLocale")
	@OnClick({ R.id.common_head_ok, R.id.people_name_text_chinese_key,
			R.id.people_name_text_english_first_key, R.id.selected_english,
			R.id.paper_type, R.id.selected_china, R.id.select_birthday,
			R.id.iv_order_pick_contact })
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.common_head_ok:
			// Validation, followed by saving when it succeeds.
			currentValidate();
			break;
		// 信息提示框
		case R.id.people_name_text_chinese_key:
		case R.id.people_name_text_english_first_key:
			popNoteWindow();
			break;
		case R.id.selected_english:
			// Each name-mode toggle clears every input, including phone and birthday, before
			// re-rendering.
			isChinese = true;
			clearData();
			renderNameLayout();
			break;
		case R.id.paper_type: {
			// The certificate picker opens only when the Chinese name passes; otherwise the name
			// is cleared and nothing opens.
			boolean isValidate = PassengerManager.getInstance(this).checkChineseName(this,
					peopleNameTextChineseValue.getText().toString());
			if (!isValidate) {
				peopleNameTextChineseValue.setText("");
				break;
			}

			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);

			// The choice comes back through onValueSelected with id VALUE_ADD_CUSTOMER and the
			// chosen index.
			PopupWindowUtils.popupValueSingleCheckList(this, VALUE_ADD_CUSTOMER, getText(R.string.select_paper_type),
					new ArrayAdapter<String>(this, R.layout.checklist_item,
							R.id.checklist_item_text, cardType),
					m_certificateTypeIndex, this);
		}
			break;
		case R.id.selected_china:
			isChinese = false;
			clearData();
			renderNameLayout();
			break;
		case R.id.select_birthday: {
			boolean isValidate = PassengerManager.getInstance(this).checkChineseName(this,
					peopleNameTextChineseValue.getText().toString());
			if (!isValidate) {
				peopleNameTextChineseValue.setText("");
				break;
			}
		    
		    // The dialog starts on the date parsed from the current birthday text.
		    Calendar c = PassengerManager.getInstance(this).createAddPasengerCalendar(
		    		selectBirthdayText.getText().toString());
		    DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
					// isEnsure makes the listener act at most once per dialog, so a repeated
					// onDateSet does not save again or show the toast again.
					boolean isEnsure = false; 
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear,
							int dayOfMonth) {
						if (!isEnsure) {
							String birthDay = CustomerEditManager.getInstance(FlightAddCustomerActivity.this).saveBirthDayToLocal(getPreferences(0), year,
									monthOfYear, dayOfMonth);
							selectBirthdayText.setText(birthDay);
							// monthOfYear is zero-based, hence the +1: picking March arrives as 2
							// and is shown as 3.
							ToastUtils.showToast(FlightAddCustomerActivity.this, String
									.format("您选择的日期是：%d年%d月%d日。", year, monthOfYear + 1,
											dayOfMonth));
							isEnsure = true;
						}
					}
		    	}, 
		    	c.get(Calendar.YEAR), 
		    	c.get(Calendar.MONTH),
		    	c.get(Calendar.DAY_OF_MONTH));

		    dialog.show();
		}
			break;
		case R.id.iv_order_pick_contact:
			// Without permission a request is made, and onPermissionsGranted then continues to the
			// contact picker.
			if (ElongPermissions.hasPermissions(this, CONTACTS_PEM_PARAMS)) {
				goToContactsPager();
			} else {
				requestContactsPermissions();
			}
			break;
		}
	}
	
	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		super.onPermissionsGranted(requestCode, perms);
		goToContactsPager();
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		super.onPermissionsDenied(requestCode, perms);
		Log.i("PluginBaseActivity", "onPermissionsDenied: " + requestCode + ": " + perms.toString());
		switch (requestCode) {
		// Request code 3 is treated as the contacts request. If the settings redirect cannot be
		// offered, a toast reports that contacts are unavailable.
		case 3:
			if (!goToSettingPermissions(getString(R.string.contacts_pem_desc), CONTACTS_PEM_PARAMS)) {
				ToastUtils.showToast(this, getString(R.string.no_contacts));
			}
			break;
		}
	}


	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> response) {
		super.onTaskPost(request, response);
		JSONObject result = null;
		try {
			// A parse failure is logged and leaves result null, so the method returns without any
			// message.
			result = parseResult(response);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 校验返回报文
		if (result == null || !checkNetworkResponse(result))
			return;
		// The API enum stored on the request selects the branch.
		MyElongAPI api = (MyElongAPI) request.getRequestOption().getHusky();
		switch (api) {
		case EDIT_CUSTOMER:// 编辑乘机人 校验返回数据
		{
			// IsError stops with a failure toast and leaves the screen open for another try.
			boolean isError = result.getBooleanValue("IsError");
			if (isError) {
				ToastUtils.showInfo(this, "编辑乘机人失败");
				return;
			}
		}
			notifyPrePassengers();
			break;
		case ADD_CUSTOMER:// 添加乘机人 校验返回数据
		{
			boolean isError = result.getBooleanValue("IsError");
			if (isError) {
				ToastUtils.showInfo(this, "添加乘机人失败");
				return;
			}
		}
			// The add reply is not read for an id here, so the customer list is fetched to find
			// one.
			getCustomers();
			break;
		case customers: {
			try {
				// Each ID number goes through Utils.decodingAndDecrypt and each null name becomes
				// empty before the toString comparison with the locally built mCustomer.
				List<Customer> mAllCustomers = JSON.parseArray(
						result.getString("Customers"), Customer.class);
				if (mAllCustomers == null || mAllCustomers.isEmpty()) {
					ToastUtils.showInfo(this, "添加乘机人失败");
					return;
				}
				for (Customer customer : mAllCustomers) {
					customer.setIdNumber(Utils.decodingAndDecrypt(customer
							.getIdNumber()));

					if (TextUtils.isEmpty(customer.getName())) {
						customer.setName("");
					}

					// The first entry whose toString equals mCustomer's supplies the id, and the
					// loop stops there.
					if (customer.toString().equals(mCustomer.toString())) {
						mCustomer.setId(customer.getId());
						break;
					}
				}
				// An id still at 0 is treated as no match and reported as a failure.
				if (mCustomer == null || mCustomer.getId() == 0) {
					ToastUtils.showInfo(this, "添加乘机人失败");
					return;
				}
				notifyPrePassengers();
			} catch (Exception e) {
				ToastUtils.showInfo(this, "添加乘机人失败");
				return;
			}
		}
			break;
		}
	}

	/**
	 * 获取常用乘机人
	 */
	private void getCustomers() {
		// Only page 0, with up to 100 entries, of customer type 1 for the logged-in card number is
		// fetched and searched.
		GetCustomerListReq getCustomerListReq = new GetCustomerListReq();
		getCustomerListReq.CustomerType = 1;
		getCustomerListReq.CardNo = User.getInstance().getCardNo();
		getCustomerListReq.PageSize = 100;
		getCustomerListReq.PageIndex = 0;
		requestHttp(getCustomerListReq, MyElongAPI.customers,
				StringResponse.class, true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Only request 13 with RESULT_OK and non-null data fills the phone field from the chosen
		// contact.
		case 13: {
			if (resultCode == Activity.RESULT_OK && data != null) {
				setPhoneFromContact(data);
			}
		}
			break;
		}
	}

	/**
	 * An empty lookup shows a dialog about the contacts permission. Otherwise a leading +86 and
	 * all dashes are removed and the result is trimmed; for example, "+86 123-4567" becomes
	 * "1234567". Focus moves to the phone field in both cases.
	 */
	protected void setPhoneFromContact(Intent data) {
		String phoneNums = getContactNumber(this, data);
		if (TextUtils.isEmpty(phoneNums)) {
			DialogUtils.showConfirmDialog(this, "未开启通讯录权限,请在设置中开启",
					null, "确认", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
		} else {
			// 格式化手机号
			if (phoneNums.startsWith("+86")) {
				phoneNums = phoneNums.substring(3);
			}
			if (phoneNums.contains("-")) {
				phoneNums = phoneNums.replace("-", "");
			}
			customer_phoneno.setText(phoneNums.trim());
		}
		customer_phoneno.setFocusable(true);
		customer_phoneno.setFocusableInTouchMode(true);
		customer_phoneno.requestFocus();
	}

	/**
	 * 获取联系人电话号码
	 *
	 * @param contactIntent
	 *            联系人信息
	 * @return 电话号码
	 */
	public static String getContactNumber(Context context, Intent contactIntent) {
		// Queries only the phone NUMBER column of the picked contact URI. It returns the first
		// row's value, or null when the cursor has no rows.
		String phoneNumber = null;

		Uri contactData = contactIntent.getData();
		String[] projection = { ContactsContract.CommonDataKinds.Phone.NUMBER };
		Cursor cursor = context.getContentResolver().query(contactData,
				projection, null, null, null);
		assert cursor != null;
		if (cursor.moveToFirst()) {
			int columnIndex = cursor
					.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
			phoneNumber = cursor.getString(columnIndex);
		}
		cursor.close();
		return phoneNumber;
	}

	/**
	 * Does nothing when mCustomer is null. Otherwise the launching Intent is reused as the result,
	 * carrying the passenger and, in edit mode, its list position, and the screen closes via
	 * back().
	 */
	private void notifyPrePassengers() {
		if (mCustomer != null) {
			Intent intent = getIntent();

			if (typeInsureEdit == CUSTOMER_TYPE_FLIGHT_EDIT) {
				ToastUtils.showToast(this, "编辑成功");
				intent.putExtra("type_flight_edit_position", editPosition);
			} else {
				ToastUtils.showToast(this, "添加成功");
			}
			intent.putExtra("flight_customer", mCustomer);
			setResult(Activity.RESULT_OK, intent);
			back();
		}
	}

	private void popNoteWindow() {
		FlightPromotionInfosPopupWindow popupWindow = new FlightPromotionInfosPopupWindow(
				this, getString(R.string.domestic_passenger_note_title),
				getString(R.string.domestic_passenger_note_content));
		popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);
	}

	private void renderHeader() {
		flightAddCustomerOk.setVisibility(View.VISIBLE);
		setRightButton("确定");
		if (typeInsureEdit == CUSTOMER_TYPE_FLIGHT_EDIT && mCustomer != null)
			setHeader("编辑乘机人");
		else
			setHeader(R.string.add_passenger_title);
	}

	private void initEditText() {
		// Both English name fields display in uppercase; currentValidate and onValidateSucceed
		// also uppercase the text they read.
		peopleNameTextEnglishFirstValue
				.setTransformationMethod(new Utils.InputLowerToUpper());
		peopleNameTextEnglishLastValue
				.setTransformationMethod(new Utils.InputLowerToUpper());
	}

	/**
	 * When isEnglishChineseSwitch is true for the current certificate label, the Chinese field is
	 * forced and the selectedChina toggle is hidden, whatever isChinese holds.
	 */
	private void renderNameLayout() {

		// paperText is the source, and mCustomer's label is the fallback when it is blank.
		String idTypeName = paperText.getText().toString().trim();
		if (TextUtils.isEmpty(idTypeName)) {
			if (mCustomer != null) {
				idTypeName = mCustomer.getIdTypeName();
			}
		}
		boolean swtich = CustomerEditManager.getInstance(this).isEnglishChineseSwitch(idTypeName);

		if (swtich) {
			peopleNameChineseWrapper.setVisibility(View.VISIBLE);
			peopleNameEnglishWrapper.setVisibility(View.GONE);

			selectedChina.setVisibility(View.GONE);
			return;
		}

		if (isChinese) {
			peopleNameChineseWrapper.setVisibility(View.VISIBLE);
			peopleNameEnglishWrapper.setVisibility(View.GONE);

			selectedChina.setVisibility(View.VISIBLE);
		} else {
			peopleNameEnglishWrapper.setVisibility(View.VISIBLE);
			peopleNameChineseWrapper.setVisibility(View.GONE);
		}
	}

	/**
	 * For index 0 the birthday row is hidden; for an existing passenger its text is filled from
	 * the parsed ID number, or left blank when the number is invalid. Other types show the row
	 * with the stored birthday.
	 */
	private void renderBirthDayLayout() {

		// 证件类型为身份证时，生日由证件号解析
		if (m_certificateTypeIndex == 0) {
			selectBirthday.setVisibility(View.GONE);
			if (mCustomer != null) {
				IdCard idCard = Utils.parseIdCard(mCustomer.getIdNumber());
				selectBirthdayText.setText(idCard.isValid() ? idCard
						.getBirthday() : "");
			}
		} else {
			selectBirthday.setVisibility(View.VISIBLE);
			if (mCustomer != null) {
				selectBirthdayText.setText(mCustomer.getBirthday());
			}
		}
	}

	/**
	 * Resets every input, but not the certificate selection or m_certificateTypeIndex.
	 */
	private void clearData() {
		paperNumberText.setText(null);
		peopleNameTextChineseValue.setText(null);
		peopleNameTextEnglishFirstValue.setText(null);
		peopleNameTextEnglishLastValue.setText(null);
		customer_phoneno.setText(null);
		selectBirthdayText.setText(null);
	}

	/**
	 * Checks run in order: field rules, then the Chinese name, then a duplicate ID among
	 * mCustomers with editPosition passed along. The first failure stops the save.
	 */
	private void currentValidate() {
		String checkno = paperNumberText.getText().toString().trim();
		String chinesename = peopleNameTextChineseValue.getText().toString()
				.trim();
		String englishname1 = peopleNameTextEnglishFirstValue.getText()
				.toString().trim().toUpperCase();
		String englishname2 = peopleNameTextEnglishLastValue.getText()
				.toString().trim().toUpperCase();
		String phoneno = customer_phoneno.getText().toString();
		String birthday = selectBirthdayText.getText().toString().trim();

		// fromWhere is 2 when the screen was opened from the fill-in flow and 0 otherwise; it is
		// only passed through to the validator.
		int fromWhere = 0;
		if (mIsComeFromFillin) {
			fromWhere = 2;
		}
		Pair<Boolean, String> currentValidateResult = PassengerManager.getInstance(this).currentValidate(
				checkno, chinesename, englishname1, englishname2, phoneno,
				birthday, m_certificateTypeIndex,
				((FlightSiteMessageInfo) flightPlaceOrderInfo.getFlightDepartList().get(0))
						.getDepartTime(), mCanBuyChildTicket, mCanBuyBabyTicket,
				fromWhere);

		if (!currentValidateResult.first) {
			DialogUtils.showInfo(this, currentValidateResult.second);
			return;
		}

		boolean isValidate = PassengerManager.getInstance(this).checkChineseName(this, chinesename);
		if (!isValidate) {
			peopleNameTextChineseValue.setText("");
			return;
		}

		if (CustomerEditManager.getInstance(this).checkIDIfExists(mCustomers, editPosition, m_certificateTypeIndex, checkno)) {
			DialogUtils.showInfo(this, getString(R.string.note_samepassanger));
			return;
		}

		onValidateSucceed();
	}

	/**
	 * Age at departure sets passengerType: under 2 gives 2, under 12 gives 1, and anything else 0.
	 * For example, a 1-year-old gives 2, a 5-year-old 1 and a 30-year-old 0.
	 */
	public void onValidateSucceed() {
		int passengerType = 0;
		String chinesename = peopleNameTextChineseValue.getText().toString()
				.trim();
		String englishname1 = peopleNameTextEnglishLastValue.getText()
				.toString().trim().toUpperCase();
		String englishname2 = peopleNameTextEnglishFirstValue.getText()
				.toString().trim().toUpperCase();
		String birthday;
		// With index 0, the birthday used for the age check is parsed from the number field rather
		// than read from the birthday text.
		if (m_certificateTypeIndex == 0) {

			birthday = Utils.parseIdCard(
					paperNumberText.getText().toString().trim())
					.getBirthday();
			int age = Utils.getAge(mFlightDepartTime, birthday);
			if (age < 2) {
				passengerType = 2;
			} else if (age < 12) {
				passengerType = 1;
			}
		} else {
			birthday = selectBirthdayText.getText().toString().trim();
			int age = Utils.getAge(mFlightDepartTime, birthday);
			if (age < 2) {
				passengerType = 2;
			} else if (age < 12) {
				passengerType = 1;
			}
		}
		String idNo = paperNumberText.getText().toString().trim();

		// Adding always starts from a new Customer. Editing updates the passed-in instance, so its
		// server id is kept for the edit request.
		if (typeInsureEdit != CUSTOMER_TYPE_FLIGHT_EDIT) {
			mCustomer = new Customer();
		}

		// Spaces are removed from the phone number before it is stored on the customer.
		CustomerEditManager.getInstance(this).buildCustomer(mCustomer, chinesename, englishname1,
				englishname2, passengerType, paperText.getText().toString()
						.trim(), idNo, birthday, customer_phoneno.getText()
						.toString().trim().replace(" ", ""));
		// Logged-out users get the passenger back locally with no server call; logged-in users
		// wait for onTaskPost.
		if (!User.getInstance().isLogin()) {
			notifyPrePassengers();
		} else {
			CustomerEditReq customerEditReq = CustomerEditManager.getInstance(this).buildCustomerEditReq(mCustomer);
			// A null request sends nothing, and the screen stays open.
			if (customerEditReq != null) {
				if (typeInsureEdit == CUSTOMER_TYPE_FLIGHT_EDIT) {
					customerEditReq.CustomerId = mCustomer.getId();
					requestHttp(customerEditReq, MyElongAPI.EDIT_CUSTOMER,
							StringResponse.class, true);
				} else {
					requestHttp(customerEditReq, MyElongAPI.ADD_CUSTOMER,
							StringResponse.class, true);
				}
			}
		}
	}

	/**
	 * Only an actual change of certificate type clears the number field, recomputes the name mode
	 * from the new label and re-renders; picking the same type changes nothing.
	 */
	@Override
	public void onValueSelected(int id, Object... values) {
		switch (id) {
		case VALUE_ADD_CUSTOMER:
			int preCertificateTypeIndex = m_certificateTypeIndex;
			// values[0] is converted to int with 0 as the fallback, which selects the first card
			// type.
			m_certificateTypeIndex = Utils.convertToInt(values[0], 0);

			if (preCertificateTypeIndex != m_certificateTypeIndex) {

				paperText.setText(cardType[m_certificateTypeIndex]);
				paperNumberText.setText("");
				isChinese = CustomerEditManager.getInstance(this).isEnglishChineseSwitch(
						paperText.getText().toString().trim());
				renderNameLayout();
				renderBirthDayLayout();
			}
			break;

		default:
			break;
		}
	}
}
