/*
 * Serializable add-on offer: its type, one of the two constants, plus name, voucher, detail,
 * selected flag, whole-number price, original price with label and strike-through flag, and rule
 * and free-mode text.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;

public class AncillaryResp implements Serializable {
	public static final int TYPE_LOUNDGE=1;
	public static final  int  TYPE_HOTELVOCHCER=2;
	public int type;
	public String name;
	public FlightELVoucher elVoucher;
	public AncillaryRespDetail detail;
	
	public boolean hasSelect;
	/**
	 * Price and originPrice are whole ints, while other amounts are text.
	 */
	public int price;
	public String productId;
	public String auxType;
	public String freeMode;
	public String freeContent;
	public String ruleId;
	public String tag;
	public int originPrice;
	public String originPriceName;
	public boolean delLine;
}
