/*
 * Shows one direct flight leg as a horizontal row: departure and arrival times, airport names with
 * terminals, flight number, aircraft type, airline short name and a cabin-rule label. The
 * constructors inflate the layout into this view and cache the child references. setLeg stores the
 * leg and rebuilds every text. After each rebuild, a one-shot pre-draw listener sizes the
 * connecting line, the airport column and the memo column from the measured height of the time
 * column.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.Leg;
import com.velralio.flight.utils.IFlightUtils;

public class ItineraryLegDirectView extends ItineraryLegBaseView {
    private View timeSpan;
    private View line;
    private View airportSpan;
    private ViewGroup memoSpan;

    private TextView tvDepTime;
    private TextView tvArrTime;
    private TextView tvDepAirport;
    private TextView tvArrAirport;
    private TextView tvFlightNo;
    private TextView tvPlanType;
    private TextView tvCabinRule;
    private TextView tv_airline_company;

    public ItineraryLegDirectView(Context context) {
        super(context);
        init();
    }

    public ItineraryLegDirectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Leg last passed to setLeg; updateView reads every displayed value from it.
     */
    private Leg mLeg;

    /**
     * Inflating with this as root attaches the layout's children directly to this LinearLayout, so
     * the horizontal orientation set first governs them; findAllViews must come after inflation or
     * every lookup finds nothing.
     */
    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);

        LayoutInflater.from(getContext()).inflate(R.layout.iflight_itineraryheader_direct, this);
        findAllViews();
    }

    private void findAllViews() {
        timeSpan = findViewById(R.id.timeSpan);
        line = findViewById(R.id.line);
        airportSpan = findViewById(R.id.airportSpan);

        tvDepTime = (TextView) findViewById(R.id.depTime);
        tvArrTime = (TextView) findViewById(R.id.arrTime);

        tvDepAirport = (TextView) findViewById(R.id.depAirport);
        tvArrAirport = (TextView) findViewById(R.id.arrAirport);

        tvFlightNo = (TextView) findViewById(R.id.flightNo);
        tvPlanType = (TextView) findViewById(R.id.planType);

        memoSpan = (ViewGroup) findViewById(R.id.memoSpan);
        tvCabinRule = (TextView) findViewById(R.id.cabinRule);
        tv_airline_company = (TextView) findViewById(R.id.tv_airline_company);
    }

    @Override
    public void setLeg(Leg leg) {
        this.mLeg = leg;
        updateView();
    }

    @Override
    public void setCabinRuleVisibility(int visibility) {
        tvCabinRule.setVisibility(visibility);
    }

    private void updateView() {
        // Every field is cleared first so text from a previous leg never lingers when the new leg
        // lacks that value; each setText below runs only for a non-empty string.
        tvDepTime.setText("");
        tvArrTime.setText("");
        tvDepAirport.setText("");
        tvArrAirport.setText("");
        tvFlightNo.setText("");
        tvPlanType.setText("");
        tv_airline_company.setText("");
        tv_airline_company.setVisibility(VISIBLE);

        String depTime = IFlightUtils.getDepTime(mLeg);
        String arrTime = IFlightUtils.getArrTime(mLeg);
        String depAirport = IFlightUtils.getDepAirportName(mLeg);
        String arrAirport = IFlightUtils.getArrAirportName(mLeg);
        String depAirportT = IFlightUtils.getDepTermial(mLeg);
        String arrAirportT = IFlightUtils.getArrTermial(mLeg);
        String flightNo = IFlightUtils.getFlightNo(mLeg);
        String planType = IFlightUtils.getPlanType(mLeg);
        String shortName = IFlightUtils.getAirCorp(mLeg).getCnShortName();
        if (!TextUtils.isEmpty(depTime)) {
            tvDepTime.setText(depTime);
        }
        if (!TextUtils.isEmpty(shortName)) {
            tv_airline_company.setText(shortName);
        }
        if (!TextUtils.isEmpty(arrTime)) {
            tvArrTime.setText(arrTime);
        }
        if (!TextUtils.isEmpty(depAirport)) {
            tvDepAirport.setText(depAirport);
        }
        if (!TextUtils.isEmpty(arrAirport)) {
            tvArrAirport.setText(arrAirport);
        }
        // Terminals are appended after the name with one space, e.g. airport "A" and terminal "T2"
        // give "A T2"; with an empty name the label becomes " T2".
        if (!TextUtils.isEmpty(depAirportT)) {
            tvDepAirport.append(" " + depAirportT);
        }
        if (!TextUtils.isEmpty(arrAirportT)) {
            tvArrAirport.append(" " + arrAirportT);
        }

        if (!TextUtils.isEmpty(flightNo)) {
            tvFlightNo.setText(flightNo);
        }

        if (!TextUtils.isEmpty(planType)) {
            // The aircraft type is inserted as the format argument of a string resource rather
            // than shown raw.
            tvPlanType.setText(getContext().getString(R.string.iflight_plan_type, planType));
        }

        // The click listener is replaced on every update and simply hands off to showCabinRule.
        tvCabinRule.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showCabinRule();
            }
        });

        // A fresh listener is registered on each update; it runs once before the next draw, when
        // children have been measured, then removes itself.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                int height = timeSpan.getMeasuredHeight();

                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line.getLayoutParams();
                // The line gets 80% of the time column's height, e.g. 100 px gives 80 px; the
                // airport and memo columns get the full height so the three columns align.
                lp.height = (int) (height * 0.8);
                line.setLayoutParams(lp);

                lp = (LinearLayout.LayoutParams) airportSpan.getLayoutParams();
                lp.height = height;
                airportSpan.setLayoutParams(lp);

                lp = (LinearLayout.LayoutParams) memoSpan.getLayoutParams();
                lp.height = height;
                memoSpan.setLayoutParams(lp);

                getViewTreeObserver().removeOnPreDrawListener(this);
                // Returning false cancels this draw pass, so the frame is drawn again with the new
                // heights applied.
                return false;
            }
        });
    }

}
