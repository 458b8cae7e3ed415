/*
 * Builds a scrolling month calendar from ListItem rows, where each row is either a year-month
 * header or one week of up to seven day cells. getView creates a header from a layout or a week as
 * a horizontal LinearLayout of seven FlightDatePickerDayView cells, and refills recycled rows in
 * place. Prices and lowest-price flags are looked up for each day by a yyyy-MM-dd key in maps
 * supplied through setPriceData, which also redraws the list. Tapping an enabled day calls the
 * abstract OnDatePickerClick with that day's Calendar, so a subclass decides what the selection
 * does.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.activity.FlightDatePickerActivity.ListItem;
import com.velralio.flight.entity.FlightDatePickerDayInfo;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.FlightDatePickerDayView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class FlightDatePickerAdapter extends BaseAdapter {
    /**
     * Row type values; they must stay within 0..1 to fit the count of 2 returned by
     * getViewTypeCount.
     */
    private final int HEADER = 0;
    private final int LINE = 1;
    private Context _context;
    private List<ListItem> _listViewItem;
    /**
     * Both maps are keyed by the day formatted as yyyy-MM-dd through _simpleDateFormat. They start
     * empty, so every lookup yields null until setPriceData replaces them.
     */
    private Map<String, Boolean> _priceIsLowestMap = new HashMap<>();
    private Map<String, Double> _priceMap = new HashMap<>();
    private SimpleDateFormat _simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());

    public FlightDatePickerAdapter(Context context, List<ListItem> listViewItem) {
        super();
        _context = context;
        // The adapter keeps the list it was given, so changes made to that list show only after
        // notifyDataSetChanged.
        this._listViewItem = listViewItem;
    }

    public void setPriceData(Map<String, Double> priceMap, Map<String, Boolean> priceIsLowestMap) {
        // Both maps must be non-null; if either one is null the call is ignored and the old prices
        // stay shown.
        if(priceMap != null && priceIsLowestMap != null) {
            _priceMap = priceMap;
            _priceIsLowestMap = priceIsLowestMap;
            notifyDataSetChanged();
        }
    }

    /**
     * item的类型
     */
    @Override
    public int getItemViewType(int position) {
        ListItem item = _listViewItem.get(position);
        // The isHeader flag alone picks the type, and the list uses it to hand back a convertView
        // of the same kind.
        return item.isHeader ? HEADER : LINE;
    }

    @Override
    public int getViewTypeCount() {
        // 判断有几个类型的item
        return 2;
    }

    @Override
    public int getCount() {
        return _listViewItem.size();
    }

    @Override
    public Object getItem(int position) {
        return _listViewItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id only names a row while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means a fresh row, which is built and filled here; the else branch
        // refills a recycled row of the same type instead.
        if (convertView == null) {
            final ListItem item = _listViewItem.get(position);
            // 根据获取到的itemType 判断类型进行加载layout
            switch (getItemViewType(position)) {
                case HEADER: {
                    convertView = View.inflate(_context, R.layout.flight_calendar_head, null);
                    DatePickerViewHolder holder = new DatePickerViewHolder();
                    holder.tvYearMonth = ((TextView) convertView.findViewById(R.id.tvYearMonth));
                    // Calendar months count from 0, hence the + 1, so month 0 shows as 1.
                    holder.tvYearMonth.setText(String.format(Locale.getDefault(), "%d年%d月", item.headDate.get(Calendar.YEAR), item.headDate.get(Calendar.MONTH) + 1));
                    convertView.setTag(holder);
                    break;
                }
                case LINE: {
                    LinearLayout llCalendarLine = new LinearLayout(_context);
                    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
                    // Every week gets 5dp side padding, plus 7dp on top for a first week, 7dp at
                    // the bottom for a last week, and both when a row is both first and last.
                    if (item.isFirstWeek || item.isLastWeek) {
                        if (item.isFirstWeek && item.isLastWeek) {
                            llCalendarLine.setPadding(Utils.dip2px(_context, 5), Utils.dip2px(_context, 7), Utils.dip2px(_context, 5), Utils.dip2px(_context, 7));
                        } else if (item.isFirstWeek) {
                            llCalendarLine.setPadding(Utils.dip2px(_context, 5), Utils.dip2px(_context, 7), Utils.dip2px(_context, 5), 0);
                        } else {
                            llCalendarLine.setPadding(Utils.dip2px(_context, 5), 0, Utils.dip2px(_context, 5), Utils.dip2px(_context, 7));
                        }
                    } else {
                        llCalendarLine.setPadding(Utils.dip2px(_context, 5), 0, Utils.dip2px(_context, 5), 0);
                    }
                    llCalendarLine.setLayoutParams(layoutParams);
                    llCalendarLine.setOrientation(LinearLayout.HORIZONTAL);

                    // All seven cells are added even for short weeks, so recycled rows can always
                    // reset and reuse them by index.
                    for (int i = 0; i < 7; i++) {
                        FlightDatePickerDayView flightDatePickerDayView = new FlightDatePickerDayView(_context);
                        llCalendarLine.addView(flightDatePickerDayView, i);
                    }

                    int size = item.dayInfoList.size();
                    // Entry i fills cell i, and a null entry leaves that cell blank. Only enabled
                    // days get a price and a click handler, and a date missing from the maps
                    // passes null to fillPrice.
                    for (int i = 0; i < size; i++) {
                        final FlightDatePickerDayInfo dayInfo = item.dayInfoList.get(i);
                        if (dayInfo != null) {
                            final FlightDatePickerDayView llGrid = (FlightDatePickerDayView) llCalendarLine.getChildAt(i);
                            llGrid.printWithOutPrice(dayInfo);
                            if (dayInfo.isEnabled()) {
                                llGrid.fillPrice(dayInfo, _priceMap.get(_simpleDateFormat.format(dayInfo.getCalendar().getTime())), _priceIsLowestMap.get(_simpleDateFormat.format(dayInfo.getCalendar().getTime())));
                                llGrid.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The listener captures dayInfo, so the click reports the
                                        // day shown when this row was filled.
                                        OnDatePickerClick(dayInfo.getCalendar());
                                    }
                                });
                            }
                        }
                    }
                    convertView = llCalendarLine;
                    break;
                }
                default:
                    break;
            }
        } else {
            final ListItem item = _listViewItem.get(position);
            switch (getItemViewType(position)) {
                case HEADER: {
                    DatePickerViewHolder holder = (DatePickerViewHolder) convertView.getTag();
                    holder.tvYearMonth.setText(String.format(Locale.getDefault(), "%d年%d月", item.headDate.get(Calendar.YEAR), item.headDate.get(Calendar.MONTH) + 1));
                    break;
                }
                case LINE: {
                    LinearLayout llCalendarLine = (LinearLayout) convertView;
                    if (item.isFirstWeek || item.isLastWeek) {
                        if (item.isFirstWeek && item.isLastWeek) {
                            llCalendarLine.setPadding(Utils.dip2px(_context, 5), Utils.dip2px(_context, 7), Utils.dip2px(_context, 5), Utils.dip2px(_context, 7));
                        } else if (item.isFirstWeek) {
                            llCalendarLine.setPadding(Utils.dip2px(_context, 5), Utils.dip2px(_context, 7), Utils.dip2px(_context, 5), 0);
                        } else {
                            llCalendarLine.setPadding(Utils.dip2px(_context, 5), 0, Utils.dip2px(_context, 5), Utils.dip2px(_context, 7));
                        }
                    } else {
                        llCalendarLine.setPadding(Utils.dip2px(_context, 5), 0, Utils.dip2px(_context, 5), 0);
                    }

                    // Clearing every cell and its listener first keeps a recycled row from showing
                    // the previous week's days, prices or taps in cells that the new week leaves
                    // null.
                    for (int i = 0; i < 7; i++) {
                        ((FlightDatePickerDayView) llCalendarLine.getChildAt(i)).resetView();
                        llCalendarLine.getChildAt(i).setOnClickListener(null);
                    }

                    int size = item.dayInfoList.size();
                    for (int i = 0; i < size; i++) {
                        final FlightDatePickerDayInfo dayInfo = item.dayInfoList.get(i);
                        if (dayInfo != null) {
                            FlightDatePickerDayView llGrid = (FlightDatePickerDayView) llCalendarLine.getChildAt(i);
                            llGrid.printWithOutPrice(dayInfo);
                            if (dayInfo.isEnabled()) {
                                llGrid.fillPrice(dayInfo, _priceMap.get(_simpleDateFormat.format(dayInfo.getCalendar().getTime())), _priceIsLowestMap.get(_simpleDateFormat.format(dayInfo.getCalendar().getTime())));
                                llGrid.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        OnDatePickerClick(dayInfo.getCalendar());
                                    }
                                });
                            }
                        }
                    }

                    break;
                }
                default:
                    break;
            }
        }
        return convertView;
    }

    /**
     * Called from a day cell's click listener on the UI thread, with the tapped day's Calendar.
     */
    public abstract void OnDatePickerClick(Calendar calendar);

    /**
     * Tag on header rows that keeps the year-month TextView, so recycling skips findViewById.
     */
    static class DatePickerViewHolder {
        TextView tvYearMonth;
    }
}
