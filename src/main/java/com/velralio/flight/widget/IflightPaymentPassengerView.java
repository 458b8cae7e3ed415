/*
 * Builds one passenger line for the payment screen entirely in the constructor. It sets a
 * horizontal, vertically centered layout with a top padding taken from resources, inflates the
 * passenger layout into itself, and fills in the name, document type and document number once.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.FlightPassengerInfo;
import com.velralio.flight.utils.Utils;

public class IflightPaymentPassengerView extends LinearLayout {

    public IflightPaymentPassengerView(Context context, FlightPassengerInfo passengerInfo) {
        super(context);
        init(passengerInfo);
    }

    private void init(FlightPassengerInfo passengerInfo) {
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        setPadding(0, getResources().getDimensionPixelSize(R.dimen.iflight_payment_passener_paddingtop), 0, 0);
        LayoutInflater.from(getContext()).inflate(R.layout.iflight_payment_passenger, this);
        updatePassengerView(passengerInfo);
    }

    /**
     * With a null passenger, the three text views keep whatever text the layout defines.
     */
    private void updatePassengerView(FlightPassengerInfo passengerInfo) {
        TextView tvName = (TextView) findViewById(R.id.passengerName);
        TextView tvPaperType = (TextView) findViewById(R.id.paperType);
        TextView tvPaperId = (TextView) findViewById(R.id.paperId);
        if (passengerInfo != null) {
            // The name is shown as last name, a slash, then first name.
            tvName.setText(passengerInfo.getLastName() + "/" + passengerInfo.getFirstName());
            tvPaperType.setText(passengerInfo.getIdTypeName() + "");
            // The stored ID number goes through Utils.decodingAndDecrypt before it is displayed.
            tvPaperId.setText(Utils.decodingAndDecrypt(passengerInfo.getIdNumber()) + "");
        }
    }

}
