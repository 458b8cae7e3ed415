/*
 * Shows a list of DiscountInfo coupons through the shared base adapter. createViewHolder inflates
 * one row and wraps it in a CouponViewHolder that binds its views by id; bindViewHolder fetches
 * the item for the position, and renderItemView writes the rate and validity text and picks dark
 * or grey colours from the coupon's availability status.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.base.adapter.ElongBaseAdapter;
import com.velralio.flight.entity.response.DiscountInfo;

public class FlightCouponAdapter extends ElongBaseAdapter<DiscountInfo> {

    /**
     * availableStatus value that marks a usable coupon; any other value greys the row out.
     */
    private static final String COUPON_USE_ENABLE = "1";

    public FlightCouponAdapter(final Context context) {
        super(context);
    }

    @Override
    protected void bindViewHolder(int position, ViewHolder viewHolder, View convertView, ViewGroup parent) {
        CouponViewHolder holder = (CouponViewHolder) viewHolder;
        DiscountInfo discountInfo = getItem(position);
        renderItemView(holder, discountInfo);
    }

    @Override
    protected ViewHolder createViewHolder(int position, LayoutInflater inflater, ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.item_couponsquery_list, parent, false);
        return new CouponViewHolder(convertView);
    }

    private void renderItemView(CouponViewHolder holder, DiscountInfo discountInfo) {
        // A null item writes nothing, so the row keeps whatever it showed before.
        if (discountInfo != null) {
            holder.price.setText(discountInfo.discountRate);
            holder.description_date.setText(discountInfo.effectiveMsg);
            // availableStatus must not be null here, since equals is called on it.
            if (discountInfo.availableStatus.equals(COUPON_USE_ENABLE)) {
                // Usable coupon: enabled background, dark text, and a lighter grey for the
                // validity line.
                holder.left_wrapper.setBackgroundResource(R.drawable.coupon_item_left_wrapper_bg_enable);
                holder.price.setTextColor(Color.parseColor("#555555"));
                holder.symbol.setTextColor(Color.parseColor("#555555"));
                holder.title.setTextColor(Color.parseColor("#555555"));
                holder.description_date.setTextColor(Color.parseColor("#999999"));
            } else {
                // Unusable coupon: disabled background and the same light grey on all four texts.
                holder.left_wrapper.setBackgroundResource(R.drawable.coupon_item_left_wrapper_bg_disable);
                holder.price.setTextColor(Color.parseColor("#cccccc"));
                holder.symbol.setTextColor(Color.parseColor("#cccccc"));
                holder.title.setTextColor(Color.parseColor("#cccccc"));
                holder.description_date.setTextColor(Color.parseColor("#cccccc"));
            }
        }
    }

    static class CouponViewHolder extends ViewHolder {
        @Bind(R.id.price_tv)
        TextView price;

        @Bind(R.id.deadline)
        TextView description_date;

        /**
         * Bound as a TextView although only its background is changed.
         */
        @Bind(R.id.left_wrapper)
        TextView left_wrapper;

        @Bind(R.id.symbol)
        TextView symbol;

        @Bind(R.id.title)
        TextView title;

        public CouponViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
            // Must follow bind, since price is null until then; the price is drawn with fake bold
            // once, when the holder is made.
            price.getPaint().setFakeBoldText(true);
        }
    }

}
