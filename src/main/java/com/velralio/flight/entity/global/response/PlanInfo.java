/*
 * Labels a cabin's plan with a category name, sub-category text with its color and bottom image
 * link, and an icon link.
 */
package com.velralio.flight.entity.global.response;

import java.io.Serializable;

public class PlanInfo implements Serializable{

	/**
	 * Starts as an empty string, so the getter returns "" and not null before the first set.
	 */
	private String PlanCategoryCn = "";

	public String getPlanCategoryCn() {
		return PlanCategoryCn;
	}

	public void setPlanCategoryCn(String planCategoryCn) {
		PlanCategoryCn = planCategoryCn;
	}

	public String subPlanCategoryCN;
	public String subPlanCategoryCNColer;
	public String subPlanCategoryCNBottomUrl;
	public String IconUrl;//icon图片链接

}
