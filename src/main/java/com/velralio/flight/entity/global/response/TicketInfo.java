/*
 * Serializable ticket record: PnrNo and ticket identifiers, int status and after-sales codes, a
 * refund flag, the issuing channel and its flight segments.
 */
package com.velralio.flight.entity.global.response;

import java.io.Serializable;
import java.util.List;

public class TicketInfo implements Serializable {
	public String PnrNo;
	public String TicketNo;
	public String TicketId;
	public int TicketStatus;
	public int PassengerType;
	public String TicketStatusName;//国际机票状态信息 Issued出票
	public String TicketStatusDescription;
	public String TicketChannel;//出票渠道 如果为空，国内走老的逻辑
	/**
	 * A primitive, so an unset value reads as false.
	 */
	public boolean isAllowRefund;
	public int TicketAfterSalesStatus; //机票售后状态：0=无售后；1=退款成功； 2=改期成功；3=退票成功
	public List<AirLineInfo> AirLineInfos;//航段信息
}
