/*
 * Row of page indicator dots, one per item, where the dot at the current index uses the
 * highlighted drawable and the others use the normal one. initViews rebuilds the row and
 * setCurrent moves the highlight.
 */
package com.velralio.flight.base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velralio.android.flight.R;

import java.util.ArrayList;
import java.util.List;

public class IndexDotsView extends LinearLayout {

  private List<ImageView> mDotsList = new ArrayList<ImageView>();
  private Drawable mDot_n;
  private Drawable mDot_h;
  private int mDotCounts;
  private int mCurrentItem;
  public static final double SCALE = 1.4;

  /**
   * One params object shared by every dot, giving each a left margin and the scaled size.
   */
  private LinearLayout.LayoutParams mParams =
      new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

  public IndexDotsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mDot_n = context.getResources().getDrawable(R.drawable.pos_n);
    mDot_h = context.getResources().getDrawable(R.drawable.pos_h);

    int marginLeft = (int) getResources().getDimension(R.dimen.dot_margin);
    mParams.setMargins(marginLeft, 0, 0, 0);
    // 圆点缩小至原图的1/1.4
    mParams.height = (int) (mDot_h.getMinimumHeight() / SCALE);
    // A drawable of 14 by 14 px thus yields a 10 by 10 px dot.
    mParams.width = (int) (mDot_h.getMinimumWidth() / SCALE);
  }

  public void initViews(int dotCounts, int position) {
    init();

    mDotCounts = dotCounts;
    // A single item shows no dots, though getCount still returns 1.
    if (mDotCounts == 1) {
      return;
    }
    for (int i = 0; i < mDotCounts; i++) {
      ImageView iv = new ImageView(getContext());
      iv.setImageDrawable(mDot_n);
      addView(iv, mParams);
      mDotsList.add(iv);
    }
    setCurrent(position);
  }

  /**
   * An index outside the dots leaves all of them normal, yet it is still stored.
   */
  public void setCurrent(int current) {
    if (mDotsList != null && mDotsList.size() > 0) {
      for (int i = 0; i < mDotsList.size(); i++) {
        ImageView iv = mDotsList.get(i);
        if (current == i) {
          iv.setImageDrawable(mDot_h);
        } else {
          iv.setImageDrawable(mDot_n);
        }
      }
    }
    mCurrentItem = current;
  }

  public int getCurrentItemPosition() {
    return mCurrentItem;
  }

  public int getCount() {
    return mDotCounts;
  }

  public void init() {
    removeAllViews();
    mDotsList.clear();
    mDotCounts = 0;
    mCurrentItem = 0;
  }

}
