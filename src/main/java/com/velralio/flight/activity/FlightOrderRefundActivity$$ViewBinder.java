/*
 * Connects the refund screen's layout to a FlightOrderRefundActivity instance through ButterKnife.
 * bind looks up each view by id in source, casts it where needed and stores it in a field of the
 * target. It also attaches listeners that forward item clicks on the customer list to onItemClick
 * and plain clicks on three views to onViewClick. unbind sets the same ten fields back to null, so
 * bind must run before the activity reads them.
 */
package com.velralio.flight.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

public class FlightOrderRefundActivity$$ViewBinder<T extends FlightOrderRefundActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local holds each looked-up view in turn, so each listener must be attached before
		// the next lookup replaces it.
		View view;
		view = finder.findRequiredView(source,
				R.id.flight_price_refund_customer_list,
				"field 'customerList' and method 'onItemClick'");
		// If the view is missing or has the wrong type, ButterKnife raises an error whose message
		// includes the description string.
		target.customerList = finder.castView(view,
				R.id.flight_price_refund_customer_list, "field 'customerList'");
		((AdapterView<?>) view)
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> p0, View p1, int p2,
							long p3) {
						target.onItemClick(p0, p1, p2, p3);
					}
				});
		view = finder.findRequiredView(source, R.id.is_used, "field 'isUsed'");
		target.isUsed = finder.castView(view, R.id.is_used, "field 'isUsed'");
		view = finder.findRequiredView(source, R.id.tv_invoice_name,
				"field 'tvInvoiceName'");
		target.tvInvoiceName = finder.castView(view, R.id.tv_invoice_name,
				"field 'tvInvoiceName'");
		view = finder.findRequiredView(source, R.id.tv_invoice_phone,
				"field 'tvInvoicePhone'");
		target.tvInvoicePhone = finder.castView(view, R.id.tv_invoice_phone,
				"field 'tvInvoicePhone'");
		view = finder.findRequiredView(source, R.id.tv_invoice_address,
				"field 'tvInvoiceAddress'");
		target.tvInvoiceAddress = finder.castView(view,
				R.id.tv_invoice_address, "field 'tvInvoiceAddress'");
		view = finder.findRequiredView(source, R.id.rl_invoice_address,
				"field 'rlInvoiceAddress' and method 'onViewClick'");
		target.rlInvoiceAddress = finder.castView(view,
				R.id.rl_invoice_address, "field 'rlInvoiceAddress'");
		// DebouncingOnClickListener ignores a repeat click that arrives before the current click
		// has been handled.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_refund_tips,
				"field 'tv_refund_tips'");
		target.tv_refund_tips = finder.castView(view, R.id.tv_refund_tips,
				"field 'tv_refund_tips'");
		view = finder.findRequiredView(source, R.id.ll_refund_tips,
				"field 'll_refund_tips'");
		target.ll_refund_tips = finder.castView(view, R.id.ll_refund_tips,
				"field 'll_refund_tips'");
		view = finder.findRequiredView(source, R.id.iv_refund_arrows,
				"field 'iv_refund_arrows'");
		target.iv_refund_arrows = finder.castView(view,
				R.id.iv_refund_arrows, "field 'iv_refund_arrows'");
		// This view is assigned without castView, so the field receives the plain View.
		target.progressbar_flight_order_detail = finder.findRequiredView(
				source, R.id.progressbar_flight_order_detail,
				"field 'progressbar_flight_order_detail'");
		// No field holds this view; the lookup only attaches the shared click handler, which
		// receives the tapped view as its argument.
		view = finder.findRequiredView(source,
				R.id.flight_order_refund_note_tip, "method 'onViewClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.refund_next_step,
				"method 'onViewClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only fields are cleared; the listeners attached in bind remain on their views.
		target.customerList = null;
		target.isUsed = null;
		target.tvInvoiceName = null;
		target.tvInvoicePhone = null;
		target.tvInvoiceAddress = null;
		target.rlInvoiceAddress = null;
		target.tv_refund_tips = null;
		target.ll_refund_tips = null;
		target.iv_refund_arrows = null;
		target.progressbar_flight_order_detail = null;
	}
}
