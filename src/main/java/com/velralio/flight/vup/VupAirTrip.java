/*
 * Builds the JSON text of a flight order from one or two flight-detail JSON strings, a passenger
 * array and optional insurance orders. Callers add the departure detail, then optionally the
 * return detail, and set a cabin site index for each leg, the passengers, the mobile number and
 * the order number. They then call createAirtripFromatStr. That method gathers one PNR per leg
 * from createPnrs, one ticket per passenger per leg from createTickets, and grouped insurance from
 * createInsuranceInfo, and it adds ticket pay and insurance into PayFee. The detail list is
 * static, so every instance reads and edits the same legs.
 */
package com.velralio.flight.vup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.flight.utils.CalendarUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.myelong.usermanager.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class VupAirTrip {
	public static final String TAG = "VupAirTrip";
	
	/**
	 * Shared by every instance. Index 0 is the departure leg and index 1 the return leg, because
	 * createTickets and encapFlightsFromDetails use the list position to pick departsiteindex or
	 * backsiteindex.
	 */
	private static ArrayList<String> flightdetaillist = new ArrayList<String>();
	/**
	 * Index into the matching leg's FlightItem Sites array for the chosen cabin. While it is -1,
	 * createTickets and encapFlightsFromDetails skip that leg.
	 */
	int departsiteindex = -1;
	int backsiteindex = -1;
	
	double totalprice;
	int orderno;
	String bookUserMobileNo = null;
	JSONArray pessengers = null;
	private JSONArray insuranceOrders;
	
	/**
	 * Clears every stored leg, including any return leg, so the departure detail always lands at
	 * index 0.
	 */
	public void addDepartFlightDetailStr(String departStr){
		flightdetaillist.clear();
		flightdetaillist.add(departStr);
	}
	
	public JSONArray getInsuranceOrders() {
		return insuranceOrders;
	}
	
	/**
	 * 设置购买的保险
	 * @param insuranceOrders
	 */
	public void setInsuranceOrders(JSONArray insuranceOrders) {
		this.insuranceOrders = insuranceOrders;
	}
	
	/**
	 * Keeps the departure entry and appends the return detail at index 1. With one departure and
	 * one earlier return entry (size 2), the loop removes index 1 and the new detail takes its
	 * place.
	 */
	public void addBackFlightDetailStr(String flightdetailStr){
		int m_size = flightdetaillist.size();
		
		for(int i = 1; i < m_size;i++){
			flightdetaillist.remove(i); //只保留去程机票，先移除
		}
		
		flightdetaillist.add(flightdetailStr);
	}
	
	/**
	 * Empties the shared static list, which also affects every other instance.
	 */
	public void reset(){
		if(flightdetaillist != null){
			flightdetaillist.clear();
		}
	}
	
	public void setPessengers(final JSONArray params){
		pessengers = params;
	}
	
	/**
	 * 创建航旅订单数据
	 * @return
	 */
	private int totalPrice_payfee = 0;
	public String createAirtripFromatStr(){
		JSONObject m_valuex = new JSONObject(); //最终返回数据对象
		
		try{
			int m_OrderNo = getOrderno();
			int m_StateCode = 0;
			String m_StateName = "新单";
			String m_CreateTime = Utils.toJSONDate(CalendarUtils.getCalendarInstance());
			String m_DeliveryPerson = null;
			String m_DeliveryPhone = null;
			String m_DeliveryAddress = null;
			String m_DeliveryPostcode = null;
			
			// BookerInfo
			JSONObject m_BookerInfo = new JSONObject();
			m_BookerInfo.put("CardNo", User.getInstance().getCardNo());
			// Name and Mobile both carry the number given to setMobileNo.
			m_BookerInfo.put("Name", bookUserMobileNo);
			m_BookerInfo.put("Mobile", bookUserMobileNo);
			m_BookerInfo.put("Email", null);
			m_BookerInfo.put("ConformationType", "Sms");
			
			JSONArray m_PNRs = createPnrs();
			
			JSONArray m_Tickets = createTickets();
			
			int m_TicketGetType = 0;
			//InsuranceInfo
			JSONObject createInsuranceInfo = createInsuranceInfo();
			
			m_valuex.put("OrderNo", m_OrderNo);
			m_valuex.put("StateCode", m_StateCode);
			m_valuex.put("StateName", m_StateName);
			m_valuex.put("CreateTime", m_CreateTime);
			m_valuex.put("DeliveryPerson", m_DeliveryPerson);
			m_valuex.put("DeliveryPhone", m_DeliveryPhone);
			m_valuex.put("DeliveryAddress", m_DeliveryAddress);
			m_valuex.put("DeliveryPostcode", m_DeliveryPostcode);
			m_valuex.put("BookerInfo", m_BookerInfo);
			m_valuex.put("PNRs", m_PNRs);
			m_valuex.put("Tickets", m_Tickets);
			m_valuex.put("InsuranceInfo", createInsuranceInfo);
			m_valuex.put("TicketGetType", m_TicketGetType);
			
			// Reset on each call so that a repeated call does not add onto the total from an
			// earlier order.
			totalPrice_payfee = 0;
			if(m_Tickets != null){
				// Sums TicketPay over all tickets. Two passengers on one leg at 870 each give
				// 1740, and two insurance orders at 20 each, read below, then make a PayFee of
				// 1780.
				for(int i=0; i<m_Tickets.size(); i++){
					JSONObject obj = m_Tickets.getJSONObject(i);
					int ticketpay = obj.getIntValue("TicketPay");
					totalPrice_payfee += ticketpay;
				}
			}
			
			// With no insurance orders set, the loop in createInsuranceInfo throws and is caught,
			// the object stays empty, and this reads 0.
			int insurancePrice = createInsuranceInfo.getIntValue("InsurancePrice");
			// PayFee is put last, so a JSONException anywhere earlier leaves it out, and the
			// returned text then holds only the keys put before the failure.
			m_valuex.put("PayFee",totalPrice_payfee+insurancePrice);
    	
		}catch(JSONException e){
			;
		}
		
		return m_valuex.toString();
	}
	
	/**
	* 创建机票
	* @return
	*/
	private JSONArray createTickets() {
		JSONArray m_ticketsArr = new JSONArray();
		
		try{
			ArrayList<String> m_details = this.getFlightDetailList();
			
			// Position i of the detail list is paired with entry i here, so a leg whose site index
			// is still -1 contributes no tickets.
			int[] siteIndexArr = { departsiteindex, backsiteindex };
			
			if(m_details != null  && m_details.size() > 0){
				int j = m_details.size();
				for(int i=0; i < j; i++){
					String m_detailx = m_details.get(i);
					
					if(m_detailx != null && siteIndexArr[i] != -1){
						JSONArray m_tickets = encTicketFromDetail(m_detailx,siteIndexArr[i]); //返回多个ticket
						
						if(m_tickets != null  && m_tickets.size() > 0){
							int n = m_tickets.size();
							for(int m = 0; m < n;m++){
								m_ticketsArr.add(m_tickets.get(m));
							}
						}
					}
				}
			}
		}catch(Exception e){
			;
		}
	
		return m_ticketsArr;
	}

	/**
	 * 创建pnrs
	 * @return
	 */
	private JSONArray createPnrs(){
		JSONArray m_pnrs = new JSONArray();
		
		try{
			ArrayList<String> m_details = getFlightDetailList();
			
			// One PNR per stored leg, all sharing the same passenger array. A leg with no site
			// index still gets a PNR, but its Flights array is empty.
			for(int i=0; i<m_details.size(); i++){
				JSONObject m_pnr = new JSONObject();
				
				String m_PNRNo = null;
				int m_PNRState = 1;
				
				JSONArray m_Flights = encapFlightsFromDetails(i);
						
				m_pnr.put("PNRNo", m_PNRNo);
				m_pnr.put("PNRState", m_PNRState);
				m_pnr.put("Flights", m_Flights);
				m_pnr.put("Passengers", pessengers);
				m_pnrs.add(m_pnr);
			}
		}catch(Exception e){
			;
		}
		
		return m_pnrs;
	}
	
	private JSONObject createInsuranceInfo() {
		JSONObject insuranceInfo = null;
		try {
			insuranceInfo = new JSONObject();
			JSONArray m_Flights = new JSONArray();
			HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
			// Counts insurance orders per holder, keyed by name, certificate number and type
			// joined with commas. Two orders for one holder and one for another give counts 2 and
			// 1.
			for (int i = 0; i < insuranceOrders.size(); i++) {
				JSONObject object = (JSONObject) insuranceOrders.get(i);
				JSONObject holder = (JSONObject) object.get("Holder");
				String name = holder.getString("Name");
				String certificateNumber = holder.getString("CertificateNumber");
				String CertificateType = holder.getString("CertificateType");
				String key = name + "," + certificateNumber + "," + CertificateType;
				if (hashMap.containsKey(key)) {
					Integer integer = hashMap.get(key);
					// Incrementing a boxed Integer yields a new object, so the result must be put
					// back into the map.
					integer ++;
					hashMap.put(key, integer);
				}else {
					hashMap.put(key, 1);
				}
			}
			int sum = 0;
			int sumPrice = 0;
			Set<String> keySet = hashMap.keySet();
			// Each policy is priced at 20, so counts 2 and 1 give an InsuranceCount of 3 and an
			// InsurancePrice of 60. HashMap key order is unspecified, so InsuranceDetail entries
			// come out in no set order.
			for (String string : keySet) {
				Integer integer = hashMap.get(string);
				sum += integer;
				sumPrice += integer*20;
				// Splits the key back into name, certificate number and type, in the order they
				// were joined.
				String[] split = string.split(",");
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("TravelerName", split[0]);
				jsonObject.put("CertificateNumber", Utils.decodingAndDecrypt(split[1]));
				jsonObject.put("CertificateType", split[2]);
				jsonObject.put("InsuranceCount", integer);
				jsonObject.put("InsuranceSalePrice", 20);
				m_Flights.add(jsonObject);
			}
			insuranceInfo.put("InsuranceCount", sum);
			insuranceInfo.put("InsurancePrice", sumPrice);
			insuranceInfo.put("InsuranceDetail", m_Flights);
		} catch (Exception e) {
		}
		return insuranceInfo;
	}
	
	/**
	 * 从flightdatails里封装Flights对象
	 * @return
	 */
	private JSONArray encapFlightsFromDetails(int index){
		JSONArray m_flightsArr = new JSONArray();
		
		try{
			ArrayList<String> m_details = this.getFlightDetailList();
			
			int[] siteIndexArr = { departsiteindex,backsiteindex }; //保存每次航段舱位对应关系
			
			if(m_details != null  && m_details.size() > 0){
					String m_detailx = m_details.get(index);
					
					if(m_detailx != null  && siteIndexArr[index] != -1){
						JSONObject m_flightx = encFlightFromDetail(m_detailx,siteIndexArr[index]);
				
						m_flightsArr.add(m_flightx);
					}
			}
		}catch(Exception e){
			;
		}
		
		return m_flightsArr;
	}
	
	/**
	 * Parses the detail and takes the flight fields from FlightItem, the cabin fields from the
	 * Sites entry at siteIndex, and Terminal from the top level of the detail.
	 */
	private JSONObject encFlightFromDetail(String m_detailx,int siteIndex){
		JSONObject m_flight = new JSONObject();
		
		String m_FlightNumber,m_DepartTime,m_ArrivalTime,m_TicketType = "非电子票",m_AirCorpCode,m_AirCorpName;
		String m_DepartAirport,m_ArriveAirport,m_PlaneType;
		String m_ClassTag,m_ChangeRegulate,m_ReturnRegulate,m_Discount;
		
		int m_ClassType;
		boolean m_Stops;
		
		
		JSONObject m_root;
		try {
			m_root = JSONObject.parseObject(m_detailx);
			JSONObject m_flightItem = m_root.getJSONObject("FlightItem");
			JSONObject m_flightSite = getflightSite(m_flightItem,siteIndex);
			try{
				// Every field is read before any is put, so a JSONException on any read returns an
				// empty object.
				m_FlightNumber = m_flightItem.getString("FlightNumber");
				m_DepartTime = m_flightItem.getString("DepartTime");
				m_ArrivalTime = m_flightItem.getString("ArriveTime");
				if(m_flightItem.getBoolean("IsEticket"))
					m_TicketType = "电子票"; /*电子票或者非电子票*/
				m_AirCorpCode = m_flightItem.getString("AirCorpCode");
				m_AirCorpName = m_flightItem.getString("AirCorpName");
				m_DepartAirport = m_flightItem.getString("DepartAirport");
				m_ArriveAirport = m_flightItem.getString("ArriveAirport");
				m_Stops = m_flightItem.getBoolean("Stops");
				m_PlaneType = m_flightItem.getString("PlaneType");
				
				m_ClassTag = m_flightSite.getString("ClassTag");
				m_ClassType= m_flightSite.getIntValue("ClassType");
				m_ChangeRegulate = m_flightSite.getString("ChangeRegulate");
				m_ReturnRegulate = m_flightSite.getString("ReturnRegulate");
				m_Discount = m_flightSite.getString("Discount");
				
				String m_Terminal = m_root.getString("Terminal");
				
				m_flight.put("Terminal", m_Terminal);
				
				m_flight.put("FlightNumber", m_FlightNumber);
				m_flight.put("DepartTime", m_DepartTime);
				m_flight.put("ArrivalTime", m_ArrivalTime);
				m_flight.put("TicketType",  m_TicketType);
				m_flight.put("AirCorpCode", m_AirCorpCode);
				m_flight.put("AirCorpName", m_AirCorpName);
				m_flight.put("DepartAirport", m_DepartAirport);
				m_flight.put("ArriveAirport", m_ArriveAirport);
				m_flight.put("Stops",m_Stops);
				m_flight.put("PlaneType",m_PlaneType);
				
				m_flight.put("ClassTag",m_ClassTag);
				m_flight.put("ClassType",m_ClassType);
				m_flight.put("ChangeRegulate",m_ChangeRegulate);
				m_flight.put("ReturnRegulate", m_ReturnRegulate);
				m_flight.put("Discount",m_Discount);
				
			}catch(JSONException e){}
			
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return m_flight;
	}
	
	/**
	 * Returns null when Sites is absent or siteIndex is past its end.
	 */
	private JSONObject getflightSite(JSONObject m_flightItem,int siteIndex){
		JSONObject m_site = null;
		try{
			JSONArray m_sites = m_flightItem.getJSONArray("Sites");
			if(m_sites!=null && siteIndex < m_sites.size())//保护，防止越界
				m_site = (JSONObject) m_sites.get(siteIndex);
		}catch(JSONException e){
			;
		}
		
		return m_site;
	}
	
	private JSONObject getflightItem(String m_detailx){
		JSONObject m_flightItem = null;
		
		try {
			m_flightItem = (JSONObject) JSONObject.parseObject(m_detailx).get("FlightItem");
		} catch (JSONException e) {}

		return m_flightItem;
	}
	
	/**
	 * Builds one ticket per passenger, each with the same route, flight number and TicketPay. Id,
	 * TicketNo, TicketPrice and TicketTax get fixed values. With no passengers set, the array is
	 * empty.
	 */
	private JSONArray encTicketFromDetail(String m_detailx, int siteIndex) {
		JSONArray m_tickets = new JSONArray();
		int m_Id, m_TicketPrice, m_TicketTax, m_TicketState, m_SegmentCount,m_TicketPay;
		String m_TicketNo, m_TicketFromTo, m_PassengerName, m_FlightNumber, m_TicketStateName;
		
		m_Id = -1;
		m_TicketNo = null;
		
		try{
			m_TicketFromTo = readTicketFromTo(m_detailx,siteIndex);
			m_FlightNumber = readeFlightNumber(m_detailx,siteIndex);
			m_TicketPrice = -1;
			m_TicketTax = -1;
			m_TicketState = 0;
			m_TicketStateName = "未出票";
			m_SegmentCount = 1;
			m_TicketPay = readTicketTotalPrice(m_detailx,siteIndex);
			
			if(pessengers != null){
				int personNum = pessengers.size();
				for(int i=0; i < personNum; i++){
					JSONObject m_ticket = new JSONObject();
					m_PassengerName = ((JSONObject) pessengers.get(i)).getString("Name");
					m_ticket.put("Id", m_Id);
					m_ticket.put("TicketNo", m_TicketNo);
					m_ticket.put("PassengerName", m_PassengerName);
					m_ticket.put("TicketFromTo", m_TicketFromTo);
					m_ticket.put("FlightNumber",  m_FlightNumber);
					m_ticket.put("TicketPrice", m_TicketPrice);
					m_ticket.put("TicketTax", m_TicketTax);
					m_ticket.put("TicketState", m_TicketState);
					m_ticket.put("TicketStateName", m_TicketStateName);
					m_ticket.put("SegmentCount", m_SegmentCount);
					m_ticket.put("TicketPay", m_TicketPay);
					m_tickets.add(m_ticket);
				}
			}
		}catch(Exception e){
			;
		}
	
		return m_tickets;
	}
	
	/**
	 * Per-passenger fare: AirTax plus OilTax plus the chosen site's Price, each passed through
	 * Utils.doubleToInt. If that yields 50, 20 and 800, the result is 870. A JSONException leaves
	 * the result at 0.
	 */
	private int readTicketTotalPrice(String m_detailx,int siteIndex){
		int i  = 0;
		try{
			JSONObject m_flightItem = JSONObject.parseObject(m_detailx).getJSONObject("FlightItem");
			String m_airStr = ""+Utils.doubleToInt(m_flightItem.getDoubleValue("AirTax"));
			String m_oilStr = ""+Utils.doubleToInt(m_flightItem.getDoubleValue("OilTax"));
			
			String m_price = "";
			
			JSONArray m_sites = m_flightItem.getJSONArray("Sites");
			if(m_sites != null && m_sites.size() > siteIndex){
				JSONObject m_sitex = m_sites.getJSONObject(siteIndex);
				m_price = ""+Utils.doubleToInt(m_sitex.getDoubleValue("Price"));
			}
			int m_airTax_int = Integer.parseInt(m_airStr);
			int m_oilTax_int = Integer.parseInt(m_oilStr);
			int m_price_int = Integer.parseInt(m_price);
			i = m_airTax_int+m_oilTax_int+m_price_int;
		}catch(JSONException e){
			;
		}
		
		return i;
	}
	
	private String readeFlightNumber(String m_detailx,int siteIndex){
		String m_flightNo = null;
		try{
			m_flightNo = JSONObject.parseObject(m_detailx).getJSONObject("FlightItem").getString("FlightNumber");
		}catch(JSONException e){
		}
		
		return m_flightNo;
	}
	
	/**
	 * Joins the departure and arrival airports with a hyphen, so PEK and SHA give PEK-SHA. Returns
	 * null if parsing throws.
	 */
	private String readTicketFromTo(String m_detailx,int siteIndex) {
		String m_fromto = null;
		try{
			JSONObject m_flightItem = JSONObject.parseObject(m_detailx).getJSONObject("FlightItem");
			
			String m_from = m_flightItem.getString("DepartAirport");
			String m_to = m_flightItem.getString("ArriveAirport");
			
			m_fromto = m_from+"-"+m_to;
			
		}catch(JSONException e){
			;
		}
		return m_fromto;
	}
	
	// GET AND SET
	public int getOrderno() {
		return orderno;
	}

	public void setOrderno(int orderno) {
		this.orderno = orderno;
	}

	public void setMobileNo(String no) {
		bookUserMobileNo = no;
	}
	
	/**
	 * Returns the shared static list itself, so a caller's changes affect every instance.
	 */
	public ArrayList<String> getFlightDetailList(){
		return flightdetaillist;
	}

	public double getTotalprice() {
		return totalprice;
	}

	public void setTotalprice(double totalprice) {
		this.totalprice = totalprice;
	}

	public int getBacksiteindex() {
		return backsiteindex;
	}

	public void setBacksiteindex(int backsiteindex) {
		this.backsiteindex = backsiteindex;
	}

	public int getDepartsiteindex() {
		return departsiteindex;
	}

	public void setDepartsiteindex(int sitIndex) {
		this.departsiteindex = sitIndex;
	}
	
	
}
