/*
 * Wires the views of the inflated popup layout into the five fields of InsurancePopupWindow, and
 * clears them again. ButterKnife.bind in the window's constructor drives bind, which looks up each
 * id on the source view and casts it to the field's declared type. unbind undoes every assignment.
 */
package com.velralio.flight.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class InsurancePopupWindow$$ViewBinder<T extends InsurancePopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // When an id is absent, findRequiredView fails with the quoted field description rather than
    // returning null. So a layout missing any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.iv_insurance_close, "field 'ivInsuranceClose'");
    target.ivInsuranceClose = finder.castView(view, R.id.iv_insurance_close, "field 'ivInsuranceClose'");
    view = finder.findRequiredView(source, R.id.insurance_rules, "field 'insuranceRules'");
    target.insuranceRules = finder.castView(view, R.id.insurance_rules, "field 'insuranceRules'");
    view = finder.findRequiredView(source, R.id.insurance_infos, "field 'insuranceInfos'");
    target.insuranceInfos = finder.castView(view, R.id.insurance_infos, "field 'insuranceInfos'");
    view = finder.findRequiredView(source, R.id.ll_insurance_layout, "field 'llInsuranceLayout'");
    target.llInsuranceLayout = finder.castView(view, R.id.ll_insurance_layout, "field 'llInsuranceLayout'");
    view = finder.findRequiredView(source, R.id.tv_insurance_title, "field 'tvInsuranceTitle'");
    target.tvInsuranceTitle = finder.castView(view, R.id.tv_insurance_title, "field 'tvInsuranceTitle'");
  }

  @Override public void unbind(T target) {
    // Nulling each field drops the window's references to the views bound earlier.
    target.ivInsuranceClose = null;
    target.insuranceRules = null;
    target.insuranceInfos = null;
    target.llInsuranceLayout = null;
    target.tvInsuranceTitle = null;
  }
}
