/*
 * Connects FlightsSearchActivity's view fields to the inflated layout and routes clicks back to
 * it. bind looks up each view by resource id through the finder, casts it to the field's declared
 * type and stores it on the target. For clickable views it also attaches a debouncing listener
 * whose only action is to call target.onViewClick with the tapped view. unbind later sets each
 * stored field back to null. bind must run after the layout exists, because every lookup is
 * required, and the activity's bound fields stay null until it has run.
 */
package com.velralio.flight.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;
import com.velralio.flight.base.widget.HomePageAdsView;
import com.velralio.flight.base.widget.HorizontalTabView;

/**
 * The type parameter lets this binder serve FlightsSearchActivity or any subclass of it, since
 * every assignment goes through fields that T inherits.
 */
public class FlightsSearchActivity$$ViewBinder<T extends FlightsSearchActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * target is final because each anonymous click listener below captures it. source is the root
     * the finder searches and is passed unchanged to every lookup. The single local view is reused
     * for each id in turn.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // When the id is absent, findRequiredView throws an exception whose message includes the
        // description string. A layout missing any of these ids therefore stops binding at that
        // point, and every later field stays unset.
        view = finder.findRequiredView(source, R.id.flightssearch_leavecity, "field 'flightssearch_leavecity'");
        // castView applies the generic type. If the layout holds a view of another class, the
        // failure reports this description instead of surfacing as a bare ClassCastException
        // later.
        target.flightssearch_leavecity = finder.<TextView>castView(view, R.id.flightssearch_leavecity, "field 'flightssearch_leavecity'");
        view = finder.findRequiredView(source, R.id.flightssearch_arrivecity, "field 'flightssearch_arrivecity'");
        target.flightssearch_arrivecity = finder.<TextView>castView(view, R.id.flightssearch_arrivecity, "field 'flightssearch_arrivecity'");
        view = finder.findRequiredView(source, R.id.space_select_text, "field 'space_select_text'");
        target.space_select_text = finder.<TextView>castView(view, R.id.space_select_text, "field 'space_select_text'");
        view = finder.findRequiredView(source, R.id.space_select_text_copy, "field 'space_select_text_copy'");
        target.space_select_text_copy = finder.<TextView>castView(view, R.id.space_select_text_copy, "field 'space_select_text_copy'");
        view = finder.findRequiredView(source, R.id.right_arrow_icon, "field 'right_arrow_icon'");
        // This field is stored as a plain View with no cast, so any view class in the layout is
        // accepted for this id.
        target.right_arrow_icon = view;
        // The description names both the field and the click method because this one lookup serves
        // both bindings.
        view = finder.findRequiredView(source, R.id.select_peopple_num, "field 'select_peopple_num' and method 'onViewClick'");
        target.select_peopple_num = finder.<LinearLayout>castView(view, R.id.select_peopple_num, "field 'select_peopple_num'");
        // DebouncingOnClickListener runs doClick, then ignores further clicks on every debounced
        // listener until its re-enable runnable, posted to the view, has run. A quick double tap
        // therefore cannot call onViewClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // Every listener in this binder calls the same onViewClick. The clicked view is
                // the only argument, so that view is all the activity has to tell the sources
                // apart.
                target.onViewClick(p0);
            }
        });
        // HomePageAdsView here and HorizontalTabView below are project widgets. castView only
        // checks that the layout really inflates that class for the id.
        view = finder.findRequiredView(source, R.id.ads_view, "field 'mAdsView'");
        target.mAdsView = finder.<HomePageAdsView>castView(view, R.id.ads_view, "field 'mAdsView'");
        view = finder.findRequiredView(source, R.id.flightsearch_leave_date, "field 'flightsearch_leave_date'");
        target.flightsearch_leave_date = finder.<TextView>castView(view, R.id.flightsearch_leave_date, "field 'flightsearch_leave_date'");
        view = finder.findRequiredView(source, R.id.flightsearch_leave_dayofweek, "field 'flightsearch_leave_dayofweek'");
        target.flightsearch_leave_dayofweek = finder.<TextView>castView(view, R.id.flightsearch_leave_dayofweek, "field 'flightsearch_leave_dayofweek'");
        view = finder.findRequiredView(source, R.id.flightsearch_arrive_date, "field 'flightsearch_arrive_date'");
        target.flightsearch_arrive_date = finder.<TextView>castView(view, R.id.flightsearch_arrive_date, "field 'flightsearch_arrive_date'");
        view = finder.findRequiredView(source, R.id.flightsearch_arrive_dayofweek, "field 'flightsearch_arrive_dayofweek'");
        target.flightsearch_arrive_dayofweek = finder.<TextView>castView(view, R.id.flightsearch_arrive_dayofweek, "field 'flightsearch_arrive_dayofweek'");
        view = finder.findRequiredView(source, R.id.iv_global_round_close, "field 'iv_global_round_close'");
        target.iv_global_round_close = finder.<ImageView>castView(view, R.id.iv_global_round_close, "field 'iv_global_round_close'");
        view = finder.findRequiredView(source, R.id.flight_adult_num, "field 'flight_adult_num'");
        target.flight_adult_num = finder.<TextView>castView(view, R.id.flight_adult_num, "field 'flight_adult_num'");
        view = finder.findRequiredView(source, R.id.flight_children_num, "field 'flight_children_num'");
        target.flight_children_num = finder.<TextView>castView(view, R.id.flight_children_num, "field 'flight_children_num'");
        view = finder.findRequiredView(source, R.id.history_stations_tabview, "field 'history_stations_tabview'");
        target.history_stations_tabview = finder.<HorizontalTabView>castView(view, R.id.history_stations_tabview, "field 'history_stations_tabview'");
        // The id welcome_tips feeds a field named welcomeTip. Field name and resource id need not
        // match, because only the id is used for the lookup.
        view = finder.findRequiredView(source, R.id.welcome_tips, "field 'welcomeTip' and method 'onViewClick'");
        target.welcomeTip = finder.<TextView>castView(view, R.id.welcome_tips, "field 'welcomeTip'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_search_tips, "field 'll_search_tips'");
        target.ll_search_tips = finder.<LinearLayout>castView(view, R.id.ll_search_tips, "field 'll_search_tips'");
        view = finder.findRequiredView(source, R.id.ll_city_select_views, "field 'll_city_select_views'");
        target.ll_city_select_views = finder.<LinearLayout>castView(view, R.id.ll_city_select_views, "field 'll_city_select_views'");
        // The id space_select_wrapper feeds rl_space_select_wrapper and must be a RelativeLayout.
        // The next lookup uses the separate id ll_space_select_wrapper, which must be a
        // LinearLayout, and only this wrapper gets a click listener.
        view = finder.findRequiredView(source, R.id.space_select_wrapper, "field 'rl_space_select_wrapper' and method 'onViewClick'");
        target.rl_space_select_wrapper = finder.<RelativeLayout>castView(view, R.id.space_select_wrapper, "field 'rl_space_select_wrapper'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_space_select_wrapper, "field 'll_space_select_wrapper'");
        target.ll_space_select_wrapper = finder.<LinearLayout>castView(view, R.id.ll_space_select_wrapper, "field 'll_space_select_wrapper'");
        view = finder.findRequiredView(source, R.id.iv_flight_tips, "field 'iv_flight_tips'");
        target.iv_flight_tips = finder.<ImageView>castView(view, R.id.iv_flight_tips, "field 'iv_flight_tips'");
        view = finder.findRequiredView(source, R.id.tv_flight_tips, "field 'tv_flight_tips'");
        target.tv_flight_tips = finder.<TextView>castView(view, R.id.tv_flight_tips, "field 'tv_flight_tips'");
        view = finder.findRequiredView(source, R.id.flightssearch_leavecity_copy, "field 'flightssearch_leavecity_copy'");
        target.flightssearch_leavecity_copy = finder.<TextView>castView(view, R.id.flightssearch_leavecity_copy, "field 'flightssearch_leavecity_copy'");
        view = finder.findRequiredView(source, R.id.flightssearch_arrivecity_copy, "field 'flightssearch_arrivecity_copy'");
        target.flightssearch_arrivecity_copy = finder.<TextView>castView(view, R.id.flightssearch_arrivecity_copy, "field 'flightssearch_arrivecity_copy'");
        view = finder.findRequiredView(source, R.id.tv_interval_days, "field 'tv_interval_days'");
        target.tv_interval_days = finder.<TextView>castView(view, R.id.tv_interval_days, "field 'tv_interval_days'");
        // The return-date trigger is both stored and clickable. The departure-date trigger further
        // down is click-only, so only this one can be reached through a field.
        view = finder.findRequiredView(source, R.id.flightssearch_arrivedate_trigger, "field 'flightssearch_arrivedate_trigger' and method 'onViewClick'");
        target.flightssearch_arrivedate_trigger = finder.<RelativeLayout>castView(view, R.id.flightssearch_arrivedate_trigger, "field 'flightssearch_arrivedate_trigger'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The radio group and its three buttons only get fields here. This binder wires no
        // checked-state changes, so any such listener has to be set by the activity.
        view = finder.findRequiredView(source, R.id.rg_search_tab, "field 'rg_search_tab'");
        target.rg_search_tab = finder.<RadioGroup>castView(view, R.id.rg_search_tab, "field 'rg_search_tab'");
        view = finder.findRequiredView(source, R.id.rb_search_tab_single, "field 'rb_search_tab_single'");
        target.rb_search_tab_single = finder.<RadioButton>castView(view, R.id.rb_search_tab_single, "field 'rb_search_tab_single'");
        view = finder.findRequiredView(source, R.id.rb_search_tab_round, "field 'rb_search_tab_round'");
        target.rb_search_tab_round = finder.<RadioButton>castView(view, R.id.rb_search_tab_round, "field 'rb_search_tab_round'");
        view = finder.findRequiredView(source, R.id.rb_search_tab_global, "field 'rb_search_tab_global'");
        target.rb_search_tab_global = finder.<RadioButton>castView(view, R.id.rb_search_tab_global, "field 'rb_search_tab_global'");
        view = finder.findRequiredView(source, R.id.iv_qiehuanchengshi_bg, "field 'iv_qiehuanchengshi_bg'");
        target.iv_qiehuanchengshi_bg = finder.<ImageView>castView(view, R.id.iv_qiehuanchengshi_bg, "field 'iv_qiehuanchengshi_bg'");
        view = finder.findRequiredView(source, R.id.rl_citys_forecast, "field 'rl_citys_forecast'");
        target.rl_citys_forecast = finder.<RelativeLayout>castView(view, R.id.rl_citys_forecast, "field 'rl_citys_forecast'");
        view = finder.findRequiredView(source, R.id.tv_leave_city_forecast, "field 'tv_leave_city_forecast'");
        target.tv_leave_city_forecast = finder.<TextView>castView(view, R.id.tv_leave_city_forecast, "field 'tv_leave_city_forecast'");
        view = finder.findRequiredView(source, R.id.tv_arrive_city_forecast, "field 'tv_arrive_city_forecast'");
        target.tv_arrive_city_forecast = finder.<TextView>castView(view, R.id.tv_arrive_city_forecast, "field 'tv_arrive_city_forecast'");
        // The four bottom_ entries that follow are all clickable and share onViewClick. Tapping
        // bottom_chooseseat, for example, calls target.onViewClick with that TextView as the
        // argument.
        view = finder.findRequiredView(source, R.id.bottom_chooseseat, "field 'bottom_chooseseat' and method 'onViewClick'");
        target.bottom_chooseseat = finder.<TextView>castView(view, R.id.bottom_chooseseat, "field 'bottom_chooseseat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bottom_booknotice, "field 'bottom_booknotice' and method 'onViewClick'");
        target.bottom_booknotice = finder.<TextView>castView(view, R.id.bottom_booknotice, "field 'bottom_booknotice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bottom_flightnews, "field 'bottom_flightnews' and method 'onViewClick'");
        target.bottom_flightnews = finder.<TextView>castView(view, R.id.bottom_flightnews, "field 'bottom_flightnews'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bottom_specialticket, "field 'bottom_specialticket' and method 'onViewClick'");
        target.bottom_specialticket = finder.<TextView>castView(view, R.id.bottom_specialticket, "field 'bottom_specialticket'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_flight_tips_icon, "field 'iv_flight_tips_icon'");
        target.iv_flight_tips_icon = finder.<ImageView>castView(view, R.id.iv_flight_tips_icon, "field 'iv_flight_tips_icon'");
        view = finder.findRequiredView(source, R.id.flightsearch_submit, "field 'flightsearch_submit' and method 'onViewClick'");
        // The submit target is kept as a plain View for its click, while its label is bound
        // separately as tv_flightsearch_submit. Text goes to the label and clicks come from this
        // outer view.
        target.flightsearch_submit = view;
        // Clicks on submit are debounced like the rest. Rapid repeated taps reach onViewClick once
        // until the re-enable runnable has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_flightsearch_submit, "field 'tv_flightsearch_submit'");
        target.tv_flightsearch_submit = finder.<TextView>castView(view, R.id.tv_flightsearch_submit, "field 'tv_flightsearch_submit'");
        view = finder.findRequiredView(source, R.id.disclaimer_intro, "field 'disclaimer_intro'");
        target.disclaimer_intro = finder.<TextView>castView(view, R.id.disclaimer_intro, "field 'disclaimer_intro'");
        view = finder.findRequiredView(source, R.id.search_select_cursor_img, "field 'search_select_cursor_img'");
        target.search_select_cursor_img = finder.<ImageView>castView(view, R.id.search_select_cursor_img, "field 'search_select_cursor_img'");
        view = finder.findRequiredView(source, R.id.rl_child_baby_select, "field 'rl_child_baby_select'");
        target.rl_child_baby_select = finder.<RelativeLayout>castView(view, R.id.rl_child_baby_select, "field 'rl_child_baby_select'");
        // Both check boxes are bound without listeners. In this group only tv_child_baby_tip gets
        // a click listener.
        view = finder.findRequiredView(source, R.id.cb_child, "field 'cb_child'");
        target.cb_child = finder.<CheckBox>castView(view, R.id.cb_child, "field 'cb_child'");
        view = finder.findRequiredView(source, R.id.cb_baby, "field 'cb_baby'");
        target.cb_baby = finder.<CheckBox>castView(view, R.id.cb_baby, "field 'cb_baby'");
        view = finder.findRequiredView(source, R.id.tv_child_baby_tip, "field 'tv_child_baby_tip' and method 'onViewClick'");
        target.tv_child_baby_tip = finder.<TextView>castView(view, R.id.tv_child_baby_tip, "field 'tv_child_baby_tip'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // From here on the lookups are click-only. These views are found and given listeners but
        // are not stored on the target, so unbind has nothing to clear for them and their
        // listeners stay attached.
        view = finder.findRequiredView(source, R.id.flightssearch_leavecity_trigger, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.flightssearch_arrivecity_trigger, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.filght_search_city_switch, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.flightssearch_leavedate_trigger, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bottom_myorderlist, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The last listener goes on iv_search_back and, like the others, does nothing but delegate
        // to onViewClick.
        view = finder.findRequiredView(source, R.id.iv_search_back, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    /**
     * unbind sets each stored field to null, in the order bind assigned them. It does not remove
     * click listeners, so the views still reach the target through the listeners that captured it.
     */
    @Override public void unbind(T target) {
        // After this runs, activity code that still reads these fields sees null, so it must not
        // touch the views once unbound.
        target.flightssearch_leavecity = null;
        target.flightssearch_arrivecity = null;
        target.space_select_text = null;
        target.space_select_text_copy = null;
        target.right_arrow_icon = null;
        target.select_peopple_num = null;
        target.mAdsView = null;
        target.flightsearch_leave_date = null;
        target.flightsearch_leave_dayofweek = null;
        target.flightsearch_arrive_date = null;
        target.flightsearch_arrive_dayofweek = null;
        target.iv_global_round_close = null;
        target.flight_adult_num = null;
        target.flight_children_num = null;
        target.history_stations_tabview = null;
        target.welcomeTip = null;
        target.ll_search_tips = null;
        target.ll_city_select_views = null;
        target.rl_space_select_wrapper = null;
        target.ll_space_select_wrapper = null;
        target.iv_flight_tips = null;
        target.tv_flight_tips = null;
        target.flightssearch_leavecity_copy = null;
        target.flightssearch_arrivecity_copy = null;
        target.tv_interval_days = null;
        target.flightssearch_arrivedate_trigger = null;
        target.rg_search_tab = null;
        target.rb_search_tab_single = null;
        target.rb_search_tab_round = null;
        target.rb_search_tab_global = null;
        target.iv_qiehuanchengshi_bg = null;
        target.rl_citys_forecast = null;
        target.tv_leave_city_forecast = null;
        target.tv_arrive_city_forecast = null;
        target.bottom_chooseseat = null;
        target.bottom_booknotice = null;
        target.bottom_flightnews = null;
        target.bottom_specialticket = null;
        target.iv_flight_tips_icon = null;
        target.flightsearch_submit = null;
        target.tv_flightsearch_submit = null;
        target.disclaimer_intro = null;
        target.search_select_cursor_img = null;
        target.rl_child_baby_select = null;
        target.cb_child = null;
        target.cb_baby = null;
        // tv_child_baby_tip is the last stored field. The six click-only views from bind have no
        // fields, so none of them appear here.
        target.tv_child_baby_tip = null;
    }
}
