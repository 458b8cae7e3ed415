/*
 * Toggles between a price option and a total-price option, each a clickable text view, with a
 * message line under them. initCurrentPriceType sets the starting option before the view is first
 * sized, and the first onSizeChanged applies it. Each click sets currentType and reapplies it
 * through notifyCurrentPriceType, which selects one button, clears the other and calls
 * notifyMessage to set the text and call the listener.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.flight.R;

public class PriceSelectLayout extends RelativeLayout implements View.OnClickListener{

    /**
     * These are set in onFinishInflate, so the inflated children must include all three ids.
     */
    TextView flight_total_price_button;
    TextView flight_price_button;
    TextView flight_price_message;

    /**
     * Once this is true, initCurrentPriceType throws and later size changes are ignored.
     */
    private boolean isSizeChanged;
    /**
     * Holds a TYPE_ constant; any other value leaves both buttons as they are.
     */
    private int currentType;
    private OnPriceStateChangeListener onPriceStateChangedListener;

    public static interface OnPriceStateChangeListener{
        public static final int TYPE_PRICE = 0;
        public static final int TYPE_TOTAL_PRICE = 1;
        public void onPriceStateChanged(int type);
    }

    public PriceSelectLayout(Context context) {
        super(context);
    }

    public PriceSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PriceSelectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        flight_total_price_button = (TextView) findViewById(R.id.flight_total_price_button);
        flight_price_button = (TextView) findViewById(R.id.flight_price_button);
        flight_price_message = (TextView) findViewById(R.id.flight_price_message);

        flight_price_button.setOnClickListener(this);
        flight_total_price_button.setOnClickListener(this);

    }

    /**
     * Can be called any number of times before the first size change; the last value wins.
     */
    public void initCurrentPriceType(int currentPriceType) {
        if (isSizeChanged){
            throw new IllegalStateException("this method should only be called one time");
        }
        currentType = currentPriceType;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the first sizing applies currentType, so later resizes keep the user's choice.
        if (!isSizeChanged){
            isSizeChanged = true;
            notifyCurrentPriceType();
        }
    }

    private void notifyCurrentPriceType(){
        switch (currentType){
            case OnPriceStateChangeListener.TYPE_PRICE:
                // Repeat clicks on the chosen button are skipped here, so the listener fires only
                // on a real change. With price selected, a click on total sets currentType to 1,
                // swaps the selection and reports TYPE_TOTAL_PRICE.
                if (!flight_price_button.isSelected()){
                    flight_price_button.setSelected(true);
                    flight_total_price_button.setSelected(false);
                    notifyMessage(true);
                }
                break;
            case OnPriceStateChangeListener.TYPE_TOTAL_PRICE:
                if (!flight_total_price_button.isSelected()){
                    flight_total_price_button.setSelected(true);
                    flight_price_button.setSelected(false);
                    notifyMessage(true);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.flight_total_price_button:
                currentType = OnPriceStateChangeListener.TYPE_TOTAL_PRICE;
                break;
            case R.id.flight_price_button:
                currentType = OnPriceStateChangeListener.TYPE_PRICE;
                break;
        }
        notifyCurrentPriceType();
    }


    public void setOnPriceStateChangedListener(OnPriceStateChangeListener onPriceStateChangedListener){
        this.onPriceStateChangedListener = onPriceStateChangedListener;
    }

    /**
     * If neither button is selected, the text stays as it was. The reported type depends only on
     * the price button.
     */
    private void notifyMessage(boolean isEvent){
        if (flight_price_button.isSelected()){
            flight_price_message.setText(R.string.flight_price_message);
        }else if (flight_total_price_button.isSelected()){
            flight_price_message.setText(R.string.flight_price_total_message);
        }
        if (onPriceStateChangedListener!=null && isEvent){
            onPriceStateChangedListener.onPriceStateChanged(flight_price_button.isSelected()?OnPriceStateChangeListener.TYPE_PRICE:OnPriceStateChangeListener.TYPE_TOTAL_PRICE);
        }
    }

}
