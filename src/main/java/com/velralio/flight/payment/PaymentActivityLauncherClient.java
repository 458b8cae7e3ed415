/*
 * Interface for payment activity navigation; it declares no methods.
 */
package com.velralio.flight.payment;

public interface PaymentActivityLauncherClient {
}
