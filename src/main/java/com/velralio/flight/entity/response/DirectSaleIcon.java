package com.velralio.flight.entity.response;

import java.io.Serializable;

/**
 * 直销通内容
 * 
 */
public class DirectSaleIcon implements Serializable {

	public String title;
	public String discountDesc;
	public String iconUrl;
	/**
	 * The value picks which icon variant is shown.
	 */
	public int elongCabinTypeCode;// 1 无值机 2 改签 3 退票 4小么哒

}
