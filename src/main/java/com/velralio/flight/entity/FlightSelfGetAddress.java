package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * [保险配送地址类]<br/>
 * 
 */
public class FlightSelfGetAddress {
	/**
	 * JSONField is only on the setters, so parsing reads "AddressId" and "AddressName". Output
	 * uses the default names from the getters.
	 */
	private String addressId;
	private String addressName;
	/**
	 * @return the addressId
	 */
	public String getAddressId() {
		return addressId;
	}
	/**
	 * @param addressId the addressId to set
	 */
	@JSONField(name="AddressId")
	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}
	/**
	 * @return the addressName
	 */
	public String getAddressName() {
		return addressName;
	}
	/**
	 * @param addressName the addressName to set
	 */
	@JSONField(name="AddressName")
	public void setAddressName(String addressName) {
		this.addressName = addressName;
	}
	

}
