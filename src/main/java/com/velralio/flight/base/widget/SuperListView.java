package com.velralio.flight.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-down refresh and load-more by pages: pulling the top of the list down past
 * a threshold and letting go calls OnPullDownRefreshListener.onRefresh (until onRefreshComplete);
 * reaching the last row calls OnLoadMoreListener.onLoadMore (until onLoadMoreComplete), unless
 * setLastPage said there are no more pages (resetPage allows them again).
 */
public class SuperListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnPullDownRefreshListener {
		void onRefresh();
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	private static final int STATE_NORMAL = 0;
	private static final int STATE_PULL = 1;
	private static final int STATE_RELEASE = 2;
	private static final int STATE_REFRESHING = 3;

	private TextView mHeaderView;
	private TextView mFooterView;
	private OnPullDownRefreshListener mOnRefreshListener;
	private OnLoadMoreListener mOnLoadMoreListener;

	private int mRefreshState = STATE_NORMAL;
	private boolean mLoadingMore;
	private boolean mLastPage;
	private boolean mHeaderAdded;
	private boolean mFooterAdded;
	private float mStartY = -1;
	private int mRefreshHeight;

	public SuperListView(Context context) {
		this(context, null);
	}

	public SuperListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public SuperListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mRefreshHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
				context.getResources().getDisplayMetrics());
		mHeaderView = createTipView(context);
		mHeaderView.setText("下拉刷新");
		setHeaderPadding(-mRefreshHeight);
		mFooterView = createTipView(context);
		mFooterView.setText("正在加载...");
		super.setOnScrollListener(this);
	}

	private TextView createTipView(Context context) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setMinHeight(mRefreshHeight);
		view.setTextColor(0xff888888);
		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		return view;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (!mHeaderAdded) {
			addHeaderView(mHeaderView, null, false);
			mHeaderAdded = true;
		}
		updateFooter();
		super.setAdapter(adapter);
	}

	public void setOnRefreshListener(OnPullDownRefreshListener listener) {
		mOnRefreshListener = listener;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		mOnLoadMoreListener = listener;
		updateFooter();
	}

	/** The refresh has ended: the header goes away and the next pull may refresh again. */
	public void onRefreshComplete() {
		mRefreshState = STATE_NORMAL;
		mHeaderView.setText("下拉刷新");
		setHeaderPadding(-mRefreshHeight);
	}

	/** A page has arrived: the next time the end is reached the following page is asked for. */
	public void onLoadMoreComplete() {
		mLoadingMore = false;
	}

	/** No more pages: the footer goes away and load-more is off until resetPage. */
	public void setLastPage() {
		mLastPage = true;
		mLoadingMore = false;
		updateFooter();
	}

	/** Back to the first page: load-more is on again. */
	public void resetPage() {
		mLastPage = false;
		mLoadingMore = false;
		updateFooter();
	}

	/** True unless a pull-down refresh is under way (its result not yet in). */
	public boolean isRefreshSuccess() {
		return mRefreshState != STATE_REFRESHING;
	}

	private void updateFooter() {
		boolean show = !mLastPage && mOnLoadMoreListener != null;
		if (show && !mFooterAdded) {
			addFooterView(mFooterView, null, false);
			mFooterAdded = true;
		} else if (!show && mFooterAdded) {
			removeFooterView(mFooterView);
			mFooterAdded = false;
		}
	}

	private void setHeaderPadding(int top) {
		mHeaderView.setPadding(0, top, 0, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mOnRefreshListener != null && mRefreshState != STATE_REFRESHING) {
			switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mStartY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
					break;
				case MotionEvent.ACTION_MOVE:
					if (mStartY < 0 && getFirstVisiblePosition() == 0) {
						mStartY = ev.getY();
					}
					if (mStartY >= 0) {
						int pull = (int) ((ev.getY() - mStartY) / 2);
						if (pull > 0 && getFirstVisiblePosition() == 0) {
							setHeaderPadding(pull - mRefreshHeight);
							if (pull >= mRefreshHeight) {
								mRefreshState = STATE_RELEASE;
								mHeaderView.setText("松开刷新");
							} else {
								mRefreshState = STATE_PULL;
								mHeaderView.setText("下拉刷新");
							}
						} else if (mRefreshState != STATE_NORMAL) {
							mRefreshState = STATE_NORMAL;
							setHeaderPadding(-mRefreshHeight);
						}
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					mStartY = -1;
					if (mRefreshState == STATE_RELEASE) {
						mRefreshState = STATE_REFRESHING;
						mHeaderView.setText("正在刷新...");
						setHeaderPadding(0);
						mOnRefreshListener.onRefresh();
					} else if (mRefreshState == STATE_PULL) {
						mRefreshState = STATE_NORMAL;
						setHeaderPadding(-mRefreshHeight);
					}
					break;
			}
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mOnLoadMoreListener != null && !mLastPage && !mLoadingMore && mFooterAdded
				&& totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			mLoadingMore = true;
			mOnLoadMoreListener.onLoadMore();
		}
	}
}
