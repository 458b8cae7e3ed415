/*
 * Contact details for an order: area code, mobile number and email.
 */
package com.velralio.flight.entity.global.request;

public class OrderContactInfo {
	public String areaCode;// 区号与手机号码组成
	public String mobile;
	public String email;
}
