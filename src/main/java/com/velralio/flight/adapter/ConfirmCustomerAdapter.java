/*
 * Lists the passengers on an order confirmation screen. Each row shows the name with an adult or
 * child label, the ID type name taken from a string array, and the ID number after passing it
 * through Utils.decodingAndDecrypt.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.base.adapter.ElongBaseAdapter;
import com.velralio.flight.entity.response.OrderPassenger;
import com.velralio.flight.utils.Utils;

public class ConfirmCustomerAdapter extends ElongBaseAdapter<OrderPassenger> {

	/**
	 * ID type names from R.array.papers_type, loaded once in the constructor and indexed by
	 * Utils.getIdTypeIndex.
	 */
	private String[] s_paperTypes;

	public ConfirmCustomerAdapter(Context context) {
		super(context);
		s_paperTypes = context.getResources().getStringArray(R.array.papers_type);
	}

	@Override
	protected ViewHolder createViewHolder(int position, LayoutInflater inflater,
			ViewGroup parent) {
		View convertView = inflater.inflate(R.layout.order_confirm_customers_item, parent, false);
		return new ConfirmCustomerViewHolder(convertView);
	}

	@Override
	protected void bindViewHolder(int position, ViewHolder viewHolder, View convertView,
			ViewGroup parent) {
		ConfirmCustomerViewHolder holder = (ConfirmCustomerViewHolder) viewHolder;
		OrderPassenger passenger = getItem(position);
		// passengerType 0 is labelled adult and every other value child; the result reads "<name>
		// (<label>)" with two spaces.
		holder.tv_confirm_customer_name.setText(String.format("%s  (%s)",
				passenger.name, passenger.passengerType == 0 ? "成人" : "儿童"));
		// certificateType is parsed with Integer.valueOf, so it must hold a numeric string or
		// binding throws NumberFormatException.
		holder.tv_confirm_customer_cd_type.setText(s_paperTypes[Utils.getIdTypeIndex(Integer.valueOf(passenger.certificateType))]);
		// The stored certificate number is run through Utils.decodingAndDecrypt before it is
		// shown.
		String idNumber = Utils.decodingAndDecrypt(passenger.certificateNumber);
		holder.tv_confirm_customer_cd_num.setText(idNumber);
	}

	static class ConfirmCustomerViewHolder extends ViewHolder {

		@Bind(R.id.tv_confirm_customer_name)
		TextView tv_confirm_customer_name;

		@Bind(R.id.tv_confirm_customer_cd_type)
		TextView tv_confirm_customer_cd_type;

		@Bind(R.id.tv_confirm_customer_cd_num)
		TextView tv_confirm_customer_cd_num;
		
		public ConfirmCustomerViewHolder(View convertView) {
			super(convertView);
			ButterKnife.bind(this, convertView);
		}

	}

}
