/*
 * Generated ButterKnife binder that fills the five view fields of the city search row holder from
 * its row view and clears them again on unbind. Every lookup goes through findRequiredView, so a
 * layout missing any of these ids fails at bind time, and the quoted field name appears in the
 * error.
 */
package com.velralio.flight.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class CitySearchResultAdapter$CitySearchResultViewHolder$$ViewBinder<T extends CitySearchResultAdapter.CitySearchResultViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cityselect_item_name, "field 'cityselect_item_name'");
    // castView converts the found view to the field's declared type; a view of the wrong type
    // fails here.
    target.cityselect_item_name = finder.castView(view, R.id.cityselect_item_name, "field 'cityselect_item_name'");
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = finder.castView(view, R.id.code, "field 'code'");
    view = finder.findRequiredView(source, R.id.tag, "field 'tag'");
    target.tag = finder.castView(view, R.id.tag, "field 'tag'");
    view = finder.findRequiredView(source, R.id.city_list_holder, "field 'cityListHolder'");
    target.cityListHolder = finder.castView(view, R.id.city_list_holder, "field 'cityListHolder'");
    view = finder.findRequiredView(source, R.id.city_item_holder, "field 'cityItemHolder'");
    // cityItemHolder is declared as a plain View, so it is assigned without a cast.
    target.cityItemHolder = view;
  }

  /**
   * Nulls all five fields so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.cityselect_item_name = null;
    target.code = null;
    target.tag = null;
    target.cityListHolder = null;
    target.cityItemHolder = null;
  }
}
