/*
 * Ticketing deadline and urging details. All four values are strings that start empty, so flags
 * and times arrive unparsed and callers must convert them.
 */
package com.velralio.flight.entity.global.response;

import java.io.Serializable;

@SuppressWarnings("serial")
public class TicketingTimeLimit implements Serializable {
	private String IsUrge = "";
	private String LimitTime = "";
	private String TimeLimitType = "";
	private String UrgeTime = "";

	/**
	 * IsUrge is a string, not a boolean, so test it by its text value.
	 */
	public String getIsUrge() {
		return IsUrge;
	}
	public void setIsUrge(String isUrge) {
		IsUrge = isUrge;
	}
	public String getLimitTime() {
		return LimitTime;
	}
	public void setLimitTime(String limitTime) {
		LimitTime = limitTime;
	}
	public String getTimeLimitType() {
		return TimeLimitType;
	}
	public void setTimeLimitType(String timeLimitType) {
		TimeLimitType = timeLimitType;
	}
	public String getUrgeTime() {
		return UrgeTime;
	}
	public void setUrgeTime(String urgeTime) {
		UrgeTime = urgeTime;
	}
}
