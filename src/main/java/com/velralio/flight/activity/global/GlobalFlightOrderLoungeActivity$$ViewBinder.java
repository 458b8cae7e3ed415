package com.velralio.flight.activity.global;

import android.view.View;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

/**
 * Binds the lounge gallery and the label list of activity_global_flight_order_lounge (annotation processing is off,
 * so the binder is checked in like the others).
 */
public class GlobalFlightOrderLoungeActivity$$ViewBinder<T extends GlobalFlightOrderLoungeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flight_gallery_view, "field 'galleryViewPager'");
    target.galleryViewPager = finder.castView(view, R.id.flight_gallery_view, "field 'galleryViewPager'");
    view = finder.findRequiredView(source, R.id.ll_lounges_info, "field 'loungesInfoLinearLayout'");
    target.loungesInfoLinearLayout = finder.castView(view, R.id.ll_lounges_info, "field 'loungesInfoLinearLayout'");
  }

  @Override public void unbind(T target) {
    target.galleryViewPager = null;
    target.loungesInfoLinearLayout = null;
  }
}
