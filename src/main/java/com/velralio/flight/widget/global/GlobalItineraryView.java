/*
 * Compound view for the itinerary header of the international order form. It inflates its layout
 * and binds four children through the generated ViewBinder. Callers then push data into it: cabin
 * detail and dashboard tips go to the embedded FlightInfoDashboardView, a plain line of text goes
 * to the select-number label, and a list of TipItems drives the tip row and its divider. When some
 * tip has content, tapping the row opens TipsPageActivity.
 */
package com.velralio.flight.widget.global;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.velralio.flight.activity.TipsPageActivity;
import com.velralio.flight.entity.global.response.CtripIFlightCabinDetail;
import com.velralio.flight.entity.response.FlightInfoDashboardTip;
import com.velralio.flight.entity.response.TipItem;
import com.velralio.flight.widget.FlightInfoDashboardView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 国际填写订单 行程信息
 */
public class GlobalItineraryView extends LinearLayout {

    /**
     * Fields stay package-private so the generated binder in the same package can assign them;
     * they are null until init has run ButterKnife.bind.
     */
    @Bind(R.id.tip_wrapper)
    RelativeLayout tipWrapper;
    @Bind(R.id.view_divider)
    View view_divider;
    @Bind(R.id.dashboard_layout)
    FlightInfoDashboardView dashboardLayout;
    @Bind(R.id.tv_select_num_tip)
    TextView tv_select_num_tip;

    public GlobalItineraryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GlobalItineraryView(Context context) {
        super(context);
        init();
    }

    /**
     * The layout is attached to this view (attachToRoot true) before binding, so every bound id
     * must exist in that layout or binding fails.
     */
    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.iflight_glibal_itineraryheader, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Passes only the flightInfoDashboard member on, so the argument must not be null.
     */
    public void setData(CtripIFlightCabinDetail ctripIFlightCabinDetail) {
        dashboardLayout.bindData(ctripIFlightCabinDetail.flightInfoDashboard);
    }

    public void bindTipsData(ArrayList<FlightInfoDashboardTip> tipsData){
        dashboardLayout.renderDashboardTipView(tipsData);
    }

    public void setSelectNumTip(String text){
        tv_select_num_tip.setText(text);
    }

    /**
     * Removes null entries and entries with empty titles from the caller's list in place, so the
     * caller sees the filtered list afterwards. A null or emptied list hides both the tip row and
     * the divider.
     */
    public void updateTipInfo(List<TipItem> tips) {
        if (tips != null) {
            Iterator<TipItem> tipItemIterator = tips.iterator();
            while (tipItemIterator.hasNext()) {
                TipItem temp = tipItemIterator.next();
                if (temp == null || TextUtils.isEmpty(temp.title)) {
                    tipItemIterator.remove();
                }
            }
        }
        if (tips == null || tips.isEmpty()) {
            tipWrapper.setVisibility(GONE);
            view_divider.setVisibility(GONE);
        } else {
            // The tip text and arrow are looked up inside tipWrapper on each call rather than
            // being bound fields.
            TextView tip_text = (TextView)tipWrapper.findViewById(R.id.tip_text);
            ImageView arrow = (ImageView)tipWrapper.findViewById(R.id.arrow);
            StringBuilder tipTitle = new StringBuilder();
            int size = tips.size();
            final ArrayList<TipItem> tipItems = new ArrayList<>();
            for(int i=0; i<size; i++) {
                TipItem item = tips.get(i);
                if(item != null && !TextUtils.isEmpty(item.title)) {
                    // Titles are joined with a newline between entries but not after the last; for
                    // titles A, B and C the text becomes "A\nB\nC".
                    tipTitle.append(item.title);
                    if (i < size - 1)
                        tipTitle.append("\n");
                    // Only tips that also have content are handed to the detail page; a tip with a
                    // title alone is shown in the row but is not passed on.
                    if(!TextUtils.isEmpty(item.content))
                        tipItems.add(item);
                }
            }
            if (TextUtils.isEmpty(tipTitle.toString())) {
                tipWrapper.setVisibility(GONE);
            } else {
                tip_text.setText(tipTitle);
                // With no content to show, the arrow is hidden and the click listener is cleared,
                // so a listener from an earlier call cannot open the page.
                if(!tipItems.isEmpty()) {
                    arrow.setVisibility(VISIBLE);
                    tipWrapper.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intentTip = new Intent(getContext(), TipsPageActivity.class);
                            // The filtered list is final and captured by the listener, so each
                            // call's listener sends the tips from that call.
                            intentTip.putExtra("tipItems", tipItems);
                            getContext().startActivity(intentTip);
                        }
                    });
                }else{
                    arrow.setVisibility(GONE);
                    tipWrapper.setOnClickListener(null);
                }
                tipWrapper.setVisibility(VISIBLE);
                view_divider.setVisibility(VISIBLE);
            }
        }
    }

}
