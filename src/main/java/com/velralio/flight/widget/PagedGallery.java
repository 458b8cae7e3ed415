/*
 * Shows one adapter item at a time in a ViewSwitcher and pages between items on horizontal flings,
 * sliding the old page out and the new one in. A GestureDetector feeds touches to onFling and
 * onSingleTapUp. Flings move the selection through setSelection, which fetches the page, picks the
 * slide directions, swaps the view and fires the selection listener. A DataSetObserver reruns
 * setSelection on the current index whenever the adapter reports a change.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

public class PagedGallery extends ViewSwitcher
		implements GestureDetector.OnGestureListener, ViewSwitcher.ViewFactory {

	public static final String TAG = "PagedGallery";

	/**
	 * Horizontal travel in pixels between the down and up events that a fling must exceed before
	 * it changes the page.
	 */
	public static final int MIN_FLING_DISTANCE = 90;
	public static final int DEFAULT_ANIMATIONDDURATION = 500;

	private static final FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

	protected BaseAdapter m_adapter;

	private int m_selectedIndex;

	private TranslateAnimation m_animSlideinFromRight;
	private TranslateAnimation m_animSlideoutFromRight;
	private TranslateAnimation m_animSlideinFromLeft;
	private TranslateAnimation m_animSlideoutFromLeft;

	private GestureDetector m_gestureDetector;

	private ImageView imageView;

	private int m_animationDuration = DEFAULT_ANIMATIONDDURATION;

	protected GalleryDataSetObserver m_dataObeserver;

	private AdapterView.OnItemSelectedListener m_onItemSelectedListener;

	private AdapterView.OnItemClickListener m_onItemClickListener;
	
    /**
     * Set from outside via setmListSize. Only the value 1 changes behaviour, turning flings into
     * no-ops; the default -1 leaves them enabled.
     */
    private int mListSize = -1;

	public PagedGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setFactory(this);
		m_gestureDetector = new GestureDetector(context, this);
		m_gestureDetector.setIsLongpressEnabled(true);
		m_dataObeserver = new GalleryDataSetObserver(this);
		AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
		m_animSlideinFromLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		m_animSlideinFromLeft.setInterpolator(interpolator);
		m_animSlideinFromLeft.setDuration(m_animationDuration);

		m_animSlideoutFromLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				-1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		m_animSlideoutFromLeft.setInterpolator(interpolator);
		m_animSlideoutFromLeft.setDuration(m_animationDuration);

		m_animSlideinFromRight = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		m_animSlideinFromRight.setInterpolator(interpolator);
		m_animSlideinFromRight.setDuration(m_animationDuration);

		m_animSlideoutFromRight = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		m_animSlideoutFromRight.setInterpolator(interpolator);
		m_animSlideoutFromRight.setDuration(m_animationDuration);
	}

	/**
	 * Only the four animation objects pick up the new value; m_animationDuration itself is read
	 * just in the constructor.
	 */
	public void setAnimationDuration(int duration) {
		this.m_animationDuration = duration;
		m_animSlideinFromLeft.setDuration(duration);
		m_animSlideoutFromLeft.setDuration(duration);
		m_animSlideinFromRight.setDuration(duration);
		m_animSlideoutFromRight.setDuration(duration);
	}

	public BaseAdapter getAdapter() {
		return m_adapter;
	}

	/**
	 * Unregistering the old adapter first keeps it from triggering refreshes here. The new adapter
	 * must be non-null, since it is registered directly.
	 */
	public void setAdapter(BaseAdapter adapter) {
		if (m_adapter != null) {
			m_adapter.unregisterDataSetObserver(m_dataObeserver);
		}
		m_adapter = adapter;
		m_adapter.registerDataSetObserver(m_dataObeserver);
		notifyDatasetChanged();
	}

	private void notifyDatasetChanged() {
		setSelection(getSelectedItemPosition());
	}

	@Override
	public View makeView() {
		imageView = new ImageView(getContext());
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setLayoutParams(layout);
		return imageView;
	}

	/**
	 * With an unchanged position no new animation is chosen and no event fires, but the page is
	 * still refetched and shown.
	 */
	public void setSelection(int position) {
		if (m_adapter != null) {
			// Moving forward, e.g. from 2 to 3, brings the new page in from the right (starting at
			// +1.0 of its width) and pushes the old one out to the left; moving back mirrors this.
			boolean scroll2Right = position > m_selectedIndex;
			boolean scroll2Left = position < m_selectedIndex;
			if (scroll2Right) {
				setInAnimation(m_animSlideinFromRight);
				setOutAnimation(m_animSlideoutFromLeft);
			} else if (scroll2Left) {
				setInAnimation(m_animSlideinFromLeft);
				setOutAnimation(m_animSlideoutFromRight);
			}
			View v = null;
			try {
				// If getView throws or returns null, the visible page stays but the index below
				// still moves.
				v = m_adapter.getView(position, null, this);
			} catch (Exception e) {
			}
			if (v != null) {
				// Dropping the oldest child before adding keeps the switcher at two children, the
				// outgoing page and the incoming one.
				if (getChildCount() >= 2) {
					this.removeViewAt(0);
				}
				this.addView(v);
				this.showNext();
			}
			// Compared before overwriting, so the listener only hears real moves; it receives a
			// null parent and id 0.
			boolean changed = m_selectedIndex != position;
			m_selectedIndex = position;
			if (changed && m_onItemSelectedListener != null) {
				m_onItemSelectedListener.onItemSelected(null, this,
						m_selectedIndex, 0);
			}
		}
	}

	public int getSelectedItemPosition() {
		return m_selectedIndex;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		m_onItemClickListener = listener;
	}

	public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
		m_onItemSelectedListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return m_gestureDetector.onTouchEvent(event);
	}

	/**
	 * Returning true claims the down event. Because onTouchEvent passes the detector's result
	 * back, returning false here would drop the rest of the gesture, and no fling would arrive.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	/**
	 * if fling from right to left,scroll next item, else if from left to right
	 * scroll last item;
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if (mListSize == 1) {
			return true;
		}
		boolean result = false;
		if (e1 != null && e2 != null) {
			float x1 = e1.getX();
			float x2 = e2.getX();
			// Example: down at x=400 and up at x=250 gives 150 > 90, a right-to-left fling that
			// advances one page unless already at count - 1. A 60-pixel move changes nothing but
			// still returns true.
			if (x1 - x2 > MIN_FLING_DISTANCE) {
				// fling from right to left,scroll next item;
				if (getAdapter() != null
						&& m_selectedIndex < getAdapter().getCount() - 1) {
					setSelection(m_selectedIndex + 1);
				}
			} else if (x2 - x1 > MIN_FLING_DISTANCE) {
				// fling from left to right,scroll last item;
				if (getAdapter() != null && m_selectedIndex > 0) {
					setSelection(m_selectedIndex - 1);
				}
			}
			result = true;
		}
		return result;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// A tap reports the current index with a null parent and id 0; with no adapter or listener
		// it is still consumed.
		if (getAdapter() != null && this.m_onItemClickListener != null) {
			m_onItemClickListener.onItemClick(null, this, m_selectedIndex, 0);
		}
		return true;
	}

	private class GalleryDataSetObserver extends DataSetObserver {
		private PagedGallery m_gallery;

		public GalleryDataSetObserver(PagedGallery gallery) {
			m_gallery = gallery;
		}

		@Override
		public void onChanged() {
			m_gallery.notifyDatasetChanged();
		}
	}
	
	public void setmListSize(int mListSize) {
		this.mListSize = mListSize;
	}
}
