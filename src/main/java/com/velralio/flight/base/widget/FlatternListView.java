/*
 * Lays out every adapter item at once as a child of a vertical LinearLayout, so nothing scrolls or
 * is recycled, while still offering ListView-style click, long-click and choice-mode behaviour.
 * setAdapter registers an observer whose onChanged calls reset, which rebuilds all child views and
 * rewires their listeners. The listener setters also rewire the children that already exist.
 * Checked state lives in the Checkable item views themselves, and only the single-choice position
 * is tracked in a field. Callbacks receive a hidden ListView as their AdapterView parent and 0 as
 * the id.
 */
package com.velralio.flight.base.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * 概述 将ListView内的Item全部展开
 */
public class FlatternListView extends LinearLayout {

  protected BaseAdapter m_adapter;
  private ArrayList<View> m_items;
  /**
   * Index of the checked item in single-choice mode, or -1 for none; reset sets it back to -1.
   */
  private int m_checkedItemPosition = -1;
  /**
   * Starts at 0, which is ListView.CHOICE_MODE_NONE, so clicks change no checked state until a
   * mode is set.
   */
  private int m_choiceMode;
  ListDataSetObserver m_dataObeserver;
  AdapterView.OnItemClickListener m_onItemClickListener;
  AdapterView.OnItemLongClickListener m_onItemLongClickListener;
  AdapterView.OnItemSelectedListener m_onItemSelectedListener;
  ListView m_fakeListView;

  public FlatternListView(Context context) {
    super(context);
    init();
  }

  public FlatternListView(Context context, AttributeSet atts) {
    super(context, atts);
    init();
  }

  public void init() {
    m_items = new ArrayList<View>();
    setOrientation(LinearLayout.VERTICAL);
    m_dataObeserver = new ListDataSetObserver(this);
    // Never added to the layout; it only fills the AdapterView argument that listeners require,
    // and it copies this view's id as it stands during construction.
    m_fakeListView = new ListView(getContext());
    m_fakeListView.setId(getId());
  }

  public BaseAdapter getAdapter() {
    return m_adapter;
  }

  public void setAdapter(BaseAdapter adapter) {
    // Detaches from the previous adapter so that adapter's later changes no longer rebuild this
    // view.
    if (m_adapter != null) m_adapter.unregisterDataSetObserver(m_dataObeserver);
    m_adapter = adapter;
    m_adapter.registerDataSetObserver(m_dataObeserver);
    reset();
  }

  public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
    m_onItemClickListener = listener;
    checkChildrenListener();
  }

  public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
    m_onItemLongClickListener = listener;
    checkChildrenListener();
  }

  public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
    m_onItemSelectedListener = listener;
    checkChildrenListener();
  }

  private void checkChildrenListener() {
    final int len = m_items.size();
    for (int i = 0; i < len; i++) {
      checkChildListener(m_items.get(i), i);
    }
  }

  /**
   * The position is captured per child, so it stays correct only until the next reset, which
   * rebuilds the children and calls this again.
   */
  private void checkChildListener(final View child, final int position) {
    if (m_onItemClickListener != null)
      child.setOnClickListener(new View.OnClickListener() {

        public void onClick(View v) {
          // The check update runs before the click callback, so the listener already sees the new
          // state; in multiple mode a non-Checkable item just passes the click on.
          if (m_choiceMode == ListView.CHOICE_MODE_SINGLE) setItemChecked(position, true);
          else if (m_choiceMode == ListView.CHOICE_MODE_MULTIPLE
              && v instanceof Checkable) {
            boolean checked = ((Checkable) v).isChecked();
            setItemChecked(position, !checked);
          }
          m_onItemClickListener.onItemClick(m_fakeListView, child, position, 0);
        }
      });
    else child.setOnClickListener(null);
    if (m_onItemLongClickListener != null) {
      child.setLongClickable(true);
      child.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
          m_onItemLongClickListener.onItemLongClick(m_fakeListView, child, position, 0);
          // Returning true consumes the long press, so no plain click follows it.
          return true;
        }
      });
    } else child.setOnLongClickListener(null);
  }

  public void reset() {
    if (m_adapter != null) {
      removeAllViews();
      m_items.clear();
      m_checkedItemPosition = -1;
      final int len = m_adapter.getCount();
      for (int i = 0; i < len; i++) {
        // A null convertView makes the adapter build a fresh view for each position, since the old
        // children were just removed.
        View v = m_adapter.getView(i, null, this);
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp != null) {
          // Width is forced to fill this layout, but only when the item already carries layout
          // params.
          lp.width = ViewGroup.LayoutParams.FILL_PARENT;
          v.setLayoutParams(lp);
        }
        m_items.add(v);
        addView(v);
      }
    }
    // Runs even without an adapter, and hooks the click listeners onto the newly created children.
    checkChildrenListener();
  }

  public void setChoiceMode(int choiceMode) {
    m_choiceMode = choiceMode;
  }

  public int getChoiceMode() {
    return m_choiceMode;
  }

  public int getCheckedItemPosition() {
    return m_choiceMode == ListView.CHOICE_MODE_SINGLE ? m_checkedItemPosition : -1;
  }

  /**
   * Returns null outside multiple-choice mode; otherwise it reads each item view and reports
   * non-Checkable items as unchecked.
   */
  public SparseBooleanArray getCheckedItemPositions() {
    SparseBooleanArray rc = null;
    if (m_choiceMode == ListView.CHOICE_MODE_MULTIPLE) {
      rc = new SparseBooleanArray();
      final int len = m_items.size();
      for (int i = 0; i < len; i++) {
        View item = m_items.get(i);
        boolean checked = false;
        if (item instanceof Checkable) {
          checked = ((Checkable) item).isChecked();
        }
        rc.append(i, checked);
      }
    }
    return rc;
  }

  /**
   * Does nothing for non-Checkable items or in none mode. In single mode, checking position 5
   * while 2 is checked unchecks item 2, records 5 and checks item 5; unchecking 5 afterwards
   * resets the record to -1. Multiple mode only sets the item's own state. The position must be
   * within the current item count.
   */
  public void setItemChecked(int position, boolean value) {
    View item = m_items.get(position);
    if (item instanceof Checkable) {
      Checkable checker = (Checkable) item;
      if (m_choiceMode == ListView.CHOICE_MODE_SINGLE) {
        if (value) {
          if (m_checkedItemPosition != position) {
            // The size check guards against a recorded index that is past the current items.
            if (m_checkedItemPosition != -1 && m_items.size() > m_checkedItemPosition) {
              ((Checkable) m_items.get(m_checkedItemPosition)).setChecked(false);
            }
            m_checkedItemPosition = position;
          }
          checker.setChecked(true);
        } else {
          checker.setChecked(false);
          if (m_checkedItemPosition == position) {
            m_checkedItemPosition = -1;
          }
        }
      } else if (m_choiceMode == ListView.CHOICE_MODE_MULTIPLE) {
        if (checker.isChecked() != value) {
          checker.setChecked(value);
        }
      }
    }
  }

  /**
   * Any data change from the adapter triggers a full rebuild through reset.
   */
  private class ListDataSetObserver extends DataSetObserver {

    private FlatternListView m_list;

    public ListDataSetObserver(FlatternListView list) {
      m_list = list;
    }

    @Override
    public void onChanged() {
      m_list.reset();
    }
  }
}
