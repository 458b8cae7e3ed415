/*
 * Response with an error flag, code and message, plus a list of titled sections. Each section
 * holds keyed groups, and each group holds title and description pairs.
 */
package com.velralio.flight.entity.global.response;

import java.io.Serializable;
import java.util.List;

public class GlobalFareRuleAndTransitVisa implements Serializable {

	public boolean IsError;
	public String ErrorCode;
	public String ErrorMessage; 			
	public List<OrderEditDatas> orderEditDatas;//改签信息

	public static class Datas implements Serializable {
		
		public String key;
		public List<Values> values;
	}
	
	public static class Values implements Serializable {
		
		public String title;
		public String desc;
	}
	
	/**
	 * CabinPrice.productExplain also uses this type to carry the extra info attached to a product.
	 */
	public static class OrderEditDatas implements Serializable {
		public String title;
		public List<Datas> datas;
	}
	
}
