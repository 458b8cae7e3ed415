/*
 * Display names for one cabin option: departure and arrival airport names and the cabin class,
 * each defaulting to an empty string.
 */
package com.velralio.flight.entity.global.response;

import java.io.Serializable;

@SuppressWarnings("serial")
public class MultiCabinMode implements Serializable {
	public String departNameCn = "";// 出发机场中文名称
	public String arriveNameCn = "";// 到达机场中文名称
	public String cabinClassCn = "";// 舱位名称
}
