/*
 * Collects one outbound-travel passenger into flightPassengerInfo: name, ID type and number, sex,
 * birthday, ID expiry and country. ID type and sex are picked from dialogs and written straight
 * into the object. The country comes back from GlobalChooseCountryActivity, and the two dates are
 * picked into their text views. save reads the text fields, checks that every item is set,
 * uppercases the names, sets the guest type from the age at departDate and returns the object.
 */
package com.velralio.flight.activity.global;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.entity.FlightGlobalOrderInfo;
import com.velralio.flight.entity.FlightPassengerInfo;
import com.velralio.flight.entity.IFlightCountryInfo;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.Utils;

import java.util.Calendar;
import java.util.Locale;

/**
 * 新增/编辑出境乘机人
 * Extras: "editPassengerType" (1 add, 2 edit), "flightPassengerInfo" when editing and the optional
 * "flightGlobalOrderInfo" (its departDate decides adult or child). Returns RESULT_OK with the
 * passenger as "flightPassengerInfo".
 */
public class GlobalAddPassengerActivity extends BaseVolleyActivity {

	/**
	 * Request code for GlobalChooseCountryActivity; onActivityResult acts only on this code.
	 */
	private static final int ACTIVITY_CHOOSE_COUNTRY = 1;

	/* 出境证件：papers_type 中的下标即证件类型 */
	private static final int[] ID_TYPES = {4, 2, 3, 7, 8};
	/**
	 * SEX_NAMES and SEX_CODES are parallel arrays: one dialog index picks from both, so index 0
	 * shows 男 and stores M.
	 */
	private static final String[] SEX_NAMES = {"男", "女"};
	private static final String[] SEX_CODES = {"M", "F"};

	protected FlightPassengerInfo flightPassengerInfo;
	/**
	 * Falls back to today when no order info is passed or its depart date cannot be parsed, so the
	 * age check in save always has a date.
	 */
	private Calendar departDate;

	private EditText etLastName;
	private EditText etFirstName;
	private EditText etIdNumber;
	private TextView tvIdType;
	private TextView tvSex;
	private TextView tvBirthday;
	private TextView tvCardExpiry;
	private TextView tvCountry;

