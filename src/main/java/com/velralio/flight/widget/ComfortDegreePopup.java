/*
 * Shows a popup that fills a comfort-degree layout from a ComfortDegreeResp. The constructor
 * inflates the layout and binds views, and setData then drives every render step. Those steps
 * cover the header, flight rows, rated service rows, cabin tabs and the overall mark. All text
 * goes through renderTextView, which hides a view whose text is empty. Cabin tabs share the two
 * cabin lists: picking a tab clears them and refills them from that cabin's entries. The close
 * button dismisses the popup once setData has wired it.
 */
package com.velralio.flight.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.entity.response.CabinComfortDegree;
import com.velralio.flight.entity.response.ComfortDegree;
import com.velralio.flight.entity.response.ComfortDegreeResp;
import com.velralio.flight.entity.response.ComfortInfo;
import com.velralio.flight.entity.response.ComfortItem;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.tab.FlightTabLayout;
import com.velralio.flight.widget.tab.TabOnClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ComfortDegreePopup extends BasePopupWindow {
    @Bind(R.id.header_holder)
    View           header_holder;
    @Bind(R.id.service_holder)
    LinearLayout   service_holder;
    @Bind(R.id.cabin_holder)
    LinearLayout   cabin_holder;
    @Bind(R.id.service_top_title)
    TextView       service_top_title;
    @Bind(R.id.flight_top_title)
    TextView       flight_top_title;
    @Bind(R.id.comfort_mark_flight)
    TextView       comfort_mark_flight;
    @Bind(R.id.comfort_mark_service)
    TextView       comfort_mark_service;
    @Bind(R.id.comfort_mark)
    TextView       comfort_mark;
    @Bind(R.id.ontime_rate)
    TextView       ontime_rate;
    @Bind(R.id.top_title)
    TextView       top_title;
    @Bind(R.id.delay_desc)
    TextView       delay_desc;
    @Bind(R.id.cabin_parent_holder)
    View           cabin_parent_holder;
    @Bind(R.id.ll_tab)
    LinearLayout   ll_tab;
    @Bind(R.id.comfort_list)
    LinearLayout   comfort_list;
    @Bind(R.id.comfort_list_other)
    LinearLayout   comfort_list_other;

    /**
     * Binding happens last and only against the inflated content, so the bound fields stay null
     * until the constructor finishes and must not be used before that.
     */
    public ComfortDegreePopup(Activity context) {
        super(context);
        View content = inflateView(R.layout.comfort_degree_popup_view);
        setContentLayout(content);
        hideNullView();
        ButterKnife.bind(this, content);
    }

    /**
     * A null response leaves the popup untouched. Each section renderer checks its own input, so a
     * partial response fills only the sections that are present.
     */
    public void setData(ComfortDegreeResp comfortDegreeResp) {
        if (comfortDegreeResp != null) {
            renderHeaderInfo(comfortDegreeResp);
            renderFlightInfo(comfortDegreeResp.flightInfo);
            renderServiceInfo(comfortDegreeResp.serviceInfo);
            renderCabinInfo(comfortDegreeResp.comfortDegreeList);
            renderTextView(comfort_mark, comfortDegreeResp.comfortMark);
        }
    }

    /**
     * The close button's listener is set here rather than in the constructor, so the button does
     * nothing unless setData ran with a non-null response.
     */
    private void renderHeaderInfo(ComfortDegreeResp comfortDegreeResp) {
        findViewById(R.id.close_comfort).setOnClickListener(this);
        renderTextView(ontime_rate, comfortDegreeResp.ontimeRate);
        renderTextView(top_title, comfortDegreeResp.topTitle);
        renderTextView(delay_desc, comfortDegreeResp.arrDelayDesc);
        // This runs after the rate text is set, so the span helper receives the rendered text, the
        // "%" marker and 16sp converted to pixels.
        Utils.setAbsoluteSizeSpan(ontime_rate, "%", Utils.sp2px(mContext, 16.0F));
    }

    /**
     * 舒适度服务--服务动态
     *
     * @param comfortInfo
     */
    private void renderServiceInfo(ComfortInfo comfortInfo) {
        // If comfortInfo or its item list is null, the whole section is skipped, including the
        // mark and title. Rows from an earlier call then stay in place.
        if (comfortInfo != null && comfortInfo.infos != null) {
            renderTextView(comfort_mark_service, comfortInfo.comfortMark);
            renderTextView(service_top_title, comfortInfo.title);
            // Old rows are cleared first so that calling setData again does not append a second
            // set.
            service_holder.removeAllViews();
            for (ComfortItem comfortItem : comfortInfo.infos) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.comfort_degree_service_info_item, service_holder, false);
                TextView service_key = (TextView) v.findViewById(R.id.service_key);
                renderTextView(service_key, comfortItem.itemDesc);
                RatingBar rating_bar = (RatingBar) v.findViewById(R.id.rating_bar);
                // The star count comes from itemValue through Utils.parseInt, with 1 passed as its
                // second argument.
                rating_bar.setRating(Utils.parseInt(comfortItem.itemValue, 1));
                service_holder.addView(v);
            }
        }
    }

    /**
     * 舒适度服务--飞行信息
     *
     * @param flightInfo
     */
    private void renderFlightInfo(ComfortInfo flightInfo) {
        // Same null rule as the service section: a null info or item list leaves this section
        // unchanged.
        if (flightInfo != null && flightInfo.infos != null) {
            renderTextView(comfort_mark_flight, flightInfo.comfortMark);
            renderTextView(flight_top_title, flightInfo.title);
            // Flight rows go into cabin_holder, not service_holder. Each item becomes one
            // key/value row.
            cabin_holder.removeAllViews();
            for (ComfortItem comfortItem : flightInfo.infos) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.comfort_degree_flight_item, cabin_holder, false);
                TextView flight_key = (TextView) v.findViewById(R.id.flight_key);
                renderTextView(flight_key, comfortItem.itemDesc);

                TextView flight_value = (TextView) v.findViewById(R.id.flight_value);
                renderTextView(flight_value, comfortItem.itemValue);
                cabin_holder.addView(v);
            }
        }
    }

    /**
     * 舒适度服务--机舱设备及服务
     *
     * @param comfortDegrees
     */
    private void renderCabinInfo(final ArrayList<ComfortDegree> comfortDegrees) {
        // On a null or empty list, nothing here touches cabin_parent_holder's visibility, and no
        // tabs are built.
        if (comfortDegrees != null && !comfortDegrees.isEmpty()) {
            cabin_parent_holder.setVisibility(View.VISIBLE);
            // Tab titles follow list order. For cabins [A, B], tab 0 is A and tab 1 is B, so a
            // clicked position indexes straight back into comfortDegrees.
            String[] tabTitles = new String[comfortDegrees.size()];
            for (int i = 0; i < comfortDegrees.size(); i++) {
                tabTitles[i] = comfortDegrees.get(i).cabinName;
            }
            new FlightTabLayout((Activity) mContext, ll_tab, tabTitles, new TabOnClickListener() {
                @Override
                public void onClick(int position) {
                    // A tap re-renders both lists from the tapped cabin and then reports a page
                    // spot event for the cabin tab.
                    renderSeatComfort(comfortDegrees.get(position).seatComfortDegrees);
                    renderOtherComfortDegrees(comfortDegrees.get(position).otherComfortDegrees);
                    EventReportTools.sendPageSpotEvent("FlightDetailPage", "ComfortCabinTab");
                }
            });
            // The first cabin is rendered directly, without going through the tab listener. The
            // list was checked as non-empty above, so index 0 exists.
            renderSeatComfort(comfortDegrees.get(0).seatComfortDegrees);
            renderOtherComfortDegrees(comfortDegrees.get(0).otherComfortDegrees);
        }
    }

    private void renderSeatComfort(ArrayList<CabinComfortDegree> cabinComfortDegrees) {
        // The list is cleared before the null check, so switching to a cabin without seat entries
        // leaves it empty rather than showing the previous cabin's rows.
        comfort_list.removeAllViews();
        if (cabinComfortDegrees != null && !cabinComfortDegrees.isEmpty()) {
            builderCabinLayout(cabinComfortDegrees, comfort_list);
        }
    }

    private void renderOtherComfortDegrees(ArrayList<CabinComfortDegree> cabinComfortDegrees) {
        // Uses the same clear-then-fill order as renderSeatComfort, applied to comfort_list_other.
        comfort_list_other.removeAllViews();
        if (cabinComfortDegrees != null && !cabinComfortDegrees.isEmpty()) {
            builderCabinLayout(cabinComfortDegrees, comfort_list_other);
        }
    }

    /**
     * Adds one inflated row per entry to the given parent, in list order. It never clears the
     * parent, so callers must clear it first.
     */
    private void builderCabinLayout(ArrayList<CabinComfortDegree> cabinComfortDegrees, LinearLayout parent) {
        for (CabinComfortDegree cc : cabinComfortDegrees) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.comfort_degree_cabin_item, comfort_list, false);
            TextView cabinTitle = (TextView) v.findViewById(R.id.cabin_title);
            renderTextView(cabinTitle, cc.title);
            // The title color comes from cc.color through Utils.parseColor, with "#333333" passed
            // as the second argument.
            cabinTitle.setTextColor(Utils.parseColor(cc.color, "#333333"));
            ImageView cabin_icon = (ImageView) v.findViewById(R.id.cabin_icon);
            // The icon loads through the shared ImageLoader using m_options, so rows appear before
            // their images arrive.
            ImageLoader.getInstance().displayImage(cc.iconUrl, cabin_icon, m_options);
            parent.addView(v);
        }
    }

    /**
     * Null and empty strings both make the view GONE, so it takes no layout space. Non-empty text
     * makes it VISIBLE again, which lets a later setData restore a view hidden earlier.
     */
    private void renderTextView(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every click, and only the close button adds a dismissal
        // on top of it.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.close_comfort:
                dismissPopup();
                break;
        }
    }
}
