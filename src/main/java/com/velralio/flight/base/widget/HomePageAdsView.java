/*
 * Home-page banner that replaces a default placeholder with a paged gallery of ads once ad data
 * arrives, with index dots tracking the selection. A java.util.Timer fires every few seconds and
 * posts a message to a handler, which advances the gallery by one. A modulo in the selection and
 * click callbacks maps the growing gallery position back onto the ad list. Touches and window
 * visibility changes pause or resume this auto-scroll, and detaching drops queued messages.
 * Clicking an ad opens its jump link in a web view and reports a tracking event.
 */
package com.velralio.flight.base.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.velralio.android.flight.R;
import com.velralio.flight.widget.PagedGallery;
import com.velralio.flight.adapter.HomeAdsGalleryAdapter;
import com.velralio.flight.base.handler.BaseHandler;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.entity.Info;
import com.velralio.flight.utils.StringUtils;
import com.velralio.flight.web.WebViewActivity;

import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 概述 首页广告位
 */

public class HomePageAdsView extends FrameLayout
    implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, View.OnTouchListener {
  /**
   * The what code of the handler message that advances the gallery by one step.
   */
  public static final int MSG_REFRESH_ADS = 0;

  public static final int TIME_INTEVAL_REFRESH_ADS = 4000; // 滚动间隔
  public static final int TIME_REFRESH_ADS_DELAY = 4000; // 起始滚动时间
  private static final String TAG = "HomePageAdsView";

  private Timer mTimer;

  private Context mContext;
  public PagedGallery mAdsGallery;

  private IndexDotsView mIndexDots;

  private View mDefaultAdvContent;
  private View mRealAdvsContent;
  private boolean mIsRealAds = false;

  private List<Info> mAdvs;
  /**
   * Kept alongside mTimer so stopAutoRefreshAds can cancel both, and a later start can create
   * fresh ones.
   */
  private TimerTask refshAdsTask;

  public HomePageAdsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
  }

  /**
   * Created with the view, so selection changes posted from the timer thread run on the thread
   * that built the view.
   */
  private Handler mHandler = new MyHandler(this);

  static class MyHandler extends BaseHandler<HomePageAdsView> {

    public MyHandler(HomePageAdsView homePageAdsView) {
      super(homePageAdsView);
    }

    @Override
    protected void handleMessage(HomePageAdsView homePageAdsView, Message msg) {
      switch (msg.what) {
        case MSG_REFRESH_ADS:
          // The index is incremented without wrapping; onItemSelected reduces it modulo the ad
          // count for the dots.
          int index = homePageAdsView.mAdsGallery.getSelectedItemPosition();
          index++;
          homePageAdsView.mAdsGallery.setSelection(index);
          break;
      }
    }

  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    mRealAdvsContent = findViewById(R.id.real_ads);
    mDefaultAdvContent = findViewById(R.id.default_ads);

    mAdsGallery = (PagedGallery) findViewById(R.id.ads_container);
    mIndexDots = (IndexDotsView) findViewById(R.id.dot_position);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Drops any queued refresh messages once the view leaves the window.
    mHandler.removeCallbacksAndMessages(null);
  }

  /**
   * Needs the views found in onFinishInflate and a non-null list. It flags real ads, so later
   * visibility changes may restart scrolling.
   */
  public void invalidateAdsWithReadAds(List<Info> advs) {
    mAdvs = advs;
    mIndexDots.initViews(advs.size(),0);
    HomeAdsGalleryAdapter mAdapter = new HomeAdsGalleryAdapter(advs);
    mAdsGallery.setAdapter(mAdapter);
    mAdsGallery.setmListSize(advs.size());
    mAdapter.notifyDataSetChanged();

    mAdsGallery.setOnItemClickListener(this);
    mAdsGallery.setOnItemSelectedListener(this);
    mAdsGallery.setOnTouchListener(this);
    mIsRealAds = true;
    mRealAdvsContent.setVisibility(View.VISIBLE);
    mDefaultAdvContent.setVisibility(View.GONE);

    startAutorefreshAds();
  }

  public void startAutorefreshAds() {
    // Scrolling needs at least two ads, and the null check on mTimer keeps repeated calls from
    // stacking timers. The first tick comes after 4000 ms, then one every 4000 ms.
    if (null != mAdvs && mAdvs.size() >= 2 && mTimer == null) {
      mTimer = new Timer();
      refshAdsTask = new TimerTask() {
        @Override
        public void run() {
          mHandler.obtainMessage(MSG_REFRESH_ADS).sendToTarget();
        }
      };
      mTimer.schedule(refshAdsTask, TIME_REFRESH_ADS_DELAY, TIME_INTEVAL_REFRESH_ADS);
    }
  }

  public void stopAutoRefreshAds() {
    if (refshAdsTask != null) {
      refshAdsTask.cancel();
      refshAdsTask = null;
    }
    if (mTimer != null) {
      mTimer.cancel();
      mTimer = null;
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
                          long id) {
    // Gallery positions wrap onto the ads: with 5 ads, position 7 picks ad 2 and reports
    // HomeBanner3.
    String baiduTongjiTitle = String.format(Locale.getDefault(), "HomeBanner%d", (1 + position % mAdvs.size()));
    EventReportTools.sendPageSpotEvent("FlightPage",baiduTongjiTitle);
    if (mAdvs.size() > 0) {
      String jumpLink = mAdvs.get(position % mAdvs.size()).getJumpLink();
      // Ads without a jump link are only reported, not opened.
      if (!StringUtils.isEmpty(jumpLink)) {
        String note = mAdvs.get(position % mAdvs.size()).getAdName();
        Intent intentIntancy = new Intent(mContext, WebViewActivity.class);
        intentIntancy.putExtra("url", jumpLink);
        intentIntancy.putExtra("title", note);
        mContext.startActivity(intentIntancy);
      }
    }
  }

  @Override
  protected void onWindowVisibilityChanged(int visibility) {
    switch (visibility) {
      case View.GONE:
        // A hidden window pauses scrolling, while INVISIBLE leaves the timer running.
        stopAutoRefreshAds();
        break;
      case View.VISIBLE:
        // Restarts only after real ads were shown, so the placeholder state never starts a timer.
        if (mIsRealAds) {
          startAutorefreshAds();
        }
        break;
      case View.INVISIBLE:
        break;
      default:
        break;
    }
    super.onWindowVisibilityChanged(visibility);
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position,
                             long id) {
    // Guards the modulo below against an empty or missing list.
    if (mAdvs == null || mAdvs.size() < 1) {
      return;
    }
    final int current = position % mAdvs.size();
    mIndexDots.setCurrent(current);

  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
	
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // A finger on the gallery pauses auto-scroll; lifting or cancelling resumes it.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      stopAutoRefreshAds();
    } else if (event.getAction() == MotionEvent.ACTION_UP
        || event.getAction() == MotionEvent.ACTION_CANCEL) {
      startAutorefreshAds();
    }
    return super.onTouchEvent(event);
  }

}
