/*
 * Binds the two view fields of FlightOrderListNewActivity for ButterKnife. bind looks up
 * lineIndicator and tabHost in the source by resource id and casts tabHost to NavigationBarView.
 * unbind sets both fields to null so the activity stops holding those views.
 */
package com.velralio.flight.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.base.widget.navigationbar.NavigationBarView;

public class FlightOrderListNewActivity$$ViewBinder<T extends FlightOrderListNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.lineIndicator, "field 'lineIndicator'");
        target.lineIndicator = view;
        view = (View) finder.findRequiredView(source, R.id.tabHost, "field 'tabHost'");
        target.tabHost = (NavigationBarView) finder.castView(view, R.id.tabHost, "field 'tabHost'");
    }

    @Override
    public void unbind(T target) {
        target.lineIndicator = null;
        target.tabHost = null;
    }
}
