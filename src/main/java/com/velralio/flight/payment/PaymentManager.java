package com.velralio.flight.payment;

/**
 * The payment module's lock: CreditCardPayManager creates its single instance while holding
 * this class's monitor.
 */
public class PaymentManager {
}
