/*
 * Groups one passenger with their tickets and insurance lines.
 */
package com.velralio.flight.entity.global.response;

import java.io.Serializable;
import java.util.List;

public class PassengerTiketInfo implements Serializable {
	public PassengerInfo PassengerInfo;
	public List<TicketInfo> Tickets;
	public List<InsuranceInfo> InsuranceInfos;// 现在保险信息

}
