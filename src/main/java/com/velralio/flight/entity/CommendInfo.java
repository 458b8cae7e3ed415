/*
 * Search payload holding a source, a trip type and a list of segment conditions, each giving
 * departure and arrival city codes and a date.
 */
package com.velralio.flight.entity;

import java.util.List;

public class CommendInfo {

	public String searchSource;
	public String tripType;
	public List<Conditions> segmentConditions;

	public static class Conditions {
		public String fromStation;// 出发城市三字码
		public String toStation; // 到达城市三字码
		public String flightDate;// 出发日期(yyyy-MM-dd)
	}

}
