/*
 * Binds the mail name text and the check icon of a mail option row to a PlaceViewHolder, and nulls
 * both fields in unbind. Each id is looked up as required and cast to the field's widget type,
 * with the field description passed along for error reporting.
 */
package com.velralio.flight.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class MailSelectAdapter$PlaceViewHolder$$ViewBinder<T extends MailSelectAdapter.PlaceViewHolder>
        implements ButterKnife.ViewBinder<T> {
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.mail_name, "field 'mailName'");
        target.mailName = (TextView) finder.castView(view, R.id.mail_name, "field 'mailName'");
        view = (View) finder.findRequiredView(source, R.id.is_checked, "field 'checked'");
        target.checked = (ImageView) finder.castView(view, R.id.is_checked, "field 'checked'");
    }

    public void unbind(T target) {
        target.mailName = null;
        target.checked = null;
    }
}
