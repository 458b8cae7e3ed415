/*
 * Wraps a single InsuranceRecord from the insurance rules response, bound from the Record key
 * through the setter annotation.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class RespInsuranceRules extends BaseIFlightResponse {

	private static final long serialVersionUID = 1L;

	private InsuranceRecord Record;

	public InsuranceRecord getRecord() {
		return Record;
	}

	@JSONField(name = "Record")
	public void setRecord(InsuranceRecord record) {
		Record = record;
	}

}
