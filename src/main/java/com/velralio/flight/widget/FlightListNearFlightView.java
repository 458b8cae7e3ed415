/*
 * A list card that offers a flight search between nearby cities: it inflates flight_list_near_item
 * into itself and binds the children. setDataAndClickEvent fills the texts from a RecommendedRoute
 * and installs a click handler. On click, that handler rewrites the caller's request, order and
 * date-picker objects with the route's cities and codes, packs them into the caller's Bundle,
 * starts a FlightListActivity and finishes the current activity. setMainViewVisibility shows or
 * hides the card and reports a show event each time it is made visible. Both constructors call
 * initView, so the bound fields exist before either public method runs.
 */
package com.velralio.flight.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.activity.FlightListActivity;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.entity.FlightDatePickerParam;
import com.velralio.flight.entity.FlightListInfo;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.request.GetFlightList4CtripReq;

import java.util.Calendar;

public class FlightListNearFlightView extends FrameLayout {
    /**
     * ButterKnife assigns these fields from the inflated layout, so they must stay non-private for
     * the binder to reach them.
     */
    @Bind(R.id.near_depart_city)
    TextView nearDepartCity;
    @Bind(R.id.near_arrive_city)
    TextView nearArriveCity;
    @Bind(R.id.near_distance)
    TextView nearDistance;
    @Bind(R.id.near_city_layout)
    LinearLayout nearCityLayout;
    @Bind(R.id.near_flight_desc)
    TextView nearFlightDesc;
    @Bind(R.id.flight_price)
    TextView flightPrice;
    @Bind(R.id.flight_list_item_wrapper)
    RelativeLayout flightListItemWrapper;

    @Bind(R.id.main_view)
    FrameLayout mainView;

    public FlightListNearFlightView(@NonNull Context context) {
        super(context);
        initView();
    }

    public FlightListNearFlightView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * 设置内容，与点击效果
     */
    public void setDataAndClickEvent(@NonNull final Activity activity, @NonNull final FlightListInfo.RecommendedRoute recommendedRoute, @NonNull final GetFlightList4CtripReq flightListInfo, @NonNull final FlightPlaceOrderInfo flightPlaceOrderInfo, @NonNull final FlightDatePickerParam mDepartDatePickerParam, @NonNull final FlightDatePickerParam mArriveDatePickerParam, @NonNull final Bundle myBundle, final Calendar mCurrentCalendar) {
        nearFlightDesc.setText(recommendedRoute.title);
        nearDepartCity.setText(recommendedRoute.fromCity);
        nearArriveCity.setText(recommendedRoute.toCity);
        flightPrice.setText(recommendedRoute.price);
        // This branch only ever switches the distance label to VISIBLE. With an empty or null
        // description the label keeps whatever visibility it already had, either the layout
        // default or VISIBLE left by an earlier call on a reused card, while the text below is set
        // anyway.
        if (!TextUtils.isEmpty(recommendedRoute.distanceDesc)) {
            nearDistance.setVisibility(View.VISIBLE);
        }
        nearDistance.setText(recommendedRoute.distanceDesc);
        // The listener captures the objects passed to this call. Those same instances are changed
        // on click, so any caller that still holds them sees the new values.
        flightListItemWrapper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    v.setSelected(true);
                    Intent intent = new Intent(getContext(), FlightListActivity.class);
                    // The request is changed in place: the search source becomes the near-city
                    // constant, and the depart and arrive codes are replaced by the route's
                    // fromCode and toCode.
                    flightListInfo.searchFrom = GetFlightList4CtripReq.FROM_NEAR; // 邻近城市查询
                    flightListInfo.departCode = recommendedRoute.fromCode;
                    flightListInfo.arriveCityCode = recommendedRoute.toCode;
                    flightPlaceOrderInfo.setS_departCity(recommendedRoute.fromCity);
                    flightPlaceOrderInfo.setS_arriveCity(recommendedRoute.toCity);
                    flightPlaceOrderInfo.setLeaveCityThreeLetter(recommendedRoute.fromCode);
                    flightPlaceOrderInfo.setArriveCityThreeLetter(recommendedRoute.toCode);
                    // Only the depart-date picker gets the new codes; the arrive picker goes out
                    // unchanged. issueCityName also receives the from code, not a city name.
                    mDepartDatePickerParam.departCity = recommendedRoute.fromCode;
                    mDepartDatePickerParam.arriveCity = recommendedRoute.toCode;
                    mDepartDatePickerParam.issueCityName = recommendedRoute.fromCode;
                    // Entries go into the caller's own bundle, so any extras it already holds
                    // travel with the intent as well. These string keys have to stay in step with
                    // whatever reads the extras.
                    myBundle.putSerializable("getflightlist4ctripreqparams", flightListInfo);
                    myBundle.putSerializable("flightPlaceOrderInfo", flightPlaceOrderInfo);
                    myBundle.putSerializable("departFlightDatePickerParam", mDepartDatePickerParam);
                    myBundle.putSerializable("arriveFlightDatePickerParam", mArriveDatePickerParam);
                    // mCurrentCalendar is the only argument not marked @NonNull, and it is stored
                    // as given.
                    myBundle.putSerializable("departDate", mCurrentCalendar);
                    intent.putExtras(myBundle);
                    // The new list screen starts before the current activity is finished. The
                    // click event is reported only after both calls succeed, because any exception
                    // jumps to the catch.
                    activity.startActivity(intent);
                    activity.finish();
                    EventReportTools.sendPageSpotEvent("FlightListPage", "XListNearCardClick");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initView() {
        // With attachToRoot true, the layout's root becomes a child of this FrameLayout. Binding
        // must follow inflation because ButterKnife looks the ids up under this view.
        LayoutInflater.from(getContext()).inflate(R.layout.flight_list_near_item, this, true);
        ButterKnife.bind(this);
    }

    public void setMainViewVisibility(int visibility) {
        // The show event is sent on every call with VISIBLE, including repeat calls while the card
        // is already shown. GONE and INVISIBLE send nothing.
        mainView.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            EventReportTools.sendPageSpotEvent("FlightListPage", "XListNearCardShow");
        }
    }
}
