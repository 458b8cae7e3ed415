/*
 * Decides where a flow layout of child views starts new rows, using only the child's index and the
 * total child count and ignoring measured sizes.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.velralio.flight.base.widget.FlowLayout;

public class FlightInfoFlowLayout extends FlowLayout {
    public FlightInfoFlowLayout(Context context) {
        super(context);
    }

    public FlightInfoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlightInfoFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Four children wrap as two rows of two; otherwise three children per row
    @Override
    protected boolean isNewLine(com.velralio.flight.base.widget.FlowLayout.LayoutParams lp, int mode, int lineLength, int size, int index, int count) {
        // With exactly four children, a new row starts at index 2, which gives two rows of two.
        if (count == 4) {
            return index == 2;
        }
        else {
            // Otherwise a new row starts at indices 3, 6 and so on; for example, seven children
            // form rows of 3, 3 and 1.
            return (index > 0 && index % 3 == 0);
        }
    }
}
