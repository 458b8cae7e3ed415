/*
 * Fallback server address client built from PaymentConstants.SERVER_URL.
 */
package com.velralio.flight.payment;

public class DefaultPaymentServerAddressClient implements
		PaymentServerAddressClient {

	@Override
	public String getServerAddress() {
		return PaymentConstants.SERVER_URL;
	}

	@Override
	public String getServerAddressMyElong() {
		// Concatenates at call time, so it follows later reassignments of SERVER_URL, unlike
		// PaymentConstants.SERVER_URL_NEWMYELONG, which is fixed when that class initializes.
		return getServerAddress() + "myelong/";
	}

}
