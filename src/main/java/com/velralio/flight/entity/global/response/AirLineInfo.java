/*
 * Serializable record for one flight on a ticket: departure and arrival, carrier, cabin,
 * terminals, plane, share-flight and refund, change and endorsement rule texts; TicketInfo keeps a
 * list of these per ticket.
 */
package com.velralio.flight.entity.global.response;

import java.io.Serializable;

public class AirLineInfo implements Serializable {

	public int arrivalDays;
	public String DepartDate;
	public String ArrivalDate;

	public String AirCorpIcon;

	public String ArrivalAirPort;

	public String ArrivalCity;

	public String Cabin;
	public String CabinCode;
	public String FlightNumber;

	public String DepartAirPort;

	public String DepartCity;

    public String DepartTerminal;

    public String ArriveTerminal;

    public String PlaneType;

    public String ShareFlight;  //共享航班的航班号
	public String ShareAirlineShortName;    //共享航班短名

	public String ReturnRegulate;   //退票规则
	public String ChangeRegulate;   //改签规则
	public String SignRule;         //签转规则

	public String AirCorpCode;      //航司编号

	public String DepartAirCode;
	public String AirCorpName;

	public String ArrivalAirCode;

	public String stopCity;
	public boolean HasStop;
	/**
	 * Several stops share this one string, so readers must split it on ';'; HasStop and stopCity
	 * are separate fields that this class does not keep in step with it.
	 */
	public String StopAirPort; //每次停留机场，使用;分隔
}
