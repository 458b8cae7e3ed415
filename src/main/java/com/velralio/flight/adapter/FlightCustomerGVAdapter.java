/*
 * Fills grid cells with customers, showing at most six. The base adapter builds a cell through
 * createViewHolder, which inflates the layout and binds its views, then fills it per position
 * through bindViewHolder. Each cell shows either the full name or a last/first name pair, and its
 * tick icon, background and text colours follow the customer's checked flag. Each branch sets
 * every view it changes in both states, so a cell filled again for another customer keeps nothing
 * from the one before.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.base.adapter.ElongBaseAdapter;
import com.velralio.flight.entity.Customer;

public class FlightCustomerGVAdapter extends ElongBaseAdapter<Customer> {
	public FlightCustomerGVAdapter(Context context) {
		super(context);
	}

	/**
	 * Caps the count at six: with 8 customers it returns 6, with 4 it returns 4.
	 */
	@Override
	public int getCount() {
		//最多显示6个联系人
		return mItems.size() <= 6 ? mItems.size() : 6;
	}

	@Override
	protected void bindViewHolder(int position, ViewHolder viewHolder, View convertView, ViewGroup parent) {
		// The cast holds because createViewHolder only returns CustomerViewHolder.
		CustomerViewHolder holder = (CustomerViewHolder) viewHolder;

		Customer customer = getItem(position);
		String name = customer.getName();
		// A non-empty full name wins; null or empty falls back to the separate name parts.
		if(!TextUtils.isEmpty(name)){
			// INVISIBLE rather than GONE keeps the hidden layout's space, so cell size does not
			// depend on which name form shows.
			holder.ll_first_name.setVisibility(View.INVISIBLE);
			holder.tv_full_name.setVisibility(View.VISIBLE);
			holder.tv_full_name.setText(name);

			// Clears the hidden name parts so they hold no text from an earlier customer.
			holder.tv_first_name.setText("");
			holder.tv_second_name.setText("");
		}else {
			holder.ll_first_name.setVisibility(View.VISIBLE);
			holder.tv_full_name.setVisibility(View.INVISIBLE);
			//将lastname映射到first_name中，将first_name映射到second_name中
			holder.tv_first_name.setText(customer.getLastName());
			holder.tv_second_name.setText(customer.getFirstName());
		}

		// All four text views are coloured, hidden ones too, so either name form is right
		// whichever one is visible.
		if(customer.isChecked()){
			holder.iv_customer.setVisibility(View.VISIBLE);
			holder.rl_customer.setBackgroundResource(R.drawable.flight_customer_select_bg);
			holder.tv_first_name.setTextColor(mContext.getResources().getColor(R.color.common_blue));
			holder.tv_second_name.setTextColor(mContext.getResources().getColor(R.color.common_blue));
			holder.tv_split.setTextColor(mContext.getResources().getColor(R.color.common_blue));
			holder.tv_full_name.setTextColor(mContext.getResources().getColor(R.color.common_blue));

		}else {
			holder.iv_customer.setVisibility(View.INVISIBLE);
			holder.rl_customer.setBackgroundResource(R.drawable.flight_customer_unselect_bg);
			holder.tv_first_name.setTextColor(mContext.getResources().getColor(R.color.common_new_black));
			holder.tv_second_name.setTextColor(mContext.getResources().getColor(R.color.common_new_black));
			holder.tv_split.setTextColor(mContext.getResources().getColor(R.color.common_new_black));
			holder.tv_full_name.setTextColor(mContext.getResources().getColor(R.color.common_new_black));

		}
	}

	@Override
	protected ViewHolder createViewHolder(int position, LayoutInflater inflater, ViewGroup parent) {
		// Passing false leaves attaching the cell to the grid itself.
		View convertView = inflater.inflate(R.layout.flight_customer_item_layout, parent, false);
		return new CustomerViewHolder(convertView);
	}

	// -------------------- Inner classes --------------------

	class CustomerViewHolder extends ElongBaseAdapter.ViewHolder {

		@Bind(R.id.rl_customer) RelativeLayout rl_customer;
		@Bind(R.id.ll_first_name) LinearLayout ll_first_name;
		@Bind(R.id.tv_first_name) TextView tv_first_name;
		@Bind(R.id.tv_second_name) TextView tv_second_name;
		@Bind(R.id.tv_split) TextView tv_split;
		@Bind(R.id.tv_full_name) TextView tv_full_name;
		@Bind(R.id.iv_customer) ImageView iv_customer;


		CustomerViewHolder(View convertView) {
			super(convertView);

			// Fills the @Bind fields; this must run before bindViewHolder reads them.
			ButterKnife.bind(this, convertView);
		}
	}

}
