/*
 * Wires the views of an inflated GlobalCabinPriceInfoView layout to its fields and click handler,
 * as ButterKnife's generated binder. bind looks up each id under the given source and casts it to
 * the field's declared type. It stores each view on the target and gives the three clickable views
 * a debouncing listener that forwards to the target's single onClick. unbind clears the same
 * eighteen fields, so the target no longer holds the view tree.
 */
package com.velralio.flight.widget.global;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

/**
 * The type parameter lets this one binder serve any subclass of the abstract view, since every
 * field and onClick it touches is declared on the base class.
 */
public class GlobalCabinPriceInfoView$$ViewBinder<T extends GlobalCabinPriceInfoView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when the id is absent from
   * source, so every id listed here must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // cabin_blank and label_blank are declared as plain View, so the found view is assigned
    // directly with no castView step.
    view = finder.findRequiredView(source, R.id.cabin_blank, "field 'cabin_blank'");
    target.cabin_blank = view;
    view = finder.findRequiredView(source, R.id.main_view, "field 'main_view'");
    target.main_view = finder.castView(view, R.id.main_view, "field 'main_view'");
    view = finder.findRequiredView(source, R.id.iv_direct_sales_icon, "field 'ivDirectSalesIcon'");
    target.ivDirectSalesIcon = finder.castView(view, R.id.iv_direct_sales_icon, "field 'ivDirectSalesIcon'");
    view = finder.findRequiredView(source, R.id.cabinType, "field 'cabinType'");
    target.cabinType = finder.castView(view, R.id.cabinType, "field 'cabinType'");
    view = finder.findRequiredView(source, R.id.ll_label_container, "field 'll_label_container'");
    target.ll_label_container = finder.castView(view, R.id.ll_label_container, "field 'll_label_container'");
    view = finder.findRequiredView(source, R.id.cabinPrice, "field 'cabinPrice'");
    target.cabinPrice = finder.castView(view, R.id.cabinPrice, "field 'cabinPrice'");
    view = finder.findRequiredView(source, R.id.price_symbol, "field 'priceSymbol'");
    target.priceSymbol = finder.castView(view, R.id.price_symbol, "field 'priceSymbol'");
    // The description names both the field and onClick because this view is stored and also gets a
    // click listener; ll_cabin_book and tv_double_order follow the same pattern.
    view = finder.findRequiredView(source, R.id.ll_cabinPriceRules, "field 'll_cabinPriceRules' and method 'onClick'");
    target.ll_cabinPriceRules = finder.castView(view, R.id.ll_cabinPriceRules, "field 'll_cabinPriceRules'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
    // re-enables it after the current one, so a burst of taps reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // All three listeners call the same onClick, which tells the controls apart by the
          // clicked view's id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cabinPriceRules, "field 'cabinPriceRules'");
    target.cabinPriceRules = finder.castView(view, R.id.cabinPriceRules, "field 'cabinPriceRules'");
    view = finder.findRequiredView(source, R.id.cabinTaxtion, "field 'cabinTaxtion'");
    target.cabinTaxtion = finder.castView(view, R.id.cabinTaxtion, "field 'cabinTaxtion'");
    view = finder.findRequiredView(source, R.id.cabinTypeSubTitle, "field 'cabinTypeSubTitle'");
    target.cabinTypeSubTitle = finder.castView(view, R.id.cabinTypeSubTitle, "field 'cabinTypeSubTitle'");
    view = finder.findRequiredView(source, R.id.ll_cabin_book, "field 'll_cabin_book' and method 'onClick'");
    target.ll_cabin_book = finder.castView(view, R.id.ll_cabin_book, "field 'll_cabin_book'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cabinTicketCount, "field 'cabinTicketCount'");
    target.cabinTicketCount = finder.castView(view, R.id.cabinTicketCount, "field 'cabinTicketCount'");
    view = finder.findRequiredView(source, R.id.tv_hot_selling_tip, "field 'tv_hot_selling_tip'");
    target.tv_hot_selling_tip = finder.castView(view, R.id.tv_hot_selling_tip, "field 'tv_hot_selling_tip'");
    view = finder.findRequiredView(source, R.id.tv_package_desc, "field 'tv_package_desc'");
    target.tv_package_desc = finder.castView(view, R.id.tv_package_desc, "field 'tv_package_desc'");
    view = finder.findRequiredView(source, R.id.rl_double_order, "field 'rl_double_order'");
    target.rl_double_order = finder.castView(view, R.id.rl_double_order, "field 'rl_double_order'");
    view = finder.findRequiredView(source, R.id.tv_double_order, "field 'tv_double_order' and method 'onClick'");
    target.tv_double_order = finder.castView(view, R.id.tv_double_order, "field 'tv_double_order'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.label_blank, "field 'label_blank'");
    target.label_blank = view;
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on the views and still
   * hold the target.
   */
  @Override public void unbind(T target) {
    target.cabin_blank = null;
    target.main_view = null;
    target.ivDirectSalesIcon = null;
    target.cabinType = null;
    target.ll_label_container = null;
    target.cabinPrice = null;
    target.priceSymbol = null;
    target.ll_cabinPriceRules = null;
    target.cabinPriceRules = null;
    target.cabinTaxtion = null;
    target.cabinTypeSubTitle = null;
    target.ll_cabin_book = null;
    target.cabinTicketCount = null;
    target.tv_hot_selling_tip = null;
    target.tv_package_desc = null;
    target.rl_double_order = null;
    target.tv_double_order = null;
    target.label_blank = null;
  }
}
