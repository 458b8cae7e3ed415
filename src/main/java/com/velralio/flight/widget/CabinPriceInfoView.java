/*
 * Shows one cabin fare row. A subclass supplies what booking and rule viewing do, and
 * updateCabinPriceInfo fills the inflated row from a CabinPriceInfoDetail. Each update stores the
 * detail, then rewrites the cabin name, the fare and tax text, the remaining-ticket hint and the
 * book button state. The click listeners read the stored field when tapped, so they act on the
 * detail from the most recent update.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.CabinPriceInfoDetail;
import com.velralio.flight.entity.Itinerary;
import com.velralio.flight.utils.GlobalIFlightUtils;

public abstract class CabinPriceInfoView extends LinearLayout {

    private TextView tvCabinPriceDesc;
    private TextView tvCabinPriceRules;
    private TextView tvCabinPrice;
    private TextView tvCabinBook;
    private TextView tvCabinTaxtion;
    private TextView tvTicketCount;
    /**
     * Detail from the last updateCabinPriceInfo call; updateView dereferences it directly, so it
     * must be set before any update runs.
     */
    private CabinPriceInfoDetail mCabinPriceInfo;
    private Itinerary mItinerary;

    public CabinPriceInfoView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Inflates into this LinearLayout itself, so findAllViews must run after it or the lookups
        // would find no child views.
        LayoutInflater.from(getContext()).inflate(R.layout.iflight_item_cabinpriceinfo, this);
        findAllViews();
    }

    private void findAllViews() {
        tvCabinPriceDesc = (TextView) findViewById(R.id.cabinPriceDesc);
        tvCabinPriceRules = (TextView) findViewById(R.id.cabinPriceRules);
        tvCabinPrice = (TextView) findViewById(R.id.cabinPrice);
        tvCabinBook = (TextView) findViewById(R.id.cabinBook);
        tvCabinTaxtion = (TextView) findViewById(R.id.cabinTaxtion);
        tvTicketCount = (TextView) findViewById(R.id.cabinTicketCount);
    }


    public void updateCabinPriceInfo(Itinerary itinerary, CabinPriceInfoDetail cabinPriceInfo) {
        mCabinPriceInfo = cabinPriceInfo;
        mItinerary = itinerary;
        updateView();
    }

    private void updateView() {
        // An empty or null cabin name clears the text instead of leaving text from an earlier
        // update in place.
        if (!TextUtils.isEmpty(mCabinPriceInfo.getCabinName())) {
            tvCabinPriceDesc.setText(mCabinPriceInfo.getCabinName());
        } else {
            tvCabinPriceDesc.setText("");
        }

        tvCabinPriceRules.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCabinRules(mCabinPriceInfo);
            }
        });

        // getPrice may return null, and then both the fare and tax lines are hidden; otherwise
        // each line is also hidden on its own when its string is empty.
        GlobalIFlightUtils.PriceInfo priceInfo = null;
        priceInfo = GlobalIFlightUtils.getPrice(mCabinPriceInfo);
        if (priceInfo != null) {
            if (!TextUtils.isEmpty(priceInfo.fareprice)) {
                tvCabinPrice.setVisibility(View.VISIBLE);
                tvCabinPrice.setText(getResources().getString(R.string.iflight_price, priceInfo.fareprice));
            } else {
                tvCabinPrice.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(priceInfo.taxtion)) {
                tvCabinTaxtion.setVisibility(View.VISIBLE);
                tvCabinTaxtion.setText(getResources().getString(R.string.iflight_taxation, priceInfo.taxtion));
            } else {
                tvCabinTaxtion.setVisibility(View.GONE);
            }
        } else {
            tvCabinPrice.setVisibility(View.GONE);
            tvCabinTaxtion.setVisibility(View.GONE);
        }

        // The remaining-ticket hint is only shown for fewer than 9 tickets
        int ticketCount = mCabinPriceInfo.getTicketCount();
        // For example, a count of 12 hides the hint, 3 shows the formatted remaining-count string,
        // and 0 shows a fixed literal instead.
        if (ticketCount >= 9) {
            tvTicketCount.setVisibility(View.GONE);
        } else {
            tvTicketCount.setVisibility(View.VISIBLE);
            if (ticketCount == 0) {
                tvTicketCount.setText("已售完");
            } else {
                tvTicketCount.setText(getContext().getString(R.string.field_remain_tickets, "" + ticketCount));
            }
        }

        // A count of zero disables the book button, swaps in the inactive background and drops its
        // listener. Any other count re-enables it, since an earlier update may have disabled the
        // same view.
        if (ticketCount == 0) {
            tvCabinBook.setClickable(false);
            tvCabinBook.setBackgroundResource(R.drawable.filter_cancel_normal);
            tvCabinBook.setOnClickListener(null);
        } else {
            tvCabinBook.setClickable(true);
            tvCabinBook.setBackgroundResource(R.drawable.flight_info_book_selecter);
            tvCabinBook.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestCabinBook(mCabinPriceInfo);
                }
            });
        }
    }

    /**
     * Called with the stored detail when the book button is tapped and the ticket count is not
     * zero.
     */
    public abstract void requestCabinBook(CabinPriceInfoDetail cabinDetail);

    /**
     * Called with the stored detail when the rules text is tapped.
     */
    public abstract void showCabinRules(CabinPriceInfoDetail cabinDetail);

}
