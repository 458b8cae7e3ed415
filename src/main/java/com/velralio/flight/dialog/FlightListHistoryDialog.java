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

import com.velralio.flight.adapter.FlightListHistoryAdapter;
import com.velralio.flight.entity.FlightListHistoryEntity;

import java.util.ArrayList;

/**
 * 列表的搜索历史; a tap on an entry reports it and closes. Shown at the bottom of the screen; create it through Builder.
 */
public class FlightListHistoryDialog extends Dialog {

    public interface OnHistoryItemClickListener {
        void onHistoryItemClicked(FlightListHistoryEntity entity);
    }

    private FlightListHistoryDialog(Context context, ArrayList<FlightListHistoryEntity> entities, final OnHistoryItemClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        TextView title = new TextView(context);
        title.setText("搜索历史");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        title.setPadding(pad, pad, pad, pad);
        root.addView(title);
        ListView listView = new ListView(context);
        final FlightListHistoryAdapter adapter = new FlightListHistoryAdapter(context);
        adapter.setItems(entities);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (listener != null) {
                    listener.onHistoryItemClicked(adapter.getItem(position));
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
