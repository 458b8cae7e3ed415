/*
 * Draws one bar of a price-by-time-slot histogram used as a filter item. renderingView takes the
 * item's position, its data and the adapter, fills the start-time label and price, applies the
 * selection state, sizes the bar against every item in the adapter and narrows the last item. Bar
 * height scales linearly from the lowest to the highest price between two dimension resources. An
 * item without a price gets a flat blue 2dp bar, a hidden price and no clicks. The checked state
 * colors the bar solid blue, otherwise it uses the cylinder_bg drawable.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.adapter.FlightFiltrateAdapter;
import com.velralio.flight.entity.TimeSharedFilterData;
import com.velralio.flight.utils.Utils;

import java.util.List;

public class FlightFiltrateItemView extends BaseFlightFiltrateItemView<TimeSharedFilterData> implements Checkable {

	/**
	 * Left connector strip; it is transparent at position 0 and a fixed color for every other
	 * position.
	 */
	private View mLeftViewHolder;

	private View mCylinderView;

	private View mCenterHolder;

	private TextView mFiltrateTime;

	private TextView mTimeSharedPrice;

	private View mPriceHolder;

	private boolean isChecked;

	public FlightFiltrateItemView(Context context) {
		this(context, null);
	}
	
    public FlightFiltrateItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlightFiltrateItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

	/**
	 * Supplies the item's price string to the base class.
	 */
	@Override
	public String price(TimeSharedFilterData data) {
		return data.price;
	}

    private void init() {
        // Inflating with this as root attaches the layout here, so the children are looked up
        // inside this view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.timer_shared_item_view, this);
        this.mLeftViewHolder = view.findViewById(R.id.left_holder);
        this.mCylinderView = view.findViewById(R.id.cylinder_view);
        this.mFiltrateTime = (TextView) view.findViewById(R.id.filtrate_time);
        this.mTimeSharedPrice = (TextView) view.findViewById(R.id.time_shared_price);
        this.mPriceHolder = view.findViewById(R.id.price_holder);
        this.mCenterHolder = view.findViewById(R.id.center_holder);
    }

    public void renderingView(int position, TimeSharedFilterData data, FlightFiltrateAdapter adapter) {
        int color = position == 0 ? getContext().getResources().getColor(R.color.transparent) : Color.parseColor("#4db6f6");
        mLeftViewHolder.setBackgroundColor(color);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mFiltrateTime.getLayoutParams();
		// Only the first item moves its time label 5dp in from the left.
		if (params != null)
			if (position == 0)
				params.leftMargin = Utils.dip2px(getContext(),5);
        // The name is split on an em dash and ":00" is removed from the first part, e.g.
        // "08:00—10:00" gives "08", which goes into the date_holder string. A name without the
        // dash is used whole.
        String[] split = data.name.split("—");
        mFiltrateTime.setText(String.format(getResources().getString(R.string.date_holder), split[0].replaceAll(":00", "")));
        // The price is parsed as a float with 0 as the default, then truncated, e.g. "899.5" shows
        // "899".
        mTimeSharedPrice.setText(String.valueOf((int) Utils.parseFloat(data.price, 0.0f)));
        // setChecked runs before calculateCylinder, so for an item without a price
        // noFlightDealWith then repaints the bar blue whatever the selection.
        setChecked(data.isSelect);
        calculateCylinder(mCylinderView, data, adapter);
        if (position == adapter.getItemCount() - 1) {
            dealWithLastItem();
        }
    }

    /**
     * 计算柱形图高度
     *
     * @param view    柱形图View 会被更改高度
     * @param data    当前要计算的数据
     * @param adapter 提供全部数据
     */
    private void calculateCylinder(View view, TimeSharedFilterData data, FlightFiltrateAdapter adapter) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // An empty price or a null item list takes the no-flight path, which flattens the bar.
        if (lp == null || TextUtils.isEmpty(data.price) || adapter.getItems() == null) {
            // 没有航班时处理UI
            noFlightDealWith(lp);
            return;
        }

        float max_height = getResources().getDimension(R.dimen.time_shared_cylinder_height_max);
        float min_height = getResources().getDimension(R.dimen.time_shared_cylinder_height_min);
        List<TimeSharedFilterData> filterDatas = adapter.getItems();
        // The cheapest item gets the minimum height and the most expensive the maximum, so the
        // formula below only handles prices strictly between them.
        if (isPriceMin(data, filterDatas)) {
            lp.height = (int) min_height;
        } else if (isPriceMax(data, filterDatas)) {
            lp.height = (int) max_height;
        } else {
            float itemPrice = Utils.parseFloat(data.price, 0.0f);
            float maxPrice = getMaxPrice(adapter.getItems());
            float minPrice = getMinPrice(adapter.getItems());
            float dMax_Min = max_height - min_height;
            float dPrice_Min = maxPrice - minPrice;
            // Example: heights 10 to 60 pixels and prices 500 to 1500; an item at 1000 gives
            // (1000-500)/1000*50+10 = 35, and the cast truncates any fraction.
            float height = (itemPrice - minPrice) / dPrice_Min * dMax_Min + min_height;
            lp.height = (int) height;
        }
    }

    /**
     * 没有航班时处理UI
     *
     * @param lp 柱形图View的布局参数
     */
    private void noFlightDealWith(ViewGroup.LayoutParams lp) {
        // The 2dp bar, hidden price and setClickable(false) mark the slot as having no flights and
        // stop it being selected.
        lp.height = Utils.dip2px(getContext(), 2);
        mPriceHolder.setVisibility(GONE);
        mLeftViewHolder.setBackgroundColor(getResources().getColor(R.color.common_blue));
        mCylinderView.setBackgroundColor(getResources().getColor(R.color.common_blue));
        setClickable(false);
    }

    /**
     * The last item is narrowed to 30dp and pulled 16dp left over its neighbour with its left and
     * center holders hidden. The cast requires a LinearLayout parent.
     */
    private void dealWithLastItem() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
        lp.width = Utils.dip2px(getContext(), 30);
        lp.leftMargin = Utils.dip2px(getContext(), -16);
        mLeftViewHolder.setVisibility(GONE);
        mCenterHolder.setVisibility(GONE);
    }

    @Override
    public void setChecked(boolean checked) {
        // Checked gives a solid blue bar; unchecked restores the cylinder_bg drawable.
        this.isChecked = checked;
        if (isChecked) {
            mCylinderView.setBackgroundColor(getResources().getColor(R.color.common_blue));
        } else {
            mCylinderView.setBackgroundResource(R.drawable.cylinder_bg);
        }
    }

    @Override
    public boolean isChecked() {
        return this.isChecked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked);
    }
}
