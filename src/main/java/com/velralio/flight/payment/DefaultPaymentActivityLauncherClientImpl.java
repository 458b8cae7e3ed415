/*
 * Default launcher client with no behaviour; PaymentClientsManager returns it when no other
 * launcher client has been set.
 */
package com.velralio.flight.payment;

public class DefaultPaymentActivityLauncherClientImpl implements
		PaymentActivityLauncherClient {

}
