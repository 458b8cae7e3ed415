/*
 * Holds a title, link and promotion URL as public strings.
 */
package com.velralio.flight.entity.response;

public class OrderDetailPromotionUrlResp {

	public String title;
	public String link;
	public String promotionUrl;
}
