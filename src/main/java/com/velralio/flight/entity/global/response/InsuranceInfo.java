/*
 * Serializable insurance line on a ticketed passenger: type id, count and unit price string.
 */
package com.velralio.flight.entity.global.response;

import java.io.Serializable;

public class InsuranceInfo implements Serializable {
	public String InsuranceTypeId;// 保险类别ID
	public int InsuranceCount;// 保险的数量
	public String InsurancePrice;// 保险的单价
}
