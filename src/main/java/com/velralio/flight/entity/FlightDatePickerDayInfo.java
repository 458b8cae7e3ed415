/*
 * Serializable state of one day cell in a date picker: its Calendar, the display text, whether it
 * is checked or enabled, and the text shown when checked. Every field is private behind a getter
 * and setter except dateStr, which is public and has neither, so it is read and written directly.
 */
package com.velralio.flight.entity;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 日期选择中的一天
 */
public class FlightDatePickerDayInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private Calendar calendar;
    private String day;
    private boolean checked;
    private boolean enabled;
    private String checkedStr; //选中时显示的文字
    public String dateStr;

    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getCheckedStr() {
        return checkedStr;
    }

    public void setCheckedStr(String checkedStr) {
        this.checkedStr = checkedStr;
    }
}
