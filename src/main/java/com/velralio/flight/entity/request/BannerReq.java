/*
 * Banner request that carries login state, card number, sign key, user id and route parameters.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;
import com.velralio.myelong.usermanager.User;

import java.io.Serializable;

/**
 * 业务描述：国内banner
 *
 */
public class BannerReq extends BaseFlightRequest {

	private static final long serialVersionUID = 1L;
	/**
	 * Both fields are read from the User singleton when the object is built. They hold the state
	 * at construction time, not at send time.
	 */
	public boolean isLogin = User.getInstance().isLogin();
	public long CardNo = User.getInstance().getCardNo();
	public String signKey;
	public String uid;
	/**
	 * A new request always has a non-null routeParams, so callers can fill in its fields directly.
	 */
	public RouteParams routeParams = new RouteParams();
	
	public static class RouteParams implements Serializable {
		public String departCity;
		public String arriveCity;
		public String leaveCityName;
		public String arriveCityName;
		public String selectetDay;
		public int isDomestic;// 0:国际，1：国内
	}
}
