/*
 * Response for a cabin check holding one boolean. fastjson fills it from the "Result" key through
 * the annotated setter. When the key is absent the field keeps its Java default of false.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * [瞬间验舱Response]<br/>
 *
 */
public class RespCheckCabin implements Serializable {
	private static final long serialVersionUID = 1L;
	private boolean result;

	public boolean isResult() {
		return result;
	}

	@JSONField(name = "Result")
	public void setResult(boolean result) {
		this.result = result;
	}
}
