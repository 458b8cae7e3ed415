/*
 * Public-field serializable record of one voucher offer: package and product ids, sale and
 * settlement prices, an amount and a numeric voucher type.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;

public class FlightELVoucher implements Serializable {
    
	public long packageId;
	
	public long productId;
    
    public double salePrice;
    
    public int voucherType;
    
    public double amount;
    
    public double settlementPrice;
    
}
