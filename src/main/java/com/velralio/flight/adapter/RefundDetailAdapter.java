/*
 * Renders refund records as expandable rows: a header with the passenger names, and, when the
 * record's isOpen flag is set, a vertical timeline of its refund procedure steps. The base adapter
 * calls createViewHolder to inflate and bind a row, then bindViewHolder to fill it. renderItemView
 * sets the header arrow and the dash line, shows or hides the progress area, and rebuilds the step
 * views from scratch. It also wires a header click that flips isOpen on the item and refreshes the
 * list. buildItemView inflates one step and styles it from its own status and the next step's
 * status.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.base.adapter.ElongBaseAdapter;
import com.velralio.flight.entity.response.RefundBaseAppInfo;
import com.velralio.flight.entity.response.RefundProcedure;
import com.velralio.flight.utils.DateTimeConvertUtils;

import java.util.ArrayList;

public class RefundDetailAdapter extends ElongBaseAdapter<RefundBaseAppInfo> {

    public RefundDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindViewHolder(int position, ViewHolder viewHolder, View convertView, ViewGroup parent) {
        RefundDetailViewHolder holder = (RefundDetailViewHolder) viewHolder;
        final RefundBaseAppInfo item = getItem(position);
        renderItemView(holder, item);
    }

    private void renderItemView(final RefundDetailViewHolder holder, final RefundBaseAppInfo item) {
        holder.passenger.setText(String.format("退票乘机人：%s", item.passengerNames));
        holder.refundHeaderArrow.setImageResource(item.isOpen ? R.drawable.flight_info_arrow_down : R
                .drawable.flight_info_arrow);
        holder.dashLine.setVisibility((item.isOpen) ? View.VISIBLE : View.GONE);
        holder.refundProgressWrapper.setVisibility((item.isOpen) ? View.VISIBLE : View.GONE);

        // Rows are recycled, so step views added for an earlier binding must be cleared first;
        // otherwise steps would pile up or show another record's progress.
        holder.refundProgressWrapper.removeAllViews();

        if (item.isOpen) {
            // Only open items reach this loop, and refundProcedureList must then be non-null, or
            // size() throws.
            int size = item.refundProcedureList.size();
            for (int i = 0; i < size; i++) {
                View procedureItemView = buildItemView(holder.refundProgressWrapper, item.refundProcedureList, i);
                holder.refundProgressWrapper.addView(procedureItemView);
            }
        }

        holder.refundHeaderWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The open state is kept on the data item rather than the view, so it survives row
                // recycling; notifyDataSetChanged rebinds the visible rows, and this row then
                // redraws expanded or collapsed.
                item.isOpen = !item.isOpen;
                notifyDataSetChanged();
            }
        });
    }

    private View buildItemView(ViewGroup parentView, ArrayList<RefundProcedure> procedures, int index) {
        // Inflated against the progress wrapper for its layout params but not attached, because
        // the caller adds it with addView.
        View procedureView = LayoutInflater.from(mContext).inflate(R.layout.refund_detail_item_sub, parentView, false);
        ImageView refundProgressIcon = (ImageView) ButterKnife.findById(procedureView, R.id.refund_progress_icon);
        View refundProgressLine = ButterKnife.findById(procedureView, R.id.refund_progress_line);
        TextView refundProgressTitle = (TextView) ButterKnife.findById(procedureView, R.id.refund_progress_title);
        TextView refundProgressDate = (TextView) ButterKnife.findById(procedureView, R.id.refund_progress_date);
        TextView refundProgressDesc = (TextView) ButterKnife.findById(procedureView, R.id.refund_progress_desc);

        RefundProcedure procedure = procedures.get(index);
        // The connector line is hidden on the last step (4 is View.INVISIBLE, 0 is View.VISIBLE)
        // and still keeps its space; with three steps, only index 2 hides it.
        refundProgressLine.setVisibility(index == procedures.size() - 1 ? 4 : 0);
        // A done step (status 1) followed by a pending one (status 0) gets a gray line, since the
        // line leads to an unreached step; otherwise the line is blue only when this step is done.
        // For statuses 1, 1, 0 the lines come out blue, gray and gray, and the last one is hidden.
        if (procedure.status == 1 && (index + 1 < procedures.size()) && procedures.get(index + 1).status ==
                0) {
            refundProgressLine.setBackgroundColor(mContext.getResources().getColor(R.color.common_light_gray));
        } else {
            refundProgressLine.setBackgroundColor(mContext.getResources().getColor(procedure.status == 1 ?
                    R.color.common_blue : R.color.common_light_gray));
        }

        // Status 1 marks a reached step with the active icon and a dark title; any other value
        // gets the disabled icon and a gray title.
        refundProgressIcon.setImageResource(procedure.status == 1 ? R.drawable.refund_progress_icon : R
                .drawable.refund_progress_disable_icon);
        refundProgressTitle.setTextColor(mContext.getResources().getColor(procedure.status == 1 ?
                R.color.common_new_black : R.color.common_gray));
        refundProgressTitle.setText(procedure.procedureName);

        // Converts the procedure time from second precision to minute precision; when the result
        // is null or empty the date turns INVISIBLE rather than GONE, so the step keeps its
        // height.
        String dateStr = DateTimeConvertUtils.formatStringDate("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", procedure
                .procedureTime);
        refundProgressDate.setVisibility(!TextUtils.isEmpty(dateStr) ? View.VISIBLE : View.INVISIBLE);
        refundProgressDate.setText(dateStr);

        // An empty or null description is removed from the layout entirely.
        refundProgressDesc.setVisibility(!TextUtils.isEmpty(procedure.desc) ? View.VISIBLE : View.GONE);
        refundProgressDesc.setText(procedure.desc);

        return procedureView;
    }

    @Override
    protected ViewHolder createViewHolder(int position, LayoutInflater inflater, ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.refund_detail_item, parent, false);
        return new RefundDetailViewHolder(convertView);
    }

    static class RefundDetailViewHolder extends ViewHolder {

        @Bind(R.id.passenger)
        TextView passenger;
        @Bind(R.id.refund_header_arrow)
        ImageView refundHeaderArrow;
        @Bind(R.id.refund_header_wrapper)
        LinearLayout refundHeaderWrapper;
        @Bind(R.id.dash_line)
        View dashLine;
        @Bind(R.id.refund_progress_wrapper)
        LinearLayout refundProgressWrapper;

        public RefundDetailViewHolder(View convertView) {
            super(convertView);
            // Fills the @Bind fields from convertView; every bound id is required, so a layout
            // missing one fails here instead of later in rendering.
            ButterKnife.bind(this, convertView);
        }
    }
}
