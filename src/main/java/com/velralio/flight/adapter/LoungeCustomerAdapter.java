/*
 * RecyclerView adapter listing passengers for a lounge booking, one row each with a shortened name
 * and a price. onCreateViewHolder inflates a row and binds its two text views; onBindViewHolder
 * reads the passenger at the position, cuts the trimmed name to three characters plus "..." when
 * longer, and shows 9.9 when isSuited is true and 38 otherwise.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.response.OrderPassenger;

import java.util.List;

public class LoungeCustomerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<OrderPassenger> mPassengers;

    /**
     * Replaces the list without notifying the adapter, so the rows change only once the adapter is
     * told to refresh.
     */
    public void setmPassengers(List<OrderPassenger> mPassengers) {
        this.mPassengers = mPassengers;
    }

    public LoungeCustomerAdapter(Context context, List<OrderPassenger> passengers) {
        mContext = context;
        mPassengers = passengers;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.lounge_customer_list_item, viewGroup, false);
        return new LoungeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final LoungeViewHolder holder = (LoungeViewHolder) viewHolder;
        // getName must not return null, as trim is called on it.
        String name = mPassengers.get(i).getName().trim();
        if (mPassengers.get(i).isSuited()) {
            // Names longer than three characters are cut, e.g. "ABCDEF" becomes "ABC..."; shorter
            // or empty names show as they are.
            holder.tv_lounge_customer_name.setText(TextUtils.isEmpty(name) || name.length() <= 3 ? name : name.substring(0, 3) + "...");
            // Price depends only on isSuited: 9.9 when true, 38 when false.
            holder.tv_lounge_customer_price.setText("¥" + 9.9);
        } else {
            holder.tv_lounge_customer_name.setText(TextUtils.isEmpty(name) || name.length() <= 3 ? name : name.substring(0, 3) + "...");
            holder.tv_lounge_customer_price.setText("¥" + 38);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        return mPassengers == null ? 0 : mPassengers.size();
    }

    /**
     * Inner, not static, so each holder keeps a reference to its adapter.
     */
    class LoungeViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_lounge_customer_name)
        TextView tv_lounge_customer_name;

        @Bind(R.id.tv_lounge_customer_price)
        TextView tv_lounge_customer_price;

        public LoungeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
