/*
 * Binds each view field of the flight row holder to its view in an inflated row by resource id
 * through ButterKnife's Finder, and clears those fields again. For each field, bind looks up the
 * id in the source with findRequiredView, then casts the view to the field's type with castView.
 * The two plain View fields skip the cast. unbind sets every field that bind filled back to null,
 * so the holder holds no views until bind runs again. Both methods name the same fields as the
 * @Bind annotations on FlightListAdapter.FlightListViewHolder, and a field added there has to
 * appear in both.
 */
package com.velralio.flight.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

/**
 * The bound T can be FlightListViewHolder or any subclass of it, since every assignment only
 * touches fields declared on that holder.
 */
public class FlightListAdapter$FlightListViewHolder$$ViewBinder<T extends FlightListAdapter.FlightListViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * The source is the row root that the holder constructor passes to ButterKnife.bind. Every
   * lookup is required, so a layout lacking any one of these ids fails here, before any field past
   * it is set.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument is the field description that the Finder puts in its error when the id is
    // not found in the source.
    view = finder.findRequiredView(source, R.id.mark, "field 'markText'");
    target.markText = finder.castView(view, R.id.mark, "field 'markText'");
    
    // The lookup uses the redpacket_mark id even though the field is legislationLabel. What
    // matters is the id, which has to match the @Bind annotation on the holder field.
    view = finder.findRequiredView(source, R.id.redpacket_mark, "field 'legislationLabel'");
    target.legislationLabel = finder.castView(view, R.id.redpacket_mark, "field 'legislationLabel'");
    
    view = finder.findRequiredView(source, R.id.tv_flightlist_item_price_icon, "field 'tv_flightlist_item_price_icon'");
    target.tv_flightlist_item_price_icon = finder.castView(view, R.id.tv_flightlist_item_price_icon, "field 'tv_flightlist_item_price_icon'");
    
    view = finder.findRequiredView(source, R.id.flightlist_item_planetype, "field 'flightlist_item_planetype'");
    target.flightlist_item_planetype = finder.castView(view, R.id.flightlist_item_planetype, "field 'flightlist_item_planetype'");

    // castView infers its result type from the assignment target, so this view is cast to
    // ImageView while the neighbouring ones are cast to TextView.
    view = finder.findRequiredView(source, R.id.flightlist_item_aircropsign, "field 'flightlist_item_aircropsign'");
    target.flightlist_item_aircropsign = finder.castView(view, R.id.flightlist_item_aircropsign, "field 'flightlist_item_aircropsign'");

    view = finder.findRequiredView(source, R.id.flightlist_item_flightnumber, "field 'flightlist_item_flightnumber'");
    target.flightlist_item_flightnumber = finder.castView(view, R.id.flightlist_item_flightnumber, "field 'flightlist_item_flightnumber'");

    view = finder.findRequiredView(source, R.id.flightlist_item_aircropname, "field 'flightlist_item_aircropname'");
    target.flightlist_item_aircropname = finder.castView(view, R.id.flightlist_item_aircropname, "field 'flightlist_item_aircropname'");

    view = finder.findRequiredView(source, R.id.flightlist_item_arriveairport, "field 'flightlist_item_arriveairport'");
    target.flightlist_item_arriveairport = finder.castView(view, R.id.flightlist_item_arriveairport, "field 'flightlist_item_arriveairport'");

    view = finder.findRequiredView(source, R.id.flightlist_item_arrivetime, "field 'flightlist_item_arrivetime'");
    target.flightlist_item_arrivetime = finder.castView(view, R.id.flightlist_item_arrivetime, "field 'flightlist_item_arrivetime'");

    view = finder.findRequiredView(source, R.id.flightlist_item_departairport, "field 'flightlist_item_departairport'");
    target.flightlist_item_departairport = finder.castView(view, R.id.flightlist_item_departairport, "field 'flightlist_item_departairport'");

    view = finder.findRequiredView(source, R.id.flightlist_item_departtime, "field 'flightlist_item_departtime'");
    target.flightlist_item_departtime = finder.castView(view, R.id.flightlist_item_departtime, "field 'flightlist_item_departtime'");

    view = finder.findRequiredView(source, R.id.flightlist_item_price, "field 'flightlist_item_price'");
    target.flightlist_item_price = finder.castView(view, R.id.flightlist_item_price, "field 'flightlist_item_price'");

    view = finder.findRequiredView(source, R.id.tv_child_price, "field 'tv_child_price'");
    target.tv_child_price = finder.castView(view, R.id.tv_child_price, "field 'tv_child_price'");

    view = finder.findRequiredView(source, R.id.tv_baby_price, "field 'tv_baby_price'");
    target.tv_baby_price = finder.castView(view, R.id.tv_baby_price, "field 'tv_baby_price'");

    view = finder.findRequiredView(source, R.id.tv_redPacket_price, "field 'tv_redPacket_price'");
    target.tv_redPacket_price = finder.castView(view, R.id.tv_redPacket_price, "field 'tv_redPacket_price'");

    view = finder.findRequiredView(source, R.id.flightlist_item_share, "field 'flightlist_item_share'");
    target.flightlist_item_share = finder.castView(view, R.id.flightlist_item_share, "field 'flightlist_item_share'");

    view = finder.findRequiredView(source, R.id.flightlist_item_across_day, "field 'flightlist_item_across_day'");
    target.flightlist_item_across_day = finder.castView(view, R.id.flightlist_item_across_day, "field 'flightlist_item_across_day'");

    view = finder.findRequiredView(source, R.id.flightlist_item_stop, "field 'flightlist_item_stop'");
    target.flightlist_item_stop = finder.castView(view, R.id.flightlist_item_stop, "field 'flightlist_item_stop'");

    view = finder.findRequiredView(source, R.id.flightlist_item_elapsed_time, "field 'flightlist_item_elapsed_time'");
    target.flightlist_item_elapsed_time = finder.castView(view, R.id.flightlist_item_elapsed_time, "field 'flightlist_item_elapsed_time'");

    // The field is typed as plain View, so the found view is assigned directly with no castView
    // step.
    view = finder.findRequiredView(source, R.id.flight_list_item_wrapper, "field 'flight_list_item_wrapper'");
    target.flight_list_item_wrapper = view;

    view = finder.findRequiredView(source, R.id.split, "field 'split'");
    target.split = view;
  }

  /**
   * Nulls every field that bind set, in the same order. After this the holder must not be rendered
   * until it is bound again.
   */
  @Override public void unbind(T target) {
    target.markText = null;
    target.legislationLabel = null;
    target.tv_flightlist_item_price_icon = null;
    target.flightlist_item_planetype = null;
    target.flightlist_item_aircropsign = null;
    target.flightlist_item_flightnumber = null;
    target.flightlist_item_aircropname = null;
    target.flightlist_item_arriveairport = null;
    target.flightlist_item_arrivetime = null;
    target.flightlist_item_departairport = null;
    target.flightlist_item_departtime = null;
    target.flightlist_item_price = null;
    target.tv_child_price = null;
    target.tv_baby_price = null;
    target.tv_redPacket_price = null;
    target.flightlist_item_share = null;
    target.flightlist_item_across_day = null;
    target.flightlist_item_stop = null;
    target.flightlist_item_elapsed_time = null;
    target.flight_list_item_wrapper = null;
    target.split = null;
  }
}
