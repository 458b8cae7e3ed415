/*
 * Shows delivery options, one row per ExpressFeeInfo, with its description and a checkbox image
 * drawn from the item's select flag. The adapter only draws that state. It sets no click listeners
 * and never changes select, so the flag is changed elsewhere, and the list must be refreshed to
 * show the change.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.base.adapter.ElongBaseAdapter;
import com.velralio.flight.entity.response.ExpressFeeInfo;

public class MailSelectAdapter extends ElongBaseAdapter<ExpressFeeInfo>{

    public MailSelectAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindViewHolder(int position, ViewHolder viewHolder, View convertView, ViewGroup parent) {
        final ExpressFeeInfo item = getItem(position);
        PlaceViewHolder holder = (PlaceViewHolder)viewHolder;
        holder.mailName.setText(item.mailDescription);
        // Both branches set an image, so a reused row never keeps the previous item's check state.
        int i = item.select ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_unchecked;
        holder.checked.setImageResource(i);
    }

    @Override
    protected ViewHolder createViewHolder(int position, LayoutInflater inflater, ViewGroup parent) {
        return new PlaceViewHolder(inflater.inflate(R.layout.mail_type_item,parent,false));
    }

    /**
     * Unlike the other holders here, this is a non-static inner class, so each instance holds a
     * reference to its adapter.
     */
    public class PlaceViewHolder extends ViewHolder{
        @Bind(R.id.mail_name)
        TextView mailName;
        @Bind(R.id.is_checked)
        ImageView checked;

        public PlaceViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }
}
