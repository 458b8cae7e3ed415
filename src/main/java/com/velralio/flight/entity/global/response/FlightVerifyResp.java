/*
 * Result of a flight verification: a status code string, cabin and price tokens, and a list of
 * per-item results. verifyStatus starts as an empty string, while the tokens and the list start as
 * null. The fields are public, so direct access and the accessors reach the same state.
 */
package com.velralio.flight.entity.global.response;

import java.io.Serializable;
import java.util.ArrayList;

public class FlightVerifyResp implements Serializable {
	/**
	 * 验证状态（校验状态（可参考状态类型表，做具体说明）； "10"：机票可购买；"20":机票验证失败，数据源不可用；
	 * "30":机票数据源开关不可用；"40":缓存没击中，，重新搜索缓存；"50":插件验证失败，需要跳转到列表页；
	 * "60":data对象为空，过程异常；"70":监控标识信息不存在，过程异常；"80":用户登录；"90":用户控制；"100":验证结束）
	 */
	public String verifyStatus = "";
	/***
	 * 舱位Token
	 */
	public String cabinToken;

	/***
	 * 价格Token
	 */
	public String priceToken;
	/***
	 * 验证结果List
	 */
	public ArrayList<VerifyResult> verifyResults;

	/**
	 * The status is a string, so compare it with equals against values such as "10", not
	 * numerically.
	 */
	public String getVerifyStatus() {
		return verifyStatus;
	}

	public void setVerifyStatus(String verifyStatus) {
		this.verifyStatus = verifyStatus;
	}

	public String getCabinToken() {
		return cabinToken;
	}

	public void setCabinToken(String cabinToken) {
		this.cabinToken = cabinToken;
	}

	public String getPriceToken() {
		return priceToken;
	}

	public void setPriceToken(String priceToken) {
		this.priceToken = priceToken;
	}

	/**
	 * Returns the stored list itself, which is null until set.
	 */
	public ArrayList<VerifyResult> getVerifyResults() {
		return verifyResults;
	}

	public void setVerifyResults(ArrayList<VerifyResult> verifyResults) {
		this.verifyResults = verifyResults;
	}

}
