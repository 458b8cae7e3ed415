/*
 * Request for one flight's detail: route, dates, carrier, flight number, search type, and member,
 * policy and infant filters.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class GetFlightDetailReq extends BaseFlightRequest {

	public String memberLab;
	public String classTypes;
	public String fromStation;
	public String toStation;
	public String departueDate;
	public String returningDate;
	public String airCorpCode;
	public String flightNo;
	public int searchType;
	public String memberType;
	public String policyLimit;
	public String isBaby;
	public boolean isSupportSelfSafeFly;
	
	
	
	/**
	 * The output leaves out memberLab, memberType, policyLimit, isBaby and isSupportSelfSafeFly,
	 * so two requests that differ only in those fields print the same text.
	 */
	@Override
	public String toString() {
		return "GetFlightDetailReq [classTypes=" + classTypes + ", fromStation="
				+ fromStation + ", toStation=" + toStation + ", departueDate="
				+ departueDate + ", returningDate=" + returningDate
				+ ", airCorpCode=" + airCorpCode + ", flightNo=" + flightNo
				+ ", searchType=" + searchType + "]";
	}

	

}
