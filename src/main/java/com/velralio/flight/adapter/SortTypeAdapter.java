/*
 * Shows a list of sort options and marks the selected one with a selected text state, bold text
 * and a visible check icon. createViewHolder inflates a sort_type_item row and binds its two
 * views; bindViewHolder then applies each entity's isSelected flag and title.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.base.adapter.ElongBaseAdapter;
import com.velralio.flight.entity.SortTypeEntity;

/**
 * 排序方式列表
 */
public class SortTypeAdapter extends ElongBaseAdapter<SortTypeEntity> {

    public SortTypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindViewHolder(int position, ViewHolder viewHolder, View convertView, ViewGroup parent) {
        SortTypeViewHolder holder = (SortTypeViewHolder) viewHolder;
        SortTypeEntity entity = getItem(position);
        // All three selection cues follow isSelected and are set both ways on every bind, so a
        // recycled row never keeps a previous option's check icon or bold text.
        holder.sortTypeText.setSelected(entity.isSelected);
        holder.checkedIcon.setVisibility(entity.isSelected ? View.VISIBLE : View.GONE);
        // Fake bold thickens the strokes of the current typeface on the text's Paint instead of
        // switching to a bold font.
        holder.sortTypeText.getPaint().setFakeBoldText(entity.isSelected);
        holder.sortTypeText.setText(entity.title);
    }

    @Override
    protected ViewHolder createViewHolder(int position, LayoutInflater inflater, ViewGroup parent) {
        // The row is inflated with the parent for its layout params, but it is not attached,
        // because the list attaches the returned view itself.
        View convertView = inflater.inflate(R.layout.sort_type_item, parent, false);
        return new SortTypeViewHolder(convertView);
    }

    static class SortTypeViewHolder extends ViewHolder {
        @Bind(R.id.sort_type_text)
        TextView sortTypeText;
        @Bind(R.id.checked_icon)
        ImageView checkedIcon;

        public SortTypeViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }
}
