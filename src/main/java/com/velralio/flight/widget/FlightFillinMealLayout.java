/*
 * Acts as a collapsible header for a meal list and is inflated from XML. Once inflation finishes
 * it binds its child TextViews and handles their clicks. Its checked state switches the toggle
 * label and tells an attached FlightMealAdapter to show every meal or call showMeal(2), then
 * refreshes it. Clicking the info text opens a FlightPromotionInfosPopupWindow with the title and
 * detail last passed to setRightTitle and setDetailInfo.
 */
package com.velralio.flight.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.adapter.FlightMealAdapter;

/**
 * 套餐选择布局
 */
public class FlightFillinMealLayout extends LinearLayout implements Checkable, View.OnClickListener {

    private boolean mChecked;
    private TextView meal_toggle;
    private TextView meal_info_des;
    private TextView meal_name;
    private FlightMealAdapter mFlightMealAdapter;

    private String rightTitle;
    private String detailInfo;


    public FlightFillinMealLayout(Context context) {
        this(context, null);
    }


    public FlightFillinMealLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public FlightFillinMealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Children can be found only after inflation, so setMealName, setChecked, hideShowToggle and
     * setRightTitle must not be called before this runs.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }


    private void initView() {
        meal_name = (TextView) findViewById(R.id.meal_name);
        meal_toggle = (TextView) findViewById(R.id.meal_toggle);

        meal_info_des = (TextView) findViewById(R.id.meal_info_des);
        findViewById(R.id.meal_info_des).setOnClickListener(this);
        meal_toggle.setOnClickListener(this);
    }


    /**
     * An empty or null name keeps whatever text the layout already shows.
     */
    public void setMealName(String mealName) {
        if (!TextUtils.isEmpty(mealName)) {
            meal_name.setText(mealName);
        }
    }


    @Override
    public void setChecked(boolean mChecked) {
        this.mChecked = mChecked;
        // setSelected lets selector drawables on the toggle follow the checked state while the
        // label switches between the collapse and expand texts.
        meal_toggle.setSelected(mChecked);
        String text = mChecked ? "收起更多机场美食" : "查看更多机场美食";
        meal_toggle.setText(text);
    }


    @Override
    public boolean isChecked() {
        return mChecked;
    }


    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.meal_info_des:
                // The popup gets whatever title and detail were stored last, which stay null if
                // their setters were never called. The cast below requires this view to live in an
                // Activity context.
                FlightPromotionInfosPopupWindow popupWindow = new FlightPromotionInfosPopupWindow(getContext(), rightTitle, detailInfo);
                popupWindow.showAtLocation(((Activity) getContext()).getWindow().getDecorView(),
                        Gravity.TOP, 0, 0);
                break;
            case R.id.meal_toggle:
                // toggle runs first so mChecked holds the new state: expanded calls showAll,
                // collapsed calls showMeal(2). Without an adapter only the label changes.
                toggle();
                if (mFlightMealAdapter != null) {
                    if (mChecked) {
                        mFlightMealAdapter.showAll();
                    } else {
                        mFlightMealAdapter.showMeal(2);
                    }
                    mFlightMealAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 是否显示展开收起
     *
     * @param b
     */
    public void hideShowToggle(boolean b) {
        // GONE removes the toggle from the layout rather than just hiding it.
        int visibility = b ? View.VISIBLE : View.GONE;
        meal_toggle.setVisibility(visibility);
    }


    public void setFlightMealAdapter(FlightMealAdapter mAdapter) {
        mFlightMealAdapter = mAdapter;
    }

    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
        // The title is stored even when empty so the popup receives it, but the label text changes
        // only for a non-empty title.
        if (!TextUtils.isEmpty(rightTitle)) {
            meal_info_des.setText(rightTitle);
        }
    }

    public void setDetailInfo(String detailInfo) {
        this.detailInfo = detailInfo;
    }
}
