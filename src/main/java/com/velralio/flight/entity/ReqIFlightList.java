/*
 * Describes a flight list search: inbound and outbound JourneySearch objects, a result resolution
 * code and a cabin type. fastjson writes them under the keys set on the getters.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

public class ReqIFlightList extends RequestOption {

	private static final long serialVersionUID = 1L;

	/** 回程信息 */
	private JourneySearch inboundJourney;
	/** 去程信息 */
	private JourneySearch outboundJourney;
	/** 查询结果返回方式 单程：0_JourneyNumber;往返：1_FlightNumber */
	private String resolution;
	/** 舱位类型 CabinTypes 0-经济舱 1-商务舱 */
	private int cabinType;

	@JSONField(name = "InboundJourney")
	public JourneySearch getInboundJourney() {
		return inboundJourney;
	}

	public void setInboundJourney(JourneySearch inboundJourney) {
		this.inboundJourney = inboundJourney;
	}
	/**
	 * The getter name differs from the field, so this annotation fixes the key OutboundJourney.
	 * ReqIFlightDetail copies this value through the getter/setter pair.
	 */
	@JSONField(name = "OutboundJourney")
	public JourneySearch getOutbJourneySearch() {
		return outboundJourney;
	}

	public void setOutbJourneySearch(JourneySearch outbJourneySearch) {
		this.outboundJourney = outbJourneySearch;
	}
	/**
	 * Stored as a free string. The code format noted on the field is not checked.
	 */
	@JSONField(name = "Resolution")
	public String getResolution() {
		return resolution;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	/**
	 * Defaults to 0, the economy value in the field's code set.
	 */
	@JSONField(name = "CabinType")
	public int getCabinType() {
		return cabinType;
	}

	public void setCabinType(int cabinType) {
		this.cabinType = cabinType;
	}

}
