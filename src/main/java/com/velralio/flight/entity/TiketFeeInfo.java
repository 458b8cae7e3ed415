/*
 * Price and tax of a ticket, both held as text, so callers must parse them before doing any
 * arithmetic.
 */
package com.velralio.flight.entity;

public class TiketFeeInfo
{
  private String TicketPrice;
  private String TicketTax;
  
  public String getTicketPrice()
  {
    return TicketPrice;
  }
  
  public void setTicketPrice(String ticketPrice)
  {
    TicketPrice = ticketPrice;
  }
  
  public String getTicketTax()
  {
    return TicketTax;
  }
  
  public void setTicketTax(String ticketTax)
  {
    TicketTax = ticketTax;
  }
}
