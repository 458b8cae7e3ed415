/*
 * Renders the row of buttons at the top of an order detail page as tabs. bindData passes the
 * item's button list through the order detail manager's filter for the order type. If buttons
 * remain, the tab view gets an adapter over that same list and uses the hosting activity as its
 * tab click listener.
 */
package com.velralio.flight.widget.item.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.activity.FlightOrderDetailsNewActivity;
import com.velralio.flight.base.adapter.BaseTabAdapter;
import com.velralio.flight.base.widget.TabView;
import com.velralio.flight.entity.item.impl.TopButtonListItem;
import com.velralio.flight.entity.response.OrderDetailBottomButton;
import com.velralio.flight.manager.OrderDetailManager;
import com.velralio.flight.widget.item.BaseItemView;

import java.util.List;

/**
 * 订单详情顶部的button列表
 *
 */
public class TopButtonListItemView extends BaseItemView<TopButtonListItem> {

    @Bind(R.id.topTabView)
     TabView topTabView;

    public TopButtonListItemView(Context context) {
        super(context);
    }

    @Override
    protected int getResLayout() {
        return R.layout.order_detail_item_button_list;
    }

    @Override
    protected void bindData(TopButtonListItem data) {
        // A null or empty list leaves the tab view untouched, with no adapter or listener set.
        if (data.topButtonList != null && !data.topButtonList.isEmpty()) {
            final List<OrderDetailBottomButton> orderDetailTopButtons =  data.topButtonList;
            OrderDetailManager.getInstance(getContext()).filterInvalidButtomButtons(data.orderType,orderDetailTopButtons);
            // The adapter reads the same list object the filter was given, so its count and items
            // are whatever the filter left in it.
            if (orderDetailTopButtons != null &&  !orderDetailTopButtons.isEmpty()){
                // The view's context must be a FlightOrderDetailsNewActivity, or this cast throws.
                topTabView.setOnItemTabClickListener((FlightOrderDetailsNewActivity)getContext());
                topTabView.setAdapter(new BaseTabAdapter() {
                    @Override
                    public View getView(ViewGroup parent, int position) {
                        View convertView;
                        // A new tab view is inflated on every call, with no reuse, and its label
                        // is the button's title.
                        convertView = LayoutInflater.from(TopButtonListItemView.this.getContext()).inflate(R.layout.domestic_top_item_layout, parent, false);
                        OrderDetailBottomButton item = (OrderDetailBottomButton) getItem(position);
                        TextView btnTop = ButterKnife.findById(convertView,R.id.bottom_button );
                        btnTop.setText(item.title);
                        return convertView;
                    }

                    @Override
                    public int getCount() {
                        return orderDetailTopButtons.size();
                    }

                    @Override
                    public OrderDetailBottomButton getItem(int position) {
                        return orderDetailTopButtons.get(position);
                    }
                });
            }
        }

    }
}
