/*
 * Builds the JSON request body for placing a flight order from a FlightPlaceOrderInfo, the chosen
 * pay method and the logged-in user's card number. orderFill first stamps the user's card number
 * onto the credit card. It then builds one product object from the first flight class entry and,
 * when a depart list exists, a second product from that list's first entry, and places both in
 * FlightProducts. The passenger arrays are joined by index into PassengerList, and the ticket
 * delivery choice becomes DeliveryInfo. Cash amount, totals, contacts, insurance and invoice data
 * are added last. The User singleton is read for login state and card number at two separate
 * points.
 */
package com.velralio.flight.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.flight.entity.CreditCardInfo;
import com.velralio.flight.entity.FlightAddress;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.FlightSiteMessageInfo;
import com.velralio.flight.entity.SiteItemPricesDetail;
import com.velralio.flight.entity.response.OrderPassenger;
import com.velralio.myelong.usermanager.User;

import java.util.ArrayList;
import java.util.List;

public class OrderFillUtils {
    /**
     * Only PAY_TYPE_CREDITCARD changes behaviour, by triggering the card-number stamp on the
     * credit card; the pay method value itself is passed through unchanged as PayMethod.
     */
    public static final int PAY_TYPE_CREDITCARD = 0;
    public static final int PAY_TYPE_ALIPAY = 1;
    /**
     * Log tag shared by every exception swallowed in orderFill.
     */
    private static final String TAG = "flight_fill_order";
    /**
     * Values matched against the parsed ticket get type in the DeliveryInfo switch; any other
     * number leaves DeliveryInfo holding only TicketGetType and Memo.
     */
    public static final int ITINERARY_NOTNEED = 0;//不需要行程单
    public static final int ITINERARY_POST = 1;//邮寄
    public static final int ITINERARY_SELFGET = 2;//自取
/**
 * Returns null when the flight class list is null or empty, the passenger name list is null or any
 * passenger array differs in length from it. Otherwise it returns one FlightProducts entry per leg. Exceptions inside each try block are
 * logged, and the partly filled object is still sent.
 */
public static JSONObject orderFill(int m_payMethod, CreditCardInfo creditCardInfo, JSONArray m_customerParams, 
		FlightPlaceOrderInfo flightPlaceOrderInfo, double remainingAmount, boolean openCA, String departCity) {
        // Mutates the caller's CreditCardInfo in place, and must run before the card is serialized
        // into CreditCard further down, so the request carries 0 for a logged-out user and the
        // member card number otherwise.
        if (m_payMethod == PAY_TYPE_CREDITCARD && creditCardInfo != null) {
            if (!User.getInstance().isLogin()) {
                creditCardInfo.ElongCardNo = 0L;
            } else {
                creditCardInfo.ElongCardNo = User.getInstance().getCardNo();
            }
        }
        List<OrderPassenger> insuranceOrders = flightPlaceOrderInfo.getInsuranceOrders();
        List<FlightSiteMessageInfo> m_flightsOrderData = flightPlaceOrderInfo.getFlightClassList();
        // Only the first flight class entry is used; a null or empty list skips all building and
        // the method returns null.
        FlightSiteMessageInfo m_flightsData = (m_flightsOrderData == null || m_flightsOrderData.isEmpty()) ? null : m_flightsOrderData.get(0);
        JSONObject params = null;
        if (m_flightsData != null) {
        	// Taxes and child price are read as boxed Doubles before the try block and are written
        	// into the request exactly as returned.
        	Double childOilTax = m_flightsData.getChildOilTax();
        	Double childAirTax = m_flightsData.getChildAirTax();
        	Double adultAirTax = m_flightsData.getAdultAirTax();
        	Double adultOilTax = m_flightsData.getAdultOilTax();
        	Double childPrice = m_flightsData.getChildPrice();
        
	        JSONObject flightProductItem = new JSONObject();
				JSONObject airSegmentItem = new JSONObject();
				try {
					flightProductItem.put("IsEticket",
							m_flightsData.isIsEticket());
					flightProductItem.put("ShoppingOrderParams",
							m_flightsData.getShoppingOrderParams());
					flightProductItem.put("TicketChannel",
							m_flightsData.getTicketChannel());
					// With legislation pricing the original price goes out as SalePrice and the
					// difference as text, e.g. original 1000 and price 800 give LegislationPrice
					// "200.0"; otherwise the current price is the SalePrice.
					if (m_flightsData.isIsLegislationPirce()) {
						flightProductItem.put("SalePrice",
								m_flightsData.getOriginalPrice());
						flightProductItem
								.put("LegislationPrice",
										Double.valueOf(
												m_flightsData.getOriginalPrice()
														- m_flightsData
																.getPrice())
												.toString());
					} else
						flightProductItem.put("SalePrice",
								m_flightsData.getPrice());
					JSONObject salePrices = new JSONObject();
					salePrices.put("AdultPrice", m_flightsData.getPrice());
					// Child price is sent as text, e.g. 450.0 becomes "450.0", while AdultPrice
					// keeps its numeric type.
					salePrices.put("ChildPrice", childPrice+"");
					flightProductItem.put("SalePrices", salePrices);

					flightProductItem.put("TimeOfLastIssued",
							m_flightsData.getTimeOfLastIssued());
					flightProductItem.put("IssueCityId",
							m_flightsData.getIssueCityId());
					flightProductItem.put("FareItemId",
							m_flightsData.getPromotionId());
					flightProductItem.put("Discount",
							m_flightsData.getDiscount());
					flightProductItem.put("StopNumber",
							m_flightsData.getStopNumber());
					flightProductItem.put("IsTransited",
							m_flightsData.isIsTransited());

					// Price details for this first product come from the leave info; the
					// serialize-then-parse round trip turns the entity list into plain fastjson
					// arrays and objects.
					List<SiteItemPricesDetail> siteItemPricesDetails = flightPlaceOrderInfo.getFlightLeaveInfo().getSiteItemPricesDetails();
					JSONArray SalePricesDetail = JSON.parseArray(JSON.toJSONString(siteItemPricesDetails));
					flightProductItem.put("SalePricesDetail", SalePricesDetail);

					JSONObject taxs = new JSONObject();
					taxs.put("AdultAirTax", adultAirTax);
					taxs.put("ChildOilTax", childOilTax);
					taxs.put("ChildAirTax", childAirTax);
					taxs.put("AdultOilTax", adultOilTax);
					flightProductItem.put("Taxs", taxs);

					flightProductItem.put("Tax", m_flightsData.getTax());

					flightProductItem.put("Restriction", "");
					// A null coupon string leaves Coupon unset, zero or below writes Coupon as
					// null, and a non-numeric string throws NumberFormatException, which skips
					// every later field of this product, including AirSegments.
					String strFlightCoupon = flightPlaceOrderInfo .getFlightCoupon();
					if (strFlightCoupon != null) {
						int flightCoupon = Integer.valueOf(strFlightCoupon);
						if (flightCoupon > 0) {
							flightProductItem.put("Coupon", flightCoupon);
						} else {
							flightProductItem.put("Coupon", null);
						}
					}
					airSegmentItem.put("FlightNumber",
							m_flightsData.getFlightNumber());
					airSegmentItem.put("FlightClass",
							m_flightsData.getClassTag());

					airSegmentItem.put("AirCorpCode",
							m_flightsData.getAirCorpCode());
					airSegmentItem.put("DepartTime",
							m_flightsData.getDepartTime());
					airSegmentItem.put("ArriveTime",
							m_flightsData.getArriveTime());
					airSegmentItem.put("DepartAirportCode",
							m_flightsData.getDepartAirportCode());
					airSegmentItem.put("ArriveAirportCode",
							m_flightsData.getArriveAirportCode());
					airSegmentItem.put("PlaneType",
							m_flightsData.getPlaneType());
					airSegmentItem.put("Kilometers",
							m_flightsData.getKilometers());
					// Each product carries a segment list holding exactly one segment.
					JSONArray airSegments = new JSONArray();
					airSegments.add(airSegmentItem);
					flightProductItem.put("AirSegments", airSegments);
					flightProductItem.put("IsSharedProduct",
							flightPlaceOrderInfo.getFlightLeaveInfo()
									.isSharedProduct());
					
					flightProductItem.put("IsOneHour",
							flightPlaceOrderInfo.getFlightLeaveInfo().isOneHour());
				} catch (Exception e) {
					LogWriter.logException(TAG, "", e);
				}
	        // The product is added even when its try block stopped early, so it may be only partly
	        // filled.
	        JSONArray flightProducts = new JSONArray();
	        flightProducts.add(flightProductItem);
				
				//如果是联程，有去回程航班信息
	        List<FlightSiteMessageInfo> m_flightsOrderData1 = flightPlaceOrderInfo.getFlightDepartList();
	        if (m_flightsOrderData1 != null){
	            // Reassigns m_flightsData, so SelfGetTime in DeliveryInfo below uses this second
	            // flight's last issue time; an empty non-null list throws
	            // IndexOutOfBoundsException here, outside any try, and it leaves the method.
	            m_flightsData = m_flightsOrderData1.get(0);
	            
	            Double childOilTaxDepart = m_flightsData.getChildOilTax();
	            Double childAirTaxDepart = m_flightsData.getChildAirTax();
	            Double adultAirTaxDepart = m_flightsData.getAdultAirTax();
	            Double adultOilTaxDepart  = m_flightsData.getAdultOilTax();
	            Double childPriceDepart  = m_flightsData.getChildPrice();
	            
	            JSONObject flightProductItem1 = new JSONObject();
				JSONObject airSegmentItem1 = new JSONObject();

				try {
					flightProductItem1.put("IsEticket", m_flightsData.isIsEticket());
					flightProductItem1.put("ShoppingOrderParams", m_flightsData.getShoppingOrderParams());
					flightProductItem1.put("TicketChannel", m_flightsData.getTicketChannel());
					if (m_flightsData.isIsLegislationPirce()){
						flightProductItem1.put("SalePrice", m_flightsData.getOriginalPrice());
						flightProductItem1.put("LegislationPrice", Double.valueOf(m_flightsData.getOriginalPrice()-m_flightsData.getPrice()).toString());
					}else
						flightProductItem1.put("SalePrice", m_flightsData.getPrice());

					JSONObject salePrices = new JSONObject();
					salePrices.put("AdultPrice", m_flightsData.getPrice());
					salePrices.put("ChildPrice", childPriceDepart+"");
					flightProductItem1.put("SalePrices", salePrices);

					flightProductItem1.put("TimeOfLastIssued", m_flightsData.getTimeOfLastIssued());
					flightProductItem1.put("IssueCityId", m_flightsData.getIssueCityId());
					flightProductItem1.put("FareItemId", m_flightsData.getPromotionId());
					flightProductItem1.put("Discount", m_flightsData.getDiscount());
					flightProductItem1.put("StopNumber", m_flightsData.getStopNumber());
					flightProductItem1.put("IsTransited", m_flightsData.isIsTransited());

					List<SiteItemPricesDetail> siteItemPricesDetails = flightPlaceOrderInfo.getFlightBackInfo().getSiteItemPricesDetails();
					JSONArray SalePricesDetail = JSON.parseArray(JSON.toJSONString(siteItemPricesDetails));
					flightProductItem1.put("SalePricesDetail", SalePricesDetail);

					JSONObject taxs = new JSONObject();
					taxs.put("AdultAirTax", adultAirTaxDepart);
					taxs.put("ChildOilTax", childOilTaxDepart);
					taxs.put("ChildAirTax", childAirTaxDepart);
					taxs.put("AdultOilTax", adultOilTaxDepart);
					flightProductItem1.put("Taxs", taxs);

					flightProductItem1.put("Tax", m_flightsData.getTax());

					flightProductItem1.put("Restriction", "");

		            String strCoupon = flightPlaceOrderInfo.getFlightRoundCoupon();
		            if (strCoupon!=null){
		            		int coupon = Integer.valueOf(strCoupon);
		            		if (coupon > 0) {
		            			flightProductItem1.put("Coupon", coupon);
		            		} else {
		            			flightProductItem1.put("Coupon", null);
		            		}
		            }

		            airSegmentItem1.put("FlightNumber", m_flightsData.getFlightNumber());
					airSegmentItem1.put("FlightClass", m_flightsData.getClassTag());
					airSegmentItem1.put("AirCorpCode", m_flightsData.getAirCorpCode());
					airSegmentItem1.put("DepartTime", m_flightsData.getDepartTime());
					airSegmentItem1.put("ArriveTime", m_flightsData.getArriveTime());
					airSegmentItem1.put("DepartAirportCode", m_flightsData.getDepartAirportCode());
					airSegmentItem1.put("ArriveAirportCode", m_flightsData.getArriveAirportCode());
					airSegmentItem1.put("PlaneType", m_flightsData.getPlaneType());
					airSegmentItem1.put("Kilometers", m_flightsData.getKilometers());
					JSONArray airSegments1 = new JSONArray();
					airSegments1.add(airSegmentItem1);
					flightProductItem1.put("IsSharedProduct", flightPlaceOrderInfo.getFlightBackInfo().isSharedProduct());
					flightProductItem1.put("AirSegments", airSegments1);
				} catch (Exception e) {
					LogWriter.logException(TAG, "", e);
				}	
					flightProducts.add(flightProductItem1);	
	        }
	        JSONArray m_customerParams1 = new JSONArray();
	        // Raw list whose elements are cast to String; any other element type throws
	        // ClassCastException outside a try block.
	        ArrayList alPassengers = flightPlaceOrderInfo.getPassengers();
			String[] name = null;
			if (alPassengers != null) {
				name = new String[alPassengers.size()];

				for (int i = 0; i < alPassengers.size(); i++) {
					name[i] = (String) alPassengers.get(i);
				}
			}
			int[] idtype = flightPlaceOrderInfo.getCustomerIdType();
			String[] idnumber = flightPlaceOrderInfo.getCustomerIdNumber();
			ArrayList guestBirthday = flightPlaceOrderInfo.getPassagerBirthday();
			ArrayList passengerType = flightPlaceOrderInfo.getPassengerType();
			
			// all passenger arrays must line up one entry per passenger
			if (name==null){
				params = null;
			} else  if (name.length != guestBirthday.size() || name.length != passengerType.size() || name.length != idnumber.length
                    || name.length != idtype.length) {
				params = null;
			}else{
				int len = name.length;
				for (int i = 0; i < len; i++) {
					JSONObject PassangerParams = new JSONObject();
					try {
						PassangerParams.put("Name", name[i]);
						PassangerParams.put("CertificateType", idtype[i]);
						// A missing passenger type is sent as "0".
						Object object = passengerType.get(i);
						PassangerParams.put("Birthday", guestBirthday.get(i));
						if (object != null) {
							PassangerParams.put("PassengerType", object.toString());
						} else {
							PassangerParams.put("PassengerType", "0");
						}
						// The ID number is sent only in the form returned by
						// Utils.encryptAndEncoding, never as entered.
						PassangerParams.put("CertificateNumber", Utils.encryptAndEncoding(idnumber[i]));
					} catch (Exception e) {
						LogWriter.logException(TAG, "", e);
					}
					// Added even if a put failed partway, so a passenger entry may lack its later
					// fields.
					m_customerParams1.add(PassangerParams);
				}
				
				JSONObject DeliveryInfoParams = new JSONObject();
				try {
					String strTicketGetType = flightPlaceOrderInfo.getTicketGetType();
					// Without a ticket get type string, 0 (no itinerary needed) is used; a
					// non-numeric string throws, leaving DeliveryInfo empty.
					int ticketGetType = 0;
					if (strTicketGetType!=null){
						ticketGetType =  Integer.valueOf(strTicketGetType);
					}
					DeliveryInfoParams.put("TicketGetType", ticketGetType);
					DeliveryInfoParams.put("Memo", "");
					
					switch (ticketGetType) {
						case OrderFillUtils.ITINERARY_NOTNEED:
							DeliveryInfoParams.put("Address", null);
							DeliveryInfoParams.put("SelfGetAddressID", 0);
							DeliveryInfoParams.put("SelfGetAddress", null);
							DeliveryInfoParams.put("SelfGetTime", m_flightsData.getTimeOfLastIssued());
							break;
						case OrderFillUtils.ITINERARY_POST:
							FlightAddress addressInfo = flightPlaceOrderInfo.getAddressInfo();
							JSONObject address = new JSONObject();
							address.put("Id", addressInfo.getId());
							address.put("AddressContent", addressInfo.getAddressContent());
							// Postcode is always the fixed "100000", whatever the address.
							address.put("Postcode", "100000");
							address.put("Name", addressInfo.getName());
							address.put("PhoneNo", addressInfo.getPhoneNo());
							DeliveryInfoParams.put("Address", address);
							DeliveryInfoParams.put("SelfGetAddressID", 0);
							DeliveryInfoParams.put("SelfGetAddress", null);
							DeliveryInfoParams.put("SelfGetTime", m_flightsData.getTimeOfLastIssued());
							break;
						case OrderFillUtils.ITINERARY_SELFGET:
							DeliveryInfoParams.put("Address", null);
							// Self-pickup sends the stored address id converted with
							// Integer.valueOf, together with its text form.
							DeliveryInfoParams.put("SelfGetAddressID", Integer.valueOf(flightPlaceOrderInfo.getAddressId()));
							DeliveryInfoParams.put("SelfGetAddress", flightPlaceOrderInfo.getAddressInString());
							DeliveryInfoParams.put("SelfGetTime", m_flightsData.getTimeOfLastIssued());
							break;
					}
				} catch (Exception e) {
					LogWriter.logException(TAG, "", e);
				}
				params = new JSONObject();
				try {
					// Same login check as for the credit card, repeated at the top level as
					// CardNo.
					if (!User.getInstance().isLogin()) {
						params.put("CardNo", 0L);
					} else {
		            params.put("CardNo", User.getInstance().getCardNo());
		        }
					
					params.put("Memo", "");
					// Price defaults to 0.0 without a total string. CashAmount is sent only when
					// openCA is set, as the smaller of price and remainingAmount: price 1200 with
					// 500 remaining gives 500, and price 300 gives 300. TotalPrice always stays
					// the full price.
					Double price = 0.0d;
					String strTotalPrice = flightPlaceOrderInfo.getTotalPrice2();
					if (strTotalPrice!=null)
						price = Double.valueOf(strTotalPrice);
					if (openCA) {
						if (price <= remainingAmount)
							params.put("CashAmount", price);
						else{
							params.put("CashAmount", remainingAmount);
						}
					}
					params.put("TotalPrice", price);
					params.put("IssueCityName", departCity);
					params.put("ContactorName", flightPlaceOrderInfo.getContactorName());
					params.put("ContactMobile", flightPlaceOrderInfo.getContactMobile());
					params.put("DeliveryInfo", DeliveryInfoParams);
					params.put("CreditCard", JSON.toJSON(creditCardInfo));
					params.put("FlightProducts", flightProducts);
					
					// Insurance orders go through the same serialize-and-parse round trip as the
					// price details.
					String json = JSON.toJSONString(insuranceOrders);
					JSONArray jsonArray = JSON.parseArray(json);
					params.put("InsuranceOrders", jsonArray);
					
					params.put("PassengerList", m_customerParams1);
					
					params.put("PayMethod", m_payMethod);

					// UsableCoupon is written only when a coupon total string exists; a
					// non-numeric one throws and is logged, but every field set before it stays in
					// params.
					String couponTotal = flightPlaceOrderInfo.getFlightUseravailablecoupon();
					if (couponTotal!=null)
						params.put("UsableCoupon", Integer.valueOf(couponTotal));
				} catch (Exception e) {
					LogWriter.logException(TAG, "", e);
				}
				// Built after the guarded block and outside any try; its key is the lowercase
				// invoiceinfo, unlike the other keys.
				JSONObject invoiceinfo = new JSONObject();
				invoiceinfo.put("Title", flightPlaceOrderInfo.getInvoiceTitleFlight());
				params.put("invoiceinfo", invoiceinfo);
			}
        }
        return params;
    }
}