	@Override
	protected void initContentView() {
		setContentView(R.layout.iflight_add_passenger);
		etLastName = (EditText) findViewById(R.id.et_passenger_last_name);
		etFirstName = (EditText) findViewById(R.id.et_passenger_first_name);
		etIdNumber = (EditText) findViewById(R.id.et_passenger_id_text);
		tvIdType = (TextView) findViewById(R.id.tv_passenger_id_type_name);
		tvSex = (TextView) findViewById(R.id.gfill_passenger_sex);
		tvBirthday = (TextView) findViewById(R.id.tv_passenger_birthday);
		tvCardExpiry = (TextView) findViewById(R.id.tv_passenger_card_expiry_date);
		tvCountry = (TextView) findViewById(R.id.tv_passenger_country);
		tvIdType.setOnClickListener(this);
		tvSex.setOnClickListener(this);
		tvBirthday.setOnClickListener(this);
		tvCardExpiry.setOnClickListener(this);
		tvCountry.setOnClickListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeader(R.string.gfill_add_passenger_title);
		setRightButton(getString(R.string.gfill_save));

		FlightGlobalOrderInfo orderInfo = (FlightGlobalOrderInfo) getIntent()
				.getSerializableExtra("flightGlobalOrderInfo");
		if (orderInfo != null) {
			departDate = Utils.parseDateString2Calendar(orderInfo.getDepartDate());
		}
		if (departDate == null) {
			departDate = Calendar.getInstance();
		}

		// Only type 2 reads the passed passenger. Any other value, including the default 1, starts
		// from a new FlightPassengerInfo even if one was passed.
		if (getIntent().getIntExtra("editPassengerType", 1) == 2) {
			flightPassengerInfo = (FlightPassengerInfo) getIntent().getSerializableExtra("flightPassengerInfo");
		}
		if (flightPassengerInfo == null) {
			flightPassengerInfo = new FlightPassengerInfo();
		} else {
			etLastName.setText(flightPassengerInfo.getLastName());
			etFirstName.setText(flightPassengerInfo.getFirstName());
			etIdNumber.setText(flightPassengerInfo.getIdNumber());
			tvIdType.setText(flightPassengerInfo.getIdTypeName());
			// Sex codes match case-insensitively. Any other value leaves the field blank, and the
			// object's stored code is kept until a new one is picked.
			tvSex.setText("M".equalsIgnoreCase(flightPassengerInfo.getSex()) ? SEX_NAMES[0]
					: "F".equalsIgnoreCase(flightPassengerInfo.getSex()) ? SEX_NAMES[1] : "");
			tvBirthday.setText(Utils.findBirthday(flightPassengerInfo.getBirthDay()));
			tvCardExpiry.setText(flightPassengerInfo.getCertificatePeriod());
			tvCountry.setText(flightPassengerInfo.getCountryName());
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.common_head_ok) {
			save();
		} else if (id == R.id.tv_passenger_id_type_name) {
			// Builds the dialog list from chosen indices of papers_type, so the array needs more
			// than 8 entries. For example, choice 0 maps to type 4 with the name at papers[4], and
			// type and name are stored together.
			final String[] papers = getResources().getStringArray(R.array.papers_type);
			String[] names = new String[ID_TYPES.length];
			for (int i = 0; i < ID_TYPES.length; i++) {
				names[i] = papers[ID_TYPES[i]];
			}
			new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					flightPassengerInfo.setIdType(ID_TYPES[which]);
					flightPassengerInfo.setIdTypeName(papers[ID_TYPES[which]]);
					tvIdType.setText(papers[ID_TYPES[which]]);
				}
			}).show();
		} else if (id == R.id.gfill_passenger_sex) {
			new AlertDialog.Builder(this).setItems(SEX_NAMES, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					flightPassengerInfo.setSex(SEX_CODES[which]);
					tvSex.setText(SEX_NAMES[which]);
				}
			}).show();
		} else if (id == R.id.tv_passenger_birthday || id == R.id.tv_passenger_card_expiry_date) {
			// Both date fields share one picker, which writes back into whichever text view was
			// tapped.
			pickDate((TextView) v);
		} else if (id == R.id.tv_passenger_country) {
			startActivityForResult(new Intent(this, GlobalChooseCountryActivity.class), ACTIVITY_CHOOSE_COUNTRY);
		}
		// Every click, whether handled here or not, also goes to the base class.
		super.onClick(v);
	}

	private void pickDate(final TextView target) {
		// Opens at the date already shown in the field, or at today if the field is empty or
		// cannot be parsed.
		Calendar calendar = Utils.parseDateString2Calendar(target.getText().toString());
		if (calendar == null) {
			calendar = Calendar.getInstance();
		}
		new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				// DatePicker months are zero-based, so month 0 is written as 01. The birthday text
				// written here is what save parses back.
				target.setText(String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month + 1, dayOfMonth));
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

	private void save() {
		// Locale.US keeps the uppercasing independent of the device language.
		String lastName = etLastName.getText().toString().trim().toUpperCase(Locale.US);
		String firstName = etFirstName.getText().toString().trim().toUpperCase(Locale.US);
		String idNumber = etIdNumber.getText().toString().trim();
		Calendar birthday = Utils.parseDateString2Calendar(tvBirthday.getText().toString());
		String cardExpiry = tvCardExpiry.getText().toString();
		// ID type, sex and country are read from the object rather than the views, because the
		// dialogs and the country result write there; ID type 0 counts as not chosen. The card
		// expiry is only checked for being non-empty and is stored as the shown text.
		if (TextUtils.isEmpty(lastName) || TextUtils.isEmpty(firstName) || TextUtils.isEmpty(idNumber)
				|| flightPassengerInfo.getIdType() == 0 || TextUtils.isEmpty(flightPassengerInfo.getSex())
				|| birthday == null || TextUtils.isEmpty(cardExpiry)
				|| TextUtils.isEmpty(flightPassengerInfo.getCountryName())) {
			DialogUtils.showInfo(this, getString(R.string.gfill_incomplete));
			return;
		}
		flightPassengerInfo.setLastName(lastName);
		flightPassengerInfo.setFirstName(firstName);
		flightPassengerInfo.setIdNumber(idNumber);
		flightPassengerInfo.setBirthDay(Utils.toJSONDate(birthday));
		flightPassengerInfo.setCertificatePeriod(cardExpiry);
		// 出发时未满12岁为儿童
		flightPassengerInfo.setGuestType(Utils.getAge(departDate, tvBirthday.getText().toString()) < 12 ? 1 : 0);

		// The edited object itself goes back to the caller as a Serializable extra.
		Intent data = new Intent();
		data.putExtra("flightPassengerInfo", flightPassengerInfo);
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled chooser, missing data or a missing country extra leaves the country
		// unchanged.
		if (requestCode == ACTIVITY_CHOOSE_COUNTRY && resultCode == RESULT_OK && data != null) {
			IFlightCountryInfo country = (IFlightCountryInfo) data.getSerializableExtra("country");
			if (country != null) {
				flightPassengerInfo.setCountry(country.getCountryCode());
				flightPassengerInfo.setCountryName(country.getCountryName());
				tvCountry.setText(country.getCountryName());
			}
		}
	}
}
