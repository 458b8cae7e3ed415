/*
 * Order-detail row that shows the contact's masked telephone number and email, with a button to
 * resend an SMS. `bindData` sets the visibility of the phone, email and divider views, and enables
 * the button only while sendCount is below shotMsgRemainTimes. A click asks for confirmation, then
 * starts a 60-tick, one-second countdown and asks the hosting activity to send the message. The
 * countdown Runnable and bindData share recLen and sendCount, and onDetachedFromWindow cancels any
 * pending tick.
 */
package com.velralio.flight.widget.item.impl;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velralio.android.flight.R;
import com.velralio.flight.activity.FlightOrderDetailsNewActivity;
import com.velralio.flight.entity.item.impl.ContactItem;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.item.BaseItemView;

import java.util.Locale;

public class ContactItemView extends BaseItemView<ContactItem> {

	@Bind(R.id.mail_wrapper)
	View mailWrapper;
	@Bind(R.id.telephone_wrapper)
	View telephoneWrapper;
	@Bind(R.id.divider_line)
	View dividerLine;
	@Bind(R.id.tv_flight_telephone)
	TextView tvFlightTelephone;
	@Bind(R.id.tv_flight_mail)
	TextView tvFlightMail;
	@Bind(R.id.send_sms_button)
	Button sendSmsButton;

	/**
	 * Countdown length in ticks, each tick posted 1000 ms after the previous one.
	 */
	private final static int COUNT_DOWN_INTERVAL = 60;

	private int recLen = COUNT_DOWN_INTERVAL;

	/**
	 * Number of countdowns completed by this view instance, compared with shotMsgRemainTimes to
	 * decide whether the button is enabled.
	 */
	private int sendCount;
	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// At zero, one send is counted and the button is re-enabled only if sends remain; for
			// example, with shotMsgRemainTimes 2 the button is re-enabled after the first
			// countdown (1 < 2) but stays disabled after the second (2 < 2 is false). recLen is
			// then reset to 60 and no further tick is posted.
			recLen--;
			if (recLen == 0) {
				sendCount++;
				sendSmsButton.setEnabled(sendCount < data.buttonControlInfo.shotMsgRemainTimes);
				recLen = COUNT_DOWN_INTERVAL;
				sendSmsButton.setText("补发短信");
				sendSmsButton.removeCallbacks(this);
			} else {
				// Otherwise shows the remaining seconds and reschedules this tick one second
				// later.
				sendSmsButton.setText(String.format(Locale.getDefault(), getContext().getString(R.string.count_down_second), recLen));
				sendSmsButton.postDelayed(this, 1000);
			}
		}
	};

	public ContactItemView(Context context) {
		super(context);
	}

	@Override
	protected int getResLayout() {
	    return R.layout.order_detail_item_telephone;
	}

	@Override
	public void bindData(ContactItem data) {
		// Without contact info, every view keeps its current state.
		if (data.contactPersonInfo == null) {
			return;
		}
		// The divider appears only when both a telephone number and an email are present.
		if (!TextUtils.isEmpty(data.contactPersonInfo.telephone) && !TextUtils.isEmpty(data.contactPersonInfo.email)) {
			dividerLine.setVisibility(View.VISIBLE);
		} else {
			dividerLine.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(data.contactPersonInfo.telephone)) {
			telephoneWrapper.setVisibility(View.VISIBLE);
			// The phone is displayed masked through Utils.encryptTelephoneNumber, while the
			// confirmation dialog shows the raw number.
			tvFlightTelephone.setText(Utils.encryptTelephoneNumber(data.contactPersonInfo.telephone));
			sendSmsButton.setVisibility(this.data.buttonControlInfo.isSendShortMessage ? View.VISIBLE : View.GONE);
		} else {
			telephoneWrapper.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(data.contactPersonInfo.email)) {
			tvFlightMail.setText(data.contactPersonInfo.email);
			mailWrapper.setVisibility(View.VISIBLE);
		} else {
			mailWrapper.setVisibility(View.GONE);
		}
		// Reapplies the send limit on every bind, so a rebind after the limit is reached keeps the
		// button disabled.
		sendSmsButton.setEnabled(sendCount < this.data.buttonControlInfo.shotMsgRemainTimes);
	}

	@Override
	@OnClick(R.id.send_sms_button)
	public void onViewClick(View v){
		switch (v.getId()){
			case R.id.send_sms_button:
				doCountDown();
				break;
			default:
				break;
		}
	}

	private void doCountDown() {
		// Only the dialog's negative-button result starts the countdown and the request; any other
		// choice does nothing.
		DialogUtils.showConfirmDialog(getContext(), null, String.format(getContext().getString(R.string.send_message_confirm_message), data.contactPersonInfo.telephone), "取消", "确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
					case DialogInterface.BUTTON_NEGATIVE:
						// The button is disabled before the runnable is posted; the first tick
						// runs on the next message loop and turns 60 into 59.
						sendSmsButton.setEnabled(false);
						sendSmsButton.post(runnable);
						// The SMS request is issued only when the context is that activity, but
						// the countdown runs either way.
						if (getContext() instanceof FlightOrderDetailsNewActivity) {
							((FlightOrderDetailsNewActivity) getContext()).reqSendSms();
						}
						break;
				}
			}
		});
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Removes pending ticks so the runnable stops rescheduling itself and updating the button
		// after the view leaves the window.
		sendSmsButton.removeCallbacks(runnable);
	}
}
