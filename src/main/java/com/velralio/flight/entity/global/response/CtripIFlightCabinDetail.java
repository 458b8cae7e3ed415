/*
 * Holds the response data for an international cabin detail: pricing entries, red packets,
 * insurance products, ancillary fee items, post info and a limit rule. It is a plain serializable
 * data holder whose public fields are filled directly.
 */
package com.velralio.flight.entity.global.response;

import com.velralio.flight.entity.FlightInsuranceInfo;
import com.velralio.flight.entity.response.AncillaryResp;
import com.velralio.flight.entity.response.FlightInfoDashboard;
import com.velralio.flight.entity.response.RedPacket;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @描述: [国际舱等详情实体类]
 */
public class CtripIFlightCabinDetail implements Serializable {
	public boolean twiceSearchSwitch;

	public String iataInfo;

	public LimitRule limiter;

	// 附加资费信息
	public ArrayList<AncillaryResp> auxiliaryELInfos;

	/**
	 * 红包
	 */
	public ArrayList<RedPacket> redPackets;

	/**
	 * 保险list
	 */
	public ArrayList<FlightInsuranceInfo> insuranceProductV2s;

	public GlobalFlightPostInfo postInfo;
	
	public List<TcDetailPriceInfo> priceInfos;
	
	/**
	 * Created eagerly, so this field starts non-null even when a response leaves it unset.
	 */
	public FlightInfoDashboard flightInfoDashboard = new FlightInfoDashboard();
}
