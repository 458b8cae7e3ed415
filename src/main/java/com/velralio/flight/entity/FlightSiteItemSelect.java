package com.velralio.flight.entity;

/***
 * 结算查询页保险、积分等是否勾选
 * 
 * 
 */
public class FlightSiteItemSelect {
	/**
	 * All three flags default to false until set. The getters are getX, not isX, so property names
	 * follow those methods.
	 */
	private boolean integral;// 是否 积分
	private boolean insurance;// 是否购买保险
	private boolean checkedCE;// 复选框勾选没有

	/**
	 * @return the integral
	 */
	public boolean getIntegral() {
		return integral;
	}

	/**
	 * @param integral
	 *            the integral to set
	 */
	public void setIntegral(boolean integral) {
		this.integral = integral;
	}

	/**
	 * @return the insurance
	 */
	public boolean getInsurance() {
		return insurance;
	}

	/**
	 * @param insurance
	 *            the insurance to set
	 */
	public void setInsurance(boolean insurance) {
		this.insurance = insurance;
	}

	/**
	 * @return the checkedCE
	 */
	public boolean getCheckedCE() {
		return checkedCE;
	}

	/**
	 * @param checkedCE
	 *            the checkedCE to set
	 */
	public void setCheckedCE(boolean checkedCE) {
		this.checkedCE = checkedCE;
	}
}
