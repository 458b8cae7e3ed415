/*
 * Draws one day cell of a flight date picker. The cell is a vertical layout with a small top-right
 * rest/work marker above a centered box that stacks the day text over the price. printWithOutPrice
 * styles the cell from a FlightDatePickerDayInfo: the today label, holiday names, the enabled and
 * checked states, and weekend and holiday highlighting. fillPrice then sets the price text and its
 * colour, and resetView empties the texts so the cell can be filled again. Holiday names and
 * rest/work status come from static maps keyed by yyyy-MM-dd strings, which every instance shares
 * along with the formatter and the isWork flag.
 */
package com.velralio.flight.activity;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.FlightDatePickerDayInfo;
import com.velralio.flight.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FlightDatePickerDayView extends LinearLayout {
    private Context _context;
    private TextView _tvDay;
    private TextView _tvPrice;
    private TextView _tvHoliday;
    private TextView _rest_text;
    private LinearLayout dayPrice;
    /**
     * One formatter serves all cells, turning a Calendar into the four-digit-year, two-digit-month
     * and two-digit-day key used by both maps.
     */
    private static SimpleDateFormat _simpleDateFormat = new SimpleDateFormat(
            "yyyy-MM-dd", Locale.getDefault());

    /**
     * isRestHolidays sets this flag as a side effect, and printWithOutPrice reads it straight
     * after. Because the flag is static, it holds the result for whichever date was looked up
     * last, so the read must follow that call for the same date.
     */
    static Boolean isWork = false;;
    /*
     * 节日名称
     */

    private static Map<String, String> _holidayName = new HashMap<String, String>();
    /*
     * 中国的节假日列表
     */
    private static Map<String, Boolean> _rest = new HashMap<String, Boolean>();

    static {
        // A true value marks a rest day and false a working day. Any listed date overrides the
        // weekend rule in isRest, and a false entry is what switches on the 班 marker.
        _rest.put("2015-09-26", true);
        _rest.put("2015-09-27", true);
        _rest.put("2015-10-01", true);

        _rest.put("2015-10-02", true);
        _rest.put("2015-10-03", true);
        _rest.put("2015-10-04", true);
        _rest.put("2015-10-05", true);
        _rest.put("2015-10-06", true);
        _rest.put("2015-10-07", true);

        _rest.put("2015-10-10", false);

        // A holiday name replaces the day number in the cell, unless the date is today.
        _holidayName.put("2015-09-27", "中秋");
        _holidayName.put("2015-10-01", "国庆节");
    }

    /**
     * Builds the whole child tree at once, so every view field is non-null before any fill or
     * reset method runs.
     */
    public FlightDatePickerDayView(Context context) {
        super(context);
        _context = context;
        initView();
    }

    private void initView() {
        LinearLayout.LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f);

        // The bottom margin is 1 raw pixel, not dip, while the left padding of 7 dip shifts all
        // content to the right.
        params.setMargins(0, 0, 0, 1);
        this.setPadding(Utils.dip2px(_context,7), 0, 0, 0);

        this.setLayoutParams(params);
        this.setOrientation(LinearLayout.VERTICAL);

        // The marker stays empty until printWithOutPrice sets 休 or 班. Its top-right gravity pins
        // the character to the cell's corner.
        _rest_text = new TextView(_context);
        _rest_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        _rest_text.setGravity(Gravity.TOP | Gravity.RIGHT);
        _rest_text.setPadding(0, 0, Utils.dip2px(_context,5), 0);

        _rest_text.setTextColor(_context.getResources().getColor(
                R.color.flight_date_picker_text_disable));

        this.addView(_rest_text);
        // 节日文字不加入布局
        _tvHoliday = new TextView(_context);

        dayPrice = new LinearLayout(_context);
        LayoutParams paramsDayPrice;
        WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        // On displays wider than 480 pixels the day/price box is a fixed 40x40 dip square, which
        // the checked circle background fills. On narrower displays the box wraps its content.
        if(wm.getDefaultDisplay().getWidth()>480){
            paramsDayPrice = new LayoutParams(Utils.dip2px(_context,40),Utils.dip2px(_context,40));
        }else {
            paramsDayPrice = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        dayPrice.setLayoutParams(paramsDayPrice);
        dayPrice.setOrientation(LinearLayout.VERTICAL);
        dayPrice.setGravity(Gravity.CENTER);


        _tvDay = new TextView(_context);
        _tvDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        // The day and price texts have fixed heights of 22 and 12 dip, so weights 1 and 2 only
        // split the leftover height. In a 40 dip box the spare 6 dip goes 2 to the day and 4 to
        // the price; a wrap-content box has nothing left to split.
        LayoutParams _tvDayParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, Utils.dip2px(_context,22), 1);
        _tvDay.setLayoutParams(_tvDayParams);
        _tvDay.getPaint().setFakeBoldText(true);//设置字体加粗
        _tvDay.setGravity(Gravity.CENTER);
        _tvDay.setTextColor(_context.getResources().getColor(
                R.color.flight_date_picker_text_disable));
        dayPrice.addView(_tvDay);

        _tvPrice = new TextView(_context);
        LayoutParams _tvPriceParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, Utils.dip2px(_context,12), 2);
        _tvPrice.setLayoutParams(_tvPriceParams);
        _tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        _tvPrice.setGravity(Gravity.CENTER);
        _tvPrice.setTextColor(_context.getResources().getColor(
                R.color.flight_date_picker_text_price_normal));
        dayPrice.addView(_tvPrice);
        this.addView(dayPrice);

        this.setBackgroundColor(_context.getResources().getColor(R.color.white));
    }

    public void fillPrice(FlightDatePickerDayInfo dayInfo, Double price,
                          Boolean isMinMonthPrice) {
        // If any argument is null the cell is left untouched, so the price keeps whatever
        // printWithOutPrice or resetView left there.
        if (dayInfo == null || price == null || isMinMonthPrice == null)
            return;

        if (dayInfo.isEnabled() == false) {
            _tvPrice.setTextColor(this.getResources().getColor(
                    R.color.flight_date_picker_text_disable));
        }
        // The price is truncated, not rounded: 1299.9 shows as ¥1299. The colour calls that follow
        // run in order and the last match wins, so checked beats the month's lowest price, which
        // beats the normal colour.
        _tvPrice.setText("¥" + price.intValue());
        _tvPrice.setTextColor(_context.getResources().getColor(
                R.color.flight_date_picker_text_price_normal));
        if (isMinMonthPrice) {
            _tvPrice.setTextColor(this.getResources().getColor(
                    R.color.common_blue));
        }
        if (dayInfo.isChecked() == true) {
            _tvPrice.setTextColor(this.getResources().getColor(
                    R.color.flight_date_picker_text_check));
        }
    }

    /**
     * Compares only calendar year and day of year, so any two times on the same day match, while
     * the same day number in another year does not.
     */
    private boolean isSameDate(Calendar date1, Calendar date2) {
        return (date1.get(Calendar.YEAR) == date2.get(Calendar.YEAR))
                && (date1.get(Calendar.DAY_OF_YEAR) == date2
                .get(Calendar.DAY_OF_YEAR));
    }

    /**
     * 填充无价格信息的日历面板
     */
    public void printWithOutPrice(FlightDatePickerDayInfo entity) {
        // A null entity changes nothing. The day text follows a fixed priority: the today label at
        // 16sp, else the holiday name at 10sp, else the day number at 18sp. The later checks
        // compare the text against the today string, so this label must be set first.
        if (entity != null) {
            String holidayName = getHolidayName(entity.getCalendar());
            // The blue given to the holiday text here is overwritten below when the day is
            // disabled or checked.
            if (holidayName != null) {
                _tvHoliday.setTextColor(_context.getResources().getColor(
                        R.color.common_blue));
                _tvHoliday.setText(holidayName);
            }
            if (isSameDate(entity.getCalendar(), Calendar.getInstance())) {
                _tvDay.setTextColor(_context.getResources().getColor(
                        R.color.common_blue));
                _tvDay.setText("今天");
                _tvDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            }
            else if (holidayName != null) {
                _tvDay.setTextColor(_context.getResources().getColor(
                        R.color.common_blue));
                _tvDay.setText(holidayName);
                _tvDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
            } else {
                _tvDay.setText(entity.getDay());
                _tvDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            }
            // 是否可选
            if (entity.isEnabled() == false) {
                _tvHoliday.setTextColor(_context.getResources().getColor(
                        R.color.flight_date_picker_text_disable));
                _tvDay.setTextColor(_context.getResources().getColor(
                        R.color.flight_date_picker_text_disable));
                _tvPrice.setTextColor(_context.getResources().getColor(
                        R.color.flight_date_picker_text_disable));
            } else {
                // A checked day gets the circle background on the day/price box and its checked
                // string in the holiday text. The today label shrinks from 16sp to 13sp inside the
                // circle.
                if (entity.isChecked() == true) {
                    // 选中？(起始？结束？)
                    dayPrice.setBackgroundResource(R.drawable.shape_circle_datepicker_checked_bg);
                    _tvHoliday.setText(entity.getCheckedStr());
                    _tvHoliday.setTextColor(_context.getResources().getColor(
                            R.color.flight_date_picker_text_check));
                    _tvDay.setTextColor(_context.getResources().getColor(
                            R.color.flight_date_picker_text_check));
                    if (_tvDay.getText().equals("今天")) {
                        _tvDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
                    }
                    _tvPrice.setTextColor(_context.getResources().getColor(
                            R.color.flight_date_picker_text_check));
                } else {
                    // Unchecked days start as blue for today and the normal colour otherwise.
                    // isRest then turns any rest day blue, overriding both; an unlisted Saturday,
                    // for example, ends up blue.
                    if (_tvDay.getText().equals("今天")) {
                        _tvDay.setTextColor(_context.getResources().getColor(
                                R.color.common_blue));
                    }else{
                        _tvDay.setTextColor(_context.getResources().getColor(
                                R.color.flight_date_picker_text_day_normal));
                    }
                    if (isRest(entity.getCalendar())) {
                        _tvDay.setTextColor(_context.getResources().getColor(
                                R.color.common_blue));
                    }
                    // isRestHolidays must run before isWork is read, because it sets the flag for
                    // this date. A listed rest day shows 休, a listed working day shows 班, and any
                    // other date hides the marker while keeping its space.
                    if (isRestHolidays(entity.getCalendar())) {
                        _rest_text.setVisibility(View.VISIBLE);
                        _rest_text.setText("休");
                        _rest_text.setTextColor(_context.getResources()
                                .getColor(R.color.common_blue));
                    } else if (isWork) {
                        _rest_text.setVisibility(View.VISIBLE);
                        _rest_text.setText("班");
                        _rest_text.setTextColor(_context.getResources()
                                .getColor(R.color.flight_date_picker_text_day_normal));
                    } else {
                        _rest_text.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Clears the four texts and restores the white background of the day/price box, which removes
     * the checked circle. Colours, text sizes and marker visibility stay as they were until the
     * next printWithOutPrice.
     */
    public void resetView() {
        _tvHoliday.setText("");
        _tvDay.setText("");
        _tvPrice.setText("");
        _rest_text.setText("");
        dayPrice.setBackgroundColor(_context.getResources()
                .getColor(R.color.white));
    }

    /**
     * Looks the date up in _rest first and falls back to the weekend rule only when the date is
     * not listed. A null date counts as no rest day. For example, a listed Sunday mapped to false
     * returns false, while an unlisted Sunday returns true.
     */
    private static Boolean isRest(Calendar date) {
        Boolean result = false;
        if (date == null)
            return result;

        String dateStr = _simpleDateFormat.format(date.getTime());

        result = _rest.get(dateStr);
        if (result == null) {
            int day = date.get(Calendar.DAY_OF_WEEK);

            if (day == Calendar.SATURDAY || day == Calendar.SUNDAY) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Unlike isRest, this ignores weekends and reads only the table, returning true just for dates
     * mapped to true. Every call also rewrites the shared isWork flag: it becomes true only for
     * dates mapped to false, so an unlisted date clears it.
     */
    private static Boolean isRestHolidays(Calendar date) {
        Boolean result = false;
        if (date == null)
            return result;

        String dateStr = _simpleDateFormat.format(date.getTime());

        result = _rest.get(dateStr);
        if (result != null) {
            if (result == true) {
                result = true;
                isWork = false;
            } else {
                result = false;
                isWork = true;
            }
        } else {
            isWork = false;
            result = false;
        }
        return result;
    }

    /**
     * Returns null for a null date or a date with no name entry, which printWithOutPrice treats as
     * no holiday.
     */
    private static String getHolidayName(Calendar date) {
        if (date == null)
            return null;
        String dateStr = _simpleDateFormat.format(date.getTime());
        return _holidayName.get(dateStr);
    }

}
