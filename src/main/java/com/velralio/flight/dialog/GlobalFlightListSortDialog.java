/*
 * Bottom dialog that lists the sort types of the international flight list. initItemView uses
 * SortTypeAdapter only to build one row view per entry of the data given to setData, then adds
 * each row to the item list. A tap closes the dialog and then hands that sort type to the
 * listener. Builder collects the context, entries and listener for the private constructor.
 */
package com.velralio.flight.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.velralio.flight.adapter.SortTypeAdapter;
import com.velralio.flight.base.dialog.BaseBottomItemListDialog;
import com.velralio.flight.entity.SortTypeEntity;

import java.util.ArrayList;

/**
 * 国际机票列表的排序方式; a tap on a sort type reports it and closes. Shown at the bottom of the screen; create it through Builder.
 */
public class GlobalFlightListSortDialog extends BaseBottomItemListDialog<ArrayList<SortTypeEntity>> {

    public interface OnSortTypeClickListener {
        void onSortTypeClicked(SortTypeEntity entity);
    }

    /**
     * May be null; a tap then only closes the dialog.
     */
    private final OnSortTypeClickListener listener;

    private GlobalFlightListSortDialog(Context context, ArrayList<SortTypeEntity> entities, OnSortTypeClickListener listener) {
        super(context);
        this.listener = listener;
        setTitle("排序方式");
        setData(entities);
    }

    @Override
    protected void initItemView(LinearLayout itemList, ArrayList<SortTypeEntity> entities) {
        // The adapter is not attached to a list view; each getView call with a null convertView
        // builds a new row, so no row is reused.
        SortTypeAdapter adapter = new SortTypeAdapter(getContext());
        adapter.setItems(entities);
        for (int i = 0; i < adapter.getCount(); i++) {
            final SortTypeEntity entity = adapter.getItem(i);
            View view = adapter.getView(i, null, itemList);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes first, then reports the chosen sort type.
                    dismiss();
                    if (listener != null) {
                        listener.onSortTypeClicked(entity);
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
        private ArrayList<SortTypeEntity> entities;
        private OnSortTypeClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setEntities(ArrayList<SortTypeEntity> entities) {
            this.entities = entities;
            return this;
        }

        public Builder setOnSortTypeClickListener(OnSortTypeClickListener listener) {
            this.listener = listener;
            return this;
        }

        public GlobalFlightListSortDialog create() {
            return new GlobalFlightListSortDialog(context, entities, listener);
        }
    }
}
