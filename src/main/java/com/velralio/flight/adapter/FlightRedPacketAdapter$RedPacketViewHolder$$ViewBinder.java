/*
 * Binds the eight view fields of a red-packet row holder to views found in `source`, and nulls
 * them in `unbind`. Each lookup is required and cast to the field's type, so a layout missing one
 * of these ids, or holding a different view type, fails at bind time. The quoted description names
 * the field in that error.
 */
package com.velralio.flight.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class FlightRedPacketAdapter$RedPacketViewHolder$$ViewBinder<T extends FlightRedPacketAdapter.RedPacketViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_bg, "field 'leftBg'");
    target.leftBg = finder.castView(view, R.id.left_bg, "field 'leftBg'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.deadline_description, "field 'deadlineDescription'");
    target.deadlineDescription = finder.castView(view, R.id.deadline_description, "field 'deadlineDescription'");
    view = finder.findRequiredView(source, R.id.expire_tip, "field 'expireTip'");
    target.expireTip = finder.castView(view, R.id.expire_tip, "field 'expireTip'");
    view = finder.findRequiredView(source, R.id.rule, "field 'rule'");
    target.rule = finder.castView(view, R.id.rule, "field 'rule'");
    view = finder.findRequiredView(source, R.id.price_symbol, "field 'priceSymbol'");
    target.priceSymbol = finder.castView(view, R.id.price_symbol, "field 'priceSymbol'");
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.selected_icon, "field 'selectedIcon'");
    target.selectedIcon = finder.castView(view, R.id.selected_icon, "field 'selectedIcon'");
  }

  @Override
  public void unbind(T target) {
    target.leftBg = null;
    target.name = null;
    target.deadlineDescription = null;
    target.expireTip = null;
    target.rule = null;
    target.priceSymbol = null;
    target.amount = null;
    target.selectedIcon = null;
  }
}
