/*
 * Serializable journey leg: its segment list, total duration, arrival-day code, combined outbound
 * and return strings, a red-packet label and a matched card.
 */
package com.velralio.flight.entity.global.response;

import com.velralio.flight.entity.MatchCard;

import java.io.Serializable;
import java.util.List;

public class Leg implements Serializable {    //一条直飞航线. 比如SHA-XXX-PEK是一个leg. SHA-XXX-LAX也是一个leg
	public List<Segment> Segments;
	public long TotalDuration;
	/**
	 * Defaults to 0, which lies outside the documented 1 to 3 range, so an unset value can be told
	 * apart from same-day arrival.
	 */
	public int ArrivalDays = 0;//到达天数：1-当日 2-次日 3-第三日

	public String goSegs;  //组合在一起的去程
	public String returnSegs; //组合在一起的返程

	public IFlightRedpacketLabel redPacketLabel;
	public MatchCard matchCard;

	public List<Segment> getSegments() {
		return Segments;
	}

	public void setSegments(List<Segment> segments) {
		Segments = segments;
	}

	public int getArrivalDays() {
		return ArrivalDays;
	}

	public static class IFlightRedpacketLabel implements Serializable {
		public String title;
		public String price;
		public String color;
		public int type;
		public String content;
	}

}
