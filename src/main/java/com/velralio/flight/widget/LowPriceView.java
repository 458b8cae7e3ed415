/*
 * Shows a price-trend chart for a list of daily prices, with loading, error and empty panels on
 * top. setData rounds the lowest and highest prices into axis bounds and fills a column of price
 * labels from top to bottom. It then posts work that hands the prices to the curve view
 * (DrawBezierView) and places the date labels from the curve's selected point. clickPoint takes a
 * touched point with its date and price text and moves a small date/price bubble to that x
 * position, kept inside the view's width. The show methods switch between the status panels.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.response.LowPriceResp;
import com.velralio.flight.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class LowPriceView extends BaseFlightFiltrateItemView<LowPriceResp> implements
		DrawBezierView.OnTouchSelectListener {
	private LinearLayout mLoadingView;
	private View mErrorView;
	private DisplayImageOptions m_options;
	private ImageView iv_flight_icon;
	private LinearLayout mPriceHolder;
	private View mEmptyView;
	private DrawBezierView mDrawBezierView;
	private TextView mLowPriceTitleDesc, mLowPriceMark, mLowPriceStartTime, mLowPriceEndTime, mLowPriceSelectTime;
	private TextView mLowDateTitle, mLowPriceTitle;
	private LinearLayout mDatePriceHolder;
	private ViewGroup mDateHolder;
	private LowPriceResp lowPriceResp;
	private ImageView mLoadErrorIv;
	private TextView mLoadErrorText;
	private String imageUrl;
	private String imageTxt;

	/**
	 * Number of steps between the axis top and its lower bound; the curve view gets the same count
	 * in setData, so its grid and the label column agree.
	 */
	private int splitCount = 5;
	/**
	 * Width of this view and of the date/price bubble; -1 means not yet measured. Both are read
	 * once, in the first clickPoint after layout, and reused after that.
	 */
	private int mWidth = -1;
	private int mDatePriceHolderWidth = -1;

	public LowPriceView(Context context) {
		this(context,null);
	}

	public LowPriceView(Context context, AttributeSet attrs) {
	    this(context, attrs, 0);
	}

    public LowPriceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

	@Override
	public String price(LowPriceResp lowPriceResp) {
		return lowPriceResp.price;
	}

	private void init() {
		// Inflated without attaching, then added with addView at the end of init, after every
		// child reference has been found.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.low_price_view, this, false);
		this.mErrorView = view.findViewById(R.id.ll_low_price_loading_error);
		this.mLoadingView = (LinearLayout) view.findViewById(R.id.ll_low_price_loading);
		this.mEmptyView = view.findViewById(R.id.ll_low_price_loading_empty);
		this.mDateHolder = (ViewGroup) view.findViewById(R.id.date_holder);
		this.mLowPriceTitleDesc = (TextView) view.findViewById(R.id.low_price_title_desc);
		this.mLowPriceMark = (TextView) view.findViewById(R.id.low_price_mark);
		this.mLowPriceStartTime = (TextView) view.findViewById(R.id.low_price_start_time);
		this.mLowPriceEndTime = (TextView) view.findViewById(R.id.low_price_end_time);
		this.mLowPriceSelectTime = (TextView) view.findViewById(R.id.low_price_select_time);
		this.mLowDateTitle = (TextView) view.findViewById(R.id.low_date_title);
		this.mLowPriceTitle = (TextView) view.findViewById(R.id.low_price_title);
		this.mDatePriceHolder = (LinearLayout) view.findViewById(R.id.date_price_holder);
		this.iv_flight_icon = (ImageView) view.findViewById(R.id.iv_flight_icon);
		this.mPriceHolder = (LinearLayout) view.findViewById(R.id.ll_price_holder);
		this.mDrawBezierView = (DrawBezierView) view.findViewById(R.id.bezier_view);
		this.mDrawBezierView.setOnTouchSelectListener(this);
		this.mLoadErrorIv = (ImageView) view.findViewById(R.id.iv_load_error);
		this.mLoadErrorText = (TextView) view.findViewById(R.id.tv_load_error_text);
		// No placeholder image and no scaling, cached in memory and on disk; the flight icon and
		// the error image both use these options.
		m_options = new DisplayImageOptions.Builder().showImageForEmptyUri(null).showImageOnLoading(null)
				.imageScaleType(ImageScaleType.NONE).cacheInMemory(true).cacheOnDisk(true).build();
		addView(view);
	}

	public void setData(final LowPriceResp resp) {
	    // The response is stored before any checks, so getLowPriceResp returns it even when it is
	    // null or has no prices.
	    lowPriceResp = resp;
		try {
			// Old labels are cleared first, so a null or empty list leaves the column blank; the
			// status panels are not changed in that case.
			mPriceHolder.removeAllViews();
			if (resp == null || resp.priceList == null || resp.priceList.isEmpty()) {
				return;
			}
			mLowPriceTitleDesc.setText(resp.topText);
			mLowPriceMark.setText(resp.bottomText);
			int maxPrice = (int) getMaxPrice(resp.priceList);
			int minPrice = (int) getMinPrice(resp.priceList);
			// Example with prices from 432 to 987: the max rounds up to 1000 and the min rounds
			// down to 400. The lower bound is then 400 - 600/2 = 100.
			final int maxRealPrice = getRealMaxPrice(maxPrice);
			int minRealPrice = getRealMinPrice(minPrice);

			// 纵轴下限：在最低价下方再留出半个价格区间，不小于0
			int offsetPrice = minRealPrice - (maxRealPrice - minRealPrice) / 2;

			if (offsetPrice < 0){
				offsetPrice = 0;
			}
			final int lastMinPrice = offsetPrice;

			// Continuing the example: (1000 - 100) / 5 = 180, which gives the labels 1000, 820,
			// 640, 460, 280 and 100.
			int splitValues = (maxRealPrice - lastMinPrice) / (splitCount);
			if (splitValues == 0) {
				splitValues = lastMinPrice;
			}
			// If every price is 100, the max and min both stay 100, and the lower bound is 100 - 0
			// = 100. With no range left to draw, the empty panel is shown.
			if (maxRealPrice == lastMinPrice) {
				showEmptyView();
				return;
			}
            // Runs downward from the top bound. The lower bound gets its own label only when the
            // range divides evenly by the step.
            for (int i = maxRealPrice; i >= lastMinPrice; i -= splitValues) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.low_price_item, mPriceHolder, false);
                TextView text = (TextView) view.findViewById(R.id.price_low_tx);
                text.setText("¥" + i);
                mPriceHolder.addView(view);
            }
            // Posted so that the curve view gets its data on a later pass of the UI thread rather
            // than in the middle of this call.
            mDrawBezierView.post(new Runnable() {

                @Override
                public void run() {
                    mDrawBezierView.setData(resp.departTime, resp.priceList, lastMinPrice, maxRealPrice, splitCount);
                    mDrawBezierView.startAnimation(1000);

                    int selectIndex = mDrawBezierView.getSelectIndex();

                    // The start-date label shows only when the selected index is in the second
                    // half of the list. With 31 prices, (31 - 1) / 2 = 15, so indices 15 and up
                    // show it. A selection of -1 leaves its visibility as it was.
                    if (selectIndex != -1) {
                        int showState = selectIndex >= (resp.priceList.size() - 1) / 2 ? View.VISIBLE : View.INVISIBLE;
                        mLowPriceStartTime.setVisibility(showState);
                    }

                    LowPriceResp lowStartPriceResp = resp.priceList.get(0);
                    mLowPriceStartTime.setText(lowStartPriceResp.date + "\n" + lowStartPriceResp.week);

                    // The end label reads the item seven places past the selected index. If
                    // Utils.getListItem returns null, the label keeps its earlier text.
                    LowPriceResp lowEndPriceResp = Utils.getListItem(resp.priceList,
                            7 + selectIndex);
                    if (lowEndPriceResp != null) {
                        mLowPriceEndTime.setText(lowEndPriceResp.date + "\n" + lowEndPriceResp.week);
                    }
                    ImageLoader.getInstance().displayImage(resp.icon, iv_flight_icon, m_options);
                }
            });
            // Reads the point that the curve view selected and slides the whole date row so that
            // the selected-date label is centred on that x.
            mDateHolder.post(new Runnable() {

				@Override
				public void run() {
					PointF selectPointF = mDrawBezierView.getSelectPointF();
					if (selectPointF != null) {
						MarginLayoutParams layoutParams = (MarginLayoutParams) mDateHolder.getLayoutParams();
						// Example: for a point at x = 300, with the label at left 20 and width 80,
						// the margin is 300 - 20 - 40 = 240. That puts the label's centre at 240 +
						// 20 + 40 = 300.
						layoutParams.leftMargin = (int) selectPointF.x - mLowPriceSelectTime.getLeft()
								- mLowPriceSelectTime.getWidth() / 2;
						mDateHolder.requestLayout();
					}
				}
			});
		} catch (Exception e) {
			// Any failure is only printed, so the chart may be left half filled.
			e.printStackTrace();
		}
	}





	/**
	 * These values are only stored here. showLoadErrorView reads them, so they must be set before
	 * it is called to take effect.
	 */
	public void setImageUrlAndTxt(String imageUrl, String imageTxt) {
		this.imageUrl = imageUrl;
		this.imageTxt = imageTxt;
	}

	public void showLoadingView() {
		mEmptyView.setVisibility(GONE);
		mErrorView.setVisibility(GONE);
		mLoadingView.setVisibility(VISIBLE);
	}

	public void showLoadErrorView() {
		mEmptyView.setVisibility(GONE);
		mLoadingView.setVisibility(GONE);
		mErrorView.setVisibility(VISIBLE);
		// Without a custom image URL or text, the error panel falls back to the bundled drawable
		// and a built-in message.
		if (!TextUtils.isEmpty(imageUrl)) {
			ImageLoader.getInstance().displayImage(imageUrl, mLoadErrorIv, m_options);
		} else {
			mLoadErrorIv.setImageResource(R.drawable.flight_error);
		}
		if (!TextUtils.isEmpty(imageTxt)) {
			mLoadErrorText.setText(imageTxt);
		} else {
			mLoadErrorText.setText("没有找到价格趋势数据，请您稍后重试");
		}
	}

	/**
	 * Hides all three status panels so that the chart underneath shows.
	 */
	public void showContentView() {
		mLoadingView.setVisibility(GONE);
		mErrorView.setVisibility(GONE);
		mEmptyView.setVisibility(GONE);
	}

	public void showEmptyView() {
		mLoadingView.setVisibility(GONE);
		mErrorView.setVisibility(GONE);
		mEmptyView.setVisibility(VISIBLE);
	}

	/**
	 * Rounds down to a multiple of 50: 432 becomes 400, and 450 stays 450.
	 */
	private int getRealMinPrice(int minPrice) {
		int halfDiff = 50;
		if (minPrice % halfDiff != 0) {
			minPrice = minPrice / halfDiff * halfDiff;
		}
		return minPrice;
	}

	/**
	 * Rounds up to a multiple of 100: 987 becomes 1000, 1000 stays 1000, and 1001 becomes 1100.
	 */
	private int getRealMaxPrice(int maxPrice) {
		int halfDiff = 50;
		int diff = halfDiff * 2;
		if (maxPrice % diff != 0) {
			maxPrice = (maxPrice / diff + 1) * diff;
		}
		return maxPrice;
	}

	@Override
	public void clickPoint(final LowPriceResp resp) {
		// Points without a position are ignored, because the bubble is placed from pointF.x.
		if (resp == null || resp.pointF == null) {
			return;
		}
		if(mDatePriceHolder.getVisibility() != VISIBLE){
			mDatePriceHolder.setVisibility(VISIBLE);
		}
		mLowDateTitle.setText(resp.dateStr);
		mLowPriceTitle.setText(resp.priceStr);
		// Posted so that the bubble has been laid out with its new text before its width is read.
		mDatePriceHolder.post(new Runnable() {

			@Override
			public void run() {
				MarginLayoutParams layoutParams = (MarginLayoutParams) mDatePriceHolder.getLayoutParams();
				if(mDatePriceHolderWidth <=0){
				    mDatePriceHolderWidth = mDatePriceHolder.getWidth();
				}
				if(mWidth <=0){
				    mWidth = getWidth();
				}
				// If the bubble fits to the right of the point, its left edge goes at x. Otherwise
				// it is pinned 10 px from the right edge. Example: with a width of 1080, a bubble
				// of 200 and x = 950, 1150 is not less than 1080, so the margin is 870.
				if(resp.pointF.x + mDatePriceHolderWidth < mWidth){
					layoutParams.leftMargin = (int) resp.pointF.x ;
				}else{
					layoutParams.leftMargin = mWidth - mDatePriceHolderWidth - 10;
				}
				mDatePriceHolder.requestLayout();
			}
		});
	}

	public LowPriceResp getLowPriceResp() {
		return lowPriceResp;
	}

	public View getErrorView() {
		return mErrorView;
	}


}
