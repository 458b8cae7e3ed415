/*
 * Holds a mailing address for a flight promotion. Each getter and setter carries the same
 * capitalized fastjson key, so JSON is read and written with the keys Id, Name, PhoneNo, Postcode
 * and AddressContent.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 机票-活动领取地址
 */
public class FlightAddress implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id is a string, so it is copied as given without any numeric parsing.
	 */
	private String id;

	private String name;

	/**
	 * Phone number and postcode are strings, so leading zeros and any formatting characters are
	 * kept.
	 */
	private String phoneNo;

	private String postcode;

	private String addressContent;
	
	@JSONField(name = "AddressContent")
	public String getAddressContent() {
		return addressContent;
	}
	
	@JSONField(name = "AddressContent")
	public void setAddressContent(String addressContent) {
		this.addressContent = addressContent;
	}
	
	@JSONField(name="Id")
	public String getId() {
		return id;
	}
	
	@JSONField(name="Id")
	public void setId(String id) {
		this.id = id;
	}
	
	@JSONField(name="Name")
	public String getName() {
		return name;
	}
	
	@JSONField(name="Name")
	public void setName(String name) {
		this.name = name;
	}
	
	@JSONField(name = "PhoneNo")
	public String getPhoneNo() {
		return phoneNo;
	}
	
	@JSONField(name = "PhoneNo")
	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}
	
	@JSONField(name="Postcode")
	public String getPostcode() {
		return postcode;
	}
	
	@JSONField(name="Postcode")
	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}
	

	
}
