/*
 * Shows one flight leg of an order form as a reusable row. Both constructors lead into initView,
 * which inflates the row layout into this LinearLayout, binds the child fields through the
 * generated binder and builds the image options; setData can then be called any number of times
 * with a FlightOrderFillinInfo. setData sets visibility in both branches of each optional element,
 * so a row rebound to another leg keeps no stale state from the previous one.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.FlightOrderFillinInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Locale;

public class FlightVoyageFillinItemView extends LinearLayout {
    /**
     * Fields stay package-private because the generated binder assigns them directly; they are
     * null until initView has run.
     */
    @Bind(R.id.tv_flight_voyage_leg)
    TextView tvFlightVoyageLeg;
    @Bind(R.id.iv_flight_number_icon)
    ImageView ivFlightNumberIcon;
    @Bind(R.id.tv_flight_number_airline)
    TextView tvFlightNumberAirline;
    @Bind(R.id.tv_flight_number_ride_real)
    TextView tvFlightNumberRideReal;
    @Bind(R.id.ll_flight_number_airline_parent)
    LinearLayout llFlightNumberAirlineParent;
    @Bind(R.id.tv_flight_number_date_start)
    TextView tvFlightNumberDateStart;
    @Bind(R.id.tv_flight_number_time_start)
    TextView tvFlightNumberTimeStart;
    @Bind(R.id.tv_flight_number_terminal_start)
    TextView tvFlightNumberTerminalStart;
    @Bind(R.id.tv_flight_number_duration)
    TextView tvFlightNumberDuration;
    @Bind(R.id.tv_flight_number_pass_stop)
    TextView tvFlightNumberPassStop;
    @Bind(R.id.tv_flight_number_date_end)
    TextView tvFlightNumberDateEnd;
    @Bind(R.id.tv_flight_number_time_end)
    TextView tvFlightNumberTimeEnd;
    @Bind(R.id.tv_flight_number_interval_days)
    TextView tvFlightNumberIntervalDays;
    @Bind(R.id.tv_flight_number_terminal_end)
    TextView tvFlightNumberTerminalEnd;
    @Bind(R.id.tv_flight_number_plane_kind)
    TextView tvFlightNumberPlaneKind;
    @Bind(R.id.tv_flight_number_punctuality_rate)
    TextView tvFlightNumberPunctualityRate;
    @Bind(R.id.rl_flight_number_punctuality_rate)
    RelativeLayout rlFlightNumberPunctualityRate;
    @Bind(R.id.rl_flight_number_meal)
    RelativeLayout rlFlightNumberMeal;
    @Bind(R.id.tv_flight_number_meal)
    TextView tvFlightNumberMeal;
    /**
     * Divider shown only under the outbound leg of a round trip.
     */
    @Bind(R.id.departLine)
    View departLine;
    /**
     * Built once in initView and passed to every icon load: no placeholder for empty URIs or while
     * loading, with memory and disk caching on.
     */
    private DisplayImageOptions m_options;

    public FlightVoyageFillinItemView(Context context) {
        // Delegates with null attributes so that both constructors reach initView.
        this(context, null);
    }

    public FlightVoyageFillinItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout's children to this view; it must come
        // before ButterKnife.bind, which looks the ids up in the inflated tree and throws for any
        // that are missing.
        LayoutInflater.from(getContext()).inflate(R.layout.flight_voyage_fillin_item, this);
        ButterKnife.bind(this);

        m_options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(null)
                .showImageOnLoading(null)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * flightVoyageInfo must be non-null because every branch reads it; isRoundWay decides whether
     * the leg marker and the divider can appear at all.
     */
    public void setData(FlightOrderFillinInfo flightVoyageInfo, boolean isRoundWay) {
        if (isRoundWay) {
            tvFlightVoyageLeg.setVisibility(VISIBLE);
            // Flag 0 marks the outbound leg, which gets 去 and the divider; any other value, e.g.
            // 1, gets 返 with the divider hidden.
            if (flightVoyageInfo.getFlightOrderFlag() == 0) {
                tvFlightVoyageLeg.setText("去");
                departLine.setVisibility(View.VISIBLE);
            } else {
                tvFlightVoyageLeg.setText("返");
                departLine.setVisibility(View.GONE);
            }
        } else {
            tvFlightVoyageLeg.setVisibility(GONE);
            departLine.setVisibility(View.GONE);
        }

        // A null or empty iconUrl hides the icon instead of starting a load.
        if (!TextUtils.isEmpty(flightVoyageInfo.iconUrl)) {
            ivFlightNumberIcon.setVisibility(VISIBLE);
            ImageLoader.getInstance().displayImage(flightVoyageInfo.iconUrl,
                    ivFlightNumberIcon, m_options);
        } else {
            ivFlightNumberIcon.setVisibility(GONE);
        }
        // Name and flight number are joined by one space, e.g. name A and number 123 give "A 123";
        // a null part appears as the text null.
        tvFlightNumberAirline.setText(String.format("%s %s", flightVoyageInfo
                .getFlightOrderName(), flightVoyageInfo.getFlightOrderFlightNumber()));
        // When there is no shared flight the text is set to an empty string rather than hidden,
        // which clears any text left by an earlier setData call.
        tvFlightNumberRideReal.setText(!TextUtils.isEmpty(flightVoyageInfo.getSharedFlight())
                ? String.format("实际乘坐 %s", flightVoyageInfo.getSharedFlight()) : "");
        // Same check as the line above: with a shared-flight line the block aligns to the start,
        // otherwise it is centred.
        llFlightNumberAirlineParent.setGravity(!TextUtils.isEmpty
                (flightVoyageInfo.getSharedFlight()) ? Gravity.START | Gravity
                .CENTER_VERTICAL : Gravity.CENTER);

        tvFlightNumberDateStart.setText(flightVoyageInfo.getFlightOrderDepartDate());
        tvFlightNumberTimeStart.setText(flightVoyageInfo.getFlightOrderTakeOffTime());
        // Airport and terminal are concatenated with no separator, e.g. ABC and T2 give ABCT2.
        tvFlightNumberTerminalStart.setText(String.format("%s%s", flightVoyageInfo
                .getFlightOrderTakeOffAirport(), flightVoyageInfo.getFlightOrderTakeOffTerminal()));

        tvFlightNumberDateEnd.setText(flightVoyageInfo.getFlightOrderArriveDate());
        tvFlightNumberTimeEnd.setText(flightVoyageInfo.getFlightOrderArriveTime());
        tvFlightNumberTerminalEnd.setText(String.format("%s%s", flightVoyageInfo
                .getFlightOrderArriveAirport(), flightVoyageInfo.getFlightOrderArriveTerminal()));
        // nextDay 0 hides the badge; otherwise it shows the day offset, e.g. 1 gives +1 and 2
        // gives +2.
        if (0 == flightVoyageInfo.nextDay) {
            tvFlightNumberIntervalDays.setVisibility(GONE);
        } else {
            tvFlightNumberIntervalDays.setVisibility(VISIBLE);
            tvFlightNumberIntervalDays.setText(String.format(Locale.getDefault(), "+%d",
                    flightVoyageInfo.nextDay));
        }

        if (!TextUtils.isEmpty(flightVoyageInfo.getStopAirport())) {
            tvFlightNumberPassStop.setVisibility(VISIBLE);
            tvFlightNumberPassStop.setText(String.format("经停 %s", flightVoyageInfo.getStopAirport
                    ()));
        } else {
            tvFlightNumberPassStop.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(flightVoyageInfo.getFlightOrderInterval())) {
            tvFlightNumberDuration.setVisibility(VISIBLE);
            tvFlightNumberDuration.setText(flightVoyageInfo.getFlightOrderInterval());
        } else {
            tvFlightNumberDuration.setVisibility(GONE);
        }

        // Missing plane kind, punctuality and meal keep their views visible and show an unknown
        // placeholder instead of being hidden.
        if (!TextUtils.isEmpty(flightVoyageInfo.getFlightOrderPlaneKind())) {
            tvFlightNumberPlaneKind.setText(flightVoyageInfo.getFlightOrderPlaneKind());
        } else {
            tvFlightNumberPlaneKind.setText("机型:未知");
        }
        // A lone dash also counts as missing, e.g. 85% shows as 准点率 85% but - falls through to the
        // placeholder.
        if (!TextUtils.isEmpty(flightVoyageInfo.getPunctualityRate()) && !"-".equals
                (flightVoyageInfo.getPunctualityRate())) {
            tvFlightNumberPunctualityRate.setText(String.format("准点率 %s", flightVoyageInfo
                    .getPunctualityRate()));
        } else {
            tvFlightNumberPunctualityRate.setText("准点率:未知");
        }
        if (!TextUtils.isEmpty(flightVoyageInfo.getMeal())) {
            tvFlightNumberMeal.setText(flightVoyageInfo.getMeal());
        } else {
            tvFlightNumberMeal.setText("餐食:未知");
        }
    }
}
