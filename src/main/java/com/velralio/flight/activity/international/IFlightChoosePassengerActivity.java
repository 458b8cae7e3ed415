/*
 * Lets the user pick passengers for an international flight order, add a new one or edit an
 * existing one. The order comes in as the "flightPlaceOrderInfo" extra, and its passenger list is
 * shown through the adapter. The adapter reports selection changes and edit requests back through
 * a listener. Adding and editing both open IFlightAddPassengerActivity for a result
 * (editPassengerType 1 or 2), and onActivityResult puts the returned passenger at the top of the
 * list or in place of the edited row. Confirming writes the list back into the order and returns
 * the order with RESULT_OK.
 */
package com.velralio.flight.activity.international;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.BaseVolleyActivity;
import com.velralio.flight.adapter.IFlightChoosePassengerAdapter;
import com.velralio.flight.entity.FlightPassengerInfo;
import com.velralio.flight.entity.InternationalFlightPlaceOrderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 国际机票 -常用旅客
 * 
 */
public class IFlightChoosePassengerActivity extends BaseVolleyActivity {

	/**
	 * Request codes that onActivityResult uses to tell an edited passenger from a newly added one.
	 */
	private final static int REQUEST_CODE_EDIT_PASSENGER = 2;

	private final static int REQUEST_CODE_NEW_PASSENGER = 1;

	private TextView mChoosePassengerNumber;

	private View mChoosePassengerOk;

	private LinearLayout mChoosePassengerOkContainer;

	private ListView mPassengerListView;

	private IFlightChoosePassengerAdapter mChoosePassengerAdapter;

	/**
	 * The same list object is handed to the adapter, so adding or replacing items here and then
	 * calling notifyDataSetChanged refreshes the ListView.
	 */
	private List<FlightPassengerInfo> mPassengerInfoList;

	/**
	 * Row index set by editPassenger just before the edit screen opens, and read when its result
	 * returns so the same row is replaced.
	 */
	private int mEditPassengerInfoPosition;
	
	private InternationalFlightPlaceOrderInfo mFlightPlaceOrderInfo;
	
	private LinearLayout mAddFlightPassenger;

	@Override
	protected void initContentView() {
		setContentView(R.layout.iflight_choose_passenger);
	}

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mFlightPlaceOrderInfo = (InternationalFlightPlaceOrderInfo) getIntent().getSerializableExtra("flightPlaceOrderInfo");
		mPassengerInfoList = mFlightPlaceOrderInfo.getFlightPassengerInfos();

		mAddFlightPassenger = (LinearLayout) findViewById(R.id.add_flight_passenger);
		mAddFlightPassenger.setOnClickListener(this);
		mPassengerListView = (ListView) findViewById(R.id.passenger_list);
		mChoosePassengerNumber = (TextView) findViewById(R.id.choose_passenger_number);
		mChoosePassengerOkContainer = (LinearLayout) findViewById(R.id.choose_passenger_ok_container);
		mChoosePassengerOk = findViewById(R.id.choose_passenger_ok);
		mChoosePassengerOk.setOnClickListener(this);

		setHeader(R.string.select_passenger2);

		// Without this fallback, the adapter and the selection count would iterate over null. The
		// new list only becomes part of the order when the user confirms.
		if (mPassengerInfoList == null) {
			mPassengerInfoList = new ArrayList<FlightPassengerInfo>();
		}

		mChoosePassengerAdapter = new IFlightChoosePassengerAdapter(this, new IFlightChoosePassengerAdapter.ChoosePassengerChangeListener() {

			@Override
			public void choosePassengerChanged() {
				// Runs whenever the adapter reports a selection change, so the bar visibility and
				// the selected count stay current.
				updateChoosePassengerOkContainer();
				updateChoosePassengerNumber();
			}

			@Override
			public void editPassenger(int position, FlightPassengerInfo flightPassengerInfo) {
				mEditPassengerInfoPosition = position;
				Intent intent = new Intent(IFlightChoosePassengerActivity.this, IFlightAddPassengerActivity.class);
				intent.putExtra("flightPlaceOrderInfo", mFlightPlaceOrderInfo);
				intent.putExtra("flightPassengerInfo", flightPassengerInfo);
				intent.putExtra("editPassengerType", 2);
				startActivityForResult(intent, REQUEST_CODE_EDIT_PASSENGER);
			}
		});
		mChoosePassengerAdapter.setItems(mPassengerInfoList);
		mPassengerListView.setAdapter(mChoosePassengerAdapter);

