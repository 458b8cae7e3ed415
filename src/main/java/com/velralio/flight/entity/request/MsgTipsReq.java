/*
 * Request option holding a list of tip conditions, each naming an airline, departure and arrival
 * airports, a cabin class and a flight number. The nested bean is static, so callers can build
 * conditions without an outer MsgTipsReq instance.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.entity.response.AirCorp;
import com.velralio.flight.entity.response.AirPort;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.List;

public class MsgTipsReq extends RequestOption {
	public List<MsgTipConditionsBean> msgTipConditions;

	public static class MsgTipConditionsBean {
		/**
		 * airCorp : {"name":"上海航空","code":"FM"} arrPort : {"name":"北京首都机场
		 * T1","code":"BJSDS1","cityName":"北京","cityCode":"BJS"} cabinClass : J depPort :
		 * {"name":"上海虹桥T2","code":"SHASB2","cityName":"上海","cityCode":"SHA"} flightNo :
		 * MU1234
		 */

		public AirCorp airCorp;
		public AirPort arrPort;
		public String cabinClass;
		public AirPort depPort;
		public String flightNo;
	}
}
