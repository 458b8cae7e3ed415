/*
 * Fills a flow layout with one clickable label per CityItem and reports taps to a listener.
 * addCityItems clears the layout, then inflates a row for each item in list order, styled from the
 * item's mode, name length and selection. Each row carries its item as a tag, and onClick reads
 * that tag to hand the item on. The listener is read only at click time, so one set after the rows
 * exist still gets their clicks.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.base.widget.FlowLayout;
import com.velralio.flight.entity.CityItem;

import java.util.List;

public class CityItemFlowLayout extends FlowLayout implements View.OnClickListener {
    private Context mContext;
    private OnCityItemClickListener mOnCityItemClickListener;

    public CityItemFlowLayout(Context context) {

        super(context);
        init(context);
    }


    public CityItemFlowLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public CityItemFlowLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(context);
    }

    @Override
    public void onClick(View v) {
        // The tag is the CityItem set on the row in inflateCityItemView; with no listener the
        // click is ignored.
        CityItem cityItem = (CityItem) v.getTag();
        if (mOnCityItemClickListener != null) {
            mOnCityItemClickListener.onCityClick(cityItem);
        }
    }

    private void init(Context context) {
        mContext = context;
    }

    private void inflateCityItemView(CityItem info) {
        // Inflated with this as parent but not attached, so the row gets this layout's params;
        // addView at the end attaches it.
        View cityItemView = LayoutInflater.from(getContext()).inflate(R.layout.city_item_view, this, false);
        TextView tv_city_item = (TextView) cityItemView.findViewById(R.id.tv_city_item);
        // Mode 1 gets a location icon on the left and mode 2 an arrow; any other mode has no icon.
        if (info.cityMode == 1) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_location);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_city_item.setCompoundDrawables(drawable, null, null, null);
        } else if (info.cityMode == 2) {
            Drawable drawable = getResources().getDrawable(R.drawable.flight_info_arrow);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_city_item.setCompoundDrawables(drawable, null, null, null);
        }
        // Names longer than 8 characters, e.g. 9, drop to 14sp; the test uses cityName even when
        // ShortName is the text shown.
        if (info.cityName.length() > 8) {
            tv_city_item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        if (info.isSelected) {
            tv_city_item.setTextColor(getResources().getColor(R.color.common_blue));
        }
        tv_city_item.setText(TextUtils.isEmpty(info.ShortName) ? info.cityName : info.ShortName);
        cityItemView.setTag(info);
        cityItemView.setOnClickListener(this);
        addView(cityItemView);
    }

    public void setOnCityItemClickListener(OnCityItemClickListener onCityItemClickListener) {
        this.mOnCityItemClickListener = onCityItemClickListener;
    }

    public void addCityItems(List<? extends CityItem> lists) {
        // Clearing first makes each call replace the rows instead of adding to them.
        removeAllViews();
        for (int i = 0; i < lists.size(); i++) {
            inflateCityItemView(lists.get(i));
        }
    }

    public interface OnCityItemClickListener {
        public void onCityClick(CityItem info);
    }
}
