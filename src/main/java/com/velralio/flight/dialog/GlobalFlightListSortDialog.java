package com.velralio.flight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.flight.adapter.SortTypeAdapter;
import com.velralio.flight.entity.SortTypeEntity;

import java.util.ArrayList;

/**
 * 国际机票列表的排序方式; a tap on a sort type reports it and closes. Shown at the bottom of the screen; create it through Builder.
 */
public class GlobalFlightListSortDialog extends Dialog {

    public interface OnSortTypeClickListener {
        void onSortTypeClicked(SortTypeEntity entity);
    }

    private GlobalFlightListSortDialog(Context context, ArrayList<SortTypeEntity> entities, final OnSortTypeClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        TextView title = new TextView(context);
        title.setText("排序方式");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        title.setPadding(pad, pad, pad, pad);
        root.addView(title);
        ListView listView = new ListView(context);
        final SortTypeAdapter adapter = new SortTypeAdapter(context);
        adapter.setItems(entities);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (listener != null) {
                    listener.onSortTypeClicked(adapter.getItem(position));
                }
            }
        });
        root.addView(listView);
        setContentView(root);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
    }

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
