/*
 * Shows one flight leg from a FlightOrderFillinInfo. setData fills in the date and weekday, the
 * flight name and number, the times, the airports with their terminals, the day offset, the stop
 * and the duration. In round-trip mode it also labels the leg as outbound or return. A tap on the
 * header row is passed on to an OnClickHeadFlightInfoListener set through
 * setOnClickHeadFlightInfoListener. The listener is read at tap time, so it can be registered
 * before or after setData.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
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
import com.velralio.flight.utils.Utils;

import java.util.Calendar;
import java.util.Locale;

public class FlightOneWayInfoView extends LinearLayout {

  @Bind(R.id.rl_flight_info_head)
  RelativeLayout rl_flight_info_head;

  @Bind(R.id.tv_flight_detail_leg) TextView tv_flight_detail_leg;

  @Bind(R.id.tv_flight_detail_date) TextView tv_flight_detail_date;

  @Bind(R.id.iv_arrow) ImageView iv_arrow;

  @Bind(R.id.tv_flight_number_time_start) TextView tvFlightNumberTimeStart;
  @Bind(R.id.tv_flight_number_terminal_start) TextView tvFlightNumberTerminalStart;
  @Bind(R.id.tv_flight_number_duration) TextView tvFlightNumberDuration;
  @Bind(R.id.tv_flight_number_pass_stop) TextView tvFlightNumberPassStop;
  @Bind(R.id.tv_flight_number_time_end) TextView tvFlightNumberTimeEnd;
  @Bind(R.id.tv_flight_number_interval_days) TextView tvFlightNumberIntervalDays;
  @Bind(R.id.tv_flight_number_terminal_end) TextView tvFlightNumberTerminalEnd;

  /**
   * Callback for taps on the header row. It carries no arguments, so the receiver must already
   * know which leg it belongs to.
   */
  public interface OnClickHeadFlightInfoListener {
    void onClickHead();
  }

  /**
   * Package-visible and may be null; the click handler checks it on every tap.
   */
  OnClickHeadFlightInfoListener listener;

  public FlightOneWayInfoView(Context context) {
    // Delegates to the two-argument constructor, so initView runs exactly once on either path.
    this(context, null);
  }

  public FlightOneWayInfoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  private void initView() {
    // Inflates with this view as parent and attaches the result, which binding needs because it
    // searches under this.
    LayoutInflater.from(getContext()).inflate(R.layout.flight_one_way_info, this);
    ButterKnife.bind(this);
  }

  /**
   * 设置数据
   */
  public void setData(final FlightOrderFillinInfo flightVoyageInfo, boolean isRoundWay) {

    // In round-trip mode, flag 0 marks the outbound leg (label "去程", arrow shown) and any other
    // value marks the return leg (label "返程", arrow hidden). One-way mode hides the label but
    // leaves the arrow's visibility untouched.
    if (isRoundWay) {
      tv_flight_detail_leg.setVisibility(VISIBLE);
      if (flightVoyageInfo.getFlightOrderFlag()==0) {
        tv_flight_detail_leg.setText("去程");
        iv_arrow.setVisibility(VISIBLE);
      } else {
        tv_flight_detail_leg.setText("返程");
        iv_arrow.setVisibility(GONE);
      }
    } else {
      tv_flight_detail_leg.setVisibility(GONE);
    }

    Calendar departTime = Utils.parseJSONDate(flightVoyageInfo.getDepartTime());
    // "MM-dd" gives a two-digit month and day, for example 03-05 for 5 March. The line then reads
    // "03-05   <weekday>   <name> <number>", and the space before the flight number comes from the
    // concatenated last argument.
    String date = String.valueOf(DateFormat.format("MM-dd", departTime));
    tv_flight_detail_date.setText(
        String.format("%s   %s   %s%s", date, Utils.getWeek(departTime), flightVoyageInfo.getFlightOrderName(),
            " " + flightVoyageInfo.getFlightOrderFlightNumber()));

    tvFlightNumberTimeStart.setText(flightVoyageInfo.getFlightOrderTakeOffTime());
    // Airport and terminal are joined with no separator between them.
    tvFlightNumberTerminalStart.setText(
        String.format("%s%s", flightVoyageInfo.getFlightOrderTakeOffAirport(), flightVoyageInfo.getFlightOrderTakeOffTerminal()));
    tvFlightNumberTimeEnd.setText(flightVoyageInfo.getFlightOrderArriveTime());
    tvFlightNumberTerminalEnd.setText(
        String.format("%s%s", flightVoyageInfo.getFlightOrderArriveAirport(), flightVoyageInfo.getFlightOrderArriveTerminal()));

    // nextDay is the day offset of the arrival: 0 hides the label, and 1 shows "+1".
    if (flightVoyageInfo.nextDay == 0) {
      tvFlightNumberIntervalDays.setVisibility(GONE);
    } else {
      tvFlightNumberIntervalDays.setVisibility(VISIBLE);
      tvFlightNumberIntervalDays.setText(String.format(Locale.getDefault(), "+%d",flightVoyageInfo.nextDay));
    }

    // An empty or null stop airport hides the label; otherwise it reads "经停 " followed by the
    // airport.
    if (!TextUtils.isEmpty(flightVoyageInfo.getStopAirport())) {
      tvFlightNumberPassStop.setVisibility(VISIBLE);
      tvFlightNumberPassStop.setText(String.format("经停 %s", flightVoyageInfo.getStopAirport()));
    } else {
      tvFlightNumberPassStop.setVisibility(GONE);
    }
    if (!TextUtils.isEmpty(flightVoyageInfo.getFlightOrderInterval())) {
      tvFlightNumberDuration.setVisibility(VISIBLE);
      tvFlightNumberDuration.setText(flightVoyageInfo.getFlightOrderInterval());
    } else {
      tvFlightNumberDuration.setVisibility(GONE);
    }

    // The header handler is attached only for one-way legs or the outbound leg of a round trip, so
    // a return leg gets no header click from this call. Nothing here removes a handler left by an
    // earlier call.
    if (!isRoundWay || flightVoyageInfo.getFlightOrderFlag()==0) {
      rl_flight_info_head.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          if (listener != null) {
            listener.onClickHead();
          }
        }
      });
    }

  }

  public void setOnClickHeadFlightInfoListener(OnClickHeadFlightInfoListener listener) {
    // Replaces any earlier listener; passing null stops forwarding of header taps.
    this.listener = listener;
  }
}
