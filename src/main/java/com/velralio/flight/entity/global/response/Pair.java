/*
 * A key and value string pair in public fields, both null until assigned.
 */
package com.velralio.flight.entity.global.response;

import java.io.Serializable;

/**
 * 规则标题及内容
 */
public class Pair implements Serializable {
	public String key;
	public String value;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
