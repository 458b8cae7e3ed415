/*
 * Binds HtmlShowActivity's single TextView: it looks up R.id.html as required, casts it, and
 * clears the field in unbind. No listeners are attached, so target need not be final.
 */
package com.velralio.flight.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class HtmlShowActivity$$ViewBinder<T extends HtmlShowActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.html, "field 'mHtml'");
        target.mHtml = finder.<TextView>castView(view, R.id.html, "field 'mHtml'");
    }

    @Override public void unbind(T target) {
        target.mHtml = null;
    }
}
