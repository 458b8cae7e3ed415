/*
 * Connects the six @Bind fields of HotelListAdapter.HotelListViewHolder to views found by id under
 * the source object, and clears them again in unbind. For each field, findRequiredView locates the
 * view and castView converts it to the field's type. The quoted field description names the field
 * in the error ButterKnife raises if the view is missing or of the wrong type.
 */
package com.velralio.flight.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class HotelListAdapter$HotelListViewHolder$$ViewBinder<T extends HotelListAdapter.HotelListViewHolder>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		// One local is reused for each lookup before it is cast into its field.
		View view;
		// @Bind(R.id.hotellist_item_flight_name)
		view = (View) finder.findRequiredView(source, R.id.hotellist_item_flight_name,
				"field 'introductionForFlight'");
		target.introductionForFlight = (TextView) finder.castView(view, R.id.hotellist_item_flight_name,
				"field 'introductionForFlight'");
		// @Bind(R.id.hotellist_hotel_name)
		view = (View) finder.findRequiredView(source, R.id.hotellist_hotel_name, "field 'hotelName'");
		target.hotelName = (TextView) finder.castView(view,
				R.id.hotellist_hotel_name, "field 'hotelName'");
		// @Bind(R.id.hotellist_item_score)
		view = (View) finder.findRequiredView(source, R.id.hotellist_item_score, "field 'score'");
		target.score = (TextView) finder.castView(view,
				R.id.hotellist_item_score, "field 'score'");
		// @Bind(R.id.hotellist_item_image_url)
		view = (View) finder.findRequiredView(source, R.id.hotellist_item_image_url, "field 'imageUrl'");
		target.imageUrl = (ImageView) finder.castView(view,
				R.id.hotellist_item_image_url, "field 'imageUrl'");
		// @Bind(R.id.hotellist_item_price)
		view = (View) finder.findRequiredView(source, R.id.hotellist_item_price, "field 'price'");
		target.price = (TextView) finder.castView(view,
				R.id.hotellist_item_price, "field 'price'");
		// @Bind(R.id.hotellist_item_star)
		view = (View) finder.findRequiredView(source, R.id.hotellist_item_star, "field 'start'");
		// The field named start receives the star-level TextView.
		target.start = (TextView) finder.castView(view,
				R.id.hotellist_item_star, "field 'start'");
	}

	@Override
	public void unbind(T target) {
		// Nulling every field drops the holder's references to the row's views.
		target.introductionForFlight = null;
		target.hotelName = null;
		target.score = null;
		target.imageUrl = null;
		target.price = null;
		target.start = null;
	}

}
