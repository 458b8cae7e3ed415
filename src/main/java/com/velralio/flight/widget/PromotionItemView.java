/*
 * A checkable card showing one product's price, title and short description. Its background and
 * text colours change with its checked state. The child views are looked up only in
 * onFinishInflate, so the view must be inflated from a layout that contains the wrapper, price,
 * name and dec ids. If it is not, setChecked and renderData would use null fields. toggle goes
 * through setChecked, so every state change also restyles the card.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.response.Xproduct;

import java.util.Locale;

public class PromotionItemView extends FrameLayout implements Checkable {

    /**
     * Starts false, and only setChecked changes it.
     */
    private boolean isChecked;

    TextView price;
    TextView name;
    TextView des;
    View wrapper;

    public PromotionItemView(Context context) {
        super(context);
    }

    public PromotionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PromotionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The constructors do not look up children, so a view created in code without inflation
        // keeps these fields null.
        wrapper = ButterKnife.findById(this, R.id.wrapper);
        price = ButterKnife.findById(this, R.id.price);
        name = ButterKnife.findById(this, R.id.name);
        des = ButterKnife.findById(this, R.id.dec);
    }

    @Override
    public void setChecked(boolean checked) {
        // Every call reapplies the full styling even when the state has not changed, so calling
        // setChecked(false) on a new card gives it the unchecked look.
        isChecked = checked;
        if (isChecked) {
            wrapper.setBackgroundResource(R.drawable.filght_info_item_package_button_up);
            price.setTextColor(getResources().getColor(R.color.common_blue));
            name.setTextColor(getResources().getColor(R.color.common_blue));
            // When checked, the description takes its own colour, while price and name share a
            // colour.
            des.setTextColor(getResources().getColor(R.color.common_orenge));
        } else {
            wrapper.setBackgroundResource(R.drawable.filght_info_item_package_button_down);
            price.setTextColor(getResources().getColor(R.color.common_new_black));
            name.setTextColor(getResources().getColor(R.color.common_new_black));
            des.setTextColor(getResources().getColor(R.color.common_new_black));
        }
    }

    public void renderData(Xproduct xproduct) {
        if (xproduct != null) {
            // Uses the integer oriPrice, not price, formatted with the default locale: 128 gives
            // "¥128".
            price.setText(String.format(Locale.getDefault(), "¥%d", xproduct.getOriPrice()));
            name.setText(xproduct.getTitleCn());
            // Shows dec, not desCn. A null product leaves the earlier text in place.
            des.setText(xproduct.getDec());
        }
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        this.setChecked(!isChecked);
    }
}
