/*
 * Supplies the payment server address and the MyElong server address.
 */
package com.velralio.flight.payment;

public interface PaymentServerAddressClient {
	
	/**
	 * 获取服务器地址
	 */
	public String getServerAddress();
	
	/**
	 * 获取MyElong服务器地址
	 */
	public String getServerAddressMyElong();
	
}
