/*
 * Shows Customer entries as rows with a check mark, a name and "id type/id number" text.
 * createViewHolder inflates a row and wraps it in a holder that binds its widgets once through
 * ButterKnife. bindViewHolder then only sets text and check state for the item at a position, so a
 * reused row is fully refilled.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.base.adapter.ElongBaseAdapter;
import com.velralio.flight.entity.Customer;

public class CombinePassengersAdapter extends ElongBaseAdapter<Customer> {

    public CombinePassengersAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindViewHolder(int position, ViewHolder viewHolder, View convertView, ViewGroup parent) {
        // The cast relies on the holder coming from createViewHolder below, which only ever builds
        // a CombinePassengersViewHolder.
        CombinePassengersViewHolder holder = (CombinePassengersViewHolder) viewHolder;
        final Customer customer = this.getItem(position);
        holder.combineName.setText(customer.getName());
        // Example: an id type name "ID card" and number "123" show as "ID card/123". A null part
        // prints as "null".
        holder.combineIdTypeNumber.setText(String.format("%s/%s", customer.getIdTypeName(), customer.getIdNumber()));
        // The check state is set on every bind from isChooseOwn, so a recycled row never keeps the
        // previous customer's mark.
        holder.combineCheckBox.setChecked(customer.isChooseOwn);
    }

    @Override
    protected ViewHolder createViewHolder(int position, LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the list adds the row itself; parent only supplies the
        // layout params.
        View convertView = inflater.inflate(R.layout.combine_passengers_layout_item, parent, false);
        return new CombinePassengersViewHolder(convertView);
    }

    static class CombinePassengersViewHolder extends ViewHolder {

        @Bind(R.id.combine_check_box)
        CheckedTextView combineCheckBox;
        @Bind(R.id.combine_name)
        TextView combineName;
        @Bind(R.id.combine_id_type_number)
        TextView combineIdTypeNumber;

        public CombinePassengersViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }
}
