/*
 * Shows forecast rows, each with a date, a weather icon, a description and a temperature. The
 * constructor fills a map from the item's iconNum code to a drawable; createViewHolder inflates
 * one row and binds its views, and bindViewHolder passes the item for the position to
 * renderItemView. The icon is looked up in the map and hidden when the code is empty or has no
 * entry.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.base.adapter.ElongBaseAdapter;
import com.velralio.flight.entity.response.ForecastResp;

import java.util.HashMap;

public class ForecastAdapter extends ElongBaseAdapter<ForecastResp.ForecastBean> {

    /**
     * iconNum string to drawable resource id, filled once in initData.
     */
    private HashMap<String, Integer> mMap;

    public ForecastAdapter(Context context) {
        super(context);
        // The map is built in the constructor, before any row can be bound.
        if (mMap == null) {
            initData();
        }
    }

    private void initData() {
        mMap = new HashMap<>();
        // Keys are the codes as strings; the set has gaps, and a code with no entry shows no icon.
        mMap.put("0", R.drawable.flight_forecast0);
        mMap.put("1", R.drawable.flight_forecast1);
        mMap.put("2", R.drawable.flight_forecast2);
        mMap.put("3", R.drawable.flight_forecast3);
        mMap.put("4", R.drawable.flight_forecast4);
        mMap.put("5", R.drawable.flight_forecast5);
        mMap.put("6", R.drawable.flight_forecast6);
        mMap.put("7", R.drawable.flight_forecast7);
        mMap.put("8", R.drawable.flight_forecast8);
        mMap.put("9", R.drawable.flight_forecast9);
        mMap.put("10", R.drawable.flight_forecast10);
        mMap.put("13", R.drawable.flight_forecast13);
        mMap.put("14", R.drawable.flight_forecast14);
        mMap.put("15", R.drawable.flight_forecast15);
        mMap.put("16", R.drawable.flight_forecast16);
        mMap.put("17", R.drawable.flight_forecast17);
        mMap.put("18", R.drawable.flight_forecast18);
        mMap.put("19", R.drawable.flight_forecast19);
        mMap.put("20", R.drawable.flight_forecast20);
        mMap.put("29", R.drawable.flight_forecast29);
        mMap.put("45", R.drawable.flight_forecast45);
    }

    @Override
    protected void bindViewHolder(int position, ViewHolder viewHolder, View convertView, ViewGroup parent) {
        ForecastViewHolder holder = (ForecastViewHolder) viewHolder;
        ForecastResp.ForecastBean forecastBean = getItem(position);
        renderItemView(holder, forecastBean);
    }

    private void renderItemView(ForecastViewHolder holder, ForecastResp.ForecastBean forecastBean) {
        // forecastBean must not be null; its fields are read without a check.
        holder.tvForecastDate.setText(forecastBean.date);
        // 天气
        if (!TextUtils.isEmpty(forecastBean.iconNum)) {
            Integer resId = mMap.get(forecastBean.iconNum);
            // No entry (null) or a 0 id hides the icon; visibility is set on every path, since the
            // row view may be reused and must not keep an earlier icon state.
            if (resId == null || resId == 0) {
                holder.ivForecastIcon.setVisibility(View.GONE);
            } else {
                // mContext comes from the base adapter.
                holder.ivForecastIcon.setImageDrawable(ContextCompat.getDrawable(mContext, resId));
                holder.ivForecastIcon.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivForecastIcon.setVisibility(View.GONE);
        }
        // 描述
        holder.tvForecastDesc.setText(forecastBean.conditionDesc);
        // 温度
        holder.tvForecastTemp.setText(forecastBean.tempDesc);
    }

    @Override
    protected ViewHolder createViewHolder(int position, LayoutInflater inflater, ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.forecast_dialog_item, parent, false);
        return new ForecastViewHolder(convertView);
    }

    static class ForecastViewHolder extends ViewHolder {
        @Bind(R.id.tv_forecast_date)
        TextView tvForecastDate;
        @Bind(R.id.iv_forecast_icon)
        ImageView ivForecastIcon;
        @Bind(R.id.tv_forecast_desc)
        TextView tvForecastDesc;
        @Bind(R.id.tv_forecast_temp)
        TextView tvForecastTemp;

        public ForecastViewHolder(View convertView) {
            super(convertView);
            // Fields are null until this bind runs, so nothing may touch them earlier.
            ButterKnife.bind(this, convertView);
        }
    }
}
