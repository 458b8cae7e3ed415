/*
 * Lists the passengers of a flight order, one row per PassengerTiketInfo. Each row shows the name,
 * a certificate type label with a masked number, the first ticket's number and status, and how
 * many insurance policies of two kinds the passenger has. getView reuses the widgets kept in a
 * tagged ViewHolder and sets the spacer below the row. It then hands off to bindData, which uses
 * getCertificateType for the label and encrypt for masking.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.global.response.InsuranceInfo;
import com.velralio.flight.entity.global.response.PassengerTiketInfo;

import java.util.List;
import java.util.Locale;

/**
 * 国际交易乘机人的Adapter class
 * 
 */
public class GlobalFlightOrderPassengerAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Passengers in display order; bindData reads the PassengerInfo and Tickets entries of each
	 * item.
	 */
	private List<PassengerTiketInfo> mPassengerTiketInfos;
	
	public GlobalFlightOrderPassengerAdapter(Context context,
			List<PassengerTiketInfo> passengerTiketInfos) {
		mContext = context;
		mPassengerTiketInfos = passengerTiketInfos;
	}

	@Override
	public int getCount() {
		return mPassengerTiketInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return mPassengerTiketInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		PassengerTiketInfo passengerTiketInfo = mPassengerTiketInfos
				.get(position);
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.iflight_order_detail_passenger_item, null);
			holder = new ViewHolder();
			// 乘机人姓名
			holder.passengerName = (TextView) convertView
					.findViewById(R.id.passenger_name);

			// 证件类型/证件号
			holder.passengerCertificateTypeNumber = (TextView) convertView
					.findViewById(R.id.passenger_certificate_type_number);

			// 票号
			holder.passenger_iflight_cod = (TextView) convertView
					.findViewById(R.id.passenger_iflight_cod);

			// 航空意外险数量
			holder.passenger_insurance_accident = (TextView) convertView
					.findViewById(R.id.passenger_insurance_accident);

			// 航空延误险数量
			holder.passenger_insurance_delay = (TextView) convertView
					.findViewById(R.id.passenger_insurance_delay);

			// Spacer below the row, looked up as a plain View because only its visibility changes.
			holder.view_order_detail_space = convertView
					.findViewById(R.id.view_order_detail_space);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The spacer is hidden only on the last row, so rows are separated but nothing trails the
		// final one. With 3 passengers, rows 0 and 1 show it. It must be set on every bind because
		// recycled views keep their old visibility.
		holder.view_order_detail_space
				.setVisibility((position == mPassengerTiketInfos.size() - 1) ? View.GONE
						: View.VISIBLE);

		bindData(passengerTiketInfo, holder);

		return convertView;
	}

	private void bindData(PassengerTiketInfo passengerTiketInfo,
			ViewHolder holder) {
		String passengerName = passengerTiketInfo.PassengerInfo.Name;
		holder.passengerName.setText(passengerName);

		// Unknown type codes give an empty label, so the text then starts with the two-space
		// separator.
		String certificateType = getCertificateType(passengerTiketInfo.PassengerInfo.CertificateType);
		String certificateNumber = passengerTiketInfo.PassengerInfo.CertificateNumber;
		holder.passengerCertificateTypeNumber.setText(String.format("%s  %s", certificateType,
				encrypt(certificateNumber)));

		// Counters start at zero on every bind. A null or empty insurance list leaves both at
		// zero, which hides both insurance lines.
		int insuranceAccidentCount = 0;
		int insuranceDelayCount = 0;
		if (passengerTiketInfo.InsuranceInfos != null
				&& !passengerTiketInfo.InsuranceInfos.isEmpty()) {
			for (InsuranceInfo insuranceInfo : passengerTiketInfo.InsuranceInfos) {
				// Type id "2" adds to the accident count and "0" to the delay count; any other id
				// is ignored. Each matching entry is counted, so two "2" entries show "航空意外险2份".
				if ("2".equals(insuranceInfo.InsuranceTypeId))
					insuranceAccidentCount++;
				if ("0".equals(insuranceInfo.InsuranceTypeId))
					insuranceDelayCount++;
			}
		}

		if (insuranceAccidentCount > 0) {
			holder.passenger_insurance_accident.setVisibility(View.VISIBLE);
			holder.passenger_insurance_accident.setText(String.format(Locale
					.getDefault(), "航空意外险%d份", insuranceAccidentCount));
		} else
			holder.passenger_insurance_accident.setVisibility(View.GONE);

		if (insuranceDelayCount > 0) {
			holder.passenger_insurance_delay.setVisibility(View.VISIBLE);
			holder.passenger_insurance_delay.setText(String.format(Locale
					.getDefault(), "航空延误险%d份", insuranceDelayCount));
		} else
			holder.passenger_insurance_delay.setVisibility(View.GONE);

		// Only the first ticket is shown, as "票号  number(status)". An empty ticket number hides
		// the line entirely.
		if (!TextUtils.isEmpty(passengerTiketInfo.Tickets.get(0).TicketNo)) {
			holder.passenger_iflight_cod.setVisibility(View.VISIBLE);
			String cod = "票号  "
					+ passengerTiketInfo.Tickets.get(0).TicketNo + "("
					+ passengerTiketInfo.Tickets.get(0).TicketStatusDescription
					+ ")";
			holder.passenger_iflight_cod.setText(cod);
		} else {
			holder.passenger_iflight_cod.setVisibility(View.GONE);
		}
	}

	/**
	 * Maps codes 0 to 8 to their Chinese certificate names. Any other code returns an empty
	 * string, not null.
	 */
	private String getCertificateType(int certificateType) {
		String certificateTypeStr = "";
		switch (certificateType) {
		case 0:
			certificateTypeStr = "身份证";
			break;
		case 1:
			certificateTypeStr = "军官证";
			break;
		case 2:
			certificateTypeStr = "回乡证";
			break;
		case 3:
			certificateTypeStr = "港澳台通行证";
			break;
		case 4:
			certificateTypeStr = "护照";
			break;
		case 5:
			certificateTypeStr = "居留证";
			break;
		case 6:
			certificateTypeStr = "其它";
			break;
		case 7:
			certificateTypeStr = "台胞证";
			break;
		case 8:
			certificateTypeStr = "台湾通行证";
			break;

		default:
			break;
		}
		return certificateTypeStr;
	}

	/**
	 * 证件号脱敏显示
	 * 
	 * @param iDNo
	 * @return 超过6位时保留前三位和后三位，其余替换为*
	 */
	private String encrypt(String iDNo) {
		// 隐藏前三位和后三位之间的字符
		if (TextUtils.isEmpty(iDNo)) {
			// Null or empty input becomes an empty string, so the formatted line never contains
			// "null".
			return "";
		} else {
			// Numbers of six characters or fewer are returned unmasked.
			if (iDNo.length() > 6) {
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < iDNo.length(); i++) {
					char target = 0;
					// Indices 0 to 2 and the last three are kept, and everything in between
					// becomes '*'. For example, "ABCDEFGHIJ" (length 10) keeps indices 0–2 and
					// 7–9, giving "ABC****HIJ".
					if (i > 2 && i < iDNo.length() - 3) {
						// replace with *
						target = '*';
					} else {
						target = iDNo.charAt(i);
					}
					sb.append(target);
				}
				return sb.toString();
			} else {
				return iDNo;
			}
		}

	}

	/**
	 * Widgets of one passenger row, filled once per inflate and reused through the view tag.
	 */
	class ViewHolder {
		/** 乘机人姓名 */
		TextView passengerName;

		// 证件类型/证件号
		TextView passengerCertificateTypeNumber;

		// 票号
		TextView passenger_iflight_cod;

		// 航空意外险数量
		TextView passenger_insurance_accident;

		// 航空延误险数量
		TextView passenger_insurance_delay;
		
		/**
		 * Divider space whose visibility depends on whether the row is last.
		 */
		View view_order_detail_space;

	}
}
