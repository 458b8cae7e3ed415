/*
 * Shows an order's contact telephone through Utils.encryptTelephoneNumber and a send-SMS button
 * whose visibility comes from the item's button flags. A button click opens a confirm dialog.
 * Choosing its negative button disables the button, starts a one-second countdown on it and, when
 * hosted by FlightOrderDetailsNewActivity, asks that activity to send the SMS. The countdown
 * runnable shares recLen with the view, and the button is re-enabled when the count reaches zero.
 */
package com.velralio.flight.widget.item.impl;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velralio.android.flight.R;
import com.velralio.flight.activity.FlightOrderDetailsNewActivity;
import com.velralio.flight.entity.item.impl.TelephoneItem;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.item.BaseItemView;

import java.util.Locale;

public class TelephoneItemView extends BaseItemView<TelephoneItem> {

    @Bind(R.id.tv_flight_telephone)
    TextView tvFlightTelephone;
    @Bind(R.id.send_sms_button)
    Button sendSmsButton;
    /**
     * Length of the resend countdown in seconds, with one tick per second.
     */
    private static final int COUNT_DOWN_INTERVAL = 60;
    /**
     * Seconds left in the running countdown; it goes back to the full interval when it hits zero,
     * so each countdown starts from 60.
     */
    private int recLen = COUNT_DOWN_INTERVAL;

    public TelephoneItemView(Context context) {
        super(context);
        setPadding(0, 0, 0, 0);
    }

    @Override
    protected int getResLayout() {
        return R.layout.order_detail_item_telephone;
    }

    @Override
    public void bindData(TelephoneItem data) {
        // Without contact info nothing is updated, and the views keep their layout defaults.
        if (data.contactPersonInfo != null) {
            tvFlightTelephone.setText(Utils.encryptTelephoneNumber(data.contactPersonInfo.telephone));
            // The flag is read from the data field, not the parameter.
            sendSmsButton.setVisibility(this.data.buttonControlInfo.isSendShortMessage? VISIBLE : GONE);
        }
    }

    @Override
    @OnClick(R.id.send_sms_button)
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.send_sms_button:
                doCountDown();
                break;
        }
    }

    private void doCountDown() {
        DialogUtils.showConfirmDialog(getContext(), null,
                String.format(getContext().getString(R.string.send_message_confirm_message), this.data.contactPersonInfo.telephone), "取消", "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                sendSmsButton.setEnabled(false);
                                // Plain post runs the first tick right away, so the label shows 59
                                // at once and then counts down each second.
                                sendSmsButton.post(runnable);
                                // In any other host the countdown still runs, but no send request
                                // is made.
                                if (getContext() instanceof FlightOrderDetailsNewActivity)
                                    ((FlightOrderDetailsNewActivity) getContext()).reqSendSms();
                                break;
                        }
                    }
                });
    }

    // Ticks the resend countdown once per second until it reaches zero.
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Traced from 60: ticks one to 59 show 59 down to 1, one second apart; tick 60 reaches
            // zero, restores the label, resets the count and re-enables the button.
            recLen--;
            if (recLen == 0) {
                recLen = COUNT_DOWN_INTERVAL;
                sendSmsButton.setText("补发短信");
                // Clears any other pending copy of this tick before the button is re-enabled.
                sendSmsButton.removeCallbacks(this);
                sendSmsButton.setEnabled(true);
            }
            else {
                sendSmsButton.setText(
                        String.format(Locale.getDefault(), getContext().getString(R.string.count_down_second),

                        recLen));
                // Each tick schedules the next one, so there is only one pending tick at a time.
                sendSmsButton.postDelayed(this, 1000);
            }

        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the pending tick so the countdown stops changing the button once the view is
        // detached; recLen keeps its current value.
        sendSmsButton.removeCallbacks(runnable);
    }
}
