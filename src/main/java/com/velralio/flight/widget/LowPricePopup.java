/*
 * Wraps a LowPriceView in a popup that picks its loading, error or content state from a
 * LowPriceResp and reports taps on the error view to a listener. Tapping the outer container
 * dismisses the popup. Showing and dismissing change the container's background color after short
 * delays. Dismissal is deferred by posting the popup itself as a Runnable, whose run performs the
 * real dismiss.
 */
package com.velralio.flight.widget;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.response.LowPriceResp;

public class LowPricePopup extends BasePopupWindow implements Runnable {
    private LowPriceView mLowPriceView;
    private View mLowPriceContain;
    private LowPriceErrorListener mLowPriceErrorListener;


    public LowPricePopup(Activity context) {
        super(context);
        View contentLayout = inflateView(R.layout.low_price_holder);
        contentLayout.findViewById(R.id.low_price_contain).setOnClickListener(this);
        mLowPriceContain = contentLayout.findViewById(R.id.low_price_contain);
        mLowPriceView = (LowPriceView) contentLayout.findViewById(R.id.low_price_view);
        this.setContentLayout(contentLayout);

        hideNullView();
        setBaseViewBackground(0);
    }

    /**
     * The checks run in order. A response that is in error with an empty list first shows the
     * loading view and is then switched to the error view. Content appears only for a non-error
     * response that has prices.
     */
    public void setData(LowPriceResp lowPriceResp, String imageUrl, String imageTxt) {
        mLowPriceView.setImageUrlAndTxt(imageUrl, imageTxt);
        if (null == lowPriceResp || null == lowPriceResp.priceList || lowPriceResp.priceList.isEmpty()) {
            mLowPriceView.showLoadingView();
        }

        if (null != lowPriceResp && lowPriceResp.IsError) {
            mLowPriceView.showLoadErrorView();
        }

        if (null != lowPriceResp && !lowPriceResp.IsError && null != lowPriceResp.priceList && !lowPriceResp.priceList.isEmpty()) {
            mLowPriceView.showContentView();
            mLowPriceView.setData(lowPriceResp);
        }

        mLowPriceView.getErrorView().setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == mLowPriceView.getErrorView()) {
            if (mLowPriceErrorListener != null) {
                mLowPriceErrorListener.lowPriceError();
            }
        }

        switch (view.getId()) {
            case R.id.low_price_contain:
                dismissPopup();
                break;
        }
    }

    @Override
    public void showDropDown(View anchor) {
        super.showDropDown(anchor);
        // The no-argument Handler posts to the calling thread's Looper, so this must run on a
        // thread that has one. The color change lands 300 ms after showing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLowPriceContain.setBackgroundColor(mContext.getResources().getColor(R.color.common_transparent));
            }
        }, 300);
    }

    @Override
    public void dismiss() {
        mLowPriceContain.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        // The real dismissal happens 10 ms later in run. run calls super.dismiss directly, so this
        // override is not entered again.
        new Handler().postDelayed(this, 10);
    }

    public void setLowPriceErrorListener(LowPriceErrorListener lowPriceErrorListener) {
        mLowPriceErrorListener = lowPriceErrorListener;
    }

    @Override
    public void run() {
        super.dismiss();
    }

    public interface LowPriceErrorListener {
        public void lowPriceError();
    }
}
