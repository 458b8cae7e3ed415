/*
 * Lists refund passengers grouped under flight headers, with each item's own type picking its row.
 * Type 1 items become header rows, and type 0 or any other type becomes a passenger row.
 * createViewHolder asks HolderFactory for a layout and a holder of the same type. bindViewHolder
 * checks the item, then fills the fields according to the holder class. isEnabled limits taps to
 * passenger rows that are refundable and can be checked, and the check state itself lives on each
 * item.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.base.adapter.ElongBaseAdapter;
import com.velralio.flight.entity.FlightOrderAirLineInfo;
import com.velralio.flight.entity.FlightOrderPassengerInfo;
import com.velralio.flight.entity.FlightOrderTicket;
import com.velralio.flight.entity.FlightRefundCustomerItem;

public class FlightRefundCustomerAdapter extends ElongBaseAdapter<FlightRefundCustomerItem> {

    /**
     * Passenger row holder; binding in the constructor fills the annotated fields, so they are
     * ready as soon as HolderFactory returns the holder.
     */
    static class RefundCustomerHolder extends ViewHolder {

        public RefundCustomerHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @Bind(R.id.refund_check_box)
        CheckBox refund_check_box;
        @Bind(R.id.refund_state)
        TextView refund_state;
        @Bind(R.id.refund_customer_name)
        TextView refund_customer_name;
        @Bind(R.id.refund_customer_type)
        TextView refund_customer_type;
        @Bind(R.id.refund_identify_type)
        TextView refund_identify_type;

    }

    /**
     * Header row holder showing the trip-type label and the route, date and flight number line.
     */
    static class RefundCustomerTitleHolder extends ViewHolder {

        public RefundCustomerTitleHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @Bind(R.id.refund_icon_type)
        TextView refund_icon_type;
        @Bind(R.id.titleText)
        TextView titleText;
    }

    public FlightRefundCustomerAdapter(Context context) {
        super(context);
    }

    /**
     * Matches the two layouts HolderFactory inflates: 0 for passenger rows and 1 for header rows.
     */
    private static final int TYPE_COUNT = 2;

    @Override
    public int getItemViewType(int position) {
        // A null item gives -1, which both HolderFactory switches send to the passenger row
        // default.
        return getItem(position) == null ? -1 : getItem(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public boolean isEnabled(int position) {
        // Disabled cases are header rows, items without a ticket, non-refundable tickets and items
        // marked uncheckable; for example, a type 0 item with a refundable ticket but
        // isUnCheckable true returns false.
        if (getItem(position) != null) {
            FlightRefundCustomerItem item = getItem(position);
            return 1 == item.getType() || null == item.getFlightOrderTicket()
                    || !item.getFlightOrderTicket().getRefundAble() || item.isUnCheckable() ?
                    false : true;
        } else {
            return false;
        }
    }

    @Override
    protected void bindViewHolder(int position, ViewHolder viewHolder, View convertView, ViewGroup parent) {
        final FlightRefundCustomerItem item = getItem(position);
        // Items missing passenger, ticket or airline info are skipped, leaving the row's views as
        // they were.
        if (!isValidItem(item)) {
            return;
        }
        // Dispatch is by holder class, which HolderFactory chose from the same view type.
        if (viewHolder instanceof RefundCustomerHolder) {
            bindRefundCustomerHolder(((RefundCustomerHolder) viewHolder), item);
        } else if (viewHolder instanceof RefundCustomerTitleHolder) {
            bindRefundCustomerTitleHolder(((RefundCustomerTitleHolder) viewHolder), item);
        }
    }

    private void bindRefundCustomerTitleHolder(RefundCustomerTitleHolder viewHolder, FlightRefundCustomerItem item) {
        String tripTypeStr = item.getTripTypeStr(mContext);
        // An empty trip-type string hides the label with GONE, so it takes no space in the header.
        if (TextUtils.isEmpty(tripTypeStr)) {
            viewHolder.refund_icon_type.setVisibility(View.GONE);
        } else {
            viewHolder.refund_icon_type.setVisibility(View.VISIBLE);
            viewHolder.refund_icon_type.setText(tripTypeStr);
        }

        FlightOrderAirLineInfo airLineInfo = item.getOrderAirLineInfo();
        // Builds "depart - arrival", then joins it with the date and flight number using three
        // spaces on each side, e.g. "A - B   date   flight".
        viewHolder.titleText.setText(String.format("%s   %s   %s", String.format("%s - %s", airLineInfo.getDepartCity(),
                airLineInfo.getArrivalCity()), item.getDepartDateStr(), airLineInfo.getFlightNumber()));
    }

    private void bindRefundCustomerHolder(RefundCustomerHolder viewHolder, final FlightRefundCustomerItem item) {
        FlightOrderPassengerInfo customer = item.getFlightOrderPassengerInfo();
        FlightOrderTicket ticket = item.getFlightOrderTicket();
        viewHolder.refund_customer_name.setText(customer.getName());
        viewHolder.refund_identify_type.setText(String.format("%s: %s", item.getCertificateTypeStr(mContext), item.getCertificateNumberStr()));
        viewHolder.refund_customer_type.setText(String.format("(%s)", item.getPassengerTypeStr(mContext)));
        viewHolder.refund_state.setText(ticket.getTicketStatusName());
        // Uncheckable items hide the box whatever the ticket says; otherwise refundability decides
        // between a visible box with the item's checked state and a hidden one.
        if (item.isUnCheckable()) {
            viewHolder.refund_check_box.setVisibility(View.GONE);
        } else if (ticket.getRefundAble()) {
            viewHolder.refund_check_box.setVisibility(View.VISIBLE);
            viewHolder.refund_check_box.setChecked(item.isChecked());
            // grey
            viewHolder.refund_state.setTextColor(0xFF858585);
        } else {
            viewHolder.refund_check_box.setVisibility(View.GONE);
            // red
            viewHolder.refund_state.setTextColor(0xFFFF5555);
        }
    }

    @Override
    protected ViewHolder createViewHolder(int position, LayoutInflater inflater, ViewGroup parent) {
        // The type is recomputed from the position so that the inflated layout and the holder
        // built on it always match.
        int itemViewType = getItemViewType(position);
        View convertView = HolderFactory.createConvertView(itemViewType, inflater, parent);
        return HolderFactory.createViewHolder(itemViewType, convertView);
    }

    private boolean isValidItem(FlightRefundCustomerItem item) {
        // All three sub-objects are required because both bind methods use them without null
        // checks.
        return null != item && null != item.getFlightOrderPassengerInfo()
                && null != item.getFlightOrderTicket() && null != item.getOrderAirLineInfo();
    }

    /**
     * Both switches map types the same way, with unknown types falling back to the passenger row,
     * so a holder is always built on a layout that holds its ids.
     */
    static class HolderFactory {

        public static View createConvertView(int itemViewType, LayoutInflater inflater, ViewGroup parent) {
            int layoutId;
            switch (itemViewType) {
                case 0:
                    layoutId = R.layout.refund_item_layout;
                    break;
                case 1:
                    layoutId = R.layout.refund_item_title_layout;
                    break;
                default:
                    layoutId = R.layout.refund_item_layout;
                    break;
            }
            // With attachToRoot false, parent only supplies layout parameters; the list attaches
            // the row itself.
            return inflater.inflate(layoutId, parent, false);
        }

        public static ViewHolder createViewHolder(int viewType, View v) {
            ViewHolder viewHolder;
            switch (viewType) {
                case 0:
                    viewHolder = new RefundCustomerHolder(v);
                    break;
                case 1:
                    viewHolder = new RefundCustomerTitleHolder(v);
                    break;
                default:
                    viewHolder = new RefundCustomerHolder(v);
                    break;
            }
            return viewHolder;
        }

    }
}
