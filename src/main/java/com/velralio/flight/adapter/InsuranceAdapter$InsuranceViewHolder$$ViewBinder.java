/*
 * Copies the price, name, tips and claim wrapper views of an insurance row into an
 * InsuranceViewHolder, and clears them again. Each view is required and is cast to its field's
 * type, with the field description passed to both calls for error reporting. unbind nulls the same
 * four fields.
 */
package com.velralio.flight.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class InsuranceAdapter$InsuranceViewHolder$$ViewBinder<T extends InsuranceAdapter.InsuranceViewHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup goes through findRequiredView, so a layout missing any of these four ids fails
     * here rather than when the row is rendered.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_insurance_price, "field 'tvInsurancePrice'");
        target.tvInsurancePrice = (TextView) finder.castView(view, R.id.tv_insurance_price, "field 'tvInsurancePrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_insurance_name, "field 'tvInsuranceName'");
        target.tvInsuranceName = (TextView) finder.castView(view, R.id.tv_insurance_name, "field 'tvInsuranceName'");
        view = (View) finder.findRequiredView(source, R.id.tv_insurance_tips, "field 'tvInsuranceTips'");
        target.tvInsuranceTips = (TextView) finder.castView(view, R.id.tv_insurance_tips, "field 'tvInsuranceTips'");
        view = (View) finder.findRequiredView(source, R.id.information_wrapper, "field 'informationWrapper'");
        target.informationWrapper = (LinearLayout) finder.castView(view, R.id.information_wrapper, "field 'informationWrapper'");
    }

    public void unbind(T target) {
        target.tvInsurancePrice = null;
        target.tvInsuranceName = null;
        target.tvInsuranceTips = null;
        target.informationWrapper = null;
    }
}
