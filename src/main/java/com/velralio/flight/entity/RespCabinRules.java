/*
 * Cabin rule response extending BaseIFlightResponse. It holds a Chinese and an English set of fare
 * conditions, bound from the keys CnFareRule and EnFareRule.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 舱位规则返回节点，主要包括中英文退改签信息
 * 
 */
public class RespCabinRules extends BaseIFlightResponse {

	private static final long serialVersionUID = 1L;
	private ConditionRule cnFareRule;

	private ConditionRule enFareRule;

	/**
	 * Stays null when the parsed input has no CnFareRule key; the same holds for the English rule.
	 */
	public ConditionRule getCnFareRule() {
		return cnFareRule;
	}

	@JSONField(name = "CnFareRule")
	public void setCnFareRule(ConditionRule cnFareRule) {
		this.cnFareRule = cnFareRule;
	}

	public ConditionRule getEnFareRule() {
		return enFareRule;
	}

	@JSONField(name = "EnFareRule")
	public void setEnFareRule(ConditionRule enFareRule) {
		this.enFareRule = enFareRule;
	}

}
