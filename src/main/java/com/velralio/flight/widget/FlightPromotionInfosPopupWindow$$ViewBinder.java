/*
 * Binds the popup's title, description, "more" link and wrapper views to their fields by resource
 * id, and clears those fields again on unbind.
 */
package com.velralio.flight.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class FlightPromotionInfosPopupWindow$$ViewBinder<T extends FlightPromotionInfosPopupWindow> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup searches the inflated popup view passed as source, and the description
        // string is used in the error if that id is missing from the layout.
        view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.des, "field 'des'");
        target.des = (TextView) finder.castView(view, R.id.des, "field 'des'");
        view = (View) finder.findRequiredView(source, R.id.more, "field 'more'");
        target.more = (TextView) finder.castView(view, R.id.more, "field 'more'");
        view = (View) finder.findRequiredView(source, R.id.wrapper, "field 'wrapper'");
        target.wrapper = (RelativeLayout) finder.castView(view, R.id.wrapper, "field 'wrapper'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the target's view references, so no field should be used after
        // unbind.
        target.title = null;
        target.des = null;
        target.more = null;
        target.wrapper = null;
    }

}
