/*
 * Shows a summary line for a journey's outbound leg and, if there is one, its return leg. Each
 * line holds the month-day, the weekday and the departure-to-arrival times. Both constructors
 * inflate the layout into this LinearLayout and then bind the fields. `setData` picks the go and
 * return legs through IFlightUtils and hides the return-related views when there is no return leg.
 * It then formats each leg from the departure of its first segment and the arrival of its last
 * segment.
 */
package com.velralio.flight.widget.global;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.global.response.JourneyInfo;
import com.velralio.flight.entity.global.response.Leg;
import com.velralio.flight.entity.global.response.Segment;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.IFlightUtils;

import java.util.List;

public class GlobalFillinTopInfoView extends LinearLayout {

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

    public GlobalFillinTopInfoView(Context context) {
        // Delegates to the two-argument constructor, so both creation paths run initView.
        this(context, null);
    }

    public GlobalFillinTopInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout's children to this view; this must
        // happen before ButterKnife.bind, which looks the ids up in that hierarchy.
        LayoutInflater.from(getContext()).inflate(R.layout.global_flight_fillin_voyage_detail, this);
        ButterKnife.bind(this);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setData(JourneyInfo journeyInfo) {
        // Returns without touching any view, so text from a previous call stays on screen.
        if (journeyInfo == null || journeyInfo.getLegs() == null || journeyInfo.getLegs().isEmpty()) {
            return;
        }
        // The return leg may be null for a one-way journey, and the visibility of the return views
        // below depends on that.
        Leg goLeg = IFlightUtils.getCtripGoLeg(journeyInfo);
        Leg returnLeg = IFlightUtils.getCtripReturnLeg(journeyInfo);

        // The go label is hidden together with the return views, so a one-way journey shows only
        // the outbound date line, without a leg label.
        tvFlightDetailLegGo.setVisibility(returnLeg == null ? View.GONE : View.VISIBLE);
        tvFlightDetailLegBack.setVisibility(returnLeg == null ? View.GONE : View.VISIBLE);
        rlFlightVoyageDetailBack.setVisibility(returnLeg == null ? View.GONE : View.VISIBLE);

        if (goLeg.getSegments() != null && !goLeg.getSegments().isEmpty()) {
            List<Segment> goSegments = goLeg.getSegments();
            Segment firstSegment = goSegments.get(0);
            // Replaces the T separator between date and time with a space before the string is
            // handed to DateTimeUtils.
            String firstDepTime = firstSegment.getDepTime().replace("T", " ");
            // The arrival of the last segment gives the end time of the whole leg, even when it
            // has connections.
            Segment lastSegment = getLastSegment(goSegments);
            String lastArrTime = lastSegment.getArrTime().replace("T", " ");

            {
                String mmdd = DateTimeUtils.getMMDD(firstDepTime);
                String week = DateTimeUtils.getWeek(firstDepTime);
                String deptime = DateTimeUtils.getTimeText(firstDepTime, 2);
                String arrtime = " - " + DateTimeUtils.getTimeText(lastArrTime, 2);
                // Produces month-day, weekday and departure time separated by three spaces,
                // followed by " - " and the arrival time.
                tvFlightDetailDateGo.setText(String.format("%s   %s   %s%s", mmdd, week, deptime, arrtime));
            }
        }
        // Repeats the outbound steps for the return leg and writes into the back date view; the
        // local goSegments here holds the return segments.
        if (returnLeg != null && returnLeg.getSegments() != null && !returnLeg.getSegments().isEmpty()) {
            List<Segment> goSegments = returnLeg.getSegments();
            Segment firstSegment = goSegments.get(0);
            String firstDepTime = firstSegment.getDepTime().replace("T", " ");
            Segment lastSegment = getLastSegment(goSegments);
            String lastArrTime = lastSegment.getArrTime().replace("T", " ");

            {
                String mmdd = DateTimeUtils.getMMDD(firstDepTime);
                String week = DateTimeUtils.getWeek(firstDepTime);
                String deptime = DateTimeUtils.getTimeText(firstDepTime, 2);
                String arrtime = " - " + DateTimeUtils.getTimeText(lastArrTime, 2);
                tvFlightDetailDateBack.setText(String.format("%s   %s   %s%s", mmdd, week, deptime, arrtime));
            }
        }
    }

    /**
     * 获取最后一个航段
     */
    private Segment getLastSegment(List<Segment> segments) {
        // Expects a non-empty list; both callers check for emptiness before calling.
        return segments.get(segments.size() - 1);
    }

}
