/*
 * Holds the insured person's identity data. Getters carry fastjson keys that mostly match the
 * field names, while setters are unannotated, so the JSON key names are fixed on the getter side.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 保险人信息实体
 * 
 */
public class FlightInsuranceHolder implements Serializable {
	private static final long serialVersionUID = 1L;
	private String Birthday;
	private String CertificateNumber;
	/**
	 * The certificate type is a string here, unlike the int certificate type in CreditCardInfo, so
	 * values pass through without any code mapping.
	 */
	private String CertificateType;
	private String Name;
	private String NameEn;
	/**
	 * Sex is an int that defaults to 0 when unset, and no allowed values are checked.
	 */
	private int Sex;
	/**
	 * The lower-case fields firstName and lastName are exposed under the keys FirstName and
	 * LastName through their getters.
	 */
	private String firstName;// 所属人姓
	private String lastName;// 所属人名
	/**
	 * The passenger type is stored as a string code rather than an int, so compare it with string
	 * equality.
	 */
	private String PassengerType;// 乘机人类型 乘机类型 0=成人，1 =儿童，2=婴儿 9未知

	@JSONField(name = "Birthday")
	public String getBirthday() {
		return Birthday;
	}

	@JSONField(name = "PassengerType")
	public String getPassengerType() {
		return PassengerType;
	}

	public void setPassengerType(String passengerType) {
		PassengerType = passengerType;
	}

	public void setBirthday(String Birthday) {
		this.Birthday = Birthday;
	}

	@JSONField(name = "CertificateNumber")
	public String getCertificateNumber() {
		return CertificateNumber;
	}

	public void setCertificateNumber(String CertificateNumber) {
		this.CertificateNumber = CertificateNumber;
	}

	@JSONField(name = "CertificateType")
	public String getCertificateType() {
		return CertificateType;
	}

	public void setCertificateType(String CertificateType) {
		this.CertificateType = CertificateType;
	}

	@JSONField(name = "Name")
	public String getName() {
		return Name;
	}

	public void setName(String Name) {
		this.Name = Name;
	}

	@JSONField(name = "NameEn")
	public String getNameEn() {
		return NameEn;
	}

	public void setNameEn(String NameEn) {
		this.NameEn = NameEn;
	}

	@JSONField(name = "Sex")
	public int getSex() {
		return Sex;
	}

	public void setSex(int Sex) {
		this.Sex = Sex;
	}

	@JSONField(name = "FirstName")
	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	@JSONField(name = "LastName")
	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
}
