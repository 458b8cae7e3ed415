/*
 * Bottom dialog that lists search history entries. initItemView uses FlightListHistoryAdapter only
 * to build one row view per entry of the data given to setData, then adds each row to the item
 * list. A tap on a row closes the dialog and then reports that entry to the listener. Builder
 * collects the context, entries and listener and passes them to the private constructor.
 */
package com.velralio.flight.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.velralio.flight.adapter.FlightListHistoryAdapter;
import com.velralio.flight.base.dialog.BaseBottomItemListDialog;
import com.velralio.flight.entity.FlightListHistoryEntity;

import java.util.ArrayList;

/**
 * 列表的搜索历史; a tap on an entry reports it and closes. Shown at the bottom of the screen; create it through Builder.
 */
public class FlightListHistoryDialog extends BaseBottomItemListDialog<ArrayList<FlightListHistoryEntity>> {

    public interface OnHistoryItemClickListener {
        void onHistoryItemClicked(FlightListHistoryEntity entity);
    }

    /**
     * May be null; a tap then only closes the dialog.
     */
    private final OnHistoryItemClickListener listener;

    private FlightListHistoryDialog(Context context, ArrayList<FlightListHistoryEntity> entities, OnHistoryItemClickListener listener) {
        super(context);
        this.listener = listener;
        setTitle("搜索历史");
        setData(entities);
    }

    @Override
    protected void initItemView(LinearLayout itemList, ArrayList<FlightListHistoryEntity> entities) {
        // The adapter is never attached to a list view. Each getView call gets a null convertView,
        // so every row is a new view that keeps its own click listener.
        FlightListHistoryAdapter adapter = new FlightListHistoryAdapter(getContext());
        adapter.setItems(entities);
        for (int i = 0; i < adapter.getCount(); i++) {
            final FlightListHistoryEntity entity = adapter.getItem(i);
            View view = adapter.getView(i, null, itemList);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes first, then reports the entry.
                    dismiss();
                    if (listener != null) {
                        listener.onHistoryItemClicked(entity);
                    }
                }
            });
            itemList.addView(view);
        }
    }

    /** The close button. */
    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * Fields that are never set reach the constructor as null.
     */
    public static class Builder {
        private Context context;
        private ArrayList<FlightListHistoryEntity> entities;
        private OnHistoryItemClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setEntitis(ArrayList<FlightListHistoryEntity> entities) {
            this.entities = entities;
            return this;
        }

        public Builder setOnHistoryItemClickListener(OnHistoryItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public FlightListHistoryDialog create() {
            return new FlightListHistoryDialog(context, entities, listener);
        }
    }
}