		updateChoosePassengerOkContainer();
		updateChoosePassengerNumber();

	};

	/**
	 * Counts only passengers marked selected. For example, with 5 passengers of whom 3 are
	 * selected, the count text is formatted with 3.
	 */
	private void updateChoosePassengerNumber() {
		int selectChoose = 0;
		for (FlightPassengerInfo flightPassengerInfo : mPassengerInfoList) {
			if (flightPassengerInfo.isSelect()) {
				selectChoose++;
			}
		}
		mChoosePassengerNumber.setText(getString(R.string.flight_cumtomer_number, selectChoose));
	}

	/**
	 * The confirm bar is hidden while there are no passengers at all, so an empty list cannot be
	 * confirmed.
	 */
	private void updateChoosePassengerOkContainer() {
		if (mPassengerInfoList == null || mPassengerInfoList.size() == 0) {
			mChoosePassengerOkContainer.setVisibility(View.GONE);
		} else {
			mChoosePassengerOkContainer.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_flight_passenger:// 新增旅客
			Intent intent = new Intent(this, IFlightAddPassengerActivity.class);
			intent.putExtra("flightPlaceOrderInfo", mFlightPlaceOrderInfo);
			intent.putExtra("editPassengerType", 1);
			startActivityForResult(intent, REQUEST_CODE_NEW_PASSENGER);
			break;
		case R.id.choose_passenger_ok:
			// Sets the list back onto the order because it may be the fresh list created in
			// onCreate rather than the order's own list.
			mFlightPlaceOrderInfo.setFlightPassengerInfos(mPassengerInfoList);
			setResult(RESULT_OK, new Intent().putExtra("flightPlaceOrderInfo", mFlightPlaceOrderInfo));
			finish();
			break;
		default:
			break;
		}
		super.onClick(v);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE_NEW_PASSENGER) {
			if (resultCode == RESULT_OK && data != null) {
				FlightPassengerInfo newPassengerInfo = (FlightPassengerInfo) data.getSerializableExtra("flightPassengerInfo");
				// Guest type 0 is checked against selected type-0 passengers. For example, with 8
				// of them already selected the new passenger arrives selected, and with 9 it
				// arrives unselected.
				if (newPassengerInfo.getGuestType() == 0) {
					int i = 0;
					for (FlightPassengerInfo passengerInfo : mPassengerInfoList) {
						if (passengerInfo.isSelect() && passengerInfo.getGuestType() == 0) {
							i ++;
						}
					}
					// at most 9 adults can be selected
					if (i == 9) {
						newPassengerInfo.setSelect(false);
					}else {
						newPassengerInfo.setSelect(true);
					}
					
				} else {
					// Every guest type other than 0 lands here, but only selected type-1
					// passengers are counted toward the 18 limit.
					int i = 0;
					for (FlightPassengerInfo passengerInfo : mPassengerInfoList) {
						if (passengerInfo.isSelect() && passengerInfo.getGuestType() == 1) {
							i ++;
						}
					}
					// at most 18 children can be selected
					if (i == 18) {
						newPassengerInfo.setSelect(false);
					}else {
						newPassengerInfo.setSelect(true);
					}
				}
				// Index 0 puts the new passenger at the top. The visibility and count refreshes
				// follow because both the list size and the selection may have changed.
				mPassengerInfoList.add(0, newPassengerInfo);
				mChoosePassengerAdapter.notifyDataSetChanged();
				updateChoosePassengerOkContainer();
				updateChoosePassengerNumber();
			}
		} else if (requestCode == REQUEST_CODE_EDIT_PASSENGER) {
			if (resultCode == RESULT_OK && data != null) {
				FlightPassengerInfo modifyPassengerInfo = (FlightPassengerInfo) data.getSerializableExtra("flightPassengerInfo");
				// Removing and then adding at the same index replaces the row in place. The
				// replacement's selection state is whatever the returned object carries.
				mPassengerInfoList.remove(mEditPassengerInfoPosition);
				mPassengerInfoList.add(mEditPassengerInfoPosition, modifyPassengerInfo);
				mChoosePassengerAdapter.notifyDataSetChanged();
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

}
