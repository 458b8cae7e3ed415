/*
 * Shows a one-line date and time summary for the outbound leg and, when the list holds two legs, a
 * second line for the return leg. The first element is taken as outbound and the second as return.
 * The layout is inflated and bound in the constructor, and setData can be called again to refresh
 * both lines.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.FlightOrderFillinInfo;
import com.velralio.flight.utils.Utils;

import java.util.Calendar;
import java.util.List;

public class FlightVoyageFillinDetailView extends LinearLayout {

  @Bind(R.id.tv_flight_detail_leg_go)
  TextView tvFlightDetailLegGo;

  @Bind(R.id.tv_flight_detail_date_go)
  TextView tvFlightDetailDateGo;

  @Bind(R.id.tv_flight_detail_leg_back)
  TextView tvFlightDetailLegBack;

  @Bind(R.id.tv_flight_detail_date_back)
  TextView tvFlightDetailDateBack;

  @Bind(R.id.rl_flight_voyage_detail_back)
  View rlFlightVoyageDetailBack;

  public FlightVoyageFillinDetailView(Context context) {
    this(context, null);
  }

  public FlightVoyageFillinDetailView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  private void initView() {
    LayoutInflater.from(getContext()).inflate(R.layout.flight_fillin_voyage_detail, this);
    ButterKnife.bind(this);
    // Set after inflation, so the inflated children of this LinearLayout are centered vertically.
    setGravity(Gravity.CENTER_VERTICAL);
  }

  public void setData(List<FlightOrderFillinInfo> flightVoyageInfos) {
    // A null or empty list returns at once and leaves the texts and visibility from any earlier
    // call in place.
    if (flightVoyageInfos == null || flightVoyageInfos.isEmpty()) {
      return;
    }

    FlightOrderFillinInfo flightVoyageInfoGo = flightVoyageInfos.get(0);
    // More than one element means round trip: both leg labels and the return row are shown. A
    // single element hides them all, and elements beyond the second are ignored.
    tvFlightDetailLegGo.setVisibility(flightVoyageInfos.size() > 1 ? VISIBLE : GONE);
    tvFlightDetailLegBack.setVisibility(flightVoyageInfos.size() > 1 ? VISIBLE : GONE);
    rlFlightVoyageDetailBack.setVisibility(flightVoyageInfos.size() > 1 ? VISIBLE : GONE);

    Calendar departTime = Utils.parseJSONDate(flightVoyageInfoGo.getDepartTime());
    String date = String.valueOf(DateFormat.format("MM-dd", departTime));
    // For example "03-05   <weekday>   08:00 - 10:30". The takeoff time comes from its getter,
    // while the arrive time is read straight from the field.
    tvFlightDetailDateGo.setText(String.format("%s   %s   %s%s", date, Utils.getWeek(departTime),
        flightVoyageInfoGo.getFlightOrderTakeOffTime(), " - " + flightVoyageInfoGo.flightOrderArriveTime));
    // With a single leg the return text is left as it was; only the hidden row keeps it out of
    // sight.
    if (flightVoyageInfos.size()>1) {
      FlightOrderFillinInfo flightVoyageInfoBack = flightVoyageInfos.get(1);
      Calendar departTimeBack = Utils.parseJSONDate(flightVoyageInfoBack.getDepartTime());
      String dateBack = String.valueOf(DateFormat.format("MM-dd", departTimeBack));
      tvFlightDetailDateBack.setText(String.format("%s   %s   %s%s", dateBack, Utils.getWeek(departTimeBack),
          flightVoyageInfoBack.getFlightOrderTakeOffTime(), " - " + flightVoyageInfoBack.flightOrderArriveTime));
    }
  }
}
