/*
 * Holds two baggage-allowance texts. fastjson fills the lower-case fields through setters
 * annotated with the capitalized keys ChnBaggageInfo and EngBaggageInfo.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 行李信息
 * 
 */
public class BaggageInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	private String chnBaggageInfo;
	private String engBaggageInfo;

	public String getChnBaggageInfo() {
		return chnBaggageInfo;
	}

	@JSONField(name = "ChnBaggageInfo")
	public void setChnBaggageInfo(String chnBaggageInfo) {
		this.chnBaggageInfo = chnBaggageInfo;
	}

	public String getEngBaggageInfo() {
		return engBaggageInfo;
	}

	@JSONField(name = "EngBaggageInfo")
	public void setEngBaggageInfo(String engBaggageInfo) {
		this.engBaggageInfo = engBaggageInfo;
	}
}
