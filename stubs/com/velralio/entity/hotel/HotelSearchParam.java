// Stand-in for the host app's hotel search parameters, handed to the hotel module as JSON.
package com.velralio.entity.hotel;

import java.util.Calendar;

public class HotelSearchParam {
	public boolean IsAroundSale;
	public boolean IsPositioning;
	public String CityName;
	public String CityID;
	public int LowestPrice;
	public int HighestPrice;
	public int SearchType;
	public int MutilpleFilter;
	public int Radius;
	public int MemberLevel;
	public int Filter;
	public Calendar CheckInDate;
	public Calendar CheckOutDate;
	public double Latitude;
	public double Longitude;
	public long CardNo;
}
