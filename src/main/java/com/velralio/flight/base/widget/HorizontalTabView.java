/*
 * Horizontally scrollable row of tabs built from an observable adapter. setAdapter subscribes to
 * the adapter and builds one child per item in an inner horizontal LinearLayout, and each adapter
 * notification rebuilds them. After each rebuild, the next layout pass gives every tab this view's
 * measured height. Tab clicks are forwarded by child index, but only when the adapter enables that
 * position.
 */
package com.velralio.flight.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.velralio.flight.base.adapter.BaseTabAdapter;

import java.util.Observable;
import java.util.Observer;

@SuppressLint("NewApi")
public class HorizontalTabView extends HorizontalScrollView implements Observer {

  private BaseTabAdapter adapter;
  private LinearLayout mTabContainer;
  private OnItemTabClickListener onTabClickListener;
  /**
   * Shared by all tabs; null means the heights still need applying after a rebuild.
   */
  private LinearLayout.LayoutParams layoutParams;

  public HorizontalTabView(Context context) {
    super(context);
    initViews();
  }

  public HorizontalTabView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  private void initViews() {
    mTabContainer = new LinearLayout(getContext());
    mTabContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT));
    mTabContainer.setOrientation(LinearLayout.HORIZONTAL);
    addView(mTabContainer);
  }

  public void setAdapter(BaseTabAdapter adapter) {
    this.adapter = adapter;
    this.adapter.addObserver(this);
    resetTabs();
  }

  public Object getItemAtPosition(int position) {
    return adapter.getItem(position);
  }

  private void resetTabs() {
    // Clearing it lets the next layoutChilds apply the height to the new tabs.
    layoutParams = null;
    mTabContainer.removeAllViews();
    int count = adapter.getCount();
    if (count == 0)
      return;

    for (int i = 0; i < count; i++) {
      View view = adapter.getView(mTabContainer, i);
      mTabContainer.addView(view);
      view.setOnClickListener(childOnClickListener);
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    layoutChilds();
  }

  private void layoutChilds() {
    // Runs on every layout but only does work once per rebuild, since layoutParams stays set
    // afterwards.
    if (layoutParams == null && adapter != null && adapter.getCount() != 0) {
      if (getMeasuredHeight() == 0 || getMeasuredWidth() == 0) {
        // Before a real measure pass the size is zero, so an unspecified measure supplies a
        // height.
        measureView();
      }
      int height = getMeasuredHeight();
      layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height);
      int count = mTabContainer.getChildCount();

      for (int i = 0; i < count; i++) {
        mTabContainer.getChildAt(i).setLayoutParams(layoutParams);
      }
    }
  }

  public void setOnItemTabClickListener(
      OnItemTabClickListener onItemTabClickListener) {
    onTabClickListener = onItemTabClickListener;
  }

  public static interface OnItemTabClickListener {
    void onTabClicked(HorizontalTabView parent, View view, int position);
  }

  private View.OnClickListener childOnClickListener = new View.OnClickListener() {

    @Override
    public void onClick(View v) {
      // The index within the container is the adapter position, because tabs are added in order.
      int position = mTabContainer.indexOfChild(v);
      if (onTabClickListener != null && adapter.isEnable(position)) {
        onTabClickListener.onTabClicked(HorizontalTabView.this, v, position);
      }
    }
  };

  @Override
  public void update(Observable observable, Object data) {
    resetTabs();
    // Applies the heights now rather than waiting for the next layout pass.
    layoutChilds();
  }

  private void measureView() {
    int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    measure(w, h);
  }

}
