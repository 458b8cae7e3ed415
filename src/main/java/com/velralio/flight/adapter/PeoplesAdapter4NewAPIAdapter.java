/*
 * Shows one row per passenger ticket on an order: name, certificate type, masked certificate
 * number, insurance count for one trip, and ticket number with status. ElongBaseAdapter calls
 * createViewHolder to inflate item_passenger_item_info, then bindViewHolder, which hands the row's
 * item and the adapter-wide index to setPersonDate. The index fixed at construction decides which
 * trip's insurance and which ticket every row shows.
 */
package com.velralio.flight.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.base.adapter.ElongBaseAdapter;
import com.velralio.flight.entity.FlightOrderInsuranceDetail;
import com.velralio.flight.entity.FlightOrderPassengerInfo;
import com.velralio.flight.entity.FlightOrderPassengerTicket;
import com.velralio.flight.entity.FlightOrderTicket;
import com.velralio.flight.utils.StringUtils;
import com.velralio.flight.utils.Utils;

import java.util.List;

/**
 * 进出港乘机人信息
 */
public class PeoplesAdapter4NewAPIAdapter extends ElongBaseAdapter<FlightOrderPassengerTicket> {

	/**
	 * Labels for certificate types, loaded once in the constructor and indexed by
	 * Utils.getIdTypeIndex.
	 */
	private String[] s_paperTypes;
	/**
	 * Trip slot shared by all rows: 0 matches insurance tripIndex "1" and the first ticket, and 1
	 * matches "2" and the second ticket.
	 */
	private int mIndex = 0;
	
	public PeoplesAdapter4NewAPIAdapter(Context context, int index) {
		super(context);
		mIndex = index;
		s_paperTypes = mContext.getResources().getStringArray(R.array.papers_type);
	}

	@Override
	protected void bindViewHolder(int position, ViewHolder baseHolder, View convertView, ViewGroup parent) {
		PeoplesViewHolder holder = (PeoplesViewHolder)baseHolder;
		FlightOrderPassengerTicket flightOrderPassengerTiket = getItem(position);
		// Passes mIndex, not position, so every row reads the same trip.
		setPersonDate(flightOrderPassengerTiket, holder, mIndex);
	}
	
	@Override
	protected ViewHolder createViewHolder(int position, LayoutInflater inflater, ViewGroup parent) {
		View convertView = inflater.inflate(R.layout.item_passenger_item_info, parent, false);
		return new PeoplesViewHolder(convertView);
	}
	
	static class PeoplesViewHolder extends ViewHolder {
		@Bind(R.id.tv_ordermanage_flight_passengers_name)
		TextView tv_ordermanage_flight_passengers;
		@Bind(R.id.tv_flight_passengers_cd_type)
		TextView tv_flight_passengers_cd_type;
		@Bind(R.id.tv_flight_passengers_cd_num)
		TextView tv_flight_passengers_cd_num;
		@Bind(R.id.tv_flight_passengers_insurance_count)
		TextView tv_flight_passengers_insurance_count;
		
		@Bind(R.id.ll_ordermanage_flight_cod)
		LinearLayout ll_ordermanage_flight_cod;
		
		@Bind(R.id.tv_ordermanage_flight_cod)
		TextView tv_ordermanage_flight_cod;
		
		@Bind(R.id.promotion_text)
		TextView promotion_text;
		
		public PeoplesViewHolder(View root) {
			super(root);
			ButterKnife.bind(this,root);
		}
	}
	@SuppressLint("StringFormatMatches") 
	public void setPersonDate(FlightOrderPassengerTicket flightOrderPassengerTiket,PeoplesViewHolder holder,int position){
		List<FlightOrderTicket> tickets =flightOrderPassengerTiket.getTickets();
		FlightOrderPassengerInfo passengerInfo = flightOrderPassengerTiket.getPassengerInfo();
		holder.tv_ordermanage_flight_passengers.setText(passengerInfo.getName());
		holder.tv_flight_passengers_cd_type.setText(s_paperTypes[Utils.getIdTypeIndex(passengerInfo.getCertificateType())]);
		String idNumber = passengerInfo.getCertificateNumber();
		// An empty or missing number clears the field instead of going through asteriskCred.
		if (!Utils.isEmptyString(idNumber)) {
			holder.tv_flight_passengers_cd_num.setText(StringUtils.asteriskCred(idNumber));
		} else {
			holder.tv_flight_passengers_cd_num.setText("");
		}
		// 投保信息。
		holder.tv_flight_passengers_insurance_count.setVisibility(View.GONE);
		if(flightOrderPassengerTiket.getInsuranceInfo()!=null
				&&flightOrderPassengerTiket.getInsuranceInfo().getInsuranceDetail()!=null
				&&flightOrderPassengerTiket.getInsuranceInfo().getInsuranceDetail().size()>0){
			int size = flightOrderPassengerTiket.getInsuranceInfo().getInsuranceDetail().size();
			// Each matching detail overwrites the text, so the last detail with the trip's
			// tripIndex wins. With an index of 2 or more nothing matches and the view stays
			// hidden.
			for(int i=0;i<size;i++){
				FlightOrderInsuranceDetail insuranceDetail = flightOrderPassengerTiket.getInsuranceInfo().getInsuranceDetail().get(i);
				if(position == 0 && "1".equals(insuranceDetail.getTripIndex())){
					holder.tv_flight_passengers_insurance_count.setVisibility(View.VISIBLE);
					holder.tv_flight_passengers_insurance_count.setText(mContext.getString(R.string.insurance_count, insuranceDetail.getInsuranceCount()));
				}
				if(position == 1 && "2".equals(insuranceDetail.getTripIndex())){
					holder.tv_flight_passengers_insurance_count.setVisibility(View.VISIBLE);
					holder.tv_flight_passengers_insurance_count.setText(mContext.getString(R.string.insurance_count, insuranceDetail.getInsuranceCount()));
				}
			}
		}
		// Covers a passenger with fewer tickets than the trip index: index 1 with a single ticket
		// hides the ticket line. Ticket number "T1" with status "S" reads "T1(S)"; an empty status
		// leaves "T1".
		if(position<tickets.size()){
			if(TextUtils.isEmpty(tickets.get(position).getTicketNo())){
				holder.ll_ordermanage_flight_cod.setVisibility(View.GONE);
			}else{
				holder.ll_ordermanage_flight_cod.setVisibility(View.VISIBLE);
				String ticketNo =  tickets.get(position).getTicketNo();
				String ticketStatus = tickets.get(position).getTicketStatusName();
				if(!TextUtils.isEmpty(ticketStatus)) {
					ticketNo +="("+ticketStatus+")";
				}
				holder.tv_ordermanage_flight_cod.setText(ticketNo);
			}
		} else {
			holder.ll_ordermanage_flight_cod.setVisibility(View.GONE);
		}
		// The promotion line is hidden on every row.
		holder.promotion_text.setVisibility(View.GONE);
	}
}
