/*
 * A parsed identity number: the number, whether it was judged valid and the birthday as text.
 * valid stays false until setValid is called.
 */
package com.velralio.flight.entity;

/**
 * 身份证号解析结果
 */
public class IdCard {

	private String number; //证件号码
	private boolean valid; //号码是否有效
	private String birthday; //出生日期

	public void setNumber(String number) {
		this.number = number;
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
}
