/*
 * Builds one inflated row per flight segment of an order and appends each row to a caller-supplied
 * container, filling it from a FlightOrderFillinInfo. createView is the entry point: it skips
 * empty lists and passes the round-trip flag down to assembleView, which decides whether each row
 * shows its leg marker. Airline icons are loaded asynchronously through the shared ImageLoader
 * singleton using the options built once in the constructor. The Context given to the constructor
 * is used only for resources and padding sizes, while inflation uses the parent view's own
 * context.
 */
package com.velralio.flight.manager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.FlightOrderFillinInfo;
import com.velralio.flight.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FlightNumberManager {
    /**
     * Used for Utils.dip2px and for loading the plane and meal drawables on every row.
     */
    private Context  mContext;
    private DisplayImageOptions         m_options;

    public FlightNumberManager(Context context) {
        mContext = context;
        // No placeholder image is shown while loading or for an empty URI, and results are cached
        // both in memory and on disk so the same airline logo is not fetched again for later rows
        // or screens.
        m_options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(null)
                .showImageOnLoading(null)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * infos must not be null, since size() is called on it directly; an empty list adds no rows.
     * The two branches differ only in the flag passed on, so isRoundWay decides whether each row
     * shows its outbound or return marker.
     */
    public void createView(ViewGroup parentView, boolean isRoundWay, List<FlightOrderFillinInfo> infos) {
        if (isRoundWay) {

            if (infos.size() > 0) {
                assembleView(parentView, infos, true);
            }
        } else {
            if (infos.size() > 0) {
                assembleView(parentView, infos, false);
            }
        }
    }

    /**
     * Rows are inflated with attachToRoot false and added at the end of each pass, so they are
     * appended in list order after any children parentView already holds. For two infos, two rows
     * are added.
     */
    private void assembleView(ViewGroup parentView, List<FlightOrderFillinInfo> infos, boolean isShowFlightLeg) {
        FlightOrderFillinInfo info;
        int size = infos.size();
        for (int i = 0; i < size; i++) {
            info = infos.get(i);
            View journeyView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.order_detail_leg_voyage_item, parentView, false);

            TextView iv_flight_number_flag = ButterKnife.findById(journeyView, R.id.iv_flight_number_flag);
            ImageView iv_flight_number_icon = ButterKnife.findById(journeyView, R.id.iv_flight_number_icon);
            TextView change_order_icon = ButterKnife.findById(journeyView, R.id.change_order_icon);
            TextView tv_flight_number_date_start = ButterKnife.findById(journeyView, R.id.tv_flight_number_date_start);
            TextView tv_flight_number_time_start = ButterKnife.findById(journeyView, R.id.tv_flight_number_time_start);
            TextView tv_flight_number_terminal_start = ButterKnife.findById(journeyView, R.id.tv_flight_number_terminal_start);
            TextView tv_flight_number_date_end = ButterKnife.findById(journeyView, R.id.tv_flight_number_date_end);
            TextView tv_flight_number_time_end = ButterKnife.findById(journeyView, R.id.tv_flight_number_time_end);
            TextView tv_flight_number_terminal_end = ButterKnife.findById(journeyView, R.id.tv_flight_number_terminal_end);
            TextView tv_flight_number_duration = ButterKnife.findById(journeyView, R.id.tv_flight_number_duration);
            TextView tv_flight_number_pass_stop = ButterKnife.findById(journeyView, R.id.tv_flight_number_pass_stop);
            TextView tv_flight_number_airline = ButterKnife.findById(journeyView, R.id.tv_flight_number_airline);
            TextView tv_flight_number_plane_type = ButterKnife.findById(journeyView, R.id.tv_flight_number_plane_type);

            TextView tv_flight_number_punctuality_rate = ButterKnife.findById(journeyView, R.id.tv_flight_number_punctuality_rate);
            RelativeLayout rl_flight_number_punctuality_rate = ButterKnife.findById(journeyView, R.id.rl_flight_number_punctuality_rate);

            TextView tv_flight_number_meal = ButterKnife.findById(journeyView, R.id.tv_flight_number_meal);
            RelativeLayout rl_flight_number_meal = ButterKnife.findById(journeyView, R.id.rl_flight_number_meal);

            TextView tv_flight_number_ride_real = ButterKnife.findById(journeyView, R.id.tv_flight_number_ride_real);

            // The marker shows one label when getFlightOrderFlag() is 0 and the other label for
            // any other value; one-way lists hide it entirely.
            if (isShowFlightLeg) {
                iv_flight_number_flag.setVisibility(View.VISIBLE);
                if (info.getFlightOrderFlag() == 0) {
                    iv_flight_number_flag.setText("去");
                } else {
                    iv_flight_number_flag.setText("返");
                }
            } else {
                iv_flight_number_flag.setVisibility(View.GONE);
            }
            // An empty or null URL hides the icon instead of leaving an empty image slot.
            if (!TextUtils.isEmpty(info.iconUrl)) {
                iv_flight_number_icon.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(info.iconUrl, iv_flight_number_icon, m_options);
            }else{
                iv_flight_number_icon.setVisibility(View.GONE);
            }
            // The change-order badge is hidden on every row this class builds.
            change_order_icon.setVisibility(View.GONE);
            tv_flight_number_date_start.setText(info.getFlightOrderDepartDate());
            tv_flight_number_time_start.setText(info.getFlightOrderTakeOffTime());
            // Airport and terminal are joined with no separator, so an airport name "X" and
            // terminal "T2" display as "XT2".
            tv_flight_number_terminal_start.setText(String.format("%s%s", info.getFlightOrderTakeOffAirport(), info.getFlightOrderTakeOffTerminal()));

            tv_flight_number_date_end.setText(info.getFlightOrderArriveDate());
            tv_flight_number_time_end.setText(info.getFlightOrderArriveTime());
            tv_flight_number_terminal_end.setText(String.format("%s%s", info.getFlightOrderArriveAirport(), info.getFlightOrderArriveTerminal()));

            // The stop line and the duration below are hidden rather than shown blank when their
            // value is empty.
            if (!TextUtils.isEmpty(info.getStopAirport())) {
                tv_flight_number_pass_stop.setVisibility(View.VISIBLE);
                tv_flight_number_pass_stop.setText(String.format("经停 %s", info.getStopAirport()));
            } else {
                tv_flight_number_pass_stop.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(info.getFlightOrderInterval())) {
                tv_flight_number_duration.setVisibility(View.VISIBLE);
                tv_flight_number_duration.setText(info.getFlightOrderInterval());
            } else {
                tv_flight_number_duration.setVisibility(View.GONE);
            }
            // Airline name and flight number are separated by one space.
            tv_flight_number_airline.setText(String.format("%s %s", info.getFlightOrderName(), info.getFlightOrderFlightNumber()));

            String planeKind = info.getFlightOrderPlaneKind();
            // Plane type and kind are joined with no separator.
            tv_flight_number_plane_type.setText(String.format("%s%s", info.getFlightOrderPlaneType(), planeKind));
            tv_flight_number_plane_type.setCompoundDrawablePadding(Utils.dip2px(mContext, 5));
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_plane_kind);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so its intrinsic
            // minimum size is set first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_flight_number_plane_type.setCompoundDrawables(drawable, null, null, null);

            // The punctuality row is hidden for an empty value and for the literal "-"; the text
            // is still set either way, so a hidden row keeps a value like "准点率:-".
            int viewVisible = (!TextUtils.isEmpty(info.getPunctualityRate()) && !"-".equals(info.getPunctualityRate())) ? View.VISIBLE : View.GONE;
            rl_flight_number_punctuality_rate.setVisibility(viewVisible);
            tv_flight_number_punctuality_rate.setText(String.format("准点率:%s", info.getPunctualityRate()));
            // Meal visibility controls the whole row container, while the text and icon are set on
            // the inner TextView regardless.
            viewVisible = !TextUtils.isEmpty(info.getMeal()) ? View.VISIBLE : View.GONE;
            rl_flight_number_meal.setVisibility(viewVisible);
            tv_flight_number_meal.setText(info.getMeal());

            tv_flight_number_meal.setCompoundDrawablePadding(Utils.dip2px(mContext, 5));
            Drawable drawableMeal = mContext.getResources().getDrawable(R.drawable.ic_meal);
            drawableMeal.setBounds(0, 0, drawableMeal.getMinimumWidth(), drawableMeal.getMinimumHeight());
            tv_flight_number_meal.setCompoundDrawables(drawableMeal, null, null, null);

            // With no shared flight the text is set to an empty string rather than hidden, so
            // whatever visibility the layout gives this view stays.
            tv_flight_number_ride_real.setText(!TextUtils.isEmpty(info.getSharedFlight()) ? String.format("实际乘坐 %s", info.getSharedFlight()) : "");
            parentView.addView(journeyView);
        }
    }



}
