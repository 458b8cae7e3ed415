/*
 * Shows a city's forecast in a dialog. getConvertView builds the content from a ForecastResp: it
 * lists forecastList through a ForecastAdapter under the city name and adds a close icon that
 * dismisses the dialog. Builder holds a context and a response, and create passes the response to
 * setData.
 */
package com.velralio.flight.widget.dialog;

import com.velralio.flight.base.dialog.BaseDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.adapter.ForecastAdapter;
import com.velralio.flight.entity.response.ForecastResp;

public class ForecastDialog extends BaseDialog<ForecastResp> {

    public ForecastDialog(Context context) {
        super(context);
    }

    @Override
    protected View getConvertView(final ForecastResp forecastResp) {
        // Inflating with a null parent returns the layout's own root, unattached, for the dialog
        // to place.
        View foreCastDialogLayout = LayoutInflater.from(getContext()).inflate(R.layout.forecast_dialog_layout, null);

        TextView tv_forecast_title = (TextView) foreCastDialogLayout.findViewById(R.id.tv_forecast_title);
        final ListView lvForecast = (ListView) foreCastDialogLayout.findViewById(R.id.lv_forecast);
        View close = foreCastDialogLayout.findViewById(R.id.iv_forecast_close);

        ForecastAdapter forecastAdapter = new ForecastAdapter(getContext());
        // forecastResp must be non-null here, since its fields are read directly.
        forecastAdapter.setItems(forecastResp.forecastList);
        lvForecast.setAdapter(forecastAdapter);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForecastDialog.this.dismiss();
            }
        });
        tv_forecast_title.setText(forecastResp.cityName);
        return foreCastDialogLayout;

    }

    public static class Builder {
        private ForecastResp forecastResp;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setForecastResp(ForecastResp forecastResp) {
            this.forecastResp = forecastResp;
            return this;
        }
        public ForecastDialog create() {
            // If setForecastResp was never called, create passes null to setData.
            ForecastDialog forecastDialog = new ForecastDialog(context);
            forecastDialog.setData(forecastResp);
            return forecastDialog;
        }
    }

}
