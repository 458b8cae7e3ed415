/*
 * Connects the activity's view fields to the views of its inflated layout, and lets them go again.
 * The bind method looks up each view by its resource id in the given source and casts it to the
 * field's declared type, then stores it on the target. The unbind method clears the same fields.
 * The two lists must name the same fields in step, or some reference stays behind after unbinding.
 */
package com.velralio.flight.activity;

import android.view.View;

import com.velralio.android.flight.R;

/**
 * The type parameter lets the one binder serve the activity or any subclass of it, since all
 * fields it touches are declared there.
 */
public class FlightBindSelfActivity$$ViewBinder<T extends FlightBindSelfActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * The finder hides what kind of object the source is, so the same code can search an activity
     * window or a view tree. Each field costs two calls: a lookup that must succeed, and a cast to
     * the field type.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        Object view;
        // The text argument names the field only for the error raised when the id is absent from
        // the layout. A missing id therefore fails here, during binding, rather than later as a
        // null field.
        view = finder.findRequiredView(source, R.id.user_name, "field 'tv_userName'");
        target.tv_userName = finder.castView((View) view, R.id.user_name, "field 'tv_userName'");
        view = finder.findRequiredView(source, R.id.bind_self_state, "field 'bindSelfState'");
        target.bindSelfState = finder.castView((View) view, R.id.bind_self_state, "field 'bindSelfState'");
        view = finder.findRequiredView(source, R.id.user_true_name, "field 'userBindSelfName'");
        target.userBindSelfName = finder.castView((View) view, R.id.user_true_name, "field 'userBindSelfName'");
        view = finder.findRequiredView(source, R.id.id_number, "field 'userIdNumber'");
        target.userIdNumber = finder.castView((View) view, R.id.id_number, "field 'userIdNumber'");
        view = finder.findRequiredView(source, R.id.bind_self_first_title, "field 'bindSelfFirstTitle'");
        target.bindSelfFirstTitle = finder.castView((View) view, R.id.bind_self_first_title, "field 'bindSelfFirstTitle'");
        view = finder.findRequiredView(source, R.id.bind_self_first_subtitle, "field 'bindSelfFirstDesc'");
        target.bindSelfFirstDesc = finder.castView((View) view, R.id.bind_self_first_subtitle, "field 'bindSelfFirstDesc'");
        view = finder.findRequiredView(source, R.id.bind_self_first_layout, "field 'bindSelfFirstLayout'");
        target.bindSelfFirstLayout = finder.castView((View) view, R.id.bind_self_first_layout, "field 'bindSelfFirstLayout'");
        view = finder.findRequiredView(source, R.id.bindself_introduction_title, "field 'bindMySelfIntroTitle'");
        target.bindMySelfIntroTitle = finder.castView((View) view, R.id.bindself_introduction_title, "field 'bindMySelfIntroTitle'");
        view = finder.findRequiredView(source, R.id.bindself_introduction, "field 'bindMySelfIntro'");
        target.bindMySelfIntro = finder.castView((View) view, R.id.bindself_introduction, "field 'bindMySelfIntro'");
        view = finder.findRequiredView(source, R.id.show_bindself_dialog_btn, "field 'showBindSelfDialogBtn'");
        target.showBindSelfDialogBtn = finder.castView((View) view, R.id.show_bindself_dialog_btn, "field 'showBindSelfDialogBtn'");
        view = finder.findRequiredView(source, R.id.bind_self_first_desc_group, "field 'bindSelfFirstDescGroup'");
        target.bindSelfFirstDescGroup = finder.castView((View) view, R.id.bind_self_first_desc_group, "field 'bindSelfFirstDescGroup'");
        view = finder.findRequiredView(source, R.id.user_image, "field 'userImageView'");
        target.userImageView = finder.castView((View) view, R.id.user_image, "field 'userImageView'");
        view = finder.findRequiredView(source, R.id.bind_self_other_desc_linearlayout, "field 'bindSelfOtherDescLinearLayout'");
        target.bindSelfOtherDescLinearLayout = finder.castView((View) view, R.id.bind_self_other_desc_linearlayout, "field 'bindSelfOtherDescLinearLayout'");
        // This field is declared as a plain View, so no typed cast is needed and a simple Java
        // cast is enough.
        view = finder.findRequiredView(source, R.id.view_head, "field 'view_head'");
        target.view_head = (View) view;
    }

    /**
     * Sets every field filled by bind back to null, so the target holds no view references once
     * unbound.
     */
    @Override public void unbind(T target) {
        target.tv_userName = null;
        target.bindSelfState = null;
        target.userBindSelfName = null;
        target.userIdNumber = null;
        target.bindSelfFirstTitle = null;
        target.bindSelfFirstDesc = null;
        target.bindSelfFirstLayout = null;
        target.bindMySelfIntroTitle = null;
        target.bindMySelfIntro = null;
        target.showBindSelfDialogBtn = null;
        target.bindSelfFirstDescGroup = null;
        target.userImageView = null;
        target.bindSelfOtherDescLinearLayout = null;
        target.view_head = null;
    }
}
