/*
 * Copies seven views out of one passenger row into the matching PeoplesViewHolder fields, and
 * later clears them. The holder's constructor calls ButterKnife.bind, which reaches bind here, so
 * the fields are set before the adapter writes to them. unbind nulls the same fields so the holder
 * no longer keeps the row's views reachable.
 */
package com.velralio.flight.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class PeoplesAdapter4NewAPIAdapter$PeoplesViewHolder$$ViewBinder<T extends PeoplesAdapter4NewAPIAdapter.PeoplesViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup pairs a resource id with a field. findRequiredView fails with the quoted
   * description when the id is absent from source, so a layout missing any of these ids breaks
   * binding at once. castView then casts the view to the field's declared type, TextView or
   * LinearLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The name view's id ends in _name while the field's name does not; the description string
    // names the field.
    view = finder.findRequiredView(source, R.id.tv_ordermanage_flight_passengers_name, "field 'tv_ordermanage_flight_passengers'");
    target.tv_ordermanage_flight_passengers = finder.castView(view, R.id.tv_ordermanage_flight_passengers_name, "field 'tv_ordermanage_flight_passengers'");
    view = finder.findRequiredView(source, R.id.tv_flight_passengers_cd_type, "field 'tv_flight_passengers_cd_type'");
    target.tv_flight_passengers_cd_type = finder.castView(view, R.id.tv_flight_passengers_cd_type, "field 'tv_flight_passengers_cd_type'");
    view = finder.findRequiredView(source, R.id.tv_flight_passengers_cd_num, "field 'tv_flight_passengers_cd_num'");
    target.tv_flight_passengers_cd_num = finder.castView(view, R.id.tv_flight_passengers_cd_num, "field 'tv_flight_passengers_cd_num'");
    view = finder.findRequiredView(source, R.id.tv_flight_passengers_insurance_count, "field 'tv_flight_passengers_insurance_count'");
    target.tv_flight_passengers_insurance_count = finder.castView(view, R.id.tv_flight_passengers_insurance_count, "field 'tv_flight_passengers_insurance_count'");
    view = finder.findRequiredView(source, R.id.ll_ordermanage_flight_cod, "field 'll_ordermanage_flight_cod'");
    target.ll_ordermanage_flight_cod = finder.castView(view, R.id.ll_ordermanage_flight_cod, "field 'll_ordermanage_flight_cod'");
    view = finder.findRequiredView(source, R.id.tv_ordermanage_flight_cod, "field 'tv_ordermanage_flight_cod'");
    target.tv_ordermanage_flight_cod = finder.castView(view, R.id.tv_ordermanage_flight_cod, "field 'tv_ordermanage_flight_cod'");
    view = finder.findRequiredView(source, R.id.promotion_text, "field 'promotion_text'");
    target.promotion_text = finder.castView(view, R.id.promotion_text, "field 'promotion_text'");
  }

  /**
   * Sets the same seven fields back to null.
   */
  @Override public void unbind(T target) {
    target.tv_ordermanage_flight_passengers = null;
    target.tv_flight_passengers_cd_type = null;
    target.tv_flight_passengers_cd_num = null;
    target.tv_flight_passengers_insurance_count = null;
    target.ll_ordermanage_flight_cod = null;
    target.tv_ordermanage_flight_cod = null;
    target.promotion_text = null;
  }
}
