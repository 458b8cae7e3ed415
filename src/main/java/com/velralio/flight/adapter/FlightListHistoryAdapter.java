/*
 * Shows search-history entries as rows with the start and arrival names, a date, and an arrow
 * whose image depends on whether the entry is a round trip. createViewHolder inflates the row and
 * binds its views. bindViewHolder fills those views from the entity at the position. It asks
 * FlightListHistoryManager whether the start date is before today to decide whether the date
 * appears.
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
import com.velralio.flight.entity.FlightListHistoryEntity;
import com.velralio.flight.manager.FlightListHistoryManager;

public class FlightListHistoryAdapter extends ElongBaseAdapter<FlightListHistoryEntity> {

    public FlightListHistoryAdapter(Context context) {
        super(context);
    }

    static class HistoryViewHolder extends ElongBaseAdapter.ViewHolder {
        @Bind(R.id.startStation)
        TextView startStation;
        @Bind(R.id.arrow)
        ImageView arrow;
        @Bind(R.id.arriveStation)
        TextView arriveStation;
        @Bind(R.id.history_date)
        TextView historyDate;

        public HistoryViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    @Override
    protected void bindViewHolder(int position, ViewHolder viewHolder, View convertView, ViewGroup parent) {
        HistoryViewHolder holder = (HistoryViewHolder) viewHolder;
        FlightListHistoryEntity entity = getItem(position);
        holder.startStation.setText(entity.startStationName);
        holder.arriveStation.setText(entity.arriveStationName);
        holder.arrow.setImageResource(entity.isRound ? R.drawable.history_arrow_round : R.drawable.history_arrow_single);
        // A start date before today hides the date line; otherwise the date is shown in the
        // manager's formatting. Both branches set the visibility because a reused row may still
        // carry the state of the entry it showed before.
        if (!FlightListHistoryManager.getInstance(mContext).isBeforeToday(entity.startDate)) {
            holder.historyDate.setVisibility(View.VISIBLE);
            holder.historyDate.setText(FlightListHistoryManager.getInstance(mContext).getDateStr(entity.startDate));
        } else {
            holder.historyDate.setVisibility(View.GONE);
        }
    }

    @Override
    protected ViewHolder createViewHolder(int position, LayoutInflater inflater, ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.flight_list_history_item, parent, false);
        return new HistoryViewHolder(convertView);
    }
}
