/*
 * Copies seven widgets from a passenger row layout into the matching fields of a passenger view
 * holder, and clears them again. bind looks up each id with findRequiredView and converts the
 * result with castView to the field's widget type, handing both calls the quoted field description
 * so a missing or wrongly typed view can be reported by field name. unbind sets the same seven
 * fields back to null, so the holder's widgets are only usable between a bind and the next unbind.
 */
package com.velralio.flight.adapter;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class IFlightChoosePassengerAdapter$IFlightChoosePassengerViewHolder$$ViewBinder<T extends IFlightChoosePassengerAdapter.IFlightChoosePassengerViewHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of lines handles one field: fetch the required view for an id, then cast it. The
     * single local view is reused for every lookup.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.choose_passenger_item_selected, "field 'choosePassengerItemSelected'");
        target.choosePassengerItemSelected = (CheckedTextView) finder.castView(view, R.id.choose_passenger_item_selected, "field 'choosePassengerItemSelected'");
        view = (View) finder.findRequiredView(source, R.id.choose_passenger_item_name, "field 'choosePassengerItemName'");
        target.choosePassengerItemName = (TextView) finder.castView(view, R.id.choose_passenger_item_name, "field 'choosePassengerItemName'");
        view = (View) finder.findRequiredView(source, R.id.choose_passenger_item_birthday, "field 'choosePassengerItemBirthday'");
        target.choosePassengerItemBirthday = (TextView) finder.castView(view, R.id.choose_passenger_item_birthday, "field 'choosePassengerItemBirthday'");
        view = (View) finder.findRequiredView(source, R.id.choose_passenger_item_id_number, "field 'choosePassengerItemIdNumber'");
        target.choosePassengerItemIdNumber = (TextView) finder.castView(view, R.id.choose_passenger_item_id_number, "field 'choosePassengerItemIdNumber'");
        view = (View) finder.findRequiredView(source, R.id.info_lose_tip, "field 'infoLoseTip'");
        target.infoLoseTip = (TextView) finder.castView(view, R.id.info_lose_tip, "field 'infoLoseTip'");
        view = (View) finder.findRequiredView(source, R.id.edit, "field 'edit'");
        target.edit = (ImageView) finder.castView(view, R.id.edit, "field 'edit'");
        view = (View) finder.findRequiredView(source, R.id.ll_choose_passenger_item_touched, "field 'll_choose_passenger_item_touched'");
        target.ll_choose_passenger_item_touched = (LinearLayout) finder.castView(view, R.id.ll_choose_passenger_item_touched, "field 'll_choose_passenger_item_touched'");
    }

    /**
     * Drops every reference that bind set, one line per field, so the holder no longer points at
     * the row's views.
     */
    public void unbind(T target) {
        target.choosePassengerItemSelected = null;
        target.choosePassengerItemName = null;
        target.choosePassengerItemBirthday = null;
        target.choosePassengerItemIdNumber = null;
        target.infoLoseTip = null;
        target.edit = null;
        target.ll_choose_passenger_item_touched = null;
    }
}
