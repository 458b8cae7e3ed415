/*
 * Three free-text fare rule strings held in public fields, with no parsing or validation.
 */
package com.velralio.flight.entity.global.response;

import java.io.Serializable;

public class FareRule implements Serializable {
	public String changeRule;//退改签信息
	public String returnRule;//改签通用规则
	public String signRule;//签转通用规则
}
