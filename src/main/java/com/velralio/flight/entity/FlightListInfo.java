/*
 * Serializable flight list result holding an error flag, flight selections, tips and a recommended
 * route; that route is a non-static inner class, so it holds and serializes its enclosing
 * FlightListInfo.
 */
package com.velralio.flight.entity;

import com.velralio.flight.entity.response.TipItem;

import java.io.Serializable;
import java.util.List;

public class FlightListInfo implements Serializable {

	public boolean IsError;
	public RecommendedRoute recommendedRoute;
	public List<FlightSelection> FlightSelections;

	public List<TipItem> tips;

	/**
	 * 推荐航线实体
	 */
	public class RecommendedRoute implements Serializable {

		public String title;

		public String distanceDesc;

		public String fromCity;

		public String toCity;

		public String fromCode;

		public String toCode;

		public String price;
	}
}
