package com.velralio.flight.entity;

import java.io.Serializable;

/**
 * 下单乘机人
 */
public class PassengerInfoForCreateOrder implements Serializable {
	private static final long serialVersionUID = 1L;

	public String Name;// 姓名
	public String FirstName;// 名
	public String LastName;// 姓
	public String Birthday;// 出生日期
	public String Sex;// 性别
	public String Country;// 国籍
	public int PassengerType;// 乘机人类型（成人、儿童、婴儿）
	public int CertificateType;// 证件类型
	public String CertificateNumber;// 证件号码
	public String CertificatePeriod;// 证件有效期
}
