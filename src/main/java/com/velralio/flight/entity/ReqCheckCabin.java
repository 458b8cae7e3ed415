/*
 * Builds a cabin check request from an outbound and an inbound JourneyOption, an order key and a
 * passenger count. Each property is written under the key on its getter annotation.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

public class ReqCheckCabin extends RequestOption {
	private static final long serialVersionUID = 1L;
	/**
	 * Both journeys are plain references and stay null until set.
	 */
	private JourneyOption inboundJourney;// M 返
	private JourneyOption outboundJourney;// M 去
	private String orderKey;
	/**
	 * Defaults to one, so a request built without a count is sent with PassengerCount 1.
	 */
	private int passengerCount = 1;

	@JSONField(name = "InboundJourney")
	public JourneyOption getInboundJourney() {
		return inboundJourney;
	}

	public void setInboundJourney(JourneyOption inboundJourney) {
		this.inboundJourney = inboundJourney;
	}

	@JSONField(name = "OutboundJourney")
	public JourneyOption getOutboundJourney() {
		return outboundJourney;
	}

	public void setOutboundJourney(JourneyOption outboundJourney) {
		this.outboundJourney = outboundJourney;
	}

	@JSONField(name = "OrderKey")
	public String getOrderKey() {
		return orderKey;
	}

	public void setOrderKey(String orderKey) {
		this.orderKey = orderKey;
	}

	@JSONField(name = "PassengerCount")
	public int getPassengerCount() {
		return passengerCount;
	}

	public void setPassengerCount(int passengerCount) {
		this.passengerCount = passengerCount;
	}

}
