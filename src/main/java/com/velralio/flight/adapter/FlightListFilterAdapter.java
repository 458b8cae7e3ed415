/*
 * Shows a list of filter conditions and reports which option was tapped; each row has a title and
 * a grid of checkboxes for that condition's child options. For every row bound, bindViewHolder
 * builds a fresh SubFilterAdapter over the condition's children and hands it to the row's grid.
 * The sub-adapter's checkbox callback is wrapped so that the outer listener receives both the
 * parent condition and the child option. Both listeners are read when a click happens, so they may
 * be set after binding.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.base.adapter.ElongBaseAdapter;
import com.velralio.flight.base.widget.MyGridView;
import com.velralio.flight.entity.HotelSearchChildDataInfo;
import com.velralio.flight.entity.HotelSearchDataInfo;

import java.util.ArrayList;

public class FlightListFilterAdapter extends ElongBaseAdapter<HotelSearchDataInfo> {

    /**
     * Read when a checkbox is clicked, not when the row is bound; while it is null, clicks are
     * ignored.
     */
    private OnConditionClickedListener onConditionClickedListener;

    public FlightListFilterAdapter(Context context) {
        super(context);
    }

    public void setOnConditionClickedListener(
            OnConditionClickedListener onConditionClickedListener) {
        this.onConditionClickedListener = onConditionClickedListener;
    }

    @Override
    protected void bindViewHolder(final int position, ViewHolder viewHolder, View convertView, ViewGroup parent) {
        FilterViewHolder holder = (FilterViewHolder) viewHolder;
        final HotelSearchDataInfo info = getItem(position);
        holder.conditionText.setText(info.getName());
        ArrayList<HotelSearchChildDataInfo> childInfos = info.getChildDataInfos();
        // A new sub-adapter is made on every bind, so the grid always shows the children of the
        // condition now at this position, not those of a row it showed before.
        SubFilterAdapter adapter = new SubFilterAdapter(mContext);
        adapter.setItems(childInfos);
        // The anonymous listener captures info, which is how a child click learns its parent
        // condition; the pair is forwarded unchanged.
        adapter.setOnCheckboxClickedListener(new SubFilterAdapter.OnCheckboxClickedListener() {
            @Override
            public void onCheckboxClicked(HotelSearchChildDataInfo dataInfo) {
                if (onConditionClickedListener != null) {
                    onConditionClickedListener.onConditionClicked(info, dataInfo);
                }
            }
        });
        holder.fliterSubItemsGridview.setAdapter(adapter);


    }

    static class FilterViewHolder extends ViewHolder {
        @Bind(R.id.condition_text)
        TextView conditionText;
        @Bind(R.id.fliter_sub_items_gridview)
        MyGridView fliterSubItemsGridview;


        public FilterViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    @Override
    protected ViewHolder createViewHolder(int position, LayoutInflater inflater, ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.flight_list_filter_item_layout, parent, false);
        return new FilterViewHolder(convertView);
    }

    static class SubFilterAdapter extends ElongBaseAdapter<HotelSearchChildDataInfo> {

        OnCheckboxClickedListener onCheckboxClickedListener;

        public SubFilterAdapter(Context context) {
            super(context);
        }

        public void setOnCheckboxClickedListener(OnCheckboxClickedListener onCheckboxClickedListener) {
            this.onCheckboxClickedListener = onCheckboxClickedListener;
        }

        @Override
        protected void bindViewHolder(int position, ViewHolder viewHolder, View convertView, ViewGroup parent) {
            SubViewHolder holder = (SubViewHolder) viewHolder;
            final HotelSearchChildDataInfo dataInfo = getItem(position);
            holder.subItemCheckbox.setText(dataInfo.getName());
            // The checked state comes only from isSelect, and this adapter never writes isSelect
            // back. Whatever the CheckBox toggled to on a click is therefore replaced on the next
            // bind, unless the listener has updated the data.
            holder.subItemCheckbox.setChecked(dataInfo.isSelect());
            // A click listener is used rather than a checked-change listener, so the setChecked
            // call above does not fire the callback during binding.
            holder.subItemCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCheckboxClickedListener != null) {
                        onCheckboxClickedListener.onCheckboxClicked(dataInfo);
                    }
                }
            });

        }

        static class SubViewHolder extends ViewHolder {

            @Bind(R.id.sub_item_checkbox)
            CheckBox subItemCheckbox;

            public SubViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
            }
        }

        @Override
        protected ViewHolder createViewHolder(int position, LayoutInflater inflater, ViewGroup parent) {
            View convertView = inflater.inflate(R.layout.flight_list_filter_sub_item_layout, parent, false);
            return new SubViewHolder(convertView);
        }

        /**
         * Being private, this interface can only be implemented inside FlightListFilterAdapter,
         * which does so in bindViewHolder.
         */
        private interface OnCheckboxClickedListener {
            void onCheckboxClicked(HotelSearchChildDataInfo dataInfo);
        }

    }

    public interface OnConditionClickedListener {
        void onConditionClicked(HotelSearchDataInfo info, HotelSearchChildDataInfo dataInfo);
    }
}
