/*
 * A vertical card showing one journey: an optional sequence icon, the departure date with its
 * weekday, the total duration and a list of legs. init inflates the layout into the view itself
 * and then binds the annotated fields through ButterKnife, and every constructor calls it.
 * bindData fills those fields from a journey and hides the whole card when there is no leg to
 * show.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.adapter.DashboardJourneyLegAdapter;
import com.velralio.flight.base.widget.FlatternListView;
import com.velralio.flight.entity.response.FlightInfoDashboardJourney;
import com.velralio.flight.entity.response.FlightInfoDashboardJourneyLeg;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.Utils;

import java.util.Calendar;
import java.util.Iterator;

public class FlightInfoDashboardJourneyView extends LinearLayout {

    @Bind(R.id.sequence)
    ImageView sequence;
    @Bind(R.id.top_date)
    TextView topDate;
    @Bind(R.id.total_duration)
    TextView totalDuration;
    @Bind(R.id.content_listView)
    FlatternListView contentListView;

    public FlightInfoDashboardJourneyView(Context context) {
        super(context);
        init();
    }

    public FlightInfoDashboardJourneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlightInfoDashboardJourneyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.flight_voyage_detail_bg);
        // attachToRoot is true, so the layout's children join this view directly; this must run
        // before bind, which looks those views up by id.
        LayoutInflater.from(getContext()).inflate(R.layout.flight_info_dashboard_journey_layout, this, true);
        ButterKnife.bind(this);
    }

    public void bindData(FlightInfoDashboardJourney journey, boolean isShowBottomPadding) {
        // A null journey or a null leg list hides the card.
        if (journey != null && journey.legs != null) {
            // Removes null legs from journey.legs in place, so the caller's list loses them and
            // the adapter never receives a null item.
            for (Iterator<FlightInfoDashboardJourneyLeg> iterator = journey.legs.iterator(); iterator.hasNext(); ) {
                FlightInfoDashboardJourneyLeg leg = iterator.next();
                if (leg == null) {
                    iterator.remove();
                }
            }

            // A journey whose legs were all null is hidden like an empty one.
            if (journey.legs.isEmpty()) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
                // For tripType 2, every journey except sequence 2 gets a 5dp bottom margin; these
                // params replace whatever the parent had set.
                if (journey.tripType == 2 && journey.sequence != 2) {
                    LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, 0, Utils.dip2px(getContext(), 5.0f));
                    setLayoutParams(layoutParams);
                }
                sequence.setVisibility(journey.tripType == 2 ? VISIBLE : GONE);
                // Any sequence other than 2 gets fliht_btn_circle_blue_dep; sequence 2 gets
                // flight_btn_circle_arr.
                sequence.setImageResource(journey.sequence != 2 ? R.drawable.fliht_btn_circle_blue_dep : R.drawable.flight_btn_circle_arr);
                try {
                    // Parses departTime as "yyyy-MM-dd HH:mm" and shows only the date part with
                    // the weekday; any exception, such as a missing or malformed time, leaves the
                    // date blank instead of failing the bind.
                    Calendar date = Utils.parseDateNew(journey.departTime, "yyyy-MM-dd HH:mm");
                    String week = Utils.getWeek(date);
                    topDate.setText(String.format("%s %s", DateFormat.format("yyyy-MM-dd", date), week));
                } catch (Exception e) {
                    topDate.setText("");
                }
                String duration = DateTimeUtils.minute2TimeSecond(journey.totalDuration);
                // An empty formatted duration hides the duration view instead of showing a blank
                // label.
                if (TextUtils.isEmpty(duration)) {
                    totalDuration.setVisibility(GONE);
                } else {
                    totalDuration.setVisibility(VISIBLE);
                    totalDuration.setText(duration);
                }

                contentListView.setPadding(0, 0, 0, isShowBottomPadding ? getResources().getDimensionPixelSize(R.dimen.flight_info_dashboard_journey_content_list_padding_bottom_big) : getResources().getDimensionPixelSize(R.dimen.flight_info_dashboard_journey_content_list_padding_bottom_big));
                // Builds a new adapter on each call, over the already filtered leg list.
                DashboardJourneyLegAdapter legAdapter = new DashboardJourneyLegAdapter(getContext());
                legAdapter.setItems(journey.legs);
                contentListView.setAdapter(legAdapter);
            }
        } else {
            setVisibility(GONE);
        }
    }
}
