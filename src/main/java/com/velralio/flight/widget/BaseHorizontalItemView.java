/*
 * A checkable row item that inflates a layout chosen by the subclass into itself, and shows its
 * checked state by swapping the background of the child with id parent_view between a selected and
 * a normal drawable.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.velralio.android.flight.R;

/**
 * 水平导航条的itemView
 */
public abstract class BaseHorizontalItemView extends LinearLayout implements Checkable {

    private View                parentView;
    private boolean             isChecked;

    public BaseHorizontalItemView(Context context) {
        this(context, null);
    }

    public BaseHorizontalItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseHorizontalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // resId() is called from this constructor, before the subclass's own fields are
        // initialised, so it must return a value that does not depend on them.
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(resId(), this);
        // The subclass layout must contain a view with this id. Otherwise parentView stays null
        // and setChecked fails.
        parentView = view.findViewById(R.id.parent_view);
    }

    /**
     * 布局文件的id
     */
    public abstract int resId();

    @Override
    public void setChecked(boolean checked) {
        // The flag is stored before the background changes. Setting the same state twice just
        // applies the same drawable again.
        isChecked = checked;
        if (isChecked) {
            parentView.setBackgroundResource(R.drawable.shape_ancillary_select_bg);
        } else {
            parentView.setBackgroundResource(R.drawable.shape_ancillary_normal_bg);
        }
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked);
    }
}
