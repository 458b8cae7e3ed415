/*
 * Fills and clears the view fields of a weather forecast row holder. bind looks up the date, icon,
 * description and temperature views by id inside source, fails with the quoted field name when one
 * is missing, and casts each to its field's type; unbind sets all four fields back to null.
 */
package com.velralio.flight.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class ForecastAdapter$ForecastViewHolder$$ViewBinder<T extends ForecastAdapter.ForecastViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text only names the field in the error raised when the view is absent.
        view = finder.findRequiredView(source, R.id.tv_forecast_date, "field 'tvForecastDate'");
        target.tvForecastDate = finder.castView(view, R.id.tv_forecast_date, "field 'tvForecastDate'");
        view = finder.findRequiredView(source, R.id.iv_forecast_icon, "field 'ivForecastIcon'");
        target.ivForecastIcon = finder.castView(view, R.id.iv_forecast_icon, "field 'ivForecastIcon'");
        view = finder.findRequiredView(source, R.id.tv_forecast_desc, "field 'tvForecastDesc'");
        target.tvForecastDesc = finder.castView(view, R.id.tv_forecast_desc, "field 'tvForecastDesc'");
        view = finder.findRequiredView(source, R.id.tv_forecast_temp, "field 'tvForecastTemp'");
        target.tvForecastTemp = finder.castView(view, R.id.tv_forecast_temp, "field 'tvForecastTemp'");
    }

    @Override
    public void unbind(T target) {
        target.tvForecastDate = null;
        target.ivForecastIcon = null;
        target.tvForecastDesc = null;
        target.tvForecastTemp = null;
    }
}
