/*
 * One traveller in an order request, with identity and certificate fields, int codes for
 * certificate, sex and type, and insurance selections.
 */
package com.velralio.flight.entity.global.request;

import java.util.List;

public class OrderPassenger {
	public String certificateNumber;
	public String name;
	public String mobilePhone;
	public String birthday;
	public int certificateType;
	public int sex;
	public int passengerType;
	public String country;
	public List<OrderInsuranceInfo> orderInsuranceInfos;
	/**
	 *证件有效期
	 */
	public String certificatePeriod;
}
