/*
 * Extends the flight list search with the journey numbers to book and a data source flag. It can
 * be seeded from an existing ReqIFlightList, so a detail query reuses the same search parameters.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class ReqIFlightDetail extends ReqIFlightList {
	private static final long serialVersionUID = 1L;

	/**
	 * A single string holding the outbound and return numbers separated by ';'. It is not split or
	 * checked here.
	 */
	private String journeyNumbers;// M 要预定的行程号Number 以;分割 去程和回程一起
	/**
	 * Defaults to 0 when not set, the first value in the code set beside it.
	 */
	private int dataSource;// 2 0-提前机取数据,1-实时机取数据>(国际机票以后全部使用实时机取数据，后期的数据源类型可以忽略)

	public ReqIFlightDetail() {
	}

	@JSONField(name = "JourneyNumbers")
	public String getJourneyNumbers() {
		return journeyNumbers;
	}

	public void setJourneyNumbers(String journeyNumbers) {
		this.journeyNumbers = journeyNumbers;
	}

	@JSONField(name = "DataSource")
	public int getDataSource() {
		return dataSource;
	}

	public void setDataSource(int dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * Copies the inbound and outbound searches, cabin type and resolution from the list request.
	 * Journey numbers and data source keep their defaults (null and 0). A null argument leaves
	 * every field unset.
	 */
	public ReqIFlightDetail(ReqIFlightList reqIFlightList) {
		if (reqIFlightList != null) {
			this.setInboundJourney(reqIFlightList.getInboundJourney());
			this.setOutbJourneySearch(reqIFlightList.getOutbJourneySearch());
			this.setCabinType(reqIFlightList.getCabinType());

			this.setResolution(reqIFlightList.getResolution());
		}
	}
}
