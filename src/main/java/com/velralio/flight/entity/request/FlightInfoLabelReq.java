/*
 * Asks for flight info labels by trip type, which is one of the two constants, and a list of
 * product types.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

import java.util.List;

public class FlightInfoLabelReq extends BaseFlightRequest {

		public final static int TYPE_SINGLE=1;
		public final static int TYPE_ROUNDWAY=2;
		public int tripType;
		public List<Integer> productTypeList;
}
