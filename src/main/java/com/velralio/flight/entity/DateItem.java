/*
 * Holds one day cell's date, weekday label and reference price.
 */
package com.velralio.flight.entity;

import java.util.Calendar;

public class DateItem {
	public Calendar calendar;
	public int day;// 日
	public String week;// 周
	public int price;// 参考价
	public boolean isCurrent;// 是否当前选择的日期
}
