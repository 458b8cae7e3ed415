/*
 * Serializable limits on who may use an international product: age and party-size bounds kept as
 * text, and lists of allowed and forbidden nationalities.
 */
package com.velralio.flight.entity.global.response;

import java.io.Serializable;
import java.util.List;

public class LimitRule implements Serializable {

	public boolean isLimitProduct; // 判断该产品限制适用旅客资质（true:不能适用），false:能适用） 
	/**
	 * All bounds stay strings, and nothing here parses or checks them.
	 */
	public String ageLower;
	public String ageUpper;
	public String personCountLower;
	public String personCountUpper;
	public List<String> nationalityAllows; // 允许适用的国家列表（空数组:没有适用限制, 此处返回的只允许字档国家,其他国家码都不允许）
	public List<String> nationalityForbids; // 不允许适用的国家列表（空数组:没有不适用限制, 如果出现的国家码将不适用）

}
