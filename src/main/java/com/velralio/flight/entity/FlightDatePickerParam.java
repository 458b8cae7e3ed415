/*
 * Carries date-picker input and output as public fields: callers set the flight mode, cities,
 * startDate and dateRange, and the chosen day comes back in selectedDay. Serializable so the whole
 * object can be passed along.
 */
package com.velralio.flight.entity;

import java.io.Serializable;
import java.util.Calendar;

public class FlightDatePickerParam implements Serializable {

	public static final String TAG = "FlightDatepickerParam";

	private static final long serialVersionUID = 1L;

	public boolean flightGlobal;

	public boolean flightReturn;

	public boolean isRoundWay;

	public int selectedFrom;// 0 表示 单程,1表示去程,2表示返程

	// 传入的参数
	// 起飞城市，到达城市，回程日期，出发日期
	public String arriveCity;

	public String departCity;

	public Calendar startDate = null;

	public int dateRange = 0;// 回程的起始日期

	// 传出的参数
	public Calendar selectedDay = null;

	public String title = "出发日期";

	public String issueCityName; // 国内机票的话需要起飞城市的name，国际机票不需要

}
