/*
 * Scroll picker whose items are plain strings, with each string shown as its own label; scrolling
 * and selection come from the base picker.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.velralio.flight.base.widget.BaseScrollViewPicker;

public class FlightSearchSpaceSelectScrollPicker extends BaseScrollViewPicker<String> {


    public FlightSearchSpaceSelectScrollPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FlightSearchSpaceSelectScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlightSearchSpaceSelectScrollPicker(Context context) {
        super(context);
    }

    /**
     * The string items need no conversion, so each one is returned unchanged as its display text.
     */
    @Override
    protected String getItemText(String data) {
        return data;
    }
}
