/*
 * Binds the views that the flight list activity reads through package-level fields: it looks each
 * one up by layout id in the given source and casts it to the field's declared type, and unbind
 * clears the same fields again. bind must run after the activity's layout is set, because every
 * lookup is required. unbind mirrors it and resets exactly the sixteen fields that bind fills.
 */
package com.velralio.flight.activity.global;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.base.widget.SwipeUpDownListView;

/**
 * The type bound T lets this binder fill the inherited fields on any subclass of the activity.
 */
public class GlobalAbstractFlightListActivity$$ViewBinder<T extends GlobalAbstractFlightListActivity> implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each value is consumed by the cast or
        // assignment right after it.
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // the source, so a layout lacking any of these ids cannot be bound.
        view = finder.findRequiredView(source, R.id.error_message, "field 'error_message'");
        target.error_message = finder.castView(view, R.id.error_message, "field 'error_message'");
        view = finder.findRequiredView(source, R.id.iflightListSpan, "field 'mFlightListSpan'");
        target.mFlightListSpan = finder.castView(view, R.id.iflightListSpan, "field 'mFlightListSpan'");
        view = finder.findRequiredView(source, R.id.iflightLoadingSpan, "field 'mLoadingSpan'");
        target.mLoadingSpan = finder.castView(view, R.id.iflightLoadingSpan, "field 'mLoadingSpan'");
        view = finder.findRequiredView(source, R.id.iflightEmptyTipSapn, "field 'mEmptySpan'");
        target.mEmptySpan = finder.castView(view, R.id.iflightEmptyTipSapn, "field 'mEmptySpan'");
        view = finder.findRequiredView(source, R.id.ll_flight_list_error, "field 'll_flight_list_error'");
        // The field is a plain View, so the lookup result is stored without castView.
        target.ll_flight_list_error = view;
        view = finder.findRequiredView(source, R.id.iflightList, "field 'mFlightListView'");
        target.mFlightListView = finder.castView(view, R.id.iflightList, "field 'mFlightListView'");
        view = finder.findRequiredView(source, R.id.common_head_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.common_head_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.dateInfoView, "field 'mDateInfoView'");
        target.mDateInfoView = finder.castView(view, R.id.dateInfoView, "field 'mDateInfoView'");
        view = finder.findRequiredView(source, R.id.flight_filtersymbol_text, "field 'flight_filtersymbol_text'");
        target.flight_filtersymbol_text = finder.castView(view, R.id.flight_filtersymbol_text, "field" +
                " 'flight_filtersymbol_text'");
        view = finder.findRequiredView(source, R.id.flight_lowsymbol_text, "field 'flight_lowsymbol_text'");
        target.flight_lowsymbol_text = finder.castView(view, R.id.flight_lowsymbol_text, "field " +
                "'flight_lowsymbol_text'");
        view = finder.findRequiredView(source, R.id.flight_directsymbol_text, "field " +
                "'flight_directsymbol_text'");
        target.flight_directsymbol_text = finder.castView(view, R.id.flight_directsymbol_text, "field " +
                "'flight_directsymbol_text'");
        // The id of the "more" sort button is bound to the field flight_sort_text; the quoted
        // label names the field, not the id.
        view = finder.findRequiredView(source, R.id.flight_moresymbol_text, "field 'flight_sort_text'");
        target.flight_sort_text = finder.castView(view, R.id.flight_moresymbol_text, "field 'flight_sort_text'");
        view = finder.findRequiredView(source, R.id.bottom_wrapper, "field 'bottom_wrapper'");
        target.bottom_wrapper = view;
        // The sub-header id is bound to dateText, which the activity makes visible right after
        // binding.
        view = finder.findRequiredView(source, R.id.common_sub_header, "field 'dateText'");
        target.dateText = finder.castView(view, R.id.common_sub_header, "field 'dateText'");
        view = finder.findRequiredView(source, R.id.flight_show_number_text, "field 'flight_show_number_text'");
        target.flight_show_number_text = finder.castView(view, R.id.flight_show_number_text, "field " +
                "'flight_show_number_text'");
        view = finder.findRequiredView(source, R.id.global_flighr_progressBar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.global_flighr_progressBar, "field 'progressBar'");
    }

    /**
     * Resets all sixteen fields set in bind, so the activity no longer holds the views; any later
     * use of them sees null.
     */
    @Override
    public void unbind(T target) {
        target.error_message = null;
        target.mFlightListSpan = null;
        target.mLoadingSpan = null;
        target.mEmptySpan = null;
        target.ll_flight_list_error = null;
        target.mFlightListView = null;
        target.tvTitle = null;
        target.mDateInfoView = null;
        target.flight_filtersymbol_text = null;
        target.flight_lowsymbol_text = null;
        target.flight_directsymbol_text = null;
        target.flight_sort_text = null;
        target.bottom_wrapper = null;
        target.dateText = null;
        target.flight_show_number_text = null;
        target.progressBar = null;
    }
}
