/*
 * Holds the codes returned with a product (marketing, supplier, sale-rule, promotion) and a brand
 * category, all as strings.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;

public class TpdiProductReturnInfoDTO implements Serializable {

	//营销产品码
	public String productSign;

	// 供应商产品码
	public String supplierProductCode;

	//营销规则码
	public String saleRuleCode;

	// 促销方案码
	public String promtionCode;

	// 品牌分类
	public String category;

}
