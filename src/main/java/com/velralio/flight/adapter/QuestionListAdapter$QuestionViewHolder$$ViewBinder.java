/*
 * Binds the single question text view of a row to its QuestionViewHolder and clears it in unbind.
 * The view is looked up as required, so binding fails if the layout lacks tv_question.
 */
package com.velralio.flight.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class QuestionListAdapter$QuestionViewHolder$$ViewBinder<T extends QuestionListAdapter.QuestionViewHolder>
        implements ButterKnife.ViewBinder<T> {
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_question, "field 'tv_question'");
        target.tv_question = (TextView) finder.castView(view, R.id.tv_question, "field 'tv_question'");
    }

    public void unbind(T target) {
        target.tv_question = null;
    }
}
