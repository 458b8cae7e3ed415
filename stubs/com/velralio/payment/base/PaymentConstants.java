// Stand-in for the payment SDK's constants.
package com.velralio.payment.base;

public class PaymentConstants {
	public static String SERVER_URL;
}
