/*
 * Fills each view field of a cabin row holder from the row's layout and clears those fields again
 * on unbind. In bind, each field is found by its resource id through the finder, cast to the
 * field's declared type, and stored on the target. In unbind, the same fields are set back to
 * null. The two methods must name the same fields, and each id must match the @Bind annotation on
 * the holder's field.
 */
package com.velralio.flight.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

/**
 * Generic over the holder type so ButterKnife can bind a MyViewHolder, or any subclass of it,
 * through this one binder.
 */
public class FlightCabinsAdapter$MyViewHolder$$ViewBinder<T extends FlightCabinsAdapter.MyViewHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps: findRequiredView locates the view under source, and castView
     * converts it to the field's type. The quoted field text is only a label that ButterKnife puts
     * in its error when the view is missing or has the wrong type.
     */
    @Override
    public void bind(ButterKnife.Finder finder,
                     final T target, Object source) {
        // The field ll_prompt_parent is filled from id ll_prompt_parent_left, so the field name
        // and the id differ. A rename must keep the id here and in the @Bind annotation the same.
        View view = (View) finder.findRequiredView(source,
                R.id.ll_prompt_parent_left, "field 'll_prompt_parent'");
        target.ll_prompt_parent = (LinearLayout) finder.castView(view,
                R.id.ll_prompt_parent_left, "field 'll_prompt_parent'");

        view = (View) finder.findRequiredView(source,
                R.id.price_wrapper, "field 'price_wrapper'");
        target.price_wrapper = (LinearLayout) finder.castView(view,
                R.id.price_wrapper, "field 'price_wrapper'");

        view = (View) finder.findRequiredView(source,
                R.id.iv_direct_sales_icon, "field 'iv_direct_sales_icon'");
        target.iv_direct_sales_icon = (ImageView) finder.castView(view,
                R.id.iv_direct_sales_icon, "field 'iv_direct_sales_icon'");

        view = (View) finder.findRequiredView(source,
                R.id.tv_cabin_class_name, "field 'tv_cabin_class_name'");
        target.tv_cabin_class_name = (TextView) finder.castView(view,
                R.id.tv_cabin_class_name, "field 'tv_cabin_class_name'");

        view = (View) finder.findRequiredView(source,
                R.id.flights_site_change_list_item_cabin,
                "field 'flights_site_change_list_item_cabin'");
        target.flights_site_change_list_item_cabin = (TextView) finder
                .castView(
                        view,
                        R.id.flights_site_change_list_item_cabin,
                        "field 'flights_site_change_list_item_cabin'");

        view = (View) finder
                .findRequiredView(source, R.id.main_price, "field 'main_price'");
        target.main_price = (TextView) finder.castView(view,
                R.id.main_price, "field 'main_price'");

        // child_price comes from id tv_child_price, and baby_price below comes from tv_baby_price,
        // so these names also differ from their ids.
        view = (View) finder.findRequiredView(source,
                R.id.tv_child_price, "field 'child_price'");
        target.child_price = (TextView) finder.castView(view,
                R.id.tv_child_price, "field 'child_price'");

        view = (View) finder.findRequiredView(source,
                R.id.tv_baby_price, "field 'baby_price'");
        target.baby_price = (TextView) finder.castView(view,
                R.id.tv_baby_price, "field 'baby_price'");

        view = (View) finder.findRequiredView(source,
                R.id.tv_tik_number_item, "field 'tv_tik_number_item'");
        target.tv_tik_number_item = (TextView) finder.castView(view,
                R.id.tv_tik_number_item, "field 'tv_tik_number_item'");

        view = (View) finder.findRequiredView(source,
                R.id.ll_cabin_item_book, "field 'll_cabin_item_book'");
        target.ll_cabin_item_book = (LinearLayout) finder.castView(view,
                R.id.ll_cabin_item_book, "field 'll_cabin_item_book'");

        // No castView here because flight_site_rule is declared as a plain View, so any view type
        // in the layout is accepted. view_parent below is handled the same way.
        view = (View) finder.findRequiredView(source,
                R.id.flight_site_rule, "field 'flight_site_rule'");
        target.flight_site_rule = view;

        view = (View) finder.findRequiredView(source,
                R.id.luggage_holder, "field 'luggage_holder'");
        target.luggage_holder = (TextView) finder.castView(view,
                R.id.luggage_holder, "field 'luggage_holder'");
        view = (View) finder.findRequiredView(source,
                R.id.tv_desc_under_the_price, "field 'tvDescUnderThePrice'");
        target.tvDescUnderThePrice = (TextView) finder.castView(view,
                R.id.tv_desc_under_the_price, "field 'tvDescUnderThePrice'");
        view = (View) finder.findRequiredView(source,
                R.id.tv_double_order, "field 'tvDoubleOrder'");
        target.tvDoubleOrder = (TextView) finder.castView(view,
                R.id.tv_double_order, "field 'tvDoubleOrder'");
        view = (View) finder.findRequiredView(source,
                R.id.tv_double_order_tips, "field 'tvDoubleOrderTips'");
        target.tvDoubleOrderTips = (TextView) finder.castView(view,
                R.id.tv_double_order_tips, "field 'tvDoubleOrderTips'");
        view = (View) finder.findRequiredView(source,
                R.id.rl_double_order, "field 'rlDoubleOrder'");
        target.rlDoubleOrder = (RelativeLayout) finder.castView(view,
                R.id.rl_double_order, "field 'rlDoubleOrder'");
        view = (View) finder.findRequiredView(source,
                R.id.view_parent, "field 'view_parent'");
        target.view_parent = view;
    }

    /**
     * Sets to null all 17 fields that bind assigns, so the holder keeps no references to the row's
     * views. A field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.ll_prompt_parent = null;
        target.price_wrapper = null;
        target.iv_direct_sales_icon = null;
        target.tv_cabin_class_name = null;
        target.flights_site_change_list_item_cabin = null;
        target.main_price = null;
        target.child_price = null;
        target.baby_price = null;
        target.tv_tik_number_item = null;
        target.ll_cabin_item_book = null;
        target.flight_site_rule = null;
        target.luggage_holder = null;
        target.tvDescUnderThePrice = null;
        target.tvDoubleOrder = null;
        target.tvDoubleOrderTips = null;
        target.rlDoubleOrder = null;
        target.view_parent = null;
    }
}
