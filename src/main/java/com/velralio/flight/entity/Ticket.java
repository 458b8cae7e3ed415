/*
 * Plain bean for one issued ticket: its flight segments, PNR, channel, identifiers, status and fee
 * details. The getters and setters store and return references directly, with no checks or copies.
 */
package com.velralio.flight.entity;

import java.util.List;

public class Ticket
{
  /**
   * Flight segments this ticket covers. The list is stored as given, so later changes made by the
   * caller show through here.
   */
  private List<AirLineInfo> AirLineInfos;
  /**
   * Refund permission is kept as text, so callers compare its string value rather than test a
   * boolean.
   */
  private String IsAllowRefund;
  private String PnrNo;
  private String TicketChannel;
  private String TicketId;
  private String TicketNo;
  /**
   * Numeric status code. TicketStatusName holds its display text, and the setters do not keep the
   * two in step.
   */
  private int TicketStatus;
  private String TicketStatusName;
  /**
   * Price and tax in this type are strings, unlike the double fields in
   * global.response.TiketPriceInfo.
   */
  private TiketFeeInfo TiketFeeInfo;
  
  public List<AirLineInfo> getAirLineInfos()
  {
    return AirLineInfos;
  }
  
  public void setAirLineInfos(List<AirLineInfo> airLineInfos)
  {
    AirLineInfos = airLineInfos;
  }
  
  public String getIsAllowRefund()
  {
    return IsAllowRefund;
  }
  
  public void setIsAllowRefund(String isAllowRefund)
  {
    IsAllowRefund = isAllowRefund;
  }
  
  public String getPnrNo()
  {
    return PnrNo;
  }
  
  public void setPnrNo(String pnrNo)
  {
    PnrNo = pnrNo;
  }
  
  public String getTicketChannel()
  {
    return TicketChannel;
  }
  
  public void setTicketChannel(String ticketChannel)
  {
    TicketChannel = ticketChannel;
  }
  
  public String getTicketId()
  {
    return TicketId;
  }
  
  public void setTicketId(String ticketId)
  {
    TicketId = ticketId;
  }
  
  public String getTicketNo()
  {
    return TicketNo;
  }
  
  public void setTicketNo(String ticketNo)
  {
    TicketNo = ticketNo;
  }
  
  public int getTicketStatus()
  {
    return TicketStatus;
  }
  
  public void setTicketStatus(int ticketStatus)
  {
    TicketStatus = ticketStatus;
  }
  
  public String getTicketStatusName()
  {
    return TicketStatusName;
  }
  
  public void setTicketStatusName(String ticketStatusName)
  {
    TicketStatusName = ticketStatusName;
  }
  
  public TiketFeeInfo getTiketFeeInfo()
  {
    return TiketFeeInfo;
  }
  
  public void setTiketFeeInfo(TiketFeeInfo tiketFeeInfo)
  {
    TiketFeeInfo = tiketFeeInfo;
  }
}
