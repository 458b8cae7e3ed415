/*
 * Booker contact details held in public fields. Only the name, mobile and email have getters; the
 * card number and card type have none.
 */
package com.velralio.flight.entity.global.response;

import java.io.Serializable;

public class BookerInfo implements Serializable {
	public String CardNo;//证件号码
	public String ConformationType;//证件类型：
	public String Email;//订单邮箱
	public String Mobile;//订单手机号码
	public String Name;//预订人名称

	public String getName() {
		return Name;
	}

	public String getMobile() {
		return Mobile;
	}

	public String getEmail() {
		return Email;
	}
}
