/*
 * Baggage allowance text for one traveler category on one itinerary segment, in Chinese and
 * English. Every string field starts as an empty string rather than null, so a new instance reads
 * as blanks. The setters store whatever they receive, null included.
 */
package com.velralio.flight.entity.global.response;

import java.io.Serializable;

public class Baggage implements Serializable {
	/**
	 * The public no-argument constructor lets reflective tools create an instance before calling
	 * the setters.
	 */
	public Baggage() {}
	/***
	 * 行李信息ID
	 */
	private String Id = "";
	/***
	 * 行李信息对应的行程序号
	 */
	private String OrigDestSeqID = "";

	/***
	 * 描述-中文
	 */
	private String TextCN = "";

	/***
	 * 描述-英文
	 */
	private String TextEN = "";

	/***
	 * 旅客类型代码
	 */
	private String TravelerCategoryCode = "";

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getOrigDestSeqID() {
		return OrigDestSeqID;
	}

	public void setOrigDestSeqID(String origDestSeqID) {
		OrigDestSeqID = origDestSeqID;
	}

	public String getTextCN() {
		return TextCN;
	}

	public void setTextCN(String textCN) {
		TextCN = textCN;
	}

	public String getTextEN() {
		return TextEN;
	}

	public void setTextEN(String textEN) {
		TextEN = textEN;
	}

	public String getTravelerCategoryCode() {
		return TravelerCategoryCode;
	}

	public void setTravelerCategoryCode(String travelerCategoryCode) {
		TravelerCategoryCode = travelerCategoryCode;
	}


}
