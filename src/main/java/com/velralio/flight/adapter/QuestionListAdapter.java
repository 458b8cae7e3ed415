/*
 * Lists question strings and shows only the text before the first question mark, hiding entries
 * that have none. createViewHolder inflates one row layout, and bindViewHolder decides per item
 * whether the row is visible and what it shows.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.base.adapter.ElongBaseAdapter;

public class QuestionListAdapter extends ElongBaseAdapter<String> {

    public QuestionListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindViewHolder(int position, ViewHolder viewHolder, View convertView, ViewGroup parent) {

        String data = getItem(position);
        QuestionViewHolder questionViewHolder = (QuestionViewHolder) viewHolder;


        // indexOf > 0 needs at least one character before the mark. The ASCII "?" is tried first.
        // For example, "退票？改签?" splits at the ASCII mark and shows "退票？改签". A string starting with
        // "?" falls through to the full-width check.
        if (data.indexOf("?") > 0) {
            String question = data.split("\\?")[0];
            convertView.setVisibility(View.VISIBLE);
            questionViewHolder.tv_question.setText(question);
        } else if (data.indexOf("？") > 0) {
            String question = data.split("？")[0];
            convertView.setVisibility(View.VISIBLE);
            questionViewHolder.tv_question.setText(question);
        } else {
            // Strings with no usable mark hide the whole row. The visible branches reset VISIBLE
            // because rows are reused.
            convertView.setVisibility(View.GONE);
        }
    }

    @Override
    protected ViewHolder createViewHolder(int position, LayoutInflater inflater, ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.order_detail_item_customer_list_item, parent, false);
        return new QuestionViewHolder(convertView);
    }


    static class QuestionViewHolder extends ViewHolder {

        @Bind(R.id.tv_question)
        TextView tv_question;

        public QuestionViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }
}
