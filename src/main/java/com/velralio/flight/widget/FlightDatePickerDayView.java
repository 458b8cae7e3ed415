/*
 * Builds one day cell of a flight date picker in code and repaints it from a
 * FlightDatePickerDayInfo. The constructor stacks three labels inside the inner dayPrice
 * container: a small rest/work marker, the day label and the price label. printWithOutPrice sets
 * the day text, its colors, the checked background and the marker, and fillPrice sets only the
 * price text and its color. resetView clears the texts and the background so the same cell can be
 * filled for another date.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.FlightDatePickerDayInfo;
import com.velralio.flight.entity.GetStatutoryHoliday;
import com.velralio.flight.manager.DatePickerManager;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.Utils;

import java.util.Calendar;
import java.util.Locale;

public class FlightDatePickerDayView extends LinearLayout {
    private Context _context;
    private TextView _tvPrice;
    private TextView _tvDay;
    /**
     * Holds all three labels and is the view that gets the checked circle background, so the
     * highlight covers marker, day and price together.
     */
    private LinearLayout dayPrice;
    private TextView _rest_text;

    public FlightDatePickerDayView(Context context) {
        super(context);
        this._context = context;
        initView();
    }

    private void initView() {
        // Inside a horizontal LinearLayout, weight 1 with MATCH_PARENT makes the day cells share
        // the row width equally.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
        this.setLayoutParams(params);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER);
        this.setPadding(Utils.dip2px(_context, 2), Utils.dip2px(_context, 2), Utils.dip2px(_context, 2), Utils.dip2px(_context, 2));

        dayPrice = new LinearLayout(_context);
        LayoutParams paramsDayPrice = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        dayPrice.setLayoutParams(paramsDayPrice);
        dayPrice.setOrientation(VERTICAL);
        dayPrice.setGravity(Gravity.CENTER);

        _rest_text = new TextView(_context);
        _rest_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        LayoutParams _tvRestParem = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        _rest_text.setLayoutParams(_tvRestParem);
        // The rest/work marker sits at the top right above the day number and starts with no text.
        _rest_text.setGravity(Gravity.END | Gravity.TOP);
        _rest_text.setPadding(0, 0, Utils.dip2px(_context, 2), 0);
        _rest_text.setTextColor(_context.getResources().getColor(R.color.flight_date_picker_text_disable));
        dayPrice.addView(_rest_text);

        _tvDay = new TextView(_context);
        _tvDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        // A fixed 20dp height with font padding turned off keeps the day row the same height
        // whether it shows 16sp text or a 12sp holiday name, so cells in a row stay aligned.
        LayoutParams _tvDayParams = new LayoutParams(LayoutParams.MATCH_PARENT, Utils.dip2px(_context, 20));
        this._tvDay.setLayoutParams(_tvDayParams);
        _tvDay.setIncludeFontPadding(false);
        _tvDay.setGravity(Gravity.CENTER);
        _tvDay.setTextColor(_context.getResources().getColor(R.color.flight_date_picker_text_disable));
        dayPrice.addView(_tvDay);

        _tvPrice = new TextView(_context);
        LayoutParams _tvPriceParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        _tvPrice.setPadding(0, 0, 0, Utils.dip2px(_context, 5));
        this._tvPrice.setLayoutParams(_tvPriceParams);
        this._tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

        this._tvPrice.setGravity(Gravity.CENTER);
        _tvPrice.setTextColor(_context.getResources().getColor(R.color.common_gray));
        dayPrice.addView(_tvPrice);

        addView(dayPrice);
    }


    /**
     * 填充价格数据
     *
     * @param dayInfo
     * @param price
     * @param isMinMonthPrice
     */
    public void fillPrice(FlightDatePickerDayInfo dayInfo, Double price, Boolean isMinMonthPrice) {
        // If any argument is null, the price label is left exactly as it was.
        if (dayInfo == null || price == null || isMinMonthPrice == null) {
            return;
        }

        if (!dayInfo.isEnabled()) {
            _tvPrice.setTextColor(this.getResources().getColor(R.color.flight_date_picker_text_disable));
        }
        // The price is truncated by intValue, e.g. 1234.9 becomes "¥1234".
        this._tvPrice.setText(String.format(Locale.getDefault(), "¥%d", price.intValue()));
        this._tvPrice.setTextColor(_context.getResources().getColor(R.color.common_gray));

        // The later color call wins: a checked day shows white even when it has the month's lowest
        // price, which is otherwise red.
        if (isMinMonthPrice) {
            this._tvPrice.setTextColor(this.getResources().getColor(R.color.common_red));
        }
        if (dayInfo.isChecked()) {
            this._tvPrice.setTextColor(this.getResources().getColor(R.color.common_white));
        }
    }

    /**
     * 日历没有价格数据时的显示处理
     *
     * @param dayInfo 设置日期View
     */
    public void printWithOutPrice(FlightDatePickerDayInfo dayInfo) {
        if (dayInfo == null) {
            return;
        }

        // 判断日历的日期是否今天，是：替换成“今天”两个字
        if (DateTimeUtils.compareCalendar(dayInfo.getCalendar(), Calendar.getInstance()) == 0) {
            _tvDay.setText("今天");
            _tvDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (DatePickerManager.getInstance(_context).getHoliday(dayInfo.dateStr) != null) {
            _tvDay.setText(DatePickerManager.getInstance(_context).getHoliday(dayInfo.dateStr));
            _tvDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else {
            _tvDay.setText(dayInfo.getDay());
            _tvDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }

        // Disabled days return here, so neither the checked background nor the rest/work marker is
        // set for them; resetView beforehand is what clears an older marker.
        if (!dayInfo.isEnabled()) {
            _tvDay.setTextColor(_context.getResources().getColor(R.color.flight_date_picker_text_disable));
            _tvPrice.setTextColor(_context.getResources().getColor(R.color.flight_date_picker_text_disable));
            return;
        }

        // Only resetView removes the checked circle; the unchecked branch below changes text
        // colors but not the background.
        if (dayInfo.isChecked()) {
            dayPrice.setBackgroundResource(R.drawable.shape_circle_datepicker_checked_bg);
            _tvDay.setTextColor(_context.getResources().getColor(R.color.common_white));
            _tvPrice.setTextColor(_context.getResources().getColor(R.color.common_white));
        } else {
            // Compares against the "today" text set above, so only today is blue while holiday
            // names and day numbers use the normal day color.
            if (_tvDay.getText().equals("今天")) {
                _tvDay.setTextColor(_context.getResources().getColor(R.color.common_blue));
            } else {
                _tvDay.setTextColor(_context.getResources().getColor(R.color.flight_date_picker_text_day_normal));
            }
        }

        GetStatutoryHoliday.StatutoryHoliday restWorkDay = DatePickerManager.getInstance(_context).getRestWorkDay(dayInfo.dateStr);
        if (restWorkDay != null) {
            // Status 1 shows the rest marker "休" in red; any other status shows the work marker
            // "班" in the normal day color. Both turn white on a checked day to stay readable on
            // the circle.
            if(restWorkDay.status == 1){
                _rest_text.setText("休");
                _rest_text.setTextColor(_context.getResources().getColor(dayInfo.isChecked() ? R.color.common_white : R.color.common_red));
            } else {
                _rest_text.setText("班");
                _rest_text.setTextColor(_context.getResources().getColor(dayInfo.isChecked() ? R.color.common_white : R.color.flight_date_picker_text_day_normal));
            }
        } else {
            _rest_text.setText("");
        }
    }

    /**
     * Resets texts and the background only; colors and text sizes are left for the next
     * printWithOutPrice and fillPrice calls to set.
     */
    public void resetView() {
        _tvDay.setText("");
        _tvPrice.setText("");
        _rest_text.setText("");
        dayPrice.setBackgroundColor(_context.getResources().getColor(R.color.transparent));
    }
}
