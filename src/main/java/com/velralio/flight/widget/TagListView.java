/*
 * Rebuilds this FlowLayout as one TextView per Tag each time setTags is called. setTagTextSize has
 * to come first, because the size is read only while the views are made.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.velralio.flight.base.widget.FlowLayout;
import com.velralio.flight.entity.Tag;

import java.util.List;

/**
 * Shows tags (their titles, with the tag's background and side icons when given) one after
 * another, wrapping to new lines.
 */
public class TagListView extends FlowLayout {

	/**
	 * Text size in pixels; it stays 0 until set, which leaves each TextView at its default size.
	 */
	private float mTagTextSize;

	public TagListView(Context context) {
		super(context);
	}

	public TagListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TagListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** dimenResId: a dimension resource for the tags' text size. */
	public void setTagTextSize(int dimenResId) {
		mTagTextSize = getResources().getDimension(dimenResId);
	}

	public void setTags(List<Tag> tags) {
		// The old tags are removed first, so null simply clears the view.
		removeAllViews();
		if (tags == null) {
			return;
		}
		// 6dp rounded down to whole pixels, e.g. 12 at density 2.0, used as the right and bottom
		// gap after each tag.
		int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
		for (Tag tag : tags) {
			TextView tv = new TextView(getContext());
			tv.setGravity(Gravity.CENTER);
			tv.setText(tag.getTitle());
			if (mTagTextSize > 0) {
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTagTextSize);
			}
			if (tag.getBackgroundResId() != 0) {
				tv.setBackgroundResource(tag.getBackgroundResId());
			}
			// A resource id of 0 on either side means no icon on that side.
			tv.setCompoundDrawablesWithIntrinsicBounds(tag.getLeftDrawableResId(), 0, tag.getRightDrawableResId(), 0);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.rightMargin = gap;
			lp.bottomMargin = gap;
			addView(tv, lp);
		}
	}
}
