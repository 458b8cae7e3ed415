/*
 * Wires InsuranceInduceDialog's layout views into its fields and routes clicks to its onClick,
 * under ButterKnife's ViewBinder contract. bind looks up each id in source through the Finder,
 * casts the view to the field's type and stores it. Three views also get a click listener that
 * calls the same onClick. unbind later sets every field back to null so the dialog stops
 * referencing the views, but it leaves the listeners in place. The fields are only filled once
 * bind has run.
 */
package com.velralio.flight.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

public class InsuranceInduceDialog$$ViewBinder<T extends InsuranceInduceDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is not found in source; the quoted text only names the
        // field in that error.
        view = finder.findRequiredView(source, R.id.tv_go_depart_city, "field 'tvGoDepartCity'");
        // castView casts to the field's declared type, and a view of another type fails here with
        // the same label.
        target.tvGoDepartCity = finder.castView(view, R.id.tv_go_depart_city, "field 'tvGoDepartCity'");
        view = finder.findRequiredView(source, R.id.tv_go_arrive_city, "field 'tvGoArriveCity'");
        target.tvGoArriveCity = finder.castView(view, R.id.tv_go_arrive_city, "field 'tvGoArriveCity'");
        view = finder.findRequiredView(source, R.id.tv_go_leave_date, "field 'tvGoLeaveDate'");
        target.tvGoLeaveDate = finder.castView(view, R.id.tv_go_leave_date, "field 'tvGoLeaveDate'");
        view = finder.findRequiredView(source, R.id.tv_go_airline, "field 'tvGoAirline'");
        target.tvGoAirline = finder.castView(view, R.id.tv_go_airline, "field 'tvGoAirline'");
        view = finder.findRequiredView(source, R.id.tv_customer, "field 'tvCustomer'");
        target.tvCustomer = finder.castView(view, R.id.tv_customer, "field 'tvCustomer'");
        view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
        target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
        // The label names both a field and a method because this view is stored and also made
        // clickable.
        view = finder.findRequiredView(source, R.id.tv_add_insurance_pay, "field 'tvAddInsurancePay' and method 'onClick'");
        target.tvAddInsurancePay = finder.castView(view, R.id.tv_add_insurance_pay, "field 'tvAddInsurancePay'");
        // ButterKnife's debouncing listener drops a click that arrives while an earlier one is
        // still pending, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // All three listeners hand the clicked view to one onClick, so only that view
                // tells the buttons apart.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_direct_pay, "field 'tvDirectPay' and method 'onClick'");
        target.tvDirectPay = finder.castView(view, R.id.tv_direct_pay, "field 'tvDirectPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_go_title, "field 'tvGoTitle'");
        target.tvGoTitle = finder.castView(view, R.id.tv_go_title, "field 'tvGoTitle'");
        view = finder.findRequiredView(source, R.id.tv_back_depart_city, "field 'tvBackDepartCity'");
        target.tvBackDepartCity = finder.castView(view, R.id.tv_back_depart_city, "field 'tvBackDepartCity'");
        view = finder.findRequiredView(source, R.id.tv_back_arrive_city, "field 'tvBackArriveCity'");
        target.tvBackArriveCity = finder.castView(view, R.id.tv_back_arrive_city, "field 'tvBackArriveCity'");
        view = finder.findRequiredView(source, R.id.tv_back_leave_date, "field 'tvBackLeaveDate'");
        target.tvBackLeaveDate = finder.castView(view, R.id.tv_back_leave_date, "field 'tvBackLeaveDate'");
        view = finder.findRequiredView(source, R.id.tv_back_airline, "field 'tvBackAirline'");
        target.tvBackAirline = finder.castView(view, R.id.tv_back_airline, "field 'tvBackAirline'");
        view = finder.findRequiredView(source, R.id.ll_back_wrapper, "field 'llBackWrapper'");
        target.llBackWrapper = finder.castView(view, R.id.ll_back_wrapper, "field 'llBackWrapper'");
        view = finder.findRequiredView(source, R.id.view_separator, "field 'viewSeparator'");
        // There is no castView here, so the found view is stored as a plain View.
        target.viewSeparator = view;
        // The close icon gets a listener but no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.iv_dialog_close, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls the fifteen fields set in bind; the listeners remain on the views themselves.
     */
    @Override public void unbind(T target) {
        target.tvGoDepartCity = null;
        target.tvGoArriveCity = null;
        target.tvGoLeaveDate = null;
        target.tvGoAirline = null;
        target.tvCustomer = null;
        target.tvTips = null;
        target.tvAddInsurancePay = null;
        target.tvDirectPay = null;
        target.tvGoTitle = null;
        target.tvBackDepartCity = null;
        target.tvBackArriveCity = null;
        target.tvBackLeaveDate = null;
        target.tvBackAirline = null;
        target.llBackWrapper = null;
        target.viewSeparator = null;
    }
}
